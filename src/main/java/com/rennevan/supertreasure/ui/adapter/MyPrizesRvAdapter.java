/*
 * Renders the user's prize list: one row per MyPrizesModel.DataBean, inflated from item_my_prizes
 * and wired to navigation, event-bus posts and clipboard copying. bindItemView takes the status
 * label from the item's status code and picks one of two arrangements of the same row by is_track.
 * One is a card-number view; the other is a delivery view whose address and tracking rows depend
 * on status and on whether an address exists. Actions leave the adapter through ActivityJumpUtils
 * (address list, commodity detail), through LiveEventBus channels "my_prize_id" and
 * "my_prize_share", and through StringUtils for copying the shown number.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.MyPrizesModel;
import com.rennevan.supertreasure.presenter.BasePresenter;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.GlideUtil;
import com.rennevan.supertreasure.utils.StringUtils;

import java.util.List;

/**
 * 我的奖品页面
 */
public class MyPrizesRvAdapter extends BaseLoadMoreRecyclerAdapter<MyPrizesModel.DataBean, MyPrizesRvAdapter.ViewHolder> {

    /**
     * Passes the list and presenter straight to BaseLoadMoreRecyclerAdapter; bindItemView later
     * reads rows by position from the inherited mDataBean.
     */
    public MyPrizesRvAdapter(@NonNull Context context, @NonNull List<MyPrizesModel.DataBean> data, BasePresenter presenter) {
        super(context, data, presenter);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's root parameters apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_prizes, parent, false);
        // Building the holder runs the ButterKnife binding, so all view fields are non-null before
        // bindItemView uses them.
        return new MyPrizesRvAdapter.ViewHolder(view);
    }

    @Override
    protected void bindItemView(ViewHolder viewHolder, int position) {
        // Holders are recycled, so everything below is set again on every bind, including new
        // click listeners. These listeners capture this dataBean, which keeps each action tied to
        // the item the row shows now rather than to an earlier one.
        MyPrizesModel.DataBean dataBean = mDataBean.get(position);

        //期号
        viewHolder.tvIssue.setText("No." + dataBean.getIssue());
        //图片
        GlideUtil.setGoodsImage(mContext, viewHolder.ivCommodity, dataBean.getGoods_info().getCover_img());
        //描述
        viewHolder.tvDesc.setText(dataBean.getGoods_info().getTitle());
        // Statuses 1, 2 and 3 each get their own label. Any other value, 0 or 4 for example, shows
        // the done label.
        if (dataBean.getStatus() == 1) {
            viewHolder.tvOrderStatus.setText(ResourceUtils.hcString(R.string.prize_status_confirm));
        } else if (dataBean.getStatus() == 2) {
            viewHolder.tvOrderStatus.setText(ResourceUtils.hcString(R.string.prize_status_shipped));
        } else if (dataBean.getStatus() == 3) {
            viewHolder.tvOrderStatus.setText(ResourceUtils.hcString(R.string.prize_status_deli));
        } else {
            //已完成
            viewHolder.tvOrderStatus.setText(ResourceUtils.hcString(R.string.done));
        }
        // An is_track of 1 selects the card-number layout, and any other value selects the
        // delivery layout. Every path through this block sets the visibility of all nine row
        // containers, so nothing a recycled holder showed before can remain.
        if (dataBean.getIs_track() == 1) {
            viewHolder.vLine.setVisibility(View.GONE);
            viewHolder.llConsignee.setVisibility(View.GONE);
            viewHolder.llContactNumber.setVisibility(View.GONE);
            viewHolder.llReceivingAddress.setVisibility(View.GONE);
            viewHolder.rlFillInTheAddress.setVisibility(View.GONE);
            viewHolder.tvWaitForTips.setVisibility(View.GONE);
            viewHolder.rlAddressToBeConfirmed.setVisibility(View.GONE);
            viewHolder.llCardNumber.setVisibility(View.VISIBLE);
            viewHolder.rlJoinAndShare.setVisibility(View.VISIBLE);
            viewHolder.tvCardNumberTitle.setText(ResourceUtils.hcString(R.string.prize_card_num));
            // For status 1 or 2 a tip stands in place of the number and copy is hidden. The copy
            // action reads tvCardNumber as displayed, so leaving copy visible would copy the tip
            // text. Status 3 or 4 shows card_no and offers copy.
            if (dataBean.getStatus() == 2 || dataBean.getStatus() == 1) {
                viewHolder.tvCardNumber.setText(ResourceUtils.hcString(R.string.prize_card_num_tips));
                viewHolder.tvCopy.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 4 || dataBean.getStatus() == 3) {
                viewHolder.tvCardNumber.setText(dataBean.getCard_no());
                viewHolder.tvCopy.setVisibility(View.VISIBLE);
            }
        } else {
            // Address texts are filled for every status, and the branches below decide whether
            // they show. The card-number row is reused under a tracking title to hold the tracking
            // number.
            viewHolder.vLine.setVisibility(View.VISIBLE);
            viewHolder.tvConsignee.setText(dataBean.getLinkname());
            viewHolder.tvContactNumber.setText(dataBean.getMobile());
            viewHolder.tvReceivingAddress.setText(dataBean.getAddress());
            viewHolder.tvCardNumberTitle.setText(ResourceUtils.hcString(R.string.prize_track_tit));
            // An existing address is shown together with the confirm and change block. An empty or
            // null address, both of which TextUtils.isEmpty catches, shows the fill-in prompt
            // instead.
            if (dataBean.getStatus() == 1) {//未确认
                viewHolder.rlJoinAndShare.setVisibility(View.GONE);
                viewHolder.llCardNumber.setVisibility(View.GONE);
                viewHolder.tvWaitForTips.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dataBean.getAddress())) {
                    viewHolder.llConsignee.setVisibility(View.VISIBLE);
                    viewHolder.llContactNumber.setVisibility(View.VISIBLE);
                    viewHolder.llReceivingAddress.setVisibility(View.VISIBLE);
                    viewHolder.rlFillInTheAddress.setVisibility(View.GONE);
                    viewHolder.rlAddressToBeConfirmed.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.llConsignee.setVisibility(View.GONE);
                    viewHolder.llContactNumber.setVisibility(View.GONE);
                    viewHolder.llReceivingAddress.setVisibility(View.GONE);
                    viewHolder.rlFillInTheAddress.setVisibility(View.VISIBLE);
                    viewHolder.rlAddressToBeConfirmed.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rlAddressToBeConfirmed.setVisibility(View.GONE);
                viewHolder.rlFillInTheAddress.setVisibility(View.GONE);
                viewHolder.rlJoinAndShare.setVisibility(View.VISIBLE);
                //收货地址
                viewHolder.llConsignee.setVisibility(View.VISIBLE);
                viewHolder.llContactNumber.setVisibility(View.VISIBLE);
                viewHolder.llReceivingAddress.setVisibility(View.VISIBLE);
                //卡號
                viewHolder.llCardNumber.setVisibility(View.VISIBLE);
                // Status 2 hides the number row that was just shown and puts the wait tip in its
                // place. Any status other than 1 and 2 shows tracking_no with copy.
                if (dataBean.getStatus() == 2) {
                    viewHolder.llCardNumber.setVisibility(View.GONE);
                    viewHolder.tvWaitForTips.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvCardNumber.setText(dataBean.getTracking_no());
                    viewHolder.tvCopy.setVisibility(View.VISIBLE);
                    viewHolder.llCardNumber.setVisibility(View.VISIBLE);
                    viewHolder.tvWaitForTips.setVisibility(View.GONE);
                }
            }


        }

        //填寫地址
        viewHolder.tvFillInTheAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filling in and changing the address both open the address list with this prize's
                // id under "id", so both buttons lead to the same screen.
                Bundle bundle = new Bundle();
                bundle.putInt("id", dataBean.getId());
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_ADDRESS_LIST, bundle);
            }
        });

        //更改地址
        viewHolder.tvChangeTheAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", dataBean.getId());
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_ADDRESS_LIST, bundle);
            }
        });

        //确认
        viewHolder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is posted; the confirmation itself is handled by whatever observes
                // "my_prize_id".
                LiveEventBus.get("my_prize_id").post(dataBean.getId());
            }
        });

        //再次参与
        viewHolder.tvJoinAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "my_account_my_prizes_join");
                // Join again opens commodity detail with saling_tid, while a tap on the row body
                // uses t_id, so the two taps read different fields of the item.
                Bundle bundle = new Bundle();
                bundle.putInt("id", dataBean.getSaling_tid());
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL, bundle);
            }
        });

        //分享
        viewHolder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the whole bean rather than its id, so a listener on "my_prize_share"
                // receives every field of the item.
                LiveEventBus.get("my_prize_share").post(dataBean);
            }
        });

        //复制
        viewHolder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text as displayed; in the paths that make copy visible, this is
                // card_no or tracking_no.
                StringUtils.copyCode(mContext, viewHolder.tvCardNumber.getText().toString(), ResourceUtils.hcString(R.string.prize_cpy_success));
            }
        });

        //点击
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The row body opens commodity detail keyed by t_id.
                bundle.putInt("id", dataBean.getT_id());
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL, bundle);
            }
        });
    }

    @Override
    protected int getItemType(int position) {
        // Every position reports the same normal type, so all rows of this adapter share one
        // layout.
        return ITEM_TYPE_NORMAL;
    }


    /**
     * The fields stay non-private because the binding class assigns and clears them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_issue)
        TextView tvIssue;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_commodity)
        ImageView ivCommodity;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_consignee)
        TextView tvConsignee;
        @BindView(R.id.ll_consignee)
        LinearLayout llConsignee;
        @BindView(R.id.tv_contact_number)
        TextView tvContactNumber;
        @BindView(R.id.ll_contact_number)
        LinearLayout llContactNumber;
        @BindView(R.id.tv_receiving_address)
        TextView tvReceivingAddress;
        @BindView(R.id.ll_receiving_address)
        LinearLayout llReceivingAddress;
        @BindView(R.id.tv_card_number)
        TextView tvCardNumber;
        @BindView(R.id.tv_copy)
        TextView tvCopy;
        @BindView(R.id.ll_card_number)
        LinearLayout llCardNumber;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_change_the_address)
        TextView tvChangeTheAddress;
        @BindView(R.id.tv_confirm)
        TextView tvConfirm;
        @BindView(R.id.rl_address_to_be_confirmed)
        RelativeLayout rlAddressToBeConfirmed;
        @BindView(R.id.tv_fill_in_the_address_tips)
        TextView tvFillInTheAddressTips;
        @BindView(R.id.tv_fill_in_the_address)
        TextView tvFillInTheAddress;
        @BindView(R.id.rl_fill_in_the_address)
        RelativeLayout rlFillInTheAddress;
        @BindView(R.id.tv_join_again)
        TextView tvJoinAgain;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.rl_join_and_share)
        RelativeLayout rlJoinAndShare;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_wait_for_tips)
        TextView tvWaitForTips;
        @BindView(R.id.tv_card_number_title)
        TextView tvCardNumberTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
