/*
 * Wraps one private SharedPreferences file named "app_preferences". Reads return the stored value
 * or the given default. Each put writes one key with apply, so the change is visible in memory at
 * once and reaches disk in the background.
 */
package com.tallanor.sdcard_tray;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's persistent key/value settings store, kept in one SharedPreferences file.
 */
public class AppPreferences {

    private final SharedPreferences mPreferences;

    public AppPreferences(Context context) {
        mPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
