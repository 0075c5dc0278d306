/*
 * Adds to the base view sign-in success and failure callbacks, plus one for when no user is logged
 * in.
 */
package com.rennevan.supertreasure.impl;

import com.rennevan.supertreasure.model.BaseModel;

public interface UserInfoView extends BaseView {
    void onSignInSuccess(BaseModel baseModel);

    void onSignInFail(String message);

    void onNoLogin();
}
