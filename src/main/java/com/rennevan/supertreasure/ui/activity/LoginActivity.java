/*
 * Runs the sign-in screen with three paths, email and password, Facebook and Google, each handing
 * its credential to a LoginPresenter that reports back through updateData on success or
 * onHttpException and onRefreshFailure on failure. The include_progress_loading view is both the
 * spinner and a busy flag: the email and Facebook paths return early while it is visible, and the
 * result callbacks and Facebook cancel or error hide it again. Facebook and Google results arrive
 * through onActivityResult, so both are set up in onCreate before any button is used. On success
 * the user is stored, events are posted on LiveEventBus, and the screen closes.
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.BaseParentSubscriber;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.model.VersionCheckModel;
import com.rennevan.supertreasure.presenter.LoginPresenter;
import com.rennevan.supertreasure.presenter.PasswordPresenter;
import com.rennevan.supertreasure.ui.dialog.DialogLoginConfirm;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.StringUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import java.util.Arrays;

public class LoginActivity extends BaseParentActivity implements BaseView {

    @BindView(R.id.login_btn_phone)
    RelativeLayout mLayoutLoginPhone;

    @BindView(R.id.tv_welcome)
    TextView tvWelcome;

    @BindView(R.id.login_edt_password)
    EditText loginEdtPassword;

    @BindView(R.id.login_btn_show_password)
    TextView mTvPasswordShow;

    @BindView(R.id.login_edt_email)
    EditText loginEdtEmail;

    @BindView(R.id.login_btn_forget_password)
    TextView loginBtnForgetPassword;

    @BindView(R.id.login_btn_login)
    TextView loginBtnLogin;

    @BindView(R.id.login_tv_sign_up)
    TextView loginTvSignUp;


    @BindView(R.id.include_progress_loading)
    RelativeLayout mProgressLoading;
    /**
     * Request code for the Google sign-in intent, matched again in onActivityResult.
     */
    private static final int GOOGLE_SIGN_IN = 999;
    private LoginPresenter mPresenter;
    /**
     * Snapshots of the fields taken at load and at each email login click; only mEmail is written
     * back to storage on success.
     */
    private String mPsd;
    private String mEmail;
    /**
     * Receives Facebook results only when onActivityResult forwards them to it.
     */
    private CallbackManager mFaceBookCallbackManager;
    /**
     * Auto-managed by this activity, so its connection follows the activity's lifecycle.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fullScreen(this,false);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Created before the login setup below, since every login path ends in a presenter call.
        mPresenter = new LoginPresenter(this, mProgressLoading);
        initFacebookLogin();
        initGoogleLogin();
        initView();

        // Bound to this activity's lifecycle; any UPDATE_USER_INFO post closes the screen,
        // including the one updateData makes itself.
        LiveEventBus.get("UPDATE_USER_INFO", UserInfoModel.class).observe(this, userInfoModel -> finish());
    }

    /**google登录*/
    private void initGoogleLogin() {
        // 配置google登录参数
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.google_server_client_id))
                .requestId()
                .requestProfile()
                .requestEmail()
                .build();
        // The connection-failure listener is empty, so a failed connection produces no message
        // here.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .enableAutoManage(LoginActivity.this, result -> { })
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
    }

    /**初始化页面控件*/
    private void initView() {
        /**忘记密码添加下划线*/
        loginBtnForgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        /**注册文本以"?"为界设置两种颜色*/
        String signUp = ResourceUtils.hcString(R.string.login_sign_up);
        // Everything up to and including the first "?" gets the dark color and the rest the orange
        // one; for "Ab?Cd", indexOf is 2, giving spans 0..3 and 3..5. With no "?", indexOf is -1,
        // so the first span is empty and the whole text is orange.
        Spannable signText = new SpannableString(signUp);
        signText.setSpan(new ForegroundColorSpan(Color.parseColor("#323643")), 0, signUp.indexOf("?") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8931")), signUp.indexOf("?") + 1, signUp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginTvSignUp.setText(signText);

        /**监听邮箱正在输入时*/
        loginEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the background changes; the button stays clickable, and the click handler
                // checks for empty fields itself.
                boolean canLogin = loginEdtPassword.getText().toString().length() > 0
                        && s.length() > 0;
                loginBtnLogin.setBackgroundResource(
                        canLogin ? R.drawable.shape_login_btn_bg : R.drawable.shape_login_btn_gray_bg);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        /**监听密码正在输入时*/
        loginEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean canLogin = loginEdtEmail.getText().toString().length() > 0
                        && s.length() > 0;
                loginBtnLogin.setBackgroundResource(
                        canLogin ? R.drawable.shape_login_btn_bg : R.drawable.shape_login_btn_gray_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The watchers are added first so these setText calls update the button: the password
        // alone leaves it gray, then setting a non-empty email turns it orange.
        loginEdtPassword.setText(BaseApplication.getSpUtil().getString("SAVE_LAST_LOGIN_PASSWORD", ""));
        loginEdtEmail.setText(BaseApplication.getSpUtil().getString("SAVE_LAST_LOGIN_EMAIL", ""));
        mEmail = loginEdtEmail.getText().toString();
        mPsd = loginEdtPassword.getText().toString();
        tvWelcome.setText(ResourceUtils.hcString(R.string.login_welcome));
        loginEdtPassword.setHint(ResourceUtils.hcString(R.string.login_password_hint));
        loginEdtEmail.setHint(ResourceUtils.hcString(R.string.login_email_hint));
        loginBtnForgetPassword.setText(ResourceUtils.hcString(R.string.login_forget_password));
        loginBtnLogin.setText(ResourceUtils.hcString(R.string.login_btn));
        mTvPasswordShow.setText(ResourceUtils.hcString(R.string.login_password_show));
        // The chained null checks let the phone entry stay hidden when the version check has not
        // loaded; it shows only when getIsShowSms returns 1.
        if (VersionCheckModel.getVersionCheck() != null && VersionCheckModel.getVersionCheck().getData() != null && VersionCheckModel.getVersionCheck().getData().getIsShowSms() == 1) {
            mLayoutLoginPhone.setVisibility(View.VISIBLE);
        } else {
            mLayoutLoginPhone.setVisibility(View.GONE);
        }
    }

    /**facebook注册登录监听*/
    private void initFacebookLogin() {
        mFaceBookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mFaceBookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.i("mytest", "logingResult  = " + loginResult.toString());
                AccessToken accessToken = loginResult.getAccessToken();
                // The spinner stays visible here; it is hidden later by updateData or
                // onHttpException.
                mPresenter.loginByFacebook(accessToken);
            }

            @Override
            public void onCancel() {
                Log.i("mytest", "onCancel ");
                mProgressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError(FacebookException exception) {
                exception.printStackTrace();
                mProgressLoading.setVisibility(View.GONE);
                Log.e("mytest", "login Facebook exception = " + exception.toString());
            }
        });
    }

    /**facebook登录*/
    private void loginFacebook() {
        // A visible spinner means a login is already in progress, so repeated taps are ignored.
        if (mProgressLoading.getVisibility() == View.VISIBLE) return;
        mProgressLoading.setVisibility(View.VISIBLE);
        // A cached, unexpired token is reused directly, skipping the Facebook login screen.
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
            mPresenter.loginByFacebook(AccessToken.getCurrentAccessToken());
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email"));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook manager, while the Google branch below checks
        // its own request code.
        if (mFaceBookCallbackManager != null) {
            mFaceBookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed or cancelled Google sign-in does nothing; the Google path never shows the
            // spinner, so there is nothing to hide.
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                mPresenter.loginByGoogle(account.getIdToken());
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.login_btn_facebook, R.id.login_btn_google, R.id.login_btn_phone, R.id.login_btn_show_password,
            R.id.login_btn_forget_password, R.id.login_btn_login, R.id.login_layout_host_correct, R.id.login_tv_sign_up,
            R.id.login_btn_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login_btn_facebook://facebook登录
                loginFacebook();
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "PROFILE_LOGIN_FB");
                break;
            case R.id.login_btn_google:  //google登录
                // Unlike email and Facebook, this path sets no busy flag, so repeated taps can
                // open the intent again.
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), GOOGLE_SIGN_IN);
                break;
            case R.id.login_btn_phone://验证码登录
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "my_account_login_phone");
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN_PHONE, null);
                // The login screen closes after handing off to phone login.
                finish();
                break;
            case R.id.login_btn_sign_up:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SIGN_UP, null);
                break;
            case R.id.login_btn_show_password://显示或隐藏密码
                // The toggle state is read from the button's own label, compared with the
                // localized "show" string.
                if (mTvPasswordShow.getText().toString().equals(ResourceUtils.hcString(R.string.login_password_show))) {
                    mTvPasswordShow.setText(ResourceUtils.hcString(R.string.login_password_hide));
                    loginEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type moves the cursor, so it is put back at the end of
                    // the text.
                    loginEdtPassword.setSelection(loginEdtPassword.getText().toString().length());
                } else {
                    mTvPasswordShow.setText(ResourceUtils.hcString(R.string.login_password_show));
                    loginEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginEdtPassword.setSelection(loginEdtPassword.getText().toString().length());
                }
                break;
            case R.id.login_btn_forget_password://忘记密码
                startActivity(new Intent(this, RecoveryPasswordActivity.class));
                break;
            case R.id.login_btn_login:
                if (mProgressLoading.getVisibility() == View.VISIBLE) return;
                mEmail = loginEdtEmail.getText().toString();
                mPsd = loginEdtPassword.getText().toString();
                // With either field empty nothing happens and no message is shown.
                if (!StringUtils.isEmpty(mEmail) && !StringUtils.isEmpty(mPsd)) {
                    mProgressLoading.setVisibility(View.VISIBLE);
                    mPresenter.loginByEmail(mEmail, mPsd);
                }
                break;
            case R.id.login_layout_host_correct:
                break;
        }
    }

    @Override
    public void updateData(BaseModel baseModel) {
        BaseApplication.getSpUtil().putString("SAVE_LAST_LOGIN_EMAIL", mEmail);
        // Only the email is remembered for next time, and any stored password is removed.
        BaseApplication.getSpUtil().remove("SAVE_LAST_LOGIN_PASSWORD");
        UserInfoModel model = (UserInfoModel) baseModel;
        UserInfoModel.setUserInfo(model);

        LiveEventBus.get("login_success").post("");
        // This post also reaches this activity's own observer, which calls finish as well.
        LiveEventBus.get("UPDATE_USER_INFO").post(model);

        BaseApplication.isLogin = true;
        // finish does not stop this method, so the event and the spinner reset below still run.
        finish();
        AppsFlyerEventUtil.eventAppsFlyer(mContext, "LOGIN_FB_SUCCESS");
        mProgressLoading.setVisibility(View.GONE);
    }

    @Override
    public void onHttpException(int code, String msg) {
        Log.i("mytest", "onHttpException , code = " + code + ", msg = " + msg);
        // The password and unknown-account dialogs apply only to the email login type; the same
        // codes from other login types fall through to the toast.
        if (mPresenter.getCurrentLoginType().equals("email") && code == PasswordPresenter.RESPONSE_CODE_PWD_ERROR) {
            DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.psd_error_title), ResourceUtils.hcString(R.string.psd_error_detail),
                    ResourceUtils.hcString(R.string.psd_error_btn_retrieve), ResourceUtils.hcString(R.string.dialog_try_again),
                    new DialogLoginConfirm.OnClickListener() {
                        @Override
                        public void onClickYes() { //点击找回密码
                            Intent intent = new Intent(LoginActivity.this, RecoveryPasswordActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onClickNo() {

                        }
                    });
        } else if (mPresenter.getCurrentLoginType().equals("email") && (code == PasswordPresenter.RESPONSE_CODE_No_EXIST_EMAIL || code == PasswordPresenter.RESPONSE_CODE_NO_REGISTERED_EMAIL)) {//用户不存在..
            DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.no_such_account_title),
                    ResourceUtils.hcString(R.string.no_such_account_tips), ResourceUtils.hcString(R.string.btn_sign_up), ResourceUtils.hcString(R.string.btn_try_again),
                    new DialogLoginConfirm.OnClickListener() {
                        @Override
                        public void onClickYes() {
                            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SIGN_UP, null);
                        }

                        @Override
                        public void onClickNo() {

                        }
                    });
        } else if (code == BaseParentSubscriber.NO_NETWORK_CODE) {
            DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.login_failure_title),
                    ResourceUtils.hcString(R.string.login_failure_tips), ResourceUtils.hcString(R.string.ok), "", null);
        } else {//失败toast
            ToastUtil.showToast(mContext, msg);
        }
        // Hidden on every branch, so the user can retry after any error.
        mProgressLoading.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshFailure(String msg) {
        // The generic network-error dialog is shown, and the busy flag is cleared so login can be
        // tried again.
        DialogLoginConfirm.showNetworkError(mContext);
        mProgressLoading.setVisibility(View.GONE);
    }
}
