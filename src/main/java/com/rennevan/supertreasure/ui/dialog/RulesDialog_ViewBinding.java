/*
 * Binds RulesDialog's close icon to its field and routes the icon's clicks to back, then releases
 * both in unbind. The single-argument form looks the icon up in the dialog window's decor view. A
 * missing id raises an exception carrying the field and method name.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class RulesDialog_ViewBinding implements Unbinder {
  private RulesDialog target;

  /**
   * Held apart from target.ivClose so unbind can still reach the view after target has been
   * cleared.
   */
  private View ivCloseView;

  @UiThread
  public RulesDialog_ViewBinding(RulesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesDialog_ViewBinding(final RulesDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'back'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
