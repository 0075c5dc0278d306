/*
 * Loads one goods detail by id and keeps the id so a pull-to-refresh can load it again. The detail
 * response comes back to this presenter's callbacks: success updates the shared state, and
 * failures go through BasePresenter; both close the refresh header. viewAllList and setReminder
 * also show loading, but their results go to a callback supplied by the caller. A reload at page 0
 * also posts an "update_user_join_list" event so the joined-user list refreshes with the detail.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.CommodityDetailModel;
import com.rennevan.supertreasure.model.SetReminderModel;
import com.rennevan.supertreasure.model.ViewAllModel;

public class CommodityDetailPresenter extends BasePresenter {

    /**
     * Id of the last detail requested; anewLoad reuses it, and it is 0 until either detail method
     * has been called.
     */
    private int mId;

    public CommodityDetailPresenter(BaseView view, View stateLayout, View successLayout, SmartRefreshLayout layout) {
        super(view, stateLayout, successLayout, layout);
    }

    public void getCommodityDetail(int id) {
        this.mId = id;
        showLoading();
        CommodityDetailModel.getCommodityDetail(id, this);
    }

    /**
     * Same request as getCommodityDetail, but without calling showLoading.
     */
    public void getCommodityDetailRefresh(int id) {
        this.mId = id;
        CommodityDetailModel.getCommodityDetail(id, this);
    }

    /**
     * Its response goes to the given callback, not to this presenter's onGetDataSucceed, so
     * updateState and finishRefresh are not called for it.
     */
    public void viewAllList(int id, BaseHttpCallBack baseHttpCallBack){
        showLoading();
        ViewAllModel.viewAllList(id, baseHttpCallBack);
    }

    public void setReminder(int goodsId, String opt, BaseHttpCallBack baseHttpCallBack){
        showLoading();
        SetReminderModel.setReminder(goodsId,opt,baseHttpCallBack);
    }

    @Override
    protected void anewLoad(int page) {
        if (page == 0) { // 刷新
            LiveEventBus.get("update_user_join_list").post(""); // 刷新已参与用户列表
        }
        // Every page reloads the same detail, and the page value only decides whether the event is
        // posted; this path calls showLoading again.
        getCommodityDetail(mId);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
        if (mPullToRefreshView != null) {
            mPullToRefreshView.finishRefresh();
        }
    }

}
