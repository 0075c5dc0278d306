/*
 * Shows either messages or notices in a pull-to-refresh list, chosen by an integer type passed
 * through getInstance's arguments. Type 0 loads through getMessageList, and any other value loads
 * through getNoticeList. The MessagePresenter created in initView answers through updateData,
 * which appends items to the current adapter or builds a new one. refresh clears the adapter, so
 * the response that follows always rebuilds the list.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rennevan.supertreasure.base.BaseListFragment;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.MessageModel;
import com.rennevan.supertreasure.presenter.MessagePresenter;
import com.rennevan.supertreasure.ui.adapter.MessageRvAdapter;

import java.util.List;

/**
 * 消息
 */

public class MessageFragment extends BaseListFragment implements BaseView {
    private List<MessageModel.DataBean> mList;
    MessageRvAdapter mAdapter;
    MessagePresenter mPresenter;
    /**
     * The default of 1 is kept only when the fragment has no arguments at all, and getInstance
     * always sets arguments.
     */
    private int mType = 1;

    public MessageFragment() {
    }

    public static Fragment getInstance(int type) {
        Fragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void refresh() {
        // Dropping the adapter makes the next updateData take the rebuild branch no matter what
        // getIsRefresh returns.
        mAdapter = null;
        if (mType == 0) {
            mPresenter.getMessageList(true, 0, mType);
        } else {
            mPresenter.getNoticeList(true, 0, mType);
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // For example, arguments without a type key give 0 and load messages, while no
            // arguments at all leave 1 and load notices.
            mType = getArguments().getInt("type", 0);
        }
        mPresenter = new MessagePresenter(this, mStateView, mRv, mAdapter, mPullToRefreshView);
        if (mType == 0) {
            mPresenter.getMessageList(false, 0, mType);
        } else {
            mPresenter.getNoticeList(false, 0, mType);
        }
    }

    @Override
    public void updateData(BaseModel baseModel) {
        mPullToRefreshView.finishRefresh();
        if (baseModel != null) {
            mList = (List<MessageModel.DataBean>) baseModel.getData();
            if (mAdapter != null && !mPresenter.getIsRefresh()) {
                mAdapter.addLoadMoreData(mList);
            } else {
                // The new adapter receives mType as well as the presenter, so the same adapter
                // class serves both list kinds.
                mAdapter = new MessageRvAdapter(mContext, mList, mPresenter, mType);
                mRv.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onHttpException(int code, String errorMessage) {
        // A failure only stops the refresh indicator; the current adapter and its items stay as
        // they were.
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
}
