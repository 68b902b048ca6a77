/*
 * Holds the process-wide hub that relays vending events to remote AIDL listeners and, for some
 * events, to other apps by broadcast. init must run first: it stores the context used by every
 * broadcast, registers a receiver for incoming intents and sends command 0. Events enter through
 * sendMessageToExternalApp, which tags the map with its command and sends it to listeners, to a
 * broadcast, or to both.
 */
package com.ys.vending.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class YsVendingAidl {

    private RemoteCallbackList<IOnVendingResultListener> mListenerList = new RemoteCallbackList<>();
    private Context m_context = null;
    private static YsVendingAidl m_Instance = null;

    /**
     * Lazily creates the single instance. It is synchronized so two threads calling at once cannot
     * build two instances.
     */
    public static synchronized YsVendingAidl getInstance() {
        if(m_Instance == null) {
            m_Instance = new YsVendingAidl();
        }
        return m_Instance;
    }

    public void init(Context context) {
        m_context = context;
        IntentFilter filter = new IntentFilter("com.ys.vending.receiver");
        AppBroadcastReceiver receiver = new AppBroadcastReceiver();
        context.registerReceiver(receiver, filter);

        Map map = new HashMap();
        map.put("cmd", 0);
        sendBroadcast(0, map);
    }

    public int register(IOnVendingResultListener listener) throws RemoteException {
        // Turns RemoteCallbackList's boolean into 0 on success and -1 on failure.
        return mListenerList.register(listener) ? 0 : -1;
    }

    public int unregister(IOnVendingResultListener listener) throws RemoteException {
        return mListenerList.unregister(listener) ? 0 : -1;
    }

    public int doAction(Map params, IOnVendingResultListener listener) {
        return -1;
    }

    public Map get(Map params) {
        return null;
    }

    public int sendMessage(Map params) {
        return -1;
    }

    /**
     * Types 3 and 4 reach listeners and a broadcast, type 2 reaches listeners only, and any other
     * type is ignored. The caller's map gains a cmd entry; for example, type 2 with param1 7
     * delivers {cmd=7}.
     */
    public void sendMessageToExternalApp(int eventType, int param1, Map params) {
        switch (eventType) {
            case 3:
                params.put("cmd", param1);
                onEventListener(params);
                sendBroadcast(param1, params);
                break;

            case 4:
                params.put("cmd", param1);
                onEventListener(params);
                sendBroadcast(param1, params);
                break;

            case 2:
                params.put("cmd", param1);
                onEventListener(params);
                break;
        }
    }

    private void onEventListener(Map map) {
        // beginBroadcast takes a snapshot of the listeners and must be matched by finishBroadcast.
        // A RemoteException from one listener is caught, so the rest still receive the map.
        final int sz = mListenerList.beginBroadcast();
        for (int i = 0; i < sz; i++) {
            IOnVendingResultListener listener = mListenerList.getBroadcastItem(i);
            if (listener != null) {
                try {
                    listener.onResult(map);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        mListenerList.finishBroadcast();
    }

    private void sendBroadcast(int event, Map map) {
        // With command 25, listeners are still called but no intent goes out; command 20 itself is
        // broadcast.
        if (event > 20) return;//大于20的指令不发送广播

        Gson gson = new GsonBuilder().create();
        Intent intent = new Intent("com.ys.vending.send");
        intent.putExtra("CMD_KEY", event);
        intent.putExtra("MESSAGE_KEY", gson.toJson(map));
        m_context.sendBroadcast(intent);
    }
}
