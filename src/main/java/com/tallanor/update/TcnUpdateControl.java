/*
 * Keeps one shared update controller that builds an UpdateApp pointed at a version-info JSON URL
 * and lets callers start update checks through it. initialize must run first: until then
 * m_updateApp is null and both checkUpdate overloads do nothing. initialize also stores the
 * default config URL in TcnShareUseData and posts a delayed message to the caller's handler.
 */
package com.tallanor.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;

public class TcnUpdateControl {

    private static final String TAG = "TcnUpdateControl";
    private static TcnUpdateControl m_Instance = null;

    private Context m_context = null;
    private UpdateApp m_updateApp = null;
    private Handler m_sendHandler = null;

    public static synchronized TcnUpdateControl getInstance() {
        if (m_Instance == null) {//如果实例还不存在
            m_Instance = new TcnUpdateControl();
        }

        return m_Instance;
    }

    public void initialize(Context _context, int driveType, String url,Handler sendHandler) {

        m_context = _context;
        m_sendHandler = sendHandler;
        String apkName="Tcn"+TcnShareUseData.getInstance().getApkName();
        // The stored URL is rewritten on every call, even when an explicit url is passed and used
        // instead.
        TcnShareUseData.getInstance().setApkUrl("http://updates.example:4103/Android/Vending/"+apkName+"/standard/Drivers/update.json");//获取远程版本信息配置文件URL

        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "init", " getVersionName: "+apkName);
        // A null or empty url falls back to the default URL just stored.
        if(!TextUtils.isEmpty(url)){
            m_updateApp = new UpdateApp(_context, url);
        }else{
            m_updateApp = new UpdateApp(_context,  TcnShareUseData.getInstance().getApkUrl());
        }
        // Posted with arg1 and arg2 of -1 and no object, 5000 ms from now; sendMessageDelay skips
        // it when sendHandler is null.
        int msgId = 7000;
        int msgArg1 = -1;
        int msgArg2 = -1;
        long delayTime = 5000L;
        Object msgData = null;
        sendMessageDelay(sendHandler, msgId, msgArg1, msgArg2, delayTime, msgData);
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "initialize", " driveType: "+driveType);
    }

    //type 为 20 时不检查网络连接
    public boolean checkUpdate(int type){
        // True means a check was started, not that an update exists; false if initialize has not
        // run or, for any type but 20, there is no network.
        if(null != m_updateApp) {
            if(type == 20){
                m_updateApp.checkUpdate();
            }else{
                if(!TcnUtility.isNetConnected(m_context)){
                    return false;
                }
                m_updateApp.checkUpdate();
            }
            return true;
        }
        return false;
    }

    /**
     * Behaves like checkUpdate(20) without a result.
     */
    public void checkUpdate(){
        if(null != m_updateApp) {
            m_updateApp.checkUpdate();
        }
    }

    private void sendMessageDelay(Handler sendHandler,int msgId, int msgArg1, int msgArg2, long delayTime, Object msgData) {
        if(null == sendHandler){
            return;
        }
        Message msg=sendHandler.obtainMessage();
        msg.what = msgId;
        msg.arg1 = msgArg1;
        msg.arg2 = msgArg2;
        msg.obj = msgData;
        sendHandler.sendMessageDelayed(msg, delayTime);
    }


}
