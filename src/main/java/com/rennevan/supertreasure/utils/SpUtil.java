package com.rennevan.supertreasure.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's saved settings. Every instance works on the same preferences file,
 * so values put through one are seen by all others.
 */
public class SpUtil {

    private static final String SP_NAME = "supertreasure_sp";

    private final SharedPreferences mSp;

    public SpUtil(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
