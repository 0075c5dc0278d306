package com.rennevan.supertreasure.impl;

/**
 * Observer-style callbacks; onNext receives a Long despite its parameter name.
 */
public interface UpdateCallback {
    void onComplete();

    void onError(Throwable e);

    void onNext(Long integer);
}
