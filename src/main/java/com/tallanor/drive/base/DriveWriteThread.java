/*
 * Queues drive commands on one HandlerThread before handing them to the WriteThread for their
 * serial port type. On its looper it creates a DriveWriteTHandler, waits for the read thread to
 * report started, then gives itself and that handler to the IReadWriteThread owner. reqWriteData
 * stamps a message and posts it as 6010. If the target WriteThread is free, the message is sent at
 * once. Otherwise it is re-posted as 6100 every 50 ms until the thread frees up or the message's
 * time span runs out, and a timeout posts 6020 to report the busy timeout to the drive.
 */
package com.tallanor.drive.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;

public class DriveWriteThread extends HandlerThread {
    private final static String TAG = "DriveWriteThread";

    /**
     * Time of the last busy-retry log line. Starting at -1 makes the first check in isMoreTimeThan
     * exceed 5 s, so the first busy retry is logged.
     */
    private volatile long m_lBusyTime = -1;

    private volatile Integer[] m_seriPortTypes = null;
    private volatile IReadWriteThread m_IReadWriteThread = null;
    /**
     * Created on this thread's looper in onLooperPrepared, and null before that.
     */
    private volatile DriveWriteTHandler m_driveWriteTHandler = null;

    public DriveWriteThread(String name, IReadWriteThread readWriteThread) {
        super(name);
        this.m_IReadWriteThread = readWriteThread;

    }

    @Override
    protected void onLooperPrepared() {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onLooperPrepared", " DriveWriteThread start");
        // The no-argument Handler binds to the looper of the calling thread, which here is this
        // HandlerThread, so messages 6010, 6020 and 6100 are all handled on it.
        m_driveWriteTHandler = new DriveWriteTHandler();

        // Polls in 50 ms steps and hands the write handler to the owner only after the read side
        // exists. An interrupt during sleepTime is printed and swallowed, so polling goes on.
        while (true) {
            if (this.m_IReadWriteThread.isReadThreadStarted()) {
                break;
            }
            sleepTime(50);
        }
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onLooperPrepared", " DriveWriteThread end");
        this.m_IReadWriteThread.onWriteThreadStarted(DriveWriteThread.this, m_driveWriteTHandler);
        super.onLooperPrepared();
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    public Looper getLooper() {
        return super.getLooper();
    }

    @Override
    public boolean quit() {
        return super.quit();
    }

    @Override
    public boolean quitSafely() {
        return super.quitSafely();
    }

    @Override
    public int getThreadId() {
        return super.getThreadId();
    }

    private void sleepTime(long ms) {
        try {
            sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public WriteThread getWriteThread(int seriPortType) {
        return m_IReadWriteThread.getWriteThread(seriPortType);
    }

    /**
     * A null message, or a port with no WriteThread, counts as not busy. Otherwise the WriteThread
     * reports whether it is busy or still finishing a message.
     */
    public boolean isBusy(DriveMessage m) {
        if (m == null) {
            return false;
        }

        WriteThread mWriteThread = getWriteThread(m.getSeriPortType());
        if (mWriteThread == null) {

            return false;
        }
        return mWriteThread.isBusyOrNotFinishOneMsg();
    }

    public void reqWriteData(DriveMessage m) {
        if (m == null) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "reqWriteData", " driveMessage is null");
            return;
        }

        WriteThread mWriteThread = getWriteThread(m.getSeriPortType());
        if (mWriteThread == null) {

            LogPrintNew.getInstance().LoggerError("Drives", TAG, "reqWriteData", " mWriteThread is null");

            return;
        }
        // The stamp opens the timeout window that isOverTime checks on the 6100 retry path.
        m.setCmdCurrentTime(System.currentTimeMillis());
        if (m.getCmdOverTimeSpan() < 1) {
            m.setCmdOverTimeSpan(1000);
        }
        // arg1 carries the serial port type and obj the message. The write itself happens later on
        // this thread's looper, not on the caller's thread.
        TcnUtility.sendMsg(m_driveWriteTHandler, 6010, m.getSeriPortType(), -1,
                m);
    }

    private void writeData(DriveMessage m) {
        if (m == null) {

            return;
        }

        WriteThread mWriteThread = getWriteThread(m.getSeriPortType());
        if (mWriteThread == null) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "writeData", " mWriteThread is null");

            return;
        }

        // The first attempt skips the timeout check. It logs the WriteThread state and moves the
        // message onto the 6100 retry path after 50 ms.
        if (isBusy(m)) {

            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "writeData", " isBusy getCmdType: " + m.getCmdType()
                    + " getSeriPortType: " + m.getSeriPortType()//
                    + " getData: " + TcnUtility.bytesToHexString(m.getData())//
                    + " isMsgListEmpty: " + mWriteThread.isMsgListEmpty()//
                    + " isBusy: " + mWriteThread.isBusy()//
                    + " isHasNewCmdDada: " + mWriteThread.isHasNewCmdDada());

            TcnUtility.sendMsgDelayed(m_driveWriteTHandler, 6100,
                    m.getSeriPortType(), -1, 50, m);
            return;
        }

        mWriteThread.sendMsg(m);
    }

    private void writeDataBusy(DriveMessage m) {
        if (m == null) {

            return;
        }

        WriteThread mWriteThread = getWriteThread(m.getSeriPortType());
        if (mWriteThread == null) {

            LogPrintNew.getInstance().LoggerError("Drives", TAG, "writeDataBusy", " mWriteThread is null");

            return;
        }

        // Example: a message stamped at 10000 ms with a span of 1000, retried at 11001 ms, gives
        // 1001 > 1000, so 6020 is posted and the data is not sent.
        if (isOverTime(m)) {
            TcnUtility.sendMsg(m_driveWriteTHandler, 6020,
                    m.getSeriPortType(), -1, m);
            return;
        }

        if (isBusy(m)) {

            // m_lBusyTime is shared by all messages, so busy logging is limited to one line per 5
            // s while retries still run every 50 ms.
            if (isMoreTimeThan(m_lBusyTime, 5)) {
                m_lBusyTime = System.currentTimeMillis();

                LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "writeDataBusy", " isBusy getCmdType: " + m.getCmdType()
                        + " getSeriPortType: " + m.getSeriPortType()//
                        + " getData: " + TcnUtility.bytesToHexString(m.getData()));
            }
            TcnUtility.sendMsgDelayed(m_driveWriteTHandler, 6100,
                    m.getSeriPortType(), -1, 50, m);
            return;
        }

        mWriteThread.sendMsg(m);
    }

    private class DriveWriteTHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6010: {
                    DriveMessage m = ((DriveMessage) msg.obj);
                    writeData(m);
                }
                break;
                case 6020: {//串口忙超时
                    DriveMessage m = ((DriveMessage) msg.obj);
                    // On timeout the message goes to the DriveBase of its port's WriteThread
                    // instead of being written.
                    WriteThread mWriteThread = getWriteThread(m.getSeriPortType());
                    mWriteThread.getDriveBase().onSendCmdDataBusyTimeOut(m);
                }
                break;
                case 6100: {
                    DriveMessage m = ((DriveMessage) msg.obj);
                    writeDataBusy(m);
                }
                break;
            }
        }
    }

    private boolean isOverTime(DriveMessage m) {
        // A negative stamp turns the timeout off. Math.abs also counts a clock set backwards as
        // elapsed time.
        if (m.getCmdCurrentTime() < 0)
            return false;
        return Math.abs(System.currentTimeMillis() - m.getCmdCurrentTime()) > m.getCmdOverTimeSpan();
    }

    private boolean isMoreTimeThan(long currentTime, int s_tn) {
        // s_tn is in seconds, so 5 means more than 5000 ms since currentTime.
        return Math.abs(System.currentTimeMillis() - currentTime) > (s_tn * 1000);
    }
}
