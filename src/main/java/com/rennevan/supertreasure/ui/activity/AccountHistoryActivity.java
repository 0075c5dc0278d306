package com.rennevan.supertreasure.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.AccountHistoryModel;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.presenter.AccountHistoryPresenter;
import com.rennevan.supertreasure.presenter.BasePresenter;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 功    能 帐户明细
 * One row per coin change, from AccountHistoryPresenter, with pull-to-refresh and load-more.
 */
public class AccountHistoryActivity extends BaseActivity implements BaseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rv_list)
    RecyclerView mRv;

    private AccountHistoryPresenter mPresenter;
    private AccountHistoryRvAdapter mAdapter;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_account_history;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.my_account_history));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new AccountHistoryPresenter(this, rlContent, mRv, mAdapter);
        mPresenter.accountHistoryList(false, 1);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.accountHistoryList(true, 1));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void updateData(BaseModel baseModel) {
        mRefreshLayout.finishRefresh();
        if (baseModel != null) {
            List<AccountHistoryModel.DataBean> list = (List<AccountHistoryModel.DataBean>) baseModel.getData();
            // Build a new adapter on the first load or a refresh, else append the page.
            if (mAdapter == null || mPresenter.getIsRefresh()) {
                mAdapter = new AccountHistoryRvAdapter(mContext, list, mPresenter);
                mRv.setAdapter(mAdapter);
            } else {
                mAdapter.addLoadMoreData(list);
            }
        }
    }

    @Override
    public void onHttpException(int code, String message) {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String message) {
        mRefreshLayout.finishRefresh();
    }

    /**
     * 帐户明细: what changed, when, and by how many coins.
     */
    static class AccountHistoryRvAdapter extends BaseLoadMoreRecyclerAdapter<AccountHistoryModel.DataBean, AccountHistoryRvAdapter.ViewHolder> {

        AccountHistoryRvAdapter(Context context, List<AccountHistoryModel.DataBean> data, BasePresenter presenter) {
            super(context, data, presenter);
        }

        @Override
        protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_account_history, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        protected void bindItemView(ViewHolder holder, int position) {
            AccountHistoryModel.DataBean dataBean = mDataBean.get(position);
            holder.tvTitle.setText(dataBean.getTitle());
            holder.tvTime.setText(dataBean.getCreated_at());
            holder.tvCoin.setText(String.valueOf(dataBean.getCoin()));
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvTime;
            TextView tvCoin;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_history_title);
                tvTime = itemView.findViewById(R.id.tv_history_time);
                tvCoin = itemView.findViewById(R.id.tv_history_coin);
            }
        }
    }
}
