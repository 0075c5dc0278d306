/*
 * Lists the SuggestionListModel.DataBean items from the base class's mDataBean, one
 * item_suggestion row each, showing the content and the created_at text unchanged. The presenter
 * is passed straight to BaseLoadMoreRecyclerAdapter. This class only creates and fills rows, and
 * it reports every position as ITEM_TYPE_NORMAL.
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
import com.rennevan.supertreasure.model.SuggestionListModel;
import com.rennevan.supertreasure.presenter.BasePresenter;

import java.util.List;

/**
 * 反馈记录: the feedback the user sent, one a row with its time.
 */
public class SuggestionListRvAdapter extends BaseLoadMoreRecyclerAdapter<SuggestionListModel.DataBean, SuggestionListRvAdapter.ViewHolder> {

    public SuggestionListRvAdapter(Context context, List<SuggestionListModel.DataBean> data, BasePresenter presenter) {
        super(context, data, presenter);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_suggestion, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        final SuggestionListModel.DataBean dataBean = mDataBean.get(position);
        holder.tvContent.setText(dataBean.getContent());
        // created_at is shown as the raw string the model returns, with no date formatting.
        holder.tvTime.setText(dataBean.getCreated_at());
    }

    @Override
    protected int getItemType(int position) {
        return ITEM_TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
