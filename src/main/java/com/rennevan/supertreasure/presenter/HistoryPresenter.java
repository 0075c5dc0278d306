/*
 * Loads paged history using a caller-supplied parameter map. It keeps the map so refresh and
 * load-more can resend it with another page.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.HistoryModel;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;

import java.util.Map;

public class HistoryPresenter extends BasePresenter {
    /**
     * Holds the caller's map itself, so the "page" writes below also change the caller's map.
     * getHistory must run before anewLoad, since this is null until then.
     */
    Map<String,Object> mMap;
    public HistoryPresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter loadMoreRvAdapter) {
        super(view, stateLayout, successLayout, loadMoreRvAdapter);
    }

    public void getHistory(Map<String,Object> map, int page, boolean isShowProgressBar) {
        mMap=map;
        // Each call overwrites the "page" key, so the map always carries the page of the latest
        // request.
        mMap.put("page",page);
        showLoading(isShowProgressBar, page);
        HistoryModel.getHistory(mMap,this);
    }

    @Override
    protected void anewLoad(int page) {
        getHistory(mMap, page, false);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
    }
}
