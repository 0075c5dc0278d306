/*
 * Builds a list screen in code: a RecyclerView with a LinearLayoutManager and a request-state view
 * layered over it in a RelativeLayout. When isPullRefresh returns true, that layout is wrapped in
 * a SmartRefreshLayout whose pull gesture calls refresh. Subclasses finish setup in initView,
 * which runs after these views exist.
 */
package com.rennevan.supertreasure.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.ui.views.MyRecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class BaseListFragment extends Fragment  {

    /**
     * Null when isPullRefresh returns false.
     */
    protected SmartRefreshLayout mPullToRefreshView;
    protected View mStateView;
    protected MyRecyclerView mRv;
    protected RelativeLayout mLayout;
    protected LinearLayoutManager linearLayoutManager;
    protected Context mContext = null;

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract  void refresh();

    protected abstract boolean isPullRefresh();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mLayout = new RelativeLayout(getActivity());
        mStateView = LayoutInflater.from(getActivity()).inflate(getStateLayoutId(), container, false);
        mRv = new MyRecyclerView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRv.setLayoutParams(layoutParams);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(linearLayoutManager);
        // Decides the returned root: the refresh layout here, otherwise the bare RelativeLayout
        // below.
        if (isPullRefresh()) {
            mPullToRefreshView = new SmartRefreshLayout(getActivity());
            mPullToRefreshView.setLayoutParams(layoutParams);
            mPullToRefreshView.setEnableNestedScroll(true);
            mLayout.addView(mRv);
            // Added after the list, so the state view is drawn on top of it.
            mLayout.addView(mStateView);
            mPullToRefreshView.setRefreshContent(mLayout);
            // Inside the refresh layout the state view gets a fixed 500dp height instead of the
            // layout params from inflation.
            mStateView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getActivity(), 500f)));
            initView(inflater, container, savedInstanceState);
            // Registered after initView, so this is the listener in place when the view is
            // returned.
            mPullToRefreshView.setOnRefreshListener(refreshLayout -> {
                refresh();
            });
            return mPullToRefreshView;

        }
        mLayout.addView(mRv);
        mLayout.addView(mStateView);
        initView(inflater, container, savedInstanceState);
        return mLayout;
    }



    /**
     * Override to use a different state layout; the default is inflated into the list container.
     */
    protected int getStateLayoutId() {
        return R.layout.layout_request_state;
    }
}
