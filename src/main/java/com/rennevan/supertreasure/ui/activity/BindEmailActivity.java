/*
 * Binds an email to the account in two steps. The get-code button checks the address format, calls
 * GetVCodeModel.getVCode and, on success, starts a 60-second countdown. Submit checks the address
 * and the code, then calls BindEmailModel.bindEmail. The include_progress_loading view doubles as
 * a busy flag: every callback hides it, and only back works while it shows. mCountdownDisposable
 * blocks repeat code requests while it runs and is disposed in onDestroy. Unlike BaseActivity
 * screens, this one sets its layout and binds its views itself in onCreate.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BindEmailModel;
import com.rennevan.supertreasure.model.GetVCodeModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.utils.StringUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 绑定邮箱
 * Asks for a code mailed to the typed address, then binds the address with that code. On success
 * the stored user gets the email and "bind_email_success" is posted with it.
 */
public class BindEmailActivity extends BaseParentActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    /**
     * Null until a code has been sent successfully. It stays undisposed only while the countdown
     * runs.
     */
    private Disposable mCountdownDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the transparent status bar applies from the first
        // layout.
        fullScreen(this, true);
        setContentView(R.layout.activity_bind_email);
        // Binding has to follow setContentView, since the views are looked up in the decor view.
        ButterKnife.bind(this);
        tvTitle.setText(ResourceUtils.hcString(R.string.personal_bind_email));
        edtEmail.setHint(ResourceUtils.hcString(R.string.login_email_hint));
        edtCode.setHint(ResourceUtils.hcString(R.string.bind_email_code_hint));
        btnGetCode.setText(ResourceUtils.hcString(R.string.bind_email_get_code));
        btnSubmit.setText(ResourceUtils.hcString(R.string.confirm));
    }

    @OnClick({R.id.btn_back, R.id.btn_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        // While a request runs, only back acts.
        if (view.getId() != R.id.btn_back && includeProgressLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        // Read once per click. The bind callback captures this trimmed value, so later edits to
        // the field do not change what is stored or posted.
        String email = edtEmail.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_get_code:
                // Taps during the countdown do nothing.
                if (mCountdownDisposable != null && !mCountdownDisposable.isDisposed()) {
                    return;
                }
                if (!StringUtils.isEmail(email)) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.sign_up_invalid_email_tips));
                    return;
                }
                // Shown before the request starts, so a second tap is ignored by the busy check
                // above.
                includeProgressLoading.setVisibility(View.VISIBLE);
                GetVCodeModel.getVCode(email, new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        includeProgressLoading.setVisibility(View.GONE);
                        ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.check_email_dialog_title));
                        // The countdown starts only after the server accepts the request. A
                        // failure leaves the button free for an immediate retry.
                        startCountdown();
                    }

                    @Override
                    public void onGetDataFailure(String errorMsg) {
                        includeProgressLoading.setVisibility(View.GONE);
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }

                    @Override
                    public void onHttpException(int errorCode, String errorMsg) {
                        includeProgressLoading.setVisibility(View.GONE);
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }
                });
                break;
            case R.id.btn_submit:
                String code = edtCode.getText().toString().trim();
                // Submit checks the address format again and accepts any non-empty code. It does
                // not require an earlier code request on this screen.
                if (!StringUtils.isEmail(email)) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.sign_up_invalid_email_tips));
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.bind_email_code_hint));
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                BindEmailModel.bindEmail(email, code, new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        includeProgressLoading.setVisibility(View.GONE);
                        // The stored user keeps the bound email, so the profile reads it later.
                        UserInfoModel userInfo = UserInfoModel.getUserInfo();
                        if (userInfo != null) {
                            userInfo.getData().setEmail(email);
                            UserInfoModel.setUserInfo(userInfo);
                        }
                        // The event carries the bound address, so observers can show it without
                        // reloading the user.
                        LiveEventBus.get("bind_email_success").post(email);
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
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }
                });
                break;
        }
    }

    /**
     * Counts 60 seconds down on the code button, then offers it again.
     */
    private void startCountdown() {
        int TIMES = 60;
        // interval emits 0, 1, 2, … one second apart, with the first tick after one second. Tick 0
        // shows 60 and tick 59 shows 1. Tick 60 gives 60 − 60 = 0, which ends the countdown and
        // restores the label about 61 seconds after start.
        mCountdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if ((TIMES - aLong) > 0) {
                        btnGetCode.setText(String.format(ResourceUtils.hcString(R.string.sign_up_countdown), (TIMES - aLong)));
                    } else {
                        // Disposing from inside the subscriber works here because the field was
                        // assigned long before tick 60 arrives. Afterwards the get-code guard lets
                        // taps through again.
                        mCountdownDisposable.dispose();
                        btnGetCode.setText(ResourceUtils.hcString(R.string.bind_email_get_code));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent. Disposing stops ticks from touching btnGetCode after
        // the screen is gone.
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
        }
    }
}
