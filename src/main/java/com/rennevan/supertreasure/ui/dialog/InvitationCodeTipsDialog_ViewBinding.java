/*
 * Connects InvitationCodeTipsDialog's annotated fields and its close handler to the views in the
 * dialog's layout, and undoes that link in unbind. The one-argument constructor searches the
 * window's decor view, so the dialog's content must already be set. Each lookup throws an
 * exception naming the field when its id is absent.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class InvitationCodeTipsDialog_ViewBinding implements Unbinder {
  private InvitationCodeTipsDialog target;

  /**
   * Kept so unbind can still detach the click listener from the confirm view.
   */
  private View tvConfirmView;

  @UiThread
  public InvitationCodeTipsDialog_ViewBinding(InvitationCodeTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeTipsDialog_ViewBinding(final InvitationCodeTipsDialog target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'close'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // Confirm clicks go through the debouncing listener, which filters rapid repeat taps before
    // close runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the null check above.
    this.target = null;

    target.tvTips = null;
    target.tvConfirm = null;
    target.llContent = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
