/*
 * Sends two email-verification requests for a sign-up or password-retrieval flow and reports the
 * results to a SignUpAccountView. Both methods treat the loading view's visibility as a shared
 * busy flag: a call does nothing unless the view is GONE, then shows it, and every result path
 * hides it again, so neither method starts while either request is running. Requests run on the io
 * scheduler, and results come back on the main thread, where the view callbacks and visibility
 * changes happen. A reply counts as success only when its code is 200; any other code, an HTTP
 * error or a thrown exception goes to the view's failure callback, with 0 as the code when there
 * is none.
 */
package com.rennevan.supertreasure.presenter;

import android.content.Context;
import android.view.View;

import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.SignUpAccountView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasswordPresenter {

    /**
     * Values for mType; the type passed to the constructor is sent with both requests.
     */
    public static final int TYPE_SIGN_UP = 1;
    public static final int TYPE_Retrieve_Password = 2;

    /**
     * Server codes a view may receive as the code argument of its failure callbacks; the presenter
     * itself only compares against 200.
     */
    public static final int RESPONSE_CODE_No_EXIST_EMAIL = 904;//邮箱没有注册过
    public static final int RESPONSE_CODE_INVALID_EMAIL = 903;//邮箱格式非法
    public static final int RESPONSE_CODE_UNVERIFIED_EMAIL = 903;//邮箱未验证（请前往注册页面处理）
    public static final int RESPONSE_CODE_PWD_ERROR = 908;//登录时密码错误
    public static final int RESPONSE_CODE_REGISTERED_EMAIL = 909;//邮箱已经注册
    public static final int RESPONSE_CODE_NO_REGISTERED_EMAIL = 911;//该邮箱未注册

    private final SignUpAccountView mView;
    /**
     * Doubles as the busy flag for both requests, where GONE means idle.
     */
    private final View mLoadingView;
    private int mType = TYPE_SIGN_UP;

    public PasswordPresenter(SignUpAccountView view, View loadingView,int type) {
        this.mLoadingView = loadingView;
        this.mView = view;
        this.mType = type;
    }

    /**
     * Sends the type as a string (for example 2 becomes "2") plus a fixed third argument. The
     * subscriber gets a null callback and overrides the handlers directly, and all three handlers
     * hide the loading view before calling the view.
     */
    public void checkVerifyEmail(String email) {
        if (mLoadingView.getVisibility() == View.GONE) {
            mLoadingView.setVisibility(View.VISIBLE);
            BaseRetrofit.getApiRetrofit().checkVerifyEmail(email,String.format("%s",mType),2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseModel>(null) {
                        @Override
                        public void onHttpException(int code, String ms) {
                            mLoadingView.setVisibility(View.GONE);
                            mView.onCheckVerifyEmailFailure(code,ms);
                        }

                        @Override
                        public void onException(Throwable e) {
                            mLoadingView.setVisibility(View.GONE);
                            // A thrown error carries no server code, so 0 is passed as the code.
                            mView.onCheckVerifyEmailFailure(0,e.getLocalizedMessage());
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            mLoadingView.setVisibility(View.GONE);
                            // A reply that arrived but carries a non-200 code is still reported as
                            // a failure.
                            if (model.getCode() == 200) {
                                mView.onCheckVerifyEmailSuccess(model);
                            } else {
                                mView.onCheckVerifyEmailFailure(model.getCode(),
                                        model.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * The analytics event is logged only when a request is actually started. Unlike the check
     * above, this sends the type as an int and receives results through a BaseHttpCallBack wrapped
     * by BaseSubscriber. The failure paths call the view before hiding the loading view, while the
     * success path hides it first.
     */
    public void sendVerifyEmail(Context context,String email) {
        if (mLoadingView.getVisibility() == View.GONE) {
            AppsFlyerEventUtil.eventAppsFlyer(context, "LOGIN_SEND_VERIFY_EMAIL");
            mLoadingView.setVisibility(View.VISIBLE);
            BaseRetrofit.getApiRetrofit().sendVerifyEmail(email, mType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<>(new BaseHttpCallBack() {
                        @Override
                        public void onHttpException(int code, String ms) {
                            mView.onRequestVerifyEmailFailure(code,ms);
                            mLoadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onGetDataFailure(String info) {
                            // onGetDataFailure supplies only a message, so the code reported is 0.
                            mView.onRequestVerifyEmailFailure(0,info);
                            mLoadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onGetDataSucceed(BaseModel baseModel) {
                            mLoadingView.setVisibility(View.GONE);
                            if (baseModel.getCode() == 200) {
                                mView.onRequestVerifyEmailSuccess();
                            } else {
                                mView.onRequestVerifyEmailFailure(baseModel.getCode(),
                                        baseModel.getMessage());
                            }
                        }
                    }));
        }
    }
}
