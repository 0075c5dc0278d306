/*
 * Renders each RecomMidBean as a grid cell with a cover image, title, remaining places, a fill bar
 * and a tap target. getLayoutId() and newViewHolder() give BaseRvAdapter the row layout and the
 * holder type. onBindViewHolder fills a holder from mDataList at the given position and sets every
 * view it uses, so a reused holder keeps nothing from its previous item.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.rennevan.supertreasure.model.HomeModel;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.GlideUtil;

import java.util.List;

/**
 * The Home tab's popular grid (recom_foot), in the same rows as the commodity list. A tap opens
 * the round's detail (jump 7 with "id").
 */
public class PopularProductAdapter extends BaseRvAdapter<PopularProductAdapter.ViewHolder, HomeModel.DataBean.RecomMidBean> {

    public PopularProductAdapter(Context context, List<HomeModel.DataBean.RecomMidBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_popular_product;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeModel.DataBean.RecomMidBean bean = mDataList.get(position);
        GlideUtil.setImage(mContext, holder.ivProduct, bean.getCover_img());
        holder.tvGoodsDesc.setText(bean.getTitle());
        // Remaining places are the maximum minus those joined: with a maximum of 100 and 37
        // joined, the home_remaining format gets 63.
        holder.tvNumRemaining.setText(String.format(ResourceUtils.hcString(R.string.home_remaining), bean.getMax_joinnum() - bean.getHas_joinnum()));
        // The maximum goes first, so the bar isn't clamped to the old maximum.
        holder.pbProgress.setMax(bean.getMax_joinnum());
        holder.pbProgress.setProgress(bean.getHas_joinnum());
        // The divider sits between the two columns, on the left one.
        holder.divindingView.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
        // Every bind sets a fresh listener that replaces the previous one and captures this bean,
        // so a tap always sends the id of the item shown.
        holder.llContent.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.getId());
            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL, bundle);
        });
    }

    /**
     * The fields are package-private so the ViewBinding class in the same package can assign them
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_goods_desc)
        TextView tvGoodsDesc;
        @BindView(R.id.tv_num_remaining)
        TextView tvNumRemaining;
        @BindView(R.id.pb_progress)
        ProgressBar pbProgress;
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
