/*
 * Links an InvitationRecordActivity to its views. The constructor finds the back image, title and
 * content frame by id, stores them in the activity's fields and routes back-image clicks to the
 * activity's back method. unbind nulls those fields and removes the click listener, and it may be
 * called only once per instance.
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

public class InvitationRecordActivity_ViewBinding implements Unbinder {
  private InvitationRecordActivity target;

  private View ivBackView;

  @UiThread
  public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target) {
    // Searching from the decor view requires the activity's content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw, and the message names the binding with this description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeat taps are debounced, so back runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRecordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (null == target)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.flContent = null;

    // The anonymous listener holds the activity, so removing it drops the view's reference to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
