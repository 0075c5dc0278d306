/*
 * Connects SignUpAccountActivity's annotated fields to views found under a source view, and routes
 * clicks on four of those views to its onViewClicked; unbind undoes both. Lookups use the Utils
 * required-view helpers, which throw if an id is missing or the view has the wrong type, so the
 * layout must contain every listed id. The clickable views are also kept in fields such as
 * view7f08021d so that unbind can clear their listeners.
 */
package com.rennevan.supertreasure.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class SignUpAccountActivity_ViewBinding implements Unbinder {
    private SignUpAccountActivity target;

    private View view7f080067;
    private View view7f08021d;
    private View view7f08021f;
    private View view7f08021e;

    @UiThread
    public SignUpAccountActivity_ViewBinding(SignUpAccountActivity target) {
        // With no explicit source, lookups search the activity window's decor view, so the content
        // view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpAccountActivity_ViewBinding(final SignUpAccountActivity target, View source) {
        this.target = target;

        // Reused holder for each clickable view across its lookup, cast and listener setup.
        View view;
        target.signUpEditEmail = Utils.findRequiredViewAsType(source, R.id.sign_up_edit_email, "field 'signUpEditEmail'", EditText.class);
        target.signUpTvInvalidEmailTips = Utils.findRequiredViewAsType(source, R.id.sign_up_tv_invalid_email_tips, "field 'signUpTvInvalidEmailTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sign_up_btn_countdown, "field 'signUpBtnCountdown' and method 'onViewClicked'");
        target.signUpBtnCountdown = Utils.castView(view, R.id.sign_up_btn_countdown, "field 'signUpBtnCountdown'", TextView.class);
        view7f08021d = view;
        // DebouncingOnClickListener drops a click that arrives before clicking is re-enabled after
        // the previous one, so a quick double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_btn_verified, "field 'signUpBtnVerified' and method 'onViewClicked'");
        target.signUpBtnVerified = Utils.castView(view, R.id.sign_up_btn_verified, "field 'signUpBtnVerified'", TextView.class);
        view7f08021f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_btn_did_not_get_email, "field 'signUpBtnDidNotGetEmail' and method 'onViewClicked'");
        target.signUpBtnDidNotGetEmail = Utils.castView(view, R.id.sign_up_btn_did_not_get_email, "field 'signUpBtnDidNotGetEmail'", TextView.class);
        view7f08021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
        // The back button has only a click binding and no field, so it is looked up without a
        // cast.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view7f080067 = view;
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
        SignUpAccountActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signUpEditEmail = null;
        target.signUpTvInvalidEmailTips = null;
        target.signUpBtnCountdown = null;
        target.signUpBtnVerified = null;
        target.signUpBtnDidNotGetEmail = null;
        target.includeProgressLoading = null;
        target.tvTitle = null;
        target.tvTips = null;
        target.tvTips2 = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views no longer keep it reachable.
        view7f08021d.setOnClickListener(null);
        view7f08021d = null;
        view7f08021f.setOnClickListener(null);
        view7f08021f = null;
        view7f08021e.setOnClickListener(null);
        view7f08021e = null;
        view7f080067.setOnClickListener(null);
        view7f080067 = null;
    }
}
