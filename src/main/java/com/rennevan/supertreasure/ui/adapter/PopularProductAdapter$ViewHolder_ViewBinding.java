/*
 * Fills the six view fields of one popular-product holder when it is constructed, and clears them
 * in unbind(). ButterKnife.bind(this, itemView) in the holder's constructor finds this class by
 * name and calls the two-argument constructor. Each lookup throws if its id is missing or, for the
 * typed lookups, if the view is not of the given class.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

/**
 * Wires the ViewHolder fields to views in item_popular_product.
 */
public class PopularProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopularProductAdapter.ViewHolder target;

  @UiThread
  public PopularProductAdapter$ViewHolder_ViewBinding(PopularProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception raised when the lookup fails.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvNumRemaining = Utils.findRequiredViewAsType(source, R.id.tv_num_remaining, "field 'tvNumRemaining'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.divindingView = Utils.findRequiredView(source, R.id.divinding_line, "field 'divindingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularProductAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind() throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvGoodsDesc = null;
    target.tvNumRemaining = null;
    target.pbProgress = null;
    target.llContent = null;
    target.divindingView = null;
  }
}
