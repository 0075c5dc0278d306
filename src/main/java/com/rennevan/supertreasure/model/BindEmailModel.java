/*
 * Sends an email and verification code to the bindEmail API through the shared service, with the
 * usual io and main-thread scheduling.
 */
package com.rennevan.supertreasure.model;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindEmailModel extends BaseModel<BindEmailModel> {

    public static void bindEmail(String email, String code, BaseHttpCallBack callBack) {
        // The API method takes code first, then email, the reverse of this method's parameters.
        BaseRetrofit.getApiRetrofit().bindEmail(code, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
