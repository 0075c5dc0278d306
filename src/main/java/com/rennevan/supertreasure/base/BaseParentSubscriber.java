/*
 * Base RxJava observer that turns request errors into a code and a message for subclasses. onError
 * first checks connectivity. Then processThrowable picks the exception to inspect, reads an HTTP
 * error body as JSON when there is one and reports through onHttpException. Subscribe and complete
 * do nothing, and success handling is left to subclasses.
 */
package com.rennevan.supertreasure.base;

import android.util.Log;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.impl.ThrowableCallback;
import com.rennevan.supertreasure.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseParentSubscriber<T> implements Observer<T> {

    private static final String TAG = "BaseSubscriber";
    /**
     * Code reported for failures that are not HTTP errors; it lies outside the range of HTTP
     * statuses.
     */
    public static final int NO_NETWORK_CODE = 999999;

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {

        Log.i("mytest", "error = " + e.getMessage());
        // The first callback runs processThrowable whatever value it gets. If the connectivity
        // check itself fails, NO_NETWORK_CODE is reported.
        NetWorkUtils.hasNetWorkConnection(BaseApplication.getContext(), aBoolean ->
                processThrowable(e, new ThrowableCallback() {
                    @Override
                    public void onHttpException(int code, String message) {
                        BaseParentSubscriber.this.onHttpException(code,message);
                    }

                    @Override
                    public void onException(Throwable e) {
                        BaseParentSubscriber.this.onException(e);
                    }
                }), throwable -> onHttpException(NO_NETWORK_CODE, "Internal Server Error")
        );
    }

    public void processThrowable(final Throwable t, ThrowableCallback callback) {

        // Walks down the cause chain and keeps the throwable that directly wraps the root cause
        Throwable throwable = t;
        Throwable cause = t;
        while (cause.getCause() != null) {
            throwable = cause;
            cause = cause.getCause();
        }
        // Only an HTTP error is parsed; any other throwable, such as an I/O failure, is reported
        // as a network error with NO_NETWORK_CODE.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;

            try {
                // With no error body, no callback runs at all.
                if (httpException.response().errorBody() != null) {
                    String err = httpException.response().errorBody().string();

                    Log.e(TAG, "code : = " + httpException.code());
                    Log.e(TAG, "message : = " + httpException.message());
                    Log.e(TAG, "err : = " + err);

                    JSONObject jsonObject = new JSONObject(err);

                    String error_msg = jsonObject.optString("message");

                    // The body must be JSON with a numeric code field; a non-JSON body or a
                    // missing or non-numeric code throws and falls into the 404 branch below.
                    callback.onHttpException(Integer.parseInt(jsonObject.optString("code")),error_msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onHttpException(404,"System busy,please retry later.");
            }
        } else {
            // processThrowable never calls onException; every case it reports goes through
            // onHttpException.
            callback.onHttpException(NO_NETWORK_CODE, ResourceUtils.hcString(R.string.network_err_tips));
        }
    }

    public abstract void onHttpException(int code, String errMsg);

    public abstract void onException(Throwable throwable);

}
