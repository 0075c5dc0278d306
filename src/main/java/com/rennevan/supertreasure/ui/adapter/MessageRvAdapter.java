/*
 * Shows a paged list of messages, each with a title, content, a time and optionally a see-details
 * link that opens another screen. The constructor stores a type that decides whether the link is
 * made visible. bindItemView fills rows from mDataBean. The link's click builds a bundle from the
 * item's jump fields, passes it to ActivityJumpUtils, and may finish the hosting activity.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.model.MessageModel;
import com.rennevan.supertreasure.presenter.BasePresenter;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.DateUtil;

import java.util.List;

/**
 * 消息
 */
public class MessageRvAdapter extends BaseLoadMoreRecyclerAdapter<MessageModel.DataBean, MessageRvAdapter.ViewHolder> {

    /**
     * The list type is fixed at construction; the value 0 turns on the see-details link.
     */
    private int mType;

    public MessageRvAdapter(Context context, List<MessageModel.DataBean> data, BasePresenter presenter, int type) {
        super(context, data, presenter);
        mType = type;
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // 实例化
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        final MessageModel.DataBean dataBean = mDataBean.get(position);
        // Since mType is fixed per adapter, every row in a list gets the same choice. For types
        // other than 0, the visibility set in the layout stands.
        if (mType == 0) {
            holder.tvSeeDetails.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(dataBean.getTitle());
        // Multiplying by 1000L converts a seconds value to milliseconds and does the math in long.
        // For example, 1,700,000,000 seconds gives 1,700,000,000,000 milliseconds without int
        // overflow.
        holder.tvTime.setText(DateUtil.getTime1(dataBean.getTimestamp() * 1000L));
        holder.tvContent.setText(dataBean.getContent());

        holder.tvSeeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's jump int and jump string are stored under the keys "id" and "str",
                // and getJumpType picks the destination.
                Bundle bundle = new Bundle();
                bundle.putInt("id", dataBean.getJumpInt());
                bundle.putString("str", dataBean.getJumpStr());
                ActivityJumpUtils.jump(mContext, dataBean.getJumpType(), bundle);
                // After a jump to the main, commodity list, my or get-coins screen, the current
                // activity is closed, provided mContext is an Activity. Other jump types leave it
                // open.
                if ((dataBean.getJumpType() == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MAIN || dataBean.getJumpType() == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_LIST || dataBean.getJumpType() == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY || dataBean.getJumpType() == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_GET_COINS) && mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    @Override
    protected int getItemType(int position) {
        return ITEM_TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_see_details)
        TextView tvSeeDetails;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
