/*
 * Loads account history page by page into a list screen. accountHistoryList sets the view state
 * through showLoading, then sends the request with this presenter as callback. A successful
 * response is passed to updateState(BaseModel).
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.AccountHistoryModel;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;

public class AccountHistoryPresenter extends BasePresenter {
    public void accountHistoryList(boolean isRefresh, int page) {
        showLoading(isRefresh, page);
        AccountHistoryModel.accountHistoryList(page,this);
    }

    public AccountHistoryPresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter adapter) {
        super(view,stateLayout, successLayout, adapter);
    }

    /**
     * A retry reloads the same page as a non-refresh load.
     */
    @Override
    protected void anewLoad(int page) {
        accountHistoryList(false, page);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        updateState(baseModel);
    }
}
