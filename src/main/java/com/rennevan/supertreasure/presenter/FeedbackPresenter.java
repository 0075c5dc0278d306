/*
 * Sends user feedback content and reports the result through the shared state. Reload does
 * nothing, and the constructor is protected.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.FeedbackModel;

public class FeedbackPresenter extends BasePresenter {
    protected FeedbackPresenter(BaseView view, View stateLayout, View successLayout) {
        super(view, stateLayout, successLayout);
    }

    public void feedBack(String type,String content){
        // Loading is only shown if not already loading, but the request below is sent in either
        // case.
        if (!isLoading()) {
            showLoading();
        }
        FeedbackModel.feedBack(content,this);
    }
    /**
     * Empty, so refresh and load-more have no effect for this presenter.
     */
    @Override
    protected void anewLoad(int page) {

    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
    }
}
