package com.rennevan.supertreasure.advertising;

import com.rennevan.supertreasure.utils.MD5Utils;

/**
 * Naming for the ad media cached on disk: a cached file is named from the MD5 of its URL, so the
 * same URL always maps to the same file.
 */
public class ImageCacheUtil {

    public static class MD5Encoder {

        /**
         * 32 lower-case hex digits of the MD5 of the URL.
         */
        public static String encode(String url) {
            return MD5Utils.md5(url);
        }
    }
}
