/*
 * Connects a DialogLoginConfirm to its layout. The constructor finds the title, content, yes and
 * no views, assigns them to the dialog's fields, and sends taps on yes, no and close to
 * onViewClicked through debouncing listeners. The views holding listeners are kept so that
 * unbind() can detach them. unbind() clears fields and listeners once and throws on a second call.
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

public class DialogLoginConfirm_ViewBinding implements Unbinder {
    private DialogLoginConfirm target;

    /**
     * Kept only to remove click listeners in unbind(); btnCloseView has no matching field in the
     * dialog.
     */
    private View btnYesView;
    private View btnNoView;
    private View btnCloseView;

    @UiThread
    public DialogLoginConfirm_ViewBinding(DialogLoginConfirm target) {
        // Looks up views in the window's decor view, which must already hold the content, or a
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogLoginConfirm_ViewBinding(final DialogLoginConfirm target, View source) {
        this.target = target;

        View view;
        target.dialogTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'dialogTvTitle'", TextView.class);
        target.dialogTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_tv_content, "field 'dialogTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_btn_yes, "field 'dialogBtnYes' and method 'onViewClicked'");
        target.dialogBtnYes = Utils.castView(view, R.id.dialog_btn_yes, "field 'dialogBtnYes'", TextView.class);
        btnYesView = view;
        // DebouncingOnClickListener drops a repeat tap that comes in quick succession, so one tap
        // gives one onViewClicked call; the tapped view's id chooses the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_btn_no, "field 'dialogBtnNo' and method 'onViewClicked'");
        target.dialogBtnNo = Utils.castView(view, R.id.dialog_btn_no, "field 'dialogBtnNo'", TextView.class);
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Close is bound only for its click, so onViewClicked gets its view and just dismisses.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        btnCloseView = view;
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
        DialogLoginConfirm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogTvTitle = null;
        target.dialogTvContent = null;
        target.dialogBtnYes = null;
        target.dialogBtnNo = null;

        btnYesView.setOnClickListener(null);
        btnYesView = null;
        btnNoView.setOnClickListener(null);
        btnNoView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
