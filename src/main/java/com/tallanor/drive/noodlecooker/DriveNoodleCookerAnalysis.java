/*
 * Interprets replies from a vending controller board and turns them into handler messages and
 * follow-up commands, overriding the standard analysis for selection, shipping, ship tests,
 * parameter replies (command 83) and status replies (command 86). A status reply either finishes a
 * single ship through setShipResult or, in mode 3, starts a work-status query of type 22 tagged
 * 2525, whose type "16" command-86 reply lists up to ten slots with their ship states. After that
 * reply, any slots still pending set m_isShopCarNeedContinueShip and post message 7; the next
 * status-free reply removes message 7 and hands the pending list to reqShipList. The isFF flag
 * links a busy mode-3 reply carrying 0xff to the next type "16" reply, which then fails every
 * pending slot.
 */
package com.tallanor.drive.noodlecooker;

import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

public class DriveNoodleCookerAnalysis extends DriveStandAnalysis {
    private static final String TAG = "DriveNoodleCookerAnalysis";
    /**
     * Set true once a command-83 reply for address 66 arrives; until then each command-83 reply
     * requests parameter 66 again.
     */
    private boolean m_hasQueryCabinet = false;
    /**
     * Keeps the board-version request in OnHandleCmd83TempDoor to a single send per instance,
     * since it is set right after the request.
     */
    private boolean     version_board = false;
    private int         mBoardType;
     /**
      * Set by OnHandleQueryShipStatus when a mode-3 busy reply carries error code 0xff, and
      * cleared by the status-0 case of a type "16" command-86 reply, which uses it to report every
      * pending cart slot as failed.
      */
     boolean isFF = false;
    int tempCount;
    public DriveNoodleCookerAnalysis(Handler mInsideHandler) {
        super(mInsideHandler);

    }

    @Override
    public void setDriveWriteThread(DriveWriteThread m_driveSend) {
        super.setDriveWriteThread(m_driveSend);
    }

    @Override
    public void setDrive(DriveBase m_driveBase) {
        super.setDrive(m_driveBase);
    }

    public void setBoardType(int mBoardType) {
        this.mBoardType = mBoardType;
    }

    @Override
    public void OnHandleQueryStatus(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryStatus(handler, message, iStatus,iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelect(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQuerySelect(handler, message, iStatus, iResult, iErrCode);
    }

    /**
     * Picks the selection outcome from the error code. Codes accepted by isCanContinueShip post
     * message 11 with arg1 1, and any other code except 88 and 82 posts it with arg1 0. For
     * example, 80 passes isCanContinueShip and is neither 88 nor 82, so it gives arg1 1, while 81
     * gives arg1 0.
     */
    @Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQuerySelectStatusFree", "查询取货斗有货 sendQueryTempDoorCmd： " + message.getSlotNo() + " iErrCode : " + iErrCode);
        if (isCanContinueShip(iErrCode) || 88 == iErrCode || 82 == iErrCode) {
            if (88 == iErrCode || 82 == iErrCode) {
                // For 88 and 82, faults are cleared and action 17 is sent, and no message 11 is
                // posted from this path.
                m_driveBase.reqClearFaults(message.getDriveIndex(),"");
                m_driveBase.sendActionDo(message.getDriveIndex(), message.getCmdType(), 17, 0, 0, 0, 0, message);
            } else {
                sendMessage(handler, 11, 1, message.getSlotNo(), message);
            }
        } else {
            sendMessage(handler, 11, 0, message.getSlotNo(), message);
        }

    }

    /**
     * Sends the slot query (work status type 2, tagged 2550) only while m_iQueryStatus is 0.
     * Otherwise it sets param1 to 2 and posts 2549 to the internal handler after 2000 ms instead
     * of querying now.
     */
    @Override
    public void OnQuerySlotInfo(Handler handler, DriveMessage message) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: " + message.getCmdType() + " isHaveQuerySlotInfo: " + m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + message.getParam1());
        if (m_iQueryStatus == 0) {
            m_driveBase.sendQueryWorkStatus(message.getDriveIndex(), 2550, 2, null, message);
        } else {
            message.setParam1(2);
            sendMessageDelay(m_driveInsideHandler, 2549, -1, -1, 2000, message);
        }
    }
    /**
     * Stores the error text and code on the message first, so that both result paths carry them. A
     * code accepted by isCanContinueShip reports result 1 and then sends the ship command. Any
     * other code reports result 3 and sends nothing to the board.
     */
    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        message.setErrMsg(getErrMsg(iStatus, iErrCode));
        message.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {
            setShipResult(handler, message, iStatus,iErrCode, 1);
            m_driveBase.sendShip(message.getDriveIndex(), message.getCmdType(), null, message);
        } else {
            setShipResult(handler,message, iStatus, iErrCode,3);
        }
    }

    /**
     * Same decision as the ship path, but it goes through setShipTestResult and sendShipTest. For
     * example, error 1004 reports test result 1 and starts the test, while error 84 reports test
     * result 3.
     */
    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        message.setErrMsg(getErrMsg(iStatus, iErrCode));
        message.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {
            setShipTestResult(handler, message, iStatus,iErrCode, 1);
            m_driveBase.sendShipTest(message.getDriveIndex(), message.getCmdType(), null, message);
        } else {
            setShipTestResult(handler,message, iStatus, iErrCode,3);
        }
    }

    @Override
    public void OnHandleQueryToActionDo(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDo(handler, message, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDoStatusFree(handler,message, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParams(handler, message, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage message, int iStatus,int iResult, int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(handler,message, iStatus, iResult, iErrCode);
    }

    /**
     * Status 0 goes to OnHandleQueryShipStatusFree. Status 2 in mode 3 only records a 0xff error
     * in isFF and reports nothing. In other modes, status 2 reports ship result 2 unless
     * m_iShipStatus is already 2, so a repeated status-2 reply posts that result once. Any other
     * status value is ignored here.
     */
    @Override
    public void OnHandleQueryShipStatus(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        int shipMode = message.getMode();

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatus", "===查询出货结果 getCmdType: "+ message.getCmdType() + " getSlotNo: "+ message.getSlotNo() + " iErrCode: "+ iErrCode + " queryStatus: "+ iStatus + " 出货模式:" + shipMode);
        message.setErrMsg(getErrMsg(iStatus, iErrCode));
        message.setErrCode(iErrCode);
        message.setStatus(iStatus);
        if (iStatus == 0) {
            OnHandleQueryShipStatusFree(handler, message, iStatus, iResult, iErrCode);
        } else if (2 == iStatus) {
            if(shipMode == 3){
                if(iErrCode == 0xff){
                    isFF = true;
                }

            }else {
                if (2 != m_iShipStatus) {
                    setShipResult(handler,message, iStatus, iErrCode,2);
                }
            }

        }
    }

    /**
     * Runs when a ship-status reply shows status 0. It first schedules optional heating and stops
     * the message-7 poll. It then either resumes a pending cart list or reports the final result,
     * or, if a result was already final, queries or notifies again according to the mode.
     */
    @Override
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        int shipMode = driveMessage.getMode();

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + iStatus + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: "+ driveMessage.getSlotNo() + " getTradeNo: "+ driveMessage.getTradeNo()+ " mode "+shipMode  + " m_isShopCarNeedContinueShip "+m_isShopCarNeedContinueShip);

        //开启加热
        int heartTimeSeconds = SPUtils.getInstance().getInt("heartTimeSeconds", 0);
        // heartTimeSeconds comes from SPUtils with a default of 0, so heating is only scheduled
        // when a positive value was stored. Five seconds later it requests action 25 with "01"
        // followed by the value left-padded to six characters by TcnUtility.padLeftNo0X. The
        // runnable captures heartTimeSeconds and driveMessage from this call.
        if (heartTimeSeconds > 0) {
            m_driveInsideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogPrintNew.getInstance().LoggerDebugNoTitle("OnHandleQueryShipStatusFree", "开启加热" + heartTimeSeconds);
                    String s = TcnUtility.padLeftNo0X(heartTimeSeconds, 6);
                    TcnVendIF.getInstance().reqActionDo(driveMessage.getDriveIndex(), 25, "01" + s, null);
                }
            }, 5 * 1000);
        }

        // Removes message 7, which the type "16" command-86 branch posts after 2000 ms while cart
        // slots remain. This keeps the poll from firing after this reply has been handled.
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
        // A cart reply left slots pending, so this call only clears the flag, re-sends the
        // remaining list through reqShipList and returns without reporting any ship result. An
        // empty or null list re-sends nothing.
        if (m_isShopCarNeedContinueShip) {
            m_isShopCarNeedContinueShip = false;
            CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
            if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
                m_driveBase.reqShipList(needShipSlotInfoList);
            }
            return;
        }

        // An m_iShipStatus other than 2 or 3 means no final result has been reported yet. Mode 3
        // starts the cart query (work status type 22, tagged 2525), whose reply OnHandleCmd86
        // parses under type "16". Other modes derive the result from iResult and iErrCode as
        // described below.
        if (2 != m_iShipStatus && 3 != m_iShipStatus) {
            m_driveBase.setShiping(false);
            if (shipMode == 3) {
                driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
                m_isShopCarShipQuery = true;
                m_isShopCarNeedContinueShip = false;
                m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", driveMessage);
            } else {
                driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
                // iResult 1 with no error is success. iResult 0 with no error is reported as
                // failure code 80, which isLockSlotNoErrCode treats as a locking code.
                if (iErrCode == 0 && iResult == 1) {
                    setShipResult(handler,driveMessage, iStatus,iErrCode, 2);
                } else if(iErrCode == 0 && iResult == 0){
                    setShipResult(handler,driveMessage, iStatus,80, 3);
                }else {
                    setShipResult(handler,driveMessage, iStatus,iErrCode, 3);
                }
            }
        } else {
            // A final result already exists. Mode 3 either resumes the pending list or repeats the
            // cart query.
            if(shipMode == 3){
                if(m_isShopCarNeedContinueShip){
                    m_isShopCarNeedContinueShip = false;
                    CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
                    if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
                        m_driveBase.reqShipList(needShipSlotInfoList);
                    }
                }else {
                    m_isShopCarShipQuery = true;
                    m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", driveMessage);
                }


            }else {
                // Outside mode 3 this builds the JSON that message 50 carries, on the message
                // returned by copy(). For example, iErrCode 84 gives isLockSlotNo true, and 82
                // gives false.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                jsonObject.addProperty("errCode", iErrCode);
                DriveMessage newDriverMessage = driveMessage.copy();
                String string = jsonObject.toString();
                newDriverMessage.setJsondata(string);
                sendMessage(handler, 50, newDriverMessage.getSlotNo(),iErrCode, newDriverMessage);
            }
        }
    }

    @Override
    public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatus(handler, message, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(handler,message, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatus(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatus(handler, message, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatusFree(handler,message, iStatus, iResult, iErrCode);
    }

    /**
     * Only param1 23 triggers the slot query (work status type 2, tagged 2550); any other param1
     * does nothing.
     */
    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage message, int iStatus,int iResult, int iErrCode) {
        // 这里查下货道
        if (message.getParam1() == 23) {
            m_driveBase.sendQueryWorkStatus(message.getDriveIndex(), 2550, 2, null, message);
        }
    }

    /**
     * super runs first. Then a selection reply (cmdType 11) is checked, then the address-66 reply.
     * Last, the cabinet parameter is requested again if it has not yet been received.
     */
    @Override
    public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage message) {
        super.OnHandleCmd83(handler, iAddr, iParamNum, paramValues, message);

        // 前置选货
        if(11 == message.getCmdType()){
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "TcnDriveCmdType.CMD_SELECT_SLOTNO  " + paramValues + "  slot: "+message.getSlotNo());
            // The fourth character of paramValues decides the selection. For "0001" it is "1", so
            // error 82 is reported with message 11 arg1 0 and action 17 is sent. An empty value or
            // one shorter than four characters takes the success path, where errMsg becomes the
            // slot number.
            if(!TextUtils.isEmpty(paramValues) && paramValues.length()>=4 && "1".equals(paramValues.substring(3,4))){
                message.setErrCode(82);
                message.setErrMsg(getErrMsg(0, 82));
                sendMessage(handler, 11, 0, message.getSlotNo(), message);
                m_driveBase.sendActionDo(message.getDriveIndex(), message.getCmdType(), 17, 0, 0, 0, 0, message);
            }else {
                message.setErrMsg(String.valueOf(message.getSlotNo()));
                sendMessage(handler, 11, 1, message.getSlotNo(), message);
            }
        }
        // The first four hex characters are parsed as slveNub and posted as message 3671 together
        // with m_iMachieType. For example, "0002…" gives 2. For this address, paramValues must
        // hold at least four characters.
        if (iAddr == 66) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "getCmdType: " + message.getCmdType() + " iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + paramValues);
            m_hasQueryCabinet = true;

            String temp = paramValues.substring(0,4);
            int slveNub = Integer.parseInt(temp, 16);

            sendMessage(m_driveInsideHandler, 3671, m_iMachieType,slveNub, message);
        }

        // Because the address-66 branch sets the flag before this check, the reply that carries
        // address 66 does not request it again.
        if (!m_hasQueryCabinet) {
            m_driveBase.reqQueryParameters(message.getDriveIndex(), 66, 1, null);
        }
    }

    /**
     * 0D83 获取 温度
     */
    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage message) {
        // The temperature is the first 4 hex chars as a short. It is stored per drive only for
        // indexes 0, 1, 2 and 3.
        if (0x81 == iAddr) {
            // Temperatures on drives above index 3 are parsed and reported, but are not stored.
            short senderTemp = TcnUtility.hex4StringToDecimal(paramValues.substring(0, 4));
            if(message.getDriveIndex() == 0){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01", String.valueOf(senderTemp));
            }else if(message.getDriveIndex() == 1){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02", String.valueOf(senderTemp));
            }else if(message.getDriveIndex() == 2){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03", String.valueOf(senderTemp));
            }else if(message.getDriveIndex() == 3){
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04", String.valueOf(senderTemp));
            }

            // With two parameters on drive 0, characters 4–7 are parsed as hex into year, and
            // isNBitOne(year, 0) gives the pickup-door state. Message 1051 is sent only when that
            // state differs from m_driveBase.isDoorOpen(), which is then updated, so repeated
            // identical replies do not repeat 1051. For two parameters on any other drive, no
            // message is sent and the temperature is only stored.
            if(iParamNum == 2){

                if(message.getDriveIndex() == 0){
                        String yearst = paramValues.substring(4, 8);
                        int year = Integer.parseInt(yearst, 16);
                        if (TcnUtility.isNBitOne(year, 0) ) {
                            //取货门打开
                            message.setParam1(1);

                            if (!m_driveBase.isDoorOpen()) {
                                m_driveBase.setDoorOpen(true);
                                message.setParam2(1);
                                message.setParam3(senderTemp);
                                message.setParam4(-127);
                                sendMessage(handler, 1051, message.getDriveIndex(), senderTemp, message);
                            }
                        } else {
                            //取货门关闭
                            message.setParam1(0);

                            if (m_driveBase.isDoorOpen()) {
                                m_driveBase.setDoorOpen(false);
                                message.setParam2(1);
                                message.setParam3(senderTemp);
                                message.setParam4(-127);
                                sendMessage(handler, 1051, message.getDriveIndex(), senderTemp, message);


                            }

                        }
                        // param3 and param4 are set again here because the door branch sets them
                        // only on a state change, and message 5225 must always carry the
                        // temperature and -127.
                        message.setParam3(senderTemp);
                        message.setParam4(-127);

                        sendMessage(handler, 5225, senderTemp, -127, message);
                }
            }else {
                // For any parameter count other than 2, message 5225 reports the temperature on
                // every drive index.
                message.setParam3(senderTemp);
                message.setParam4(-127);
                sendMessage(handler, 5225, senderTemp, -127, message);
            }

            //只请求一次板子版本
            if(!version_board){
                m_driveBase.reqQueryWorkStatus(0,4, null);
                version_board = true;
            }
        }
    }

    /**
     * 0D86 返回 货道状态
     */
    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage message, String id, String extra, String data) {

        // The reply is a hex string. Characters 0–1 are the command type, 2–3 the subtype, 4–7 the
        // data total, and 8–9 the slot data type. data86 runs from character 10 up to six
        // characters before the end. For example, a reply 50 characters long gives data86 =
        // substring(10, 44), which is 34 characters.
        int board86CMDType = Integer.parseInt(data.substring(0, 2), 16);

        int board86SubType = Integer.parseInt(data.substring(2, 4), 16);

        int board86DataTotal = Integer.parseInt(data.substring(4, 8), 16);

        // type
        String data86Type = data.substring(8, 10);// 01 02 03//货道类型

        String data86 = data.substring(10, data.length() - 6);//货道状态

        // Type "01" is a bitmap of 160 bytes, so data86 needs at least 320 characters. Slot = 8*i
        // + j + 1: byte 0 bit 0 is slot 1, and byte 2 bit 3 is slot 20. Below slot 200, a set bit
        // records the maximum slot and sends message 20 with 0, and a clear bit sends 255. From
        // slot 200 upward the flag is true and 255 is sent either way.
        if (data86Type.equals("01")) {
            // 货道位图
            int num =0;
            for (int i = 0; i < 160; i++) {
                int temParam = Integer.parseInt(data86.substring(num, num + 2), 16);
                for (int j = 0; j < 8; j++) {
                    boolean oneBit = TcnUtility.isNBitOne(temParam, j);
                    int slotNo = (8 * i + j) + 1;
                    if (slotNo >= 200) {
                        if (oneBit) {
                            setDriveSeriMaxSlotNo(slotNo, message);
                            sendMessage(handler, 20, slotNo, 255, true);
                        } else {
                            sendMessage(handler, 20, slotNo, 255, true);
                        }
                    } else {
                        if (oneBit) {
                            setDriveSeriMaxSlotNo(slotNo, message);
                            sendMessage(handler, 20, slotNo, 0, false);
                        } else {
                            sendMessage(handler, 20, slotNo, 255, false);
                        }
                    }
                }
                num+=2;
            }

            // Marks slot info as received and posts 2550 with param1 1 and the raw data86, after
            // all per-slot messages.
            m_driveBase.setHaveQuerySlotInfo(true);
            message.setParam1(Integer.parseInt(data86Type, 16));
            message.setParams(data86);
            sendMessage(handler, 2550, Integer.parseInt(data86Type, 16), board86SubType, message);

        } else if (data86Type.equals("02")) {
            /**
             * -- 查询货道存在状态 -- 双光耦
             */

            int num =0;
            // Type "02" reads 20 bytes as four 2-bit fields each, through getNBitTwo. Slot = 4*i +
            // j/2 + 1, so byte 3 at j = 4 is slot 15, and the highest slot is 4*19 + 3 + 1 = 80.
            // Only slot 80 reaches the branch for 80 and above.
            for (int i = 0; i < 20; i++) {
                int temParam = Integer.parseInt(data86.substring(num, num + 2), 16);
                for (int j = 0; j < 8; j = j + 2) {//取二位
                    int two = TcnUtility.getNBitTwo(temParam, j);
                    int slotNo = (4 * i + (j / 2)) + 1;
                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS slotNo: " + slotNo + " isSlotNoIsExist: " + two + "getDriveIndex : " + message.getDriveIndex());
                    // Field value 1 means present (arg 0) and 0 means absent (arg 255). Other
                    // field values send nothing.
                    if (slotNo >= 80) {
                        if (two == 0x01) {
                            setDriveSeriMaxSlotNo(slotNo, message);
                            //  货道存在
                            sendMessage(handler, 20, slotNo, 0, true);
                        } else if (two == 0) {
                            //  货道不存在
                            sendMessage(handler, 20, slotNo, 255, true);
                        }
                    } else {
                        // Below slot 80, drive 1 offsets slots by 100 and drive 2 by 200, so slot
                        // 5 on drive 2 is reported as 205. Drive indexes above 2 send nothing for
                        // these slots.
                        if (two == 0x01) {
                            //  货道存在

                            if (message.getDriveIndex() == 0) {
                                sendMessage(handler, 20, slotNo, 0, false);
                                setDriveSeriMaxSlotNo(slotNo, message);
                            } else if (message.getDriveIndex() == 1) {
                                slotNo = slotNo + 100;
                                sendMessage(handler, 20, slotNo, 0, false);
                                setDriveSeriMaxSlotNo(slotNo, message);
                            } else if (message.getDriveIndex() == 2) {
                                //设备二号主板 货道从201开始
                                slotNo = slotNo + 200;
                                sendMessage(handler, 20, slotNo, 0, false);
                                setDriveSeriMaxSlotNo(slotNo, message);
                            }
                        } else if (two == 0) {
                            //  货道不存在

                                if (message.getDriveIndex() == 0) {
                                    sendMessage(handler, 20, slotNo, 255, false);
                                } else if (message.getDriveIndex() == 1) {
                                    slotNo = slotNo + 100;
                                    sendMessage(handler, 20, slotNo, 255, false);
                                } else if (message.getDriveIndex() == 2) {
                                    slotNo = slotNo + 200;
                                    sendMessage(handler, 20, slotNo, 255, false);
                                }

                        }
                    }
                }
                num = num+2;
            }
            m_driveBase.setHaveQuerySlotInfo(true);
            message.setParam1(Integer.parseInt(data86Type, 16));
            message.setParams(data86);
            sendMessage(handler, 2550, Integer.parseInt(data86Type, 16), board86SubType, message);
        } else if (data86Type.equals("03")) {
            /**
             * -- 货道内是否有商品 -- 双光耦
             */

            int num =0;
            // Type "03" reads 160 bytes of 2-bit fields, giving slots 1 to 640 by the same formula
            // as type "02". The flag is true from slot 200. Only field values 0 and 1 are sent, as
            // arg2 of message 22.
            for (int i = 0; i < 160; i++) {
                int temParam = Integer.parseInt(data86.substring(num, num + 2), 16);
                for (int j = 0; j < 8; j = j + 2) {//取二位
                    int two = TcnUtility.getNBitTwo(temParam, j);
                    int slotNo = (4 * i + j / 2) + 1;
                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: " + slotNo + " isSlotNoHaveGoodsStatus: " + two);
                    if (slotNo >= 200) {

                        if ( two == 0) {
                            sendMessage(handler, 22, slotNo, two, true);
                        } else if (two == 1) {
                            sendMessage(handler, 22, slotNo, two, true);
                        }
                    } else {
                        if ( two == 0) {
                            sendMessage(handler, 22, slotNo, two, false);
                        } else if ( two == 1) {
                            sendMessage(handler, 22, slotNo, two, false);
                        }
                    }

                }
                num=num+2;
            }

            // Unlike types "01" and "02", this branch does not mark slot info as received before
            // posting 2550 with param1 3.
            message.setParam1(Integer.parseInt(data86Type, 16));
            message.setParams(data86);
            sendMessage(handler, 2550, Integer.parseInt(data86Type, 16), board86SubType, message);

        } else if (data86Type.equals("16")) {
            // Type "16" returns early when data86 is empty or under 80 characters, which also
            // skips the parameter-52 request at the end. It is parsed only for the cart query
            // tagged 2525.
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd86 TYPE_16 21 data86: " + data86 + " cmdType: " + message.getCmdType() +" iStatus "+board86CMDType );
            if(TextUtils.isEmpty(data86)){
                return;
            }
            if(data86.length() < 80){
                return;
            }

            if(2525 == message.getCmdType()){
                // 10组数据：货道地址 + 出货状态
                for (int i = 0; i < 10; i++) {
                    // Each of the ten groups takes eight characters: four for the slot and four
                    // for the status. For i = 2, the slot is characters 16–19 and the status is
                    // characters 20–23. A slot of 0 marks an unused group and is skipped.
                    int temp = i * 8;
                    int start = temp;
                    int end = start + 4;
                    int slotNo = Integer.parseInt(data86.substring(start, end), 16);
                    int statusShip = Integer.parseInt(data86.substring(end, end + 4), 16);
                    if(slotNo == 0){
                        continue;
                    }
                    // Status 2 and 3 report ship result 2. Status 1 and 255 report result 3.
                    // Status 0 acts only while isFF is set, and any other status is ignored.
                    // board86DataTotal is passed as the result's subType, and a slot that
                    // getAndSetShipStatusSlotInfo does not return is not reported.
                    switch (statusShip) {
                        case 2:
                        case 3: {
                            ShipSlotInfo mShipSlotInfo =  getAndSetShipStatusSlotInfo(slotNo, true);
                            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 3 slotNo: "+slotNo + " mShipSlotInfo "+mShipSlotInfo);
                            if(mShipSlotInfo != null){
                                DriveMessage newDriverMessage = message.copy();
                                newDriverMessage.setSlotNo(slotNo);
                                newDriverMessage.setTradeNo(mShipSlotInfo.getTradeNo());
                                newDriverMessage.setShipMethod(mShipSlotInfo.getPayMedthod());
                                newDriverMessage.setAmount(mShipSlotInfo.getAmount());
                                newDriverMessage.setMode(0);
                                String s = newDriverMessage.getJsondata();

                                // Adds "index" from the slot info to the copied message's JSON.
                                // Empty jsondata starts a new object. If jsondata fails to parse,
                                // msgObject stays null and jsondata is left as it was. The other
                                // cases below build their copies the same way.
                                JsonObject msgObject = null;
                                if (TextUtils.isEmpty(s)) {
                                    msgObject = new JsonObject();
                                } else {
                                    try {
                                        JsonParser parser = new JsonParser();
                                        msgObject = parser.parse(s).getAsJsonObject();
                                    } catch (Exception e) {
                                    }
                                }
                                if (msgObject != null) {
                                    msgObject.addProperty("index", mShipSlotInfo.getM_iIndex());
                                    newDriverMessage.setJsondata(msgObject.toString());
                                }
                                setShipResult( handler,newDriverMessage, 0, board86DataTotal, 2);
                            }
                        }
                        break;
                        case 1: {
                            ShipSlotInfo mShipSlotInfo =  getAndSetShipStatusSlotInfo(slotNo, true);
                            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 slotNo: "+slotNo + " mShipSlotInfo "+mShipSlotInfo);
                            if(mShipSlotInfo != null){
                                DriveMessage newDriverMessage = message.copy();
                                newDriverMessage.setSlotNo(slotNo);
                                newDriverMessage.setTradeNo(mShipSlotInfo.getTradeNo());
                                newDriverMessage.setShipMethod(mShipSlotInfo.getPayMedthod());
                                newDriverMessage.setAmount(mShipSlotInfo.getAmount());
                                newDriverMessage.setMode(0);
                                String s = newDriverMessage.getJsondata();

                                JsonObject msgObject = null;
                                if (TextUtils.isEmpty(s)) {
                                    msgObject = new JsonObject();
                                } else {
                                    try {
                                        JsonParser parser = new JsonParser();
                                        msgObject = parser.parse(s).getAsJsonObject();
                                    } catch (Exception e) {
                                    }
                                }
                                if (msgObject != null) {
                                    msgObject.addProperty("index", mShipSlotInfo.getM_iIndex());
                                    newDriverMessage.setJsondata(msgObject.toString());
                                }
                                setShipResult( handler,newDriverMessage, 0, board86DataTotal, 3);
                            }
                        }
                        break;
                        case 0:
                            // Reports result 3 for every slot in the pending list, not for the
                            // group's own slot, then clears isFF so later status-0 groups do
                            // nothing. Iterating the CopyOnWriteArrayList walks a snapshot, so
                            // changes to the list during the loop do not disturb it.
                            if (isFF) {
                                CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
                                if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
                                    for (ShipSlotInfo info : needShipSlotInfoList) {
                                        ShipSlotInfo mShipSlotInfo =  getAndSetShipStatusSlotInfo(info.getShipSlotNo(), true);
                                        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 slotNo: "+slotNo + " mShipSlotInfo "+mShipSlotInfo);
                                        if(mShipSlotInfo != null){
                                            DriveMessage newDriverMessage = message.copy();
                                            newDriverMessage.setSlotNo(info.getShipSlotNo());
                                            newDriverMessage.setTradeNo(mShipSlotInfo.getTradeNo());
                                            newDriverMessage.setShipMethod(mShipSlotInfo.getPayMedthod());
                                            newDriverMessage.setAmount(mShipSlotInfo.getAmount());
                                            newDriverMessage.setMode(0);
                                            String s = newDriverMessage.getJsondata();

                                            JsonObject msgObject = null;
                                            if (TextUtils.isEmpty(s)) {
                                                msgObject = new JsonObject();
                                            } else {
                                                try {
                                                    JsonParser parser = new JsonParser();
                                                    msgObject = parser.parse(s).getAsJsonObject();
                                                } catch (Exception e) {
                                                }
                                            }
                                            if (msgObject != null) {
                                                msgObject.addProperty("index", mShipSlotInfo.getM_iIndex());
                                                newDriverMessage.setJsondata(msgObject.toString());
                                            }
                                            setShipResult( handler,newDriverMessage, 0, board86DataTotal, 3);
                                        }
                                    }
                                }
                                isFF = false;
                            }
                            break;
                        case 255: {
                            ShipSlotInfo mShipSlotInfo =  getAndSetShipStatusSlotInfo(slotNo, true);
                            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 statusShip 255 slotNo: "+slotNo + " mShipSlotInfo "+mShipSlotInfo);
                            if(mShipSlotInfo != null){
                                DriveMessage newDriverMessage = message.copy();
                                newDriverMessage.setSlotNo(slotNo);
                                newDriverMessage.setTradeNo(mShipSlotInfo.getTradeNo());
                                newDriverMessage.setShipMethod(mShipSlotInfo.getPayMedthod());
                                newDriverMessage.setAmount(mShipSlotInfo.getAmount());
                                newDriverMessage.setMode(0);
                                String s = newDriverMessage.getJsondata();

                                JsonObject msgObject = null;
                                if (TextUtils.isEmpty(s)) {
                                    msgObject = new JsonObject();
                                } else {
                                    try {
                                        JsonParser parser = new JsonParser();
                                        msgObject = parser.parse(s).getAsJsonObject();
                                    } catch (Exception e) {
                                    }
                                }
                                if (msgObject != null) {
                                    msgObject.addProperty("index", mShipSlotInfo.getM_iIndex());
                                    newDriverMessage.setJsondata(msgObject.toString());
                                }
                                setShipResult( handler,newDriverMessage, 0, board86DataTotal, 3);
                            }
                        }
                        break;
                    }
                }

                // Slots still pending after the ten groups put the drive back into shipping with
                // m_iShipStatus 1 and post message 7 after 2000 ms. The next status-free reply
                // then removes message 7 and resumes the pending list. An empty list sets
                // m_iShipStatus to 2, which the status-free handler reads as a final result.
                CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
                if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {

                    m_isShopCarNeedContinueShip = true;
                    m_driveBase.setStatus(1);
                    m_driveBase.setShiping(true);
                    m_driveBase.setCannotShipNext(true);
                    m_iShipStatus = 1;


                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: 继续出货大小"+needShipSlotInfoList.size());
                    sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2000, message);

                }else {
                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: 购物车出货已完成");
                    m_iShipStatus = 2;
                }
            }

        }else {
            // Every type other than "01", "02", "03" and "16" is forwarded to OnHandleCmd86Other.
            OnHandleCmd86Other(handler, message, data86Type, board86SubType, id, extra, data86);
        }

        // Each reply that does not return early ends with a request for parameter 52.
        m_driveBase.reqQueryParameters(message.getDriveIndex(), 52, 1, null);
    }

    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage message, String data86Type, int board86SubType, String id, String extra, String data86) {
        // Both branches post the same thing: param1 is the type parsed as hex ("04" gives 4, "0A"
        // gives 10), params is data86, and message 2550 is sent with the type and the subtype. A
        // type that is not valid hex throws NumberFormatException.
        if (data86Type.equals("04") || data86Type.equals("05") || data86Type.equals("06")) {

            message.setParam1(Integer.parseInt(data86Type, 16));
            message.setParams(data86);
            sendMessage(handler, 2550, Integer.parseInt(data86Type, 16), board86SubType, message);


        } else {
            message.setParam1(Integer.parseInt(data86Type, 16));
            message.setParams(data86);
            sendMessage(handler, 2550, Integer.parseInt(data86Type, 16), board86SubType, message);

        }
    }

    @Override
    public void setShipTestResult(Handler handler, DriveMessage message, int statusCode,int subType, int iShipResult) {
        // Result 1 marks the test as running. Result 2 marks it done and clears the shipping flag.
        // Result 3 also stores the error and a JSON body. Any other value sends nothing and leaves
        // the state unchanged.
        switch (iShipResult) {
            case 1:
                m_iShipStatusTest = 1;//出货测试未完成
                message.setShipStatus(iShipResult);
                sendMessage(handler, 6, iShipResult, message.getSlotNo(), message);

                break;
            case 2:
                m_iShipStatusTest = 2;//出货测试完成
                m_driveBase.setShiping(false);
                message.setShipStatus(iShipResult);
               sendMessage(handler, 6, iShipResult, message.getSlotNo(), message);

                break;
            case 3:
                m_driveBase.setShiping(false);
                m_iShipStatusTest = 3;
                message.setErrMsg(getErrMsg(statusCode, subType));
                message.setErrCode(subType);
                message.setShipStatus(iShipResult);
                JsonObject jsonObject = new JsonObject();
                // isLockSlotNo follows subType only for statusCode 0. Status 2 checks -12 and
                // status 1 checks -10, which isLockSlotNoErrCode here always answers false. Any
                // other statusCode leaves the JSON as "{}".
                if(statusCode == 0){
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(subType));
                    jsonObject.addProperty("slotNo", message.getSlotNo());
                    jsonObject.addProperty("errCode", subType);
                }else if(statusCode == 2){
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                    jsonObject.addProperty("slotNo", message.getSlotNo());
                    jsonObject.addProperty("errCode", subType);
                }else if(statusCode == 1){
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                    jsonObject.addProperty("slotNo", message.getSlotNo());
                    jsonObject.addProperty("errCode", subType);
                }
                message.setJsondata(jsonObject.toString());
                sendMessage(handler, 6, iShipResult, message.getSlotNo(), message);
               break;
        }
    }
    /**
     * Zero, negative codes, 80, 1004 and 1005 let shipping or selection go on. For example, -1 and
     * 1005 pass, while 82 and 88 do not.
     */
    @Override
    public boolean isCanContinueShip(int iErrCode) {
        return iErrCode <= 0 || 80 == iErrCode || 1004 == iErrCode || 1005 == iErrCode;
    }
    /**
     * Only 80 and 84 count as locking codes. 80 also passes isCanContinueShip, so it is the only
     * code that is both continuable and locking.
     */
    @Override
    public boolean isLockSlotNoErrCode(int iErrCode) {
        return 80 == iErrCode || 84 == iErrCode;
    }
}
