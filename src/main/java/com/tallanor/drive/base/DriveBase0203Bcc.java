/*
 * Implements the drive-board side of a serial protocol whose frames start with byte 0x02, carry a
 * length byte, that many data bytes, end byte 0x03 and one more check byte, and are received as
 * hex text. Outgoing messages go through writeData to a DriveWriteThread. The onSendCmdData,
 * onSendCmdDataBusyTimeOut and onReceiveTimeOut callbacks record the last sent message or log and
 * update the link flag. Incoming text is fed to onProtocolAnalyse, which buffers it, cuts out
 * whole frames and passes each one, with the last sent message, to onCommondAnalyse. That method
 * splits out command, status and parameters and hands them to the IDriveAnalysis0203Bcc given at
 * construction; volatile flags shared across threads hold link, update, door, init and shipping
 * state, and many request and send methods have empty bodies.
 */
package com.tallanor.drive.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.bean.SlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.cmd.UtilCmdStandBcc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 02 开头、03 结尾、BCC 校验的驱动板基类 <br>
 *
 */
public class DriveBase0203Bcc implements DriveBase {
    private static final String TAG = "DriveBase0203Bcc";

    // cmd start
    public static final byte CMD_STX = 0X02;
    /**
     * Written by getCMD at index 1 and at index length-2 of each outgoing frame; incoming frames
     * are matched on the hex text "02" and "03", not on these byte constants.
     */
    public static final byte CMD_ETX = 0X03;

    /**
     * While true, writeData drops every message whose command type is not 3684.
     */
    public volatile boolean m_bIsUpdating = false;
    public volatile boolean m_bDoorOpen = false;
    /**
     * Set true by onCommondAnalyse whenever a frame is parsed and set false by onReceiveTimeOut;
     * it gates the busy-timeout log and the repeated 5220 timeout log.
     */
    public volatile boolean m_bIsSeriPortOK = false;
    private volatile boolean m_bHaveReqSlotInfo = false;
    private volatile boolean m_bHaveReqVersion = false;
    private volatile boolean m_bHaveInited = false;
    private volatile boolean m_bShiping = false;
    private volatile boolean m_bIsCannotShipNext = false; // 是否此时肯定不正常

    private volatile int m_iUpdateDataTotalCount = 0; // 预留
    public volatile int m_iReSendCount = -1;
    public volatile int m_iSN = -1;

    public volatile int m_iDriveSeri1MaxSlotNo = -1;// 驱动串口1 货道数
    public volatile int m_iDriveSeri2MaxSlotNo = -1;
    public volatile int m_iDriveSeri3MaxSlotNo = -1;
    public volatile int m_iDriveSeri4MaxSlotNo = -1;

    public volatile int m_iQueryStatus = -1; // 主板的状态

    /**
     * Hex text that has arrived but is not yet consumed as a frame; onProtocolAnalyse appends to
     * it and deletes only from its front, so a partial frame survives until the next call
     * completes it.
     */
    public volatile StringBuffer m_read_sbuff = new StringBuffer();

    /**
     * Set by onSendCmdData and passed by onProtocolAnalyse to onCommondAnalyse, so each parsed
     * reply is paired with whichever command was sent most recently, not matched by content.
     */
    public volatile DriveMessage m_driveMessageSend = null; // 最近一次发送的命令

    /**
     * Supplies the per-port WriteThread whose busy flag a reply clears; while null, writeData logs
     * and drops every message.
     */
    private volatile DriveWriteThread m_DriveWriteThread = null;
    /**
     * Holds per-port maximum slot numbers; setMaxSlotNo and getMaxSlotNo delegate to it.
     */
    protected volatile DrivesGroup m_drivesGroup = null;
    protected volatile CopyOnWriteArrayList<SlotInfo> m_shipTestSlotInfoList = null; // 出货检测

    protected volatile CopyOnWriteArrayList<SlotInfo> m_shipSlotInfoList = null; // 组合出货

    /**
     * Receives the decoded command, status and parameter fields from onCommondAnalyse.
     */
    protected volatile IDriveAnalysis0203Bcc m_driveStand = null;
    /**
     * Consulted by getErrMsg, so it must be non-null before that is called.
     */
    protected volatile IErrCode m_IErrCode = null;

    // 线程发送相关
    protected Handler m_communicationHandler = null;

    /**
     * 主板类构造函数
     *
     * @param communicationHandler
     * @param driveWriteThread
     * @param drivesGroup
     * @param driveStand
     * @param m_IErrCode
     */
    public DriveBase0203Bcc(Handler communicationHandler, DriveWriteThread driveWriteThread,
            DrivesGroup drivesGroup, IDriveAnalysis0203Bcc driveStand, IErrCode m_IErrCode) {

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "DriveBase0203Bcc",
                " driveWriteThread: " + driveWriteThread);

        m_communicationHandler = communicationHandler;
        this.m_DriveWriteThread = driveWriteThread;
        m_drivesGroup = drivesGroup;
        this.m_driveStand = driveStand;
        this.m_IErrCode = m_IErrCode;
        // Gives the analyser a back-reference to this drive; skipped when driveStand is null.
        if (m_driveStand != null) {
            m_driveStand.setDrive(this);
        }
    }

    /**
     * Replaces the write thread after construction; writeData and onCommondAnalyse read the new
     * one on their next call because the field is volatile.
     */
    public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "setDriveWriteThread",
                " driveWriteThread: " + driveWriteThread);

        m_DriveWriteThread = driveWriteThread;
    }

    @Override
    public boolean isCannotShipNext() {
        // Flags here are volatile so a write on one thread is visible to readers on others; each
        // is set and read on its own with no compound update.
        return m_bIsCannotShipNext;
    }

    @Override
    public void setCannotShipNext(boolean iscannotShipNext) {
        m_bIsCannotShipNext = iscannotShipNext;// 此时肯定不能继续 出货了
    }

    @Override
    public boolean isShiping() {
        return m_bShiping;
    }

    @Override
    public void setShiping(boolean shiping) {
        m_bShiping = shiping;
    }

    /**
     * Cancels every pending message with this what code on the handler; a null handler is a no-op.
     */
    @Override
    public void removeCmdLoopMessage(Handler handler, int cmd) {
        if (handler != null) {
            handler.removeMessages(cmd);
        }
    }

    /**
     * Pending cmd messages are removed first, so a repeat call replaces the earlier schedule
     * instead of adding a second. With a message, arg1 carries loopCount and obj the DriveMessage,
     * e.g. loopCount 3 and loopTime 1000 schedules what=cmd, arg1=3 one second later; a null msg
     * schedules an empty message that carries neither.
     */
    @Override
    public void reqReadTempAndDoorLoop(Handler handler, int cmd, int loopCount, long loopTime, DriveMessage msg) {
        if (handler != null) {
            handler.removeMessages(cmd);
            if (msg != null) {
                Message messageCmd = handler.obtainMessage();
                messageCmd.what = cmd;
                messageCmd.arg1 = loopCount;
                messageCmd.obj = msg;
                handler.sendMessageDelayed(messageCmd, loopTime);
            } else {
                handler.sendEmptyMessageDelayed(cmd, loopTime);
            }
        }
    }

    /**
     * Returns 0 for any value in this class.
     */
    @Override
    public int getBaifenData(int value) {
        return 0;
    }

    /**
     * Ignores the list, and getShipSlotInfo returns null, so combined shipping through this class
     * does nothing.
     */
    @Override
    public void reqShipList(List<ShipSlotInfo> shipSlotInfo) {

    }

    @Override
    public List<ShipSlotInfo> getShipSlotInfo() {
        return null;
    }

    // 到时间通知 固定间隔通知
    @Override
    public void reqQueryStatusLoop(Handler handler, int cmd, int loopCount, long loopTime, DriveMessage msg) {
        // Same scheduling as reqReadTempAndDoorLoop: each call schedules one message and removes
        // earlier pending ones, so repeating needs another call.
        if (handler == null) {
            return;
        }
        handler.removeMessages(cmd);

        if (msg != null) {
            Message messageCmd = handler.obtainMessage();
            messageCmd.what = cmd;
            messageCmd.arg1 = loopCount;
            messageCmd.obj = msg;
            handler.sendMessageDelayed(messageCmd, loopTime);
        } else {
            handler.sendEmptyMessageDelayed(cmd, loopTime);
        }
    }

    @Override
    public void removeQueryStatusLoopMessage(Handler handler, int cmd) {
        // Cancels the pending query-status message for this what code; null handler is a no-op.
        if (handler != null) {
            handler.removeMessages(cmd);
        }

    }

    /**
     * driveNo, slotNo and data are ignored; only msg is forwarded through writeData, so the bytes
     * sent are the ones msg already holds.
     */
    @Override
    public void sendCmdData(int driveNo, int slotNo, String data, DriveMessage msg) {
        writeData(msg);
    }

    // 发送发送数据 成功
    @Override
    public void onSendCmdData(DriveMessage cmdMsg) {
        // Recording the sent command here is what lets the next parsed reply be handed to
        // onCommondAnalyse with it; a later send replaces it even if the earlier reply has not
        // arrived yet.
        m_driveMessageSend = cmdMsg;
        byte[] sendData = cmdMsg.getData();
        // Messages flagged not to show logs skip this hex dump; the recording above happens
        // regardless.
        if (!cmdMsg.isNotShowLog()) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onSendCmdData",
                    " getCmdType: " + cmdMsg.getCmdType() + " getSlotNo: " + cmdMsg.getSlotNo() + " getSeriPortType: "
                            + cmdMsg.getSeriPortType() + " getCmdCurrentTime: " + cmdMsg.getCmdCurrentTime()
                            + " currentTimeMillis: " + System.currentTimeMillis() + " sendData: "
                            + TcnUtility.bytesToHexString(sendData));
        }
    }

    @Override
    // 数据发送处理，发送繁忙
    public void onSendCmdDataBusyTimeOut(DriveMessage orgCmdMsg) {
        // Logged only while the link is considered up, so busy timeouts on a link already marked
        // down stay silent; no state changes here.
        if (m_bIsSeriPortOK) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onSendCmdDataBusyTimeOut",
                    " getCmdType: " + orgCmdMsg.getCmdType() + " getSeriPortType: " + orgCmdMsg.getSeriPortType()
                            + " getCmdCurrentTime: " + orgCmdMsg.getCmdCurrentTime() + " currentTimeMillis: "
                            + System.currentTimeMillis() + " sendData: "
                            + TcnUtility.bytesToHexString(orgCmdMsg.getData()));
        }
    }

    @Override
    public void onReceiveTimeOut(DriveMessage orgCmdMsg) {
        // Type 5220 timeouts log only while m_bIsSeriPortOK is true; since the flag is cleared
        // below, a run of 5220 timeouts logs once until a reply sets it true again. Any other type
        // logs every time.
        if (orgCmdMsg.getCmdType() == 5220) {
            // 轮询接收超时只提示一次
            if (m_bIsSeriPortOK) {
                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onReceiveTimeOut",
                        " getCmdType: " + orgCmdMsg.getCmdType() + " getSeriPortType: " + orgCmdMsg.getSeriPortType()
                                + " getCmdCurrentTime: " + orgCmdMsg.getCmdCurrentTime() + " currentTimeMillis: "
                                + System.currentTimeMillis() + " sendData: "
                                + TcnUtility.bytesToHexString(orgCmdMsg.getData()));
            }
        } else {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onReceiveTimeOut",
                    " getCmdType: " + orgCmdMsg.getCmdType() + " getSeriPortType: " + orgCmdMsg.getSeriPortType()
                            + " getCmdCurrentTime: " + orgCmdMsg.getCmdCurrentTime() + " currentTimeMillis: "
                            + System.currentTimeMillis() + " sendData: "
                            + TcnUtility.bytesToHexString(orgCmdMsg.getData()));
        }

        // Any timeout marks the link down; only a parsed reply in onCommondAnalyse sets it back.
        m_bIsSeriPortOK = false;
    }

    // 数据解析
    @Override
    public void onProtocolAnalyse(String receiveData) {
        // Null or empty input is logged and leaves the buffer untouched.
        if (TextUtils.isEmpty(receiveData)) {
            LogPrintNew.getInstance().LoggerError("ComponentBoard", TAG, "protocolAnalyse",
                    "receiveData: " + receiveData + " m_read_sbuff: " + m_read_sbuff);
            return;
        }

        // 匹配已过滤好的接收到的数据
        m_read_sbuff.append(receiveData);

        // Quick exit until both markers appear somewhere in the buffer; their order and byte
        // alignment are checked inside the loop.
        if (m_read_sbuff.indexOf("02") < 0 || m_read_sbuff.indexOf("03") < 0) {
            return;
        }

        try {
            // 匹配数据
            while (m_read_sbuff.length() >= 12) {
                // Indices count hex characters, so a real byte boundary is an even index; an odd
                // index means the match straddles two bytes, e.g. "1020" contains "02" at index 1.
                int indexS = m_read_sbuff.indexOf("02");
                int indexE = m_read_sbuff.indexOf("03");
                // No end marker yet, so everything is kept to wait for more data.
                if (indexE < 0) {
                    LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "protocolAnalyse",
                            "break m_read_sbuff: " + m_read_sbuff);
                    break;
                }
                // An aligned end marker before the start marker is left over from a broken frame,
                // so everything before the start is dropped. E.g. "030102030405060708" has "03" at
                // 0 and "02" at 4; deleting the first four characters leaves "02030405060708".
                if (indexS > indexE && indexS % 2 == 0 && indexE % 2 == 0) {
                    m_read_sbuff.delete(0, indexS);
                    LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "protocolAnalyse",
                            "Error indexS: " + indexS + " indexE: " + indexE + " m_read_sbuff: " + m_read_sbuff);
                    continue;
                } else if (indexS < 0) {
                    // 去除多余杂乱的数据
                    m_read_sbuff.delete(0, m_read_sbuff.length());
                    continue;
                } else if (indexS % 2 != 0) {
                    if (m_read_sbuff.length() > indexS + 2) {
                        m_read_sbuff.delete(0, indexS + 1);
                        continue;
                    }
                    m_read_sbuff.delete(0, m_read_sbuff.length());
                    continue;
                }

                // Six bytes from the start marker must be present before the length byte is read;
                // returning keeps the buffer intact for the next call.
                if (m_read_sbuff.length() < indexS + 12) { // 数据不完整，等待后续数据
                    return;
                }

                // 长度
                int couuntCount = Integer
                        .valueOf(m_read_sbuff.substring(indexS + 2, indexS + 4), 16);
                // The byte after the start marker is the count of data bytes before the end
                // marker. A count above 15 drops only this start marker so a later "02" can be
                // tried; a non-hex pair here throws and the catch clears the buffer.
                if (couuntCount > 15) {
                    m_read_sbuff.delete(0, indexS + 2);
                    continue;
                }

                String subStr = m_read_sbuff.substring(indexS + 4);

                // After the start and length bytes the rest must hold count data bytes, the end
                // marker and the check byte, i.e. count*2+4 hex characters; otherwise the loop
                // stops and waits.
                if (subStr.length() < couuntCount * 2 + 4) {
                    // 数据不完整
                    LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "protocolAnalyse",
                            "subStr break m_read_sbuff: " + m_read_sbuff);
                    break;
                }

                // The end marker must sit right after the data. Trace: "0203AABBCC03BC" has count
                // 3, subStr "AABBCC03BC", characters 6 to 8 are "03", so the frame is the first
                // 3*2+8 = 14 characters: start, length, three data bytes, end and check byte.
                if (subStr.substring(couuntCount * 2, couuntCount * 2 + 2).equals("03")) {
                    String frameCmd = m_read_sbuff.substring(indexS, indexS + couuntCount * 2 + 8);
                    // 解析
                    onCommondAnalyse(m_driveMessageSend, frameCmd);

                    // The frame's characters are removed from the front; when the frame was the
                    // whole buffer, the buffer is simply emptied.
                    if (indexS + couuntCount * 2 + 8 < m_read_sbuff.length()) {
                        m_read_sbuff.delete(0, indexS + couuntCount * 2 + 8);
                    } else if (indexS + couuntCount * 2 + 8 == m_read_sbuff.length()) {
                        m_read_sbuff.delete(0, m_read_sbuff.length());
                    }
                    continue;
                } else {
                    // 结尾不匹配，从下一个 02 开始继续找
                    int i = m_read_sbuff.indexOf("02", indexS + 2);
                    // A mismatch drops everything before the next "02" after this one; since that
                    // search starts at indexS+2, any match is above zero. With no further "02" the
                    // buffer is cleared.
                    if (i > 0) { // 如果不存在就删除全部
                        m_read_sbuff.delete(0, i);
                        continue;
                    } else {
                        m_read_sbuff.delete(0, m_read_sbuff.length());
                        continue;
                    }
                }
            }
        } catch (Exception e) {
            // Non-hex length bytes or out-of-range substrings end up here; clearing the whole
            // buffer lets parsing restart from the next received data.
            LogPrintNew.getInstance().LoggerError("ComponentBoard", TAG, "protocolAnalyse",
                    "Exception  e: " + e + " m_read_sbuff: " + m_read_sbuff);
            if (m_read_sbuff != null) {
                m_read_sbuff.delete(0, m_read_sbuff.length());
            }
        }
    }

    @Override
    public void onCommondAnalyse(DriveMessage orgCmdMsg, String cmdData) {
        // orgCmdMsg is the message last recorded by onSendCmdData, and cmdData is one full frame
        // cut out by onProtocolAnalyse.
        if (!orgCmdMsg.isNotShowLog()) {
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                    " getCmdType: " + orgCmdMsg.getCmdType() + " getSeriPortType: " + orgCmdMsg.getSeriPortType()
                            + " cmdData: " + cmdData + " currentThread: " + Thread.currentThread() + " getSlotNo: "
                            + orgCmdMsg.getSlotNo() + " m_DriveWriteThread: " + m_DriveWriteThread);
        }

        DriveMessage cmdMessage = orgCmdMsg.copy();

        // Clears the busy flag of the write thread for the port this command was sent on, once any
        // reply frame arrives.
        WriteThread writeThread = m_DriveWriteThread.getWriteThread(orgCmdMsg.getSeriPortType());
        if (writeThread != null) {
            writeThread.setBusy(false);
        }

        // 接收到 就正常了 对于串口断开的 也是接收到了 才能正常
        m_bIsSeriPortOK = true;
        // 依次取出 命令、状态 和 参数
        String hexCmd = cmdData.substring(4, 6);
        // Fields by hex position: 0–2 start, 2–4 length, 4–6 command, 6–8 status, and the
        // parameter string runs from 8 to the end, so it still ends with the end marker and check
        // byte. E.g. "0203AABBCC03BC" gives command "AA", status "BB", parameters "CC03BC".
        String hexStatus = cmdData.substring(6, 8);
        String hexParameters1 = cmdData.substring(8);
        // Dispatch uses the handler and analyser given at construction.
        m_driveStand.OnHandleCmd(m_communicationHandler, cmdMessage, hexCmd, hexStatus, hexParameters1);

    }

    // 更新回应的数据总个数
    @Override
    public void setUpdateTotalCountData(int cmdData) {
        // 预留
        m_iUpdateDataTotalCount = cmdData;
    }

    @Override
    public int getUpdateDataTotalCount() {
        return m_iUpdateDataTotalCount;
    }

    /**
     * 是否正在升级，升级时只发送升级指令
     *
     * @param isUpdating 是否正在升级
     */
    @Override
    public void setUpdating(boolean isUpdating) {
        // writeData reads this flag on every call, so clearing it lets other command types through
        // again at once.
        m_bIsUpdating = isUpdating;
    }

    @Override
    public boolean isUpdating() {
        return m_bIsUpdating;
    }

    @Override
    public void setReSendCmdCount(int count) {
        m_iReSendCount = count;
    }

    @Override
    public int getReSendCmdCount() {
        return m_iReSendCount;
    }

    /**
     * Leaves m_iSN unchanged; only setSN changes it.
     */
    @Override
    public void addSN() {
    }

    @Override
    public void setSN(int count) {
        m_iSN = count;
    }

    @Override
    public int getSN() {
        return m_iSN;
    }

    /**
     * 设置是否已经获取版本号信息
     *
     * @param isHave 是否已获取
     */
    @Override
    public void setHaveQueryVersion(boolean isHave) {
        m_bHaveReqVersion = isHave;
    }

    /**
     * 是否已经获取版本号信息
     *
     * @return
     */
    @Override
    public boolean isHaveQueryVersion() {
        return m_bHaveReqVersion;
    }

    /**
     * 设置是否已经获取货道等所有信息，避免重复获取
     *
     * @param isHave 是否已获取
     */
    @Override
    public void setHaveQuerySlotInfo(boolean isHave) {
        m_bHaveReqSlotInfo = isHave;
    }

    @Override
    public boolean isHaveQuerySlotInfo() {
        return m_bHaveReqSlotInfo;
    }

    /**
     * 设置主板是否已经初始化
     *
     * @param isHave 是否已初始化
     */
    @Override
    public void setHaveInited(boolean isHave) {
        m_bHaveInited = isHave;
    }

    /**
     * 是否已经初始化
     *
     * @return
     */
    @Override
    public boolean isHaveInited() {
        return m_bHaveInited;
    }

    // 设置门是否开
    @Override
    public void setDoorOpen(boolean isOpen) {
        m_bDoorOpen = isOpen;
    }

    // 门是否开
    @Override
    public boolean isDoorOpen() {
        return m_bDoorOpen;
    }

    @Override
    public void setStatus(int iValue) {
        m_iQueryStatus = iValue; // 主板的状态
    }

    @Override
    public int getStatus() {
        return m_iQueryStatus;
    }

    /**
     * Returns false in this class whatever setHaveInited has stored in m_bHaveInited.
     */
    @Override
    public boolean isBoardInited() {
        return false;
    }

    // 获取 故障信息
    @Override
    public String getErrMsg(int errCode, int driveType) {
        // Delegates to the IErrCode from construction.
        return m_IErrCode.getErrMsg(errCode, driveType);
    }

    /**
     * 串口是否联通
     * 
     * @return
     */
    @Override
    public boolean isSeriPortOK() {
        return m_bIsSeriPortOK;
    }

    /**
     * 设置最大货道
     *
     * @param seriNo
     * @param maxNo
     */
    @Override
    public void setMaxSlotNo(int seriNo, int maxNo) {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "setMaxSlotNo",
                " driveIndex: " + seriNo + " driveType: " + maxNo);
        // The value is stored in m_drivesGroup, not in the per-port m_iDriveSeriNMaxSlotNo fields.
        m_drivesGroup.setMaxSlotNo(seriNo, maxNo);
    }

    /**
     * 获取设备最大的货道
     *
     * @param seriNo
     * @return
     */
    @Override
    public int getMaxSlotNo(int seriNo) {
        return m_drivesGroup.getMaxSlotNo(seriNo);
    }

    /**
     * The per-port getters return 0 and the setters ignore their value in this class; per-port
     * counts are read through getMaxSlotNo.
     */
    @Override
    public int getDriveSeri1MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri1MaxSlotNo(int driveSeri1MaxSlotNo) {
    }

    @Override
    public int getDriveSeri2MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri2MaxSlotNo(int driveSeri2MaxSlotNo) {
    }

    @Override
    public int getDriveSeri3MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri3MaxSlotNo(int driveSeri3MaxSlotNo) {
    }

    @Override
    public int getDriveSeri4MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri4MaxSlotNo(int driveSeri4MaxSlotNo) {
    }

    @Override
    public DrivesGroup getDrivesGroup() {
        return m_drivesGroup;
    }

    /**
     * Returns null for any cmdFrom in this class.
     */
    @Override
    public String getZhenData(int cmdFrom) {
        return null;
    }

    /**
     * 数据分发处理
     *
     * @param driveMessage
     */
    public void writeData(DriveMessage driveMessage) {
        // Without a write thread the message is logged and dropped.
        if (m_DriveWriteThread == null) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "writeData",
                    " getCmdType: " + driveMessage.getCmdType() + " notShowLog: " + driveMessage.isNotShowLog());
            return;
        }

        // 升级的时候数据隔断一下
        if (m_bIsUpdating && (driveMessage.getCmdType() != 3684)) {
            return;
        }

        // During an update only command type 3684 gets past the check above; other messages are
        // dropped, not held for later. Everything reaching here is handed to the write thread.
        m_DriveWriteThread.reqWriteData(driveMessage);
    }

    /**
     * 通过 handler 发送消息
     *
     * @param handler
     * @param what
     * @param arg1
     * @param arg2
     * @param obj
     */
    public void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        // A null handler makes this a no-op; obtainMessage takes a Message from Android's pool
        // rather than allocating a new one.
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Same as sendMessage but delivered after delayMillis.
     */
    public void sendMessageDelay(Handler handler, int what, int arg1, int arg2, long delayMillis, Object obj) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * 每次发送命令前必须要添加BCC重新组装
     *
     * @return 待发送的完整命令
     */
    public byte[] getCMD(byte type, byte cmd, byte[] data) {
        // For n data bytes the frame is n+7 bytes: 0 start, 1 the value 0x03, 2 type, 3 cmd, 4 to
        // 3+n data, then a zero byte, the end marker at length-2 and a check byte at length-1.
        // E.g. two data bytes give 9 bytes with data at 4–5, zero at 6, end at 7 and check at 8;
        // null or empty data gives 7 bytes.
        byte[] dataTemp = null;

        if (data != null && data.length > 0) {
            dataTemp = new byte[data.length + 7];
            System.arraycopy(data, 0, dataTemp, 4, data.length);
        } else {
            dataTemp = new byte[7];
        }
        dataTemp[0] = CMD_STX;
        dataTemp[1] = CMD_ETX;
        dataTemp[2] = type;
        dataTemp[3] = cmd;

        dataTemp[dataTemp.length - 2] = UtilCmdStandBcc.getCheckSumData(cmd, data);

        dataTemp[dataTemp.length - 2] = CMD_ETX;
        // The check byte is computed by UtilCmdStandBcc.getCheckXorData from the array with
        // length-1 as its count, after every other byte is in place.
        dataTemp[dataTemp.length - 1] = UtilCmdStandBcc.getCheckXorData(dataTemp.length - 1, dataTemp);

        return dataTemp;
    }

    /**
     * From here on the init, request and send overrides have empty bodies: calling them on this
     * class sends nothing and changes no state.
     */
    @Override
    public void initData(Handler handler, String bcdData) {

    }

    @Override
    public void initUpdata(int driveNo, int updateType) {
    }

    @Override
    public void reqSetId(int iType, int iNo) {
    }

    @Override
    public void reqActionDo(int driveNo, int slotNo, int action, int runTime, String cmdData) {

    }

    @Override
    public void reqQueryWorkStatus(int grpId, int cmdType, String jsonData) {

    }

    @Override
    public void reqActionDo(int driveIndex, int actionType, String actionValueHex, String jsonData) {

    }

    @Override
    public void reqActionDo(int driveNo, int lineNo, int action, int runTime, int times, int cmdFrom,
            String cmdData) {

    }

    @Override
    public void sendQueryWorkStatus(int driveNo, int slotNo, int playLength, String parameters,
            DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void sendActionDo(int driveNo, int slotNo, int action, int runTime, int cmdFrom,
            DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void sendActionDo(int driveNo, int slotNo, int action, int runTime, int times, int cmdFrom,
            int parameter, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void sendActionDo(int driveNo, int slotNo, int action, String parameters,
            DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqSetParameters(int driveNo, int lineNo, int action, int runTime, int times, int cmdFrom,
            int parameter, String cmdData) {
    }

    @Override
    public void reqSelectSlotNo(int iType, boolean isBusy, String slotNoStr) {

    }

    @Override
    public void reqSlotNoInfo(int iType, String reqSlotNoInfoData) {

    }

    @Override
    public void reqReadTempDoor(int iType, String reqReadTempDoorData) {

    }

    @Override
    public void reqQueryMachineInfo(int driveNo) {
    }

    @Override
    public void sendQueryMachineInfo(int driveNo, int cmdFrom, DriveMessage msgDefaultSendFinish) {
    }

    @Override
    public void sendQueryParameters(int driveNo, int slotNo, int playLength, int cmdFrom, String parameters,
            DriveMessage msgDefaultSendFinish) {
    }

    @Override
    public void sendReadTempDoor(int playLength, int cmdFrom, String parameters,
            DriveMessage msgDefaultSendFinish) {
    }

    @Override
    public void sendSetParameters(int driveNo, int slotNo, int action, int runTime, int times, int cmdFrom,
            int parameter, int playLength, String parameters, DriveMessage msgDefaultSendFinish) {
    }

    /**
     * Unlike reqQueryStatusLoop and reqReadTempAndDoorLoop, this loop method schedules nothing in
     * this class.
     */
    @Override
    public void reqCmdLoop(Handler communicationHandler, int cmd, int loopCount, long loopTime,
            DriveMessage driveMessage) {

    }

    @Override
    public void reqQueryParameters(int driveNo, int lineNo, int cmdFrom, String cmdData) {
    }

    @Override
    public void sendShipTest(int cmdFrom, int slotType, String parameters, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqShipTest(int cmdFrom, int slotType, int slotNo, String slotTypeStr) {

    }

    @Override
    public void sendShipTestOnlyTransfer(int cmdFrom, int slotType, String parameters,
            DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqShipTestOnlyTransfer(int cmdFrom, int slotType, int slotNo, String slotTypeStr) {

    }

    /**
     * Shipping requests are ignored here; m_bShiping changes only through setShiping.
     */
    @Override
    public void sendShip(int driveNo, int slotNo, String no, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqShip(int slotNo, int heatTime, String shipMethod, String amount, String tradeNo, String jsonData) {

    }

    @Override
    public void reqQueryStatus(int driveNo, String cmdData) {

    }

    @Override
    public void sendQueryStatus(int driveNo, int cmdFrom, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void sendFactoryReset(int driveNo, int slotType, int playLength, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqFactoryReset(int driveNo, int slotType, String slotTypeStr) {

    }

    @Override
    public void sendClearFaults(int driveNo, int slotType, String parameters, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqClearFaults(int driveNo, String slotTypeStr) {

    }

    @Override
    public void sendLightOn(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void sendLightOff(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void sendDetectLight(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqDetectLight(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendDoorOpen(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqDoorOpen(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendDoorClose(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqDoorClose(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendTakeGoodsDoorOpen(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqTakeGoodsDoorOpen(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendTakeGoodsDoorClose(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqTakeGoodsDoorClose(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendOpenHeat(int driveNo, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqOpenHeat(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendOpenCool(int driveNo, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqOpenCool(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendCloseCoolAndHeat(int driveNo, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqCloseCoolAndHeat(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendMicovenHeatOpen(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqMicovenHeatOpen(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendMicovenHeatClose(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqMicovenHeatClose(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendClapboardClose(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqClapboardOpen(int driveNo, int slotValue, int slotNo, int addr, int data, String slotTypeStr) {

    }

    @Override
    public void reqUpdataDrive(int driveNo, int slotValue, int slotNo, int addr, String slotTypeStr) {

    }

    @Override
    public void sendUpdataDrive(int driveNo, int slotType, int type, int currY, int totalY, int totalLength,
            String parameters, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void sendSetParameterssOther(int driveNo, int lineNo, int action, int runTime, int times, int cmdFrom,
            int parameter, int playLength, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqSetParameterssOther(int driveNo, int lineNo, int action, int runTime, int times, int cmdFrom,
            int parameter, String no) {

    }

    @Override
    public void sendQueryParameterssOther(int driveNo, int slotType, int cmdValue, int cmdFrom,
            String paramsStringData, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqQueryParametersOther(int driveNo, int lineNo, int cmdFrom, String no) {

    }

    @Override
    public void sendActionDoOther(int driveNo, int slotType, int cmdValue, String paramsStringData,
            DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqActionDoOther(int driveNo, int lineNo, int action, int runTime, int times, int cmdFrom,
            String no) {

    }

    @Override
    public void sendBackHome(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqBackHome(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void sendReadTempAndDoorInfo(int driveNo, int slotType, String paramsStringData,
            DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqReadTempAndDoorInfo(int driveNo, String no) {

    }

    @Override
    public void sendDetectShip(int driveNo, int slotType, DriveMessage msgDefaultSendFinish) {

    }

    @Override
    public void reqDetectShip(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    /**
     * Light on and off requests likewise do nothing in this class.
     */
    @Override
    public void reqLightOn(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

    @Override
    public void reqLightOff(int driveNo, int lineNo, int action, int runTime, int times, String no) {

    }

}
