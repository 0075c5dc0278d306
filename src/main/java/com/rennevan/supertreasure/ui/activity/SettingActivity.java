/*
 * Runs the settings screen. It fills the four labels, shows the log-out row according to
 * BaseApplication.isLogin, and routes taps to the language dialog, the about page or a server
 * log-out. initView runs at start and again each time a language switch is posted on the bus. A
 * successful log-out clears the stored user and the login flag before the event goes out and the
 * screen closes. On failure nothing local changes.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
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
import com.rennevan.supertreasure.ui.dialog.SwitchLanguageDialog;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 功    能 设置
 * Language switch, about us, and log out (shown only while logged in).
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        // Visibility is set once here and is not updated if the login state changes while the
        // screen is open.
        tvLogout.setVisibility(BaseApplication.isLogin ? View.VISIBLE : View.GONE);
        // The labels are read again in the new language after a switch.
        LiveEventBus.get("TYPE_SWITCH_LAGUAGE", String.class).observe(this, s -> initView());
    }

    /**
     * Only sets texts, so running it again just refreshes them and leaves the log-out row's
     * visibility alone.
     */
    private void initView() {
        tvTitle.setText(ResourceUtils.hcString(R.string.setting_title));
        tvLanguage.setText(ResourceUtils.hcString(R.string.setting_language));
        tvAboutUs.setText(ResourceUtils.hcString(R.string.setting_about_us));
        tvLogout.setText(ResourceUtils.hcString(R.string.setting_logout));
    }

    @OnClick({R.id.iv_back, R.id.tv_language, R.id.tv_about_us, R.id.tv_logout})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_language://切换语言
                // A new dialog is built on each tap.
                new SwitchLanguageDialog(mContext).show();
                break;
            case R.id.tv_about_us://关于我们
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_ABOUT_US, null);
                break;
            case R.id.tv_logout://退出登录
                logout();
                break;
        }
    }

    /**
     * Ends the session on the server, then forgets the stored user here and tells the tabs with
     * "LOGIN_OUT".
     */
    private void logout() {
        // The request runs on the io scheduler and its callbacks come back on the main thread,
        // where views and finish() may be used.
        BaseRetrofit.getApiRetrofit().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        // Local state is cleared before LOGIN_OUT is posted, so listeners see the
                        // user already logged out.
                        UserInfoModel.setUserInfo(null);
                        BaseApplication.isLogin = false;
                        LiveEventBus.get("LOGIN_OUT").post(baseModel);
                        // Closed after the event, so the screen never stays up showing a log-out
                        // row for a user who is gone.
                        finish();
                    }

                    @Override
                    public void onGetDataFailure(String errorMsg) {
                        // On failure the user stays logged in and the screen stays open, and only
                        // the message is shown.
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }

                    @Override
                    public void onHttpException(int errorCode, String errorMsg) {
                        // HTTP errors get the same toast, and errorCode is not used.
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }
                }));
    }
}
