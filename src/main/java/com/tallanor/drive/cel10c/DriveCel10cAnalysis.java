/*
 * Decodes hex replies from a drive board and turns them into Handler messages, ship-result reports
 * and follow-up commands, overriding part of DriveStandAnalysis and passing the rest straight to
 * it. Replies enter through OnHandleCmd83, OnHandleCmd83TempDoor and OnHandleCmd86, while
 * status-query results enter through the OnHandleQuery callbacks. Ship outcomes are funnelled into
 * setShipResult or setShipTestResult, which keep m_iShipStatus or m_iShipStatusTest and the
 * drive's shipping flags in step. Mode 3 (shopping-cart) shipping loops: a finished ship triggers
 * a work-status query with parameter 22, whose type "16" reply reports each slot and, if slots
 * remain, re-arms continuation for the next status-free pass.
 */
package com.tallanor.drive.cel10c;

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
import com.tallanor.drive.vend.VendControl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Besides the ship and query status fields it inherits, each instance keeps a cabinet-query flag,
 * three query flags, a log throttle counter and a cart reply counter, all read and written only by
 * the handlers below.
 */
public class DriveCel10cAnalysis extends DriveStandAnalysis {
    private static final String TAG = "DriveCel10cAnalysis";
    private int mBoardType;
    /**
     * Becomes true once a reply for parameter address 66 is decoded in OnHandleCmd83; until then
     * each OnHandleCmd83 call asks the drive for parameter 66 again.
     */
    private boolean m_hasQueryCabinet = false;
    /**
     * Counter for type "16" cart replies: reset to 0 when a full reply arrives and raised by one
     * for each slot reported, with its value before the raise put into param6. setShipResult turns
     * param6 into a delay of that many seconds for finished results, so the third slot reported in
     * one reply gets param6 2 and, if finished, is posted after 2000 ms.
     */
    int countTime = 0;

    public DriveCel10cAnalysis(Handler insideHandler) {
        super(insideHandler);
    }

    @Override
    public void setDriveWriteThread(DriveWriteThread mDriveWriteThread) {
        super.setDriveWriteThread(mDriveWriteThread);
    }

    @Override
    public void setDrive(DriveBase driveBase) {
        super.setDrive(driveBase);
    }

    public void setBoardType(int type) {
        mBoardType = type;
    }

    /**
     * 处理 状态码 查询 返回消息
     */
    @Override
    public void OnHandleQueryStatus(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        super.OnHandleQueryStatus(mHandler, driveMessage, queryStatus, result, iErrCode);
    }

    /************************ 处理拿货查询结果************************/
    @Override
    public void OnHandleQuerySelect(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        super.OnHandleQuerySelect(mHandler, driveMessage, queryStatus, result, iErrCode);
    }

    /**
     * 取货斗门开始查询是否有货 的查询结果处理函数
     */
    @Override
    public void OnHandleQuerySelectStatusFree(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {

        // The decision below uses only iErrCode; queryStatus and result only appear in the log.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQuerySelectStatusFree", "查询取货斗有货 sendQueryTempDoorCmd： " + driveMessage.getSlotNo() + " iErrCode : " + iErrCode);
        if (isCanContinueShip(iErrCode)) {
            // Codes 88 and 82 pass isCanContinueShip but post no message 11 here; reqClearFaults
            // is called first, then action 17 is sent with the same DriveMessage, so the clear
            // request goes out before the action.
            if (iErrCode == 88 || iErrCode == 82) {
                m_driveBase.reqClearFaults(driveMessage.getDriveIndex(), "");
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 17, 0, 0, 0, 0, driveMessage);
            } else {
                // Message 11 carries 1 in arg1 for a continuable code and 0 otherwise, with the
                // slot number in arg2; for example iErrCode -1 or 0 gives arg1 1, while 255 gives
                // arg1 0.
                sendMessage(mHandler, 11, 1, driveMessage.getSlotNo(), driveMessage);
            }
        } else {
            sendMessage(mHandler, 11, 0, driveMessage.getSlotNo(), driveMessage);
        }
    }

    @Override
    public void OnQuerySlotInfo(Handler mHandler, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: " + driveMessage.getCmdType() + " isHaveQuerySlotInfo: " + m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + driveMessage.getParam1());
        // With m_iQueryStatus 0 the slot query is sent at once as command 2550 with parameter 2;
        // otherwise param1 is set to 2 and the request is deferred by posting message 2549 to the
        // inside handler 2000 ms later.
        if (m_iQueryStatus == 0) {
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
        } else {
            driveMessage.setParam1(2);
            sendMessageDelay(m_driveInsideHandler, 2549, -1, -1, 2000, driveMessage);
        }
    }

    /**
     * 司机传送到托货盘状态为状态空闲的的处理
     */
    @Override
    public void OnHandleQueryToShipStatusFree(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        // The error text and code are stored on the message before the branch, so both the result
        // report and the following ship command carry them.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {//成功过货
            // setShipResult with 1 sets m_iShipStatus to 1 and blocks the next ship before
            // sendShip is issued, so that state is already in place when the ship command goes
            // out.
            setShipResult(mHandler, driveMessage, queryStatus, iErrCode, 1);
            m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        } else {
            setShipResult(mHandler, driveMessage, queryStatus, iErrCode, 3);
        }
    }

    /**
     * 司机传送到托货盘状态为状态空闲的的处理--测试货道出货
     */
    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        // Same flow as OnHandleQueryToShipStatusFree, but reported through setShipTestResult,
        // which uses m_iShipStatusTest and message 6 and leaves the next-ship block alone,
        // followed by sendShipTest.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {//成功过货
            setShipTestResult(mHandler, driveMessage, queryStatus, iErrCode, 1);
            m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        } else {
            setShipTestResult(mHandler, driveMessage, queryStatus, iErrCode, 3);
        }
    }

    @Override
    public void OnHandleQueryToActionDo(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        super.OnHandleQueryToActionDo(mHandler, driveMessage, queryStatus, result, iErrCode);
    }

    @Override
    public void OnHandleQueryToActionDoStatusFree(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        super.OnHandleQueryToActionDoStatusFree(mHandler, driveMessage, queryStatus, result, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParams(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        super.OnHandleQueryToSetParams(mHandler, driveMessage, queryStatus, result, iErrCode);
    }

    @Override
    public void OnHandleQueryToSetParamsStatusFree(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        super.OnHandleQueryToSetParamsStatusFree(mHandler, driveMessage, queryStatus, result, iErrCode);
    }

    /**
     * 司机出货状态查询结果的处理
     */
    @Override
    public void OnHandleQueryShipStatus(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        // Mode 3 selects different handling in state 2 below and in OnHandleQueryShipStatusFree.
        int mTempShipModel = driveMessage.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatus", "===查询出货结果 getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + queryStatus + " 出货模式:" + mTempShipModel);
        // Error text, code and raw query status are stored before dispatch, so the status-free
        // handler and setShipResult find them on the message.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        driveMessage.setStatus(queryStatus);
        // Query status 0 hands over to OnHandleQueryShipStatusFree and 2 is handled here; any
        // other value only updates the message fields above.
        if (0 == queryStatus) {//出货结果查询完毕
            OnHandleQueryShipStatusFree(mHandler, driveMessage, queryStatus, result, iErrCode);
        } else if (2 == queryStatus) {
            // In mode 3 a state-2 reply posts nothing; an error of 0xff (255) only raises isFF,
            // which the next status-0 record of a type "16" reply acts on.
            if (mTempShipModel == 3) {
                if (iErrCode == 0xff) {
                    isFF = true;
                }
            } else if (2 != m_iShipStatus) {//完成出货
                setShipResult(mHandler, driveMessage, queryStatus, iErrCode, 2);
            }


        }
    }

    boolean isFF = false;

    /**
     * 出货状态查询完毕
     */
    @Override
    public void OnHandleQueryShipStatusFree(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        int mTempShipModel = driveMessage.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + queryStatus + " result: " + result + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " mode " + mTempShipModel + " m_isShopCarNeedContinueShip " + m_isShopCarNeedContinueShip);

        // heartTimeSeconds comes from the default SPUtils store with 0 as fallback, so nothing is
        // scheduled unless a positive value was saved. When positive, action 25 is sent 5000 ms
        // later with "01" followed by the value padded to six characters by
        // TcnUtility.padLeftNo0X.
        final int heartTimeSeconds = SPUtils.getInstance().getInt("heartTimeSeconds", 0);
        if (heartTimeSeconds > 0) {
            m_driveInsideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogPrintNew.getInstance().LoggerDebugNoTitle("OnHandleQueryShipStatusFree", "开启加热" + heartTimeSeconds);
                    String rt = TcnUtility.padLeftNo0X(heartTimeSeconds, 6);
                    // The drive index is read from the shared DriveMessage when the Runnable runs,
                    // so it targets whatever index the message holds 5000 ms later.
                    TcnVendIF.getInstance().reqActionDo(driveMessage.getDriveIndex(), 25, "01" + rt, null);
                }
            }, 5000);
        }

        // Cancels any pending message 7 on the inside handler, the same message the type "16"
        // reply handler posts with a 2000 ms delay when cart slots remain.
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
        // When the type "16" handler left cart slots pending, the flag is cleared and the
        // remaining list is requested with the extra true argument; the method then returns
        // without reporting a result or touching the shipping flags.
        if (m_isShopCarNeedContinueShip) {
            m_isShopCarNeedContinueShip = false;
            CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
            if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
                m_driveBase.reqShipList(needShipSlotInfoList, true);
            }
            return;
        }
        // m_iShipStatus 2 or 3 means setShipResult already posted a case 2 or case 3 result for
        // this ship; any other value means no final result has been posted yet.
        if (3 != m_iShipStatus && 2 != m_iShipStatus) {//如果 当前状态不是 完成就行
            m_driveBase.setShiping(false);
            // In mode 3 no result is reported here: m_isShopCarShipQuery is raised and a
            // work-status query goes to drive index 0 as command 2525 with parameter 22. The type
            // "16" branch of OnHandleCmd86 only processes records when the message's command type
            // is 2525.
            if (mTempShipModel == 3) {
                driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
                m_isShopCarShipQuery = true;
                m_isShopCarNeedContinueShip = false;
                m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", driveMessage);
            } else {
                driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));

                // With error 0, result 1 reports a finished ship, while result 0 reports a failure
                // with 80 put in place of 0. When queryStatus is 0, the JSON then gets
                // isLockSlotNo true, because isLockSlotNoErrCode accepts 80. Any non-zero error is
                // reported as a failure with that code.
                if (iErrCode == 0 && result == 1) {
                    setShipResult(mHandler, driveMessage, queryStatus, iErrCode, 2);
                } else if (iErrCode == 0 && result == 0) {
                    setShipResult(mHandler, driveMessage, queryStatus, 80, 3);
                } else {
                    setShipResult(mHandler, driveMessage, queryStatus, iErrCode, 3);
                }
            }
        } else {
            // A final result was already posted: mode 3 either requests the remaining cart list or
            // repeats the cart query, while other modes post message 50.
            if (mTempShipModel == 3) {
                if (m_isShopCarNeedContinueShip) {
                    m_isShopCarNeedContinueShip = false;
                    CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
                    if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
                        m_driveBase.reqShipList(needShipSlotInfoList);
                    }
                } else {
                    m_isShopCarShipQuery = true;
                    m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", driveMessage);
                }

            } else {
                // Message 50 carries the slot in arg1 and the error in arg2. isLockSlotNo is
                // computed from iErrCode whatever queryStatus is, and the JSON is set on
                // driveMessage.copy() rather than on the incoming message.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                jsonObject.addProperty("errCode", iErrCode);
                DriveMessage driveMessage1 = driveMessage.copy();
                driveMessage1.setJsondata(jsonObject.toString());
                sendMessage(mHandler, 50, driveMessage1.getSlotNo(), iErrCode, driveMessage1);
            }

        }

    }

    @Override
    public void OnHandleQueryShipTestStatus(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        super.OnHandleQueryShipTestStatus(mHandler, driveMessage, queryStatus, result, iErrCode);
    }

    /**
     * 司机测试货道出货的查询结果的处理
     */
    @Override
    public void OnHandleQueryShipTestStatusFree(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        super.OnHandleQueryShipTestStatusFree(mHandler, driveMessage, queryStatus, result, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatus(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        super.OnHandleQueryActionStatus(mHandler, driveMessage, queryStatus, result, iErrCode);
    }

    @Override
    public void OnHandleQueryActionStatusFree(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        super.OnHandleQueryActionStatusFree(mHandler, driveMessage, queryStatus, result, iErrCode);
    }

    /**
     * 动作指令查询状态完毕后 自动发起 下一个查询动作
     */
    @Override
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler mHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        // Only param1 23 starts the follow-up slot query (command 2550, parameter 2); super is not
        // called, so any other value leaves this callback with no effect.
        if (driveMessage.getParam1() == 23) {
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
        }
    }

    /**
     * 处理查询的 回复指令
     */
    @Override
    public void OnHandleCmd83(Handler mHandler, int iAddr, int iParamNum, String paramValues, DriveMessage driveMessage) {
        // The base handling runs first, then the checks below.
        super.OnHandleCmd83(mHandler, iAddr, iParamNum, paramValues, driveMessage);
        // For command type 11 the fourth character of paramValues decides: "1" reports error 82 as
        // message 11 with arg1 0 and then sends action 17. Any other character, or a null, empty
        // or shorter value, reports arg1 1 with the slot number as error text. For example "0001"
        // gives error 82 and "0000" gives arg1 1.
        if (11 == driveMessage.getCmdType()) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "TcnDriveCmdType.CMD_SELECT_SLOTNO  " + paramValues + "  slot: " + driveMessage.getSlotNo());

            if (TextUtils.isEmpty(paramValues) || paramValues.length() < 4) {
                driveMessage.setErrMsg(String.valueOf(driveMessage.getSlotNo()));
                sendMessage(mHandler, 11, 1, driveMessage.getSlotNo(), driveMessage);
            } else if ("1".equals(paramValues.substring(3, 4))) {
                driveMessage.setErrCode(82);
                driveMessage.setErrMsg(getErrMsg(0, 82));
                sendMessage(mHandler, 11, 0, driveMessage.getSlotNo(), driveMessage);
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 17, 0, 0, 0, 0, driveMessage);
            } else {
                driveMessage.setErrMsg(String.valueOf(driveMessage.getSlotNo()));
                sendMessage(mHandler, 11, 1, driveMessage.getSlotNo(), driveMessage);
            }

        }
        // Address 66 needs at least four characters in paramValues, and shorter text throws
        // StringIndexOutOfBoundsException. The first four characters are read as hex, so "0003"
        // becomes 3, and the result is posted to the inside handler as message 3671 with
        // m_iMachieType in arg1.
        if (iAddr == 66) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "getCmdType: " + driveMessage.getCmdType() + " iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + paramValues);

            // Set before the check at the end of the method, so the reply that carries address 66
            // does not trigger another request.
            m_hasQueryCabinet = true;

            String tempAddr = paramValues.substring(0, 4);
            int lArg = Integer.parseInt(tempAddr, 16);

            //柜类型
            sendMessage(m_driveInsideHandler, 3671, m_iMachieType, lArg, driveMessage);
        }

        // Until an address-66 reply has been seen, every call to this method asks again for
        // parameter 66 with count 1.
        if (!m_hasQueryCabinet) {
            m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 66, 1, null);
        }
    }


    /**
     * Flags for queries 0x04, 0x05 and 0x06. OnHandleCmd83TempDoor sets one per call in that
     * order, so the first three calls send one query each and later calls send none.
     */
    private boolean m_version_borad1 = false;
    private boolean m_version_borad2 = false;
    private boolean m_version_borad3 = false;

    /**
     * Log throttle for OnHandleCmd83TempDoor: starting from 0, the check sees 9 on the tenth call,
     * logs and resets, and after that logs every ninth call.
     */
    int tempCount;

    /**
     * 处理查询的 回复指令
     */
    @Override
    public void OnHandleCmd83TempDoor(Handler mHandler, int iAddr, int iParamNum, String paramValues, DriveMessage driveMessage) {

        if (tempCount > 8) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd83TempDoor iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + paramValues + " driveMessage " + driveMessage);
            tempCount = 0;
        }
        tempCount++;

        // Address 52 with two parameters holds two 4-character fields, so paramValues must be at
        // least 8 characters long. Characters 4 to 8 become mTemp0 through
        // TcnUtility.hex4StringToDecimal, and characters 0 to 4 become iTemp as hex.
        if (52 == iAddr && iParamNum == 2) {
            String hexTemp = paramValues.substring(4, 8);
            int mTemp0 = TcnUtility.hex4StringToDecimal(hexTemp);
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "mTemp0: " + mTemp0);
            // Values of 128 and above are taken as negative by subtracting 256, so 250 becomes -6
            // while 127 stays 127.
            if (mTemp0 >= 128) {
                mTemp0 = (mTemp0 - 256);
            }
            // The key depends on board type 1 and drive index. With type 256, index 0 stores
            // nothing and 1, 2 and 4 map to LiftTempMachine02, 03 and 04; otherwise index 0 also
            // maps to LiftTempMachine01. Index 3 and any other index store nothing in either case.
            if (TcnShareUseData.getInstance().getYsBoardType1() == 256) {
                if (driveMessage.getDriveIndex() == 1) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02", String.valueOf(mTemp0));
                } else if (driveMessage.getDriveIndex() == 2) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03", String.valueOf(mTemp0));
                } else if (driveMessage.getDriveIndex() == 4) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04", String.valueOf(mTemp0));
                }
            } else {
                if (driveMessage.getDriveIndex() == 0) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01", String.valueOf(mTemp0));
                } else if (driveMessage.getDriveIndex() == 1) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02", String.valueOf(mTemp0));
                } else if (driveMessage.getDriveIndex() == 2) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03", String.valueOf(mTemp0));
                } else if (driveMessage.getDriveIndex() == 4) {
                    TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04", String.valueOf(mTemp0));
                }
            }
            String hexDoor = paramValues.substring(0, 4);
            int iTemp = Integer.parseInt(hexDoor, 16);
            // Both decoded values go to TcnVendIF for this drive index, whatever the index, before
            // the door check.
            TcnVendIF.getInstance().setBoradGrounpInfoTemp(driveMessage.getDriveIndex(), mTemp0, iTemp);
            // 门状态：奇数为开门
            if (0 == driveMessage.getDriveIndex()) {
                if (iTemp % 2 != 0) {
                    driveMessage.setParam1(1);
                    if (!m_driveBase.isDoorOpen()) {
                        m_driveBase.setDoorOpen(true);
                        driveMessage.setParam2(1);
                        driveMessage.setParam3(mTemp0);
                        driveMessage.setParam4(-127);
                        sendMessage(mHandler, 1051, driveMessage.getDriveIndex(), mTemp0, driveMessage);
                    }

                } else {

                    driveMessage.setParam1(0);

                    if (m_driveBase.isDoorOpen()) {
                        m_driveBase.setDoorOpen(false);
                        driveMessage.setParam2(1);
                        driveMessage.setParam3(mTemp0);
                        driveMessage.setParam4(-127);
                        sendMessage(mHandler, 1051, driveMessage.getDriveIndex(), mTemp0, driveMessage);
                    }

                }
            }

            // Posted on every address-52 reply for any drive index, with mTemp0 in arg1 and -127
            // in arg2.
            sendMessage(mHandler, 5225, mTemp0, -127, driveMessage);
        }

        // Runs whatever the address, so the three queries go out on the first three replies of any
        // kind, each to that reply's drive index.
        if (!m_version_borad1) {
            m_driveBase.reqQueryWorkStatus(driveMessage.getDriveIndex(), 0x04, null);
            m_version_borad1 = true;
        } else if (!m_version_borad2) {
            m_driveBase.reqQueryWorkStatus(driveMessage.getDriveIndex(), 0x05, null);
            m_version_borad2 = true;
        } else if (!m_version_borad3) {
            m_driveBase.reqQueryWorkStatus(driveMessage.getDriveIndex(), 0x06, null);
            m_version_borad3 = true;
        }

    }

    @Override
    public void OnHandleCmd86(Handler mHandler, DriveMessage driveMessage, String id, String extra, String data) {
        // Layout of data: characters 0-2 state, 2-4 substate, 4-8 error code, 8-10 type, and the
        // payload data86 from 10 up to but not including the last six. data must hold at least 16
        // characters; for 30 characters data86 is characters 10 to 23.
        int state = Integer.parseInt(data.substring(0, 2), 16);
        int substate = Integer.parseInt(data.substring(2, 4), 16);
        int iErrcode = Integer.parseInt(data.substring(4, 8), 16);
        String type = data.substring(8, 10);
        String data86 = data.substring(10, data.length() - 6);
        // Type "01" reads 160 payload bytes (320 hex characters) with one bit per slot, slotNo =
        // i*8 + j + 1, covering slots 1 to 1280; byte 2 with j 3 is slot 20. A set bit updates the
        // max slot number and posts message 20 with arg2 0, and a clear bit posts arg2 255. Slots
        // 200 and above get arg2 255 in both cases and obj true.
        if (type.equals("01")) {
            String hexData;
            for (int i = 0; i < 20 * 8; i++) {
                hexData = data86.substring(i * 2, i * 2 + 2);
                int mInt = Integer.parseInt(hexData, 16);

                for (int j = 0; j < 8; j++) {
                    boolean bIsIsHaveGoods = TcnUtility.isNBitOne(mInt, j);

                    int slotNo = i * 8 + j + 1;

                    if (slotNo >= 200) {
                        if (bIsIsHaveGoods) {
                            setDriveSeriMaxSlotNo(slotNo, driveMessage);
                            sendMessage(mHandler, 20, slotNo, 255, true);
                        } else {
                            sendMessage(mHandler, 20, slotNo, 255, true);
                        }
                    } else {
                        if (bIsIsHaveGoods) {
                            setDriveSeriMaxSlotNo(slotNo, driveMessage);
                            sendMessage(mHandler, 20, slotNo, 0, false);
                        } else {
                            sendMessage(mHandler, 20, slotNo, 255, false);
                        }
                    }

                }
            }

            // Marks slot info as known and forwards the raw payload as message 2550 with the
            // parsed type (1) and substate.
            m_driveBase.setHaveQuerySlotInfo(true);
            driveMessage.setParam1(Integer.parseInt(type, 16));
            driveMessage.setParams(data86);
            sendMessage(mHandler, 2550, Integer.parseInt(type, 16), substate, driveMessage);
        } else if (type.equals("02")) {
            String hexData;
            // Type "02" reads 20 bytes (40 hex characters) with two bits per slot, slotNo = i*4 +
            // j/2 + 1, covering 1 to 80; byte 5 with j 6 gives slot 24. Value 1 posts message 20
            // with arg2 0 and updates the max slot, value 0 posts arg2 255, and values 2 and 3
            // post nothing. Drive index 1 adds 100 and 2 adds 200; other indices post nothing.
            for (int i = 0; i < 5 * 4; i++) {
                hexData = data86.substring(i * 2, i * 2 + 2);
                int mInt = Integer.parseInt(hexData, 16);

                for (int j = 0; j < 8; j += 2) {
                    int isSlotNoIsExist = TcnUtility.getNBitTwo(mInt, j);// 00 未检测到驱动 01 有驱动
                    int slotNo = i * 4 + (j / 2) + 1;
                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS slotNo: " + slotNo + " isSlotNoIsExist: " + isSlotNoIsExist + " getDriveIndex : " + driveMessage.getDriveIndex());

                    // Only slot 80 (byte 19, j 6) reaches this branch; it differs from the lower
                    // slots only in obj being true and in updating the max slot before posting.
                    if (slotNo >= 80) {

                        if (1 == isSlotNoIsExist) {//有驱动
                            if (driveMessage.getDriveIndex() == 0) {
                                setDriveSeriMaxSlotNo(slotNo, driveMessage);
                                sendMessage(mHandler, 20, slotNo, 0, true);
                            } else if (driveMessage.getDriveIndex() == 1) {
                                slotNo += 100;
                                setDriveSeriMaxSlotNo(slotNo, driveMessage);
                                sendMessage(mHandler, 20, slotNo, 0, true);
                            } else if (driveMessage.getDriveIndex() == 2) {
                                slotNo += 200;
                                setDriveSeriMaxSlotNo(slotNo, driveMessage);
                                sendMessage(mHandler, 20, slotNo, 0, true);
                            }
                        } else if (0 == isSlotNoIsExist) {//没有驱动
                            if (driveMessage.getDriveIndex() == 0) {
                                sendMessage(mHandler, 20, slotNo, 255, true);
                            } else if (driveMessage.getDriveIndex() == 1) {
                                slotNo += 100;
                                sendMessage(mHandler, 20, slotNo, 255, true);
                            } else if (driveMessage.getDriveIndex() == 2) {
                                slotNo += 200;
                                sendMessage(mHandler, 20, slotNo, 255, true);
                            }
                        }
                    } else {

                        if (1 == isSlotNoIsExist) {//有驱动
                            if (driveMessage.getDriveIndex() == 0) {
                                sendMessage(mHandler, 20, slotNo, 0, false);
                                setDriveSeriMaxSlotNo(slotNo, driveMessage);
                            } else if (driveMessage.getDriveIndex() == 1) {
                                slotNo += 100;
                                sendMessage(mHandler, 20, slotNo, 0, false);
                                setDriveSeriMaxSlotNo(slotNo, driveMessage);
                            } else if (driveMessage.getDriveIndex() == 2) {
                                slotNo += 200;
                                sendMessage(mHandler, 20, slotNo, 0, false);
                                setDriveSeriMaxSlotNo(slotNo, driveMessage);
                            }

                        } else if (0 == isSlotNoIsExist) {//没有驱动
                            if (driveMessage.getDriveIndex() == 0) {
                                sendMessage(mHandler, 20, slotNo, 255, false);
                            } else if (driveMessage.getDriveIndex() == 1) {
                                slotNo += 100;
                                sendMessage(mHandler, 20, slotNo, 255, false);
                            } else if (driveMessage.getDriveIndex() == 2) {
                                slotNo += 200;
                                sendMessage(mHandler, 20, slotNo, 255, false);
                            }

                        }
                    }
                }
            }

            m_driveBase.setHaveQuerySlotInfo(true);
            driveMessage.setParam1(Integer.parseInt(type, 16));
            driveMessage.setParams(data86);
            sendMessage(mHandler, 2550, Integer.parseInt(type, 16), substate, driveMessage);

        } else if (type.equals("03")) {
            String hexData;
            // Type "03" reads 160 bytes with two bits per slot, giving slots 1 to 640. Values 0
            // and 1 are passed on as message 22 arg2, 2 and 3 are dropped, and obj is true from
            // slot 200 up. Like "01" no drive-index offset is added, and unlike "01" and "02" the
            // slot-info flag is not set.
            for (int i = 0; i < 160; i++) {
                hexData = data86.substring(i * 2, i * 2 + 2);
                int mInt = Integer.parseInt(hexData, 16);

                for (int j = 0; j < 8; j += 2) {
                    int isSlotNoHaveGoodsStatus = TcnUtility.getNBitTwo(mInt, j);//00 空 01 有货
                    int slotNo = i * 4 + (j / 2) + 1;

                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: " + slotNo + " isSlotNoHaveGoodsStatus: " + isSlotNoHaveGoodsStatus);

                    if (slotNo >= 200) {

                        if (0 == isSlotNoHaveGoodsStatus) {//空
                            sendMessage(mHandler, 22, slotNo, isSlotNoHaveGoodsStatus, true);
                        } else if (1 == isSlotNoHaveGoodsStatus) {//有货
                            sendMessage(mHandler, 22, slotNo, isSlotNoHaveGoodsStatus, true);
                        }
                    } else {

                        if (0 == isSlotNoHaveGoodsStatus) {//空
                            sendMessage(mHandler, 22, slotNo, isSlotNoHaveGoodsStatus, false);
                        } else if (1 == isSlotNoHaveGoodsStatus) {//有货
                            sendMessage(mHandler, 22, slotNo, isSlotNoHaveGoodsStatus, false);
                        }
                    }
                }
            }
            driveMessage.setParam1(Integer.parseInt(type, 16));
            driveMessage.setParams(data86);
            sendMessage(mHandler, 2550, Integer.parseInt(type, 16), substate, driveMessage);
        } else if (type.equals("16")) {//查询购物车状态
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd86 TYPE_16 21 data86: " + data86 + " cmdType: " + driveMessage.getCmdType() + " iStatus " + state);
            // A cart reply needs ten 8-character records (80 characters); a shorter or empty
            // payload returns at once, which also skips the parameter-52 request at the end.
            if (TextUtils.isEmpty(data86) || data86.length() < 8 * 10) {
                return;
            }
            // Restarted per reply, so the param6 delays count from this reply's first reported
            // slot.
            countTime = 0;

            // Records are processed only for command type 2525, the type used by the cart queries
            // in OnHandleQueryShipStatusFree; for other types nothing is posted and the
            // continuation check below is skipped.
            if (2525 == driveMessage.getCmdType()) {

                for (int i = 0; i < 10; i++) {
                    // Each record holds four hex characters of slot number, then four of status.
                    // Slot 0 marks an unused record, and the drive index adds hundreds, so slot 5
                    // on drive 1 becomes 105.
                    String hexSlotNo = data86.substring(i * 8, i * 8 + 4);
                    int slotNo = Integer.parseInt(hexSlotNo, 16);

                    String hexShipStatus = data86.substring(i * 8 + 4, i * 8 + 4 + 4);
                    int statusShip = Integer.parseInt(hexShipStatus, 16);
                    if (slotNo != 0) {
                        // Status 2 or 3 reports a finished ship, 1 and 255 report failures, and 0
                        // only matters while isFF is set; other values are ignored.
                        if (statusShip == 2 || statusShip == 3) {

                            int slotNo2 = slotNo + (driveMessage.getDriveIndex() * 100);
                            // When getAndSetShipStatusSlotInfo returns null, the record is skipped
                            // and countTime does not advance.
                            ShipSlotInfo mShipSlotInfo = getAndSetShipStatusSlotInfo(slotNo2, true);
                            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 3 slotNo: " + slotNo2 + " mShipSlotInfo " + mShipSlotInfo + " getDriveIndex  " + driveMessage.getDriveIndex());
                            if (mShipSlotInfo != null) {
                                // The report goes on a copy carrying the slot, trade number,
                                // payment method and amount of the pending entry; mode 0 keeps
                                // setShipResult off its mode-3 failure path, which would iterate
                                // the message's ship list.
                                DriveMessage driveMessage1 = driveMessage.copy();
                                driveMessage1.setSlotNo(slotNo2);
                                driveMessage1.setTradeNo(mShipSlotInfo.getTradeNo());
                                driveMessage1.setShipMethod(mShipSlotInfo.getPayMedthod());
                                driveMessage1.setAmount(mShipSlotInfo.getAmount());
                                driveMessage1.setMode(0);
                                driveMessage1.setParam6(countTime);
                                // Existing jsondata is kept and an index field is added. If it
                                // fails to parse as a JSON object, the exception is swallowed and
                                // jsondata stays as it was, without index.
                                JsonObject jsonObject = null;
                                String jData = driveMessage1.getJsondata();
                                if (TextUtils.isEmpty(jData)) {
                                    jsonObject = new JsonObject();
                                } else {
                                    try {
                                        jsonObject = new JsonParser().parse(jData).getAsJsonObject();
                                    } catch (Exception e) {
                                    }
                                }

                                if (jsonObject != null) {
                                    jsonObject.addProperty("index", mShipSlotInfo.getM_iIndex());
                                    driveMessage1.setJsondata(jsonObject.toString());
                                }
                                // Raised after param6 is set, so the first report in a reply gets
                                // 0 and is posted at once, and the next gets 1 and is posted 1000
                                // ms later by setShipResult.
                                countTime++;
                                setShipResult(mHandler, driveMessage1, 0, iErrcode, 2);
                            }
                        } else if (statusShip == 1) {
                            int slotNo2 = slotNo + (driveMessage.getDriveIndex() * 100);
                            ShipSlotInfo mShipSlotInfo = getAndSetShipStatusSlotInfo(slotNo2, true);
                            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 slotNo: " + slotNo2 + " mShipSlotInfo " + mShipSlotInfo);
                            if (mShipSlotInfo != null) {
                                DriveMessage driveMessage1 = driveMessage.copy();
                                driveMessage1.setSlotNo(slotNo2);
                                driveMessage1.setTradeNo(mShipSlotInfo.getTradeNo());
                                driveMessage1.setShipMethod(mShipSlotInfo.getPayMedthod());
                                driveMessage1.setAmount(mShipSlotInfo.getAmount());
                                driveMessage1.setMode(0);
                                driveMessage1.setParam6(countTime);
                                JsonObject jsonObject = null;
                                String jData = driveMessage1.getJsondata();
                                if (TextUtils.isEmpty(jData)) {
                                    jsonObject = new JsonObject();
                                } else {
                                    try {
                                        jsonObject = new JsonParser().parse(jData).getAsJsonObject();
                                    } catch (Exception e) {
                                    }
                                }

                                if (jsonObject != null) {
                                    jsonObject.addProperty("index", mShipSlotInfo.getM_iIndex());
                                    driveMessage1.setJsondata(jsonObject.toString());
                                }
                                countTime++;

                                // For failures, queryStatus 0 makes setShipResult base
                                // isLockSlotNo on the reply's error code; failure reports are
                                // posted at once, because only finished results are delayed by
                                // param6.
                                setShipResult(mHandler, driveMessage1, 0, iErrcode, 3);
                            }
                        } else if (statusShip == 0) {
                            int slotNo2 = slotNo + (driveMessage.getDriveIndex() * 100);
                            // isFF is set only by OnHandleQueryShipStatus, for a mode 3 query in
                            // state 2 with error 0xff. The next status-0 record then reports every
                            // pending cart slot as failed and clears the flag. Each of those
                            // messages carries the slot number of its own pending entry.
                            if (isFF) {
                                CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
                                if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
                                    for (ShipSlotInfo mShipSlotInfo : needShipSlotInfoList) {
                                        ShipSlotInfo mShipSlotInfo2 = getAndSetShipStatusSlotInfo(mShipSlotInfo.getShipSlotNo(), true);

                                        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 slotNo: " + slotNo2 + " mShipSlotInfo " + mShipSlotInfo2);
                                        if (mShipSlotInfo2 != null) {
                                            DriveMessage driveMessage1 = driveMessage.copy();
                                            driveMessage1.setSlotNo(mShipSlotInfo.getShipSlotNo());
                                            driveMessage1.setTradeNo(mShipSlotInfo2.getTradeNo());
                                            driveMessage1.setShipMethod(mShipSlotInfo2.getPayMedthod());
                                            driveMessage1.setAmount(mShipSlotInfo2.getAmount());
                                            driveMessage1.setMode(0);
                                            driveMessage1.setParam6(countTime);
                                            JsonObject jsonObject = null;
                                            String jData = driveMessage1.getJsondata();
                                            if (TextUtils.isEmpty(jData)) {
                                                jsonObject = new JsonObject();
                                            } else {
                                                try {
                                                    jsonObject = new JsonParser().parse(jData).getAsJsonObject();
                                                } catch (Exception e) {
                                                }
                                            }

                                            if (jsonObject != null) {
                                                jsonObject.addProperty("index", mShipSlotInfo2.getM_iIndex());
                                                driveMessage1.setJsondata(jsonObject.toString());
                                            }
                                            countTime++;
                                            setShipResult(mHandler, driveMessage1, 0, iErrcode, 3);
                                        }

                                    }
                                }
                                // Cleared even when the pending list is null or empty.
                                isFF = false;
                            }
                        } else if (statusShip == 255) {
                            // Status 255 is handled exactly like status 1, as a failure for this
                            // record's slot.
                            int slotNo2 = slotNo + (driveMessage.getDriveIndex() * 100);
                            ShipSlotInfo mShipSlotInfo = getAndSetShipStatusSlotInfo(slotNo2, true);
                            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 statusShip 255 slotNo: " + slotNo2 + " mShipSlotInfo " + mShipSlotInfo);
                            if (mShipSlotInfo != null) {
                                DriveMessage driveMessage1 = driveMessage.copy();
                                driveMessage1.setSlotNo(slotNo2);
                                driveMessage1.setTradeNo(mShipSlotInfo.getTradeNo());
                                driveMessage1.setShipMethod(mShipSlotInfo.getPayMedthod());
                                driveMessage1.setAmount(mShipSlotInfo.getAmount());
                                driveMessage1.setMode(0);
                                driveMessage1.setParam6(countTime);
                                JsonObject jsonObject = null;
                                String jData = driveMessage1.getJsondata();
                                if (TextUtils.isEmpty(jData)) {
                                    jsonObject = new JsonObject();
                                } else {
                                    try {
                                        jsonObject = new JsonParser().parse(jData).getAsJsonObject();
                                    } catch (Exception e) {
                                    }
                                }

                                if (jsonObject != null) {
                                    jsonObject.addProperty("index", mShipSlotInfo.getM_iIndex());
                                    driveMessage1.setJsondata(jsonObject.toString());
                                }

                                countTime++;
                                setShipResult(mHandler, driveMessage1, 0, iErrcode, 3);
                            }
                        }

                    }
                }

                // This runs after the records were reported, so its state overrides what those
                // setShipResult calls set. With slots still pending, status returns to 1 with
                // shipping on and the next ship blocked, the continuation flag is set and message
                // 7 is posted after 2000 ms. With none, status is 2 and VendControl.isCanShip is
                // cleared.
                CopyOnWriteArrayList<ShipSlotInfo> m_shipSlotInfos = getNeedShipSlotInfoList();
                if (m_shipSlotInfos != null && m_shipSlotInfos.size() > 0) {
                    m_isShopCarNeedContinueShip = true;
                    m_driveBase.setStatus(1);
                    m_driveBase.setShiping(true);
                    m_driveBase.setCannotShipNext(true);
                    m_iShipStatus = 1;
                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: 继续出货大小" + m_shipSlotInfos.toString());
                    sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2000, driveMessage);
                } else {
                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: 购物车出货已完成");
                    m_iShipStatus = 2;
                    VendControl.isCanShip = false;
                }

            }

        } else {
            OnHandleCmd86Other(mHandler, driveMessage, type, substate, id, extra, data86);
        }
        // Every reply that gets this far, of any type, ends with a request for parameter 52, the
        // address OnHandleCmd83TempDoor decodes.
        m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 52, 1, null);
    }


    /**
     * 出货结果处理
     */
    @Override
    public void setShipResult(Handler mHandler, DriveMessage driveMessage, int queryStatus, int iErrcode, int shipResult) {
        // Each outcome posts message 5 with the outcome number in arg1 and the slot in arg2; the
        // mode-3 failure path posts one such message per cart entry. Outcome 1 does not change the
        // shipping flag and blocks the next ship, while outcomes 2 to 5 set shipping off and
        // unblock it.
        int mTempShipModel = driveMessage.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "setShipResult", "=== 出货结果，getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + queryStatus + " shipResult: " + shipResult + " iErrCode: " + iErrcode + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " 出货模式:" + mTempShipModel + "  第几个出货 : " + driveMessage.getParam6());
        switch (shipResult) {
            case 1://成功出货
                m_iShipStatus = 1;
                m_driveBase.setCannotShipNext(true);
                driveMessage.setShipStatus(1);
                sendMessage(mHandler, 5, 1, driveMessage.getSlotNo(), driveMessage);
                break;
            case 2://结束出货
                m_iShipStatus = 2;
                m_driveBase.setShiping(false);
                m_driveBase.setCannotShipNext(false);
                driveMessage.setShipStatus(2);
                // Zero or less posts at once; otherwise the post is delayed by param6 seconds, so
                // param6 3 gives 3000 ms.
                if (driveMessage.getParam6() <= 0) {
                    sendMessage(mHandler, 5, 2, driveMessage.getSlotNo(), driveMessage);
                } else {

                    sendMessageDelay(mHandler, 5, 2, driveMessage.getSlotNo(), driveMessage.getParam6() * 1000, driveMessage);
                }
                break;
            case 3://出货异常
                // In mode 3 one failure message is posted per entry of
                // driveMessage.getM_shipList(), each on its own copy carrying that entry's slot,
                // trade number and payment method, and each delayed by param6 * 1000 ms; the
                // incoming message itself is not changed.
                if (driveMessage.getMode() == 3) {
                    List<ShipSlotInfo> mShipList = driveMessage.getM_shipList();
                    m_driveBase.setShiping(false);
                    m_iShipStatus = 3;
                    m_driveBase.setCannotShipNext(false);
                    for (ShipSlotInfo mShipSlotInfo : mShipList) {
                        DriveMessage driveMessage2 = driveMessage.copy();
                        driveMessage2.setErrMsg(getErrMsg(queryStatus, iErrcode));
                        driveMessage2.setErrCode(iErrcode);
                        driveMessage2.setShipStatus(3);
                        JsonObject jsonObject = new JsonObject();
                        // isLockSlotNo follows the real error code only for queryStatus 0. For 2
                        // and 1 it is computed from -12 and -10, which isLockSlotNoErrCode does
                        // not accept, so it is false; any other queryStatus leaves the JSON empty
                        // ({}).
                        if (queryStatus == 0) {
                            jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrcode));
                            jsonObject.addProperty("slotNo", mShipSlotInfo.getShipSlotNo());
                            jsonObject.addProperty("errCode", iErrcode);
                        } else if (queryStatus == 2) {
                            jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                            jsonObject.addProperty("slotNo", mShipSlotInfo.getShipSlotNo());
                            jsonObject.addProperty("errCode", iErrcode);
                        } else if (queryStatus == 1) {
                            jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                            jsonObject.addProperty("slotNo", mShipSlotInfo.getShipSlotNo());
                            jsonObject.addProperty("errCode", iErrcode);
                        }
                        driveMessage2.setTradeNo(mShipSlotInfo.getTradeNo());
                        driveMessage2.setShipMethod(mShipSlotInfo.getPayMedthod());
                        driveMessage2.setJsondata(jsonObject.toString());
                        sendMessageDelay(mHandler, 5, 3, mShipSlotInfo.getShipSlotNo(), (driveMessage.getParam6() * 1000), driveMessage2);

                    }
                } else {
                    // Single-slot failure: the same JSON rules apply, but they are written onto
                    // the incoming message, and the message is posted at once whatever param6
                    // holds.
                    m_driveBase.setShiping(false);
                    m_iShipStatus = 3;
                    m_driveBase.setCannotShipNext(false);
                    driveMessage.setErrMsg(getErrMsg(queryStatus, iErrcode));
                    driveMessage.setErrCode(iErrcode);
                    driveMessage.setShipStatus(3);
                    JsonObject jsonObject = new JsonObject();

                    if (queryStatus == 0) {
                        jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrcode));
                        jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                        jsonObject.addProperty("errCode", iErrcode);
                    } else if (queryStatus == 2) {
                        jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                        jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                        jsonObject.addProperty("errCode", iErrcode);
                    } else if (queryStatus == 1) {
                        jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                        jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                        jsonObject.addProperty("errCode", iErrcode);
                    }
                    driveMessage.setJsondata(jsonObject.toString());
                    sendMessage(mHandler, 5, 3, driveMessage.getSlotNo(), driveMessage);
                }
                break;
            case 4://取物异常
                // Outcomes 4 and 5 only record the status, clear both flags and post message 5
                // with their own number; numbers outside 1 to 5 are ignored.
                m_iShipStatus = 4;
                m_driveBase.setShiping(false);
                m_driveBase.setCannotShipNext(false);
                driveMessage.setShipStatus(4);
                sendMessage(mHandler, 5, 4, driveMessage.getSlotNo(), driveMessage);
                break;


            case 5: // 出货掉货物状态(混合状态)
                m_iShipStatus = 5;
                m_driveBase.setShiping(false);
                m_driveBase.setCannotShipNext(false);
                driveMessage.setShipStatus(5);
                sendMessage(mHandler, 5, 5, driveMessage.getSlotNo(), driveMessage);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isCanContinueShip(int iErrCode) {
        // Zero and negative codes count as continuable, as do the seven listed codes; for example
        // -1, 0, 7 and 241 pass, while 1 and 255 (0xff) fail.
        if (0 >= iErrCode) {
            return true;
        }
        if (7 == iErrCode ||
                80 == iErrCode ||
                82 == iErrCode ||
                84 == iErrCode ||
                87 == iErrCode ||
                88 == iErrCode ||
                241 == iErrCode) {
            return true;
        }

        return false;
    }

    @Override
    public void OnHandleCmd86Other(Handler mHandler, DriveMessage driveMessage, String type, int substate, String id, String extra, String paramValues) {
        // Every type posts message 2550 with the hex-parsed type in arg1 and substate in arg2, so
        // "0A" becomes 10. Types "04", "05" and "06" also hand the payload to TcnVendIF with the
        // drive index. A type that is not hex throws NumberFormatException.
        if (type.equals("04") || type.equals("05") || type.equals("06")) {
            driveMessage.setParam1(Integer.parseInt(type, 16));
            driveMessage.setParams(paramValues);
            sendMessage(mHandler, 2550, Integer.parseInt(type, 16), substate, driveMessage);

            TcnVendIF.getInstance().setBoradGrounpInfoSale(driveMessage.getDriveIndex(), Integer.parseInt(type, 16), paramValues);

        } else {
            driveMessage.setParam1(Integer.parseInt(type, 16));
            driveMessage.setParams(paramValues);
            sendMessage(mHandler, 2550, Integer.parseInt(type, 16), substate, driveMessage);
        }
    }

    @Override
    public void setShipTestResult(Handler mHandler, DriveMessage driveMessage, int queryStatus, int iErrcode, int shipResult) {
        // Test-ship counterpart of setShipResult: it uses m_iShipStatusTest and message 6 and
        // never changes the next-ship block. It leaves the shipping flag untouched on outcome 1
        // and ignores outcomes other than 1 to 3.
        switch (shipResult) {
            case 1://成功出货
                m_iShipStatusTest = 1;
                driveMessage.setShipStatus(1);
                sendMessage(mHandler, 6, 1, driveMessage.getSlotNo(), driveMessage);

                break;
            case 2://结束出货
                m_iShipStatusTest = 2;
                m_driveBase.setShiping(false);
                driveMessage.setShipStatus(2);
                sendMessage(mHandler, 6, 2, driveMessage.getSlotNo(), driveMessage);
                break;
            case 3://出货异常
                m_driveBase.setShiping(false);
                m_iShipStatusTest = 3;
                driveMessage.setErrMsg(getErrMsg(queryStatus, iErrcode));
                driveMessage.setErrCode(iErrcode);
                driveMessage.setShipStatus(3);
                JsonObject jsonObject = new JsonObject();
                // Same isLockSlotNo rule as setShipResult: the real code for queryStatus 0, false
                // for 1 and 2, and empty JSON otherwise.
                if (queryStatus == 0) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrcode));
                    jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                    jsonObject.addProperty("errCode", iErrcode);
                } else if (queryStatus == 2) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                    jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                    jsonObject.addProperty("errCode", iErrcode);
                } else if (queryStatus == 1) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                    jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
                    jsonObject.addProperty("errCode", iErrcode);
                }

                driveMessage.setJsondata(jsonObject.toString());
                sendMessage(mHandler, 6, 3, driveMessage.getSlotNo(), driveMessage);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isLockSlotNoErrCode(int iErrCode) {
        if (80 == iErrCode ||
                84 == iErrCode) {
            return true;
        }
        return false;
    }
}
