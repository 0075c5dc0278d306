/*
 * Shows a pull-to-refresh list of prize records loaded through MyPrizesPresenter, which reports
 * back into updateData or the two failure callbacks. initView reads an optional target id,
 * requests page 1 and subscribes to two bus events. One event reloads the list. The other sends a
 * confirm request for an id and reloads when the result code is 200. Every reload clears mAdapter
 * first so that updateData builds a fresh adapter instead of appending, then scrolls to the row
 * whose t_id matches the target id.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseListFragment;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.MyPrizesModel;
import com.rennevan.supertreasure.presenter.MyPrizesPresenter;
import com.rennevan.supertreasure.ui.activity.MyPrizesActivity;
import com.rennevan.supertreasure.ui.adapter.MyPrizesRvAdapter;
import com.rennevan.supertreasure.utils.ToastUtil;

import java.util.List;
import java.util.Objects;

/**
 * 我的奖励
 */
public class MyPrizesFragment extends BaseListFragment implements BaseView {
    MyPrizesRvAdapter mAdapter;
    MyPrizesPresenter mPresenter;
    private List<MyPrizesModel.DataBean> mList;
    /**
     * Id of the row to scroll to after a fresh load. It is 0 when the argument is missing, and
     * only values above 0 trigger scrolling.
     */
    private int mScrollGoodsId;

    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new MyPrizesFragment();
        // A null bundle leaves the fragment without arguments, so mScrollGoodsId stays 0.
        if (bundle != null) fragment.setArguments(bundle);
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
        if (getArguments() != null)
            mScrollGoodsId = getArguments().getInt(MyPrizesActivity.ACTION_SCROLL_GOODS_ID, 0);
        // The presenter gets the adapter reference as it stands now. Every later adapter is
        // created in updateData and set on mRv directly.
        mPresenter = new MyPrizesPresenter(this, mStateView, mRv, mAdapter);
        mPresenter.myPrizeList(1, false);
        LiveEventBus.get("update_my_prize_list", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                mAdapter = null;
                mPresenter.myPrizeList(1, false);
            }
        });
        LiveEventBus.get("my_prize_id", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                mPresenter.showLoading();
                // Loading is hidden in all three callbacks, so the indicator clears on success and
                // on both kinds of error. Only code 200 reloads page 1; any other code just closes
                // the indicator.
                mPresenter.confirm(value, new BaseHttpCallBack() {
                    @Override
                    public void onHttpException(int errorCode, String errorMsg) {
                        mPresenter.hideLoading();
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }

                    @Override
                    public void onGetDataFailure(String errorMsg) {
                        mPresenter.hideLoading();
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }

                    @Override
                    public void onGetDataSucceed(BaseModel result) {
                        mPresenter.hideLoading();
                        if (result != null && result.getCode() == 200) {
                            mAdapter = null;
                            mPresenter.myPrizeList(1, false);
                        }
                    }
                });
            }
        });

        mStateView.findViewById(R.id.include_empty_btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get("more").post("");
                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the button is tapped.
                Objects.requireNonNull(getActivity()).finish();
            }
        });
    }

    @Override
    protected void refresh() {
        mAdapter = null;
        mPresenter.myPrizeList(1, true);
    }

    @Override
    public void updateData(BaseModel result) {
        mPullToRefreshView.finishRefresh();
        if (result != null) {
            mList = (List<MyPrizesModel.DataBean>) result.getData();
            // A new adapter replaces the old one when none exists or the presenter flags a
            // refresh. Otherwise the result is a further page and is appended.
            if (mAdapter == null || mPresenter.getIsRefresh()) {
                mAdapter = new MyPrizesRvAdapter(mContext, mList, mPresenter);
                mRv.setAdapter(mAdapter);
                if (mScrollGoodsId > 0) {
                    // Posted so that the search and scroll run after the new adapter is attached.
                    // The loop keeps the last match: with t_ids [5, 9, 9] and a target of 9 it
                    // scrolls to position 2, and with no match to position 0. The catch also
                    // absorbs a NullPointerException when getData returned null.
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
