/*
 * Connects a BindEmailTipsDailog to its views. The constructor looks up tv_tips and tv_determine
 * in the given root, by default the window's decor view, and casts them into the dialog's fields.
 * Taps on tv_determine go to back() through a debouncing listener. unbind() reverses this and may
 * run only once.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class BindEmailTipsDailog_ViewBinding implements Unbinder {
    private BindEmailTipsDailog target;

    private View tvDetermineView;

    @UiThread
    public BindEmailTipsDailog_ViewBinding(BindEmailTipsDailog target) {
        // Uses the decor view, so the window must already hold the content view, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindEmailTipsDailog_ViewBinding(final BindEmailTipsDailog target, View source) {
        this.target = target;

        View view;
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine' and method 'back'");
        target.tvDetermine = Utils.castView(view, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
        tvDetermineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindEmailTipsDailog target = this.target;
        // A second unbind() throws rather than doing nothing, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTips = null;
        target.tvDetermine = null;

        tvDetermineView.setOnClickListener(null);
        tvDetermineView = null;
    }
}
