/*
 * Lists commodities with the paging footer from BaseLoadMoreRecyclerAdapter. Passing the presenter
 * turns the footer on and lets reaching the bottom request more pages. Each data row shows the
 * cover, title, remaining count and join progress. Tapping a row logs an AppsFlyer event and opens
 * the commodity detail screen with the row's id. Even rows show a divider whose height is matched
 * to the row content once it has been laid out.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.CommodityListModel;
import com.rennevan.supertreasure.presenter.BasePresenter;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.GlideUtil;

import java.util.List;

public class CommodityListRvAdapter extends BaseLoadMoreRecyclerAdapter<CommodityListModel.DataBean, CommodityListRvAdapter.ViewHolder> {


    public CommodityListRvAdapter(Context mContext, List<CommodityListModel.DataBean> mDataBean, BasePresenter presenter) {
        super(mContext, mDataBean, presenter);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popular_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        // The adapter position indexes mDataBean directly, because the footer comes after all data
        // rows.
        CommodityListModel.DataBean dataBean = mDataBean.get(position);
        GlideUtil.setImage(mContext, holder.ivProduct, dataBean.getCover_img());
        holder.tvGoodsDesc.setText(dataBean.getTitle());
        holder.tvNumRemaining.setText(String.format(ResourceUtils.hcString(R.string.home_remaining), (dataBean.getMax_joinnum() - dataBean.getHas_joinnum())));
        holder.pbProgress.setMax(dataBean.getMax_joinnum());
        holder.pbProgress.setProgress(dataBean.getHas_joinnum());

        // The listener is set again on every bind and captures this row's dataBean, so a recycled
        // holder opens the item it currently shows.
        holder.llContent.setOnClickListener(v -> {
            AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_join");
            Bundle bundle = new Bundle();
            bundle.putInt("id", dataBean.getId());
            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL, bundle);
        });

        // Example: positions 0, 2 and 4 show the divider, and positions 1, 3 and 5 hide it. Both
        // branches set visibility, so recycled holders never keep a stale state.
        if (position % 2 == 0){
            holder.divindingView.setVisibility(View.VISIBLE);
        }else {
            holder.divindingView.setVisibility(View.GONE);
        }

        // The work is posted so it runs after llContent is laid out; reading getHeight during bind
        // would give its old or zero size. requestLayout then applies the changed height.
        holder.llContent.post(() -> {
            holder.divindingView.getLayoutParams().height = holder.llContent.getHeight();
            holder.divindingView.requestLayout();
        });

    }

    @Override
    protected int getItemType(int position) {
        // Every data row uses one type; the base class supplies the separate footer type.
        return ITEM_TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_goods_desc)
        TextView tvGoodsDesc;
        @BindView(R.id.tv_num_remaining)
        TextView tvNumRemaining;
        @BindView(R.id.pb_progress)
        ProgressBar pbProgress;
        @BindView(R.id.tv_join)
        TextView tvJoin;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.divinding_line)
        View divindingView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
