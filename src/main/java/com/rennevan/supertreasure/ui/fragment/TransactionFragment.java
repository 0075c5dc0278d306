/*
 * Shows a pull-to-refresh list of users who joined a given goods item, loaded through
 * JoinedUserListPresenter by goods id. initView loads page 1, sets the empty-state hint and
 * subscribes update() to four bus events, so each of those events reloads page 1. Both update()
 * and refresh() clear mAdapter, so the next result replaces the list instead of being appended.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseListFragment;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.JoinedUserListModel;
import com.rennevan.supertreasure.presenter.JoinedUserListPresenter;
import com.rennevan.supertreasure.ui.adapter.JoinedUserListRvAdapter;

import java.util.List;

/**
 * 交易历程
 */
public class TransactionFragment extends BaseListFragment implements BaseView {
    JoinedUserListRvAdapter mAdapter;
    JoinedUserListPresenter mPresenter;
    private List<JoinedUserListModel.DataBean> mList;
    /**
     * Set from the "goods_id" argument in initView. It stays 0 when there are no arguments and is
     * sent unchanged with every request.
     */
    private int mGoodsId = 0;

    public static Fragment getInstance(int goodsId) {
        Fragment fragment = new TransactionFragment();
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
        mPresenter = new JoinedUserListPresenter(this, mStateView, mRv, mAdapter);
        mPresenter.joinedUserList(mGoodsId, 1, false);
        ((TextView) mStateView.findViewById(R.id.include_empty_tv_hint)).setText(ResourceUtils.hcString(R.string.prd_no_ju_msg1));
        // Each event is observed with the fragment as lifecycle owner, so the subscription is tied
        // to its lifecycle. The payload is ignored, and every event triggers the same reload.
        LiveEventBus.get("update_pay_msg", String.class).observe(this, value -> update());
        LiveEventBus.get("update_commodity_detail", String.class).observe(this, value -> update());
        LiveEventBus.get("login_success", String.class).observe(this, value -> update());
        LiveEventBus.get("update_user_join_list", String.class).observe(this, value -> update());
    }

    public void update() {
        // Nulling the adapter before the request makes updateData build a new adapter for the
        // reloaded page 1, even though this is not a refresh.
        mAdapter = null;
        mPresenter.joinedUserList(mGoodsId, 1, false);
    }

    @Override
    protected void refresh() {
        mAdapter = null;
        mPresenter.joinedUserList(mGoodsId, 1, true);
    }

    @Override
    public void updateData(BaseModel result) {
        mPullToRefreshView.finishRefresh();
        if (result != null) {
            mList = (List<JoinedUserListModel.DataBean>) result.getData();
            // A new adapter is created after update(), after refresh() or on the first load. Any
            // other page is appended to the current adapter.
            if (mAdapter == null || mPresenter.getIsRefresh()) {
                mAdapter = new JoinedUserListRvAdapter(mContext, mList, mPresenter);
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
