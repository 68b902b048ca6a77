/*
 * Interprets status and parameter replies from the drive board and turns them into handler
 * messages and follow-up board commands, extending the standard analysis with a pickup-wait check,
 * a one-shot notice when the board reports status 10 during a ship, door and dwell-time parameter
 * handling, and timed control of up to three microwave ovens. Ship-start handlers reset
 * isWaitPickUp and isFirstSendShip, ship-status polls set them, and the free-status handler reads
 * them to pick the final result. Parameter replies for commands 83, 84 and 86 chain further
 * queries: address 42, then 152, then 49, plus board versions 4, 5 and 6. Microwave state is
 * written by handMicrowaveHeating, OnHandleCmd85 and the delayed close task, and checkMicroWave
 * reads it on each door-parameter reply.
 */
package com.tallanor.drive.cfssx.cchldjv2;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.MicroWaveWorkInfo;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DriveCCHLDJV2Analysis extends DriveStandAnalysis {
    private static final String TAG = "DriveCCHLDJV2Analysis";
    /**
     * Static, so every instance shares one value; -1 means parameter 49 has not been read yet, and
     * onHandleRecognize then falls back to 2000 while OnHandleCmd83TempDoor keeps requesting
     * parameter 49.
     */
    private static int maxDetectTime = -1;
    private boolean m_hasQueryCabinet = false; // 是否查询到柜体信息？
    /**
     * Each of these three flags makes OnHandleCmd83TempDoor send its version query (types 4, 5, 6)
     * only once, and the queries go out one per call in that order.
     */
    private boolean m_version_borad1 = false;
    private boolean m_version_borad2 = false;
    private boolean m_version_borad3 = false;
    private int mBoardType;

    /**
     * Set when a ship poll reports status 2; OnHandleQueryShipStatusFree reports 0xFE failure if
     * this is still false when the board goes idle.
     */
    private boolean isWaitPickUp = false; //是否已经出货完成,等待取货
    private boolean isFirstSendShip = false;//是否已经通知识别

    public DriveCCHLDJV2Analysis(Handler handler) {
        super(handler);
    }

    @Override
    public void setDriveWriteThread(DriveWriteThread for_driveWiteThread) {
        super.setDriveWriteThread(for_driveWiteThread);
    }

    @Override
    public void setDrive(DriveBase for_drive) {
        super.setDrive(for_drive);
    }

    public void setBoardType(int mBoardType) {
        this.mBoardType = mBoardType;
    }

    /**
     * Status 10 is passed through untouched so the ship-status handlers can route it to
     * onHandleRecognize; every other value goes through the base-class mapping.
     */
    @Override
    protected int getStatus(int iStatus) {
        int iRealStatus = -1;

        if (iStatus == 10) {
            iRealStatus = iStatus;
        } else {
            iRealStatus = super.getStatus(iStatus);
        }

        return iRealStatus;
    }

    @Override
    public void OnHandleQueryStatus(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        super.OnHandleQueryStatus(handler, driveMessage, iRealStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQuerySelect(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        super.OnHandleQuerySelect(handler, driveMessage, iRealStatus, iResult, iErrCode);
    }

    /**
     * Message 11 carries 1 when isCanContinueShip accepts the error code and 0 otherwise; for
     * example code 0x52 gives 0, code 0 gives 1.
     */
    @Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        if (isCanContinueShip(iErrCode)) {
            sendMessage(handler, 11, 1, driveMessage.getSlotNo(), driveMessage);
        } else {
            sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);
        }
    }

    @Override
    public void OnQuerySlotInfo(Handler handler, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: " + driveMessage.getCmdType() + " isHaveQuerySlotInfo: "
                + m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + driveMessage.getParam1());
        // When slot info has not been queried yet, action 23 is sent first;
        // OnHandleActionStatusFreeToQuerySlotAll then issues the same 2550 query with 2 once it
        // sees param1 equal to 23.
        if (m_driveBase.isHaveQuerySlotInfo() == false) {
            m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 23, 0, 0, driveMessage);
            return;
        }

        // Param1 is set before the call because the query reads it back from the message as its
        // argument.
        driveMessage.setParam1(2);
        m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, driveMessage.getParam1(), null, driveMessage);
    }

    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        driveMessage.setErrMsg(getErrMsg(iRealStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        // On an accepted code both pickup flags are reset before sendShip, so status values left
        // over from the previous ship cannot decide this one's result or suppress its status-10
        // notice.
        if (isCanContinueShip(iErrCode)) {
            setShipResult(handler, driveMessage, iRealStatus, iErrCode, 1);
            isWaitPickUp = false;
            isFirstSendShip = true;//每次新的出货,都允许第一次识别被通知
            m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        } else {
            // Any code refused by isCanContinueShip ends the request here with result 3 and no
            // ship command is sent.
            setShipResult(handler, driveMessage, iRealStatus, iErrCode, 3);
        }
    }

    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        driveMessage.setErrMsg(getErrMsg(iRealStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);

        // Same gate as a real ship, but only isFirstSendShip is re-armed; isWaitPickUp is not
        // touched because the test path's final result is handled by the base class.
        if (isCanContinueShip(iErrCode)) {
            setShipTestResult(handler, driveMessage, iRealStatus, iErrCode, 1);
            m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
            isFirstSendShip = true; //出货测试模式
        } else {
            setShipTestResult(handler, driveMessage, iRealStatus, iErrCode, 3);
        }
    }

    @Override
    public void OnHandleQueryToActionDo(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDo(handler, driveMessage, iRealStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToActionDoStatusFree(handler, driveMessage, iRealStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParams(handler, driveMessage, iRealStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(handler, driveMessage, iRealStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryShipStatus(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        int iMode = driveMessage.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatus", "===查询出货结果 getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo()
                + " iErrCode: " + iErrCode + " queryStatus: " + iRealStatus + " 出货模式:" + iMode);

        driveMessage.setErrMsg(getErrMsg(iRealStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        driveMessage.setStatus(iRealStatus);
        // Status 0 means the board is idle and the ship is over, so the final result is decided in
        // OnHandleQueryShipStatusFree; any status other than 0, 2 or 10 only updates the message's
        // error fields.
        if (0 == iRealStatus) {
            OnHandleQueryShipStatusFree(handler, driveMessage, iRealStatus, iResult, iErrCode);//出货过程已经结束
        } else if (2 == iRealStatus) {

            isWaitPickUp = true;

            // Result 2 is skipped in mode 3 and when m_iShipStatus is already 2, so repeated polls
            // in this state do not post the same result again.
            if (3 != iMode && 2 != m_iShipStatus) {
                setShipResult(handler, driveMessage, iRealStatus, iErrCode, 2); //正在出货中
            }
        } else if (10 == iRealStatus) {
            onHandleRecognize(handler, driveMessage, iRealStatus, iResult, iErrCode);
        }
    }


    /**
     * 通知主程序进行识别
     */
    private void onHandleRecognize(Handler handler, DriveMessage msg, int iRealStatus, int iResult, int iErrCode) {
        // The JSON payload carries the lock decision from isLockSlotNoErrCode, the slot, the trade
        // number and the raw error code.
        JsonObject userObject = new JsonObject();
        userObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
        userObject.addProperty("slotNo", msg.getSlotNo());
        userObject.addProperty("tradeNo", msg.getTradeNo());
        userObject.addProperty("errCode", iErrCode);
        // A copy is sent so that setting param3 and the JSON does not alter the message the caller
        // keeps polling with.
        DriveMessage driveMessage = msg.copy();

        // Param3 is the dwell limit: 2000 while parameter 49 is unknown, otherwise the value read
        // from the board, for example 3000 for a reply of 0BB8.
        if (maxDetectTime < 0) {
            driveMessage.setParam3(2000);
        } else {
            driveMessage.setParam3(maxDetectTime);
        }

        driveMessage.setJsondata(userObject.toString());
        // Status 10 can arrive on many consecutive polls; this flag lets only the first one after
        // a ship or ship test start post message 12, and clearing it afterwards suppresses the
        // rest.
        if (isFirstSendShip) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onHandleRecognize",
                    "===准备就绪,通知主程序识别getCmdType: " + msg.getCmdType() + " queryStatus: " + iRealStatus
                            + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus+
                            " getSlotNo: " + msg.getSlotNo() + " getTradeNo: " + msg.getTradeNo()+"  maxDetectTime"+ maxDetectTime);

            sendMessage(handler, 12, iRealStatus, iErrCode, driveMessage);
            isFirstSendShip = false;
        }
    }

    @Override
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        int iMode = driveMessage.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + iRealStatus
                + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() +" mode "+ iMode);
        // The loop message 7 is removed first so no further ship-status polls are scheduled once
        // the idle state has been seen.
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);//出货结束,移除出货的消息

        // This branch runs while m_iShipStatus is neither 2 nor 3; it clears the shipping flag and
        // decides the final result from the error code and the pickup flag.
        if (2 != m_iShipStatus && 3 != m_iShipStatus) {
            m_driveBase.setShiping(false);

            // In mode 3 a clean finish does not report a result yet; it sets the shop-car query
            // flag and asks for work status 21 so the details can be fetched.
            if (3 == iMode) {
                driveMessage.setErrMsg(getErrMsg(iRealStatus, iErrCode));

                // A result is treated as failed only when the error code is non-zero and iResult
                // is not 1; for example iErrCode 0x52 with iResult 0 reports 3, while 0x52 with
                // iResult 1 falls through to the pickup check.
                if (iErrCode != 0 && iResult != 1) {
                    setShipResult(handler, driveMessage, iRealStatus, iErrCode, 3);

                } else {
                    m_isShopCarShipQuery = true;

                    // 到主机板查询出货详情信息
                    m_isShopCarNeedContinueShip = false;
                    TcnVendIF.getInstance().reqQueryWorkStatus(0, 21, null);
                }
            } else {
                driveMessage.setErrMsg(getErrMsg(iRealStatus, iErrCode));

                if (iErrCode != 0 && iResult != 1) {
                    setShipResult(handler, driveMessage, iRealStatus, iErrCode, 3);
                } else {
                    //没有经过等待取货状态,按失败(0xFE)上报
                    if (!isWaitPickUp) {

                        // Reaching idle without any status-2 poll means the board never reached
                        // the waiting-for-pickup state, so the result is forced to 3 with code
                        // 0xFE and message 50 is also sent with 0xFE in its JSON.
                        setShipResult(handler, driveMessage, iRealStatus, 0xFE, 3);

                        JsonObject userObject = new JsonObject();
                        userObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                        userObject.addProperty("slotNo", driveMessage.getSlotNo());
                        userObject.addProperty("errCode", 0xFE);
                        DriveMessage driveMessage1 = driveMessage.copy();
                        driveMessage1.setJsondata(userObject.toString());
                        sendMessage(handler, 50, driveMessage1.getSlotNo(), iErrCode, driveMessage1);
                    } else {//否则就是取货完成,才结束上报
                        setShipResult(handler, driveMessage, iRealStatus, iErrCode, 2);
                    }
                }
            }
        } else if (3 == iMode) {
            // 是否还有下一道要出货？如果有，再继续发送出货！
            if (m_isShopCarNeedContinueShip) {
                // The flag is cleared before the next batch is requested so a later idle reply
                // does not send the same batch twice; an empty or null list sends nothing.
                m_isShopCarNeedContinueShip = false;
                CopyOnWriteArrayList<ShipSlotInfo> onceShipSlotInfoList = getNeedShipSlotInfoList();
                if (null != onceShipSlotInfoList && onceShipSlotInfoList.size() > 0) {
                    m_driveBase.reqShipList(onceShipSlotInfoList);
                }
            } else {
                //到主机板查询出货详情信息
                m_isShopCarShipQuery = true;
                // Without a pending batch, mode 3 ends by asking work status 21 with the shop-car
                // query flag set.
                m_driveBase.sendQueryWorkStatus(0, 2550, 21, "", driveMessage);
            }
        } else {
            // For other modes with m_iShipStatus already 2 or 3, only message 50 with the lock
            // decision and error code is sent; no new ship result is set here.
            JsonObject userObject = new JsonObject();
            userObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
            userObject.addProperty("slotNo", driveMessage.getSlotNo());
            userObject.addProperty("errCode", iErrCode);
            DriveMessage driveMessage1 = driveMessage.copy();
            driveMessage1.setJsondata(userObject.toString());
            sendMessage(handler, 50, driveMessage1.getSlotNo(), iErrCode, driveMessage1);
        }


        // Runs after every branch above with the field's current value; handMicrowaveHeating does
        // nothing unless that value is 2.
        handMicrowaveHeating(m_driveInsideHandler, driveMessage, iRealStatus, m_iShipStatus);
    }


    @Override
    public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        // The base class handles the test poll first; status 10 then triggers the same one-shot
        // notice as a real ship.
        super.OnHandleQueryShipTestStatus(handler, driveMessage, iRealStatus, iResult, iErrCode);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipTestStatus", "===查询测试出货结果 getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo()
                + " iErrCode: " + iErrCode + " queryStatus: " + iRealStatus);

        if (10 == iRealStatus) {
            onHandleRecognize(handler, driveMessage, iRealStatus, iResult, iErrCode);
        }
    }

    @Override
    public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(handler, driveMessage, iRealStatus, iResult, iErrCode);
    }


    @Override
    public void OnHandleQueryActionStatus(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatus(handler, driveMessage, iRealStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        super.OnHandleQueryActionStatusFree(handler, driveMessage, iRealStatus, iResult, iErrCode);
    }

    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage driveMessage, int iRealStatus, int iResult, int iErrCode) {
        // Only an action whose param1 is 23, the one sent by OnQuerySlotInfo, continues into the
        // slot query; any other action ends here.
        if (driveMessage.getParam1() == 23) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleActionStatusFreeToQuerySlotAll", "查询货道");

            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
        }
    }


    @Override
    public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage driveMessage) {
        super.OnHandleCmd83(handler, iAddr, iParamNum, paramValues, driveMessage);
        // Address 42 holds the cabinet type in its first four hex characters, for example 0003
        // gives 3, which is forwarded as message 3671 together with m_iMachieType.
        if (iAddr == 42) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "getCmdType: " + driveMessage.getCmdType() + " iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + paramValues);
            m_hasQueryCabinet = true;
            int iCabintType = Integer.parseInt(paramValues.substring(0, 4), 16); // 短机器型号
            sendMessage(m_driveInsideHandler, 3671, m_iMachieType, iCabintType, driveMessage);
        }
        // Until address 42 has been seen, every command-83 reply requests parameter 152 again,
        // which keeps the door and dwell-time chain in OnHandleCmd83TempDoor going.
        if (m_hasQueryCabinet == false) {
            m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 152, 1, null);
        }
    }

    /**
     * 处理门状态参数(152)与最长停留时间参数(49)
     */
    @Override
    public void OnHandleCmd83TempDoor(Handler handler, int addr, int paramNum, String paramValues, DriveMessage driveMessage) {
        // Address 152 carries the door state and address 49 the longest dwell time; the version
        // queries and the microwave check run on every call whatever the address.
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd83TempDoor iAddr: " + addr + " iParamNum: " + paramNum + " paramValues: " + paramValues);
        if (addr == 152) {
            if (driveMessage.getDriveIndex() == 0) {

                // A raw value of 0 is read as door open, so param1 becomes 1; any other value is
                // read as closed.
                int doorState = Integer.parseInt(paramValues.substring(0, 4), 16);

                // Message 1051 is sent only on a change, tracked by isDoorOpen in the drive base;
                // a second open reading while the flag is already true sends nothing.
                if (doorState == 0) {
                    driveMessage.setParam1(1);//关 0,开 1
                    if (false == m_driveBase.isDoorOpen()) { // 避免出现多次报门打开的提示
                        m_driveBase.setDoorOpen(true);
                        driveMessage.setParam2(1);//故障 1 门异常上报 0正常
                        driveMessage.setParam3(-127);
                        driveMessage.setParam4(-127L);

                        sendMessage(handler, 1051, driveMessage.getDriveIndex(), 0, driveMessage);
                    }
                } else {
                    driveMessage.setParam1(0);
                    if (m_driveBase.isDoorOpen()) {
                        m_driveBase.setDoorOpen(false);
                        driveMessage.setParam2(1);
                        driveMessage.setParam3(-127);
                        driveMessage.setParam4(-127L);
                        sendMessage(handler, 1051, driveMessage.getDriveIndex(), 0, driveMessage);
                    }
                }


                // Message 5225 goes out for every address-152 reply, even when the door state did
                // not change; drives other than index 0 skip the door check and only send 5225.
                sendMessage(handler, 5225, -127, -127, driveMessage);
            } else {
                driveMessage.setParam3(-127);
                driveMessage.setParam4(-127L);
                sendMessage(handler, 5225, -127, -127, driveMessage);
            }
        }

        if (maxDetectTime < 0) {//参数49 最长停留时间
            m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 49, 1, null);
        }

        // At most one version query is sent per call: the first call asks type 4, the second 5,
        // the third 6, and later calls send none.
        if (!m_version_borad1) {

            m_driveBase.reqQueryWorkStatus(-1, 4, null);
            m_version_borad1 = true;
        } else if (!m_version_borad2) {

            m_driveBase.reqQueryWorkStatus(-1, 5, null);
            m_version_borad2 = true;
        } else if (!m_version_borad3) {
            m_driveBase.reqQueryWorkStatus(-1, 6, null);
            m_version_borad3 = true;
        }

        if (addr == 49) {
            // The value is parsed as hex from the message's params string, not from paramValues;
            // for example 07D0 gives 2000 milliseconds for param3 in onHandleRecognize.
            maxDetectTime = Integer.valueOf(driveMessage.getParams(), 16);
            LogPrintNew.getInstance().LoggerDebugNoTitle("OnHandleCmd83TempDoor", "最长停留时间为:" + maxDetectTime);
        }

        // Running on every door-parameter reply makes checkMicroWave act as a periodic retry for
        // pending microwave open and close commands.
        checkMicroWave(driveMessage);

    }

    @Override
    public void OnHandleCmd84(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {
        super.OnHandleCmd84(handler, driveMessage, id, extra, data);

        // The first four hex characters give the address; a reply for address 49 triggers a
        // re-read so the cached maxDetectTime follows the board's value.
        int iAddr = Integer.parseInt(data.substring(0, 4), 16); // 地址
        if (iAddr == 49) {
            m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 49, 1, null);
        }
    }

    /**
     * Only a check result of 0 is acted on; other check results are logged and otherwise ignored.
     */
    @Override
    public void OnHandleCmd85(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {


        // 执行状态控制货道
        int iType = Integer.parseInt(data.substring(0, 2), 16);
        // data layout in hex chars: 0-2 type, 2-4 status, 4-6 check result, 6-10 error code.
        // Shorter data throws.
        int iStatus = Integer.parseInt(data.substring(2, 4), 16);
        int iCmdCheck = Integer.parseInt(data.substring(4, 6), 16); //最终执行结果
        int iErrCode = Integer.parseInt(data.substring(6, 10), 16); //错误码

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd85", "iType: " + iType + " iStatus: " + iStatus + " iCmdCheck: " + iCmdCheck + " iErrCode: " + iErrCode
                + " getParam1: " + driveMessage.getParam1() + " getCmdType: " + driveMessage.getCmdType());
        //主板执行动作完毕
        if (iCmdCheck == 0) {
            // The status is forced to busy and a status query is scheduled after 2000 ms, so the
            // normal polling resumes after the board finishes the action.
            driveMessage.setStatus(1);
            m_driveBase.setStatus(1);//主机板执行完成状态,转换为繁忙
            sendMessage(handler, 130, 1, iErrCode, driveMessage);
            sendMessageDelay(m_driveInsideHandler, 135, -1, -1, 2000L, driveMessage); //启动定时查询状态

            // Types 32 to 37 are the inverse of the two microwave action-type mappings below: even
            // types set status 1 and odd types status 0 for index (type - 32) / 2, for example 35
            // gives index 1, status 0.
            if (iType == 32) {
                setMicroWaveWorkStatus(0, 1);
            } else if (iType == 33) {
                setMicroWaveWorkStatus(0, 0);
            } else if (iType == 34) {
                setMicroWaveWorkStatus(1, 1);
            } else if (iType == 35) {
                setMicroWaveWorkStatus(1, 0);
            } else if (iType == 36) {
                setMicroWaveWorkStatus(2, 1);
            } else if (iType == 37) {
                setMicroWaveWorkStatus(2, 0);
            }
        }
    }

    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {
        super.OnHandleCmd86(handler, driveMessage, id, extra, data);
        if (m_hasQueryCabinet == false) {
            m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 42, 1, null);
        }
    }

    @Override
    public void OnHandleCmd86Other(Handler handler, DriveMessage driveMessage, String iTypeStr, int iResult, String id, String extra, String slotData) {

        // All four branches do the same thing: param1 gets the hex type, for example 06 gives 6
        // and 0A gives 10, params gets the raw slot data, and message 2550 is sent.
        if (iTypeStr.equals("04")) {// 主板版本
            driveMessage.setParam1(Integer.parseInt(iTypeStr, 16));
            driveMessage.setParams(slotData);
            sendMessage(handler, 2550, Integer.parseInt(iTypeStr, 16), iResult, driveMessage);
        } else if (iTypeStr.equals("05")) {
            driveMessage.setParam1(Integer.parseInt(iTypeStr, 16));
            driveMessage.setParams(slotData);
            sendMessage(handler, 2550, Integer.parseInt(iTypeStr, 16), iResult, driveMessage);
        } else if (iTypeStr.equals("06")) { // 扩展板的版本号
            driveMessage.setParam1(Integer.parseInt(iTypeStr, 16));
            driveMessage.setParams(slotData);
            sendMessage(handler, 2550, Integer.parseInt(iTypeStr, 16), iResult, driveMessage);
        } else {
            driveMessage.setParam1(Integer.parseInt(iTypeStr, 16));
            driveMessage.setParams(slotData);
            sendMessage(handler, 2550, Integer.parseInt(iTypeStr, 16), iResult, driveMessage);
        }
    }


    /**
     * Maps oven index 0, 1, 2 to open action 32, 34, 36; any other index yields -1.
     */
    private int getMicroWaveActionTypeOpen(MicroWaveWorkInfo microWaveWorkInfo) {
        //如果有多个微波炉，则需要根据微波炉序号来判断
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
     * Maps oven index 0, 1, 2 to close action 33, 35, 37; any other index yields -1.
     */
    private int getMicroWaveActionTypeClose(MicroWaveWorkInfo microWaveWorkInfo) {
        //如果有多个微波炉，则需要根据微波炉序号来判断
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
     * 状态为2且距上次打开在5秒到20秒之间时再次发送打开动作,状态为3时发送关闭动作,每次最多处理一个微波炉
     */
    private void checkMicroWave(DriveMessage driveMessage) {
        // Only the first oven needing work is handled, thanks to the break statements, so one
        // reply sends at most one command.
        if (!isHaveMicroWave()) return;
        for (MicroWaveWorkInfo microWaveWorkInfo : m_microWaveWorkInfoList) {
            if (microWaveWorkInfo.getStatus() == 2) {
                // The open is resent only when the time since the last open is strictly between 5
                // and 20 seconds; for example 8 s resends, while 3 s or 25 s skips that oven and
                // moves to the next.
                long change = Math.abs(System.currentTimeMillis() - microWaveWorkInfo.getLastOpenTimeMilliSecond());
                if (change >= 20 * 1000 || change <= 5 * 1000) {
                    continue;
                }
                int actionTypeOpen = getMicroWaveActionTypeOpen(microWaveWorkInfo);
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), 210, actionTypeOpen, 0, 0, 0, 0, driveMessage.copy());
                break;
            } else if (microWaveWorkInfo.getStatus() == 3) {
                // Status 3 is set by the delayed close task in handMicrowaveHeating; the close is
                // resent on each call until OnHandleCmd85 reports a close type, which sets status
                // 0.
                int actionTypeClose = getMicroWaveActionTypeClose(microWaveWorkInfo);
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), 211, actionTypeClose, 0, 0, 0, 0, driveMessage.copy());
                break;
            }
        }
    }


    /**
     * 处理微波炉加热
     */
    private void handMicrowaveHeating(Handler handler, DriveMessage driveMessage, int iRealStatus, int m_iShipStatus) {
        // The parameter m_iShipStatus shadows the field of the same name and holds the value
        // passed in by OnHandleQueryShipStatusFree.
        if (2 == m_iShipStatus) {
            MicroWaveWorkInfo microWaveWorkInfo = null;
            //优先取微波没有加热的
            List<MicroWaveWorkInfo> unWorkMicroWave = getUnWorkMicroWave();
            // An oven not yet in use is preferred; when all have been used the first oven in the
            // list is chosen, and with no ovens nothing happens.
            if (unWorkMicroWave != null && !unWorkMicroWave.isEmpty()) {
                microWaveWorkInfo = unWorkMicroWave.get(0);
            } else {//这批微波炉都已经加热过一次了,取第一个
                if (isHaveMicroWave()) {
                    microWaveWorkInfo = m_microWaveWorkInfoList.get(0);
                }
            }
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "handMicrowaveHeating", "microWaveWorkInfo " + microWaveWorkInfo);
            if (microWaveWorkInfo != null) {
                int iHeatTimeSeconds = -1;
                long microWaveHeatTimeRemainMilliSeconds = getMicroWaveHeatTimeRemainMilliSeconds(microWaveWorkInfo);
                // Heating is skipped when the oven still has more time left than this item needs;
                // for example 40000 ms remaining against a 30 s heat time skips, while 10000 ms
                // remaining heats for 30 s.
                if (microWaveHeatTimeRemainMilliSeconds > driveMessage.getHeatTime() * 1000L) {
                    iHeatTimeSeconds = -1;
                } else {
                    iHeatTimeSeconds = driveMessage.getHeatTime();
                }

                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "handMicrowaveHeating", "iHeatTimeSeconds " + iHeatTimeSeconds);
                // A heat time of 0 or below also sends nothing, because iHeatTimeSeconds is then
                // not positive.
                if (iHeatTimeSeconds > 0) {
                    DriveMessage driveMessage1 = driveMessage.copy();
                    driveMessage1.setParam1(microWaveWorkInfo.getIndex());
                    driveMessage1.setCmdType(211);
                    driveMessage1.setHeatTime(iHeatTimeSeconds);

                    int type_open = getMicroWaveActionTypeOpen(microWaveWorkInfo);
                    int type_close = getMicroWaveActionTypeClose(microWaveWorkInfo);
                    // The oven is marked as in use with the current time before the open is sent,
                    // which gives checkMicroWave the reference time for its 5 to 20 second resend
                    // window.
                    setMicroWaveWorkInfo(microWaveWorkInfo.getIndex(), 2, iHeatTimeSeconds, System.currentTimeMillis());

                    m_driveBase.sendActionDo(driveMessage.getDriveIndex(), 210, type_open, 0, 0, 0, 0, driveMessage1);
                    int finalIndexMicroWave2 = microWaveWorkInfo.getIndex();
                    int indexDrive = driveMessage1.getDriveIndex();
                    // The close task posted below runs after iHeatTimeSeconds seconds, sets the
                    // oven to status 3, then sends the close action using the copied message.
                    DriveMessage finalDriveMessage2 = driveMessage1;
                    // 加热时间到后关闭微波炉
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setMicroWaveWorkStatus(finalIndexMicroWave2, 3);
                            m_driveBase.sendActionDo(indexDrive, 211, type_close, 0, 0, 0, 0, finalDriveMessage2);
                        }
                    }, iHeatTimeSeconds * 1000);

                }
            }
        }
    }

    @Override
    public boolean isCanContinueShip(int iCode) {
        // Zero and negative codes always allow shipping; a positive code allows it only for the
        // five listed values, so for example 0x52 returns false.
        if (iCode > 0) {
            if (iCode == 0x22) {// app取物结束
                return true;
            } else if (iCode == 0x50) { // 轮带关闭到位
                return true;
            } else if (iCode == 0x54) { // 导料盒货到位
                return true;
            } else if (iCode == 0x58) { // 挡板关闭到位
                return true;
            } else if (iCode == 0xF5) { // 已经点道，快速出货
                return true;
            }
            return false;
        }

        return true;
    }

    /**
     * Only these four codes lock the slot; 0x50 and 0x54 also pass isCanContinueShip, so a ship
     * can go on while its slot is still reported as locked.
     */
    @Override
    public boolean isLockSlotNoErrCode(int errCode) {
        if (errCode == 0x50 || errCode == 0x52 || errCode == 0x53 || errCode == 0x54) { // 大面积锁货
            return true;
        }
        return false;
    }


}
