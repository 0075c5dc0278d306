/*
 * Three outcomes of a typed HTTP request: a parsed success, a failure message, or an exception
 * with a code.
 */
package com.rennevan.supertreasure.impl;

import com.rennevan.supertreasure.model.BaseModel;

public interface BaseHttpCallBack<T> {
    void onGetDataSucceed(BaseModel<T> baseModel);

    void onGetDataFailure(String message);

    void onHttpException(int what, String message);
}
