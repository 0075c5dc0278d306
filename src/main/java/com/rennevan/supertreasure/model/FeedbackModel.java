/*
 * Submits feedback text through the shared API service, scheduled on the io thread, with results
 * delivered on the main thread to a BaseSubscriber around callBack.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackModel extends BaseModel<BaseModel> {

    public static void feedBack(String content, final BaseHttpCallBack callBack) {
        BaseRetrofit.getApiRetrofit().feedBack(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
