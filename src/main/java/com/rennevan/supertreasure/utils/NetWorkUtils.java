package com.rennevan.supertreasure.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NetWorkUtils {

    /**
     * Checks off the main thread whether an active network is connected. onResult gets the
     * answer, or onError the failure of the check itself; both run on the main thread.
     */
    public static void hasNetWorkConnection(Context context, Consumer<Boolean> onResult, Consumer<Throwable> onError) {
        Context appContext = context.getApplicationContext();
        Observable.fromCallable(() -> {
            ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError);
    }
}
