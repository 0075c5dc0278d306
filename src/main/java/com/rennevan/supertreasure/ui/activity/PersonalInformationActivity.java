/*
 * Shows the user's name and email-binding state from the cached user info, and redraws whenever
 * "UPDATE_USER_INFO" is posted. A "bind_email_success" event marks the email as bound, shows the
 * posted text and a success tip. The `mIsBind` flag is shared by `initView`, that observer and
 * `viewClick`; while it is true, taps on the bind-email row are ignored. The change-password row
 * is shown only when the stored last login type is "email".
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.ui.dialog.TipsDialog;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bind_email)
    TextView tvBindEmail;
    @BindView(R.id.rl_bind_email)
    RelativeLayout rlBindEmail;
    @BindView(R.id.tv_fill_information)
    TextView tvFillInformation;
    @BindView(R.id.rl_fill_information)
    RelativeLayout rlFillInformation;
    @BindView(R.id.tv_text_right)
    TextView tvTextRight;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_bind_email_tips)
    TextView tvBindEmailTips;
    @BindView(R.id.tv_change_name_name)
    TextView tvUsername;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout layoutChangePwd;
    /**
     * Set to true once an email is known, from the cached info or from the bind event.
     */
    private boolean mIsBind = false;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.personal_tit));
        // Pairs ids with strings by position, so the two arrays must match in length and order.
        // For example, the second id, `tv_fill_information`, gets `personal_address`.
        ResourceUtils.batchSetString(this,
                new int[]{
                        R.id.tv_fill_information_des, R.id.tv_fill_information, R.id.tv_bind_email_tips, R.id.tv_bind_email, R.id.tv_change_name
                },
                new int[]{
                        R.string.personal_address_desc, R.string.personal_address, R.string.personal_bind_email_desc, R.string.personal_bind_email, R.string.personal_change_name
                }
        );
        initView();

        // The observer is tied to this activity's lifecycle and rereads the cached user info
        // instead of using the posted model.
        LiveEventBus.get("UPDATE_USER_INFO", UserInfoModel.class).observe(this, userModel -> initView());

        // With no stored value, the default empty string fails the comparison and the row is
        // hidden.
        String saveLastLoginType = BaseApplication.getSpUtil().getString("SAVE_LAST_LOGIN_TYPE", "");
        if (saveLastLoginType.equals("email")) {
            layoutChangePwd.setVisibility(View.VISIBLE);
        } else {
            layoutChangePwd.setVisibility(View.GONE);
        }

        // The posted string becomes the shown email, and the tips text turns the same colour that
        // `initView` uses for a bound email.
        LiveEventBus.get("bind_email_success", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mIsBind = true;
                ivArrow.setVisibility(View.GONE);
                tvBindEmailTips.setText(s);
                tvBindEmailTips.setTextColor(mContext.getResources().getColor(R.color.color_f43f6e));
                TipsDialog.showTips(mContext, ResourceUtils.hcString(R.string.success_1));
            }
        });
    }

    private void initView() {
        // With no cached user info, the views keep their layout defaults and `mIsBind` stays
        // false.
        if (UserInfoModel.getUserInfo() != null) {
            tvUsername.setText(UserInfoModel.getUserInfo().getData().getUsername());
            String email = UserInfoModel.getUserInfo().getData().getEmail();
            if (!TextUtils.isEmpty(email)) {
                mIsBind = true;
                ivArrow.setVisibility(View.GONE);
                tvBindEmailTips.setText(email);
                tvBindEmailTips.setTextColor(mContext.getResources().getColor(R.color.color_f43f6e));
            } else {
                // Only the flag and the arrow change here; the tips text keeps the string set by
                // `batchSetString`.
                mIsBind = false;
                ivArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_change_name, R.id.rl_bind_email, R.id.rl_fill_information, R.id.rl_change_pwd})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_change_name:
                startActivity(new Intent(this, ChangeUsernameActivity.class));
                break;
            case R.id.rl_bind_email:
                // Returns instead of breaking, so a bound email never reopens the bind screen.
                if (mIsBind) return;
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_BIND_EMAIL, null);
                break;
            case R.id.rl_fill_information:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_ADDRESS_LIST, null);
                break;
            case R.id.rl_change_pwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the base `onCreate` has run.
        ButterKnife.bind(this);
    }
}
