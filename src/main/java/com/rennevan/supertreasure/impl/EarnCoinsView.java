/*
 * Adds to the base view callbacks for loaded video ad info and for daily sign-in success or
 * failure.
 */
package com.rennevan.supertreasure.impl;

import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.VideoAdModel;

public interface EarnCoinsView extends BaseView {
    void onGetVideoAdInfoSuccess(VideoAdModel videoAdModel);

    void onSignInSuccess(BaseModel baseModel);

    void onSignInFail(String message);
}
