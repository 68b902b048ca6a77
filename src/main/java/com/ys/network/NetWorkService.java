/*
 * Tracks the device's network type and signal and keeps the latest level and dBm reading in one
 * shared singleton. listenNetwork must run first. It stores the context, subscribes the
 * phone-state listener to signal-strength callbacks, registers a receiver for connectivity and
 * Wi-Fi RSSI actions, and makes two event-bus keys replay the last known state. The listener and
 * the receiver both pass their results to setSignalIcon, which records type and level in fields
 * and fills one reused NetWorkBean for a broadcast. The listener also derives a dBm value for each
 * network kind, and through reportWifiInfo it calls YsApiIF.onSignalChange only when that value
 * moves by more than 5.
 */
package com.ys.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ys.lib_log.LogPrintNew;
import com.ys.lib_persistence.keyValue.core.KeyValueStorage;
import com.ys.lib_persistence.keyValue.core.TcnConstant;
import com.ys.lib_service.api.YsApiIF;
import com.ys.lib_service.utils.JsonUitl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NetWorkService {


    /**
     * setSignalIcon puts one of these values into NetWorkBean's connected flag, choosing by
     * YsApiIF.isBackGroundConnected.
     */
    public static final int BACKGROUND_CONNECTED = 0;
    public static final int BACKGROUND_DISCONNECTED = -1;

    public static final String TAG = "NetWorkChange";

    private Context context;
    private TelephonyManager telephonyManager;
    /**
     * Last signal level pushed out; getSignal reads it and the event-bus observers replay it.
     */
    private int mSignal = 0;
    /**
     * Network type from the last setSignalIcon call: 0 for cellular updates, 1 for Wi-Fi and 9 for
     * ethernet, as the callers below pass them.
     */
    private int networkType = 0;
    private String mNetworkOperator = null;
    private static NetWorkService netWorkService;

    /**
     * Latest dBm reading: -255 when offline, 255 on ethernet, the RSSI on Wi-Fi, otherwise a
     * cellular value; it stays Integer.MAX_VALUE until the first reading.
     */
    public int getDbm() {
        return dbm;
    }

    private int dbm = Integer.MAX_VALUE;

    /**
     * Reading saved at the start of each signal callback, so reportWifiInfo can ignore changes of
     * 5 dBm or less against the previous callback.
     */
    private int lastDbm = Integer.MAX_VALUE;

    /**
     * Created on the first setSignalIcon call and then updated in place, so every broadcast
     * serialises the same object.
     */
    private NetWorkBean netWorkBean;

    public int getSignal() {
        return mSignal;
    }

    private NetWorkService() {
        telephonyManager = null;
    }

    /**
     * Lazy singleton: the lock is taken only while the instance is still null, and the inner check
     * stops two racing threads from each creating one.
     */
    public static NetWorkService getInstance() {
        if (null == netWorkService) {
            synchronized (NetWorkService.class) {
                if (null == netWorkService) {
                    netWorkService = new NetWorkService();
                }
            }
        }
        return netWorkService;
    }

    public void listenNetwork(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        mNetworkOperator = telephonyManager.getNetworkOperator();
        // The context is stored above before this registration, so the listener can read it from
        // its first callback.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.RSSI_CHANGED");
        context.registerReceiver(m_netWorkReceiver, filter);

        // Both observers redraw from the stored type and level rather than fresh readings, so they
        // only re-send the last known state.
        LiveEventBus.get("NetWorkChange", Boolean.class).observeForever(active -> {
            setSignalIcon(networkType, mSignal);
        });
        LiveEventBus.get("KEY_V3_ON_RESUME", short.class).observeForever(msg -> {
            Log.e(TAG, "KEY_V3_ON_RESUME" + msg);
            setSignalIcon(networkType, mSignal);
        });
    }

    /**
     * The connectivity action is registered but matches no branch here, so only RSSI changes while
     * on Wi-Fi trigger an update.
     */
    private BroadcastReceiver m_netWorkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int type = NetWorkUtil.getNetWorkType(context);

            // Only WIFI signal strength changes (type 1) update the icon here
            if (!action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
                    && action.equals("android.net.wifi.RSSI_CHANGED")) {
                if (type == 1) {
                    mSignal = NetWorkUtil.getWifiStrength(context);
                    setSignalIcon(type, mSignal);
                }
            }
        }
    };

    /**
     * Stores type and signal in the fields first so later event-bus replays use them, then fills
     * the bean with a connected flag of 0 or -1.
     */
    private void setSignalIcon(int type, int signal) {
        networkType = type;
        mSignal = signal;
        int connected = BACKGROUND_CONNECTED;
        if (!YsApiIF.getInstance().isBackGroundConnected()) {
            connected = BACKGROUND_DISCONNECTED;
        }
        if (null == netWorkBean) {
            netWorkBean = new NetWorkBean(type, signal, connected);
        } else {
            netWorkBean.setType(type);
            netWorkBean.setSignal(signal);
            netWorkBean.setConnected(connected);
        }
        // Broadcasts only when the stored UseCustomerIP setting equals entry 6 of the constant
        // array; the fields and bean are updated either way.
        if (KeyValueStorage.getString("UseCustomerIP", TcnConstant.USE_TCN_OR_CUSTOMER_IP[0])
                .equals(TcnConstant.USE_TCN_OR_CUSTOMER_IP[6])) {
            YsApiIF.getInstance().sendBroadcast(27,
                    JsonUitl.objectToString(netWorkBean));
        }

    }

    /**
     * Turns each signal-strength callback into a level and a dBm reading by network kind, then
     * hands off to reportWifiInfo, which decides whether the change is large enough to report.
     */
    private class TcnPhoneStateListener extends PhoneStateListener {

        private int asu = 0;
        /**
         * Level computed in the current callback; reportWifiInfo copies it into mSignal before
         * reporting.
         */
        private int iSigTmp = 0;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int type = NetWorkUtil.getNetWorkType(context);
            String strDbm = signalStrength.toString();
            String[] parts = strDbm.split(" ");
            // Saved before any branch changes dbm, so reportWifiInfo compares against the previous
            // callback's value.
            lastDbm = dbm;
            // Offline preset. The Wi-Fi and ethernet branches overwrite dbm, while the cellular
            // path keeps -255 and returns below.
            if (!NetWorkUtil.isNetConnected(context)) {
                dbm = -255;
                iSigTmp = 0;
            }
            // 1: WIFI, 9: ethernet
            if (type == 1) {
                iSigTmp = NetWorkUtil.getWifiStrength(context);
                setSignalIcon(type, iSigTmp);
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                dbm = info.getRssi();
                LogPrintNew.getInstance().LoggerError("lib_service", NetWorkService.this.getClass().getSimpleName(), "onSignalStrengthsChanged", "wifi dbm:" + dbm);
                reportWifiInfo(signalStrength);
                return;
            } else if (type == 9) {
                // Ethernet has no strength to measure, so a fixed level of 4 and a dbm of 255 are
                // used.
                setSignalIcon(type, 4);
                dbm = 255;
                LogPrintNew.getInstance().LoggerError("lib_service", NetWorkService.this.getClass().getSimpleName(), "onSignalStrengthsChanged", "ethernet dbm:" + dbm);
                reportWifiInfo(signalStrength);
                return;
            }


            if (!NetWorkUtil.isNetConnected(context)) {
                reportWifiInfo(signalStrength);
                return;
            }
            // On this cellular path, network type 13 takes dbm from token 9 of the space-split
            // SignalStrength text; if that token fails to parse, dbm keeps its previous value.
            int netType = telephonyManager.getNetworkType();
            if (netType == 13) {
                if (!TextUtils.isEmpty(parts[9])) {
                    try {
                        dbm = Integer.parseInt(parts[9]);
                    } catch (NumberFormatException e) {
                        LogPrintNew.getInstance().LoggerInfo("lib_service", NetWorkService.this.getClass().getSimpleName(), "onSignalStrengthsChanged", "信号解析错误:" + parts[9]);
                    }
                }
            } else if (netType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || netType == TelephonyManager.NETWORK_TYPE_HSPA
                    || netType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || netType == TelephonyManager.NETWORK_TYPE_UMTS) {
                String operator = NetWorkUtil.getNetworkOperatorName(context);
                // Only three operator names are handled; any other name leaves dbm at its previous
                // value.
                switch (operator) {
                    case "中国移动":
                        dbm = -255;
                        break;
                    case "中国联通":
                        dbm = signalStrength.getGsmSignalStrength() * 2 - 113;
                        break;
                    case "中国电信":
                        dbm = signalStrength.getEvdoDbm();
                        break;
                }
            } else {
                // ASU-to-dBm conversion: an ASU of 20 gives 20 * 2 - 113 = -73 dBm.
                dbm = signalStrength.getGsmSignalStrength() * 2 - 113;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //android 6.0版本及以上使用此方法获取信号
                iSigTmp = signalStrength.getLevel();
            } else {
                asu = signalStrength.getGsmSignalStrength();
                iSigTmp = NetWorkUtil.getGsmSignalStrength(asu);
            }

            // Sends type 0 with the new level only when it differs from the stored one.
            if (mSignal != iSigTmp) {
                mSignal = iSigTmp;
                setSignalIcon(0, mSignal);
            }
            reportWifiInfo(signalStrength);
        }

        /**
         * Reports only when dbm holds a real reading that moved by more than 5 from lastDbm. For
         * example, -80 followed by -83 is dropped, while -80 followed by -90 is reported. A
         * typical first reading differs hugely from the Integer.MAX_VALUE start, so it passes.
         */
        private void reportWifiInfo(SignalStrength signalStrength) {
            // When no branch produced a reading, falls back to SignalStrength.getDbm through
            // reflection. A reflection failure is only printed and leaves dbm at
            // Integer.MAX_VALUE, which the next check then skips.
            if (dbm == Integer.MAX_VALUE) {
                try {
                    Method method = signalStrength.getClass().getMethod("getDbm");
                    dbm = (int) method.invoke(signalStrength);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            if (dbm == -1000 || dbm == Integer.MAX_VALUE
                    || Math.abs(dbm - lastDbm) <= 5) {
                return;
            }

            if (mSignal != iSigTmp) {
                mSignal = iSigTmp;
            }
            //主动上报信号
            YsApiIF.getInstance().onSignalChange();
            if (null != signalStrength)
                LogPrintNew.getInstance().LoggerError("lib_service", NetWorkService.this.getClass().getSimpleName(), "onSignalStrengthsChanged", "signalInfo:" + signalStrength.toString());
        }
    }

    private TcnPhoneStateListener phoneStateListener = new TcnPhoneStateListener();

}
