/*
 * put picks the editor method from the runtime type of the value; get picks the reader from the
 * type of the default. The private overloads carry the file mode, so the plain and HHH methods
 * share one body. Writes go through commit, which blocks until the file is written.
 */
package com.ys.lib_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to named SharedPreferences files. get returns the stored value boxed in the type of
 * the default value. The HHH variants reach the same file in multi-process mode, so they see what
 * another process wrote.
 */
public class SPUtil {

    public static void put(Context context, String fileName, String key, Object object) {
        put(context, fileName, key, object, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String fileName, String key, Object object, int mode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, mode).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as text. For example, a Double 1.5 becomes "1.5" and a null
            // value becomes "null", which a later get reads back only as a String.
            editor.putString(key, String.valueOf(object));
        }
        // Synchronous write on the calling thread. The boolean that commit returns is dropped, so
        // callers cannot tell whether the write failed.
        editor.commit();
    }

    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        return get(context, fileName, key, defaultObject, Context.MODE_PRIVATE);
    }

    private static Object get(Context context, String fileName, String key, Object defaultObject, int mode) {
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        // The default's type must match how the key was stored. Reading a String key with an
        // Integer default makes getInt throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // String, Double and other defaults all read as strings. A null default returns null when
        // the key is missing.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    public static void putHHH(Context context, String fileName, String key, Object object) {
        // MODE_MULTI_PROCESS makes getSharedPreferences reload the file when another process has
        // changed it since it was last loaded.
        put(context, fileName, key, object, Context.MODE_MULTI_PROCESS);
    }

    public static Object getHHH(Context context, String fileName, String key, Object defaultObject) {
        return get(context, fileName, key, defaultObject, Context.MODE_MULTI_PROCESS);
    }
}
