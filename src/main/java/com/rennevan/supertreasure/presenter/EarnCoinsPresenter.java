/*
 * Drives the earn-coins screen. The constructor only accepts an EarnCoinsView, and every cast of
 * mView to EarnCoinsView relies on that. Construction at once requests video-ad info, whose result
 * goes straight to the view. getInfo loads the page info through the shared state and is skipped
 * while loading. signIn sends its own request with a local callback that hides loading on every
 * outcome and reports success or failure to the view.
 */
package com.rennevan.supertreasure.presenter;

import android.util.Log;
import android.view.View;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.EarnCoinsView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.EarnCoinsInfoModel;
import com.rennevan.supertreasure.model.VideoAdModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EarnCoinsPresenter extends BasePresenter {
    public EarnCoinsPresenter(EarnCoinsView view, View stateLayout, View successLayout) {
        super(view, stateLayout, successLayout);
        // Runs during construction, so the ad request starts as soon as the presenter exists,
        // whether or not getInfo is ever called.
        getVideoAdInfo();
    }

    public boolean getInfo(boolean isShowProgressBar) {
        if (!isLoading()) {
            Log.i("mytest", "getInfo  -- ");
            showLoading(isShowProgressBar);
            EarnCoinsInfoModel.getEarnCoinsInfo(this);
        }
        return isLoading();
    }


    public void getVideoAdInfo () {
        // The result bypasses updateState. Failure and HTTP-error callbacks are empty, so the view
        // gets no call when the ad info cannot be loaded.
        VideoAdModel.getVideoAdInfo(new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel model) {
                ((EarnCoinsView) mView).onGetVideoAdInfoSuccess((VideoAdModel )model);
            }

            @Override
            public void onGetDataFailure(String errorMessage) {
            }

            @Override
            public void onHttpException(int code, String errorMessage) {

            }
        });
    }

    /*
    签到
     */
    public void signIn () {
        // While another load is running, the tap is ignored without telling the view.
        if (!isLoading()) {
            // Each of the three paths calls hideLoading before notifying the view, so the loading
            // state shown below is released whatever the outcome.
            final BaseHttpCallBack callBack = new BaseHttpCallBack() {
                @Override
                public void onHttpException(int code, String errorMessage) {
                    hideLoading();
                    ((EarnCoinsView) mView).onSignInFail(errorMessage);
                }

                @Override
                public void onGetDataFailure(String errorMessage) {
                    hideLoading();
                    ((EarnCoinsView) mView).onSignInFail(errorMessage);
                }

                @Override
                public void onGetDataSucceed(BaseModel model) {
                    hideLoading();
                    ((EarnCoinsView) mView).onSignInSuccess(model);
                }
            };
            showLoading();

            // The request runs on the IO scheduler and results are delivered on the main thread,
            // so the view callbacks run on the UI thread; BaseSubscriber maps the stream to the
            // callback.
            BaseRetrofit.getApiRetrofit().signIn()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(callBack));
        }

    }
    @Override
    protected void anewLoad(int page) {
          // The page is ignored; any reload fetches the info again without a progress bar.
          getInfo(false);
    }

    @Override
    public void onGetDataSucceed(BaseModel model) {
        updateState(model);
    }
}
