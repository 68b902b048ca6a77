/*
 * Checks whether this device is licensed for the SDK by asking a remote endpoint about its serial
 * number, and exposes the result through isAuth. init must run before build, because it creates
 * the HTTP client, the shared response callback, the JSON parser and a main-thread handler. build
 * either schedules the first check 10 seconds later when a network is available, or falls back to
 * a cached status when offline. Each response or failure increments a shared counter, and outcomes
 * other than approval sleep on the callback's thread for a count-based delay before checking
 * again. Meanwhile the main handler shows, updates or removes a floating help window.
 */
package com.tallanor.sdk_auth_lib.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.tcngson.Gson;
import com.tallanor.sdk_auth_lib.bean.AuthBean;
import com.tallanor.sdk_auth_lib.floatwindow.AppHelper;

import java.io.IOException;

import tcnokhttp3.Call;
import tcnokhttp3.Callback;
import tcnokhttp3.OkHttpClient;
import tcnokhttp3.Response;

public class TcnAuthSdk {

    private static String baseUrl = "https://auth.vendor.example";
    private static String helpUrl = "https://help.vendor.example/#/help/Sdk?sn=";

    private static TcnAuthSdk instance = null;
    private Context context;
    private Callback callbacks;
    private OkHttpClient okHttpClient;
    /**
     * Set true by an approved response or, offline, by a cached approval; nothing in this class
     * sets it back to false.
     */
    private boolean auth = false;
    private String vendType = "";

    private Gson gson = null;
    private String sdkInfoPath = "/DeviceManage/GetSDKInfoBySN?SN=";
    private String vendTypeParam = "&vendtype=";

    /**
     * Number of finished attempts, shared by the success and failure paths; it picks the retry
     * delay in sleepThread.
     */
    private int count = 0;
    private AuthRequester authRequester;

    private Handler mainHandler;


    public static TcnAuthSdk getInstance() {
        if (instance == null) {
            instance = new TcnAuthSdk();
        }
        return instance;
    }

    public TcnAuthSdk init(Context context) {
        this.context = context;
        initHttpHelper();
        gson = new Gson();
        // Lets the response callback post floating-window changes onto the main thread.
        mainHandler = new Handler(context.getMainLooper());
        return instance;
    }

    private void initHttpHelper() {
        okHttpClient = new OkHttpClient.Builder().build();
        initCallBack();
    }

    public TcnAuthSdk setVendType(String vendType) {
        this.vendType = vendType;
        return this;
    }

    /**
     * 有网络时10s后校验授权接口，无网络时使用缓存的授权状态
     */
    public void build() {
        // Receives the callback created in init, so init has to come first.
        authRequester = new AuthRequester(baseUrl, sdkInfoPath, AuthRequester.getSn(), okHttpClient, mainHandler, callbacks);
        if (isNetworkConnected(context)) {
            // The first check runs 10000 ms after build.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("TcnAuthSdk", "授权校验中...");
                    authRequester.check();
                }
            }, 10000);
        } else {
            // Offline, no check is scheduled: a cached approval sets auth, otherwise a toast asks
            // for a network connection.
            if (AuthRequester.isCached()) {
                auth = true;
            } else {
                Toast.makeText(context, "请链接网络后重试", Toast.LENGTH_LONG).show();
            }
        }
    }

    public boolean isAuth() {
        return auth;
    }


    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network this is null and the method returns false.
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private void initCallBack() {
        callbacks = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request counts as an attempt and then waits according to the new count.
                count++;
                sleepThread();
                Log.d("TcnAuthSdk", "网络链接失败...");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body that parses to null, for example an empty one, falls through to the plain
                // retry branch.
                String aNew = response.body().string(); // 回传的内容
                AuthBean authBean = gson.fromJson(aNew, AuthBean.class);
                count++;
                // Without a requester there is nothing to retry with.
                if (authRequester == null) {
                    return;
                }
                if (authBean != null) {
                    if (authBean.getData() != null) {
                        // Approved: remove the help window, set auth and persist the approval.
                        if (authBean.getData().isSdkStatus()) {
                            Log.d("TcnAuthSdk", "授权成功...");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AppHelper.destroyAppHelper();
                                }
                            });
                            auth = true;
                            AuthRequester.saveStatus(true);
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The help page address is built from the serial number and
                                    // the vend type set before build.
                                    AppHelper.showAppHelper(context, helpUrl + AuthRequester.getSn() + vendTypeParam + vendType);
                                }
                            });
                            Log.d("TcnAuthSdk", "授权失败，需扫码授权...");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AppHelper.updateFloatWindow("机器审核中");
                                }
                            });
                            // The sleep comes before saveStatus, so the cached denial is written
                            // only after the delay and the next check.
                            sleepThread();
                            AuthRequester.saveStatus(false);
                        }
                    } else {
                        // A response without data retries without touching the cached status.
                        sleepThread();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppHelper.showAppHelper(context, helpUrl + AuthRequester.getSn() + vendTypeParam + vendType);
                            }
                        });
                        Log.d("TcnAuthSdk", "授权失败，需扫码授权...");
                    }
                } else {
                    sleepThread();
                }
            }
        };
    }

    /**
     * Blocks the calling thread, then checks again, with delays growing with count: 10 s, 1 min,
     * 10 min, 1 h, 4 h and 8 h; from the seventh attempt on, no further check is made. Example: a
     * second failure makes count 2, so it sleeps 60000 ms and then calls check.
     */
    private void sleepThread() {
        if (authRequester == null) {
            return;
        }
        Log.d("TcnAuthSdk", "授权校验中..." + count);
        // Any exception, including an interrupted sleep, skips this attempt's check, and no later
        // retry is scheduled.
        try {
            if (count == 1) {
                Thread.sleep(10 * 1000);
                authRequester.check();
            } else if (count == 2) {
                Thread.sleep(60 * 1000);
                authRequester.check();
            } else if (count == 3) {
                // 10 * 60 * 1000 = 600000 ms.
                Thread.sleep(10 * 60 * 1000);
                authRequester.check();
            } else if (count == 4) {
                Thread.sleep(60 * 60 * 1000);
                authRequester.check();
            } else if (count == 5) {
                Thread.sleep(4 * 60 * 60 * 1000);
                authRequester.check();
            } else if (count == 6) {
                // 8 * 60 * 60 * 1000 = 28800000 ms, well within int range.
                Thread.sleep(8 * 60 * 60 * 1000);
                authRequester.check();
            }
        } catch (Exception e) {

        }
    }

}
