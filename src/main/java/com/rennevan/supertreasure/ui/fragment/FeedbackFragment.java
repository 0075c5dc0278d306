/*
 * Screen where the user types feedback and submits it. A submit click logs an event and rejects
 * blank text. It then shows loading and sends the text through FeedbackModel.feedBack. On a
 * response code of 200 it may post "feedback_commit_success" on LiveEventBus, then finishes the
 * host activity. getInstance stores whether to post that event in the arguments, and submit reads
 * it back on each click.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseFragment;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.FeedbackModel;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.ToastUtil;

public class FeedbackFragment extends BaseFragment {


    /**
     * Argument key set by getInstance and read by submit.
     */
    public static String ACTION_IS_SHOW_DIALOG = "ACTION_IS_SHOW_DIALOG";

    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_submit_feedback)
    TextView tvSubmitFeedback;

    /**
     * Stays true only when the fragment has no arguments at all.
     */
    private boolean isShowDialog = true;


    @Override
    protected int initLayout() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initData() {
    }


    @OnClick(R.id.tv_submit_feedback)
    public void submit() {
        if (getArguments() != null) {
            // getBoolean gives false if arguments exist but lack this key.
            isShowDialog = getArguments().getBoolean(ACTION_IS_SHOW_DIALOG);
        }
        // Logged before validation, so blank submissions are counted too.
        AppsFlyerEventUtil.eventAppsFlyer(mContext, "my_account_feedback_submit");
        String feedback = etFeedback.getText().toString().trim();
        // Checked after trim, so text of only spaces counts as empty and no request is sent.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtil.showToast(mContext, "Please input message");
            return;
        }
        // Each of the three callbacks hides this again.
        showLoading();
        FeedbackModel.feedBack(feedback, new BaseHttpCallBack() {
            @Override
            public void onHttpException(int code, String error) {
                ToastUtil.showToastByIOS(mContext, error);
                hideLoading();
            }

            @Override
            public void onGetDataFailure(String msg) {
                ToastUtil.showToastByIOS(mContext, msg);
                hideLoading();
            }

            @Override
            public void onGetDataSucceed(BaseModel model) {
                hideLoading();
                // Any other code, or a null model, just hides loading: no message is shown and the
                // screen stays open for another try.
                if (model != null && model.getCode() == 200) {
                    if (isShowDialog) {
                        // Posted before finish so observers elsewhere hear it; the empty string
                        // payload carries no data.
                        LiveEventBus.get("feedback_commit_success").post("");
                    }
                    // getActivity can be null if the fragment was detached before the response
                    // came.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }

        });

    }


    /**
     * Preferred constructor: e.g. getInstance(false) makes a successful submit finish the activity
     * without posting the event.
     */
    public static Fragment getInstance(boolean showDialog) {
        FeedbackFragment fragment = new FeedbackFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(ACTION_IS_SHOW_DIALOG, showDialog);
        fragment.setArguments(bundle);
        return fragment;

    }


}
