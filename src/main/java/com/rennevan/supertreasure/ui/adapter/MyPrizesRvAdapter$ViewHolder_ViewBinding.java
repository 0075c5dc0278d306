/*
 * Connects each view field of a MyPrizesRvAdapter.ViewHolder to the view with the matching id
 * inside one row, and later disconnects them. ButterKnife.bind in the holder's constructor finds
 * this class by its name and calls the two-argument constructor, which does every lookup in one
 * pass. unbind reverses this by nulling the same fields and dropping the holder reference. The
 * calls must come in that order, and unbind may run only once, because a second call finds no
 * holder and throws.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class MyPrizesRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the holder again. It is null once unbinding has happened,
   * and that null is how a repeated unbind is detected.
   */
  private MyPrizesRvAdapter.ViewHolder target;

  /**
   * Runs on the UI thread while the holder is being built, so every field is set before the
   * adapter first binds data into the row.
   */
  @UiThread
  public MyPrizesRvAdapter$ViewHolder_ViewBinding(MyPrizesRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. ButterKnife throws
    // IllegalStateException, naming the quoted field, when the id is absent, so every id here must
    // exist in the row layout.
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.llConsignee = Utils.findRequiredViewAsType(source, R.id.ll_consignee, "field 'llConsignee'", LinearLayout.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", TextView.class);
    target.llContactNumber = Utils.findRequiredViewAsType(source, R.id.ll_contact_number, "field 'llContactNumber'", LinearLayout.class);
    target.tvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiving_address, "field 'tvReceivingAddress'", TextView.class);
    target.llReceivingAddress = Utils.findRequiredViewAsType(source, R.id.ll_receiving_address, "field 'llReceivingAddress'", LinearLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.llCardNumber = Utils.findRequiredViewAsType(source, R.id.ll_card_number, "field 'llCardNumber'", LinearLayout.class);
    // vLine is declared as a plain View, so the lookup needs no cast.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvChangeTheAddress = Utils.findRequiredViewAsType(source, R.id.tv_change_the_address, "field 'tvChangeTheAddress'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.rlAddressToBeConfirmed = Utils.findRequiredViewAsType(source, R.id.rl_address_to_be_confirmed, "field 'rlAddressToBeConfirmed'", RelativeLayout.class);
    target.tvFillInTheAddressTips = Utils.findRequiredViewAsType(source, R.id.tv_fill_in_the_address_tips, "field 'tvFillInTheAddressTips'", TextView.class);
    target.tvFillInTheAddress = Utils.findRequiredViewAsType(source, R.id.tv_fill_in_the_address, "field 'tvFillInTheAddress'", TextView.class);
    target.rlFillInTheAddress = Utils.findRequiredViewAsType(source, R.id.rl_fill_in_the_address, "field 'rlFillInTheAddress'", RelativeLayout.class);
    target.tvJoinAgain = Utils.findRequiredViewAsType(source, R.id.tv_join_again, "field 'tvJoinAgain'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlJoinAndShare = Utils.findRequiredViewAsType(source, R.id.rl_join_and_share, "field 'rlJoinAndShare'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvWaitForTips = Utils.findRequiredViewAsType(source, R.id.tv_wait_for_tips, "field 'tvWaitForTips'", TextView.class);
    target.tvCardNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_number_title, "field 'tvCardNumberTitle'", TextView.class);
  }

  /**
   * Nulls every field assigned in the constructor so that the holder stops referencing the row's
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the field can be cleared before the holder's fields are touched.
    MyPrizesRvAdapter.ViewHolder target = this.target;
    // A second unbind lands here because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the holder is marked unbound even though the field clearing follows.
    this.target = null;

    target.tvIssue = null;
    target.tvOrderStatus = null;
    target.ivCommodity = null;
    target.tvDesc = null;
    target.tvConsignee = null;
    target.llConsignee = null;
    target.tvContactNumber = null;
    target.llContactNumber = null;
    target.tvReceivingAddress = null;
    target.llReceivingAddress = null;
    target.tvCardNumber = null;
    target.tvCopy = null;
    target.llCardNumber = null;
    target.vLine = null;
    target.tvTips = null;
    target.tvChangeTheAddress = null;
    target.tvConfirm = null;
    target.rlAddressToBeConfirmed = null;
    target.tvFillInTheAddressTips = null;
    target.tvFillInTheAddress = null;
    target.rlFillInTheAddress = null;
    target.tvJoinAgain = null;
    target.tvShare = null;
    target.rlJoinAndShare = null;
    target.llContent = null;
    target.tvWaitForTips = null;
    target.tvCardNumberTitle = null;
  }
}
