/*
 * Builds single-layout RecyclerView adapters. onCreateViewHolder inflates getLayoutId() into the
 * parent without attaching it and wraps the view through newViewHolder. The row count is the list
 * size, or zero when the list is null, and subclasses do the binding.
 */
package com.rennevan.supertreasure.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRvAdapter<T extends RecyclerView.ViewHolder, A> extends RecyclerView.Adapter<T>{

    protected final Context mContext;
    protected List<A> mDataList;

    /**
     * Holds only the row view inflated most recently; each onCreateViewHolder overwrites it.
     */
    View mView;


    public BaseRvAdapter(Context context, List<A> datas) {
        mContext = context;
        mDataList = datas;
    }

    public List<A> getDataList(){
        return mDataList;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return newViewHolder(mView);
    }

    // 通过layoutId获取对应的单 Item 视图
    protected abstract int getLayoutId();

    // 新建 ViewHolder
    protected abstract T newViewHolder(View view);

    @Override
    public int getItemCount() {
        if (mDataList != null){
            return mDataList.size();
        }
        return 0;
    }
}
