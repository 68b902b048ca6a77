/*
 * Chooses the next drive command from status replies for one board type: when a reply shows the
 * drive free, the select, ship and test-ship handlers check isCanContinueShip first. They then
 * either send the next command through m_driveBase or post a result to the handler. Error code 85
 * also triggers action 6 with value 1 on the same drive. Door reports from command 0x83 update the
 * door-open flag kept on m_driveBase, which decides whether a 1051 report is posted. Handlers not
 * changed here defer to DriveStandAnalysis.
 */
package com.tallanor.drive.springuniversal;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveUnivAnalysis extends DriveStandAnalysis{

    private final static String TAG = "DriveUnivAnalysis";
    /**
     * Type strings compared in OnHandleCmd86Other; parsed as hex they give 48 and 49.
     */
    protected final static String TYPE_30 = "30";
    protected final static String TYPE_31 = "31";

    private boolean version_board = false;
    int i = 0;

    public DriveUnivAnalysis(Handler handler) {
        super(handler);
    }

    @Override
    public void OnHandleQueryStatus(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryStatus(handler, dmsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelect(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQuerySelect(handler, dmsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQuerySelectStatusFree", "getCmdType: "+ dmsg.getCmdType() + " queryStatus: "+ iStatus + " iErrCode: "+ iErrCode);

        //只有在正确查询到 才往下继续进行查询
        if (isCanContinueShip(iErrCode)) {
            // Message 11 gets 1 here and 0 in the failure branch below, with the slot number as
            // the next value, so its receiver learns whether selection may go on.
            sendMessage(handler, 11, 1, dmsg.getSlotNo(), dmsg);
        } else if (85 == iErrCode){ //补偿货道状态判断
            // Error 85 posts no message 11; action 6 with value 1 is sent to the same drive
            // instead, carrying this same dmsg.
            m_driveBase.sendActionDo(dmsg.getDriveIndex(), dmsg.getCmdType(), 6, 1, 0, 0, 0, dmsg);
        } else{//选货，并且进行选中状态查询时，出现异常
            sendMessage(handler, 11, 0, dmsg.getSlotNo(), dmsg);
        }
    }

    /**
     * 查询货道信息
     */
    @Override
    public void OnQuerySlotInfo(Handler handler, DriveMessage dmsg) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: "+ dmsg.getCmdType() + " isHaveQuerySlotInfo: "+ m_driveBase.isHaveQuerySlotInfo() + " getParam1: "+ dmsg.getParam1());

        // Slot info comes from a work-status query with code 2550 and value 2, the same query
        // OnHandleActionStatusFreeToQuerySlotAll sends; 2550 is also the code OnHandleCmd86Other
        // posts with.
        m_driveBase.sendQueryWorkStatus(dmsg.getDriveIndex(), 2550, 2, null, dmsg);
    }

    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        // Error text and code are stored before branching, so both the success and failure results
        // carry them.
        dmsg.setErrMsg(getErrMsg(iStatus, iErrCode));
        dmsg.setErrCode(iErrCode);

        //只有在正确查询到 才往下继续进行查询
        if (isCanContinueShip(iErrCode)) {
            // Result 1 is reported before the ship command is sent, so listeners see the go-ahead
            // first.
            setShipResult(handler, dmsg, iStatus, iErrCode, 1);

            m_driveBase.sendShip(dmsg.getDriveIndex(), dmsg.getCmdType(), null, dmsg);
        } else{//出货时出现非正常的返回状态
            // Failures report 3; for error 85 the action 6/1 is sent after that result, whereas
            // the select handler sends the action without posting a result.
            setShipResult(handler, dmsg, iStatus, iErrCode, 3);
            if (85 == iErrCode){
                m_driveBase.sendActionDo(dmsg.getDriveIndex(), dmsg.getCmdType(), 6, 1, 0, 0, 0, dmsg);
            }
        }
    }

    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        dmsg.setErrMsg(getErrMsg(iStatus, iErrCode));
        dmsg.setErrCode(iErrCode);

        //只有在正确查询到 才往下继续进行查询
        if (isCanContinueShip(iErrCode)) {
            // Same flow as the ship handler, with test results and the test ship command.
            setShipTestResult(handler, dmsg, iStatus, iErrCode, 1);

            m_driveBase.sendShipTest(dmsg.getDriveIndex(), dmsg.getCmdType(), null, dmsg);
        } else{//出货时出现非正常的返回状态
            setShipTestResult(handler, dmsg, iStatus, iErrCode, 3);
            if (85 == iErrCode){
                m_driveBase.sendActionDo(dmsg.getDriveIndex(), dmsg.getCmdType(), 6, 1, 0, 0, 0, dmsg);
            }
        }
    }

    @Override
    public void OnHandleQueryToActionDo(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDo(handler, dmsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        // No status or error check here: the action kept in dmsg is sent again with its five
        // params, param4 and param5 cast to int.
        m_driveBase.sendActionDo(dmsg.getDriveIndex(), dmsg.getCmdType(),
                dmsg.getParam1(), dmsg.getParam2(), dmsg.getParam3(),
                (int)dmsg.getParam4(), (int)dmsg.getParam5(), dmsg);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParams(handler, dmsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(handler, dmsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipStatusFree(handler, dmsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatus(handler, dmsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(handler, dmsg, iStatus, iResult, iErrCode);
    }


    @Override
    public void OnHandleQueryActionStatus(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatus(handler, dmsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatusFree(handler, dmsg, iStatus, iResult, iErrCode);
    }


    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage dmsg, int iStatus, int iResult, int iErrCode) {

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleActionStatusFreeToQuerySlotAll", "getCmdType: "+ dmsg.getCmdType() + " getParam1: "+ dmsg.getParam1() + " getParam2: "+ dmsg.getParam2()  + " queryStatus: "+ iStatus+ " iErrCode: "+ iErrCode);

        // Only action 6 with param2 4, 5 or 13, and any action 7, lead to the slot query; for
        // example param1 6 with param2 1 sends nothing.
        if (dmsg.getParam1() == 6){
            if (dmsg.getParam2() == 4 || dmsg.getParam2() == 5 || dmsg.getParam2() == 13 ){
                m_driveBase.sendQueryWorkStatus(dmsg.getDriveIndex(), 2550, 2, null, dmsg);
            }
        }else if (dmsg.getParam1() == 7){
            m_driveBase.sendQueryWorkStatus(dmsg.getDriveIndex(), 2550, 2, null, dmsg);
        }
    }

    /**
     * 0x83上报临时开门信息
     */
    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage dmsg) {
        // Only address 220 is handled. paramValues must hold at least 8 hex characters, or
        // substring throws. Characters 6-7 are the slot, e.g. "0A" gives 10.
        if (220 == iAddr){
            String slotStr = paramValues.substring(6, 8);
            short iSlotNo = TcnUtility.hex2StringToDecimal(slotStr);

            // Door state is tracked only for drive 0; other drives just record the slot and post
            // 5225.
            if (dmsg.getDriveIndex() == 0){
                String stateStr = paramValues.substring(0, 2);
                // Bit 0 of the first two hex characters is the open flag, e.g. "01" or "03" means
                // open and "02" closed.
                if (TcnUtility.isNBitOne(Integer.parseInt(stateStr, 16), 0)){//已打开
                    dmsg.setParam1(1);      //状态
                    // 1051 is posted only when the stored door flag changes, so repeated open
                    // reports give one 1051 until a close report arrives.
                    if (!m_driveBase.isDoorOpen()){
                        m_driveBase.setDoorOpen(true);
                        dmsg.setParam2(1); //报送临时开门
                        dmsg.setParam3(iSlotNo);
                        dmsg.setParam4(-128);
                        sendMessage(handler, 1051, dmsg.getDriveIndex(), iSlotNo, dmsg);
                    }
                }else{//已关闭
                    // param1 is set to 0 on every closed report, even when no 1051 follows.
                    dmsg.setParam1(0);      //状态
                    if (m_driveBase.isDoorOpen()){
                        m_driveBase.setDoorOpen(false);
                        dmsg.setParam2(1); //报送临时关门
                        dmsg.setParam3(iSlotNo);
                        dmsg.setParam4(-128);
                        sendMessage(handler, 1051, dmsg.getDriveIndex(), iSlotNo, dmsg);
                    }
                }
                // 5225 is posted for every drive 0 report, changed or not, with -128 as its second
                // value.
                sendMessage(handler, 5225, iSlotNo, -128, dmsg);
            }else{
                dmsg.setParam3(iSlotNo);      //货道值
                dmsg.setParam4(-128);
                sendMessage(handler, 5225, iSlotNo, -128, dmsg);
            }
        }
    }

    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage dmsg, String iTypeStr, int iResult, String id, String extra, String slotData) {
        // Every branch stores iTypeStr parsed as hex, e.g. "30" gives 48 and "04" gives 4. A
        // non-hex iTypeStr throws NumberFormatException.
        if (iTypeStr.equals("04")){
            dmsg.setParam1(Integer.parseInt(iTypeStr, 16));
            dmsg.setParams(slotData);
            sendMessage(handler, 2550, Integer.parseInt(iTypeStr, 16), iResult, dmsg);
        }else if (iTypeStr.equals(TYPE_30) || iTypeStr.equals(TYPE_31)){
            dmsg.setParam1(Integer.parseInt(iTypeStr, 16));
            dmsg.setParams(slotData);
            sendMessage(handler, 2550, Integer.parseInt(iTypeStr, 16), iResult, dmsg);
        }else{
            dmsg.setParam1(Integer.parseInt(iTypeStr, 16));
            dmsg.setParams(slotData);
            sendMessage(handler, 2550, Integer.parseInt(iTypeStr, 16), iResult, dmsg);
        }
    }

    /**
     * 是否是正常的返回错误来继续下去
     */
    @Override
    public boolean isCanContinueShip(int iErrCode){
        // Zero and negative codes always continue; positive codes continue only if listed: 1 to 4,
        // 64 to 67 and 507 to 514. For example -1 and 510 give true, while 5 and 85 give false, so
        // the error 85 branches above run only after this check has failed.
        if (iErrCode <= 0
                || iErrCode == 1
                || iErrCode == 2
                || iErrCode == 3
                || iErrCode == 4


                || iErrCode == 64
                || iErrCode == 65
                || iErrCode == 66
                || iErrCode == 67


                || iErrCode == 507
                || iErrCode == 508
                || iErrCode == 509
                || iErrCode == 510
                || iErrCode == 511
                || iErrCode == 512
                || iErrCode == 513
                || iErrCode == 514){
            return true;
        }
        return false;
    }

    /**
     * 是否是锁货道信息
     */
    @Override
    public boolean isLockSlotNoErrCode(int iErrCode){
        // Code 4 also passes isCanContinueShip, so the handlers here take the continue branch for
        // a locked slot.
        return iErrCode == 4;
    }

}
