/*
 * Callbacks for the two email sign-up steps, checking the address and requesting a code, each with
 * success and failure; this interface does not extend BaseView.
 */
package com.rennevan.supertreasure.impl;

import com.rennevan.supertreasure.model.BaseModel;

public interface SignUpAccountView {

    void onCheckVerifyEmailSuccess(BaseModel baseModel);

    void onCheckVerifyEmailFailure(int what, String message);

    void onRequestVerifyEmailSuccess();

    void onRequestVerifyEmailFailure(int what, String message);
}
