/*
 * Builds past-draw rows from the HistoryModel.DataBean list that BaseLoadMoreRecyclerAdapter holds
 * as mDataBean. createItemView() inflates item_previous_lottery and bindItemView() fills one
 * holder by position. getItemType() reports ITEM_TYPE_NORMAL for every position it is asked about.
 * The presenter is only handed to the base class.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.HistoryModel;
import com.rennevan.supertreasure.presenter.BasePresenter;
import com.rennevan.supertreasure.utils.GlideUtil;
import com.rennevan.supertreasure.utils.StringUtils;

import java.util.List;

/**
 * 往期开奖: one drawn round a row, with its issue, the winner (avatar or the first letter of the
 * name), the lucky number, the winner's entries and the draw time.
 */
public class PreviousLotteryRvAdapter extends BaseLoadMoreRecyclerAdapter<HistoryModel.DataBean, PreviousLotteryRvAdapter.ViewHolder> {

    public PreviousLotteryRvAdapter(Context context, List<HistoryModel.DataBean> data, BasePresenter presenter) {
        super(context, data, presenter);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the list's layout params without
        // adding it to parent here, because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_previous_lottery, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        final HistoryModel.DataBean dataBean = mDataBean.get(position);
        holder.tvIssue.setText(String.format(ResourceUtils.hcString(R.string.home_no), dataBean.getIssue()));
        // Both visibilities are set on every bind, because holders are reused.
        if (StringUtils.isEmpty(dataBean.getAvatar()) && !StringUtils.isEmpty(dataBean.getUsername())) {
            holder.ivHeader.setVisibility(View.GONE);
            holder.mTvHeader.setVisibility(View.VISIBLE);
            holder.mTvHeader.setText(dataBean.getUsername().substring(0, 1));
        } else {
            holder.ivHeader.setVisibility(View.VISIBLE);
            holder.mTvHeader.setVisibility(View.GONE);
            // The image comes from the avatar URL through Glide, using GlideUtil's shared request
            // options.
            Glide.with(mContext).load(dataBean.getAvatar()).apply(GlideUtil.getOptionsInstance()).into(holder.ivHeader);
        }
        holder.tvName.setText(dataBean.getUsername());
        holder.tvLuckyNumber.setText(String.valueOf(dataBean.getWinner_number()));
        holder.tvJoinNum.setText(String.format(ResourceUtils.hcString(R.string.prd_join_d_people), dataBean.getBuy_num()));
        // The three format strings take the issue, the winner's entry count and the draw time in
        // turn. Each value is passed unchanged, so its type must match the placeholder in the
        // string resource.
        holder.tvTime.setText(String.format(ResourceUtils.hcString(R.string.prd_announcing_time), dataBean.getWinner_time()));
    }

    @Override
    protected int getItemType(int position) {
        return ITEM_TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_issue)
        TextView tvIssue;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_header)
        TextView mTvHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_lucky_number)
        TextView tvLuckyNumber;
        @BindView(R.id.tv_join_num)
        TextView tvJoinNum;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
