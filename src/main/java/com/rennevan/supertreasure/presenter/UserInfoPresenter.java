/*
 * Loads the user's profile and runs a sign-in request, reporting both to a UserInfoView. A 401 is
 * not shown as an error, whether it arrives as an HTTP error or as the code inside a delivered
 * reply. Instead, the page is switched to its succeeded state and the view is told the user is not
 * logged in. Both requests share the base presenter's loading flag, so neither starts while
 * another is running.
 */
package com.rennevan.supertreasure.presenter;

import android.util.Log;
import android.view.View;

import com.rennevan.supertreasure.base.BaseParentSubscriber;
import com.rennevan.supertreasure.impl.UserInfoView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.UserInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter {


    public UserInfoPresenter(UserInfoView view, View stateLayout, View successLayout) {
        super(view, stateLayout, successLayout);
    }

    /**
     * Returns isLoading() as it stands after the call, which is true when a load was started now
     * or was already running.
     */
    public boolean getUserInfo(boolean isRefresh) {
        if (!isLoading()) {
            showLoading(isRefresh);
            UserInfoModel.getUserInfo(this);
        }
        return isLoading();
    }

    /**
     * Sign-in results bypass the page state: every path hides the loading indicator and calls the
     * view directly. The cast holds because the constructor only accepts a UserInfoView.
     */
    public void signIn() {
        if (!isLoading()) {
            showLoading();
            BaseRetrofit.getApiRetrofit().signIn()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseParentSubscriber<BaseModel>() {
                        @Override
                        public void onHttpException(int code, String ms) {
                            hideLoading();
                            ((UserInfoView) mView).onSignInFail(ms);
                        }

                        @Override
                        public void onException(Throwable e) {
                            hideLoading();
                            ((UserInfoView) mView).onSignInFail(e.getLocalizedMessage());
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            hideLoading();
                            ((UserInfoView) mView).onSignInSuccess(model);
                        }
                    });
        }
    }


    @Override
    protected void anewLoad(int page) {
        getUserInfo(false);
    }

    @Override
    public void onHttpException(int code, String ms) {
        Log.e("mytest", "onHttpException , code = "+code+" , ms = "+ms);
        // Any other code falls through to the base presenter's error display.
        if (code == 401) {
            updateState(STATE_SUCCEED);
            ((UserInfoView) mView).onNoLogin();
        } else {
            showHttpError(code, ms);
        }
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        Log.e("mytest", "onGetDataSucceed , code = "+baseModel.getCode());
        // This is checked before updateState so that a 401 body never reaches the generic
        // handling.
        if(baseModel.getCode() == 401){
            updateState(STATE_SUCCEED);
            ((UserInfoView) mView).onNoLogin();
        }else{
            updateState(baseModel);
        }
    }
}
