/*
 * Downloads APK files into the app's cache folder, tracks each download by an integer id and tells
 * registered observers about progress and state. loadApk enqueues a Retrofit request, streams a
 * successful body to disk on a new thread through an RxJava Observable, and delivers progress,
 * errors and completion on the main thread. On completion the install step checks the
 * unknown-sources permission on Android O and later, and posts the bean on LiveEventBus when it
 * cannot start the installer itself. Every getInstance call replaces the static Activity, and both
 * the file paths and installApk depend on it, so getInstance must be called with a live Activity
 * before any other method.
 */
package com.rennevan.supertreasure.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.content.FileProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.constants.EventBusType;
import com.rennevan.supertreasure.model.AppRecommendListModel;
import com.rennevan.supertreasure.model.BaseRetrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应用下载全局类
 */

public class DownloadAppManager {

    // 单例
    public static DownloadAppManager mDownloadAppManager;

    // 上下文
    private static Activity mContext;

    // 存放下载信息集合
    private SparseArray<DownloadInfoBean> mDownloadInfoMap = new SparseArray<>();

    // 下载信息变化接口集合
    Set<DownloadInfoObserver> mObserver = new HashSet<>();

    // 当前用户所查看的应用详细信息
    private AppRecommendListModel.DataBean mCurrentDetailAppBean;

    /**
     * 获取单例
     */
    public static DownloadAppManager getInstance(Activity context) {
        // Replaced on every call, even when the instance already exists, so the file paths and the
        // installer use the Activity passed most recently.
        mContext = context;
        if (mDownloadAppManager == null) {
            synchronized (DownloadAppManager.class) {
                if (mDownloadAppManager == null) {
                    mDownloadAppManager = new DownloadAppManager();
                }
            }
        }
        return mDownloadAppManager;
    }

    /**
     * 添加观察者（下载进度变化）
     */
    public void addDownloadInfoObserver(DownloadInfoObserver observer) {
        if (observer == null) {
            return;
        }
        // Observers are kept in a HashSet, so they are notified in set order, not in the order
        // they were added.
        if (!mObserver.contains(observer)) {
            mObserver.add(observer);
        }
    }

    /**
     * 下载进度发生变化,通知观察者
     */
    public void notifyObserver(DownloadInfoBean downloadBean) {
        // Runs on the caller's thread. In loadApk's RxJava path that is the main thread, through
        // observeOn.
        for (DownloadInfoObserver observer : mObserver) {
            observer.updateDownloadInfo(downloadBean);
        }
    }

    /**
     * 删除观察者
     */
    public void removeDownloadObserver(DownloadInfoObserver observer) {
        if (mObserver.contains(observer)) {
            mObserver.remove(observer);
        }
    }

    /**
     * One record per download id. It moves between the state constants below: LOADING while a
     * request or write is in progress, then LOADSUCCEED or LOADERROR.
     */
    public class DownloadInfoBean implements Serializable {

        // 下载包名
        public String packName;

        // 任务id
        public int id;

        // 任务未下载
        public static final int STATE_NOTLOAD = 0;

        // 任务下载中
        public static final int STATE_LOADING = 1;

        // 下载成功
        public static final int STATE_LOADSUCCEED = 2;

        // 已安装
        public static final int STATE_ISINSTALL = 3;

        // 下载暂停
        public static final int STATE_LOADPAUSE = 4;

        // 下载失败
        public static final int STATE_LOADERROR = 5;

        // 下载状态
        public int state;

        // 下载进度
        public long progress;

        // 文件大小
        public long size;

        // 当前下载Apk
        public File file;

        // 下载Disposable
        public Disposable disposable;
    }

    /**
     * 获取指定APK文件名
     */
    private File getApkFile(String packageName) {
        // Resolves to cacheDir/DownloadApk/<package>.apk and creates the folder as a side effect.
        String path = mContext.getCacheDir() + "/DownloadApk/" + packageName + ".apk";
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * 获取指定APK文件名
     */
    private File getApkFile(int downloadId) {
        // For example, id 42 resolves to cacheDir/DownloadApk/42.apk, in the same folder that
        // loadApk writes to.
        String path = mContext.getCacheDir() + "/DownloadApk/" + downloadId + ".apk";
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * 获取下载对象相关信息
     *
     * @param downloadId 下载ID
     * @return apk 下载对象
     */
    public DownloadInfoBean getDownloadInfo(int downloadId) {
        // Returns the stored record, or a fresh one (STATE_NOTLOAD) that is not stored. A success
        // is demoted to not-loaded when the file is missing, or when a known size (non-zero)
        // differs from the file length. A fresh record starts at STATE_NOTLOAD and is never
        // demoted, so only an existing entry is ever put back.
        DownloadInfoBean downloadBean;
        if (mDownloadInfoMap.get(downloadId) != null) {
            downloadBean = mDownloadInfoMap.get(downloadId);
        } else {
            downloadBean = new DownloadInfoBean();
        }
        downloadBean.id = downloadId;
        File file = getApkFile(downloadId);
        if (file != null && file.exists()) {
            downloadBean.file = file;
        }
        if (downloadBean.state == DownloadInfoBean.STATE_LOADSUCCEED) {
            if (!file.exists()
                    || (downloadBean.size != 0
                    && downloadBean.size != file.length())) {
                downloadBean.state = DownloadInfoBean.STATE_NOTLOAD;
                mDownloadInfoMap.put(downloadId, downloadBean);
            }
        }
        return downloadBean;
    }

    /**
     * 获取指定包名的下载对象
     *
     * @param packName 包名
     */
    public DownloadInfoBean getDownloadInfoForPackName(String packName) {
        // The loop does not break, so the last matching entry wins. With no match the result is a
        // fresh record with id 0, checked against 0.apk.
        DownloadInfoBean result = null;
        for (int i = 0; i < mDownloadInfoMap.size(); i++) {
            DownloadInfoBean downloadInfoBean = mDownloadInfoMap.valueAt(i);
            if (downloadInfoBean.packName != null && downloadInfoBean.packName.equals(packName)) {
                result = downloadInfoBean;
            }
        }
        if (result == null) {
            result = new DownloadInfoBean();
        }
        File file = getApkFile(result.id);
        if (result.state == DownloadInfoBean.STATE_LOADSUCCEED) {
            if (!file.exists()
                    || (result.size != 0
                    && result.size != file.length())) {
                result.state = DownloadInfoBean.STATE_NOTLOAD;
            }
        }
        return result;
    }

    /**
     * 更新DownloadBean
     */
    public void updateDownloadInfoBean(DownloadInfoBean downloadInfoBean) {
        // Only replaces an id that is already tracked; unknown ids are ignored.
        if (mDownloadInfoMap.get(downloadInfoBean.id) != null) {
            mDownloadInfoMap.put(downloadInfoBean.id, downloadInfoBean);
        }
    }

    /**
     * Returns right away with a record whose state callers can watch; the transfer itself finishes
     * later through observers.
     */
    public DownloadInfoBean loadApk(final int downloadId, final String url) {
        final File file = getApkFile(downloadId);

        // 已经有下载任务
        if (mDownloadInfoMap.get(downloadId) != null) {
            DownloadInfoBean downloadInfoBean = mDownloadInfoMap.get(downloadId);
            // Size 0 means unknown, so a full file is recognised only after a finished download
            // has recorded its size.
            if (downloadInfoBean.size != 0 && file.exists() && downloadInfoBean.size == file.length()) {
                downloadInfoBean.state = DownloadInfoBean.STATE_LOADSUCCEED;
            }
            // Paused, failed and not-loaded records fall through to a new download, which replaces
            // the map entry with a new record.
            if (downloadInfoBean.state == DownloadInfoBean.STATE_LOADSUCCEED
                    || downloadInfoBean.state == DownloadInfoBean.STATE_ISINSTALL
                    || downloadInfoBean.state == DownloadInfoBean.STATE_LOADING) {
                return downloadInfoBean;
            }
        }

        final DownloadInfoBean downloadInfoBean = new DownloadInfoBean();
        downloadInfoBean.file = file;
        downloadInfoBean.id = downloadId;
        // Loading from the request on, so a second tap before the response starts no second download.
        downloadInfoBean.state = DownloadInfoBean.STATE_LOADING;
        mDownloadInfoMap.put(downloadId, downloadInfoBean);

        // enqueue is asynchronous, so this method returns before any response arrives.
        Call<ResponseBody> download = BaseRetrofit.getApiRetrofit().downloadFile(url);
        download.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Observable.create((ObservableOnSubscribe<Long>) e -> {
                        downloadInfoBean.state = DownloadInfoBean.STATE_LOADING;
                        InputStream is = null;
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            ResponseBody body = response.body();
                            if (body == null) {
                                e.onError(new NullPointerException());
                                return;
                            }
                            // contentLength is -1 when the server sends no length. A file length
                            // never equals -1, so such a download is always rewritten.
                            long total = body.contentLength();
                            downloadInfoBean.size = total;

                            // Reuses a file of the exact expected size: total 5000000 and file
                            // length 5000000 finish as a success without rewriting.
                            if (file.exists() && file.length() == total) {
                                downloadInfoBean.progress = 100;
                                downloadInfoBean.state = DownloadInfoBean.STATE_LOADSUCCEED;
                                body.close();
                                e.onComplete();
                                return;
                            }
                            // Removes a partial or stale file before writing a fresh one.
                            if (file.exists()) {
                                file.delete();
                            }

                            long sum = 0;
                            is = body.byteStream();
                            fos = new FileOutputStream(file);
                            // Reads 1 KB at a time and emits a whole percentage after each chunk:
                            // 2048 of 4096 bytes gives 50.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // Without a content length (-1) the progress stays 0.
                                float progress = total > 0 ? ((float) sum / total) * 100 : 0;
                                e.onNext((long) progress);
                            }
                            fos.flush();
                            // Records the bytes actually written, so later length checks compare
                            // against the real file.
                            downloadInfoBean.size = sum;
                            e.onComplete();
                        } catch (IOException ioException) {
                            e.onError(ioException);
                        } finally {
                            // Closing is done in finally so the streams are released even after an
                            // IOException. The subscribe lambda may throw, which lets close errors
                            // reach onError.
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Kept on the record so the download can be disposed from
                                    // outside.
                                    downloadInfoBean.disposable = d;
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    downloadInfoBean.progress = aLong; // 更新进度
                                    notifyObserver(downloadInfoBean);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    downloadInfoBean.state = DownloadInfoBean.STATE_LOADERROR;
                                    notifyObserver(downloadInfoBean);
                                }

                                @Override
                                public void onComplete() {
                                    // Reached both after a fresh write and after a reused file, so
                                    // either case goes on to install.
                                    downloadInfoBean.state = DownloadInfoBean.STATE_LOADSUCCEED;
                                    notifyObserver(downloadInfoBean);
                                    checkIsAndroidO(mContext, downloadInfoBean);
                                }
                            });
                } else {
                    // A non-2xx HTTP status ends the download as an error without touching the
                    // file.
                    downloadInfoBean.state = DownloadInfoBean.STATE_LOADERROR;
                    notifyObserver(downloadInfoBean);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                downloadInfoBean.state = DownloadInfoBean.STATE_LOADERROR;
                notifyObserver(downloadInfoBean);
            }
        });
        return downloadInfoBean;
    }

    /**
     * 检查当前系统版本，对应下载操作
     */
    private void checkIsAndroidO(Context context, DownloadInfoBean downloadBean) {
        // Android O and later need the unknown-sources permission. Without it, the bean is posted
        // so a listener can ask for the permission and retry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {
                installApk(downloadBean);
            } else {
                //请求安装未知应用来源的权限
                LiveEventBus.get(EventBusType.INSTALL_APP).post(downloadBean);
            }
        } else {
            installApk(downloadBean);
        }
    }

    private void installApk(DownloadInfoBean downloadBean) {
        // 如果Activity已分离，则通过bus发出通知
        if (mContext.isDestroyed()) {
            LiveEventBus.get(EventBusType.INSTALL_APP).post(downloadBean);
            return;
        }
        // 打开文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 添加标识
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Android N and later need a content URI from FileProvider; its authority is the package
        // name plus .fileprovider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // setFlags replaces the earlier flags, so from here the intent carries only the
                // read grant.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", downloadBean.file);
                intent.setDataAndType(uri,
                        "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            } catch (Exception e) {
                // Falls back to a file URI. If that also fails, the record is marked as an error
                // and observers are told.
                e.printStackTrace();
                try {
                    intent.setDataAndType(Uri.fromFile(downloadBean.file),
                            "application/vnd.android.package-archive");
                    mContext.startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    downloadBean.state = DownloadInfoBean.STATE_LOADERROR;
                    notifyObserver(downloadBean);
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(downloadBean.file),
                    "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

    public interface DownloadInfoObserver {
        void updateDownloadInfo(DownloadInfoBean downloadBean);
    }

    /**
     * Holds the app whose details are being viewed, shared through the singleton across screens.
     */
    public AppRecommendListModel.DataBean getCurrentDetailAppBean() {
        return mCurrentDetailAppBean;
    }

    public void setCurrentDetailAppBean(AppRecommendListModel.DataBean mCurrentDetailAppBean) {
        this.mCurrentDetailAppBean = mCurrentDetailAppBean;
    }
}
