/*
 * Loads the list of countries and dialing codes for phone login and hands it to the view once the
 * base presenter's state check accepts the reply.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.CountryAndCodesModel;

public class PhoneLoginPresenter extends BasePresenter {

    public PhoneLoginPresenter(BaseView view, View stateLayout, View successLayout) {
        super(view, stateLayout, successLayout);
    }

    public void getCountryAndCodes() {
        // A call made while a load is running is dropped, not queued.
        if (isLoading()) return;
        showLoading();
        CountryAndCodesModel.getCountryAndCodes(this);
    }


    @Override
    protected void anewLoad(int page) {
        // The page argument is ignored, so a retry always refetches the full list.
        getCountryAndCodes();
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        // updateState sets the screen state, and the model reaches the view only when it returns
        // true.
        if (updateState(baseModel)) {
            mView.updateData(baseModel);
        }
    }

}
