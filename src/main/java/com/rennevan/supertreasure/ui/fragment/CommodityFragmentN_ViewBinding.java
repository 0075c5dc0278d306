/*
 * Connects the tabbed mall fragment to its inflated layout. The constructor stores five required
 * views in the fragment's fields and attaches no click handlers. unbind clears those fields and
 * may run only once.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class CommodityFragmentN_ViewBinding implements Unbinder {
  private CommodityFragmentN target;

  @UiThread
  public CommodityFragmentN_ViewBinding(CommodityFragmentN target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.rvCommodityTypeList = Utils.findRequiredViewAsType(source, R.id.rv_commodity_type_list, "field 'rvCommodityTypeList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.commodity_layout_success, "field 'mLayoutSuccess'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.commodity_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityFragmentN target = this.target;
    // The target is cleared before the fields are released, so a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommodityTypeList = null;
    target.tvTitle = null;
    target.includeStateLayout = null;
    target.mLayoutSuccess = null;
    target.mViewPager = null;
  }
}
