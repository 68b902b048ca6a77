/*
 * Implements the key/value interface on a Tray preference store, tagging each key with a type
 * suffix so that values of different types under one name live in separate entries. put picks the
 * suffix from the value's runtime type, and the typed getters append their suffix when it is
 * missing. remove and containsKey probe the bare key plus every suffix. getString also converts
 * int, boolean or long entries to strings and writes the result back under the @s key.
 */
package com.ys.lib_persistence.keyValue.tray;

import android.content.Context;

import com.ys.lib_persistence.PersistenceLog;
import com.ys.lib_persistence.keyValue.core.KeyValueInterface;

import java.util.Collection;
import java.util.Map;

import net.grandcentrix.tray.core.TrayItem;

/**
 *
 * key 统一做添加后缀处理 key@i key@s key@b key@l key@f
 *
 */

public class YSPreference implements KeyValueInterface {
    public static final String TAG = "YSPreference";
    // The suffixes put() adds to a key for each value type.
    private static final String[] TYPE_SUFFIXES = {"@i", "@s", "@b", "@l", "@f"};
    /**
     * Created once by init and shared by every method; all reads and writes go through this Tray
     * store.
     */
    public YSTrayPreference appPreferences;

    public YSPreference(Context context) {
        init(context);
    }

    @Override
    public void init(Context context) {
        // The constructor calls this, so a later init call keeps the existing store. The
        // class-level lock stops two threads from both creating one.
        if (appPreferences == null) {
            synchronized (YSPreference.class) {
                if (appPreferences == null)
                    appPreferences = new YSTrayPreference(context);
            }
        }
    }

    @Override
    public boolean put(String key, Object value) {
        // The runtime type picks the suffix: put("vol", 3) writes "vol@i" and put("vol", "3")
        // writes "vol@s", so both entries can exist side by side.
        if (value instanceof Boolean) {
            return appPreferences.put(key + "@b", (boolean) value);
        } else if (value instanceof Long) {
            return appPreferences.put(key + "@l", (long) value);
        } else if (value instanceof Integer) {
            return appPreferences.put(key + "@i", (int) value);
        } else if (value instanceof String) {
            return appPreferences.put(key + "@s", (String) value);
        } else if (value instanceof Float) {
            return appPreferences.put(key + "@f", (float) value);
        } else {
            // Values of any other type, such as Double or byte[], are not stored, and the call
            // returns false.
            return false;
        }
    }

    @Override
    public void sync() {
    }

    @Override
    public boolean remove(String key) {
        // Every removal runs because |= does not short-circuit. The result is true if the bare key
        // or any suffixed entry was removed.
        boolean removed = appPreferences.remove(key);
        for (String suffix : TYPE_SUFFIXES) {
            removed |= appPreferences.remove(key + suffix);
        }
        return removed;
    }

    @Override
    public boolean containsKey(String key) {
        // True when the key exists bare or under any of the five suffixes, whichever typed getter
        // would read it.
        if (appPreferences.contains(key)) {
            return true;
        }
        for (String suffix : TYPE_SUFFIXES) {
            if (appPreferences.contains(key + suffix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void clearAll() {
        appPreferences.clear();
    }

    @Override
    public String[] getAllKeys() {
        // Keys come back exactly as stored, suffix included (for example "vol@i"). The array is
        // sized from the collection so that every slot is filled.
        Collection<TrayItem> allKey = appPreferences.getAll();
        String[] keys = new String[allKey.size()];
        int i = 0;
        for (TrayItem trayItem : allKey) {
            keys[i] = trayItem.key();
            i++;
        }
        return keys;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // The suffix is added only when missing, so getInt("vol", 0) and getInt("vol@i", 0) read
        // the same entry. The same rule holds for every typed getter.
        key = key.endsWith("@i") ? key : (key + "@i");
        return appPreferences.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        key = key.endsWith("@l") ? key : (key + "@l");
        return appPreferences.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        key = key.endsWith("@s") ? key : (key + "@s");
        // When an @s entry exists, its value wins unless it is null or equals the default. In that
        // case the int, boolean and long entries are tried instead.
        if (appPreferences.contains(key)) {
            String stringValue = appPreferences.getString(key, defaultValue);

            // when the stored string equals the default, fall back to a value stored under another type suffix
            if (stringValue != null && !stringValue.equals(defaultValue)) {
                key = key.endsWith("@s") ? key : (key + "@s");
                return appPreferences.getString(key, defaultValue);
            } else {
                // Cutting at the first '@' recovers the base name from "name@s", but a key such as
                // "a@b" is also cut down to "a".
                if (key.contains("@"))
                    key = key.substring(0, key.indexOf("@"));
                // Entries are checked in the order int, boolean, long. The first match is turned
                // into a string, written back under @s and returned: "count@i" = 5 gives "5" and
                // stores "count@s" = "5".
                if (appPreferences.contains(key + "@i")) {
                    int storedValue = appPreferences.getInt(key + "@i", -10000);
                    String newStringValue = storedValue + "";
                    PersistenceLog.log(TAG, "整型value:" + newStringValue);
                    appPreferences.put(key + "@s", newStringValue);
                    return newStringValue;
                } else if (appPreferences.contains(key + "@b")) {
                    boolean storedValue = appPreferences.getBoolean(key + "@b", false);
                    String newStringValue = storedValue + "";
                    PersistenceLog.log(TAG, "布尔Value:" + newStringValue);
                    appPreferences.put(key + "@s", newStringValue);
                    return newStringValue;
                } else if (appPreferences.contains(key + "@l")) {
                    long storedValue = appPreferences.getLong(key + "@l", -10000L);
                    String newStringValue = storedValue + "";
                    PersistenceLog.log(TAG, "long Value:" + newStringValue);
                    appPreferences.put(key + "@s", newStringValue);
                    return newStringValue;
                } else {
                    // No typed entry exists, so the stored @s value is read again, with the
                    // default as fallback.
                    key = key.endsWith("@s") ? key : (key + "@s");
                    return appPreferences.getString(key, defaultValue);
                }
            }
        } else {
            // Without an @s entry, only int and boolean entries are converted, so a key stored
            // only as a long returns the default here.
            if (key.contains("@"))
                key = key.substring(0, key.indexOf("@"));
            if (appPreferences.contains(key + "@i")) {
                int storedValue = appPreferences.getInt(key + "@i", -10000);
                String newStringValue = storedValue + "";
                appPreferences.put(key + "@s", newStringValue);
                return newStringValue;
            } else if (appPreferences.contains(key + "@b")) {
                boolean storedValue = appPreferences.getBoolean(key + "@b", false);
                String newStringValue = storedValue + "";
                appPreferences.put(key + "@s", newStringValue);
                return newStringValue;
            }
            return defaultValue;
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        key = key.endsWith("@b") ? key : (key + "@b");
        return appPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        key = key.endsWith("@f") ? key : (key + "@f");
        return appPreferences.getFloat(key, defaultValue);
    }

    @Override
    public byte[] getBytes(String key) {
        return new byte[0];
    }

    @Override
    public Map<String, Object> getConfigMap(int model) {
        return null;
    }
}
