/*
 * Links the time, title, content and see-details text views of a message row holder to views in
 * the row layout, and releases them on unbind. The constructor requires every id to resolve to a
 * TextView. unbind nulls the fields and the held target, so it works only once.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class MessageRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRvAdapter.ViewHolder target;

  @UiThread
  public MessageRvAdapter$ViewHolder_ViewBinding(MessageRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSeeDetails = Utils.findRequiredViewAsType(source, R.id.tv_see_details, "field 'tvSeeDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRvAdapter.ViewHolder target = this.target;
    // An already-null target means bindings were cleared before, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSeeDetails = null;
  }
}
