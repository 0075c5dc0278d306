/*
 * Loads the paged invitation record list into the shared state. The page number is passed both to
 * showLoading and to the request, and refresh and load-more call inviteList with the requested
 * page.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.InvitationRecordModel;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;

/**
 * 邀请记录
 */
public class InvitationRecordPresenter extends BasePresenter {

    /**
     * The page drives both the loading state and the request; no other parameters are kept, so
     * every reload is just a page change.
     */
    public void inviteList(boolean isShowProgressBar, int page) {
        showLoading(isShowProgressBar, page);
        InvitationRecordModel.inviteList(page,this);
    }


    public InvitationRecordPresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter loadMoreRvAdapter) {
        super(view, stateLayout, successLayout, loadMoreRvAdapter);
    }

    /**
     * 刷新(当前页面)
     *
     * @param page
     */
    @Override
    protected void anewLoad(int page) {
        // Unlike most presenters here, reloads pass true and so may show the progress bar.
        inviteList(true, page);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
    }
}
