/*
 * Update prompt whose subclasses decide what confirm and cancel do, through onClickSure and
 * onClickCancel. A forced prompt hides the cancel view and ignores Back. Confirm on a URL
 * containing .apk calls onClickSure and closes the dialog. Any other URL opens in an ACTION_VIEW
 * activity.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;

/**
 * 应用升级弹窗
 */
public abstract class DialogUpdate extends BaseDialog implements View.OnClickListener {
    private final boolean mIsForce;
    private final String mUrl;
    private final String mContent;

    public DialogUpdate(@NonNull Context context, String content, String url, boolean isForce) {
        super(context);
        mContent = content;
        mUrl = url;
        mIsForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        TextView tvTitle = findViewById(R.id.dialog_up_tv_title);
        TextView tvContent = findViewById(R.id.dialog_up_tv_content);
        TextView tvClose = findViewById(R.id.dialog_up_iv_close);
        TextView tvSure = findViewById(R.id.dialog_up_btn_sure);
        tvSure.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvContent.setText(mContent);
        tvTitle.setText(ResourceUtils.hcString(R.string.update_title));
        tvSure.setText(ResourceUtils.hcString(R.string.update_confirm));
        tvClose.setText(ResourceUtils.hcString(R.string.update_cancel));
        if (mIsForce) tvClose.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // On an optional prompt, Back counts as cancel: onClickCancel runs before the default Back
        // handling closes the dialog. On a forced prompt, Back does nothing.
        if (!mIsForce) {
            onClickCancel();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_up_btn_sure: // 确定
                // mUrl must not be null. This is a plain substring test, so .apk anywhere in the
                // URL, even in a query, selects this branch.
                if (mUrl.contains(".apk")) {
                    onClickSure();
                    dismiss();
                } else { // web跳转
                    // On this path the dialog is not dismissed and onClickSure is not called.
                    Uri uri = Uri.parse(mUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.dialog_up_iv_close: // 取消
                onClickCancel();
                dismiss();
                break;
        }

    }

    public abstract void onClickCancel();

    public abstract void onClickSure();

}
