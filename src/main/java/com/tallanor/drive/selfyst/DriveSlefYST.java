/*
 * Drives the board through a serial write thread and a polling loop. Each reply frame marks its
 * write thread as not busy and is passed to the analysis object's OnHandleCmd. A self-rescheduling
 * handler message drives the polling. On message 5221 the board is queried in stages: the version
 * query while the status is -1, then machine info until a version has been seen, then lock status
 * whenever no shipment is running and the status is not 1.
 */
package com.tallanor.drive.selfyst;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.base.WriteThread;
import com.tallanor.drive.cmd.UtilYSTCmdStand;
import com.tallanor.drive.stand.DriveStand;

public class DriveSlefYST extends DriveStand {
    private static final String TAG = "DriveSlefYST";

    public DriveSlefYST(Handler commHandler, DriveWriteThread driveWriteThread, DrivesGroup group, IDriveAnalysis0203Crc driverStandAnalysis, IErrCode errCode) {
        super(commHandler, driveWriteThread, group, driverStandAnalysis, errCode);
    }

    @Override
    public void onCommondAnalyse(DriveMessage drive, String cmd) {
        if (!drive.isNotShowLog()) {
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                    " getCmdType: " + drive.getCmdType() + " getSeriPortType: " + drive.getSeriPortType()
                            + " cmdData: " + cmd + " currentThread: " + Thread.currentThread()
                            + " getSlotNo: " + drive.getSlotNo() + " m_DriveWriteThread: " + m_DriveWriteThread
            );
        }
        DriveMessage driveMessage = drive.copy();
        // 标记写线程闲
        final WriteThread writeThread = m_DriveWriteThread.getWriteThread(drive.getSeriPortType());
        if (null != writeThread) {
            writeThread.setBusy(false);
        }
        m_bIsSeriPortOK = true;
        m_driveStand.OnHandleCmd(m_communicationHandler, driveMessage, "", "", "", cmd);
    }

    @Override
    public void reqReadTempAndDoorLoop(Handler commHandler, int what, int arg1, long delayMillis, DriveMessage extra) {
        if (null != commHandler) {
            // Pending messages with the same what are removed first, so at most one copy stays
            // queued and repeated calls reschedule the loop instead of multiplying it.
            commHandler.removeMessages(what);
            if (null != extra) {
                Message message = commHandler.obtainMessage();
                message.what = what;
                message.arg1 = arg1;
                message.obj = extra;
                commHandler.sendMessageDelayed(message, delayMillis);
            } else {
                commHandler.sendEmptyMessageDelayed(what, delayMillis);
            }
        }
        // For any message other than 5221, the status-query loop message is removed and no query
        // is sent.
        if (what != 5221) {
            removeQueryStatusLoopMessage(commHandler, what);
        } else {
            // 初始化时先查询驱动板状态，再查询版本，之后轮询锁状态
            if (getStatus() == -1) {
                LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 程序初始化，首次查询驱动版状态");
                if (null != extra) {
                    // The flag is set on the caller's own message object, so it stays set for any
                    // later use of that object.
                    extra.setNotShowLog(true);
                }
                sendQueryStatusCmd(false, 5615, extra);
            } else if (!isHaveQueryVersion()) {
                // Without an extra message no machine-info query is sent, so polling stays at this
                // stage until a tick carries one.
                if (null != extra) {
                    extra.setNotShowLog(true);
                    sendQueryMachieInfoCmd(3670, extra);
                }
            } else if (!isShiping()) {
                // No lock query is sent while shipping or while the status is 1.
                if (getStatus() != 1) {
                    sendQueryLockCmd(true, 5220, extra);
                }
            }
        }
    }

    /**
     * 描述: 查询主板版本号
     */
    @Override
    protected void sendQueryStatusCmd(boolean isUpgrade, int cmdTypeEx, DriveMessage extra) {
        // The outgoing message is built from extra, so a null extra is only logged and nothing is
        // written.
        if (null == extra) {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendQueryStatusCmd", "cmdType: " + cmdTypeEx);
            return;
        }

        // Sends the query-version frame from UtilYSTCmdStand under the cmdType the caller passes,
        // which is 5615 from the polling loop.
        byte[] buff = UtilYSTCmdStand.getQueryVersionCMD();
        DriveMessage message = extra.copy();
        message.setCmdType(cmdTypeEx);
        message.setCmdOverTimeSpan(1000);
        message.setData(buff);
        this.writeData(message);
    }


    /**
     * Builds the lock-status frame and writes it on a copy of extra, with the given cmdType and an
     * overtime span of 1000; a null extra is only logged.
     */
    protected void sendQueryLockCmd(boolean isUpgrade, int cmdTypeEx, DriveMessage extra) {
        if (null == extra) {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendQueryStatusCmd", "cmdType: " + cmdTypeEx);
            return;
        }

        byte[] buff = UtilYSTCmdStand.getQueryLockStatusCMD();
        DriveMessage message = extra.copy();
        message.setCmdType(cmdTypeEx);
        message.setCmdOverTimeSpan(1000);
        message.setData(buff);
        this.writeData(message);
    }
}
