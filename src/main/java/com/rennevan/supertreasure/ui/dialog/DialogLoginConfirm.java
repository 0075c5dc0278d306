/*
 * Confirmation dialog with a title, a message and up to two buttons, built directly or through
 * showDialog and showNetworkError. onCreate binds the views with ButterKnife, fills in the text
 * and hides any button whose label is empty. When both buttons show, the one with the shorter
 * label is stretched to full height. Tapping yes, no or close always dismisses; yes and no then
 * call the optional OnClickListener.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.utils.StringUtils;

public class DialogLoginConfirm extends BaseDialog {

    private OnClickListener listener;

    @BindView(R.id.dialog_tv_title)
    TextView dialogTvTitle;
    @BindView(R.id.dialog_tv_content)
    TextView dialogTvContent;
    @BindView(R.id.dialog_btn_yes)
    TextView dialogBtnYes;
    @BindView(R.id.dialog_btn_no)
    TextView dialogBtnNo;

    private final String mTitle;
    private final String mContent;
    private final String mBtnYes;
    private final String mBtnNo;
    private int mBtnMaxWidth = 0, mBtnMaxHeight = 0;

    public DialogLoginConfirm(@NonNull Context context, String title, String content, String btnYes, String btnNo) {
        super(context);
        mTitle = title;
        mContent = content;
        mBtnYes = btnYes;
        mBtnNo = btnNo;
    }

    public static void showDialog(Context mContext, String title, String content, String btnYes, String btnNo, OnClickListener listener) {
        DialogLoginConfirm dialog = new DialogLoginConfirm(mContext, title, content, btnYes, btnNo);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * The empty title and empty no-label leave the title view as the layout has it and hide the no
     * button. Only an Ok button shows, and no listener is attached.
     */
    public static void showNetworkError(Context mContext) {
        DialogLoginConfirm dialog = new DialogLoginConfirm(mContext, "", ResourceUtils
            .hcString(R.string.network_err_tips), "Ok", "");
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_confirm);
        ButterKnife.bind(this);
        // An empty title or content keeps the layout's own text.
        if (!StringUtils.isEmpty(mTitle))
            dialogTvTitle.setText(mTitle);
        if (!StringUtils.isEmpty(mContent))
            dialogTvContent.setText(mContent);
        if (!StringUtils.isEmpty(mBtnYes))
            dialogBtnYes.setText(mBtnYes);
        else
            dialogBtnYes.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(mBtnNo))
            dialogBtnNo.setText(mBtnNo);
        else
            dialogBtnNo.setVisibility(View.GONE);


        // Height matching applies only when both buttons are visible.
        if (StringUtils.isEmpty(mBtnYes) || StringUtils.isEmpty(mBtnNo)) {
            return;
        }

        // The button with the shorter label gets MATCH_PARENT height, posted so it runs after the
        // views are attached. For example, yes "Confirm" (7 chars) against no "No" (2) stretches
        // No; equal lengths stretch Yes.
        if (mBtnYes.length() > mBtnNo.length()) {
            dialogBtnNo.post(() -> {
                ((LinearLayout.LayoutParams) dialogBtnNo.getLayoutParams()).height = LinearLayout.LayoutParams.MATCH_PARENT;
                dialogBtnNo.requestLayout();
            });
        } else {
            dialogBtnNo.post(() -> {
                ((LinearLayout.LayoutParams) dialogBtnYes.getLayoutParams()).height = LinearLayout.LayoutParams.MATCH_PARENT;
                dialogBtnYes.requestLayout();
            });
        }
    }

    @OnClick({R.id.dialog_btn_yes, R.id.dialog_btn_no, R.id.btn_close})
    public void onViewClicked(View view) {
        // Dismisses before calling back. The close view has no case here, so it only dismisses.
        dismiss();
        switch (view.getId()) {
            case R.id.dialog_btn_yes:
                // The listener may be null; a tap then only dismisses.
                if (listener != null)
                    listener.onClickYes();
                break;
            case R.id.dialog_btn_no:
                if (listener != null)
                    listener.onClickNo();
                break;
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two labelled buttons; the close view reports to neither.
     */
    public interface OnClickListener {
        void onClickYes();

        void onClickNo();
    }
}
