/*
 * Interprets board replies for this board on top of DriveStandAnalysis, deciding when a ship or
 * test ship may continue, how a finished ship is reported and which follow-up queries to issue.
 * Status callbacks pass a status, result and error code. Free-state handlers use isCanContinueShip
 * and isLockSlotNoErrCode to pick a ship result and to build the message 50 report. Parameter
 * replies at address 42 drive the cabinet-type lookup, and replies at 61 or 52 drive door edge
 * detection and temperature reports. State shared across callbacks is the pick-up wait flag, a
 * cabinet flag and three one-shot work-status flags.
 */
package com.tallanor.drive.cfssx;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.concurrent.CopyOnWriteArrayList;

public class DriveCfsSxAnalysis extends DriveStandAnalysis
{
    // 基础的log tag
    private static final String       TAG                  = "DriveCfsSxAnalysis";

    // 判断查询主板的结构体
    private boolean    m_hasQueryCabinet    = false;

    /**
     * One-shot flags for the work-status queries of types 4, 5 and 6. None of them is ever reset
     * in this class.
     */
    private boolean    m_version_borad1     = false;
    private boolean    m_version_borad2     = false;
    private boolean    m_version_borad3     = false;
    
    /**
     * Set when a ship-status poll reports status 2, and cleared when a continuable pre-ship check
     * sends the ship. When a successful free state follows, true gives ship result 2 and false
     * gives result 3 with error 0xFE.
     */
    private boolean isWaitPickUp = false;

    public DriveCfsSxAnalysis(Handler mDriveInsiderHandler)
    {
        super(mDriveInsiderHandler);
    }

    @Override
    public void setDriveWriteThread(DriveWriteThread nWriteTh)
    {
        super.setDriveWriteThread(nWriteTh);
    }

    @Override
    public void setDrive(DriveBase drive)
    {
        super.setDrive(drive);
    }

    @Override
    public void OnHandleQueryStatus(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        super.OnHandleQueryStatus(aHandler, model, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelect(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        super.OnHandleQuerySelect(aHandler, model, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelectStatusFree(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        // Message 11 reports the slot with argument 1 when the error code lets shipping continue,
        // and 0 otherwise. Codes of 0 or below always count as continuable.
        boolean bHasHardWareErrStatus = isCanContinueShip(iErrCode);
        if(bHasHardWareErrStatus){
            sendMessage(aHandler, 11, 1, model.getSlotNo(), model);
        }else{
            sendMessage(aHandler, 11, 0, model.getSlotNo(), model);
        }
    }
    
    @Override
    public void OnQuerySlotInfo(Handler aHandler, DriveMessage model)
    {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo",
                "getCmdType: " + model.getCmdType()
                + " isHaveQuerySlotInfo: " +  m_driveBase.isHaveQuerySlotInfo()+ " getParam1: " + model.getParam1());
        // Action type 52 is the default and 23 is used when board type 1 is 2056.
        // OnHandleActionStatusFreeToQuerySlotAll compares against the same value.
        int iTypeQurey = 52;
        if(TcnShareUseData.getInstance().getYsBoardType1() == 2056){
            iTypeQurey = 23;
        }
        // Until slot info has been queried, the action command is sent first. Once it has, param1
        // is set to 2 and the type 2 work-status query is sent directly, the same query the
        // action's free-state handler sends.
        if (!m_driveBase.isHaveQuerySlotInfo())
        {
            m_driveBase.sendActionDo(model.getDriveIndex(), model.getCmdType(), iTypeQurey, 0, 0, model);
        }
        else
        {
            model.setParam1(2);
            m_driveBase.sendQueryWorkStatus(model.getDriveIndex(), 2550, model.getParam1(), null, model);
        }
    }
    
    @Override
    public void OnHandleQueryToShipStatusFree(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        // Error text and code are written to the model before branching, so both result paths
        // report them.
        model.setErrMsg(super.getErrMsg(iStatus, iErrCode));
        model.setErrCode(iErrCode);
        // A continuable code reports result 1, clears the pick-up wait flag and sends the ship.
        // Any other code ends with result 3 and no ship is sent.
        boolean isNeedContinue = isCanContinueShip(iErrCode);
        if(isNeedContinue){
            super.setShipResult(aHandler, model, iStatus, iErrCode, 1);
            isWaitPickUp = false;
            m_driveBase.sendShip(model.getDriveIndex(), model.getCmdType(), null, model);
        }else{
            super.setShipResult(aHandler, model, iStatus, iErrCode, 3);
        }
    }
    
    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        model.setErrMsg(super.getErrMsg(iStatus, iErrCode));
        model.setErrCode(iErrCode);
        // Same rule as the normal pre-ship check, except that the wait flag is left untouched and
        // sendShipTest is used.
        boolean isNeedContinue = isCanContinueShip(iErrCode);
        if(isNeedContinue){
            super.setShipTestResult(aHandler, model, iStatus, iErrCode, 1);
            m_driveBase.sendShipTest(model.getDriveIndex(), model.getCmdType(), null, model);
        }else{
            super.setShipTestResult(aHandler, model, iStatus, iErrCode, 3);
        }
    }

    @Override
    public void OnHandleQueryToActionDo(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        super.OnHandleQueryToActionDo(aHandler, model, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        super.OnHandleQueryToActionDoStatusFree(aHandler, model, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        super.OnHandleQueryToSetParams(aHandler, model, iStatus, iResult, iErrCode);
        
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        super.OnHandleQueryToSetParamsStatusFree(aHandler, model, iStatus, iResult, iErrCode);
    }
    

    @Override
    public void OnHandleQueryShipStatus(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        int nMode = model.getMode();  
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatus",
                "===查询出货结果 getCmdType: " + model.getCmdType() + " getSlotNo: " + model.getSlotNo() + " iErrCode: " + iErrCode
                        + " queryStatus: " + iStatus + " 出货模式:" + nMode);
        // Error text, code and status go onto the model before dispatch, so the free handler and
        // the result reports read them.
        model.setErrMsg(super.getErrMsg(iStatus, iErrCode));
        model.setErrCode(iErrCode);
        model.setStatus(iStatus);
        // Status 0 finishes through the free handler. Status 2 sets the wait flag and reports
        // result 2, except in mode 3 or when the ship status is already 2. Any other status only
        // updates the model.
        if (iStatus == 0) {
            OnHandleQueryShipStatusFree(aHandler, model, iStatus, iResult, iErrCode);
        }else if (2 == iStatus) {
            isWaitPickUp = true;
            //set shipping statue
            if (nMode != 3 && 2 != m_iShipStatus) {
                super.setShipResult(aHandler, model, iStatus, iErrCode, 2);
            }
        }
    }

    @Override
    public void OnHandleQueryShipStatusFree(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        int nMode = model.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree",
                "===状态空闲，出货结果查询完毕" + " getCmdType: " + model.getCmdType() + " queryStatus: "
                        + iStatus + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus
                        + " getSlotNo: " + model.getSlotNo() + " getTradeNo: " + model.getTradeNo() + " mode " + nMode);

        // 移除循环查询消息
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);

        // The main branch runs only while the stored ship status is neither 2 nor 3. The later
        // branches handle a status that is already 2 or 3.
        if(2 != m_iShipStatus && 3 != m_iShipStatus) {
            m_driveBase.setShiping(false);
            // Mode 3 defers the outcome. On success it sets m_isShopCarShipQuery, clears
            // m_isShopCarNeedContinueShip and asks TcnVendIF for work-status type 21 on drive 0. A
            // failure ends with result 3.
            if (nMode == 3) {
                model.setErrMsg(super.getErrMsg(iStatus, iErrCode));
                if (iErrCode == 0 || iResult == 1) {
                    // 需要查询一次机器状态
                    m_isShopCarShipQuery = true;
                    m_isShopCarNeedContinueShip = false;
                    TcnVendIF.getInstance().reqQueryWorkStatus(0, 21, null);

                } else {
                    super.setShipResult(aHandler, model, iStatus, iErrCode, 3);
                }
            } else {
                model.setErrMsg(super.getErrMsg(iStatus, iErrCode));
                // Success means iErrCode 0 or iResult 1. For example, iErrCode 0 with no earlier
                // status 2 reports result 3 with error 0xFE, plus message 50 whose JSON carries
                // errCode 0xFE and the lock flag of code 0 (false). An earlier status 2 reports
                // result 2 instead.
                if (iErrCode == 0 || iResult == 1) {
                    if(!isWaitPickUp){
                        super.setShipResult(aHandler, model, iStatus, 0XFE, 3);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                        jsonObject.addProperty("slotNo", model.getSlotNo());
                        jsonObject.addProperty("errCode", 0xFE);
                        // The JSON is set on a copy, so the model passed to setShipResult keeps
                        // its own jsondata.
                        DriveMessage tmpModel = model.copy();
                        tmpModel.setJsondata(jsonObject.toString());
                        sendMessage(aHandler, 50, tmpModel.getSlotNo(),iErrCode, tmpModel);
                    }else{
                        super.setShipResult(aHandler, model, iStatus, iErrCode, 2);
                    }
                } else {
                    super.setShipResult(aHandler, model, iStatus, iErrCode, 3);
                }

            }
        } else if(nMode == 3){
            if (m_isShopCarNeedContinueShip) {
                m_isShopCarNeedContinueShip = false;
                CopyOnWriteArrayList<ShipSlotInfo> shipSlotList = super.getNeedShipSlotInfoList();
                // A null or empty pending list sends nothing, and continuation stays cleared.
                if(shipSlotList != null && shipSlotList.size() > 0){
                    m_driveBase.reqShipList(shipSlotList);
                }
            } else {
                // 需要查询一次机器状态
                m_isShopCarShipQuery = true;
                m_driveBase.sendQueryWorkStatus(0, 2550, 21, "",
                        model);
            }
        } else {
            // 出货完毕
            JsonObject jsonObject = new JsonObject();
            // Other modes with a final status only emit message 50, carrying the real error code
            // and its lock flag.
            jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
            jsonObject.addProperty("slotNo", model.getSlotNo());
            jsonObject.addProperty("errCode", iErrCode);
            DriveMessage tmpModel = model.copy();
            tmpModel.setJsondata(jsonObject.toString());
            sendMessage(aHandler, 50, tmpModel.getSlotNo(), iErrCode, tmpModel);
        }
    }

    

    @Override
    public void OnHandleQueryShipTestStatus(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        super.OnHandleQueryShipTestStatus(aHandler, model, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        super.OnHandleQueryShipTestStatusFree(aHandler, model, iStatus, iResult, iErrCode);
    }
    

    @Override
    public void OnHandleQueryActionStatus(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        super.OnHandleQueryActionStatus(aHandler, model, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        super.OnHandleQueryActionStatusFree(aHandler, model, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler aHandler, DriveMessage model, int iStatus, int iResult, int iErrCode)
    {
        int iTypeQurey = 52;
        if(TcnShareUseData.getInstance().getYsBoardType1() == 2056){
            iTypeQurey = 23;
        }
        // Only an action whose param1 equals the type chosen as in OnQuerySlotInfo (52, or 23 for
        // board type 2056) moves on to work-status query type 2. Other completed actions stop
        // here.
        if (model.getParam1() == iTypeQurey)
        {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleActionStatusFreeToQuerySlotAll", "查询货道");
            m_driveBase.sendQueryWorkStatus(model.getDriveIndex(), 2550, 2, null, model);
        }
    }

    @Override
    public void OnHandleCmd83(Handler aHandler, int iAddr, int iParamNum, String sParam, DriveMessage model)
    {
        super.OnHandleCmd83(aHandler, iAddr, iParamNum, sParam, model);

        // An address-42 reply reads its first four hex characters as the cabinet type; "0102"
        // gives 258. That value is sent as message 3671 with the machine type, and the flag stops
        // further address-42 requests. A parameter string shorter than four characters or
        // containing non-hex text throws.
        if (iAddr == 42)
        {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83",
                    "getCmdType: " + model.getCmdType() + " iAddr: " + iAddr
                            + " iParamNum: " + iParamNum + " paramValues: " + sParam);
            m_hasQueryCabinet = true;
            int bType = Integer.parseInt(sParam.substring(0, 4), 16);
            sendMessage(m_driveInsideHandler, 3671, m_iMachieType, bType, model);
        }

        // Until an address-42 reply arrives, every call here and in OnHandleCmd86 requests one
        // parameter at address 42 again on the same drive.
        if (!m_hasQueryCabinet){
            m_driveBase.reqQueryParameters(model.getDriveIndex(),42, 1, null);
        }
    }
    
    @Override
    public void OnHandleCmd83TempDoor(Handler aHandler, int iAddr, int iParamNum, String sParam, DriveMessage model)
    {
        if (61 == iAddr
                && iParamNum == 2)
        {
            // 前两个字节为温度，后两个字节为门状态，奇数表示门已开启
            final short temp = TcnUtility.hex2StringToDecimal(sParam.substring(0, 2));
            final short temp_2 = TcnUtility.hex2StringToDecimal(sParam.substring(2, 4));
            // Only drive 0 reads the door word from hex characters 4 to 8; "0003" gives 3, which
            // is odd. Message 1051 is sent only when that differs from the stored door state, with
            // param2 1 and both temperatures. Other drives just report temperatures.
            if (model.getDriveIndex()== 0) {
                int nDoor = Integer.parseInt(sParam.substring(4, 8), 16);
                if (1 == nDoor % 2) {
                    model.setParam1(1);
                    if (!m_driveBase.isDoorOpen()) {
                        m_driveBase.setDoorOpen(true);
                        model.setParam2(1);
                        model.setParam3(temp);
                        model.setParam4(temp_2);
                        sendMessage(aHandler, 1051, model.getDriveIndex(), temp, model);

                    }
                } else {
                    model.setParam1(0);
                    if (m_driveBase.isDoorOpen()) {
                        m_driveBase.setDoorOpen(false);
                        model.setParam2(1);
                        model.setParam3(temp);
                        model.setParam4(temp_2);
                        sendMessage(aHandler, 1051, model.getDriveIndex(), temp, model);
                    }
                }
                // Message 5225 with both temperatures goes out on every address-61 reply, whether
                // or not the door changed.
                sendMessage(aHandler, 5225, temp, temp_2, model);
            } else {
                model.setParam3(temp);
                model.setParam4(temp_2);
                sendMessage(aHandler, 5225, temp, temp_2, model);
            }
        }

        // Board type 2056 reports the door at address 52 as a single hex value where 0 means open,
        // the opposite of the odd-value rule above. Temperatures are sent as 0 on this path.
        if (TcnShareUseData.getInstance().getYsBoardType1() == 2056 && 52 == iAddr){
            int nDoor = Integer.parseInt(sParam, 16);
            if (0 == nDoor) {
                model.setParam1(1);
                if (!m_driveBase.isDoorOpen()) {
                    m_driveBase.setDoorOpen(true);
                    model.setParam2(1);
                    model.setParam3(0);
                    model.setParam4(0);
                    sendMessage(aHandler, 1051, model.getDriveIndex(), 0, model);
                }
            } else {
                model.setParam1(0);
                if (m_driveBase.isDoorOpen()) {
                    m_driveBase.setDoorOpen(false);
                    model.setParam2(1);
                    model.setParam3(0);
                    model.setParam4(0);
                    sendMessage(aHandler, 1051, model.getDriveIndex(), 0, model);
                }
            }
        }

        // Each call sends at most one pending query, on drive index -1, and flags it. The first
        // three calls therefore send types 4, 5 and 6 in that order, and later calls send none.
        if (!m_version_borad1){
            m_driveBase.reqQueryWorkStatus(-1, 4, null);
            m_version_borad1 = true;
        } else if (!m_version_borad2){
            m_driveBase.reqQueryWorkStatus(-1, 5, null);
            m_version_borad2 = true;
        } else if (!m_version_borad3){
            m_driveBase.reqQueryWorkStatus(-1, 6, null);
            m_version_borad3 = true;
        }
    }

    @Override
    public void OnHandleCmd86(Handler aHandler, DriveMessage model, String id, String extra, String data)
    {
        super.OnHandleCmd86(aHandler, model, id, extra, data);

        // Same cabinet retry as OnHandleCmd83: keep requesting address 42 until its reply has been
        // handled.
        if (!m_hasQueryCabinet)
        {
            m_driveBase.reqQueryParameters(model.getDriveIndex(),42, 1, null);
        }
    }

    @Override
    public void OnHandleCmd86Other(Handler aHandler, DriveMessage model, String iTypeStr, int iResult, String id, String extra, String slotData)
    {
        // Both branches do the same work, so types 04 to 06 and every other type are reported the
        // same way.
        if (iTypeStr.equals("04") || iTypeStr.equals("05") || iTypeStr.equals("06"))
        {
            // iTypeStr is parsed as hex, e.g. "05" gives 5, and sent as the first argument of
            // message 2550. A non-hex iTypeStr throws.
            model.setParam1(Integer.parseInt(iTypeStr, 16));
            model.setParams(slotData);
            sendMessage(aHandler, 2550, Integer.parseInt(iTypeStr, 16), iResult, model);
        } else {
            model.setParam1(Integer.parseInt(iTypeStr, 16));
            model.setParams(slotData);
            sendMessage(aHandler, 2550, Integer.parseInt(iTypeStr, 16), iResult, model);
        }
    }

    @Override
    public boolean isCanContinueShip(int errCode) {
        boolean canContinueShip = false;
        // Codes of 0 or below, plus 0x46, 0x50, 0x52, 0x54 to 0x56, 0x58, 0x59, 0xC8, 0xCA, 0xF0
        // and 0xF1, let shipping continue. For example, 0x54 continues and 0x53 does not.
        if (errCode <= 0 || errCode ==0X46 || errCode ==0X50 || errCode ==0X52
                || errCode ==0X54 || errCode ==0X55 || errCode ==0X56 || errCode ==0X58 || errCode ==0X59
                || errCode ==0XC8 || errCode ==0XCA || errCode ==0XF0 || errCode ==0XF1) {
            canContinueShip= true;
        } else {
            canContinueShip = false;
        }
        return canContinueShip;
    
    }

    @Override
    public boolean isLockSlotNoErrCode(int errCode) {
        // These four codes set isLockSlotNo in message 50. Of them, 0x53 is the only one that
        // isCanContinueShip rejects.
        if (errCode ==0X50 || errCode ==0X52  || errCode ==0X53 || errCode ==0X54){
            return true;
        }
        return false;
    }
}
