/*
 * Interprets this board's replies on top of DriveStandAnalysis and turns them into Handler
 * messages. Code 20 carries slot existence, 22 goods status, 1051 a door change, 5225 each
 * temperature/door reply, and 2550 each bulk report. isCanContinueShip decides shipping: for an
 * allowed error code the result is recorded as 1 and sendShip or sendShipTest is called on
 * m_driveBase; otherwise the result is recorded as 3. State is shared through m_hasQueryCabinet
 * and the door-open and have-query-slot-info flags on m_driveBase. Every 83 reply requests
 * parameter address 50 again until the reply for that address has arrived.
 */
package com.tallanor.drive.cfssx.mht;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

/**
 * @ClassName : DriveMhtAnalysis
 * @Description : Mht的查询解析，日志
 */
public class DriveMhtAnalysis extends DriveStandAnalysis {

    private final static String TAG = "DriveMhtAnalysis";


    public DriveMhtAnalysis(Handler mCallback) {
        super(mCallback);
    }


    /*****************************
     * 设置驱动配置信息
     * @param iDriveWrite {@link DriveWriteThread}
     *****************************/
    @Override
    public void setDriveWriteThread(DriveWriteThread iDriveWrite) {
        super.setDriveWriteThread(iDriveWrite);
    }

    /*****************************
     * 设置驱动主件
     * @param iDrive {@link DriveBase}
     *****************************/
    @Override
    public void setDrive(DriveBase iDrive) {
        super.setDrive(iDrive);
    }


    @Override
    public void OnHandleQueryStatus(Handler handler, DriveMessage drivemsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryStatus(handler,drivemsg,iStatus,iResult,iErrCode);
    }


    @Override
    public void OnHandleQuerySelect(Handler handler, DriveMessage drivemsg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQuerySelect(handler,drivemsg,iStatus,iResult,iErrCode);
    }

    /**
     * Sends code 11 with arg1 set to 1 if the error code allows continuing and 0 if not, and arg2
     * set to the slot number.
     */
    @Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage drivemsg, int iStatus, int iResult, int iErrCode) {
        if (isCanContinueShip(iErrCode)){// 连续出货
            sendMessage(handler, 11 , 1, drivemsg.getSlotNo(),  drivemsg);
        } else {
            sendMessage(handler, 11 , 0, drivemsg.getSlotNo() , drivemsg);
        }
    }




    @Override
    public void OnQuerySlotInfo(Handler handler,DriveMessage drivemsg){
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo",
                "getCmdType: " + drivemsg.getCmdType() + " isHaveQuerySlotInfo: " + m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + drivemsg.getParam1());
        // Always requests parameter address 50 with count 1, whatever isHaveQuerySlotInfo reports;
        // that flag is only logged.
        m_driveBase.reqQueryParameters(drivemsg.getDriveIndex(), 50, 1, null);
    }


    /**
     * 查询状态是空闲返回查询是否可以出货，除错防呆
     */
    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage drivemsg, int iStatus, int iResult, int iErrCode) {
        // The error text and code are stored on the message before the decision, so the recorded
        // result carries them on both branches.
        drivemsg.setErrMsg(getErrMsg(iStatus, iErrCode));
        drivemsg.setErrCode(iErrCode);

        // 判断是否能继续出货，返回true是可以出货
        if (isCanContinueShip(iErrCode)){// 连续出货
            // 首先修改当前出货状态信息
            setShipResult(handler, drivemsg, iStatus , iErrCode , 1);

            // 继续发送出货
            m_driveBase.sendShip(drivemsg.getDriveIndex(), drivemsg.getCmdType() ,null , drivemsg);
        } else {
            setShipResult(handler, drivemsg, iStatus , iErrCode , 3);
        }
    }

    /**
     * 测试出货：
     * @param handler
     * @param drivemsg
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage drivemsg, int iStatus, int iResult, int iErrCode) {
        // Mirrors the real-ship handler, but records through setShipTestResult and continues with
        // sendShipTest.
        drivemsg.setErrMsg(getErrMsg(iStatus, iErrCode));
        drivemsg.setErrCode(iErrCode);

        // 判断是否能继续出货，返回true是可以出货
        if (isCanContinueShip(iErrCode)){
            // 首先修改当前出货状态信息
            setShipTestResult(handler, drivemsg, iStatus , iErrCode , 1);

            m_driveBase.sendShipTest(drivemsg.getDriveIndex(), drivemsg.getCmdType(),null ,  drivemsg);
        } else {
            // 出货失败
            setShipTestResult(handler, drivemsg, iStatus , iErrCode , 3);
        }
    }

    /**
     * 出货结束 全部的
     * @param handler
     * @param drivemsg
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage drivemsg, int iStatus, int iResult, int iErrCode) {
        drivemsg.getParam1();
    }


    /**
     * Set to true only when a reply for address 50 arrives, and never reset in this class. Until
     * then, every 83 reply triggers another address-50 request.
     */
    private boolean m_hasQueryCabinet = false;			// 是否查询过货道
    private boolean m_version_borad1 = false;
    private boolean m_version_borad2 = false;
    private boolean m_version_borad3 = false;

    @Override
    public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String strData , DriveMessage drivemsg) {
        super.OnHandleCmd83(handler,iAddr,iParamNum,strData , drivemsg);

        // A reply for address 50 marks the slot info as read, here and on m_driveBase. It then
        // sends code 20 for slots 1 to 18, each with arg2 0 and true as the last argument.
        if (iAddr == 50) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83",
                    "getCmdType: " + drivemsg.getCmdType() + " iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + strData);
            m_hasQueryCabinet = true;
            m_driveBase.setHaveQuerySlotInfo(true);

            for (int i = 1; i <= 18; i++) {
                sendMessage(handler, 20, i, 0, true);
            }
        }
        if (!m_hasQueryCabinet) {
            m_driveBase.reqQueryParameters(drivemsg.getDriveIndex(), 50, 1, null);
        }
    }

    /**
     * 门状态和温度数据的解析
     * @param handler
     * @param iAddr
     * @param iParamNum
     * @param strData
     */
    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String strData, DriveMessage drivemsg) {
        if (220 == iAddr) {
            // strData is hex text. Characters 0–2 hold a flag byte whose bit 1 (as tested by
            // isNBitOne) means the door is open, characters 2–4 hold the goods status, and
            // characters 4–8 hold a 16-bit slot number. For example, "0201001A" gives goodsStatus
            // 1 and slotNo 26.
            int slotNo = Integer.parseInt(strData.substring(4, 8), 16);
            int goodsStatus = Integer.parseInt(strData.substring(2, 4), 16);

            if (TcnUtility.isNBitOne(TcnUtility.hex2StringToDecimal(strData.substring(0, 2)), 1)) {//门开
                drivemsg.setParam1(1);
                // param1 always holds the current door state. Code 1051 is sent only when the
                // state differs from m_driveBase's flag, and param2 is set to 1 for that message.
                if (!m_driveBase.isDoorOpen()) {// 发送门状态
                    m_driveBase.setDoorOpen(true);

                    drivemsg.setParam2(1);     //发送门状态， 不是才发送 判断开门
                    drivemsg.setParam3(slotNo);
                    drivemsg.setParam4(goodsStatus);
                    sendMessage(handler, 1051, drivemsg.getDriveIndex(), slotNo, drivemsg);
                }
            } else {
                drivemsg.setParam1(0);
                if (m_driveBase.isDoorOpen()) {// 发送门状态
                    m_driveBase.setDoorOpen(false);

                    drivemsg.setParam2(1);     //发送门状态， 不是才发送 判断关门
                    drivemsg.setParam3(slotNo);
                    drivemsg.setParam4(goodsStatus);
                    sendMessage(handler, 1051, drivemsg.getDriveIndex(), slotNo, drivemsg);
                }
            }

            drivemsg.setParams(strData);
            // Code 5225 is sent for every address-220 reply, whether or not the door changed, and
            // carries the raw hex text in params.
            sendMessage(handler, 5225, slotNo, goodsStatus, drivemsg);
        }
    }

    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage drivemsg , String id , String extra, String data) {
        Boolean is_init_tcn = false;
        // Frame layout in hex characters: the address is taken from characters 2–4 and the command
        // type from 8–10. The payload runs from character 10 up to the last six characters.
        int iAddr = Integer.parseInt(data.substring(0, 2), 16);
        iAddr = Integer.parseInt(data.substring(2, 4), 16);
        int iCmdLenth = Integer.parseInt(data.substring(4, 8), 16);
        String commandType = data.substring(8, 10);
        String paramValues = data.substring(10, data.length() - 6);

        // Type 01 is a bitmap of 160 bytes with 8 slots per byte, where slot = i*8 + j + 1,
        // covering slots 1 to 1280. For example, byte 2, bit 3 gives slot 20. The payload needs at
        // least 320 hex characters, or substring throws. A set bit updates the maximum slot
        // number. Below 200, a set bit sends arg2 0 and a clear bit sends arg2 255. At 200 and
        // above, arg2 is 255 in both branches and the last argument is true.
        if (commandType.equals("01")) {
            for (int i = 0; i < 160; i++) {
                String str1 = paramValues.substring(i * 2, i * 2 + 2);
                int num = Integer.parseInt(str1, 16);
                for (int j = 0; j < 8; j++) {
                    boolean tag = TcnUtility.isNBitOne(num, j);
                    int slotNo = i * 8 + j + 1;
                    if (slotNo >= 200){
                        if (tag) {
                            setDriveSeriMaxSlotNo(slotNo , drivemsg);
                            sendMessage(handler, 20, slotNo, 255, true);//发送货道，是否存在
                        } else {
                            sendMessage(handler, 20, slotNo, 255, true);//发送货道，是否存在
                        }
                    } else {
                        if (tag) {
                            setDriveSeriMaxSlotNo(slotNo , drivemsg);
                            sendMessage(handler, 20, slotNo, 0, is_init_tcn);//发送货道，是否存在
                        } else {
                            sendMessage(handler, 20, slotNo, 255, is_init_tcn);//发送货道，是否存在
                        }
                    }
                }
            }
            m_driveBase.setHaveQuerySlotInfo(true);
            drivemsg.setParam1(Integer.parseInt(commandType, 16));
            drivemsg.setParams(paramValues);
            // The bulk report goes out as code 2550, with the numeric command type as arg1 and in
            // param1, the address as arg2, and the raw payload in params.
            sendMessage(handler, 2550, Integer.parseInt(commandType, 16), iAddr, drivemsg);
        } else if (commandType.equals("02")) {
            // Type 02 packs four 2-bit flags per byte over 50 bytes, where slot = i*4 + j/2 + 1,
            // covering slots 1 to 200. For example, byte 10, j=4 gives slot 43. Flag 1 sends arg2
            // 0 and updates the maximum slot, flag 0 sends 255, and flags 2 and 3 send nothing.
            for (int i = 0; i < 50; i++) {
                String str1 = paramValues.substring(i * 2, i * 2 + 2);
                int num = Integer.parseInt(str1, 16);
                for (int j = 0; j < 8; j += 2) {
                    int slotStatusFlag = TcnUtility.getNBitTwo(num, j);
                    int slotNo = i * 4 + j / 2 + 1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS slotNo: " + slotNo + " isSlotNoIsExist: " + slotStatusFlag);

                    if (slotNo >= 200){
                        if (slotStatusFlag == 1) {
                            setDriveSeriMaxSlotNo(slotNo , drivemsg);
                            sendMessage(handler, 20, slotNo, 0, true);
                        } else if (slotStatusFlag ==0){
                            sendMessage(handler, 20, slotNo, 255, true);
                        }
                    } else {
                        if (slotStatusFlag == 1) {
                            setDriveSeriMaxSlotNo(slotNo , drivemsg);
                            sendMessage(handler, 20, slotNo, 0, is_init_tcn);
                        } else if (slotStatusFlag ==0){
                            sendMessage(handler, 20, slotNo, 255, is_init_tcn);
                        }
                    }
                }
            }
            m_driveBase.setHaveQuerySlotInfo(true);
            drivemsg.setParam1(Integer.parseInt(commandType, 16));
            drivemsg.setParams(paramValues);
            sendMessage(handler, 2550, Integer.parseInt(commandType, 16), iAddr, drivemsg);
        } else if (commandType.equals("03")) {
            // Type 03 uses the same 2-bit packing over 60 bytes, covering slots 1 to 240. Flags 0
            // and 1 are forwarded as code 22 with the flag as arg2, and 2 and 3 are dropped.
            // Unlike types 01 and 02, this branch does not set have-query-slot-info.
            for (int i = 0; i < 60; i++) {
                String str1 = paramValues.substring(i * 2, i * 2 + 2);
                int num = Integer.parseInt(str1, 16);
                for (int j = 0; j < 8; j += 2) {
                    int slotStatusFlag = TcnUtility.getNBitTwo(num, j);
                    int slotNo = i * 4 + j / 2 + 1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: " + slotNo + " isSlotNoHaveGoodsStatus: " + slotStatusFlag);

                    if (slotNo >= 200){
                        if (slotStatusFlag == 0) {
                            sendMessage(handler, 22, slotNo, slotStatusFlag, true);
                        } else if (slotStatusFlag ==1){
                            sendMessage(handler, 22, slotNo, slotStatusFlag, true);
                        }
                    } else {
                        if (slotStatusFlag == 0) {
                            sendMessage(handler, 22, slotNo, slotStatusFlag, is_init_tcn);
                        } else if (slotStatusFlag ==1){
                            sendMessage(handler, 22, slotNo, slotStatusFlag, is_init_tcn);
                        }
                    }
                }
            }
            drivemsg.setParam1(Integer.parseInt(commandType, 16));
            drivemsg.setParams(paramValues);
            sendMessage(handler, 2550, Integer.parseInt(commandType, 16), iAddr, drivemsg);
        } else {
            // Every other command type is handled by OnHandleCmd86Other with the already-split
            // address and payload.
            OnHandleCmd86Other(handler, drivemsg, commandType , iAddr, id, extra, paramValues);
        }
    }

    /**
     * 其他86的命令解析
     * @param handler 命令的handler
     * @param drivemsg 命令的数据
     * @param commandType 命令类型，01 是货道 02 是货道是否存在 03 是货道货物状态
     * @param addr
     * @param id
     * @param extra
     * @param paramValues
     */
    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage drivemsg, String commandType,int addr , String id, String extra, String paramValues) {
        // Both branches build the same 2550 report, so every type reaching here is forwarded
        // unchanged, with the type in param1 and arg1.
        if (commandType.equals("04") || commandType.equals("05") || commandType.equals("06")) {
            drivemsg.setParam1(Integer.parseInt(commandType, 16));
            drivemsg.setParams(paramValues);
            sendMessage(handler, 2550, Integer.parseInt(commandType, 16), addr, drivemsg);
        } else {
            drivemsg.setParam1(Integer.parseInt(commandType, 16));
            drivemsg.setParams(paramValues);
            sendMessage(handler, 2550, Integer.parseInt(commandType, 16), addr, drivemsg);
        }
    }


    @Override
    public boolean isLockSlotNoErrCode(int drive_type) {
        // Only error codes 80, 82, 83 and 84 return true. All four are also in the continue list
        // of isCanContinueShip.
        if (drive_type == 80
                || drive_type == 82
                || drive_type == 83
                || drive_type == 84) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isCanContinueShip(int drive_type) {
        // 判断是否可以继续出货
        if (drive_type <= 0
                || drive_type == 70
                || drive_type == 80
                || drive_type == 82
                || drive_type == 83
                || drive_type == 84
                || drive_type == 85
                || drive_type == 86
                || drive_type == 88

                || drive_type == 200
                || drive_type == 202

                || drive_type == 240
                || drive_type == 241
                ) {
            return true;
        } else {
            return false;
        }
    }

}
