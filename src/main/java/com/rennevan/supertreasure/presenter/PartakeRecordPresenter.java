/*
 * Loads the paged participation record list for a status filter into the shared state. The filter
 * is kept so refresh and load-more can repeat it with a new page.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.PartakeRecordModel;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;

/**
 * 参与记录
 */
public class PartakeRecordPresenter extends BasePresenter {

    /**
     * Kept so anewLoad can reload with the same filter. It is 0 until partakeRecordList has been
     * called.
     */
    private int mStatus;

    /**
     * The status is stored before the request, so later reloads use this filter.
     */
    public void partakeRecordList(boolean isShowProgressBar, int page, int status) {
        mStatus = status;
        showLoading(isShowProgressBar, page);
        PartakeRecordModel.partakeRecordList(page, mStatus, this);
    }


    public PartakeRecordPresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter loadMoreRvAdapter) {
        super(view, stateLayout, successLayout, loadMoreRvAdapter);
    }

    /**
     * 刷新(当前页面)
     *
     * @param page
     */
    @Override
    protected void anewLoad(int page) {
        // Reloads without a progress bar, using the page given and the stored status.
        partakeRecordList(false, page, mStatus);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
    }
}
