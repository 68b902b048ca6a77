/*
 * Extends the standard drive analysis to turn this board's replies into ship results, slot maps,
 * parameter requests, door and temperature notices, and heater control for the app's handler.
 * Before a ship, the idle-status handlers check the error code with isCanContinueShip and then
 * send the ship command. Ship-status polls later end in setShipResult, which sets the inherited
 * m_iShipStatus, updates the shipping flags on m_driveBase and posts message 5. Cart orders (mode
 * 3) are finished by per-slot entries in a 2525 query reply, which OnHandleCmd86 reports one slot
 * at a time. If slots still wait, OnHandleCmd86 schedules the next round through a delayed message
 * 7.
 */
package com.tallanor.drive.ys;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.MicroWaveWorkInfo;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Besides the inherited ship state, each instance keeps isFirstSendShip, which is set whenever a
 * ship or test ship command goes out and cleared by the first recognition notice after it.
 */
public class DriveYsAnalysis extends DriveStandAnalysis{

    private final static String TAG = "DriveZlsjAnalysis";
    /**是否已查询过柜子参数 */
    private boolean m_hasQueryCabinet = false;
    private boolean m_version_borad1 = false;
    private boolean m_version_borad2 = false;
    private boolean m_version_borad3 = false;

    private boolean isWaitPickUp = false;

    private int mBoardType;

    /**
     * Static, so all instances share one value. While it is negative, onHandleRecognize sends 2000
     * in param3 instead.
     */
    private static int maxDetectTime = -1;

    /**
     * Keeps the recognition notice to at most one per ship command, because status 10 can come
     * back on many polls in a row.
     */
    private boolean isFirstSendShip = false;

    public DriveYsAnalysis(Handler insideHandler) {
        super(insideHandler);

    }

    @Override
    public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
        super.setDriveWriteThread(driveWriteThread);
    }

    @Override
    public void setDrive(DriveBase m_driveBase) {
        super.setDrive(m_driveBase);
    }

    public void setBoardType(int mBoardType){
        this.mBoardType=mBoardType;
    }

    /**
     * Status 10 is returned without the base mapping and every other value gets the base result.
     * OnHandleQueryShipStatus branches on 10 to reach the recognition step.
     */
    @Override
    protected int getStatus(int iStatus){
        switch (iStatus) {
            case 10: {
                return iStatus;
            }

        }
        iStatus =  super.getStatus(iStatus);
        return iStatus;
    }

    @Override
    public void OnHandleQueryStatus(Handler insideHandler, DriveMessage bean, int iStatus,
                                    int iResult, int iErrCode) {
        super.OnHandleQueryStatus(insideHandler, bean, iStatus, iResult, iErrCode);
    }



    @Override
    public void OnHandleQuerySelect(Handler insideHandler, DriveMessage bean, int iStatus,
                                    int iResult, int iErrCode) {
        super.OnHandleQuerySelect(insideHandler, bean, iStatus, iResult, iErrCode);
    }

    /**
     * Posts message 11 with arg1 1 when isCanContinueShip accepts the error code and 0 otherwise,
     * and the slot number in arg2. For example, 0x40 gives 1 and 5 gives 0.
     */
    @Override
    public void OnHandleQuerySelectStatusFree(Handler insideHandler, DriveMessage bean, int iStatus,
                                              int iResult, int iErrCode) {
        if (isCanContinueShip(iErrCode)) {
            sendMessage(insideHandler, 11, 1, bean.getSlotNo(),
                    bean);
        } else {
            sendMessage(insideHandler, 11, 0, bean.getSlotNo(),
                    bean);
        }
    }

    /**
     * Picks one of two ways to query slot existence, depending on whether slot info has been read
     * before.
     */
    @Override
    public void OnQuerySlotInfo(Handler insideHandler, DriveMessage msg) {
        LogPrintNew
                .getInstance()
                .LoggerInfo(
                        "ComponentDrives",
                        TAG,
                        "OnQuerySlotInfo",
                        "getCmdType: " + msg.getCmdType() + " isHaveQuerySlotInfo: "
                                + m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + msg.getParam1());
        // On the first query an action with value 23 goes out. Later, when an idle message with
        // param1 23 comes back, OnHandleActionStatusFreeToQuerySlotAll sends the 2550 query with
        // type 2.
        if (m_driveBase.isHaveQuerySlotInfo() == false) {
            m_driveBase.sendActionDo(msg.getDriveIndex(), msg.getCmdType(),
                    23, 0, 0, msg);
        } else {
            // param1 is set first because the next call reads it back as its third argument, so
            // the query goes out with 2 and the message carries the same value.
            msg.setParam1(2);
            m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550,
                    msg.getParam1(), null, msg);

        }
    }



    /**
     * Runs when the board reports idle before a ship. The error fields are written to bean first
     * so that both result paths carry them.
     */
    @Override
    public void OnHandleQueryToShipStatusFree(Handler insideHandler, DriveMessage bean,
                                              int iStatus, int iResult, int iErrCode) {
        bean.setErrMsg(getErrMsg(iStatus, iErrCode));
        bean.setErrCode(iErrCode);
        // On the accepted path, result 1 is reported before the ship command, so m_iShipStatus is
        // already 1 and setCannotShipNext(true) is already set when the command is sent. A
        // rejected code ends the order at once with result 3, and iStatus then selects the
        // lock-flag rule in setShipResult.
        if (isCanContinueShip(iErrCode)) {
            setShipResult(insideHandler, bean, iStatus, iErrCode, 1);
            isWaitPickUp = false;
            isFirstSendShip = true;
            m_driveBase.sendShip(bean.getDriveIndex(), bean.getCmdType(), null, bean);
        } else {
            setShipResult(insideHandler, bean, iStatus, iErrCode, 3);
        }
    }

    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler insideHandler, DriveMessage bean,
                                                  int iStatus, int iResult, int iErrCode) {
        bean.setErrMsg(getErrMsg(iStatus, iErrCode));
        bean.setErrCode(iErrCode);
        // Same check as the real ship, but the outcome goes through setShipTestResult. The
        // recognition flag is raised only after the test command has been handed to m_driveBase.
        if (isCanContinueShip(iErrCode)) {
            setShipTestResult(insideHandler, bean, iStatus, iErrCode, 1);
            m_driveBase.sendShipTest(bean.getDriveIndex(), bean.getCmdType(), null, bean);
            isFirstSendShip = true;
        } else {
            setShipTestResult(insideHandler, bean, iStatus, iErrCode, 3);
        }
    }

    @Override
    public void OnHandleQueryToActionDo(Handler insideHandler, DriveMessage bean,
                                        int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDo(insideHandler, bean, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler insideHandler, DriveMessage bean,
                                                  int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDoStatusFree(insideHandler, bean, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler insideHandler, DriveMessage bean,
                                         int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParams(insideHandler, bean, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler insideHandler, DriveMessage bean,
                                                   int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(insideHandler, bean, iStatus, iResult, iErrCode);
    }


    /**
     * Handles each ship-status poll reply and hands it to the idle, result-2 or recognition path.
     */
    @Override
    public void OnHandleQueryShipStatus(Handler insideHandler, DriveMessage bean, int iStatus,
                                        int iResult, int iErrCode) {
        // Mode 3 marks a cart order, which is reported per slot elsewhere, so it never takes the
        // single-slot result-2 report below.
        int iShipModel = bean.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatus", "===查询出货结果 getCmdType: " + bean.getCmdType()
                + " getSlotNo: " + bean.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + iStatus + " 出货模式:" + iShipModel);
        // Error message, code and status are stored on bean before branching, so the idle handler
        // and setShipResult read the values from this poll.
        bean.setErrMsg(getErrMsg(iStatus, iErrCode));
        bean.setErrCode(iErrCode);
        bean.setStatus(iStatus);

        // iStatus 0 hands over to the idle handler, 2 reports result 2, and 10 is the recognition
        // step. Other values only update the error fields and status on bean.
        if (iStatus == 0) {
            OnHandleQueryShipStatusFree(insideHandler, bean, iStatus, iResult, iErrCode);
        } else if (2 == iStatus) {
            if(iShipModel !=3) {
                // Once m_iShipStatus is already 2, repeated polls with status 2 do not post
                // message 5 again.
                if ( 2 != m_iShipStatus) {
                    setShipResult(insideHandler, bean, iStatus, iErrCode, 2);
                }
            }
        } else if (10 == iStatus) {
            //智能识别
            onHandleRecognize(insideHandler, bean, iStatus, iResult, iErrCode);
        }
    }

    /**
     * Maps a result code of 1 to 5 to the shared ship state and posts message 5 with the result in
     * arg1 and the slot in arg2. Only result 1 leaves setShiping untouched and sets
     * setCannotShipNext(true). Results 2 to 5 clear both flags. A code outside 1 to 5 changes
     * nothing. iAddr is the query status, and for failures it selects how isLockSlotNo is
     * computed.
     */
    @Override
    public void setShipResult(Handler insideHandler, DriveMessage bean, int iAddr, int iErrCode, int iShipResult) {
        int shipModel = bean.getMode();

        LogPrintNew
                .getInstance()
                .LoggerInfo(
                        "ComponentDrives",
                        TAG,
                        "setShipResult",
                        "=== 出货结果，getCmdType: " + bean.getCmdType() + " queryStatus: " + iAddr + " shipResult: " + iShipResult + " iErrCode: " + iErrCode
                                + " getSlotNo: " + bean.getSlotNo() + " getTradeNo: " + bean.getTradeNo()+ " 出货模式:" + shipModel);

        // No default branch, so an unknown result code neither posts a message nor changes
        // m_iShipStatus.
        switch (iShipResult) {
            case 1:
                m_iShipStatus = 1;
                m_driveBase.setCannotShipNext(true);
                bean.setShipStatus(m_iShipStatus);
                sendMessage(insideHandler, 5, 1, bean.getSlotNo(), bean);
                break;
            case 2:
                m_iShipStatus = 2;
                m_driveBase.setShiping(false);
                m_driveBase.setCannotShipNext(false);
                bean.setShipStatus(m_iShipStatus);
                sendMessage(insideHandler, 5, 2, bean.getSlotNo(), bean);
                break;
            case 3://出货失败
                // For a cart failure, every ShipSlotInfo in the order list gets its own message 5
                // with its own slot and trade number. An empty list still sets the flags and
                // m_iShipStatus to 3 but posts nothing.
                if(bean.getMode()==3){
                    //购物车出货失败，逐个货道回调
                    List<ShipSlotInfo> m_shipList = bean.getM_shipList();
                    m_driveBase.setShiping(false);
                    m_iShipStatus = 3;
                    m_driveBase.setCannotShipNext(false);
                    for (ShipSlotInfo shipSlotInfo : m_shipList) {
                        bean.setErrMsg(getErrMsg(iAddr, iErrCode));
                        bean.setErrCode(iErrCode);
                        bean.setShipStatus(m_iShipStatus);
                        JsonObject json = new JsonObject();
                        if (iAddr == 0) {
                            json.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                            json.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
                            json.addProperty("errCode", iErrCode);
                        } else if (iAddr == 2) {
                            json.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                            json.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
                            json.addProperty("errCode", iErrCode);
                        } else if (iAddr == 1) {
                            json.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                            json.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
                            json.addProperty("errCode", iErrCode);
                        }
                        bean.setTradeNo(shipSlotInfo.getTradeNo());
                        bean.setJsondata(json.toString());
                        // bean is posted as bean.copy() because the next pass rewrites bean's
                        // trade number and jsondata. If iAddr is not 0, 1 or 2, the json stays
                        // empty and is sent as "{}".
                        sendMessage(insideHandler, 5, 3, shipSlotInfo.getShipSlotNo(), bean.copy());
                    }
                }else{
                    m_driveBase.setShiping(false);
                    m_iShipStatus = 3;
                    m_driveBase.setCannotShipNext(false);
                    bean.setErrMsg(getErrMsg(iAddr, iErrCode));
                    bean.setErrCode(iErrCode);
                    bean.setShipStatus(m_iShipStatus);
                    JsonObject json = new JsonObject();
                    // iAddr 0 takes the lock flag from the real error code. iAddr 2 and 1 use the
                    // fixed codes -12 and -10 instead, which this class's isLockSlotNoErrCode
                    // turns into false.
                    if (iAddr == 0) {
                        json.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                        json.addProperty("slotNo", bean.getSlotNo());
                        json.addProperty("errCode", iErrCode);
                    } else if (iAddr == 2) {
                        json.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                        json.addProperty("slotNo", bean.getSlotNo());
                        json.addProperty("errCode", iErrCode);
                    } else if (iAddr == 1) {
                        json.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                        json.addProperty("slotNo", bean.getSlotNo());
                        json.addProperty("errCode", iErrCode);
                    }
                    bean.setJsondata(json.toString());
                    sendMessage(insideHandler, 5, 3, bean.getSlotNo(), bean);
                }

                break;
            case 4:
                m_iShipStatus = 4;
                m_driveBase.setShiping(false);
                m_driveBase.setCannotShipNext(false);
                bean.setShipStatus(m_iShipStatus);
                sendMessage(insideHandler, 5, 4, bean.getSlotNo(), bean);
                break;
            case 5:
                m_iShipStatus = 5;
                m_driveBase.setShiping(false);
                m_driveBase.setCannotShipNext(false);
                bean.setShipStatus(m_iShipStatus);
                sendMessage(insideHandler, 5, 5, bean.getSlotNo(), bean);
                break;

        }

    }

    /**
     * Called with the poll's status, result and error code as iAddr, iStatus and iStatusX. It
     * builds the json and copy on every call, but posts them only while isFirstSendShip is set.
     */
    private void onHandleRecognize(Handler insideHandler, DriveMessage bean, int iAddr,
                                   int iStatus, int iStatusX) {

        JsonObject json = new JsonObject();

        json.addProperty("isLockSlotNo", isLockSlotNoErrCode(iStatusX));
        json.addProperty("slotNo", bean.getSlotNo());
        json.addProperty("tradeNo", bean.getTradeNo());
        json.addProperty("errCode", iStatusX);
        DriveMessage copy = bean.copy();

        // The detect time travels in param3 of the copy. With maxDetectTime still -1 the copy gets
        // 2000, and with 5000 it gets 5000.
        if (maxDetectTime < 0) {
            copy.setParam3(2000);
        } else {
            copy.setParam3(maxDetectTime);
        }

        copy.setJsondata(json.toString());
        //每次发送出货后只通知一次识别
        if (isFirstSendShip) {
            LogPrintNew
                    .getInstance()
                    .LoggerInfo(
                            "ComponentDrives",
                            TAG,
                            "onHandleRecognize",
                            "===准备就绪,通知主程序识别getCmdType: " + bean.getCmdType() + " queryStatus: " + iAddr + " result: " + iStatus + " iErrCode: " + iStatusX
                                    + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + bean.getSlotNo() + " getTradeNo: " + bean.getTradeNo() + "  maxDetectTime" + maxDetectTime);

            // Message 12 carries the query status in arg1 and the error code in arg2. Clearing the
            // flag right after the post keeps later status-10 polls for the same ship from
            // notifying again.
            sendMessage(insideHandler, 12, iAddr, iStatusX, copy);
            isFirstSendShip = false;
        }

    }

    /**
     * Runs when a ship-status poll finds the board idle. It either starts the next round of a cart
     * order, reports the final single-slot result, or asks for per-slot cart results with the 2525
     * query of type 22.
     */
    @Override
    public void OnHandleQueryShipStatusFree(Handler insideHandler, DriveMessage bean, int iStatus,
                                            int iResult, int iErrCode) {

        int iShipModel = bean.getMode();
        LogPrintNew
                .getInstance()
                .LoggerInfo(
                        "ComponentDrives",
                        TAG,
                        "OnHandleQueryShipStatusFree",
                        "===状态空闲，出货结果查询完毕 getCmdType: "
                                + bean.getCmdType() + " queryStatus: " + iStatus
                                + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus
                                + " getSlotNo: " + bean.getSlotNo() + " getTradeNo: " + bean.getTradeNo() + " mode " + iShipModel);
        // Cancels any message 7 still queued on m_driveInsideHandler, such as the one
        // OnHandleCmd86 schedules 2000 ms after a cart reply that left slots waiting, so a stale
        // continue cannot fire after this handler.
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
        // The flag is set in OnHandleCmd86 when slots of a cart order are still waiting. It is
        // cleared before the request, so a second idle reply in the same round does not request
        // the list again.
        if (m_isShopCarNeedContinueShip) {
            m_isShopCarNeedContinueShip = false;
            CopyOnWriteArrayList<ShipSlotInfo> shipSlotInfoList = getNeedShipSlotInfoList();
            if (null != shipSlotInfoList && shipSlotInfoList.size() > 0) {
                m_driveBase.reqShipList(shipSlotInfoList);
            }
        } else {
            // Neither result 2 nor result 3 has been reported yet, so this idle reply decides the
            // outcome.
            if (2 != m_iShipStatus && 3 != m_iShipStatus) {
                m_driveBase.setShiping(false);
                // A cart order is not closed here. The 2525 query with type 22 brings back
                // per-slot results, which OnHandleCmd86 handles in its "16" branch for messages
                // whose cmdType is 2525.
                if (iShipModel == 3) {
                    bean.setErrMsg(getErrMsg(iStatus, iErrCode));
                    m_isShopCarShipQuery = true;
                    m_isShopCarNeedContinueShip = false;
                    m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", bean);
                } else {
                    bean.setErrMsg(getErrMsg(iStatus, iErrCode));

                    // With no error code, iResult 1 counts as success and iResult 0 becomes a
                    // failure with error code 80. Any error code is a failure.
                    if (iErrCode == 0 && iResult == 1) {
                        // Tracing the remaining cases: error 0 with result 2 falls to the last
                        // branch and reports failure with error code 0, and error 7 with result 1
                        // reports failure with code 7.
                        setShipResult(insideHandler, bean, iStatus, iErrCode, 2);
                    } else if (iErrCode == 0 && iResult == 0) {
                        setShipResult(insideHandler, bean, iStatus, 80, 3);
                    } else {
                        setShipResult(insideHandler, bean, iStatus, iErrCode, 3);
                    }
                }
            } else {
                // A final result has already been reported, so a cart order is queried again and a
                // single-slot order only gets the closing message 50.
                if(iShipModel ==3){
                    if( m_isShopCarNeedContinueShip ) {
                        m_isShopCarNeedContinueShip = false;
                        CopyOnWriteArrayList<ShipSlotInfo> shipSlotInfoList = getNeedShipSlotInfoList();
                        if (null != shipSlotInfoList && shipSlotInfoList.size() > 0) {
                            m_driveBase.reqShipList(shipSlotInfoList);
                        }
                    } else {
                        m_isShopCarShipQuery = true;
                        m_driveBase.sendQueryWorkStatus(0, 2525, 22, "",  bean);
                    }
                } else {
                    // Message 50 carries the slot in arg1 and the error code in arg2. The lock
                    // flag, slot and code go into the json of a copy, so the reported bean stays
                    // unchanged.
                    JsonObject json = new JsonObject();
                    json.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                    json.addProperty("slotNo", bean.getSlotNo());
                    json.addProperty("errCode", iErrCode);

                    DriveMessage copy = bean.copy();
                    copy.setJsondata(json.toString());

                    sendMessage(insideHandler, 50,
                            copy.getSlotNo(), iErrCode, copy);
                }
            }
        }

    }

    /**
     * The base class handles the reply first, and only then is it logged.
     */
    @Override
    public void OnHandleQueryShipTestStatus(Handler insideHandler, DriveMessage bean,
                                            int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatus(insideHandler, bean, iStatus, iResult, iErrCode);
        LogPrintNew
                .getInstance()
                .LoggerInfo(
                        "ComponentDrives",
                        TAG,
                        "OnHandleQueryShipTestStatus",
                        "===查询测试出货结果 getCmdType: " + bean.getCmdType() + " getSlotNo: "
                                + bean.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + iStatus);

    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler insideHandler, DriveMessage bean,
                                                int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(insideHandler, bean, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatus(Handler insideHandler, DriveMessage bean,
                                          int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatus(insideHandler, bean, iStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler insideHandler, DriveMessage bean,
                                              int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatusFree(insideHandler, bean, iStatus, iResult, iErrCode);
    }

    /**
     * Only an idle reply to the action with param1 23, sent by OnQuerySlotInfo, starts the 2550
     * slot query. Other actions end here without calling the base class.
     */
    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler insideHandler, DriveMessage bean, int iStatus, int iResult, int iErrCode) {
        if (bean.getParam1() == 23) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleActionStatusFreeToQuerySlotAll",
                    "查询货道");
            m_driveBase.sendQueryWorkStatus(bean.getDriveIndex(), 2550, 2, null, bean);
        }
    }


    /**
     * The base class handles the reply first. Address 42 then records that cabinet parameters were
     * read and reports their type.
     */
    @Override
    public void OnHandleCmd83(Handler insideHandler, int iAddr, int iParamNum, String params,
                              DriveMessage bean) {
        super.OnHandleCmd83(insideHandler, iAddr, iParamNum, params, bean);
        if (iAddr == 42) {
            LogPrintNew
                    .getInstance()
                    .LoggerInfo(
                            "ComponentDrives",
                            TAG,
                            "OnHandleCmd83",
                            "getCmdType: " + bean.getCmdType() + " iAddr: " + iAddr
                                    + " iParamNum: " + iParamNum + " paramValues: " + params);

            m_hasQueryCabinet = true;
            // The type is the first four hex characters of params. For example, "0012…" gives 18.
            // At address 42, params shorter than four characters would throw here.
            String sType = params.substring(0, 4);
            int iType = Integer.parseInt(sType, 16);
            sendMessage(m_driveInsideHandler, 3671, m_iMachieType, iType,
                    bean);

        }

        // Until an address-42 reply has arrived, every 83 reply asks for parameter 42 again. That
        // includes the reply to this very request if it comes back at another address.
        if (m_hasQueryCabinet == false) {
            m_driveBase.reqQueryParameters(bean.getDriveIndex(), 42, 1,
                    null);
        }
    }

    /**
     * Handles only address 220 and reads two hex bytes at chars 4-6 and 6-8 as low and high.
     */
    @Override
    public void OnHandleCmd83TempDoor(Handler insideHandler, int iAddr, int iParamNum,
                                      String params, DriveMessage bean) {
        if (220 == iAddr) {
            short low = TcnUtility.hex2StringToDecimal(params.substring(4, 6));
            short high = TcnUtility.hex2StringToDecimal(params.substring(6, 8));
            if (bean.getDriveIndex() == 0) {
                // The lowest bit of the first byte is the door bit. For example, "03" gives 3 % 2
                // = 1, which means open, and "02" means closed. Only drive 0 has its door tracked.
                int value = Integer.parseInt(params.substring(0, 2), 16) % 2;
                if (1 == value) {
                    bean.setParam1(1);
                    // Message 1051 goes out only when the bit differs from the door state kept on
                    // m_driveBase, so repeated reports of the same state are not sent again.
                    // param2 is set to 1 only in that case, while param1 follows the bit on every
                    // reply.
                    if (m_driveBase.isDoorOpen() == false) {
                        m_driveBase.setDoorOpen(true);
                        bean.setParam2(1);
                        bean.setParam3(low);
                        bean.setParam4(high);
                        sendMessage(insideHandler, 1051,
                                bean.getDriveIndex(), low, bean);
                    }
                } else {
                    bean.setParam1(0);
                    if (m_driveBase.isDoorOpen() == true) {
                        m_driveBase.setDoorOpen(false);
                        bean.setParam2(1);
                        bean.setParam3(low);
                        bean.setParam4(high);
                        sendMessage(insideHandler, 1051,
                                bean.getDriveIndex(), low, bean);
                    }
                }
                // Message 5225 with low and high is posted on every address-220 reply, whether or
                // not the door changed.
                sendMessage(insideHandler, 5225, low, high, bean);
            } else {
                // Other drives skip the door bit and only report low and high, in param3/param4
                // and in message 5225.
                bean.setParam3(low);
                bean.setParam4(high);
                sendMessage(insideHandler, 5225, low, high, bean);
            }

        }
    }

    /**
     * After the base class handles the reply, a value of 49 in the first four hex characters
     * ("0031") triggers a query of parameter 49 on the same drive.
     */
    @Override
    public void OnHandleCmd84(Handler insideHandler, DriveMessage bean, String id, String extra,
                              String data) {
        super.OnHandleCmd84(insideHandler, bean, id, extra, data);
        String sParam = data.substring(0, 4);
        int iParam = Integer.parseInt(sParam, 16);
        if (iParam == 49) {
            m_driveBase.reqQueryParameters(bean.getDriveIndex(),
                    49, 1, null);
        }
    }

    /**
     * Handles the board's 85 reply. Only a check code of 0 has an effect, and any other check code
     * is only logged.
     */
    @Override
    public void OnHandleCmd85(Handler insideHandler, DriveMessage bean, String id, String extra,
                              String data) {
        // Layout of data in hex chars: 0-2 type, 2-4 status, 4-6 command check, 6-10 error code.
        int iType = Integer.parseInt(data.substring(0, 2), 16);
        int iStatus = Integer.parseInt(data.substring(2, 4), 16);// 状态
        int iCmdCheck = Integer.parseInt(data.substring(4, 6), 16);// 命令校验码
        int iErrCode = Integer.parseInt(data.substring(6, 10), 16);// 错误代码
        LogPrintNew
                .getInstance()
                .LoggerInfo(
                        "ComponentDrives",
                        TAG,
                        "OnHandleCmd85",
                        "iType: " + iType + " iStatus: " + iStatus + " iCmdCheck: "
                                + iCmdCheck + " iErrCode: " + iErrCode + " getParam1: "
                                + bean.getParam1() + " getCmdType: " + bean.getCmdType());
        // On check code 0, status 1 is set on both bean and m_driveBase before message 130 is
        // posted, and message 135 follows on m_driveInsideHandler 2000 ms later.
        switch (iCmdCheck) {
            case 0:
                bean.setStatus(1);
                m_driveBase.setStatus(1);
                sendMessage(insideHandler, 130, 1, iErrCode, bean);
                sendMessageDelay(m_driveInsideHandler, 135, -1,
                        -1, 2000L, bean);
                // Types 32 to 37 come in open/close pairs for heater index 0, 1 and 2, matching
                // getMicroWaveActionTypeOpen and getMicroWaveActionTypeClose. The index is (type -
                // 32) / 2, and even types mark working (1) while odd types mark stopped (0). For
                // example, 35 gives index 1 with status 0.
                if(iType == 32) {
                    setMicroWaveWorkStatus(0, 1);
                } else if(iType == 33) {
                    setMicroWaveWorkStatus(0, 0);
                } else if(iType == 34) {
                    setMicroWaveWorkStatus(1, 1);
                } else if(iType == 35) {
                    setMicroWaveWorkStatus(1, 0);
                } else if(iType == 36) {
                    setMicroWaveWorkStatus(2, 1);
                } else if(iType == 37) {
                    setMicroWaveWorkStatus(2, 0);
                }
                break;

        }
    }

    /**
     * 0x86回执
     */
    @Override
    public void OnHandleCmd86(Handler insideHandler, DriveMessage bean, String id, String extra,
                              String data) {

        // Layout of data in hex chars: 0-2 type, 2-4 status, 4-8 error code, 8-10 slot type,
        // then the payload.
        int iType = Integer.parseInt(data.substring(0, 2), 16);// 查询类型
        // data86 drops the 10 header characters and the last 6. A 116-character reply leaves the
        // 100 characters at 10-109, which is exactly the 50 bytes the "02" branch reads, and a
        // shorter payload there makes substring throw.
        int iStatus = Integer.parseInt(data.substring(2, 4), 16);
        int iErrCode = Integer.parseInt(data.substring(4, 8), 16);
        String sslotType = data.substring(8, 10);// 槽号数量类型
        String data86 = data.substring(10, data.length() - 6);// 返回数据
        // Any 86 reply also triggers the parameter-42 request while cabinet parameters have not
        // been read yet.
        if (!m_hasQueryCabinet) {
            m_driveBase.reqQueryParameters(bean.getDriveIndex(), 42, 1,
                    null);
        }

        // 存在的货道信息
        if (sslotType.equals("02")) {
            // Each of 50 bytes holds four slots of two bits, read at offsets 0, 2, 4 and 6,
            // numbered i * 4 + j / 2 + 1. For example, i = 0, j = 0 is slot 1, and i = 49, j = 6
            // is slot 200.
            for (int i = 0; i < 50; i++) {
                int m = i * 2;
                int slotInfo = Integer.parseInt(data86.substring(m, m + 2), 16);
                for (int j = 0; j < 8; j += 2) {
                    int state = TcnUtility.getNBitTwo(slotInfo, j);
                    int slotNo = i * 4 + j / 2 + 1;

                    LogPrintNew
                            .getInstance()
                            .LoggerDebug(
                                    "ComponentDrives",
                                    TAG,
                                    "commondAnalyse",
                                    "CMD_QUERY_SLOTNO_EXISTS type2 slotNo: " + slotNo + " isSlotNoIsExist: "
                                            + state + "  isHaveQuerySlotInfo :  "
                                            + m_driveBase.isHaveQuerySlotInfo());

                    // Slots from 160 up are posted with true as the last argument and do not mark
                    // slot info as read. For example, i = 39 with j = 6 is slot 160. In both
                    // ranges state 1 posts 0 and state 0 posts 255, while states 2 and 3 post
                    // nothing.
                    if (slotNo >= 160) {
                        if (1 == state) {
                            setDriveSeriMaxSlotNo(slotNo, bean);
                            sendMessage(insideHandler,
                                    20, slotNo, 0, true);
                        } else if (0 == state) {
                            sendMessage(insideHandler,
                                    20, slotNo, 255, true);
                        }
                    } else {
                        if (1 == state) {
                            setDriveSeriMaxSlotNo(slotNo, bean);
                            m_driveBase.setHaveQuerySlotInfo(true);
                            sendMessage(insideHandler,
                                    20, slotNo, 0, false);
                        } else if (0 == state) {
                            sendMessage(insideHandler,
                                    20, slotNo, 255, false);
                        }
                    }
                }
            }
            // After the per-slot messages, the whole map is posted once as message 2550, with type
            // 2 in param1 and the raw data in params.
            bean.setParam1(Integer.parseInt(sslotType, 16));
            bean.setParams(data86);
            sendMessage(insideHandler, 2550,
                    Integer.parseInt(sslotType, 16), iStatus, bean);
        } else if (sslotType.equals("16")) {

            LogPrintNew
                    .getInstance()
                    .LoggerInfo(
                            "ComponentDrives",
                            TAG,
                            "commondAnalyse",
                            "OnHandleCmd86 TYPE_16 21 data86: " + data86 + " cmdType: "
                                    + bean.getCmdType() + " iStatus " + iType);
            // Ten entries of 8 hex characters are needed: 4 for the slot number, then 4 for its
            // ship status. A shorter payload only logs and returns.
            if (TextUtils.isEmpty(data86) || data86.length() < 80) {
                return;
            }
            // Only replies on messages whose cmdType is 2525, as sent for cart orders by
            // OnHandleQueryShipStatusFree, are read as per-slot ship results. With other cmdTypes
            // this branch does nothing more.
            if (2525 == bean.getCmdType()) {
                for (int i = 0; i < 10; i++) {
                    int index = i * 8;
                    int slotNoItem = Integer.parseInt(data86.substring(index, index + 4),16);
                    int statusShip = Integer.parseInt(data86.substring(index + 4, index + 8),16);
                    // Slot 0 marks an unused entry. Status 1 and 255 report failure (3), status 2
                    // or 3 reports success (2), and other values are skipped. For example,
                    // "000C0001" gives slot 12 with status 1, which is a failure.
                    if (slotNoItem != 0) {
                        if (statusShip == 1) {
                            ShipSlotInfo mShipSlotInfo = getAndSetShipStatusSlotInfo(slotNoItem, true);
                            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 slotNo: " + slotNoItem
                                    + " mShipSlotInfo " + mShipSlotInfo);
                            if (null != mShipSlotInfo) {
                                DriveMessage copy = bean.copy();
                                copy.setSlotNo(slotNoItem);
                                copy.setTradeNo(mShipSlotInfo.getTradeNo());
                                copy.setShipMethod(mShipSlotInfo.getPayMedthod());
                                copy.setAmount(mShipSlotInfo.getAmount());
                                // The copy gets mode 0 so that setShipResult takes its single-slot
                                // path and reports only this slot with its own trade number. A
                                // slot without a waiting ShipSlotInfo (null) is not reported.
                                copy.setMode(0);
                                JsonObject jsonObject = null;
                                String jsondata = copy.getJsondata();
                                // The slot's index is added to existing jsondata. If that data
                                // does not parse as a JSON object, jsonObject stays null and the
                                // jsondata is left as it was.
                                if (TextUtils.isEmpty(jsondata)) {
                                    jsonObject = new JsonObject();
                                } else {
                                    jsonObject = null;
                                    try {
                                        jsonObject = new JsonParser().parse(jsondata).getAsJsonObject();
                                    } catch (Exception ignored) {
                                    }
                                }
                                if (jsonObject != null) {
                                    jsonObject.addProperty("index", mShipSlotInfo.getM_iIndex());
                                    copy.setJsondata(jsonObject.toString());

                                }
                                // iAddr 0 makes setShipResult take the lock flag from the reply's
                                // error code.
                                setShipResult(insideHandler, copy, 0, iErrCode, 3);
                            }
                        } else if (statusShip == 255) {
                            ShipSlotInfo mShipSlotInfo = getAndSetShipStatusSlotInfo(slotNoItem, true);
                            LogPrintNew
                                    .getInstance()
                                    .LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 statusShip 255 slotNo: " + slotNoItem + " mShipSlotInfo " + mShipSlotInfo);

                            if (null != mShipSlotInfo) {
                                DriveMessage copy = bean.copy();
                                copy.setSlotNo(slotNoItem);
                                copy.setTradeNo(mShipSlotInfo.getTradeNo());
                                copy.setShipMethod(mShipSlotInfo.getPayMedthod());
                                copy.setAmount(mShipSlotInfo.getAmount());
                                copy.setMode(0);
                                JsonObject jsonObject = null;
                                String jsondata = copy.getJsondata();
                                if (TextUtils.isEmpty(jsondata)) {
                                    jsonObject = new JsonObject();
                                } else {
                                    jsonObject = null;
                                    try {
                                        jsonObject = new JsonParser().parse(jsondata).getAsJsonObject();
                                    } catch (Exception ignored) {
                                    }
                                }
                                if (jsonObject != null) {
                                    jsonObject.addProperty("index", mShipSlotInfo.getM_iIndex());
                                    copy.setJsondata(jsonObject.toString());
                                }
                                setShipResult(insideHandler, copy, 0, iErrCode, 3);
                            }
                        } else if (statusShip == 2 || statusShip == 3) {
                            ShipSlotInfo mShipSlotInfo = getAndSetShipStatusSlotInfo(slotNoItem, true);
                            LogPrintNew
                                    .getInstance()
                                    .LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 3 slotNo: " + slotNoItem
                                            + " mShipSlotInfo " + mShipSlotInfo);
                            if (null != mShipSlotInfo) {
                                DriveMessage copy = bean.copy();
                                copy.setSlotNo(slotNoItem);
                                copy.setTradeNo(mShipSlotInfo.getTradeNo());
                                copy.setShipMethod(mShipSlotInfo.getPayMedthod());
                                copy.setAmount(mShipSlotInfo.getAmount());
                                copy.setMode(0);
                                JsonObject jsonObject = null;
                                String jsondata = copy.getJsondata();
                                if (TextUtils.isEmpty(jsondata)) {
                                    jsonObject = new JsonObject();
                                } else {
                                    jsonObject = null;
                                    try {
                                        jsonObject = new JsonParser().parse(jsondata).getAsJsonObject();
                                    } catch (Exception ignored) {
                                    }
                                }
                                if (jsonObject != null) {
                                    jsonObject.addProperty("index", mShipSlotInfo.getM_iIndex());
                                    copy.setJsondata(jsonObject.toString());
                                }
                                setShipResult(insideHandler, copy, 0, iErrCode, 2);
                            }
                        }
                    }
                }
                // Each setShipResult call above with result 2 or 3 cleared the shipping flags.
                // When slots are still waiting, the flags and m_iShipStatus = 1 are set again, and
                // message 7 after 2000 ms keeps the order going.
                CopyOnWriteArrayList<ShipSlotInfo> shipSlotInfoList = getNeedShipSlotInfoList();
                if (null != shipSlotInfoList && shipSlotInfoList.size() > 0) {
                    m_isShopCarNeedContinueShip = true;
                    m_driveBase.setStatus(1);
                    m_driveBase.setShiping(true);
                    m_driveBase.setCannotShipNext(true);
                    m_iShipStatus = 1;
                    LogPrintNew
                            .getInstance()
                            .LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: " + "继续出货大小" + shipSlotInfoList.size());
                    sendMessageDelay(m_driveInsideHandler, 7,
                            -1, -1, 2000L, bean);

                } else {
                    LogPrintNew
                            .getInstance()
                            .LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: " + "购物车出货已完成");
                    // When nothing is left, the cart order counts as done, and the next idle reply
                    // then takes the already-reported branch of OnHandleQueryShipStatusFree.
                    m_iShipStatus = 2;
                }
            }

        } else {
            // Any other slot type goes to OnHandleCmd86Other together with the parsed status.
            OnHandleCmd86Other(insideHandler, bean, sslotType, iStatus, id, extra, data86);
        }
    }


    /**
     * Every slot type, 04 to 06 included, is reported the same way: the type goes in param1, the
     * data in params, and message 2550 carries the type and the given status code.
     */
    @Override
    public void OnHandleCmd86Other(Handler insideHandler, DriveMessage bean, String sslotType,
                                   int iErrCode, String id, String extra, String data86) {
        if (sslotType.equals("04") || sslotType.equals("05") || sslotType.equals("06")) {

            bean.setParam1(Integer.parseInt(sslotType, 16));
            bean.setParams(data86);
            sendMessage(insideHandler, 2550,
                    Integer.parseInt(sslotType, 16), iErrCode, bean);
        } else {
            bean.setParam1(Integer.parseInt(sslotType, 16));
            bean.setParams(data86);
            sendMessage(insideHandler, 2550,
                    Integer.parseInt(sslotType, 16), iErrCode, bean);
        }
    }



    /**
     * Index 0, 1 and 2 map to the open codes 32, 34 and 36, and any other index gives -1. These
     * are the same codes OnHandleCmd85 turns back into status 1.
     */
    private int getMicroWaveActionTypeOpen(MicroWaveWorkInfo microWaveWorkInfo) {
        if (microWaveWorkInfo.getIndex() == 0) {
            return 32;
        } else if (microWaveWorkInfo.getIndex() == 1) {
            return 34;
        } else if (microWaveWorkInfo.getIndex() == 2) {
            return 36;
        } else {
            return -1;
        }
    }

    /**
     * Index 0, 1 and 2 map to the close codes 33, 35 and 37, and any other index gives -1.
     */
    private int getMicroWaveActionTypeClose(MicroWaveWorkInfo microWaveWorkInfo) {
        if (microWaveWorkInfo.getIndex() == 0) {
            return 33;
        } else if (microWaveWorkInfo.getIndex() == 1) {
            return 35;
        } else if (microWaveWorkInfo.getIndex() == 2) {
            return 37;
        } else {
            return -1;
        }
    }

    /**
     * Sends at most one command per call, because each send is followed by break, and returns at
     * once when no heater is present.
     */
    private void checkMicroWave(DriveMessage bean) {
        if (isHaveMicroWave() == false) {
            return;
        }

        // Status 2 is set when handMicrowaveHeating opens a unit, and status 3 is set just before
        // the delayed close.
        for (MicroWaveWorkInfo item : m_microWaveWorkInfoList) {
            if (item.getStatus() == 2) {
                // 开启后5到20秒之间重发开启命令
                if (Math.abs(System.currentTimeMillis() - item.getLastOpenTimeMilliSecond()) < 20 * 1000) {
                    // The open command is sent again only between 5 and 20 seconds after the
                    // recorded open time. For example, 8 s after opening it is resent, while at 3
                    // s or 25 s nothing happens. Math.abs makes a clock that moved backwards count
                    // as elapsed time too.
                    if (Math.abs(System.currentTimeMillis() - item.getLastOpenTimeMilliSecond()) > 5 * 1000 ) {
                        int iActionType = getMicroWaveActionTypeOpen(item);
                        m_driveBase.sendActionDo(bean.getDriveIndex(), 210, iActionType,
                                0, 0, 0, 0, bean.copy());
                        break;
                    }
                }
            } else if (item.getStatus() == 3) {
                // A unit at status 3 gets the close command on every call until its status
                // changes.
                int iActionType = getMicroWaveActionTypeClose(item);
                m_driveBase.sendActionDo(bean.getDriveIndex(), 211, iActionType,
                        0, 0, 0, 0, bean.copy());
                break;
            }
        }
    }


    /**
     * 处理智能微波炉
     */
    private void handMicrowaveHeating(Handler insideHandler, DriveMessage bean, int iAddr,
                                      int iStatus) {
        // Acts only for status 2. It picks the first idle unit, or else the first unit in the
        // whole list.
        if(iStatus == 2) {
            List<MicroWaveWorkInfo> microWaveWorkInfoList = getUnWorkMicroWave();
            MicroWaveWorkInfo microWaveWorkInfo = null;
            if(microWaveWorkInfoList != null && microWaveWorkInfoList.isEmpty() == false) {
                microWaveWorkInfo = microWaveWorkInfoList.get(0);
            } else if(isHaveMicroWave()) {
                microWaveWorkInfo = m_microWaveWorkInfoList.get(0);
            }
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "handMicrowaveHeating",  "microWaveWorkInfo " + microWaveWorkInfo);

            if(microWaveWorkInfo != null) {
                int iHeatTimeSeconds = bean.getHeatTime();
                // A unit whose remaining time exceeds the requested heat time is left alone. With
                // heatTime 30, a remaining 45000 ms exceeds 30000 and skips the unit, while a
                // remaining 10000 ms opens it. A heat time of 0 or less never opens a unit either.
                if(getMicroWaveHeatTimeRemainMilliSeconds(microWaveWorkInfo) > bean.getHeatTime() * 1000L) {
                    iHeatTimeSeconds = -1;
                }
                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "handMicrowaveHeating",  "iHeatTimeSeconds " + iHeatTimeSeconds);
                if(iHeatTimeSeconds > 0) {
                    DriveMessage copy = bean.copy();
                    copy.setParam1(microWaveWorkInfo.getIndex());
                    copy.setCmdType(211);
                    copy.setHeatTime(iHeatTimeSeconds);

                    int iOpenActionType = getMicroWaveActionTypeOpen(microWaveWorkInfo);
                    final int iCloseActionType = getMicroWaveActionTypeClose(microWaveWorkInfo);
                    // The unit's status (2) and open time are recorded before the open command,
                    // because checkMicroWave times its 5-20 s resend window from that value.
                    setMicroWaveWorkInfo(microWaveWorkInfo.getIndex(), 2, iHeatTimeSeconds, System.currentTimeMillis());

                    m_driveBase.sendActionDo(bean.getDriveIndex(), 210, iOpenActionType,
                            0, 0, 0, 0, copy);

                    final int iMicroWaveIndexClose = microWaveWorkInfo.getIndex();
                    final int iDriveClose = copy.getDriveIndex();

                    final DriveMessage mDriveMessage = copy;
                    // The close runs after heatTime seconds on insideHandler. Setting status 3
                    // first lets checkMicroWave resend the close on later calls.
                    insideHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setMicroWaveWorkStatus(iMicroWaveIndexClose, 3);
                            m_driveBase.sendActionDo(iDriveClose, 211, iCloseActionType,
                                    0, 0, 0, 0, mDriveMessage);
                        }
                    }, iHeatTimeSeconds * 1000);
                }
            }
        }
    }


    /**
     * An error code of zero or below always lets shipping go on, and so do the listed positive
     * codes. Every other code stops it. For example, -3 and 0x41 pass, while 5 and 0x1fc do not.
     */
    @Override
    public boolean isCanContinueShip(int iErrCode) {
        if (iErrCode <= 0) {
            return true;
        } else if (iErrCode == 1 || iErrCode == 2 || iErrCode == 3 || iErrCode == 4
                || iErrCode == 0x40 || iErrCode == 0x41
                || iErrCode == 0x42 || iErrCode == 0x43 || iErrCode == 0x50
                || iErrCode == 0x6f
                || iErrCode == 0x1fb
                || iErrCode == 0x1ff
                || iErrCode == 0x200
                || iErrCode == 0x201
                || iErrCode == 0x202
        ) {
            return true;
        }
        return false;
    }

    /**
     * Lists the same positive codes that isCanContinueShip accepts, but 0 and negatives give
     * false. So 0x50 both allows shipping and locks the slot, while -10 and -12 from setShipResult
     * never lock it.
     */
    @Override
    public boolean isLockSlotNoErrCode(int iErrCode) {
        if (iErrCode == 0x01
                || iErrCode == 0x02
                || iErrCode == 0x03
                || iErrCode == 0x04
                || iErrCode == 0x40
                || iErrCode == 0x41
                || iErrCode == 0x42
                || iErrCode == 0x43
                || iErrCode == 0x50
                || iErrCode == 0x6f
                || iErrCode == 0x1fb
                || iErrCode == 0x1ff
                || iErrCode == 0x200
                || iErrCode == 0x201
                || iErrCode == 0x202
        ) {
            return true;
        }
        return false;
    }


}
