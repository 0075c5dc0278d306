/*
 * ButterKnife binding for the payment status screen. The constructor finds each annotated view by
 * id under a root view and stores it in the activity's field. For the back, red and white buttons
 * it also installs a debouncing listener that forwards to `viewClick`, and keeps those views so
 * their listeners can be removed later. `unbind` clears the activity's fields and those listeners
 * and may be called only once.
 */
package com.rennevan.supertreasure.ui.activity;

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

import com.rennevan.supertreasure.R;

public class PayStatusActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. `unbind` sets it to null to mark the bindings as cleared.
   */
  private PayStatusActivity target;

  /**
   * This field and the next two keep the three clickable views, so `unbind` can detach their
   * listeners after the activity's fields have been nulled.
   */
  private View view7f080119;

  private View view7f0802af;

  private View view7f0802d8;

  @UiThread
  public PayStatusActivity_ViewBinding(PayStatusActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStatusActivity_ViewBinding(final PayStatusActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent. The description string names the field and
    // the method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080119 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been released, so a double tap calls `viewClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.ivPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_status, "field 'ivPayStatus'", ImageView.class);
    target.tvPayTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips, "field 'tvPayTips'", TextView.class);
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
    target.llSuccessMsg = Utils.findRequiredViewAsType(source, R.id.ll_success_msg, "field 'llSuccessMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_red, "field 'tvRed' and method 'viewClick'");
    target.tvRed = Utils.castView(view, R.id.tv_red, "field 'tvRed'", TextView.class);
    view7f0802af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_white, "field 'tvWhite' and method 'viewClick'");
    target.tvWhite = Utils.castView(view, R.id.tv_white, "field 'tvWhite'", TextView.class);
    view7f0802d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.pay_status_layout_banner, "field 'mLayoutBanner'", RelativeLayout.class);
    target.tvFailureMsg = Utils.findRequiredViewAsType(source, R.id.tv_failure_msg, "field 'tvFailureMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTextRight = Utils.findRequiredViewAsType(source, R.id.tv_text_right, "field 'tvTextRight'", TextView.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    target.nsvScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'nsvScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStatusActivity target = this.target;
    // A second `unbind` call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.ivBack = null;
    target.ivPayStatus = null;
    target.tvPayTips = null;
    target.tvIssue = null;
    target.tvJoinNum = null;
    target.tvNumbers = null;
    target.llSuccessMsg = null;
    target.tvRed = null;
    target.tvWhite = null;
    target.mLayoutBanner = null;
    target.tvFailureMsg = null;
    target.tvTitle = null;
    target.tvTextRight = null;
    target.includeProgressLoading = null;
    target.nsvScrollView = null;

    // The anonymous listeners capture `target`, so removing them lets the views stop holding the
    // activity.
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f0802af.setOnClickListener(null);
    view7f0802af = null;
    view7f0802d8.setOnClickListener(null);
    view7f0802d8 = null;
  }
}
