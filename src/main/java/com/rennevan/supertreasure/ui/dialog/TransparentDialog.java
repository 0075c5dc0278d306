/*
 * Runs setContentView, ButterKnife.bind and initData() in that order, so the bound fields exist by
 * the time initData() runs.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialogs that give their layout through getLayoutId() and fill it in initData().
 */
public abstract class TransparentDialog extends BaseDialog {

    /**
     * Kept for subclasses; this class itself never calls unbind().
     */
    protected Unbinder unbinder;

    public TransparentDialog(@NonNull Context context) {
        super(context);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initData();
    }

    /**
     * Checking isShowing() means a dialog that is already closed is not dismissed again.
     */
    public void dialogDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }
}
