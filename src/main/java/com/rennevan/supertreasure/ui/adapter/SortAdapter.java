/*
 * Binds each SortBean to a country row and starts a new letter group whenever a row's letter
 * differs from the one above it. The headers come out right only when mDataList is grouped by
 * letter, because the check looks at the previous row alone. A tap hands the row's bean to
 * whatever observes the event.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.constants.EventBusType;
import com.rennevan.supertreasure.model.SortBean;

import java.util.List;

/**
 * Country rows of the country picker, in the order SortUtil.sortDatas gives them. The first row
 * of each letter shows the letter above it. A tap posts the row's SortBean on
 * COUNTRY_CODE_SELECTOR.
 */
public class SortAdapter extends BaseRvAdapter<SortAdapter.ViewHolder, SortBean> {

    public SortAdapter(Context context, List<SortBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_country_sort;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SortBean bean = mDataList.get(position);
        // Letters A, A, B give headers on rows 0 and 2. Testing position 0 first keeps
        // get(position - 1) from reading index -1, and TextUtils.equals treats two null letters as
        // equal.
        if (position == 0 || !TextUtils.equals(bean.letter, mDataList.get(position - 1).letter)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(bean.letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvCountryName.setText(bean.content);
        // A code of 86 shows as "+86".
        holder.tvCountryCode.setText("+" + bean.code);
        // The post carries this same bean object, so observers read its letter, content and code
        // directly.
        holder.layoutCountryItem.setOnClickListener(v -> LiveEventBus.get(EventBusType.COUNTRY_CODE_SELECTOR).post(bean));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_letter)
        TextView tvLetter;
        @BindView(R.id.tv_country_name)
        TextView tvCountryName;
        @BindView(R.id.tv_country_code)
        TextView tvCountryCode;
        @BindView(R.id.layout_country_item)
        LinearLayout layoutCountryItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
