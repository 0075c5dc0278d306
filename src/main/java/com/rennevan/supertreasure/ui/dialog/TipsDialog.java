/*
 * Shows a title and an optional message with an OK button that dismisses the dialog. The static
 * showTips helpers build and show it in one call, and the title-only form passes an empty message.
 * onCreate then hides each text view whose string StringUtils.isEmpty reports as empty and fills
 * the others.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.utils.StringUtils;

public class TipsDialog extends BaseDialog {

    @BindView(R.id.dialog_tips_title)
    TextView dialogTipsTitle;
    @BindView(R.id.dialog_tips_content)
    TextView dialogTvContent;
    private final String mTips;
    private final String mTitle;

    /**
     * 构造函数
     *
     * @param context
     */
    public TipsDialog(@NonNull Context context, String title, String tips) {
        super(context);
        this.mTips = tips;
        this.mTitle = title;
    }

    public static void showTips(Context context, String title){
        // Title-only form: the message is an empty string, which onCreate checks with
        // StringUtils.isEmpty before showing the content view.
        TipsDialog dialog = new TipsDialog(context, title, "");
        dialog.show();
    }

    public static void showTips(Context context, String title, String content){
        TipsDialog dialog = new TipsDialog(context, title, content);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        // Views are bound only after setContentView, so the text setup below must follow this
        // call.
        ButterKnife.bind(this);
        dialogTipsTitle.setText(mTips);

        if (StringUtils.isEmpty(mTitle)) {
            dialogTipsTitle.setVisibility(View.GONE);
        } else {
            //设置标题
            dialogTipsTitle.setText(mTitle);
        }

        if (StringUtils.isEmpty(mTips)) {
            dialogTvContent.setVisibility(View.GONE);
        } else {
            //设置内容
            dialogTvContent.setText(mTips);
        }
    }


    @OnClick(R.id.dialog_tips_ok)
    public void onViewClicked() {
        dismiss();
    }
}
