/*
 * Binds views for CommodityListAdapter.ViewHolder. ButterKnife.bind finds this class by name and
 * calls the constructor, which looks up five views in the row by id, casts each one and stores it
 * on the holder. findRequiredViewAsType throws if a view is missing or has the wrong type, and the
 * quoted field name appears in that error. unbind clears the same fields.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class CommodityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommodityListAdapter.ViewHolder target;

  @UiThread
  public CommodityListAdapter$ViewHolder_ViewBinding(CommodityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvNumRemaining = Utils.findRequiredViewAsType(source, R.id.tv_num_remaining, "field 'tvNumRemaining'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityListAdapter.ViewHolder target = this.target;
    // unbind may run only once: target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvGoodsDesc = null;
    target.tvNumRemaining = null;
    target.pbProgress = null;
    target.tvJoin = null;
  }
}
