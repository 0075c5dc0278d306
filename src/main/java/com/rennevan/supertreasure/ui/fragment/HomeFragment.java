/*
 * Drives the home screen: it asks HomePresenter for the home payload and renders the result as a
 * banner carousel, a scrolling winners list, one featured item with join progress and a quantity
 * picker, and a two-column grid of further items. The presenter returns data through updateData,
 * which stores it in mDataBean and the featured item's id in mId; banner clicks, the detail link
 * and the pay button all read these. The chosen quantity lives in mCoins, which the input field's
 * text watcher keeps in step with the add and reduce buttons. Reloads come from onResume,
 * pull-to-refresh and two bus events, while a language-switch event only re-applies labels through
 * initView.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.binaryfork.spanny.Spanny;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseFragment;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.HomeModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.presenter.HomePresenter;
import com.rennevan.supertreasure.ui.adapter.PopularProductAdapter;
import com.rennevan.supertreasure.ui.views.SmoothScrollLayout;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.CustomBackgroundSpan;
import com.rennevan.supertreasure.utils.GlideUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeFragment extends BaseFragment implements BaseView {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    @BindView(R.id.iv_icon_1)
    ImageView ivIcon1;

    @BindView(R.id.iv_icon_2)
    ImageView ivIcon2;


    @BindView(R.id.tv_home_participation_record)
    TextView tvHomeParticipationRecord;

    @BindView(R.id.tv_home_introduction_to_play)
    TextView tvHomeIntroductionToPlay;

    @BindView(R.id.tv_coming_soon)
    TextView tvComingSoon;

    @BindView(R.id.tv_won)
    TextView tvWon;

    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.tv_popular_product)
    TextView tvPopularProduct;

    @BindView(R.id.iv_goods)
    ImageView ivGoods;

    @BindView(R.id.tv_num_remaining)
    TextView tvNumRemaining;

    @BindView(R.id.tv_num_need)
    TextView tvNumNeed;

    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;


    @BindView(R.id.rl_participation_record)
    RelativeLayout rlParticipationRecord;

    @BindView(R.id.rl_introduction_to_play)
    RelativeLayout rlIntroductionToPlay;

    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;


    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.et_input_num)
    EditText etInput;

    @BindView(R.id.iv_reduce)
    ImageView ivReduce;

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;


    @BindView(R.id.ssl_winner)
    SmoothScrollLayout sslWinner;

    @BindView(R.id.rv_popular_product_list)
    RecyclerView rvPopularProductList;


    @BindView(R.id.tv_pay_coins)
    TextView tvPayCoins;

    @BindView(R.id.tv_popular_product_more)
    TextView tvPopularProductMore;

    @BindView(R.id.iv_message)
    ImageView ivMessage;

    @BindView(R.id.v_red_point)
    View vRedPoint;

    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.include_empty_btn_retry)
    TextView includeEmptyBtnRetry;
    @BindView(R.id.include_empty_tv_hint)
    TextView includeEmptyTvHint;
    @BindView(R.id.include_empty_layout)
    LinearLayout includeEmptyLayout;
    @BindView(R.id.include_error_btn_retry)
    TextView includeErrorBtnRetry;
    @BindView(R.id.include_error_tv_hint)
    TextView includeErrorTvHint;
    @BindView(R.id.include_error_layout_error)
    LinearLayout includeErrorLayoutError;
    @BindView(R.id.include_error_layout)
    RelativeLayout includeErrorLayout;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    /**
     * Null until initData creates it, which is why onResume checks it before requesting a reload.
     */
    private HomePresenter mPresenter;
    private HomeModel.DataBean mDataBean;
    /**
     * Quantity to buy. It starts at 1, and the text watcher never leaves it below 1 after it
     * parses the field.
     */
    private int mCoins = 1;

    private ArrayList<View> mViews;
    /**
     * Unread announcement and message counts from the last payload, passed on to the message
     * screen.
     */
    private int mAnnoun;
    private int mMessage;
    /**
     * Cached from the featured item so initView can re-render the counts after a language switch;
     * both are 0 until data arrives.
     */
    private int mMax;
    private int mRemaining;
    /**
     * A value of -1 means no featured item has been received yet; the pay and detail clicks return
     * early while it holds.
     */
    private int mId = -1;

    /**
     * Channel string sent with every index request made from this class.
     */
    private final static String AD_CHANNEL = "appstore";

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // The presenter is given this view along with the state and refresh layouts; the boolean
        // passed to getIndex is true only for pull-to-refresh calls in this class.
        mPresenter = new HomePresenter(this, includeStateLayout, srlRefresh);
        mPresenter.getIndex(AD_CHANNEL, false);
        initListener();

        // A payment message reloads the whole payload so the counts and progress reflect the
        // purchase.
        LiveEventBus
                .get("update_pay_msg", String.class)
                .observe(this, s -> {
                    mPresenter.getIndex(AD_CHANNEL, false);
                });

        mViews = new ArrayList<>();
        mViews.add(etInput);

        // A language switch re-applies the localized labels without reloading data.
        LiveEventBus
                .get("TYPE_SWITCH_LAGUAGE", String.class)
                .observe(this, s -> {
                    initView();
                });
        LiveEventBus
                .get("bind_email_success", String.class)
                .observe(this, s -> {
                    mPresenter.getIndex(AD_CHANNEL, false);
                });
        // On first run this formats with mCoins 1, mMax 0 and mRemaining 0; updateData overwrites
        // these once data arrives.
        initView();
    }

    private void initView() {
        tvHomeParticipationRecord.setText(ResourceUtils.hcString(R.string.home_participation_record));
        tvHomeIntroductionToPlay.setText(ResourceUtils.hcString(R.string.home_introduction_to_play));
        tvComingSoon.setText(ResourceUtils.hcString(R.string.home_coming_soon));
        tvWon.setText(ResourceUtils.hcString(R.string.home_won));
        tvMore.setText(ResourceUtils.hcString(R.string.more));
        // Formats the pay label with the current quantity, for example mCoins 3 fills
        // home_pay_coins with 3.
        tvPayCoins.setText(String.format(ResourceUtils.hcString(R.string.home_pay_coins), mCoins));
        tvNumRemaining.setText(ResourceUtils.hcString(R.string.more));
        tvMore.setText(ResourceUtils.hcString(R.string.more));
        // Reads the cached mMax and mRemaining rather than the payload, so numbers already loaded
        // survive a relabel.
        tvNumNeed.setText(String.format(ResourceUtils.hcString(R.string.home_total_need), mMax));
        tvNumRemaining.setText(String.format(ResourceUtils.hcString(R.string.home_remaining), mRemaining));
        tvPopularProductMore.setText(ResourceUtils.hcString(R.string.more));
        tvPopularProduct.setText(ResourceUtils.hcString(R.string.home_popular_product));
    }

    private void initListener() {
        // Every path that ends a refresh (updateData, onHttpException and onRefreshFailure) calls
        // finishRefresh.
        srlRefresh.setOnRefreshListener(layout -> {
            mPresenter.getIndex(AD_CHANNEL, true);
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as quantity 1 and the label shows 1, although the field
                // itself stays empty.
                if (TextUtils.isEmpty(s)) {
                    mCoins = 1;
                    tvPayCoins.setText(String.format(ResourceUtils.hcString(R.string.home_pay_coins), 1));
                } else {
                    // Typing "5" sets mCoins to 5. Typing "0" clamps mCoins to 1, yet the field
                    // keeps showing "0".
                    mCoins = Integer.valueOf(String.valueOf(s));
                    if (mCoins < 1) mCoins = 1;
                    tvPayCoins.setText(String.format(ResourceUtils.hcString(R.string.home_pay_coins), mCoins));

                }
            }
        });

        // Positions index into mDataBean's banner list. When that list is null or empty the
        // carousel still shows its fixed single image, but the guard makes clicks on it do
        // nothing.
        banner.setOnBannerListener(position -> {
            AppsFlyerEventUtil.eventAppsFlyer(mContext, "home_banner_click");
            if (mDataBean != null && mDataBean.getBanner() != null && !mDataBean.getBanner().isEmpty()) {

                int clickType = mDataBean.getBanner().get(position).getClickType();
                // These four click types switch the main screen's section by posting the type on
                // "main_type" instead of opening an activity.
                if (clickType == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MAIN || clickType == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_LIST || clickType == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_GET_COINS || clickType == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY) {
                    //跳转到首页分类
                    LiveEventBus
                            .get("main_type")
                            .post(clickType);
                } else {
                    // Any other click type opens a screen through ActivityJumpUtils, passing the
                    // banner's int and string click values under "id" and "str".
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDataBean.getBanner().get(position).getClickValueInt());
                    bundle.putString("str", mDataBean.getBanner().get(position).getClickValueStr());
                    ActivityJumpUtils.jump(mContext, mDataBean.getBanner().get(position).getClickType(), bundle);

                }
            }
        });
    }


    /**
     * Hides the soft keyboard only when the input method is active and the activity has a focused
     * view with a window token; otherwise it does nothing.
     */
    public void hideKeyBoard() {

        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the payload is fetched again each time the fragment comes back,
        // as long as the presenter exists.
        hideKeyBoard();

        if (mPresenter != null) {
            mPresenter.getIndex(AD_CHANNEL, false);
        }
    }

    @OnClick({R.id.iv_add, R.id.tv_more, R.id.rl_participation_record, R.id.rl_introduction_to_play, R.id.iv_reduce, R.id.tv_pay_coins, R.id.tv_popular_product_more, R.id.iv_message, R.id.rl_recommend})
    public void viewClick(View view) {

        switch (view.getId()) {
            // Both "more" links post the same empty event on the "more" channel for its observers
            // to handle.
            case R.id.tv_more:
            case R.id.tv_popular_product_more:
                LiveEventBus
                        .get("more")
                        .post("");
                break;
            case R.id.rl_participation_record:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "home_participation_record");
                // The record screen opens with record_type 0 only when UserInfoModel.isLogin
                // returns true; otherwise this branch does nothing more.
                if (UserInfoModel.isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("record_type", 0);
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PARTAKE_RECORD, bundle);
                }
                break;
            case R.id.rl_introduction_to_play:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "home_introduction_to_play");
                ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PLAY_INTRODUCTION, null);
                break;
            // Writing the field fires the text watcher, which sets mCoins again from the text. For
            // example, mCoins 1 drops to 0, the field is set to "1", and the watcher restores
            // mCoins to 1.
            case R.id.iv_reduce:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "home_reduce");
                mCoins -= 1;
                if (mCoins < 1) {
                    etInput.setText(String.valueOf(1));
                } else {
                    etInput.setText(String.valueOf(mCoins));
                }
                break;
            // For example, mCoins 4 becomes 5, the field is set to "5", and the watcher parses 5
            // back into mCoins.
            case R.id.iv_add:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "home_add");
                mCoins += 1;
                etInput.setText(String.valueOf(mCoins));
                break;
            case R.id.tv_pay_coins:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "home_pay_coins");
                // With no featured item the method returns before the login check, so nothing
                // happens.
                if (mId == -1) {
                    return;
                }
                if (UserInfoModel.isLogin(mContext)) {
                    pay();
                }
                break;

            case R.id.rl_recommend:
                if (mId == -1) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("id", mId);
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL, bundle);
                break;
            // Passes both unread counts from the last payload so the message screen can show them.
            case R.id.iv_message:
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "home_message_click");
                Bundle bundleMsg = new Bundle();
                bundleMsg.putInt("fragment_type_bulletin", mAnnoun);
                bundleMsg.putInt("fragment_type_message", mMessage);
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MESSAGE, bundleMsg);
                break;
        }
    }

    /**
     * The quantity sent is mCoins, the count the pay label shows: an empty field or a value typed
     * below 1 sends 1.
     */
    private void pay() {
        Bundle bundle = new Bundle();
        bundle.putInt("t_id", mId);
        bundle.putInt("buy_num", mCoins);
        ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PAY_STATUS, bundle);
    }

    @Override
    public void updateData(BaseModel model) {

        // The refresh is finished before the null check, so the spinner stops even when no model
        // arrives.
        srlRefresh.finishRefresh();
        if (model == null) {
            return;
        }
        // The cast assumes the presenter always hands this view a HomeModel payload.
        mDataBean = (HomeModel.DataBean) model.getData();
        // mId changes only when recom_mid has items; otherwise the previous featured id stays in
        // use.
        if (mDataBean.getRecom_mid() != null && mDataBean.getRecom_mid().size() > 0) {
            mId = mDataBean.getRecom_mid().get(0).getId();
        }
        initBanner(mDataBean.getBanner());
        sslWinner.setData(mDataBean.getWinning_list());
        recommendMiddle(mDataBean.getRecom_mid());
        // The red dot shows when the two counts add up to more than 0, for example 0 announcements
        // and 2 messages. If unread_msg is null, the counts and the dot keep their earlier state.
        if (mDataBean.getUnread_msg() != null) {
            mAnnoun = mDataBean.getUnread_msg().getAnnoun();
            mMessage = mDataBean.getUnread_msg().getMessageX();
            if ((mAnnoun + mMessage) > 0) {
                vRedPoint.setVisibility(View.VISIBLE);
            } else {
                vRedPoint.setVisibility(View.GONE);
            }
        }
        // A new layout manager and adapter are created on every update, replacing the grid
        // contents with recom_foot.
        rvPopularProductList.setNestedScrollingEnabled(false);
        rvPopularProductList.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvPopularProductList.setAdapter(new PopularProductAdapter(mContext, mDataBean.getRecom_foot()));


    }

    private void recommendMiddle(List<HomeModel.DataBean.RecomMidBean> recomMid) {
        // Only the first item is shown; a missing or empty list leaves the previous contents in
        // place.
        if (recomMid == null || recomMid.isEmpty()) {
            return;
        }
        HomeModel.DataBean.RecomMidBean recomMidBean = recomMid.get(0);

        GlideUtil.setImage(mContext, ivGoods, recomMidBean.getCover_img());

        String issueText = String.format(ResourceUtils.hcString(R.string.home_no), recomMidBean.getIssue());

        // The 7dp padding and 12sp size are converted to pixels; the same values are passed to the
        // background span below.
        int padding = AutoSizeUtils.dp2px(mContext, 7);
        int textSize = AutoSizeUtils.sp2px(mContext, 12);

        Paint paint = new Paint();
        paint.setTextSize(textSize);//字号大小
        // Adds one space at a time until the measured width at the 12sp text size reaches the
        // padding, so the title begins clear of the issue label's background.
        String spaces = "";
        while (paint.measureText(spaces) < padding) {//设置多一些空格，以便后面有效距离空出
            spaces += " ";
        }

        Spanny spanny = new Spanny();
        // The issue text is drawn with CustomBackgroundSpan, which receives the color_f43f6e
        // color, a 3dp value, the text size and the padding; the spaces and the title follow with
        // no span.
        spanny.append(issueText, new CustomBackgroundSpan(mContext.getResources().getColor(R.color.color_f43f6e), AutoSizeUtils.dp2px(mContext, 3), textSize, padding))
                .append(spaces)
                .append(recomMidBean.getTitle());
        //生成背景色的文字
        tvGoodsName.setText(spanny);
        mMax = recomMidBean.getMax_joinnum();
        // With a max of 100 and 37 joined, remaining is 63, and the progress bar below is set to
        // max 100 with progress 37.
        mRemaining = recomMidBean.getMax_joinnum() - recomMidBean.getHas_joinnum();
        tvNumNeed.setText(String.format(ResourceUtils.hcString(R.string.home_total_need), mMax));
        tvNumRemaining.setText(String.format(ResourceUtils.hcString(R.string.home_remaining), mRemaining));

        pbProgress.setMax(recomMidBean.getMax_joinnum());
        pbProgress.setProgress(recomMidBean.getHas_joinnum());
    }

    /**
     * Runs on every update and restarts the carousel with the newest banner pictures, in list
     * order.
     */
    private void initBanner(List<HomeModel.DataBean.BannerBean> banners) {

        List<String> images = new ArrayList<>();

        if (banners != null) {
            for (HomeModel.DataBean.BannerBean bannerBean : banners) {
                images.add(bannerBean.getPic());
            }
        }
        // A fixed entry is added when no pictures exist, so the carousel's list always has at
        // least one item.
        if (images.size() == 0){
            images.add("www.baidu.com");
        }
        banner.setImages(images);

        // The loader casts each path to String and crops it to fill the view; banner_home is shown
        // while loading and whenever loading fails.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context)
                        .load((String) path)//查找资源
                        .placeholder(R.mipmap.banner_home)//占位符
                        .error(R.mipmap.banner_home)//出错后的显示图
                        .into(imageView);
            }
        });
        // Slides advance every 1500 milliseconds.
        banner.setDelayTime(1500);
        banner.start();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay follows visibility: it starts in onStart and stops in onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onHttpException(int code, String errorMessage) {
        // Failure callbacks only stop the refresh spinner; whatever data was shown before stays on
        // screen.
        srlRefresh.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String failure) {
        srlRefresh.finishRefresh();
    }
}
