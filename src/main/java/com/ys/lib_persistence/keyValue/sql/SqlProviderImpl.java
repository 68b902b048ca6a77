/*
 * Stores and reads typed key-value entries by delegating each call to a RemoteSql instance that is
 * created once the authority has been set from the context. Every public method first checks that
 * RemoteSql exists and otherwise returns the caller's default, null, false or an empty collection.
 * Reads swallow exceptions and fall back to the default, while writes are retried. getConfigMap
 * builds on getAllKeys and picks the typed getter for each key from a suffix on the key name.
 */
package com.ys.lib_persistence.keyValue.sql;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ys.lib_persistence.PersistenceLog;
import com.ys.lib_persistence.keyValue.core.KeyValueInterface;
import com.ys.lib_persistence.keyValue.utils.AuthorityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the key-value contract on top of RemoteSql, so callers see defaults instead of
 * exceptions for most failures.
 */
public class SqlProviderImpl implements KeyValueInterface {

    private final String TAG = SqlProviderImpl.class.getSimpleName();

    /**
     * Assigned only in init; a null value makes every operation return its fallback.
     */
    private RemoteSql remoteSql;


    public SqlProviderImpl(Context context) {
        init(context);
    }

    /**
     * The authority must be set before RemoteSql is built, which is why setAuthority runs first.
     */
    @Override
    public void init(Context context) {
        AuthorityUtils.setAuthority(context);
        remoteSql = new RemoteSql(context);
    }

    /**
     * Makes up to three attempts, sleeping 20 ms after the first failure and 50 ms after the
     * second. An exception from the third attempt is not caught and reaches the caller. An empty
     * or null key returns false without any attempt.
     */
    @Override
    public boolean put(String key, Object value) {
        if (remoteSql == null)
            return false;
        if (TextUtils.isEmpty(key))
            return false;
        boolean bln = false;
        try {
            bln = remoteSql.put(key, value);
        } catch (Exception e) {
            PersistenceLog.log(TAG, "存储异常:" + e);
            SystemClock.sleep(20);
            try {
                bln = remoteSql.put(key, value);
            } catch (Exception e2) {
                SystemClock.sleep(50);
                PersistenceLog.log(TAG, "存储异常第二次:" + e2);
                bln = remoteSql.put(key, value);
            }
        }
        return bln;
    }


    @Override
    public boolean containsKey(String key) {
        if (remoteSql == null)
            return false;
        return remoteSql.contains(key);
    }

    @Override
    public void clearAll() {
        if (remoteSql == null)
            return;
        remoteSql.clearAll();
        PersistenceLog.log(TAG, "clearAll");
    }


    /**
     * Returns null rather than an empty array when there are no entries, so callers must check for
     * null.
     */
    @Override
    public String[] getAllKeys() {
        if (remoteSql == null)
            return null;
        Map<String, ?> map = remoteSql.getAll();
        if (map == null) return null;
        Set<String> set = map.keySet();
        if (set == null || set.isEmpty())
            return null;
        String[] keys = null;
        keys = set.toArray(new String[set.size()]);
        return keys;
    }

    /**
     * Any exception from the lookup leaves num at defaultValue, so a failed read and a missing key
     * look the same to the caller.
     */
    @Override
    public int getInt(String key, int defaultValue) {
        if (remoteSql == null)
            return defaultValue;
        int num = defaultValue;
        try {
            num = remoteSql.getInt(key, num);
        } catch (Exception ignored) {

        }
        return num;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        if (remoteSql == null)
            return defaultValue;
        long num = defaultValue;
        try {
            num = remoteSql.getLong(key, num);
        } catch (Exception ignored) {

        }
        return num;
    }

    @Override
    public String getString(String key, String defaultValue) {
        if (remoteSql == null)
            return defaultValue;
        String str = defaultValue;
        try {
            str = remoteSql.getString(key, str);
        } catch (Exception ignored) {

        }
        return str;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        if (remoteSql == null)
            return defaultValue;
        boolean bln = defaultValue;
        try {
            bln = remoteSql.getBoolean(key, bln);
        } catch (Exception ignored) {

        }
        return bln;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        if (remoteSql == null)
            return defaultValue;
        float num = defaultValue;
        try {
            num = remoteSql.getFloat(key, num);
        } catch (Exception ignored) {

        }
        return num;
    }

    /**
     * Returns null both when nothing is stored and when the lookup throws.
     */
    @Override
    public byte[] getBytes(String key) {
        if (remoteSql == null)
            return null;
        byte[] bts = null;
        try {
            bts = remoteSql.getBytes(key);
        } catch (Exception ignored) {

        }
        return bts;

    }

    /**
     * The key is logged before the attempt, so the log shows the request even when removal fails
     * and false is returned.
     */
    @Override
    public boolean remove(String key) {
        if (remoteSql == null)
            return false;
        PersistenceLog.log(TAG, "删除:" + key);
        try {
            return remoteSql.remove(key);
        } catch (Exception ignored) {

        }
        return false;
    }


    @Override
    public Map<String, Object> getConfigMap(int type) {
        // This runs before the null check on remoteSql; if keys is null, the loop below throws and
        // the catch returns the empty map.
        String[] keys = getAllKeys();
        Map<String, Object> map = new HashMap<>();
        if (remoteSql == null)
            return map;
        try {
            switch (type) {
                case 0:
                    for (String key : keys) {
                        // "@bt" keys do not match "@b", because the test compares the final
                        // characters, so "x@bt" reaches the byte-array branch.
                        if (key.endsWith("@b")) {
                            boolean av = remoteSql.getBoolean(key, false);
                            map.put(key, av);
                        } else if (key.endsWith("@i")) {
                            int av = remoteSql.getInt(key, 0);
                            map.put(key, av);
                        } else if (key.endsWith("@l")) {
                            long av = remoteSql.getLong(key, 0);
                            map.put(key, av);
                        } else if (key.endsWith("@f")) {
                            float av = remoteSql.getFloat(key, 0);
                            map.put(key, av);
                        } else if (key.endsWith("@s")) {
                            String av = remoteSql.getString(key, "");
                            map.put(key, av);
                        } else if (key.endsWith("@bt")) {
                            byte[] av = remoteSql.getBytes(key);
                            map.put(key, av);
                        }
                    }
                    break;
                case 1:
                    for (String key : keys) {
                        if (key.endsWith("@b")) {
                            boolean av = remoteSql.getBoolean(key, false);
                            map.put(key, av);
                        }
                    }
                    break;
                case 2:
                    for (String key : keys) {
                        if (key.endsWith("@i")) {
                            int av = remoteSql.getInt(key, 0);
                            map.put(key, av);
                        }
                    }
                    break;
                case 3:
                    for (String key : keys) {
                        if (key.endsWith("@l")) {
                            long av = remoteSql.getLong(key, 0);
                            map.put(key, av);
                        }
                    }
                    break;
                case 4:
                    for (String key : keys) {
                        if (key.endsWith("@f")) {
                            float av = remoteSql.getFloat(key, 0);
                            map.put(key, av);
                        }
                    }
                    break;
                case 5:
                    for (String key : keys) {
                        if (key.endsWith("@s")) {
                            String av = remoteSql.getString(key, "");
                            map.put(key, av);
                        }
                    }
                    break;
                case 6:
                    for (String key : keys) {
                        if (key.endsWith("@bt")) {
                            byte[] av = remoteSql.getBytes(key);
                            map.put(key, av);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            PersistenceLog.log(TAG, "getConfigMap e:" + e + " type " + type);
        }
        return map;
    }

    /**
     * Intentionally empty; writes go straight to RemoteSql, so nothing is left to flush.
     */
    @Override
    public void sync() {

    }


    /**
     * 根据值查询key
     *
     * @param value 值
     * @return 丛数据库中查询所有key value是Value的数据
     */
    public List<String> getKeysyByStringValue(String value) {
        try {
            // This has no null check on remoteSql; a null field throws inside the try and the
            // empty list below is returned.
            return remoteSql.getKeysByStringValue(value);
        } catch (Exception ignored) {

        }
        return new ArrayList<>();

    }
}
