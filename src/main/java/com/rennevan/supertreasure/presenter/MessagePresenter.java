/*
 * Loads paged lists of either messages or notices into the shared state. It remembers which list
 * was last requested, so refresh and load-more query the same endpoint. Failures close the refresh
 * layout through BasePresenter, and success closes it here before updating state.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.MessageModel;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;

public class MessagePresenter extends BasePresenter {

    /**
     * 0 means messages and anything else means notices. It is 0 by default, so a reload before any
     * request fetches messages.
     */
    private int mType;

    /**
     * page serves both the loading state and the request. The type is kept so
     * anewLoad picks the same list again.
     */
    public void getMessageList(boolean isShowProgressBar, int page, int type) {
        mType = type;
        showLoading(isShowProgressBar, page);
        MessageModel.getMessageList(page, this);
    }

    /**
     * The type is only stored for anewLoad; the choice of endpoint is made by calling this method
     * rather than getMessageList.
     */
    public void getNoticeList(boolean isShowProgressBar, int page, int type) {
        mType = type;
        showLoading(isShowProgressBar, page);
        MessageModel.getNoticeList(page, this);
    }

    public MessagePresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter loadMoreRvAdapter, SmartRefreshLayout layout) {
        super(view, stateLayout, successLayout, loadMoreRvAdapter, layout);
    }

    /**
     * 刷新(当前页面)
     *
     * @param page
     */
    @Override
    protected void anewLoad(int page) {
        // Picks the endpoint from the stored type and keeps that same type for the next reload.
        if (mType == 0) { // 消息
            getMessageList(false, page, mType);
        } else { // 公告
            getNoticeList(false, page, mType);
        }
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        // The header is closed before updateState here, whereas CommodityDetailPresenter closes it
        // afterwards.
        if (mPullToRefreshView != null) {
            mPullToRefreshView.finishRefresh();
        }
        updateState(model);
    }
}
