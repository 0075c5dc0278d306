/*
 * Connects EditReceivingInformationActivity's annotated fields to the views in its layout and
 * routes four of those views to viewClick. The one-argument constructor uses the window's decor
 * view as the lookup root and hands off to the two-argument constructor. That constructor does
 * every lookup and keeps the four clickable views so their listeners can be removed later. unbind
 * clears every field and listener and may be called only once per binding.
 */
package com.rennevan.supertreasure.ui.activity;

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

public class EditReceivingInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private EditReceivingInformationActivity target;

  /**
   * This field and the three below keep the views that received click listeners, so unbind can
   * remove those listeners.
   */
  private View view7f080119;

  private View view7f080120;

  private View view7f080269;

  private View view7f080266;

  @UiThread
  public EditReceivingInformationActivity_ViewBinding(EditReceivingInformationActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReceivingInformationActivity_ViewBinding(
      final EditReceivingInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout. The description text names the
    // field and method that need the view, so the failure message shows what is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080119 = view;
    // DebouncingOnClickListener filters out repeated clicks that come in quick succession and
    // passes one on to viewClick. That single handler then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call, failing if the view is absent or
    // of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.etReceivingAddress = Utils.findRequiredViewAsType(source, R.id.et_receiving_address, "field 'etReceivingAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_default_address, "field 'ivDefaultAddress' and method 'viewClick'");
    target.ivDefaultAddress = Utils.castView(view, R.id.iv_default_address, "field 'ivDefaultAddress'", ImageView.class);
    view7f080120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine' and method 'viewClick'");
    target.tvDetermine = Utils.castView(view, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    view7f080269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tvDeleteAddress' and method 'viewClick'");
    target.tvDeleteAddress = Utils.castView(view, R.id.tv_delete_address, "field 'tvDeleteAddress'", TextView.class);
    view7f080266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The remaining fields, including the include_* state views, are bound by type; a view of the
    // wrong class fails the cast here.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTextRight = Utils.findRequiredViewAsType(source, R.id.tv_text_right, "field 'tvTextRight'", TextView.class);
    target.includeEmptyTvHint = Utils.findRequiredViewAsType(source, R.id.include_empty_tv_hint, "field 'includeEmptyTvHint'", TextView.class);
    target.includeEmptyBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_empty_btn_retry, "field 'includeEmptyBtnRetry'", TextView.class);
    target.includeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.include_empty_layout, "field 'includeEmptyLayout'", LinearLayout.class);
    target.includeErrorTvHint = Utils.findRequiredViewAsType(source, R.id.include_error_tv_hint, "field 'includeErrorTvHint'", TextView.class);
    target.includeErrorBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_error_btn_retry, "field 'includeErrorBtnRetry'", TextView.class);
    target.includeErrorLayoutError = Utils.findRequiredViewAsType(source, R.id.include_error_layout_error, "field 'includeErrorLayoutError'", LinearLayout.class);
    target.includeErrorLayout = Utils.findRequiredViewAsType(source, R.id.include_error_layout, "field 'includeErrorLayout'", RelativeLayout.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReceivingInformationActivity target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding no longer holds the activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etConsignee = null;
    target.etContactNumber = null;
    target.etReceivingAddress = null;
    target.ivDefaultAddress = null;
    target.tvDetermine = null;
    target.tvDeleteAddress = null;
    target.llContent = null;
    target.tvTextRight = null;
    target.includeEmptyTvHint = null;
    target.includeEmptyBtnRetry = null;
    target.includeEmptyLayout = null;
    target.includeErrorTvHint = null;
    target.includeErrorBtnRetry = null;
    target.includeErrorLayoutError = null;
    target.includeErrorLayout = null;
    target.includeProgressLoading = null;
    target.includeStateLayout = null;

    // Each listener is removed, so the views stop holding handlers that refer back to the
    // activity.
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
    view7f080269.setOnClickListener(null);
    view7f080269 = null;
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
  }
}
