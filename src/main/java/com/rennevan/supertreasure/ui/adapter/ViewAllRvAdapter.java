/*
 * Shows each Integer of mDataList as one text row of item_view_all, using the holder that
 * newViewHolder() creates.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.supertreasure.R;

import java.util.List;

/**
 * The user's lucky numbers in one round, one a row (ViewAllDialog).
 */
public class ViewAllRvAdapter extends BaseRvAdapter<ViewAllRvAdapter.ViewHolder, Integer> {

    public ViewAllRvAdapter(Context context, List<Integer> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_view_all;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // String.valueOf is needed here: an Integer passed straight to setText would unbox to the
        // int overload, which reads it as a string resource id. A null entry becomes "null".
        holder.tvLotteryNumber.setText(String.valueOf(mDataList.get(position)));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_lottery_number)
        TextView tvLotteryNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills tvLotteryNumber before the first onBindViewHolder reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
