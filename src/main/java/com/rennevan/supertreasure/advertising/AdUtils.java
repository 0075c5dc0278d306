package com.rennevan.supertreasure.advertising;

import android.content.Context;

import com.rennevan.supertreasure.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Builds and downloads the locally cached copy of a banner video; the download resumes a partial
 * file.
 */
public class AdUtils {
    public static String getBannerVideoPath(Context context, String url) {
        // The file name depends only on the URL, so the same URL maps back to the same cached
        // path.
        String fileName = ImageCacheUtil.MD5Encoder.encode(url).substring(10);
        return VideoCacheManager.getDiskCacheDir(context) + "/" + fileName+".mp4";
    }

    /**
     * The argument is used as a local file path, such as one returned by getBannerVideoPath, not as
     * the remote URL.
     */
    public static boolean bannerVideoFileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Runs once on the io scheduler and emits nothing; errors are only printed.
     */
    public static void saveBannerVideo(Context context, String url) {
        Observable.create((ObservableEmitter<Object> e) -> {
            FileOutputStream fos = null;
            InputStream inputStream = null;
            try {
                URL videoUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) videoUrl.openConnection();
                String localPath = getBannerVideoPath(context, url);
                // The video loads into a ".part" file beside it and takes its name only when whole,
                // so a partial file is resumed but never taken for a cached video.
                File localFile = new File(localPath + ".part");
                if (!localFile.exists()) {
                    localFile.getParentFile().mkdirs();
                    localFile.createNewFile();
                }
                // Bytes already on disk become the resume offset, e.g. 4096 bytes stored gives
                // "bytes=4096-", and the stream appends after them when the server sends just the
                // rest (206); a server that ignores the range sends the whole video, which rewrites
                // the file.
                long current = localFile.length();
                conn.setRequestProperty("User-Agent", "NetFox");
                conn.setRequestProperty("RANGE", "bytes=" + current + "-");
                inputStream = conn.getInputStream();
                fos = new FileOutputStream(localFile, conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL);
                int contentLength = conn.getContentLength();
                // An unknown length stops before anything is written; finally still closes both
                // streams.
                if (contentLength == -1) {
                    return;
                }
                byte[] b = new byte[1024 * 4];
                int len;
                while ((len = inputStream.read(b)) != -1) {
                    try {
                        fos.write(b, 0, len);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        if (localFile.exists()) {
                            FileUtils.deleteFile(localFile.getPath());
                        }
                        return;
                    }
                }
                localFile.renameTo(new File(localPath));
            } catch (Exception e1) {
                e1.printStackTrace();
            }finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
        });

    }
}
