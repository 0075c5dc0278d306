package com.rennevan.supertreasure.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppUtil {

    /**
     * The package name declared inside the apk at the given path, or null when the file can't be
     * read as an apk.
     */
    public static String getApkPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return null;
        }
        return info.packageName;
    }
}
