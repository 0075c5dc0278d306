/*
 * Connects the seven views of a joined-user row holder to views in the row layout, and releases
 * them on unbind. These are the avatar image, name, participation line, count, time, content
 * container and letter header. Each lookup requires the id to be present with the stated type.
 * unbind nulls every field and the held target, so it can run only once.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class JoinedUserListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JoinedUserListRvAdapter.ViewHolder target;

  @UiThread
  public JoinedUserListRvAdapter$ViewHolder_ViewBinding(JoinedUserListRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is absent or has another
    // type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvParticipatedIn = Utils.findRequiredViewAsType(source, R.id.tv_participated_in, "field 'tvParticipatedIn'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinedUserListRvAdapter.ViewHolder target = this.target;
    // A cleared target marks an unbind that has already happened, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvParticipatedIn = null;
    target.tvJoinNum = null;
    target.tvTime = null;
    target.llContent = null;
    target.mTvHeader = null;
  }
}
