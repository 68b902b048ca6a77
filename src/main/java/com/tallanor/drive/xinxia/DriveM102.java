/*
 * Controls a vending board over a serial link using 20-byte frames: board address, control code,
 * 16 data bytes and a CRC-16 sent low byte first. A vend request builds a motor-run frame and
 * hands it to the shared write thread. onSendCmdData remembers the sent message, onProtocolAnalyse
 * cuts CRC-checked 40-character hex frames from the incoming text, and onCommondAnalyse reads each
 * frame against that remembered command type. An accepted run reply schedules repeated status
 * queries on the static inside handler. A finished status reply sends the final result to
 * m_Handler as what 5 for a vend or 6 for a test vend. A separate loop on code 5221 sends periodic
 * 5220 queries and stops after repeated unanswered ones; most other interface methods have empty
 * or constant bodies.
 */
package com.tallanor.drive.xinxia;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.bean.SlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.CrcUtil;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.WriteThread;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 新夏控制板协议
 */
public class DriveM102 implements DriveBase
{
    private static final String        TAG                = "DriveM102";
    //初始化状态变量标志位
    private static final int 		   STATUS_FREE = 0; // 空
    /**
     * Only STATUS_RUNNING is read here. Its value 1 is the same as the in-progress value of
     * m_iShipStatus and m_iShipStatusTest.
     */
    private static final int 		   STATUS_RUNNING = 1;// 出货检测中或运行中
    private static final int 		   STATUS_DO_END = 2;// 运行结束
    /**
     * Holds received hex text until at least 40 characters, one 20-byte frame, are present.
     * onProtocolAnalyse consumes it from the front and leaves any shorter tail for the next call.
     */
    public StringBuffer           m_read_sbuff       = new StringBuffer();                                     // 保存返回的数据
    /**
     * Message last handed to the write thread, set by onSendCmdData. Every parsed frame is
     * analysed against a copy of it. onCommondAnalyse then sets its command type to -1, so a later
     * frame with no new send in between matches no ship branch.
     */
    public DriveMessage           m_driveMessageSend = null;                                                   // 发指令对象
    /**
     * Receives results and notices: what 5 for vend results, 6 for test-vend results, 6020 after a
     * busy-timeout and 6021 after a receive timeout.
     */
    protected volatile Handler         m_Handler          = null;                                                   // 用于回传结果的消息对象
    /**
     * May be null. writeData then only logs, and isBusy reports not busy.
     */
    private volatile DriveWriteThread m_DriveWriteThread = null;                                                 // 用与收发数据的线程
    /**
     * Maps slot numbers and drive indexes to group info, whose board group number becomes the
     * address byte of each frame.
     */
    protected volatile DrivesGroup m_drivesGroup      = null;                                                   // 所有驱动器板对象

    /**
     * Set to 1 when the run command is sent and again when the board accepts it, then to 2 or 3
     * once a result is reported. The 03 branch returns early when it already holds 2 or 3, so
     * repeated status replies give one result.
     */
    public volatile int                m_iShipStatus                 = -1;                                  // 货道出货后状态：0没出货,1出货中,2成功,3失败
    /**
     * Same life cycle as m_iShipStatus, but for test vends, whose commands are 125 and 6 and whose
     * results go out as what 6.
     */
    public volatile int                m_iShipStatusTest             = -1;                                  // 货道出货后状态：0没出货,1出货中,2成功,3失败
    /**
     * Time in ms of the last reqShip or reqShipTest. It stays -1 until the first one.
     * isCannotShipNext ignores its flag once this time is more than 25 s away from now.
     */
    public volatile long               m_lLastShipTime               = -1;                                  // 记录最后出货时间
    /**
     * Set when the board accepts a run command (05 reply with status 0). Cleared when a result is
     * reported, when the board rejects the run, or when a ship command or status query times out
     * on receive.
     */
    protected volatile boolean         m_isCannotShipNext            = false;                               // 不能出下一货，出货完成后才可以再出货
    protected volatile boolean         m_isSeriPortOk                = false;                               // 判断这个板是否通信ok
    private volatile boolean           m_bShiping                    = false;                               // 是否在出货中
    /**
     * Taken from the isDropSensorCheck key of the vend's extra JSON. When the light status shows
     * no item, true makes the result a failure and false makes it a success.
     */
    protected volatile boolean         m_isShipCheck                 = false;                               // 是否出货检测
    /**
     * Test-vend counterpart of m_isShipCheck, read from the shipMethod JSON passed to reqShipTest.
     */
    protected volatile boolean         m_isShipCheckTest             = false;                               // 是否出货检测
    public volatile int                m_iReqTempNoReplyCount        = -1;                                  // 请求温度指令，多次无应答计数

    /**
     * Static, so every DriveM102 instance shares it. The last initData call decides which handler
     * receives the internal 7, 8 and 5221 messages.
     */
    private static Handler             m_driveInsideHandler          = null;                                 // 板内部用消息对象

    /**
     * Only stores its collaborators. The board is first contacted in initData.
     */
    public DriveM102(Handler handler,DriveWriteThread writeThread,
                     DrivesGroup drivesGroup)
    {
        this.m_Handler = handler;
        this.m_DriveWriteThread = writeThread;
        this.m_drivesGroup = drivesGroup;
    }

    /**
     * Posts without delay and silently drops the message when handler is null. Despite the
     * parameter name, callers here put the slot number in arg2 for result messages and -1 for the
     * 6020 and 6021 notices.
     */
    protected void sendMessage(Handler handler, int iWhat, int arg1, int iShipStatus, Object obj)
    {
        if (handler == null)
        {
            return ;
        }

        Message msg = handler.obtainMessage();
        msg.what = iWhat;
        msg.arg1 = arg1;
        msg.arg2 = iShipStatus;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Used to start status polling 3000 ms after the board accepts a run command. A null handler
     * means no poll is ever scheduled.
     */
    protected void sendMessageDelay(Handler handler, int what, int arg1, int arg2, long delayMillis, Object obj)
    {
        if (handler == null)
        {
            return ;
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        handler.sendMessageDelayed(msg, delayMillis);
    }
    
    /**
     * Removes every pending message with this what code, not only the next one.
     */
    protected void removeMessage(Handler handler, int what)
    {
        if (handler != null)
        {
            handler.removeMessages(what);
        }
    }


    // /////////////////////////////////////////////////////////////////////////////////////////
    // / 收到请求命令数据
    // /////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 仅仅板初始化调用使用
     * @param handler
     * @param s
     */
    @Override
    public void initData(Handler handler, String s)
    {
        // Assigned before the null check, so a null argument also clears a handler set by an
        // earlier call.
        m_driveInsideHandler = handler;

        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "initData", "");

        //请求下温度看下板是否反应
        if(m_driveInsideHandler != null)
        {
            // Uses group 0, so the first query goes to the board of the first machine group.
            DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(0);
            // Command type 5220 marks this as a temperature/door query, which onReceiveTimeOut
            // counts when it goes unanswered.
            DriveMessage driveMessageTemp = new DriveMessage(driveGroupInfo.getDriveIndex(),
                    driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 5220);
            // Allows 5 s for a reply to this first query, longer than the 3 s used by later loop
            // queries.
            driveMessageTemp.setCmdOverTimeSpan(5 * 1000);
            Message msg = m_driveInsideHandler.obtainMessage();
            // 5221 is the code reqReadTempAndDoorLoop checks before sending queries. Posting it 10
            // s after init starts that loop, with this 5220 message as its obj.
            msg.what = 5221;
            msg.obj = driveMessageTemp;
            m_driveInsideHandler.sendMessageDelayed(msg, 10 * 1000);
        }
    }

    /**
     * 判断是否不能再出货，防止第二次出货判定出货后正在出货中回来的状态是第一次时的状态
     *
     */
    @Override
    public boolean isCannotShipNext()
    {
        // With m_lLastShipTime still -1, no vend has been requested, and the stored flag is
        // returned as is.
        if(m_lLastShipTime > 0)
        {
            long lSpanTime = System.currentTimeMillis() - m_lLastShipTime;
            // Example: last vend at 100000 ms and now 130000 gives 30000 > 25000, so false is
            // returned even if the flag is set. At 120000 the span is 20000 and the flag is
            // returned. abs makes a clock set backwards count the same way.
            if(Math.abs(lSpanTime) > 25 * 1000)
            {
                return false;
            }
        }

        return m_isCannotShipNext;
    }

    /**
     * 设置不能出货下一个
     *
     */
    @Override
    public void setCannotShipNext(boolean bEnabled)
    {
        this.m_isCannotShipNext = bEnabled;
    }

    /**
     * Plain read of the volatile flag set by the ship and reply paths.
     */
    @Override
    public boolean isShiping()
    {
        return m_bShiping;
    }

    @Override
    public void setShiping(boolean bEnabled)
    {
        this.m_bShiping = bEnabled;
    }

    /**
     *
     * 一直去请求温度数据
     *
     */
    @Override
    public void reqReadTempAndDoorLoop(Handler handler, int what, int count, long delayMillis, DriveMessage driveMessageSend)
    {
        // Only code 5221 sends a query. Any other code skips straight to the re-post below, so
        // that loop keeps running without sending anything.
        if(what == 5221)
        {
            // The counter rises once for each query sent and once more for each receive timeout,
            // and a "00" or "07" reply sets it to 0. Starting from -1 with no replies, and each query
            // timing out before the next round, the checks see -1, 1, 3 and then 5, so polling
            // stops after three unanswered queries.
            if(m_iReqTempNoReplyCount > 3)
            {//当状态查询3次没有反应则暂停查询
                // removeCmdLoopMessage has an empty body in this class. The loop ends because this
                // method returns before the re-post below.
                removeCmdLoopMessage(handler, what);
                return ;
            }

            // While a vend is running no query is sent, but the loop still re-posts itself below,
            // so querying resumes once shiping is cleared.
            if(isShiping() == false)
            {//这里板子带了门锁或温度检测功能
                // A negative drive index becomes 0, the same group initData uses for its first
                // query.
                if(driveMessageSend.getDriveIndex() < 0)
                {
                    driveMessageSend.setDriveIndex(0);
                }
                // Keeps onSendCmdData from logging every periodic query.
                driveMessageSend.setNotShowLog(true);
                sendQueryTempLoop(5220, driveMessageSend);
            }
        }
        
        // Without a handler there is nothing to re-post on, so the loop ends after this round.
        if(handler == null)
        {
            return ;
        }
        
        // Example: count Integer.MAX_VALUE - 1 becomes MAX_VALUE here and is then reset to 0.
        count +=1 ;
        if (count >= Integer.MAX_VALUE)
        {
            count = 0;
        }

        // The same DriveMessage object is re-posted each round. sendQueryTempLoop sets its command
        // type to 5220 before copying it.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = count;
        msg.obj = driveMessageSend;
        handler.sendMessageDelayed(msg, delayMillis);
    }
    
    /**
     * 出货
     */
    @Override
    public void reqShip(int iSlotNo, int iDriveIndex, String shipMethod, String amount, String tradeNo, String extra)
    {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqShip", "slotNo: " + iSlotNo + " shipMethod: " + shipMethod + " amount: " + amount + " tradeNo: " + tradeNo);

        // Drop-sensor checking stays off unless extra is JSON with a boolean isDropSensorCheck,
        // for example {"isDropSensorCheck":true}.
        boolean bShipCheck = false;
        try
        {
            if(TextUtils.isEmpty(extra) == false)
            {
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(extra).getAsJsonObject();
                if (json.has("isDropSensorCheck"))
                {
                    bShipCheck = json.get("isDropSensorCheck").getAsBoolean();
                }
            }
        }catch (Exception e)
        {

        }

        // Stored before the command goes out, because the 03 status analysis reads it when the
        // vend ends.
        m_isShipCheck = bShipCheck;

        // Restarts the 25 s window that isCannotShipNext applies.
        m_lLastShipTime = System.currentTimeMillis();
        //出货
        sendCmdShip(121, bShipCheck, iSlotNo, shipMethod, amount, tradeNo);
    }

    /**
     * 测试出货
     *
     */
    @Override
    public void reqShipTest(int startSlotNo, int endSlotNo, int iStep, String shipMethod)
    {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqShipTest", "startSlotNo: " + startSlotNo + " endSlotNo: " + endSlotNo);

        boolean bShipCheck = false;
        try
        {
            // Test vends read the drop-sensor option from shipMethod, not from a separate extra
            // string.
            if(TextUtils.isEmpty(shipMethod) == false)
            {
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(shipMethod).getAsJsonObject();
                if (json.has("isDropSensorCheck"))
                {
                    bShipCheck = json.get("isDropSensorCheck").getAsBoolean();
                }
            }
        }catch (Exception e)
        {

        }

        // Read later by the test-vend (command type 6) branch of the 03 analysis.
        m_isShipCheckTest = bShipCheck;

        m_lLastShipTime = System.currentTimeMillis();
        // A single run command is sent, for startSlotNo, with no ship method, amount or trade
        // number.
        sendCmdShip(125, bShipCheck, startSlotNo, null, null, null);
    }

    /**
     * 不停的发送查询状态
     */
    @Override
    public void reqQueryStatusLoop(Handler handler, int what, int count, long delayMillis, DriveMessage driveMessageSend)
    {
        // A null message ends the loop: no query is sent and nothing is re-posted.
        if(driveMessageSend == null)
        {
            return ;
        }
        
        // Code 7 queries for a vend and code 8 for a test vend. The command type (5 or 6) tells
        // onCommondAnalyse which result to report.
        if(what == 7)
        {//常规的查询货道状态
            sendQueryShipStatusCmd(true, 5, driveMessageSend);
        }else if(what == 8)
        {//查询测试出货
            sendQueryShipStatusCmd(true, 6, driveMessageSend);
        }else
        {
            // Any other code only clears its pending messages. Execution still falls through to
            // the re-post below.
            removeQueryStatusLoopMessage(handler, what);
        }

        // Clearing first leaves exactly one pending message of this code after the post, even if
        // this round was triggered some other way.
        if(handler != null)
        {
            handler.removeMessages(what);
        }
        if (driveMessageSend != null)
        {
            // arg1 counts the rounds. Polling continues until the 03 branch removes code 7 or 8
            // from m_driveInsideHandler after a finished status.
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.arg1 = count+1;
            msg.obj = driveMessageSend;
            handler.sendMessageDelayed(msg, delayMillis);
        }else
        {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }
    
    @Override
    public void removeQueryStatusLoopMessage(Handler handler, int what)
    {
        if(handler != null)
        {
            handler.removeMessages(what);
        }
    }

    /**
     * 发送数据成功后，纪录发送的数据，收到数据后解析到用
     */
    @Override
    public void onSendCmdData(DriveMessage driveMessageSend)
    {
        // Must be called with the message just written, before its reply is parsed, because
        // onProtocolAnalyse analyses each frame against a copy of this field.
        m_driveMessageSend = driveMessageSend;
        // Periodic temperature queries set NotShowLog, so only other commands are logged here.
        if(driveMessageSend.isNotShowLog() == false)
        {
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onSendCmdData", " getCmdType: " + driveMessageSend.getCmdType() + " getSeriPortType: " + driveMessageSend.getSeriPortType()
                    + " getData: " + TcnUtility.bytesToHexString(driveMessageSend.getData()));
        }
    }
    
    /**
     * 写线程忙超时后回调
     */
    @Override
    public void onSendCmdDataBusyTimeOut(DriveMessage driveMessageSend)
    {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onSendCmdDataBusyTimeOut", " getCmdType: " + driveMessageSend.getCmdType() + " getSeriPortType: " + driveMessageSend.getSeriPortType()
                + " getData: " + TcnUtility.bytesToHexString(driveMessageSend.getData()));
        // The 6020 notice goes out for every command type, with the type in arg1. The ship types
        // below also get a failure result.
        sendMessage(m_Handler, 6020, driveMessageSend.getCmdType(), -1, driveMessageSend);

        // Command types 120 and 121 are reported as a failed vend (what 5, arg1 3). Types 125 and
        // 126 are reported as a failed test vend (what 6). errCode -1 separates this timeout
        // failure from board-reported codes.
        if(driveMessageSend.getCmdType() == 120)
        {
            // Unlike onReceiveTimeOut, this path leaves the shiping and cannot-ship-next flags as
            // they are.
            m_iShipStatus = 3;

            //出货失败
            DriveMessage shipReturn = driveMessageSend.copy();
            shipReturn.setCmdType(5);
            shipReturn.setShipStatus(m_iShipStatus);
            shipReturn.setErrCode(-1);
            sendMessage(m_Handler, 5, 3, shipReturn.getSlotNo(), shipReturn);
        }else if(driveMessageSend.getCmdType() == 126)
        {
            m_iShipStatusTest = 3;

            DriveMessage shipReturn = driveMessageSend.copy();
            shipReturn.setShipStatus(m_iShipStatusTest);
            shipReturn.setCmdType(6);
            shipReturn.setErrCode(-1);
            sendMessage(m_Handler, 6, 3, shipReturn.getSlotNo(), shipReturn);
        }else if(driveMessageSend.getCmdType() == 121)
        {
            m_iShipStatus = 3;

            //出货失败
            DriveMessage shipReturn = driveMessageSend.copy();
            shipReturn.setCmdType(5);
            shipReturn.setShipStatus(m_iShipStatus);
            shipReturn.setErrCode(-1);
            sendMessage(m_Handler, 5, 3, driveMessageSend.getSlotNo(), shipReturn);
        }else if(driveMessageSend.getCmdType() == 125)
        {
            m_iShipStatusTest = 3;

            DriveMessage shipReturn = driveMessageSend.copy();
            shipReturn.setCmdType(6);
            shipReturn.setShipStatus(m_iShipStatusTest);
            shipReturn.setErrCode(-1);
            sendMessage(m_Handler, 6, 3, driveMessageSend.getSlotNo(), shipReturn);
        }
    }
    
    /**
     * 接收超时处理
     */
    @Override
    public void onReceiveTimeOut(DriveMessage driveMessageSend)
    {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onReceiveTimeOut", " getCmdType: " + driveMessageSend.getCmdType() + " getSeriPortType: " + driveMessageSend.getSeriPortType()
                + " getData: " + TcnUtility.bytesToHexString(driveMessageSend.getData()));
        // The 6021 notice goes out for every command type, including the periodic 5220 queries.
        sendMessage(m_Handler, 6021, driveMessageSend.getCmdType(), -1, driveMessageSend);

        // For ship commands the flags are cleared before the failure goes out, so a new vend is
        // allowed at once.
        if(driveMessageSend.getCmdType() == 120)
        {
            setShiping(false);
            setCannotShipNext(false);

            m_iShipStatus = 3;

            //出货失败
            DriveMessage shipReturn = driveMessageSend.copy();
            shipReturn.setCmdType(5);
            shipReturn.setShipStatus(m_iShipStatus);
            shipReturn.setErrCode(-1);
            sendMessage(m_Handler, 5, 3, driveMessageSend.getSlotNo(), shipReturn);
        }else if(driveMessageSend.getCmdType() == 126)
        {
            setShiping(false);
            setCannotShipNext(false);

            m_iShipStatusTest = 3;

            DriveMessage shipReturn = driveMessageSend.copy();
            shipReturn.setCmdType(6);
            shipReturn.setShipStatus(m_iShipStatusTest);
            shipReturn.setErrCode(-1);
            sendMessage(m_Handler, 6, 3, driveMessageSend.getSlotNo(), shipReturn);
        }else if(driveMessageSend.getCmdType() == 121)
        {
            setShiping(false);
            setCannotShipNext(false);

            m_iShipStatus = 3;

            //出货失败
            DriveMessage shipReturn = driveMessageSend.copy();
            shipReturn.setCmdType(5);
            shipReturn.setShipStatus(m_iShipStatus);
            shipReturn.setErrCode(-1);

            sendMessage(m_Handler, 5, 3, driveMessageSend.getSlotNo(), shipReturn);
        }else if(driveMessageSend.getCmdType() == 125)
        {
            setShiping(false);
            setCannotShipNext(false);

            m_iShipStatusTest = 3;

            DriveMessage shipReturn = driveMessageSend.copy();
            shipReturn.setCmdType(6);
            shipReturn.setShipStatus(m_iShipStatusTest);
            shipReturn.setErrCode(-1);

            //出货失败
            sendMessage(m_Handler, 6, 3, driveMessageSend.getSlotNo(), shipReturn);
        }else if(driveMessageSend.getCmdType() == 5220)
        {//温度查询无应答计数
            // Together with the increment in sendQueryTempLoop, each unanswered query adds 2 to
            // the counter.
            m_iReqTempNoReplyCount ++;
        }
    }

    /**
     * 接收命令，开始进入协议解析
     */
    @Override
    public void onProtocolAnalyse(String s)
    {
        // Null or empty input is logged and dropped, and the buffer is left unchanged.
        if (s != null && s.length() > 0)
        {
            // 加入解析
            m_read_sbuff.append(s);
        } else
        {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "protocolAnalyse()", "receiveData: " + s);
            return;
        }

        try
        {
            // Example: 44 buffered characters whose first 2 are noise fail the CRC check and lose
            // 2 characters. The next 40 then pass and are consumed, and the last 2 wait for more
            // input.
            while (m_read_sbuff.length() >= 40)// 至少一条完整指令(20字节)
            {
                String cmdData = m_read_sbuff.substring(0, 40);
                if(isVaildCmd(cmdData))// 校验通过是有效指令
                {
                    // The frame is removed before analysis, so an exception thrown inside analysis
                    // does not make the same frame be read again.
                    m_read_sbuff.delete(0, cmdData.length());

                    // Each frame is read against a fresh copy of the last sent message, so the
                    // analysis cannot change the stored message through its result fields.
                    onCommondAnalyse(m_driveMessageSend.copy(), cmdData);
                } else
                {
                    // Sliding by 2 characters (one byte) lets the scan find a frame that starts at
                    // any byte boundary after garbage.
                    m_read_sbuff.delete(0, 2);// 删掉一个字节重新判断
                }
            }

        } catch (Exception e)
        {
            // An exception ends this pass. Any frames still buffered wait for the next call.
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "protocolAnalyse()", "Exception e: " + e);
        }
    }

    @Override
    public void onCommondAnalyse(DriveMessage driveRev, String s)
    {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse", " cmdData: " + s +
                " getCmdType: " + driveRev.getCmdType() + " getSeriPortType: " + driveRev.getSeriPortType() + " getCmdType: " + driveRev.getCmdType());
        // The write thread is looked up by the serial port type of the remembered send. Clearing
        // busy lets it send the next queued command.
        WriteThread writeThread = m_DriveWriteThread.getWriteThread(driveRev.getSeriPortType());

        if (writeThread != null)
        {
            writeThread.setBusy(false);// 当前已不忙，可以发指令
        }
        // Done for every reply, so a repeated frame with no new send in between carries command
        // type -1 and matches no ship branch below.
        m_driveMessageSend.setCmdType(-1);
        m_isSeriPortOk = true;


        // Characters 0-1 are the board address byte, and 2-3 the control code byte that selects
        // the branch.
        String sMachine = s.substring(2,4);//控制码
        if(sMachine.equals("00"))
        {
            //查询温度和门锁状态
            m_iReqTempNoReplyCount = 0;
        }else if(sMachine.equals("01"))
        {//查询控制码

        }else if(sMachine.equals("03"))
        {//查询Run执行状态
            // Data starts at character 4. Example: characters 4-5 "02", 8-9 "00" and 22-23 "01"
            // give status 2, error code 0 and light 1, which is reported as a vend success.
            int iStatus = Integer.parseInt(s.substring(4,6),16);//机器状态

            int iError = Integer.parseInt(s.substring(6,8),16);//上次错误

            int iErrorCode = Integer.parseInt(s.substring(8,10),16);//错误代码，0 无错误

            // Characters 22-23 are the tenth data byte. Any non-zero value counts as an item seen.
            int iLightStatus = Integer.parseInt(s.substring(22,24),16);//灯状态,大于0表示检测到商品

            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse()", "03 \u67e5\u8be2Run\u6267\u884c\u72b6\u6001 getSlotNo: " + driveRev.getSlotNo() + " m_iShipStatus: "+ m_iShipStatus+ " " +
                    "getTradeNo: "
                    + driveRev.getTradeNo() + " iStauts: " + iStatus + " iErrCode: " + iErrorCode + " iLightStatus: " + iLightStatus
                    + " getCmdType: " + driveRev.getCmdType());
            // Command type 5 only comes from the vend status queries sent by reqQueryStatusLoop
            // for code 7.
            if(driveRev.getCmdType() == 5)
            {//出货状态,光电检测逻辑
                // A status other than 0 or 2 reports nothing. The code 7 poll keeps running and
                // asks again.
                if(iStatus == 0 || 2 == iStatus)
                {//机器状态0,2，查询正确没有错误号，上次执行步骤灯有货就是出货成功，没货看是否检测出货
                    // Polling stops before the duplicate check, so a late repeated reply cannot
                    // restart it.
                    removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
                    if(m_iShipStatus == 2 || m_iShipStatus == 3)
                    {//如果多次产生出货成功了
                        return ;
                    }

                    setShiping(false);
                    setCannotShipNext(false);

                    // Decision: error code non-zero means failure. Light non-zero means success.
                    // Light 0 means failure with the drop-sensor check on and success with it off.
                    if(iErrorCode == 0)
                    {//没有故障
                        if(iLightStatus > 0)
                        {//有货
                            m_iShipStatus = 2;
                            //出货成功
                            DriveMessage shipReturn = driveRev.copy();
                            shipReturn.setCmdType(5);
                            shipReturn.setShipStatus(m_iShipStatus);
                            sendMessage(m_Handler, 5, m_iShipStatus, driveRev.getSlotNo(), shipReturn);
                        }else
                        {//没货
                            if(m_isShipCheck == true)
                            {//判断是否掉货
                                m_iShipStatus = 3;
                                //出货失败
                                DriveMessage shipReturn = driveRev.copy();
                                shipReturn.setCmdType(5);
                                shipReturn.setShipStatus(m_iShipStatus);
                                shipReturn.setErrCode(iErrorCode);
                                // getErrMsg returns null in this class, so the message set here is
                                // null.
                                shipReturn.setErrMsg(getErrMsg(iStatus, iErrorCode));
                                sendMessage(m_Handler, 5, 3, driveRev.getSlotNo(), shipReturn);
                            }else
                            {//没有检测上货，则认为出货成功
                                m_iShipStatus = 2;
                                //出货成功
                                DriveMessage shipReturn = driveRev.copy();
                                shipReturn.setCmdType(5);
                                shipReturn.setShipStatus(m_iShipStatus);
                                sendMessage(m_Handler, 5, m_iShipStatus, driveRev.getSlotNo(), shipReturn);
                            }
                        }
                    }else
                    {//有故障出货失败
                        m_iShipStatus = 3;
                        DriveMessage shipReturn = driveRev.copy();
                        shipReturn.setCmdType(5);
                        shipReturn.setShipStatus(m_iShipStatus);
                        shipReturn.setErrCode(iErrorCode);
                        shipReturn.setErrMsg(getErrMsg(iStatus, iErrorCode));
                        sendMessage(m_Handler, 5, 3, driveRev.getSlotNo(), shipReturn);
                    }
                }

            }else if(driveRev.getCmdType() == 6)
            {//出货测试
                // Same decision as the vend branch, using the test-vend status, check flag and
                // code 8.
                if(iStatus == 0 || 2 == iStatus)
                {//机器状态0,2，查询正确没有错误号，上次执行步骤灯有货就是出货成功，没货看是否检测出货
                    removeQueryStatusLoopMessage(m_driveInsideHandler, 8);
                    if(m_iShipStatusTest == 2 || m_iShipStatusTest == 3)
                    {//如果多次产生出货成功了
                        return ;
                    }

                    setShiping(false);
                    setCannotShipNext(false);

                    if(iErrorCode == 0)
                    {//没有故障
                        if(iLightStatus > 0)
                        {//有货
                            m_iShipStatusTest = 2;
                            //出货成功
                            DriveMessage shipReturn = driveRev.copy();
                            shipReturn.setCmdType(6);
                            shipReturn.setShipStatus(m_iShipStatusTest);
                            sendMessage(m_Handler, 6, m_iShipStatusTest, driveRev.getSlotNo(), shipReturn);
                        }else
                        {//没货
                            if(m_isShipCheckTest == true)
                            {//判断是否掉货
                                m_iShipStatusTest = 3;
                                //出货失败
                                DriveMessage shipReturn = driveRev.copy();
                                shipReturn.setCmdType(6);
                                shipReturn.setShipStatus(m_iShipStatusTest);
                                shipReturn.setErrCode(iErrorCode);
                                shipReturn.setErrMsg(getErrMsg(iStatus, iErrorCode));
                                sendMessage(m_Handler, 6, 3, driveRev.getSlotNo(), shipReturn);
                            }else
                            {//没有检测上货，则认为出货成功
                                m_iShipStatusTest = 2;
                                //出货成功
                                DriveMessage shipReturn = driveRev.copy();
                                shipReturn.setCmdType(6);
                                shipReturn.setShipStatus(m_iShipStatusTest);
                                sendMessage(m_Handler, 6, m_iShipStatusTest, driveRev.getSlotNo(), shipReturn);
                            }
                        }
                    }else
                    {//有故障出货失败
                        m_iShipStatusTest = 3;
                        DriveMessage shipReturn = driveRev.copy();
                        shipReturn.setCmdType(6);
                        shipReturn.setShipStatus(m_iShipStatusTest);
                        shipReturn.setErrCode(iErrorCode);
                        shipReturn.setErrMsg(getErrMsg(iStatus, iErrorCode));
                        sendMessage(m_Handler, 6, 3, driveRev.getSlotNo(), shipReturn);
                    }
                }
            }
        }else if(sMachine.equals("04"))
        {//查询电机状态

        }else if(sMachine.equals("05"))
        {//电机执行Run指令,出货或出货测试

            // The 05 reply gives the board's answer to a motor-run command. Status 0 means the run
            // was accepted.
            int iStatus = Integer.parseInt(s.substring(4,6),16);//执行结果：0 成功
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse()", "iResult: " + iStatus + " getCmdType " + driveRev.getCmdType());
            if(driveRev.getCmdType() == 121)
            {//出货
                // The result is not known yet. Flags are raised and a status poll on code 7 starts
                // after 3000 ms, carrying this message. reqQueryStatusLoop turns it into command
                // type 5.
                if(iStatus == 0)
                {//正确执行，发送查询状态
                    setShiping(true);
                    setCannotShipNext(true);
                    m_iShipStatus = 1;

                    //开启查询出货状态
                    sendMessageDelay(m_driveInsideHandler, 7, 0, -1, 3000L, driveRev);
                }else
                {
                    // A rejected run fails at once with errCode 0. Status 1 and 2 each get a fixed
                    // message, and any other value gives "err " plus the decimal status, for
                    // example "err 9".
                    m_iShipStatus = 3;
                    //出货失败
                    DriveMessage shipReturn = driveRev.copy();
                    shipReturn.setCmdType(5);
                    shipReturn.setShipStatus(m_iShipStatus);
                    shipReturn.setErrCode(0);
                    if(iStatus == 1)
                    {
                        shipReturn.setErrMsg("\u65e0\u6548\u7684\u7535\u673a\u7d22\u5f15\u53f7");
                    }else if(iStatus == 2)
                    {
                        shipReturn.setErrMsg("\u53e6\u4e00\u53f0\u7535\u673a\u5728\u8fd0\u884c");
                    }else
                    {
                        shipReturn.setErrMsg("err " + String.valueOf(iStatus));
                    }
                    sendMessage(m_Handler, 5, 3, driveRev.getSlotNo(), shipReturn);
                    // Flags are cleared after the failure is sent, so the next vend is allowed.
                    setShiping(false);
                    setCannotShipNext(false);
                }
            }else if(driveRev.getCmdType() == 125)
            {//出货测试
                // Same handling as the vend branch, but it starts the test-vend poll on code 8 and
                // reports as what 6.
                if(iStatus == 0)
                {//正确执行，发送查询状态
                    setShiping(true);
                    setCannotShipNext(true);
                    m_iShipStatusTest = 1;

                    //开启查询出货状态
                    sendMessageDelay(m_driveInsideHandler, 8, 0, -1, 3000L, driveRev);
                }else
                {
                    m_iShipStatusTest = 3;
                    //出货失败
                    DriveMessage shipReturn = driveRev.copy();
                    shipReturn.setCmdType(6);
                    shipReturn.setShipStatus(m_iShipStatusTest);
                    shipReturn.setErrCode(0);
                    if(iStatus == 1)
                    {
                        shipReturn.setErrMsg("\u65e0\u6548\u7684\u7535\u673a\u7d22\u5f15\u53f7");
                    }else if(iStatus == 2)
                    {
                        shipReturn.setErrMsg("\u53e6\u4e00\u53f0\u7535\u673a\u5728\u8fd0\u884c");
                    }else
                    {
                        shipReturn.setErrMsg("err " + String.valueOf(iStatus));
                    }
                    sendMessage(m_Handler, 6, 3, driveRev.getSlotNo(), shipReturn);
                    setShiping(false);
                    setCannotShipNext(false);
                }
            }
        }else if(sMachine.equals("07"))
        {//扫描状态
            // A 07 reply also counts as an answered temperature query.
            m_iReqTempNoReplyCount = 0;
        }else if(sMachine.equals("08"))
        {//输入电平状态

        }else if(sMachine.equals("FF"))
        {//监控数据

        }
    }
    
    @Override
    public DrivesGroup getDrivesGroup()
    {
        return m_drivesGroup;
    }

    /**
     * All outgoing frames pass through here. Without a write thread the message is only logged and
     * dropped.
     */
    public void writeData(DriveMessage driveMessage)
    {
        if(m_DriveWriteThread == null)
        {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "writeData", " getCmdType: " + driveMessage.getCmdType() + " notShowLog: " + driveMessage.isNotShowLog());
            return;
        }

        m_DriveWriteThread.reqWriteData(driveMessage);
    }

    /**
     * 读温度和门禁
     */
    private byte[] getReadTempStatusCMD()
    {
        // Board address 0x0A and control code 0, with the first data byte set to 1 and the rest
        // zero.
        int nLeng = 16;
        byte data[] = new byte[nLeng];
        Arrays.fill(data, (byte) 0);
        data[0] = (byte) 1;

        return getCmd((byte)0x0A, (byte)0, data);
    }

    /**
     * 查询控制板固件号
     */
    private byte[] getControlID(byte boardIndex)
    {
        // Null data makes getCmd fill the 16 data bytes with zeros.
        return getCmd(boardIndex, (byte)1, null);
    }

    /**
     * 查询机器执行状态
     */
    private byte[] getQueryStatusCMD(byte boardIndex)
    {
        // Control code 3 asks for the execution status. The reply is parsed by the 03 branch.
        return getCmd(boardIndex, (byte)3, null);
    }

    /**
     * 电机扫描检测
     */
    private byte[] getMotorScanCMD(byte boardIndex, int motorIndex)
    {
        // The motor index goes into the first data byte, truncated to 8 bits.
        int nLeng = 16;
        byte data[] = new byte[nLeng];
        Arrays.fill(data, (byte) 0);
        data[0] = (byte)motorIndex;

        return getCmd(boardIndex, (byte)4, data);
    }

    /*
    出货指令说明 :
    Data[0] 电机地址
    Data[1] 电机类型
    Data[2] 转动方向
    Data[3] 运转时间
    Data[4] 停转延时
    Data[5] 高速时间
    返回 0:成功 1:无效的电机索引号 2:另一台电机在运行
     */
    private byte[] getMotorRunCMD(byte boardIndex, int motorIndex,int motorType, int direction, int timeRun,int timeStop, int timeHeight)
    {
        // Each value is cast to byte, keeping only its low 8 bits. For example, 300 becomes 44.
        int nLeng = 16;
        byte data[] = new byte[nLeng];
        Arrays.fill(data, (byte) 0);
        data[0] = (byte)motorIndex;
        data[1] = (byte)motorType;
        data[2] = (byte)direction;
        data[3] = (byte)timeRun;
        data[4] = (byte)timeStop;
        data[5] = (byte)timeHeight;

        return getCmd(boardIndex, (byte)5, data);
    }

    /**
     * 读取温度门锁状态
     */
    private byte[] getReadTempCMD(byte boardIndex)
    {
        // Control code 7 with 16 zero data bytes; replies are counted as answered on control
        // code "00" or "07".
        return getCmd(boardIndex, (byte)7, null);
    }

    /**
     * 开关输出控制
     */
    private byte[] getSwitchOutputCMD(byte boardIndex, byte releyoutType)
    {
        // The relay output type goes into the first data byte under control code 8.
        int nLeng = 16;
        byte data[] = new byte[nLeng];
        Arrays.fill(data, (byte) 0);
        data[0] = (byte)releyoutType;

        return getCmd(boardIndex, (byte)8, data);
    }

    /**
     * 查询输入电平的开关状态
     */
    private byte[] getSwitchReadStatusCMD(byte boardIndex)
    {
        // Control code 9 with all-zero data.
        int nLeng = 16;
        byte data[] = new byte[nLeng];
        Arrays.fill(data, (byte) 0);
        data[0] = 0x00;
        return getCmd(boardIndex, (byte)9, data);
    }

    /**
     * 设置板地址
     */
    private byte[] getBoardAddrSetCMD(byte boardIndex, byte boardNewIndex)
    {
        // Control code 0xFF carries the new board address in the first data byte and is sent to
        // the current address.
        int nLeng = 16;
        byte data[] = new byte[nLeng];
        Arrays.fill(data, (byte) 0);
        data[0] = (byte)boardNewIndex;

        return getCmd(boardIndex, (byte)0xFF, data);
    }

    /**
     * 组装发送包
     * 数据内容(1byte 板地址+1byte 控制码+16byte 数据 共18byte)+2byte CRC
     */
    private byte[] getCmd(byte boardIndex, byte cmd, byte[] data)
    {
        //1byte 板地址
        //1byte 控制码
        //16byte 数据
        //2byte CRC
        int nLeng = 2 + 1 + 1 + 14 + 2;
        // The 20-byte frame is laid out as bytes 0-1 header, 2-17 data and 18-19 CRC.
        byte cmdSend[] = new byte[nLeng];

        //数据赋值
        int nOffset = 2;
        // Data is copied from offset 2. Every builder here passes exactly 16 bytes or null, which
        // fits the 16 data positions before the CRC.
        if(data != null && data.length != 0)
        {
            System.arraycopy(data, 0, cmdSend, nOffset, data.length);
        }else
        {
            // Null or empty data becomes 16 zero bytes.
            byte[] dataEmpty = new byte[16];//保留值,都填0
            Arrays.fill(dataEmpty, (byte)0x00);
            System.arraycopy(dataEmpty, 0, cmdSend, nOffset, dataEmpty.length);
        }

        //1byte 板地址
        cmdSend[0] = (byte)(boardIndex & 0xff);

        //1byte 控制码
        cmdSend[1] = (byte)(cmd & 0xff);

        //2byte CRC
        byte crcData[] = crcVal1(cmdSend, nLeng-2);// 校验
        // The CRC covers the first 18 bytes. Its low byte goes at index 18 and its high byte at
        // 19.
        cmdSend[nLeng-2] = crcData[0];
        cmdSend[nLeng-1] = crcData[1];

        return cmdSend;
    }

    /**
     * CRC-16 with initial value 0xFFFF and reflected polynomial 0xA001, the Modbus form. Example:
     * a final crc of 0x1234 gives crcBuf[0] = 0x34 and crcBuf[1] = 0x12.
     */
    byte[] crcVal1(byte[] data,int len) //低位在前，高位在后
    {
        int crc = 0xFFFF, polynomial = 0xA001;
        int i, j, c, bit;

        byte crcBuf[] = new byte[2];
        for (i = 0; i < len; i++)
        {
            c = data[i];
            // Masking undoes sign extension. Byte 0x80 reads as -128 and becomes 128 here.
            c &= 0xff;
            crc ^= c;
            for (j = 0; j < 8; j++)
            {
                bit = crc & 0x01;
                crc >>= 1;
                if (bit != 0) crc ^= polynomial;
            }
        }
        crcBuf[0] = (byte) (crc % 256);
        crcBuf[1] = (byte) (crc / 256);
        return crcBuf;
    }

    /**
     * Accepts the leading byte values 00 to 09 and FF, and only uppercase hex, so "ff" is
     * rejected.
     */
    private boolean isVaildCmdStartFlag(String cmd)
    {
        if (cmd.startsWith("00") || cmd.startsWith("01") || cmd.startsWith("02") || cmd.startsWith("03") || cmd.startsWith("04") ||
                cmd.startsWith("05") || cmd.startsWith("06") || cmd.startsWith("07") || cmd.startsWith("08") || cmd.startsWith("09") || cmd.startsWith("FF"))
        {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是满足协议的指令
     */
    private boolean isVaildCmd(String cmd)
    {
        // Only a frame's text can pass, and a frame needs 40 characters.
        if (TextUtils.isEmpty(cmd))
        {
            return false;
        }

        if (cmd.length() < 40)
        {
            return false;
        }

        // The decoded frame minus its last two bytes is checksummed.
        byte[] cmdByte = TcnUtility.hexString2Bytes(cmd);
        byte[] checkByte = new byte[cmdByte.length - 2];

        System.arraycopy(cmdByte, 0, checkByte, 0, checkByte.length);

        byte[] crcByte = CrcUtil.getCRCModbusData(checkByte);

        // crcByte[0] must equal the last frame byte and crcByte[1] the one before it. Both must
        // match.
        if ((crcByte[0] == cmdByte[cmdByte.length - 1]) && (crcByte[1] == cmdByte[cmdByte.length - 2]))
        {
            return true;
        }
        return false;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    // / 发送命令数据(内部调用)
    // /////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 发送出货指令
     */
    protected void sendCmdShip(int driveType, boolean isShipCheck,final int nMotorIndex, String shipMethod, String amount, String tradeNo)
    {
        // Group info is looked up by slot number. It supplies the drive index and the board
        // address.
        DriveGroupInfo driveGroupInfo = m_drivesGroup.getGroupInfo(nMotorIndex);
        int nDriveIndex = driveGroupInfo.getDriveIndex(); //指示是那个业务的哪个映射组
        DriveMessage driveMessageSend = new DriveMessage(nDriveIndex, driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), driveType);
        driveMessageSend.setShipCheck(isShipCheck);
        driveMessageSend.setSlotNo(nMotorIndex);
        driveMessageSend.setShipMethod(shipMethod);
        driveMessageSend.setAmount(amount);
        driveMessageSend.setTradeNo(tradeNo);
        // The reply to the run command is expected within 3 s. Otherwise onReceiveTimeOut reports
        // the vend as failed.
        driveMessageSend.setCmdOverTimeSpan(3*1000);
        int currentBoardIndex = Integer.valueOf(driveGroupInfo.getBoardGrpNo());

        byte cmd [];

        // The drop-sensor check selects direction byte 2 instead of 0. Motor type 3 and zero times
        // are used either way.
        if(isShipCheck)
        {
            // Example: slot 105 gives (104 % 100) = 4, and slot 1 gives 0. Slot 0 gives -1, which
            // is sent as byte 0xFF.
            cmd = getMotorRunCMD((byte)currentBoardIndex, (nMotorIndex - 1) % 100, 3, 2, 0, 0, 0);
        }else
        {
            cmd = getMotorRunCMD((byte)currentBoardIndex, (nMotorIndex - 1) % 100, 3, 0, 0, 0, 0);
        }

        driveMessageSend.setData(cmd);

        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "sendCmdShip",
                "cmdType: " + driveType + " slotNo: " + nMotorIndex + " bCmd: " + TcnUtility.bytesToHexString(cmd));

        // The status is set before the write so it already shows 1 when the run reply arrives.
        if(121 == driveType)
        {
            m_iShipStatus = STATUS_RUNNING;

        }else if(125 == driveType)
        {
            m_iShipStatusTest = STATUS_RUNNING;
        }

        //写入数据
        writeData(driveMessageSend);
    }

    /**
     * 反复发送查询货道状态
     * @param driveType
     */
    protected void sendQueryShipStatusCmd(boolean isLoop, int driveType, DriveMessage driveMessageSend)
    {
        // A null message is logged and no query is sent.
        if(driveMessageSend == null)
        {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "sendQueryStatusCmd", "cmdType: " + driveType + " driveMessageSend is null");
            return ;
        }

        DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(driveMessageSend.getDriveIndex());
        int nBoardIndex = Integer.valueOf(driveGroupInfo.getBoardGrpNo());
        byte cmd [] = getQueryStatusCMD((byte)nBoardIndex);
        // A copy is written, so the message the loop re-posts keeps its own command type.
        DriveMessage driveMessage = driveMessageSend.copy();
        driveMessage.setCmdType(driveType);
        // Each status query allows 1 s for a reply.
        driveMessage.setCmdOverTimeSpan(1000);
        driveMessage.setData(cmd);

        writeData(driveMessage);
    }

    /**
     * Reports not busy when there is no write thread.
     */
    private boolean isBusy(DriveMessage driveMessageSend)
    {
        if(m_DriveWriteThread == null)
        {
            return false;
        }

        return m_DriveWriteThread.isBusy(driveMessageSend);
    }

    /**
     * 发送查询温度
     */
    private void sendQueryTempCmd(DriveMessage driveMessageSend)
    {
        DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(driveMessageSend.getDriveIndex());
        int nBoardIndex = Integer.valueOf(driveGroupInfo.getBoardGrpNo());
        byte cmd [] = getReadTempCMD((byte)nBoardIndex);

        //带门锁查询,防止busy时发送模拟传入
        DriveMessage driveMessage = driveMessageSend.copy();
        driveMessage.setCmdOverTimeSpan(3000);
        driveMessage.setData(cmd);

        //写入数据
        writeData(driveMessage);
    }

    /**
     * 发送查询温度和门锁
     */
    private void sendQueryTempLoop(int nCmdType, DriveMessage driveMessage)
    {
        // When the line is busy this round sends nothing and does not raise the no-reply counter.
        if(isBusy(driveMessage))
        {//当驱动板忙，不重发
            return ;
        }
        // Raised before sending, so the counter also counts queries that are still awaiting a
        // reply.
        m_iReqTempNoReplyCount ++;//发送查询前加1操作
        driveMessage.setCmdType(nCmdType);
        sendQueryTempCmd(driveMessage);
    }

    /**
     * Returns null, so callers must handle a missing slot list for this board.
     */
    @Override
    public List<ShipSlotInfo> getShipSlotInfo()
    {
        return null;
    }

    @Override
    public CopyOnWriteArrayList<SlotInfo> getShipTestSlotInfo()
    {
        return null;
    }

    @Override
    public void setShipTestSlotInfo(CopyOnWriteArrayList<SlotInfo> list)
    {

    }

    /**
     * Returns 0. This board keeps no update data count.
     */
    @Override
    public int getUpdateDataTotalCount()
    {
        return 0;
    }

    @Override
    public int getDriveSeri1MaxSlotNo()
    {
        return 0;
    }

    @Override
    public int getDriveSeri2MaxSlotNo()
    {
        return 0;
    }

    @Override
    public int getDriveSeri3MaxSlotNo()
    {
        return 0;
    }

    @Override
    public int getDriveSeri4MaxSlotNo()
    {
        return 0;
    }

    /**
     * Constant false. This class never queries slot information.
     */
    @Override
    public boolean isHaveQuerySlotInfo()
    {
        return false;
    }

    @Override
    public boolean isHaveQueryVersion()
    {
        return false;
    }

    @Override
    public void reqQueryMachineInfo(int iDriveIndex)
    {

    }

    @Override
    public boolean isCannotSetDataNext()
    {
        return false;
    }

    @Override
    public int getReadGravityType()
    {
        return 0;
    }

    @Override
    public void setReadGravityType(int iType)
    {

    }

    @Override
    public int getBaifenData(int i)
    {
        return 0;
    }

    @Override
    public String getZhenData(int i)
    {
        return null;
    }

    @Override
    public void setCannotSetDataNext(boolean isCannotSetDataNext)
    {

    }

    @Override
    public boolean isWsHaveQueryVersion()
    {
        return false;
    }

    @Override
    public void setWsHaveQueryVersion(boolean iswsHaveQueryVersion)
    {

    }

    /**
     * Constant false. initData sets no initialized state.
     */
    @Override
    public boolean isHaveInited()
    {
        return false;
    }

    @Override
    public void setHaveInited(boolean bHaveInited)
    {

    }

    /**
     * Constant false. m_isSeriPortOk, set on every reply in onCommondAnalyse, is not read here.
     */
    @Override
    public boolean isSeriPortOK()
    {
        return false;
    }

    @Override
    public void reqQueryParametersOther(int i, int m_flashType, int actionTime, String s)
    {

    }

    @Override
    public void reqQueryUpdateInfo(int i, int nOldId, int nActionTime, String s)
    {

    }

    @Override
    public void reqClearFaults(int i, String s)
    {

    }

    @Override
    public void sendClearFaults(int iDriveIndex, int slotNo, String tradeNo, DriveMessage driveMessage)
    {

    }

    @Override
    public void reqSetUpdateInfo(int i, int nOldId, int nNewId, int nSoftVersionUp, int nAppUp, int nSoftVersionBase, int nDataPack,
                                 String s)
    {

    }

    @Override
    public void reqSetId(int i, int nNewId)
    {

    }

    @Override
    public void reqSetParameters(int i, int nOldId, int group, int step, int high, int low, int timeout, String s)
    {

    }

    @Override
    public void reqSetParameterssOther(int i, int nOldId, int group, int step, int high, int low, int timeout,
                                       String s)
    {

    }

    @Override
    public void reqQueryParameters(int i, int nOldId, int nActionTime, String s)
    {

    }

    @Override
    public void reqQueryWorkStatus(int i, int nOldId, String s)
    {

    }

    @Override
    public void reqReadTempAndDoorInfo(int i, String s)
    {

    }

    @Override
    public void reqReadTempDoor(int i, String s)
    {

    }

    @Override
    public void reqOpenCool(int i, int nOldId, int nHighTemp, int nLowTemp, int diff, String s)
    {

    }

    @Override
    public void reqCloseCoolAndHeat(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter, String s)
    {

    }

    @Override
    public void reqDoorOpen(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter, String s)
    {

    }

    @Override
    public void reqDoorClose(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter, String s)
    {

    }

    @Override
    public void reqLightOn(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter, String s)
    {

    }

    @Override
    public void reqLightOff(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter, String s)
    {

    }

    @Override
    public void reqTakeGoodsDoorOpen(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter, String s)
    {

    }

    @Override
    public void reqTakeGoodsDoorClose(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter,
                                      String s)
    {

    }

    @Override
    public void reqSlotNoInfo(int i, String s)
    {

    }

    @Override
    public void reqSelectSlotNo(int i, boolean bTest,String s)
    {

    }

    @Override
    public void reqShipTestOnlyTransfer(int i, int nOldId, int nTime, String s)
    {

    }

    @Override
    public void sendShipTestOnlyTransfer(int i, int nOldId, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void reqDetectLight(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter, String s)
    {

    }


    @Override
    public void setStatus(int iStatus)
    {

    }

    /**
     * Returns 0 whatever is passed to setStatus, which has an empty body.
     */
    @Override
    public int getStatus()
    {
        return 0;
    }

    @Override
    public void sendDetectLight(int nMotorId, int nType, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendDetectShip(int nMotorId, int nType, DriveMessage driveMessage)
    {

    }

    @Override
    public void reqMicovenHeatOpen(int i, int nOldId, int tempValue, int nTime, int nDelay, String s)
    {

    }

    @Override
    public void reqMicovenHeatClose(int i, int nOldId, int nMotorId, int nTime, int nDelay, String s)
    {

    }

    @Override
    public void reqDetectShip(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter, String s)
    {

    }

    @Override
    public void reqShipList(List<ShipSlotInfo> listSlot)
    {

    }

    @Override
    public void reqShipList(List<ShipSlotInfo> listSlot, boolean bTest)
    {

    }

    @Override
    public void reqOpenHeat(int i, int nOldId, int nHighTemp, int nLowTemp, int diff, String s)
    {

    }

    @Override
    public void reqQueryStatus(int i, String s)
    {

    }

    /**
     * Empty body. The temperature loop is driven by reqReadTempAndDoorLoop instead.
     */
    @Override
    public void reqCmdLoop(Handler handler, int what, int count, long delayMillis, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendActionDoOther(int i, int nOldId, int motorId, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendSetParameters(int i, int nOldId, int motorId, int group, int step, int high, int low,
                                  int timeout, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendSetParameterssOther(int i, int nOldId, int motorId, int group, int step, int high, int low,
                                        int timeout, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendSetDataInfo(int i, int nOldId, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendQueryParameterssOther(int i, int m_flashType, int nHighTemp, int m_flashType2, String s,
                                          DriveMessage driveMessage)
    {

    }


    @Override
    public void sendQueryStatus(int nOldId, int nHighTemp,  DriveMessage driveMessage)
    {

    }

    @Override
    public void sendQueryParameters(int i, int nOldId, int nMotorId, int nTime, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendQueryWorkStatus(int i, int nOldId, int nType, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendReadTempAndDoorInfo(int i, int nOldId, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendReadTempDoor(int i, int nOldId, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendCmdData(int i, int nOldId, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendDoorClose(int nMotorId, int nTime, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendShip(int nMotorId, int nLuoxuan, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendShipTest(int nMotorId, int nLuoxuan, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void reqActionDo(int i, int nOldId, int nMachineNo, int nTime, int nDropSensor, int nTitleMachineNoF, String s)
    {

    }

    @Override
    public void reqActionDo(int i, int nOldId, int nMachineNo, int nTime, String s)
    {

    }

    @Override
    public void reqActionDo(int i, int nMachineNo, String s, String tradeNo)
    {

    }

    @Override
    public void reqActionDoOther(int i, int nOldId, int nMachineNo, int nTime, int nDropSensor, int nTitleMachineNoF, String s)
    {

    }

    @Override
    public void sendDoorOpen(int nMotorId, int nTime, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendCloseCoolAndHeat(int nMotorId, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendOpenCool(int nHighTemp, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendOpenHeat(int tempValue, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendLightOn(int nMotorId, int nTime, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendLightOff(int nMotorId, int nTime, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendTakeGoodsDoorOpen(int nMotorId, int nTime, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendTakeGoodsDoorClose(int nMotorId, int nTime, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendMicovenHeatOpen(int tend, int nLuoxuan, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendMicovenHeatClose(int tend, int nLuoxuan,  DriveMessage driveMessage)
    {

    }

    @Override
    public void sendClapboardClose(int nOldId, int nHighTemp,  DriveMessage driveMessage)
    {

    }

    @Override
    public void sendBackHome(int nMotorId, int nTime, DriveMessage driveMessage)
    {

    }

    @Override
    public void reqClapboardOpen(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter, String s)
    {

    }

    @Override
    public void reqBackHome(int i, int nOldId, int nType, int nUpperLimter, int nLowerLimter, String s)
    {

    }

    @Override
    public void sendActionDo(int nMachineNo, int nTime, int nDropSensor, int nTitleMachineNoF, int nResultOpen, int nParam1, int nParam2, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendActionDo(int nMachineNo, int nTime, int nDropSensor, int nTitleMachineNoF, int nResultOpen, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendActionDo(int nMachineNo, int nTime, int nResultOpen, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void reqFactoryReset(int i, int nOldId, String s)
    {

    }

    @Override
    public void sendFactoryReset(int i, int nOldId, int nType, DriveMessage driveMessage)
    {

    }

    @Override
    public void reqUpdataDrive(int i, int nUpdateFile, int iCmdType, int iStartType, String s)
    {

    }

    @Override
    public void setDriveSeri1MaxSlotNo(int iDriveSeri1MaxSlot)
    {

    }

    @Override
    public void setDriveSeri2MaxSlotNo(int iDriveSeri2MaxSlot)
    {

    }

    @Override
    public void setDriveSeri3MaxSlotNo(int iDriveSeri3MaxSlot)
    {

    }

    @Override
    public void setDriveSeri4MaxSlotNo(int iDriveSeri4MaxSlot)
    {

    }

    @Override
    public void setHaveQuerySlotInfo(boolean bQuery)
    {

    }

    @Override
    public void setHaveQueryVersion(boolean bQuery)
    {

    }

    @Override
    public void sendQueryMachineInfo(int nLsId, int nWsId, DriveMessage driveMessage)
    {

    }

    @Override
    public void setUpdateTotalCountData(int iTotalCount)
    {

    }

    @Override
    public void initUpdata(int slotNo, int driveIndex)
    {

    }

    @Override
    public void reqWsQueryParameters(int i, int nOldId, int nActionTime, String s)
    {

    }

    @Override
    public void reqWsSetParameters(int i, int nOldId,int group, int step, int high, int low, int timeout, String s)
    {

    }

    @Override
    public void reqWsSetDataInfo(int i, String s)
    {

    }

    @Override
    public void reqWsActionDo(int i, int nOldId, int nMachineNo, int nTime, int nDropSensor, int nTitleMachineNoF, String s)
    {

    }

    @Override
    public void reqWsActionDo(int i, int nOldId, int nMachineNo, int nTime, String s)
    {

    }

    @Override
    public void reqWsActionDo(int i, int nMachineNo, String s, String tradeNo)
    {

    }

    @Override
    public void reqWsQueryStatusLoop(Handler handler, int what, int count, long delayMillis, DriveMessage driveInfo)
    {

    }

    @Override
    public void reqWsQueryStatus(int i, String s)
    {

    }

    @Override
    public void reqUpdataWsDrive(int i, int nUpdateFile, int iCmdType, int iStartType, String s)
    {

    }

    /**
     * Constant false, independent of initData.
     */
    @Override
    public boolean isBoardInited()
    {
        return false;
    }

    @Override
    public void setMaxSlotNo(int driveTypeId, int maxSlotNo)
    {

    }

    @Override
    public int getMaxSlotNo(int driveTypeId)
    {
        return 0;
    }

    @Override
    public void setSN(int sn)
    {

    }

    @Override
    public void addSN()
    {

    }

    /**
     * Returns 0. setSN and addSN have empty bodies, so no sequence number is kept.
     */
    @Override
    public int getSN()
    {
        return 0;
    }

    @Override
    public void setReSendCmdCount(int count)
    {

    }

    @Override
    public int getReSendCmdCount()
    {
        return 0;
    }

    @Override
    public void setUpdating(boolean bUpdate)
    {

    }

    @Override
    public boolean isUpdating()
    {
        return false;
    }

    @Override
    public void setWsStatus(int iStatus)
    {

    }

    @Override
    public int getWsStatus()
    {
        return 0;
    }

    /**
     * Returns null for every status and code, so failure results from the 03 branch carry a null
     * message.
     */
    @Override
    public String getErrMsg(int iStatus, int iErrorCode)
    {
        return null;
    }

    @Override
    public void setDoorOpen(boolean bOpen)
    {

    }

    @Override
    public boolean isDoorOpen()
    {
        return false;
    }

    /**
     * Empty body. reqReadTempAndDoorLoop calls it when stopping, but no queued message is removed
     * here.
     */
    @Override
    public void removeCmdLoopMessage(Handler handler, int message)
    {

    }

    @Override
    public void sendUpdataDrive(int nUpdateFile, int iUpdateType, int iCmdType, int iData, int iStatus, int iIndex, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendUpdataWsDrive(int nUpdateFile, int iUpdateType, int iCmdType, int iData, int iStatus, int iIndex, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendWsQueryStatus(int nOldId, int nHighTemp, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendWsSetDataInfo(int actionTime, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendWsActionDo(int nMachineNo, int nTime, int nDropSensor, int nTitleMachineNoF, int nResultOpen, int nParam1, int nParam2, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendWsActionDo(int nMachineNo, int nTime, int nDropSensor, int nTitleMachineNoF, int nResultOpen, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendWsActionDo(int nMachineNo, int nTime, int nResultOpen, String s, DriveMessage driveMessage)
    {

    }

    @Override
    public void sendWsSetParameters(int i, int nOldId, int motorId, int group, int step, int high, int low, int timeout, String s,
                                    DriveMessage driveMessage)
    {

    }

    @Override
    public void sendWsQueryParameters(int nOldId, int i, int nMachineNo, int nHighTemp, String s, DriveMessage driveMessage)
    {

    }


    @Override
    public void reqQueryWsMachineInfo(int nLsId, int wsid)
    {

    }


    /**
     * Constant false. Price information is never queried by this board class.
     */
    @Override
    public boolean isWsHaveQueryPriceInfo()
    {
        return false;
    }

    @Override
    public void setWsHaveQueryPriceInfo(boolean isHaveQueryPriceInfo)
    {

    }
}
