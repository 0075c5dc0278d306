/*
 * Lets the user choose a password after an email step, either to finish email sign-up or to reset
 * a password, and submits it to the server. onCreate reads the email, code and type from the
 * intent and finishes if the type is empty. initView then fills the texts, makes the privacy and
 * service titles in the tip clickable, and tints the finish button by whether the field is empty.
 * A finish click picks the endpoint from the type and uses the loading overlay as an in-flight
 * flag. On success it stores the login, publishes the user info and closes.
 */
package com.rennevan.supertreasure.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.StringUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetPasswordActivity extends BaseParentActivity {
    /**
     * Only ACTION_TYPE is checked; email and code are sent as received, even when null.
     */
    public static final String ACTION_EMAIL = "ACTION_EMAIL";
    public static final String ACTION_CODE = "ACTION_CODE";
    public static final String ACTION_TYPE = "ACTION_TYPE";

    /**
     * ACTION_TYPE values. Only TYPE_RECOVERY_PWD selects the reset endpoint; any other type,
     * TYPE_SIGN_UP included, goes to registration. Only TYPE_SIGN_UP shows the server message on
     * success.
     */
    public static final String TYPE_SIGN_UP = "email";
    public static final String TYPE_RECOVERY_PWD = "resetpwd";

    /**
     * While this overlay is visible, further finish clicks are ignored.
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.set_password_edt)
    EditText setPasswordEdt;
    @BindView(R.id.set_psd_btn_show_password)
    TextView setPsdBtnShowPassword;
    @BindView(R.id.set_psd_tv_caveat)
    TextView setPsdTvCaveat;
    @BindView(R.id.set_psd_btn_finish)
    TextView setPsdBtnFinish;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sign_up_btn_did_not_get_email)
    TextView mTvProtocol;

    private String mEmail;
    private String mType;
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        mEmail = getIntent().getStringExtra(ACTION_EMAIL);
        mCode = getIntent().getStringExtra(ACTION_CODE);
        mType = getIntent().getStringExtra(ACTION_TYPE);
        if(StringUtils.isEmpty(mType)){
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        String privacyTitle = ResourceUtils.hcString(R.string.protocol_privacy_title);
        String serviceTitle = ResourceUtils.hcString(R.string.protocol_service_title);
        // set_pass_tips must hold two %s placeholders: the first receives the privacy title and
        // the second the service title.
        String tips = String.format(ResourceUtils.hcString(R.string.set_pass_tips), privacyTitle, serviceTitle);
        Spannable spannableString = new SpannableString(tips);
        // Span bounds come from indexOf on the formatted text. With tips "Read Privacy and Terms"
        // and title "Privacy", the span covers 5 to 12. The first occurrence wins, and a missing
        // title gives -1, which makes setSpan throw.
        spannableString.setSpan(new TextClick() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_PRIVACY, null);
            }
        }, tips.indexOf(privacyTitle), tips.indexOf(privacyTitle) + privacyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextClick() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_SERVICE, null);
            }
        }, tips.indexOf(serviceTitle), tips.indexOf(serviceTitle) + serviceTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProtocol.setText(spannableString);
        // LinkMovementMethod delivers taps to the ClickableSpan objects; without it the titles
        // would draw as links but not react.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvTitle.setText(ResourceUtils.hcString(R.string.set_pass_title));
        tvTips.setText(ResourceUtils.hcString(R.string.set_pass_title));
        setPsdBtnShowPassword.setText(ResourceUtils.hcString(R.string.login_password_show));
        setPsdTvCaveat.setText(ResourceUtils.hcString(R.string.set_pass_caveat));
        setPsdBtnFinish.setText(ResourceUtils.hcString(R.string.set_pass_finish_btn));
        setPasswordEdt.setHint(ResourceUtils.hcString(R.string.login_password_hint));
        // Only the button background reacts to input; the finish click checks for an empty
        // password on its own.
        setPasswordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    setPsdBtnFinish.setBackgroundResource(R.drawable.shape_login_btn_bg);
                } else {
                    setPsdBtnFinish.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.btn_back, R.id.set_psd_btn_show_password, R.id.set_psd_btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.set_psd_btn_show_password:
                // The visibility state lives in the button text: when it reads the show label, the
                // password is revealed and the label switches to hide, and the other way round.
                if (setPsdBtnShowPassword.getText().toString().equals(ResourceUtils.hcString(R.string.login_password_show))) {
                    setPsdBtnShowPassword.setText(ResourceUtils.hcString(R.string.login_password_hide));
                    setPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type moves the cursor, so it is put back at the end of
                    // the text.
                    setPasswordEdt.setSelection(setPasswordEdt.getText().toString().length());
                } else {
                    setPsdBtnShowPassword.setText(ResourceUtils.hcString(R.string.login_password_show));
                    setPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    setPasswordEdt.setSelection(setPasswordEdt.getText().toString().length());
                }
                break;
            case R.id.set_psd_btn_finish:
                String pwd = setPasswordEdt.getText().toString();
                // A visible overlay marks a request in flight, so repeated taps send nothing. An
                // empty password is dropped without feedback.
                if (includeProgressLoading.getVisibility() == View.VISIBLE || StringUtils.isEmpty(pwd)) {
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                String url;
                if (mType.equals(TYPE_RECOVERY_PWD)) {
                    url = "/user/emailRetrievePass";
                } else {
                    url = "/user/register";
                }
                // The request runs on the io scheduler and reports on the main thread, so the
                // callbacks can change views directly.
                BaseRetrofit.getApiRetrofit().registerEmail(url, mEmail, pwd, mCode, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                            @Override
                            public void onHttpException(int code, String msg) {
                                // Both failure paths hide the overlay, which allows another
                                // submit, then show the caveat text and toast the message.
                                includeProgressLoading.setVisibility(View.GONE);
                                setPsdTvCaveat.setVisibility(View.VISIBLE);
                                ToastUtil.showToastByIOS(mContext, msg);
                            }

                            @Override
                            public void onGetDataFailure(String msg) {
                                includeProgressLoading.setVisibility(View.GONE);
                                setPsdTvCaveat.setVisibility(View.VISIBLE);
                                ToastUtil.showToastByIOS(mContext, msg);
                            }

                            @Override
                            public void onGetDataSucceed(BaseModel model) {
                                if (mType.equals(TYPE_SIGN_UP)) {
                                    ToastUtil.showToastByIOS(mContext, model.getMessage());
                                }
                                // Remembers the email for the next login and removes any stored
                                // password; the login type is then saved as email.
                                BaseApplication.getSpUtil().putString("SAVE_LAST_LOGIN_EMAIL", mEmail);
                                BaseApplication.getSpUtil().remove("SAVE_LAST_LOGIN_PASSWORD");
                                includeProgressLoading.setVisibility(View.GONE);
                                // The cast requires the response to be a UserInfoModel; any other
                                // BaseModel throws ClassCastException here.
                                UserInfoModel userModel = (UserInfoModel) model;
                                UserInfoModel.setUserInfo(userModel);
                                BaseApplication.getSpUtil().putString("SAVE_LAST_LOGIN_TYPE", "email");
                                // The isLogin flag and the UPDATE_USER_INFO event tell other
                                // screens about the new session, and the event carries the same
                                // model given to setUserInfo.
                                BaseApplication.isLogin = true;
                                //更新对象内存
                                LiveEventBus.get("UPDATE_USER_INFO").post(userModel);
                                // finish only schedules closing, so the event call after it still
                                // runs.
                                finish();
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "LOGIN_Registered_email");
                            }
                        }));
                break;
        }

    }

    /**
     * Shared look for both tip links: the color is fixed to #FA4169 and underlined, and each
     * instance supplies its own onClick.
     */
    private abstract class TextClick extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FA4169"));
            ds.setFlags(ds.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
