/*
 * Connects a MyFragment to the views of its inflated layout and later disconnects them. The
 * constructor looks up each id in the source tree, casts it to the declared widget type and stores
 * it in the matching fragment field. Twenty of those views also get a click listener, and every
 * listener forwards to the fragment's single onViewClicked method. Those views are kept in this
 * object as well, so that unbind can remove their listeners. The constructor runs once, when the
 * layout is ready, and unbind runs once, when the views are no longer needed; a second unbind
 * throws.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Implements Unbinder so the owner can keep one handle and release every binding with a single
 * call. The object is single-use: once unbind has run it cannot be bound again, and a new instance
 * is needed for a new view tree.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind uses the null value to detect a repeated call
   * and then throws instead of clearing twice.
   */
  private MyFragment target;

  /**
   * Holds the same view that is assigned to target.myBtnSetting. Unbind nulls the fragment fields
   * before it removes listeners, so it needs this separate reference to reach the view. The other
   * private View fields below follow the same pattern, one for each clickable view.
   */
  private View myBtnSettingView;

  private View myBtnFacebookView;

  private View myBtnEmailView;

  private View myBtnGoogleView;

  private View myLayoutAlreadyLoginView;

  private View myBtnSetting2View;

  private View myBtnGetCoinsView;

  private View myLayoutGetCoinsView;

  private View myTvAllRecordsView;

  private View myLayoutAllRecordView;

  private View myLayoutWaitLotteryView;

  private View myLayoutAwardedView;

  private View myLayoutInviteCodeView;

  private View myLayoutPrizeView;

  private View myLayoutFeedbackView;

  private View myLayoutStarPraiseView;

  private View myLayoutShareView;

  private View myLayoutRecommendView;

  private View myLayoutAccountHistoryView;

  private View mLayoutLoginPhoneView;

  /**
   * Annotated for the UI thread because it reads views and attaches listeners to them, and Android
   * views must only be touched from the main thread.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // only need a field and no listener.
    target.myTvLoginTips = Utils.findRequiredViewAsType(source, R.id.my_tv_login_tips, "field 'myTvLoginTips'", TextView.class);
    // Reused for every clickable view. Each use does the untyped lookup first, so the same
    // instance can be cast for the field and also have its listener attached.
    View view;
    // The description names both the field and onViewClicked, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.my_btn_setting, "field 'myBtnSetting' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView. If the layout declares another widget
    // for this id, binding fails here instead of with a later ClassCastException.
    target.myBtnSetting = Utils.castView(view, R.id.my_btn_setting, "field 'myBtnSetting'", ImageView.class);
    myBtnSettingView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still waiting for the main thread to re-enable clicks. Rapid double taps therefore produce
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so this listener keeps a reference to the
        // fragment until unbind removes it. onViewClicked receives v and must tell the sources
        // apart by v's id, because all twenty listeners call it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn_facebook, "field 'myBtnFacebook' and method 'onViewClicked'");
    target.myBtnFacebook = Utils.castView(view, R.id.my_btn_facebook, "field 'myBtnFacebook'", ImageView.class);
    myBtnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn_email, "field 'myBtnEmail' and method 'onViewClicked'");
    // Cast to RelativeLayout, not ImageView. The class passed here must match the widget the
    // layout declares for my_btn_email and the field's declared type in MyFragment.
    target.myBtnEmail = Utils.castView(view, R.id.my_btn_email, "field 'myBtnEmail'", RelativeLayout.class);
    myBtnEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn_google, "field 'myBtnGoogle' and method 'onViewClicked'");
    target.myBtnGoogle = Utils.castView(view, R.id.my_btn_google, "field 'myBtnGoogle'", ImageView.class);
    myBtnGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so no private field is kept for it and unbind only nulls the
    // fragment field.
    target.myLayoutNotLogin = Utils.findRequiredViewAsType(source, R.id.my_layout_not_login, "field 'myLayoutNotLogin'", LinearLayout.class);
    target.myIvAvatar = Utils.findRequiredViewAsType(source, R.id.my_iv_avatar, "field 'myIvAvatar'", ImageView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.my_tv_icon, "field 'mTvIcon'", TextView.class);
    target.myTvUsername = Utils.findRequiredViewAsType(source, R.id.my_tv_username, "field 'myTvUsername'", TextView.class);
    target.myBtnEditProfile = Utils.findRequiredViewAsType(source, R.id.my_btn_edit_profile, "field 'myBtnEditProfile'", TextView.class);
    // The whole layout is clickable, so a tap anywhere inside it reaches onViewClicked with this
    // layout as v, unless a clickable child handles the tap first.
    view = Utils.findRequiredView(source, R.id.my_layout_already_login, "field 'myLayoutAlreadyLogin' and method 'onViewClicked'");
    target.myLayoutAlreadyLogin = Utils.castView(view, R.id.my_layout_already_login, "field 'myLayoutAlreadyLogin'", LinearLayout.class);
    myLayoutAlreadyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn_setting2, "field 'myBtnSetting2' and method 'onViewClicked'");
    target.myBtnSetting2 = Utils.castView(view, R.id.my_btn_setting2, "field 'myBtnSetting2'", ImageView.class);
    myBtnSetting2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two text views get no listener; clicks on the coin area are handled by myBtnGetCoins
    // and myLayoutGetCoins, which are bound next.
    target.myTvNumberForCoins = Utils.findRequiredViewAsType(source, R.id.my_tv_number_for_coins, "field 'myTvNumberForCoins'", TextView.class);
    target.myTvCoins = Utils.findRequiredViewAsType(source, R.id.my_tv_coins, "field 'myTvCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_btn_get_coins, "field 'myBtnGetCoins' and method 'onViewClicked'");
    target.myBtnGetCoins = Utils.castView(view, R.id.my_btn_get_coins, "field 'myBtnGetCoins'", TextView.class);
    myBtnGetCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_layout_get_coins, "field 'myLayoutGetCoins' and method 'onViewClicked'");
    target.myLayoutGetCoins = Utils.castView(view, R.id.my_layout_get_coins, "field 'myLayoutGetCoins'", LinearLayout.class);
    myLayoutGetCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myTvRecordTips = Utils.findRequiredViewAsType(source, R.id.my_tv_record_tips, "field 'myTvRecordTips'", TextView.class);
    // Both this text view and the enclosing record layout below are clickable. onViewClicked must
    // handle both ids, since a tap on the text goes to the text view's listener, not the layout's.
    view = Utils.findRequiredView(source, R.id.my_tv_all_records, "field 'myTvAllRecords' and method 'onViewClicked'");
    target.myTvAllRecords = Utils.castView(view, R.id.my_tv_all_records, "field 'myTvAllRecords'", TextView.class);
    myTvAllRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_layout_all_record, "field 'myLayoutAllRecord' and method 'onViewClicked'");
    target.myLayoutAllRecord = Utils.castView(view, R.id.my_layout_all_record, "field 'myLayoutAllRecord'", RelativeLayout.class);
    myLayoutAllRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The label is bound as a plain field, while the layout that follows carries the click. The
    // same label-then-layout pairing repeats down to the recommend entry.
    target.myTvWaitLottery = Utils.findRequiredViewAsType(source, R.id.my_tv_wait_lottery, "field 'myTvWaitLottery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_layout_wait_lottery, "field 'myLayoutWaitLottery' and method 'onViewClicked'");
    target.myLayoutWaitLottery = Utils.castView(view, R.id.my_layout_wait_lottery, "field 'myLayoutWaitLottery'", RelativeLayout.class);
    myLayoutWaitLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myTvAwarded = Utils.findRequiredViewAsType(source, R.id.my_tv_awarded, "field 'myTvAwarded'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_layout_awarded, "field 'myLayoutAwarded' and method 'onViewClicked'");
    target.myLayoutAwarded = Utils.castView(view, R.id.my_layout_awarded, "field 'myLayoutAwarded'", RelativeLayout.class);
    myLayoutAwardedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myTvInviteCode = Utils.findRequiredViewAsType(source, R.id.my_tv_invite_code, "field 'myTvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_layout_invite_code, "field 'myLayoutInviteCode' and method 'onViewClicked'");
    target.myLayoutInviteCode = Utils.castView(view, R.id.my_layout_invite_code, "field 'myLayoutInviteCode'", LinearLayout.class);
    myLayoutInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myTvMyPrizes = Utils.findRequiredViewAsType(source, R.id.my_tv_my_prizes, "field 'myTvMyPrizes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_layout_prize, "field 'myLayoutPrize' and method 'onViewClicked'");
    target.myLayoutPrize = Utils.castView(view, R.id.my_layout_prize, "field 'myLayoutPrize'", LinearLayout.class);
    myLayoutPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myTvFeedback = Utils.findRequiredViewAsType(source, R.id.my_tv_feedback, "field 'myTvFeedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_layout_feedback, "field 'myLayoutFeedback' and method 'onViewClicked'");
    target.myLayoutFeedback = Utils.castView(view, R.id.my_layout_feedback, "field 'myLayoutFeedback'", LinearLayout.class);
    myLayoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myTvStarPraise = Utils.findRequiredViewAsType(source, R.id.my_tv_star_praise, "field 'myTvStarPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_layout_star_praise, "field 'myLayoutStarPraise' and method 'onViewClicked'");
    target.myLayoutStarPraise = Utils.castView(view, R.id.my_layout_star_praise, "field 'myLayoutStarPraise'", LinearLayout.class);
    myLayoutStarPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myTvShare = Utils.findRequiredViewAsType(source, R.id.my_tv_share, "field 'myTvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_layout_share, "field 'myLayoutShare' and method 'onViewClicked'");
    target.myLayoutShare = Utils.castView(view, R.id.my_layout_share, "field 'myLayoutShare'", LinearLayout.class);
    myLayoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myTvRecommend = Utils.findRequiredViewAsType(source, R.id.my_tv_recommend, "field 'myTvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_layout_recommend, "field 'myLayoutRecommend' and method 'onViewClicked'");
    target.myLayoutRecommend = Utils.castView(view, R.id.my_layout_recommend, "field 'myLayoutRecommend'", LinearLayout.class);
    myLayoutRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Start of the views for the empty, error and loading states. The lookup searches the entire
    // source tree, so ids coming from included layouts resolve the same way as ids declared
    // directly.
    target.myLayoutMain = Utils.findRequiredViewAsType(source, R.id.my_layout_main, "field 'myLayoutMain'", LinearLayout.class);
    target.includeEmptyTvHint = Utils.findRequiredViewAsType(source, R.id.include_empty_tv_hint, "field 'includeEmptyTvHint'", TextView.class);
    target.includeEmptyBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_empty_btn_retry, "field 'includeEmptyBtnRetry'", TextView.class);
    target.includeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.include_empty_layout, "field 'includeEmptyLayout'", LinearLayout.class);
    target.includeErrorTvHint = Utils.findRequiredViewAsType(source, R.id.include_error_tv_hint, "field 'includeErrorTvHint'", TextView.class);
    target.includeErrorBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_error_btn_retry, "field 'includeErrorBtnRetry'", TextView.class);
    target.includeErrorLayoutError = Utils.findRequiredViewAsType(source, R.id.include_error_layout_error, "field 'includeErrorLayoutError'", LinearLayout.class);
    // Bound as a RelativeLayout, while includeErrorLayoutError just above is a LinearLayout. Each
    // cast must match its own element in the layout.
    target.includeErrorLayout = Utils.findRequiredViewAsType(source, R.id.include_error_layout, "field 'includeErrorLayout'", RelativeLayout.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    // SmartRefreshLayout comes from an external library. The layout must use that exact class, or
    // a subclass, for my_refresh, or the cast check fails.
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", SmartRefreshLayout.class);
    // Bound after the state views, but the order of lookups has no effect: each one is independent
    // and reads the same source.
    view = Utils.findRequiredView(source, R.id.my_layout_account_history, "field 'myLayoutAccountHistory' and method 'onViewClicked'");
    target.myLayoutAccountHistory = Utils.castView(view, R.id.my_layout_account_history, "field 'myLayoutAccountHistory'", LinearLayout.class);
    myLayoutAccountHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nsvScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'nsvScrollView'", NestedScrollView.class);
    target.myIconAll = Utils.findRequiredViewAsType(source, R.id.my_icon_all, "field 'myIconAll'", ImageView.class);
    target.myIconNotYet = Utils.findRequiredViewAsType(source, R.id.my_icon_not_yet, "field 'myIconNotYet'", ImageView.class);
    target.myIconAlready = Utils.findRequiredViewAsType(source, R.id.my_icon_already, "field 'myIconAlready'", ImageView.class);
    target.tvAccountHistory = Utils.findRequiredViewAsType(source, R.id.tv_account_history, "field 'tvAccountHistory'", TextView.class);
    // Field names and ids are paired explicitly, so the field mLayoutAd is filled from
    // my_ad_layout. Renaming either one requires updating this line.
    target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.my_ad_layout, "field 'mLayoutAd'", RelativeLayout.class);
    // The id is my_btn_phone while the field is mLayoutLoginPhone. onViewClicked will see
    // R.id.my_btn_phone as the id of v for this view.
    view = Utils.findRequiredView(source, R.id.my_btn_phone, "field 'mLayoutLoginPhone' and method 'onViewClicked'");
    target.mLayoutLoginPhone = Utils.castView(view, R.id.my_btn_phone, "field 'mLayoutLoginPhone'", RelativeLayout.class);
    mLayoutLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, otherwise fields
   * and listeners stay attached. Must run on the thread that owns the views, like the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines, and the clearing below
    // still needs the fragment.
    MyFragment target = this.target;
    // A second call finds the field already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are touched, so the object is marked as unbound even if a
    // later step throws.
    this.target = null;

    // Nulling every field the constructor set keeps the fragment from holding views that belong to
    // a hierarchy it no longer shows. Any fragment code that reads these fields after unbind gets
    // null and must check for it.
    target.myTvLoginTips = null;
    target.myBtnSetting = null;
    target.myBtnFacebook = null;
    target.myBtnEmail = null;
    target.myBtnGoogle = null;
    target.myLayoutNotLogin = null;
    target.myIvAvatar = null;
    target.mTvIcon = null;
    target.myTvUsername = null;
    target.myBtnEditProfile = null;
    target.myLayoutAlreadyLogin = null;
    target.myBtnSetting2 = null;
    target.myTvNumberForCoins = null;
    target.myTvCoins = null;
    target.myBtnGetCoins = null;
    target.myLayoutGetCoins = null;
    target.myTvRecordTips = null;
    target.myTvAllRecords = null;
    target.myLayoutAllRecord = null;
    target.myTvWaitLottery = null;
    target.myLayoutWaitLottery = null;
    target.myTvAwarded = null;
    target.myLayoutAwarded = null;
    target.myTvInviteCode = null;
    target.myLayoutInviteCode = null;
    target.myTvMyPrizes = null;
    target.myLayoutPrize = null;
    target.myTvFeedback = null;
    target.myLayoutFeedback = null;
    target.myTvStarPraise = null;
    target.myLayoutStarPraise = null;
    target.myTvShare = null;
    target.myLayoutShare = null;
    target.myTvRecommend = null;
    target.myLayoutRecommend = null;
    target.myLayoutMain = null;
    target.includeEmptyTvHint = null;
    target.includeEmptyBtnRetry = null;
    target.includeEmptyLayout = null;
    target.includeErrorTvHint = null;
    target.includeErrorBtnRetry = null;
    target.includeErrorLayoutError = null;
    target.includeErrorLayout = null;
    target.includeProgressLoading = null;
    target.includeStateLayout = null;
    target.myRefresh = null;
    target.myLayoutAccountHistory = null;
    target.nsvScrollView = null;
    target.myIconAll = null;
    target.myIconNotYet = null;
    target.myIconAlready = null;
    target.tvAccountHistory = null;
    target.mLayoutAd = null;
    target.mLayoutLoginPhone = null;

    // Each anonymous listener holds the fragment through the captured target, so removing it stops
    // the view from keeping the fragment reachable. These twenty fields were all set by a
    // completed constructor, so none is null here on the first call.
    myBtnSettingView.setOnClickListener(null);
    myBtnSettingView = null;
    myBtnFacebookView.setOnClickListener(null);
    myBtnFacebookView = null;
    myBtnEmailView.setOnClickListener(null);
    myBtnEmailView = null;
    myBtnGoogleView.setOnClickListener(null);
    myBtnGoogleView = null;
    myLayoutAlreadyLoginView.setOnClickListener(null);
    myLayoutAlreadyLoginView = null;
    myBtnSetting2View.setOnClickListener(null);
    myBtnSetting2View = null;
    myBtnGetCoinsView.setOnClickListener(null);
    myBtnGetCoinsView = null;
    myLayoutGetCoinsView.setOnClickListener(null);
    myLayoutGetCoinsView = null;
    myTvAllRecordsView.setOnClickListener(null);
    myTvAllRecordsView = null;
    myLayoutAllRecordView.setOnClickListener(null);
    myLayoutAllRecordView = null;
    myLayoutWaitLotteryView.setOnClickListener(null);
    myLayoutWaitLotteryView = null;
    myLayoutAwardedView.setOnClickListener(null);
    myLayoutAwardedView = null;
    myLayoutInviteCodeView.setOnClickListener(null);
    myLayoutInviteCodeView = null;
    myLayoutPrizeView.setOnClickListener(null);
    myLayoutPrizeView = null;
    myLayoutFeedbackView.setOnClickListener(null);
    myLayoutFeedbackView = null;
    myLayoutStarPraiseView.setOnClickListener(null);
    myLayoutStarPraiseView = null;
    myLayoutShareView.setOnClickListener(null);
    myLayoutShareView = null;
    myLayoutRecommendView.setOnClickListener(null);
    myLayoutRecommendView = null;
    myLayoutAccountHistoryView.setOnClickListener(null);
    myLayoutAccountHistoryView = null;
    // Last of the twenty listener removals. A new clickable binding added to the constructor needs
    // its own field, assignment and removal here, in the same pattern.
    mLayoutLoginPhoneView.setOnClickListener(null);
    mLayoutLoginPhoneView = null;
  }
}
