/*
 * Decodes the status and reply frames of a drive board with a lift and two microwave heaters, and
 * turns them into selection, ship, heater, temperature, door and slot events. OnHandleCmd80 parses
 * each status frame into static lift and per-heater fields and broadcasts them on the
 * "RECEIVE_ACTION" bus. It then derives a query status and hands the frame to a handler chosen by
 * the message's command type. A sale runs in steps: command 120 checks that the board is free,
 * picks a heater with getShipBox, reports ship status 1 and sends the ship. Command 5 polls then
 * store the order in shipHashMap and start 3-second heater polls (10002 or 10003), which report
 * failure or wait-for-pickup per trade number on the "AppData" bus. The static heater fields and
 * shipHashMap are shared by every instance, and the heater fields stay 0 until a command-80 frame
 * arrives.
 */
package com.tallanor.drive.boxv2;

import android.os.Handler;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.VendEventInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.MicroWaveWorkInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.HashMap;

public class DriveBoxV2Analysis extends DriveStandAnalysis {
    private static final String TAG = "DriveBoxV2Analysis";
    /**
     * Set once a parameter-42 reply reaches OnHandleCmd83; until then every command-83 frame
     * requests parameter 42 again.
     */
    private boolean m_hasQueryCabinet = false;// 是否查询过机柜
    /**
     * Set after the first temperature or door frame, so the work-status-3 query in
     * OnHandleCmd83TempDoor is sent only once per instance.
     */
    private boolean m_version_borad1 = false;
    private boolean m_version_borad2 = false;
    private boolean m_version_borad3 = false;

    /**
     * Cleared whenever a ship is sent; while it is false, OnHandleQueryShipStatusFree turns an
     * error-free ship end into a failure with code 254.
     */
    private boolean isWaitPickUp = false;
    /**
     * Set when a ship or test ship is sent; onHandleRecognize sends message 12 only while it is
     * true and then clears it, so recognition is asked for once per ship.
     */
    private boolean isFirstSendShip = false;
    /**
     * Latch for heater 1 (mode 0): OnHandleCmdDriveBoxHeat01 forwards the first poll and sets it,
     * and clears it when the heater reports status 0, so each heating cycle is forwarded once.
     */
    private boolean isShippingWeibo01 = false;
    private boolean isShippingWeibo02 = false;
    /**
     * Recognition time in milliseconds given to message 12 as param3; while it is negative,
     * onHandleRecognize uses 2000.
     */
    private static int maxDetectTime = -1;
    /**
     * 升降状态，0 空闲，1 忙
     */
    public final static int LIFT_STATUS_FREE = 0;
    /**
     * getStatus also maps raw lift values 3 and 16 to this same query status 1.
     */
    public final static int LIFT_STATUS_BUSY = 1;
    /**
     * Passed to getErrMsg as the status when a heater action is sent during selection, so the text
     * comes from status 2 rather than the real query status.
     */
    public final static int WAIT_PICK_GOODS_STATUS = 2;
    /**
     * HEAT_GOODS_STATUS and HAS_GOODS_STATUS are the ship-status values that setShipResult stores
     * for result types 4 and 5. Both types also clear the shipping and cannot-ship-next flags.
     */
    public final static int HEAT_GOODS_STATUS = 4;
    public final static int HAS_GOODS_STATUS = 5;

    /**
     * Sent as "machine_status" in every status JSON that OnHandleCmd80 broadcasts, alongside the
     * decoded lift and heater values.
     */
    public final static int MACHINE_STATUS = 10000;

    private int mBoardType;

    /**
     * Pending orders keyed by trade number. OnHandleQueryShipStatusBoxV2 adds an entry when the
     * lift becomes free, and OnHandleCmdDriveBoxHeat01 removes it when the heater reports status
     * 2. A repeated trade number replaces the earlier entry.
     */
    private static HashMap<String, DriveMessage> shipHashMap = new HashMap();
    //微波炉1状态
    private static int iStatusHeat1 = 0;
    //微波炉2状态
    private static int iStatusHeat2 = 0;
    //微波炉1 光检 0 遮蔽 1 无遮蔽
    private static int iLightHeat1 = 0;
    //微波炉2 光检 0 遮蔽 1 无遮蔽
    private static int iLightHeat2 = 0;
    //升降状态
    private static int iLiftStatus = 0;

    public DriveBoxV2Analysis(Handler handler) {
        super(handler);
    }

    @Override
    public void setDriveWriteThread(DriveWriteThread sSendInstance) {
        super.setDriveWriteThread(sSendInstance);
    }

    @Override
    public void setDrive(DriveBase driveV2Base) {
        super.setDrive(driveV2Base);
    }

    public void setBoardType(int boardType) {
        this.mBoardType = boardType;
    }

    @Override
    public void OnHandleQueryStatus(Handler handler, DriveMessage drvMsg, int query_status,
                                    int iResult, int iErrCode) {
        super.OnHandleQueryStatus(handler, drvMsg, query_status, iResult, iErrCode);
    }

    /**
     * Runs for command 11 with the query status from getStatusWeiBo. Free statuses (0, 10, 20) are
     * answered directly. Otherwise the method starts any heater whose light check reads 1 and
     * whose status is 0 while the lift is free, and answers message 11 with 0.
     */
    public void OnHandleQuerySelectBoxV2(Handler handler, DriveMessage drvMsg, int query_status,
                                         int iResult,
                                         int iErrCode, int iLightHeat1, int iLightHeat2,
                                         int iStatusHeat1, int iStatusHeat2, int iLiftStatus
    ) {
        drvMsg.setErrCode(iErrCode);
        drvMsg.setErrMsg(getErrMsg(query_status, iErrCode));

        // The same three values that isFreeBoxV2 accepts; the answer is then 1 or 0, depending
        // only on isCanContinueShip(iErrCode).
        if (query_status == 0 || 10 == query_status || 20 == query_status) {
            OnHandleQuerySelectStatusFree(handler, drvMsg, query_status, iResult, iErrCode);
        } else {
            // Heater 1 qualifies when its light check is 1, its status is 0 and the lift status is
            // 0; heater 2 is tested only when heater 1 does not qualify.
            if (iLightHeat1 == 1 && iStatusHeat1 == 0 && iLiftStatus == LIFT_STATUS_FREE) {
                if (iLightHeat2 == 1 && iStatusHeat2 == 0) {
                    //两个微波炉都可用：先下发微波炉1，2秒后再下发微波炉2
                    drvMsg.setErrMsg(getErrMsg(WAIT_PICK_GOODS_STATUS, iErrCode));
                    // Action 181 with type 25; the fourth argument is the heater, 1 or 2, as the
                    // two calls below show.
                    m_driveBase.sendActionDo(drvMsg.getDriveIndex(), 181, 25,
                            0, 1, 0,
                            0, drvMsg);
                    // The second heater is started 2000 ms later on the caller's handler with the
                    // same drvMsg object, so any changes made to drvMsg in the meantime travel
                    // with it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drvMsg.setErrMsg(getErrMsg(WAIT_PICK_GOODS_STATUS, iErrCode));
                            m_driveBase.sendActionDo(drvMsg.getDriveIndex(), 181, 25,
                                    0, 2, 0,
                                    0, drvMsg);
                        }
                    }, 2 * 1000);
                } else {
                    //只有微波炉1
                    drvMsg.setErrMsg(getErrMsg(WAIT_PICK_GOODS_STATUS, iErrCode));
                    m_driveBase.sendActionDo(drvMsg.getDriveIndex(), 181, 25,
                            0, 1, 0,
                            0, drvMsg);
                }
            } else if (iLightHeat2 == 1 && iStatusHeat2 == 0 && iLiftStatus == LIFT_STATUS_FREE) {
                //只有微波炉2
                drvMsg.setErrMsg(getErrMsg(WAIT_PICK_GOODS_STATUS, iErrCode));
                m_driveBase.sendActionDo(drvMsg.getDriveIndex(), 181, 25,
                        0, 2, 0,
                        0, drvMsg);
            } else {
                // The errMsg is replaced only when both heaters report a non-zero status; in other
                // cases the text set from getErrMsg at the top stays.
                if (iStatusHeat1 != 0 && iStatusHeat2 != 0) {
                    //微波炉都忙状态
                    drvMsg.setErrMsg("两个微波状态忙，请稍后再试！");
                }
            }
            // Every non-free status ends here with argument 0, including the cases where heater
            // actions were just sent.
            sendMessage(handler, 11, 0, drvMsg.getSlotNo(), drvMsg);
        }
    }

    @Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage drvMsg, int query_status,
                                              int iResult, int iErrCode) {
        // With error code 0, negative, 80, 85 or 1000 the selection is answered 1; any other code
        // answers 0.
        if (isCanContinueShip(iErrCode)) {
            sendMessage(handler, 11, 1, drvMsg.getSlotNo(), drvMsg);
        } else {
            sendMessage(handler, 11, 0, drvMsg.getSlotNo(), drvMsg);
        }
    }

    /**
     * Slot discovery runs in two steps: until slot info has been seen, action 23 asks for the
     * machine type, and OnHandleActionStatusFreeToQuerySlotAll then requests the regular slot
     * table (2550 with type 2). Once slot info exists, the table is requested directly.
     */
    @Override
    public void OnQuerySlotInfo(Handler handler, DriveMessage drvMsg) {

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: " + drvMsg.getCmdType() + " isHaveQuerySlotInfo: " + m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + drvMsg.getParam1());
        if (m_driveBase.isHaveQuerySlotInfo() == false) {
            m_driveBase.sendActionDo(drvMsg.getDriveIndex(), drvMsg.getCmdType(), 23, 0, 0, drvMsg);// 查询当前机型信息
        } else {
            // param1 is set before the call because its value is passed on as the query type, 2.
            drvMsg.setParam1(2);// 获取常规货道信息
            m_driveBase.sendQueryWorkStatus(drvMsg.getDriveIndex(), 2550, drvMsg.getParam1(), null, drvMsg);
        }

    }

    /**
     * 状态空闲时判断是否可以出货，可以则下发出货命令
     */
    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage drvMsg, int query_status,
                                              int iResult, int iErrCode) {

        // The message and code are set before branching, so both the success and failure reports
        // carry them.
        drvMsg.setErrMsg(getErrMsg(query_status, iErrCode));
        drvMsg.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {
            // Reporting type 1 first sets cannot-ship-next and ship status 1 before the ship
            // command goes out, so the flag is in place by the time the command is sent.
            setShipResult(handler, drvMsg, query_status, iErrCode, 1);
            isWaitPickUp = false;
            isFirstSendShip = true;
            // The heater choice is saved as the message mode; the later command-5 and heater polls
            // use mode 0 or 1 to pick the 10002 or 10003 loop and the matching latch.
            drvMsg.setMode(getShipBox());
            m_driveBase.sendShip(drvMsg.getDriveIndex(), drvMsg.getCmdType(), null, drvMsg);
        } else {
            setShipResult(handler, drvMsg, query_status, iErrCode, 3);
        }

    }

    /**
     * Applies a ship result type to the drive flags and reports it as message 5 with the type as
     * arg1. Type 3 is a failure, 1 means sending, 2 means waiting or done, 4 means heating and 5
     * means goods present. Types 3, 4 and 5 clear the shipping flag; types 1 and 2 leave it as it
     * is.
     */
    @Override
    public void setShipResult(Handler handler, DriveMessage drvMsg, int query_status, int iErrCode, int iType) {

        int microModel = drvMsg.getMode();  //0是微波炉1
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "setShipResult", "=== 出货结果，getCmdType: " + drvMsg.getCmdType() + " queryStatus: " + query_status + " shipResult: " + iType + " iErrCode: " + iErrCode + " getSlotNo: " + drvMsg.getSlotNo() + " getTradeNo: " + drvMsg.getTradeNo() + " 出货模式:" + microModel);
        switch (iType) {
            case 3:
                m_driveBase.setShiping(false);
                m_iShipStatus = 3;
                m_driveBase.setCannotShipNext(false);
                // Code 10001 is skipped so that the text set by OnHandleQueryToShip ("not idle")
                // survives instead of being overwritten by getErrMsg.
                if (iErrCode != 10001) {
                    drvMsg.setErrMsg(getErrMsg(query_status, iErrCode));
                }
                drvMsg.setErrCode(iErrCode);
                drvMsg.setShipStatus(3);
                JsonObject objError = new JsonObject();
                // The lock flag depends on the query status: status 0 uses the real error code,
                // while statuses 2 and 1 use -12 and -10. Those are never in isLockSlotNoErrCode's
                // list, so they give false.
                if (query_status == 0) {
                    objError.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                    objError.addProperty("slotNo", drvMsg.getSlotNo());
                    objError.addProperty("errCode", iErrCode);
                } else if (query_status == 2) {
                    objError.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                    objError.addProperty("slotNo", drvMsg.getSlotNo());
                    objError.addProperty("errCode", iErrCode);
                } else if (query_status == 1) {
                    objError.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                    objError.addProperty("slotNo", drvMsg.getSlotNo());
                    objError.addProperty("errCode", iErrCode);
                }
                // Any other query status leaves the object empty, so the JSON is "{}".
                drvMsg.setJsondata(objError.toString());

                sendMessage(handler, 5, 3, drvMsg.getSlotNo(), drvMsg);
                break;
            // Sets cannot-ship-next without changing the shipping flag. It is cleared later by a
            // type 3, 4 or 5 result, or by OnHandleCmd80HandleCannotShipNext.
            case 1:
                m_iShipStatus = 1;
                m_driveBase.setCannotShipNext(true);
                drvMsg.setShipStatus(1);
                sendMessage(handler, 5, 1, drvMsg.getSlotNo(), drvMsg);
                break;
            // Heating ends the ship for the drive: both flags are cleared, so another order may
            // start while this one heats.
            case 4:
                m_iShipStatus = HEAT_GOODS_STATUS;
                m_driveBase.setShiping(false);
                m_driveBase.setCannotShipNext(false);
                drvMsg.setShipStatus(HEAT_GOODS_STATUS);
                sendMessage(handler, 5, 4, drvMsg.getSlotNo(), drvMsg);
                break;
            // Only the status changes here; the drive flags are left for the caller to update.
            case 2:
                m_iShipStatus = 2;
                drvMsg.setShipStatus(2);
                sendMessage(handler, 5, 2, drvMsg.getSlotNo(), drvMsg);
                break;
            // Goods present: both drive flags are cleared, as for heating.
            case 5:
                m_iShipStatus = HAS_GOODS_STATUS;
                m_driveBase.setShiping(false);
                m_driveBase.setCannotShipNext(false);
                drvMsg.setShipStatus(HAS_GOODS_STATUS);
                sendMessage(handler, 5, 5, drvMsg.getSlotNo(), drvMsg);
                break;
        }
    }

    /**
     * 状态空闲时判断是否可以测试出货，可以则下发测试出货命令
     */
    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage drvMsg, int query_status,
                                                  int iResult, int iErrCode) {
        // Same check as a real ship, but no heater is chosen and the test-ship command is sent.
        drvMsg.setErrMsg(getErrMsg(query_status, iErrCode));
        drvMsg.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {
            setShipTestResult(handler, drvMsg, query_status, iErrCode, 1);
            m_driveBase.sendShipTest(drvMsg.getDriveIndex(), drvMsg.getCmdType(), null, drvMsg);// 发起出货
            // The flag is set after sending here, unlike the real ship, which sets it before.
            isFirstSendShip = true;
        } else {
            setShipTestResult(handler, drvMsg, query_status, iErrCode, 3);
        }

    }

    @Override
    public void OnHandleQueryToActionDo(Handler handler, DriveMessage drvMsg, int query_status,
                                        int iResult, int iErrCode) {
        super.OnHandleQueryToActionDo(handler, drvMsg, query_status, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage drvMsg,
                                                  int query_status, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDoStatusFree(handler, drvMsg, query_status, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler handler, DriveMessage drvMsg, int query_status,
                                         int iResult, int iErrCode) {
        super.OnHandleQueryToSetParams(handler, drvMsg, query_status, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage drvMsg,
                                                   int query_status, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(handler, drvMsg, query_status, iResult, iErrCode);
    }

    /**
     * Runs for command-5 polls. Nothing happens until the lift reports free (0). The stand loop
     * (message 7) then stops, the order is stored by trade number, and the chosen heater's poll
     * loop is started.
     */
    public void OnHandleQueryShipStatusBoxV2(Handler handler, DriveMessage drvMsg, int query_status, int iResult, int iErrCode, int iStatusHeat1, int iStatusHeat2, int iLiftStatus) {
        int microModel = drvMsg.getMode();  //0是微波炉1
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusBoxV2",
                "===查询出货结果 getCmdType: " + drvMsg.getCmdType() + " getSlotNo: " + drvMsg.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + query_status
                        + " 出货模式:" + microModel + " iLiftStatus " + iLiftStatus);

        drvMsg.setErrMsg(getErrMsg(query_status, iErrCode));
        drvMsg.setErrCode(iErrCode);
        drvMsg.setStatus(query_status);

        // While the lift is busy, the caller's regular loop keeps polling, because message 7 is
        // not removed.
        if (iLiftStatus == LIFT_STATUS_FREE) {
            m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
            // The order is stored here so the heater polls can find it by trade number; if the
            // trade number is null, HashMap stores it under the null key.
            shipHashMap.put(drvMsg.getTradeNo(), drvMsg);

            // Mode 0 is heater 1 and mode 1 is heater 2. The caller is told (arg1 10004), any
            // pending poll of that kind is removed, and a new one is scheduled 3000 ms later. With
            // any other mode only the order is stored.
            if (drvMsg.getMode() == 0) {
                sendMessage(handler, 10002, 10004, -1, drvMsg);
                m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 10002);
                sendMessageDelay(m_driveInsideHandler, 10002, -1, -1, 3 * 1000, drvMsg);
            } else if (drvMsg.getMode() == 1) {
                sendMessage(handler, 10003, 10004, -1, drvMsg);
                m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 10003);
                sendMessageDelay(m_driveInsideHandler, 10003, -1, -1, 3 * 1000, drvMsg);
            }
        }
    }

    /**
     * 通知主程序进行识别
     */
    private void onHandleRecognize(Handler handler, DriveMessage message, int query_status, int iResult, int iErrCode) {

        // The JSON carries the lock flag, slot, trade number and error code; it is attached to a
        // copy so the original message keeps its own data.
        JsonObject jobj = new JsonObject();
        jobj.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
        jobj.addProperty("slotNo", message.getSlotNo());
        jobj.addProperty("tradeNo", message.getTradeNo());
        jobj.addProperty("errCode", iErrCode);

        DriveMessage resend = message.copy();
        // Example: with maxDetectTime left at -1, param3 becomes 2000; a value of 5000 would be
        // passed on unchanged.
        if (maxDetectTime < 0) {
            resend.setParam3(2 * 1000);
        } else {
            resend.setParam3(maxDetectTime);
        }
        resend.setJsondata(jobj.toString());
        // Message 12 uses the query status as arg1 and the error code as arg2, and is sent only on
        // the first call after a ship.
        if (isFirstSendShip) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onHandleRecognize", "===准备就绪,通知主程序识别getCmdType: " + message.getCmdType() + " queryStatus: " + query_status + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + message.getSlotNo() + " getTradeNo: " + message.getTradeNo() + "  maxDetectTime" + maxDetectTime);
            sendMessage(handler, 12, query_status, iErrCode, resend);
            isFirstSendShip = false;
        }
    }

    @Override
    public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage drvMsg, int query_status,
                                            int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatus(handler, drvMsg, query_status, iResult, iErrCode);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipTestStatus", "===查询测试出货结果 getCmdType: " + drvMsg.getCmdType() + " getSlotNo: " + drvMsg.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + query_status);
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage drvMsg, int query_status,
                                                int iResult,
                                                int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(handler, drvMsg, query_status, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatus(Handler handler, DriveMessage drvMsg, int query_status,
                                          int iResult, int iErrCode) {
        super.OnHandleQueryActionStatus(handler, drvMsg, query_status, iResult, iErrCode);

    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage drvMsg, int query_status,
                                              int iResult, int iErrCode) {
        super.OnHandleQueryActionStatusFree(handler, drvMsg, query_status, iResult, iErrCode);

    }

    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage drvMsg,
                                                       int query_status, int iResult, int iErrCode) {
        // Only replies to action 23, the machine-type query sent by OnQuerySlotInfo, go on to
        // request the regular slot table.
        if (drvMsg.getParam1() == 23) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleActionStatusFreeToQuerySlotAll", "查询货道");
            m_driveBase.sendQueryWorkStatus(drvMsg.getDriveIndex(), 2550, 2,
                    null, drvMsg);
        }
    }


    // ----------------------------------------------微波相关----------------------------------------------------

    /**
     * 获取出货的微波炉
     *
     * @return 0 微波炉1，1 微波炉2
     */
    public static int getShipBox() {
        // Picks the heater from the last command-80 frame: heater 1 (0) if its status and light
        // check are both 0, otherwise heater 2 (1) if both of its values are 0, otherwise 0.
        // Example: heater 1 status 1 and heater 2 status 0 with light 0 give 1.
        if (iStatusHeat1 == 0 && iLightHeat1 == 0) {
            return 0;
        } else if (iStatusHeat2 == 0 && iLightHeat2 == 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Handles a status frame. The data is a hex string of at least 36 characters, and a shorter or
     * non-hex string throws from substring or parseInt. Fixed fields are decoded, stored
     * statically and broadcast, then the query status is derived and acted on.
     */
    @Override
    public void OnHandleCmd80(Handler handler, DriveMessage drvMsg, String id, String extra, String data) {
        // Layout in hex characters: 0–2 lift status, 2–4 result, 4–8 lift error. Heater 1 uses
        // 8–10 status, 10–12 result, 12–16 error and 20–22 light. Heater 2 uses 22–24 status,
        // 24–26 result, 26–30 error and 34–36 light.
        int iLiftStatus = Integer.parseInt(data.substring(0, 2), 16);
        int iResult = Integer.parseInt(data.substring(2, 4), 16);
        int iErrCode = Integer.parseInt(data.substring(4, 8), 16);
        // The class name is needed because the local variable of the same name hides the static
        // field.
        DriveBoxV2Analysis.iLiftStatus = iLiftStatus;
        iStatusHeat1 = Integer.parseInt(data.substring(8, 10), 16);
        int iHeat1Result = Integer.parseInt(data.substring(10, 12), 16);
        int iHeat1ErrCode = Integer.parseInt(data.substring(12, 16), 16);
        Integer.parseInt(data.substring(16, 20), 16);
        iLightHeat1 = Integer.parseInt(data.substring(20, 22), 16); // 光检 0 遮蔽 1 无遮蔽
        iStatusHeat2 = Integer.parseInt(data.substring(22, 24), 16);
        int iHeat2Result = Integer.parseInt(data.substring(24, 26), 16);
        int iHeat2ErrCode = Integer.parseInt(data.substring(26, 30), 16);
        Integer.parseInt(data.substring(30, 34), 16);
        iLightHeat2 = Integer.parseInt(data.substring(34, 36), 16); // 光检 0 遮蔽 1 无遮蔽

        // Keys are the Chinese labels used by listeners of "RECEIVE_ACTION"; they should not be
        // renamed without changing the receivers.
        HashMap map = new HashMap();
        map.put("升降状态", iLiftStatus);
        map.put("升降故障码", iErrCode);
        map.put("微波炉01状态", iStatusHeat1);
        map.put("微波炉01故障代码", iHeat1ErrCode);
        map.put("微波炉01光检状态", iLightHeat1);
        map.put("微波炉02状态", iStatusHeat2);
        map.put("微波炉02故障代码", iHeat2ErrCode);
        map.put("微波炉02光检状态", iLightHeat2);
        map.put("machine_status", MACHINE_STATUS);
        String json = GsonUtils.toJson(map);
        LiveEventBus.get("RECEIVE_ACTION").broadcast(json, false, false);
        //判断是否在查询出货的时候
        if (isShipStatus(drvMsg.getCmdType())) {
            // Ship-related commands (120, 5, 10002, 10003, 11) use the combined lift-and-heater
            // status (0, 10, 20, 30 or 1); all others use the lift alone via getStatus.
            m_iQueryStatus = getStatusWeiBo(iLiftStatus, iStatusHeat1, iStatusHeat2,
                    iLightHeat1, iLightHeat2);
        } else {
            // With an unknown lift value this gives -1, which OnHandleCmd80HandleCannotShipNext
            // treats as "allow next ship".
            m_iQueryStatus = getStatus(iLiftStatus);
        }
        drvMsg.setStatus(m_iQueryStatus);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd80", " getCmdType: " + drvMsg.getCmdType() + " iResult: " + iResult + " iErrCode: " + iErrCode + " m_iQueryStatus: " + m_iQueryStatus + " status_json " + json);
        //微波炉轮询命令不走通用的状态处理
        if (drvMsg.getCmdType() != 10002
                && drvMsg.getCmdType() != 10003) {
            // Heater polls skip the shared status handling, so they do not repeat the generic
            // ship-status callbacks every 3 seconds.
            OnHandleQueryStatus(handler, drvMsg, m_iQueryStatus, iResult, iErrCode);
        }

        // Runs for every command type, heater polls included, so each frame updates the
        // cannot-ship-next flag and may schedule message 2.
        OnHandleCmd80HandleCannotShipNext(drvMsg.getCmdType(), m_iQueryStatus, drvMsg);
        switch (drvMsg.getCmdType()) {
            case 1:
                // Command 1 triggers the machine-info request only until the version has been
                // seen.
                if (!m_driveBase.isHaveQueryVersion()) {
                    m_driveBase.reqQueryMachineInfo(drvMsg.getDriveIndex());
                }
                break;
            case 11:
                // The freshly decoded heater and lift values are passed in, and they shadow the
                // static fields inside the called method.
                OnHandleQuerySelectBoxV2(handler, drvMsg, m_iQueryStatus, iResult, iErrCode, iLightHeat1, iLightHeat2, iStatusHeat1, iStatusHeat2, iLiftStatus);
                break;
            case 120:
                OnHandleQueryToShip(handler, drvMsg, m_iQueryStatus, iResult, iErrCode);
                break;
            case 126:
                OnHandleQueryToShipTest(handler, drvMsg, m_iQueryStatus, iResult, iErrCode);
                break;
            case 128:
                OnHandleQueryToShipTestOnlyTransfer(handler, drvMsg, m_iQueryStatus, iResult, iErrCode);
                break;
            case 5:
                // Command-5 polls go to the lift-aware ship handler rather than the stand
                // ship-status handler.
                OnHandleQueryShipStatusBoxV2(handler, drvMsg, m_iQueryStatus, iResult, iErrCode, iStatusHeat1, iStatusHeat2, iLiftStatus);
                break;
            case 6:
                OnHandleQueryShipTestStatus(handler, drvMsg, m_iQueryStatus, iResult, iErrCode);
                break;
            case 130:
                OnHandleQueryActionStatus(handler, drvMsg, m_iQueryStatus, iResult, iErrCode);
                break;
            case 100:
                OnHandleQueryToActionDo(handler, drvMsg, m_iQueryStatus, iResult, iErrCode);
                break;
            case 2520:
                OnHandleQueryToSetParams(handler, drvMsg, m_iQueryStatus, iResult, iErrCode);
                break;
            case 2549:
                OnQueryWorkerInfo(m_driveInsideHandler, drvMsg);
                break;

            case 10002: //微波炉1
                // The heater's own status is passed as query_status. The remaining arguments are
                // heater 1's result, error and light value, plus both heater statuses and the lift
                // status.
                OnHandleCmdDriveBoxHeat01(drvMsg.getCmdType(), handler, drvMsg, iStatusHeat1, iHeat1Result, iHeat1ErrCode, iStatusHeat1, iStatusHeat2, iLightHeat1, iLiftStatus);
                break;

            case 10003: //微波炉2
                // Same call for heater 2, with its status, result, error and light values; the
                // callee chooses its latch by the message mode, not by Cmd.
                OnHandleCmdDriveBoxHeat01(drvMsg.getCmdType(), handler, drvMsg, iStatusHeat2, iHeat2Result, iHeat2ErrCode, iStatusHeat1, iStatusHeat2, iLightHeat2, iLiftStatus);
                break;

            default:
                break;
        }
    }

    //两个微波炉共用一个
    public void OnHandleCmdDriveBoxHeat01(int Cmd, Handler handler, DriveMessage drvMsg, int query_status, int iResult, int iErrCode
            , int iStatusHeat1, int iStatusHeat2, int iLightHeat, int iLiftStatus
    ) {
        // Shared by both heater polls. query_status here is the heater status: 0 means idle, which
        // ends the poll loop and reports a failure if the order has a non-zero error. Status 2
        // means the order is ready to pick up. Every poll ends by posting the status to "AppData".
        int microModel = drvMsg.getMode();  //0是微波炉1
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusBoxV2",
                "===查询微波出货结果 getCmdType: " + drvMsg.getCmdType() + " getSlotNo: " + drvMsg.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + query_status
                        + " 出货模式:" + microModel + " 升降状态 " + iLiftStatus);

        drvMsg.setErrMsg(getErrMsg(query_status, iErrCode));
        drvMsg.setErrCode(iErrCode);
        drvMsg.setStatus(query_status);

        // Forwards only the first poll of a cycle to the caller as message Cmd/Cmd, with the
        // heater error as arg2.
        if (microModel == 0) {
            if (!isShippingWeibo01) {
                isShippingWeibo01 = true;
                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "setShipResult", " === 第一次转到微波状态01 " + Cmd);
                //第一次转到微波炉1状态
                sendMessage(handler, Cmd, Cmd, iErrCode, drvMsg);
            }
        }
        if (microModel == 1) {
            if (!isShippingWeibo02) {
                isShippingWeibo02 = true;
                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "setShipResult", " === 第一次转到微波状态02 " + Cmd);
                //第一次转到微波炉2状态
                sendMessage(handler, Cmd, Cmd, iErrCode, drvMsg);
            }
        }

        // Null when the trade number was never stored or was already removed, so the failure and
        // pickup reports below each happen at most once per stored order.
        DriveMessage shipMsg = shipHashMap.get(drvMsg.getTradeNo());
        // Status 0 clears this heater's latch and removes any pending poll of this command, which
        // stops the 3-second loop.
        if (query_status == 0) {
            if (microModel == 0) {
                isShippingWeibo01 = false;
            }
            if (microModel == 1) {
                isShippingWeibo02 = false;
            }

            // Removing the message here is what ends the loop; a later poll that was already
            // queued still runs this method once more.
            m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, Cmd);

            // An idle heater with a non-zero error counts as a failed ship: message 50 carries a
            // JSON copy and setShipResultWeiBo reports type 3. The order stays in shipHashMap in
            // this case.
            if (null != shipMsg && iErrCode != 0) { //机器空闲且订单存在，但有故障码，出货失败
                JsonObject objError = new JsonObject();
                objError.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                objError.addProperty("slotNo", drvMsg.getSlotNo());
                objError.addProperty("errCode", iErrCode);

                DriveMessage resend = drvMsg.copy();
                resend.setJsondata(objError.toString());
                sendMessage(handler, 50, resend.getSlotNo(), iErrCode, resend);
                setShipResultWeiBo(handler, drvMsg, query_status, iErrCode, 3);  //出货失败
            }
            query_status = 0;
        } else if (2 == query_status) { //等待取物品
            // The entry is removed before reporting type 2, so later polls with status 2 post to
            // "AppData" but do not report the ship again.
            if (null != shipMsg) {
                shipHashMap.remove(shipMsg.getTradeNo());
                setShipResultWeiBo(handler, drvMsg, query_status, iErrCode, 2);
            }
            query_status = 2;
        }
        // Posted for every poll with the heater status as given, so any status other than 0 and 2
        // is posted unchanged.
        postStatus(Cmd, query_status, drvMsg.getSlotNo(), drvMsg.getTradeNo(), iLiftStatus);
    }

    /**
     * Heater version of setShipResult with only two types. Type 3 clears the shipping and
     * cannot-ship-next flags and always sets the message from getErrMsg. Type 2 only sets the
     * status. Any other type does nothing.
     */
    public void setShipResultWeiBo(Handler handler, DriveMessage drvMsg, int query_status, int iErrCode, int iType) {

        int microModel = drvMsg.getMode();  //0是微波炉left 1是微波炉right
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "setShipResult", "=== 微波出货结果，getCmdType: " + drvMsg.getCmdType() + " queryStatus: " + query_status + " shipResult: " + iType + " iErrCode: " + iErrCode + " getSlotNo: " + drvMsg.getSlotNo() + " getTradeNo: " + drvMsg.getTradeNo() + " 出货模式:" + microModel);
        switch (iType) {
            case 3:
                m_driveBase.setShiping(false);
                m_iShipStatus = 3;
                m_driveBase.setCannotShipNext(false);
                drvMsg.setErrMsg(getErrMsg(query_status, iErrCode));
                drvMsg.setErrCode(iErrCode);
                drvMsg.setShipStatus(3);
                JsonObject objError = new JsonObject();
                if (query_status == 0) {
                    objError.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                    objError.addProperty("slotNo", drvMsg.getSlotNo());
                    objError.addProperty("errCode", iErrCode);
                } else if (query_status == 2) {
                    objError.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                    objError.addProperty("slotNo", drvMsg.getSlotNo());
                    objError.addProperty("errCode", iErrCode);
                } else if (query_status == 1) {
                    objError.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                    objError.addProperty("slotNo", drvMsg.getSlotNo());
                    objError.addProperty("errCode", iErrCode);
                }
                drvMsg.setJsondata(objError.toString());

                sendMessage(handler, 5, 3, drvMsg.getSlotNo(), drvMsg);
                break;
            case 2:
                m_iShipStatus = 2;
                drvMsg.setShipStatus(2);
                sendMessage(handler, 5, 2, drvMsg.getSlotNo(), drvMsg);
                break;
        }
    }
    // ----------------------------------------------微波相关----------------------------------------------------

    /**
     * 状态空闲时处理出货结果
     */
    @Override
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage drvMsg, int query_status,
                                            int iResult, int iErrCode) {
        // Runs when the stand loop finds the board free after a ship. If the ship already ended as
        // failure (3) or done (2), it only sends message 50. Otherwise it settles the result from
        // the error code and the pickup flag.
        int microModel = drvMsg.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 getCmdType: " + drvMsg.getCmdType() + " queryStatus: " + query_status + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + drvMsg.getSlotNo() + " getTradeNo: " + drvMsg.getTradeNo() + " mode " + microModel);
        // The stand poll loop (message 7) is stopped before any result is reported, so it does not
        // call this method again for the same ship.
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
        // Example: after a heater failure set status 3, this path only sends message 50 with a
        // JSON copy and does not report a ship result again.
        if (3 == m_iShipStatus || 2 == m_iShipStatus) {
            JsonObject objError = new JsonObject();
            objError.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
            objError.addProperty("slotNo", drvMsg.getSlotNo());
            objError.addProperty("errCode", iErrCode);

            DriveMessage resend = drvMsg.copy();
            resend.setJsondata(objError.toString());
            sendMessage(handler, 50, resend.getSlotNo(), iErrCode, resend);
        } else {
            // Shipping is cleared here in every branch that reaches a result.
            m_driveBase.setShiping(false);

            // Mode 3 is the shopping-cart path. A non-zero error with a result other than 1 is a
            // failure; otherwise the work status is queried again, with type 21, to continue the
            // cart.
            if (microModel == 3) {
                drvMsg.setErrMsg(getErrMsg(query_status, iErrCode));
                if (iErrCode != 0 && iResult != 1) {
                    //出货错误
                    setShipResult(handler, drvMsg, query_status, iErrCode, 3);
                } else {
                    // These cart flags are set before the query so that its reply is handled as
                    // the cart follow-up.
                    m_isShopCarShipQuery = true;
                    m_isShopCarNeedContinueShip = false;
                    //出货正常查询货道
                    TcnVendIF.getInstance().reqQueryWorkStatus(0, 21, null);
                }
            } else {
                drvMsg.setErrMsg(getErrMsg(query_status, iErrCode));
                // A failure needs both conditions: error 5 with result 1 does not fail here.
                if (iErrCode != 0 && iResult != 1) {
                    setShipResult(handler, drvMsg, query_status, iErrCode, 3);

                } else if (isWaitPickUp == false) {
                    // No error, but no pickup wait was recorded, so the ship fails with code 254.
                    // Message 50 gets a copy whose JSON shows 254 while arg2 keeps the original
                    // code.
                    setShipResult(handler, drvMsg, query_status, 254, 3);
                    JsonObject objError = new JsonObject();
                    objError.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                    objError.addProperty("slotNo", drvMsg.getSlotNo());
                    objError.addProperty("errCode", 254);

                    DriveMessage resend = drvMsg.copy();
                    resend.setJsondata(objError.toString());
                    sendMessage(handler, 50, resend.getSlotNo(), iErrCode, resend);
                } else {
                    // Pickup wait was recorded and there is no error, so the ship is reported as
                    // type 2.
                    setShipResult(handler, drvMsg, query_status, iErrCode, 2);
                }
            }
        }
    }

    /**
     * 根据查询到的状态设置是否禁止继续出货
     *
     * @param cmdType
     * @param query_status
     * @param drvMsg
     */
    @Override
    public void OnHandleCmd80HandleCannotShipNext(int cmdType, int query_status,
                                                  DriveMessage drvMsg) {
        // Free statuses (0, 10, 20) allow the next ship, except while a ship or test ship (120,
        // 126) is being started.
        if (isFreeBoxV2(query_status)) {
            if (cmdType != 120 && cmdType != 126) {
                m_driveBase.setCannotShipNext(false);
            }
        } else {
            // An unknown status (-1 from getStatus) also allows the next ship.
            if (query_status == -1) {
                m_driveBase.setCannotShipNext(false);
            } else {
                // Any other status blocks the next ship. Unless this is a ship, test or action
                // poll (5, 6, 130), message 2 is scheduled 2000 ms later to query the status
                // again.
                m_driveBase.setCannotShipNext(true);
                if (cmdType != 5 && cmdType != 6 && cmdType != 130) {
                    sendMessageDelay(m_driveInsideHandler, 2, -1, -1, 2 * 1000, drvMsg);
                }
            }
        }
    }


    @Override
    public void OnHandleQueryToShip(Handler handler, DriveMessage drvMsg, int query_status,
                                    int iResult,
                                    int iErrCode) {
        // 发出货命令之前查询微波炉是否空闲，满足出货条件
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryToShip", "=== 发出货命令之前查询完状态，getCmdType: " + drvMsg.getCmdType() + " queryStatus: " + query_status + " result: " + iResult + " iErrCode: " + iErrCode + " getSlotNo: " + drvMsg.getSlotNo() + " getTradeNo: " + drvMsg.getTradeNo());
        // Status 30 (lift free, no heater usable) and 1 (busy) are not free and lead to the 10001
        // failure below.
        if (isFreeBoxV2(query_status)) {
            // 状态空闲，则发出货指令
            OnHandleQueryToShipStatusFree(handler, drvMsg, query_status, iResult, iErrCode);
        } else {
            // The query status is appended to the text; setShipResult keeps this text because it
            // skips getErrMsg for 10001.
            drvMsg.setErrCode(10001);
            drvMsg.setErrMsg("微波非空闲，出货失败 " + query_status);
            setShipResult(handler, drvMsg, query_status, 10001, 3);
        }
    }

    @Override
    public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String sParam,
                              DriveMessage drvMsg) {

        super.OnHandleCmd83(handler, iAddr, iParamNum, sParam, drvMsg);
        // Parameter 42 carries the cabinet code in its first 4 hex characters; for example
        // "0102..." gives 258, which is sent as message 3671 together with the machine type.
        if (iAddr == 42) {

            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "getCmdType: " + drvMsg.getCmdType() + " iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + sParam);
            m_hasQueryCabinet = true;
            String hexStr = sParam.substring(0, 4);
            int code = Integer.parseInt(hexStr, 16);
            sendMessage(m_driveInsideHandler, 3671, m_iMachieType, code, drvMsg);

        }
        // Checked after handling 42, so a frame that answered 42 does not send the request again.
        if (!m_hasQueryCabinet) {
            m_driveBase.reqQueryParameters(drvMsg.getDriveIndex(), 42, 0x01, null);
        }
    }

    // 查询温度和门控
    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int addr, int paramNum, String paramValues,
                                      DriveMessage drvMsg) {

        // Address 128 carries a 4-hex-digit temperature in tenths. It is divided by 10 with
        // integer division, so 0x00FA (250) gives 25 and 0x00FF (255) also gives 25.
        if (128 == addr) {
            String sTemp = paramValues.substring(0, 4);
            short totalNum = TcnUtility.hex4StringToDecimal(sTemp);
            // With two parameters the frame also holds door bits and the temperature is stored per
            // drive index. Indexes 0, 1, 2 and 4 have keys, and index 3 stores nothing.
            if (paramNum == 2) {
                // 解析当前温度
                int mCurrentTemperature = totalNum / 10;
                if (drvMsg.getDriveIndex() == 0) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01", String.valueOf(mCurrentTemperature));
                } else if (drvMsg.getDriveIndex() == 1) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02", String.valueOf(mCurrentTemperature));

                } else if (drvMsg.getDriveIndex() == 2) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03", String.valueOf(mCurrentTemperature));

                } else if (drvMsg.getDriveIndex() == 4) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04", String.valueOf(mCurrentTemperature));
                }

                if (drvMsg.getDriveIndex() == 0) {
                    // 解析门控，0x2000 位为0表示门开
                    boolean isOpen = (Integer.parseInt(paramValues.substring(4, 8), 16) & 0x2000) == 0;
                    // Door state comes from characters 4–8: bit 0x2000 clear means open. For
                    // example "1000" gives open and "2000" gives closed.
                    if (isOpen) {
                        drvMsg.setParam1(1);
                        // Message 1051 is sent only when the door state changes, so repeated
                        // frames with the same state send nothing.
                        if (m_driveBase.isDoorOpen() == false) {
                            m_driveBase.setDoorOpen(true);
                            drvMsg.setParam2(1);
                            drvMsg.setParam3(mCurrentTemperature);
                            drvMsg.setParam4(-127L);
                            sendMessage(handler, 1051, drvMsg.getDriveIndex(), mCurrentTemperature, drvMsg);
                        }
                    } else {
                        drvMsg.setParam1(0);
                        if (m_driveBase.isDoorOpen() == true) {
                            m_driveBase.setDoorOpen(false);
                            drvMsg.setParam2(1);
                            drvMsg.setParam3(mCurrentTemperature);
                            drvMsg.setParam4(-127L);
                            sendMessage(handler, 1051, drvMsg.getDriveIndex(), mCurrentTemperature, drvMsg);
                        }
                    }
                    // Drive 0 sends its temperature as message 5225 on every frame, with -127 as
                    // the second value.
                    drvMsg.setParam3(mCurrentTemperature);
                    drvMsg.setParam4(-127L);
                    sendMessage(handler, 5225, mCurrentTemperature, -127, drvMsg);
                }
            } else {
                // 解析当前温度
                int mCurrentTemperature = totalNum / 10;
                drvMsg.setParam3(mCurrentTemperature);
                drvMsg.setParam4(-127L);
                sendMessage(handler, 5225, mCurrentTemperature, -127, drvMsg);
            }

        }

        // Address 61 holds two one-byte temperatures, in characters 0–2 and 2–4. Only drive 0
        // reads door state.
        if (61 == addr && paramNum == 2) {
            // 解析两路温度
            String sTemp0 = paramValues.substring(0, 2);
            // hex2StringToDecimal returns a short; both values are passed as they are in params 3
            // and 4 and in message 5225.
            short ptemp0 = TcnUtility.hex2StringToDecimal(sTemp0);
            String sTemp1 = paramValues.substring(2, 4);
            short ptemp1 = TcnUtility.hex2StringToDecimal(sTemp1);

            if (drvMsg.getDriveIndex() == 0) {
                // 解析门控
                boolean isOpen = (Integer.parseInt(paramValues.substring(4, 8), 16) % 2) == 1;
                // Here the door is open when the 16-bit value in characters 4–8 is odd, for
                // example "0001".
                if (isOpen) {
                    drvMsg.setParam1(1);
                    if (m_driveBase.isDoorOpen() == false) {
                        m_driveBase.setDoorOpen(true);
                        drvMsg.setParam2(1);
                        drvMsg.setParam3(ptemp0);
                        drvMsg.setParam4(ptemp1);
                        sendMessage(handler, 1051, drvMsg.getDriveIndex(), ptemp0, drvMsg);
                    }
                } else {
                    drvMsg.setParam1(0);
                    if (m_driveBase.isDoorOpen() == true) {
                        m_driveBase.setDoorOpen(false);
                        drvMsg.setParam2(1);
                        drvMsg.setParam3(ptemp0);
                        drvMsg.setParam4(ptemp1);
                        sendMessage(handler, 1051, drvMsg.getDriveIndex(), ptemp0, drvMsg);
                    }
                }

                // Sent on every drive-0 frame with both temperatures, in addition to any
                // door-change message above.
                sendMessage(handler, 5225, ptemp0, ptemp1, drvMsg);
            } else {
                drvMsg.setParam3(ptemp0);
                drvMsg.setParam4(ptemp1);
                sendMessage(handler, 5225, ptemp0, ptemp1, drvMsg);
            }

        }
        // Address 52 is a door flag: the whole value parsed as hex, 0 means open, anything else
        // closed, and message 1051 is sent only on change.
        if (addr == 52) {
            int param1 = Integer.parseInt(paramValues, 16);
            if (param1 == 0x00) {
                drvMsg.setParam1(1);
                if (m_driveBase.isDoorOpen() == false) {
                    m_driveBase.setDoorOpen(true);
                    drvMsg.setParam2(1);
                    drvMsg.setParam3(0x00);
                    drvMsg.setParam4(0x00);
                    sendMessage(handler, 1051, drvMsg.getDriveIndex(), 0, drvMsg);
                }


            } else {
                drvMsg.setParam1(0);
                if (m_driveBase.isDoorOpen()) {
                    m_driveBase.setDoorOpen(false);
                    drvMsg.setParam2(1);
                    drvMsg.setParam3(0x00);
                    drvMsg.setParam4(0x00);
                    sendMessage(handler, 1051, drvMsg.getDriveIndex(), 0, drvMsg);
                }
            }
        }
        // Runs after any address, so the first temperature or door frame also triggers the
        // one-time version query.
        if (!m_version_borad1) {
            m_driveBase.reqQueryWorkStatus(0, 3, null);//查询版本
            m_version_borad1 = true;
        }
    }

    @Override
    public void OnHandleCmd84(Handler handler, DriveMessage drvMsg, String id, String extra,
                              String data) {
        super.OnHandleCmd84(handler, drvMsg, id, extra, data);

        // The first 4 hex characters give the type; type 0x0031 leads to a request for parameter
        // 0x31.
        String sType = data.substring(0, 4);
        int iType = Integer.parseInt(sType, 16);
        if (iType == 0x0031) {
            m_driveBase.reqQueryParameters(drvMsg.getDriveIndex(), 0x0031, 0x01, null);

        }
    }

    @Override
    public void OnHandleCmd85(Handler handler, DriveMessage drvMsg, String id, String extra,
                              String data) {
        // 解析命令
        String sType = data.substring(0, 2);
        // Layout: characters 0–2 action type, 2–4 status, 4–6 check value and 6–10 error code.
        // Only a check value of 0 has any effect.
        int iType = Integer.parseInt(sType, 16);

        String sStatus = data.substring(2, 4);
        int iStatus = Integer.parseInt(sStatus, 16);
        // 解析命令校验值
        String sCmdCheck = data.substring(4, 6);
        int iCmdCheck = Integer.parseInt(sCmdCheck, 16);

        // 解析故障代码
        String sErrCode = data.substring(6, 10);
        int iErrCode = Integer.parseInt(sErrCode, 16);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd85", "iType: " + iType + " iStatus: " + iStatus + " iCmdCheck: " + iCmdCheck + " iErrCode: " + iErrCode + " getParam1: " + drvMsg.getParam1() + " getCmdType: " + drvMsg.getCmdType());
        // 命令校验通过
        if (iCmdCheck == 0) {
            // The action counts as accepted: message 130 reports it, and message 135 is scheduled
            // 2000 ms later on the inside handler.
            drvMsg.setStatus(1);
            m_driveBase.setStatus(1);
            sendMessage(handler, 130, 1, iErrCode, drvMsg);
            sendMessageDelay(m_driveInsideHandler, 135, -1, -1, 2 * 1000, drvMsg);

            // Types 32–37 toggle heater work states: heater index is (type − 32) / 2 and even
            // types mean on. Example: 35 gives index 1, off.
            if (iType == 32) {//微波炉1开
                setMicroWaveWorkStatus(0, 1);
            } else if (iType == 33) {//微波炉1关
                setMicroWaveWorkStatus(0, 0);
            } else if (iType == 34) {//微波炉2开
                setMicroWaveWorkStatus(1, 1);
            } else if (iType == 35) {//微波炉2关
                setMicroWaveWorkStatus(1, 0);
            } else if (iType == 36) {//微波炉3开
                setMicroWaveWorkStatus(2, 1);
            } else if (iType == 37) {//微波炉3关
                setMicroWaveWorkStatus(2, 0);
            }

        }
    }

    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage drvMsg, String id, String extra,
                              String data) {

        // Stays false unless a slot numbered below 160 is found present.
        boolean isHaveSlotInfo = false;
        // Cursor into the hex string: 2 characters status, 2 result, 4 error, 2 type, then the
        // parameter data up to the last 6 characters.
        int iIndex = 0;// 当前解析到的数据位置
        // 解析命令
        String sStatus = data.substring(iIndex, iIndex + 2);
        iIndex += 2;
        Integer.parseInt(sStatus, 16);

        String sResult = data.substring(iIndex, iIndex + 2);
        iIndex += 2;
        int iResult = Integer.parseInt(sResult, 16);
        String sErrCode = data.substring(iIndex, iIndex + 4);
        iIndex += 4;

        Integer.parseInt(sErrCode, 16);

        // 解析参数类型
        String sType = data.substring(iIndex, iIndex + 2);
        iIndex += 2;
        // 解析参数，去掉末尾6位
        String sParam = data.substring(iIndex, data.length() - 6);
        // 货道数据
        if (sType.equals("02")) {
            // 每个字节对应四个货道，每个货道占两位
            int iResult_one;
            // Type 02 reads 50 bytes (100 hex characters) of slot bitmap, with four slots per byte
            // at bit offsets 0, 2, 4 and 6, giving slots 1–200.
            for (int x = 0; x < 50; x++) {
                String readStatus = sParam.substring(x * 2, x * 2 + 2);
                int readIStatus = Integer.parseInt(readStatus, 16);
                // 判断该字节中四个货道的状态
                for (int i = 0; i < 8; i += 2) {
                    // TcnUtility.getNBitTwo gives the value at bit offset i. A value of 1 marks
                    // the slot present and 0 absent, and any other value sends nothing for that
                    // slot.
                    iResult_one = TcnUtility.getNBitTwo(readIStatus, i);

                    // Example: byte x = 2 at offset i = 4 gives slot 4·2 + 2 + 1 = 11.
                    int iSlotNo = (4 * x) + i / 2 + 1; // 获取当前的货道号
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS type2 slotNo: " + iSlotNo + " isSlotNoIsExist: " + iResult_one);
                    // Slots 160 and above are reported with a true flag and do not count toward
                    // isHaveSlotInfo; lower slots are reported with false.
                    if (iSlotNo >= 160) {
                        if (iResult_one == 1) { // 判断货道存在
                            setDriveSeriMaxSlotNo(iSlotNo, drvMsg);
                            sendMessage(handler, 20, iSlotNo, 0, true);
                        } else if (iResult_one == 0) // 判断货道不存在
                        {
                            sendMessage(handler, 20, iSlotNo, 255, true);
                        }
                    } else {
                        if (iResult_one == 1) { // 判断货道存在
                            isHaveSlotInfo = true;
                            setDriveSeriMaxSlotNo(iSlotNo, drvMsg);
                            sendMessage(handler, 20, iSlotNo, 0, Boolean.FALSE);
                        } else if (iResult_one == 0) { // 判断货道不存在
                            sendMessage(handler, 20, iSlotNo, 255, Boolean.FALSE);
                        }
                    }
                }
            }
            // The full hex parameter string goes out as message 2550 with the type (2) and result.
            m_driveBase.setHaveQuerySlotInfo(isHaveSlotInfo);
            drvMsg.setParam1(Integer.parseInt(sType, 16));
            // 设置数据信息
            drvMsg.setParams(sParam);
            sendMessage(handler, 2550, Integer.parseInt(sType, 16), iResult, drvMsg);

        } else {
            OnHandleCmd86Other(handler, drvMsg, sType, iResult, id, extra, sParam);
            isHaveSlotInfo = false;
        }
        // Stored again after both branches; for non-slot types it is false.
        m_driveBase.setHaveQuerySlotInfo(isHaveSlotInfo);
    }

    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage drvMsg, String sType, int iResult,
                                   String id, String extra, String sParam) {
        // Both branches do the same thing: the parsed type goes in param1, the raw parameter hex
        // is attached, and message 2550 is sent.
        if (sType.equals("03")) {
            drvMsg.setParam1(Integer.parseInt(sType, 16));
            // 设置数据信息
            drvMsg.setParams(sParam);
            sendMessage(handler, 2550, Integer.parseInt(sType, 16), iResult, drvMsg);
        } else {
            drvMsg.setParam1(Integer.parseInt(sType, 16));
            // 设置数据信息
            drvMsg.setParams(sParam);
            sendMessage(handler, 2550, Integer.parseInt(sType, 16), iResult, drvMsg);
        }
    }


    /**
     * Maps heater index 0, 1, 2 to open action types 32, 34, 36, the same types OnHandleCmd85
     * decodes; other indexes give -1.
     */
    private int getMicroWaveActionTypeOpen(MicroWaveWorkInfo microWaveWorkInfo) {
        if (microWaveWorkInfo.getIndex() == 0) {
            return 32;
        } else if (microWaveWorkInfo.getIndex() == 1) {
            return 34;
        } else if (microWaveWorkInfo.getIndex() == 2) {
            return 36;
        }
        return -1;
    }

    /**
     * Close action types 33, 35, 37 for indexes 0, 1, 2; other indexes give -1.
     */
    private int getMicroWaveActionTypeClose(MicroWaveWorkInfo microWaveWorkInfo) {
        if (microWaveWorkInfo.getIndex() == 0) {
            return 33;
        } else if (microWaveWorkInfo.getIndex() == 1) {
            return 35;
        } else if (microWaveWorkInfo.getIndex() == 2) {
            return 37;
        }
        return -1;
    }

    /**
     * 额外的多一个微波定时控制
     *
     * @param drvMsg
     */
    private void checkMicroWave(DriveMessage drvMsg) {
        // Sends at most one command per call, for the first heater found in state 2 or 3. State 2
        // resends open (action 210) only when more than 5 s and less than 20 s have passed since
        // the last open. State 3 sends close (action 211).
        if (!isHaveMicroWave()) {
            return;
        }

        for (MicroWaveWorkInfo microWaveWorkInfo : m_microWaveWorkInfoList) {
            // Example: 8000 ms since the last open sends open; 3000 ms or 25000 ms skips this
            // heater and checks the next one.
            if (microWaveWorkInfo.getStatus() == 2) {
                // 只在打开后5到20秒之间再次下发打开命令
                if (20 * 1000 <= Math.abs(System.currentTimeMillis() - microWaveWorkInfo.getLastOpenTimeMilliSecond())
                        || 5 * 1000 >= Math.abs(System.currentTimeMillis() - microWaveWorkInfo.getLastOpenTimeMilliSecond())) {
                    continue;
                }
                // Each command gets its own copy of the message, so the caller's drvMsg is not
                // changed by the send.
                int microWaveActionTypeOpen = getMicroWaveActionTypeOpen(microWaveWorkInfo);
                m_driveBase.sendActionDo(drvMsg.getDriveIndex(),
                        210,
                        microWaveActionTypeOpen, 0, 0, 0, 0,
                        drvMsg.copy());
                break;
            } else if (microWaveWorkInfo.getStatus() == 3) {

                int microWaveActionTypeClose = getMicroWaveActionTypeClose(microWaveWorkInfo);
                m_driveBase.sendActionDo(drvMsg.getDriveIndex(),
                        211,
                        microWaveActionTypeClose, 0, 0, 0, 0,
                        drvMsg.copy());
                break;
            }
        }
    }


    /**
     * Builds an event with the command as its ID, slot in param1, status in param2, lift status in
     * param3 and trade number in param4, then posts it through postValue.
     */
    private void postStatus(int cmdActionDo, int queryStatus, int slotNo, String tradeNo, int iLiftStatus) {
        VendEventInfo eventInfo = new VendEventInfo();
        eventInfo.SetEventID(cmdActionDo);
        eventInfo.m_lParam1 = slotNo;
        eventInfo.m_lParam2 = queryStatus;
        eventInfo.m_lParam4 = tradeNo; //交易号
        eventInfo.m_lParam3 = iLiftStatus; //升降状态
        postValue(cmdActionDo, eventInfo);
    }

    /**
     * Serializes {"value": status, "json": msg} with Gson and broadcasts the text on the "AppData"
     * bus; msg is serialized as a nested object.
     */
    public static void postValue(int status, Object msg) {
        HashMap map = new HashMap();
        map.put("value", status);
        map.put("json", msg);
        String json = GsonUtils.toJson(map);
        LiveEventBus.get("AppData").broadcast(json, false, false);
    }


    /**
     * Commands that take the combined lift-and-heater status in OnHandleCmd80; every other command
     * uses the lift status alone.
     */
    private boolean isShipStatus(int getCmdType) {
        return getCmdType == 120 ||
                getCmdType == 5
                || getCmdType == 10002
                || getCmdType == 10003 || getCmdType == 11;
    }

    /**
     * 升降状态转换为查询状态
     *
     * @param iStatus
     * @return
     */
    @Override
    protected int getStatus(int iStatus) {
        // Example: raw lift 16 gives 1 (busy), 2 gives 2, 4 gives 4, and an unlisted value such as
        // 5 gives -1.
        if (iStatus == LIFT_STATUS_FREE) {
            return 0;
        } else if (LIFT_STATUS_BUSY == iStatus || 3 == iStatus || 16 == iStatus) {
            return 1;
        } else if (2 == iStatus) {
            return 2;
        } else if (4 == iStatus) {
            return 4;
        } else {
            return -1;
        }
    }

    protected int getStatusWeiBo(int iStatus, int iStatusWeibo01, int iStatusWeibo02, int iLightHeat1, int iLightHeat2) {
        // Lift 0 with both heater statuses and both light checks 0 gives 0. Example: lift 0,
        // heater 1 status 0 and light 0, heater 2 status 1 gives 10. Lift 0, heater 1 status 1,
        // heater 2 status 0 and light 0 gives 20.
        if (iStatus == LIFT_STATUS_FREE && iStatusWeibo01 == LIFT_STATUS_FREE && iStatusWeibo02 == LIFT_STATUS_FREE
                && iLightHeat1 == LIFT_STATUS_FREE && iLightHeat2 == LIFT_STATUS_FREE) {
            return 0;
        } else if (iStatus == LIFT_STATUS_FREE && (iStatusWeibo01 == LIFT_STATUS_FREE && iLightHeat1 == LIFT_STATUS_FREE
                || (iStatusWeibo02 == LIFT_STATUS_FREE && iLightHeat2 == LIFT_STATUS_FREE))) {
            // Chosen only by heater 1's status: heater 1 status 0 with light 1 and heater 2 fully
            // 0 still gives 10.
            if (iStatusWeibo01 == LIFT_STATUS_FREE) {
                return 10;
            } else {
                return 20;
            }
        } else if (iStatus == LIFT_STATUS_FREE) {
            // Lift free but neither heater has both values 0 gives 30; any lift value other than 0
            // gives 1.
            return 30;
        } else {
            return 1;
        }
    }


    /**
     * 判断是否可以继续出货
     *
     * @param iErrCode
     * @return
     */
    @Override
    public boolean isCanContinueShip(int iErrCode) {
        // Codes 0 and below, and 80, 85 and 1000, allow shipping; code 80 also locks the slot in
        // isLockSlotNoErrCode.
        if (iErrCode <= 0 || iErrCode == 80
                || iErrCode == 1000
                || iErrCode == 85) {
            return true;
        }
        return false;
    }

    /**
     * boardv2 空闲
     *
     * @param iStatus
     * @return
     */
    public boolean isFreeBoxV2(int iStatus) {
        // The three free values from getStatusWeiBo; lift-only status 0 from getStatus also
        // passes.
        if (iStatus == 0 || 10 == iStatus || 20 == iStatus) {
            return true;
        }
        return false;
    }

    /**
     * 判断故障代码应该锁货道
     *
     * @param iErrCode
     * @return
     */
    @Override
    public boolean isLockSlotNoErrCode(int iErrCode) {
        // Only codes 80, 82, 83 and 84 lock the slot; every other code, including the -10 and -12
        // used by the result builders, gives false.
        if (iErrCode == 80) {
            return true;
        } else if (iErrCode == 82) {
            return true;
        } else if (iErrCode == 83) {
            return true;
        } else if (iErrCode == 84) {
            return true;
        }

        return false;
    }


}
