/*
 * Fills the seven view fields of one past-draw holder and clears them in unbind(). ivHeader and
 * mTvHeader are both bound because PreviousLotteryRvAdapter shows one or the other in each row.
 * Each lookup throws, naming the field, when its id is absent from the row or the view is not of
 * the expected class.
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
 * Wires the ViewHolder fields to views in item_previous_lottery.
 */
public class PreviousLotteryRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreviousLotteryRvAdapter.ViewHolder target;

  @UiThread
  public PreviousLotteryRvAdapter$ViewHolder_ViewBinding(PreviousLotteryRvAdapter.ViewHolder target, View source) {
    // target is the only state; unbind() sets it to null, which marks the binding as spent.
    this.target = target;

    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLuckyNumber = Utils.findRequiredViewAsType(source, R.id.tv_lucky_number, "field 'tvLuckyNumber'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousLotteryRvAdapter.ViewHolder target = this.target;
    // A second unbind() fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIssue = null;
    target.ivHeader = null;
    target.mTvHeader = null;
    target.tvName = null;
    target.tvLuckyNumber = null;
    target.tvJoinNum = null;
    target.tvTime = null;
  }
}
