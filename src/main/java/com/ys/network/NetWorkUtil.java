/*
 * Reads the network type, wifi and GSM signal levels and operator name from Android system
 * services, reducing each signal to a level from 0 to 4.
 */
package com.ys.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ys.lib_base.utils.YsUtility;

public class NetWorkUtil {

    /** The active network's ConnectivityManager type (1 wifi, 9 ethernet, 0 mobile), -1 without one. */
    public static int getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and the absence of an active network give -1.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /** The wifi signal as a level 0-4. */
    public static int getWifiStrength(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // calculateSignalLevel with 5 levels maps the RSSI to a level from 0 to 4.
        return WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
    }

    public static boolean isNetConnected(Context context) {
        return YsUtility.isNetConnected(context);
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperatorName();
    }

    /** A GSM signal in asu (0-31, 99 unknown) as a level 0-4. */
    public static int getGsmSignalStrength(int asu) {
        // For example, asu 10 passes neither of the first two tests but meets 10 >= 8, giving 3;
        // the unknown value 99 gives 0.
        if (asu <= 2 || asu == 99) return 0;
        if (asu >= 12) return 4;
        if (asu >= 8) return 3;
        if (asu >= 5) return 2;
        return 1;
    }
}
