/*
 * Wires the three text views of an invitation-record row holder to views found in its row layout,
 * and detaches them again on unbind. The constructor fills the holder's fields, and unbind clears
 * them along with the stored holder.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class InvitationRecordRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationRecordRvAdapter.ViewHolder target;

  @UiThread
  public InvitationRecordRvAdapter$ViewHolder_ViewBinding(InvitationRecordRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRecordRvAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFriends = null;
    target.tvTime = null;
    target.tvReward = null;
  }
}
