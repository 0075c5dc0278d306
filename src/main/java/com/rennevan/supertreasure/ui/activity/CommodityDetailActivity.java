/*
 * Shows one lottery issue's detail page and lets a logged-in user pick a coin count and go on to
 * payment. The presenter's result arrives in updateData, which stores it in mCommodityDetailBean;
 * joinNum, title and handleStatus then redraw the progress, the title and the status panels.
 * handleStatus starts a per-second countdown toward the issue's end, start or winning time. When
 * that countdown completes, or its target time has already passed, the detail is fetched again, so
 * the page loops through fetch, draw and countdown until the status no longer needs one. mCoins is
 * shared by the input watcher, the preset buttons and the plus and minus buttons, and it is the
 * amount the pay tap sends; event-bus messages trigger refetches or close the page.
 */
package com.rennevan.supertreasure.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.binaryfork.spanny.Spanny;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.CommodityDetailModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.model.ViewAllModel;
import com.rennevan.supertreasure.presenter.CommodityDetailPresenter;
import com.rennevan.supertreasure.ui.dialog.RulesDialog;
import com.rennevan.supertreasure.ui.dialog.TipsDialog;
import com.rennevan.supertreasure.ui.dialog.ViewAllDialog;
import com.rennevan.supertreasure.ui.fragment.TransactionFragment;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.CustomBackgroundSpan;
import com.rennevan.supertreasure.utils.DateUtil;
import com.rennevan.supertreasure.utils.GlideImageLoader;
import com.rennevan.supertreasure.utils.GlideUtil;
import com.rennevan.supertreasure.utils.ToastUtil;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommodityDetailActivity extends BaseActivity implements BaseView {
    /**
     * Bundle key for the issue id this page loads. The same key is used when this page opens
     * another copy of itself for the next issue.
     */
    public static final String ID = "id";
    /**
     * Bundle keys read by the payment page: the issue id and the number of coins to pay.
     */
    public static final String T_ID = "t_id";
    public static final String BUY_NUM = "buy_num";

    @BindView(R.id.ll_status_content)
    LinearLayout llStatusContent;
    @BindView(R.id.asv_scroll_view)
    NestedScrollView asvScrollView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_commodity)
    TextView tvCommodity;
    @BindView(R.id.tv_total_need)
    TextView tvTotalNeed;
    @BindView(R.id.tv_remaining)
    TextView tvRemaining;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_pay_coins)
    TextView tvPayCoins;
    @BindView(R.id.rb_five)
    RadioButton rbFive;
    @BindView(R.id.rb_ten)
    RadioButton rbTen;
    @BindView(R.id.rb_fifteen)
    RadioButton rbFifteen;
    @BindView(R.id.rb_twenty)
    RadioButton rbTwenty;
    @BindView(R.id.iv_reduce)
    ImageView reduce;
    @BindView(R.id.et_input_num)
    EditText etInputNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rg_pay_coins)
    RadioGroup rgPayCoins;
    @BindView(R.id.tv_in_lottery)
    TextView tvInLottery;
    @BindView(R.id.tv_lottery_status)
    TextView tvLotteryStatus;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.include_error_tv_hint)
    TextView includeErrorTvHint;
    @BindView(R.id.include_error_btn_retry)
    TextView includeErrorBtnRetry;
    @BindView(R.id.include_error_layout_error)
    LinearLayout includeErrorLayoutError;
    @BindView(R.id.include_error_layout)
    RelativeLayout includeErrorLayout;
    @BindView(R.id.include_empty_tv_hint)
    TextView includeEmptyTvHint;
    @BindView(R.id.include_empty_btn_retry)
    TextView includeEmptyBtnRetry;
    @BindView(R.id.include_empty_layout)
    LinearLayout includeEmptyLayout;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.iv_goods_share)
    ImageView ivGoodsShare;
    @BindView(R.id.tv_commodity_share)
    TextView tvCommodityShare;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.rl_share)
    LinearLayout rlShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_lucky_number_calculation)
    TextView tvLuckyNumberCalculation;
    @BindView(R.id.tv_calculation_lottery)
    TextView tvCalculationLottery;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rlBottomLayout;
    @BindView(R.id.rl_pay_coins)
    LinearLayout rlPayCoins;

    @BindView(R.id.tv_view_all)
    TextView tvViewAll;
    @BindView(R.id.iv_past_awards)
    ImageView ivPastAwards;
    @BindView(R.id.rl_past_awards)
    RelativeLayout rlPastAwards;
    @BindView(R.id.iv_product_detail)
    ImageView ivProductDetail;
    @BindView(R.id.rl_product_detail)
    RelativeLayout rlProductDetail;
    @BindView(R.id.rl_selling_count_down)
    RelativeLayout rlSellingCountDown;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.ll_selling_count_down)
    LinearLayout llSellingCountDown;
    @BindView(R.id.tv_selling_hours)
    TextView tvSellingHours;
    @BindView(R.id.tv_selling_minute)
    TextView tvSellingMinute;
    @BindView(R.id.tv_selling_second)
    TextView tvSellingSecond;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_login_tips)
    TextView tvLoginTips;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.tv_join_person)
    TextView tvJoinPerson;
    @BindView(R.id.tv_join_now)
    TextView tvJoinNow;
    @BindView(R.id.tv_join_now_tips)
    TextView tvJoinNowTips;
    @BindView(R.id.tv_not_join)
    TextView tvNotJoin;
    @BindView(R.id.rl_join_now)
    RelativeLayout rlJoinNow;
    @BindView(R.id.tv_login_immediately)
    TextView tvLoginImmediately;
    @BindView(R.id.rl_reminder)
    RelativeLayout rlReminder;
    @BindView(R.id.rl_join_progress)
    RelativeLayout rlJoinProgress;
    @BindView(R.id.tv_count_down_tips)
    TextView tvCountDownTips;
    @BindView(R.id.rl_join_num)
    RelativeLayout rlJoinNum;
    @BindView(R.id.rl_congratulations)
    RelativeLayout rlCongratulations;
    @BindView(R.id.ll_win_tips)
    LinearLayout llWinTips;
    @BindView(R.id.tv_view_winning_records)
    TextView tvViewWinningRecords;
    @BindView(R.id.ll_winner)
    LinearLayout llWinner;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_winner)
    TextView tvWinner;
    @BindView(R.id.tv_lucky_number)
    TextView tvLuckyNumber;
    @BindView(R.id.tv_participation)
    TextView tvParticipation;
    @BindView(R.id.tv_lottery_time)
    TextView tvLotteryTime;
    @BindView(R.id.tv_order_cancel_tips)
    TextView tvOrderCancelTips;
    @BindView(R.id.ll_open_reminder)
    LinearLayout llOpenReminder;
    @BindView(R.id.tv_reminder_status)
    TextView tvReminderStatus;
    @BindView(R.id.tv_reminders)
    TextView tvReminders;
    /**
     * Created on the first tap of either rules link and reused after that.
     */
    private RulesDialog mRulesDialog;
    /**
     * Subscription of the running per-second countdown, captured in onSubscribe so a new
     * countdown, fresh data or onDestroy can stop the old one.
     */
    private Disposable mDisposable;
    private Observable<Long> mObservable;
    private Observer<Long> mObserver;
    private CommodityDetailPresenter mCommodityDetailPresenter;
    /**
     * Coin count to pay. The text watcher keeps it at 1 or more, and it starts at 1 to match the
     * initial pay label.
     */
    private int mCoins = 1;
    /**
     * Issue id from the launch bundle, 0 when the bundle or key is absent; every detail fetch uses
     * it.
     */
    private int mId;
    /**
     * Goods id from the last fetched detail. The reminder request is keyed by this, not by the
     * issue id.
     */
    private int mGoodsId;
    /**
     * Places left, computed in joinNum as max_joinnum minus has_joinnum.
     */
    private int mRemaining;
    private CommodityDetailModel.DataBean mCommodityDetailBean;
    private StringBuilder mJoinNumBuilder = new StringBuilder();
    /**
     * One-shot delayed refetch scheduled after a target time has passed; a new one replaces the
     * old one rather than stacking.
     */
    private Disposable mTimingRefreshInfoSubscribe;
    /**
     * Whether the user already has a sale reminder, taken from self_reminder == 1 in the pre-sale
     * branch; it decides whether setReminder adds or cancels.
     */
    private boolean mIsSetReminder = false;
    /**
     * Clock value of the last refetch caused by a passed target time. It starts at 0, so the first
     * such refetch always passes the 10-second gate.
     */
    private long mLastRefreshInfoTimeByOpening;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The id defaults to 0 when the key is missing; when the bundle itself is null, mId keeps
        // its initial 0.
        Bundle data = ActivityJumpUtils.getData(getIntent());
        if (data != null) {
            mId = data.getInt(ID, 0);
        }
        // The initial pay label shows 1, matching the starting value of mCoins.
        tvPayCoins.setText(String.format(ResourceUtils.hcString(R.string.home_pay_coins), 1));
        // A payment message triggers a refetch so buy_num, the join numbers and the progress show
        // the new purchase. The callback runs only when an event arrives, after the presenter
        // below exists.
        LiveEventBus.get("update_pay_msg", String.class).observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String strings) {
                mCommodityDetailPresenter.getCommodityDetail(mId);
            }
        });
        // After login, the refetch lets handleStatus switch from the login prompt to the logged-in
        // panels.
        LiveEventBus.get("login_success", String.class)
                .observe(this, strings -> mCommodityDetailPresenter.getCommodityDetail(mId));
        asvScrollView.setNestedScrollingEnabled(true);
        // The presenter is built with this activity as its BaseView and with the state, content
        // and refresh layouts; the BaseView callbacks further down receive its results.
        mCommodityDetailPresenter = new CommodityDetailPresenter(this,
                includeStateLayout, llContent, srlRefresh);
        mCommodityDetailPresenter.getCommodityDetail(mId);
        LiveEventBus.get("update_pay_msg", String.class)
                .observe(this, strings -> mCommodityDetailPresenter.getCommodityDetail(mId));
        // Adds the transaction fragment for the same issue id into fl_content.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        showFragment(fragmentTransaction, R.id.fl_content,
                TransactionFragment.getInstance(mId), "Transaction");
        fragmentTransaction.commit();
        initListener();
        // Finishes this page when main_type carries one of four jump types: main, commodity list,
        // get coins or my. Other values are ignored.
        LiveEventBus.get("main_type", Integer.class).observe(this, integer -> {
            if (integer == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MAIN || integer == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_LIST
                    || integer == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_GET_COINS || integer == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY) {
                finish();
            }
        });
    }

    /**
     * Wires the coin input, the preset buttons and pull-to-refresh. It is called from initData
     * after the presenter has been created.
     */
    private void initListener() {
        etInputNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field counts as 1 coin, so clearing the input never leaves mCoins at 0.
                if (TextUtils.isEmpty(charSequence)) {
                    mCoins = 1;
                    tvPayCoins.setText(String.format(ResourceUtils.hcString(R.string.home_pay_coins), 1));
                    return;
                }
                // Values below 1 are raised to 1 for mCoins and the label, but the field keeps the
                // typed text. For "0" the label shows 1 while the field still shows 0.
                mCoins = Integer.valueOf(String.valueOf(charSequence));
                if (mCoins < 1) {
                    mCoins = 1;
                }
                tvPayCoins.setText(String.format(ResourceUtils.hcString(R.string.home_pay_coins), mCoins));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Each preset sets mCoins, logs an event, then writes the count into the field. That write
        // runs the text watcher, which parses the same value again and updates the pay label. An
        // unmatched id leaves mCoins unchanged but still rewrites the field.
        rgPayCoins.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_five:
                        mCoins = 5;
                        AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_five_coins");
                        break;
                    case R.id.rb_ten:
                        AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_ten_coins");
                        mCoins = 10;
                        break;
                    case R.id.rb_fifteen:
                        AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_fifteen_coins");
                        mCoins = 15;
                        break;
                    case R.id.rb_twenty:
                        AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_twenty_coins");
                        mCoins = 20;
                        break;
                    default:
                        break;
                }
                etInputNum.setText(String.valueOf(mCoins));
            }
        });
        // Pull-to-refresh refetches through the presenter's refresh path and posts
        // update_user_join_list with an empty payload for any listener of that event.
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCommodityDetailPresenter.getCommodityDetailRefresh(mId);
                LiveEventBus.get("update_user_join_list").post("");
            }
        });
    }

    /**
     * One handler for every clickable view, switched on the view id. Most branches log their own
     * analytics event first.
     */
    @OnClick({R.id.iv_back, R.id.rl_product_detail, R.id.rl_past_awards, R.id.rl_share,
            R.id.tv_lucky_number_calculation, R.id.tv_calculation_lottery, R.id.iv_add, R.id.iv_reduce,
            R.id.tv_pay_coins, R.id.tv_login_immediately, R.id.tv_login, R.id.ll_open_reminder,
            R.id.tv_join_now, R.id.tv_view_all})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_back");
                finish();
                break;
            case R.id.rl_product_detail:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_product_detail");
                // Taps that need the detail are ignored until the first fetch has filled
                // mCommodityDetailBean.
                if (mCommodityDetailBean == null) {
                    return;
                }
                Bundle contentBundle = new Bundle();
                contentBundle.putString("content", mCommodityDetailBean.getContent());
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PRODUCT_DETAIL, contentBundle);
                break;
            case R.id.rl_past_awards:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_past_awards");
                if (mCommodityDetailBean == null) {
                    return;
                }
                Bundle pastBundle = new Bundle();
                // The previous-lottery page is given the goods id rather than the issue id.
                pastBundle.putInt("goods_id", mCommodityDetailBean.getGoods_id());
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PREVIOUS_LOTTERY, pastBundle);
                break;
            case R.id.rl_share:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_share");
                // Posting to llShare runs the screenshot share on a later pass of the main
                // thread's queue, after pending layout of that view.
                llShare.post(() -> ScreenShotShareActivity.shareView(mContext, llShare, true));
                break;
            case R.id.tv_lucky_number_calculation:
            case R.id.tv_calculation_lottery:
                // The same dialog instance serves both the lucky-number and the calculation link.
                if (mRulesDialog == null) {
                    mRulesDialog = new RulesDialog(mContext);
                }
                mRulesDialog.show();
                break;
            case R.id.iv_add:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_add");
                // Writing the field runs the text watcher, which parses the new count and
                // refreshes the pay label.
                mCoins++;
                etInputNum.setText(String.valueOf(mCoins));
                break;
            case R.id.iv_reduce:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_reduce");
                // At 1, a tap gives 0, so the field is set to "1" and the watcher puts mCoins back
                // to 1; this button never takes the count below 1.
                mCoins--;
                if (mCoins < 1) {
                    etInputNum.setText(String.valueOf(1));
                    break;
                }
                etInputNum.setText(String.valueOf(mCoins));
                break;
            case R.id.tv_pay_coins:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_pay_coins");
                if (mCommodityDetailBean == null) {
                    return;
                }
                // The amount paid is mCoins, the count the pay label shows: a value typed below 1
                // and an empty field both send 1.
                // When not logged in, the pay tap does nothing.
                if (UserInfoModel.isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(T_ID, mCommodityDetailBean.getId());
                    bundle.putInt(BUY_NUM, mCoins);
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PAY_STATUS, bundle);
                }
                break;
            case R.id.tv_login_immediately:
            case R.id.tv_login:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_detail_login_immediately");
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN, null);
                break;
            case R.id.ll_open_reminder:
                setReminder();
                break;
            case R.id.tv_join_now:
                Bundle nextIssueBundle = new Bundle();
                //这里因为进入下一次夺宝，需要传下一次夺宝的商品ID
                nextIssueBundle.putInt(ID, mCommodityDetailBean.getNext_issue().getId());
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL, nextIssueBundle);
                break;
            case R.id.tv_view_all:
                // Fetches the view-all list for this issue. Every callback hides the loading
                // state; on success the data is cast to ViewAllModel.DataBean and shown in a
                // dialog with the issue label.
                mCommodityDetailPresenter.viewAllList(mCommodityDetailBean.getId(),
                        new BaseHttpCallBack() {
                    @Override
                    public void onHttpException(int code, String msg) {
                        ToastUtil.showToastByIOS(mContext, msg);
                        mCommodityDetailPresenter.hideLoading();
                    }

                    @Override
                    public void onGetDataFailure(String msg) {
                        ToastUtil.showToastByIOS(mContext, msg);
                        mCommodityDetailPresenter.hideLoading();
                    }

                    @Override
                    public void onGetDataSucceed(BaseModel bean) {
                        mCommodityDetailPresenter.hideLoading();
                        if (bean != null) {
                            ViewAllModel.DataBean dataBean = (ViewAllModel.DataBean) bean.getData();
                            new ViewAllDialog(mContext, dataBean, mCommodityDetailBean.getIssue()).show();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the sale reminder, keyed by mGoodsId: it sends "cancel" when a reminder is set and
     * "add" otherwise.
     */
    private void setReminder() {
        String type;
        if (mIsSetReminder) {
            type = "cancel";
        } else {
            type = "add";
        }
        mCommodityDetailPresenter.setReminder(mGoodsId, type, new BaseHttpCallBack() {
            @Override
            public void onHttpException(int code, String msg) {
                mCommodityDetailPresenter.hideLoading();
                ToastUtil.showToastByIOS(mContext, msg);
            }

            @Override
            public void onGetDataFailure(String msg) {
                mCommodityDetailPresenter.hideLoading();
                ToastUtil.showToastByIOS(mContext, msg);
            }

            @Override
            public void onGetDataSucceed(BaseModel bean) {
                mCommodityDetailPresenter.hideLoading();
                // Only code 200 counts as success. The detail is then refetched so mIsSetReminder
                // and the reminder labels follow the server's self_reminder, and a success tip is
                // shown. Any other code only hides the loading state.
                if (bean.getCode() == 200) {
                    mCommodityDetailPresenter.getCommodityDetail(mId);
                    TipsDialog.showTips(mContext, ResourceUtils.hcString(R.string.success_1));
                }
            }
        });
    }

    /**
     * Sets panel visibility from mCommodityDetailBean for the current status and login state. Each
     * branch only switches the views it names, so a panel made visible by an earlier call stays
     * visible unless a later branch hides it.
     */
    private void handleStatus() {
        rlJoinProgress.setVisibility(View.VISIBLE);
        // Login here comes from BaseApplication.isLogin, while the pay tap checks
        // UserInfoModel.isLogin.
        if (BaseApplication.isLogin) {
            tvLoginImmediately.setVisibility(View.GONE);
            rlLogin.setVisibility(View.GONE);
            if (mCommodityDetailBean.getBuy_num() == 0) {
                tvNotJoin.setVisibility(View.VISIBLE);
            } else {
                tvNotJoin.setVisibility(View.GONE);
                mJoinNumBuilder.setLength(0);
                if (mCommodityDetailBean.getJoin_lottery_num() != null) {
                    // The view-all link appears only when there are more than 3 join numbers.
                    if (mCommodityDetailBean.getJoin_lottery_num().size() > 3) {
                        tvViewAll.setVisibility(View.VISIBLE);
                    }
                    tvJoinPerson.setText(String.format(ResourceUtils.hcString(R.string.prd_you_join_d_count),
                            mCommodityDetailBean.getBuy_num()));
                    // The list's toString has its square brackets removed, so [12, 15, 20] is
                    // shown as "12, 15, 20".
                    tvJoinNum.setText(String.format(ResourceUtils.hcString(R.string.prd_join_num_s),
                            mCommodityDetailBean.getJoin_lottery_num().toString().replaceAll("[\\[\\]]", "")));
                }
            }
            // Selling: counts down to end_time and hides the reminder panel. Once end_time has
            // passed, handleSellingCountDown keeps refetching until the status changes.
            if (mCommodityDetailBean.getStatus() == CommodityDetailStatus.SELLING) {
                rlReminder.setVisibility(View.GONE);
                if (mCommodityDetailBean.getBuy_num() != 0) {
                    rlJoinNum.setVisibility(View.VISIBLE);
                    tvLotteryStatus.setVisibility(View.GONE);
                }
                rlPayCoins.setVisibility(View.VISIBLE);
                rlSellingCountDown.setVisibility(View.VISIBLE);
                handleSellingCountDown(mCommodityDetailBean.getEnd_time());
                tvCountDownTips.setText(ResourceUtils.hcString(R.string.prd_to_end));
            } else if (mCommodityDetailBean.getStatus() == CommodityDetailStatus.OPENING) {
                if (mCommodityDetailBean.getBuy_num() != 0) {
                    rlJoinNum.setVisibility(View.VISIBLE);
                    tvLotteryStatus.setVisibility(View.GONE);
                    rlPayCoins.setVisibility(View.GONE);
                    rlSellingCountDown.setVisibility(View.GONE);
                    tvInLottery.setText(String.format(ResourceUtils.hcString(
                            R.string.prd_in_the_lottery), mCommodityDetailBean.getIssue()));
                }
                // The next issue is offered only when it is present and its id is not 0.
                if (mCommodityDetailBean.getNext_issue() != null
                        && mCommodityDetailBean.getNext_issue().getId() != 0) {
                    rlJoinNow.setVisibility(View.VISIBLE);
                    tvJoinNowTips.setText(String.format(ResourceUtils.hcString(
                            R.string.prd_bottom_join_other_tit,
                            mCommodityDetailBean.getNext_issue().getIssue())));
                }
                llCountDown.setVisibility(View.VISIBLE);
                handleSellingCountDown(mCommodityDetailBean.getWinning_time());
            } else if (mCommodityDetailBean.getStatus() == CommodityDetailStatus.CANCEL) {
                rlPayCoins.setVisibility(View.GONE);
                if (mCommodityDetailBean.getNext_issue() != null
                        && mCommodityDetailBean.getNext_issue().getId() != 0) {
                    rlJoinNow.setVisibility(View.VISIBLE);
                    tvJoinNowTips.setText(String.format(ResourceUtils.hcString(
                            R.string.prd_bottom_join_other_tit,
                            mCommodityDetailBean.getNext_issue().getIssue())));
                }
                rlSellingCountDown.setVisibility(View.VISIBLE);
                llSellingCountDown.setVisibility(View.GONE);
                tvOrderCancelTips.setVisibility(View.VISIBLE);
                if (mCommodityDetailBean.getBuy_num() == 0) {
                    tvNotJoin.setVisibility(View.VISIBLE);
                } else {
                    rlJoinNum.setVisibility(View.VISIBLE);
                    tvLotteryStatus.setVisibility(View.VISIBLE);
                    tvLotteryStatus.setText(ResourceUtils.hcString(R.string.prd_return_coin));
                    tvLotteryStatus.setBackground(mContext.getResources().getDrawable(
                            R.drawable.shape_order_cancel));
                    tvNotJoin.setVisibility(View.GONE);
                }
            } else if (mCommodityDetailBean.getStatus() == CommodityDetailStatus.OPENED) {
                rlPayCoins.setVisibility(View.GONE);
                rlJoinNow.setVisibility(mCommodityDetailBean.getNext_issue() != null
                        && mCommodityDetailBean.getNext_issue().getId() != 0 ? View.VISIBLE : View.GONE);
                rlJoinProgress.setVisibility(View.GONE);
                llCountDown.setVisibility(View.GONE);
                if (mCommodityDetailBean.getIs_winner() == 0) {
                    rlJoinNum.setVisibility(View.VISIBLE);
                    tvLotteryStatus.setVisibility(View.VISIBLE);
                    tvLotteryStatus.setText(ResourceUtils.hcString(R.string.prd_nowin_status));
                    tvLotteryStatus.setBackground(mContext.getResources().getDrawable(
                            R.drawable.shape_lose_the_lottery));
                } else {
                    rlCongratulations.setVisibility(View.VISIBLE);
                    llWinTips.setVisibility(View.VISIBLE);
                    tvViewWinningRecords.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    rlJoinNum.setVisibility(View.VISIBLE);
                    tvLotteryStatus.setVisibility(View.VISIBLE);
                    tvLotteryStatus.setText(ResourceUtils.hcString(R.string.home_won));
                    tvLotteryStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvLotteryStatus.setBackground(mContext.getResources().getDrawable(
                            R.drawable.shape_win_the_lottery));
                }
                llWinner.setVisibility(View.VISIBLE);
                CommodityDetailModel.DataBean.WinnerInfoBean bean = mCommodityDetailBean.getWinner_info();
                // The winner's name, number, count, time and avatar are filled only when
                // winner_info is present.
                if (mCommodityDetailBean.getWinner_info() != null) {
                    tvWinner.setText(bean.getUsername());
                    tvLuckyNumber.setText(String.valueOf(bean.getWinner_number()));
                    tvParticipation.setText(String.format(ResourceUtils.hcString(
                            R.string.prd_join_d_people), bean.getBuy_num()));
                    tvLotteryTime.setText(String.format(ResourceUtils.hcString(
                            R.string.prd_announcing_time), bean.getWinner_time()));
                    GlideUtil.setHeaderImageCorners(mContext, ivHeader, bean.getAvatar(), 10);
                }
            } else if (mCommodityDetailBean.getStatus() == CommodityDetailStatus.PRE_SELL) {
                mIsSetReminder = mCommodityDetailBean.getSelf_reminder() == 1;
                tvReminderStatus.setText(ResourceUtils.hcString(mIsSetReminder
                        ? R.string.prd_sale_cancel_remind : R.string.prd_sale_remind));
                tvReminders.setText(String.format(ResourceUtils.hcString(
                        R.string.prd_d_people_set_remind), mCommodityDetailBean.getOpening_reminder()));
                tvNotJoin.setVisibility(View.GONE);
                rlPayCoins.setVisibility(View.GONE);
                rlReminder.setVisibility(View.VISIBLE);
                rlJoinNow.setVisibility(View.GONE);
                rlSellingCountDown.setVisibility(View.VISIBLE);
                tvCountDownTips.setText(ResourceUtils.hcString(R.string.prd_to_start));
                handleSellingCountDown(mCommodityDetailBean.getStart_time());
            }
        } else {
            rlPayCoins.setVisibility(View.GONE);
            tvLoginImmediately.setVisibility(View.VISIBLE);
            rlJoinNow.setVisibility(View.GONE);
            rlLogin.setVisibility(View.VISIBLE);
            if (mCommodityDetailBean.getStatus() == CommodityDetailStatus.SELLING) {
                rlSellingCountDown.setVisibility(View.VISIBLE);
                handleSellingCountDown(mCommodityDetailBean.getEnd_time());
                tvCountDownTips.setText(ResourceUtils.hcString(R.string.prd_to_end));
            } else if (mCommodityDetailBean.getStatus() == CommodityDetailStatus.PRE_SELL) {
                rlSellingCountDown.setVisibility(View.VISIBLE);
                handleSellingCountDown(mCommodityDetailBean.getStart_time());
                tvCountDownTips.setText(ResourceUtils.hcString(R.string.prd_to_start));
            }
        }
    }

    /**
     * Status codes compared with getStatus() in handleStatus and updateData. A code that matches
     * none of them leaves the status-specific panels as they were.
     */
    public interface CommodityDetailStatus {
        //进行中
        int SELLING = 1;
        //已取消
        int CANCEL = 2;
        //已揭晓
        int OPENED = 3;
        //预售中
        int PRE_SELL = 4;
        //揭晓中
        int OPENING = 6;
    }

    /**
     * Schedules one refetch after the given number of seconds, delivered on the main thread. Any
     * pending one is disposed first, so at most one waits at a time; when it fires, it is skipped
     * if the presenter is null.
     */
    private void timingRefreshInfo(int second) {
        if (mTimingRefreshInfoSubscribe != null) {
            mTimingRefreshInfoSubscribe.dispose();
        }
        mTimingRefreshInfoSubscribe = Observable.timer(second, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mCommodityDetailPresenter != null) {
                        mCommodityDetailPresenter.getCommodityDetail(mId);
                    }
                });
    }


    /**
     * sentTime is in seconds and is multiplied by 1000 before it is compared with
     * BaseApplication.getCurrentTime(). If the target has passed, the method refetches and
     * schedules one more refetch 30 seconds later. Otherwise it shows the remaining time at once
     * and ticks it down each second.
     */
    private void handleSellingCountDown(long sentTime) {
        if (BaseApplication.getCurrentTime() >= sentTime * 1000) {
            // Gate of at most one refetch per 10 seconds. For example, a refetch at 100000 blocks
            // further ones until the clock passes 110000.
            if (BaseApplication.getCurrentTime() - mLastRefreshInfoTimeByOpening > 10 * 1000) {
                mLastRefreshInfoTimeByOpening = BaseApplication.getCurrentTime();
                //如果结束上下，则是揭晓，需要刷新接口
                mCommodityDetailPresenter.getCommodityDetail(mId);
                timingRefreshInfo(30);
            }
        } else {
            // DateUtil supplies the seconds until sentTime. The value is drawn at once, before the
            // first interval tick one second later.
            int second = DateUtil.countTimeToSecond(sentTime);
            setCountDown(second);
            if (mDisposable != null) { //销毁之前的任务
                mDisposable.dispose();
            }
            mObservable = Observable
                    .interval(1, TimeUnit.SECONDS)
                    .take(second >= 0 ? second + 1 : 1) //设置循环次数
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            //返回剩余时间
                            return second - aLong - 1;
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // onComplete follows the last tick and refetches. updateData then redraws, and if the
            // target has passed, handleSellingCountDown takes its gated refetch path.
            mObserver = new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    mDisposable = disposable;
                }

                @Override
                public void onNext(Long aLong) {
                    //接受时间
                    setCountDown(aLong);
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onComplete() {
                    Log.e("TAG", "onComplete");
                    mCommodityDetailPresenter.getCommodityDetail(mId);
                    //销毁Disposable
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                }
            };
            mObservable.subscribe(mObserver);
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds, each padded to two digits. For 3725:
     * hours 1, leaving 125; minutes 2, leaving 5; shown as 01:02:05. A negative count shows all
     * zeros, because -1 skips both divisions and the seconds are clamped to 0. Hours of 100 or
     * more print all their digits.
     */
    private void setCountDown(long takeTime) {
        int time = (int) takeTime;
        int hours;
        int minutes;
        int second;
        if (3600 <= time) {
            hours = time / 3600;
            time = time - hours * 3600;
        } else {
            hours = 0;
        }
        if (60 <= time) {
            minutes = time / 60;
            time = time - minutes * 60;
        } else {
            minutes = 0;
        }
        if (time >= 0) {
            second = time;
        } else {
            second = 0;
        }
        if (hours < 10) {
            // The selling-countdown fields are written only while visible; the opening-countdown
            // fields are always written.
            if (tvSellingHours.getVisibility() == View.VISIBLE) {
                tvSellingHours.setText("0" + hours);
            }
            tvHours.setText("0" + hours);
        } else {
            if (tvSellingHours.getVisibility() == View.VISIBLE) {
                tvSellingHours.setText(String.valueOf(hours));
            }
            tvHours.setText(String.valueOf(hours));
        }

        if (minutes < 10) {
            if (tvSellingMinute.getVisibility() == View.VISIBLE) {
                tvSellingMinute.setText("0" + minutes);
            }
            tvMinute.setText("0" + minutes);
        } else {
            if (tvSellingMinute.getVisibility() == View.VISIBLE) {
                tvSellingMinute.setText(String.valueOf(minutes));
            }
            tvMinute.setText(String.valueOf(minutes));
        }
        if (second < 10) {
            if (tvSellingSecond.getVisibility() == View.VISIBLE) {
                tvSellingSecond.setText("0" + second);
            }
            tvSecond.setText("0" + second);
        } else {
            if (tvSellingSecond.getVisibility() == View.VISIBLE) {
                tvSellingSecond.setText(String.valueOf(second));
            }
            tvSecond.setText(String.valueOf(second));

        }
    }

    @Override
    public void updateData(BaseModel bean) {
        // The refresh spinner always stops; a null result leaves the page as it was.
        srlRefresh.finishRefresh();
        if (bean != null) {
            // The old countdown is stopped before redrawing, because handleStatus starts a new one
            // for the new data.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            // A finishing activity skips the redraw.
            if (isFinishing()) {
                return;
            }
            mCommodityDetailBean = (CommodityDetailModel.DataBean) bean.getData();
            tvCommodityShare.setText(mCommodityDetailBean.getShort_name());
            mGoodsId = mCommodityDetailBean.getGoods_id();
            GlideUtil.setGoodsImage(mContext, ivGoodsShare, mCommodityDetailBean.getCover_img());
            initBanner(mCommodityDetailBean.getBanner());
            // Cancelled issues get their own color for the issue label.
            if (mCommodityDetailBean.getStatus() == CommodityDetailStatus.CANCEL) {
                title(mContext.getResources().getColor(R.color.color_dcdcdc));
            } else {
                title(mContext.getResources().getColor(R.color.color_f43f6e));
            }
            joinNum();
            handleStatus();
        }
    }

    @Override
    public void onHttpException(int code, String msg) {
        // A failure only stops the pull-to-refresh spinner; the page keeps its last data.
        srlRefresh.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String msg) {
        srlRefresh.finishRefresh();
    }

    private void joinNum() {
        // Example: with max_joinnum 100 and has_joinnum 37, 63 places remain and the bar shows 37
        // of 100.
        mRemaining = mCommodityDetailBean.getMax_joinnum() - mCommodityDetailBean.getHas_joinnum();
        tvTotalNeed.setText(String.format(ResourceUtils.hcString(R.string.home_total_need),
                mCommodityDetailBean.getMax_joinnum()));
        tvRemaining.setText(String.format(ResourceUtils.hcString(R.string.home_remaining), mRemaining));
        pbProgress.setMax(mCommodityDetailBean.getMax_joinnum());
        pbProgress.setProgress(mCommodityDetailBean.getHas_joinnum());
    }

    /**
     * Builds the title line: the issue label on a custom background span in the given color, then
     * a run of spaces, then the title.
     */
    private void title(int color) {

        String issueLabel = String.format(ResourceUtils.hcString(R.string.home_no),
                mCommodityDetailBean.getIssue());
        final int radius = AutoSizeUtils.dp2px(mContext, 7);
        final int sp = AutoSizeUtils.sp2px(mContext, 12);
        Paint p = new Paint();
        p.setTextSize(sp);
        String part = "";
        // Spaces are added until their width at 12sp reaches the 7dp radius, so the gap after the
        // label is at least as wide as that radius. If a space measures 4 px and the radius is 14
        // px, four spaces (16 px) are used.
        while (p.measureText(part) < radius) {
            part += " ";
        }
        Spanny spanny = new Spanny();
        spanny.append(issueLabel, new CustomBackgroundSpan(color, AutoSizeUtils.dp2px(mContext, 3), sp, radius))
                .append(part).append(mCommodityDetailBean.getTitle());
        tvCommodity.setText(spanny);
    }

    /**
     * Loads the banner image list through the Glide loader and starts autoplay, changing images
     * every 3000 ms.
     */
    private void initBanner(final List<String> bannerBean) {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerBean);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The page counter is 1-based and updates on scroll callbacks; at index 2 of 5
                // images it shows "3 / 5".
                tvPage.setText((i + 1) + " / " + bannerBean.size());
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner autoplays only between onStart and onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are disposed so no tick or delayed refetch reaches the presenter or
        // the views after destruction.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mTimingRefreshInfoSubscribe != null) {
            mTimingRefreshInfoSubscribe.dispose();
        }
        hiddenInputMethod(this);
    }
}
