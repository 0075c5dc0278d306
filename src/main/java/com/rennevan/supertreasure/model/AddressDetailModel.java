/*
 * Fetches one saved address by id and describes it. addressDetail starts the request on an IO
 * thread and hands the reply, a BaseModel whose data is a single DataBean, to the callback through
 * BaseSubscriber on the main thread.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One saved address, as the edit screen fills its form from it.
 */
public class AddressDetailModel extends BaseModel<AddressDetailModel.DataBean> {

    /**
     * 地址详情: the address with the given id.
     */
    public static void addressDetail(int id, final BaseHttpCallBack callBack) {
        // Nothing is returned here. The result reaches callBack only through the subscriber, so
        // callers wait for the callback instead of reading a value.
        BaseRetrofit.getApiRetrofit().addressDetail(id)
                .subscribeOn(Schedulers.io())//设置IO线程请求
                .observeOn(AndroidSchedulers.mainThread())//设置结果回调UI线程
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * is_default is 1 for the default address.
     */
    public static class DataBean {

        /**
         * The field names are the reply's keys, read by name as Gson does by default. Renaming one
         * leaves it unfilled unless a SerializedName is added.
         */
        private String linkname;
        private String mobile;
        private String address;
        private int is_default;

        public String getLinkname() {
            return linkname;
        }

        public void setLinkname(String linkname) {
            this.linkname = linkname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
