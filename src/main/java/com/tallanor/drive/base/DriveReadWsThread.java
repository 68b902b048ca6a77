/*
 * A HandlerThread that owns the receive-side handler for drive ports. Once its looper is ready, it
 * creates DriveReadTHandler, marks itself started and hands the handler to the IReadWriteThread
 * owner. Messages posted to that handler carry received bytes: what selects a port type, and the
 * bytes are turned into a hex string and passed to that port's drive base for protocol analysis.
 * quit and quitSafely notify the owner before the looper stops.
 */
package com.tallanor.drive.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.utils.TcnUtility;

import java.util.concurrent.atomic.AtomicBoolean;

public class DriveReadWsThread extends HandlerThread {

    private static final String TAG = "DriveReadWsThread";

    /**
     * Written after the handler field and both are volatile, so a thread that sees true also sees
     * the handler.
     */
    private volatile boolean m_isStarted = false;

    /**
     * Only stored and read through the accessors; nothing in this class changes it on its own.
     */
    private AtomicBoolean mIsCmdSending = new AtomicBoolean(false);
    private volatile DriveReadTHandler m_driveReadTHandler = null;
    private volatile IReadWriteThread m_IReadWriteThread = null;


    public DriveReadWsThread(String name, IReadWriteThread readWriteThread) {
        super(name);
        this.m_IReadWriteThread = readWriteThread;
    }

    @Override
    protected void onLooperPrepared() {
        // Built on this thread inside onLooperPrepared, so the no-argument Handler binds to this
        // thread's looper and every message is handled here.
        m_driveReadTHandler = new DriveReadTHandler();
        m_isStarted = true;

        // Runs on the new thread before the loop starts; this is where the owner receives the
        // handler.
        m_IReadWriteThread.onReadThreadWsStarted(this, m_driveReadTHandler);

        LogPrintNew.getInstance().LoggerInfo("Drives",TAG, "onLooperPrepared", "thread msg " + m_driveReadTHandler);

        super.onLooperPrepared();
    }


    public void run() {
        super.run();

    }

    public Looper getLooper() {
        return super.getLooper();
    }

    public boolean quit() {

        // The owner is notified before the quit takes effect, whether or not the looper is still
        // running.
        m_IReadWriteThread.onReadThreadQuit();

        return super.quit();
    }

    public boolean quitSafely() {
        m_IReadWriteThread.onReadThreadQuit();

        return super.quitSafely();
    }

    public int getThreadId() {
        return super.getThreadId();
    }

    public void setCmdSending(boolean cmdSending) {
        mIsCmdSending.set(cmdSending);
    }

    public boolean isCmdSending() {
        return mIsCmdSending.get();
    }

    /**
     * Null until onLooperPrepared has run; isStarted tells callers when it is set.
     */
    public Handler getReadHandler() {
        return m_driveReadTHandler;
    }

    public boolean isStarted() {
        return m_isStarted;
    }

    /**
     * 协议处理线程
     */
    private class DriveReadTHandler extends Handler {
        public DriveReadTHandler() {
        }

        @Override
        public void handleMessage(Message msg) {

            // 调用父类处理
            super.handleMessage(msg);

            // Cases 0 to 3 differ only in the port type they look up, and other what values are
            // dropped. msg.obj must be a byte[], and arg1 is passed with it as the byte count for
            // the hex conversion.
            switch (msg.what) {
                case 0: {
                    final WriteThread writeThread = getWriteThread(0);
                    // With no write thread for that type, the received data is discarded.
                    if (null != writeThread) {
                        String str = TcnUtility.bytesToHexString((byte[]) msg.obj, msg.arg1);
                        writeThread.getDriveBase().onProtocolAnalyse(str);
                    }
                }
                break;

                case 1: {
                    final WriteThread writeThread = getWriteThread(1);
                    if (null != writeThread) {
                        String str = TcnUtility.bytesToHexString((byte[]) msg.obj, msg.arg1);
                        writeThread.getDriveBase().onProtocolAnalyse(str);
                    }
                }
                break;

                case 2: {
                    final WriteThread writeThread = getWriteThread(2);
                    if (null != writeThread) {
                        String str = TcnUtility.bytesToHexString((byte[]) msg.obj, msg.arg1);
                        writeThread.getDriveBase().onProtocolAnalyse(str);
                    }
                }
                break;
                case 3: {
                    final WriteThread writeThread = getWriteThread(3);
                    if (null != writeThread) {
                        String str = TcnUtility.bytesToHexString((byte[]) msg.obj, msg.arg1);
                        writeThread.getDriveBase().onProtocolAnalyse(str);
                    }
                }
                break;
                default:
                    break;
            }

        }
    }

    private WriteThread getWriteThread(int type) {

        // A null owner yields null, which handleMessage treats as having no target.
        if (null == m_IReadWriteThread) {
            return null;
        }

        return m_IReadWriteThread.getWriteWsThread(type);
    }

}
