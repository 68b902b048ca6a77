/*
 * Handles controller replies for the ice box drive on top of the standard analysis, and most
 * handlers simply defer to the parent. Ship and test-ship requests go ahead only when
 * isCanContinueShip accepts the reported code. Otherwise they report result 3 and send nothing.
 * Slot info is fetched directly with query 2550 and parameter 2 if the drive already has it. If
 * not, action 14 runs first, and OnHandleActionStatusFreeToQuerySlotAll sends that same query
 * afterwards. Parameter replies feed a one-time cabinet query, temperature and door reporting, and
 * a chain of three board-version queries, one query per temperature reply. That progress is kept
 * in instance flags.
 */
package com.tallanor.drive.cfssx.icebox;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveIceBoxAnalysis extends DriveStandAnalysis {
    private static final String TAG = "DriveMhtAnalysis";

    /**
     * Stays false until a reply for address 0x42 arrives. Until then, every OnHandleCmd83 call
     * requests 0x42 again. Nothing in this class resets it.
     */
    private boolean m_hasQueryCabinet = false;
    /**
     * These three flags are set in order by OnHandleCmd83TempDoor, so board version queries 4, 5
     * and 6 are each requested once per instance.
     */
    private boolean m_version_borad1 = false;
    private boolean m_version_borad2 = false;
    private boolean m_version_borad3 = false;

    public DriveIceBoxAnalysis(Handler mInsideHandler) {
        super(mInsideHandler);
    }

    @Override
    public void setDriveWriteThread(DriveWriteThread threadWrites) {
        super.setDriveWriteThread(threadWrites);
    }

    @Override
    public void setDrive(DriveBase drivesBase) {
        super.setDrive(drivesBase);
    }

    @Override
    public void OnHandleQueryStatus(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryStatus(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelect(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQuerySelect(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelectStatusFree(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        // Posts message 11 with the slot number: 1 when the code allows shipping, 0 when it does
        // not.
        if (isCanContinueShip(iErrCode)) {
            sendMessage(inHandler, 11, 1, driveMessage.getSlotNo(), driveMessage);
        } else {
            sendMessage(inHandler, 11, 0, driveMessage.getSlotNo(), driveMessage);
        }
    }

    @Override
    public void OnQuerySlotInfo(Handler inHandler, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo",
                "getCmdType: " + driveMessage.getCmdType() + " isHaveQuerySlotInfo: " + m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + driveMessage.getParam1());
        // Without slot info, action 14 runs first. 14 is the param1 value that
        // OnHandleActionStatusFreeToQuerySlotAll checks before it sends the same 2550 query.
        if(!m_driveBase.isHaveQuerySlotInfo()){
            m_driveBase.sendActionDo(driveMessage.getDriveIndex(),driveMessage.getCmdType(),14,0,0,driveMessage);
        }else{
            // param1 is set to 2 before the call, so the message itself records the query
            // parameter that is passed on.
            driveMessage.setParam1(2);
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(),2550,driveMessage.getParam1(),null,driveMessage);
        }
    }

    @Override
    public void OnHandleQueryToShipStatusFree(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        // The error text and code are stored before branching, so both the success result and the
        // failure result carry them.
        driveMessage.setErrMsg(getErrMsg(iStatus,iErrCode));
        driveMessage.setErrCode(iErrCode);
        // Result 1 is reported before the ship command is sent. A refused code reports result 3
        // and no ship command goes out.
        if(isCanContinueShip(iErrCode)){
            setShipResult(inHandler,driveMessage,iStatus,iErrCode,1);
            m_driveBase.sendShip(driveMessage.getDriveIndex(),driveMessage.getCmdType(),null,driveMessage);
        }else{
            setShipResult(inHandler,driveMessage,iStatus,iErrCode,3);
        }
    }

    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        driveMessage.setErrMsg(getErrMsg(iStatus,iErrCode));
        driveMessage.setErrCode(iErrCode);
        // Same gate as the normal ship path, but it uses the test result and the test ship
        // command.
        if(isCanContinueShip(iErrCode)){
            setShipTestResult(inHandler,driveMessage,iStatus,iErrCode,1);
            m_driveBase.sendShipTest(driveMessage.getDriveIndex(),driveMessage.getCmdType(),null,driveMessage);
        }else{
            setShipTestResult(inHandler,driveMessage,iStatus,iErrCode,3);
        }
    }

    @Override
    public void OnHandleQueryToActionDo(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDo(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDoStatusFree(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParams(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipStatusFree(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipStatusFree(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatus(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatus(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatus(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatus(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatusFree(inHandler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler inHandler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        // Only the action 14 started by OnQuerySlotInfo leads on to the slot query. Any other
        // action ends here with no further message.
        if(driveMessage.getParam1() == 14){
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(),2550,2,null,driveMessage);
        }
    }

    @Override
    public void OnHandleCmd83(Handler inHandler, int iAddr, int iParamNum, String sParamValues, DriveMessage driveMessage) {
        // The parent handles the reply first. The cabinet logic below runs after it.
        super.OnHandleCmd83(inHandler, iAddr, iParamNum, sParamValues, driveMessage);
        // The first four characters are read as hex. For example, "01A0…" gives 0x01A0 = 416,
        // which is posted as message 3671 together with m_iMachieType. sParamValues must hold at
        // least four characters.
        if(iAddr == 0x42){
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83",
                    "getCmdType: " + driveMessage.getCmdType() + " iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + sParamValues);
            m_hasQueryCabinet = true;
            int iRetCmdDataExt = Integer.parseInt(sParamValues.substring(0, 4), 16);
            sendMessage(m_driveInsideHandler,3671,m_iMachieType,iRetCmdDataExt,driveMessage);
        }
        // While no 0x42 reply has been seen, every reply, including those for other addresses,
        // requests address 0x42 with one parameter.
        if(!m_hasQueryCabinet){
            m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(),0x42,1,null);
        }
    }

    @Override
    public void OnHandleCmd83TempDoor(Handler inHandler, int iAddr, int iParamNum, String sParamValues, DriveMessage driveMessage) {
        // Only address 0x3D with two parameters is parsed. Characters 0–1 hold the temperature and
        // characters 2–3 the humidity, each converted by hex2StringToDecimal.
        if(0x3D == iAddr && iParamNum == 2){
            short sTemperature = TcnUtility.hex2StringToDecimal(sParamValues.substring(0, 2));
            short sHumidity    = TcnUtility.hex2StringToDecimal(sParamValues.substring(2, 4));
            // Only drive index 0 reads door state, from characters 4–7 as hex. An odd value sets
            // param1 to 1. For example, "0003" gives 3, which is odd, so param1 becomes 1, while
            // "0002" gives 0.
            if(driveMessage.getDriveIndex() == 0){
                int iRetCmdData = Integer.parseInt(sParamValues.substring(4, 8), 16);
                if(1 == (iRetCmdData%2)){
                    driveMessage.setParam1(1);
                    // Message 1051 is posted only when the door state kept by m_driveBase changes.
                    // A run of replies in the same state produces a single 1051.
                    if(!m_driveBase.isDoorOpen()){
                        m_driveBase.setDoorOpen(true);
                        driveMessage.setParam2(1);//门锁
                        driveMessage.setParam3(sTemperature);//上传温度
                        driveMessage.setParam4(sHumidity);//上传湿度
                        sendMessage(inHandler, 1051,driveMessage.getDriveIndex(),sTemperature,driveMessage);
                    }
                }else{
                    driveMessage.setParam1(0);
                    if(m_driveBase.isDoorOpen()){
                        m_driveBase.setDoorOpen(false);
                        driveMessage.setParam2(1);//门锁
                        driveMessage.setParam3(sTemperature);//上传温度
                        driveMessage.setParam4(sHumidity);//上传湿度
                        sendMessage(inHandler, 1051,driveMessage.getDriveIndex(),sTemperature,driveMessage);
                    }
                }
                // Message 5225 with temperature and humidity is posted on every 0x3D reply,
                // whether or not the door state changed.
                sendMessage(inHandler,5225,sTemperature,sHumidity,driveMessage);
            }else{
                // Other drive indexes skip door parsing and report only temperature and humidity.
                driveMessage.setParam3(sTemperature);//上传温度
                driveMessage.setParam4(sHumidity);//上传湿度
                sendMessage(inHandler,5225,sTemperature,sHumidity,driveMessage);
            }
        }
        //获取板级版本
        if(!m_version_borad1){
            // This block runs on every call, whatever the address, and sends at most one version
            // query. Successive calls send 4, then 5, then 6, and after the third call nothing
            // more.
            m_driveBase.reqQueryWorkStatus(-1, 4, null);
            m_version_borad1 = true;
        }else if(!m_version_borad2){
            m_driveBase.reqQueryWorkStatus(-1, 5, null);
            m_version_borad2 = true;
        }else if(!m_version_borad3){
            m_driveBase.reqQueryWorkStatus(-1, 6, null);
            m_version_borad3 = true;
        }
    }

    @Override
    public void OnHandleCmd86Other(Handler inHandler, DriveMessage driveMessage, String iTypeStr, int iResult, String id, String extra, String slotData) {
        if(iTypeStr.equals("04") || iTypeStr.equals("05") || iTypeStr.equals("06")){
            // iTypeStr is read as hex, so "04" gives 4. Non-hex text throws NumberFormatException.
            driveMessage.setParam1(Integer.parseInt(iTypeStr, 16));
            // Both branches attach slotData and post message 2550 with the parsed type and
            // iResult.
            driveMessage.setParams(slotData);
            sendMessage(inHandler,2550,Integer.parseInt(iTypeStr, 16),iResult,driveMessage);
        }else{
            driveMessage.setParam1(Integer.parseInt(iTypeStr, 16));
            driveMessage.setParams(slotData);
            sendMessage(inHandler, 2550,Integer.parseInt(iTypeStr, 16),iResult,driveMessage);
        }
    }


    @Override
    public boolean isCanContinueShip(int iRetError) {
        // Zero, any negative code, and the listed codes all allow shipping. For example, 0x50 (80,
        // shown as sold out by the error text class) returns true, while 0x01 returns false.
        if(iRetError <= 0x00
                || iRetError == 0x46
                || iRetError == 0x50
                || iRetError == 0x52
                || iRetError == 0x53
                || iRetError == 0x54
                || iRetError == 0x55
                || iRetError == 0x56
                || iRetError == 0x58
                || iRetError == 0xC8
                || iRetError == 0xCA
                || iRetError == 0xF0
                || iRetError == 0xF1
                || iRetError == 0xF1){
            return true;
        }
        return false;
    }

    @Override
    public boolean isLockSlotNoErrCode(int iRetError) {
        // Only 0x50 and 0x52–0x54 lock the slot. For example, 0x55 still allows shipping but does
        // not lock the slot.
        if(iRetError == 0x50
                || iRetError == 0x52
                || iRetError == 0x53
                || iRetError == 0x54
                ){
            return true;
        }
        return false;
    }
}
