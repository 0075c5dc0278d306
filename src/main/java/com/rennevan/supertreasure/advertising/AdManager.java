/*
 * Fetches three ad lists from the ad service (startup, banner and popup), all on IO threads, as
 * soon as the singleton is first built. The startup list is saved to shared preferences as JSON,
 * and its media is preloaded: mp4 files go through a resumable HTTP download into the video cache
 * directory, and images go into Glide's disk cache. On a later launch, initStartupBanner reads the
 * saved list and moves to the next entry in the rotation. It then searches for an entry whose
 * media is already cached, fills the startup fields that the getters expose, and fires the
 * callback. getInstance must have supplied a context before any Glide or cache-directory work
 * runs, and the startup getters only hold the chosen entry once the callback has fired.
 */
package com.rennevan.supertreasure.advertising;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.constants.BannerType;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.utils.FileUtils;
import com.rennevan.supertreasure.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class AdManager {

    /**
     * Built lazily by getInstance. destroy clears it, so the next getInstance builds a new
     * instance and sends all three requests again.
     */
    private static AdManager adManager;
    private String TAG = "AdManager";
    /**
     * Replaced on every getInstance call, even when the instance already exists, so Glide and the
     * video cache directory use the context of the latest caller.
     */
    private static Context mContext;

    /**
     * Holds the startup list that was last saved or loaded. setStartupBanner compares a fresh
     * server list against it to skip rewriting preferences and preloading again.
     */
    private List<AdAlertViewModel.DataBean> mStartupBannerList;

    /**
     * Preferences key for the JSON form of the startup list, written by setStartupBanner and read
     * by initStartupBanner.
     */
    public static final String BANNER_KEY_STARTUP_MODEL = "BANNER_KEY_STARTUP_MODEL";
    /**
     * Preferences key for the index of the startup entry last chosen. initStartupBanner adds one
     * to it, so each launch moves to the next entry.
     */
    public static final String BANNER_KEY_STARTUP_INDEX = "BANNER_KEY_STARTUP_INDEX";

    public static final String BANNER_KEY_HOMEDIALOG_INDEX = "BANNER_KEY_HOMEDIALOG_INDEX";

    /**
     * Used by preloadStartupMedia. Caching the resource with no transform is meant to produce the
     * same disk-cache entry that the cache-only lookup in initStartupBanner reads later.
     */
    protected static RequestOptions mOptions = new RequestOptions()
            .dontTransform()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Each request finishes asynchronously, so the banner, popup and saved startup data stay empty
     * or stale until their responses arrive.
     */
    private AdManager() {
        checkStartBanner();
        checkBannerAd();
        checkPopupAd();
    }

    public void destroy() {
        adManager = null;
    }

    /**
     * The context is stored before the null check, so it is updated on every call. The instance is
     * built at most once while it is set.
     */
    public static AdManager getInstance(Context context) {
        mContext = context;
        if (adManager == null) {
            synchronized (AdManager.class) {
                if (adManager == null) {
                    adManager = new AdManager();
                }
            }
        }
        return adManager;
    }

    private AdAlertViewModel.DataBean mStartupBannerModel;
    private String mStartupBannerPicUrl;
    private int mStartupEndTime;
    /**
     * The rotation position being tried or chosen. It is written back to preferences only when an
     * entry is accepted.
     */
    private int mStartupIndex;

    public AdAlertViewModel.DataBean getStartupBannerModel() {
        return mStartupBannerModel;
    }

    public String getStartupBannerPicUrl() {
        return mStartupBannerPicUrl;
    }

    /**
     * Path of the cached video file for an mp4 startup entry. A finished background download can
     * also overwrite it.
     */
    private String mStartupVideoUri;

    public String getStartupVideoUri() {
        return mStartupVideoUri;
    }

    /**
     * The decoded startup image, loaded from the cache only. initStartupBanner clears it first, so
     * it stays null unless an image entry was found in the cache.
     */
    private Bitmap mStartupBannerImage;

    public Bitmap getStartupBannerImage() {
        return mStartupBannerImage;
    }

    public int getStartupEndTime() {
        return mStartupEndTime;
    }

    private List<AdAlertViewModel.DataBean> mHomeDialogBannerList;

    public List<AdAlertViewModel.DataBean> getHomeDialogBannerList() {
        return mHomeDialogBannerList;
    }

    private List<AdAlertViewModel.DataBean> mBannerList;
    private List<AdAlertViewModel.DataBean> mPopupList;

    private AdAlertViewModel mHomeTopIconBanner;

    private AdAlertViewModel mRewardVideoBanner;

    private AdAlertViewModel mHomeArticleListBannerList;
    private int mHomeArticleListBannerIndex = -1;

    private int mTTAdViewArticleDetailIndex;

    private AdAlertViewModel mArticleDetailBottomListBannerList;
    private int mArticleDetailBottomListBannerIndex = -1;

    private int mArticleDetailBottomTencentAdViewIndex = -1;

    public List<AdAlertViewModel.DataBean> getBannerList() {
        return mBannerList;
    }

    public List<AdAlertViewModel.DataBean> getPopupList() {
        return mPopupList;
    }

    /**
     * Only a response with code 200 and non-null data reaches setStartupBanner. It is observed on
     * the IO scheduler, so preference writes and preloading stay off the main thread.
     */
    private void checkStartBanner() {
        BaseRetrofit.getAdRetrofit()
                .getAd(BannerType.LOCATION_START_UP_AD, "203.0.113.87")// ip
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AdAlertViewModel>(null) {
                    @Override
                    public void onNext(AdAlertViewModel startupBannerModel) {
                        if (startupBannerModel != null && startupBannerModel.getData() != null
                                && startupBannerModel.getCode() == 200) {
                            setStartupBanner(startupBannerModel.getData());
                        }
                    }
                });
    }

    /**
     * Replaces the banner list only when data is present. Unlike the startup request, the response
     * code is not checked, and a failed request keeps the previous list.
     */
    private void checkBannerAd() {
        BaseRetrofit.getAdRetrofit()
                .getAd(BannerType.LOCATION_BANNER_AD, "203.0.113.87")// ip
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AdAlertViewModel>(null) {
                    @Override
                    public void onNext(AdAlertViewModel bannerModel) {
                        if (bannerModel != null && bannerModel.getData() != null) {
                            mBannerList = bannerModel.getData();
                        }
                    }
                });
    }

    /**
     * Same handling as the banner request, but it fills the popup list.
     */
    private void checkPopupAd() {
        BaseRetrofit.getAdRetrofit()
                .getAd(BannerType.LOCATION_POP_AD, "203.0.113.87")// ip
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AdAlertViewModel>(null) {
                    @Override
                    public void onNext(AdAlertViewModel bannerModel) {
                        if (bannerModel != null && bannerModel.getData() != null) {
                            mPopupList = bannerModel.getData();
                        }
                    }
                });
    }

    public interface InitCompleteCallback {
        void onInitComplete();
    }

    /**
     * With onlyRetrieveFromCache, Glide fails the load instead of going to the network when the
     * image is not already in the disk cache.
     */
    protected RequestOptions mCacheOptions = new RequestOptions()
            .dontTransform()
            .onlyRetrieveFromCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * Picks the startup entry for this launch, then notifies completeCallback. The callback fires
     * synchronously on every path except the image path, where it fires on the main thread after a
     * background search. The two early returns call it without a null check, so it must be
     * non-null whenever nothing is saved.
     */
    public void initStartupBanner(InitCompleteCallback completeCallback) {
        mStartupBannerImage = null;
        String startupModelJson = BaseApplication.getSpUtil().getString(BANNER_KEY_STARTUP_MODEL, null);
        if (StringUtils.isEmpty(startupModelJson)) {
            completeCallback.onInitComplete();
            return;
        }

        // A stored string that Gson turns into null or an empty list is handled the same way as no
        // saved data.
        List<AdAlertViewModel.DataBean> cache = BaseApplication.getGson().fromJson(startupModelJson,
                new TypeToken<List<AdAlertViewModel.DataBean>>() {}.getType());

        if (cache == null || cache.size() < 1) {
            completeCallback.onInitComplete();
            return;
        }

        // The default of -1 means nothing has been shown yet, so it becomes 0. With a saved index
        // of 2 and three entries, 2+1=3 is out of range and wraps to 0. A list that has shrunk
        // since the index was saved wraps the same way.
        mStartupIndex = BaseApplication.getSpUtil().getInt(BANNER_KEY_STARTUP_INDEX, -1);
        mStartupIndex++;
        if (mStartupIndex < 0 || mStartupIndex >= cache.size()) {
            mStartupIndex = 0;
        }

        mStartupBannerList = cache;

        // Only the entry at the rotated index is checked. For these ad-network types there is no
        // media to verify, so the entry is accepted at once and its index is saved.
        if (cache.get(mStartupIndex).getType() == BannerType.AD_TYPE_GOOGLE
                || cache.get(mStartupIndex).getType() == BannerType.AD_TYPE_FACEBOOK
                || cache.get(mStartupIndex).getType() == BannerType.AD_TYPE_UNITY
                || cache.get(mStartupIndex).getType() == BannerType.AD_TYPE_VUNGLE) {
            mStartupBannerModel = cache.get(mStartupIndex);
            mStartupBannerPicUrl = mStartupBannerModel.getAdUrl();
            mStartupEndTime = mStartupBannerModel.getEndTime();
            BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX, mStartupIndex);
            if (completeCallback != null) {
                completeCallback.onInitComplete();
            }
        } else if (cache.get(mStartupIndex).getAdUrl().endsWith(".gif")) { // 启动页广告为gif图片
            mStartupBannerModel = cache.get(mStartupIndex);
            mStartupBannerPicUrl = mStartupBannerModel.getAdUrl();
            mStartupEndTime = mStartupBannerModel.getEndTime();
            BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX, mStartupIndex);
            if (completeCallback != null) {
                completeCallback.onInitComplete();
            }
        } else { // 启动页广告为mp4视频或图片
            if (cache.get(mStartupIndex).getAdUrl().endsWith(".mp4")) { // 轮询出可用的mp4视频广告
                // Tries each entry at most once, starting at the rotated index and stopping when
                // it wraps back to startIndex. It only checks whether the cached file exists, so
                // non-mp4 entries are tested the same way. If nothing is found, the stored index
                // is not updated and the model keeps its earlier value.
                int startIndex = mStartupIndex;
                while (true) {
                    // The expected file path comes from the URL and the entry's end time. Example
                    // of the search: starting at 1 with three entries, it tries 1, 2 and 0, then
                    // stops when it reaches 1 again.
                    mStartupVideoUri = VideoCacheManager.getUrlCacheName(cache
                            .get(mStartupIndex).getAdUrl(), cache.get(mStartupIndex).getEndTime());
                    boolean exist = FileUtils.isFileExists(mStartupVideoUri);
                    if (mStartupVideoUri != null && exist) {
                        mStartupBannerModel = cache.get(mStartupIndex);
                        mStartupEndTime = mStartupBannerModel.getEndTime();
                        BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX, mStartupIndex);
                        break;
                    }

                    mStartupIndex++;
                    if (mStartupIndex < 0 || mStartupIndex >= cache.size()) {
                        mStartupIndex = 0;
                    }

                    if (startIndex == mStartupIndex) {
                        break;
                    }
                }

                if (completeCallback != null) {
                    completeCallback.onInitComplete();
                }
            } else { // 轮询出可用的图片广告
                // The blocking cache search runs on an IO thread. Both the success consumer and
                // the error consumer fire the callback on the main thread, so the caller is
                // notified even if the search throws.
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                        int startIndex = mStartupIndex;
                        while (true) {
                            // With onlyRetrieveFromCache, only images that
                            // preloadStartupMedia has already downloaded can load. On a
                            // cache miss future.get() throws, the image stays null, and the loop
                            // moves on to the next entry. get() blocks, which is why this runs on
                            // the IO scheduler.
                            FutureTarget<Bitmap> future = Glide.with(mContext)
                                    .asBitmap()
                                    .load(cache.get(mStartupIndex).getAdUrl())
                                    .apply(mCacheOptions)
                                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                            try {
                                mStartupBannerImage = future.get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // mStartupBannerImage was nulled at the start of the method and is set
                            // only by a successful get(), so a non-null value means the current
                            // entry's image is in the cache.
                            if (mStartupBannerImage != null) {
                                mStartupBannerImage.setDensity(2);
                                mStartupBannerModel = cache.get(mStartupIndex);
                                mStartupEndTime = mStartupBannerModel.getEndTime();
                                BaseApplication.getSpUtil().putInt(BANNER_KEY_STARTUP_INDEX, mStartupIndex);
                                break;
                            }

                            // This wraps the same way as in the video search. With no cached
                            // image, every entry is tried once, the saved index stays unchanged,
                            // and the image stays null.
                            mStartupIndex++;
                            if (mStartupIndex < 0 || mStartupIndex >= cache.size()) {
                                mStartupIndex = 0;
                            }

                            if (startIndex == mStartupIndex) {
                                break;
                            }
                        }
                        // The emitted value is only a signal, and the consumer ignores it.
                        emitter.onNext(1);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())//指定 subscribe() 发生在 IO 线程
                        .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                if (completeCallback != null) {
                                    completeCallback.onInitComplete();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (completeCallback != null) {
                                    completeCallback.onInitComplete();
                                }
                            }
                        });
            }
        }
    }

    /**
     * An empty or null list clears both saved keys and the in-memory list, so the next launch
     * shows no startup ad. A list of the same size whose entries match in order by id and URL
     * counts as unchanged, and the method returns without preloading. For example, the pairs
     * [(5,a),(7,b)] against [(5,a),(7,c)] differ at index 1, so the new list is saved.
     */
    private void setStartupBanner(List<AdAlertViewModel.DataBean> startupBannerList) {
        Log.e("mytest", "setStartupBanner " + startupBannerList);
        if (startupBannerList == null || startupBannerList.isEmpty()) {
            BaseApplication.getSpUtil().remove(BANNER_KEY_STARTUP_MODEL);
            BaseApplication.getSpUtil().remove(BANNER_KEY_STARTUP_INDEX);
            mStartupBannerList = null;
            return;
        } else {
            if (mStartupBannerList != null && startupBannerList.size() == mStartupBannerList.size()) {
                boolean equals = true;
                for (int i = 0; i < mStartupBannerList.size(); i++) {
                    if (mStartupBannerList.get(i).getId() != startupBannerList.get(i).getId()
                            || !mStartupBannerList.get(i).getAdUrl().equals(startupBannerList.get(i).getAdUrl())) {
                        equals = false;
                    }
                }
                if (equals) {
                    return;
                }
            }

            // The in-memory list is replaced before preloading, because preloadStartupMedia goes
            // through this field rather than the argument.
            mStartupBannerList = startupBannerList;
            BaseApplication.getSpUtil().putString(BANNER_KEY_STARTUP_MODEL,
                    BaseApplication.getGson().toJson(startupBannerList));

            // The saved index is kept. The next launch advances it and wraps it within the new
            // list's size.
            preloadStartupMedia();
        }
    }

    /**
     * Walks the saved startup list and skips entries with no URL. mp4 URLs go to the resumable
     * downloader. Every other URL is loaded into an empty target only to fill Glide's disk cache
     * with mOptions, which is what the later cache-only lookup depends on.
     */
    private void preloadStartupMedia() {
        for (AdAlertViewModel.DataBean bannerModel : mStartupBannerList) {
            String picUrl = bannerModel.getAdUrl();
            if (picUrl != null) {
                if (picUrl.endsWith(".mp4")) {
                    downloadVideoCache(picUrl);
                } else {
                    try {
                        Glide.with(mContext)
                                .asBitmap()
                                .load(picUrl)
                                .apply(mOptions)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource,
                                                                Transition<? super Bitmap> transition) {
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Each call starts its own thread, one per mp4 entry. The file name is the MD5 digest of the
     * URL from its tenth character on, followed by ".mp4", in the directory VideoCacheManager
     * provides. A finished file is never downloaded again.
     */
    private void downloadVideoCache(final String url) {
        if (!url.endsWith(".mp4")) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL videoUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) videoUrl.openConnection();
                    final String fileName = ImageCacheUtil.MD5Encoder.encode(url).substring(10);
                    String filePath = VideoCacheManager.getDiskCacheDir(mContext) + "/" + fileName + ".mp4";
                    // The video loads into a ".part" file beside it and takes its name only when
                    // whole, so a partial file is resumed but never taken for a cached video.
                    if (new File(filePath).exists()) {
                        return;
                    }
                    final File file = new File(filePath + ".part");
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        // A fresh, empty .part file has length 0, so the range below asks for the
                        // whole video.
                        file.createNewFile();
                    }

                    // resume the download from the end of any partially cached file
                    long fileLength = file.length();

                    conn.setRequestProperty("User-Agent", "NetFox");
                    // A partial file of 1000 bytes produces the header "bytes=1000-", which asks
                    // only for what is still missing.
                    conn.setRequestProperty("RANGE", "bytes=" + fileLength + "-");
                    inputStream = conn.getInputStream();
                    // Append mode continues a partial file when the server sends just the rest
                    // (206); a server that ignores the range sends the whole video, which
                    // rewrites it.
                    fileOutputStream = new FileOutputStream(file, conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL);
                    // An unknown length, -1, ends the attempt before any bytes are written, and a
                    // later call resumes from the same .part file.
                    int total = conn.getContentLength();
                    if (total == -1) {
                        return;
                    }

                    // The stream is copied in 4 KB chunks. A write error deletes the .part file,
                    // so the next attempt starts again from byte zero.
                    byte[] buffer = new byte[1024 * 4];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        try {
                            fileOutputStream.write(buffer, 0, len);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            if (file.exists()) {
                                FileUtils.deleteFile(file.getPath());
                            }
                            return;
                        }
                    }

                    // The file takes its final name only after the read loop reaches end of
                    // stream. If the rename succeeds, the video path field points at it, which may
                    // replace the value initStartupBanner chose.
                    if (file.renameTo(new File(filePath))) {
                        mStartupVideoUri = filePath;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }

                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

}
