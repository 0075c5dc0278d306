/*
 * Loads the recommended-app list using the inherited load-state handling, and ends a
 * pull-to-refresh once results arrive.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.AppRecommendListModel;
import com.rennevan.supertreasure.model.BaseModel;

public class AppsRecommendPresenter extends BasePresenter implements BaseHttpCallBack {

    private final SmartRefreshLayout mRefreshLayout;

    public AppsRecommendPresenter(BaseView view, View stateView, View successView, SmartRefreshLayout refreshLayout) {
        super(view, stateView, successView);
        mRefreshLayout = refreshLayout;
    }

    /**
     * While a load is running, no second request is sent and the method returns true. Otherwise it
     * requests the page and returns true only if the state is now loading. So a refresh that
     * leaves the state unchanged still sends the request but returns false.
     */
    public boolean getAppRecommendList(int page, boolean isRefresh) {
        boolean flag = true;
        if (mCurrState != STATE_LOADING) {
            super.showLoading(isRefresh);
            AppRecommendListModel.getAppRecommendList(page, this);
        }
        if (mCurrState != STATE_LOADING)
            flag = false;
        return flag;
    }

    @Override
    protected void anewLoad(int page) {
        getAppRecommendList(page, false);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        updateState(baseModel);
        // The layout may be null, and only refresh mode has an indicator to finish.
        if (mIsRefresh && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }
}
