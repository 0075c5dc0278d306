/*
 * Loads the address list page by page and records in AddressListActivity.sHasDefaultAddress
 * whether any loaded address is the default. The request uses this presenter as callback, so
 * results come back through onGetDataSucceed.
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;

import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.AddressListModel;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.ui.activity.AddressListActivity;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;

import java.util.List;

public class AddressListPresenter extends BasePresenter {
    public void addressList(boolean isRefresh, int page) {
        showLoading(isRefresh, page);
        AddressListModel.addressList(page,this);
    }

    public AddressListPresenter(BaseView view, View stateLayout, View successLayout, BaseLoadMoreRecyclerAdapter adapter) {
        super(view,stateLayout, successLayout, adapter);
    }

    @Override
    protected void anewLoad(int page) {
        // Clears the flag before a retry so it reflects only the reloaded rows. addressList itself
        // does not clear it, so a direct refresh keeps a true value from earlier data.
        AddressListActivity.sHasDefaultAddress = false;
        addressList(false, page);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        // Sets sHasDefaultAddress when any row has is_default == 1, and never unsets it. Null data
        // has no rows.
        updateState(baseModel);
        // The cast assumes the payload is a list of address rows.
        List<AddressListModel.DataBean> list = (List<AddressListModel.DataBean>) baseModel.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIs_default() == 1) {
                    AddressListActivity.sHasDefaultAddress = true;
                }
            }
        }
    }
}
