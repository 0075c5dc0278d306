/*
 * Runs a screen where the user types the current and a new password and sends them to the server's
 * resetPassword call. Two text watchers keep the submit button's background in step with whether
 * both fields hold text. Two toggle buttons switch each field between masked and visible input by
 * reading their own label. Submitting is guarded by the loading overlay's visibility; the request
 * runs on the io scheduler and its result is handled on the main thread. Success clears the saved
 * login password and closes the screen, while failures hide the overlay and show a toast, a retry
 * dialog or the rules text.
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.presenter.PasswordPresenter;
import com.rennevan.supertreasure.ui.dialog.DialogLoginConfirm;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改密碼
 */
public class ChangePasswordActivity extends BaseParentActivity {

    /**
     * 当前密码
     */
    @BindView(R.id.edt_current_pwd)
    EditText edtCurrentPwd;
    /**
     * 当前密码是否显示
     */
    @BindView(R.id.btn_show_password_current)
    TextView btnShowPasswordCurrent;
    /**
     * 新密码
     */
    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;
    /**
     * 新密码是否显示
     */
    @BindView(R.id.btn_show_password_new)
    TextView btnShowPasswordNew;
    /**
     * 新密码规则说明
     */
    @BindView(R.id.change_pwd_tips)
    TextView changePwdTips;
    /**
     * 忘记密码
     */
    @BindView(R.id.btn_forget_password)
    TextView btnForgetPassword;
    /**
     * 加载中布局
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    /**
     * 提交按钮
     */
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    /**
     * 返回按钮
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    /**
     * The title and the two field labels get their text in initView, together with the other text
     * views.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_pwd)
    TextView tvCurrentPwd;
    @BindView(R.id.tv_new_pwd)
    TextView tvNewPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_change_password);
        // Binding looks up views in the layout inflated just above, so it must follow
        // setContentView; every bound field used below is null until this call.
        ButterKnife.bind(this);
        // Paint.setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG alone rather
        // than adding it to the existing flags.
        btnForgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        edtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the background changes here; the button stays clickable, and onViewClicked
                // repeats the empty checks. For example, with current "abc" and the new field
                // cleared to "", the button turns gray.
                if (edtCurrentPwd.getText().toString().length() > 0 && s.length() > 0) {
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_bg);
                } else {
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edtCurrentPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This mirrors the new-password watcher with the roles swapped, so an edit in
                // either field re-checks both lengths.
                if (edtNewPwd.getText().toString().length() > 0 && s.length() > 0) {
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_bg);
                } else {
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initView();
    }

    private void initView() {
        // The two arrays are matched by index, so textViews[i] gets ids[i] and both must keep the
        // same length and order. For example, index 2 (btnShowPasswordCurrent) starts as
        // login_password_show, the label the toggles compare against.
        TextView[] textViews = {tvTitle, tvCurrentPwd, btnShowPasswordCurrent,
                tvNewPwd, btnShowPasswordNew, changePwdTips, btnForgetPassword, mBtnSubmit};
        int[] ids = {R.string.edit_user_info_change_pwd, R.string.edit_change_pwd_current, R.string.login_password_show,
                R.string.edit_change_pwd_new, R.string.login_password_show, R.string.edit_change_pwd_tips,
                R.string.login_forget_password, R.string.edit_user_info_change_pwd};
        ResourceUtils.batchSetString(textViews, ids);
    }


    /**
     * All five clickable views route here, and the view id picks the action.
     */
    @OnClick({R.id.btn_back, R.id.btn_forget_password, R.id.btn_show_password_current, R.id.btn_submit, R.id.btn_show_password_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_forget_password:
                startActivity(new Intent(ChangePasswordActivity.this, RecoveryPasswordActivity.class));
                finish();
                break;
            case R.id.btn_show_password_current:
                // Visibility state is not kept in a field; it is read back from the button label.
                // The label must therefore start as login_password_show, which initView sets, for
                // the first tap to reveal the text.
                if (btnShowPasswordCurrent.getText().toString().equals(ResourceUtils.hcString(R.string.login_password_show))) {
                    btnShowPasswordCurrent.setText(ResourceUtils.hcString(R.string.login_password_hide));
                    //密码设置为可见
                    edtCurrentPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtCurrentPwd.setSelection(edtCurrentPwd.getText().toString().length());//正确设置光标位置
                } else {
                    btnShowPasswordCurrent.setText(ResourceUtils.hcString(R.string.login_password_show));
                    //密码设置为不可见
                    edtCurrentPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtCurrentPwd.setSelection(edtCurrentPwd.getText().toString().length());//正确设置光标位置
                }
                break;
            case R.id.btn_show_password_new:
                // This is the same label-driven toggle for the new-password field, keyed on
                // btnShowPasswordNew.
                if (btnShowPasswordNew.getText().toString().equals(ResourceUtils.hcString(R.string.login_password_show))) {
                    btnShowPasswordNew.setText(ResourceUtils.hcString(R.string.login_password_hide));
                    //密码设置为可见
                    edtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtNewPwd.setSelection(edtNewPwd.getText().toString().length());//正确设置光标位置
                } else {
                    btnShowPasswordNew.setText(ResourceUtils.hcString(R.string.login_password_show));
                    //密码设置为不可见
                    edtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtNewPwd.setSelection(edtNewPwd.getText().toString().length());//正确设置光标位置
                }
                break;
            case R.id.btn_submit:
                // The visible overlay acts as an in-flight flag: a tap while a request is running
                // returns here, so only one resetPassword call is outstanding at a time.
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (edtCurrentPwd.getText().toString().length() <= 0) {
                    return;
                }
                if (edtNewPwd.getText().toString().length() <= 0) {
                    return;
                }
                // The overlay is shown before the request and hidden in both failure callbacks; on
                // success the activity closes instead.
                includeProgressLoading.setVisibility(View.VISIBLE);
                final String currentPwd = edtCurrentPwd.getText().toString();
                final String newPwd = edtNewPwd.getText().toString();
                // Both strings are sent exactly as typed, without trimming. The work runs on the
                // io scheduler and the callbacks on the main thread, because they touch views.
                BaseRetrofit.getApiRetrofit().resetPassword(currentPwd, newPwd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                            @Override
                            public void onGetDataSucceed(BaseModel baseModel) {
                                // The value stored under this key no longer matches the account
                                // once the change succeeds, so it is removed before the screen
                                // closes.
                                BaseApplication.getSpUtil().remove("SAVE_LAST_LOGIN_PASSWORD");
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.edit_change_username_success_title));
                                finish();
                            }

                            @Override
                            public void onGetDataFailure(String errorMsg) {
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showToastByIOS(mContext, errorMsg);
                            }

                            @Override
                            public void onHttpException(int errorCode, String errorMsg) {
                                includeProgressLoading.setVisibility(View.GONE);
                                // A wrong current password opens a two-button dialog. Yes opens
                                // password recovery and closes this screen, and No leaves the form
                                // as it is for another attempt.
                                if (errorCode == PasswordPresenter.RESPONSE_CODE_PWD_ERROR) {//密码错误
                                    DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.edit_change_pwd_current_error), "",
                                            ResourceUtils.hcString(R.string.psd_error_btn_retrieve), ResourceUtils.hcString(R.string.dialog_try_again), new DialogLoginConfirm.OnClickListener() {
                                                @Override
                                                public void onClickYes() {
                                                    Intent intent = new Intent(ChangePasswordActivity.this, RecoveryPasswordActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                                @Override
                                                public void onClickNo() {
                                                }
                                            });
                                } else if (errorCode == 903) {//新密码不符合规则的特殊处理
                                    // For code 903 the server's message is shown as a toast and
                                    // the rules text is revealed.
                                    ToastUtil.showToastByIOS(mContext, errorMsg);
                                    changePwdTips.setVisibility(View.VISIBLE);
                                } else {
                                    // Any other code only reveals the rules text, so errorMsg is
                                    // not shown in this branch.
                                    changePwdTips.setVisibility(View.VISIBLE);
                                }
                            }
                        }));
                break;
        }
    }
}
