/*
 * Completes phone login. The phone string and remaining resend seconds arrive as intent extras, a
 * once-per-second countdown runs on the resend button, and the typed code is sent with the phone
 * to the login API. On success the user info is stored, BaseApplication.isLogin is set, the model
 * is posted on the UPDATE_USER_INFO bus and the screen closes. The resend button's label carries
 * its state: it accepts taps only while it shows the send text, which countdownTime restores at
 * zero. mCountdownDisposable is used by the countdown, by its own end and by onDestroy.
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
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
import com.rennevan.supertreasure.model.LoginSendAutoCodeModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.ui.dialog.DialogLoginConfirm;
import com.rennevan.supertreasure.ui.fragment.FeedbackFragment;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.StringUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PhoneLoginVerifyActivity extends BaseParentActivity {

    /**
     * Intent extra keys read in onCreate; ACTION_TIME_LEFT defaults to 60 seconds when absent.
     */
    public static final String ACTION_PHONE = "ACTION_PHONE";
    public static final String ACTION_CODE = "ACTION_CODE";
    public static final String ACTION_TIME_LEFT = "ACTION_TIME_LEFT";
    @BindView(R.id.login_phone_code_btn_login)
    TextView mBtnLogin;
    @BindView(R.id.login_phone_code_btn_resend)
    TextView mBtnResend;
    @BindView(R.id.login_phone_code_tv_policy)
    TextView mTvPolicy;
    @BindView(R.id.login_phone_code_edt_code)
    EditText mEdtCode;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    /**
     * The full number, used for both login and resend.
     */
    private String mPhone;
    private String mCode;
    /**
     * Start value of the countdown, replaced by each successful resend.
     */
    private int mTimeLeft;

    /**
     * Handle of the current countdown; it is disposed when the count reaches zero and in
     * onDestroy.
     */
    private Disposable mCountdownDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_login_phone_verify);
        ButterKnife.bind(this);
        mPhone = getIntent().getStringExtra(ACTION_PHONE);
        mCode = getIntent().getStringExtra(ACTION_CODE);
        mTimeLeft = getIntent().getIntExtra(ACTION_TIME_LEFT, 60);
        // Prefills the code box from the ACTION_CODE extra, if one was passed.
        mEdtCode.setText(mCode);
        // Shows the start count at once, because the interval's first tick comes only after one
        // second.
        mBtnResend.setText(String.format(ResourceUtils.hcString(R.string.phone_login_code_resend), mTimeLeft));
        countdownTime();
        initView();
    }

    private void initView() {
        String privacyTitle = ResourceUtils.hcString(R.string.protocol_privacy_title);
        String serviceTitle = ResourceUtils.hcString(R.string.protocol_service_title);
        // The formatted tips must contain both titles, since their positions bound the spans;
        // indexOf returns the first match, or -1 when a title is missing, and setSpan rejects that
        // with an exception.
        String tips = String.format(ResourceUtils.hcString(R.string.set_pass_tips), privacyTitle, serviceTitle);
        SpannableString spanString = new SpannableString(tips);
        spanString.setSpan(new TextClick() {

            @Override
            public void onClick(@NonNull View view) {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_PRIVACY, null);
            }
        }, tips.indexOf(privacyTitle), tips.indexOf(privacyTitle) + privacyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new TextClick() {

            @Override
            public void onClick(@NonNull View view) {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_SERVICE, null);
            }
        }, tips.indexOf(serviceTitle), tips.indexOf(serviceTitle) + serviceTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPolicy.setText(spanString);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the text only draws
        // them.
        mTvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void countdownTime() {
        mBtnResend.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        // The interval emits 0, 1, 2 and so on, one per second, on a background scheduler;
        // observeOn moves each tick to the main thread so the button may be updated.
        mCountdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // With mTimeLeft 60, ticks 0 to 59 show 60 down to 1, and tick 60, about 61
                    // seconds in, ends the countdown.
                    if (mTimeLeft - tick  > 0) {
                        mBtnResend.setText(String.format(ResourceUtils.hcString(R.string.phone_login_code_resend), mTimeLeft - tick));
                    } else {
                        // The field is set once subscribe returns, a second before the first tick,
                        // so here it refers to this subscription.
                        if (mCountdownDisposable != null) {
                            mCountdownDisposable.dispose();
                        }
                        // Restoring the send text reopens the resend branch, which compares the
                        // label to that string.
                        mBtnResend.setBackgroundResource(R.drawable.shape_login_btn_bg);
                        mBtnResend.setText(ResourceUtils.hcString(R.string.phone_login_code_send));
                    }
                });
    }

    @OnClick({R.id.btn_back, R.id.login_phone_code_tv_no_receive, R.id.login_phone_code_btn_login, R.id.login_phone_code_btn_resend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.login_phone_code_tv_no_receive:
                // Offers feedback or retry; only the feedback choice acts, opening
                // FeedBackActivity with its dialog flag turned off.
                DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.phone_login_code_no_receive_title),
                        ResourceUtils.hcString(R.string.phone_login_code_no_receive_tips),
                        ResourceUtils.hcString(R.string.dialog_feedback),
                        ResourceUtils.hcString(R.string.dialog_try_again),
                        new DialogLoginConfirm.OnClickListener() {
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
            case R.id.login_phone_code_btn_login:
                // The overlay's visibility is the in-flight flag shared by login and resend.
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                String code = mEdtCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.phone_login_empty_code));
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                // The request runs on the IO scheduler and its callbacks run on the main thread,
                // where the views are changed.
                BaseRetrofit.getApiRetrofit().phoneLogin(mPhone, code).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                            @Override
                            public void onHttpException(int code, String msg) {
                                ToastUtil.showToastByIOS(mContext, msg);
                                includeProgressLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onGetDataFailure(String msg) {
                                ToastUtil.showToastByIOS(mContext, msg);
                                includeProgressLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onGetDataSucceed(BaseModel object) {
                                // Stores the user, marks the app as logged in and posts the model
                                // on UPDATE_USER_INFO before finishing.
                                includeProgressLoading.setVisibility(View.GONE);
                                UserInfoModel model = (UserInfoModel) object;
                                UserInfoModel.setUserInfo(model);
                                BaseApplication.isLogin = true;
                                LiveEventBus.get("UPDATE_USER_INFO").post(model);
                                finish();
                            }
                        }));
                break;
            case R.id.login_phone_code_btn_resend:
                // Ignored while a request is pending, or while the label shows a countdown instead
                // of the send text.
                if (includeProgressLoading.getVisibility() == View.VISIBLE ||
                        !mBtnResend.getText().toString().equals(ResourceUtils.hcString(R.string.phone_login_code_send))) {
                    return;
                }
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.phone_login_empty_code));
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                LoginSendAutoCodeModel.sendAutoCode(mPhone, new BaseHttpCallBack() {
                    @Override
                    public void onHttpException(int code, String msg) {
                        ToastUtil.showToastByIOS(mContext, msg);
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetDataFailure(String msg) {
                        ToastUtil.showToastByIOS(mContext, msg);
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetDataSucceed(BaseModel object) {
                        includeProgressLoading.setVisibility(View.GONE);
                        LoginSendAutoCodeModel model = (LoginSendAutoCodeModel) object;
                        // The server's new remaining time restarts the countdown; the earlier
                        // countdown already disposed itself at zero, as the label check above
                        // ensures.
                        mTimeLeft = model.getData().getTimeLeft();
                        // Shows the starting count at once, as onCreate does, so a tap before the
                        // first tick finds no send text and starts no second countdown.
                        mBtnResend.setText(String.format(ResourceUtils.hcString(R.string.phone_login_code_resend), mTimeLeft));
                        countdownTime();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so no tick reaches the views after destruction, then drops the
        // reference.
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
            mCountdownDisposable = null;
        }
    }

    /**
     * Base for the two policy links; each use supplies only onClick.
     */
    private abstract class TextClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Replaces the link colour set by the super call with the given hex colour.
            ds.setColor(Color.parseColor("#FA4169"));
            // Adds the underline flag to the paint's flags, keeping anti-aliasing and the rest.
            ds.setFlags(ds.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
