/*
 * Passes number unchanged to the API's inviteNumber call, runs it on the io scheduler and hands
 * the result to a BaseSubscriber on the main thread.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteNumberModel extends BaseModel<InviteNumberModel> {

    public static void inviteNumber(String number, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().inviteNumber(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
