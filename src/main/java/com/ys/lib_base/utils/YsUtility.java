/*
 * Static helpers for the calling thread, number strings, network state and the app's version name;
 * each one works out its answer afresh on every call.
 */
package com.ys.lib_base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

public class YsUtility {

    public static boolean isMainThread() {
        // myLooper is null on a thread without a looper, so such a thread reports false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /** True for a non-empty string of the digits 0-9 only. */
    public static boolean isDigital(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /** True for a decimal number with a point, such as "1.50". */
    public static boolean isContainDeciPoint(String str) {
        // Needs digits on both sides of exactly one point: "1." ".5" "-1.5" and "12" all give
        // false.
        return str != null && str.matches("[0-9]+\\.[0-9]+");
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null when the package lookup fails.
            return "";
        }
    }
}
