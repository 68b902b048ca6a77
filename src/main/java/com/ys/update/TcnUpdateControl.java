/*
 * Schedules automatic update checks for the app. initialize builds one UpdateApp and posts a first
 * check 60 seconds later, and the handler retries every 90 seconds until a check is started. Each
 * retry carries an attempt count in arg1, and checkUpdate uses it to decide whether a network
 * connection is required.
 */
package com.ys.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ys.lib_base.utils.YsUtility;

public class TcnUpdateControl {
    private final static String TAG = "TcnUpdateControl";

    private Context m_context = null;

    private UpdateApp m_updateApp = null;

    /** 是否已经初始化. */
    private boolean m_isInited = false;

    private Handler m_updateHandle = null;

    private final static int CMD_CHECK_UPDATE = 1;

    /** instance. */
    private static TcnUpdateControl m_Instance = null;

    public static synchronized TcnUpdateControl getInstance() {
        if (null == m_Instance) {
            m_Instance = new TcnUpdateControl();
        }
        return m_Instance;
    }

    /**
     * Only the first call creates the handler and UpdateApp, so later calls replace the context
     * but their dir is ignored; the no-argument Handler needs a Looper on the calling thread.
     */
    public void initialize(Context context, String dir) {
        m_context = context;

        if (!m_isInited) {
            m_isInited = true;

            m_updateHandle = new UpdateHandle();
            m_updateApp = new UpdateApp(context, dir);

            m_updateHandle.sendEmptyMessageDelayed(CMD_CHECK_UPDATE, 60 * 1000);
        }
    }

    /**
     * Returns true once a check has been started, not when an update exists, and false before
     * initialize. Attempt 20 skips the network test: the first message carries 0 and retries count
     * up every 90 seconds, so attempt 20 fires about 60 + 20 * 90 = 1860 seconds after initialize.
     */
    public boolean checkUpdate(int iCmdType) {
        boolean bRet = false;
        if (null == m_updateApp) {
            return bRet;
        }

        if(iCmdType == 20){
            m_updateApp.checkUpdate();
            bRet = true;
        }else if (YsUtility.isNetConnected(m_context)) {
            m_updateApp.checkUpdate();
            bRet = true;
        }

        return bRet;
    }

    /**
     * Manual check that skips the network test; it does nothing before initialize.
     */
    public void checkUpdate() {
        if (null == m_updateApp) {
            return;
        }

        m_updateApp.checkUpdate();
    }

    private void sendMessageDelay(Handler handler, int whatType, int arg1Type, int arg2Type, long delayShow, Object obj) {
        if (null == handler) {
            return;
        }

        Message msg = handler.obtainMessage();
        msg.what = whatType;
        msg.arg1 = arg1Type;
        msg.arg2 = arg2Type;
        msg.obj = obj;
        handler.sendMessageDelayed(msg, delayShow);
    }

    private class UpdateHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == CMD_CHECK_UPDATE) {
                int n = msg.arg1;
                // A false result reschedules with the count raised by one; a true result sends
                // nothing, which ends the retry chain.
                if (!checkUpdate(msg.arg1)) {
                    sendMessageDelay(m_updateHandle, CMD_CHECK_UPDATE, n + 1, msg.arg2, 90 * 1000, null);
                }
            }
        }

    }
}
