/*
 * Binds and unbinds the eight view fields of a PartakeRecordRvAdapter.ViewHolder. ButterKnife.bind
 * in the holder's constructor finds this class by name and calls the constructor, which does every
 * lookup. unbind nulls the fields once; a second call throws.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class PartakeRecordRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbinding, which is how a repeated unbind is detected.
   */
  private PartakeRecordRvAdapter.ViewHolder target;

  @UiThread
  public PartakeRecordRvAdapter$ViewHolder_ViewBinding(PartakeRecordRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in item_partake_record; a missing id or the wrong view type makes
    // ButterKnife throw IllegalStateException naming the quoted field.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvJoinAgain = Utils.findRequiredViewAsType(source, R.id.tv_join_again, "field 'tvJoinAgain'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartakeRecordRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the holder counts as unbound from this point.
    this.target = null;

    target.llContent = null;
    target.tvIssue = null;
    target.tvStatus = null;
    target.ivCommodity = null;
    target.tvDesc = null;
    target.tvJoinNum = null;
    target.tvJoinAgain = null;
    target.tvView = null;
  }
}
