/*
 * Turns replies from a microwave vending controller into handler messages and drives the ship,
 * recognition and heating sequence that follows them. A ship starts in
 * OnHandleQueryToShipStatusFree, which reports status 1 and sends the ship command. Later status
 * polls come through OnHandleQueryShipStatus: status 10 raises one recognition message, status 2
 * marks the item as waiting for pick-up, and status 0 hands over to OnHandleQueryShipStatusFree,
 * which settles the result and may start a microwave. The periodic OnHandleCmd83TempDoor report
 * also carries door changes, the detection-time and version queries, and microwave open/close
 * retries. OnHandleCmd86 decodes slot bitmaps and shop-cart cabinet results; m_iShipStatus,
 * isWaitPickUp, isFirstSendShip and the static maxDetectTime link these steps.
 */
package com.tallanor.drive.cfssx.cchldj;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.MicroWaveWorkInfo;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 微波出货设备的驱动解析
 */
public class DriveCCHLDJAnalysis extends DriveStandAnalysis {
    
    private final static String TAG = "DriveCCHLDJAnalysis";
    /**
     * Throttles the OnHandleCmd83TempDoor log. Starting from 0, the tenth call sees 9 > 8, logs
     * and resets to 0, and the increment after it leaves 1. From then on the log prints every
     * ninth call.
     */
    int tempCount = 0;
    private boolean m_hasQueryCabinet = false;
    /**
     * Each board-version flag turns true once its query (0x04, 0x05, 0x06) has been sent, so each
     * query goes out once per instance, one per Cmd83 report, in that order.
     */
    private boolean m_version_borad1 = false;
    private boolean m_version_borad2 = false;
    private boolean m_version_borad3 = false;
    
    /**
     * 最大检测时间(物品烹饪时间) 单位毫秒
     */
    private static int maxDetectTime = -1;
    private int mBoardType;
    
    /**
     * Set when a ship status poll reports 2 (item dropped) and cleared when a new ship starts.
     * When the controller turns free, OnHandleQueryShipStatusFree reads it to choose between
     * pick-up (2) and fault 254.
     */
    private boolean isWaitPickUp = false;
    /**
     * Armed when a ship or test ship is sent and cleared by onHandleRecognize after its first
     * send. Repeated status-10 polls for one ship therefore yield a single recognition message.
     */
    private boolean isFirstSendShip = false;// 第一次出货只判断一次识别
    
    public DriveCCHLDJAnalysis(Handler handler) {
        super(handler);
    }
    
    @Override
    public void setDriveWriteThread(DriveWriteThread writeThread) {
        super.setDriveWriteThread(writeThread);
    }
    
    @Override
    public void setDrive(DriveBase driveBase) {
        super.setDrive(driveBase);
    }
    
    public void setBoardType(int boardType) {
        this.mBoardType = boardType;
    }
    
    @Override
    public void OnHandleQueryStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryStatus(handler, driveMessage, iStatus, iResult, iErrCode);
    }
    
    @Override
    public void OnHandleQuerySelect(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQuerySelect(handler, driveMessage, iStatus, iResult, iErrCode);
    }
    
    /**
     * Sends message 11 with arg1 1 when isCanContinueShip accepts the error code, else 0, and with
     * the slot number as arg2; the base-class behaviour is not called.
     */
    @Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        if (isCanContinueShip(iErrCode)) {
            sendMessage(handler, 11, 1,
                    driveMessage.getSlotNo(), driveMessage);
        } else {
            sendMessage(handler, 11, 0,
                    driveMessage.getSlotNo(), driveMessage);
        }
    }
    
    /**
     * 查询货道信息
     */
    @Override
    public void OnQuerySlotInfo(Handler handler, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: " + driveMessage.getCmdType()
                + " isHaveQuerySlotInfo: " + this.m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + driveMessage.getParam1());
        // Until a slot reply has set the flag, this asks for slot size with action 0x17.
        // OnHandleActionStatusFreeToQuerySlotAll then sends the type-2 existence query. After the
        // flag is set, the type-2 query is sent directly.
        if (!this.m_driveBase.isHaveQuerySlotInfo()) {
            //查询货道大小
            this.m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 0x17,
                    0, 0, driveMessage);
        } else {
            //查询货道存在//查询所有商品(exists)
            driveMessage.setParam1(0x02);
            // The query type is read back from param1, so setting it to 0x02 first makes the
            // request and the message agree; the reply is decoded in OnHandleCmd86 under board
            // type "02".
            this.m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, driveMessage.getParam1(), null, driveMessage);
        }
    }
    
    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        // The error text and code go onto the message before either branch, so status 1 and the
        // status 3 fault both carry them.
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {
            // Status 1 is reported before sendShip, and it sets cannotShipNext. The two flags are
            // reset before sendShip so the status polls that follow start from a fresh pick-up and
            // recognition state.
            setShipResult(handler, driveMessage, iStatus, iErrCode, 1);
            isWaitPickUp = false;
            isFirstSendShip = true;
            //条件允许，立即发起出货
            this.m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        } else {
            // A refused error code becomes fault 3; setShipResult builds the lock/slot JSON for
            // it.
            setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
        }
    }
    
    /**
     * Stores the outcome in m_iShipStatus, which OnHandleQueryShipStatusFree and
     * handMicrowaveHeating read later. It also sends message 5 with the ship status as arg1 and
     * the slot as arg2. Statuses 4 and 5 also free the drive for the next ship; status 1 blocks
     * it.
     */
    @Override
    public void setShipResult(Handler handler, DriveMessage driveMessage, int iStatus, int iErrCode, int iShipStatus) {
        int iMode = driveMessage.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "setShipResult", "=== 出货结果，getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + iStatus +
                " shipResult: " + iShipStatus + " iErrCode: " + iErrCode + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo()
                + " 出货模式:" + iMode);
        switch (iShipStatus) {
            case 1:
                //出货成功
                m_iShipStatus = 1;
                // Blocks the next ship until the free-status handling clears the flag.
                m_driveBase.setCannotShipNext(true);
                driveMessage.setShipStatus(1);
                sendMessage(handler, 5, iShipStatus, driveMessage.getSlotNo(), driveMessage);
                break;
            case 2:
                //待取货
                m_iShipStatus = 2;
                driveMessage.setShipStatus(2);
                sendMessage(handler, 5, iShipStatus, driveMessage.getSlotNo(), driveMessage);
                break;
            case 3:
                //故障（各种异常）
                m_iShipStatus = 3;
                driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
                driveMessage.setErrCode(iErrCode);
                driveMessage.setShipStatus(3);
                JsonObject jsonObject = new JsonObject();
                // Only status 0 judges the lock flag by the real error code. Status 2 and status 1
                // pass -12 and -10, which isLockSlotNoErrCode below never matches, so their
                // isLockSlotNo is always false.
                if (iStatus == 0) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                    jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                    jsonObject.addProperty("errCode", iErrCode);
                } else if (iStatus == 2) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                    jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                    jsonObject.addProperty("errCode", iErrCode);
                } else if (iStatus == 1) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                    jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                    jsonObject.addProperty("errCode", iErrCode);
                }
                // For any other iStatus no property was added, so the JSON is "{}".
                driveMessage.setJsondata(jsonObject.toString());
                sendMessage(handler, 5, iShipStatus, driveMessage.getSlotNo(), driveMessage);
                break;
            case 4:
                //超时
                m_iShipStatus = 4;
                // On timeout the drive leaves the shipping state and may ship again, since no
                // free-status poll follows to do it.
                m_driveBase.setShiping(false);
                m_driveBase.setCannotShipNext(false);
                driveMessage.setShipStatus(4);
                sendMessage(handler, 5, 4, driveMessage.getSlotNo(), driveMessage);
                break;
            case 5:
                // Same handling as the timeout case, but reported with ship status 5.
                m_iShipStatus = 5;
                m_driveBase.setShiping(false);
                m_driveBase.setCannotShipNext(false);
                driveMessage.setShipStatus(5);
                sendMessage(handler, 5, 5, driveMessage.getSlotNo(), driveMessage);
                break;
            // Any other value leaves m_iShipStatus unchanged and sends nothing.
            default:
                break;
        }
    }
    
    /**
     * Mirrors OnHandleQueryToShipStatusFree for test ships, but results go through
     * setShipTestResult and isWaitPickUp is not reset. isFirstSendShip is armed after sendShipTest
     * so that status 10 still triggers recognition.
     */
    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {
            setShipTestResult(handler, driveMessage, iStatus, iErrCode, 1);
            //条件允许，立即发起出货
            this.m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
            isFirstSendShip = true;
        } else {
            setShipTestResult(handler, driveMessage, iStatus, iErrCode, 3);
        }
    }
    
    @Override
    public void OnHandleQueryToActionDo(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        super.OnHandleQueryToActionDo(handler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        super.OnHandleQueryToActionDoStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        super.OnHandleQueryToSetParams(handler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
    }
    
    /**
     * Chooses the handling by the status that getStatus mapped: 0 settles the ship, 2 records the
     * drop, and 10 starts recognition. Other values, such as 4 while shipping, only refresh the
     * error and status fields on the message.
     */
    @Override
    public void OnHandleQueryShipStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        int iMode = driveMessage.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatus", "===查询出货结果 getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " +
                driveMessage.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + iStatus + " 出货模式:" + iMode);
        //查询出货情况
        //如果没有在出货，发送状态空闲消息
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        driveMessage.setStatus(iStatus);
        if (iStatus == 0) {
           //当前货柜状态空闲
            OnHandleQueryShipStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
        } else if (2 == iStatus) {
            //走到这里表示货掉了
            isWaitPickUp = true;
            // Repeated status-2 polls would otherwise send message 5 each time; the m_iShipStatus
            // check limits it to one. In mode 3 the result comes instead from the cabinet query
            // decoded in OnHandleCmd86.
            if (iMode != 3 && 2 != m_iShipStatus) {
                setShipResult(handler, driveMessage, iStatus, iErrCode, 2);
            }
        } else if (10 == iStatus) {
            onHandleRecognize(handler, driveMessage, iStatus, iResult, iErrCode);
        }
    }
    
    /**
     * 判断是否返回识别检测的结果
     */
    private void onHandleRecognize(Handler handler, DriveMessage driveMessage, int iStatus, int iParam, int iErrCode) {
        // The JSON and parameter 3 go on a copy so the polled message keeps its own fields.
        // Parameter 3 carries the detection time in milliseconds: 2000 until OnHandleCmd83TempDoor
        // has parsed the 0x31 reply, then that value. For example, params "07D0" gives 2000.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
        jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
        jsonObject.addProperty("tradeNo", driveMessage.getTradeNo());
        jsonObject.addProperty("errCode", iErrCode);
        DriveMessage driveMessage1 = driveMessage.copy();
        if (maxDetectTime < 0) {//尚未查询到检测时间时使用默认值
            driveMessage1.setParam3(2000);
        } else {
            driveMessage1.setParam3(maxDetectTime);
        }
        driveMessage1.setJsondata(jsonObject.toString());
        // Only the first status-10 poll after a ship start sends message 12; later ones build the
        // copy but send nothing.
        if (isFirstSendShip) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onHandleRecognize", "===准备就绪,通知主程序识别" +
                    "getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + iStatus + " result: " + iParam + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus
                    + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " " +
                    " maxDetectTime" + maxDetectTime);
            sendMessage(handler, 12, iStatus, iErrCode, driveMessage1);
            isFirstSendShip = false;
        }
    }
    
    
    /**
     * Runs when the controller reports free after a ship. It clears the shipping flags, cancels
     * the pending message 7, and then settles the result from m_iShipStatus, the mode and the link
     * state. It ends by asking handMicrowaveHeating to heat, which happens only if m_iShipStatus
     * is 2 after these updates.
     */
    @Override
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
        int iMode = driveMessage.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 getCmdType: " +
                driveMessage.getCmdType() + " queryStatus: " + iStatus + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + driveMessage.getSlotNo() +
                " getTradeNo: " + driveMessage.getTradeNo() + " mode " + iMode);
        m_driveBase.setShiping(false);
        m_driveBase.setCannotShipNext(false);
        // Removes any pending message 7 on the inside handler. OnHandleCmd86 schedules the same
        // code to continue shop-cart shipping, so this keeps it from running again after the
        // cabinet is free.
        this.m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
        // Status 2 or 3 was already reported during polling. Mode 3 goes on with the cart, and
        // other modes only send message 50 with the slot's lock JSON.
        if (2 == m_iShipStatus || 3 == m_iShipStatus) {
            //如果是待取货或故障,出货结果已通知应用层，这里不用再通知
            if (iMode == 3) {
                // OnHandleCmd86 sets this when the cabinet still has unshipped entries. It is
                // cleared before reqShipList, so the next free status sends a cabinet query
                // instead of re-sending the list.
                if (m_isShopCarNeedContinueShip) {
                    m_isShopCarNeedContinueShip = false;
                    CopyOnWriteArrayList<ShipSlotInfo> needShipList = getNeedShipSlotInfoList();
                    if (needShipList != null && needShipList.size() > 0) {
                        m_driveBase.reqShipList(needShipList);
                    }
                } else {
                    //重新查询货柜出货状态
                    m_isShopCarShipQuery = true;
                    // Query type 21 is decoded in OnHandleCmd86 under board type "15", which is 21
                    // in hex. m_isShopCarShipQuery is set first so that branch reads the reply.
                    m_driveBase.sendQueryWorkStatus(0, 2550,
                            21, "", driveMessage);
                }
            } else {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                jsonObject.addProperty("errCode", iErrCode);
                DriveMessage driveMessageSend = driveMessage.copy();
                driveMessageSend.setJsondata(jsonObject.toString());
                sendMessage(handler, 50, driveMessageSend.getSlotNo(), iErrCode, driveMessageSend);
            }
        } else {
            //如果不是待取货，通知应用层出货结果
            m_driveBase.setShiping(false);
            // m_iShipStatus is neither 2 nor 3, so nothing has been reported to the application
            // yet.
            if (iMode == 3) {
                driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
                // Either a zero error code or iResult 1 counts as a normal link.
                if (iErrCode == 0 || iResult == 1) {
                    //通信正常，并且出货已经成功，查询货柜出货状态
                    m_isShopCarShipQuery = true;
                    m_isShopCarNeedContinueShip = false;
                    // This goes through TcnVendIF rather than m_driveBase, but the reply again
                    // lands in the "15" branch because the query flag is set first.
                    TcnVendIF.getInstance().reqQueryWorkStatus(0, 21, null);
                } else {
                    //通信不正常，直接返回出货结果
                    setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
                }
            } else {
                driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
                // Outside mode 3 a good link means the ship finished. Without a status-2 poll
                // before it, the ship is reported as fault 254.
                if (iErrCode == 0 || iResult == 1) {
                    //通信正常，
                    if (isWaitPickUp == true) {
                        //判断是否撞货返回了待取货
                        setShipResult(handler, driveMessage, iStatus, iErrCode, 2);
                    } else {
                        // In the JSON sent with message 50, errCode holds 254 while isLockSlotNo
                        // and arg2 use the controller's real iErrCode.
                        setShipResult(handler, driveMessage, iStatus, 254, 3);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                        jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                        jsonObject.addProperty("errCode", 254);
                        DriveMessage driveMessageSend = driveMessage.copy();
                        driveMessageSend.setJsondata(jsonObject.toString());
                        sendMessage(handler, 50, driveMessageSend.getSlotNo(), iErrCode, driveMessageSend);
                    }
                } else {
                    //通信不正常，直接返回出货结果
                    setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
                }
            }
        }
        // Passes the m_iShipStatus set above, so only a ship settled as pick-up (2), either now or
        // during polling, can start heating.
        handMicrowaveHeating(m_driveInsideHandler, driveMessage, iStatus, m_iShipStatus);
    }
    
    /**
     * The base class handles the test status first. Status 10 then starts recognition exactly as
     * for a normal ship, gated by the same isFirstSendShip flag.
     */
    @Override
    public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        super.OnHandleQueryShipTestStatus(handler, driveMessage, iStatus, iResult, iErrCode);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipTestStatus", "===查询测试出货结果 getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " +
                driveMessage.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + iStatus);
        if (10 == iStatus) {
            onHandleRecognize(handler, driveMessage, iStatus, iResult, iErrCode);
        }
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        super.OnHandleQueryActionStatus(handler, driveMessage, iStatus, iResult, iErrCode);
    }
    
    @Override
    public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
            int iErrCode) {
        super.OnHandleQueryActionStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
    }
    
    /**
     * Acts only on completion of action 0x17, the slot-size request sent by OnQuerySlotInfo, and
     * follows it with the type-2 slot existence query.
     */
    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage driveMessage, int iStatus,
            int iResult, int iErrCode) {
        if (driveMessage.getParam1() == 0x17) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleActionStatusFreeToQuerySlotAll", "查询货道");
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
        }
    }
    
    @Override
    public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String strParams, DriveMessage driveMessage) {
        super.OnHandleCmd83(handler, iAddr, iParamNum, strParams, driveMessage);
    }
    
    /**
     * Handles the controller's periodic parameter report. For address 0x34 with two parameters it
     * tracks the door of drive 0 and sends message 5225. Every call, whatever the address, also
     * re-requests the detection time while it is unknown, sends at most one pending version query,
     * reads a 0x31 reply into maxDetectTime, and lets checkMicroWave retry a microwave command.
     */
    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String strParams,
                                      DriveMessage driveMessage) {
        if (tempCount > 8) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd83TempDoor iAddr: " +
                    iAddr + " iParamNum: " + iParamNum + " paramValues: " + strParams + " driveMessage.getDriveIndex() " + driveMessage.getDriveIndex());
            tempCount = 0;
        }
        tempCount = tempCount + 1;
        if (iAddr == 0x34 && iParamNum == 0x02) {
            if (driveMessage.getDriveIndex() == 0) {//主柜
                // The first four hex characters form one 16-bit value, and 0 means open; for
                // example "0000…" gives 0, so the door is open.
                int iParams = Integer.parseInt(strParams.substring(0, 4), 16);
                if (iParams == 0) {
                    //门打开
                    driveMessage.setParam1(1);
                    // Message 1051 is edge-triggered: it goes out only when the stored door flag
                    // changes, and that flag is updated before sending.
                    if (!m_driveBase.isDoorOpen()) {
                        //判断是否要发送货门状态
                        m_driveBase.setDoorOpen(true);
                        driveMessage.setParam2(0x01);
                        driveMessage.setParam3(0xFFFFFF81);
                        driveMessage.setParam4(0xFFFFFFFFFFFFFF81L);
                        sendMessage(handler, 1051, driveMessage.getDriveIndex(), 0, driveMessage);
                    }
                } else {
                    driveMessage.setParam1(0);
                    if (m_driveBase.isDoorOpen()) {
                        //判断是否要发送货门状态
                        m_driveBase.setDoorOpen(false);
                        driveMessage.setParam2(0x01);
                        driveMessage.setParam3(0xFFFFFF81);
                        driveMessage.setParam4(0xFFFFFFFFFFFFFF81L);
                        sendMessage(handler, 1051, driveMessage.getDriveIndex(), 0, driveMessage);
                    }
                }
            }
            //发送数据到界面
            driveMessage.setParam3(0xFFFFFF81);
            driveMessage.setParam4(0xFFFFFFFFFFFFFF81L);
            // Unlike 1051, message 5225 is sent on every 0x34 report, for any drive index.
            sendMessage(handler, 5225, 0xFFFFFF81, (int) 0xFFFFFF81, driveMessage);
        }
        // This request repeats on every report until a 0x31 reply sets maxDetectTime to zero or
        // more.
        if (maxDetectTime < 0) {
            //发起查询检测时间
            m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 0x31, 1, null);
        }
        // The first report sends query 0x04, the second 0x05 and the third 0x06; later reports
        // send none. The replies return through OnHandleCmd86 as board types 04 to 06.
        if (!m_version_borad1) {
            //查询版本信息
            m_driveBase.reqQueryWorkStatus(-1, 0x04, null);
            m_version_borad1 = true;
        } else if (!m_version_borad2) {
            //查询版本信息
            m_driveBase.reqQueryWorkStatus(-1, 0x05, null);
            m_version_borad2 = true;
        } else if (!m_version_borad3) {
            //查询版本信息
            m_driveBase.reqQueryWorkStatus(-1, 0x06, null);
            m_version_borad3 = true;
        }
        if (iAddr == 0x31) {
            // maxDetectTime is static, so one parsed value serves every instance. Integer.valueOf
            // with radix 16 throws NumberFormatException out of this method if params is not hex.
            maxDetectTime = Integer.valueOf(driveMessage.getParams(), 16);
            LogPrintNew.getInstance().LoggerDebugNoTitle("OnHandleCmd83TempDoor", "最长停留时间为:" + maxDetectTime);
        }
        //检查微波是否需要开关
        checkMicroWave(driveMessage);
    }
    
    @Override
    public void OnHandleCmd84(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {
        super.OnHandleCmd84(handler, driveMessage, id, extra, data);
        // The first four hex characters name the address that was written. When it is 0x31, the
        // detection time is queried again so that maxDetectTime follows the new setting.
        int iAddr = Integer.parseInt(data.substring(0, 4), 16);
        if (iAddr == 0x31) {
            //发起查询检测时间
            m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 0x31, 1, null);
        }
    }
    
    @Override
    public void OnHandleCmd85(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {
        // The reply reads as two hex characters of action type, two of status, two of command
        // check, and four of error code. Data shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        int iType = Integer.parseInt(data.substring(0, 2), 16);
        int iStatus = Integer.parseInt(data.substring(2, 4), 16);
        int iCmdCheck = Integer.parseInt(data.substring(4, 6), 16);
        int iErrCode = Integer.parseInt(data.substring(6, 10), 16);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd85", "iType: " + iType + " iStatus: " +
                iStatus + " iCmdCheck: " + iCmdCheck + " iErrCode: " + iErrCode + " getParam1: " + driveMessage.getParam1() + " getCmdType: " + driveMessage.getCmdType());
        // Only a check value of 0 is acted on. It sends message 130, schedules message 135 on the
        // inside handler after 2000 ms, and records the microwave's new state; any other check
        // value leaves everything unchanged.
        if (iCmdCheck == 0) {
            driveMessage.setStatus(1);
            m_driveBase.setStatus(1);
            sendMessage(handler, 130, 1, iErrCode, driveMessage);
            sendMessageDelay(m_driveInsideHandler, 135,
                    -1, -1, 2000L, driveMessage);
            // Action type 0x20 + 2 × index opens microwave 0 to 2 and the next odd code closes it,
            // matching getMicroWaveActionTypeOpen/Close. Open acks store 1 and close acks store 0,
            // states that checkMicroWave skips.
            if (iType == 0x20) {
                //打开微波炉1成功
                setMicroWaveWorkStatus(0, 1);
            } else if (iType == 0x21) {
                //关闭微波炉1成功
                setMicroWaveWorkStatus(0, 0);
            } else if (iType == 0x22) {
                //打开微波炉2成功
                setMicroWaveWorkStatus(1, 1);
            } else if (iType == 0x23) {
                //关闭微波炉2成功
                setMicroWaveWorkStatus(1, 0);
            } else if (iType == 0x24) {
                //打开微波炉3成功
                setMicroWaveWorkStatus(2, 1);
            } else if (iType == 0x25) {
                //关闭微波炉3成功
                setMicroWaveWorkStatus(2, 0);
            }
        }
    }
    
    /**
     * The payload reads as type (chars 0–1), status (2–3), error code (4–7) and board type (8–9),
     * then parameters up to six characters before the end. Board "01" is one existence bit per
     * slot, "02" a two-bit existence field per slot, and "03" a two-bit goods field per slot. "15"
     * holds shop-cart results, and other board types go to OnHandleCmd86Other.
     */
    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {
        boolean bIsExistedInventory = false;
        int iType = Integer.parseInt(data.substring(0, 2), 16);
        int iStatus = Integer.parseInt(data.substring(2, 4), 16);
        int iErrCode = Integer.parseInt(data.substring(4, 8), 16);
        String strBoardType = data.substring(8, 10);
        String strParams = data.substring(10, data.length() - 6);
        //货道是否存在 0x01 1-80货道
        if (strBoardType.equals("01")) {
            // Twenty bytes give 160 bits. Bit j of byte i is slot i*8 + j + 1, so byte 2 bit 3 is
            // slot 20; only slots up to 80 are reported.
            for (int i = 0; i < 20; i = i + 1) {
                String str0 = strParams.substring(i * 2, i * 2 + 2);
                int iParams = Integer.parseInt(str0, 16);
                for (int j = 0; j < 8; j = j + 1) {
                    boolean bIsGoodsStatus = false;//最后一个货道为升降机 所以这里查商品是否存在为false
                    boolean bIsBitOne = TcnUtility.isNBitOne(iParams, j);
                    int iSlotNo = (i) * 8 + j + 1;
                    // Slots 1–79 send message 20 with arg2 0 when present or 255 when absent. Only
                    // a present slot updates the maximum slot number and the inventory flag.
                    if (iSlotNo < 80) {
                        if (bIsBitOne) {
                            setDriveSeriMaxSlotNo(iSlotNo, driveMessage);
                            sendMessage(handler, 20, iSlotNo, 0, bIsGoodsStatus);
                            bIsExistedInventory = true;
                        } else {
                            sendMessage(handler, 20, iSlotNo, 255, bIsGoodsStatus);
                        }
                    } else if (iSlotNo == 80) {
                        // Slot 80 is sent with 255 and true either way; its bit only decides
                        // whether it raises the maximum slot number, and it never sets the
                        // inventory flag.
                        if (bIsBitOne) {
                            setDriveSeriMaxSlotNo(iSlotNo, driveMessage);
                            sendMessage(handler, 20, iSlotNo, 255, true);
                        } else {
                            sendMessage(handler, 20, iSlotNo, 255, true);
                        }
                    }
                }
            }
            // The method ends by overwriting this flag with bIsExistedInventory. It therefore
            // stays true only if some slot below 80 was found; for board types other than 01 and
            // 02 it ends false, and OnQuerySlotInfo falls back to the 0x17 size query.
            m_driveBase.setHaveQuerySlotInfo(true);
            driveMessage.setParam1(Integer.parseInt(strBoardType, 16));
            driveMessage.setParams(strParams);
            sendMessage(handler, 2550, Integer.parseInt(strBoardType, 16), iStatus, driveMessage);
            //货道状态
        } else if (strBoardType.equals("02")) {
            for (int i = 0; i < 20; i = i + 1) {
                String str0 = strParams.substring(i * 2, i * 2 + 2);
                int iParams = Integer.parseInt(str0, 16);
                // j steps by 2 over the two-bit value at position j, so each byte holds four
                // slots: byte 1 at j = 4 is slot 1*4 + 2 + 1 = 7. Value 1 means present and 0
                // absent; 2 and 3 send nothing.
                for (int j = 0; j < 8; j = j + 2) {
                    boolean bIsGoodsStatus = false;//最后一个货道为升降机 所以这里查商品是否存在为false
                    int iIsSlotNoIsExist = TcnUtility.getNBitTwo(iParams, j);
                    int iSlotNo = (i) * 4 + j / 2 + 1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS type2 slotNo: " + iSlotNo +
                            " isSlotNoIsExist: " + iIsSlotNoIsExist);
                    if (iSlotNo < 80) {
                        if (iIsSlotNoIsExist == 1) {//货道存在
                            setDriveSeriMaxSlotNo(iSlotNo, driveMessage);
                            sendMessage(handler, 20, iSlotNo, 0, bIsGoodsStatus);
                            bIsExistedInventory = true;
                        } else if (iIsSlotNoIsExist == 0) {
                            //货道不存在
                            sendMessage(handler, 20, iSlotNo, 255, bIsGoodsStatus);
                        }
                    } else if (iSlotNo == 80) {
                        if (iIsSlotNoIsExist == 1) {
                            //货道存在
                            setDriveSeriMaxSlotNo(iSlotNo, driveMessage);
                            // Unlike board "01", a present slot 80 is reported with 0 here.
                            sendMessage(handler, 20, iSlotNo, 0, true);
                        } else if (iIsSlotNoIsExist == 0) {
                            //货道不存在
                            sendMessage(handler, 20, iSlotNo, 255, true);
                        }
                    }
                }
            }
            m_driveBase.setHaveQuerySlotInfo(true);
            driveMessage.setParam1(Integer.parseInt(strBoardType, 16));
            driveMessage.setParams(strParams);
            sendMessage(handler, 2550, Integer.parseInt(strBoardType, 16), iStatus, driveMessage);
            //商品状态
        } else if (strBoardType.equals("03")) {
            // Forty bytes at four slots each cover slots 1–160, sent as message 22. The value 0
            // means goods are available and 1 means none; other values send nothing. This branch
            // does not mark slot info as queried.
            for (int i = 0; i < 40; i = i + 1) {
                String str0 = strParams.substring(i * 2, i * 2 + 2);
                int iParams = Integer.parseInt(str0, 16);
                for (int j = 0; j < 8; j = j + 2) {
                    boolean bIsGoodsStatus = false;
                    int iIsSlotNoHaveGoodsStatus = TcnUtility.getNBitTwo(iParams, j);
                    int iSlotNo = (i) * 4 + j / 2 + 1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: " + iSlotNo + " isSlotNoHaveGoodsStatus: " + iIsSlotNoHaveGoodsStatus);
                    // Slots 1–159 carry false and slot 160 carries true; the status is reported
                    // the same way in both.
                    if (iSlotNo < 160) {
                        if (iIsSlotNoHaveGoodsStatus == 0) {//存在可出货商品
                            //设备上报正确
                            sendMessage(handler, 22, iSlotNo, iIsSlotNoHaveGoodsStatus, bIsGoodsStatus);
                        } else if (iIsSlotNoHaveGoodsStatus == 1) {
                            //货道存在，但当前没有可以出货的商品，主控告知不存在商品
                            sendMessage(handler, 22, iSlotNo, iIsSlotNoHaveGoodsStatus, bIsGoodsStatus);
                        }
                    } else {
                        if (iIsSlotNoHaveGoodsStatus == 0) {
                            //存在可出货商品
                            sendMessage(handler, 22, iSlotNo, iIsSlotNoHaveGoodsStatus, true);
                        } else if (iIsSlotNoHaveGoodsStatus == 1) {
                            //货道存在，但当前没有可以出货的商品，主控告知不存在商品
                            sendMessage(handler, 22, iSlotNo, iIsSlotNoHaveGoodsStatus, true);
                        }
                    }
                }
            }
            driveMessage.setParam1(Integer.parseInt(strBoardType, 16));
            driveMessage.setParams(strParams);
            sendMessage(handler, 2550, Integer.parseInt(strBoardType, 16), iStatus, driveMessage);
        } else if (strBoardType.equals("15")) {
            //货柜 出货结果返回
            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 21 length: " + strParams.length() + " m_isShopCarShipQuery: " + m_isShopCarShipQuery);
            // Ten four-character entries need at least 40 characters. A shorter payload returns
            // early, before the final flag update, so the slot-info flag is left as it was.
            if (TextUtils.isEmpty(strParams) || strParams.length() < 40) {
                return;
            }
            // The entries are read only after a cabinet query from OnHandleQueryShipStatusFree set
            // m_isShopCarShipQuery. Otherwise the reply is ignored, apart from the slot flag being
            // set false at the end.
            if (m_isShopCarShipQuery) {
                m_driveBase.setShiping(false);
                //查询货柜出货信息
                for (int i = 0; i < 10; i++) {
                    // Entry i is a slot byte at characters i*4 to i*4+1 followed by a status byte;
                    // for example "0503" means slot 5, status 3.
                    String slotNoStr = strParams.substring(i * 4, i * 4 + 2);
                    int slotNo = Integer.parseInt(slotNoStr, 16);
                    int slotSatus = Integer.parseInt(strParams.substring(i * 4 + 2, i * 4 + 2 + 2), 16);
                    // A slot of 0 or a status of 0xFF marks an empty entry.
                    if (slotNo == 0 || slotSatus == 0xFF) {
                        continue;
                    }
                    ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(slotNo, true);
                    // Null: this slot's entry was already reported, so the reply entry is skipped.
                    if (shipSlotInfo == null) {
                        continue;
                    }
                    driveMessage.setErrMsg(getErrMsg(0, iErrCode));
                    driveMessage.setErrCode(iErrCode);
                    // Status 3 reports pick-up (2) and status 2 reports fault 3 with lock JSON,
                    // each using the trade data stored for that slot. Status 0 marks the entry as
                    // not shipped, so getNeedShipSlotInfoList returns it again; other statuses
                    // report nothing.
                    if (slotSatus == 0x03) {
                        m_iShipStatus = 2;
                        //待取货
                        driveMessage.setTradeNo(shipSlotInfo.getTradeNo());
                        driveMessage.setAmount(shipSlotInfo.getAmount());
                        driveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
                        driveMessage.setShipStatus(2);
                        // The shared driveMessage is reused for every entry, so each report sends
                        // its own copy.
                        sendMessage(handler, 5, 2, shipSlotInfo.getShipSlotNo(), driveMessage.copy());
                    } else if (slotSatus == 0x02) {
                        //货道故障
                        m_iShipStatus = 3;
                        driveMessage.setTradeNo(shipSlotInfo.getTradeNo());
                        driveMessage.setAmount(shipSlotInfo.getAmount());
                        driveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
                        driveMessage.setShipStatus(3);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                        jsonObject.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
                        jsonObject.addProperty("errCode", iErrCode);
                        driveMessage.setJsondata(jsonObject.toString());
                        sendMessage(handler, 5, 3, shipSlotInfo.getShipSlotNo(), driveMessage.copy());
                    } else if (slotSatus == 0x00) {
                        //等待出货
                        shipSlotInfo.setShiped(false);
                    }
                }
                // If entries remain unshipped, message 7 is scheduled after 2000 ms and the
                // continue flag is set. At the next free status, OnHandleQueryShipStatusFree then
                // calls reqShipList.
                CopyOnWriteArrayList<ShipSlotInfo> needShipList = getNeedShipSlotInfoList();
                if (needShipList != null && needShipList.size() > 0) {
                    m_isShopCarNeedContinueShip = true;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 21 slotNo: 继续出货大小" + needShipList.size());
                    //2000毫秒后继续处理剩余出货
                    sendMessageDelay(m_driveInsideHandler, 7,
                            -1, -1, 2000L, driveMessage);
                }
            }
        } else {
            OnHandleCmd86Other(handler, driveMessage, strBoardType, iStatus, id, extra, strParams);
        }
        
        //这个变量用来标记当前是否检测到货道
        m_driveBase.setHaveQuerySlotInfo(bIsExistedInventory);
    }

    /**
     * Every board type that reaches here, the version replies 04 to 06 included, is forwarded as
     * message 2550. Param1 and arg1 hold the board type as a number (hex "06" gives 6), and params
     * holds the raw payload.
     */
    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage driveMessage, String strBoardType, int iStatus, String id, String extra,
            String strParams) {
        if (strBoardType.equals("04") || strBoardType.equals("05")
                || strBoardType.equals("06")) {
            //设备信息中获取版本信息
            driveMessage.setParam1(Integer.parseInt(strBoardType, 16));
            driveMessage.setParams(strParams);
            sendMessage(handler, 2550, Integer.parseInt(strBoardType, 16), iStatus, driveMessage);
        } else {
            driveMessage.setParam1(Integer.parseInt(strBoardType, 16));
            driveMessage.setParams(strParams);
            sendMessage(handler, 2550, Integer.parseInt(strBoardType, 16), iStatus, driveMessage);
        }
    }
    
    
    /**
     * Maps microwave index 0, 1, 2 to open codes 0x20, 0x22, 0x24; any other index yields -1,
     * which callers pass to sendActionDo unchanged.
     */
    private int getMicroWaveActionTypeOpen(MicroWaveWorkInfo microWaveWorkInfo) {
        if (microWaveWorkInfo.getIndex() == 0) {
            return 0x20;
        } else if (microWaveWorkInfo.getIndex() == 1) {
            return 0x22;
        } else if (microWaveWorkInfo.getIndex() == 2) {
            return 0x24;
        }
        return -1;
    }
    
    
    /**
     * Maps microwave index 0, 1, 2 to close codes 0x21, 0x23, 0x25, or -1 for any other index.
     */
    private int getMicroWaveActionTypeClose(MicroWaveWorkInfo microWaveWorkInfo) {
        if (microWaveWorkInfo.getIndex() == 0) {
            return 0x21;
        } else if (microWaveWorkInfo.getIndex() == 1) {
            return 0x23;
        } else if (microWaveWorkInfo.getIndex() == 2) {
            return 0x25;
        }
        return -1;
    }
    
    
    /**
     * 检测微波是否需要开关，每次只处理一台微波
     *
     * @param driveMessage 消息体
     */
    private void checkMicroWave(DriveMessage driveMessage) {
        // Called on every Cmd83 report. At most one command goes out per call, because the loop
        // breaks after the first microwave that needs one.
        if (!isHaveMicroWave()) {
            //没有微波设备，不再去管后序情况
            return;
        }
        // Status 2 (heating, set by handMicrowaveHeating) resends open if the last open was
        // between 5 and 20 s ago: 8 s resends, while 3 s or 25 s skip to the next unit. Status 3
        // (heating done) resends close on every report until a Cmd85 ack changes the status.
        for (MicroWaveWorkInfo microWaveWorkInfo : m_microWaveWorkInfoList) {
            if (microWaveWorkInfo.getStatus() == 2) {
                //只在上次开启后5秒到20秒之间重新发送开启指令
                if (Math.abs(System.currentTimeMillis() - microWaveWorkInfo.getLastOpenTimeMilliSecond()) >= 20000 ||
                        Math.abs(System.currentTimeMillis() - microWaveWorkInfo.getLastOpenTimeMilliSecond()) <= 5000) {
                    // A skipped unit does not use up the one command this call may send.
                    continue;
                }
                int iActionTypeOpen = getMicroWaveActionTypeOpen(microWaveWorkInfo);
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), 210,
                        iActionTypeOpen, 0, 0, 0, 0, driveMessage.copy());
            } else if (microWaveWorkInfo.getStatus() == 3) {
                //已经烹饪结束，需要关闭微波
                int iActionTypeClose = getMicroWaveActionTypeClose(microWaveWorkInfo);
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), 211,
                        iActionTypeClose, 0, 0, 0, 0, driveMessage.copy());
            } else {
                continue;
            }
            break;
        }
    }
    
    /**
     * 处理微波加热
     */
    private void handMicrowaveHeating(Handler handler, DriveMessage driveMessage, int iStatus, int iShipResult) {
        // Heating runs only for a ship settled as pick-up (2). It prefers an idle microwave and
        // otherwise takes the first in the list even if it is busy. It marks the unit as heating,
        // sends open (210), and posts a close (211) for when the order's heat time ends;
        // checkMicroWave retries both.
        if (iShipResult == 2) {
            //微波只在出货的时候起作用，其他情况终止微波检测
            //是否有不工作的微波，有则优先使用
            MicroWaveWorkInfo microWaveWorkInfo = null;
            List<MicroWaveWorkInfo> unWorkMicroWave = getUnWorkMicroWave();
            if (unWorkMicroWave == null || unWorkMicroWave.isEmpty()) {
                if (isHaveMicroWave()) {
                    microWaveWorkInfo = m_microWaveWorkInfoList.get(0);
                }
            } else {
                microWaveWorkInfo = unWorkMicroWave.get(0);
            }
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "handMicrowaveHeating",
                    "microWaveWorkInfo " + microWaveWorkInfo);
            if (microWaveWorkInfo == null) {
                //没有可用的微波
                return;
            }
            int iIndex = microWaveWorkInfo.getIndex();
            
            int iHeatTimeSeconds = -1;
            // The order heats only if the chosen unit's remaining time does not exceed it.
            // Remaining 30000 ms against heatTime 20 (20000 ms) skips; remaining 5000 ms heats for
            // 20 s. A heat time of 0 or less also returns below.
            if (getMicroWaveHeatTimeRemainMilliSeconds(microWaveWorkInfo) > driveMessage.getHeatTime() * 1000L) {
                //之前微波加热没有加完
                iHeatTimeSeconds = -1;
            } else {
                //之前微波已经加热完，则更新为当前出货订单的微波加热时间
                iHeatTimeSeconds = driveMessage.getHeatTime();
            }
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "handMicrowaveHeating",
                    "iHeatTimeSeconds " + iHeatTimeSeconds);
            if (iHeatTimeSeconds <= 0) {
                //如果还不加热，则不处理之后的逻辑
                return;
            }
            // The copy carries the microwave index in param1 and close command 211, so the delayed
            // close is sent with its own message.
            DriveMessage driveMessageFinal = driveMessage.copy();
            driveMessageFinal.setParam1(iIndex);
            driveMessageFinal.setCmdType(211);
            driveMessageFinal.setHeatTime(iHeatTimeSeconds);
            int iActionTypeOpen = getMicroWaveActionTypeOpen(microWaveWorkInfo);
            int iActionTypeClose = getMicroWaveActionTypeClose(microWaveWorkInfo);
            // The status is set to 2 with the current time before open is sent, so checkMicroWave
            // can resend open if no ack arrives.
            setMicroWaveWorkInfo(iIndex, 2, iHeatTimeSeconds, System.currentTimeMillis());
            m_driveBase.sendActionDo(driveMessage.getDriveIndex(), 210,
                    iActionTypeOpen, 0, 0, 0, 0, driveMessageFinal);
            final int indexMicroWaveClose = microWaveWorkInfo.getIndex();
            final int indexDrive = driveMessageFinal.getDriveIndex();
            // The caller passes m_driveInsideHandler. After heatTime × 1000 ms the unit goes to
            // status 3, so checkMicroWave keeps resending close until it is acknowledged.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //更新微波状态为加热完成
                    setMicroWaveWorkStatus(indexMicroWaveClose, 3);
                    m_driveBase.sendActionDo(indexDrive, 211,
                            iActionTypeClose, 0, 0, 0, 0, driveMessageFinal);
                }
            }, iHeatTimeSeconds * 1000);
        }
    }


    /**
     * Raw status 0x0a is returned unchanged as 10, so OnHandleQueryShipStatus can reach
     * recognition. Values 0, 2 and 4 are kept, 0xFF becomes -1, and anything else becomes 1; for
     * example, raw 3 gives 1.
     */
    @Override
    protected int getStatus(int iStatus) {
        int iNewStatus = 1;
        if (iStatus == 0x0a) {
            //识别状态需要单独返回
            return iStatus;
        }
        if (iStatus == 0) {
            //空闲
            iNewStatus = 0;
        } else if (2 == iStatus) {
            //待取货
            iNewStatus = 2;
        } else if (4 == iStatus) {
            //出货中
            iNewStatus = 4;
        } else if (0xFF == iStatus) {
            //非法值
            iNewStatus = -1;
        }
        return iNewStatus;
    }

    /**
     * Zero, negative codes, and 34, 80, 84, 88 and 245 let shipping continue; any other positive
     * code, such as 82, stops it. Codes 80 and 84 continue and also lock the slot.
     */
    @Override
    public boolean isCanContinueShip(int iErrCode) {
        boolean isCanContinueShip = false;
        if (iErrCode <= 0) {
            isCanContinueShip = true;
        } else if (iErrCode == 34 || iErrCode == 80 || iErrCode == 84) {
            isCanContinueShip = true;
        } else if (iErrCode == 88 || iErrCode == 245) {
            isCanContinueShip = true;
        }
        return isCanContinueShip;
    }
    
    
    /**
     * Only codes 80, 82, 83 and 84 lock the slot. The -10 and -12 passed in setShipResult never
     * do.
     */
    @Override
    public boolean isLockSlotNoErrCode(int iErrCode) {
        boolean isLockSlotNo = false;
        if (iErrCode == 80 || iErrCode == 82 || iErrCode == 83 || iErrCode == 84) {
            isLockSlotNo = true;
        }
        return isLockSlotNo;
    }
}
