/*
 * Reads device identifiers as strings: manufacturer, serial number, Android ID, IMEI and SIM
 * ICCID. The serial, IMEI and ICCID readers each try several sources in turn and catch their own
 * exceptions. getIMEI calls getIMEI14To15 to complete a 14-digit IMEI with its check digit.
 */
package com.ys.lib_service.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class DeviceUtils {

    public static String getManufacturer(){
        return Build.MANUFACTURER;
    }

    /**
     * Tries Build.SERIAL first, then the ro.serialno system property by reflection, and on Android
     * O and later Build.getSerial when that property is empty or unknown.
     */
    public static String getAndroidSN(){
        try {
            String serial_num = Build.SERIAL;
            if (!serial_num.equals("") && !serial_num.equals(Build.UNKNOWN)) {
                return serial_num;
            }
        }catch (Exception ignore){}

        try {
            String serial_num = "";
            Class c = Class.forName("android.os.SystemProperties");
            java.lang.reflect.Method get = c.getMethod("get", String.class);
            serial_num = (String) get.invoke(c, "ro.serialno");

            if ( !serial_num.equals("") && !serial_num.equals(Build.UNKNOWN)){
                return serial_num;
            }else{
                // Below O an empty or unknown property value is returned as it stands.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    serial_num = Build.getSerial();
            }
            return serial_num;
        } catch (Exception e) {
            // Any reflection or permission failure ends with an empty string.
            return "";
        }
    }

    public static String getAndroidId(Context context){
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI14To15( String imei ) {
        int total_count = 0;

        int index = 0;
        while( index < imei.length() ) {
            int last_value = Integer.parseInt( imei.substring(index,index + 1) );
            index++;
            int temp_byte = Integer.parseInt( imei.substring(index,index + 1) );
            index++;
            temp_byte *= 2;
            if( temp_byte >= 10 ) {
                temp_byte -= 9;
            }
            total_count += last_value;
            total_count += temp_byte;
        }
        int mod = total_count % 10;
        if( mod != 0 ) {
            // A remainder of 0 keeps check digit 0 instead of becoming 10.
            mod = 10 - mod;
        }
        return imei+mod;
    }

    /**
     * 获取IMEI
     *
     * @return
     */
    @SuppressLint("MissingPermission")
    public static final String getIMEI(Context context) {
        String imei = "000000000000000";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the fifteen-zero default is returned before any telephony
            // call.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限时返回默认值
                return imei;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }
            if (TextUtils.isEmpty(imei)) {
                imei="000000000000000";
            }
            // Only a 14-character value gets a check digit; other lengths are returned unchanged.
            if (!TextUtils.isEmpty(imei) && imei.length() == 14) {
                imei = DeviceUtils.getIMEI14To15(imei);
            }
        } catch (Exception e) {
            // On an exception the value held so far is returned, which may be the default or the
            // raw reading.
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 获取ICCID
     *
     * @param context
     * @return
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    public static final String getICCID(Context context) {
        // Stays null when there is no permission and the subscription fallback finds nothing.
        String iccid = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                iccid = telephonyManager.getSimSerialNumber();
            }

            // A value shorter than 20 characters triggers a lookup on the first active
            // subscription, available from API 22.
            if (TextUtils.isEmpty(iccid) || iccid.length() < 20) {
                if (Build.VERSION.SDK_INT >= 22) {

                    SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                    if (subscriptionManager != null) {
                        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager
                                .getActiveSubscriptionInfoList();
                        if (subscriptionInfoList != null) {
                            // Only the first subscription is read; an empty list throws here and
                            // the catch returns the value held so far.
                            SubscriptionInfo subscriptionInfo = subscriptionInfoList.get(0);
                            if (subscriptionInfo != null) {
                                String strICCID = subscriptionInfo.getIccId();
                                if (!TextUtils.isEmpty(strICCID)) {
                                    iccid = strICCID;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iccid;
    }
}
