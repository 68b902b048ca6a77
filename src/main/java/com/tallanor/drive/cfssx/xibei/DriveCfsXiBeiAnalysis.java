/*
 * Parses replies from a vending drive board and turns them into numbered messages on Android
 * Handlers, overriding the standard analysis only where this board differs. Status-free callbacks
 * ask isCanContinueShip whether a select, ship or ship-test may go on, and the ship paths put
 * error fields on the DriveMessage before reporting a result. Slot discovery is a chain:
 * OnQuerySlotInfo either sends action 52 or queries work status 2550 with param 2,
 * OnHandleActionStatusFreeToQuerySlotAll follows action 52 with that query, and OnHandleCmd86
 * decodes the bitmap reply and stores on the shared drive object whether slot info was found.
 * Parameter replies carry the cabinet flag at address 0x42, door and temperature readings, and
 * drive a one-time run of board version queries, tracked by the fields below across calls.
 */
package com.tallanor.drive.cfssx.xibei;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

/**
 * 驱动指令解析
 */
public class DriveCfsXiBeiAnalysis extends DriveStandAnalysis {

    private static final String TAG = "DriveCfsSxAnalysis";

    /**
     * Becomes true only when a parameter reply for address 0x42 arrives; until then every 0x83 and
     * 0x86 reply sends another 0x42 query, and nothing in this class resets it.
     */
    private boolean m_hasQueryCabinet = false;

    /**
     * Each flag marks that one version query (work status 4, 5 or 6) has been sent;
     * OnHandleCmd83TempDoor sets them in that order, one per call, and never clears them.
     */
    private boolean m_version_borad1 = false;
    private boolean m_version_borad2 = false;
    private boolean m_version_borad3 = false;

    public DriveCfsXiBeiAnalysis(Handler driveInsideHandler) {
        super(driveInsideHandler);
    }

    @Override
    public void setDriveWriteThread(DriveWriteThread write) {
        super.setDriveWriteThread(write);
    }

    @Override
    public void setDrive(DriveBase base) {
        super.setDrive(base);
    }

    /**
     * 机器状态查询 所有通用处理
     */
    @Override
    public void OnHandleQueryStatus(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryStatus(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }



    /**
     * 机器选货 所有通用处理
     * @param driveInsideHandler
     * @param driveMsg
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    @Override
    public void OnHandleQuerySelect(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQuerySelect(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }

    /**
     * 机器选货 查询到最终状态在空闲
     * @param driveInsideHandler
     * @param driveMsg
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    @Override
    public void OnHandleQuerySelectStatusFree(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        // Message 11 carries 1 in arg1 when the error code allows shipping and 0 when it does not.
        if(this.isCanContinueShip(iErrCode)){
            this.sendMessage(driveInsideHandler, 11, 1, driveMsg.getSlotNo(), driveMsg);
        }else{
            this.sendMessage(driveInsideHandler, 11, 0, driveMsg.getSlotNo(), driveMsg);
        }
    }

    /**
     * 查询货道信息
     */
    @Override
    public void OnQuerySlotInfo(Handler driveInsideHandler, DriveMessage driveMsg) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: "+driveMsg.getCmdType() + " isHaveQuerySlotInfo: "+m_driveBase.isHaveQuerySlotInfo() + " getParam1: "+driveMsg.getParam1());
        // Until a slot reply has been decoded, action 52 goes out first and its status-free
        // callback later issues the 2550 query with param 2. Once slot info is known, the query
        // goes straight out with param 2.
        if(!m_driveBase.isHaveQuerySlotInfo()) {
            this.m_driveBase.sendActionDo(driveMsg.getDriveIndex(), driveMsg.getCmdType(), 52, 0, 0, driveMsg);
        }else {//查询货道异常状态信息 故障码 (driveMsg.getParam=2)
            driveMsg.setParam1(2);
            this.m_driveBase.sendQueryWorkStatus(driveMsg.getDriveIndex(), 2550, driveMsg.getParam1(), null, driveMsg);
        }
    }

    /**
     * 出货 查询到最终状态在空闲
     * @param driveInsideHandler
     * @param driveMsg
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    @Override
    public void OnHandleQueryToShipStatusFree(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        // The error fields are set first so the result below carries them.
        driveMsg.setErrMsg(this.getErrMsg(iStatus, iErrCode));
        driveMsg.setErrCode(iErrCode);
        if(this.isCanContinueShip(iErrCode)){
            // The result is reported as 1 before the ship command goes out. An error code that does
            // not allow shipping reports 3 and sends nothing.
            this.setShipResult(driveInsideHandler, driveMsg, iStatus, iErrCode, 1);
            this.m_driveBase.sendShip(driveMsg.getDriveIndex(), driveMsg.getCmdType(), null,  driveMsg);
        }else{
            this.setShipResult(driveInsideHandler, driveMsg, iStatus, iErrCode, 3);
        }
    }

    /**
     * 出货测试 查询到最终状态在空闲
     * @param driveInsideHandler
     * @param driveMsg
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        // As in the ship path, the error fields are set before setShipTestResult so the result
        // carries them; result 1 comes before sendShipTest, while result 3 sends no command.
        driveMsg.setErrMsg(this.getErrMsg(iStatus, iErrCode));
        driveMsg.setErrCode(iErrCode);
        if(this.isCanContinueShip(iErrCode)){
            this.setShipTestResult(driveInsideHandler, driveMsg, iStatus, iErrCode, 1);
            this.m_driveBase.sendShipTest(driveMsg.getDriveIndex(), driveMsg.getCmdType(), null, driveMsg);
        }else{
            this.setShipTestResult(driveInsideHandler, driveMsg, iStatus, iErrCode, 3);
        }
    }

    /**
     * The overrides from here through OnHandleQueryActionStatusFree pass their arguments unchanged
     * to the standard analysis.
     */
    @Override
    public void OnHandleQueryToActionDo(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDo(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDoStatusFree(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParams(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipStatusFree(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipStatusFree(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatus(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatus(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatus(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatus(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatusFree(driveInsideHandler, driveMsg, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler driveInsideHandler, DriveMessage driveMsg, int iStatus, int iResult, int iErrCode) {
        // Only the completion of action 52, as sent by OnQuerySlotInfo, leads on to the slot
        // query; any other action ends here with no further command.
        if(driveMsg.getParam1() == 52){
            this.m_driveBase.sendQueryWorkStatus(driveMsg.getDriveIndex(), 2550, 2, null, driveMsg);
        }
    }

    @Override
    public void OnHandleCmd83(Handler driveInsideHandler, int iAddr, int iParamNum, String paramValues, DriveMessage driveMsg) {
        // The standard handling runs first for every address, before the cabinet check below.
        super.OnHandleCmd83(driveInsideHandler, iAddr, iParamNum, paramValues, driveMsg);
        if(iAddr == 0x42){
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "getCmdType: "+driveMsg.getCmdType() + " iAddr: "+iAddr + " iParamNum: "+iParamNum + " paramValues: " + paramValues);
            m_hasQueryCabinet = true;
            // The first four hex chars are the cabinet flag, so paramValues must hold at least
            // four chars or substring throws; "0003" gives 3. It goes out as arg2 of message 3671,
            // with the machine type as arg1, through the field m_driveInsideHandler rather than
            // the driveInsideHandler argument.
            int iCabinetFlag = Integer.parseInt(paramValues.substring(0, 4), 16);
            this.sendMessage(m_driveInsideHandler, 3671, m_iMachieType, iCabinetFlag, driveMsg);
        }
        // Runs after every 0x83 reply, so while the cabinet flag is missing, a reply for any other
        // address also triggers another 0x42 query.
        if(!m_hasQueryCabinet) {//没有返回，再次查询
            m_driveBase.reqQueryParameters(driveMsg.getDriveIndex(), 0x42, 1, null);
        }
    }

    /**
     * 门状态 温度 湿度
     * @param driveInsideHandler
     * @param iAddr
     * @param iParamNum
     * @param paramValues
     * @param driveMsg
     */
    @Override
    public void OnHandleCmd83TempDoor(Handler driveInsideHandler, int iAddr, int iParamNum, String paramValues, DriveMessage driveMsg) {
        //+++ 门状态  温度1  温度2
        if ((61 == iAddr) && (iParamNum == 2)) // 门状态
        {
            // Address 61 with two parameters holds two one-byte temperatures in chars 0-4 and a
            // door word in chars 4-8, so paramValues needs at least 8 chars.
            short temp1 = TcnUtility.hex2StringToDecimal(paramValues.substring(0, 2));
            short temp2 = TcnUtility.hex2StringToDecimal(paramValues.substring(2, 4));
            // Only drive 0 tracks the door; replies for any other drive index forward the two
            // temperatures alone.
            if (driveMsg.getDriveIndex() == 0) {
                // An odd door word means open: "1E1F0003" gives 3 % 2 = 1, so param1 becomes 1.
                // Message 1051 goes out only when this reading flips the stored door state, so
                // repeated open readings report once, while message 5225 with both temperatures
                // goes out on every reply.
                if (1 == (Integer.parseInt(paramValues.substring(4, 8), 16) % 2)) {
                    driveMsg.setParam1(1);
                    if (m_driveBase.isDoorOpen() == false) {
                        m_driveBase.setDoorOpen(true);
                        driveMsg.setParam2(1);
                        driveMsg.setParam3(temp1);
                        driveMsg.setParam4(temp2);
                        this.sendMessage(driveInsideHandler, 1051, driveMsg.getDriveIndex(), temp1, driveMsg);
                    }
                } else {
                    driveMsg.setParam1(0);
                    if (m_driveBase.isDoorOpen() == true) {
                        m_driveBase.setDoorOpen(false);
                        driveMsg.setParam2(1);
                        driveMsg.setParam3(temp1);
                        driveMsg.setParam4(temp2);
                        this.sendMessage(driveInsideHandler, 1051, driveMsg.getDriveIndex(), temp1, driveMsg);
                    }
                }
                this.sendMessage(driveInsideHandler, 5225, temp1, temp2, driveMsg);
            } else {
                driveMsg.setParam3(temp1);
                driveMsg.setParam4(temp2);
                this.sendMessage(driveInsideHandler, 5225, temp1, temp2, driveMsg);
            }
        }
        //---
        //+++ 门状态
        if (TcnShareUseData.getInstance().getYsBoardType1() == 2056 && (57 == iAddr)) // 门状态
        {
            // The whole value is parsed as hex and only exactly 1 counts as open; 0, 2 or any
            // other value counts as closed. Params 3 and 4 are zeroed and message 1051 carries 0
            // as arg2.
            if (Integer.parseInt(paramValues, 16) == 1) {
                driveMsg.setParam1(1);
                if (m_driveBase.isDoorOpen() == false) {
                    m_driveBase.setDoorOpen(true);
                    driveMsg.setParam2(1);
                    driveMsg.setParam3(0);
                    driveMsg.setParam4(0L);
                    this.sendMessage(driveInsideHandler, 1051, driveMsg.getDriveIndex(), 0, driveMsg);
                }

            } else {
                driveMsg.setParam1(0);
                if (m_driveBase.isDoorOpen() == true) {
                    m_driveBase.setDoorOpen(false);
                    driveMsg.setParam2(1);
                    driveMsg.setParam3(0);
                    driveMsg.setParam4(0L);
                    this.sendMessage(driveInsideHandler, 1051, driveMsg.getDriveIndex(), 0, driveMsg);
                }
            }
        }
        //---


        //依次查询各路板的版本号
        if(!m_version_borad1){
            // Each call sends at most one version query, in order 4, 5, 6; after the third, later
            // door replies send none. All three use drive index -1.
            this.m_driveBase.reqQueryWorkStatus(-1, 4, null);
            m_version_borad1 = true;
        }
        else if(!m_version_borad2){
            this.m_driveBase.reqQueryWorkStatus(-1, 5, null);
            m_version_borad2 = true;
        }
        else if(!m_version_borad3){
            this.m_driveBase.reqQueryWorkStatus(-1, 6, null);
            m_version_borad3 = true;
        }
    }

    /**
     * 0x86 普通指令解析
     */
    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage driveMsg, String id, String extra, String data) {
        //第一个状态
        int status1 = Integer.parseInt(data.substring(0, 2), 16);
        // data is hex text: chars 0-2, 2-4 and 4-8 are three status fields, 8-10 is
        // the query type, then data up to 6 chars before the end. It must be at least 16 chars or
        // substring throws.
        int status2 = Integer.parseInt(data.substring(2, 4), 16);
        int status3 = Integer.parseInt(data.substring(4, 8), 16);
        String queryType = data.substring(8, 10);
        // 数据
        String slotInfo = data.substring(10, data.length()-6);
        // Starts false and is written to the drive at the end, so it overrides the true set inside
        // the 01 and 02 branches: it ends true only if a slot below 200 was present (01, 02) or
        // had value 0 (03), and for 04 to 06 it keeps the stored value.
        boolean haveQuerySlotInfo = false;
        // One bit per slot over 160 bytes gives slots 1 to 1280, so slotInfo must hold at least
        // 320 chars.
        if (queryType.equals("01")) {
            // 货道存在返回，每位一个货道
            for(int i = 0; i < 160; i++){
                int iIndex = i*2;
                int iTemp = Integer.parseInt(slotInfo.substring(iIndex, iIndex+2), 16);
                for(int j = 0; j < 8; j++){
                    boolean bIsNBitOne = TcnUtility.isNBitOne(iTemp, j);
                    // Byte i, bit j maps to slot i*8+j+1; byte 3, bit 5 gives slot 30.
                    int iCurSlotNo = i*8+j+1;
                    // Slots from 200 upward send true as the last argument and never set
                    // haveQuerySlotInfo. Present slots send arg2 0 and update the series max
                    // through setDriveSeriMaxSlotNo, absent ones send 0xFF.
                    if(iCurSlotNo >= 200) {
                        if(bIsNBitOne){
                            this.setDriveSeriMaxSlotNo(iCurSlotNo, driveMsg);
                            sendMessage(handler, 20, iCurSlotNo, 0, true);
                        }
                        else{
                            sendMessage(handler, 20, iCurSlotNo, 0xFF, true);
                        }
                    }
                    else{
                        if(bIsNBitOne){
                            this.setDriveSeriMaxSlotNo(iCurSlotNo, driveMsg);
                            sendMessage(handler, 20, iCurSlotNo, 0, false);
                            haveQuerySlotInfo = true;
                        }
                        else{
                            sendMessage(handler, 20, iCurSlotNo, 0xFF, false);
                        }
                    }
                }
            }
            m_driveBase.setHaveQuerySlotInfo(true);
            driveMsg.setParam1(Integer.parseInt(queryType, 16));
            driveMsg.setParams(slotInfo);
            sendMessage(handler, 2550, Integer.parseInt(queryType, 16), status2, driveMsg);
        }
        else if(queryType.equals("02")){
            // 货道存在返回，每两位一个货道
            for(int i = 0; i < 50; i++){
                // Two bits per slot over 50 bytes gives slots 1 to 200 and needs 100 chars; only
                // slot 200 reaches the upper branch. Slot is i*4+j/2+1, so byte 3 with j=4 gives
                // slot 15. Two-bit values other than 0 or 1 send no slot message.
                int iIndex = i*2;
                int iTemp = Integer.parseInt(slotInfo.substring(iIndex, iIndex+2), 16);
                for(int j = 0; j < 8; j+=2){//1 ~ 200
                    int bIsNBitTwoZero = TcnUtility.getNBitTwo(iTemp, j);
                    int iCurSlotNo = i*4+j/2+1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS slotNo: "+iCurSlotNo+" isSlotNoIsExist: "+bIsNBitTwoZero);
                    if(iCurSlotNo >= 200) {
                        if (bIsNBitTwoZero == 1) {
                            this.setDriveSeriMaxSlotNo(iCurSlotNo, driveMsg);
                            sendMessage(handler, 20, iCurSlotNo, 0, true);
                        }
                        else if(bIsNBitTwoZero == 0){
                            sendMessage(handler, 20, iCurSlotNo, 0xFF, true);
                        }
                    }else {
                        if (bIsNBitTwoZero == 1) {
                            this.setDriveSeriMaxSlotNo(iCurSlotNo, driveMsg);
                            sendMessage(handler, 20, iCurSlotNo, 0, false);
                            haveQuerySlotInfo = true;
                        }
                        else if(bIsNBitTwoZero == 0){
                            sendMessage(handler, 20, iCurSlotNo, 0xFF, false);
                        }
                    }
                }
            }
            m_driveBase.setHaveQuerySlotInfo(true);
            driveMsg.setParam1(Integer.parseInt(queryType, 16));
            driveMsg.setParams(slotInfo);
            sendMessage(handler, 2550, Integer.parseInt(queryType, 16), status2, driveMsg);
        }
        // 查询货道状态
        else if(queryType.equals("03")){
            // Goods status uses two bits per slot over 160 bytes, slots 1 to 640, so slotInfo
            // needs 320 chars. Message 22 carries the raw value 0 or 1; other values are skipped.
            // Here a value of 0 below slot 200 is what sets haveQuerySlotInfo, and the stored flag
            // is not set inside this branch.
            for(int i = 0; i < 160; i++){
                int iIndex = i*2;
                int iTemp = Integer.parseInt(slotInfo.substring(iIndex, iIndex+2), 16);
                for(int j = 0; j < 8; j+=2){
                    int bIsNBitTwoZero = TcnUtility.getNBitTwo(iTemp, j);
                    int iCurSlotNo = i*4+j/2+1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: "+iCurSlotNo + " isSlotNoHaveGoodsStatus: "+bIsNBitTwoZero);
                    if(iCurSlotNo >= 200) {
                        if(bIsNBitTwoZero == 0){
                            sendMessage(handler, 22, iCurSlotNo, bIsNBitTwoZero, true);
                        }
                        else if(bIsNBitTwoZero == 1){
                            sendMessage(handler, 22, iCurSlotNo, bIsNBitTwoZero, true);
                        }
                    }
                    else{
                        if(bIsNBitTwoZero == 0){
                            sendMessage(handler, 22, iCurSlotNo, bIsNBitTwoZero, false);
                            haveQuerySlotInfo = true;
                        }
                        else if(bIsNBitTwoZero == 1){
                            sendMessage(handler, 22, iCurSlotNo, bIsNBitTwoZero, false);
                        }
                    }
                }
            }
            // Each branch ends with message 2550: arg1 is the query type read as hex (01 gives 1),
            // arg2 the second status field, and slotInfo travels as params on driveMsg.
            driveMsg.setParam1(Integer.parseInt(queryType, 16));
            driveMsg.setParams(slotInfo);
            sendMessage(handler, 2550, Integer.parseInt(queryType, 16), status2, driveMsg);
        }
        else{
            if (queryType.equals("04") || queryType.equals("05") || queryType.equals("06")) {
                // For types 04 to 06 the stored flag is read back here so the final write leaves
                // it as it was; any other unknown type clears it.
                haveQuerySlotInfo = m_driveBase.isHaveQuerySlotInfo();
            }
            OnHandleCmd86Other(handler, driveMsg, queryType, status2, id, extra, slotInfo);
        }

        //判断 m_hasQueryCabinet
        m_driveBase.setHaveQuerySlotInfo(haveQuerySlotInfo);
        // Same re-request of address 0x42 as in OnHandleCmd83, made after every 0x86 reply until
        // the cabinet flag has arrived.
        if(!m_hasQueryCabinet) {//没有返回，再次查询
            m_driveBase.reqQueryParameters(driveMsg.getDriveIndex(), 0x42, 1, null);
        }
    }

    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage driveMsg, String queryType, int status, String id, String extra, String slotInfo) {
        // Any query type ends in message 2550 with the type parsed as hex, so "0A" gives 10; a
        // type that is not valid hex makes parseInt throw.
        if (queryType.equals("04") || queryType.equals("05") || queryType.equals("06")) {
            driveMsg.setParam1(Integer.parseInt(queryType, 16));
            driveMsg.setParams(slotInfo);
            sendMessage(handler, 2550, Integer.parseInt(queryType, 16), status, driveMsg);
        } else {
            driveMsg.setParam1(Integer.parseInt(queryType, 16));
            driveMsg.setParams(slotInfo);
            sendMessage(handler, 2550, Integer.parseInt(queryType, 16), status, driveMsg);
        }
    }

    @Override
    public boolean isCanContinueShip(int errCode) {
        boolean isOneway = false;
        // Zero and every negative code count as shippable, as does each listed code; any other
        // positive code, such as 0x47, makes the callers report result 3 and send nothing.
        if(
                errCode <= 0x00 ||
                errCode == 0x46 ||
                errCode == 0x50 ||
                errCode == 0x52 ||
                errCode == 0x53 ||
                errCode == 0x54 ||
                errCode == 0x55 ||
                errCode == 0x56 ||
                errCode == 0x58 ||
                errCode == 0x00C8 ||
                errCode == 0x00CA ||
                errCode == 0x00F0 ||
                errCode == 0x00F1 ||
                errCode == 0x00F1
                ){
            isOneway = true;
        }
        return isOneway;
    }

    @Override
    public boolean isLockSlotNoErrCode(int errCode) {
        // Each of these four codes is also accepted by isCanContinueShip, so a slot-lock code
        // still lets a select or ship go on.
        return errCode == 0x50 ||
                errCode == 0x52 ||
                errCode == 0x53 ||
                errCode == 0x54;
    }
}
