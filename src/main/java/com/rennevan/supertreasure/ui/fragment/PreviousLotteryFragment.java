/*
 * Shows a pull-to-refresh history list for one goods id, loaded through HistoryPresenter with a
 * shared parameter map that every request reuses. initView puts the goods id in the map and loads
 * page 1. A "search_lottery_number" bus event adds an "issue" entry and reloads from page 1 with a
 * fresh adapter. updateData either rebuilds the adapter or appends a further page.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.base.BaseListFragment;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.HistoryModel;
import com.rennevan.supertreasure.presenter.HistoryPresenter;
import com.rennevan.supertreasure.ui.adapter.PreviousLotteryRvAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 往期开奖记录
 */
public class PreviousLotteryFragment extends BaseListFragment implements BaseView {
    PreviousLotteryRvAdapter mAdapter;
    HistoryPresenter mPresenter;
    private int mGoodsId = 0;
    private List<HistoryModel.DataBean> mList;
    /**
     * Request parameters kept across calls. Once the search event sets "issue", pull-to-refresh
     * sends that filter too, for example {goods_id, issue="123"}.
     */
    Map<String, Object> mMap = new HashMap<>();


    public static Fragment getInstance(int goodsId) {
        Fragment fragment = new PreviousLotteryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goods_id", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected boolean isPullRefresh() {
        return true;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mGoodsId = getArguments().getInt("goods_id", 0);
        }
        mPresenter = new HistoryPresenter(this, mStateView, mRv, mAdapter);
        // The goods id is put once here; a missing argument sends 0.
        mMap.put("goods_id", mGoodsId);
        mPresenter.getHistory(mMap, 1, false);
        LiveEventBus.get("search_lottery_number", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Clearing the adapter makes updateData build a new list for the search result
                // instead of appending it to the old one. Putting "issue" again replaces any
                // earlier search value, since map keys are unique.
                mAdapter = null;
                mMap.put("issue", s);
                mPresenter.getHistory(mMap, 1, false);
            }
        });
    }

    @Override
    protected void refresh() {
        mPresenter.getHistory(mMap, 1, true);
    }

    @Override
    public void updateData(BaseModel result) {
        mPullToRefreshView.finishRefresh();
        if (result != null) {
            mList = (List<HistoryModel.DataBean>) result.getData();
            if (mAdapter == null || mPresenter.getIsRefresh()) {
                mAdapter = new PreviousLotteryRvAdapter(mContext, mList, mPresenter);
                mRv.setAdapter(mAdapter);
            } else {
                mAdapter.addLoadMoreData(mList);
            }
        }

    }

    @Override
    public void onHttpException(int errorCode, String errorMsg) {
        mPullToRefreshView.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String errorMsg) {
        mPullToRefreshView.finishRefresh();
    }

}
