/*
 * Shows the rules layout in a transparent dialog that holds no data of its own and is dismissed by
 * its close icon.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;

/**
 * 规则
 */
public class RulesDialog extends TransparentDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * 构造函数
     * @param context
     */
    public RulesDialog(@NonNull Context context) {

        super(context);
    }

    /**
     * Nothing to fill in: the rules content comes entirely from the layout.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_close)
    public void back() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rules;
    }

}
