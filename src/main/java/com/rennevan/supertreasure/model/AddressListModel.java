/*
 * Requests one page of the user's addresses and describes each row. addressList runs the call on
 * an IO thread and reports to the callback through BaseSubscriber on the main thread, with the
 * reply's data a list of DataBean.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Paged list of the user's addresses.
 */
public class AddressListModel extends BaseModel<List<AddressListModel.DataBean>> {

    /**
     * 地址列表: one page of addresses.
     */
    public static void addressList(int page, final BaseHttpCallBack callBack) {
        // page goes into the request unchanged, with no check here for zero or negative values.
        BaseRetrofit.getApiRetrofit().addressList(page)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One address row; is_default is 1 for the default address.
     */
    public static class DataBean {

        private int id;
        private String linkname;
        private String mobile;
        private String address;
        private int is_default;

        public int getId() {
            return id;
        }

        public String getLinkname() {
            return linkname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }

        /**
         * The row's only setter, so a caller holding a row can re-mark its default flag without
         * fetching again.
         */
        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
