/*
 * Presents languages as a single-choice list. Each row shows a language's original and translated
 * name, and the selected row gets an orange background and the selected check icon. BaseRvAdapter
 * supplies the layout through getLayoutId and the holder through newViewHolder. onBindViewHolder
 * reads mDataList, whose isSelector flags hold the selection state.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.LanguageType;
import com.rennevan.supertreasure.base.ResourceUtils;

import java.util.List;

public class LanguageSwitchRvAdapter extends BaseRvAdapter<LanguageSwitchRvAdapter.ViewHolder, LanguageType.LanguageModel> {
    public LanguageSwitchRvAdapter(Context context, List<LanguageType.LanguageModel> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_switch_leanuage;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.mTvOriginal.setText(mDataList.get(position).getOriginal());
        holder.mTvTranslation.setText(mDataList.get(position).getTranslation());
        // Both branches set the background and the icon, so a recycled row never keeps the look of
        // the row it showed before. The unselected color has zero alpha, which makes it
        // transparent.
        if (mDataList.get(position).isSelector()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ff8931"));
            holder.checkBox.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pop_setting_language_icon_sel));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#00f7f7f7"));
            holder.checkBox.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pop_setting_language_icon_nor));
        }

        // A click clears every flag and then marks this row, so exactly one item is selected.
        // notifyDataSetChanged redraws all rows so the old selection loses its highlight. The
        // lambda uses the position captured when the row was bound.
        holder.itemView.setOnClickListener(view -> {
            for (LanguageType.LanguageModel model : mDataList
            ) {
                model.setSelector(false);
            }
            mDataList.get(position).setSelector(true);
            notifyDataSetChanged();
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_language_original)
        TextView mTvOriginal;
        @BindView(R.id.item_language_translation)
        TextView mTvTranslation;
        @BindView(R.id.item_language_checkbox)
        ImageView checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
