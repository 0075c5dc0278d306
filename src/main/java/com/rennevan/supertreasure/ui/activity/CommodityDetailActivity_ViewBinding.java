/*
 * Binds the views of CommodityDetailActivity's layout to the activity's fields and routes clicks
 * on fourteen of them to the activity's viewClick method, using ButterKnife's Unbinder contract.
 * The constructor runs every lookup once, in a fixed order, against one root view, and stores the
 * target plus each clickable view in this object's own fields. unbind later reverses this in two
 * passes: first it nulls every view field on the activity, then it detaches the click listeners
 * through the views kept here. Calls must go construct, then unbind once; a second unbind throws.
 */
package com.rennevan.supertreasure.ui.activity;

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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.R;
import com.youth.banner.Banner;

/**
 * One instance serves one activity instance; its state is the target reference and one View
 * reference per clickable view, so listeners can be removed even after the activity's fields are
 * cleared.
 */
public class CommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is what makes a
   * repeated unbind detectable.
   */
  private CommodityDetailActivity target;

  /**
   * This field and the thirteen like it below keep the same object as the matching activity field,
   * typed as plain View, so unbind does not depend on the activity field still holding it.
   */
  private View ivBackView;

  private View rlShareView;

  private View tvCalculationLotteryView;

  private View tvLoginImmediatelyView;

  private View llOpenReminderView;

  private View tvLuckyNumberCalculationView;

  private View tvViewAllView;

  private View tvJoinNowView;

  private View tvLoginView;

  private View reduceView;

  private View ivAddView;

  private View tvPayCoinsView;

  private View rlProductDetailView;

  private View rlPastAwardsView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. The activity's layout must already be in place, or the first required lookup finds
   * nothing and throws.
   */
  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: ButterKnife's Utils throws IllegalStateException naming the
   * field if an id is missing from source, or if the found view is not of the stated class.
   * Binding therefore either completes for all fields or stops at the first failure, leaving
   * earlier fields already assigned.
   */
  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    // Fields with no click handler take the single-step findRequiredViewAsType, which finds and
    // casts in one call.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Reused for each clickable view: it holds the found view between the lookup, the cast, the
    // stored copy and the listener registration.
    View view;
    // The description string is only used in the exception message, and it names both the field
    // and the click method so a failure points at either binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
    // The cast is a separate step from the lookup so the untyped view can be stored for unbind
    // while the typed one goes to the activity.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener keeps one shared enabled flag: after a click it
    // ignores further clicks on any debounced view until a posted task re-enables them, so a quick
    // double tap reaches viewClick once. The same holds across the fourteen listeners here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the same viewClick, passing the view that was clicked.
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'viewClick'");
    // The id starts with rl but the cast is to LinearLayout, so the layout must declare this view
    // as a LinearLayout or binding fails here.
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", LinearLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // From here to the next clickable view, each line binds one field with no listener; order
    // matters only in that a missing id stops binding at that point.
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvTotalNeed = Utils.findRequiredViewAsType(source, R.id.tv_total_need, "field 'tvTotalNeed'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
    target.rlJoinProgress = Utils.findRequiredViewAsType(source, R.id.rl_join_progress, "field 'rlJoinProgress'", RelativeLayout.class);
    target.tvInLottery = Utils.findRequiredViewAsType(source, R.id.tv_in_lottery, "field 'tvInLottery'", TextView.class);
    // tvHours, tvMinute and tvSecond are three separate TextViews, each bound independently.
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_calculation_lottery, "field 'tvCalculationLottery' and method 'viewClick'");
    target.tvCalculationLottery = Utils.castView(view, R.id.tv_calculation_lottery, "field 'tvCalculationLottery'", TextView.class);
    tvCalculationLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // llCountDown is bound between two clickable views; moving lines keeps the result the same as
    // long as each field is still assigned once.
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_immediately, "field 'tvLoginImmediately' and method 'viewClick'");
    target.tvLoginImmediately = Utils.castView(view, R.id.tv_login_immediately, "field 'tvLoginImmediately'", TextView.class);
    tvLoginImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // Display-only view, so unbind only nulls the field and has no listener to clear for it.
    target.tvNotJoin = Utils.findRequiredViewAsType(source, R.id.tv_not_join, "field 'tvNotJoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_reminder, "field 'llOpenReminder' and method 'viewClick'");
    target.llOpenReminder = Utils.castView(view, R.id.ll_open_reminder, "field 'llOpenReminder'", LinearLayout.class);
    llOpenReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.rlReminder = Utils.findRequiredViewAsType(source, R.id.rl_reminder, "field 'rlReminder'", RelativeLayout.class);
    target.rlCongratulations = Utils.findRequiredViewAsType(source, R.id.rl_congratulations, "field 'rlCongratulations'", RelativeLayout.class);
    target.tvViewWinningRecords = Utils.findRequiredViewAsType(source, R.id.tv_view_winning_records, "field 'tvViewWinningRecords'", TextView.class);
    target.llWinTips = Utils.findRequiredViewAsType(source, R.id.ll_win_tips, "field 'llWinTips'", LinearLayout.class);
    target.tvLuckyNumber = Utils.findRequiredViewAsType(source, R.id.tv_lucky_number, "field 'tvLuckyNumber'", TextView.class);
    // Same lookup, cast, store and listen sequence as the other clickable views; its stored copy
    // is tvLuckyNumberCalculationView.
    view = Utils.findRequiredView(source, R.id.tv_lucky_number_calculation, "field 'tvLuckyNumberCalculation' and method 'viewClick'");
    target.tvLuckyNumberCalculation = Utils.castView(view, R.id.tv_lucky_number_calculation, "field 'tvLuckyNumberCalculation'", TextView.class);
    tvLuckyNumberCalculationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.llWinner = Utils.findRequiredViewAsType(source, R.id.ll_winner, "field 'llWinner'", LinearLayout.class);
    target.tvJoinPerson = Utils.findRequiredViewAsType(source, R.id.tv_join_person, "field 'tvJoinPerson'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_all, "field 'tvViewAll' and method 'viewClick'");
    target.tvViewAll = Utils.castView(view, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
    tvViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.tvLotteryStatus = Utils.findRequiredViewAsType(source, R.id.tv_lottery_status, "field 'tvLotteryStatus'", TextView.class);
    target.rlJoinNum = Utils.findRequiredViewAsType(source, R.id.rl_join_num, "field 'rlJoinNum'", RelativeLayout.class);
    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.ll_status_content, "field 'llStatusContent'", LinearLayout.class);
    target.ivProductDetail = Utils.findRequiredViewAsType(source, R.id.iv_product_detail, "field 'ivProductDetail'", ImageView.class);
    target.ivPastAwards = Utils.findRequiredViewAsType(source, R.id.iv_past_awards, "field 'ivPastAwards'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.asvScrollView = Utils.findRequiredViewAsType(source, R.id.asv_scroll_view, "field 'asvScrollView'", NestedScrollView.class);
    target.tvJoinNowTips = Utils.findRequiredViewAsType(source, R.id.tv_join_now_tips, "field 'tvJoinNowTips'", TextView.class);
    // tvJoinNowTips is bound just before as a plain field; only tvJoinNow gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_join_now, "field 'tvJoinNow' and method 'viewClick'");
    target.tvJoinNow = Utils.castView(view, R.id.tv_join_now, "field 'tvJoinNow'", TextView.class);
    tvJoinNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.rlJoinNow = Utils.findRequiredViewAsType(source, R.id.rl_join_now, "field 'rlJoinNow'", RelativeLayout.class);
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'viewClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    // The resource id is iv_reduce while the activity field and stored view are named reduce and
    // reduceView; both the description strings and unbind use the field name.
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'reduce' and method 'viewClick'");
    target.reduce = Utils.castView(view, R.id.iv_reduce, "field 'reduce'", ImageView.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The EditText sits between the reduce and add controls; only the two ImageViews get
    // listeners.
    target.etInputNum = Utils.findRequiredViewAsType(source, R.id.et_input_num, "field 'etInputNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'viewClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // tvPayCoins is clickable, while the radio buttons and rgPayCoins that follow are bound
    // without listeners, so any reaction to them has to be set up outside this class.
    view = Utils.findRequiredView(source, R.id.tv_pay_coins, "field 'tvPayCoins' and method 'viewClick'");
    target.tvPayCoins = Utils.castView(view, R.id.tv_pay_coins, "field 'tvPayCoins'", TextView.class);
    tvPayCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The four RadioButtons and their RadioGroup are bound as separate fields; the buttons are
    // looked up from source directly, not through the group.
    target.rbFive = Utils.findRequiredViewAsType(source, R.id.rb_five, "field 'rbFive'", RadioButton.class);
    target.rbTen = Utils.findRequiredViewAsType(source, R.id.rb_ten, "field 'rbTen'", RadioButton.class);
    target.rbFifteen = Utils.findRequiredViewAsType(source, R.id.rb_fifteen, "field 'rbFifteen'", RadioButton.class);
    target.rbTwenty = Utils.findRequiredViewAsType(source, R.id.rb_twenty, "field 'rbTwenty'", RadioButton.class);
    target.rgPayCoins = Utils.findRequiredViewAsType(source, R.id.rg_pay_coins, "field 'rgPayCoins'", RadioGroup.class);
    // The id starts with rl but the cast is to LinearLayout, so the layout has to declare it with
    // that type.
    target.rlPayCoins = Utils.findRequiredViewAsType(source, R.id.rl_pay_coins, "field 'rlPayCoins'", LinearLayout.class);
    target.rlBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rlBottomLayout'", RelativeLayout.class);
    // Clickable RelativeLayout: the whole row receives the click, and it is stored as
    // rlProductDetailView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_product_detail, "field 'rlProductDetail' and method 'viewClick'");
    target.rlProductDetail = Utils.castView(view, R.id.rl_product_detail, "field 'rlProductDetail'", RelativeLayout.class);
    rlProductDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_past_awards, "field 'rlPastAwards' and method 'viewClick'");
    target.rlPastAwards = Utils.castView(view, R.id.rl_past_awards, "field 'rlPastAwards'", RelativeLayout.class);
    rlPastAwardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.tvParticipation = Utils.findRequiredViewAsType(source, R.id.tv_participation, "field 'tvParticipation'", TextView.class);
    target.tvLotteryTime = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time, "field 'tvLotteryTime'", TextView.class);
    // A second set of hour, minute and second TextViews, bound separately from tvHours, tvMinute
    // and tvSecond above.
    target.tvSellingHours = Utils.findRequiredViewAsType(source, R.id.tv_selling_hours, "field 'tvSellingHours'", TextView.class);
    target.tvSellingMinute = Utils.findRequiredViewAsType(source, R.id.tv_selling_minute, "field 'tvSellingMinute'", TextView.class);
    target.tvSellingSecond = Utils.findRequiredViewAsType(source, R.id.tv_selling_second, "field 'tvSellingSecond'", TextView.class);
    target.rlSellingCountDown = Utils.findRequiredViewAsType(source, R.id.rl_selling_count_down, "field 'rlSellingCountDown'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvOrderCancelTips = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_tips, "field 'tvOrderCancelTips'", TextView.class);
    target.llSellingCountDown = Utils.findRequiredViewAsType(source, R.id.ll_selling_count_down, "field 'llSellingCountDown'", LinearLayout.class);
    target.tvCommodityShare = Utils.findRequiredViewAsType(source, R.id.tv_commodity_share, "field 'tvCommodityShare'", TextView.class);
    target.ivGoodsShare = Utils.findRequiredViewAsType(source, R.id.iv_goods_share, "field 'ivGoodsShare'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // The include-prefixed ids are looked up from the same root as everything else, so each must
    // be unique in the window; with a duplicate id the lookup returns one match.
    target.includeEmptyTvHint = Utils.findRequiredViewAsType(source, R.id.include_empty_tv_hint, "field 'includeEmptyTvHint'", TextView.class);
    target.includeEmptyBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_empty_btn_retry, "field 'includeEmptyBtnRetry'", TextView.class);
    target.includeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.include_empty_layout, "field 'includeEmptyLayout'", LinearLayout.class);
    target.includeErrorTvHint = Utils.findRequiredViewAsType(source, R.id.include_error_tv_hint, "field 'includeErrorTvHint'", TextView.class);
    target.includeErrorBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_error_btn_retry, "field 'includeErrorBtnRetry'", TextView.class);
    target.includeErrorLayoutError = Utils.findRequiredViewAsType(source, R.id.include_error_layout_error, "field 'includeErrorLayoutError'", LinearLayout.class);
    target.includeErrorLayout = Utils.findRequiredViewAsType(source, R.id.include_error_layout, "field 'includeErrorLayout'", RelativeLayout.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    // SmartRefreshLayout is bound by its concrete class, so the layout must use that class for
    // srl_refresh.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.tvWinner = Utils.findRequiredViewAsType(source, R.id.tv_winner, "field 'tvWinner'", TextView.class);
    target.tvCountDownTips = Utils.findRequiredViewAsType(source, R.id.tv_count_down_tips, "field 'tvCountDownTips'", TextView.class);
    target.tvReminders = Utils.findRequiredViewAsType(source, R.id.tv_reminders, "field 'tvReminders'", TextView.class);
    // Last lookup; the constructor has no step after it, so a binding finished at this point has
    // every field set and all fourteen listeners installed.
    target.tvReminderStatus = Utils.findRequiredViewAsType(source, R.id.tv_reminder_status, "field 'tvReminderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so this.target can be cleared before any field work, while
    // the local keeps the activity reachable for the nulling below.
    CommodityDetailActivity target = this.target;
    // A second call finds target already null and throws instead of reaching the listener pass,
    // where the stored views would be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step threw, a retry would fail at the check above rather
    // than repeat partial work.
    this.target = null;

    // Each of the activity's bound fields is set back to null, in the same order the constructor
    // assigned them, so the activity keeps no references to the views after unbinding.
    target.banner = null;
    target.ivBack = null;
    target.rlShare = null;
    target.tvPage = null;
    target.tvCommodity = null;
    target.pbProgress = null;
    target.tvTotalNeed = null;
    target.tvRemaining = null;
    target.rlJoinProgress = null;
    target.tvInLottery = null;
    target.tvHours = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvCalculationLottery = null;
    target.llCountDown = null;
    target.tvLoginImmediately = null;
    target.tvNotJoin = null;
    target.llOpenReminder = null;
    target.rlReminder = null;
    target.rlCongratulations = null;
    target.tvViewWinningRecords = null;
    target.llWinTips = null;
    target.tvLuckyNumber = null;
    target.tvLuckyNumberCalculation = null;
    target.ivHeader = null;
    target.llWinner = null;
    target.tvJoinPerson = null;
    target.tvJoinNum = null;
    target.tvViewAll = null;
    target.tvLotteryStatus = null;
    target.rlJoinNum = null;
    target.llStatusContent = null;
    target.ivProductDetail = null;
    target.ivPastAwards = null;
    target.llContent = null;
    target.asvScrollView = null;
    target.tvJoinNowTips = null;
    target.tvJoinNow = null;
    target.rlJoinNow = null;
    target.tvLoginTips = null;
    target.tvLogin = null;
    target.rlLogin = null;
    target.reduce = null;
    target.etInputNum = null;
    target.ivAdd = null;
    target.tvPayCoins = null;
    target.rbFive = null;
    target.rbTen = null;
    target.rbFifteen = null;
    target.rbTwenty = null;
    target.rgPayCoins = null;
    target.rlPayCoins = null;
    target.rlBottomLayout = null;
    target.rlProductDetail = null;
    target.rlPastAwards = null;
    target.tvParticipation = null;
    target.tvLotteryTime = null;
    target.tvSellingHours = null;
    target.tvSellingMinute = null;
    target.tvSellingSecond = null;
    target.rlSellingCountDown = null;
    target.flContent = null;
    target.tvOrderCancelTips = null;
    target.llSellingCountDown = null;
    target.tvCommodityShare = null;
    target.ivGoodsShare = null;
    target.ivIcon = null;
    target.tvIcon = null;
    target.llShare = null;
    target.includeEmptyTvHint = null;
    target.includeEmptyBtnRetry = null;
    target.includeEmptyLayout = null;
    target.includeErrorTvHint = null;
    target.includeErrorBtnRetry = null;
    target.includeErrorLayoutError = null;
    target.includeErrorLayout = null;
    target.includeProgressLoading = null;
    target.includeStateLayout = null;
    target.srlRefresh = null;
    target.tvWinner = null;
    target.tvCountDownTips = null;
    target.tvReminders = null;
    target.tvReminderStatus = null;

    // The listeners hold the target activity, so clearing them from the stored views drops that
    // reference from the view tree; each stored view is then nulled as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    tvCalculationLotteryView.setOnClickListener(null);
    tvCalculationLotteryView = null;
    tvLoginImmediatelyView.setOnClickListener(null);
    tvLoginImmediatelyView = null;
    llOpenReminderView.setOnClickListener(null);
    llOpenReminderView = null;
    tvLuckyNumberCalculationView.setOnClickListener(null);
    tvLuckyNumberCalculationView = null;
    tvViewAllView.setOnClickListener(null);
    tvViewAllView = null;
    tvJoinNowView.setOnClickListener(null);
    tvJoinNowView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvPayCoinsView.setOnClickListener(null);
    tvPayCoinsView = null;
    rlProductDetailView.setOnClickListener(null);
    rlProductDetailView = null;
    rlPastAwardsView.setOnClickListener(null);
    // After this line every field of this object is null, and a further unbind throws at the
    // target check.
    rlPastAwardsView = null;
  }
}
