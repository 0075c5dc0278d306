/*
 * Connects a child fragment to its inflated layout. The constructor looks up ten required views
 * and stores them in the fragment's fields. It also attaches debounced click listeners to four
 * container views, and every one of those listeners calls the same target.viewClick. The four
 * containers are kept in this object's own fields so that unbind can detach their listeners later.
 * unbind may run only once, and it clears every reference in both directions.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.R;

public class CommindityChildFragment_ViewBinding implements Unbinder {
  private CommindityChildFragment target;

  /**
   * These four fields are not fields of the fragment: they hold the clickable containers only so
   * that unbind can reach them and remove their listeners.
   */
  private View layoutHottestView;

  private View layoutNewestView;

  private View layoutRemainView;

  private View layoutDemandView;

  @UiThread
  public CommindityChildFragment_ViewBinding(final CommindityChildFragment target, View source) {
    // The target is held until unbind; a null target is how unbind knows the bindings were already
    // cleared.
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has a different type; the quoted text names the field in that error.
    target.tvHottest = Utils.findRequiredViewAsType(source, R.id.tv_hottest, "field 'tvHottest'", TextView.class);
    target.tvNewest = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'tvNewest'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.ivRemainSort = Utils.findRequiredViewAsType(source, R.id.iv_remain_sort, "field 'ivRemainSort'", ImageView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.ivDemandSort = Utils.findRequiredViewAsType(source, R.id.iv_demand_sort, "field 'ivDemandSort'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.commodity_child_rv, "field 'mRv'", RecyclerView.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.commodityChildLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.commodity_child_layout_success, "field 'commodityChildLayoutSuccess'", LinearLayout.class);
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.commodity_child_refresh, "field 'mPullToRefreshView'", SmartRefreshLayout.class);
    // Only a plain View is needed here because it just receives a click listener; the quoted text
    // names the handler method in the lookup error.
    view = Utils.findRequiredView(source, R.id.layout_hottest, "method 'viewClick'");
    layoutHottestView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches viewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The local view is reused for each container; all four route to one handler, so viewClick
    // must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.layout_newest, "method 'viewClick'");
    layoutNewestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_remain, "method 'viewClick'");
    layoutRemainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_demand, "method 'viewClick'");
    layoutDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and the field is cleared before the views are released, so a second
    // call hits the null check and throws IllegalStateException.
    CommindityChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from holding onto a destroyed view hierarchy.
    target.tvHottest = null;
    target.tvNewest = null;
    target.tvRemain = null;
    target.ivRemainSort = null;
    target.tvDemand = null;
    target.ivDemandSort = null;
    target.mRv = null;
    target.includeStateLayout = null;
    target.commodityChildLayoutSuccess = null;
    target.mPullToRefreshView = null;

    // Each listener captures the target, so it is removed from its container before the stored
    // reference is dropped.
    layoutHottestView.setOnClickListener(null);
    layoutHottestView = null;
    layoutNewestView.setOnClickListener(null);
    layoutNewestView = null;
    layoutRemainView.setOnClickListener(null);
    layoutRemainView = null;
    layoutDemandView.setOnClickListener(null);
    layoutDemandView = null;
  }
}
