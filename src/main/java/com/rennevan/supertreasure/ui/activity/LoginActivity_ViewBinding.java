/*
 * Connects LoginActivity's nine fields and ten click targets to views found in source. Five views
 * are both fields and click targets, and four are fields only. The other five (back, Facebook,
 * Google, host-correct and the second sign-up button) have listeners but no field. Every listener
 * is a debounced call to onViewClicked. unbind works once: it nulls the fields, removes all ten
 * listeners and drops the kept views.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginBtnPhone;

  private View viewLoginBtnShowPassword;

  private View viewLoginBtnForgetPassword;

  private View viewLoginBtnLogin;

  private View viewLoginTvSignUp;

  private View viewIvBack;

  private View viewLoginBtnFacebook;

  private View viewLoginBtnGoogle;

  private View viewLoginLayoutHostCorrect;

  private View viewLoginBtnSignUp;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is searched, so the login layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The phone entry is a RelativeLayout, so the whole block is the click target, not just a
    // button inside it.
    view = Utils.findRequiredView(source, R.id.login_btn_phone, "field 'mLayoutLoginPhone' and method 'onViewClicked'");
    target.mLayoutLoginPhone = Utils.castView(view, R.id.login_btn_phone, "field 'mLayoutLoginPhone'", RelativeLayout.class);
    viewLoginBtnPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvWelcome gets no listener. It is looked up only for the activity to fill.
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    // The password and email fields are plain lookups with no listeners.
    target.loginEdtPassword = Utils.findRequiredViewAsType(source, R.id.login_edt_password, "field 'loginEdtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_show_password, "field 'mTvPasswordShow' and method 'onViewClicked'");
    target.mTvPasswordShow = Utils.castView(view, R.id.login_btn_show_password, "field 'mTvPasswordShow'", TextView.class);
    viewLoginBtnShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginEdtEmail = Utils.findRequiredViewAsType(source, R.id.login_edt_email, "field 'loginEdtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_forget_password, "field 'loginBtnForgetPassword' and method 'onViewClicked'");
    target.loginBtnForgetPassword = Utils.castView(view, R.id.login_btn_forget_password, "field 'loginBtnForgetPassword'", TextView.class);
    viewLoginBtnForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onViewClicked'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", TextView.class);
    viewLoginBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_sign_up, "field 'loginTvSignUp' and method 'onViewClicked'");
    target.loginTvSignUp = Utils.castView(view, R.id.login_tv_sign_up, "field 'loginTvSignUp'", TextView.class);
    viewLoginTvSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mProgressLoading comes from the shared include_progress_loading id, not a login-specific
    // one.
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mProgressLoading'", RelativeLayout.class);
    // No field holds this view. It is kept in viewIvBack only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Facebook and Google buttons have no field either, and they route to the same
    // onViewClicked as every other target.
    view = Utils.findRequiredView(source, R.id.login_btn_facebook, "method 'onViewClicked'");
    viewLoginBtnFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_google, "method 'onViewClicked'");
    viewLoginBtnGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_layout_host_correct, "method 'onViewClicked'");
    viewLoginLayoutHostCorrect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_btn_sign_up is a separate view from login_tv_sign_up above. Both reach onViewClicked
    // with their own view as the argument.
    view = Utils.findRequiredView(source, R.id.login_btn_sign_up, "method 'onViewClicked'");
    viewLoginBtnSignUp = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled, so the activity holds no views after unbind.
    target.mLayoutLoginPhone = null;
    target.tvWelcome = null;
    target.loginEdtPassword = null;
    target.mTvPasswordShow = null;
    target.loginEdtEmail = null;
    target.loginBtnForgetPassword = null;
    target.loginBtnLogin = null;
    target.loginTvSignUp = null;
    target.mProgressLoading = null;

    // Each of the ten kept views loses its listener, which referenced target, and is then dropped.
    viewLoginBtnPhone.setOnClickListener(null);
    viewLoginBtnPhone = null;
    viewLoginBtnShowPassword.setOnClickListener(null);
    viewLoginBtnShowPassword = null;
    viewLoginBtnForgetPassword.setOnClickListener(null);
    viewLoginBtnForgetPassword = null;
    viewLoginBtnLogin.setOnClickListener(null);
    viewLoginBtnLogin = null;
    viewLoginTvSignUp.setOnClickListener(null);
    viewLoginTvSignUp = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLoginBtnFacebook.setOnClickListener(null);
    viewLoginBtnFacebook = null;
    viewLoginBtnGoogle.setOnClickListener(null);
    viewLoginBtnGoogle = null;
    viewLoginLayoutHostCorrect.setOnClickListener(null);
    viewLoginLayoutHostCorrect = null;
    viewLoginBtnSignUp.setOnClickListener(null);
    viewLoginBtnSignUp = null;
  }
}
