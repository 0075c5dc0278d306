/*
 * Runs the earn-coins screen: a daily sign-in strip, a button that plays a rewarded video ad, and
 * invite-code sharing. EarnCoinsPresenter fetches the screen data and reports back through the
 * EarnCoinsView callbacks, and updateData caches the result in model for the click handlers and
 * sign-in callbacks to read. The video button first fetches ad settings into mVideoAdModel, then
 * tries Google, Facebook and Unity ads in the server-given order. A finished ad calls
 * receiveVideoReward, which credits coins through the API and starts no new countdown itself.
 * LiveEventBus events for language, login, logout and user-info changes reload the data.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.content.Context;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseFragment;
import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.EarnCoinsView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.EarnCoinsInfoModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.model.VideoAdModel;
import com.rennevan.supertreasure.presenter.EarnCoinsPresenter;
import com.rennevan.supertreasure.ui.dialog.TipsDialog;
import com.rennevan.supertreasure.ui.views.SignInView;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.StringUtils;
import com.rennevan.supertreasure.utils.ToastUtil;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class EarnCoinsFragment extends BaseFragment implements EarnCoinsView {
    @BindView(R.id.earn_coins_layout_success)
    NestedScrollView layoutSuccess;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    @BindView(R.id.earn_coins_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.earn_tv_invite_coins)
    TextView earnTvInviteCoins;
    @BindView(R.id.earn_tv_invite_friends)
    TextView earnTvInviteFriends;
    @BindView(R.id.earn_coins_tv_invite_rule)
    TextView earnCoinsTvInviteRule;
    @BindView(R.id.earn_coins_btn_invite_rule)
    LinearLayout earnCoinsBtnInviteRule;

    @BindView(R.id.sign_in_tv_title)
    TextView signInTvTitle;
    @BindView(R.id.sign_in_tv_tips)
    TextView signInTvTips;
    @BindView(R.id.sign_in_view)
    SignInView mSignIn;
    @BindView(R.id.sign_in_btn)
    TextView signInBtn;

    @BindView(R.id.earn_coins_tv_title)
    TextView earnCoinsTvTitle;
    @BindView(R.id.earn_coins_tv_tips)
    TextView earnCoinsTvTips;
    @BindView(R.id.earn_coins_tv_ad_title)
    TextView earnCoinsTvAdTitle;
    @BindView(R.id.earn_coins_tv_ad_tips)
    TextView earnCoinsTvAdTips;
    @BindView(R.id.earn_coins_btn_ad_show)
    TextView earnCoinsBtnAdShow;
    @BindView(R.id.earn_coins_invite_tv_title)
    TextView earnCoinsInviteTvTitle;
    @BindView(R.id.earn_coins_invite_tv_tips)
    TextView earnCoinsInviteTvTips;
    @BindView(R.id.earn_coins_invite_my_title)
    TextView earnCoinsInviteMyTitle;
    @BindView(R.id.earn_coins_invite_my_code)
    TextView earnCoinsInviteMyCode;
    @BindView(R.id.earn_coins_invite_btn_copy)
    TextView earnCoinsInviteBtnCopy;
    @BindView(R.id.earn_coins_btn_to_invite)
    TextView mTvBtnToInvite;
    @BindView(R.id.ll_invite_record)
    LinearLayout llInviteRecord;
    @BindView(R.id.earn_tv_invite_friends_title)
    TextView earnTvInviteFriendsTitle;
    @BindView(R.id.earn_tv_invite_coins_title)
    TextView earnTvInviteCoinsTitle;

    /**
     * Created in initData before any presenter call; it drives the state and success layouts
     * passed to it.
     */
    private EarnCoinsPresenter mPresenter;
    /**
     * Latest screen data from updateData; null until the first load succeeds, so the sign-in
     * click, onHiddenChanged and onResume check it first.
     */
    private EarnCoinsInfoModel model;
    /**
     * Non-null only while the video-button countdown is running; cleared when the countdown ends
     * or the view is destroyed.
     */
    private Disposable countdownSubscriber;
    /**
     * Null until onGetVideoAdInfoSuccess or a reward response fills it; each reward response
     * replaces it, so the play order and break time always come from the latest server reply.
     */
    private VideoAdModel mVideoAdModel;
    private RewardedVideoAd mFacebookRewardedAd;
    private RewardedAd mGoogleRewardedAd;

    @Override
    protected int initLayout() {
        return R.layout.fragment_earn_coins;
    }

    @Override
    protected void initData() {
        // The presenter must exist before initView and the refresh listener, since both the first
        // load and every later reload go through it.
        mPresenter = new EarnCoinsPresenter(this, includeStateLayout, layoutSuccess);
        initView();
        mPresenter.getInfo(false);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When getInfo(true) returns true the spinner is closed at once; otherwise it stays
            // open until updateData, onHttpException or onRefreshFailure closes it.
            if (mPresenter.getInfo(true)) {
                mRefreshLayout.finishRefresh();
            }
        });

        // Ads start loading when the screen opens, so one is usually ready by the time the video
        // button is tapped.
        initAd();

        /**
         * 语言切换
         */
        LiveEventBus.get("TYPE_SWITCH_LAGUAGE", String.class).observe(this, switchLanguage -> {
            initView();
            mPresenter.getInfo(false);
        });

        // Logging out, logging in and user-info changes each change what the server returns for
        // this screen, so each one triggers a plain reload.
        LiveEventBus.get("LOGIN_OUT", BaseModel.class).observe(this, baseModel -> {
            mPresenter.getInfo(false);
        });

        LiveEventBus.get("login_success", String.class).observe(this, data -> {
            mPresenter.getInfo(false);
        });

        LiveEventBus.get("UPDATE_USER_INFO", UserInfoModel.class).observe(this, userInfoModel -> {
            mPresenter.getInfo(false);
        });
    }

    private void initAd() {
        initGoogleAd();
        initFacebookAd();
        initUnityAd();
    }

    /**
     * 初始化Unity广告
     */
    private void initUnityAd() {
        UnityAds.initialize(getActivity(), "YOUR_UNITY_GAME_ID", new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {

            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                // Only a completed view is rewarded; code 3 matches the Unity entry in the
                // server's play order, and skipped or failed views give nothing.
                if (state == UnityAds.FinishState.COMPLETED) {
                    // 看完广告
                    receiveVideoReward(3);
                } else if (state == UnityAds.FinishState.SKIPPED) {
                    // 跳过了广告
                } else if (state == UnityAds.FinishState.ERROR) {
                    // 出现错误
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        });
    }

    /**
     * 初始化 facebook 广告
     */
    private void initFacebookAd() {
        // Each call makes a fresh ad object and starts loading it; onRewardedVideoClosed calls
        // this again, so a new ad is loading once the old one has been shown.
        mFacebookRewardedAd = new RewardedVideoAd(getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
        mFacebookRewardedAd.loadAd();
    }

    /**
     * 初始化 google 广告
     */
    private void initGoogleAd() {
        // 加载 google 广告
        mGoogleRewardedAd = new RewardedAd(getContext(), "YOUR_ADMOB_REWARDED_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        mGoogleRewardedAd.loadAd(adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                super.onRewardedAdLoaded();
                Log.e("mytest", "Google ad onRewardedAdLoaded");
            }

            @Override
            public void onRewardedAdFailedToLoad(int i) {
                super.onRewardedAdFailedToLoad(i);
                Log.e("mytest", "Google ad onRewardedAdFailedToLoad i = " + i);
            }
        });
    }

    private void initView() {
        mRefreshLayout.setEnableNestedScroll(true);

        earnCoinsTvTitle.setText(ResourceUtils.hcString(R.string.earn_coin_title));
        earnCoinsTvTips.setText(ResourceUtils.hcString(R.string.earn_coin_tips));
        // Day 4 is only the starting value; updateData rewrites the title with the real day once
        // data arrives.
        signInTvTitle.setText(String.format(ResourceUtils.hcString(R.string.sign_in_title), 4));
        signInTvTips.setText(ResourceUtils.hcString(R.string.sign_in_tips));
        signInBtn.setText(ResourceUtils.hcString(R.string.sign_in_punch_out));
        earnCoinsTvAdTitle.setText(ResourceUtils.hcString(R.string.earn_coin_video_ad_title));
        earnCoinsTvAdTips.setText(ResourceUtils.hcString(R.string.earn_coin_video_ad_tips));
        earnCoinsInviteTvTitle.setText(ResourceUtils.hcString(R.string.earn_coin_invite_title));
        earnCoinsInviteTvTips.setText(ResourceUtils.hcString(R.string.earn_coin_invite_tips));
        earnCoinsInviteMyTitle.setText(ResourceUtils.hcString(R.string.earn_coin_invite_my));
        earnCoinsInviteBtnCopy.setText(ResourceUtils.hcString(R.string.earn_coin_invite_copy));
        mTvBtnToInvite.setText(ResourceUtils.hcString(R.string.earn_coin_invite));
        earnTvInviteCoinsTitle.setText(ResourceUtils.hcString(R.string.earn_coin_invite_coins));
        earnTvInviteFriendsTitle.setText(ResourceUtils.hcString(R.string.earn_coin_invite_friends));
        earnCoinsBtnAdShow.setText(ResourceUtils.hcString(R.string.earn_coin_video_btn_show));
        // The button width is set to the measured text width plus 15dp, so it fits each language's
        // label; the text must be set on the line above before measuring.
        earnCoinsBtnAdShow.getLayoutParams().width = (int) (earnCoinsBtnAdShow.getPaint().measureText(earnCoinsBtnAdShow.getText().toString()) + AutoSizeUtils.dp2px(getContext(),
                15));
        mSignIn.setCoinsStr(ResourceUtils.hcString(R.string.sign_in_prize));
        mSignIn.setDayStr(ResourceUtils.hcString(R.string.sign_in_day));
    }

    @OnClick({R.id.sign_in_btn, R.id.earn_coins_btn_ad_show, R.id.earn_coins_btn_invite_rule, R.id.earn_coins_invite_btn_copy, R.id.earn_coins_btn_to_invite, R.id.ll_invite_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_in_btn://签到
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "earn_coins_sign");
                // Users who are not logged in go to the login screen; logged-in users can sign in
                // only once data is loaded and today is not yet signed.
                if (UserInfoModel.getUserInfo() == null) {
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN, null);
                } else {
                    if (model != null && model.getData().getToday_signed() == 0) {
                        mPresenter.signIn();
                    }
                }
                break;
            case R.id.earn_coins_btn_ad_show: {//看视频赚金币
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "earn_coins_video");

                if (UserInfoModel.getUserInfo() == null) {
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN, null);
                    return;
                }
                // The first tap only asks the presenter for ad settings; the ad plays on a later
                // tap, after onGetVideoAdInfoSuccess has filled mVideoAdModel.
                if (mVideoAdModel == null) {
                    mPresenter.getVideoAdInfo();
                    return;
                }
                // 表示正在倒计时
                if (!earnCoinsBtnAdShow.getText().toString().equals(ResourceUtils.hcString(R.string.earn_coin_video_btn_show))) {
                    return;
                }

                boolean isShowSuccess = false;
                // Networks are tried in the server's order and the loop stops at the first one
                // that shows; codes not listed here leave isShowSuccess false and the loop moves
                // on.
                for (Integer adType : mVideoAdModel.getData().getPlay_order()) {

                    switch (adType) {
                        case 3: { // unity 广告
                            isShowSuccess = showUnityRewardAd();
                            break;
                        }
                        case 2: { // facebook 广告
                            isShowSuccess = showFacebookRewardAd();
                            break;
                        }
                        case 1: { // google 广告
                            isShowSuccess = showGoogleRewardAd();
                            break;
                        }
                    }

                    if (isShowSuccess) {
                        break;
                    }
                }

                if (isShowSuccess) {
                    earnCoinsBtnAdShow.setBackgroundResource(R.drawable.shape_sign_in_signed);
                    // interval emits 0 after the first second, so with a break_time of 30 the
                    // button shows 30s, then 29s, down to 1s; the tick with value 30 gives 0,
                    // which restores the label and stops the timer about 31 seconds after the ad
                    // starts.
                    countdownSubscriber = Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                int time = (int) (mVideoAdModel.getData().getBreak_time() - aLong);
                                earnCoinsBtnAdShow.setText(String.format("%ss", time));
                                if (time < 1) {
                                    earnCoinsBtnAdShow.setBackgroundResource(R.drawable.shape_pay);
                                    earnCoinsBtnAdShow.setText(ResourceUtils.hcString(R.string.earn_coin_video_btn_show));
                                    if (countdownSubscriber != null) {
                                        countdownSubscriber.dispose();
                                        countdownSubscriber = null;
                                    }
                                }
                            });
                } else {
                    // Reached when no network in the play order had an ad ready, or the list was
                    // empty.
                    TipsDialog.showTips(getActivity(), mVideoAdModel.getData().getNo_ads_tips());
                }
                break;
            }
            case R.id.earn_coins_btn_invite_rule: {//邀请规则
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_INVITE_RULES, null);
                break;
            }
            case R.id.earn_coins_invite_btn_copy: {//复制
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(earnCoinsInviteMyCode.getText().toString());
                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.copy_tips));
                break;
            }
            case R.id.earn_coins_btn_to_invite: {
                if (UserInfoModel.getUserInfo() == null) {
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN, null);
                } else {
                    AppsFlyerEventUtil.eventAppsFlyer(mContext, "SHARE");
                    // The share text puts the store link, built from this app's package name, and
                    // the user's invite code into the invite_url template.
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SHARE, "str", String.format(ResourceUtils.hcString(R.string.invite_url), String.format(ResourceUtils.hcString(R.string.share_app_url), getActivity().getPackageName()), model.getData().getInvitor_number()));
                }
                break;
            }
            case R.id.ll_invite_record: {//邀请记录
                // isLogin decides whether the record screen opens; this case has no break, which
                // changes nothing since it is the last one.
                if (UserInfoModel.isLogin(mContext))
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_INVITATION_RECORD, null);

            }
        }
    }

    /**
     * 显示 Unity 激励广告
     */
    private boolean showUnityRewardAd() {
        // Only the placement named rewardedVideo is checked before showing; false lets the caller
        // try the next network.
        if (UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(getActivity());
            return true;
        }
        return false;
    }

    /**
     * 显示facebook 激励广告
     */
    private boolean showFacebookRewardAd() {
        // The ad must be loaded and still valid; if not, false tells the caller to try the next
        // network.
        if (mFacebookRewardedAd != null && mFacebookRewardedAd.isAdLoaded() && !mFacebookRewardedAd.isAdInvalidated()) {

            mFacebookRewardedAd.show();

            // Code 2 matches the Facebook entry in the play order; closing the video starts
            // loading a new ad.
            mFacebookRewardedAd.setAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoCompleted() {
                    // 奖励
                    receiveVideoReward(2);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onRewardedVideoClosed() {
                    initFacebookAd();
                }
            });

            return true;
        }

        return false;
    }

    /**
     * 显示 google 激励广告
     */
    private boolean showGoogleRewardAd() {
        // Shows only a loaded ad; onUserEarnedReward credits with code 1 and closing starts
        // loading a new one.
        if (mGoogleRewardedAd != null && mGoogleRewardedAd.isLoaded()) {
            mGoogleRewardedAd.show(getActivity(), new RewardedAdCallback() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // 奖励
                    receiveVideoReward(1);
                }

                @Override
                public void onRewardedAdClosed() {
                    // 重新加载广告
                    initGoogleAd();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 领取视频广告奖励
     */
    private void receiveVideoReward(int type) {
        // type is the network code from the play order (1, 2 or 3) and is sent so the server can
        // credit that view.
        BaseRetrofit.getApiRetrofit().showAd(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel model) {
                        // The reply is also the new ad settings, and it carries the new balance
                        // and the coins earned.
                        mVideoAdModel = (VideoAdModel) model;
                        // The cached user balance is set to the server's total, then
                        // REFRESH_USER_COINS_UI tells other screens to redraw it.
                        UserInfoModel.getUserInfo().getData().setCoin(mVideoAdModel.getData().getBalance());
                        LiveEventBus.get("REFRESH_USER_COINS_UI").post("");

                        new TipsDialog(getContext(), String.format(ResourceUtils.hcString(R.string.get_coin_tips), mVideoAdModel.getData().getCoin()), "").show();

                    }

                    @Override
                    public void onGetDataFailure(String message) {
                        ToastUtil.showToastByIOS(mContext, message);
                    }

                    @Override
                    public void onHttpException(int stateCode, String message) {
                        ToastUtil.showToastByIOS(mContext, message);
                    }
                }));
    }

    @Override
    public void onSignInSuccess(BaseModel baseModel) {

        // Finds the index of the first day not yet signed, with no check on its prize; the local
        // model is updated in place rather than reloaded.
        int currentDay = -1;
        for (int i = 0; i < model.getData().getSign_detail().size(); i++) {
            EarnCoinsInfoModel.DataBean.SignDetailBean item = model.getData().getSign_detail().get(i);
            if (currentDay == -1 && item.getIs_signed() == 0) {
                currentDay = i;
            }
        }

        if (currentDay > -1) {
            // With is_signed values 1, 1, 0 and that day's prize_coin 10, index 2 is picked and
            // the cached coins go up by 10.
            int gaincoin = model.getData().getSign_detail().get(currentDay).getPrize_coin();
            UserInfoModel.getUserInfo().getData().setCoin(UserInfoModel.getCoins() + gaincoin);
            LiveEventBus.get("REFRESH_USER_COINS_UI").post("");
            // Marking the day and today as signed keeps later taps from calling signIn again until
            // the next reload.
            model.getData().getSign_detail().get(currentDay).setIs_signed(1);
            model.getData().setToday_signed(1);
            if (model.getData().getToday_signed() == 1)
                signInBtn.setBackgroundResource(R.drawable.shape_sign_in_signed);
            else
                signInBtn.setBackgroundResource(R.drawable.shape_pay);

            // Queued with post so the progress is drawn on a later pass of the UI thread.
            mSignIn.post(() -> {
                mSignIn.setProgress(model.getData().getSign_detail());
            });

            // A day with no coins gets the title-only dialog; one with coins also shows the
            // amount.
            if (gaincoin > 0) {
                TipsDialog.showTips(mContext, ResourceUtils.hcString(R.string.sign_in_success_title), String.format(ResourceUtils.hcString(R.string.sign_in_success_content), gaincoin));
            } else {
                TipsDialog.showTips(mContext, ResourceUtils.hcString(R.string.sign_in_success_title));
            }
        }
    }

    @Override
    public void onSignInFail(String message) {
        ToastUtil.showToastByIOS(mContext, message);
    }

    @Override
    public void onGetVideoAdInfoSuccess(VideoAdModel videoAdModel) {
        // Only the settings are stored; the user must tap again to play an ad.
        mVideoAdModel = videoAdModel;
    }

    @Override
    public void updateData(BaseModel baseModel) {
        // Closes the spinner whether this load came from a pull or a plain reload.
        mRefreshLayout.finishRefresh();

        model = (EarnCoinsInfoModel) baseModel;
        if (model.getData().getToday_signed() == 1)
            signInBtn.setBackgroundResource(R.drawable.shape_sign_in_signed);
        else
            signInBtn.setBackgroundResource(R.drawable.shape_pay);

        // The coin total is passed through doubleRemoveDecimal before display.
        earnTvInviteCoins.setText(StringUtils.doubleRemoveDecimal(model.getData().getCoin()));
        earnTvInviteFriends.setText(String.format("%s", model.getData().getInvitor_total()));
        earnCoinsInviteMyCode.setText(model.getData().getInvitor_number());
        mSignIn.setInfo(model.getData().getSign_detail());
        mSignIn.post(() -> {
            mSignIn.setProgress(model.getData().getSign_detail());
        });

        // Finds the first unsigned day that gives coins and turns it into a 1-based number:
        // is_signed 1, 0, 0 with prizes 5, 10, 15 picks index 1, so day 2.
        int currentDay = -1;
        for (int i = 0; i < model.getData().getSign_detail().size(); i++) {
            EarnCoinsInfoModel.DataBean.SignDetailBean item = model.getData().getSign_detail().get(i);
            if (currentDay == -1 && item.getIs_signed() == 0 && item.getPrize_coin() > 0) {
                currentDay = i + 1;
            }
        }

        // If no unsigned day gives coins, the title falls back to day 4.
        if (currentDay == -1)
            currentDay = 4;
        signInTvTitle.setText(String.format(ResourceUtils.hcString(R.string.sign_in_title), currentDay));
    }

    @Override
    public void onHttpException(int stateCode, String message) {
        ToastUtil.showToastByIOS(mContext, message);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String desc) {
        ToastUtil.showToastByIOS(mContext, desc);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Facebook ad is released and the countdown stopped, so neither one runs against the
        // view after it is gone.
        if (mFacebookRewardedAd != null) {
            mFacebookRewardedAd.destroy();
            mFacebookRewardedAd = null;
        }
        if (countdownSubscriber != null) {
            countdownSubscriber.dispose();
            countdownSubscriber = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the sign-in strip is redrawn from the cached model;
        // nothing is fetched.
        if (!hidden)
            if (mSignIn != null && model != null) {
                mSignIn.setInfo(model.getData().getSign_detail());
                mSignIn.setProgress(model.getData().getSign_detail());
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same redraw as onHiddenChanged, for when the fragment resumes.
        if (mSignIn != null && model != null) {
            mSignIn.setInfo(model.getData().getSign_detail());
            mSignIn.setProgress(model.getData().getSign_detail());
        }
    }

}
