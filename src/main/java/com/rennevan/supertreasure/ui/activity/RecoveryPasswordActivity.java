/*
 * Drives the forgot-password screen. The user types an email, send validates it and asks
 * PasswordPresenter to mail a reset, and next asks the presenter to check that reset before moving
 * on. The presenter reports back through the SignUpAccountView callbacks. These start a 60-second
 * resend countdown on success, offer sign-up when the address is unknown, or open
 * SetPasswordActivity with the returned code. mEmail and mCountdownDisposable carry state between
 * the clicks and the callbacks, and the countdown is disposed in onDestroy.
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.StringUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 找回密码
 * Sends the reset mail to the typed address (PasswordPresenter type 2). The mail's link opens
 * SetPasswordActivity through MainActivity; "next" here checks the pending reset and opens it too.
 * 904/911 mean no account has that email.
 */
public class RecoveryPasswordActivity extends BaseParentActivity implements SignUpAccountView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.tv_invalid_email_tips)
    TextView tvInvalidEmailTips;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    private PasswordPresenter mPresenter;
    /**
     * Null until the first mail is sent. Once a countdown ends it is disposed rather than nulled,
     * and that is what lets send work again.
     */
    private Disposable mCountdownDisposable;
    /**
     * The address the last mail went to; "next" checks this one.
     */
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_recovery_password);
        // Binding must come before the presenter and the label lines, which all touch bound views,
        // including the progress overlay handed to the presenter.
        ButterKnife.bind(this);
        mPresenter = new PasswordPresenter(this, includeProgressLoading, PasswordPresenter.TYPE_Retrieve_Password);
        tvTitle.setText(ResourceUtils.hcString(R.string.recovery_title));
        tvTips.setText(ResourceUtils.hcString(R.string.recovery_tips));
        edtEmail.setHint(ResourceUtils.hcString(R.string.login_email_hint));
        tvInvalidEmailTips.setText(ResourceUtils.hcString(R.string.sign_up_invalid_email_tips));
        btnSend.setText(ResourceUtils.hcString(R.string.recovery_send));
        btnNext.setText(ResourceUtils.hcString(R.string.recovery_next));
    }

    @OnClick({R.id.btn_back, R.id.btn_send, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                // Taps during the countdown do nothing.
                if (mCountdownDisposable != null && !mCountdownDisposable.isDisposed()) {
                    return;
                }
                String email = edtEmail.getText().toString().trim();
                // A bad address shows the inline tip and sends nothing, while a good one hides the
                // tip again.
                if (!StringUtils.isEmail(email)) {
                    tvInvalidEmailTips.setVisibility(View.VISIBLE);
                    return;
                }
                tvInvalidEmailTips.setVisibility(View.GONE);
                // Stored only after the address passes the check, so next checks the address that
                // was actually sent.
                mEmail = email;
                mPresenter.sendVerifyEmail(mContext, email);
                break;
            case R.id.btn_next:
                mPresenter.checkVerifyEmail(mEmail);
                break;
        }
    }

    @Override
    public void onRequestVerifyEmailSuccess() {
        // The next step shows once a mail has gone out.
        btnNext.setVisibility(View.VISIBLE);
        int TIMES = 60;
        // interval ticks arrive on a background scheduler and are moved to the main thread because
        // each tick edits btnSend.
        mCountdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks run 0, 1, 2 … one second apart, starting after the first second. So 60
                    // − tick shows 60 at 1 s and 1 at 60 s, and tick 60 takes the else branch.
                    if ((TIMES - aLong) > 0) {
                        btnSend.setText(String.format(ResourceUtils.hcString(R.string.sign_up_countdown), (TIMES - aLong)));
                    } else {
                        // The field is already assigned when tick 60 arrives, since the first tick
                        // comes a second after subscribing. Disposing here ends the countdown and
                        // re-enables send.
                        mCountdownDisposable.dispose();
                        btnSend.setText(ResourceUtils.hcString(R.string.recovery_send));
                    }
                });
        // Shown alongside the countdown. It takes no listener, so closing it does nothing further.
        DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.check_email_dialog_title),
                ResourceUtils.hcString(R.string.check_email_dialog_content), ResourceUtils.hcString(R.string.ok), "", null);
    }

    @Override
    public void onRequestVerifyEmailFailure(int code, String msg) {
        // Either code means the address has no account. Any other failure just shows the server
        // message as a toast.
        if (code == PasswordPresenter.RESPONSE_CODE_No_EXIST_EMAIL || code == PasswordPresenter.RESPONSE_CODE_NO_REGISTERED_EMAIL) {
            //该邮箱未注册,可前往注册
            DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.no_such_account_title),
                    ResourceUtils.hcString(R.string.no_such_account_tips), ResourceUtils.hcString(R.string.btn_sign_up), ResourceUtils.hcString(R.string.btn_try_again),
                    new DialogLoginConfirm.OnClickListener() {
                        @Override
                        public void onClickYes() {
                            // Sign-up is opened and this screen is closed, so going back from
                            // sign-up does not return here.
                            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SIGN_UP, null);
                            finish();
                        }

                        // Try again does nothing here, and the typed email stays for editing.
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
        // The presenter is expected to pass an EmailCheckModel; any other BaseModel would throw
        // ClassCastException.
        EmailCheckModel model = (EmailCheckModel) bean;
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra(SetPasswordActivity.ACTION_EMAIL, mEmail);
        intent.putExtra(SetPasswordActivity.ACTION_CODE, model.getData().getCode());
        intent.putExtra(SetPasswordActivity.ACTION_TYPE, SetPasswordActivity.TYPE_RECOVERY_PWD);
        startActivity(intent);
        // Finished so that going back from SetPasswordActivity skips this screen.
        finish();
    }

    @Override
    public void onCheckVerifyEmailFailure(int code, String msg) {
        // The code and message are not shown, and every check failure gets the same fixed dialog.
        DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.verify_failed_dialog_title),
                ResourceUtils.hcString(R.string.verify_failed_dialog_content), ResourceUtils.hcString(R.string.ok), "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer write to btnSend after the activity is gone. The field
        // is null when no mail was ever sent.
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
        }
    }
}
