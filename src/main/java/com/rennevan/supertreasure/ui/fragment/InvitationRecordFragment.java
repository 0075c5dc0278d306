/*
 * Shows the invitation records in a pull-to-refresh list. initView creates an
 * InvitationRecordPresenter and requests the first load, the presenter reports back through
 * updateData, and a pull calls refresh to reload. updateData either appends the received items to
 * the current adapter or, after a refresh or when there is no adapter yet, replaces the adapter
 * with a new one built from them.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseListFragment;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.InvitationRecordModel;
import com.rennevan.supertreasure.presenter.InvitationRecordPresenter;
import com.rennevan.supertreasure.ui.adapter.InvitationRecordRvAdapter;

import java.util.List;

/**
 * 邀请记录
 */

public class InvitationRecordFragment extends BaseListFragment implements BaseView {
    private List<InvitationRecordModel.DataBean> mList;
    InvitationRecordRvAdapter mAdapter;
    InvitationRecordPresenter mPresenter;

    public InvitationRecordFragment() {
    }

    public static Fragment getInstance() {
        return new InvitationRecordFragment();
    }

    @Override
    protected void refresh() {
        // The initial load in initView passes false and 0 here instead of true and 1.
        mPresenter.inviteList(true, 1);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAdapter is still null at this point, since it is only created in updateData.
        mPresenter = new InvitationRecordPresenter(this, mStateView, mRv, mAdapter);
        mPresenter.inviteList(false, 0);
        ((TextView) mStateView.findViewById(R.id.include_empty_tv_hint)).setText(ResourceUtils.hcString(R.string.invite_record_empty_tips));

        // The retry button is hidden only if it is present, while the hint text view above is used
        // without a null check, so the state layout must contain that view.
        TextView btnRetry = mStateView.findViewById(R.id.include_empty_btn_retry);
        if (null != btnRetry) {
            btnRetry.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateData(BaseModel baseModel) {
        // Stops the refresh indicator first, so it stops even when baseModel is null and nothing
        // else changes.
        mPullToRefreshView.finishRefresh();
        if (baseModel != null) {
            mList = (List<InvitationRecordModel.DataBean>) baseModel.getData();
            // For example, with an adapter present and getIsRefresh() false, the new items are
            // appended; on the first response or after a refresh, a new adapter replaces the whole
            // list.
            if (mAdapter != null && !mPresenter.getIsRefresh()) {
                mAdapter.addLoadMoreData(mList);
            } else {
                mAdapter = new InvitationRecordRvAdapter(mContext, mList, mPresenter);
                mRv.setAdapter(mAdapter);
            }
        }
    }

    /**
     * A failure only stops the refresh indicator; the list keeps what it was already showing.
     */
    @Override
    public void onHttpException(int code, String errorMessage) {
        mPullToRefreshView.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String message) {
        mPullToRefreshView.finishRefresh();
    }

    @Override
    protected boolean isPullRefresh() {
        return true;
    }

    @Override
    protected int getStateLayoutId() {
        return R.layout.layout_partake_record_state;
    }
}
