/*
 * Sets up process-wide state at app start and exposes it through static accessors: the application
 * context, a shared Gson and SpUtil, a server-time offset, a cached push token and a cached
 * version-check result. onCreate must have run before anything relies on the context or SpUtil.
 * Network results arrive asynchronously on the main thread and only update static fields, so
 * getters return whatever has arrived so far.
 */
package com.rennevan.supertreasure.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.ServiceTimeModel;
import com.rennevan.supertreasure.model.VersionCheckModel;
import com.rennevan.supertreasure.utils.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseApplication extends Application {

    private static boolean mMainExist;
    private static Context mContext;
    private static Gson mGson;
    private static SpUtil spUtil ;
    private static String mVersion;
    public static String VERSION_CODE="";
    public static boolean isLogin= false;
    public static int mScreenWidth,mScreenHeight;

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context ctx) {
        mContext = ctx;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        spUtil = new SpUtil(this);
        mGson = new Gson();
        LiveEventBus.config();

        getToken();
        initServiceTime();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here because attachBaseContext runs before onCreate, ahead of any class loaded
        // from secondary dex files.
        MultiDex.install(base);
    }

    public static Gson getGson() {
        return mGson;
    }
    public static SpUtil getSpUtil() {
        return spUtil;
    }


    public static String getVersion() {
        // Cached after the first lookup; if the package can't be found, "1.0.0" is used and cached
        // too.
        if (mVersion == null) {
            try {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                mVersion = info.versionName.trim();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                mVersion = "1.0.0";
            }
        }
        return mVersion;
    }

    public static void setMainExist(boolean is) {
        mMainExist = is;
    }
    public static boolean getMainExist() {
        return mMainExist;
    }


    /**
     * Scales a size from a 1334-pixel-tall design to the real screen: with mScreenHeight 2668, 10
     * becomes 20. Until the height is set (still 0), px is returned unchanged.
     */
    public static int pxScreenToHeight(int px) {
        if (mScreenHeight > 0) {
            return (int) (mScreenHeight / 1334.0f * px);
        }
        return px;
    }

    /**
     * Same scaling against a 750-pixel-wide design: with mScreenWidth 1080, 100 becomes 144.
     */
    public static int pxScreenToWidth(int px) {
        if (mScreenWidth > 0) {
            return (int) (mScreenWidth / 750.0f * px);
        }
        return px;
    }
    private static VersionCheckModel mVersionCheckBean;

    /**
     * Starts a request with the saved version and md5 and returns the field at once, so the caller
     * gets an earlier result or null; the response later replaces the field, and an error clears
     * it.
     */
    public static VersionCheckModel updateVersionCheck() {
        String saveVersion = getSpUtil().getString("UPDATE_PACKET_VERSION_KEY", "1.0.0");
        String saveMd5 = getSpUtil().getString("UPDATE_PACKET_MD5_KEY", "");
        BaseRetrofit.getApiRetrofit().versionCheck(saveVersion,saveMd5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
            Log.e("mytest","updateVersionCheck , next = " + model);
            BaseApplication.mVersionCheckBean = model;
        }, throwable -> {
            Log.e("mytest","updateVersionCheck , throwable = " + throwable.getLocalizedMessage());
            mVersionCheckBean=null;
        });
        return mVersionCheckBean;
    }

    /**
     * A null field starts a request, but this call still returns null.
     */
    public static VersionCheckModel getVersionCheck() {
        if (mVersionCheckBean == null) {
            updateVersionCheck();
        }
        return mVersionCheckBean;
    }
    public static void clearVersionCheckBean() {
        mVersionCheckBean=null;
    }


    static {
        // Runs when the class loads, so every SmartRefreshLayout gets a transparent material
        // header with the bezier wave by default.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                MaterialHeader header = new MaterialHeader(context).setShowBezierWave(true);
                header.setPrimaryColors(Color.TRANSPARENT);
                return header;
            }
        });

    }

    private static long mTimeDifference;

    private void initServiceTime() {
        BaseRetrofit.getApiRetrofit().getServiceTime().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<ServiceTimeModel>(null) {
            @Override
            public void onNext(ServiceTimeModel model) {
                // Server time is in seconds: a server time of 1,000 s against a local clock of
                // 999,000 ms gives an offset of +1,000 ms.
                setTimeDifference(model.getData().getTime() * 1000L - System.currentTimeMillis());
            }
        });
    }

    /**
     * Stays the plain local clock until the server time arrives.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() + mTimeDifference;
    }
    public static void setTimeDifference(long timeDifference) {
        mTimeDifference = timeDifference;
    }



    private static String mPushToken;
    public static String getToken() {
        if (mPushToken != null) {
            return mPushToken;
        }
        // Set to an empty string before the async lookup, so calls made before Firebase answers
        // return "" and don't start another lookup; if the lookup fails, it stays "" for the rest
        // of the process.
        mPushToken = "";
        Log.e("mytest","获取 上报 Token  , s = " + mPushToken);


        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("mytest", "getInstanceId failed", task.getException());
                return;
            }
            // The token is cached and then posted to the server; with a null callback,
            // BaseSubscriber only logs the response.
            mPushToken = task.getResult().getToken();
            BaseRetrofit.getApiRetrofit().pushToken(mPushToken)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(null));
            Log.e("mytest","kaishi 上报 Token");
        });
        return mPushToken;
    }

}
