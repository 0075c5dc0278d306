/*
 * Shows commodity rows in a plain list with no footer or paging, all in the item_popular_product
 * layout created by BaseRvAdapter. Each bind loads the cover image through GlideUtil and sets the
 * title, the remaining-count label and a progress bar of joins against the maximum. The holder's
 * view fields are filled by ButterKnife.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.CommodityListModel;
import com.rennevan.supertreasure.utils.GlideUtil;

import java.util.List;

public class CommodityListAdapter extends BaseRvAdapter<CommodityListAdapter.ViewHolder, CommodityListModel.DataBean> {

    public CommodityListAdapter(Context context, List<CommodityListModel.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_popular_product;
    }

    @Override
    protected CommodityListAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommodityListAdapter.ViewHolder holder, int position) {
        // position is always below the list size here, because getItemCount returns zero for a
        // null list and no rows are bound then.
        CommodityListModel.DataBean dataBean = mDataList.get(position);
        GlideUtil.setImage(mContext, holder.ivProduct, dataBean.getCover_img());
        holder.tvGoodsDesc.setText(dataBean.getTitle());
        // The label fills home_remaining with max_joinnum minus has_joinnum.
        holder.tvNumRemaining.setText(String.format(ResourceUtils.hcString(R.string.home_remaining), (dataBean.getMax_joinnum() - dataBean.getHas_joinnum())));
        // The bar's maximum comes from max_joinnum first, so the progress from has_joinnum isn't clamped.
        holder.pbProgress.setMax(dataBean.getMax_joinnum());
        // Example: max_joinnum 100 and has_joinnum 40 give a label of 60 and a bar filled 40 out
        // of 100.
        holder.pbProgress.setProgress(dataBean.getHas_joinnum());
    }
    /**
     * Inner, non-static class whose fields are package-visible so its binding class can assign
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; each id must exist in
            // item_popular_product.
            ButterKnife.bind(this, itemView);
        }
    }
}
