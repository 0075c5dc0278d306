/*
 * Binds a PartakeRecordActivity to its layout. Each required view is looked up under the source
 * view and stored in the activity's fields. The back arrow and the three tab texts get debouncing
 * listeners that call viewClick with the clicked view. Those four views are kept here so unbind
 * can detach their listeners after nulling the fields; unbind fails if run twice.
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

public class PartakeRecordActivity_ViewBinding implements Unbinder {
  private PartakeRecordActivity target;

  private View viewIvBack;

  private View viewTvAll;

  private View viewTvWait;

  private View viewTvAwarded;

  @UiThread
  public PartakeRecordActivity_ViewBinding(PartakeRecordActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartakeRecordActivity_ViewBinding(final PartakeRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each tab text is both a field and a click target: one lookup, then a cast to TextView, and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'viewClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait, "field 'tvWait' and method 'viewClick'");
    target.tvWait = Utils.castView(view, R.id.tv_wait, "field 'tvWait'", TextView.class);
    viewTvWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_awarded, "field 'tvAwarded' and method 'viewClick'");
    target.tvAwarded = Utils.castView(view, R.id.tv_awarded, "field 'tvAwarded'", TextView.class);
    viewTvAwarded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // fl_content is only stored here; the activity manages its fragments.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartakeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than clear the fields again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.tvWait = null;
    target.tvAwarded = null;
    target.flContent = null;

    // Detaching the listeners stops the views from calling viewClick on the activity after
    // unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvWait.setOnClickListener(null);
    viewTvWait = null;
    viewTvAwarded.setOnClickListener(null);
    viewTvAwarded = null;
  }
}
