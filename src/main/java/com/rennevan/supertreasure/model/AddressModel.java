/*
 * Sends address add, edit and delete requests through the shared encrypted API service. Each call
 * runs on RxJava's io scheduler and delivers its outcome on the Android main thread to a
 * BaseSubscriber built around the caller's callback.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AddressModel extends BaseModel<AddressModel.DataBean> {

    /**
     * Declares no fields, so nothing from the response data is kept in it.
     */
    public static class DataBean {
    }

    /**
     * paramMap goes to the API unchanged; the encrypting interceptor then appends the common
     * parameters and encrypts the request before it is sent.
     */
    public static void addAddress(Map<String ,Object> paramMap,final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().addAddress(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static void editAddress(Map<String ,Object> paramMap,final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().editAddress(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static void deleteAddress(int id,final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().deleteAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
