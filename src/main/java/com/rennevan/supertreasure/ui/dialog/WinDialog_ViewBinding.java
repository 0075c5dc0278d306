/*
 * Binds WinDialog's eleven view fields and sends taps on ll_go_on and ll_share to
 * target.onViewClicked. The one-argument constructor searches the dialog window's decor view, so
 * the content must already be set when it runs. Each lookup throws, naming the field or method, if
 * its id is missing. unbind() clears the fields and detaches both listeners, and it works only
 * once.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class WinDialog_ViewBinding implements Unbinder {
  private WinDialog target;

  /**
   * The two click views are kept only so unbind() can remove their listeners.
   */
  private View llGoOnView;

  private View llShareView;

  @UiThread
  public WinDialog_ViewBinding(WinDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinDialog_ViewBinding(final WinDialog target, View source) {
    this.target = target;

    // view is reused for both click targets.
    View view;
    target.dialogWinTitle = Utils.findRequiredViewAsType(source, R.id.dialog_win_title, "field 'dialogWinTitle'", TextView.class);
    target.dialogWinDesc = Utils.findRequiredViewAsType(source, R.id.dialog_win_desc, "field 'dialogWinDesc'", TextView.class);
    target.dialogWinIvGoods = Utils.findRequiredViewAsType(source, R.id.dialog_win_iv_goods, "field 'dialogWinIvGoods'", ImageView.class);
    target.dialogWinTvGoods = Utils.findRequiredViewAsType(source, R.id.dialog_win_tv_goods, "field 'dialogWinTvGoods'", TextView.class);
    // The field layoutContent is bound to the id ll_content.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'layoutContent'", LinearLayout.class);
    target.winShareIvGoods = Utils.findRequiredViewAsType(source, R.id.win_share_iv_goods, "field 'winShareIvGoods'", ImageView.class);
    target.winShareTvReward = Utils.findRequiredViewAsType(source, R.id.win_share_tv_reward, "field 'winShareTvReward'", TextView.class);
    target.winShareTvDesc = Utils.findRequiredViewAsType(source, R.id.win_share_tv_desc, "field 'winShareTvDesc'", TextView.class);
    target.winShareLayoutContent = Utils.findRequiredViewAsType(source, R.id.win_share_layout_content, "field 'winShareLayoutContent'", RelativeLayout.class);
    target.winShareIvAvatar = Utils.findRequiredViewAsType(source, R.id.win_share_iv_avatar, "field 'winShareIvAvatar'", ImageView.class);
    target.winShareLayoutMain = Utils.findRequiredViewAsType(source, R.id.win_share_layout_main, "field 'winShareLayoutMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_on, "method 'onViewClicked'");
    llGoOnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after
    // the first, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; both click views share this handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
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
    WinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogWinTitle = null;
    target.dialogWinDesc = null;
    target.dialogWinIvGoods = null;
    target.dialogWinTvGoods = null;
    target.layoutContent = null;
    target.winShareIvGoods = null;
    target.winShareTvReward = null;
    target.winShareTvDesc = null;
    target.winShareLayoutContent = null;
    target.winShareIvAvatar = null;
    target.winShareLayoutMain = null;

    // Removing the listeners stops these views from calling into a dialog whose fields are now
    // null.
    llGoOnView.setOnClickListener(null);
    llGoOnView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
