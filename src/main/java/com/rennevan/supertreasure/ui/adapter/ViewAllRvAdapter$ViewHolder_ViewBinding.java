/*
 * Fills the single number field of a lucky-number row and clears it in unbind().
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

/**
 * Wires the ViewHolder field to the number view in item_view_all.
 */
public class ViewAllRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewAllRvAdapter.ViewHolder target;

  @UiThread
  public ViewAllRvAdapter$ViewHolder_ViewBinding(ViewAllRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming tvLotteryNumber, if tv_lottery_number is missing from the row or is not a
    // TextView.
    target.tvLotteryNumber = Utils.findRequiredViewAsType(source, R.id.tv_lottery_number, "field 'tvLotteryNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllRvAdapter.ViewHolder target = this.target;
    // unbind() works only once: target is set to null first, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLotteryNumber = null;
  }
}
