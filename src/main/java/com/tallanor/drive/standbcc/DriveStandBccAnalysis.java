/*
 * Turns replies from a serial drive board into Android Handler messages and follow-up board
 * commands. OnHandleCmd picks an OnHandleCmdXX method by a two-character command code; each one
 * parses fixed-width hex fields out of the data string. The 01 status reply stores a normalized
 * status in m_iQueryStatus and then routes on the pending DriveMessage's cmd type: when the board
 * is idle it sends the next command through m_driveBase, otherwise it posts a refusal. A sale is
 * built from several steps: a status query (type 120), the ship command, the 02 reply, a delayed
 * message 7 on the inside handler, and later status replies (type 5) that settle the result in
 * setShipResult. m_iQueryStatus, m_iShipStatus and m_iShipStatusTest carry state from one reply to
 * the next, and setDrive must run before any reply is handled.
 */
package com.tallanor.drive.standbcc;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.IDriveAnalysis0203Bcc;

/**
 * The empty hooks OnHandleQueryToSetParamsStatusFree and the five-argument OnHandleCmd83 do
 * nothing in this class. A subclass supplies them to handle the idle parameter-set case and
 * parameter replies.
 */
public class DriveStandBccAnalysis implements IDriveAnalysis0203Bcc {

    private static final String TAG = "DriveStandBccAnalysis";

    public volatile int m_iMachieType = -1;// 机型标识

    private volatile String m_version = null;// 版本号
    /**
     * Holds the last status from getStatus: 0 idle, 1 busy, 2, 4 fault, or -1 when the byte is
     * unknown. Replies 01 through 06 (all but 02 keyed on the same two-character status field) and
     * 50 write it. The door, home, detect, action, set-param and worker-info handlers read this
     * field instead of their queryStatus argument. When they are called from OnHandleCmd01 the two
     * values are the same.
     */
    public volatile int m_iQueryStatus = -1;// 查询下位机运行状态 ， 返回的状态 缓存起来
    /**
     * Holds the last stage reported by setShipResult: 1 shipping, 2 success, 3 failure.
     * OnHandleQueryShipStatus and OnHandleQueryShipStatusFree check it so that a final result is
     * posted only once per sale. Starting a new sale passes stage 1 through setShipResult, which
     * resets it so the next result can be reported.
     */
    public volatile int m_iShipStatus = -1;// 出货后查询结果状态 ， 返回的状态 缓存起来
    /**
     * Test-ship counterpart of m_iShipStatus. Only setShipTestResult writes it, and only the test
     * status handlers read it.
     */
    public volatile int m_iShipStatusTest = -1;// 测试出货后查询结果状态 ， 返回的状态

    protected volatile DriveWriteThread m_DriveWriteThread = null;

    /**
     * Receives messages this class schedules for itself, such as the 2 s re-queries (codes 2, 7,
     * 8, 2549) and the post-update steps (3670, 3688). The handler argument of each method is a
     * separate target that receives the results.
     */
    protected Handler m_driveInsideHandler = null;
    /**
     * Almost every handler dereferences this without a null check. A reply that arrives before
     * setDrive has been called therefore fails with a NullPointerException.
     */
    protected volatile DriveBase m_driveBase = null;

    public static final int ERR_CODE_0 = 0;
    public static final int ERR_CODE_255 = 255;

    // 标准串口/标准串口并口动力控制板的指令集合
    private static final String CMD_01 = "01";
    private static final String CMD_02 = "02";
    private static final String CMD_03 = "03";
    private static final String CMD_04 = "04";
    private static final String CMD_05 = "05";
    private static final String CMD_06 = "06";
    private static final String CMD_07 = "07";
    private static final String CMD_50 = "50";
    private static final String CMD_51 = "51";
    private static final String CMD_52 = "52";
    private static final String CMD_53 = "53";
    private static final String CMD_80 = "80";
    private static final String CMD_81 = "81";
    private static final String CMD_82 = "82";
    private static final String CMD_83 = "83";
    private static final String CMD_84 = "84";
    private static final String CMD_85 = "85";
    private static final String CMD_86 = "86";
    protected static final String TYPE_01 = "01";
    protected static final String TYPE_02 = "02";
    protected static final String TYPE_03 = "03";
    protected static final String TYPE_04 = "04";
    protected static final String TYPE_05 = "05";
    protected static final String TYPE_06 = "06";

    /**
     * The handler passed here becomes m_driveInsideHandler and is also what getDriveHandler
     * returns.
     */
    public DriveStandBccAnalysis(Handler driveHandler) {
        m_driveInsideHandler = driveHandler;
    }

    public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
        m_DriveWriteThread = driveWriteThread;
    }

    /**
     * Packs a result into a pooled Message: what is the code, arg1 a status or stage, arg2 an
     * error code or slot number, obj the DriveMessage. For example, sendMessage(h, 5, 2, 12, msg)
     * tells h that slot 12 shipped. A null handler drops the result without any error, so callers
     * never need their own null check.
     */
    protected void sendMessage(Handler handler, int iCmdType, int iStatus, int iErrID, Object object) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = iCmdType;
        message.arg1 = iStatus;
        message.arg2 = iErrID;
        message.obj = object;
        handler.sendMessage(message);
    }

    /**
     * Same packing as sendMessage, delivered after delayMillis. It is used for the 2000 ms retries
     * and polls and for the 5000/6000 ms steps after a firmware update. A null handler schedules
     * nothing.
     */
    private void sendMessageDelay(Handler handler, int iCmdType, int iStatus, int iErrID, long delayMillis,
                                  Object object) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = iCmdType;
        message.arg1 = iStatus;
        message.arg2 = iErrID;
        message.obj = object;
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Must be called before the first reply is handled, because nearly every handler calls into
     * m_driveBase.
     */
    @Override
    public void setDrive(DriveBase driveBase) {
        m_driveBase = driveBase;
    }

    /**
     * Delegates the lookup to m_driveBase. OnHandleCmd03, 04, 05, 06 and 50 pass the raw status
     * byte, while the other callers pass the value already mapped by getStatus.
     */
    public String getErrMsg(int queryStatus, int err) {
        return m_driveBase.getErrMsg(queryStatus, err);
    }

    /**************************************** 动作状态查询相关 *****************************************/
    public void OnHandleQueryStatus(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Stores the status on both m_driveBase and the message, then posts code 1 whatever the
        // pending cmd type. Listeners therefore see every 01 reply, even when the action routed
        // afterwards is refused.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnHandleQueryStatus", "getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + queryStatus + " iErrCode: " + iErrCode);
        m_driveBase.setStatus(queryStatus);
        driveMessage.setStatus(queryStatus);
        driveMessage.setErrCode(iErrCode);
        driveMessage.setErrMsg(
                getErrMsg(queryStatus, iErrCode));
        sendMessage(handler, 1, queryStatus, iErrCode, driveMessage);
    }

    /****************************************** 动作下发相关 ******************/
    public void OnHandleQuerySelect(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // The error text is filled in before branching, so both the allowed and the refused
        // results carry it. Code 11 carries the slot number in arg2, not the error code. Status 1,
        // 2, 4 or -1 always gives arg1 0.
        driveMessage.setErrCode(iErrCode);
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        if (queryStatus == 0) {
            // 状态空闲
            OnHandleQuerySelectStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else {
            // 返回选货忙状态
            sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);
        }
    }

    /**
     * arg1 is 1 only when the error code is 0 or below. For example, idle with error 0 posts 11/1;
     * idle with error 5 posts 11/0.
     */
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // 查询到选货空闲，根据错误码判断是否可以出货
        if (isCanContinueShip(iErrCode)) {
            sendMessage(handler, 11, 1, driveMessage.getSlotNo(), driveMessage);
        } else {
            // 返回选货忙状态
            sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);
        }
    }

    /**
     * When the board is idle it sends query 2550 with param1 as the sub-type. Otherwise it
     * re-posts code 2549 with the same message to the inside handler after 2000 ms. This method
     * has no retry limit, so a board that never becomes idle is re-queried every 2 s. The handler
     * argument is not used.
     */
    public void OnQueryWorkerInfo(Handler handler, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnQueryWorkerInfo", "getCmdType: " + driveMessage.getCmdType() + " getParam1: " + driveMessage.getParam1() + " m_iQueryStatus: " + m_iQueryStatus);
        // 查询相关工作信息 ， 如果空闲就下发指令
        if (m_iQueryStatus == 0) {
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, driveMessage.getParam1(), null, driveMessage);
        } else {
            // 不空闲 ，2 秒后再查询
            sendMessageDelay(m_driveInsideHandler, 2549, -1, -1, 2000, driveMessage);
        }
    }

    /**
     * Same gate as OnQueryWorkerInfo but with the sub-type fixed at 2. Before retrying it writes 2
     * into param1, so a later OnQueryWorkerInfo call on this message sends the same 2550/2 query.
     */
    public void OnQuerySlotInfo(Handler handler, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnQuerySlotInfo", "getCmdType: " + driveMessage.getCmdType() + " getParam1: " + driveMessage.getParam1() + " m_iQueryStatus: " + m_iQueryStatus);
        // 查询相关工作信息 ， 如果空闲就下发指令
        if (m_iQueryStatus == 0) {
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
        } else {
            // 不空闲 ，2 秒后再查询
            driveMessage.setParam1(2);
            sendMessageDelay(m_driveInsideHandler, 2549, -1, -1, 2000, driveMessage);
        }
    }

    /*********************************** 开门相关 *****************************/
    public void OnHandleQueryToTakeGoodsDoorOpen(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Every non-idle status (1, 2, 4 or -1) ends in the same result: code 182 with arg1 3 and
        // param1 3. Only idle sends the open command, and no result is posted on that path; the
        // outcome comes from later replies.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setStatus(queryStatus);
        driveMessage.setErrCode(iErrCode);
        if (m_iQueryStatus == 0) {
            // 已经是空闲状态
            OnHandleQueryToTakeGoodsDoorOpenStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else if (2 == m_iQueryStatus) {
            // 找机
            driveMessage.setParam1(3);
            sendMessage(handler, 182, 3, iErrCode, driveMessage);
        } else if (4 == m_iQueryStatus) {
            // 故障
            driveMessage.setParam1(3);
            sendMessage(handler, 182, 3, iErrCode, driveMessage);
        } else if (1 == m_iQueryStatus) {
            // 忙
            driveMessage.setParam1(3);
            sendMessage(handler, 182, 3, iErrCode, driveMessage);
        } else {
            // 其他状态 ,
            driveMessage.setParam1(3);
            sendMessage(handler, 182, 3, iErrCode, driveMessage);
        }
    }

    /**
     * The message's own cmd type is passed through to sendTakeGoodsDoorOpen, and nothing is posted
     * here.
     */
    public void OnHandleQueryToTakeGoodsDoorOpenStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // 查询到空闲 ， 就直接下发开门指令 ，这里不去查询结果
        m_driveBase.sendTakeGoodsDoorOpen(driveMessage.getDriveIndex(), driveMessage.getCmdType(), driveMessage);
    }

    /*********************** 关门相关 **************************/
    public void OnHandleQueryToTakeGoodsDoorClose(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Mirrors the door-open gate with result code 184. Idle sends the close command; any other
        // status posts 184 with arg1 3 and param1 3.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setStatus(queryStatus);
        driveMessage.setErrCode(iErrCode);
        if (m_iQueryStatus == 0) {
            // 已经是空闲状态
            OnHandleQueryToTakeGoodsDoorCloseStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else if (2 == m_iQueryStatus) {
            // 找机
            driveMessage.setParam1(3);
            sendMessage(handler, 184, 3, iErrCode, driveMessage);
        } else if (4 == m_iQueryStatus) {
            // 故障
            driveMessage.setParam1(3);
            sendMessage(handler, 184, 3, iErrCode, driveMessage);
        } else if (1 == m_iQueryStatus) {
            // 忙
            driveMessage.setParam1(3);
            sendMessage(handler, 184, 3, iErrCode, driveMessage);
        } else {
            // 其他状态 ,
            driveMessage.setParam1(3);
            sendMessage(handler, 184, 3, iErrCode, driveMessage);
        }
    }

    /**
     * Sends the close command with the message's cmd type and posts no result.
     */
    public void OnHandleQueryToTakeGoodsDoorCloseStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // 查询到空闲 ， 就直接下发关门指令 ，这里不去查询结果
        m_driveBase.sendTakeGoodsDoorClose(driveMessage.getDriveIndex(), driveMessage.getCmdType(), driveMessage);
    }


    /***************************
     *********** 回家相关 ***************************/
    public void OnHandleQueryToBackHome(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Mirrors the door gate with result code 190. Idle sends the home command; every other
        // status posts 190 with arg1 3 and param1 3.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setStatus(queryStatus);
        driveMessage.setErrCode(iErrCode);
        if (m_iQueryStatus == 0) {
            // 已经是空闲状态
            OnHandleQueryToBackHomeStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else if (2 == m_iQueryStatus) {
            // 找机
            driveMessage.setParam1(3);
            sendMessage(handler, 190, 3, iErrCode, driveMessage);
        } else if (4 == m_iQueryStatus) {
            // 故障
            driveMessage.setParam1(3);
            sendMessage(handler, 190, 3, iErrCode, driveMessage);
        } else if (1 == m_iQueryStatus) {
            // 忙
            driveMessage.setParam1(3);
            sendMessage(handler, 190, 3, iErrCode, driveMessage);
        } else {
            // 其他状态 ,
            driveMessage.setParam1(3);
            sendMessage(handler, 190, 3, iErrCode, driveMessage);
        }
    }


    /**
     * Sends the home command only; the result is left to later replies.
     */
    public void OnHandleQueryToBackHomeStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // 查询到空闲 ， 就直接下发回家指令 ，这里不去查询结果
        m_driveBase.sendBackHome(driveMessage.getDriveIndex(), driveMessage.getCmdType(), driveMessage);
    }


    /*----------------------------- 探货机 相关 -----------------------------*/

    public void OnHandleQueryToDetectShip(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Unlike the door and home gates, a refusal posts code 185 with arg1 -1, not 3; param1 is
        // still set to 3. OnHandleCmd85 also posts code 185, but with the parsed status in arg1.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setStatus(queryStatus);
        driveMessage.setErrCode(iErrCode);
        if (m_iQueryStatus == 0) {
            // 已经是空闲状态
            OnHandleQueryToDetectShipStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else if (2 == m_iQueryStatus) {
            // 找机
            driveMessage.setParam1(3);
            sendMessage(handler, 185, -1, iErrCode, driveMessage);
        } else if (4 == m_iQueryStatus) {
            // 故障
            driveMessage.setParam1(3);
            sendMessage(handler, 185, -1, iErrCode, driveMessage);
        } else if (1 == m_iQueryStatus) {
            // 忙
            driveMessage.setParam1(3);
            sendMessage(handler, 185, -1, iErrCode, driveMessage);
        } else {
            // 其他状态 ,
            driveMessage.setParam1(3);
            sendMessage(handler, 185, -1, iErrCode, driveMessage);
        }
    }

    /**
     * Sends the detect command only and posts nothing.
     */
    public void OnHandleQueryToDetectShipStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // 查询到空闲 ， 就直接下发探货指令 ，这里不去查询结果
        m_driveBase.sendDetectShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), driveMessage);
    }

    /*------------------------->>>>>>>>>>>>>>>> 出货 >>>>>>>>>>>>>>>------------------------*/
    // 发送到结果回调给上层
    public void setShipResult(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode, int iShipStatus) {
        // Reports a sale stage with code 5, the stage in arg1 and the slot number in arg2. Stage 1
        // leaves the shipping flag set; stages 2 and 3 clear it with setShiping(false). Stage
        // values other than 1, 2 and 3 do nothing at all.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "setShipResult", "=== 出货结果，getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + queryStatus + " shipResult: " + iShipStatus + " iErrCode: " + iErrCode
                        + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo());
        switch (iShipStatus) {
            case 1:
                // 正在出货
                m_iShipStatus = 1;
                driveMessage.setShipStatus(1);
                sendMessage(handler, 5, 1, driveMessage.getSlotNo(), driveMessage);
                break;
            case 3:
                // 出货失败
                m_driveBase.setShiping(false);
                m_iShipStatus = 3;
                driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
                driveMessage.setErrCode(iErrCode);
                driveMessage.setShipStatus(3);

                // Only stage 3 fills the JSON. When idle, the real error code decides
                // isLockSlotNo; status 2 is checked as -12 and status 1 as -10, both of which give
                // false. Status 4 or -1 adds no property, so the JSON is "{}". Example: idle with
                // error 80 gives {"isLockSlotNo":true}.
                JsonObject jsonObject = new JsonObject();
                if (queryStatus == 0) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                } else if (queryStatus == 2) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                } else if (queryStatus == 1) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                }
                driveMessage.setJsondata(jsonObject.toString());

                sendMessage(handler, 5, 3, driveMessage.getSlotNo(), driveMessage);
                break;
            case 2:
                // 出货成功
                m_driveBase.setShiping(false);
                m_iShipStatus = 2;
                driveMessage.setShipStatus(2);
                sendMessage(handler, 5, 2, driveMessage.getSlotNo(), driveMessage);
                break;
        }
    }

    // 发送到结果回调给上层
    public void setShipTestResult(Handler handler, DriveMessage taskDriveMessage, int queryStatus, int iErrCode, int iShipStatus) {
        // Test-ship twin of setShipResult. It posts code 6 and tracks m_iShipStatusTest, and
        // builds the same isLockSlotNo JSON on failure.
        switch (iShipStatus) {
            case 1:
                // 正在出货
                m_iShipStatusTest = 1;
                taskDriveMessage.setShipStatus(1);
                sendMessage(handler, 6, 1, taskDriveMessage.getSlotNo(), taskDriveMessage);
                break;
            case 3:
                // 出货失败
                m_driveBase.setShiping(false);
                m_iShipStatusTest = 3;
                taskDriveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
                taskDriveMessage.setErrCode(iErrCode);
                taskDriveMessage.setShipStatus(3);

                JsonObject jsonObject = new JsonObject();
                if (queryStatus == 0) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                } else if (queryStatus == 2) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
                } else if (queryStatus == 1) {
                    jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
                }
                taskDriveMessage.setJsondata(jsonObject.toString());

                sendMessage(handler, 6, 3, taskDriveMessage.getSlotNo(), taskDriveMessage);
                break;
            case 2:
                // 出货成功
                m_iShipStatusTest = 2;
                m_driveBase.setShiping(false);
                taskDriveMessage.setShipStatus(2);
                sendMessage(handler, 6, 2, taskDriveMessage.getSlotNo(), taskDriveMessage);
                break;
        }
    }


    // 发送出货命令
    public void OnHandleQueryToShip(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Branches on the queryStatus argument, not the field. Any non-zero status, including -1
        // for an unknown byte, fails the sale with stage 3 without sending anything to the board.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnHandleQueryToShip", "=== 发出货命令之前查询完状态，getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + queryStatus + " iErrCode: "
                        + iErrCode + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo());
        // 状态空闲情况下才能做真正的出货
        if (queryStatus == 0) {
            OnHandleQueryToShipStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else if (2 == queryStatus) {
            // 找机状态 ，就不可以继续进入出货流程了
            setShipResult(handler, driveMessage, queryStatus, iErrCode, 3);
        } else if (4 == queryStatus) {
            // 故障状态 ，就不可以继续进入出货流程了
            setShipResult(handler, driveMessage, queryStatus, iErrCode, 3);
        } else if (1 == queryStatus) {
            // 忙
            setShipResult(handler, driveMessage, queryStatus, iErrCode, 3);
        } else {
            // 其他状态呢
            setShipResult(handler, driveMessage, queryStatus, iErrCode, 3);
        }
    }

    /**
     * Stage 1 is reported before sendShip is called. Listeners therefore learn the sale started
     * before the board is written, and m_iShipStatus is reset to 1 so the later idle poll can post
     * a final result. A positive error code fails the sale without sending.
     */
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // 查询到空闲 ， 先检测下是否出货检测错误
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {
            // 直接开始出货
            setShipResult(handler, driveMessage, queryStatus, iErrCode, 1);
            m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        } else {
            // 不可以继续进入出货流程了
            setShipResult(handler, driveMessage, queryStatus, iErrCode, 3);
        }
    }

    // 发送测试出货命令
    public void OnHandleQueryToShipTest(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Test-ship gate with the same rule: only queryStatus 0 goes on, and every other value
        // ends in setShipTestResult with stage 3.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnHandleQueryToShipTest", "=== 发测试出货命令之前查询完状态getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + queryStatus + " iErrCode: "
                        + iErrCode + " getSlotNo: " + driveMessage.getSlotNo());
        // 状态空闲情况下才能做真正的出货
        if (queryStatus == 0) {
            OnHandleQueryToShipTestStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else if (2 == queryStatus) {
            // 找机状态 ，就不可以继续进入出货流程了
            setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 3);
        } else if (4 == queryStatus) {
            // 故障状态 ，就不可以继续进入出货流程了
            setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 3);
        } else if (1 == queryStatus) {
            // 忙
            setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 3);
        } else {
            // 其他状态呢
            setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 3);
        }
    }

    /**
     * Reports stage 1 through setShipTestResult before sendShipTest, for the same reason as the
     * normal sale. A positive error code fails the test at once.
     */
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // 查询到空闲 ， 先检测下是否出货检测错误
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {
            // 直接开始出货
            setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 1);
            m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        } else {
            // 不可以继续进入出货流程了
            setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 3);
        }
    }


    // 请求执行动作,  用于各种组件动作 ,电机等
    public void OnHandleQueryToActionDo(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Generic action gate keyed on result code 130. Non-idle states post 130 with arg1 3 and
        // param1 3, and idle goes to OnHandleQueryToActionDoStatusFree.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setStatus(queryStatus);
        driveMessage.setErrCode(iErrCode);
        if (m_iQueryStatus == 0) {
            // 已经是空闲状态
            OnHandleQueryToActionDoStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else if (2 == m_iQueryStatus) {
            // 找机
            driveMessage.setParam1(3);
            sendMessage(handler, 130, 3, iErrCode, driveMessage);
        } else if (4 == m_iQueryStatus) {
            // 故障
            driveMessage.setParam1(3);
            sendMessage(handler, 130, 3, iErrCode, driveMessage);
        } else if (1 == m_iQueryStatus) {
            // 忙
            driveMessage.setParam1(3);
            sendMessage(handler, 130, 3, iErrCode, driveMessage);
        } else {
            // 其他状态 ,
            driveMessage.setParam1(3);
            sendMessage(handler, 130, 3, iErrCode, driveMessage);
        }
    }

    /**
     * Nothing is sent to the board here. The only result is code 130 with arg1 2 and param1 2.
     * OnHandleActionStatusFreeToQuerySlotAll later tests param1 for the value 2.
     */
    public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // 这里比较重要 ，  查询到空闲之后 ， 就直接返回执行指令 ，不需要查询结果
        driveMessage.setParam1(2);
        sendMessage(handler, 130, 2, iErrCode, driveMessage);
    }


    // 发送 设置等相关参数命令
    public void OnHandleQueryToSetParams(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Every non-idle status posts code 2521 with arg1 0. When idle the empty hook runs, so
        // this class itself posts nothing for a free board. OnHandleCmd82 also posts code 2521,
        // with the parameter address in arg1.
        if (m_iQueryStatus == 0) {
            // 已经是空闲状态
            OnHandleQueryToSetParamsStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else if (2 == m_iQueryStatus) {
            // 找机 ,参数设置失败
            sendMessage(handler, 2521, 0, iErrCode, driveMessage);
        } else if (4 == m_iQueryStatus) {
            // 故障
            sendMessage(handler, 2521, 0, iErrCode, driveMessage);
        } else if (1 == m_iQueryStatus) {
            // 忙
            sendMessage(handler, 2521, 0, iErrCode, driveMessage);
        } else {
            // 其他状态 ,
            sendMessage(handler, 2521, 0, iErrCode, driveMessage);
        }
    }

    // 子类去重写
    public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
    }

    // 查询出货结果
    // 处理出货结果
    public void OnHandleQueryShipStatus(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Branches on the queryStatus argument. Idle settles the result in
        // OnHandleQueryShipStatusFree. Status 2 counts as success unless success was already
        // reported. Busy, fault and unknown statuses post nothing from here.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnHandleQueryShipStatus", "===查询出货结果 getCmdType: " + driveMessage.getCmdType()
                        + " getSlotNo: " + driveMessage.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + queryStatus);
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        driveMessage.setStatus(queryStatus);
        if (queryStatus == 0) {
            OnHandleQueryShipStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else if (2 == queryStatus) {
            // 找机
            if (2 != m_iShipStatus) {
                setShipResult(handler, driveMessage, queryStatus, iErrCode, 2);
            }
        }
    }

    /**
     * The poll loop for code 7 is removed before the check, so it stops even when a result was
     * already posted. A result is reported only if neither 2 nor 3 has been seen: error 0 means
     * success, anything else means failure. A second idle reply after success finds m_iShipStatus
     * at 2 and does nothing.
     */
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + queryStatus
                        + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo());
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
        if (2 != m_iShipStatus && 3 != m_iShipStatus) {
            // 如果不是 成功态 或者 失败态，则上报结果
            m_driveBase.setShiping(false);
            driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
            if (iErrCode == 0) {
                // 空闲且没有错误码 ，出货成功
                setShipResult(handler, driveMessage, queryStatus, iErrCode, 2);
            } else {
                setShipResult(handler, driveMessage, queryStatus, iErrCode, 3);
            }
        }
    }

    // 查询出货测试结果
    // 处理出货结果
    public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Unlike OnHandleQueryShipStatus, this branches on the m_iQueryStatus field. Coming from
        // OnHandleCmd01 the field equals queryStatus, so the two behave the same on that path.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnHandleQueryShipTestStatus", "===查询测试出货结果 getCmdType: " + driveMessage.getCmdType()
                        + " getSlotNo: " + driveMessage.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + queryStatus);
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        driveMessage.setStatus(queryStatus);
        if (m_iQueryStatus == 0) {
            OnHandleQueryShipTestStatusFree(handler, driveMessage, queryStatus, iErrCode);
        } else if (2 == m_iQueryStatus) {
            // 找机
            if (2 != m_iShipStatusTest) {
                setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 2);
            }
        }
    }

    /**
     * Removes the loop for code 6, not 7 as in the normal sale, then posts a final test result
     * only if none has been posted yet. Error 0 means success and any other error means failure.
     */
    public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnHandleQueryShipTestStatusFree", "===状态空闲，测试出货结果查询完毕  getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + queryStatus + " iErrCode: " + iErrCode + " m_iShipStatusTest: " + m_iShipStatusTest + " getSlotNo: " + driveMessage.getSlotNo());
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 6);
        if (2 != m_iShipStatusTest && 3 != m_iShipStatusTest) {
            // 如果不是 成功态 或者 失败态，则上报结果
            m_driveBase.setShiping(false);
            driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
            if (iErrCode == 0) {
                // 空闲且没有错误码 ，出货成功
                setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 2);
            } else {
                setShipTestResult(handler, driveMessage, queryStatus, iErrCode, 3);
            }
        }
    }


    // 查询动作中
    // 处理结果 ，只处理空闲状态
    public void OnHandleQueryActionStatus(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // Only an idle reply does anything. Busy or faulted action polls are logged and otherwise
        // ignored.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnHandleQueryActionStatus", "........getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + queryStatus + " iErrCode: " + iErrCode + " getParam1: " + driveMessage.getParam1());
        if (queryStatus == 0) {
            OnHandleQueryActionStatusFree(handler, driveMessage, queryStatus, iErrCode);
        }
    }

    /**
     * The poll loop for code 135 is removed first so no further status polls follow. It then posts
     * 130 with arg1 2 and finally may chain a slot-count query.
     */
    public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        // 查询结束需要移除查询任务
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 135);
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setStatus(queryStatus);
        driveMessage.setErrCode(iErrCode);
        // 工作结束
        sendMessage(handler, 130, 2, iErrCode, driveMessage);
        // 回调结果
        OnHandleActionStatusFreeToQuerySlotAll(handler, driveMessage, queryStatus, iErrCode);
    }


    /**
     * Sends query 2550 with sub-type 1 only when param1 is 2. OnQuerySlotInfo and
     * OnHandleQueryToActionDoStatusFree each write 2 into param1. Any other param1 ends the flow
     * here.
     */
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage driveMessage, int queryStatus, int iErrCode) {
        if (driveMessage.getParam1() == 2) {
            // 请求了查询货道总数 ，这里才会执行查询
            // 参数2 ，是货道总数查询
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 1, null, driveMessage);
        }
    }

    /***********************  下发通用类型命令 ****************************/
    // 通用 ，一般直接下发然后回调给处理者就行了
    // 出货
    public void OnHandleShip(Handler handler, DriveMessage driveMessage, int queryStatus, int iCmdCheck, int iErrCode) {
        // iCmdCheck 0 means the board accepted the ship command. The status is then marked busy
        // and code 7 is scheduled on the inside handler after 2000 ms to start result polling. A
        // rejection posts 5/3 directly instead of going through setShipResult, so m_iShipStatus,
        // the shipping flag and the isLockSlotNo JSON are left as they were.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        if (iCmdCheck == 0) {
            // 返回发送出货命令成功
            driveMessage.setStatus(1);
            m_driveBase.setStatus(1);
            // 查询出货结果
            sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2000, driveMessage);
        } else {
            // 返回失败
            driveMessage.setStatus(queryStatus);
            driveMessage.setShipStatus(3);
            sendMessage(handler, 5, 3, driveMessage.getSlotNo(), driveMessage);
        }
    }

    // 出货测试
    public void OnHandleShipTest(Handler handler, DriveMessage driveMessage, int queryStatus, int iCmdCheck, int iErrCode) {
        // Test variant: on acceptance it schedules code 8 after 2000 ms. A rejection posts 6/3
        // directly and does not touch m_iShipStatusTest.
        driveMessage.setErrMsg(getErrMsg(queryStatus, iErrCode));
        driveMessage.setStatus(queryStatus);
        driveMessage.setErrCode(iErrCode);
        if (iCmdCheck == 0) {
            // 返回发送出货命令成功
            driveMessage.setStatus(1);
            m_driveBase.setStatus(1);
            // 查询出货结果
            sendMessageDelay(m_driveInsideHandler, 8, -1, -1, 2000, driveMessage);
        } else {
            // 返回失败
            driveMessage.setShipStatus(3);
            sendMessage(handler, 6, 3, driveMessage.getSlotNo(), driveMessage);
        }
    }

    // *************************************************************************************************** //
    @Override
    public Handler getDriveHandler() {
        // Returns the constructor's handler, the same one that receives this class's
        // self-scheduled retries.
        return m_driveInsideHandler;
    }

    @Override
    public void OnHandleCmd(Handler handler, DriveMessage driveMessage, String cmdType, String ext, String data) {
        // Logging can be turned off per message. Dispatch is by exact String.equals, so a code
        // missing from the chain (90 and 91 included) is ignored with no result. A null cmdType
        // throws a NullPointerException.
        if (!driveMessage.isNotShowLog()) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis", "OnHandleCmd", "cmd: " + cmdType
                    + " id: " + ext + " data: " + data);
        }
        if (cmdType.equals(CMD_01)) {
            OnHandleCmd01(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_02)) {
            OnHandleCmd02(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_03)) {
            OnHandleCmd03(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_04)) {
            OnHandleCmd04(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_05)) {
            OnHandleCmd05(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_06)) {
            OnHandleCmd06(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_07)) {
            OnHandleCmd07(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_50)) {
            OnHandleCmd50(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_51)) {
            OnHandleCmd51(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_52)) {
            OnHandleCmd52(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_53)) {
            OnHandleCmd53(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_80)) {
            OnHandleCmd80(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_81)) {
            OnHandleCmd81(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_82)) {
            OnHandleCmd82(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_83)) {
            OnHandleCmd83(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_84)) {
            OnHandleCmd84(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_85)) {
            OnHandleCmd85(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_86)) {
            OnHandleCmd86(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_85)) {
            OnHandleCmd85(handler, driveMessage, ext, data);
        } else if (cmdType.equals(CMD_86)) {
            OnHandleCmd86(handler, driveMessage, ext, data);
        }
    }

    /****************************************************
     * 01:工作状态回执
     * cur_status >
     * 0：	自由态
     * 1:    忙碌
     * 2：	找机
     * 4：	故障
     *****************************************************/
    public void OnHandleCmd01(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // data starts with one status byte and one error byte as hex pairs. For example, "0205"
        // gives status 2 and error 5, and "1000" maps 0x10 to busy (1). Non-hex text throws
        // NumberFormatException, and data shorter than 4 characters throws
        // StringIndexOutOfBoundsException.
        int iStatus = Integer.parseInt(data.substring(0, 2), 16); //状态
        int iErrCode = Integer.parseInt(data.substring(2, 4), 16); // 错误码
        // Stored before any routing, because the routed handlers read m_iQueryStatus rather than
        // their arguments.
        m_iQueryStatus = getStatus(iStatus);
        driveMessage.setStatus(m_iQueryStatus);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnHandleCmd01", " getCmdType: " + driveMessage.getCmdType() + " iStatus: " + iStatus + " iErrCode: " + iErrCode + " m_iQueryStatus: " + m_iQueryStatus);
        // Order matters: first the code-1 broadcast, then the can-ship flag and possible 2 s
        // re-query, then the cmd-type handler.
        OnHandleQueryStatus(handler, driveMessage, m_iQueryStatus, iErrCode);
        // 判断是否可以继续执行下一步出货
        OnHandleCmd80HandleCannotShipNext(driveMessage.getCmdType(), m_iQueryStatus, driveMessage);

        // Routes on the cmd type of the request that caused this status query. Types not listed
        // get only the code-1 broadcast. Type 1 asks for machine info only while no version has
        // been recorded.
        switch (driveMessage.getCmdType()) {
            case 1:// 初始化只去获取版本号
                if (!m_driveBase.isHaveQueryVersion()) {
                    m_driveBase.reqQueryMachineInfo(driveMessage.getDriveIndex());
                }
                break;
            case 181:
                // 开门操作
                OnHandleQueryToTakeGoodsDoorOpen(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 183:
                // 关门操作
                OnHandleQueryToTakeGoodsDoorClose(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 180:
                // 复位 回家
                OnHandleQueryToBackHome(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 185: // 探货机，发下去
                OnHandleQueryToDetectShip(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 11:
                OnHandleQuerySelect(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 120:
                OnHandleQueryToShip(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 126:
                OnHandleQueryToShipTest(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 100:
                OnHandleQueryToActionDo(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 2520:
                OnHandleQueryToSetParams(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 5:
                OnHandleQueryShipStatus(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 6:
                OnHandleQueryShipTestStatus(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 130:
                OnHandleQueryActionStatus(handler, driveMessage, m_iQueryStatus, iErrCode);
                break;
            case 2549: // 查询工作信息 ，
                OnQueryWorkerInfo(m_driveInsideHandler, driveMessage);
                break;

        }
    }

    /**
     * Idle clears the cannot-ship flag, except for types 120 and 126, where the ship flow itself
     * decides. An unknown status (-1) also clears it. Busy, status 2 and fault set it and, except
     * for poll types 5, 6 and 130, schedule code 2 after 2000 ms. For example, a busy reply to
     * door-open 181 blocks sales and re-queries 2 s later.
     */
    public void OnHandleCmd80HandleCannotShipNext(int iCmdType, int queryStatus, DriveMessage driveMessage) {
        if (queryStatus == 0) {
            // 空闲
            // 出货和测试出货时不在这里恢复
            if (iCmdType != 120 && iCmdType != 126) {
                m_driveBase.setCannotShipNext(false);
            }
        } else if (queryStatus == -1) {
            // 获取状态失败 ，就默认可以
            m_driveBase.setCannotShipNext(false);
        } else {
            // 不管啥情况 ， 都不可以出货
            m_driveBase.setCannotShipNext(true);
            // 动作状态可以考虑忽略
            if (iCmdType != 5 && iCmdType != 6 && iCmdType != 130) {
                // 每 2 秒钟 查询一次状态 ，看有没有可以继续执行的业务
                sendMessageDelay(m_driveInsideHandler, 2, -1, -1, 2000, driveMessage);
            }
        }
    }


    /***************************
     * 02:出货回执
     ***************************/
    public void OnHandleCmd02(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // 状态
        int iStatus = Integer.parseInt(data.substring(0, 2), 16);
        // 命令校验
        int iCmdCheck = Integer.parseInt(data.substring(2, 4), 16);
        // 错误码
        int iErrCode = Integer.parseInt(data.substring(4, 8), 16);
        // Reply 02 carries a status byte, a command-check byte and then a two-byte error code
        // (four hex characters). For example, "00000050" gives status 0, check 0 and error 80.
        m_iQueryStatus = getStatus(iStatus);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "OnHandleCmd81", "iStatus: " + iStatus + " iCmdCheck: " + iCmdCheck + " iErrCode: " + iErrCode);

        // Only ship (121) and test ship (125) requests act on this reply. For other types only
        // m_iQueryStatus is updated.
        switch (driveMessage.getCmdType()) {
            case 121:
                OnHandleShip(handler, driveMessage, m_iQueryStatus, iCmdCheck, iErrCode);
                break;
            case 125:
                OnHandleShipTest(handler, driveMessage, m_iQueryStatus, iCmdCheck, iErrCode);
                break;
        }
    }


    /****************************
     * 03: 状态与错误码回执
     ****************************/
    public void OnHandleCmd03(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Reply 03 uses the 01 layout but has no routing and does not touch the cannot-ship flag.
        // It posts code 181 with the mapped status in arg1 and the error in arg2.
        int iStatus = Integer.parseInt(data.substring(0, 2), 16);
        int iErrCode = Integer.parseInt(data.substring(2, 4), 16);
        m_iQueryStatus = getStatus(iStatus);
        driveMessage.setErrCode(iErrCode);
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setStatus(m_iQueryStatus);
        sendMessage(handler, 181, m_iQueryStatus, iErrCode, driveMessage);
    }


    /*************************
     * 04: 状态与错误码回执
     *************************/
    public void OnHandleCmd04(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Same status/error layout as reply 03, posted as code 101.
        int iStatus = Integer.parseInt(data.substring(0, 2), 16);
        int iErrCode = Integer.parseInt(data.substring(2, 4), 16);
        m_iQueryStatus = getStatus(iStatus);
        driveMessage.setErrCode(iErrCode);
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setStatus(m_iQueryStatus);
        sendMessage(handler, 101, m_iQueryStatus, iErrCode, driveMessage);
    }


    /***************************
     * 05: 回家回执
     ***************************/
    public void OnHandleCmd05(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Same status/error layout, posted as code 180.
        int iStatus = Integer.parseInt(data.substring(0, 2), 16);
        int iErrCode = Integer.parseInt(data.substring(2, 4), 16);
        m_iQueryStatus = getStatus(iStatus);
        driveMessage.setErrCode(iErrCode);
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setStatus(m_iQueryStatus);
        sendMessage(handler, 180, m_iQueryStatus, iErrCode, driveMessage); // 回家结果
    }


    /***************************
     * 06: 状态与错误码回执
     ***************************/
    public void OnHandleCmd06(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Same status/error layout, posted as code 200.
        int iStatus = Integer.parseInt(data.substring(0, 2), 16);
        int iErrCode = Integer.parseInt(data.substring(2, 4), 16);
        m_iQueryStatus = getStatus(iStatus);
        driveMessage.setErrCode(iErrCode);
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setStatus(m_iQueryStatus);
        sendMessage(handler, 200, m_iQueryStatus, iErrCode, driveMessage);
    }

    /***********************
     * 07: 未处理
     ***********************/
    public void OnHandleCmd07(Handler handler, DriveMessage driveMessage, String ext, String data) {

    }

    /**************
     * 50: 状态与错误码回执
     **************/
    public void OnHandleCmd50(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Same status/error layout, posted as code 2555.
        int iStatus = Integer.parseInt(data.substring(0, 2), 16);
        int iErrCode = Integer.parseInt(data.substring(2, 4), 16);
        m_iQueryStatus = getStatus(iStatus);
        driveMessage.setErrCode(iErrCode);
        driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
        driveMessage.setStatus(m_iQueryStatus);
        sendMessage(handler, 2555, m_iQueryStatus, iErrCode, driveMessage);
    }


    /*************************
     * 51:驱动板参数回执
     * 00 00----参数地址
     * 00-------参数个数
     * 之后-----参数值
     *************************/
    public void OnHandleCmd51(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Layout: address in 4 hex characters, count in 2, then values, with the last 6 characters
        // left out. For example, "000A0105112233" gives address 10, count 1 and params "05". Data
        // shorter than 12 characters makes substring throw.
        int iAddr = Integer.parseInt(data.substring(0, 4), 16);
        int iParamNum = Integer.parseInt(data.substring(4, 6), 16);
        String params = data.substring(6, data.length() - 6);
        // The subclass hook sees every 51 reply, including those for cmd type 5220.
        OnHandleCmd83(handler, iAddr, iParamNum, params, driveMessage);
        // Cmd type 5220 suppresses the 2511 post. Otherwise only single-value replies are posted,
        // with the address in arg1 and the parsed value in arg2.
        if (5220 != driveMessage.getCmdType()) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                    "OnHandleCmd51", "iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + params);
            if (iParamNum == 1) {
                driveMessage.setParam1(iAddr);
                driveMessage.setParam2(Integer.parseInt(params, 16));
                driveMessage.setParam3(iParamNum);
                driveMessage.setParams(params);
                sendMessage(handler, 2511, iAddr, Integer.parseInt(params, 16), driveMessage);
            }
        }

        // Runs for every 51 reply, but only address 0xDC acts on it.
        OnHandleCmd83TempDoor(handler, iAddr, iParamNum, params, driveMessage);
    }


    /**
     * For address 0xDC, params must hold at least 8 characters: the door byte at 2-4, then the two
     * bytes at 4-6 and 6-8 that go into arg1 and arg2. On drive 0 an odd door byte means open and
     * an even one means closed. Code 1051 is posted only when that differs from the stored door
     * flag, while 5225 is posted on every reply. For example, door byte "03" with the flag closed
     * sets the flag open and posts 1051 once; repeating it posts only 5225.
     */
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String params, DriveMessage driveMessage) {
        if (0xDC == iAddr) {
            short cmdType = TcnUtility.hex2StringToDecimal(params.substring(4, 6));
            short checkCode = TcnUtility.hex2StringToDecimal(params.substring(6, 8));
            if (0 == driveMessage.getDriveIndex()) {
                // 奇数表示开门，偶数表示关门
                if (1 == Integer.parseInt(params.substring(2, 4), 16) % 2) {
                    // 开门
                    driveMessage.setParam1(1);
                    if (!m_driveBase.isDoorOpen()) {
                        // 通过标志判断 , 之前记录的关门 ，现在是开门
                        m_driveBase.setDoorOpen(true);
                        driveMessage.setParam2(1);
                        // 发送开门
                        driveMessage.setParam3(cmdType);
                        driveMessage.setParam4(checkCode);
                        sendMessage(handler, 1051, driveMessage.getDriveIndex(), cmdType, driveMessage);
                    }
                } else {
                    // 关门
                    driveMessage.setParam1(0);
                    if (m_driveBase.isDoorOpen()) {
                        // 通过标志判断 , 之前记录的开门 ，现在是关门
                        m_driveBase.setDoorOpen(false);
                        driveMessage.setParam2(1);
                        // 发送关门
                        driveMessage.setParam3(cmdType);
                        driveMessage.setParam4(checkCode);
                        sendMessage(handler, 1051, driveMessage.getDriveIndex(), cmdType, driveMessage);
                    }
                }
                sendMessage(handler, 5225, cmdType, checkCode, driveMessage);
            } else {
                driveMessage.setParam3(cmdType);
                driveMessage.setParam4(checkCode);
                sendMessage(handler, 5225, cmdType, checkCode, driveMessage);
            }
        }
    }

    /*************************
     * 52: 回执，转发前两个字节
     *************************/
    public void OnHandleCmd52(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Forwards the first two data bytes as arg1 and arg2 under code 197. It stores no status.
        sendMessage(handler, 197, Integer.parseInt(data.substring(0, 2), 16),
                Integer.parseInt(data.substring(2, 4), 16), driveMessage);
    }

    /*************************
     * 53: 未处理
     *************************/
    public void OnHandleCmd53(Handler handler, DriveMessage driveMessage, String ext, String data) {
    }


    /*********************************
     * 80: 初始化回执
     *********************************/
    public void OnHandleCmd80(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Only ext is parsed, as hex, into arg1 of code 2560. data is ignored, and a non-hex ext
        // throws NumberFormatException.
        sendMessage(handler, 2560, Integer.parseInt(ext, 16), -1, driveMessage);
    }

    /*************************
     * 81: 回执，转发前两个字节
     *************************/
    public void OnHandleCmd81(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Forwards the first two data bytes under code 195.
        sendMessage(handler, 195, Integer.parseInt(data.substring(0, 2), 16),
                Integer.parseInt(data.substring(2, 4), 16), driveMessage);
    }

    /*************************
     * 82: 参数回执
     * 00 00----参数地址
     * 00-------参数个数
     * 之后-----参数值
     *************************/
    public void OnHandleCmd82(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Each value is two bytes, so the param string spans iParamNum * 4 characters after the
        // 6-character header. param2 and arg2 take only the first byte. For example,
        // "000A0200120034" gives address 10, count 2, params "00120034" and param2 0.
        int iAddr = Integer.parseInt(data.substring(0, 4), 16);
        int iParamNum = Integer.parseInt(data.substring(4, 6), 16);
        String params = data.substring(6, iParamNum * 2 * 2 + 6);
        driveMessage.setParam1(iAddr);
        driveMessage.setParam2(Integer.parseInt(params.substring(0, 2), 16));
        driveMessage.setParam3(iParamNum);
        driveMessage.setParams(params);
        sendMessage(handler, 2521, iAddr, Integer.parseInt(params.substring(0, 2), 16), driveMessage);
    }

    /*************************
     * 83: 回执，转发前两个字节
     *************************/
    public void OnHandleCmd83(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Forwards the first two data bytes under code 187. It is overloaded by the address-based
        // hook that OnHandleCmd51 calls.
        sendMessage(handler, 187, Integer.parseInt(data.substring(0, 2), 16),
                Integer.parseInt(data.substring(2, 4), 16), driveMessage);
    }

    // 子类去重写
    public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String params, DriveMessage driveMessage) {
    }

    /*************************
     * 84: 回执，转发前两个字节
     *************************/
    public void OnHandleCmd84(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Forwards the first two data bytes under code 186.
        sendMessage(handler, 186, Integer.parseInt(data.substring(0, 2), 16),
                Integer.parseInt(data.substring(2, 4), 16), driveMessage);
    }


    /*************************
     * 85: 回执，转发前两个字节
     *************************/
    public void OnHandleCmd85(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Forwards the first two data bytes under code 185, the same code the detect gate uses.
        sendMessage(handler, 185, Integer.parseInt(data.substring(0, 2), 16),
                Integer.parseInt(data.substring(2, 4), 16), driveMessage);
    }

    /*************************
     * 86: 回执，转发前两个字节
     *************************/
    public void OnHandleCmd86(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Forwards the first two data bytes under code 192.
        sendMessage(handler, 192, Integer.parseInt(data.substring(0, 2), 16),
                Integer.parseInt(data.substring(2, 4), 16), driveMessage);
    }


    /**********************************************************************************
     **********************************************************************************
     **********************************************************************************/
    // 90 升级回执的处理
    public void OnHandleCmd90(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Firmware packet acknowledgement: a 4-hex-character packet number, then a result byte
        // where 0 means written. On success the resend counter resets. Matching the total count
        // ends the update; otherwise packet n+1 is fetched and sent, with progress
        // getBaifenData(n) posted as 3685. For example, with total 50 an ack of 49 sends packet
        // 50, and an ack of 50 finishes.
        int iCurrentCount = Integer.parseInt(data.substring(0, 4), 16); // 当前 次 升级包的包次数
        int iResault = Integer.parseInt(data.substring(4, 6), 16);      // 0 表示本包写入成功
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "commondAnalyse", "90 iCurrentCount: " + iCurrentCount + " iResault: " + iResault + " getCmdType: " + driveMessage.getCmdType());
        if (iResault == 0) {
            m_driveBase.setReSendCmdCount(0);
            if (iCurrentCount == m_driveBase.getUpdateDataTotalCount()) {
                // 升级完成 ，回调升级完成
                m_driveBase.setUpdating(false);
                // 完成升级
                sendMessage(handler, 3686, 1, -1, driveMessage);
                // After completion, 3670 is scheduled at 5 s and 3688 at 6 s, both on the inside
                // handler. The port type goes in arg1 and the group in arg2.
                sendMessageDelay(m_driveInsideHandler, 3670, driveMessage.getSeriPortType(), driveMessage.getGrpId(), 5000, driveMessage);
                sendMessageDelay(m_driveInsideHandler, 3688, driveMessage.getSeriPortType(), driveMessage.getGrpId(), 6000, driveMessage);
            } else {
                // 没有完成升级 ，获取下一包数据
                String updataData = m_driveBase.getZhenData(iCurrentCount + 1);
                if (TextUtils.isEmpty(updataData)) {
                    // 空数据 ，终止功能
                    m_driveBase.setUpdating(false);
                    sendMessage(handler, 3686, 0, -1, driveMessage);
                } else {
                    sendMessage(handler, 3685, 1, m_driveBase.getBaifenData(iCurrentCount), driveMessage);
                    m_driveBase.sendUpdataDrive(driveMessage.getSeriPortType(), driveMessage.getGrpId(), -1, driveMessage.getCmdType(), iCurrentCount + 1, m_driveBase.getUpdateDataTotalCount(), updataData, driveMessage);
                }
            }
        } else {
            // 本包失败 ,重发
            if (m_driveBase.getReSendCmdCount() > 10) {
                // 重发了多次 ， 一直没有成功 ，直接结束
                m_driveBase.setUpdating(false);
                sendMessage(handler, 3686, 0, -1, driveMessage);
            } else {
                m_driveBase.setReSendCmdCount(m_driveBase.getReSendCmdCount() + 1);
                String updataData = m_driveBase.getZhenData(iCurrentCount);
                if (TextUtils.isEmpty(updataData)) {
                    // 空数据 ，终止功能
                    m_driveBase.setUpdating(false);
                    sendMessage(handler, 3686, 0, -1, driveMessage);
                } else {
                    m_driveBase.sendUpdataDrive(driveMessage.getSeriPortType(), driveMessage.getGrpId(), -1, driveMessage.getCmdType(), iCurrentCount, m_driveBase.getUpdateDataTotalCount(), updataData, driveMessage);
                }
            }
        }
    }

    // 91 升级回执的处理
    public void OnHandleCmd91(Handler handler, DriveMessage driveMessage, String ext, String data) {
        // Same flow as OnHandleCmd90, but with a 4-character bus address ahead of the packet
        // number; that address is only logged. Packets are sent with param1 as the address instead
        // of -1. On completion only 3670 is scheduled, at 5 s, and on the result handler rather
        // than the inside handler.
        int iSlaveID = Integer.parseInt(data.substring(0, 4), 16); // 升级的总线地址
        int iCurrentCount = Integer.parseInt(data.substring(4, 8), 16); // 当前 次 升级包的包次数
        int iResault = Integer.parseInt(data.substring(8, 10), 16); // 0 表示本包写入成功
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveStandBccAnalysis",
                "commondAnalyse", "91 iSlaveID: " + iSlaveID + " iCurrentCount: " + iCurrentCount + " iResault: " + iResault);
        if (iResault == 0) {
            m_driveBase.setReSendCmdCount(0);
            if (iCurrentCount == m_driveBase.getUpdateDataTotalCount()) {
                m_driveBase.setUpdating(false);
                // 完成升级
                sendMessage(handler, 3686, 1, -1, driveMessage);
                sendMessageDelay(handler, 3670, driveMessage.getSeriPortType(), driveMessage.getGrpId(), 5000, driveMessage);
            } else {
                // 没有完成升级 ，获取下一包数据
                String updataData = m_driveBase.getZhenData(iCurrentCount + 1);
                if (TextUtils.isEmpty(updataData)) {
                    // 空数据 ，终止功能
                    m_driveBase.setUpdating(false);
                    sendMessage(handler, 3686, 0, -1, driveMessage);
                } else {
                    sendMessage(handler, 3685, 1, m_driveBase.getBaifenData(iCurrentCount), driveMessage);
                    m_driveBase.sendUpdataDrive(driveMessage.getSeriPortType(), driveMessage.getGrpId(), driveMessage.getParam1(), driveMessage.getCmdType(), iCurrentCount + 1, m_driveBase.getUpdateDataTotalCount(), updataData, driveMessage);
                }
            }
        } else {
            // 本包失败 ,重发
            if (m_driveBase.getReSendCmdCount() > 10) {
                // 重发了多次 ， 一直没有成功 ，直接结束
                m_driveBase.setUpdating(false);
                sendMessage(handler, 3686, 0, -1, driveMessage);
            } else {
                m_driveBase.setReSendCmdCount(m_driveBase.getReSendCmdCount() + 1);
                String updataData = m_driveBase.getZhenData(iCurrentCount);
                if (TextUtils.isEmpty(updataData)) {
                    // 空数据 ，终止功能
                    m_driveBase.setUpdating(false);
                    sendMessage(handler, 3686, 0, -1, driveMessage);
                } else {
                    m_driveBase.sendUpdataDrive(driveMessage.getSeriPortType(), driveMessage.getGrpId(), driveMessage.getParam1(), driveMessage.getCmdType(), iCurrentCount, m_driveBase.getUpdateDataTotalCount(), updataData, driveMessage);
                }
            }
        }
    }

    /**
     * Keeps a running maximum slot number for each serial port type 1 to 4. Other types, and
     * values not above the stored maximum, change nothing.
     */
    private void setDriveSeriMaxSlotNo(int iSlotNo, DriveMessage driveMessage) {
        if (driveMessage.getSeriPortType() == 0x01) {
            if (iSlotNo > m_driveBase.getDriveSeri1MaxSlotNo()) {
                m_driveBase.setDriveSeri1MaxSlotNo(iSlotNo);
            }
        } else if (driveMessage.getSeriPortType() == 0x02) {
            if (iSlotNo > m_driveBase.getDriveSeri2MaxSlotNo()) {
                m_driveBase.setDriveSeri2MaxSlotNo(iSlotNo);
            }
        } else if (driveMessage.getSeriPortType() == 0x03) {
            if (iSlotNo > m_driveBase.getDriveSeri3MaxSlotNo()) {
                m_driveBase.setDriveSeri3MaxSlotNo(iSlotNo);
            }
        } else if (driveMessage.getSeriPortType() == 0x04) {
            if (iSlotNo > m_driveBase.getDriveSeri4MaxSlotNo()) {
                m_driveBase.setDriveSeri4MaxSlotNo(iSlotNo);
            }
        }
    }

    /**
     * 对状态位的解析处理
     *
     * @param iStatus
     * @return
     */
    private int getStatus(int iStatus) {
        // Maps the raw status byte: 0x00 to idle 0; 0x10, 0x01 and 0x03 to busy 1; 0x02 to 2; 0x04
        // to fault 4; anything else to -1. For example, 0x05 becomes -1, which
        // OnHandleCmd80HandleCannotShipNext treats as allowing sales.
        int iSel = -1;
        switch (iStatus) {
            case 0x00:
                iSel = 0;
                break;// 空闲状态
            case 0x10:
                iSel = 1;
                break;// 忙碌状态
            case 0x01:// 忙碌状态
            case 0x03:
                iSel = 1;// 忙碌状态
                break;
            case 0x02:
                iSel = 2;// 找机状态
                break;
            case 0x04:
                iSel = 4;
                break;// 故障
            default:
                iSel = -1;
                break;// 返回其他状态，一般就是获取失败
        }
        return iSel;
    }

    /**
     * Zero or negative allows the sale. Error codes parsed from hex are never negative, so for
     * board replies only error 0 passes; 1 and above block.
     */
    public boolean isCanContinueShip(int iErrCode) {
        if (iErrCode <= 0) {
            return true;
        }
        return false;
    }

    public boolean isLockSlotNoErrCode(int iErrCode) {
        if (iErrCode == 80)
            return true;
        return false;
    }
}
