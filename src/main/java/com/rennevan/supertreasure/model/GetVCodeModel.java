/*
 * Sends an email to the API's getVCode call, runs it on the io scheduler and delivers the outcome
 * on the main thread through a BaseSubscriber.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GetVCodeModel extends BaseModel<GetVCodeModel> {

    public static void getVCode(String email, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().getVCode(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
