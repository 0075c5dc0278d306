/*
 * Looks up RecoveryPasswordActivity's eight view fields by id under a root view and routes the
 * back, send and next taps to onViewClicked, where the view id picks the action. The three
 * clickable views are also kept here so unbind can remove their listeners after clearing the
 * activity's fields. Binding fails at once when a view is missing or has the wrong type, and a
 * second unbind throws.
 */
package com.rennevan.supertreasure.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class RecoveryPasswordActivity_ViewBinding implements Unbinder {
  private RecoveryPasswordActivity target;

  /**
   * Held only to detach its listener in unbind; the same view is also stored in btnBack.
   */
  private View viewBtnBack;

  private View viewBtnSend;

  private View viewBtnNext;

  @UiThread
  public RecoveryPasswordActivity_ViewBinding(RecoveryPasswordActivity target) {
    // The decor view is the root, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryPasswordActivity_ViewBinding(final RecoveryPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // Debouncing ignores a repeat tap that arrives before the main thread has handled the first,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.tvInvalidEmailTips = Utils.findRequiredViewAsType(source, R.id.tv_invalid_email_tips, "field 'tvInvalidEmailTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading overlay is bound like any other view, and the activity hands it to
    // PasswordPresenter right after binding.
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryPasswordActivity target = this.target;
    // this.target is nulled first, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.edtEmail = null;
    target.tvInvalidEmailTips = null;
    target.btnSend = null;
    target.btnNext = null;
    target.includeProgressLoading = null;

    // Listeners are removed after the fields are cleared, which the saved view references make
    // possible.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
