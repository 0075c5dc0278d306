/*
 * Binds the views of a commodity fragment's layout into that fragment's fields and wires four sort
 * labels to its click handler. The constructor looks up each view by id in the given source view
 * and assigns it to the target. The hottest, newest, remain and demand labels also get debounced
 * click listeners, and each of them calls the same viewClick method. Each label view is also kept
 * in this binder, so that unbind can later null the target's fields and remove those listeners.
 * unbind may run only once per binding.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class CommodityFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null by unbind, which is also how a second unbind call is
     * detected.
     */
    private CommodityFragment target;

    /**
     * Own copies of the four clickable views, kept so unbind can clear their listeners after the
     * target's matching fields have already been nulled.
     */
    private View tvHottestView;
    private View tvNewestView;
    private View tvRemainView;
    private View tvDemandView;

    @UiThread
    public CommodityFragment_ViewBinding(final CommodityFragment target, View source) {
        this.target = target;

        // A required lookup fails with an exception when the id is missing from the layout or the
        // view has another type, so layout and fragment fields must stay in step.
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.rvCommodityTypeList = Utils.findRequiredViewAsType(source, R.id.rv_commodity_type_list, "field 'rvCommodityTypeList'", RecyclerView.class);
        View view;
        // The label is fetched as a plain View first and cast separately, because the same
        // reference is cast into the field, saved for unbind and given a listener; the description
        // names both the field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.tv_hottest, "field 'tvHottest' and method 'viewClick'");
        target.tvHottest = Utils.castView(view, R.id.tv_hottest, "field 'tvHottest'", TextView.class);
        tvHottestView = view;
        // The debouncing listener drops rapid repeat taps. All four labels forward to one
        // viewClick, so the fragment must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_newest, "field 'tvNewest' and method 'viewClick'");
        target.tvNewest = Utils.castView(view, R.id.tv_newest, "field 'tvNewest'", TextView.class);
        tvNewestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remain, "field 'tvRemain' and method 'viewClick'");
        target.tvRemain = Utils.castView(view, R.id.tv_remain, "field 'tvRemain'", TextView.class);
        tvRemainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        // The sort arrow icon gets no listener; only its text label reacts to taps.
        target.ivRemainSort = Utils.findRequiredViewAsType(source, R.id.iv_remain_sort, "field 'ivRemainSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_demand, "field 'tvDemand' and method 'viewClick'");
        target.tvDemand = Utils.castView(view, R.id.tv_demand, "field 'tvDemand'", TextView.class);
        tvDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        target.ivDemandSort = Utils.findRequiredViewAsType(source, R.id.iv_demand_sort, "field 'ivDemandSort'", ImageView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.includeEmptyTvHint = Utils.findRequiredViewAsType(source, R.id.include_empty_tv_hint, "field 'includeEmptyTvHint'", TextView.class);
        target.includeEmptyBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_empty_btn_retry, "field 'includeEmptyBtnRetry'", TextView.class);
        target.includeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.include_empty_layout, "field 'includeEmptyLayout'", LinearLayout.class);
        target.includeErrorTvHint = Utils.findRequiredViewAsType(source, R.id.include_error_tv_hint, "field 'includeErrorTvHint'", TextView.class);
        target.includeErrorBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_error_btn_retry, "field 'includeErrorBtnRetry'", TextView.class);
        target.includeErrorLayoutError = Utils.findRequiredViewAsType(source, R.id.include_error_layout_error, "field 'includeErrorLayoutError'", LinearLayout.class);
        target.includeErrorLayout = Utils.findRequiredViewAsType(source, R.id.include_error_layout, "field 'includeErrorLayout'", RelativeLayout.class);
        target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
        target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
        // The id here, commodity_layout_success, does not follow the field name, so renaming
        // either side needs care.
        target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.commodity_layout_success, "field 'mLayoutSuccess'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityFragment target = this.target;
        // A second unbind throws rather than silently passing; the local copy lets the method
        // clear this.target before nulling the fragment's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps the fragment from holding on to a destroyed view
        // hierarchy.
        target.rlHeader = null;
        target.rvCommodityTypeList = null;
        target.tvHottest = null;
        target.tvNewest = null;
        target.tvRemain = null;
        target.ivRemainSort = null;
        target.tvDemand = null;
        target.ivDemandSort = null;
        target.flContent = null;
        target.tvTitle = null;
        target.includeEmptyTvHint = null;
        target.includeEmptyBtnRetry = null;
        target.includeEmptyLayout = null;
        target.includeErrorTvHint = null;
        target.includeErrorBtnRetry = null;
        target.includeErrorLayoutError = null;
        target.includeErrorLayout = null;
        target.includeProgressLoading = null;
        target.includeStateLayout = null;
        target.mLayoutSuccess = null;

        // Listeners are detached through the saved views, because target.tvHottest and the others
        // are already null at this point.
        tvHottestView.setOnClickListener(null);
        tvHottestView = null;
        tvNewestView.setOnClickListener(null);
        tvNewestView = null;
        tvRemainView.setOnClickListener(null);
        tvRemainView = null;
        tvDemandView.setOnClickListener(null);
        tvDemandView = null;
    }
}
