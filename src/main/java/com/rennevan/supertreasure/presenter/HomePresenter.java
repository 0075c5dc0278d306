/*
 * Loads the home index for a given name into the shared state. It keeps the name so any reload
 * repeats the same request without a progress bar.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.HomeModel;

public class HomePresenter extends BasePresenter {
    /**
     * Null until getIndex is called, and anewLoad passes it on as it is.
     */
    private String mName;
    public HomePresenter(BaseView view, View stateLayout, View successLayout) {
        super(view, stateLayout, successLayout);
    }

    public void getIndex(String name,boolean isShowProgressBar) {
        mName=name;
        showLoading(isShowProgressBar);
        HomeModel.getIndex(mName,this);
    }


    /**
     * 刷新(当前页面)
     *
     * @param page
     */
    @Override
    protected void anewLoad(int page) {
          // The page is ignored because the index request has no page.
          getIndex(mName,false);
    }


    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
    }
}
