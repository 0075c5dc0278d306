/*
 * Shows a tip message passed in by the caller inside a transparent dialog whose confirm button
 * closes it; the text is kept from construction until initData copies it into the bound text view.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;

public class InvitationCodeTipsDialog extends TransparentDialog {
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Tip text held until initData can write it into tvTips.
     */
    private final String mTips;

    /**
     * 构造函数
     * @param context
     */
    public InvitationCodeTipsDialog(@NonNull Context context,String tips) {
        super(context);
        this.mTips = tips;
    }

    @Override
    protected void initData() {
        tvTips.setText(mTips);
    }

    @OnClick(R.id.tv_confirm)
    public void close() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invitation_code_tips;
    }

}
