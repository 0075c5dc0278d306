/*
 * Binds an EarnCoinsFragment's views to its fields and routes clicks on six of them to the
 * fragment's onViewClicked. The constructor looks up each view by id under source and casts it to
 * the field's type, in layout order. The six clickable views are also kept here so unbind can
 * detach their listeners. unbind may run only once: it clears the fragment's view fields, drops
 * the listeners, and nulls target so that a second call throws.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.view.View;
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
import com.rennevan.supertreasure.ui.views.SignInView;

/**
 * Binding for one fragment view; a new instance is needed each time the fragment's layout is
 * inflated again.
 */
public class EarnCoinsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private EarnCoinsFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; each other *ClickedView field
   * serves the same role for its own view.
   */
  private View signInBtnClickedView;

  private View earnCoinsBtnAdShowClickedView;

  private View earnCoinsBtnInviteRuleClickedView;

  private View earnCoinsInviteBtnCopyClickedView;

  private View mTvBtnToInviteClickedView;

  private View llInviteRecordClickedView;

  /**
   * Must run on the UI thread with source as the inflated root. A missing id or a view of another
   * class throws IllegalStateException, and the quoted string names the field in that message.
   */
  @UiThread
  public EarnCoinsFragment_ViewBinding(EarnCoinsFragment target, View source) {
    this.target = target;

    View view;
    target.earnCoinsTvTitle = Utils.findRequiredViewAsType(source, R.id.earn_coins_tv_title, "field 'earnCoinsTvTitle'", TextView.class);
    target.earnCoinsTvTips = Utils.findRequiredViewAsType(source, R.id.earn_coins_tv_tips, "field 'earnCoinsTvTips'", TextView.class);
    target.signInTvTitle = Utils.findRequiredViewAsType(source, R.id.sign_in_tv_title, "field 'signInTvTitle'", TextView.class);
    target.signInTvTips = Utils.findRequiredViewAsType(source, R.id.sign_in_tv_tips, "field 'signInTvTips'", TextView.class);
    // The plain View is fetched first, then cast, because the same view is needed both for the
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onViewClicked'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", TextView.class);
    signInBtnClickedView = view;
    // The debouncing listener drops a second tap that lands before its reset posts, so one quick
    // double tap makes only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call this same method, so the fragment must branch on p0's id;
        // the listener captures target, which keeps the fragment reachable from the view.
        target.onViewClicked(p0);
      }
    });
    target.earnCoinsTvAdTitle = Utils.findRequiredViewAsType(source, R.id.earn_coins_tv_ad_title, "field 'earnCoinsTvAdTitle'", TextView.class);
    target.earnCoinsTvAdTips = Utils.findRequiredViewAsType(source, R.id.earn_coins_tv_ad_tips, "field 'earnCoinsTvAdTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.earn_coins_btn_ad_show, "field 'earnCoinsBtnAdShow' and method 'onViewClicked'");
    target.earnCoinsBtnAdShow = Utils.castView(view, R.id.earn_coins_btn_ad_show, "field 'earnCoinsBtnAdShow'", TextView.class);
    earnCoinsBtnAdShowClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.earnCoinsInviteTvTitle = Utils.findRequiredViewAsType(source, R.id.earn_coins_invite_tv_title, "field 'earnCoinsInviteTvTitle'", TextView.class);
    target.earnCoinsInviteTvTips = Utils.findRequiredViewAsType(source, R.id.earn_coins_invite_tv_tips, "field 'earnCoinsInviteTvTips'", TextView.class);
    target.earnCoinsTvInviteRule = Utils.findRequiredViewAsType(source, R.id.earn_coins_tv_invite_rule, "field 'earnCoinsTvInviteRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.earn_coins_btn_invite_rule, "field 'earnCoinsBtnInviteRule' and method 'onViewClicked'");
    // This clickable view is a LinearLayout, not a TextView, so the whole row takes the tap;
    // changing it in the layout breaks the cast.
    target.earnCoinsBtnInviteRule = Utils.castView(view, R.id.earn_coins_btn_invite_rule, "field 'earnCoinsBtnInviteRule'", LinearLayout.class);
    earnCoinsBtnInviteRuleClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.earnCoinsInviteMyTitle = Utils.findRequiredViewAsType(source, R.id.earn_coins_invite_my_title, "field 'earnCoinsInviteMyTitle'", TextView.class);
    target.earnCoinsInviteMyCode = Utils.findRequiredViewAsType(source, R.id.earn_coins_invite_my_code, "field 'earnCoinsInviteMyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.earn_coins_invite_btn_copy, "field 'earnCoinsInviteBtnCopy' and method 'onViewClicked'");
    target.earnCoinsInviteBtnCopy = Utils.castView(view, R.id.earn_coins_invite_btn_copy, "field 'earnCoinsInviteBtnCopy'", TextView.class);
    earnCoinsInviteBtnCopyClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.earnTvInviteCoinsTitle = Utils.findRequiredViewAsType(source, R.id.earn_tv_invite_coins_title, "field 'earnTvInviteCoinsTitle'", TextView.class);
    target.earnTvInviteCoins = Utils.findRequiredViewAsType(source, R.id.earn_tv_invite_coins, "field 'earnTvInviteCoins'", TextView.class);
    target.earnTvInviteFriendsTitle = Utils.findRequiredViewAsType(source, R.id.earn_tv_invite_friends_title, "field 'earnTvInviteFriendsTitle'", TextView.class);
    target.earnTvInviteFriends = Utils.findRequiredViewAsType(source, R.id.earn_tv_invite_friends, "field 'earnTvInviteFriends'", TextView.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.earn_coins_layout_success, "field 'layoutSuccess'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.earn_coins_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.earn_coins_btn_to_invite, "field 'mTvBtnToInvite' and method 'onViewClicked'");
    target.mTvBtnToInvite = Utils.castView(view, R.id.earn_coins_btn_to_invite, "field 'mTvBtnToInvite'", TextView.class);
    mTvBtnToInviteClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the custom SignInView; if the layout declares another class at this id, binding
    // throws here.
    target.mSignIn = Utils.findRequiredViewAsType(source, R.id.sign_in_view, "field 'mSignIn'", SignInView.class);
    view = Utils.findRequiredView(source, R.id.ll_invite_record, "field 'llInviteRecord' and method 'onViewClicked'");
    target.llInviteRecord = Utils.castView(view, R.id.ll_invite_record, "field 'llInviteRecord'", LinearLayout.class);
    llInviteRecordClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call when the fragment's view is torn down. Afterwards every bound field on the fragment is
   * null, so code running later must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    EarnCoinsFragment target = this.target;
    // A second unbind, without a new binding, fails fast here instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the guard above holds even if a later step throws.
    this.target = null;

    target.earnCoinsTvTitle = null;
    target.earnCoinsTvTips = null;
    target.signInTvTitle = null;
    target.signInTvTips = null;
    target.signInBtn = null;
    target.earnCoinsTvAdTitle = null;
    target.earnCoinsTvAdTips = null;
    target.earnCoinsBtnAdShow = null;
    target.earnCoinsInviteTvTitle = null;
    target.earnCoinsInviteTvTips = null;
    target.earnCoinsTvInviteRule = null;
    target.earnCoinsBtnInviteRule = null;
    target.earnCoinsInviteMyTitle = null;
    target.earnCoinsInviteMyCode = null;
    target.earnCoinsInviteBtnCopy = null;
    target.earnTvInviteCoinsTitle = null;
    target.earnTvInviteCoins = null;
    target.earnTvInviteFriendsTitle = null;
    target.earnTvInviteFriends = null;
    target.includeStateLayout = null;
    target.layoutSuccess = null;
    target.mRefreshLayout = null;
    target.mTvBtnToInvite = null;
    target.mSignIn = null;
    target.llInviteRecord = null;

    // Removing each listener breaks the view-to-fragment reference held by the anonymous listener,
    // letting the old view tree be collected apart from the fragment.
    signInBtnClickedView.setOnClickListener(null);
    signInBtnClickedView = null;
    earnCoinsBtnAdShowClickedView.setOnClickListener(null);
    earnCoinsBtnAdShowClickedView = null;
    earnCoinsBtnInviteRuleClickedView.setOnClickListener(null);
    earnCoinsBtnInviteRuleClickedView = null;
    earnCoinsInviteBtnCopyClickedView.setOnClickListener(null);
    earnCoinsInviteBtnCopyClickedView = null;
    mTvBtnToInviteClickedView.setOnClickListener(null);
    mTvBtnToInviteClickedView = null;
    llInviteRecordClickedView.setOnClickListener(null);
    llInviteRecordClickedView = null;
  }
}
