/*
 * Butter Knife view binding for RecommendAppsActivity. The constructor finds each bound view by id
 * under the given root, writes it into the matching activity field and wires the back arrow to
 * onViewClicked. unbind nulls every field it set and detaches that listener, after which the
 * binding cannot be used again.
 */
package com.rennevan.supertreasure.ui.activity;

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

public class RecommendAppsActivity_ViewBinding implements Unbinder {
  private RecommendAppsActivity target;

  /**
   * Holds the back arrow so unbind can remove its click listener.
   */
  private View view7f080119;

  @UiThread
  public RecommendAppsActivity_ViewBinding(RecommendAppsActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendAppsActivity_ViewBinding(final RecommendAppsActivity target, View source) {
    this.target = target;

    View view;
    target.appsRv = Utils.findRequiredViewAsType(source, R.id.apps_rv, "field 'appsRv'", RecyclerView.class);
    target.appsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.apps_refresh_layout, "field 'appsRefreshLayout'", SmartRefreshLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    // The back arrow is both a bound field and a click target, so it is looked up once as a plain
    // View, then cast to ImageView for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080119 = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread has run
    // again, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each required lookup throws, naming the field, when the id is missing from the layout or has
    // another view type, so the layout must contain all of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTextRight = Utils.findRequiredViewAsType(source, R.id.tv_text_right, "field 'tvTextRight'", TextView.class);
    target.includeEmptyTvHint = Utils.findRequiredViewAsType(source, R.id.include_empty_tv_hint, "field 'includeEmptyTvHint'", TextView.class);
    target.includeEmptyBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_empty_btn_retry, "field 'includeEmptyBtnRetry'", TextView.class);
    target.includeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.include_empty_layout, "field 'includeEmptyLayout'", LinearLayout.class);
    target.includeErrorTvHint = Utils.findRequiredViewAsType(source, R.id.include_error_tv_hint, "field 'includeErrorTvHint'", TextView.class);
    target.includeErrorBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_error_btn_retry, "field 'includeErrorBtnRetry'", TextView.class);
    target.includeErrorLayoutError = Utils.findRequiredViewAsType(source, R.id.include_error_layout_error, "field 'includeErrorLayoutError'", LinearLayout.class);
    target.includeErrorLayout = Utils.findRequiredViewAsType(source, R.id.include_error_layout, "field 'includeErrorLayout'", RelativeLayout.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAppsActivity target = this.target;
    // Throws if unbind is called twice, because target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views once unbound.
    target.appsRv = null;
    target.appsRefreshLayout = null;
    target.includeStateLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTextRight = null;
    target.includeEmptyTvHint = null;
    target.includeEmptyBtnRetry = null;
    target.includeEmptyLayout = null;
    target.includeErrorTvHint = null;
    target.includeErrorBtnRetry = null;
    target.includeErrorLayoutError = null;
    target.includeErrorLayout = null;
    target.includeProgressLoading = null;

    // Detaches the listener so the back arrow no longer refers to this binding or the activity.
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
  }
}
