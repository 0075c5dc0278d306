/*
 * Shows commodity kinds as a list with a single selected row. The selected row's container gets
 * the "sel" background and every other row the "nor" one. A tap logs an AppsFlyer event, records
 * the new selection, passes the position to the subclass through onClickItem, and then rebinds
 * every row so both the old and new highlight are redrawn. setSelPosition moves the selection
 * without the event or the callback.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.model.KindListModel;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.GlideUtil;

import java.util.List;

public abstract class CommodityTypeRvAdapter extends BaseRvAdapter<CommodityTypeRvAdapter.ViewHolder, KindListModel.DataBean> {

    /**
     * Index of the selected row; it starts at 0, so the first kind is highlighted before any tap.
     */
    private int mPosition = 0;

    public CommodityTypeRvAdapter(Context context, List<KindListModel.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_commodity_type;
    }

    @Override
    protected CommodityTypeRvAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommodityTypeRvAdapter.ViewHolder holder, int position) {
        KindListModel.DataBean bean = mDataList.get(position);
        GlideUtil.setGoodsImage(mContext, holder.ivCommodityTypePic, bean.getLogo());
        holder.tvCommodityTypeName.setText(bean.getName());

        // Exactly one row is highlighted while mPosition is within the list; an index outside it
        // highlights none.
        if (mPosition == position) {
            holder.rlType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_commodity_select_bg_sel));
        } else {
            holder.rlType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_commodity_select_bg_nor));
        }

        // The click handler captures position as bound here; the full notifyDataSetChanged after
        // each selection rebinds every row with fresh listeners.
        holder.rlType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "commodity_type");
                mPosition = position;
                // The subclass is called with mPosition already updated, before the rows are
                // redrawn.
                onClickItem(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Changes the highlight without logging an event or calling onClickItem, then rebinds all
     * rows.
     */
    public void setSelPosition(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Subclass hook that receives the tapped position after the selection has changed.
     */
    public abstract void onClickItem(int position);

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_commodity_type_pic)
        ImageView ivCommodityTypePic;
        @BindView(R.id.tv_commodity_type_name)
        TextView tvCommodityTypeName;
        @BindView(R.id.rl_type)
        RelativeLayout rlType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
