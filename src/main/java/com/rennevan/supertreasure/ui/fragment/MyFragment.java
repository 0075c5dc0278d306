/*
 * Shows the account page: a logged-in header with avatar or initial, name, coins and two record
 * badges, or, when logged out, Facebook, Google, email and phone sign-in buttons, plus menu rows
 * that open other screens. A UserInfoPresenter built in onCreateView with this fragment as its
 * view loads user info, and the UserInfoView methods here draw the result, switch between the two
 * layouts and end the pull-to-refresh. Facebook and Google sign-in both end in login(), which
 * sends the provider token to UserInfoModel.login and, on success, passes the result to updateData
 * just as fetched data would be. LiveEventBus events from other screens log out, reload or relabel
 * this view. The stored UserInfoModel copy lets coins be redrawn on resume without a request.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.constants.BannerType;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.UserInfoView;
import com.rennevan.supertreasure.manager.BannerManager;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.model.VersionCheckModel;
import com.rennevan.supertreasure.presenter.UserInfoPresenter;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.dialog.InvitationCodeDialog;
import com.rennevan.supertreasure.ui.dialog.TipsDialog;
import com.rennevan.supertreasure.ui.views.BadgeView;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.GlideUtil;
import com.rennevan.supertreasure.utils.StringUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class MyFragment extends Fragment implements UserInfoView {


    @BindView(R.id.my_iv_avatar)
    ImageView myIvAvatar;
    @BindView(R.id.my_btn_setting)
    ImageView myBtnSetting;
    @BindView(R.id.my_tv_username)
    TextView myTvUsername;
    @BindView(R.id.my_tv_coins)
    TextView myTvCoins;
    @BindView(R.id.my_layout_already_login)
    LinearLayout myLayoutAlreadyLogin;
    @BindView(R.id.my_btn_get_coins)
    TextView myBtnGetCoins;
    @BindView(R.id.my_tv_number_for_coins)
    TextView myTvNumberForCoins;
    @BindView(R.id.my_layout_get_coins)
    LinearLayout myLayoutGetCoins;
    @BindView(R.id.my_layout_invite_code)
    LinearLayout myLayoutInviteCode;
    @BindView(R.id.my_layout_prize)
    LinearLayout myLayoutPrize;
    @BindView(R.id.my_layout_feedback)
    LinearLayout myLayoutFeedback;
    @BindView(R.id.my_layout_star_praise)
    LinearLayout myLayoutStarPraise;
    @BindView(R.id.my_layout_share)
    LinearLayout myLayoutShare;
    @BindView(R.id.my_layout_recommend)
    LinearLayout myLayoutRecommend;
    @BindView(R.id.my_layout_main)
    LinearLayout myLayoutMain;
    @BindView(R.id.my_layout_all_record)
    RelativeLayout myLayoutAllRecord;
    @BindView(R.id.my_icon_all)
    ImageView myIconAll;
    @BindView(R.id.my_tv_all_records)
    TextView myTvAllRecords;
    @BindView(R.id.my_layout_wait_lottery)
    RelativeLayout myLayoutWaitLottery;
    @BindView(R.id.my_icon_not_yet)
    ImageView myIconNotYet;
    @BindView(R.id.my_tv_wait_lottery)
    TextView myTvWaitLottery;
    @BindView(R.id.my_layout_awarded)
    RelativeLayout myLayoutAwarded;
    @BindView(R.id.my_icon_already)
    ImageView myIconAlready;
    @BindView(R.id.my_tv_awarded)
    TextView myTvAwarded;
    @BindView(R.id.my_refresh)
    SmartRefreshLayout myRefresh;
    private Unbinder unbinder;
    @BindView(R.id.include_empty_tv_hint)
    TextView includeEmptyTvHint;
    @BindView(R.id.include_empty_btn_retry)
    TextView includeEmptyBtnRetry;
    @BindView(R.id.include_empty_layout)
    LinearLayout includeEmptyLayout;
    @BindView(R.id.include_error_tv_hint)
    TextView includeErrorTvHint;
    @BindView(R.id.include_error_btn_retry)
    TextView includeErrorBtnRetry;
    @BindView(R.id.include_error_layout_error)
    LinearLayout includeErrorLayoutError;
    @BindView(R.id.include_error_layout)
    RelativeLayout includeErrorLayout;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.my_layout_not_login)
    LinearLayout myLayoutNotLogin;
    @BindView(R.id.my_tv_invite_code)
    TextView myTvInviteCode;
    @BindView(R.id.my_tv_my_prizes)
    TextView myTvMyPrizes;
    @BindView(R.id.my_tv_feedback)
    TextView myTvFeedback;
    @BindView(R.id.my_tv_star_praise)
    TextView myTvStarPraise;
    @BindView(R.id.my_tv_share)
    TextView myTvShare;
    @BindView(R.id.my_tv_recommend)
    TextView myTvRecommend;
    @BindView(R.id.my_tv_record_tips)
    TextView myTvRecordTips;
    @BindView(R.id.my_tv_login_tips)
    TextView myTvLoginTips;
    @BindView(R.id.my_btn_edit_profile)
    TextView myBtnEditProfile;
    /**
     * Container that BannerManager fills with the banner for BannerType.POSITION_MY.
     */
    @BindView(R.id.my_ad_layout)
    RelativeLayout mLayoutAd;
    @BindView(R.id.my_btn_setting2)
    ImageView myBtnSetting2;
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView nsvScrollView;
    @BindView(R.id.my_tv_icon)
    TextView mTvIcon;
    @BindView(R.id.tv_account_history)
    TextView tvAccountHistory;
    @BindView(R.id.my_layout_account_history)
    LinearLayout myLayoutAccountHistory;
    @BindView(R.id.my_btn_facebook)
    ImageView myBtnFacebook;
    @BindView(R.id.my_btn_google)
    ImageView myBtnGoogle;
    @BindView(R.id.my_btn_email)
    RelativeLayout myBtnEmail;
    /**
     * Phone login entry; its visibility is decided once per view from the version-check data in
     * onCreateView.
     */
    @BindView(R.id.my_btn_phone)
    RelativeLayout mLayoutLoginPhone;
    /**
     * Invitation code dialog, created anew on each tap of the invite code row by a logged-in user.
     */
    private InvitationCodeDialog mDialog;
    /**
     * Badges over the waiting and awarded record icons, created in initBadge and updated by
     * updateData, onNoLogin and the record clicks.
     */
    private BadgeView mBadgeViewNotYet;
    private BadgeView mBadgeViewAlready;
    private UserInfoPresenter presenter;
    /**
     * Holds the 500 ms timer started by onSignInSuccess when no view is bound.
     */
    private Disposable mDelayLoadViewSubscriber;
    private BannerManager mBannerManager;
    private boolean delayLoadView = true;
    /**
     * Receives Facebook login results once onActivityResult forwards them.
     */
    private CallbackManager mFaceBookCallbackManager;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code for the Google sign-in screen, matched again in onActivityResult.
     */
    private int GOOGLE_SIGN_IN = 999;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must come before initView and the presenter, both of which read the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The presenter is built after binding because it is handed bound views: the state overlay
        // and the scroll view.
        presenter = new UserInfoPresenter(this, includeStateLayout, nsvScrollView);
        // First load with the refresh flag false; the result is drawn by whichever UserInfoView
        // method below is invoked.
        presenter.getUserInfo(false);
        myRefresh.setOnRefreshListener(refreshLayout -> {
            // When getUserInfo(true) returns true the spinner is closed right here; otherwise it
            // stays until onSignInSuccess, updateData, onNoLogin, onHttpException or
            // onRefreshFailure calls finishRefresh.
            if (presenter.getUserInfo(true)) {
                myRefresh.finishRefresh();
            }
        });


        // Both sign-in setups run for every new view; initGoogleLogin returns early when a client
        // already exists, while initFacebookLogin makes a new callback manager each time.
        initFacebookLogin();
        initGoogleLogin();

        // These observers are bound to the view's lifecycle, so they end with the view that
        // onDestroyView unbinds, and a recreated view adds them once again.
        LiveEventBus.get("LOGIN_OUT", BaseModel.class).observe(getViewLifecycleOwner(), baseModel -> {
            // Another screen logged out, so this page switches to the logged-out state.
            onNoLogin();
        });

        LiveEventBus.get("UPDATE_USER_INFO", UserInfoModel.class).observe(getViewLifecycleOwner(), updateMsg -> {
            // The posted model is drawn and stored at once, then a refresh fetch follows to bring
            // the page up to date.
            updateData(updateMsg);
            presenter.getUserInfo(true);
        });
        LiveEventBus.get("TYPE_SWITCH_LAGUAGE", String.class).observe(getViewLifecycleOwner(), countryCode -> {
            // All labels are set from code in initView, so running it again relabels the page in
            // the new language without rebuilding the view.
            initView();
        });
        LiveEventBus.get("update_pay_msg", String.class).observe(getViewLifecycleOwner(), msg -> {
            // After a payment message the user info is fetched again with the refresh flag false.
            presenter.getUserInfo(false);
        });
        // The null checks cover an event that arrives before any user info was stored.
        LiveEventBus.get("REFRESH_USER_COINS_UI", String.class).observe(getViewLifecycleOwner(), msg -> {
            if (myTvCoins != null && UserInfoModel.getUserInfo() != null) {
                myTvCoins.setText(StringUtils.doubleRemoveDecimal(UserInfoModel.getUserInfo().getData().getCoin()));
            }
        });
        LiveEventBus.get("feedback_commit_success", String.class).observe(getViewLifecycleOwner(), msg -> {
            // Confirms sent feedback with a tips dialog on the hosting activity.
            TipsDialog.showTips(getActivity(), ResourceUtils.hcString(R.string.success_1));
        });
        // Badges must exist before updateData or onNoLogin set their counts.
        initBadge();
        // The banner manager is destroyed in onDestroyView, so each view gets its own.
        mBannerManager = new BannerManager(getActivity(), mLayoutAd, BannerType.POSITION_MY);
        // The phone login button is shown only when version-check data exists and its isShowSms is
        // exactly 1; a missing response or any other value hides it.
        if (VersionCheckModel.getVersionCheck() != null && VersionCheckModel.getVersionCheck().getData() != null
                && VersionCheckModel.getVersionCheck().getData().getIsShowSms() == 1) {
            mLayoutLoginPhone.setVisibility(View.VISIBLE);
        } else {
            mLayoutLoginPhone.setVisibility(View.GONE);
        }
        return view;
    }


    private void initBadge() {
        // Badge type 1 and overlap (true, false) are passed to BadgeView as they are; each badge
        // is attached to its icon and starts at zero until updateData sets the server counts.
        mBadgeViewNotYet = new BadgeView(getActivity()).setBadgeType(1).setBadgeOverlap(true, false);
        mBadgeViewNotYet.bindToTargetView(myIconNotYet);
        mBadgeViewNotYet.setBadgeNumber(0);

        mBadgeViewAlready = new BadgeView(getActivity()).setBadgeType(1).setBadgeOverlap(true, false);
        mBadgeViewAlready.bindToTargetView(myIconAlready);
        mBadgeViewAlready.setBadgeNumber(0);
    }

    /**
     * Sets every label text through ResourceUtils.hcString rather than leaving it to the layout,
     * so the language-switch event can call this again to relabel the live view.
     */
    private void initView() {
        //开启嵌套滑动
        myRefresh.setEnableNestedScroll(true);
        myTvLoginTips.setText(ResourceUtils.hcString(R.string.my_login_tips));
        myBtnEditProfile.setText(ResourceUtils.hcString(R.string.my_edit_profile));
        myTvNumberForCoins.setText(ResourceUtils.hcString(R.string.my_number_of_coins));
        myBtnGetCoins.setText(ResourceUtils.hcString(R.string.my_get_coins));
        myTvAllRecords.setText(ResourceUtils.hcString(R.string.my_All_records));
        myTvWaitLottery.setText(ResourceUtils.hcString(R.string.my_Wait_lottery));
        myTvAwarded.setText(ResourceUtils.hcString(R.string.my_Awarded));
        myTvInviteCode.setText(ResourceUtils.hcString(R.string.my_Fill_invitation_code));
        myTvMyPrizes.setText(ResourceUtils.hcString(R.string.my_My_Prizes));
        myTvFeedback.setText(ResourceUtils.hcString(R.string.my_Feedback));
        myTvStarPraise.setText(ResourceUtils.hcString(R.string.my_star_praise));
        myTvShare.setText(ResourceUtils.hcString(R.string.my_Sharing_friends));
        myTvRecommend.setText(ResourceUtils.hcString(R.string.my_App_recommendation));
        myTvRecordTips.setText(ResourceUtils.hcString(R.string.my_Participation_record));
        tvAccountHistory.setText(ResourceUtils.hcString(R.string.my_account_history));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views; callbacks that arrive afterwards see myRefresh == null,
        // which onSignInSuccess uses to defer its update.
        unbinder.unbind();
        if (mBannerManager != null) {
            mBannerManager.destroy();
        }
    }

    /**
     * One handler for all tappable rows: most cases log an AppsFlyer event and then open a screen
     * through ActivityJumpUtils, and the rows tied to the user's own data act only when
     * UserInfoModel.isLogin returns true.
     */
    @OnClick({R.id.my_btn_setting, R.id.my_btn_setting2, R.id.my_tv_all_records, R.id.my_layout_wait_lottery, R.id.my_layout_prize
            , R.id.my_layout_get_coins, R.id.my_layout_all_record, R.id.my_layout_account_history
            , R.id.my_layout_awarded, R.id.my_layout_feedback, R.id.my_layout_star_praise, R.id.my_layout_share, R.id.my_layout_recommend
            , R.id.my_btn_get_coins,R.id.my_btn_facebook,R.id.my_btn_google,R.id.my_btn_phone,R.id.my_btn_email,R.id.my_layout_invite_code
            , R.id.my_layout_already_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_btn_setting:
            case R.id.my_btn_setting2:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_setting");
                ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SETTING, null);
                break;
            case R.id.my_btn_facebook:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_login_fackbook");
                loginFacebook();
                break;
            case R.id.my_btn_google:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_login_google");
                // The sign-in screen is started with GOOGLE_SIGN_IN so that onActivityResult can
                // pick out its answer.
                startActivityForResult(Auth.GoogleSignInApi
                        .getSignInIntent(mGoogleApiClient), GOOGLE_SIGN_IN);
                break;
            case R.id.my_btn_email:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_login_email");
                ActivityJumpUtils.jump(getActivity(),ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN, null);
                break;
            case R.id.my_btn_phone:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_login_phone");
                ActivityJumpUtils.jump(getActivity(),ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN_PHONE, null);
                break;
            case R.id.my_tv_all_records:
                // Opens the record screen without a bundle, so no record_type is passed, unlike
                // the three record rows.
                if (UserInfoModel.isLogin(getActivity())) {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PARTAKE_RECORD, null);
                }
                break;
            case R.id.my_layout_awarded:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_awarded");
                if (UserInfoModel.isLogin(getActivity())) {
                    Bundle bundle = new Bundle();
                    // This row passes record_type 2, the wait-lottery row 1 and the all-records
                    // row 0; all three open the same record screen with that value.
                    bundle.putInt("record_type", 2);
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PARTAKE_RECORD, bundle);
                    // Clears the awarded badge locally; it is set again from getUnread_winning_msg
                    // the next time updateData runs.
                    mBadgeViewAlready.setBadgeNumber(0);
                }
                break;
            case R.id.my_layout_get_coins:
            case R.id.my_btn_get_coins:
                // Switching to the earn-coins tab works only when the host is MainActivity; the
                // event is logged either way.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectorFragment("FRAGMENT_TYPE_EARN_COINS");
                }
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_get_coins");
                break;
            case R.id.my_layout_wait_lottery:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_wait_lottery");
                if (UserInfoModel.isLogin(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("record_type", 1);
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PARTAKE_RECORD, bundle);
                    // Clears the waiting badge until updateData next sets it from
                    // getWaiting_awarding_num.
                    mBadgeViewNotYet.setBadgeNumber(0);
                }
                break;
            case R.id.my_layout_prize:
                if (UserInfoModel.isLogin(getActivity())) {
                    AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_my_prizes");
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY_PRIZES, null);
                }
                break;
            case R.id.my_layout_all_record:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_all_record");
                if (UserInfoModel.isLogin(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("record_type", 0);
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PARTAKE_RECORD, bundle);
                }
                break;
            case R.id.my_layout_account_history:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_account_history");
                if (UserInfoModel.isLogin(getActivity())) {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_ACCOUNT_HISTORY, null);
                }
                break;
            case R.id.my_layout_feedback:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_feedback");
                ActivityJumpUtils.jump(getActivity(),ActivityJumpUtils.ACTIVITY_JUMP_TYPE_FEED_BACK, null);
                break;
            case R.id.my_layout_star_praise:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_five_start");
                // The share_app_url resource is a format string filled with this app's package
                // name; the result goes to the system web jump.
                ActivityJumpUtils.jump(getActivity(),ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_SYSTEM, "str", String.format(ResourceUtils.hcString(R.string.share_app_url),getContext().getPackageName()));
                break;
            case R.id.my_layout_share:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "my_account_share_friends");
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "SHARE");
                // The same app URL is then put into the share_content format string, and that text
                // goes to the share screen.
                ActivityJumpUtils.jump(getActivity(),ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SHARE, "str", String.format(ResourceUtils.hcString(R.string.share_content),String.format(ResourceUtils.hcString(R.string.share_app_url),getContext().getPackageName())));
                break;
            case R.id.my_layout_recommend:
                ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_APPS_RECOMMEND, null);
                break;
            case R.id.my_layout_already_login:
                // Tapping the logged-in header opens profile details; the header is visible only
                // after onSignInSuccess or updateData.
                ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PERSONAL_INFORMATION, null);
                break;
            case R.id.my_layout_invite_code:
                if (UserInfoModel.isLogin(getActivity())) {
                    // A new dialog is made on each tap; mDialog keeps only the latest one.
                    mDialog = new InvitationCodeDialog(getActivity());
                    mDialog.show();
                }
                break;
        }
    }

    /**
     * When the view is not bound, only the first such call schedules updateData() 500 ms later on
     * the main thread, which runs only if a view is bound by then. delayLoadView is never set back
     * to true, so later calls made without a view are dropped.
     */
    @Override
    public void onSignInSuccess(BaseModel baseModel) {
        if (myRefresh == null) {
            if (delayLoadView) {
                delayLoadView = false;
                mDelayLoadViewSubscriber = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Long aLong) -> {
                            if (myRefresh != null) {
                                updateData(baseModel);
                            }
                        });
            }
        } else {
            // With a view bound the profile is drawn directly; unlike updateData this branch does
            // not store the model in UserInfoModel or touch the badges or the invite row.
            myRefresh.finishRefresh();
            myLayoutAlreadyLogin.setVisibility(View.VISIBLE);
            myLayoutNotLogin.setVisibility(View.GONE);
            // baseModel must be a UserInfoModel; the cast throws otherwise.
            UserInfoModel userInfoModel = (UserInfoModel) baseModel;
            myTvUsername.setText(userInfoModel.getData().getUsername());
            myTvCoins.setText(StringUtils.doubleRemoveDecimal(userInfoModel.getData().getCoin()));
            // A null or empty avatar URL falls back to the bundled default picture.
            if (userInfoModel.getData().getAvatar() != null && !StringUtils.isEmpty(userInfoModel.getData().getAvatar())) {
                Glide.with(getActivity()).load(userInfoModel.getData().getAvatar()).apply(GlideUtil.getOptionsInstance()).into(myIvAvatar);
            } else {
                Glide.with(getActivity()).load(R.mipmap.avatar_default).apply(GlideUtil.getOptionsInstance()).into(myIvAvatar);
            }
        }
    }

    @Override
    public void onSignInFail(String error) {

    }

    /**
     * Resets the page to the logged-out state: sign-in buttons shown, "--" in place of coins,
     * stored user info and both badges cleared, and the invite row shown again.
     */
    @Override
    public void onNoLogin() {
        myRefresh.finishRefresh();
        myLayoutAlreadyLogin.setVisibility(View.GONE);
        myLayoutNotLogin.setVisibility(View.VISIBLE);
        myTvCoins.setText("--");
        UserInfoModel.setUserInfo(null);
        mBadgeViewNotYet.setBadgeNumber(0);
        mBadgeViewAlready.setBadgeNumber(0);
        myLayoutInviteCode.setVisibility(View.VISIBLE);
    }

    /**
     * Used for fetched data, events and completed logins alike: it stores the model as the current
     * user, sets BaseApplication.isLogin, posts login_success, then redraws every profile part
     * from it.
     */
    @Override
    public void updateData(BaseModel baseModel) {
        myRefresh.finishRefresh();
        myLayoutAlreadyLogin.setVisibility(View.VISIBLE);
        myLayoutNotLogin.setVisibility(View.GONE);
        UserInfoModel userInfoModel = (UserInfoModel) baseModel;
        // Stored before initCoins below, which reads the coin value back from UserInfoModel rather
        // than from the argument.
        UserInfoModel.setUserInfo(userInfoModel);
        BaseApplication.isLogin = true;
        //通知服务或者其他 activity 已经登录
        LiveEventBus.get("login_success").post("");

        Glide.with(getActivity()).load(userInfoModel.getData().getAvatar()).apply(GlideUtil.getOptionsInstance()).into(myIvAvatar);
        myTvUsername.setText(userInfoModel.getData().getUsername());
        initCoins();

        // Badge counts come straight from the server fields of the new model.
        mBadgeViewNotYet.setBadgeNumber(userInfoModel.getData().getWaiting_awarding_num());
        mBadgeViewAlready.setBadgeNumber(userInfoModel.getData().getUnread_winning_msg());
        // Any is_invited above zero hides the invite code row; zero or a negative value shows it.
        if (userInfoModel.getData().getIs_invited() > 0) {
            myLayoutInviteCode.setVisibility(View.GONE);
        } else {
            myLayoutInviteCode.setVisibility(View.VISIBLE);
        }
        // With no avatar URL the first character of the username is shown instead, e.g. username
        // "kai" shows "k"; this needs a non-empty username, as substring(0, 1) throws on an empty
        // one.
        if (StringUtils.isEmpty(userInfoModel.getData().getAvatar())) {
            myIvAvatar.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setText(userInfoModel.getData().getUsername().substring(0, 1));
        } else {
            myIvAvatar.setVisibility(View.VISIBLE);
            mTvIcon.setVisibility(View.GONE);
            Glide.with(getActivity()).load(userInfoModel.getData().getAvatar()).apply(GlideUtil.getOptionsInstance()).into(myIvAvatar);
        }
    }

    /**
     * Redraws coins from the stored user, not from a fetch; the null checks make it do nothing
     * when no view is bound or no user is stored, as before login or after onDestroyView.
     */
    private void initCoins(){
        if (myTvCoins != null && UserInfoModel.getUserInfo() != null) {
            myTvCoins.setText(StringUtils.doubleRemoveDecimal(UserInfoModel.getUserInfo().getData().getCoin()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coins may have changed on another screen, so the stored value is shown again on each
        // resume.
        initCoins();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide and show get no onResume, so becoming visible again redraws
        // the coins too.
        if (!hidden) {
            initCoins();
        }
    }


    @Override
    public void onHttpException(int errCode,String error) {
        // A network error only ends the pull-to-refresh; no error text is shown here.
        myRefresh.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String error) {
        // A failed refresh likewise only closes the spinner.
        myRefresh.finishRefresh();
    }


    /**
     * Shows the presenter's loading state, then sends the Facebook token to login(), whose
     * callbacks hide it again.
     */
    private void loginFacebook(AccessToken accessToken) {
        presenter.showLoading();
        login(accessToken.getToken(),"facebook");
    }

    /**
     * Common server login for both providers: each of the three outcomes hides the loading state,
     * errors show the server message as a toast, and success goes through updateData before the
     * provider name is saved under SAVE_LAST_LOGIN_TYPE.
     */
    private void login(String token,String signupType){
        UserInfoModel.login(token, signupType, new BaseHttpCallBack() {
            @Override
            public void onHttpException(int errCode, String msg) {
                presenter.hideLoading();
                ToastUtil.showToastByIOS(getContext(), msg);
            }

            @Override
            public void onGetDataFailure(String msg) {
                presenter.hideLoading();
                ToastUtil.showToastByIOS(getContext(), msg);
            }

            @Override
            public void onGetDataSucceed(BaseModel baseModel) {
                UserInfoModel userInfoModel = (UserInfoModel) baseModel;
                updateData(userInfoModel);
                presenter.hideLoading();
                BaseApplication.getSpUtil().putString("SAVE_LAST_LOGIN_TYPE", signupType);
            }
        });
    }

    /**
     * A cached, unexpired token skips the Facebook dialog; otherwise LoginManager opens it and the
     * result comes back through onActivityResult into the callback registered in
     * initFacebookLogin.
     */
    private void loginFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            loginFacebook(accessToken);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "user_friends", "email"));
        }
    }

    private void initFacebookLogin() {
        mFaceBookCallbackManager = CallbackManager.Factory.create();//创建回调管理器
        // The callback sits on LoginManager's shared instance; results reach it only because
        // onActivityResult passes them to mFaceBookCallbackManager.
        LoginManager.getInstance().registerCallback(
                mFaceBookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.i("mytest", "logingResult  = " + loginResult.toString());
                        AccessToken accessToken = loginResult.getAccessToken();
                        // A fresh token follows the same path as a cached one.
                        loginFacebook(accessToken);
                    }

                    @Override
                    public void onCancel() {
                        Log.i("mytest", "onCancel ");
                        // Cancel and error only hide the loading state; the user sees no message.
                        presenter.hideLoading();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        exception.printStackTrace();
                        presenter.hideLoading();
                        Log.e("mytest", "login Facebook exception = " + exception.getLocalizedMessage());
                    }
                });

    }

    private void initGoogleLogin() {
        // The activity manages one client for this fragment; a recreated view keeps using it.
        if (mGoogleApiClient != null) {
            return;
        }
        // requestIdToken with the server client ID is what makes account.getIdToken available in
        // onActivityResult for the server login.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.google_server_client_id)) // (可选) 服务器客户端 ID
                .requestId()
                .requestProfile()
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to the activity's lifecycle.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), (ConnectionResult result) -> {

                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook manager, whatever its request code, before the Google
        // check.
        if (mFaceBookCallbackManager != null) {
            mFaceBookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Log.i("mytest", "account result , " + result.getStatus());
            // Only a successful sign-in goes on to log in; a failed or cancelled one is logged and
            // dropped.
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                // Logs only whether an ID token exists, not its value.
                Log.i("mytest", "account token , " + (account.getIdToken() != null));
                Log.i("mytest", "account getId , " + account.getId());
                Log.i("mytest", "account getDisplayName , " + account.getDisplayName());
                Log.i("mytest", "account getEmail , " + account.getEmail());
                // The ID token is sent with type google_android, which login saves as the last
                // login type on success.
                login(account.getIdToken(),"google_android");
            }
        }

    }



}
