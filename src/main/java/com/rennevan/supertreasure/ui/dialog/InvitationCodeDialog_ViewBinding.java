/*
 * Connects an InvitationCodeDialog to its views. The constructor looks up six views in the given
 * root, by default the window's decor view, and assigns them to the dialog's fields. Debounced
 * taps on iv_close go to close() and taps on tv_submit go to submit(). unbind() clears all six
 * fields and both click listeners, and throws IllegalStateException if called again.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.view.View;
import android.widget.EditText;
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

public class InvitationCodeDialog_ViewBinding implements Unbinder {
    private InvitationCodeDialog target;

    /**
     * The two views with click listeners, kept so unbind() can detach them after the fields are
     * cleared.
     */
    private View ivCloseView;
    private View tvSubmitView;

    @UiThread
    public InvitationCodeDialog_ViewBinding(InvitationCodeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationCodeDialog_ViewBinding(final InvitationCodeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if iv_close is absent, so the layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // Debouncing drops a tap that follows another too quickly. Along with the overlay check in
        // submit(), this guards against sending the code twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The overlay is looked up as a RelativeLayout; submit() reads its visibility to tell
        // whether a request is pending.
        target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationCodeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.etInvitationCode = null;
        target.tvTips = null;
        target.tvSubmit = null;
        target.llContent = null;
        target.includeProgressLoading = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
