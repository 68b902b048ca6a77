/*
 * Drive for one board type, built on DriveStand, that turns ship, test-ship and periodic poll
 * requests into DriveMessage commands. reqShip and reqShipTest resolve the slot's group, fill a
 * DriveMessage and take one of two paths: if isCannotShipNext() is already set, the command is
 * handed to reqCmdLoop with -1 and 2000L; otherwise both shipping flags are set and a status query
 * carrying the command is sent. reqReadTempAndDoorLoop handles the poll command 5221 and runs at
 * most one setup step per call: status, then version, then slot info, and then temperature and
 * door queries.
 */
package com.tallanor.drive.icehb;

import android.os.Handler;
import android.text.TextUtils;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

public class DriveIceHB extends DriveStand {
    private static final String TAG = "DriveIceHB";

    public DriveIceHB(Handler mDriveEventHandler,
                      DriveWriteThread driveWriteThread,
                      DrivesGroup drivesGroup,
                      IDriveAnalysis0203Crc driveAnalysis,
                      IErrCode errCode) {
        super(mDriveEventHandler, driveWriteThread, drivesGroup, driveAnalysis, errCode);
    }

    @Override
    public void initData(Handler hand, String serName) {
        super.initData(hand, serName);
    }

    @Override
    public void reqShip(final int slotNo, final int heartTime, final String payMethod, final String amount, final String tradeNo, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:" + "slotNo: " + slotNo + " " + "heartTime: " + heartTime + " " + "shipMethod: " + payMethod + " " +
                "amount: " + amount + " " + "tradeNo: " + tradeNo + " " + "jsonData: " + jsonData);
        // TextUtils.isEmpty covers both null and "", so the board always gets a params object,
        // here one with every heat time, ship mode and wind value at 0.
        if (TextUtils.isEmpty(jsonData)) {
            jsonData = "{\"heatTime1\":0,\"heatTime2\":0,\"heatTime3\":0,\"shipMode\":0,\"wind1\":0,\"wind2\":0,\"wind3\":0}";
        }
        // With no group for the slot, the request is dropped and nothing beyond the entry log is
        // written.
        final DriveGroupInfo driveGroupInfo = getGroupInfo(slotNo);
        if (driveGroupInfo != null) {
            // 120: 出货命令
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(),
                    driveGroupInfo.getSerGrpNo(),
                    driveGroupInfo.getBoardGrpNo(),
                    120);
            driveMessage.setSlotNo(slotNo);
            driveMessage.setHeatTime(heartTime);
            driveMessage.setShipMethod(payMethod);
            driveMessage.setAmount(amount);
            driveMessage.setTradeNo(tradeNo);
            driveMessage.setParams(jsonData);
            // Both flags are set before the status query is sent, so a second request arriving
            // while this one is in progress finds isCannotShipNext() true and goes to reqCmdLoop
            // instead of starting a new ship.
            boolean isCanShip = isCannotShipNext();
            if (isCanShip) {
                reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, driveMessage);
            } else {
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 120, driveMessage);
            }
        }
    }

    @Override
    public void reqShipTest(final int startSlotNo, final int endSlotNo, final int heartTime, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTest", "=== 收到外部发送的测试出货命令请求，测试货道号:" + "startSlotNo: " + startSlotNo + " " + "endSlotNo: " + endSlotNo + " " + "heartTime: " + heartTime + " jsonData: " + jsonData);
        if (TextUtils.isEmpty(jsonData)) {
            jsonData = "{\"heatTime1\":0,\"heatTime2\":0,\"heatTime3\":0,\"shipMode\":0,\"wind1\":0,\"wind2\":0,\"wind3\":0}";
        }
        // Only startSlotNo picks the group and goes into the message; endSlotNo is used only in
        // the log line above.
        final DriveGroupInfo driveGroupInfo = getGroupInfo(startSlotNo);
        if (driveGroupInfo != null) {
            // 126: 测试出货命令
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(),
                    driveGroupInfo.getSerGrpNo(),
                    driveGroupInfo.getBoardGrpNo(),
                    126);
            driveMessage.setSlotNo(startSlotNo);
            driveMessage.setHeatTime(heartTime);
            driveMessage.setParams(jsonData);
            if (isCannotShipNext()) {
                reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2000L, driveMessage);
            } else {
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 126, driveMessage);
            }
        }
    }

    @Override
    public void reqReadTempAndDoorLoop(final Handler driveHandler, int cmdType, int isImmediately, long milliseconds, final DriveMessage driveMessage) {
        // Any other cmdType stops its loop through removeQueryStatusLoopMessage. For 5221 the
        // branches run in priority order, so the version query waits until the status is no longer
        // -1.
        if (cmdType == 5221) {
            if (getStatus() == -1) {
                driveMessage.setNotShowLog(true);
                sendQueryStatusCmd(false, 1, driveMessage);
            } else if (!isHaveQueryVersion()) {
                LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 第一次查询版本");
                driveMessage.setNotShowLog(true);
                sendQueryMachieInfoCmd(3670, driveMessage);
            } else if (!isHaveQuerySlotInfo()) {
                // 查询一次货道信息
                LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 第一次查询货道信息 " + isHaveQuerySlotInfo());
                // The flag is only set here and no query is sent, so the next 5221 call falls
                // through to the temperature and door branch.
                setHaveQuerySlotInfo(true);
            } else if (!isShiping() && getStatus() != 1) {
                // A negative drive index is raised to 0 so the query targets the first drive.
                if (driveMessage.getDriveIndex() < 0) {
                    driveMessage.setDriveIndex(0);
                }
                driveMessage.setNotShowLog(true);
                sendQueryTempDoorCmd(5220, 129, driveMessage);
            }
        } else {
            removeQueryStatusLoopMessage(driveHandler, cmdType);
        }
    }
}
