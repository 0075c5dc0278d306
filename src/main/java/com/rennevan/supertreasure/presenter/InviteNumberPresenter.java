/*
 * Submits an invite code and reports the result through the shared state. It has a protected
 * constructor and an empty reload.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.InviteNumberModel;

public class InviteNumberPresenter extends BasePresenter {
    protected InviteNumberPresenter(BaseView view, View stateLayout, View successLayout) {
        super(view, stateLayout, successLayout);
    }

    /**
     * Shows loading without an isLoading check, so repeated calls send repeated requests.
     */
    public void inviteNumber(String code ){
        showLoading();
        InviteNumberModel.inviteNumber(code,this);
    }
    /**
     * Empty, so refresh and load-more do nothing here.
     */
    @Override
    protected void anewLoad(int page) {

    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
    }
}
