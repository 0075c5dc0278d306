/*
 * Fills the four view fields of one country-picker row and clears them in unbind(). Each lookup
 * throws, naming the field, if its id is missing from item_country_sort or the view is of another
 * class.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

/**
 * Wires the ViewHolder fields to views in item_country_sort.
 */
public class SortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortAdapter.ViewHolder target;

  @UiThread
  public SortAdapter$ViewHolder_ViewBinding(SortAdapter.ViewHolder target, View source) {
    this.target = target;

    // tvLetter is the group header that SortAdapter shows or hides for each row.
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.layoutCountryItem = Utils.findRequiredViewAsType(source, R.id.layout_country_item, "field 'layoutCountryItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortAdapter.ViewHolder target = this.target;
    // Only one unbind() is allowed: target is set to null before the fields, so a repeat throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLetter = null;
    target.tvCountryName = null;
    target.tvCountryCode = null;
    target.layoutCountryItem = null;
  }
}
