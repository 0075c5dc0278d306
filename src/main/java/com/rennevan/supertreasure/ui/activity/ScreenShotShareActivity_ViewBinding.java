/*
 * Connects ScreenShotShareActivity to its layout: it finds each view by id and stores it in the
 * activity's matching field. It also routes clicks on the Facebook, send and cancel buttons to
 * onViewClicked. The root is either a given view or the window's decor view. unbind reverses all
 * of this by clearing the fields and the three listeners, and it may run only once.
 */
package com.rennevan.supertreasure.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class ScreenShotShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ScreenShotShareActivity target;

    /**
     * These three button views are kept only so unbind can remove the listeners set on them.
     */
    private View view7f0800a6;
    private View view7f0800ac;
    private View view7f0800a5;

    @UiThread
    public ScreenShotShareActivity_ViewBinding(ScreenShotShareActivity target) {
        // Without an explicit root, views are searched in the whole window, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScreenShotShareActivity_ViewBinding(final ScreenShotShareActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, rather than leaving the field null.
        target.dialogScreenShotLayout = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_layout_main, "field 'dialogScreenShotLayout'", RelativeLayout.class);
        target.dialogScreenShotShareLayoutShowMain = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_share_layout_show_main, "field 'dialogScreenShotShareLayoutShowMain'", LinearLayout.class);
        target.dialogScreenShotShareIv = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_share_iv_show, "field 'dialogScreenShotShareIv'", ImageView.class);
        target.dialogScreenShotShareLayout = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_share_layout_show, "field 'dialogScreenShotShareLayout'", RelativeLayout.class);
        target.dialogScreenShareBottomLayout = Utils.findRequiredViewAsType(source, R.id.dialog_screen_share_bottom_layout_show, "field 'dialogScreenShareBottomLayout'", LinearLayout.class);
        target.dialogScreenShotShareIvHide = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_share_iv_hide, "field 'dialogScreenShotShareIvHide'", ImageView.class);
        target.dialogScreenShareBottomLayoutHide = Utils.findRequiredViewAsType(source, R.id.dialog_screen_share_bottom_layout_hide, "field 'dialogScreenShareBottomLayoutHide'", LinearLayout.class);
        target.dialogScreenShotShareLayoutHide = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_share_layout_hide_main, "field 'dialogScreenShotShareLayoutHide'", LinearLayout.class);
        // All three buttons share one handler, which tells them apart by view id. The debouncing
        // listener ignores clicks that arrive before it re-enables itself on the main thread.
        view = Utils.findRequiredView(source, R.id.dialog_screen_shot_share_fb, "method 'onViewClicked'");
        view7f0800a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_screen_shot_share_model, "method 'onViewClicked'");
        view7f0800ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_screen_shot_share_cancel, "method 'onViewClicked'");
        view7f0800a5 = view;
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
        ScreenShotShareActivity target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views.
        target.dialogScreenShotLayout = null;
        target.dialogScreenShotShareLayoutShowMain = null;
        target.dialogScreenShotShareIv = null;
        target.dialogScreenShotShareLayout = null;
        target.dialogScreenShareBottomLayout = null;
        target.dialogScreenShotShareIvHide = null;
        target.dialogScreenShareBottomLayoutHide = null;
        target.dialogScreenShotShareLayoutHide = null;

        // Listeners capture target, so they are removed to keep the views from holding on to the
        // activity.
        view7f0800a6.setOnClickListener(null);
        view7f0800a6 = null;
        view7f0800ac.setOnClickListener(null);
        view7f0800ac = null;
        view7f0800a5.setOnClickListener(null);
        view7f0800a5 = null;
    }
}
