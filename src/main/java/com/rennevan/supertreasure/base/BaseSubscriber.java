/*
 * Observer for BaseModel responses that forwards results to an optional BaseHttpCallBack; with a
 * null callback, results are only logged.
 */
package com.rennevan.supertreasure.base;

import android.util.Log;

import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;

public class BaseSubscriber <T extends BaseModel> extends BaseParentSubscriber<T> {

    private final BaseHttpCallBack mHttpCallback;


    public BaseSubscriber(BaseHttpCallBack httpCallback) {
        super();
        this.mHttpCallback = httpCallback;
    }

    @Override
    public void onHttpException(int code, String errMsg) {
        Log.e("mytest","onHttpException , code = " + code + " , ms = " + errMsg);
        if (mHttpCallback != null) {
            mHttpCallback.onHttpException(code, errMsg);
        }
    }

    @Override
    public void onException(Throwable e) {
        Log.e("mytest","onException , code = " + e.getLocalizedMessage());
        if (mHttpCallback != null) {
            // Only the message reaches the callback, not the throwable.
            mHttpCallback.onGetDataFailure(e.getMessage());
        }
    }

    @Override
    public void onNext(T model) {
        Log.e("mytest","onNext , code = " + model.getCode() + " , msg = " + model.getMessage());
        if (mHttpCallback != null) {
            // A response that arrives normally still counts as a failure unless its code is 200;
            // other codes go to onHttpException with the server's message.
            if (model.getCode() == 200) {
                mHttpCallback.onGetDataSucceed(model);
            } else {
                mHttpCallback.onHttpException(model.getCode(), model.getMessage());
            }
        }
    }
}
