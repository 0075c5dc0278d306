/*
 * Binds ChangeUsernameActivity's views for ButterKnife. It finds the text field, counter, overlay
 * and submit button under a root view and casts them into the activity's fields. It attaches
 * debouncing click listeners that forward to onViewClicked for the submit and back buttons. unbind
 * nulls those fields and detaches both listeners.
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

public class ChangeUsernameActivity_ViewBinding implements Unbinder {
  private ChangeUsernameActivity target;

  private View viewChangeUsernameBtn;

  private View viewBtnBack;

  @UiThread
  public ChangeUsernameActivity_ViewBinding(ChangeUsernameActivity target) {
    // The decor view root means the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUsernameActivity_ViewBinding(final ChangeUsernameActivity target, View source) {
    this.target = target;

    View view;
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.change_username_btn, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.change_username_btn, "field 'mBtnSubmit'", TextView.class);
    viewChangeUsernameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for btn_back, so this view is found only to attach the listener
    // and is kept here for unbind.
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
    ChangeUsernameActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
    target.tvNum = null;
    target.includeProgressLoading = null;
    target.mBtnSubmit = null;

    // The listeners are removed through this object's own references, since the activity keeps no
    // back-button field.
    viewChangeUsernameBtn.setOnClickListener(null);
    viewChangeUsernameBtn = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
