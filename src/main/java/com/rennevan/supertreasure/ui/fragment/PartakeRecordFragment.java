/*
 * Shows a pull-to-refresh list of participation records filtered by a status value, loaded through
 * PartakeRecordPresenter, which reports back into updateData or the failure callbacks. The status
 * and an optional goods id come from the arguments built in getInstance. The status is sent with
 * every page request, and the id picks the row to scroll to after a fresh load.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseListFragment;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.PartakeRecordModel;
import com.rennevan.supertreasure.presenter.PartakeRecordPresenter;
import com.rennevan.supertreasure.ui.adapter.PartakeRecordRvAdapter;

import java.util.List;
import java.util.Objects;

/**
 * 参与记录
 */
public class PartakeRecordFragment extends BaseListFragment implements BaseView {
    PartakeRecordRvAdapter mAdapter;
    PartakeRecordPresenter mPresenter;
    private List<PartakeRecordModel.DataBean> mList;
    private int mStatus;
    private int mScrollGoodsId;

    public static Fragment getInstance(int status, int goodsId) {
        Fragment fragment = new PartakeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        // Stored under "id". initView reads it back as mScrollGoodsId, and only values above 0
        // make updateData scroll.
        bundle.putInt("id", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getStateLayoutId() {
        return R.layout.layout_partake_record_state;
    }

    @Override
    protected boolean isPullRefresh() {
        return true;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mStatus = getArguments().getInt("status", 0);
            mScrollGoodsId = getArguments().getInt("id", 0);
        }
        mPresenter = new PartakeRecordPresenter(this, mStateView, mRv, mAdapter);
        // The arguments are read before this first request because mStatus must already be set for
        // it. Without arguments, both the status and the scroll id stay 0.
        mPresenter.partakeRecordList(false, 1, mStatus);
        mStateView.findViewById(R.id.include_empty_btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get("more").post("");
                Objects.requireNonNull(getActivity()).finish();
            }
        });
    }

    @Override
    protected void refresh() {
        // Unlike the event-driven reloads elsewhere, mAdapter is not cleared here. Whether
        // updateData builds a new adapter depends on the presenter's refresh flag for this call.
        mPresenter.partakeRecordList(true, 1, mStatus);
    }

    @Override
    public void updateData(BaseModel result) {
        mPullToRefreshView.finishRefresh();
        if (result != null) {
            mList = (List<PartakeRecordModel.DataBean>) result.getData();
            if (mAdapter == null || mPresenter.getIsRefresh()) {
                mAdapter = new PartakeRecordRvAdapter(mContext, mList, mPresenter);
                mRv.setAdapter(mAdapter);
                if (mScrollGoodsId > 0) {
                    // Runs after the new adapter is attached. The loop keeps the last row whose
                    // t_id matches and falls back to position 0 when none does.
                    mRv.post(() -> {
                        try {
                            int scrollToPosition = 0;
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getT_id() == mScrollGoodsId) {
                                    scrollToPosition = i;
                                }
                            }
                            mRv.scrollToPosition(scrollToPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            } else {
                // A further page from the presenter is appended to the existing adapter's data.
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
