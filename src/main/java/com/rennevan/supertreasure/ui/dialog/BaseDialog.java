/*
 * Base for the app's dialogs: applies the R.style.DialogTransparent theme and keeps the
 * constructor's context in mContext for subclasses.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennevan.supertreasure.R;

public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.DialogTransparent);
        mContext = context;
    }
}
