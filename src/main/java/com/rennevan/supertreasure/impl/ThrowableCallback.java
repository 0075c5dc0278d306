/*
 * Reports an error either as a raw Throwable or as an HTTP code with a message.
 */
package com.rennevan.supertreasure.impl;

public interface ThrowableCallback {

    void onException(Throwable e);

    void onHttpException(int code, String errorMsg);
}
