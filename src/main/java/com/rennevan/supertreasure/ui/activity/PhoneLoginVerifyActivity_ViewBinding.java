/*
 * Binds a PhoneLoginVerifyActivity to its layout. The login and resend buttons, policy text, code
 * input and loading view are stored in the activity's fields. Four views get debouncing listeners
 * that all call onViewClicked with the clicked view. unbind nulls the fields, detaches the four
 * listeners and fails if run twice.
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

public class PhoneLoginVerifyActivity_ViewBinding implements Unbinder {
  private PhoneLoginVerifyActivity target;

  private View viewBtnLogin;

  private View viewBtnResend;

  private View viewBtnBack;

  private View viewTvNoReceive;

  @UiThread
  public PhoneLoginVerifyActivity_ViewBinding(PhoneLoginVerifyActivity target) {
    // Searches from the window's decor view, which must already hold the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginVerifyActivity_ViewBinding(final PhoneLoginVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The login and resend views must be TextView or a subclass, or the cast fails.
    view = Utils.findRequiredView(source, R.id.login_phone_code_btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.login_phone_code_btn_login, "field 'mBtnLogin'", TextView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_code_btn_resend, "field 'mBtnResend' and method 'onViewClicked'");
    target.mBtnResend = Utils.castView(view, R.id.login_phone_code_btn_resend, "field 'mBtnResend'", TextView.class);
    viewBtnResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The policy text, code input and loading view are only stored; no listener is set on them
    // here.
    target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.login_phone_code_tv_policy, "field 'mTvPolicy'", TextView.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.login_phone_code_edt_code, "field 'mEdtCode'", EditText.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    // btn_back and the no-receive text have no field; they appear here only as click targets, held
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_code_tv_no_receive, "method 'onViewClicked'");
    viewTvNoReceive = view;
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
    PhoneLoginVerifyActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogin = null;
    target.mBtnResend = null;
    target.mTvPolicy = null;
    target.mEdtCode = null;
    target.includeProgressLoading = null;

    // Every listener set above is removed, so no view can call onViewClicked after unbinding.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnResend.setOnClickListener(null);
    viewBtnResend = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvNoReceive.setOnClickListener(null);
    viewTvNoReceive = null;
  }
}
