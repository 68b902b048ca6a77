package com.ys.lib_persistence.keyValue.core;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ys.lib_persistence.keyValue.tray.YSPreference;

/**
 * Static access to the process's key-value store (a YSPreference). Until init has run, puts
 * return false and reads return the default value.
 */
public class KeyValueStorage {

    /** 1: the raw SQL helper keeps its database under the app's own database folder. */
    private static final int FILE_POLICY = 1;

    private static volatile KeyValueInterface keyValue;

    public static synchronized void init(Context context) {
        if (keyValue == null) {
            keyValue = new YSPreference(context.getApplicationContext());
        }
    }

    public static boolean isInit() {
        return keyValue != null;
    }

    public static int getFilePolicy() {
        return FILE_POLICY;
    }

    public static boolean put(String key, Object value) {
        return keyValue != null && keyValue.put(key, value);
    }

    /** Puts the value, then posts it on LiveEventBus under its key for whoever observes that key. */
    public static boolean putWithObserver(String key, Object value) {
        boolean result = put(key, value);
        if (result) {
            LiveEventBus.get(key).post(value);
        }
        return result;
    }

    public static String getString(String key, String defaultValue) {
        return keyValue == null ? defaultValue : keyValue.getString(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return keyValue == null ? defaultValue : keyValue.getLong(key, defaultValue);
    }
}
