/*
 * Drives a slot board over a serial link with framed binary commands, turning ship and test-ship
 * requests into motor commands and reporting results to the business layer through m_Handler. A
 * request goes through sendCmdShip, which builds a frame with getCmd and queues it on the
 * DriveWriteThread; onSendCmdData then records that message in m_driveMessageSend so the reply can
 * be matched to it. Replies arrive as hex text in onProtocolAnalyse, which buffers, frames and
 * checksums them before onCommondAnalyse acts on them. An acknowledged ship posts a delayed
 * message to the shared inner handler, and reqQueryStatusLoop then polls the board until it
 * reports the motor stopped, when the final result is reported once. Send and reply timeouts
 * arrive through onSendCmdDataBusyTimeOut and onReceiveTimeOut and are reported as failures.
 */
package com.tallanor.drive.kwdni;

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
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.WriteThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ship, test-ship, polling, framing and sequence-number members carry the behaviour; the many
 * interface methods further down have empty bodies or return fixed values.
 */
public class DriveKwdni implements DriveBase {
    private static final String TAG = "DriveKwdni";

    //返回执行命令状态定义值
    private static final int ERR_NO_ERR = 0;                                    //无故障
    private static final int ERR_OVER_INDEX = 0x01;                             //无效货道
    private static final int ERR_MOTOR_CANT_ROUND = 0x03;                       //电机不能转动
    private static final int ERR_MOTOR_DRIVER_BREAK = 0x04;                     //电机断路
    private static final int ERR_MOTOR_DRIVER_SHORT = 0x05;                     //电机短路
    private static final int ERR_MOTOR_ROUND_OVER_TIME = 0x06;                  //电机运转超时
    private static final int ERR_COMUNICATION1 = 0x2C;                          //升降控制板，通信超时
    private static final int ERR_COMUNICATION2 = 0x2E;                          //串口通信故障1，检查通信线路
    private static final int ERR_COMUNICATION3 = 0x2F;                          //串口通信超时，检查通信线路
    private static final int ERR_STEP_MOTOR_OVER_BOTTOM_ERROR = 0x4B;            //电机运转超过底部
    private static final int ERR_STEP_MOTOR_REACH_TOP_ERROR = 0x4C;             //电机运转超过顶部
    private static final int ERR_OPEN_DROP_GOODS_OVER_TIME = 0x4D;              //掉货检测没有检测到商品
    private static final int ERR_STEP_MOTOR_NOT_AT_ORIGIN = 0x4E;               //步进电机没有在原点
    private static final int ERR_TAKE_GOODS_DOOR_NOT_CLOSE_ERROR = 0x4F;        //取货门没有关闭
    private static final int ERR_STEP_MOTOR_ERROR= 0x50;                        //步进电机未知故障
    /**
     * Has no case in getErrMsg, so this code is reported as the bare number 240.
     */
    private static final int ERR_OTHER = 0xF0;                                  //其它错误

    //电机状态定义值
    private static final int MOTOR_STOP = 0; //  暂停(空闲)
    private static final int MOTOR_SELECTED = 1; //选货状态
    private static final int MOTOR_RUNNING_1 = 2; //控制板已通过校验码，电机已经通电
    private static final int MOTOR_RUNNING_2 = 3; //检测到可以转动，已经开始转动
    private static final int MOTOR_RUNNING_3 = 4; //检测到电机已经转动完成
    private static final int MOTOR_RUNNING_4 = 5; //升降控制板，已经开始升降
    /**
     * Poll replies treat this state and MOTOR_STOP as the end of a ship; every state in between
     * leaves the poll loop running so the board is asked again.
     */
    private static final int MOTOR_RUNNING_END = 10; // 升降控制，已收到转动结束信号


    private static final byte CMD_PC_MES_ERR = (byte) 0xFF;

    private static final byte CMD_POLL = 0x01;// 查询命令

    //出货
    private static final byte CMD_SLOT_DRIVER_CONNECT = 0x00; //连接命令
    /**
     * Sent with no data by sendQueryShipStatusCmd; its reply carries command code 02 with the
     * motor state in the first data byte and an error code in the second.
     */
    private static final byte CMD_SLOT_DRIVER_POLL = 0x02; //对出货状态查询命令
    /**
     * Sent by sendCmdShip with four data bytes; the board's acknowledgement comes back with
     * command code 03 and arms the status polling.
     */
    private static final byte CMD_SLOT_DRIVER_TRANSFOR = 0x03; //出货控制电机转动命令
    private static final byte CMD_SLOT_DRIVER_SETPARA = 0x20; //设置参数
    /**
     * Used by sendSetAddrCmd with one data byte holding the new address, sent to target address
     * 0xFF.
     */
    private static final byte CMD_SET_ADDR = 0x34; //设置串口地址

    private static final byte CMD_PC_TEST_INPUT_SENSOR = 0x04; //测试输入设备命令
    private static final byte CMD_GET_DOOR_SW_STATE = 0x19; // 电机开关门消息命令

    /**
     * Hex text of the two SOH bytes 0x57 0x58 that getCmd writes at the start of every frame;
     * onProtocolAnalyse searches for it to find where a reply begins.
     */
    private static final String CMD_START_FLAG = "5758";            //接收命令开始标记

    /**
     * Holds hex text left over between calls to onProtocolAnalyse: each call appends, complete
     * frames are cut from the front, and a partial frame stays until more data arrives. Two
     * characters make one byte.
     */
    public StringBuffer m_read_sbuff = new StringBuffer();         //接收驱动返回的缓存，用于粘包处理

    protected volatile Handler m_Handler = null;                    //往外发送消息，通知业务层的handle
    /**
     * Static, so the one inner handler set by initData is shared by every instance; ship
     * acknowledgements post what 7 or 8 to it, and poll replies remove those messages when a ship
     * ends.
     */
    private static Handler m_driveInsideHandler;                    //驱动内部处理的handle

    /**
     * Maps a slot number to its drive index, serial group and board group in sendCmdShip.
     */
    protected volatile DrivesGroup m_drivesGroup = null;                //硬件配置信息

    /**
     * Set true by onCommondAnalyse on every frame that passes the checksum; nothing in this class
     * sets it back to false.
     */
    protected volatile boolean m_isSeriPortOk = false;  //是否通讯OK(收到返回给true)

    private volatile DriveWriteThread m_DriveWriteThread = null;

    /**
     * Sequence number written into bytes 4 and 5 of each frame; setSN and addSN wrap it to 0 at
     * 65536.
     */
    public volatile int m_iSN       = -1;                           //当前命令SN

    public volatile int     m_iCmdType = -1;                        //当前正在操作的命令

    private volatile boolean m_bShiping = false;                     //是否正在出货中
    /**
     * Values 2 and 3 are final: the poll handler reports only while the status is neither, and
     * sendCmdShip resets it to 1 for each new ship.
     */
    public volatile  int     m_iShipStatus = -1;                     //出货状态(1:开始出货成功 3:出货失败 2:出货成功)
    /**
     * Same rules as m_iShipStatus, for test ships (command type 125 and poll type 6).
     */
    public volatile  int     m_iShipStatusTest = -1;                 //测试出货状态
    public volatile  int     m_FirmVersionCode = -1;                 //固件版本
    /**
     * Set on every ship or test request; isCannotShipNext uses it to release the block 25 s after
     * the last request.
     */
    public volatile long     m_lLastShipTime = -1;                   //上次出货命令时间

    /**
     * Set through setCannotShipNext; cleared when a ship reaches a final poll state or its reply
     * times out.
     */
    protected volatile boolean m_isCannotShipNext = false;               //是否不能进行下一次出货
    /**
     * Template for replies: onSendCmdData stores each outgoing message here, and onProtocolAnalyse
     * copies it so onCommondAnalyse sees the command type and slot of the request being answered.
     */
    public DriveMessage        m_driveMessageSend = null;


    public DriveKwdni(Handler handler,DriveWriteThread driveWriteThread,DrivesGroup drivesGroup){
        m_Handler = handler;
        m_DriveWriteThread = driveWriteThread;
        m_drivesGroup = drivesGroup;
    }

    /**
     * Posts a message carrying what, two int arguments and an object; a null handler makes the
     * call a no-op.
     */
    protected void sendMessage(final Handler handler, final int what, int arg1, int arg2, Object object) {
        if (handler == null) {
            return;
        }
        Message messageM = handler.obtainMessage();
        messageM.what = what;
        messageM.arg1 = arg1;
        messageM.arg2 = arg2;
        messageM.obj = object;
        handler.sendMessage(messageM);
    }

    /**
     * Same as sendMessage but delivered after delayMillis; used for the 3 s wait before the first
     * ship poll.
     */
    protected void sendMessageDelay(final Handler handler, final int what, int arg1, int arg2, long delayMillis, Object object){
        if (handler == null) {
            return;
        }
        Message messageM = handler.obtainMessage();
        messageM.what = what;
        messageM.arg1 = arg1;
        messageM.arg2 = arg2;
        messageM.obj = object;

        handler.sendMessageDelayed(messageM, delayMillis);
    }

    /**
     * Drops every pending message with this what from the handler's queue; a null handler makes
     * the call a no-op.
     */
    protected void removeMessage(final Handler handler, final int what) {
        if (handler == null) {
            return;
        }

        handler.removeMessages(what);
    }

    /**
     * 设置驱动内部处理的handler
     * @param innerHandler  驱动内部处理的handler
     * @param reserved      未使用
     */
    @Override
    public void initData(Handler innerHandler, String reserved) {

        // The field is static, so the last call from any instance sets the handler that all
        // instances post to.
        m_driveInsideHandler = innerHandler;
    }

    @Override
    public boolean isCannotShipNext() {
        //距上次出货超过25秒则允许出货
        if (m_lLastShipTime > 0) {
            // The 25 s window is a fallback: if nothing clears m_isCannotShipNext, a new ship is
            // allowed once the last request is that old, and Math.abs also releases it when the
            // clock moves back by more than 25 s. Example: request at 1000 ms, now 27000 ms, span
            // 26000 > 25000, so false.
            long currentTime = System.currentTimeMillis();
            long long_SpanTime = currentTime - m_lLastShipTime;
            if (Math.abs(long_SpanTime) > (25 * 1000)) {
                return false;
            }
        }

        // Inside the window, or before any ship has been requested, the stored flag decides.
        return m_isCannotShipNext;
    }

    @Override
    public void setCannotShipNext(boolean cannotShipNext) {
        this.m_isCannotShipNext = cannotShipNext;
    }

    @Override
    public boolean isShiping() {
        return m_bShiping;
    }

    @Override
    public void setShiping(boolean bShiping) {
        this.m_bShiping = bShiping;
    }


    @Override
    public void reqShip(int slotNo, int nBoardNO, String shipMethod, String amount, String tradeNo, String reserved) {
        LogPrintNew.getInstance().LoggerInfo("ComponentBoard", TAG, "reqShip", "slotNo: " + slotNo + " shipMethod: " + shipMethod + " amount: " + amount + " tradeNo: " + tradeNo);
        // Stamped before the frame is built, so the 25 s window in isCannotShipNext runs from the
        // request rather than from any reply.
        m_lLastShipTime = System.currentTimeMillis();
        boolean isDropSensorCheck = false;

        // Malformed JSON, or JSON that is not an object, is swallowed by the catch and leaves drop
        // detection off; an absent key does the same.
        try {
            if (!TextUtils.isEmpty(reserved)) {
                JsonParser jsonParser = new JsonParser();
                JsonObject paramObj = jsonParser.parse(reserved).getAsJsonObject();

                if (paramObj.has("isDropSensorCheck")) {
                    isDropSensorCheck = paramObj.get("isDropSensorCheck").getAsBoolean(); //出货时是否开启掉货检测
                }
            }
        } catch (Exception exception) {

        }

        // 121 is the command type that the acknowledgement handler, both timeout handlers and the
        // poll loop key on for a real ship.
        sendCmdShip(121, isDropSensorCheck, slotNo, shipMethod, amount, tradeNo);
    }

    @Override
    public void sendShip(int nDriveNO, int nBoardNO, String channel_id, DriveMessage driveMessage) {
        // Same path as reqShip, but the drop-check flag, slot and trade details come from the
        // prepared DriveMessage instead of parsed JSON.
        m_lLastShipTime = System.currentTimeMillis();
        sendCmdShip(121, driveMessage.isShipCheck(), driveMessage.getSlotNo(), driveMessage.getShipMethod(), driveMessage.getAmount(), driveMessage.getTradeNo());

    }

    @Override
    public void reqShipTest(int nGroupNO, int nBoardNO, int accType, String reserved) {
        LogPrintNew.getInstance().LoggerInfo("ComponentBoard", TAG, "reqShipTest", "startSlotNo: " + nGroupNO + " endSlotNo: " + nBoardNO);
        m_lLastShipTime = System.currentTimeMillis();
        boolean isDropSensorCheck = false;

        try {
            if (!TextUtils.isEmpty(reserved)) {
                JsonParser jsonParser = new JsonParser();
                JsonObject paramObj = jsonParser.parse(reserved).getAsJsonObject();

                if (paramObj.has("isDropSensorCheck")) {
                    isDropSensorCheck = paramObj.get("isDropSensorCheck").getAsBoolean(); //测试时是否开启掉货检测
                }
            }
        } catch (Exception exception) {

        }
        // Test ships use command type 125 with no ship method, amount or trade number; nGroupNO is
        // passed on as the slot number and nBoardNO is only logged.
        sendCmdShip(125, isDropSensorCheck, nGroupNO, null, null, null);
    }

    @Override
    public void sendShipTest(int nDriveNO, int nBoardNO, String reserved, DriveMessage driveMessage) {
        m_lLastShipTime = System.currentTimeMillis();
        // Test counterpart of sendShip, using command type 125 so results are reported as what 6.
        sendCmdShip(125, driveMessage.isShipCheck(), driveMessage.getSlotNo(), driveMessage.getShipMethod(), driveMessage.getAmount(), driveMessage.getTradeNo());
    }

    @Override
    public void reqQueryStatusLoop(Handler handler, int cmd, final int cmdLoopCount, long interval, final DriveMessage message) {
        if (message == null) {
            return;
        } else {
            // Each tick sends one poll: what 7 polls a real ship with query type 5 and what 8 a
            // test ship with type 6, while any other what has its pending messages cleared.
            switch (cmd) {
                case 7:
                    sendQueryShipStatusCmd(true, 5, message);
                    break;
                case 8:
                    sendQueryShipStatusCmd(true, 6, message);
                    break;
                default:
                    removeQueryStatusLoopMessage(handler, cmd);
                    break;
            }
        }

        if (handler != null) {
            // Removing first keeps at most one pending tick per what, even if this runs while
            // another tick is still queued.
            handler.removeMessages(cmd);
        }

        if (message != null) {
            Message m = handler.obtainMessage();
            m.what   = cmd;
            // Counts ticks only; nothing here stops on a count, so the loop ends only when
            // removeQueryStatusLoopMessage clears what 7 or 8 after a final poll state.
            m.arg1   = cmdLoopCount + 1;
            m.obj    = message;

            handler.sendMessageDelayed(m, interval);
        } else {
            handler.sendEmptyMessageDelayed(cmd, interval);
        }
    }

    @Override
    public void removeQueryStatusLoopMessage(Handler handler, int cmd) {
        // Clearing the pending tick for cmd ends the poll loop running for that what, since each
        // tick schedules the next.
        removeMessage(handler, cmd);
    }

    /**
     * 准备发送命令
     * @param sendData 待发送的命令
     */
    @Override
    public void onSendCmdData(DriveMessage sendData) {
        // Must run before a reply is parsed, because onProtocolAnalyse copies this field for every
        // frame it accepts.
        m_driveMessageSend = sendData;

        if (!sendData.isNotShowLog()) {
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onSendCmdData",
                    " getCmdType: " + sendData.getCmdType() + " getSeriPortType: " + sendData.getSeriPortType() +
                            " getData: " + TcnUtility.bytesToHexString(sendData.getData()));
        }
    }

    /**
     * 发送命令数据忙碌时请求发送超时 (串口被占用,在发送命令数据时超过定时时间没发出去)
     * @param sendData 发送超时的命令
     */
    @Override
    public void onSendCmdDataBusyTimeOut(DriveMessage sendData) {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onSendCmdDataBusyTimeOut",
                " getCmdType: " + sendData.getCmdType() + " getSeriPortType: " + sendData.getSeriPortType() +
                        " getData: " + TcnUtility.bytesToHexString(sendData.getData()));

        // 6020 goes out for every busy timeout with the command type in arg1; ship and test-ship
        // types then also get a failure result.
        sendMessage(m_Handler, 6020, sendData.getCmdType(), -1, sendData);

        // 120 and 121 report as a real ship (what 5) and 126 and 125 as a test ship (what 6), all
        // with status 3 and error code -1. The shipping flags are left as they are here, unlike in
        // onReceiveTimeOut.
        if (sendData.getCmdType() == 120) {
            m_iShipStatus = 3;
            DriveMessage driveMessage = sendData.copy();
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(m_iShipStatus);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 5, 3, driveMessage.getSlotNo(), driveMessage);
        } else if (sendData.getCmdType() == 126) {
            m_iShipStatusTest = 3;
            DriveMessage driveMessage = sendData.copy();
            driveMessage.setShipStatus(m_iShipStatusTest);
            driveMessage.setCmdType(6);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 6, 3, driveMessage.getSlotNo(), driveMessage);
        } else if (sendData.getCmdType() == 121) {
            m_iShipStatus = 3;
            DriveMessage driveMessage = sendData.copy();
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(m_iShipStatus);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 5, 3, sendData.getSlotNo(), driveMessage);
        } else if (sendData.getCmdType() == 125) {
            m_iShipStatusTest = 3;
            DriveMessage driveMessage = sendData.copy();
            driveMessage.setCmdType(6);
            driveMessage.setShipStatus(m_iShipStatusTest);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 6, 3, sendData.getSlotNo(), driveMessage);
        }
    }

    /**
     * 等待接收返回数据超时
     */
    @Override
    public void onReceiveTimeOut(DriveMessage recvTimeOutData) {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onReceiveTimeOut",
                " getCmdType: " + recvTimeOutData.getCmdType() + " getSeriPortType: " + recvTimeOutData.getSeriPortType() +
                        " getData: " + TcnUtility.bytesToHexString(recvTimeOutData.getData()));
        // 6021 goes out for every reply timeout; poll types 5 and 6 get only this notice, so their
        // loop keeps running and the next tick polls again.
        sendMessage(m_Handler, 6021, recvTimeOutData.getCmdType(), -1, recvTimeOutData);

        if (recvTimeOutData.getCmdType() == 120) {
            // A lost reply to a ship command ends that ship: both flags are cleared so a new ship
            // can start at once, and failure is reported with error code -1.
            setShiping(false);
            setCannotShipNext(false);
            m_iShipStatus = 3;  //出货失败
            DriveMessage driveMessage = recvTimeOutData.copy();
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(m_iShipStatus);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 5, 3, recvTimeOutData.getSlotNo(), driveMessage);
        } else if (recvTimeOutData.getCmdType() == 126) {
            setShiping(false);
            setCannotShipNext(false);
            m_iShipStatusTest = 3; //测试出货失败
            DriveMessage driveMessage = recvTimeOutData.copy();
            driveMessage.setCmdType(6);
            driveMessage.setShipStatus(m_iShipStatusTest);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 6, 3, recvTimeOutData.getSlotNo(), driveMessage);
        } else if (recvTimeOutData.getCmdType() == 121) {
            setShiping(false);
            setCannotShipNext(false);
            m_iShipStatus = 3;  //出货失败
            DriveMessage driveMessage = recvTimeOutData.copy();
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(m_iShipStatus);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 5, 3, recvTimeOutData.getSlotNo(), driveMessage);
        } else if (recvTimeOutData.getCmdType() == 125) {
            setShiping(false);
            setCannotShipNext(false);
            m_iShipStatusTest = 3; //测试出货失败
            DriveMessage driveMessage = recvTimeOutData.copy();
            driveMessage.setCmdType(6);
            driveMessage.setShipStatus(m_iShipStatusTest);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 6, 3, recvTimeOutData.getSlotNo(), driveMessage);
        }
    }

    /**
     * 协议解析
     * @param receiveData 收到的十六进制字符串
     */
    @Override
    public void onProtocolAnalyse(String receiveData) {

        // Null or empty input is logged and ignored, and the buffer is left untouched.
        if (receiveData == null || receiveData.length() <= 0) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "protocolAnalyse()", "receiveData: " + receiveData);
            return;
        }

        m_read_sbuff.append(receiveData);
        LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "protocolAnalyse()", "receiveData: " + receiveData + " m_read_sbuff: " + m_read_sbuff);

        try {
            // The loop runs while at least an empty frame could fit, and returns to wait for more
            // data when a frame is still incomplete.
            while (m_read_sbuff.length() >= 18) {   //最小数据量，无参数时,2(SOH)+2(目标地址 原地址)+2(序号)+1(命令)+1(参数个数)+1(校验和)
                int nIndex = m_read_sbuff.indexOf(CMD_START_FLAG);

                if (nIndex < 0) {
                    // With no start flag anywhere, one byte is dropped per pass until fewer than
                    // 18 characters remain and the loop ends.
                    m_read_sbuff.delete(0, 2); //删除1个字节
                    continue;
                }

                if (nIndex > 0) {
                    // Skips the bytes before the flag so the frame starts at index 0 for the fixed
                    // offsets below.
                    m_read_sbuff.delete(0, nIndex);
                }

                // Trimming can leave too little for a header; the rest stays buffered for the next
                // call.
                if (m_read_sbuff.length() < 18) {
                    return;
                }

                //判断指令长度, 结构: SOH,目标地址,原地址,序号,命令码,数据长度,数据,校验和
                final int nDataLen = Integer.parseInt(m_read_sbuff.substring(14, 16), 16); //数据长度
                // The length byte sits at hex offset 14..15, byte 7 of the frame. Example: a
                // length of 04 gives nComLen = 18 + 4 * 2 = 26 characters.
                int nComLen = (18 + nDataLen * 2);

                // An incomplete frame stays at the front of the buffer and parsing resumes when
                // the next call appends more text.
                if (m_read_sbuff.length() < nComLen) {
                    return;
                }

                String aCmd = m_read_sbuff.substring(0, nComLen);

                if (isVaildCmd(aCmd)) {
                    //有效指令
                    m_read_sbuff.delete(0, aCmd.length());
                    // The frame is already removed from the buffer here, so an exception from the
                    // copy or the analysis drops that frame instead of parsing it again.
                    DriveMessage aMessage = m_driveMessageSend.copy();
                    onCommondAnalyse(aMessage, aCmd);
                } else {
                    // A bad checksum drops only the first byte, so a real start flag inside the
                    // rejected text can still be found on the next pass.
                    m_read_sbuff.delete(0, 2); //非法指令，一个字节一个字节地删除
                }
            }
        } catch (Exception e) {
            // Any exception, such as non-hex text in the length field, ends this call; text still
            // in the buffer is parsed again on the next call.
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "protocolAnalyse()", "Exception e: " + e);
        }
    }

    /**
     * 指令解析
     * @param aMessage 当前发送命令的副本
     * @param cmdData  一条完整的返回指令
     */
    @Override
    public void onCommondAnalyse(DriveMessage aMessage, String cmdData) {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse", " cmdData: " + cmdData + " getCmdType: " + aMessage.getCmdType() + " getSeriPortType: " + aMessage.getSeriPortType() + " m_iCmdType: " + m_iCmdType + " getCmdType: " + aMessage.getCmdType());
        // Clears the busy flag of the write thread for this message's serial port on any accepted
        // frame.
        WriteThread aWriteThread = m_DriveWriteThread.getWriteThread(aMessage.getSeriPortType());

        if (aWriteThread != null) {
            aWriteThread.setBusy(false);
        }

        // Marks the recorded request as answered; aMessage, copied before this, keeps the original
        // command type for the branches below.
        m_driveMessageSend.setCmdType(-1);
        m_isSeriPortOk = true;

        // The command code is byte 6, hex 12..13; data runs from byte 8 up to, not including, the
        // checksum. Example: a 26-character frame gives data at 16..23, four bytes.
        String szCmdCode = cmdData.substring(12, 14);
        String aData = cmdData.substring(16, cmdData.length() - 2);

        // Advances the sequence after every accepted reply, so the next frame carries a new
        // number.
        addSN();

        if (szCmdCode.equals("00")) {
            // Reply to the connect command: the second data byte is stored as the firmware
            // version.
            m_FirmVersionCode = Integer.parseInt(aData.substring(2, 4), 16);
        } else if (szCmdCode.equals("01")) {

        } else if (szCmdCode.equals("02")) {
            //出货查询数据
            int iStauts = Integer.parseInt(aData.substring(0, 2), 16);
            // Reply to a status poll: the error code in byte 1 is matched against the ERR_
            // constants.
            int iErrCode = Integer.parseInt(aData.substring(2, 4), 16);
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse()", "CMD_QUERY_TO_SHIP getSlotNo: " + aMessage.getSlotNo() + " m_iShipStatus: " + m_iShipStatus + " getTradeNo: " + aMessage.getTradeNo() + " iStauts: " + iStauts + " iErrCode: " + iErrCode);

            // Command type 5 marks a poll for a real ship; states other than stop or end fall
            // through so the loop polls again.
            if (aMessage.getCmdType() == 5) {
                if (iStauts == MOTOR_STOP || MOTOR_RUNNING_END == iStauts) { //出货已经结束
                    // Stops the poll loop before reporting, so a later tick cannot send another
                    // query for this ship.
                    removeQueryStatusLoopMessage(m_driveInsideHandler, 7);

                    // Reports once only: a status already at 2 or 3 means the result went out on
                    // an earlier reply.
                    if ((m_iShipStatus != 2) && (m_iShipStatus != 3)) {
                        setShiping(false);
                        setCannotShipNext(false);

                        // A door-not-closed code still counts as success; any other non-zero code
                        // fails the ship. Example: state 10 with error 0x4F reports status 2,
                        // while state 0 with error 0x06 reports status 3 with the motor-timeout
                        // text.
                        if ((iErrCode != ERR_NO_ERR) && (iErrCode != ERR_TAKE_GOODS_DOOR_NOT_CLOSE_ERROR)) { //出货失败
                            m_iShipStatus = 3;
                            m_iCmdType = -1;

                            DriveMessage driveMessage = aMessage.copy();
                            driveMessage.setCmdType(5);
                            driveMessage.setShipStatus(m_iShipStatus);
                            driveMessage.setErrCode(iErrCode);
                            driveMessage.setErrMsg(getErrMsg(iStauts, iErrCode));
                            // arg1 carries the status, 3, and arg2 the slot number taken from the
                            // copied request.
                            sendMessage(m_Handler, 5, 3, aMessage.getSlotNo(), driveMessage);
                        } else { //出货成功
                            m_iShipStatus = 2;
                            DriveMessage driveMessage = aMessage.copy();
                            driveMessage.setCmdType(5);
                            driveMessage.setShipStatus(m_iShipStatus);
                            sendMessage(m_Handler, 5, m_iShipStatus, aMessage.getSlotNo(), driveMessage);
                        }
                    }
                }
            } else if (aMessage.getCmdType() == 6) {
                // Type 6 is the test-ship poll, following the same rules with m_iShipStatusTest
                // and loop what 8.
                if (iStauts == MOTOR_STOP || MOTOR_RUNNING_END == iStauts) { //出货已经结束
                    removeQueryStatusLoopMessage(m_driveInsideHandler, 8);  //移除循环

                    if ((m_iShipStatusTest != 2) && (m_iShipStatusTest != 3)) { //尚未上报测试出货结果
                        setShiping(false);
                        setCannotShipNext(false);

                        if ((iErrCode != ERR_NO_ERR) && (iErrCode != ERR_TAKE_GOODS_DOOR_NOT_CLOSE_ERROR)) {   //失败
                            m_iShipStatusTest = 3;
                            m_iCmdType = -1;

                            DriveMessage driveMessage = aMessage.copy();
                            driveMessage.setCmdType(6);
                            driveMessage.setShipStatus(m_iShipStatusTest);
                            driveMessage.setErrCode(iErrCode);
                            driveMessage.setErrMsg(getErrMsg(iStauts, iErrCode));

                            sendMessage(m_Handler, 6, 3, aMessage.getSlotNo(), driveMessage);
                        } else { //出货成功
                            m_iShipStatusTest = 2;
                            DriveMessage driveMessage = aMessage.copy();
                            driveMessage.setCmdType(6);
                            driveMessage.setShipStatus(m_iShipStatusTest);
                            sendMessage(m_Handler, 6, m_iShipStatusTest, aMessage.getSlotNo(), driveMessage);
                        }
                    }
                }
            }
        } else if (szCmdCode.equals("03")) {
            //出货命令返回
            int iStauts = Integer.parseInt(aData.substring(0, 2), 16);
            // The state byte of the acknowledgement is only logged; it does not change what
            // happens next.
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse()", "03 getSlotNo: " + aMessage.getSlotNo() + " iStauts: " + iStauts);

            // The acknowledgement only arms polling: the status becomes 1 and the first query is
            // posted 3 s later to the inner handler, carrying this request's copy so the poll uses
            // its group id as target.
            if (aMessage.getCmdType() == 121) {
                m_iShipStatus = 1;
                sendMessageDelay(m_driveInsideHandler, 7, 0, -1, 3000L, aMessage); //3秒后开始查询第一次
            } else if (aMessage.getCmdType() == 125) {
                m_iShipStatusTest = 1;
                sendMessageDelay(m_driveInsideHandler, 8, 0, -1, 3000L, aMessage); //3秒后开始查询第一次
            }
        } else if (szCmdCode.equals("04")) {

        } else if (szCmdCode.equals("07")) {
            //数据为4字节小端序数值
            short nData = TcnUtility.hex4StringToDecimal(new StringBuffer()
                    .append(aData.substring(6, 8))
                    .append(aData.substring(4, 6))
                    .append(aData.substring(2, 4))
                    .append(aData.substring(0, 2))
                    .toString());

            // The four data bytes are reversed into most-significant-first order before
            // conversion. Example: data 2C 01 00 00 becomes 0000012C, 300, reported over 5220 with
            // the text 30.0, the value over ten.
            DriveMessage driveMessage = aMessage.copy();
            driveMessage.setParam1(nData);
            driveMessage.setErrMsg(String.valueOf(nData * 1.0f / 10.0f));
            sendMessage(m_Handler, 5220, nData, -1, driveMessage);
        } else if (szCmdCode.equals("FF")) {

        }
    }

    @Override
    public void setSN(int nSN) {
        m_iSN = nSN;
        // Values of 65536 or more become 0; negative values are stored as given.
        if (m_iSN >= 65536) {
            m_iSN = 0;
        }
    }

    @Override
    public int getSN() {
        return m_iSN;
    }

    @Override
    public void addSN() {
        // Wraps 65535 to 0; the first call moves the initial -1 to 0, so counting from there stays
        // within the two sequence bytes.
        m_iSN++;
        if (m_iSN >= 65536) {
            m_iSN = 0;
        }
    }

    @Override
    public String getErrMsg(int status, int error) {
        StringBuffer sb = new StringBuffer();
        sb.append("异常代码: ");

        // The text is the label plus the decimal code and, for known codes, a description; status
        // does not affect it. Example: error 0x4D gives 77 followed by the drop-detection text.
        switch (error) {
            case ERR_NO_ERR:
                sb.append(error);
                break;
            case ERR_OVER_INDEX:
                sb.append(error).append(" ").append("无效的货道编号");
                break;
            case ERR_MOTOR_CANT_ROUND:
                sb.append(error).append(" ").append("电机没有检测到转动");
                break;
            case ERR_MOTOR_DRIVER_BREAK:
                sb.append(error).append(" ").append("电机回路中没有电流，可能插头没有插好，也可能是线断了");
                break;
            case ERR_MOTOR_DRIVER_SHORT:
                sb.append(error).append(" ").append("电机短路，一般是电流过大");
                break;
            case ERR_MOTOR_ROUND_OVER_TIME:
                sb.append(error).append(" ").append("电机开始检测到可以转动，但是一直没有收到转动结束的信号");
                break;
            case ERR_COMUNICATION1:
                sb.append(error).append(" ").append("升降控制板，通信超时");
                break;
            case ERR_STEP_MOTOR_OVER_BOTTOM_ERROR:
                sb.append(error).append(" ").append("电机运转超过底部");
                break;
            case ERR_STEP_MOTOR_REACH_TOP_ERROR:
                sb.append(error).append(" ").append("电机运转超过顶部");
                break;
            case ERR_OPEN_DROP_GOODS_OVER_TIME:
                sb.append(error).append(" ").append("掉货检测没有检测到商品");
                break;
            case ERR_COMUNICATION2:
                sb.append(error).append(" ").append("串口通信故障1，检查通信线路");
                break;
            case ERR_COMUNICATION3:
                sb.append(error).append(" ").append("串口通信超时，检查通信线路");
                break;
            case ERR_STEP_MOTOR_NOT_AT_ORIGIN:
                sb.append(error).append(" ").append("步进电机没有在原点");
                break;
            case ERR_TAKE_GOODS_DOOR_NOT_CLOSE_ERROR:
                sb.append(error).append(" ").append("取货门没有关闭");
                break;
            case ERR_STEP_MOTOR_ERROR:
                sb.append(error).append(" ").append("步进电机未知故障");
                break;
            // Unknown codes, ERR_OTHER among them, get only the number after the label.
            default:
                sb.append(error);
                break;
        }
        return sb.toString();
    }

    private int getCmdRealSlotNo(int cmdSlotNo) {
        // Keeps the last two decimal digits and makes them zero-based. Example: 215 becomes 15 - 1
        // = 14. A multiple of 100 gives -1, which byteValue sends as 0xFF.
        cmdSlotNo = cmdSlotNo % 100 - 1;
        return cmdSlotNo;
    }

    protected void sendCmdShip(final int cmdType, boolean isShipCheck, int slotNo, String shipMethod, String amount, String tradeNo) {
        // The slot picks the drive index and the serial and board groups, and the group id of the
        // new message becomes the frame's target address.
        DriveGroupInfo aGroupInfo = m_drivesGroup.getGroupInfo(slotNo);

        DriveMessage driveMessage = new DriveMessage(aGroupInfo.getDriveIndex(), aGroupInfo.getSerGrpNo(), aGroupInfo.getBoardGrpNo(), cmdType);
        driveMessage.setShipCheck(isShipCheck);
        driveMessage.setSlotNo(slotNo);
        driveMessage.setShipMethod(shipMethod);
        driveMessage.setAmount(amount);
        driveMessage.setTradeNo(tradeNo);
        driveMessage.setCmdOverTimeSpan(1 * 1000); //请求命令超时时间设置1s

        // Advances before building so the ship frame carries a fresh sequence number.
        addSN();
        byte[] data = new byte[4];

        data[0] = Integer.valueOf(getCmdRealSlotNo(slotNo)).byteValue();    //货道号，传递过来的货道号对100取模后减一

        data[1] = 0x00; //默认为0

        data[2] = (isShipCheck == true) ? (byte) 0x01 : (byte) 0x00;  //是否开启掉货检测

        data[3] = 0x00;                                     //默认为0

        // The result is 13 bytes: the 9 fixed frame bytes plus the 4 data bytes.
        byte[] byte_send = getCmd((Integer.valueOf(driveMessage.getGrpId()).byteValue()), m_iSN, CMD_SLOT_DRIVER_TRANSFOR, data);
        driveMessage.setData(byte_send);

        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "sendCmdShip", "cmdType: " + cmdType + " slotNo: " + slotNo + " bCmd: " + TcnUtility.bytesToHexString(byte_send));

        // Resetting to 1 reopens the once-only guard in the poll handler, so this ship's final
        // result can be reported.
        if (121 == cmdType) {
            m_iShipStatus = 1;
        } else if (125 == cmdType) {
            m_iShipStatusTest = 1;
        }

        writeData(driveMessage);
    }

    protected void sendQueryShipStatusCmd(boolean isQueryByCmdMessage, int cmd, final DriveMessage message) {
        if (message == null) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "sendQueryStatusCmd", "cmdType: " + cmd);
            return;
        }

        // A poll has no data, so the frame is 9 bytes, and it reuses the current sequence number
        // without advancing it. Example with target 01 and sequence 5: 57 58 01 66 00 05 02 00 1D.
        byte[] byte_send = getCmd((Integer.valueOf(message.getGrpId()).byteValue()), m_iSN, CMD_SLOT_DRIVER_POLL, null);

        DriveMessage driveMessage = message.copy();
        // Types 5 and 6 select the branch onCommondAnalyse takes when the 02 reply arrives.
        driveMessage.setCmdType(cmd);
        driveMessage.setCmdOverTimeSpan(1 * 1000);
        driveMessage.setData(byte_send);

        writeData(driveMessage);
    }

    protected void sendSetAddrCmd(final int cmd, byte nAddr, final DriveMessage message) {
        if (message == null) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "sendSetAddrCmd", "cmdType: " + cmd + " addr " + nAddr);
            return;
        }

        // Sent to target address 0xFF with the new address as the single data byte, giving a
        // 10-byte frame.
        byte[] byte_send = getCmd((byte) 0xFF, m_iSN, CMD_SET_ADDR, new byte[]{nAddr});

        DriveMessage driveMessage = message.copy();
        driveMessage.setCmdType(cmd);
        driveMessage.setCmdOverTimeSpan(1 * 1000);
        driveMessage.setData(byte_send);

        writeData(driveMessage);
    }

    public void writeData(DriveMessage driveMessage) {
        // Without a write thread the message is logged and dropped; nothing is queued for it.
        if (m_DriveWriteThread == null) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "writeData", " getCmdType: " + driveMessage.getCmdType() + " notShowLog: " + driveMessage.isNotShowLog());
            return;
        }

        m_DriveWriteThread.reqWriteData(driveMessage);
    }

    private byte[] getCmd(final byte grpId, int nSN, final byte cmdId, final byte[] data) {
        byte[] byte_send;
        // Frame layout, one byte each: 57, 58, target address, source 0x66, sequence high,
        // sequence low, command, data length, then the data, then the checksum.
        int nDataLen = 0;

        if (data != null && data.length > 0) {
            byte_send = new byte[9 + data.length];
            nDataLen = data.length;
        } else {
            byte_send = new byte[9];
        }

        byte_send[0] = (byte) 0x57; // SOH
        byte_send[1] = (byte) 0x58; // SOH
        byte_send[2] = (byte) grpId; // 目标地址
        byte_send[3] = (byte) 0x66; // 原地址

        // High then low byte of the sequence. Example: 300 gives 0x01 and 0x2C.
        byte_send[4] = Integer.valueOf(nSN / 256).byteValue();
        byte_send[5] = Integer.valueOf(nSN % 256).byteValue();

        byte_send[6] = cmdId; // 命令

        byte_send[7] = Integer.valueOf(nDataLen).byteValue(); // 数据长度

        if (nDataLen > 0) {
            System.arraycopy(data, 0, byte_send, 8, data.length);
        }

        // The checksum slot is still 0 when summed, so the result is the sum of every byte before
        // it.
        byte_send[byte_send.length - 1] = getCheckSumData(byte_send);  //校验和

        return byte_send;
    }

    private boolean isVaildCmd(final String acmd) {
        if (TextUtils.isEmpty(acmd)) {
            return false;
        }

        // Under 8 characters is rejected before conversion; onProtocolAnalyse only passes frames
        // of at least 18.
        if (acmd.length() < 8) {
            return false;
        }

        byte[] byteArray = TcnUtility.hexString2Bytes(acmd);

        // The last byte is compared with the 8-bit sum of all the others, the same rule getCmd
        // applies when sending.
        byte bCheckSum = byteArray[byteArray.length - 1];   //取出校验和
        String szData = acmd.substring(0, acmd.length() - 2);
        byte[] byte_send = TcnUtility.hexString2Bytes(szData);
        byte bCheckSum2 = getCheckSumData(byte_send);

        if (bCheckSum == bCheckSum2) {
            return true;
        } else {
            return false;
        }
    }

    private byte getCheckSumData(byte... data) {
        if (data == null) {
            return 0;
        } else if (data.length < 1) {
            return 0;
        }

        // Adds all bytes and keeps the low 8 bits; null or empty input gives 0. Example: 57 + 58 =
        // AF, plus 01 is B0, plus 66 wraps to 16.
        byte checkSum = data[0];
        for (int i = 1; i < data.length; i++) {
            checkSum = (byte) (checkSum + data[i]);
        }

        return checkSum;
    }

    @Override
    public DrivesGroup getDrivesGroup() {
        // Returns null; the group passed to the constructor is kept in m_drivesGroup and used by
        // sendCmdShip.
        return null;
    }

    @Override
    public void initUpdata(int nDriveNO, int nBoardNO) {
    }

    @Override
    public void setCannotSetDataNext(boolean cannotSetDataNext) {
    }

    @Override
    public boolean isCannotSetDataNext() {
        return false;
    }

    @Override
    public void setUpdating(boolean mbUpdating) {
    }

    @Override
    public boolean isUpdating() {
        return false;
    }

    @Override
    public boolean isSeriPortOK() {
        // Returns false whatever m_isSeriPortOk holds; onCommondAnalyse sets that field but this
        // getter does not read it.
        return false;
    }

    @Override
    public void setHaveQueryVersion(boolean isHaveQueryVersion) {

    }

    @Override
    public boolean isHaveQueryVersion() {
        return false;
    }

    @Override
    public void setHaveQuerySlotInfo(boolean isHaveQuerySlotInfo) {

    }

    @Override
    public boolean isHaveQuerySlotInfo() {
        return false;
    }

    @Override
    public void reqShipList(List<ShipSlotInfo> shipSlotInfoList) {
    }

    @Override
    public void reqShipList(List<ShipSlotInfo> shipSlotInfoList, boolean isCheck) {
    }

    @Override
    public void setStatus(int status) {
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void setDriveSeri1MaxSlotNo(int driveSeri1MaxSlotNo) {
    }

    @Override
    public int getDriveSeri1MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri2MaxSlotNo(int driveSeri2MaxSlotNo) {
    }

    @Override
    public int getDriveSeri2MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri3MaxSlotNo(int driveSeri3MaxSlotNo) {
    }

    @Override
    public int getDriveSeri3MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri4MaxSlotNo(int driveSeri4MaxSlotNo) {
    }

    @Override
    public int getDriveSeri4MaxSlotNo() {
        return 0;
    }

    @Override
    public void setMaxSlotNo(int nSeri, int nMaxSlotNo) {
    }

    @Override
    public int getMaxSlotNo(int nSeri) {
        return 0;
    }

    @Override
    public List<ShipSlotInfo> getShipSlotInfo() {
        return null;
    }

    @Override
    public CopyOnWriteArrayList<SlotInfo> getShipTestSlotInfo() {
        return null;
    }

    @Override
    public void setShipTestSlotInfo(CopyOnWriteArrayList<SlotInfo> slotInfoList) {
    }

    @Override
    public int getUpdateDataTotalCount() {
        return 0;
    }

    @Override
    public void setUpdateTotalCountData(int nDriveNO) {
    }

    /**
     * Empty; ship status polling goes through reqQueryStatusLoop instead.
     */
    @Override
    public void reqCmdLoop(Handler handler, int cmd, final int cmdLoopCount, long interval, final DriveMessage message) {
    }

    @Override
    public void removeCmdLoopMessage(Handler handler, int cmd) {
    }

    @Override
    public void reqQueryStatus(int nDriveGrpNO, String params) {
    }

    @Override
    public void sendQueryStatus(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void sendCmdData(int nDriveNO, int nBoardNO, String params, DriveMessage message) {
    }

    /**
     * Empty, like the other door, light, heat, parameter and action commands below; calls to them
     * send nothing to the board.
     */
    @Override
    public void reqDoorOpen(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendDoorOpen(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqDoorClose(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendDoorClose(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqTakeGoodsDoorOpen(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nenable, String str) {
    }

    @Override
    public void sendTakeGoodsDoorOpen(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqTakeGoodsDoorClose(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendTakeGoodsDoorClose(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqLightOn(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendLightOn(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqLightOff(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendLightOff(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqOpenHeat(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendOpenHeat(int nDriveNO, DriveMessage message) {
    }

    @Override
    public void reqOpenCool(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendOpenCool(int nDriveNO, DriveMessage message) {
    }

    @Override
    public void reqCloseCoolAndHeat(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendCloseCoolAndHeat(int nDriveGrpNO, DriveMessage message) {
    }

    @Override
    public void reqDetectShip(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendDetectShip(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqQueryMachineInfo(int nDriveNO) {
    }

    @Override
    public void sendQueryMachineInfo(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqQueryWsMachineInfo(int nDriveNO, int nBoardNO) {
    }

    @Override
    public void reqFactoryReset(int nDriveNO, int nGroupNO, String params) {
    }

    @Override
    public void sendFactoryReset(int nDriveNO, int nBoardNO, int count, DriveMessage message) {
    }

    @Override
    public void reqClearFaults(int nDriveNO, String params) {
    }

    @Override
    public void sendClearFaults(int nDriveNO, int nBoardNO, String params, DriveMessage message) {
    }

    @Override
    public void reqBackHome(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendBackHome(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqSetParameters(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, int someId, int someParams, String params) {
    }

    @Override
    public void sendSetParameters(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, int nPrice, int someId, int someParams, int count, String params, DriveMessage message) {
    }

    @Override
    public void reqQueryParameters(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, String params) {
    }

    @Override
    public void sendQueryParameters(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, String params, DriveMessage message) {
    }

    @Override
    public void reqDetectLight(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendDetectLight(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqMicovenHeatOpen(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendMicovenHeatOpen(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqMicovenHeatClose(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendMicovenHeatClose(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqSetId(int nDriveNO, int nSlotNO) {
    }

    @Override
    public void reqClapboardOpen(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, String params) {
    }

    @Override
    public void sendClapboardClose(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqActionDo(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int actionId, int nPrice, String params) {
    }

    @Override
    public void sendActionDo(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, int nPrice, int actionId, int someParams, DriveMessage message) {
    }

    @Override
    public void reqActionDo(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, String params) {
    }

    @Override
    public void sendActionDo(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, int actionId, DriveMessage message) {
    }

    @Override
    public void reqActionDoOther(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int actionId, int nPrice, String params) {
    }

    @Override
    public void sendActionDoOther(int nDriveNO, int nBoardNO, int actionId, String params, DriveMessage message) {
    }

    @Override
    public void reqWsQueryParameters(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, String params) {
    }

    @Override
    public void sendWsQueryParameters(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, String params, DriveMessage message) {
    }

    @Override
    public void reqWsSetDataInfo(int nDriveGrpNO, String params) {
    }

    @Override
    public void sendWsSetDataInfo(int nDriveNO, DriveMessage reqData) {
    }

    @Override
    public void sendSetDataInfo(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqWsSetParameters(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, int someParams, int someId, String params) {
    }

    @Override
    public void sendWsSetParameters(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, int nPrice, int someParams, int someId, int level, String params, DriveMessage message) {
    }

    @Override
    public void reqUpdataWsDrive(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, String params) {
    }

    @Override
    public void sendUpdataWsDrive(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, int reqType, int someId, String params, DriveMessage message) {
    }

    @Override
    public void reqWsQueryStatus(int nDriveGrpNO, String params) {
    }

    @Override
    public void reqWsQueryStatusLoop(Handler handler, int cmdLoopCount, int cmd, long interval, DriveMessage message) {
    }

    @Override
    public void sendWsQueryStatus(int nDriveNO, int nBoardNO, DriveMessage message) {
    }

    @Override
    public void reqWsActionDo(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int actionId, int nPrice, String params) {
    }

    @Override
    public void sendWsActionDo(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, int nPrice, int actionId, int someParams, DriveMessage message) {
    }

    @Override
    public void reqWsActionDo(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, String params) {
    }

    @Override
    public void sendWsActionDo(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, int actionId, DriveMessage message) {
    }

    @Override
    public void reqQueryParametersOther(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, String params) {
    }

    @Override
    public void sendQueryParameterssOther(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, String params, DriveMessage message) {
    }

    @Override
    public void reqSetUpdateInfo(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, int someId, int someParams, String params) {
    }

    @Override
    public void reqSetParameterssOther(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, int nPrice, int someId, int someParams, String params) {
    }

    @Override
    public void sendSetParameterssOther(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, int nPrice, int someId, int someParams, int level, DriveMessage message) {
    }

    @Override
    public void reqUpdataDrive(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, int nSubSlotNO, String params) {
    }

    @Override
    public void sendUpdataDrive(int nDriveNO, int nBoardNO, int nMainSlotNO, int nSubSlotNO, int reqType, int someId, String params, DriveMessage message) {
    }

    @Override
    public void reqActionDo(int nDriveGrpNO, int nBoardGrpNO, String params, String params1) {
    }

    @Override
    public void sendActionDo(int nDriveNO, int nBoardNO, int actionId, String params, DriveMessage message) {
    }

    @Override
    public void reqWsActionDo(int nDriveGrpNO, int nBoardGrpNO, String params, String params1) {
    }

    @Override
    public void sendWsActionDo(int nDriveNO, int nBoardNO, int actionId, String params, DriveMessage message) {
    }

    @Override
    public void reqShipTestOnlyTransfer(int nGroupNO, int nMainSlotNO, int nSubSlotNO, String params) {
    }

    @Override
    public void sendShipTestOnlyTransfer(int nDriveNO, int nBoardNO, String params, DriveMessage message) {
    }

    @Override
    public void reqQueryUpdateInfo(int nDriveGrpNO, int nBoardGrpNO, int nMainSlotNO, String params) {
    }

    @Override
    public int getBaifenData(int someObjId) {
        return 0;
    }

    @Override
    public String getZhenData(int someObjId) {
        return null;
    }

    /**
     * Does not store the flag, and isDoorOpen returns false regardless.
     */
    @Override
    public void setDoorOpen(boolean mIsDoorOpened) {
    }

    @Override
    public boolean isDoorOpen() {
        return false;
    }

    @Override
    public void reqReadTempDoor(int nDriveGrpNO, String params) {
    }

    @Override
    public void reqReadTempAndDoorInfo(int nDriveGrpNO, String params) {
    }

    @Override
    public void sendReadTempDoor(int nDriveNO, int nBoardNO, String params, DriveMessage message) {
    }

    @Override
    public void sendReadTempAndDoorInfo(int nDriveNO, int nBoardNO, String params, DriveMessage message) {
    }

    @Override
    public void reqReadTempAndDoorLoop(Handler handler, int cmd, int someParams, long interval, DriveMessage message) {
    }

    @Override
    public void setWsStatus(int wsStatus) {
    }

    @Override
    public int getWsStatus() {
        return 0;
    }

    @Override
    public int getReadGravityType() {
        return 0;
    }

    @Override
    public void setReadGravityType(int readGravityType) {
    }

    @Override
    public void setReSendCmdCount(int nCount) {
    }

    @Override
    public int getReSendCmdCount() {
        return 0;
    }

    @Override
    public void reqSelectSlotNo(int slotNo, boolean mini_ovc, String params) {

    }

    @Override
    public void reqSlotNoInfo(int slotNo, String params) {

    }

    @Override
    public void reqQueryWorkStatus(int params, int driveSlotNo, String tags) {

    }

    @Override
    public void sendQueryWorkStatus(int params, int driveSlotNo, int slotNo, String tag,
                                    DriveMessage message) {

    }

    /**
     * Returns false; nothing in this class tracks board initialisation.
     */
    @Override
    public boolean isBoardInited() {
        return false;
    }

    @Override
    public void setHaveInited(boolean isHaveInited) {

    }

    @Override
    public boolean isHaveInited() {
        return false;
    }

    @Override
    public void setWsHaveQueryVersion(boolean isHaveQueryVersion) {

    }

    @Override
    public boolean isWsHaveQueryVersion() {
        return false;
    }

    @Override
    public void setWsHaveQueryPriceInfo(boolean isHaveQueryPriceInfo) {

    }

    /**
     * Returns false; this class sends no price-info query.
     */
    @Override
    public boolean isWsHaveQueryPriceInfo() {
        return false;
    }
}
