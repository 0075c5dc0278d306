package com.rennevan.supertreasure.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Patterns;

import java.math.BigDecimal;
import java.util.UUID;

public class StringUtils {

    private static final String DEVICE_ID_KEY = "DEVICE_ID_KEY";

    private static String mDeviceId;

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmail(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Compares dotted versions part by part as numbers, e.g. "1.10.0" is newer than "1.9".
     * A missing part counts as 0, so "" or null is older than any real version.
     * Returns a positive number when version1 is newer, 0 when equal, negative when older.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int v1 = i < parts1.length ? versionPart(parts1[i]) : 0;
            int v2 = i < parts2.length ? versionPart(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int versionPart(String part) {
        return part.isEmpty() ? 0 : Integer.parseInt(part);
    }

    /**
     * The versionName from the manifest, or "" when the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A random id made on the first call and kept in the preferences, so it stays the same for
     * this install.
     */
    public static synchronized String id(Context context) {
        if (mDeviceId == null) {
            SpUtil spUtil = new SpUtil(context);
            String id = spUtil.getString(DEVICE_ID_KEY, null);
            if (isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                spUtil.putString(DEVICE_ID_KEY, id);
            }
            mDeviceId = id;
        }
        return mDeviceId;
    }

    /**
     * Joins the parts with sep between them, e.g. ("/", ["user", "info"]) gives "user/info".
     */
    public static String join(String sep, String[] parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(sep);
            }
            builder.append(parts[i]);
        }
        return builder.toString();
    }

    /**
     * Puts text on the clipboard and shows tips.
     */
    public static void copyCode(Context context, String text, String tips) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("code", text));
        ToastUtil.showToastByIOS(context, tips);
    }

    /**
     * Drops a decimal part that is zero, e.g. 12.0 gives "12" and 12.50 gives "12.5".
     */
    public static String doubleRemoveDecimal(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
