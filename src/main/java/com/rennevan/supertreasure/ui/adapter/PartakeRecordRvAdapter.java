/*
 * Renders the participation-record list: one row per PartakeRecordModel.DataBean, inflated from
 * item_partake_record. bindItemView sets the issue, a coloured status label, the cover image, the
 * title and a formatted join count. A tap on the row opens commodity detail for the item's t_id
 * through one Bundle that all rows share.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.os.Bundle;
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

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.PartakeRecordModel;
import com.rennevan.supertreasure.presenter.BasePresenter;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.GlideUtil;

import java.util.List;

public class PartakeRecordRvAdapter extends BaseLoadMoreRecyclerAdapter<PartakeRecordModel.DataBean, PartakeRecordRvAdapter.ViewHolder> {

    /**
     * One Bundle is shared by every row's click listener. Each click overwrites "id" just before
     * jumping, so the jump carries the clicked row's t_id; no other key is ever put.
     */
    private Bundle mData = new Bundle();
    public PartakeRecordRvAdapter(@NonNull Context context, @NonNull List<PartakeRecordModel.DataBean> goodsList, BasePresenter presenter) {
        super(context, goodsList, presenter);
    }


    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_partake_record, parent, false);
        return new PartakeRecordRvAdapter.ViewHolder(view);
    }

    @Override
    protected void bindItemView(ViewHolder viewHolder, int position) {
        // Holders are recycled, so each status branch below sets the text, the colour and the
        // join-again visibility. Status 1 hides join again, while statuses 2, 3 and any other
        // value show it. Any value besides 1 to 3 gets the not-won label.
        PartakeRecordModel.DataBean dataBean = mDataBean.get(position);

        //期号
        viewHolder.tvIssue.setText("No." + dataBean.getIssue());
        //状态
        if(dataBean.getStatus()==1){
            viewHolder.tvStatus.setText(ResourceUtils.hcString(R.string.cancel));
            viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            viewHolder.tvJoinAgain.setVisibility(View.GONE);
        }else if(dataBean.getStatus()==2){
            viewHolder.tvStatus.setText(ResourceUtils.hcString(R.string.j_record_not_yet));
            viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_f68029));
            viewHolder.tvJoinAgain.setVisibility(View.VISIBLE);
        }else if(dataBean.getStatus()==3){
            viewHolder.tvStatus.setText(ResourceUtils.hcString(R.string.home_won));
            viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_f4406e));
            viewHolder.tvJoinAgain.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvStatus.setText(ResourceUtils.hcString(R.string.prd_nowin_status));
            viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            viewHolder.tvJoinAgain.setVisibility(View.VISIBLE);
        }

        //图片
        GlideUtil.setGoodsImage(mContext,viewHolder.ivCommodity,dataBean.getCover_img());
        //描述
        viewHolder.tvDesc.setText(dataBean.getTitle());
        //参与次数
        viewHolder.tvJoinNum.setText(String.format(ResourceUtils.hcString(R.string.j_record_join_s_count),dataBean.getBuy_num()));

        // A new listener is set on each bind, capturing this row's dataBean, so a recycled row
        // opens its current item.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written on click rather than at bind time, because the Bundle is shared and a
                // later bind would overwrite a value stored earlier.
                mData.putInt("id", dataBean.getT_id());
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL,mData);
            }
        });
    }

    @Override
    protected int getItemType(int position) {
        // Every position reports the same normal type.
        return ITEM_TYPE_NORMAL;
    }


    /**
     * The fields stay non-private because the binding class assigns and clears them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_issue)
        TextView tvIssue;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_commodity)
        ImageView ivCommodity;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_join_num)
        TextView tvJoinNum;
        @BindView(R.id.tv_join_again)
        TextView tvJoinAgain;
        @BindView(R.id.tv_view)
        TextView tvView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
