/*
 * Shows a two-column grid of commodities that is reloaded whenever the sort order or the kind
 * changes. Three LiveEventBus channels update the kind or sort state and ask the presenter for
 * page 0. The presenter later calls back into updateData. Clearing mAdapter before each reload
 * makes that callback build a new adapter instead of appending a page. A pull-to-refresh also asks
 * for page 0, with the refresh flag set to true.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.base.BaseListFragment;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.CommodityListModel;
import com.rennevan.supertreasure.presenter.CommodityPresenter;
import com.rennevan.supertreasure.ui.adapter.CommodityListRvAdapter;

import java.util.List;

public class CommodityListFragment extends BaseListFragment implements BaseView {
    /**
     * Sort codes are sent to the presenter unchanged, as category plus direction; for example
     * REMAIN_UP is "3_0" and REMAIN_DOWN is "3_1".
     */
    public static final String HOTTEST = "1_1";
    public static final String NEWEST = "2_1";
    public static final String REMAIN_UP = "3_0";
    public static final String REMAIN_DOWN = "3_1";
    public static final String DEMAND_UP = "4_0";
    public static final String DEMAND_DOWN = "4_1";
    CommodityPresenter mPresenter;
    /**
     * Kind 0 is used until a commodity_kind event supplies another value.
     */
    private int mKind = 0;
    private String mSort = HOTTEST;
    private List<CommodityListModel.DataBean> mList;
    CommodityListRvAdapter mAdapter;

    public static Fragment getInstance() {
        return new CommodityListFragment();
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Observers are tied to this fragment's lifecycle, so events stop arriving once it is
        // destroyed.
        LiveEventBus.get("commodity_sort", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String sort) {
                mSort = sort;
                mAdapter = null;
                mPresenter.getCommodityList(mKind, mSort, 0, false);
            }
        });
        LiveEventBus.get("commodity_kind", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer kind) {
                mKind = kind;
                mAdapter = null;
                mPresenter.getCommodityList(mKind, mSort, 0, false);
            }
        });
        // The payload is ignored; the event only forces a reload with the current kind and sort.
        LiveEventBus.get("update_commodity_kind", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String update) {
                mAdapter = null;
                mPresenter.getCommodityList(mKind, mSort, 0, false);
            }
        });
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mPresenter = new CommodityPresenter(CommodityListFragment.this, mStateView, mRv, mAdapter, mPullToRefreshView);
        // Initial load: page 0 and not a refresh.
        mPresenter.getCommodityList(mKind, mSort, 0, false);
    }

    @Override
    protected void refresh() {
        // Passing true makes getIsRefresh true, which updateData uses to replace the adapter.
        mPresenter.getCommodityList(mKind, mSort, 0, true);
    }

    @Override
    public void updateData(BaseModel model) {
        // The refresh indicator is stopped on every callback, including the failure callbacks
        // below, so it never stays spinning.
        mPullToRefreshView.finishRefresh();
        if (model != null) {
            // Unchecked cast: the model's data is assumed to hold commodity items.
            mList = (List<CommodityListModel.DataBean>) model.getData();
            // A fresh load or refresh replaces the adapter; paging appends to it
            if (mAdapter == null || mPresenter.getIsRefresh()) {
                mAdapter = new CommodityListRvAdapter(mContext, mList, mPresenter);
                mRv.setAdapter(mAdapter);
            } else {
                // Later pages are appended to the existing adapter.
                mAdapter.addLoadMoreData(mList);
            }
        }
    }

    @Override
    public void onHttpException(int code, String errorStr) {
        mPullToRefreshView.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String msg) {
        mPullToRefreshView.finishRefresh();
    }

    @Override
    protected boolean isPullRefresh() {
        // Turns on pull-to-refresh in the base list fragment, which leads to refresh().
        return true;
    }
}
