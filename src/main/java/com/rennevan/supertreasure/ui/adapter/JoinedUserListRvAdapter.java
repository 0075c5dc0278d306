/*
 * Lists users who joined. Each row shows an avatar or a one-letter placeholder, the username, and
 * a formatted line that combines the purchase count and the creation time. The load-more base
 * adapter's hooks inflate item_joined_user_list and bind it from mDataBean by position. All rows
 * share the normal item type.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.JoinedUserListModel;
import com.rennevan.supertreasure.presenter.BasePresenter;
import com.rennevan.supertreasure.utils.GlideUtil;
import com.rennevan.supertreasure.utils.StringUtils;

import java.util.List;

/**
 * 已购记录
 */
public class JoinedUserListRvAdapter extends BaseLoadMoreRecyclerAdapter<JoinedUserListModel.DataBean, JoinedUserListRvAdapter.ViewHolder> {
    public JoinedUserListRvAdapter(Context context, List<JoinedUserListModel.DataBean> data, BasePresenter presenter) {
        super(context, data, presenter);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // 实例化
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_joined_user_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        final JoinedUserListModel.DataBean dataBean = mDataBean.get(position);
        // When there is no avatar but the username passes the emptiness check, the image is hidden
        // and the username's first character is shown instead; for example "alice" gives "a".
        // Checking the username first guards the substring(0, 1) call.
        if (StringUtils.isEmpty(dataBean.getAvatar()) && !StringUtils.isEmpty(dataBean.getUsername())) {
            holder.ivHeader.setVisibility(View.GONE);
            holder.mTvHeader.setVisibility(View.VISIBLE);
            holder.mTvHeader.setText(dataBean.getUsername().substring(0, 1));
        } else {
            holder.ivHeader.setVisibility(View.VISIBLE);
            holder.mTvHeader.setVisibility(View.GONE);
            Glide.with(mContext).load(dataBean.getAvatar()).apply(GlideUtil.getOptionsInstance()).into(holder.ivHeader);
        }
        holder.tvName.setText(dataBean.getUsername());
        // The prd_join_people_s format receives the buy count first and the creation time second,
        // in that order.
        holder.tvParticipatedIn.setText(String.format(ResourceUtils.hcString(R.string.prd_join_people_s), dataBean.getBuy_num(), dataBean.getCreated_at()));
    }

    @Override
    protected int getItemType(int position) {
        return ITEM_TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_participated_in)
        TextView tvParticipatedIn;
        @BindView(R.id.tv_join_num)
        TextView tvJoinNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_header)
        TextView mTvHeader;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
