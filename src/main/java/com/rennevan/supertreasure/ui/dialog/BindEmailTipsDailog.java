/*
 * Shows a tip message passed to the constructor in the dailog_bind_email_tips layout, and closes
 * when the confirm view is tapped.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;

public class BindEmailTipsDailog extends TransparentDialog {
    @BindView(R.id.tv_determine)
    TextView tvDetermine;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Held from the constructor until initData sets it on tvTips.
     */
    private final String mTips;

    public BindEmailTipsDailog(@NonNull Context context, String tips) {
        super(context);
        mTips = tips;
    }

    @OnClick({R.id.tv_determine})
    public void back() {
        dismiss();
    }

    @Override
    protected void initData() {
        tvTips.setText(mTips);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dailog_bind_email_tips;
    }
}
