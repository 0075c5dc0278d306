/*
 * Binds ChangePasswordActivity's views for ButterKnife. The constructor finds each view under a
 * root view and casts it into the activity's fields. On the five clickable views it attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. The clickable views are also held in
 * this object's own fields, so unbind can detach their listeners after it has nulled the
 * activity's fields.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and that also marks the binding as already cleared.
   */
  private ChangePasswordActivity target;

  private View viewBtnShowPasswordCurrent;

  private View viewBtnShowPasswordNew;

  private View viewBtnForgetPassword;

  private View viewBtnSubmit;

  private View viewBtnBack;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing from the layout or the view has another type; the
    // description string goes into that error message.
    target.edtCurrentPwd = Utils.findRequiredViewAsType(source, R.id.edt_current_pwd, "field 'edtCurrentPwd'", EditText.class);
    // Clickable views are first found as plain View and then cast. That way one reference fills
    // the activity field, is stored here and gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_show_password_current, "field 'btnShowPasswordCurrent' and method 'onViewClicked'");
    target.btnShowPasswordCurrent = Utils.castView(view, R.id.btn_show_password_current, "field 'btnShowPasswordCurrent'", TextView.class);
    viewBtnShowPasswordCurrent = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, which then
    // passes the tapped view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_show_password_new, "field 'btnShowPasswordNew' and method 'onViewClicked'");
    target.btnShowPasswordNew = Utils.castView(view, R.id.btn_show_password_new, "field 'btnShowPasswordNew'", TextView.class);
    viewBtnShowPasswordNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changePwdTips = Utils.findRequiredViewAsType(source, R.id.change_pwd_tips, "field 'changePwdTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'btnForgetPassword' and method 'onViewClicked'");
    target.btnForgetPassword = Utils.castView(view, R.id.btn_forget_password, "field 'btnForgetPassword'", TextView.class);
    viewBtnForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These labels are only assigned and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentPwd = Utils.findRequiredViewAsType(source, R.id.tv_current_pwd, "field 'tvCurrentPwd'", TextView.class);
    target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tvNewPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCurrentPwd = null;
    target.btnShowPasswordCurrent = null;
    target.edtNewPwd = null;
    target.btnShowPasswordNew = null;
    target.changePwdTips = null;
    target.btnForgetPassword = null;
    target.includeProgressLoading = null;
    target.mBtnSubmit = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvCurrentPwd = null;
    target.tvNewPwd = null;

    // The activity's fields are already null at this point, so listeners are cleared through the
    // references kept in this object.
    viewBtnShowPasswordCurrent.setOnClickListener(null);
    viewBtnShowPasswordCurrent = null;
    viewBtnShowPasswordNew.setOnClickListener(null);
    viewBtnShowPasswordNew = null;
    viewBtnForgetPassword.setOnClickListener(null);
    viewBtnForgetPassword = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
