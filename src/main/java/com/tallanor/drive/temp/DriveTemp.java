/*
 * Drives a temperature-control board on top of the standard drive base. initData posts one message
 * with id 5227 ten seconds after start-up. reqReadTempAndDoorLoop keeps a single pending message
 * per id on the handler. When that id is 5227, it also asks the board for 14 parameters through
 * sendQueryParameters. That method builds the query bytes from the group info of drive index 1 and
 * passes them to writeData, which returns nothing.
 */
package com.tallanor.drive.temp;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;

public class DriveTemp extends DriveStand {
    private static final String TAG = "DriveTemp";

    public DriveTemp(Handler handler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc iDriveAnalysis0203Crc, IErrCode iErrCode) {
        super(handler, driveWriteThread, drivesGroup, iDriveAnalysis0203Crc, iErrCode);
    }

    @Override
    public void initData(Handler handler, String machineNo) {
        // Without a handler nothing can be scheduled, so initialization is skipped entirely and no
        // first poll is ever posted.
        if (handler == null) {
            return;
        }

        LogPrintNew.getInstance().LoggerDebugNoTitle(TAG, "温控仪初始化 initData ");
        // machineNo is not consulted; the group info of drive index 1 is always used to address
        // the scheduled message.
        DriveGroupInfo driverGroupInfo = m_drivesGroup.getMachineGroupInfo(1);
        DriveMessage driveMessage = new DriveMessage(driverGroupInfo.getDriveIndex(), driverGroupInfo.getSerGrpNo(), driverGroupInfo.getBoardGrpNo(),
                5226);
        driveMessage.setCmdOverTimeSpan(1000);
        Message materialMessage = handler.obtainMessage();
        // 5227 is the same id that reqReadTempAndDoorLoop answers with a parameter query, so this
        // delayed message seeds that loop after 10000 ms.
        materialMessage.what = 5227;
        materialMessage.obj = driveMessage;
        handler.sendMessageDelayed(materialMessage, 10000);
    }

    @Override
    public void reqReadTempAndDoorLoop(Handler handler, int iMsgId, int loopCount, long delayMillis, DriveMessage reqMessage) {
        if (handler != null) {
            // Removing pending messages with this id first means repeated calls reschedule a
            // single message instead of stacking several.
            handler.removeMessages(iMsgId);
            if (null != reqMessage) {
                Message message = handler.obtainMessage();
                message.what = iMsgId;
                message.arg1 = loopCount;
                message.obj = reqMessage;
                handler.sendMessageDelayed(message, delayMillis);
            } else {
                // With no request message, only the bare id is posted, so loopCount is not carried
                // along.
                handler.sendEmptyMessageDelayed(iMsgId, delayMillis);
            }
        }

        // This branch runs even when handler is null. Id 5227 triggers a query of 14 parameters
        // from address 1 on drive index 1. Every other id goes to removeQueryStatusLoopMessage
        // with the same handler and id.
        if (iMsgId != 5227) {
            removeQueryStatusLoopMessage(handler, iMsgId);
        } else {
            // 查询温控板参数
            sendQueryParameters(1, 1, 14, null);
        }

    }

    @Override
    public void sendQueryParameters(int drvieIndex, int iAddr, int iParamNum, String param) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqQueryParameters", "driveIndex: " + drvieIndex + " address: " + iAddr + " chn: " + iParamNum);

        DriveGroupInfo machineGroupInfo = m_drivesGroup.getMachineGroupInfo(drvieIndex);
        if (null != machineGroupInfo) {
            // A count below 1, such as 0 or -3, is raised to 1, so the command always asks for at
            // least one parameter.
            if (iParamNum < 1) {
                iParamNum = 1;
            }

            // Board group number and m_iSN are narrowed with byteValue, which keeps only the low 8
            // bits; for example 300 becomes 44.
            byte[] bytes = UtilCmdStand.getQueryParamsCmd(
                    Integer.valueOf(machineGroupInfo.getBoardGrpNo()).byteValue(),
                    Integer.valueOf(m_iSN).byteValue(),
                    iAddr,
                    iParamNum);
            // When no group info exists for the index, nothing is built or written and the call
            // returns silently.
            DriveMessage driveMessage = new DriveMessage(machineGroupInfo.getDriveIndex(), machineGroupInfo.getSerGrpNo(), machineGroupInfo.getBoardGrpNo(),
                    2511);
            driveMessage.setCmdOverTimeSpan(1000);
            driveMessage.setData(bytes);
            driveMessage.setNotShowLog(true);
            writeData(driveMessage);
        }
    }
}
