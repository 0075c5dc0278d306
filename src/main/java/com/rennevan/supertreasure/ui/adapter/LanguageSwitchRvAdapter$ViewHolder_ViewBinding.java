/*
 * Attaches a language row holder's original-name text, translation text and check icon to views in
 * the row layout, and detaches them on unbind. The constructor requires each id to be present with
 * the expected type. unbind clears the fields and the stored target.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class LanguageSwitchRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageSwitchRvAdapter.ViewHolder target;

  @UiThread
  public LanguageSwitchRvAdapter$ViewHolder_ViewBinding(LanguageSwitchRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvOriginal = Utils.findRequiredViewAsType(source, R.id.item_language_original, "field 'mTvOriginal'", TextView.class);
    target.mTvTranslation = Utils.findRequiredViewAsType(source, R.id.item_language_translation, "field 'mTvTranslation'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_language_checkbox, "field 'checkBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSwitchRvAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOriginal = null;
    target.mTvTranslation = null;
    target.checkBox = null;
  }
}
