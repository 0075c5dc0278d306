/*
 * Binds TipsDialog's title and content text views and forwards OK-button clicks to onViewClicked
 * without the view, because that handler takes no argument. The one-argument constructor reads
 * views from the decor view. unbind clears the fields and the listener and throws if the bindings
 * are already cleared.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  /**
   * The OK button has no field on the dialog, so this is the only reference unbind has for
   * removing its listener.
   */
  private View okView;

  @UiThread
  public TipsDialog_ViewBinding(TipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTipsTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tips_title, "field 'dialogTipsTitle'", TextView.class);
    target.dialogTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_tips_content, "field 'dialogTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_tips_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTipsTitle = null;
    target.dialogTvContent = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
