/*
 * Decodes replies from a pizza-machine control board and turns them into handler messages,
 * overriding the standard analysis base. A command 80 reply is split into status, result and error
 * code, then dispatched by the pending command type to the query handlers; the idle-board handlers
 * decide from the error code whether shipping may go on. Command 89 stores machine type and
 * version and builds the whole slot table from the configured tier and column counts. Command 86
 * forwards board version and work data, and command 83 reports temperature and door changes. On
 * each command 83 call, boards 3, 4 and 5 are asked for their versions again, and the version
 * flags shared with the command 86 path stop those requests.
 */
package com.tallanor.drive.pizza;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.math.BigDecimal;
import java.util.concurrent.CopyOnWriteArrayList;

public class DrivePizzaAnalysis extends  DriveStandAnalysis
{
    private static final String TAG = "DrivePizzaAnalysis";

    /**
     * Each flag becomes true when a command 86 reply with major type 03, 04 or 05 arrives, or when
     * its retry counter passes five; while it is false, every command 83 call asks that board for
     * its version again.
     */
    private boolean version_board1 = false;
    private boolean version_board2 = false;
    private boolean version_board3 = false;



    /**
     * Retry counter shared by boards 4 and 5, raised once for each pending board on every command
     * 83 call. With both pending it reads 2, 4 and then 5 and 6 on the third call, so board 5 is
     * forced done on the third call and board 4 on the fourth.
     */
    int versionQueryCount=0;
    public DrivePizzaAnalysis(Handler inside_handler) {
        super(inside_handler);
    }

    /**
     * When the error code allows shipping, the select is reported with arg1 1, except for code 85.
     * Any other code reports arg1 0.
     */
    @Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        if (isCanContinueShip(iErrCode)) {
            // Code 85 is in the continue list, but it sends no select result; instead it clears
            // the board's faults and issues action (9, 2) on the same drive, carrying this
            // message.
            if (85 == iErrCode) {
                m_driveBase.reqClearFaults(driveMessage.getDriveIndex(), "");
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 9, 2, -1, -1, -1, driveMessage);
            } else {
                sendMessage(handler, 11, 1, driveMessage.getSlotNo(), driveMessage);
            }
        } else {
            sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);
        }
    }

    /**
     * The error text and code are stored on the message first, so both branches report them. State
     * 1 is set before the ship command goes out; state 3 ends the attempt and sends nothing to the
     * board.
     */
    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);

        if (isCanContinueShip(iErrCode))
        {
            setShipResult(handler, driveMessage,  iStatus,  iErrCode, 1);
            m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        }
        else
        {
            setShipResult(handler, driveMessage,  iStatus,  iErrCode, 3);
        }
    }

    /**
     * Same pattern as the normal ship path, using the test-ship result and the test ship command.
     */
    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode)
    {
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);

        if (isCanContinueShip(iErrCode))
        {
            setShipTestResult(handler, driveMessage,  iStatus,  iErrCode, 1);
            m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        }
        else
        {
            setShipTestResult(handler, driveMessage,  iStatus,  iErrCode, 3);
        }
    }

    /**
     * The reply is fixed-width hex text: chars 0-3 are the machine type, 4-13 the serial, and
     * 14-57 the version as hex-encoded bytes. Data shorter than 58 chars makes substring throw
     * StringIndexOutOfBoundsException.
     */
    @Override
    public void OnHandleCmd89(Handler handler, DriveMessage driveMessage, String id, String extra, String data)
    {
        String machieType = data.substring( 0,  4);
        // Parsed as base 16; for example, "00C8" gives 200, which also becomes the drive's maximum
        // slot number below.
        m_iMachieType = Integer.parseInt(machieType,16);

        String machineSN = data.substring(4, 14);

        String vString = data.substring( 14,  58);
        // The 44 hex chars decode to 22 bytes, and the string is built from them with the platform
        // default charset.
        m_version = new String(TcnUtility.hexStringToBytes(vString));

        m_driveBase.setMaxSlotNo(driveMessage.getDriveIndex(),m_iMachieType);

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DrivePizzaAnalysis", "commondAnalyse","machineTypeHex: "+machieType+" m_iMachieType: "+m_iMachieType+" hexVersion: "+vString+" m_version: "+m_version);



        driveMessage.setParam1(m_iMachieType);
        driveMessage.setParams(m_version);

        // The handler gets what 2590 with the drive index and the machine type. Marking the
        // version as queried stops OnHandleCmd80 from asking for machine info again on command
        // type 1.
        sendMessage(handler, 2590, driveMessage.getDriveIndex(), m_iMachieType, driveMessage);
        m_driveBase.setHaveQueryVersion(true);

        int pizzaCeng=TcnShareUseData.getInstance().getPizzaSlotSum();

        int pizzLie=TcnShareUseData.getInstance().getPizzaLieSum();

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DrivePizzaAnalysis", "commondAnalyse","machineTypeHex: "+machieType+" m_iMachieType: "+m_iMachieType+" hexVersion: "+vString+" m_version: "+m_version+"  pizzaCeng : "+pizzaCeng+"  pizzLie  "+pizzLie);

        //1.自动设置货道表
        int maxLimitCount = (pizzaCeng - 1) * 10 + pizzLie;

        // Tier i, column p maps to slot (i-1)*10+p, which covers 1 to 200, and maxLimitCount is
        // the highest usable slot. With 3 tiers and 4 columns the limit is 24: slots above 24 get
        // 255. At or below the limit, only slots whose last digit is 1 to 4 get 0, so 14 gets 0
        // while 15 and 20 get 255.
        for ( int i = 1; i <= 20; i++) {
            for ( int p = 1; p < 11; p++) {
                int slotNo = ((i - 1) * 10 + p);
                // Only slot 200, the final iteration, passes true as the last sendMessage
                // argument; its status choice is the same as for the other slots.
                if (slotNo==200){
                    if(slotNo > maxLimitCount)
                    {
                        sendMessage(handler, 20, slotNo, 255,true);
                    }
                    else
                    {
                        boolean lessThanOrEqualToFour = isTailNumberLessThanOrEqualToFour(slotNo, pizzLie);
                        if(lessThanOrEqualToFour){
                            sendMessage(handler, 20, slotNo, 0,true);
                        }else {
                            sendMessage(handler, 20, slotNo, 255,true);
                        }
                    }
                }else {

                    if(slotNo > maxLimitCount)
                    {
                        sendMessage(handler, 20, slotNo, 255,false);
                    }
                    else
                    {
                        boolean lessThanOrEqualToFour = isTailNumberLessThanOrEqualToFour(slotNo, pizzLie);
                        if(lessThanOrEqualToFour){
                            sendMessage(handler, 20, slotNo, 0,false);
                        }else {
                            sendMessage(handler, 20, slotNo, 255,false);
                        }
                    }
                }
            }
        }

        // Set only after all 200 slot messages have been queued.
        m_driveBase.setHaveQuerySlotInfo(true);
    }

    /**
     * Takes the last decimal digit of num and checks that it lies in 1..pizzLie. A digit of 0
     * never passes, so slots 10, 20, 30 and so on are always disabled. With pizzLie 9 or more,
     * digits 1 to 9 all pass, and a negative num gives a negative remainder and fails.
     */
    public  boolean isTailNumberLessThanOrEqualToFour(int num,int pizzLie) {
        int tailNumber = num % 10; // 获取尾数

        return tailNumber >= 1 && tailNumber <= pizzLie; // 判断尾数是否在1到pizzLie之间
    }

    /**
     * Polling (what 7) stops first. Ship states other than 2 and 3 are taken as final and clear
     * the shipping flag. In normal mode the result becomes success (2) or failure (3). Mode 3
     * treats success as a cue to query work status rather than report a result. States 2 and 3
     * either report the slot error (normal mode) or continue or re-query the shop-car run.
     */
    @Override
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode)
    {
        int m_shipType = driveMessage.getMode();

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DrivePizzaAnalysis", "OnHandleQueryShipStatusFree","===状态空闲，出货结果查询完毕 getCmdType: "+driveMessage.getCmdType()+" queryStatus: "+iStatus+" result: "+iResult+" iErrCode: "+iErrCode+" m_iShipStatus: "+m_iShipStatus+" getSlotNo: "+driveMessage.getSlotNo()+" getTradeNo: "+driveMessage.getTradeNo()+" mode "+m_shipType);

        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);

        if((2 != m_iShipStatus)&&(3 != m_iShipStatus))
        {
            m_driveBase.setShiping(false);

            if (m_shipType != 3) {

                driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));

                if((0 == iErrCode)&&(1 == iResult))
                {
                    setShipResult(handler, driveMessage,  iStatus,  iErrCode, 2);
                }
                else if((0 == iErrCode)&&(0 == iResult))
                {
                    // The board reports no error but result 0; code 80 is put in its place, and
                    // isLockSlotNoErrCode counts 80 as a lock-slot code.
                    setShipResult(handler, driveMessage,  iStatus,  80, 3);
                }else
                {
                    setShipResult(handler, driveMessage,  iStatus,  iErrCode, 3);
                }
            }else
            {
                driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
                if((0 == iErrCode)&&(1 == iResult))
                {
                    // A mode 3 success sets no ship result here; it marks a shop-car query as
                    // pending, cancels any continuation and asks for work status 0x15.
                    m_isShopCarShipQuery = true;
                    m_isShopCarNeedContinueShip = false;
                    TcnVendIF.getInstance().reqQueryWorkStatus(0, 0x15, null);
                }else
                {
                    setShipResult(handler, driveMessage,  iStatus,  iErrCode, 3);
                }
            }
        }
        else
        {
            if (m_shipType != 3)
            {
                // The JSON carries the lock-slot test, slot and code, and goes out as what 50 on a
                // copy of the message.
                JsonObject queryObject = new JsonObject();
                queryObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                queryObject.addProperty("slotNo", driveMessage.getSlotNo());
                queryObject.addProperty("errCode", iErrCode);
                DriveMessage msg = driveMessage.copy();
                msg.setJsondata(queryObject.toString());

                sendMessage(handler, 50, msg.getSlotNo(), iErrCode, msg);

            }else
            {
                if(m_isShopCarNeedContinueShip)
                {
                    // The flag is cleared before the list request so the continuation runs once; a
                    // null or empty list sends nothing.
                    m_isShopCarNeedContinueShip = false;
                    CopyOnWriteArrayList<ShipSlotInfo> array = getNeedShipSlotInfoList();
                    if (array != null && array.size() > 0) {
                        m_driveBase.reqShipList(array);
                    }
                }else
                {
                    m_isShopCarShipQuery = true;
                    // Without a pending continuation, the shop-car query flag is set and work
                    // status is polled again with 0x09f6 and 0x15.
                    m_driveBase.sendQueryWorkStatus(0, 0x09f6, 0x15, "", driveMessage);
                }
            }
        }
    }

    //工作状态信息
    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage driveMessage, String id, String extra, String data)
    {
        // The layout is 2 hex chars type, 2 ret, 4 fault code, 2 major type, then the payload up
        // to the last six chars, which are dropped. Data must be at least 16 chars long, or the
        // payload substring throws.
        int type = Integer.parseInt(data.substring( 0,  2),16);
        int ret=Integer.parseInt( data.substring( 2,  4),16);
        int fault_code=Integer.parseInt(data.substring( 4,  8),16);
        String major_type = data.substring( 8,  10);
        String _data = data.substring( 10,  data.length() - 6);

        // Major type "02" is not forwarded; every other type reaches OnHandleCmd86Other.
        if (!major_type.equals("02")){
            OnHandleCmd86Other(handler, driveMessage, major_type, ret, id, extra, _data);
        }

        // Cleared after every command 86 reply, including type "02".
        m_driveBase.setHaveQuerySlotInfo(false);

    }
    /**
     * Every branch sends what 2550 with the major type as a number and ret. Only 03, 04 and 05
     * also set version_board1, 2 and 3, which ends their version requests in
     * OnHandleCmd83TempDoor. A major type that is not hex makes parseInt throw
     * NumberFormatException.
     */
    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage driveMessage, String major_type, int ret, String id, String extra, String data)
    {
        if (major_type.equals("03")){
            driveMessage.setParam1(Integer.parseInt(major_type,16));
            driveMessage.setParams(data);
            sendMessage(handler, 2550, Integer.parseInt(major_type,16), ret, driveMessage);
            version_board1=true;
        }else if (major_type.equals("04")){
            driveMessage.setParam1(Integer.parseInt(major_type,16));
            driveMessage.setParams(data);
            sendMessage(handler, 2550, Integer.parseInt(major_type,16), ret, driveMessage);
            version_board2=true;
        }else if (major_type.equals("05")){
            driveMessage.setParam1(Integer.parseInt(major_type,16));
            driveMessage.setParams(data);
            sendMessage(handler, 2550, Integer.parseInt(major_type,16), ret, driveMessage);
            version_board3=true;
        }else if (major_type.equals("30")||major_type.equals("31")||major_type.equals("32")){
            driveMessage.setParam1(Integer.parseInt(major_type,16));
            driveMessage.setParams(data);
            sendMessage(handler, 2550, Integer.parseInt(major_type,16), ret, driveMessage);
        }else {
            driveMessage.setParam1(Integer.parseInt(major_type,16));
            driveMessage.setParams(data);
            sendMessage(handler, 2550, Integer.parseInt(major_type,16), ret, driveMessage);
        }

    }

    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int  iParamNum, String paramValues, DriveMessage driveMessage) {

        // Only address 0x80 carries temperature and door data. The version requests below run for
        // any address.
        if (0x80 == iAddr)
        {
            // The first 4 hex chars are read as the temperature. Division by 10 is done in int
            // before BigDecimal sees it, so the fraction is dropped: 251 becomes 25, and the
            // rounding then leaves 25.
            String temperature = TcnUtility.hex4StringToDecimal(paramValues.substring(0,4))+"";
            BigDecimal bigDecimal = new BigDecimal(Integer.valueOf(temperature)/10);
            temperature = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).intValue()+"" ;

            int wendu = Integer.valueOf(temperature);
            // Stored under a per-drive key only for drive indexes 0, 1, 2 and 4; other indexes
            // store nothing.
            if (driveMessage.getDriveIndex()==0){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01",String.valueOf(wendu));
            }else if (driveMessage.getDriveIndex()==1){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02",String.valueOf(wendu));
            }else if (driveMessage.getDriveIndex()==2){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03",String.valueOf(wendu));
            }else if (driveMessage.getDriveIndex()==4){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04",String.valueOf(wendu));
            }
            // With two params, door bits are read from chars 4-7, for drive 0 only. When bit 8 is
            // set the door counts as closed (param1 0), otherwise as open. What 1051 goes out only
            // when this differs from the stored door state, so repeated reports do not repeat it.
            // Two-param replies from other drives send no temperature message.
            if (2 == iParamNum)
            {
                if (driveMessage.getDriveIndex()==0){
                    if(TcnUtility.isNBitOne(Integer.parseInt(paramValues.substring(4,8),16), 8))
                    {
                        driveMessage.setParam1(0);
                        if (m_driveBase.isDoorOpen() == true)
                        {
                            m_driveBase.setDoorOpen(false);
                            driveMessage.setParam2(1);
                            driveMessage.setParam3(wendu);
                            driveMessage.setParam4(-127L);
                            sendMessage(handler, 1051, driveMessage.getDriveIndex(), wendu, driveMessage);
                        }
                    }else
                    {
                        driveMessage.setParam1(1);
                        if (m_driveBase.isDoorOpen() == false)
                        {
                            m_driveBase.setDoorOpen(true);
                            driveMessage.setParam2(1);
                            driveMessage.setParam3(wendu);
                            driveMessage.setParam4(-127L);
                            sendMessage(handler, 1051, driveMessage.getDriveIndex(), wendu, driveMessage);
                        }
                    }

                    driveMessage.setParam3(wendu);
                    driveMessage.setParam4(-127L);
                    sendMessage(handler, 5225, wendu, -127, driveMessage);
                }


            }
            else
            {
                driveMessage.setParam3(wendu);
                driveMessage.setParam4(-127L);
                sendMessage(handler, 5225, wendu, -127, driveMessage);
            }
        }
        // These requests run on every call for any address until each flag is true. Board 3 uses
        // its own counter, while boards 4 and 5 share versionQueryCount.
        if (version_board1==false){
            m_driveBase.reqQueryWorkStatus(0,3,null);
            version1QueryCount++;
            if (version1QueryCount>5){
                version_board1=true;
            }
        }
        if (version_board2==false){
            m_driveBase.reqQueryWorkStatus(0,4,null);
            versionQueryCount++;
            if (versionQueryCount>5){
                version_board2=true;
            }
        }
        if (version_board3==false){
            m_driveBase.reqQueryWorkStatus(0,5,null);
            versionQueryCount++;
            if (versionQueryCount>5){
                version_board3=true;
            }
        }

    }

    /**
     * Counts board 3 version requests from the default 0; the sixth request pushes it above five
     * and forces version_board1 true.
     */
    int version1QueryCount;

    /**
     * The layout is 2 hex chars hand type, 2 result, 4 value. The generic status and cannot-ship
     * handlers run before the dispatch by command type. A command type not listed does nothing
     * more. Type 2549 is given the inside handler rather than the caller's handler.
     */
    @Override
    public void OnHandleCmd80(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {
        int ihandType = Integer.parseInt(data.substring(0, 2), 16);
        int iResult = Integer.parseInt(data.substring(2, 4), 16);
        int value = Integer.parseInt(data.substring(4, 8), 16);
        int iErrCode = 0;
        // Only values in the isErrorCode list become error codes: 0x0050 gives 80, while 0x0004
        // gives 0.
        if (this.isErrorCode(value)) {
            iErrCode = value;
        } else {
            iErrCode = 0;
        }

        this.m_iQueryStatus = this.getStatus(ihandType);
        driveMessage.setStatus(this.m_iQueryStatus);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DrivePizzaAnalysis", "OnHandleCmd80", " getCmdType: " + driveMessage.getCmdType() + " iResult: " + iResult + " iErrCode: " + iErrCode + " m_iQueryStatus: " + this.m_iQueryStatus);
        this.OnHandleQueryStatus(handler, driveMessage, this.m_iQueryStatus, iResult, iErrCode);
        this.OnHandleCmd80HandleCannotShipNext(driveMessage.getCmdType(), this.m_iQueryStatus, driveMessage);
        switch(driveMessage.getCmdType()) {
            case 1:
                if (!m_driveBase.isHaveQueryVersion()) {
                    m_driveBase.reqQueryMachineInfo(driveMessage.getDriveIndex());
                }
                break;
            case 5:
                this.OnHandleQueryShipStatus(handler, driveMessage, this.m_iQueryStatus, iResult, iErrCode);
                break;
            case 6:
                this.OnHandleQueryShipTestStatus(handler, driveMessage, this.m_iQueryStatus, iResult, iErrCode);
                break;
            case 11:
                this.OnHandleQuerySelect(handler, driveMessage, this.m_iQueryStatus, iResult, iErrCode);
                break;
            case 100:
                this.OnHandleQueryToActionDo(handler, driveMessage, this.m_iQueryStatus, iResult, iErrCode);
                break;
            case 120:
                this.OnHandleQueryToShip(handler, driveMessage, this.m_iQueryStatus, iResult, iErrCode);
                break;
            case 126:
                this.OnHandleQueryToShipTest(handler, driveMessage, this.m_iQueryStatus, iResult, iErrCode);
                break;
            case 128:
                this.OnHandleQueryToShipTestOnlyTransfer(handler, driveMessage, this.m_iQueryStatus, iResult, iErrCode);
                break;
            case 130:
                this.OnHandleQueryActionStatus(handler, driveMessage, this.m_iQueryStatus, iResult, iErrCode);
                break;
            case 2520:
                this.OnHandleQueryToSetParams(handler, driveMessage, this.m_iQueryStatus, iResult, iErrCode);
                break;
            case 2549:
                this.OnQueryWorkerInfo(this.m_driveInsideHandler, driveMessage);
        }

    }

    @Override
    protected int getStatus(int ihandType) {
        int moStatus = -1;
        if(0 == ihandType)
        {
            moStatus = 0;
        }
        else if((1 == ihandType)||(3 == ihandType))
        {
            moStatus = 1;
        }
        else if(2 == ihandType)
        {
            moStatus = 2;
        }
        else if(4 == ihandType)
        {
            moStatus = 4;
        }
        else if(5 == ihandType)
        {
            moStatus = 6;
        }
        else if(16 == ihandType)
        {
            moStatus = 1;
        }
        return moStatus;
    }


    @Override
    public boolean isCanContinueShip(int iErrCode) {
        if(0 >= iErrCode)
        {
            return true;
        }
        else
        {
            if((iErrCode == 80)||(iErrCode == 1000)||(iErrCode == 85)
                    ||(iErrCode == 1025)||(iErrCode == 1026)||(iErrCode == 1029)
                    ||(iErrCode == 1027)||(iErrCode == 1028)||(iErrCode == 1010)
                    ||(iErrCode == 1005)||(iErrCode == 1003)||(iErrCode == 1004)
                    ||(iErrCode == 1006)||(iErrCode == 1007)||(iErrCode == 1008)
                    ||(iErrCode == 1001))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Membership test against a fixed set of board codes, including 0x0050 (80), 0x0055 (85) and
     * 0x03E8 to 0x0405 (1000 to 1029). OnHandleCmd80 turns any value outside the set into 0.
     */
    public boolean isErrorCode(int value) {

        if (value == 0x0001
                || value == 0x0002
                || value == 0x0003
                || value == 0x000B
                || value == 0x000C
                || value == 0x000D
                || value == 0x0015 || value == 0x0016 || value == 0x0017
                || value == 0x001F
                || value == 0x0020
                || value == 0x0021
                || value == 0x0029
                || value == 0x002A
                || value == 0x002B
                || value == 0x0033
                || value == 0x0034
                || value == 0x0035
                || value == 0x003D || value == 0x003E
                || value == 0x0047 || value == 0x0048
                || value == 0x004A
                || value == 0x005B
                || value == 0x005C
                || value == 0x005E
                || value == 0x0065
                || value == 0x0066
                || value == 0x006F
                || value == 0x0070
                || value == 0x0072
                || value == 0x0079
                || value == 0x007A
                || value == 0x007B
                || value == 0x0083
                || value == 0x0084
                || value == 0x0085

                || value == 0x0050
                || value == 0x0055

                || value == 0x0097
                || value == 0x0098
                || value == 0x0099
                || value == 0x008D
                || value == 0x008E
                || value == 0x008F
                || value == 0x0091
                || value == 0x009A
                || value == 0x009B
                || value == 0x009C
                || value == 0x03E8
                || value == 0x03E9
                || value == 0x03EA
                || value == 0x03EB
                || value == 0x03EC
                || value == 0x03ED
                || value == 0x03EE
                || value == 0x03EF
                || value == 0x03F0
                || value == 0x03F2
                || value == 0x03f6
                || value == 0x03f7
                || value == 0x03f8
                || value == 0x03f9
                || value == 0x03fb
                || value == 0x03fe
                || value == 0x03ff
                || value == 0x0400
                || value == 0x0401
                || value == 0x0402
                || value == 0x0403
                || value == 0x0404
                || value == 0x0405
        ) {
            // 存在
            return true;
        }
        return false;
    }

    @Override
    public boolean isLockSlotNoErrCode(int value) {
        return (value == 80 || value == 82 || value == 83 || value == 84);
    }
}
