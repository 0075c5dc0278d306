package com.rennevan.supertreasure.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.HomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab's winners ticker: one line per recent win, scrolled up by one line every
 * SCROLL_INTERVAL ms and going round to the first after the last. It ticks only while attached, and takes no
 * touches, so a drag scrolls the page around it.
 */
public class SmoothScrollLayout extends RecyclerView {

    private static final long SCROLL_INTERVAL = 3000;

    private final List<HomeModel.DataBean.WinningListBean> mData = new ArrayList<>();
    private final TickerAdapter mAdapter = new TickerAdapter();

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1 && getChildCount() > 0) {
                smoothScrollBy(0, getChildAt(0).getHeight());
            }
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public SmoothScrollLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    /**
     * Replaces the lines and starts again from the first; a null list clears the ticker.
     */
    public void setData(List<HomeModel.DataBean.WinningListBean> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        scrollToPosition(0);
        removeCallbacks(mScrollRunnable);
        postDelayed(mScrollRunnable, SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mScrollRunnable);
        postDelayed(mScrollRunnable, SCROLL_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mScrollRunnable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    private class TickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView line = new TextView(parent.getContext());
            // Each line is as tall as the ticker, so one line shows at a time.
            line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            line.setTextColor(Color.parseColor("#666666"));
            return new RecyclerView.ViewHolder(line) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HomeModel.DataBean.WinningListBean bean = mData.get(position % mData.size());
            ((TextView) holder.itemView).setText(String.format(ResourceUtils.hcString(R.string.home_winner_line), bean.getUsername(), bean.getTitle()));
        }

        /**
         * With more than one line the list is endless (positions wrap round the data), so the
         * ticker can keep scrolling up.
         */
        @Override
        public int getItemCount() {
            if (mData.size() > 1) {
                return Integer.MAX_VALUE;
            }
            return mData.size();
        }
    }
}
