/*
 * Process-wide singleton in front of two stores. The first is SharedPreferences files, reached
 * through SPUtil with the context set by init. The second is the static KeyValueStorage, used by
 * put, putWithObserver and the version, upgrade, time-offset and client-time accessors. init must
 * run before any SPUtil-backed method because those pass m_context along; the KeyValueStorage
 * methods do not use it. The typed getters cast whatever getData returns, so they rely on the
 * stored value having the same type as the default.
 */
package com.ys.lib_service.global;

import android.content.Context;

import com.ys.lib_base.utils.SPUtil;
import com.ys.lib_persistence.keyValue.core.KeyValueStorage;

public class YsSharedData {

    public Context m_context = null;

    private static YsSharedData m_Instance;

    /**
     * synchronized makes the lazy creation happen only once, even when several threads make the
     * first call at the same moment.
     */
    public static synchronized YsSharedData getInstance() {
        if (m_Instance == null) {
            m_Instance = new YsSharedData();
        }

        return m_Instance;
    }

    /**
     * Stores the context that every SPUtil call receives. Calling init again replaces it for all
     * later calls.
     */
    public void init(Context context) {
        m_context = context;
    }

    // ---------------------------------------------------------------------------
    public Object getData(String FileName, String key, Object defaultValue) {
        return SPUtil.get(m_context, FileName, key, defaultValue);
    }


    public Object getDataHHH(String FileName, String key, Object defaultValue) {
        return SPUtil.getHHH(m_context, FileName, key, defaultValue);
    }

    public void setData(String FileName, String key, Object object) {
        SPUtil.put(m_context, FileName, key, object);
    }

    public void setVendingData(String key, Object object) {
        SPUtil.put(m_context, ConfigSharedPreferFileName.FILE_NAME_VENDING, key, object);
    }

    public String getVendingDataString(String key) {
        return getDataString(ConfigSharedPreferFileName.FILE_NAME_VENDING, key, "");
    }

    public long getVendingDataLong(String key) {
        // The int literal 0 widens to the long parameter, and the Long result unboxes to long.
        return getDataLong(ConfigSharedPreferFileName.FILE_NAME_VENDING, key, 0);
    }

    public void setDataHHH(String FileName, String key, Object object) {
        SPUtil.putHHH(m_context, FileName, key, object);
    }

    public String getDataString(String FileName, String key, String defaultValue) {
        return (String) getData(FileName, key, defaultValue);
    }

    public Long getDataLong(String FileName, String key, long defaultValue) {
        // The cast requires a Long under that key; an Integer stored there would throw
        // ClassCastException.
        return (Long) getData(FileName, key, defaultValue);
    }


    public String getDataStringHHH(String FileName, String key, String defaultValue) {
        return (String) getDataHHH(FileName, key, defaultValue);
    }

    public void setDataString(String FileName, String key, String strValue) {
        setData(FileName, key, strValue);
    }

    public void setDataStringHHH(String FileName, String key, String strValue) {
        setDataHHH(FileName, key, strValue);
    }

    public int getDataInt(String FileName, String key, int defaultValue) {
        // Unboxing the cast result throws NullPointerException if getData returns null.
        return (Integer) getData(FileName, key, defaultValue);
    }

    public void setDataInt(String FileName, String key, int iValue) {
        setData(FileName, key, iValue);
    }

    public boolean getDataBoolean(String FileName, String key, boolean defaultValue) {
        return (Boolean) getData(FileName, key, defaultValue);
    }

    public void setDataBoolean(String FileName, String key, boolean boolValue) {
        setData(FileName, key, boolValue);
    }

    // ---------------------------------------------------------------------------

    public static boolean put(String key, Object object) {
        // This method is static and independent of init, since it calls KeyValueStorage directly;
        // it passes through KeyValueStorage's success flag.
        return KeyValueStorage.put(key, object);
    }

    public static boolean putWithObserver(String key, Object object) {
        return KeyValueStorage.putWithObserver(key, object);
    }

    public void setCurrentVersion(String currentVersion) {
        KeyValueStorage.put("CURRENT_VERSION", currentVersion);
    }

    public String getCurrentVersion() {
        return KeyValueStorage.getString("CURRENT_VERSION", "");
    }

    public void setUpgradeExtra(String extra) {
        KeyValueStorage.put("UPGRADE_EXTRA", extra);
    }

    public String getUpgradeExtra() {
        return KeyValueStorage.getString("UPGRADE_EXTRA", "");
    }

    public void setTimeOffset(long extra) {
        KeyValueStorage.put("TIME_OFFSET", extra);
    }

    public long getTimeOffset() {
        return KeyValueStorage.getLong("TIME_OFFSET", 0L);
    }

    public void setLastClientTime(long extra) {
        KeyValueStorage.put("LAST_CLIENT_TIME", extra);
    }

    public long getLastClientTime() {
        return KeyValueStorage.getLong("LAST_CLIENT_TIME", 0L);
    }

    /**
     * Reads the YsVending SharedPreferences file rather than KeyValueStorage, using the same key
     * as ConfigSharedPreferKey.KEY_MACHINE_ID, so the id must be written with setVendingData.
     */
    public String getMachineId() {
        return getVendingDataString("MACHINE_ID");
    }
}
