/*
 * Maps a video URL to a cached .mp4 file in the app's cache directory. The path is returned only
 * while the file exists, is younger than the maximum age and its end time has not passed; a stale
 * file is deleted and null is returned. The context is taken from the application class when this
 * class is first loaded.
 */
package com.rennevan.supertreasure.advertising;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.utils.FileUtils;

import java.io.File;

public class VideoCacheManager {

    private static final String TAG = VideoCacheManager.class.getCanonicalName();

    public static final int CONFIG_CACHE_SHORT_TIMEOUT = (5 * 60 * 1000);
    public static final int CONFIG_CACHE_MEDIUM_TIMEOUT = (2 * 60 * 60 * 1000);
    public static final int CONFIG_CACHE_ML_TIMEOUT = (24 * 60 * 60 * 1000);
    /**
     * 15 days in milliseconds is 1,296,000,000, still below the int limit of 2,147,483,647.
     */
    public static final int CONFIG_CACHE_MAX_TIMEOUT = (15 * 24 * 60 * 60 * 1000);

    /**
     * Read once when the class loads, so this class must not be touched before the application has
     * set its context.
     */
    private static Context mContext = BaseApplication.getContext();

    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        // External cache is used when external storage is mounted or built in; only removable
        // storage that is not mounted falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    public static String getUrlCacheName(String url, long endTime) {
        if (null == url) {
            return null;
        }
        String codeName = ImageCacheUtil.MD5Encoder.encode(url);
        // The file name drops the first ten characters of the URL hash.
        String path = getDiskCacheDir(mContext) + "/" + codeName.substring(10) + ".mp4";
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            long fileAge = System.currentTimeMillis() - file.lastModified();
            Log.d(TAG, file.getAbsolutePath() + " expiredTime:" + fileAge / 1000 / 60 + "min");
            // endTime is in seconds, so it is compared with the current time divided by 1000. A
            // file that is too old or past its end time is deleted and reported as absent.
            if (fileAge > CONFIG_CACHE_MAX_TIMEOUT || endTime < System.currentTimeMillis() / 1000) {
                FileUtils.deleteFile(path);
                path = null;
            }
        } else {
            path = null;
        }
        return path;
    }
}
