/*
 * Binds views for CommodityTypeRvAdapter.ViewHolder. The constructor looks up the picture, the
 * container and the name by id and casts each to its field type, throwing if one is missing.
 * unbind nulls them and throws if called a second time.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class CommodityTypeRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommodityTypeRvAdapter.ViewHolder target;

  @UiThread
  public CommodityTypeRvAdapter$ViewHolder_ViewBinding(CommodityTypeRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCommodityTypePic = Utils.findRequiredViewAsType(source, R.id.iv_commodity_type_pic, "field 'ivCommodityTypePic'", ImageView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.tvCommodityTypeName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type_name, "field 'tvCommodityTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityTypeRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail rather than silently succeed.
    this.target = null;

    target.ivCommodityTypePic = null;
    target.rlType = null;
    target.tvCommodityTypeName = null;
  }
}
