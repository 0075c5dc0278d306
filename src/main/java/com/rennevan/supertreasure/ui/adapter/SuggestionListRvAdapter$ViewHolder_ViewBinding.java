/*
 * Fills the content and time fields of one feedback row and clears them in unbind(). A lookup
 * throws, naming the field, when its id is missing or the view is not a TextView.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

/**
 * Wires the ViewHolder fields to views in item_suggestion.
 */
public class SuggestionListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuggestionListRvAdapter.ViewHolder target;

  @UiThread
  public SuggestionListRvAdapter$ViewHolder_ViewBinding(SuggestionListRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionListRvAdapter.ViewHolder target = this.target;
    // A second unbind() throws here, because the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
  }
}
