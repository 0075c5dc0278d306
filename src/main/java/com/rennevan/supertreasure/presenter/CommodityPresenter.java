/*
 * Loads a paged goods list filtered by kind and sort. It keeps the last filter so refresh and
 * load-more can repeat it with a new page. Requests are skipped while one is already loading. Its
 * own refresh layout is closed on success, on data failure and on HTTP errors.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.CommodityListModel;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;

public class CommodityPresenter extends BasePresenter {

    private int mKind;
    private String mSort;

    /**
     * Hides the inherited field of the same name, which this constructor leaves null. The base
     * failure handlers therefore close nothing, and this class closes its own layout in every
     * callback.
     */
    private final SmartRefreshLayout mPullToRefreshView;

    public CommodityPresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter loadMoreRvAdapter, SmartRefreshLayout pullToRefreshView) {
        super(view, stateLayout, successLayout, loadMoreRvAdapter);
        mPullToRefreshView = pullToRefreshView;
    }

    /**
     * The kind and sort are only stored when a request is actually sent. The result is isLoading()
     * read after the attempt, not whether this call started the request.
     */
    public boolean getCommodityList(int kind, String sort, int page, boolean isShowProgressBar) {
        if (!isLoading()) {
            mKind = kind;
            mSort = sort;
            showLoading(isShowProgressBar, page);
            CommodityListModel.getCommodityList(mKind, mSort, page, this);
        }
        return isLoading();
    }

    @Override
    protected void anewLoad(int page) {
        // Reuses the last kind and sort; before the first getCommodityList call these are 0 and
        // null.
        getCommodityList(mKind, mSort, page, false);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
        if (mPullToRefreshView != null) {
            mPullToRefreshView.finishRefresh();
        }
    }

    @Override
    public void onHttpException(int code, String errorMessage) {
        // super closes only the base field, which is null here, so this class's own layout is
        // closed next.
        super.onHttpException(code, errorMessage);
        if (mPullToRefreshView != null) {
            mPullToRefreshView.finishRefresh();
        }
    }

    @Override
    public void onGetDataFailure(String errorMessage) {
        super.onGetDataFailure(errorMessage);
        if (mPullToRefreshView != null) {
            mPullToRefreshView.finishRefresh();
        }
    }

}
