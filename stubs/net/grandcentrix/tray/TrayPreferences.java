/*
 * A preference module kept in a plain SharedPreferences file named after the module, rather than
 * in Tray's own ContentProvider-backed storage.
 */
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.TrayItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Tray's TrayPreferences (net.grandcentrix.tray, not served by a registry): a
 * preference module kept in the SharedPreferences file of the module's name. Only the members
 * that the project calls.
 */
public class TrayPreferences {

    private final SharedPreferences preferences;

    /**
     * The version argument is ignored here. In Tray it triggers the module's onCreate and
     * onUpgrade migrations.
     */
    public TrayPreferences(Context context, String module, int version) {
        preferences = context.getSharedPreferences(module, Context.MODE_PRIVATE);
    }

    public boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean put(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean put(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public boolean put(String key, float value) {
        return preferences.edit().putFloat(key, value).commit();
    }

    public boolean put(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean remove(String key) {
        return preferences.edit().remove(key).commit();
    }

    public boolean clear() {
        return preferences.edit().clear().commit();
    }

    public Collection<TrayItem> getAll() {
        Collection<TrayItem> items = new ArrayList<>();
        for (String key : preferences.getAll().keySet()) {
            items.add(new TrayItem(key));
        }
        return items;
    }
}
