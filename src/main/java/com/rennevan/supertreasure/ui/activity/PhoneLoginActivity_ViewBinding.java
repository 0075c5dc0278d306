/*
 * Connects PhoneLoginActivity's annotated fields to views found under a root view, and sends taps
 * on the country row, the verify button and the back button to its onViewClicked. Each of the
 * three clickable views is kept in a field so that unbind can remove its listener later. unbind
 * also nulls every bound field and the target. Binding needs the target's content view to be set
 * already, and unbind may run only once.
 */
package com.rennevan.supertreasure.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already released.
     */
    private PhoneLoginActivity target;
    private View view7f08016d;
    private View view7f080164;
    private View view7f080067;

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
        // Uses the window's decor view as root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.login_phone_tv_country, "field 'mTvCountry'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.login_phone_layout_country, "field 'mLayoutCountry' and method 'onViewClicked'");
        target.mLayoutCountry = Utils.castView(view, R.id.login_phone_layout_country, "field 'mLayoutCountry'", RelativeLayout.class);
        view7f08016d = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.login_phone_tv_code, "field 'mTvCode'", TextView.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.login_phone_edt_phone, "field 'mEdtPhone'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.login_phone_btn_verif, "field 'mBtnVerify' and method 'onViewClicked'");
        target.mBtnVerify = Utils.castView(view2, R.id.login_phone_btn_verif, "field 'mBtnVerify'", TextView.class);
        view7f080164 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.login_phone_layout_success, "field 'mLayoutSuccess'", LinearLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'stateLayout'", RelativeLayout.class);
        target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.login_phone_layout_main, "field 'mLayoutMain'", LinearLayout.class);
        target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);

        // The back button has no field, so only its view is kept, for removing the listener in
        // unbind.
        View view3 = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view7f080067 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneLoginActivity target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvCountry = null;
        target.mLayoutCountry = null;
        target.mTvCode = null;
        target.mEdtPhone = null;
        target.mBtnVerify = null;
        target.mLayoutSuccess = null;
        target.stateLayout = null;
        target.mLayoutMain = null;
        target.includeProgressLoading = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        view7f08016d.setOnClickListener(null);
        view7f08016d = null;
        view7f080164.setOnClickListener(null);
        view7f080164 = null;
        view7f080067.setOnClickListener(null);
        view7f080067 = null;
    }
}
