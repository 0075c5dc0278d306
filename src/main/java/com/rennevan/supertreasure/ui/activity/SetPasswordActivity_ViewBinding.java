/*
 * Binds SetPasswordActivity's password field, show-password and finish buttons, labels and loading
 * overlay by id under a root view. Taps on show-password, finish and back go to onViewClicked.
 * Back is looked up only for its click and has no field in the activity. unbind nulls the eight
 * fields, removes all three listeners, and throws if the bindings are already cleared.
 */
package com.rennevan.supertreasure.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * The three saved views exist only so unbind can take off their listeners.
   */
  private View viewBtnShowPassword;

  private View viewBtnFinish;

  private View viewBtnBack;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view, so all ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its type, failing with the description
    // string if either goes wrong.
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    target.setPasswordEdt = Utils.findRequiredViewAsType(source, R.id.set_password_edt, "field 'setPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_psd_btn_show_password, "field 'setPsdBtnShowPassword' and method 'onViewClicked'");
    target.setPsdBtnShowPassword = Utils.castView(view, R.id.set_psd_btn_show_password, "field 'setPsdBtnShowPassword'", TextView.class);
    viewBtnShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setPsdTvCaveat = Utils.findRequiredViewAsType(source, R.id.set_psd_tv_caveat, "field 'setPsdTvCaveat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_psd_btn_finish, "field 'setPsdBtnFinish' and method 'onViewClicked'");
    target.setPsdBtnFinish = Utils.castView(view, R.id.set_psd_btn_finish, "field 'setPsdBtnFinish'", TextView.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // mTvProtocol is the view with id sign_up_btn_did_not_get_email, and it gets no click listener
    // here.
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.sign_up_btn_did_not_get_email, "field 'mTvProtocol'", TextView.class);
    // The description names only the method because no field holds this view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeProgressLoading = null;
    target.setPasswordEdt = null;
    target.setPsdBtnShowPassword = null;
    target.setPsdTvCaveat = null;
    target.setPsdBtnFinish = null;
    target.tvTips = null;
    target.tvTitle = null;
    target.mTvProtocol = null;

    viewBtnShowPassword.setOnClickListener(null);
    viewBtnShowPassword = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    // The back view is released here too, even though no activity field ever pointed to it.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
