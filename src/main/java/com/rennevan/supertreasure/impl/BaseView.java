/*
 * Screen callback for loaded data; the failure and exception handlers default to doing nothing.
 */
package com.rennevan.supertreasure.impl;

import com.rennevan.supertreasure.model.BaseModel;

public interface BaseView {
    void updateData(BaseModel baseModel);

    default void onRefreshFailure(String message) {
    }

    default void onHttpException(int what, String message) {
    }
}
