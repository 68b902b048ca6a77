/*
 * A HandlerThread that serializes outgoing drive commands through one handler and retries while
 * the target port is busy. reqWriteData stamps a message and posts code 6010. The handler either
 * passes the message to the port's WriteThread or re-posts it as 6100 after a 50 ms delay, and
 * each 6100 first checks the command's timeout, reporting expiry through code 6020 to the drive
 * base. Startup waits for the read thread, so the owner receives the write handler only after the
 * read side is running.
 */
package com.tallanor.drive.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;

/**
 * 发送数据的线程
 */
public class DriveWriteWsThread extends HandlerThread {

    private static final String TAG = "DriveWriteWsThread";

    private volatile DriveWriteTHandler m_driveWriteTHandler = null;
    private volatile IReadWriteThread m_IReadWriteThread = null;
    private volatile Integer[] m_seriPortTypes = null;

    /**
     * Time of the last busy log line; the initial -1 makes the first throttled busy check always
     * log.
     */
    private volatile long m_lBusyTime = -1;

    public DriveWriteWsThread(String name, IReadWriteThread readWriteThread) {
        super(name);

        this.m_IReadWriteThread = readWriteThread;
    }

    @Override
    protected void onLooperPrepared() {
        LogPrintNew.getInstance().LoggerInfo("Drives",TAG, "onLooperPrepared", " DriveWriteThread start");

        m_driveWriteTHandler = new DriveWriteTHandler();
        // Holds this thread's startup in 50 ms steps until the read thread reports started, with
        // no upper limit on the wait.
        while (!m_IReadWriteThread.isReadThreadStarted()) {
            sleepTime(50);
        }

        LogPrintNew.getInstance().LoggerInfo("Drives",TAG, "onLooperPrepared", " DriveWriteThread end");

        m_IReadWriteThread.onWriteThreadWsStarted(this, m_driveWriteTHandler);
        super.onLooperPrepared();
    }


    public void run() {


        super.run();
    }

    public Looper getLooper() {
        return super.getLooper();
    }

    public boolean quit() {


        return super.quit();
    }

    public boolean quitSafely() {


        return super.quitSafely();
    }

    public int getThreadId() {
        return super.getThreadId();
    }


    private void sleepTime(long time) {
        try {
            sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据线程
     */
    private class DriveWriteTHandler extends Handler {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 6010 is the first attempt, 6100 a retry after busy, 6020 a busy timeout.
            // msg.obj must be a DriveMessage in each case.
            switch (msg.what) {
                case 6010: {
                    DriveMessage driveMessage = (DriveMessage) msg.obj;
                    writeData(driveMessage);
                }
                break;
                case 6100: {
                    DriveMessage driveMessage = (DriveMessage) msg.obj;
                    writeDataBusy(driveMessage);
                }
                break;

                case 6020: {
                    DriveMessage driveMessage = (DriveMessage) msg.obj;
                    WriteThread writeThread = getWriteThread(driveMessage.getSeriPortType());

                    // The write thread is looked up again by the message's port type when the
                    // timeout fires.
                    writeThread.getDriveBase().onSendCmdDataBusyTimeOut(driveMessage);
                }
                break;
                default:
                    break;
            }
        }

    }

    public WriteThread getWriteThread(int type) {
        return m_IReadWriteThread.getWriteWsThread(type);
    }

    public boolean isBusy(DriveMessage driveMessage) {
        // A null message or a missing WriteThread counts as not busy, leaving the callers' own
        // null checks to stop the send.
        if (null == driveMessage) {
            return false;
        }

        WriteThread writeThread = getWriteThread(driveMessage.getSeriPortType());
        if (null == writeThread) {
            return false;
        }

        return writeThread.isBusyOrNotFinishOneMsg();
    }

    /**
     * 请求发送数据
     *
     * @param driveMessage
     */
    public void reqWriteData(DriveMessage driveMessage) {

        if (null == driveMessage) {
            LogPrintNew.getInstance().LoggerError("Drives",TAG, "reqWriteData", " driveMessage is null");
            return;
        }

        WriteThread writeThread = getWriteThread(driveMessage.getSeriPortType());
        if (null == writeThread) {
            LogPrintNew.getInstance().LoggerError("Drives",TAG, "reqWriteData", " mWriteThread is null");
            return;
        }

        // The stamp starts the clock that isOverTime measures. Spans below 1, including 0 and
        // negatives, become 1000.
        driveMessage.setCmdCurrentTime(System.currentTimeMillis());//更新发送时间
        if (driveMessage.getCmdOverTimeSpan() < 1) {
            driveMessage.setCmdOverTimeSpan(1000);
        }

        // arg1 carries the port type; the actual send runs later on this thread.
        TcnUtility.sendMsg(m_driveWriteTHandler, 6010, driveMessage.getSeriPortType(), -1, driveMessage);

    }

    /**
     * 发送数据
     *
     * @param driveMessage
     */
    private void writeData(DriveMessage driveMessage) {
        if (null == driveMessage) {
            return;
        }

        WriteThread writeThread = getWriteThread(driveMessage.getSeriPortType());
        if (null == writeThread) {
            LogPrintNew.getInstance().LoggerError("Drives",TAG, "writeData", " mWriteThread is null");
            return;
        }

        // Only the first attempt logs the full busy state; retries log through the throttled
        // branch in writeDataBusy.
        boolean busy = isBusy(driveMessage);
        if (busy) {

            LogPrintNew.getInstance().LoggerInfo("Drives",TAG, "writeData", " isBusy "
                    + "getCmdType: " + driveMessage.getCmdType()
                    + " getSeriPortType: " + driveMessage.getSeriPortType()
                    + " getData: " + TcnUtility.bytesToHexString(driveMessage.getData())
                    + " isMsgListEmpty: " + writeThread.isMsgListEmpty()
                    + " isBusy: " + writeThread.isBusy()
                    + " isHasNewCmdDada: " + writeThread.isHasNewCmdDada()
            );

            // 已经忙了，延时发送busy事件
            TcnUtility.sendMsgDelayed(m_driveWriteTHandler, 6100, driveMessage.getSeriPortType(), -1, 50, driveMessage);
        } else {
            // 没忙，发送数据
            writeThread.sendMsg(driveMessage);
        }

    }

    /**
     * 忙状态下，重新发送
     *
     * @param driveMessage
     */
    private void writeDataBusy(DriveMessage driveMessage) {
        if (null == driveMessage) {
            return;
        }

        WriteThread writeThread = getWriteThread(driveMessage.getSeriPortType());
        if (null == writeThread) {
            LogPrintNew.getInstance().LoggerError("Drives",TAG, "writeDataBusy", " mWriteThread is null");
            return;
        }

        // The timeout is checked before busy, so an expired command is reported even if the port
        // has just become free. Example: with the default span of 1000 ms and a retry about every
        // 50 ms, the first retry handled more than 1000 ms after the stamp goes to 6020, roughly
        // 20 retries in.
        boolean timeOut = isOverTime(driveMessage);
        if (timeOut) {

            TcnUtility.sendMsg(m_driveWriteTHandler, 6020, driveMessage.getSeriPortType(), -1, driveMessage);
            return;
        }

        boolean busy = isBusy(driveMessage);
        if (busy) {

            // m_lBusyTime is shared by all messages, so busy logs appear at most once per 5
            // seconds in total.
            if (isMoreTimeThan(m_lBusyTime, 5)) {
                m_lBusyTime = System.currentTimeMillis();
                LogPrintNew.getInstance().LoggerInfo("Drives",TAG, "writeDataBusy", " isBusy "
                        + "getCmdType: " + driveMessage.getCmdType()
                        + " getSeriPortType: " + driveMessage.getSeriPortType()
                        + " getData: " + TcnUtility.bytesToHexString(driveMessage.getData()));
            }
            // 已经忙了，延时发送busy事件
            TcnUtility.sendMsgDelayed(m_driveWriteTHandler, 6100, driveMessage.getSeriPortType(), -1, 50, driveMessage);
        } else {
            // 没忙，发送数据
            writeThread.sendMsg(driveMessage);
        }
    }

    /**
     * 已忙超时
     *
     * @param driveMessage
     * @return
     */
    private boolean isOverTime(DriveMessage driveMessage) {

        long cmdCurrentTime = driveMessage.getCmdCurrentTime();
        // A negative stamp means the command never times out and is retried for as long as the
        // port stays busy.
        if (cmdCurrentTime < 0) {
            return false;
        }

        // 超过指令超时时长就算超时
        long subtract = Math.abs(System.currentTimeMillis() - driveMessage.getCmdCurrentTime());

        // Math.abs above makes a clock moved backwards count as elapsed time too.
        return subtract > driveMessage.getCmdOverTimeSpan();
    }

    private boolean isMoreTimeThan(long time, int second) {
        // second is converted to milliseconds, so 5 means strictly more than 5000 ms apart.
        long subtract = Math.abs(System.currentTimeMillis() - time);
        return subtract > second * 1000;
    }


}
