/*
 * Loads the list of goods kinds into the shared state. On a page-0 reload it also posts
 * "update_commodity_kind" so subscribers refresh their column lists, then requests the kinds again
 * without the progress bar.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.KindListModel;

public class CommodityMainPresenter extends BasePresenter {

    public CommodityMainPresenter(BaseView view, View stateLayout, View successLayout) {
        super(view, stateLayout, successLayout);
    }

    public void getKindList(boolean isShowProgressBar) {
        showLoading(isShowProgressBar);
        KindListModel.getKindList(this);
    }

    @Override
    protected void anewLoad(int page) {
        if (page == 0) { // 刷新
            LiveEventBus.get("update_commodity_kind").post(""); // 刷新分栏列表
        }
        // Every page value reloads the whole kind list, because the request takes no page.
        getKindList(false);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
    }

}
