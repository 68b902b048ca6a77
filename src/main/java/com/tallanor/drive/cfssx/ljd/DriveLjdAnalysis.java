/*
 * Extends the standard drive analysis to act on replies from one control board. After each status
 * query it decides whether to ship, test-ship, report a selection result or re-send an action.
 * Most callbacks forward to the superclass. The overridden ones read the DriveMessage and check
 * the error code with isCanContinueShip, then post a Handler message, send the next command
 * through m_driveBase, or both. Temperature and door replies also start a one-time chain of
 * version requests, one per call, tracked by three boolean flags that live as long as the object.
 * The door state is kept in m_driveBase, so the change notice fires only when that state flips.
 */
package com.tallanor.drive.cfssx.ljd;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveLjdAnalysis extends DriveStandAnalysis {
    private static final String TAG = "DriveMhtAnalysis";
    
    private boolean m_hasQueryCabinet = false;
    /**
     * Set once the type 4 version request has gone out. With the next two flags it makes
     * OnHandleCmd83TempDoor request types 4, 5 and 6 once each, in that order, on its first three
     * calls. Nothing in this class resets them.
     */
    private boolean m_version_borad1 = false;
    private boolean m_version_borad2 = false;
    private boolean m_version_borad3 = false;

    public DriveLjdAnalysis(Handler tHandlerObtainMessage) {
        super(tHandlerObtainMessage);
    }

    @Override
    public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
        super.setDriveWriteThread(driveWriteThread);
    }

    @Override
    public void setDrive(DriveBase driveBase) {
        super.setDrive(driveBase);
    }

    @Override
    public void OnHandleQueryStatus(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryStatus(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelect(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQuerySelect(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    /**
     * 选货查询空闲时，通知是否可以继续出货
     *
     * @param tHandlerObtainMessage
     * @param driveMessage
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    @Override
    public void OnHandleQuerySelectStatusFree(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        // Arg1 is 1 when the error code allows shipping to continue and 0 otherwise. Arg2 always
        // carries the slot number.
        if (isCanContinueShip(iErrCode)) {
            sendMessage(tHandlerObtainMessage, 11, 1, driveMessage.getSlotNo(), driveMessage);
        } else {
            sendMessage(tHandlerObtainMessage, 11, 0, driveMessage.getSlotNo(), driveMessage);
        }
    }

    /**
     * 查询货道信息
     *
     * @param tHandlerObtainMessage Handler
     * @param driveMessage          DriveMessage
     */
    @Override
    public void OnQuerySlotInfo(Handler tHandlerObtainMessage, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: " + driveMessage.getCmdType() + " isHaveQuerySlotInfo: " + m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + driveMessage.getParam1());
        // If the drive has not queried slot info yet, an action with code 50 is sent instead of
        // the query. Otherwise the work-status query is sent with type 2.
        if (!m_driveBase.isHaveQuerySlotInfo()) {
            m_driveBase.sendActionDo
                    (driveMessage.getDriveIndex(), driveMessage.getCmdType(), 50, 0, 0, driveMessage);
        } else {
            // Param1 is overwritten with 2 before the query, so the query and any later reader of
            // this message see type 2. The incoming value only reaches the log above.
            driveMessage.setParam1(2);
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, driveMessage.getParam1(), null, driveMessage);
        }
    }

    @Override
    public void OnHandleCmd85(Handler tHandlerObtainMessage, DriveMessage driveMessage, String id, String extra, String data) {
        //此处需要转十进制
        int sType = Integer.parseInt(data.substring(0, 2), 16);
        int sStatus = Integer.parseInt(data.substring(2, 4), 16);
        int iSuccess = Integer.parseInt(data.substring(4, 6), 16);
        // data needs at least 10 hex characters: three one-byte fields at 0-2, 2-4 and 4-6, then a
        // two-byte column at 6-10. Shorter input makes substring throw. Example: "3201000012"
        // gives type 50, status 1, success flag 0 and column 18.
        int sCol = Integer.parseInt(data.substring(6, 10), 16);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd85", "iType: " + sType + " iStatus: " + sStatus + " iCmdCheck: " + iSuccess + " iErrCode: " + sCol + " getParam1: " + driveMessage.getParam1());
        // A success flag of 0 sets the status on both the message and the drive to 1. It then
        // posts message 130 with the column as arg2 and schedules message 135 on the internal
        // handler 2000 ms later. A nonzero flag with type 50 re-sends the action with that type.
        // Any other nonzero reply posts nothing.
        if (iSuccess == 0) {
            driveMessage.setStatus(1);
            m_driveBase.setStatus(1);
            sendMessage(tHandlerObtainMessage, 130, 1, sCol, driveMessage);
            sendMessageDelay(m_driveInsideHandler, 135, -1, -1, 2000L, driveMessage);
        } else if (sType == 50) {
            m_driveBase.sendActionDo
                    (driveMessage.getDriveIndex(), driveMessage.getCmdType(), sType, 0, 0, driveMessage);
        }
    }

    @Override
    public void OnHandleQueryToShipStatusFree(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        // Error text and code are stored on the message before branching, so both the success and
        // the failure result carry them.
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        // Result 1 is reported before the ship command is sent. An error code that blocks shipping
        // reports 3 and sends no command.
        if (isCanContinueShip(iErrCode)) {
            setShipResult(tHandlerObtainMessage, driveMessage, iStatus, iErrCode, 1);
            m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        } else {
            setShipResult(tHandlerObtainMessage, driveMessage, iStatus, iErrCode, 3);
        }
    }

    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        // Same pattern as the ship path: result 1 then the test ship command, or result 3 with no
        // command.
        if (isCanContinueShip(iErrCode)) {
            setShipTestResult(tHandlerObtainMessage, driveMessage, iStatus, iErrCode, 1);
            m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        } else {
            setShipTestResult(tHandlerObtainMessage, driveMessage, iStatus, iErrCode, 3);
        }
    }

    @Override
    public void OnHandleQueryToActionDo(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDo(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDoStatusFree(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParams(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipStatusFree(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipStatusFree(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatus(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatus(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatus(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatus(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatusFree(tHandlerObtainMessage, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler tHandlerObtainMessage, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        // Only Param1 equal to 23 triggers the follow-up work-status query with type 2. Any other
        // value ends here with no message and no command.
        if (driveMessage.getParam1() == 23) {
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
        }
    }

    @Override
    public void OnHandleCmd83(Handler tHandlerObtainMessage, int iAddr, int iParamNum, String paramValues, DriveMessage driveMessage) {
        super.OnHandleCmd83(tHandlerObtainMessage,iAddr,iParamNum,paramValues,driveMessage);

    }
    /**
     * 处理温度与门状态
     * @param tHandlerObtainMessage
     * @param iAddr
     * @param iParamNum
     * @param paramValues
     * @param driveMessage
     */
    @Override
    public void OnHandleCmd83TempDoor(Handler tHandlerObtainMessage, int iAddr, int iParamNum, String paramValues, DriveMessage driveMessage) {
        // Only a reply from address 0x3d with two parameters is decoded. The first four hex
        // characters hold the two temperatures, one byte each. Drive 0 also needs four more
        // characters, at 4-8, for the door field.
        if (0x3d == iAddr && iParamNum == 2) {
            short iTemp1 = TcnUtility.hex2StringToDecimal(paramValues.substring(0, 2));
            short iTemp2 = TcnUtility.hex2StringToDecimal(paramValues.substring(2, 4));
            // Only drive 0 tracks the door. Other drives just copy the temperatures into Param3
            // and Param4 and post message 5225.
            if (driveMessage.getDriveIndex() == 0) {
                //状态值为奇数表示门已打开
                if (1 == Integer.parseInt(paramValues.substring(4, 8), 16) % 2) {
                    // Example: a door field of "0003" parses to 3, which is odd, so Param1 becomes
                    // 1. "0002" gives 0 and takes the else branch.
                    driveMessage.setParam1(1);
                    // Message 1051 is posted only when the stored door state flips, with Param2
                    // set to 1 and the temperatures in Param3 and Param4. Repeated replies with
                    // the same state post nothing here.
                    if (!m_driveBase.isDoorOpen()) {
                        m_driveBase.setDoorOpen(true);
                        driveMessage.setParam2(1);


                        driveMessage.setParam3(iTemp1);
                        driveMessage.setParam4(iTemp2);
                        sendMessage(tHandlerObtainMessage, 1051, driveMessage.getDriveIndex(), iTemp1, driveMessage);
                    }
                } else {
                    driveMessage.setParam1(0);
                    if (m_driveBase.isDoorOpen()) {
                        m_driveBase.setDoorOpen(false);
                        driveMessage.setParam2(1);
                        driveMessage.setParam3(iTemp1);
                        driveMessage.setParam4(iTemp2);
                        sendMessage(tHandlerObtainMessage, 1051, driveMessage.getDriveIndex(), iTemp1, driveMessage);
                    }
                }
                // Message 5225 with both temperatures goes out on every decoded drive 0 reply,
                // whether or not the door changed.
                sendMessage(tHandlerObtainMessage, 5225, iTemp1, iTemp2, driveMessage);
            } else {
                driveMessage.setParam3(iTemp1);
                driveMessage.setParam4(iTemp2);
                sendMessage(tHandlerObtainMessage, 5225, iTemp1, iTemp2, driveMessage);
            }
        }

            //依次查询各板的版本信息
        if (!m_version_borad1) {
            // This chain runs on every call, including replies that failed the address check
            // above. The first three calls request types 4, 5 and 6 with drive -1. Later calls
            // request nothing.
            m_driveBase.reqQueryWorkStatus(-1, 4, null);
            m_version_borad1 = true;
        } else if(!m_version_borad2){
            m_driveBase.reqQueryWorkStatus(-1, 5, null);
            m_version_borad2 = true;
        } else if(!m_version_borad3) {
            m_driveBase.reqQueryWorkStatus(-1, 6, null);
            m_version_borad3 = true;
        }
    }

    @Override
    public void OnHandleCmd86Other(Handler tHandlerObtainMessage, DriveMessage driveMessage, String iTypeStr, int iResult, String id, String extra, String slotData) {
        // For every type value, Param1 gets the hex-parsed type and Params gets slotData. Message
        // 2550 is then posted with the type as arg1 and iResult as arg2.
        if (!iTypeStr.equals("04") && !iTypeStr.equals("05") && !iTypeStr.equals("06")) {
            // iTypeStr is read as hex, so "05" becomes 5. A non-hex value throws
            // NumberFormatException.
            driveMessage.setParam1(Integer.parseInt(iTypeStr, 16));
            driveMessage.setParams(slotData);
            sendMessage(tHandlerObtainMessage, 2550, Integer.parseInt(iTypeStr, 16), iResult, driveMessage);
        } else {
            driveMessage.setParam1(Integer.parseInt(iTypeStr, 16));
            driveMessage.setParams(slotData);
            sendMessage(tHandlerObtainMessage, 2550, Integer.parseInt(iTypeStr, 16), iResult, driveMessage);
        }
    }

    /**
     * 判断错误码是否可以继续出货
     * @param error
     * @return
     */
    @Override
    public boolean isCanContinueShip(int error) {
        // Zero and negative codes count as no fault, and the listed positive codes also allow
        // shipping. Example: 80 returns true, while 1 or 81 returns false.
        if (error <= 0 || error == 70 || error == 80 || error == 82
                || error == 83 || error == 84 || error == 85 || error == 86
                || error == 88 || error == 200 || error == 202
                || error == 240 || error == 241 || error == 241) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断错误码是否需要锁货道
     * @param errorCode
     * @return
     */
    @Override
    public boolean isLockSlotNoErrCode(int errorCode) {
        // Each of these four codes also passes isCanContinueShip. A slot-lock code therefore never
        // stops the ship and test-ship paths above.
        if (errorCode == 80 || errorCode == 82 || errorCode == 83
                || errorCode == 84) {
            return true;
        }
        return false;
    }
}
