/*
 * Shows a paged list of invitation records, one row per data item with the friend's username, the
 * creation time and the coin reward. createItemView and bindItemView are the row hooks of the
 * load-more base adapter. The first inflates item_invitation_record and the second fills the row
 * from mDataBean by position. Every position reports the normal item type, and the holder binds
 * its views through ButterKnife when it is built.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.model.InvitationRecordModel;
import com.rennevan.supertreasure.presenter.BasePresenter;

import java.util.List;

/**
 * 邀请记录
 */
public class InvitationRecordRvAdapter extends BaseLoadMoreRecyclerAdapter<InvitationRecordModel.DataBean, InvitationRecordRvAdapter.ViewHolder> {

    public InvitationRecordRvAdapter(Context context, List<InvitationRecordModel.DataBean> data, BasePresenter presenter) {
        super(context, data, presenter);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // 实例化
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_invitation_record, parent, false);
        // Inflating with attachToRoot false leaves adding the row to parent to the RecyclerView.
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        final InvitationRecordModel.DataBean dataBean = mDataBean.get(position);

        holder.tvFriends.setText(dataBean.getUsername());
        holder.tvTime.setText(dataBean.getCreated_at());
        // String.valueOf turns the coin value into text, so a numeric value is not taken by
        // setText as a resource id.
        holder.tvReward.setText(String.valueOf(dataBean.getCoin()));
    }

    @Override
    protected int getItemType(int position) {
        // There is only one row type, so every position returns ITEM_TYPE_NORMAL.
        return ITEM_TYPE_NORMAL;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_friends)
        TextView tvFriends;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reward)
        TextView tvReward;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills tvFriends, tvTime and tvReward from itemView. Each id must exist in
            // the layout, or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
