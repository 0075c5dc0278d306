package com.rennevan.supertreasure.impl;

/**
 * Observer-style callbacks; onNext receives a Long.
 */
public interface UpdateCallback {
    void onComplete();

    void onError(Throwable e);

    void onNext(Long value);
}
