/*
 * Connects ViewAllDialog's five view fields to its layout and sends clicks from the determine
 * button and the close icon to viewClick with the clicked view. The single-argument constructor
 * searches the dialog window's decor view, so the content must already be set. unbind clears every
 * field and both listeners.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class ViewAllDialog_ViewBinding implements Unbinder {
  private ViewAllDialog target;

  /**
   * These two view references are kept so unbind can remove the click listeners even though the
   * target's fields are cleared first.
   */
  private View tvDetermineView;

  private View ivCloseView;

  @UiThread
  public ViewAllDialog_ViewBinding(ViewAllDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAllDialog_ViewBinding(final ViewAllDialog target, View source) {
    this.target = target;

    View view;
    target.tvMyNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_number, "field 'tvMyNumber'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvJoinList = Utils.findRequiredViewAsType(source, R.id.rv_join_list, "field 'rvJoinList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine' and method 'viewClick'");
    // castView checks the found view's type and names the field in its error when the view is not
    // a TextView.
    target.tvDetermine = Utils.castView(view, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    tvDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'viewClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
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
    ViewAllDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any second unbind call throw at the null check instead of
    // clearing the fields again.
    this.target = null;

    target.tvMyNumber = null;
    target.tvTotal = null;
    target.rvJoinList = null;
    target.tvDetermine = null;
    target.ivClose = null;

    tvDetermineView.setOnClickListener(null);
    tvDetermineView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
