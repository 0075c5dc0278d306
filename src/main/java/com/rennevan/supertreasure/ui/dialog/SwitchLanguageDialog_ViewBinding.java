/*
 * Wires SwitchLanguageDialog's RecyclerView field and sends clicks on both the confirm button and
 * the close icon to the same onViewClicked handler. The clicked view is passed along so the
 * handler can branch on its id. unbind clears the field, detaches both listeners and refuses a
 * second call.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class SwitchLanguageDialog_ViewBinding implements Unbinder {
  private SwitchLanguageDialog target;

  /**
   * The two clickable views are kept here, not on the dialog, because neither has a bound field;
   * unbind needs them to remove the listeners.
   */
  private View languageBtnView;

  private View closeView;

  @UiThread
  public SwitchLanguageDialog_ViewBinding(SwitchLanguageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchLanguageDialog_ViewBinding(final SwitchLanguageDialog target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.dialog_language_rv, "field 'mRv'", RecyclerView.class);
    // The local view variable is reused for each clickable view, so the field assignment right
    // after keeps the reference once view is overwritten.
    view = Utils.findRequiredView(source, R.id.dialog_language_btn, "method 'onViewClicked'");
    languageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "method 'onViewClicked'");
    closeView = view;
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
    SwitchLanguageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    languageBtnView.setOnClickListener(null);
    languageBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
