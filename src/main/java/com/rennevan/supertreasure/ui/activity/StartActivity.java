/*
 * Splash screen that decides, before moving on, whether the app or its resource package needs
 * updating. onCreate polls VersionCheckModel every 100 ms until version data appears or about two
 * seconds pass. initVersionUpdate then shows a forced or once-a-day optional app-update dialog, or
 * falls through to initResourceUpdate. Both the APK and the resource package are fetched by
 * resourceUpdate, which streams the body to a file on a new thread and reports percent progress to
 * an UpdateCallback on the main thread. Non-dialog exits go through jumpMain, which sets the
 * shared volatile timeout flag to stop any copy loop and then shows the startup banner or
 * finishes.
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.advertising.AdManager;
import com.rennevan.supertreasure.advertising.FullScreenAdActivity;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.constants.BannerType;
import com.rennevan.supertreasure.impl.UpdateCallback;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.VersionCheckModel;
import com.rennevan.supertreasure.ui.dialog.DialogUpdate;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.StringUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartActivity extends FullScreenAdActivity {
    /**
     * Polling subscription from onCreate; it is disposed and nulled on whichever comes first (data
     * arrives, the wait runs out, or an exception), so later ticks stop.
     */
    private Disposable checkVersionOutSubscriber;
    private View mLayoutVersionUpdate;
    private ProgressBar mVersionUpdateProgressBar;
    private TextView mVersionUpdateTvProgress;
    private AdManager mAdManager;
    /**
     * Latest version-check data; re-read from VersionCheckModel on every poll tick and again in
     * initVersionUpdate, then read by initResourceUpdate.
     */
    private VersionCheckModel versionCheckBean;
    /**
     * Written on the main thread (reset in resourceUpdate, set by the 120-second timer and by
     * jumpMain) but read by the copy loop on the download thread, hence volatile; true makes that
     * loop stop.
     */
    private volatile boolean mIsUpdateVersionTimeOut;
    /**
     * 120-second download timer; disposed and replaced on every resourceUpdate call, so only the
     * newest download's timer stays live.
     */
    private Disposable mUpdateTimeOutSubscriber;
    /**
     * APK target set by the dialog's confirm handler and read later by installApk, so installApk
     * requires an APK download to have run first.
     */
    private File mUpdateDownloadFile;
    /**
     * Request code that matches the unknown-sources settings screen to its onActivityResult.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.fullScreen(this, false);
        setContentView(R.layout.activity_start);
        // Needed later by jumpMainDelay to read the startup banner.
        mAdManager = AdManager.getInstance(mContext);

        // Screen size is stored in BaseApplication's static fields for other code to read.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        BaseApplication.mScreenWidth = dm.widthPixels;
        BaseApplication.mScreenHeight = dm.heightPixels;

        // Fills the inherited banner container field; it is used only once jumpMainDelay reaches
        // initBannerLayout.
        mBannerLayout = findViewById(R.id.start_banner_layout);

        mLayoutVersionUpdate = findViewById(R.id.update_version_layout);
        // The progress panel stays hidden until resourceUpdate shows it.
        mLayoutVersionUpdate.setVisibility(View.GONE);

        mVersionUpdateProgressBar = findViewById(R.id.update_version_progress);
        mVersionUpdateTvProgress = findViewById(R.id.update_version_animation);

        versionCheckBean = VersionCheckModel.getVersionCheck();
        // Ticks count from 0 every 100 ms; data present on any tick starts the update check at
        // once.
        checkVersionOutSubscriber = Observable.interval(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            try {
                if (versionCheckBean != null) {
                    initVersionUpdate(false);
                    if (checkVersionOutSubscriber != null) {
                        checkVersionOutSubscriber.dispose();
                        checkVersionOutSubscriber = null;
                    }
                } else {
                    // aLong > 20 first holds on tick 21, about 2.1 s in, so the check runs anyway;
                    // initVersionUpdate reads the model once more and calls jumpMain if it is
                    // still empty.
                    if (aLong > 20) {
                        if (checkVersionOutSubscriber != null) {
                            checkVersionOutSubscriber.dispose();
                            checkVersionOutSubscriber = null;
                        }
                        initVersionUpdate(false);
                    }
                    // Refreshed for the next tick.
                    versionCheckBean = VersionCheckModel.getVersionCheck();
                }
            } catch (Exception e) {
                // Any failure during the checks still moves on to the banner step instead of
                // leaving the splash stuck.
                e.printStackTrace();
                if (checkVersionOutSubscriber != null) {
                    checkVersionOutSubscriber.dispose();
                    checkVersionOutSubscriber = null;
                }
                jumpMain(false, false);
            }
        });
    }

    /**
     * 版本更新
     */
    private void initVersionUpdate(boolean isFirstStart) throws Exception {
        // Read afresh rather than trusting the field, because this method is also the fallback
        // after the polling wait runs out.
        versionCheckBean = VersionCheckModel.getVersionCheck();
        if (versionCheckBean != null && versionCheckBean.getData() != null) {
            String forceVersion = versionCheckBean.getData().getForceVersion();
            String version = versionCheckBean.getData().getVersion();

            // The forced version is checked first; when it compares newer than the installed
            // version name, the dialog is shown with forceUpdate true and the optional version is
            // ignored.
            if (!StringUtils.isEmpty(forceVersion) && StringUtils.compareVersion(forceVersion, StringUtils.getAppVersionName(mContext)) > 0) {
                showUpdateDialog(forceVersion, versionCheckBean, true, isFirstStart);
            } else if (!StringUtils.isEmpty(version) && StringUtils.compareVersion(version, StringUtils.getAppVersionName(mContext)) > 0) {
                // Optional updates are offered at most once per day-of-month value: shown on the
                // 5th, the stored 5 suppresses it for later launches that day, and any other day
                // number shows it again; 0 means never stored, since DAY_OF_MONTH runs 1 to 31.
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                int saveDay = BaseApplication.getSpUtil().getInt("SAVE_LAST_HINT_UPDATE_DAY", 0);
                if (saveDay == 0 || saveDay != day) {
                    showUpdateDialog(version, versionCheckBean, false, isFirstStart);
                    // Recorded as soon as the dialog is shown, whatever the user then picks.
                    BaseApplication.getSpUtil().putInt("SAVE_LAST_HINT_UPDATE_DAY", day);
                } else {
                    // Already offered today, so only the resource package is checked.
                    initResourceUpdate(isFirstStart);
                }
            } else {
                initResourceUpdate(isFirstStart);
            }
        } else {
            // No version data at all: both update checks are skipped.
            jumpMain(isFirstStart, false);
        }
    }

    /**
     * 初始化资源包更新
     */
    private void initResourceUpdate(boolean isFirstStart) {
        // Downloads only when the package has a URL and a version, and that version compares newer
        // than the one stored under UPDATE_PACKET_VERSION_KEY.
        if (versionCheckBean != null && !StringUtils.isEmpty(versionCheckBean.getData().getDataCheck().getUrl()) && !StringUtils.isEmpty(versionCheckBean.getData().getDataCheck().getVersion()) && StringUtils.compareVersion(versionCheckBean.getData().getDataCheck().getVersion(), BaseApplication.getSpUtil().getString("UPDATE_PACKET_VERSION_KEY", "")) > 0) {
            // The target is the resource directory plus the server-given file name; any earlier
            // copy is removed before the download.
            File file = new File(ResourceUtils.getInstance().getResourcePath() + VersionCheckModel.getVersionCheck().getData().getDataCheck().getFileName());
            if (!file.getParentFile().exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            resourceUpdate(isFirstStart, file, VersionCheckModel.getVersionCheck().getData().getDataCheck().getUrl(), new UpdateCallback() {
                @Override
                public void onNext(Long value) {
                    Log.e("mytest", "onnewx = " + value);
                    mVersionUpdateProgressBar.setProgress((int) (value + 0));
                    String downloadProgress = String.format("%s %s", ResourceUtils.hcString(R.string.resource_updating), (int) (value + 0) + "%");
                    mVersionUpdateTvProgress.setText(downloadProgress);
                }

                @Override
                public void onError(Throwable throwable) {
                    // The partial file is removed; the stored package version is left unchanged,
                    // so the next launch compares newer again and retries.
                    if (file.exists()) {
                        file.delete();
                    }
                    jumpMain(isFirstStart, true);
                }

                @Override
                public void onComplete() {
                    // The new package is loaded before its version and md5 are stored, and those
                    // stored values make later launches skip it until the server version rises.
                    ResourceUtils.getInstance().loadResource();
                    BaseApplication.getSpUtil().putString("UPDATE_PACKET_VERSION_KEY", VersionCheckModel.getVersionCheck().getData().getDataCheck().getVersion());
                    BaseApplication.getSpUtil().putString("UPDATE_PACKET_MD5_KEY", VersionCheckModel.getVersionCheck().getData().getDataCheck().getMd5());
                    VersionCheckModel.updateVersionCheck();
                    jumpMain(isFirstStart, true);
                }
            });
        } else {
            jumpMain(isFirstStart, false);
        }
    }

    /**
     * Shows DialogUpdate with the server description and URL; confirming either opens the URL in
     * another app or downloads and installs an APK, and cancelling moves on to the
     * resource-package check. A failed APK download always reshows the dialog; a finished one
     * reshows it only when forceUpdate is true.
     */
    private void showUpdateDialog(String version, VersionCheckModel model, boolean forceUpdate, boolean isFirstStart) {
        AppsFlyerEventUtil.eventAppsFlyer(mContext, "UPDATE_POPUP_SHOW");
        new DialogUpdate(mContext, model.getData().getDescription(), model.getData().getUrl(), forceUpdate) {
            @Override
            public void onClickSure() {
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "UPDATE_CONFIRM");
                // A URL with no ".apk" anywhere in it is handed to whatever app handles
                // ACTION_VIEW instead of being downloaded here.
                if (!model.getData().getUrl().contains(".apk")) {
                    Uri uri = Uri.parse(model.getData().getUrl());
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    // The APK always goes to the same name in the APK directory, so each download
                    // replaces the previous one.
                    mUpdateDownloadFile = new File(ResourceUtils.getInstance().getApkPath() + "tt.apk");
                    if (!mUpdateDownloadFile.getParentFile().exists()) {
                        mUpdateDownloadFile.mkdirs();
                    }
                    if (mUpdateDownloadFile.exists()) {
                        mUpdateDownloadFile.delete();
                    }
                    // Uses the same downloader as the resource package, so it shares the progress
                    // panel and the 120-second timeout.
                    resourceUpdate(isFirstStart, mUpdateDownloadFile, model.getData().getUrl(), new UpdateCallback() {
                        @Override
                        public void onNext(Long value) {
                            mVersionUpdateProgressBar.setProgress((int) (value + 0));
                            String downloadProgress = String.format("%s %s", ResourceUtils.hcString(R.string.resource_updating), (int) (value + 0) + "%");
                            mVersionUpdateTvProgress.setText(downloadProgress);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.resource_updating_error));
                            // The dialog returns so the user can retry or cancel.
                            showUpdateDialog(version, model, forceUpdate, isFirstStart);
                        }

                        @Override
                        public void onComplete() {
                            Log.i("mytest", "onComplete");
                            // Starts installation, first asking for the unknown-sources permission
                            // on Android O and later if it is not yet granted.
                            checkIsAndroidO();
                            // A forced update returns to the dialog instead of entering the app;
                            // an optional one continues to the banner step.
                            if (forceUpdate) {
                                showUpdateDialog(version, model, forceUpdate, isFirstStart);
                            } else {
                                jumpMain(isFirstStart, true);
                            }
                        }
                    });
                }
            }

            @Override
            public void onClickCancel() {
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "UPDATE_CANCEL");
                initResourceUpdate(isFirstStart);
            }
        }.show();
    }


    /**
     * Shows the progress panel, starts a 120-second timeout and downloads url into file through
     * the shared Retrofit API, relaying progress, failure and completion to callback on the main
     * thread. A non-successful HTTP response or a transport failure calls callback.onError with
     * null.
     */
    private void resourceUpdate(boolean isFirstStart, File file, String url, final UpdateCallback callback) {
        mLayoutVersionUpdate.setVisibility(View.VISIBLE);
        // Reset before the new timer starts, so a flag left true by an earlier timeout or jumpMain
        // does not stop this copy at once.
        mIsUpdateVersionTimeOut = false;

        if (mUpdateTimeOutSubscriber != null) {
            mUpdateTimeOutSubscriber.dispose();
        }
        // After 120 s the flag turns true, and the copy loop ends on its next check and reports an
        // error.
        mUpdateTimeOutSubscriber = Observable.timer(120, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (!mIsUpdateVersionTimeOut) {
                mIsUpdateVersionTimeOut = true;
            }
        });

        BaseRetrofit.getApiRetrofit().downloadFile(url).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                Log.e("mytest", "onResponese response = " + response.isSuccessful());

                if (response.isSuccessful()) {
                    // The body is copied on a new thread because reading it blocks; emissions are
                    // moved back to the main thread for the UI callbacks.
                    Observable.<Long>create(emitter -> {
                        InputStream inputStream = null;
                        OutputStream outputStream = null;
                        ResponseBody responseBody = response.body();
                        try {
                            byte[] bytes = new byte[1024];
                            long contentLength;
                            long sum = 0;
                            if (responseBody != null) {
                                contentLength = responseBody.contentLength();
                            } else {
                                // A missing body is reported as an error instead of producing an
                                // empty file.
                                emitter.onError(new NullPointerException());
                                return;
                            }
                            inputStream = responseBody.byteStream();
                            outputStream = new FileOutputStream(file);
                            int len;

                            // stays true unless the whole body was read before the timeout
                            boolean isTimeOutExit = true;
                            // The loop ends either at end of stream (success) or when the flag
                            // turns true because of the timer or jumpMain.
                            while (!mIsUpdateVersionTimeOut) {
                                if ((len = inputStream.read(bytes)) == -1) {
                                    outputStream.flush();
                                    emitter.onComplete();
                                    isTimeOutExit = false;
                                    break;
                                }
                                outputStream.write(bytes, 0, len);
                                sum += len;

                                // Bytes so far over Content-Length: 512,000 of 2,048,000 bytes
                                // gives 25.0, emitted as 25.
                                float per = (float) sum / (float) contentLength * 100f;

                                emitter.onNext((long) per);
                            }
                            // Stopped by the flag before end of stream, so it is reported as an
                            // error and the callback deletes the file or reshows the dialog.
                            if (isTimeOutExit) {
                                emitter.onError(new NullPointerException());

                                Log.e("mytest", "update 超时");
                            }
                        } catch (IOException e) {
                            emitter.onError(e);
                        } finally {
                            // The nested finally still closes the output stream if closing the
                            // input throws.
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } finally {
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            }
                        }
                    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long value) {
                            callback.onNext(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                            Log.e("mytest", "update error = " + e.toString());
                        }

                        @Override
                        public void onComplete() {
                            callback.onComplete();
                            Log.e("mytest", "update onComplete");
                        }
                    });
                } else {
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onError(null);
                Log.e("mytest", "update onFailure err = " + t.getMessage());
            }
        });


    }

    private void jumpMain(boolean isFirstStart, boolean isUpdate) {
        // Set first so any download still copying stops, then the banner check runs after 1 s;
        // either value of isUpdate gives the same delay.
        mIsUpdateVersionTimeOut = true;
        if (isUpdate) {
            jumpMainDelay(1);
        } else {
            jumpMainDelay(1);
        }
    }

    /**
     * After delay seconds, asks AdManager to prepare the startup banner; its completion callback
     * shows the banner layout when a usable banner exists and otherwise finishes the splash.
     */
    private void jumpMainDelay(int delay) {
        Observable.timer(delay, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            mAdManager.initStartupBanner(() -> {
                // Usable means a model with a positive showtime, current time divided by 1000
                // within start ≤ now < end, and some content: an image, video or picture URL, or
                // one of the Facebook, Vungle or Google ad types.
                if (mAdManager.getStartupBannerModel() != null && mAdManager.getStartupBannerModel().getShowtime() > 0 && mAdManager.getStartupBannerModel().getEndTime() > (BaseApplication.getCurrentTime() / 1000) && mAdManager.getStartupBannerModel().getStartTime() <= (BaseApplication.getCurrentTime() / 1000) && (mAdManager.getStartupBannerImage() != null || mAdManager.getStartupVideoUri() != null || mAdManager.getStartupBannerPicUrl() != null || mAdManager.getStartupBannerModel().getType() == BannerType.AD_TYPE_FACEBOOK || mAdManager.getStartupBannerModel().getType() == BannerType.AD_TYPE_VUNGLE || mAdManager.getStartupBannerModel().getType() == BannerType.AD_TYPE_GOOGLE)) {
                    initBannerLayout();
                    Log.e("mytest", "有广告-----");

                } else {
                    Log.e("mytest", "没有 广告-----");
                    finish();
                }
            });
        });
    }

    /**
     * From Android O, installing an APK needs this app's unknown-sources permission; when it is
     * missing, this package's settings page opens and onActivityResult resumes the install.
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), GET_UNKNOWN_APP_SOURCES);
            }
        } else {
            installApk();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installation is retried only for the unknown-sources request, and only if the permission
        // is now granted.
        if (requestCode == GET_UNKNOWN_APP_SOURCES && getPackageManager().canRequestPackageInstalls()) {
            checkIsAndroidO();
        }
    }

    /**
     * Opens mUpdateDownloadFile in the system installer using the APK MIME type.
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mUpdateDownloadFile), "application/vnd.android.package-archive");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    intent.setDataAndType(Uri.fromFile(mUpdateDownloadFile), "application/vnd.android.package-archive");
                    startActivity(intent);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.resource_updating_error));
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(mUpdateDownloadFile), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }
}
