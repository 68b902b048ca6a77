/*
 * Decodes reply frames from a drive board, which arrive as hex strings, and turns them into
 * Android Handler messages and follow-up drive requests. OnHandleCmd picks a handler by the
 * two-character command code. Each handler cuts fixed-width hex fields out of the data, updates
 * shared volatile state (m_iQueryStatus, machine type, version) and the DriveBase, then posts
 * results to the caller's handler. A status reply (80) then branches on the message's command
 * type: it starts an action, answers a parameter request, polls worker info or ends an
 * action-status poll. Upgrade replies (90/91) run a frame-by-frame firmware transfer with retries.
 * setDrive must be called before any reply is handled, because nearly every path dereferences
 * m_driveBase.
 */
package com.tallanor.drive.stand;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;

/**
 * Several handlers here have empty bodies (OnHandleQueryToSetParamsStatusFree, the five-argument
 * OnHandleCmd83, OnHandleCmd88). Replies routed to them produce no action unless a subclass
 * overrides them; every handler is public and non-final, so overriding is possible.
 */
public class DriveWsStandAnalysis implements IDriveAnalysis0203Crc {

    /**
     * Tag passed to every LogPrintNew call in this class.
     */
    private static final String TAG = "DriveStandAnalysis";

    protected static final  String	    TYPE_01	                   = "01";
    protected static final  String	    TYPE_02	                   = "02";
    protected static final  String	    TYPE_03	                   = "03";
    protected static final  String	    TYPE_04	                   = "04";
    protected static final  String	    TYPE_05	                   = "05";
    protected static final  String	    TYPE_06	                   = "06";
    protected static final  String	    TYPE_15	                   = "15";
    protected static final  String	    TYPE_16	                   = "16";
    protected static final  String	    TYPE_50	                   = "32";
    protected static final  String	    TYPE_51	                   = "33";

    private static final    String	    CMD_80	                   = "80";
    private static final    String	    CMD_81	                   = "81";
    private static final    String	    CMD_82	                   = "82";
    private static final    String	    CMD_83	                   = "83";
    private static final    String	    CMD_84	                   = "84";
    private static final    String	    CMD_85	                   = "85";
    private static final    String	    CMD_86	                   = "86";
    private static final    String	    CMD_87	                   = "87";
    private static final    String	    CMD_88	                   = "88";
    private static final    String	    CMD_89	                   = "89";
    private static final    String	    CMD_90	                   = "90";
    private static final    String	    CMD_91	                   = "91";
    private static final    String	    CMD_92	                   = "92";
    private static final    String	    CMD_93	                   = "93";

    /**
     * Decimal value of the 4-hex-digit machine type from the last 89 reply; -1 until one arrives.
     */
    public volatile int m_iMachieType 	                           = -1;
    /**
     * Text decoded from the version field of the last 89 reply; null until one arrives.
     */
    public volatile    String       m_version 	                   = null;

    /**
     * Internal status produced by getStatus: 0 idle, 1 busy, 2 initialising, 4 fault, -1 unknown
     * or unmapped. Replies 80, 81 and 82 write it, and the query follow-ups read it. It is
     * volatile so that the thread parsing replies and the threads reading it see the latest value.
     */
    public volatile int		      m_iQueryStatus                   = -1;
    public volatile int		      m_iShipStatus                    = -1;
    public volatile int		      m_iShipStatusTest                = -1;

    protected volatile DriveWriteThread	m_DriveWriteThread	       = null;
    /**
     * Handler that receives the delayed self-posts (2, 135, 2549, 3670, 3688). If it is null,
     * sendMessage and sendMessageDelay return without posting, so those retries and polls never
     * happen.
     */
    protected Handler		      	    m_driveInsideHandler       = null;
    protected volatile DriveBase m_driveBase 	                    = null;

    public static final int	    ERR_CODE_0	                   = 0;
    public static final int	    ERR_CODE_255	               = 0xff;

    /**
     * Only the internal handler is set here; the DriveBase must be supplied later through
     * setDrive.
     */
    public DriveWsStandAnalysis(Handler drive_inside_handler){
        m_driveInsideHandler 	= drive_inside_handler;
    }

    public void setDriveWriteThread(DriveWriteThread writeThread) {
        m_DriveWriteThread = writeThread;
    }

    @Override
    public void setDrive(DriveBase driveBase){
        m_driveBase	= driveBase;
    }

    @Override
    public DriveBase getDrive() {
        return m_driveBase;
    }

    /**
     * Delegates to the DriveBase, so this throws NullPointerException if setDrive has not been
     * called.
     */
    public String getErrMsg(int iStatus, int iErrCode) {
        return m_driveBase.getErrMsg(iStatus, iErrCode);
    }

    /**
     * 查询状态
     * @param handler
     * @param message
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    public void OnHandleQueryStatus(Handler handler, DriveMessage message, int iStatus,int iResult, int iErrCode) {
        // Order matters: the DriveBase status is updated before the message is posted. Whatever
        // handles what=1 therefore already sees the new status on the drive. iResult is only
        // logged.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryStatus",
                "getCmdType: "+message.getCmdType()+" queryStatus: "+iStatus+" result: "+iResult+" iErrCode: "+iErrCode);
        //
        m_driveBase.setStatus(iStatus);
        //
        message.setStatus(iStatus);
        message.setErrCode(iErrCode);
        message.setErrMsg(getErrMsg(iStatus, iErrCode));
        sendMessage(handler, 1, iStatus, iErrCode, message);
    }


    /**
     * 查询工作给电机信息
     * @param handler
     * @param message
     */
    public void OnQueryWorkerInfo(Handler handler, DriveMessage message) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQueryWorkerInfo",
                "getCmdType: "+message.getCmdType()+" getParam1: "+message.getParam1()+" m_iQueryStatus: "+m_iQueryStatus);
        // The check uses the shared status left by the latest 80 reply. When idle, the
        // worker-status request is sent with command type 2550 and the message's param1. Any other
        // status (including -1) re-posts the same message as what=2549 on the internal handler
        // 2000 ms later.
        if (m_iQueryStatus == 0) {//空闲
            m_driveBase.sendQueryWorkStatus(message.getDriveIndex(), 2550, message.getParam1(), null, message);
        }else {
            // 不空闲时稍后再查
            sendMessageDelay(m_driveInsideHandler, 2549, -1, -1, 2000L, message);
        }
    }

    /**
     * Query状态的后续处理
     * @param handler
     * @param message
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    public void OnHandleQueryToActionDo(Handler handler, DriveMessage message, int iStatus,int iResult, int iErrCode) {
        message.setErrMsg(getErrMsg(iStatus, iErrCode));
        message.setStatus(iStatus);
        message.setErrCode(iErrCode);
        // 状态
        int iQueryStatus	= m_iQueryStatus;
        if (iQueryStatus == 0) {
            OnHandleQueryToActionDoStatusFree(handler, message, iStatus, iResult, iErrCode);
        }else{

            // Every non-idle status is handled the same way, including unmapped -1: param1 becomes
            // 3 and what=130 is posted with arg1=3. For example, a fault (4) with error 0x12 posts
            // 130/3/18.
            if (2 ==  iQueryStatus) {//初始化中
                //
                message.setParam1(3);
                sendMessage(handler, 130, 3, iErrCode, message);
            }else if (4 == iQueryStatus) {//故障
                //
                message.setParam1(3);
                sendMessage(handler, 130, 3, iErrCode, message);
            }else if (1 ==  iQueryStatus) {//正忙
                //
                message.setParam1(3);
                sendMessage(handler, 130, 3, iErrCode, message);

            }else {
                message.setParam1(3);
                sendMessage(handler, 130, 3, iErrCode, message);
            }
        }
    }

    /**
     * Query后续处理 空闲
     * @param handler
     * @param message
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage message,int iStatus,int iResult, int iErrCode) {

        // Passes the message's command type and params 1–5 straight to sendActionDo. Params 4 and
        // 5 are narrowed to int on the way.
        m_driveBase.sendActionDo(message.getDriveIndex(),message.getCmdType(),message.getParam1(),message.getParam2(),message.getParam3(),(int)message.getParam4(),(int)message.getParam5(),message);
    }

    /**
     * Query后续处理 设置参数用
     * @param handler
     * @param message
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    public void OnHandleQueryToSetParams(Handler handler, DriveMessage message,int iStatus,int iResult, int iErrCode) {
        // 状态
        int iQueryStatus	= m_iQueryStatus;
        // In the non-idle branches, every status posts what=2521 with arg1=0. The idle branch
        // calls an empty method, so an idle board gets no 2521 reply from this class.
        if (iQueryStatus == 0) {
            OnHandleQueryToSetParamsStatusFree(handler, message, iStatus, iResult, iErrCode);
        }else{
            //
            if (2 == iQueryStatus) {
                sendMessage(handler,
                        2521, 0, iErrCode, message);
            }else if (4 == iQueryStatus) {//故障
                //
                sendMessage(handler,
                        2521, 0, iErrCode, message);
            }else if (1 == iQueryStatus) {//正忙
                //
                sendMessage(handler,
                        2521, 0, iErrCode, message);

            }else {
                sendMessage(handler,
                        2521, 0, iErrCode, message);
            }
        }
    }

    /**
     * Query后续处理 空闲
     * @param handler
     * @param message
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage message,int iStatus,int iResult, int iErrCode) {

    }

    /**
     * 查询动作的状态
     * @param handler
     * @param message
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    public void OnHandleQueryActionStatus(Handler handler, DriveMessage message, int iStatus, int iResult,int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryActionStatus",
                "........getCmdType: "+message.getCmdType()+" queryStatus: "+iStatus+" result: "+iResult+" iErrCode: "+iErrCode+" getParam1: "+message.getParam1());
        // Only an idle status ends the action. For a busy, initialising or faulted board this
        // method does nothing, and no further poll is scheduled from here.
        if (iStatus == 0) {//空闲
            OnHandleQueryActionStatusFree(handler, message, iStatus, iResult, iErrCode);
        }

    }

    /**
     * 动作后移除查询
     * @param handler
     * @param message
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage message,int iStatus,int iResult, int iErrCode) {
        //移除查询动作
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 135);
        //
        message.setErrMsg(getErrMsg(iStatus, iErrCode));
        message.setStatus(iStatus);
        message.setErrCode(iErrCode);
        //
        sendMessage(handler, 130, 2, iErrCode, message);
        //
        OnHandleActionStatusFreeToQuerySlotAll(handler, message, iStatus, iResult, iErrCode);
    }

    /**
     * 动作后 查询动作后状态
     * @param handler
     * @param message
     * @param iStatus
     * @param iResult
     * @param iErrCode
     */
    public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage message,int iStatus,int iResult, int iErrCode) {

        // The follow-up query runs only when param1 is 2. It always asks with command type 2550
        // and parameter 1, whatever the original action parameters were.
        if (message.getParam1() == 2) {
            //
            m_driveBase.sendQueryWorkStatus(message.getDriveIndex(), 2550, 1, null,message);
        }
    }

    @Override
    public Handler getDriveHandler() {
        return m_driveInsideHandler;
    }

    /**
     * 命令处理
     * @param handler
     * @param message
     * @param cmd
     * @param id
     * @param info
     * @param data
     */
    @Override
    public void OnHandleCmd(Handler handler, DriveMessage message, String cmd, String id, String info, String data) {
        // Logging can be turned off per message through isNotShowLog, which keeps frequent polls
        // out of the log.
        if(!message.isNotShowLog()) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd",
                    "cmd: " + cmd + " id: " + id+" data: "+data);
        }
        // Codes are compared as exact strings, so cmd must be non-null and in the same
        // two-character form as the constants. A code with no branch, and code 87, is dropped
        // without any message.
        if (cmd.equals(CMD_80)) {
            OnHandleCmd80(handler, message, id, info, data);
        }else if (cmd.equals(CMD_81)) {
            OnHandleCmd81(handler, message, id, info, data);
        }else if (cmd.equals(CMD_82)) {
            OnHandleCmd82(handler, message, id, info, data);
        }else if (cmd.equals(CMD_83)) {
            OnHandleCmd83(handler, message, id, info, data);
        }else if (cmd.equals(CMD_84)) {
            OnHandleCmd84(handler, message, id, info, data);
        }else if (cmd.equals(CMD_85)) {
            OnHandleCmd85(handler, message, id, info, data);
        }else if (cmd.equals(CMD_86)) {
            OnHandleCmd86(handler, message, id, info, data);
        }else if (cmd.equals(CMD_87)) {
            //无
        }else if (cmd.equals(CMD_88)) {
            OnHandleCmd88(handler, message, id, info, data);
        }else if (cmd.equals(CMD_89)) {
            OnHandleCmd89(handler, message, id, info, data);
        }else if (cmd.equals(CMD_90)) {
            OnHandleCmd90(handler, message, id, info, data);
        }else if (cmd.equals(CMD_91)) {
            OnHandleCmd91(handler, message, id, info, data);
        }else if (cmd.equals(CMD_93)) {
            OnHandleCmd93(handler, message, id, info, data);
        }

    }

    /**
     * 状态查询
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd80(Handler handler, DriveMessage message, String id, String info, String data) {
        // The data layout is 2 hex chars of raw status, 2 of result and 4 of error code. For
        // example, "10000012" gives status 16, result 0 and error 18. Data shorter than 8 chars
        // throws from substring, and non-hex text throws NumberFormatException.
        int iStatus				= Integer.parseInt(data.substring(0,2),16);
        int iResult				= Integer.parseInt(data.substring(2,4),16);
        int iErrCode			= Integer.parseInt(data.substring(4,8),16);
        //更新内部的状态
        m_iQueryStatus			= getStatus(iStatus);
        message.setStatus(m_iQueryStatus);
        //
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd80",
                " getCmdType: "+message.getCmdType()+" iResult: "+iResult+" iErrCode: "+iErrCode+" m_iQueryStatus: "+m_iQueryStatus);
        //处理查询状态
        OnHandleQueryStatus(handler, message, m_iQueryStatus, iResult, iErrCode);
        //处理内部的下一次能否出货的标志位
        OnHandleCmd80HandleCannotShipNext(message.getCmdType(),m_iQueryStatus, message);
        //然后根据不同的命令类型分别处理
        switch (message.getCmdType()) {

            case 1:
            {//
                // The machine-info query is sent only until OnHandleCmd89 sets the have-version
                // flag, so it is asked once per DriveBase.
                if (!m_driveBase.isHaveQueryVersion()) {//没查过软件信息
                    //查询软件版本
                    m_driveBase.reqQueryMachineInfo(message.getDriveIndex());
                }
                break;
            }

            case 2520:
            {
                OnHandleQueryToSetParams(handler, message, m_iQueryStatus, iResult, iErrCode);
                break;
            }

            case 2549://工作中查询给电机情况
            {
                // The internal handler is passed instead of the caller's, so the delayed 2549
                // re-query in OnQueryWorkerInfo goes back to this drive's own handler.
                OnQueryWorkerInfo(m_driveInsideHandler, message);
                break;
            }

            case 100:
            {
                OnHandleQueryToActionDo(handler, message, m_iQueryStatus, iResult, iErrCode);
                break;
            }

            case 130:
            {
                OnHandleQueryActionStatus(handler, message, m_iQueryStatus, iResult, iErrCode);
                break;
            }

        }
    }

    /**
     * 下一次能否出货的标志位处理
     * @param iCmdType
     * @param iStatus
     * @param message
     */
    public void OnHandleCmd80HandleCannotShipNext(int iCmdType, int iStatus, DriveMessage message) {
        // An idle board clears the can't-ship flag, except for command types 120 and 126, which
        // leave it as it was. An unmapped status (-1) also clears it. Busy, initialising and fault
        // set the flag.
        if (iStatus == 0) //空闲
        {
            if (iCmdType != 120
                    && iCmdType != 126) {
                m_driveBase.setCannotShipNext(false);
            }
        }else if (iStatus == -1) {
            m_driveBase.setCannotShipNext(false);
        }else {//其他状态
            m_driveBase.setCannotShipNext(true);

            // Outside command types 5, 6 and 130, a non-idle status re-posts the message as what=2
            // after 2000 ms. For example, a busy reply to command type 1 sets the flag and
            // schedules what=2 two seconds later.
            if (iCmdType != 5
                    && iCmdType != 6
                    && iCmdType != 130)
            {
                sendMessageDelay(m_driveInsideHandler, 2, -1, -1, 2000L,message);
            }
        }
    }

    /**
     * 动作1
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd81(Handler handler, DriveMessage message, String id, String info, String data) {
        // Only the shared status is updated here. The check byte and error code are just logged,
        // and no message is posted to the caller.
        int iStatus				= Integer.parseInt(data.substring(0,2),16);
        int iCmdCheck			= Integer.parseInt(data.substring(2,4),16);
        int iErrCode			= Integer.parseInt(data.substring(4,8),16);

        m_iQueryStatus			= getStatus(iStatus);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd81",
                "iStatus: "+iStatus+" iCmdCheck: "+iCmdCheck+" iErrCode: "+iErrCode);

    }

    /**
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd82(Handler handler, DriveMessage message, String id, String info, String data) {
        // This layout has no result byte: 2 hex chars of status, then 4 of error code.
        int iStatus				= Integer.parseInt(data.substring(0,2),16);
        int iErrCode			= Integer.parseInt(data.substring(2,6),16);
        //
        m_iQueryStatus			= getStatus(iStatus);
        //
        message.setErrCode(iErrCode);
        // getErrMsg receives the raw board status, while setStatus and the posted arg1 carry the
        // mapped internal status.
        message.setErrMsg(getErrMsg(iStatus, iErrCode));
        message.setStatus(m_iQueryStatus);
        //
        sendMessage(handler, 2555, m_iQueryStatus, iErrCode, message);

    }

    /**
     * 参数应答
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd83(Handler handler, DriveMessage message, String id, String info, String data) {
        // The layout is a 4-char address, a 2-char parameter count, then the values up to the last
        // 6 chars, which are left out. For example, 20 chars of data yield values from chars 6 to
        // 13, which is 8 hex digits.
        int iAddr				= Integer.parseInt(data.substring(0,4),16);
        int iParamNum			= Integer.parseInt(data.substring(4,6),16);
        String paramValues		= data.substring(6,data.length()-6);

        //
        OnHandleCmd83(handler, iAddr, iParamNum, paramValues, message);
        //
        if (5220 != message.getCmdType()) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83",
                    "iAddr: "+iAddr+" iParamNum: "+iParamNum+" paramValues: "+paramValues+"  data :"+data);
            //
            try {
                message.setParam1(iAddr);
                // Parses the whole values string as a single int. Empty text, or more than eight
                // hex digits, throws NumberFormatException. The catch then posts 2511 with
                // arg2=-1; param1 has already been set but param2 and param3 keep their earlier
                // values.
                message.setParam2(Integer.parseInt(paramValues, 16));
                message.setParam3(iParamNum);
                message.setParams(paramValues);
                sendMessage(handler, 2511,
                        iAddr, Integer.parseInt(paramValues, 16), message);
            }catch (Exception e){
                //
                message.setParams(paramValues);
                sendMessage(handler, 2511,
                        iAddr, -1, message);
            }
        }else{
            // 每60秒最多记录一次
            if (isMoreTimeThanSecons(60)) {
                // Updating the timestamp restarts the 60 s window, so the next log line is at
                // least a minute away.
                lTimeLogDoorWrite	= System.currentTimeMillis();
                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83",
                        "iAddr: "+iAddr+" iParamNum: "+iParamNum+" paramValues: "+paramValues);
            }
        }

        //
        OnHandleCmd83TempDoor(handler, iAddr, iParamNum, paramValues, message);
    }

    /**
     * Starts at -1, so the first check compares against an elapsed time of about the full epoch
     * and always passes.
     */
    protected long lTimeLogDoorWrite = -1;
    protected boolean isMoreTimeThanSecons(int iSeconds){

        int iTemp = 1000;
        // Math.abs means a clock that jumps backwards by more than the window also counts as
        // elapsed. With 60 the threshold is 60 * 1000 = 60000 ms; the int product holds up to
        // about 2.1 million seconds.
        return  Math.abs(System.currentTimeMillis() - lTimeLogDoorWrite) > iSeconds*iTemp;
    }

    /**
     * 参数应答 部分规则后操作
     * @param handler
     * @param iAddr
     * @param iParamNum
     * @param paramValues
     * @param message
     */
    public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage message) {

    }

    /**
     * 温度及门状态处理
     * @param handler
     * @param iAddr
     * @param iParamNum
     * @param paramValues
     * @param message
     */
    public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage message) {
        //如果是温控参数

        if (220 == iAddr) {
            // For address 220 the values hold the door byte at chars 2–3, the current temperature
            // at 4–5 and the target at 6–7. Values shorter than 8 chars throw from substring.
            short sCurrTemp 		= TcnUtility.hex2StringToDecimal(paramValues.substring(4,6));
            short sTargetTemp 		= TcnUtility.hex2StringToDecimal(paramValues.substring(6,8));

            // Door tracking happens only for drive index 0. Other drives report temperatures
            // through 5225 alone.
            if (message.getDriveIndex() == 0) {
                //判断 是否 单数 是单表示开门，双数 表示 关门
                int itemp_door 		= Integer.parseInt(paramValues.substring(2,4), 16) % 2;
                if (1 == itemp_door) {
                    message.setParam1(1);
                    // 1051 is posted only when the door state differs from the one stored on the
                    // DriveBase, so a door that stays open yields a single 1051. param1 is set on
                    // every reply.
                    if (!m_driveBase.isDoorOpen()) {
                        //将门的状态设置为 开门
                        m_driveBase.setDoorOpen(true);
                        message.setParam2(1);
                        message.setParam3(sCurrTemp);
                        message.setParam4(sTargetTemp);
                        sendMessage(handler, 1051,
                                message.getDriveIndex(), sCurrTemp, message);
                    }
                }else {
                    message.setParam1(0);
                    if (m_driveBase.isDoorOpen()) {
                        m_driveBase.setDoorOpen(false);
                        message.setParam2(1);
                        message.setParam3(sCurrTemp);
                        message.setParam4(sTargetTemp);
                        sendMessage(handler, 1051,
                                message.getDriveIndex(), sCurrTemp, message);
                    }
                }
                // 5225 goes out on every reply. It is the same DriveMessage already posted with
                // 1051, so both receivers see whatever fields it holds when they run.
                sendMessage(handler, 5225, sCurrTemp, sTargetTemp, message);
            }else {
                //
                message.setParam3(sCurrTemp);
                message.setParam4(sTargetTemp);
                sendMessage(handler, 5225,
                        sCurrTemp, sTargetTemp, message);
            }
        }
    }

    /**
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd84(Handler handler, DriveMessage message, String id, String info, String data) {
        int iAddr				= Integer.parseInt(data.substring(0,4),16);
        int iParamNum			= Integer.parseInt(data.substring(4,6),16);
        // Each parameter takes 4 hex chars, so the values length is iParamNum * 4. For example, a
        // count of 2 reads data from char 6 to char 14. param2 and arg2 take only the first byte
        // of the values.
        String paramValues      = data.substring(6,6+iParamNum*2*2);
        message.setParam1(iAddr);
        message.setParam2(Integer.parseInt(paramValues.substring(0,2), 16));
        message.setParam3(iParamNum);
        message.setParams(paramValues);
        sendMessage(handler, 2521,
                iAddr, Integer.parseInt(paramValues.substring(0,2), 16), message);

    }

    /**
     * 出货指令
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd85(Handler handler, DriveMessage message, String id, String info, String data) {
        // The layout is 2 chars of type, 2 of status, 2 of check and 4 of error code. Type and
        // status are only logged.
        int iType				= Integer.parseInt(data.substring(0,2),16);
        int iStatus				= Integer.parseInt(data.substring(2,4),16);
        int iCmdCheck			= Integer.parseInt(data.substring(4,6),16);
        int iErrCode			= Integer.parseInt(data.substring(6,10),16);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd85",
                "iType: "+iType+" iStatus: "+iStatus+" iCmdCheck: "+iCmdCheck+" iErrCode: "+iErrCode+
                        " getParam1: "+message.getParam1());
        //默认  0x00命令通过
        if (iCmdCheck == 0x00) {
            //需要 改变内部状态
            message.setStatus(1);//忙
            m_driveBase.setStatus(1);//忙
            //
            sendMessage(handler, 130, 1, iErrCode, message);
            //查询工作状态
            sendMessageDelay(m_driveInsideHandler, 135, -1, -1, 2000L,message);
        }
    }

    /**
     * 查询工作信息
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd86(Handler handler, DriveMessage message, String id, String info, String data) {
        int iStatus				= Integer.parseInt(data.substring(0,2),16);
        int iCmdCheck			= Integer.parseInt(data.substring(2,4),16);
        int iErrCode			= Integer.parseInt(data.substring(4,8),16);
        // The slot is the 2 hex chars at chars 8–9. The rest, from char 10 up to the last 6 chars,
        // is passed on as the payload.
        String strSlotNo		= data.substring(8,10);
        //发布消息
        OnHandleCmd86Other(handler, message, strSlotNo, iCmdCheck, id, info, data.substring(10,data.length()-6));
    }

    /**
     * @param handler
     * @param message
     * @param strSlotNo
     * @param iCmdCheck
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd86Other(Handler handler, DriveMessage message, String strSlotNo,int iCmdCheck, String id, String info, String data) {
        // The slot is converted from hex, so "0A" becomes 10. It goes into both param1 and arg1,
        // and arg2 carries the check byte.
        message.setParam1(Integer.parseInt(strSlotNo, 16));
        message.setParams(data);
        sendMessage(handler, 2550,
                Integer.parseInt(strSlotNo, 16),
                iCmdCheck, message);
    }

    /**
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd88(Handler handler, DriveMessage message, String id, String info, String data) {

    }

    /**
     * 查询软件版本
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd89(Handler handler, DriveMessage message, String id, String info, String data) {
        // The machine type is 4 hex chars, for example "0012" → 18. Data must be at least 60 chars
        // long, because the version field ends there.
        String strMachieType	= data.substring(0,4);
        m_iMachieType 			= Integer.parseInt(strMachieType,16);
        String hexStrDden 		= data.substring(4,14);
        String hexVersion 		= data.substring(14,60);
        // Chars 14–59 are 46 hex digits, which decode to 23 bytes. new String uses the platform
        // default charset.
        byte[] dateBytes 		= TcnUtility.hexStringToBytes(hexVersion);
        m_version 				= new String(dateBytes);
        //
        m_driveBase.setMaxSlotNo(message.getDriveIndex(), m_iMachieType);
        //
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse",
                "machineTypeHex: "+strMachieType+" m_iMachieType: "+m_iMachieType+" hexVersion: "+hexVersion+
                        " m_version: "+m_version);

        message.setParam1(m_iMachieType);
        message.setParams(m_version);
        //
        sendMessage(handler, 2590, message.getDriveIndex(), m_iMachieType, message);
        //
        m_driveBase.setHaveQueryVersion(true);
    }

    /**
     * 升级数据写入驱动板应答
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd90(Handler handler, DriveMessage message, String id, String info, String data) {
        // The reply carries a 4-char frame counter and a 2-char result. A result of 0 means the
        // frame was accepted.
        int iCurrentCount 		= Integer.parseInt(data.substring(0,4),16);
        int iResault            = Integer.parseInt(data.substring(4,6),16);

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse",
                "90 iCurrentCount: "+iCurrentCount+" iResault: "+iResault+" getCmdType: "+message.getCmdType());
        //如果失败，尝试重发
        if (iResault == 0) {//发送成功
            //
            m_driveBase.setReSendCmdCount(0);
            //
            if (iCurrentCount == m_driveBase.getUpdateDataTotalCount()) {//发送完毕

                // Reaching the total ends the transfer: the updating flag is cleared, what=3686 is
                // posted with arg1=1, and 3670 and 3688 are queued on the internal handler 5 s and
                // 6 s later.
                m_driveBase.setUpdating(false);
                //发布消息

                sendMessage(handler,
                        3686, 1, -1, message);
                sendMessageDelay(m_driveInsideHandler, 3670, message.getSeriPortType(), message.getGrpId(), 5*1000,message);
                sendMessageDelay(m_driveInsideHandler, 3688, message.getSeriPortType(), message.getGrpId(), 6*1000,message);

            }else {//分发命令
                //
                String strContent		=m_driveBase.getZhenData(iCurrentCount+1);
                // An empty next frame aborts with 3686/arg1=0. Otherwise progress (3685) is posted
                // first and then frame count+1 is sent with slave id -1.
                if (TextUtils.isEmpty(strContent)) {//
                    //出错
                    m_driveBase.setUpdating(false);
                    //
                    sendMessage(handler,
                            3686, 0, -1, message);
                }else{
                    //
                    sendMessage(handler,
                            3685, 1, m_driveBase.getBaifenData(iCurrentCount), message);
                    //发送下一帧数据
                    m_driveBase.sendUpdataDrive(message.getSeriPortType(), message.getGrpId(), -1, message.getCmdType(),
                            iCurrentCount + 1, m_driveBase.getUpdateDataTotalCount(), strContent, message);
                }
            }
        }else {//
            // The counter is checked before it is incremented. Starting from 0, failures raise it
            // to 11 with a resend each time, and the twelfth consecutive failure aborts with
            // 3686/arg1=0.
            if (m_driveBase.getReSendCmdCount() > 10) {//重发次数已超过10次
                m_driveBase.setUpdating(false);
                //发布消息 失败
                sendMessage(handler,
                        3686, 0, -1, message);
            }else{
                //增加重试次数
                m_driveBase.setReSendCmdCount(m_driveBase.getReSendCmdCount() + 1);
                //
                String strContent		= m_driveBase.getZhenData(iCurrentCount);
                //
                if (TextUtils.isEmpty(strContent)) {//
                    //出错
                    m_driveBase.setUpdating(false);
                    //
                    sendMessage(handler,
                            3686, 0, -1, message);
                }else{
                    //重发当前帧数据
                    m_driveBase.sendUpdataDrive(message.getSeriPortType(), message.getGrpId(), -1, message.getCmdType(),
                            iCurrentCount, m_driveBase.getUpdateDataTotalCount(), strContent, message);
                }
            }
        }
    }

    /**
     * 从机升级数据写入驱动板应答
     * @param handler
     * @param message
     * @param id
     * @param info
     * @param data
     */
    public void OnHandleCmd91(Handler handler, DriveMessage message, String id, String info, String data) {
        // Same flow as OnHandleCmd90, with a 4-char slave id in front; the counter and result
        // follow at chars 4–9. The slave id is only logged, and the message's param1 is passed as
        // the target instead of -1.
        int iSlaveID 			= Integer.parseInt(data.substring(0,4),16);
        int iCurrentCount 		= Integer.parseInt(data.substring(4,8),16);
        int iResault            = Integer.parseInt(data.substring(8,10),16);

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse",
                "91 iSlaveID: "+iSlaveID+" iCurrentCount: "+iCurrentCount+" iResault: "+iResault);
        //
        if (iResault == 0) {//发送成功
            //
            m_driveBase.setReSendCmdCount(0);
            //
            if (iCurrentCount == m_driveBase.getUpdateDataTotalCount()) {//发送完毕

                m_driveBase.setUpdating(false);
                //发布消息

                sendMessage(handler, 3686,
                        1, -1, message);

                // Unlike OnHandleCmd90, 3670 is posted to the caller's handler rather than the
                // internal one, and no 3688 follows.
                sendMessageDelay(handler, 3670, message.getSeriPortType(),message.getGrpId(), 5*1000,message);

            }else {//分发命令
                //
                String strContent		=m_driveBase.getZhenData(iCurrentCount+1);
                //
                if (TextUtils.isEmpty(strContent)) {//
                    //出错
                    m_driveBase.setUpdating(false);
                    //
                    sendMessage(handler,
                            3686, 0, -1, message);
                }else{
                    //
                    sendMessage(handler,
                            3685, 1, m_driveBase.getBaifenData(iCurrentCount), message);
                    //发送下一帧数据
                    m_driveBase.sendUpdataDrive(message.getSeriPortType(), message.getGrpId(), message.getParam1(), message.getCmdType(),
                            iCurrentCount+1, m_driveBase.getUpdateDataTotalCount(), strContent, message);
                }
            }
        }else {//
            // Same retry limit as OnHandleCmd90: eleven resends of a frame, then abort on the
            // twelfth consecutive failure.
            if (m_driveBase.getReSendCmdCount() > 10) {//重发次数已超过10次
                m_driveBase.setUpdating(false);
                //发布消息 失败
                sendMessage(handler, 3686, 0, -1, message);
            }else{
                //增加重试次数
                m_driveBase.setReSendCmdCount(m_driveBase.getReSendCmdCount()+1);
                //
                String strContent		=m_driveBase.getZhenData(iCurrentCount);
                //
                if (TextUtils.isEmpty(strContent)) {//
                    //出错
                    m_driveBase.setUpdating(false);
                    //
                    sendMessage(handler, 3686, 0, -1, message);
                }else{
                    //重发当前帧数据
                    m_driveBase.sendUpdataDrive(message.getSeriPortType(), message.getGrpId(), message.getParam1(), message.getCmdType(),
                            iCurrentCount, m_driveBase.getUpdateDataTotalCount(), strContent, message);
                }
            }
        }
    }


    /**
     * Only clears the updating flag on the DriveBase. Nothing is posted, so listeners get no 3686
     * from this reply.
     */
    public void OnHandleCmd93(Handler handler, DriveMessage message, String id, String info, String data) {
        m_driveBase.setUpdating(false);
    }

    /**
     * Only error codes 0x50 and 0x48 return true.
     */
    public boolean isLockSlotNoErrCode(int iErrCode) {
        if (iErrCode == 0x50
                || iErrCode == 0x48) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * 转换为内部状态
     * @param iQueryStatus
     * @return
     */
    protected int getStatus(int iQueryStatus) {
        // Maps raw board status to internal status: 0 → 0, 1, 3 or 16 → 1, 2 → 2, 4 → 4, anything
        // else → -1. The raw value comes from hex, so a "10" field is 16 and maps to busy.
        int iStatus			= -1;
        if (iQueryStatus == 0) { //空闲
            iStatus			= 0;
        }else if(1 == iQueryStatus || 3 == iQueryStatus || 16 == iQueryStatus){//忙
            iStatus			= 1;
        }else if (2 == iQueryStatus) {//初始化
            iStatus			= 2;
        }else if( 4 == iQueryStatus) {//故障
            iStatus         = 4;
        }
        return iStatus;
    }

    /**
     * 是否能继续出货
     * @param iErrCode
     * @return
     */
    public boolean isCanContinueShip(int iErrCode) {
        // Zero or any negative error code allows shipping to continue; any positive code stops it.
        boolean bIsCan		= true;

        if (iErrCode <= 0) {
            //能继续出货
            bIsCan 		= true;
        }else {
            //出错
            bIsCan		= false;
        }
        //
        return bIsCan;
    }

    protected void removeMessage(Handler handler, int iWhat) {
        // A null handler is ignored, which matches the sending helpers.
        if (handler == null) {
            return;
        }
        //
        handler.removeMessages(iWhat);
    }

    protected void sendMessage(Handler handler, int iWhat, int arg1, int arg2, Object cls) {

        // A null handler drops the message silently. Callers pass the same DriveMessage object as
        // obj, so later changes to it are visible to every posted copy.
        if (handler == null) {
            return;
        }
        //
        Message message 						= handler.obtainMessage();
        message.what 							= iWhat;
        message.arg1							= arg1;
        message.arg2							= arg2;
        message.obj								= cls;
        //
        handler.sendMessage(message);
    }

    /**
     * lTime is a delay in milliseconds. sendMessageDelayed measures it against the uptime clock,
     * so wall-clock changes do not shift it.
     */
    public void sendMessageDelay(Handler handler, int what, int arg1, int arg2, long lTime, Object obj) {

        if (handler == null) {
            return;
        }
        //
        Message message 						= handler.obtainMessage();
        message.what 							= what;
        message.arg1							= arg1;
        message.arg2							= arg2;
        message.obj								= obj;
        //
        handler.sendMessageDelayed(message,lTime);
    }

}//end class
