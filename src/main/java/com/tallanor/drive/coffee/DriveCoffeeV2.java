/*
 * Coffee-board subclass of DriveStand that overrides the periodic temperature and door poll and
 * the two ship requests. The poll re-arms itself on the given handler. For command 5221 it sends
 * at most one query, chosen by the board state. The ship requests turn a slot into a DriveMessage.
 * They then either start a status query or, while the ship lock is held, pass the message to
 * reqCmdLoop. The shiping and cannotShipNext flags are set here through DriveStand's setters.
 */
package com.tallanor.drive.coffee;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

/**
 * @Description: drive coffee
 */
public class DriveCoffeeV2 extends DriveStand {

    private static final String TAG = "DriveCoffeeV2";

    public DriveCoffeeV2(Handler uiHandler, DriveWriteThread writeThread, DrivesGroup drivesGroup,
                         IDriveAnalysis0203Crc driveAnalysis0203Crc, IErrCode errCode) {
        super(uiHandler, writeThread, drivesGroup, driveAnalysis0203Crc, errCode);
    }

    @Override
    public void reqReadTempAndDoorLoop(Handler uiHandler, int cmd, int loopCount, long delayMillis, DriveMessage driveMessage) {
        // Re-arming comes first and does not depend on the branch below, so the tick repeats even
        // when no query is sent. A null handler schedules nothing, but the query below still runs.
        // removeMessages drops any pending tick for cmd, so at most one stays queued.
        if (uiHandler != null) {
            uiHandler.removeMessages(cmd);
            if (driveMessage != null) {
                Message msg = uiHandler.obtainMessage();
                msg.what = cmd;
                msg.arg1 = loopCount;
                msg.obj = driveMessage;
                uiHandler.sendMessageDelayed(msg, delayMillis);
            } else {
                uiHandler.sendEmptyMessageDelayed(cmd, delayMillis);
            }
        }
        // 5221: 读取当前温度轮询
        if (cmd != 5221) {
            // Any command other than 5221 is only passed to removeQueryStatusLoopMessage, and
            // nothing is sent.
            removeQueryStatusLoopMessage(uiHandler, cmd);
        } else if (driveMessage == null) {
            // A tick without a message only keeps the loop going.
        } else if (getStatus() == -1) {
            // The checks run in order and the first match wins. Unknown status (-1) comes first,
            // then a missing machine-type reply. Only after those comes the temperature/door
            // query, which is skipped while shipping or while status is 1.
            LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 程序初始化，首次查询驱动版状态");
            driveMessage.setNotShowLog(true);
            sendQueryStatusCmd(false, 1, driveMessage);
        } else if (!isHaveQueryVersion()) {//如果没有获取到机型，重新发送查询版本
            driveMessage.setNotShowLog(true);
            sendQueryMachieInfoCmd(1000 * 3 + 670, driveMessage);
        } else if (!isShiping() && getStatus() != 1) {
            if (driveMessage.getDriveIndex() < 0) {
                driveMessage.setDriveIndex(0);
            }
            driveMessage.setNotShowLog(true);
            sendQueryTempDoorCmd(1000 * 5 + 220, 1, driveMessage);
        }
    }

    @Override
    public void reqShip(int slot, int heartTime, String shipMethod, String amount, String tradeNo, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:" + "slotNo: " + slot + " heartTime: " + heartTime + " shipMethod: " + shipMethod + " amount: " + amount + " tradeNo: " + tradeNo + " jsonData: " + jsonData);
        DriveGroupInfo groupInfo = getGroupInfo(slot);
        // A slot with no group info makes the request do nothing.
        if (groupInfo != null) {
            DriveMessage driveMessage = new DriveMessage(groupInfo.getDriveIndex(), groupInfo.getSerGrpNo(), groupInfo.getBoardGrpNo(), 120);
            driveMessage.setSlotNo(slot);
            driveMessage.setHeatTime(heartTime);
            driveMessage.setShipMethod(shipMethod);
            driveMessage.setAmount(amount);
            driveMessage.setTradeNo(tradeNo);
            driveMessage.setParams(jsonData);
            // While the lock is held the request is not dropped: reqCmdLoop gets the message with
            // command 120 and the value 2000 instead.
            if (isCannotShipNext()) { //不能发送出货
                reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 1000 * 2, driveMessage);
            } else {
                // Both flags are set before the status query goes out, so a second request
                // arriving meanwhile takes the deferred path above.
                setShiping(true);
                setCannotShipNext(true); //锁定下一次出货
                sendQueryStatusCmd(true, 120, driveMessage);
            }
        }
    }

    @Override
    public void reqShipTest(int slot, int jyType, int heartTime, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTest", "=== 收到外部发送的测试出货命令请求，出货货道号:" + "slotNo: " + slot + " heartTime: " + heartTime + " jsonData: " + jsonData);
        DriveGroupInfo groupInfo = getGroupInfo(slot);
        if (groupInfo != null) {
            DriveMessage driveMessage = new DriveMessage(groupInfo.getDriveIndex(), groupInfo.getSerGrpNo(), groupInfo.getBoardGrpNo(), 120);
            driveMessage.setSlotNo(slot);
            driveMessage.setHeatTime(heartTime);
            driveMessage.setParams(jsonData);
            driveMessage.setShipMethod("A");
            driveMessage.setAmount("0");
            driveMessage.setTradeNo(String.valueOf(System.currentTimeMillis()));
            if (isCannotShipNext()) {//不能发送出货
                // Unlike reqShip, the deferred path here uses command 126, while the message
                // itself still carries 120.
                reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 1000 * 2, driveMessage);
            } else {
                setShiping(true);
                setCannotShipNext(true); //锁定下一次出货
                sendQueryStatusCmd(true, 120, driveMessage);
            }
        }
    }
}
