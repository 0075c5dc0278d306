/*
 * Shows a pull-to-refresh list of feedback records loaded page by page through
 * SuggestionListPresenter, starting at page 1 in initView. Results arrive in updateData, which
 * rebuilds the adapter on a first load or a refresh and appends otherwise. The two failure
 * callbacks only end the refresh animation.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.base.BaseListFragment;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.SuggestionListModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.presenter.SuggestionListPresenter;
import com.rennevan.supertreasure.ui.adapter.SuggestionListRvAdapter;

import java.util.List;

/**
 * 反馈记录
 */
public class RecordingFragment extends BaseListFragment implements BaseView {
    SuggestionListRvAdapter mAdapter;
    SuggestionListPresenter mPresenter;
    private List<SuggestionListModel.DataBean> mList;

    public static Fragment getInstance() {
        return new RecordingFragment();
    }

    @Override
    protected boolean isPullRefresh() {
        return true;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter gets the adapter reference as it stands now. Later adapters are created in
        // updateData and set on mRv directly.
        mPresenter = new SuggestionListPresenter(this, mStateView, mRv, mAdapter);
        mPresenter.suggestionList(false, 1);
        // Reloads page 1 whenever user info changes. Clearing mAdapter first makes updateData
        // build a new adapter instead of appending this page to the old list.
        LiveEventBus.get("UPDATE_USER_INFO", UserInfoModel.class).observe(this, value -> {
            mAdapter = null;
            mPresenter.suggestionList(false, 1);
        });
    }

    @Override
    protected void refresh() {
        // mAdapter is kept here, so whether updateData replaces or appends depends on the
        // presenter's refresh flag for this call.
        mPresenter.suggestionList(true, 1);
    }

    @Override
    public void updateData(BaseModel result) {
        mPullToRefreshView.finishRefresh();
        if (result != null) {
            mList = (List<SuggestionListModel.DataBean>) result.getData();
            // Either condition starts a new list: a null adapter after the user-info reload, or
            // the presenter reporting a refresh. Any other page is appended through
            // addLoadMoreData.
            if (mAdapter == null || mPresenter.getIsRefresh()) {
                mAdapter = new SuggestionListRvAdapter(mContext, mList, mPresenter);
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
