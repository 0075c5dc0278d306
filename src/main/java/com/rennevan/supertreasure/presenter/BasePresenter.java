/*
 * Adds pull-to-refresh and load-more handling on top of BaseParentPresenter, for subclasses that
 * each implement anewLoad(int page) to send their request. The parent's no-argument anewLoad and
 * loadMoreData both end up in that method, and the no-argument path passes page 0, which several
 * subclasses treat as a full refresh. The parent's failure callbacks are extended to close the
 * refresh header. Load-more failure and "no more data" events go to the adapter. Which of the
 * adapter and refresh layout are set depends on the constructor used, and either may be null.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;

/** 有刷新控件和加载更多的控件 */
public abstract class BasePresenter extends BaseParentPresenter{
    /**
     * Set only by the constructors that take an adapter; otherwise null, which is why both
     * load-more callbacks check it first.
     */
    private BaseLoadMoreRecyclerAdapter mLoadMoreRvAdapter;
    /**
     * Protected so subclasses can close the header on success; it stays null for constructors
     * without a SmartRefreshLayout.
     */
    protected SmartRefreshLayout mPullToRefreshView;

    protected BasePresenter(BaseView view, View stateLayout, View successLayout) {
        super(view, stateLayout, successLayout);
    }

    protected BasePresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter loadMoreRvAdapter) {
        super(view, stateLayout, successLayout);
        mLoadMoreRvAdapter = loadMoreRvAdapter;
    }

    protected BasePresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter loadMoreRvAdapter, SmartRefreshLayout layout) {
        super(view, stateLayout, successLayout);
        mLoadMoreRvAdapter = loadMoreRvAdapter;
        mPullToRefreshView = layout;
    }

    /**
     * Passes no view to the parent, only the two layouts.
     */
    protected BasePresenter(View stateLayout, View successLayout) {
        super(stateLayout, successLayout);
    }

    public BasePresenter(BaseView view, View stateLayout, View successLayout, SmartRefreshLayout layout) {
        super(view, stateLayout, successLayout);
        mPullToRefreshView = layout;
    }

    /**
     * 刷新(当前页面)
     * @param page
     */
    protected abstract void anewLoad(int page);

    /**
     * 触发加载数据
     * @param page
     */
    public void loadMoreData(int page) {
        // Delegates straight to the subclass with no isLoading check here; any guard against
        // overlapping requests lives in the subclass.
        anewLoad(page);
    }
    @Override
    public void loadMoreFailure(int page) {
        if (mLoadMoreRvAdapter != null) mLoadMoreRvAdapter.updateLoadMoreFailure();
    }
    //当获取不到更多数据的时候处理
    @Override
    public void onNoLoadMore(int page) {
        if (mLoadMoreRvAdapter != null) mLoadMoreRvAdapter.updateNoLoadMore();
    }
    @Override
    protected void anewLoad() {
       // A page-less reload becomes page 0, so subclasses that post refresh events on page 0 do so
       // here too.
       anewLoad(0);
    }
    @Override
    public void onGetDataFailure(String errorMessage) {
        // The parent handles the error first; then the header is closed, so a failed
        // pull-to-refresh does not stay open.
        super.onGetDataFailure(errorMessage);
        if (mPullToRefreshView != null) {
            mPullToRefreshView.finishRefresh();
        }
    }
    @Override
    public void onHttpException(int code, String errorMessage) {
        super.onHttpException(code, errorMessage);
        if (mPullToRefreshView != null) {
            mPullToRefreshView.finishRefresh();
        }
    }
}
