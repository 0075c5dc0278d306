/*
 * Drives the address edit screen. Adding, editing and deleting send their responses to the
 * caller's callback, while addressDetail uses this presenter, so only detail results pass through
 * updateState. Each call first shows the loading view.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.AddressDetailModel;
import com.rennevan.supertreasure.model.AddressModel;
import com.rennevan.supertreasure.model.BaseModel;

import java.util.Map;

public class AddressPresenter extends BasePresenter {
    /**
     * Holds the last map passed to addAddress or editAddress.
     */
    Map<String, Object> mMap;

    public AddressPresenter(BaseView view, View stateLayout, View successLayout) {
        super(view,stateLayout, successLayout);
    }

    /**
     * Empty, so a retry reloads nothing.
     */
    @Override
    protected void anewLoad(int page) {}

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        updateState(baseModel);
    }

    public void addAddress(Map<String, Object> map, BaseHttpCallBack httpCallBack) {
        mMap = map;
        showLoading();
        AddressModel.addAddress(mMap,httpCallBack);
    }

    public void editAddress(Map<String, Object> map, BaseHttpCallBack httpCallBack) {
        mMap = map;
        showLoading();
        AddressModel.editAddress(mMap,httpCallBack);
    }

    public void addressDetail(int id) {
        showLoading();
        AddressDetailModel.addressDetail(id,this);
    }

    public void deleteAddress(int id, BaseHttpCallBack httpCallBack) {
        showLoading();
        AddressModel.deleteAddress(id,httpCallBack);
    }
}
