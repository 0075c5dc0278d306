/*
 * Runs the email sign-up screen: the user enters an address and asks PasswordPresenter to send a
 * verification email, then asks it to check that the address was verified. On success the screen
 * moves to SetPasswordActivity with the email and a code from the response. The presenter reports
 * results through the SignUpAccountView callbacks on this class. The labels of the two action
 * buttons serve as the screen's state, because the click handler and the text watcher compare them
 * with string resources to decide what to do. A 60-second Rx countdown locks the resend button
 * after each successful send.
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.SignUpAccountView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.EmailCheckModel;
import com.rennevan.supertreasure.presenter.PasswordPresenter;
import com.rennevan.supertreasure.ui.dialog.DialogLoginConfirm;
import com.rennevan.supertreasure.ui.fragment.FeedbackFragment;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.StringUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SignUpAccountActivity extends BaseParentActivity implements SignUpAccountView {


    @BindView(R.id.sign_up_edit_email)
    EditText signUpEditEmail;
    @BindView(R.id.sign_up_tv_invalid_email_tips)
    TextView signUpTvInvalidEmailTips;
    @BindView(R.id.sign_up_btn_countdown)
    TextView signUpBtnCountdown;
    @BindView(R.id.sign_up_btn_verified)
    TextView signUpBtnVerified;
    @BindView(R.id.sign_up_btn_did_not_get_email)
    TextView signUpBtnDidNotGetEmail;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;

    /**
     * Created in onCreate after binding, with the loading overlay and the sign-up type; every send
     * and check request goes through it.
     */
    private PasswordPresenter mPresenter;

    /**
     * Ticker for the resend countdown, set on each successful send; it is disposed when it reaches
     * zero or in onDestroy, so ticks stop touching views once the screen is gone.
     */
    private Disposable mCountdownDisposable;
    /**
     * Address of the latest send or check request; onCheckVerifyEmailSuccess forwards it, so it
     * must be set before checkVerifyEmail runs.
     */
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_create_account);
        ButterKnife.bind(this);

        signUpTvInvalidEmailTips.setText(ResourceUtils.hcString(R.string.sign_up_invalid_email_tips));

        signUpTvInvalidEmailTips.setVisibility(View.GONE);
        signUpBtnCountdown.setVisibility(View.GONE);

        signUpBtnDidNotGetEmail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPresenter = new PasswordPresenter(this, includeProgressLoading, PasswordPresenter.TYPE_SIGN_UP);
        // initView sets the labels that the click and text-change checks compare against, so it
        // must run before the listener below can fire.
        initView();

        signUpEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The countdown button's background is toggled only while it shows its initial
                // label: the normal background when the field has text, gray when it is empty.
                // During or after a countdown the label differs, so typing leaves it alone.
                if (signUpBtnCountdown.getText().toString().equals(ResourceUtils.hcString(R.string.sign_up_verified_your))) {
                    if (!StringUtils.isEmpty(s.toString())) {
                        signUpBtnCountdown.setBackgroundResource(R.drawable.shape_login_btn_bg);
                    } else {
                        signUpBtnCountdown.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                    }

                }
                // The same rule applies to the verify button, and only while it shows its initial
                // label; after a successful send its label changes and this stops updating it.
                if(signUpBtnVerified.getText().toString().equals(ResourceUtils.hcString(R.string.sign_up_verified))) {
                    if (!StringUtils.isEmpty(s.toString())) {
                        signUpBtnVerified.setBackgroundResource(R.drawable.shape_login_btn_bg);
                    } else {
                        signUpBtnVerified.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    private void initView() {
        tvTitle.setText(ResourceUtils.hcString(R.string.sign_up_title));
        tvTips.setText(ResourceUtils.hcString(R.string.sign_up_tips));
        tvTips2.setText(ResourceUtils.hcString(R.string.sign_up_tips2));
        signUpTvInvalidEmailTips.setText(ResourceUtils.hcString(R.string.sign_up_invalid_email_tips));
        signUpBtnCountdown.setText(ResourceUtils.hcString(R.string.sign_up_verified_your));
        signUpBtnVerified.setText(ResourceUtils.hcString(R.string.sign_up_verified));
        signUpBtnDidNotGetEmail.setText(ResourceUtils.hcString(R.string.sign_up_did_not_get_email));
        signUpEditEmail.setHint(ResourceUtils.hcString(R.string.login_email_hint));
    }

    @OnClick({R.id.btn_back, R.id.sign_up_btn_countdown, R.id.sign_up_btn_did_not_get_email, R.id.sign_up_btn_verified})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.sign_up_btn_countdown:
                // A send is accepted only while the button shows the initial or the re-send label,
                // so a click during the countdown does nothing and cannot start a second ticker.
                // An address that fails StringUtils.isEmail is ignored here without showing the
                // tip.
                if (signUpBtnCountdown.getText().toString().equals(ResourceUtils.hcString(R.string.sign_up_verified_your))||signUpBtnCountdown.getText().toString().equals(ResourceUtils.hcString(R.string.sign_up_re_verified_your))) {
                    String email = signUpEditEmail.getText().toString();
                    if (StringUtils.isEmail(email)){
                        mEmail = email;
                        mPresenter.sendVerifyEmail(mContext, email);
                    }
                }
                break;
            case R.id.sign_up_btn_verified:
                String email = signUpEditEmail.getText().toString();
                // An invalid address shows the tip and returns before any request; once shown, the
                // tip stays visible, since nothing here hides it again.
                if (!StringUtils.isEmail(email)) {
                    signUpTvInvalidEmailTips.setVisibility(View.VISIBLE);
                    return;
                }
                // With the initial label, a press both sends the email and immediately runs the
                // check; after a successful send the label changes and a press only runs the
                // check.
                if(signUpBtnVerified.getText().toString().equals(ResourceUtils.hcString(R.string.sign_up_verified))){
                    mEmail = email;
                    mPresenter.sendVerifyEmail(mContext, email);
                }else{
                    mEmail = email;
                }
                mPresenter.checkVerifyEmail(mEmail);
                break;
            case R.id.sign_up_btn_did_not_get_email:

                // Only the feedback choice acts, opening FeedBackActivity with the dialog flag set
                // to false; the retry choice just closes the dialog.
                DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.sign_up_did_not_get_email),
                        ResourceUtils.hcString(R.string.sign_up_did_not_get_email_tips),
                        ResourceUtils.hcString(R.string.dialog_feedback),
                        ResourceUtils.hcString(R.string.dialog_try_again), new DialogLoginConfirm.OnClickListener() {
                            @Override
                            public void onClickYes() {
                                Intent intent = new Intent(mContext, FeedBackActivity.class);
                                intent.putExtra(FeedbackFragment.ACTION_IS_SHOW_DIALOG, false);
                                startActivity(intent);
                            }

                            @Override
                            public void onClickNo() {
                            }
                        });
                break;
            default:
                break;
        }

    }

    /**
     * Leaving needs confirmation; finish runs only on the yes choice, so choosing no keeps the
     * entered address and any running countdown.
     */
    private void back() {
        DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.sign_up_back_title),
                ResourceUtils.hcString(R.string.sign_up_back_tips), ResourceUtils.hcString(R.string.sign_up_back_yes),
                ResourceUtils.hcString(R.string.sign_up_back_no), new DialogLoginConfirm.OnClickListener() {
                    @Override
                    public void onClickYes() {
                        finish();
                    }

                    @Override
                    public void onClickNo() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onRequestVerifyEmailSuccess() {

        //变为倒计时//不可以在点击了!!!!
        signUpBtnCountdown.setVisibility(View.VISIBLE);
        // The gray background and the countdown label mark the button as locked; onViewClicked
        // ignores it until the label becomes the re-send text.
        signUpBtnCountdown.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        signUpBtnVerified.setText(ResourceUtils.hcString(R.string.sign_up_have_verified));
        // interval emits 0, 1, 2... one second apart, starting after the first second. The label
        // shows 60 at one second and 1 at sixty seconds. At sixty-one seconds aLong is 60, so
        // TIMES minus aLong is 0 and the else branch runs.
        int TIMES = 60;
        mCountdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if ((TIMES - aLong) > 0) {
                        signUpBtnCountdown.setText(String.format(ResourceUtils.hcString(R.string.sign_up_countdown), (TIMES - aLong)));
                    } else {
                        // Disposing stops further ticks, and the re-send label lets onViewClicked
                        // accept the button again.
                        if (mCountdownDisposable != null) {
                            mCountdownDisposable.dispose();
                        }
                        signUpBtnCountdown.setBackgroundResource(R.drawable.shape_login_btn_bg);
                        signUpBtnCountdown.setText(ResourceUtils.hcString(R.string.sign_up_re_verified_your));
                    }
                });



        DialogLoginConfirm.showDialog(mContext,  ResourceUtils.hcString(R.string.check_email_dialog_title),
                ResourceUtils.hcString(R.string.check_email_dialog_content), "Ok", null, new DialogLoginConfirm.OnClickListener() {

                    @Override
                    public void onClickYes() {
                    }

                    @Override
                    public void onClickNo() {
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
        }
    }

    @Override
    public void onRequestVerifyEmailFailure(int code, String msg) {
        // For a registered-address code, the dialog's yes choice opens login and closes this
        // screen. Any other failure shows the server message as a toast.
        if (code == PasswordPresenter.RESPONSE_CODE_REGISTERED_EMAIL) {
            //提示该邮箱已注册的异常弹窗
            DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.tips), ResourceUtils.hcString(R.string.account_already_registered_tips),
                    ResourceUtils.hcString(R.string.account_already_registered_btn), "",
                    new DialogLoginConfirm.OnClickListener() {

                        @Override
                        public void onClickYes() {
                            //前往登录页
                            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN, null);
                            finish();
                        }

                        @Override
                        public void onClickNo() {
                        }
                    });
        } else {
            ToastUtil.showToastByIOS(mContext, msg);
        }
    }

    @Override
    public void onCheckVerifyEmailSuccess(BaseModel bean) {
        // The presenter must pass an EmailCheckModel here, otherwise this cast throws
        // ClassCastException.
        EmailCheckModel model = (EmailCheckModel) bean;
        Intent intent = new Intent(this, SetPasswordActivity.class);
        // mEmail is passed on rather than the current field text, so edits made after the request
        // do not change the address.
        intent.putExtra("ACTION_EMAIL", mEmail);
        intent.putExtra("ACTION_CODE", model.getData().getCode());
        intent.putExtra("ACTION_TYPE", "email");
        startActivity(intent);
        finish();
    }

    @Override
    public void onCheckVerifyEmailFailure(int code, String msg) {
        // A failed check leaves the labels and the countdown as they are, so the user can press
        // verify again or open feedback.
        DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.verify_failed_dialog_title),
                ResourceUtils.hcString(R.string.verify_failed_dialog_content),
                ResourceUtils.hcString(R.string.dialog_feedback),
                ResourceUtils.hcString(R.string.dialog_try_again), new DialogLoginConfirm.OnClickListener() {
                    @Override
                    public void onClickYes() {
                        Intent intent = new Intent(mContext, FeedBackActivity.class);
                        intent.putExtra(FeedbackFragment.ACTION_IS_SHOW_DIALOG, false);
                        startActivity(intent);
                    }

                    @Override
                    public void onClickNo() {
                    }
                });
    }

}
