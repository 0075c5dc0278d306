/*
 * Binds a MyPrizesActivity to its layout. The list frame, title, back arrow and the win share card
 * views are stored in the activity's fields. The back arrow gets a debouncing listener that calls
 * back(). unbind nulls those fields, detaches that one listener and fails if run twice.
 */
package com.rennevan.supertreasure.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class MyPrizesActivity_ViewBinding implements Unbinder {
  private MyPrizesActivity target;

  private View viewIvBack;

  @UiThread
  public MyPrizesActivity_ViewBinding(MyPrizesActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrizesActivity_ViewBinding(final MyPrizesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back() finishes the activity.
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The share card views are required too, so binding fails if the layout lacks any of them,
    // whether or not a share is ever made.
    target.winShareLayoutMain = Utils.findRequiredViewAsType(source, R.id.win_share_layout_main, "field 'winShareLayoutMain'", RelativeLayout.class);
    target.winShareIvGoods = Utils.findRequiredViewAsType(source, R.id.win_share_iv_goods, "field 'winShareIvGoods'", ImageView.class);
    target.winShareTvReward = Utils.findRequiredViewAsType(source, R.id.win_share_tv_reward, "field 'winShareTvReward'", TextView.class);
    target.winShareTvDesc = Utils.findRequiredViewAsType(source, R.id.win_share_tv_desc, "field 'winShareTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrizesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.flContent = null;
    target.winShareLayoutMain = null;
    target.winShareIvGoods = null;
    target.winShareTvReward = null;
    target.winShareTvDesc = null;

    // Only the back arrow has a listener, so it is the only view kept for detaching.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
