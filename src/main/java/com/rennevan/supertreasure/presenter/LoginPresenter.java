/*
 * Handles email, Facebook and Google login without the BasePresenter state machinery, acting as
 * its own HTTP callback. Each login method records the login type and then sends the request with
 * this presenter as callback. Every response hides the progress view and forwards to the view. A
 * success also saves the recorded type in shared preferences under "SAVE_LAST_LOGIN_TYPE".
 */
package com.rennevan.supertreasure.presenter;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.UserInfoModel;

public class LoginPresenter implements BaseHttpCallBack {
    private final BaseView mView;
    /**
     * Only ever hidden in this class; showing it before a login is left to the caller.
     */
    private final RelativeLayout mProgress;


    /**
     * Null until a login method runs. It is read when success arrives, so if a second login starts
     * before the first answers, the latest type is the one saved.
     */
    private String mCurrentLoginType;


    public String getCurrentLoginType() {
        return mCurrentLoginType;
    }


    public LoginPresenter(BaseView view, RelativeLayout progress) {
        mView = view;
        mProgress = progress;

    }
    public void loginByEmail(String userName, String password){
        mCurrentLoginType = "email";
        UserInfoModel.loginEmail(userName,password,this);
    }


    public void loginByFacebook(AccessToken loginResult) {
        mCurrentLoginType = "facebook";
        // The Facebook access token string goes to the same login endpoint as Google, with the
        // type as the second argument.
        UserInfoModel.login(loginResult.getToken(),mCurrentLoginType,this);

    }

    public void loginByGoogle(String token) {
        mCurrentLoginType = "google_android";
        UserInfoModel.login(token,mCurrentLoginType,this);
    }

    @Override
    public void onHttpException(int code, String errorMessage) {
        mProgress.setVisibility(View.GONE);
        mView.onHttpException(code, errorMessage);
    }

    @Override
    public void onGetDataFailure(String errorMessage) {
        mProgress.setVisibility(View.GONE);
        // A data failure is reported to the view as onRefreshFailure, not as an HTTP exception.
        mView.onRefreshFailure(errorMessage);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        mProgress.setVisibility(View.GONE);
        mView.updateData(model);
        // Saved only after a successful login, once the view has been updated.
        BaseApplication.getSpUtil().putString("SAVE_LAST_LOGIN_TYPE",mCurrentLoginType);
    }


}
