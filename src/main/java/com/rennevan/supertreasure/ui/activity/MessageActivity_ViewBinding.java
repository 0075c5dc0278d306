/*
 * Connects a MessageActivity to its layout. The constructor looks up each required view under the
 * source view, stores it in the activity's field, and attaches debouncing click listeners that
 * call viewClick with the clicked view. The three clickable views are also kept here so unbind can
 * detach their listeners after clearing the activity fields; unbind may run only once.
 */
package com.rennevan.supertreasure.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View viewIvBack;

  private View viewLayoutMessage;

  private View viewLayoutBulletin;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view is
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click target, so one lookup serves both and the view is then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows the previously handled
    // one before the main thread has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvBulletin = Utils.findRequiredViewAsType(source, R.id.tv_bulletin, "field 'tvBulletin'", TextView.class);
    target.vMessagePoint = Utils.findRequiredView(source, R.id.v_message_point, "field 'vMessagePoint'");
    target.vBulletinPoint = Utils.findRequiredView(source, R.id.v_bulletin_point, "field 'vBulletinPoint'");
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // layout_message has no field, so its view is held only in viewLayoutMessage for unbind.
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'viewClick'");
    viewLayoutMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bulletin, "method 'viewClick'");
    viewLayoutBulletin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above instead of
    // touching the nulled views.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvBulletin = null;
    target.vMessagePoint = null;
    target.vBulletinPoint = null;
    target.flContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutMessage.setOnClickListener(null);
    viewLayoutMessage = null;
    viewLayoutBulletin.setOnClickListener(null);
    viewLayoutBulletin = null;
  }
}
