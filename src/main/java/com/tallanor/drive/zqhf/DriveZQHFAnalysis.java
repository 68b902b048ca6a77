/*
 * Protocol handling for one drive-board family, layered over the standard analysis. Incoming hex
 * frames are parsed and turned into handler messages: command 80 carries status, 86 the slot
 * inventory, 89 machine info and 83 temperature and door state. The *StatusFree callbacks decide
 * what to do once the board reports idle. Command 80 stores the mapped status in m_iQueryStatus,
 * runs the shared status handling, then dispatches on the message's command type to the matching
 * query handler. Ship outcomes depend on m_iShipStatus and the shop-car flags shared with the base
 * class. Heated ships record a timestamp and broadcast the over-heat counters.
 */
package com.tallanor.drive.zqhf;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;
import com.ys.lib_service.utils.JsonUitl;

import java.util.concurrent.CopyOnWriteArrayList;

public class DriveZQHFAnalysis extends DriveStandAnalysis {

    private  final  static String TAG ="DriveZQHFAnalysis";
    public DriveZQHFAnalysis(Handler handler) {
        super(handler);
    }

    @Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage driveMessage, int iQueryStatus, int iResult, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQuerySelectStatusFree", "getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + iQueryStatus + " iErrCode: " + iErrCode);

        // Codes accepted by isCanContinueShip still allow selection; any rejected code reports
        // message 11 with 0.
        if(isCanContinueShip(iErrCode) == true){//可以去出货了

            // Codes 82 and 88 pass but need the fault cleared first, so the same message goes on
            // as action 12 and no message 11 is sent on this path.
            if(82 == iErrCode  || 88 == iErrCode){
                m_driveBase.reqClearFaults(driveMessage.getDriveIndex(), "");//清除故障
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 12, -1, -1, -1, -1 , driveMessage);

            }else {
                sendMessage(handler, 11, 1, driveMessage.getSlotNo(), driveMessage);//选货状态正常
            }

        }else {
            sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);//不可选货
        }
    }

    @Override
    protected int getStatus(int iQueryStatus) {

        // Status 10 is returned unchanged, skipping the base mapping; every other value goes
        // through super.getStatus.
        if(iQueryStatus == 10) {
            return iQueryStatus;
        }else{
           return super.getStatus(iQueryStatus);
        }
    }

    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int result,int iErrCode) {
        // Error text and code are stored on the message before the decision, so both outcomes
        // carry them.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);

        if (isCanContinueShip(iErrCode) == true) {
            // Result 1 is reported before sendShip, so listeners see the ship accepted before the
            // ship command goes out; on rejection result 3 is reported and no command is sent.
            setShipResult(handler, driveMessage, queryStatus, iErrCode, 1);
            m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        }else{
            setShipResult(handler, driveMessage, queryStatus, iErrCode, 3);
        }
    }

    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int result,int iErrCode) {
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);

        // Same pattern as the real ship path, but with the test result setter and sendShipTest.
        if (isCanContinueShip(iErrCode) == true) {
            setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 1);
            m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        }else{
            setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 3);
        }
    }

    @Override
    public void OnHandleCmd80(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {

        // The data holds fixed-width hex fields: 2 chars status, 2 chars result, 4 chars error
        // code. For example, "010100F2" gives status 1, result 1 and error 242. Shorter data
        // throws StringIndexOutOfBoundsException, and non-hex data throws NumberFormatException.
        String status = data.substring(0, 2);//状态
        String result = data.substring(2, 4);//结果
        String errCode = data.substring(4, 8);//错误码
        int iQueryStatus = Integer.parseInt(status, 16);
        int iResult = Integer.parseInt(result, 16);
        int iErrCode = Integer.parseInt(errCode, 16);
        // The mapped status, not the raw value, is kept in m_iQueryStatus and passed to every
        // handler below.
        m_iQueryStatus = getStatus(iQueryStatus);
        driveMessage.setStatus(m_iQueryStatus);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd80", " getCmdType: " + driveMessage.getCmdType() + " iResult: " + iResult + " iErrCode: " + iErrCode + " m_iQueryStatus: " + m_iQueryStatus);

        //有故障时停止故障轮询
        if(iErrCode == 242){
            // Only loop message 135 is removed; other polling loops keep running.
            m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 135);
        }

        // Common status handling and the cannot-ship check run for every command type, before the
        // type-specific handler.
        OnHandleQueryStatus(handler, driveMessage, m_iQueryStatus, iResult, iErrCode);
        OnHandleCmd80HandleCannotShipNext(driveMessage.getCmdType(), m_iQueryStatus, driveMessage);

        switch (driveMessage.getCmdType()) {
            case 6:
                OnHandleQueryShipTestStatus(handler, driveMessage, m_iQueryStatus, iResult, iErrCode);
                break;
            case 5:
                OnHandleQueryShipStatus(handler, driveMessage, m_iQueryStatus, iResult, iErrCode);
                break;
            case 120:
                OnHandleQueryToShip(handler, driveMessage, m_iQueryStatus, iResult, iErrCode);
                break;
            case 2520:
                OnHandleQueryToSetParams(handler, driveMessage, m_iQueryStatus, iResult, iErrCode);
                break;
            case 130:
                OnHandleQueryActionStatus(handler, driveMessage, m_iQueryStatus, iResult, iErrCode);
                break;
            case 11://选货
                OnHandleQuerySelect(handler, driveMessage, m_iQueryStatus, iResult, iErrCode);
                break;
            case 100:
                OnHandleQueryToActionDo(handler, driveMessage, m_iQueryStatus, iResult, iErrCode);
                break;
            case 1: {
                // Type 1 only requests machine info, and only until OnHandleCmd89 sets the
                // have-version flag.
                if (false == m_driveBase.isHaveQueryVersion()) {
                    m_driveBase.reqQueryMachineInfo(driveMessage.getDriveIndex());//尚未查询到版本时查询机器信息
                }
                break;
            }
            case 126:
                OnHandleQueryToShipTest(handler, driveMessage, m_iQueryStatus, iResult, iErrCode);
                break;
            case 2549:
                OnQueryWorkerInfo(m_driveInsideHandler, driveMessage);
                break;
            case 128:
                // Type 128 continues into default, which only breaks.
                OnHandleQueryToShipTestOnlyTransfer(handler, driveMessage, m_iQueryStatus, iResult, iErrCode);
            default:
                break;
        }
    }

    @Override
    public void OnHandleCmd89(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {
        // 01 89 01 0013 100000000000 4c434b5f50434231302e312c312c312c30 df aa //柜机型号（16进制）
        // 4c434b5f50434231302e312c312c312c30 <==> "LCK_PCB10.1,1,1,0" is PCB Fireware Version
        String type = data.substring(0, 4);//机器型号
        // The first 4 hex chars are the machine type, parsed as base 16 and also passed as the max
        // slot number for this drive index.
        m_iMachieType = Integer.parseInt(type, 16);//转成10进制
        // The version starts at offset 14. Only its first 44 hex chars (22 bytes) are decoded to
        // text, so shorter data throws StringIndexOutOfBoundsException.
        String version = data.substring(14);
        version = version.substring(0,44);
        m_version = new String(TcnUtility.hexStringToBytes(version));

        m_driveBase.setMaxSlotNo(driveMessage.getDriveIndex(), m_iMachieType);


        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "machineTypeHex: " + type
                +" m_iMachieType: " + m_iMachieType
                + " hexVersion: " + version
                + " m_version: " + m_version);

        driveMessage.setParam1(m_iMachieType);
        driveMessage.setParams(m_version);
        sendMessage(handler, 2590, driveMessage.getDriveIndex(), m_iMachieType, driveMessage);//公布机器型号
        // Marks the version as known, so command 80 type 1 stops requesting machine info.
        m_driveBase.setHaveQueryVersion(true);

        int zqhfCeng = TcnShareUseData.getInstance().getZQHFCeng();

        // Each layer reports slots 11 and 12, offset by 10 per layer. With getZQHFCeng() = 3 the
        // slots are 11, 12, 21, 22, 31 and 32, and middleSlotNo = 22, the only slot flagged true.
        // With 2 or more layers exactly one slot matches. With 1 layer middleSlotNo is 2, which
        // matches none, and with 0 or fewer layers nothing is reported.
        int middleSlotNo = (zqhfCeng - 1) * 10 + 2;

        for (int index = 1; index <= zqhfCeng; index++) {
            for (int index2 = 11; index2 < 13; index2++) {
                if (index2 <= 12) {

                    int i = (index - 1) * 10 + index2;
                    if(i  == middleSlotNo ){
                        sendMessage(handler, 20, i, 0, true);
                    }else{
                        sendMessage(handler, 20, i, 0, false);
                    }

                }
            }
        }
        // Slot info is marked as received regardless of how many slots were reported.
        m_driveBase.setHaveQuerySlotInfo(true);
    }

    @Override
    public void OnHandleQueryShipStatusFree(final Handler handler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {

        int mode = driveMessage.getMode();

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕"
                +" getCmdType: " + driveMessage.getCmdType()
                + " queryStatus: " + queryStatus
                + " result: " + result
                + " iErrCode: " + iErrCode
                + " m_iShipStatus: " + m_iShipStatus
                + " getSlotNo: " + driveMessage.getSlotNo()
                + " getTradeNo: " + driveMessage.getTradeNo()
                + " mode " + mode
        );


        // A positive heat time stores the current time as the last heated ship before
        // broadcasting, so the broadcast snapshot carries this time.
        if(driveMessage.getHeatTime() > 0){//加热出货保存信息
            TcnShareUseData.getInstance().setLastShipWithHeatTimeMills(System.currentTimeMillis());
            sendOverHeatData2Skin();

            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "OnHandleQueryShipStatusFree2 最后加热出货时间",""+System.currentTimeMillis());
        }


        // Loop message 7 is removed first, so the result query does not repeat while the outcome
        // is handled.
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);

        // Ship status 2 or 3 takes the message-50 or shop-car path; any other status finishes the
        // ship in the else branch.
        if (2 == m_iShipStatus || 3 == m_iShipStatus) {

            if(mode == 3){
                // In mode 3, a pending continuation clears the flag and requests the slots from
                // getNeedShipSlotInfoList; a null or empty list ends with no request. Without a
                // pending continuation, m_isShopCarShipQuery is set and then a 2550/21 work-status
                // query is sent.
                if(true == m_isShopCarNeedContinueShip){
                    m_isShopCarNeedContinueShip = false;

                    CopyOnWriteArrayList<ShipSlotInfo> list = getNeedShipSlotInfoList();
                    if(list != null && list.size() > 0){
                        //构建下次出货指令
                        m_driveBase.reqShipList(list);
                    }
                }else{
                    m_isShopCarShipQuery = true;
                    m_driveBase.sendQueryWorkStatus(0, 2550, 21, "",driveMessage);
                }
            }else{
                // Other modes report message 50 with JSON holding the slot, the error code and the
                // isLockSlotNoErrCode flag (true only for 80). The JSON is attached to the object
                // returned by copy(), not set on driveMessage.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                jsonObject.addProperty("errCode", iErrCode);
                DriveMessage copy = driveMessage.copy();
                copy.setJsondata(jsonObject.toString());
                sendMessage(handler, 50,  copy.getSlotNo(), iErrCode, copy);
            }
        }else{
            // The shiping flag is cleared only on this branch.
            m_driveBase.setShiping(false);
            if(mode == 3){
                driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
                // In mode 3, error 0 with result 1 reports no ship result here. It resets the
                // continue flag, sets m_isShopCarShipQuery and asks TcnVendIF for work status 21.
                if(iErrCode == 0 && result == 1){
                    m_isShopCarShipQuery = true;
                    m_isShopCarNeedContinueShip = false;
                    TcnVendIF.getInstance().reqQueryWorkStatus(0, 21, null);
                }else{
                    setShipResult(handler, driveMessage, queryStatus, iErrCode,3);
                }
            }else{
                driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
                if(iErrCode == 0 && result == 1){//送货完成
                    setShipResult(handler, driveMessage, queryStatus, iErrCode,2);
                }else if(iErrCode == 0 && result == 0){//无确认信息，按错误码80处理
                    setShipResult(handler, driveMessage, queryStatus, 80 ,3);
                } else{//other
                    setShipResult(handler, driveMessage, queryStatus, iErrCode,3);
                }
            }
        }
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage driveMessage, int iQueryStatus, int iResult, int iErrCode){
        // The base class handles the test result first; the heat timestamp and broadcast then
        // follow, as in the real ship path.
        super.OnHandleQueryShipTestStatusFree(handler, driveMessage, iQueryStatus, iResult, iErrCode);

        if(driveMessage.getHeatTime() > 0){//加热出货保存信息
            TcnShareUseData.getInstance().setLastShipWithHeatTimeMills(System.currentTimeMillis());
            sendOverHeatData2Skin();

            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "OnHandleQueryShipTestStatusFree1 最后加热出货时间",""+System.currentTimeMillis());
        }
    }

    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {

        boolean isHaveSlotInfo = false;
        Boolean isHave = false;

        String indexType = "";
        String indexData = "";

        String temp = "";
        int slotNo = -1;
        int extend = -1;
        int iResult = 0;

        Integer.parseInt(data.substring(0, 2), 16);
        // The data layout is 2 chars skipped (still parsed, so non-hex input throws), 2 chars
        // result, 4 chars extend and 2 chars type. The payload runs from there up to, but not
        // including, the last 6 chars, and data is replaced by that payload.
        iResult = Integer.parseInt(data.substring(2, 4), 16);
        extend = Integer.parseInt(data.substring(4, 8), 16);
        indexType = data.substring(8, 10);
        indexData = data.substring(10, data.length() - 6);
        data = data.substring(10, data.length() - 6);

        if (indexType.equals("01")) {
            // The type 01 payload is a 20-byte bitmap of 40 hex chars covering slots 1 to 160. Bit
            // n of byte k is slot k*8+n+1, so byte 2 bit 3 is slot 20. A shorter payload throws
            // StringIndexOutOfBoundsException.
            for (int index = 0; index < 20; index++) {
                temp = data.substring(index * 2, index * 2 + 2);

                int intTemp = Integer.parseInt(temp, 16);

                for (int index2 = 0; index2 < 8; index2++) {
                    isHave = TcnUtility.isNBitOne(intTemp, index2);

                    slotNo = index * 8 + index2 + 1;
                    // Only slot 160 gets here, since the largest value is 19*8+7+1. It is always
                    // reported as 255 with flag true, and a set bit also raises the max slot
                    // number.
                    if (slotNo  >= 160) {//160号柜单独处理
                        if (slotNo == 160) {
                            if(isHave == true){
                                setDriveSeriMaxSlotNo(slotNo,driveMessage);
                                sendMessage(handler, 20, slotNo, 255, true);
                            }else{
                                sendMessage(handler, 20, slotNo,  255, true);
                            }
                        }
                        continue;
                    }

                    // Present slots are reported with 0 and raise the max slot number; absent
                    // slots are reported with 255.
                    if (isHave == true) {//有货道
                        setDriveSeriMaxSlotNo(slotNo,driveMessage);
                        sendMessage(handler, 20, slotNo, 0, false);

                        isHaveSlotInfo = true;
                    } else {
                        sendMessage(handler, 20, slotNo, 255, false);
                    }
                }

            }

            m_driveBase.setHaveQuerySlotInfo(isHaveSlotInfo);
            driveMessage.setParam1(Integer.parseInt(indexType, 16));
            driveMessage.setParams(indexData);
            sendMessage(handler, 2550, Integer.parseInt(indexType, 16), iResult, driveMessage);//指令解析结果


        } else if (indexType.equals("02")) {

            // Type 02 ignores the payload and reports slots 1 to 15 as present, each flagged true.
            for (int index = 1; index <= 15; index++) {
                sendMessage(handler, 20, index, 0, true);
            }

            m_driveBase.setHaveQuerySlotInfo(true);
            driveMessage.setParam1(Integer.parseInt(indexType, 16));
            driveMessage.setParams(indexData);
            sendMessage(handler, 2550, Integer.parseInt(indexType, 16), iResult, driveMessage);//指令解析结果

        } else {
            OnHandleCmd86Other(handler, driveMessage, indexType, iResult, id, extra, indexData);
        }

        // This sets the flag again only when type 01 found at least one slot; other types keep the
        // value set above.
        if (isHaveSlotInfo) {
            m_driveBase.setHaveQuerySlotInfo(isHaveSlotInfo);
        }

    }

    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage driveMessage, String driveType, int iResult, String id, String extra, String data) {
        // Type 05 and every other type report the same message 2550, with the parsed type in
        // param1 and the raw payload in params.
        if (driveType.equals("05")) {

            driveMessage.setParam1(Integer.parseInt(driveType, 16));
            driveMessage.setParams(data);
            sendMessage(handler, 2550, Integer.parseInt(driveType, 16), iResult, driveMessage);//指令解析结果

        } else {
            driveMessage.setParam1(Integer.parseInt(driveType, 16));
            driveMessage.setParams(data);
            sendMessage(handler, 2550, Integer.parseInt(driveType, 16), iResult, driveMessage);//指令解析结果
        }
    }

    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage driveMessage) {
        if (219 == iAddr) {//温控板--温度

            // The first 4 hex chars are the temperature, a signed 16-bit value from
            // hex4StringToDecimal. It is stored as text under a per-drive key for drive indexes 0,
            // 1, 2 and 4.
            short hexString = TcnUtility.hex4StringToDecimal(paramValues.substring(0, 4));

            if(driveMessage.getDriveIndex() == 0){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01", String.valueOf(hexString));
            } else if(driveMessage.getDriveIndex() == 1){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02", String.valueOf(hexString));
            }else if(driveMessage.getDriveIndex() == 2){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03", String.valueOf(hexString));
            }else if(driveMessage.getDriveIndex() == 4){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04", String.valueOf(hexString));
            }

            // The next 4 hex chars are a status word. getNBitTwo(iStatus, 3) is read from it, and
            // its parity gives door open (odd) or closed (even).
            paramValues = paramValues.substring(4);
            String status = paramValues.substring(0, 4);
            int iStatus = Integer.parseInt(status, 16);
            int iDoor = TcnUtility.getNBitTwo(iStatus, 3);

            // Door and temperature reports need exactly 2 params; with any other count only the
            // stored temperature changes.
            if (2 == iParamNum) {
                if(driveMessage.getDriveIndex() == 0){
                    if (1 == iDoor % 2) {
                        driveMessage.setParam1(1);//0 - 关门上报  1 - 开门上报
                        // Message 1051 is sent only when the door state differs from isDoorOpen,
                        // so repeated frames with the same state send nothing. Message 5225 with
                        // the temperature is sent on every frame.
                        if(!m_driveBase.isDoorOpen()){
                            m_driveBase.setDoorOpen(true);
                            driveMessage.setParam2(1);
                            driveMessage.setParam3(hexString);
                            driveMessage.setParam4(-127);
                            sendMessage(handler, 1051, driveMessage.getDriveIndex(), hexString, driveMessage);
                        }
                    } else {
                        driveMessage.setParam1(0);//0 - 关门上报  1 - 开门上报
                        if(m_driveBase.isDoorOpen()){
                            m_driveBase.setDoorOpen(false);
                            driveMessage.setParam2(1);
                            driveMessage.setParam3(hexString);
                            driveMessage.setParam4(-127);
                            sendMessage(handler, 1051, driveMessage.getDriveIndex(), hexString, driveMessage);
                        }
                    }

                    sendMessage(handler,5225,hexString, -127,driveMessage);

                }else  {

                    // Other drives report only the temperature, with no door tracking.
                    driveMessage.setParam3(hexString);
                    driveMessage.setParam4(-127);

                    sendMessage(handler,5225,hexString, -127,driveMessage);

                }

            }
        }
    }

    /**
     * Snapshots the heat counters and the last heated ship time from TcnShareUseData into an
     * OverHeat2NData. It serialises the snapshot to text and posts it across the app on the
     * OVER_HEAT_DATA_2N LiveEventBus channel.
     */
    private void sendOverHeatData2Skin(){
        String strHeatData = JsonUitl.objectToString(new OverHeat2NData(TcnShareUseData.getInstance().getContinuHeatCount(),
                TcnShareUseData.getInstance().getContinuHeatCountMax(),
                TcnShareUseData.getInstance().getMaxSecondsIsContinuHeat(),
                TcnShareUseData.getInstance().getLastShipWithHeatTimeMills(),
                TcnShareUseData.getInstance().getIntervalSecondsForNextShip()));

        LiveEventBus.get("OVER_HEAT_DATA_2N", String.class).postAcrossApp(strHeatData);
    }

    /**
     * 判断是否可以继续出货
     */
    @Override
    public boolean isCanContinueShip(int iErrCode){
        // Codes of 0 or below, plus 7, 77, 80, 82, 87, 88 and 241, let selection and shipping
        // continue; any other code stops them.
        return iErrCode <= 0 || iErrCode == 80 || iErrCode == 82 || iErrCode == 87 || iErrCode == 88 || iErrCode == 241 || iErrCode == 7 || iErrCode == 77;
    }

    @Override
    public boolean isLockSlotNoErrCode(int iErrCode) {
        // Only 80 counts as a lock-slot code; it sets the isLockSlotNo flag in message 50.
        return iErrCode == 80;
    }
}
