/*
 * Lets the user enter an invitation code and submits it through InviteNumberModel.inviteNumber,
 * using the loading overlay as an in-flight flag. Each callback first hides the overlay, then
 * reports the result in a toast or in an InvitationCodeTipsDialog held in mDialog. On success, the
 * cached user info is marked as invited and posted on the UPDATE_USER_INFO LiveEventBus channel
 * before this dialog closes.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.InviteNumberModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.utils.ToastUtil;

public class InvitationCodeDialog extends TransparentDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    private InvitationCodeTipsDialog mDialog;

    public InvitationCodeDialog(@NonNull Context context) {
        super(context);
    }

    @OnClick({R.id.iv_close})
    public void close() {
        dismiss();
    }

    @OnClick({R.id.tv_submit})
    public void submit() {
        // Input is trimmed, so a code of only spaces counts as empty and is never sent.
        final String code = etInvitationCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.invitation_code_input_tips));
            return;
        }
        // A visible overlay means a request is pending, so a second tap is ignored until a
        // callback hides it.
        if (includeProgressLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        includeProgressLoading.setVisibility(View.VISIBLE);
        InviteNumberModel.inviteNumber(code, new BaseHttpCallBack() {
            @Override
            public void onHttpException(int errCode, String msg) {
                includeProgressLoading.setVisibility(View.GONE);
                // Error code 901 gets the invitation_code_err tips dialog; any other code shows
                // the server's message as a toast.
                if (errCode == 901) {
                    mDialog = new InvitationCodeTipsDialog(mContext, ResourceUtils.hcString(R.string.invitation_code_err));
                    mDialog.show();
                } else {
                    ToastUtil.showToastByIOS(mContext, msg);
                }
            }

            @Override
            public void onGetDataFailure(String msg) {
                includeProgressLoading.setVisibility(View.GONE);
                ToastUtil.showToastByIOS(mContext, msg);
            }

            @Override
            public void onGetDataSucceed(BaseModel model) {
                includeProgressLoading.setVisibility(View.GONE);
                // A null model only hides the overlay, with no toast and no dialog.
                if (model != null) {
                    if (model.getCode() == 200) {
                        mDialog = new InvitationCodeTipsDialog(mContext, ResourceUtils.hcString(R.string.invitation_code_success));
                        // Updates the shared user info in place before posting it, so subscribers
                        // see is_invited 1. getUserInfo().getData() must not be null.
                        UserInfoModel.getUserInfo().getData().setIs_invited(1);
                        LiveEventBus.get("UPDATE_USER_INFO").post(UserInfoModel.getUserInfo());
                        InvitationCodeDialog.this.dismiss();
                    } else {
                        mDialog = null;
                        ToastUtil.showToastByIOS(mContext, model.getMessage());
                    }
                    // On success the tips dialog is shown after this dialog is dismissed. On any
                    // other code mDialog was reset to null and only the toast shows.
                    if (mDialog != null) {
                        mDialog.show();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invitation_code;
    }

    @Override
    protected void initData() {
    }
}
