/*
 * Fills the four ViewHolder fields from the given item view and clears them in unbind, which
 * throws if run twice. No click listeners are set here, because the adapter sets the button's
 * listener on each bind.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

/**
 * Wires the ViewHolder fields to views in item_apps_recommend.
 */
public class AppsRecommendRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppsRecommendRvAdapter.ViewHolder target;

  /**
   * Needs the item view as its root; no constructor here finds one on its own.
   */
  @UiThread
  public AppsRecommendRvAdapter$ViewHolder_ViewBinding(AppsRecommendRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, when the id is missing or the view has another
    // type.
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvAppDesc = Utils.findRequiredViewAsType(source, R.id.tv_app_desc, "field 'tvAppDesc'", TextView.class);
    target.tvAppBtn = Utils.findRequiredViewAsType(source, R.id.tv_app_btn, "field 'tvAppBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppsRecommendRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw on the check above.
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.tvAppDesc = null;
    target.tvAppBtn = null;
  }
}
