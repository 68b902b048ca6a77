/*
 * Builds and parses serial frames laid out as STX 0x02, a two-byte length, board type, command,
 * sequence number, data, ETX 0x03 and a two-byte CRC, and tracks per-drive status flags. On the
 * way out, getCMD assembles a frame, writeData queues a DriveMessage on the DriveWriteThread, and
 * onSendCmdData records that message and its sequence byte. On the way in, hex text given to
 * onProtocolAnalyse collects in m_read_sbuff until whole frames can be cut out. Each frame goes to
 * onCommondAnalyse with the last recorded message; that marks the port OK, clears the write
 * thread's busy flag, advances the sequence number and passes the split fields to
 * IDriveAnalysis0203Crc.OnHandleCmd. onReceiveTimeOut marks the port not OK, and Handler helpers
 * post typed messages, some replacing pending ones.
 */
package com.tallanor.drive.base;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.bean.SlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 帧格式: 02 + 长度(2字节) + 驱动板类型 + 指令类型 + 序列号 + 数据 + 03 + CRC(2字节)
 */
public class DriveBase0203Crc implements DriveBase {

    private static final String TAG = "DriveBase0203Crc";

    /**
     * Receives every parsed reply through OnHandleCmd; the constructor hands it this instance with
     * setDrive.
     */
    protected volatile IDriveAnalysis0203Crc m_driveStand = null;
    /**
     * getErrMsg passes its lookup straight to this object.
     */
    protected volatile IErrCode m_IErrCode = null;
    /**
     * Passed unchanged to OnHandleCmd with each reply; this class never posts to it itself.
     */
    protected Handler m_communicationHandler = null;

    /**
     * getCMD writes these bytes at the start of a frame and three bytes from its end; the parser
     * looks for their hex text, "02" and "03".
     */
    public static final byte CMD_STX = 2;
    public static final byte CMD_ETX = 3;

    /**
     * While true, writeData drops every message except command type 3684.
     */
    public volatile boolean m_bIsUpdating = false;
    public volatile boolean m_bDoorOpen = false;

    /**
     * onCommondAnalyse sets this after any parsed reply and onReceiveTimeOut clears it after any
     * timeout.
     */
    public volatile boolean m_bIsSeriPortOK = false;// 串口通信是否OK
    private volatile boolean m_bHaveReqSlotInfo = false;// 是否已查询板子槽号
    private volatile boolean m_bHaveReqVersion = false;// 是否已查询板子版本
    private volatile boolean m_bHaveInited = false; // 是否初始化完了 true 初始化完成

    private volatile boolean m_bShiping = false;// 是否出货中
    private volatile boolean m_bIsCannotShipNext = false;// 是否不允许下一单出货

    private volatile int m_iUpdateDataTotalCount = 0;// 驱动板升级总包数

    public volatile int m_iReSendCount = -1;// 重发计数
    /**
     * onSendCmdData overwrites this with byte 5 of the outgoing frame, and addSN raises it by one
     * after each reply. It stays -1 until the first send.
     */
    public volatile int m_iSN = -1;//数据序列号 从 0到255   每加一条指令 +1   超过255 时 重置为0  方便跟踪记录某个指令的回复

    public volatile int m_iDriveSeri1MaxSlotNo = -1;// 驱动板串口1最大货道编号
    public volatile int m_iDriveSeri2MaxSlotNo = -1;// 驱动板串口2最大货道编号
    public volatile int m_iDriveSeri3MaxSlotNo = -1;// 驱动板串口3最大货道编号
    public volatile int m_iDriveSeri4MaxSlotNo = -1;// 驱动板串口4最大货道编号

    public volatile int m_iQueryStatus = -1;// 查询状态
    /**
     * Holds received hex text between calls, two characters per byte, so real byte positions sit
     * at even offsets. A partial frame stays here until more text arrives.
     */
    public volatile StringBuffer m_read_sbuff = new StringBuffer();// 接收数据缓存
    /**
     * The last message recorded by onSendCmdData. Every frame parsed later is paired with it,
     * whichever command that frame answers.
     */
    public volatile DriveMessage m_driveMessageSend = null;
    protected volatile DriveWriteThread m_DriveWriteThread = null;// 物流主板串口写线程
    /**
     * setMaxSlotNo and getMaxSlotNo store and read slot limits in this group, not in the
     * m_iDriveSeri fields above.
     */
    protected volatile DrivesGroup m_drivesGroup = null;// 当前驱动所在组对象
    protected volatile CopyOnWriteArrayList<SlotInfo> m_shipTestSlotInfoList = null;// 出货的货道测试货道信息
    protected volatile CopyOnWriteArrayList<SlotInfo> m_shipSlotInfoList = null;// 出货的货道信息
    /**
     * getShipSlotInfo returns this list itself; it starts null in this class.
     */
    public volatile CopyOnWriteArrayList<ShipSlotInfo> m_shipCarSlotInfoList = null;// 出货的货道信息(多商品出货)

    /**
     * Stores the collaborators as given. The null check on the analysis object guards only the
     * setDrive call that gives it a reference back to this drive.
     */
    public DriveBase0203Crc(Handler communicationHandler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis, IErrCode iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "DriveBase0203Crc", " driveWriteThread: " + driveWriteThread);
        m_communicationHandler = communicationHandler;
        m_DriveWriteThread = driveWriteThread;
        m_drivesGroup = drivesGroup;
        m_driveStand = driveAnalysis;
        m_IErrCode = iErrCode;
        if (m_driveStand != null) {
            m_driveStand.setDrive(this);
        }
    }

    /**
     * writeData and onCommondAnalyse read this field on every call, so a new thread takes effect
     * from the next send or reply.
     */
    public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "setDriveWriteThread", " driveWriteThread: " + driveWriteThread);
        m_DriveWriteThread = driveWriteThread;
    }

    @Override
    public boolean isCannotShipNext() {
        return m_bIsCannotShipNext;
    }

    @Override
    public void setCannotShipNext(boolean bIsCannotShipNext) {
        m_bIsCannotShipNext = bIsCannotShipNext;
    }

    @Override
    public boolean isShiping() {
        return m_bShiping;
    }

    @Override
    public void setShiping(boolean bShiping) {
        m_bShiping = bShiping;
    }

    @Override
    public void sendCmdData(int iDriveIndex, int iSlotNo, String sendData, DriveMessage driveMessage) {
        writeData(driveMessage);
    }

    @Override
    public void reqCmdLoop(Handler sendHandler, int cmdType, int loopCount, long delayMillis, DriveMessage driveMessage) {

    }

    @Override
    public void removeCmdLoopMessage(Handler sendHandler, int cmdType) {
        // Cancels every pending message whose what equals cmdType, including ones posted by the
        // loop helpers or sendMessageDelay with the same value. A null handler is a no-op.
        if (sendHandler != null) {
            sendHandler.removeMessages(cmdType);
        }
    }

    /**
     * Posts what = cmdType, arg1 = loopCount and obj = driveMessage after delayMillis; a null
     * handler returns at once.
     */
    @Override
    public void reqQueryStatusLoop(Handler sendHandler, int cmdType, int loopCount, long delayMillis, DriveMessage driveMessage) {
        if (sendHandler == null) {
            return;
        }
        // Any pending message with the same what is removed first, so repeated calls reschedule
        // one status query instead of stacking them. With driveMessage null an empty message is
        // sent and loopCount is not used.
        sendHandler.removeMessages(cmdType);

        if (driveMessage != null) {
            Message msg = sendHandler.obtainMessage();
            msg.what = cmdType;
            msg.arg1 = loopCount;
            msg.obj = driveMessage;
            sendHandler.sendMessageDelayed(msg, delayMillis);
        } else {
            sendHandler.sendEmptyMessageDelayed(cmdType, delayMillis);
        }
    }

    @Override
    public void removeQueryStatusLoopMessage(Handler sendHandler, int cmdType) {
        if (sendHandler != null) {
            sendHandler.removeMessages(cmdType);
        }
    }

    @Override
    public void onSendCmdData(DriveMessage driveMessage) {
        this.m_driveMessageSend = driveMessage;

        byte[] sendData = driveMessage.getData();

        // Masking turns the signed byte into 0..255, so a sequence byte of 0xFF gives 255 rather
        // than -1.
        m_iSN = sendData[5] & 0xFF;

        if (!driveMessage.isNotShowLog()) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onSendCmdData",
                    " getCmdType: " + driveMessage.getCmdType()
                            + " getSlotNo: " + driveMessage.getSlotNo()
                            + " getTradeNo: " + driveMessage.getTradeNo()
                            + " getSeriPortType: " + driveMessage.getSeriPortType()
                            + " getCmdCurrentTime: " + driveMessage.getCmdCurrentTime()
                            + " currentTimeMillis: " + System.currentTimeMillis()
                    + " sendData: " + TcnUtility.bytesToHexString(sendData));
        }
    }

    @Override
    public void onSendCmdDataBusyTimeOut(DriveMessage driveMessage) {
        // Busy timeouts are only logged, and only while the port still counts as OK; no state
        // changes here.
        if (m_bIsSeriPortOK) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onSendCmdDataBusyTimeOut",
                    " getCmdType: " + driveMessage.getCmdType()
                            + " getSeriPortType: " + driveMessage.getSeriPortType()
                            + " getCmdCurrentTime: " + driveMessage.getCmdCurrentTime()
                            + " currentTimeMillis: " + System.currentTimeMillis()
                            + " sendData: " + TcnUtility.bytesToHexString(driveMessage.getData()));

        }
    }

    @Override
    public void onReceiveTimeOut(DriveMessage driveMessage) {
        // Timeouts for command type 5220 are logged only while the port still counts as OK, while
        // any other command type is logged every time.
        if (driveMessage.getCmdType() == 5220) {
            if (m_bIsSeriPortOK) {// 如果串口是正常的时候再提示
                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onReceiveTimeOut",
                        " getCmdType: " + driveMessage.getCmdType()
                                + " getSeriPortType: " + driveMessage.getSeriPortType()
                                + " getCmdCurrentTime: " + driveMessage.getCmdCurrentTime()
                                + " currentTimeMillis: " + System.currentTimeMillis()
                        + " sendData: " + TcnUtility.bytesToHexString(driveMessage.getData()));
            }
        } else {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onReceiveTimeOut",
                    " getCmdType: " + driveMessage.getCmdType()
                            + " getSeriPortType: " + driveMessage.getSeriPortType()
                            + " getCmdCurrentTime: " + driveMessage.getCmdCurrentTime()
                            + " currentTimeMillis: " + System.currentTimeMillis()
                    + " sendData: " + TcnUtility.bytesToHexString(driveMessage.getData()));
        }

        // After any receive timeout the port counts as not OK until the next reply is parsed.
        m_bIsSeriPortOK = false;
    }

    @Override
    public void onProtocolAnalyse(String arg0) {
        // Null or empty input is logged as an error and leaves the buffer as it was.
        if (arg0 != null && arg0.length() > 0) {
            m_read_sbuff.append(arg0);

            // Parsing starts only once both substrings appear somewhere in the buffer. Either
            // match may straddle two bytes, which the loop checks below.
            if (m_read_sbuff.indexOf("02") >= 0 && m_read_sbuff.indexOf("03") >= 0) {
                try {
                    while (true) {
                        // Twelve hex characters is the smallest frame: STX (2), length (4), ETX
                        // (2) and CRC (4) with an empty body.
                        if (m_read_sbuff.length() < 12) {
                            return;
                        }
                        int indexS = m_read_sbuff.indexOf("02");
                        int indexE = m_read_sbuff.indexOf("03");

                        // Deletions inside the loop can remove the last "03". In that case the
                        // rest is kept, waiting for more input.
                        if (indexE < 0) {
                            LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "protocolAnalyse", "break m_read_sbuff: " + m_read_sbuff);
                            return;
                        }

                        // An aligned ETX before an aligned STX is leftover junk. Text up to the
                        // STX is dropped; for example, with indexE 4 and indexS 10, ten characters
                        // (five bytes) go.
                        if (indexS > indexE && indexS % 2 == 0 && indexE % 2 == 0) {
                            m_read_sbuff.delete(0, indexS);
                            LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "protocolAnalyse", "Error indexS: " + indexS + " indexE: " + indexE + " m_read_sbuff: " + m_read_sbuff);
                            continue;
                        }

                        // With no STX left, nothing in the buffer can start a frame, so all of it
                        // is discarded.
                        if (indexS < 0) {
                            m_read_sbuff.delete(0, m_read_sbuff.length());
                            continue;
                        }

                        // An odd index means the "02" spans two bytes. Deleting indexS + 1
                        // characters removes an even count and keeps byte alignment; for example,
                        // indexS 3 deletes four characters, which is two bytes.
                        if (indexS % 2 != 0) {//02不在字节边界上
                            if (m_read_sbuff.length() > indexS + 2) {
                                m_read_sbuff.delete(0, indexS + 1);
                                continue;
                            } else {
                                m_read_sbuff.delete(0, m_read_sbuff.length());
                                continue;
                            }
                        }

                        // The header is not complete yet, so the loop waits for more input rather
                        // than reading a partial length.
                        if (m_read_sbuff.length() < indexS + 12) {//长度不够需等待缓存
                            return;
                        }
                        // These are the four hex digits after STX, high byte first. They count
                        // board type, command, sequence and data bytes, which matches getCMD's
                        // buffer.length - 6. Non-hex text throws NumberFormatException, which the
                        // catch handles.
                        int iDataLen = Integer.valueOf(m_read_sbuff.substring(indexS + 2, indexS + 6), 16);// 数据长度

                        // A length over 600 means this STX is taken as false. Only its two
                        // characters are dropped, and the scan resumes.
                        if (iDataLen > 600) {//如果长度大于600貌似是有问题的
                            m_read_sbuff.delete(0, indexS + 2);
                            continue;
                        }

                        // subStr starts at the board type byte, just after the length field.
                        String subStr = m_read_sbuff.substring(indexS + 6);

                        // The body needs iDataLen * 2 characters, plus 2 for ETX and 4 for the
                        // CRC.
                        if (subStr.length() < (iDataLen * 2 + 6)) {//如果长度不够需接着等待
                            LogPrintNew.getInstance().LoggerDebug("Drives", TAG,
                                    "protocolAnalyse", "subStr break m_read_sbuff: " + m_read_sbuff);
                            return;
                        }

                        // ETX must follow the counted bytes directly. For iDataLen 4 it sits at
                        // subStr characters 8 to 10, and the whole frame is 12 + 8 = 20
                        // characters.
                        String ETXData = subStr.substring(iDataLen * 2, iDataLen * 2 + 2);
                        if (ETXData.equals("03")) {
                            // The extracted text runs from STX through the two CRC bytes; the CRC
                            // itself is not checked in this method.
                            String tmpCmd = m_read_sbuff.substring(indexS, indexS + 12 + iDataLen * 2);

                            // The reply is paired with whatever message was sent last, so replies
                            // arriving out of order get the wrong pairing.
                            onCommondAnalyse(m_driveMessageSend, tmpCmd);
                            // The consumed frame is removed. If text remains, the loop runs again
                            // so that several frames in one chunk are all handled.
                            if (indexS + 12 + iDataLen * 2 < m_read_sbuff.length()) {
                                m_read_sbuff.delete(0, indexS + 12 + iDataLen * 2);
                                continue;
                            } else if (indexS + 12 + iDataLen * 2 == m_read_sbuff.length()) {
                                m_read_sbuff.delete(0, m_read_sbuff.length());
                                continue;
                            } else {
                                continue;
                            }
                        } else {
                            // When ETX is missing, the parser resyncs at the next "02" after this
                            // STX. That match may be unaligned, which the next pass handles; if
                            // none is found, the buffer is cleared.
                            int indexEnd = m_read_sbuff.indexOf("02", indexS + 2);
                            if (indexEnd > 0) {
                                m_read_sbuff.delete(0, indexEnd);
                                continue;
                            } else {
                                m_read_sbuff.delete(0, m_read_sbuff.length());
                                continue;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogPrintNew.getInstance().LoggerError("Drives", TAG, "protocolAnalyse", "Exception  e: " + e + " m_read_sbuff: " + m_read_sbuff);
                    if (m_read_sbuff != null) {
                        m_read_sbuff.delete(0, m_read_sbuff.length());
                    }
                }
            }
        } else {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "protocolAnalyse", "receiveData: " + arg0 + " m_read_sbuff: " + m_read_sbuff);
        }
    }

    @Override
    public void onCommondAnalyse(DriveMessage driveMessageSend, String cmdData) {
        if (!driveMessageSend.isNotShowLog()) {
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                    " getCmdType: " + driveMessageSend.getCmdType()
                            + " getSeriPortType: " + driveMessageSend.getSeriPortType()
                            + " cmdData: " + cmdData
                            + " currentThread: " + Thread.currentThread()
                            + " getSlotNo: " + driveMessageSend.getSlotNo()
                            + " getTradeNo :" + driveMessageSend.getTradeNo()
                            + " m_DriveWriteThread: " + m_DriveWriteThread);
        }

        DriveMessage driveMessage = driveMessageSend.copy();

        // Clears the busy flag on the write thread that serves the reply's serial port type.
        WriteThread writeThread = m_DriveWriteThread.getWriteThread(driveMessageSend.getSeriPortType());
        if (writeThread != null) {
            writeThread.setBusy(false);
        }

        m_bIsSeriPortOK = true;// 只要获取到命令，表示主板串口没有问题

        // Character offsets: 0-1 are STX, 2-5 the length, 6-7 board type, 8-9 command and 10-11
        // sequence. iData from 12 onward still carries the data, ETX and CRC; a 20-character frame
        // with one data byte gives 8 characters.
        String iDrive = cmdData.substring(6, 8);
        String iCmdType = cmdData.substring(8, 10);
        String iSN = cmdData.substring(10, 12);
        String iData = cmdData.substring(12);

        // The sequence number advances on every reply, whether or not the reply's own SN matches
        // the one sent.
        addSN();

        // All fields reach the handler as hex text, not parsed numbers.
        m_driveStand.OnHandleCmd(m_communicationHandler, driveMessage, iDrive, iCmdType, iSN, iData);
    }

    @Override
    public void setUpdateTotalCountData(int iUpdateTotalCount) {
        m_iUpdateDataTotalCount = iUpdateTotalCount;
    }

    @Override
    public int getUpdateDataTotalCount() {
        return m_iUpdateDataTotalCount;
    }

    @Override
    public void setUpdating(boolean iUpdating) {
        m_bIsUpdating = iUpdating;
    }

    @Override
    public boolean isUpdating() {
        return m_bIsUpdating;
    }

    @Override
    public void setReSendCmdCount(int sendCmdCount) {
        m_iReSendCount = sendCmdCount;
    }

    @Override
    public int getReSendCmdCount() {
        return m_iReSendCount;
    }

    @Override
    public void setSN(int iSN) {
        m_iSN = iSN;
    }

    @Override
    public int getSN() {
        return m_iSN;
    }

    @Override
    public void addSN() {
        m_iSN += 1;

        if(m_iSN>=256){
            m_iSN =0;
        }
    }

    @Override
    public void setHaveQueryVersion(boolean bool) {
        m_bHaveReqVersion = bool;
    }

    @Override
    public boolean isHaveQueryVersion() {
        return m_bHaveReqVersion;
    }

    @Override
    public void setHaveQuerySlotInfo(boolean bool) {
        m_bHaveReqSlotInfo = bool;
    }

    @Override
    public boolean isHaveQuerySlotInfo() {
        return m_bHaveReqSlotInfo;
    }

    @Override
    public void setHaveInited(boolean bool) {
        m_bHaveInited = bool;
    }

    @Override
    public boolean isHaveInited() {
        return m_bHaveInited;
    }

    @Override
    public void setDoorOpen(boolean bool) {
        m_bDoorOpen = bool;
    }

    @Override
    public boolean isDoorOpen() {
        return m_bDoorOpen;
    }

    @Override
    public void setStatus(int iStatus) {
        m_iQueryStatus = iStatus;
    }

    @Override
    public int getStatus() {
        return m_iQueryStatus;
    }

    @Override
    public String getErrMsg(int cmdtype, int errcode) {
        return m_IErrCode.getErrMsg(cmdtype, errcode);
    }

    @Override
    public boolean isSeriPortOK() {
        return m_bIsSeriPortOK;
    }

    @Override
    public void setMaxSlotNo(int driveserialNo, int iMaxSlotNo) {
        // The value is stored only in the DrivesGroup, under its serial number key.
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "setMaxSlotNo",
                " driveIndex: " + driveserialNo
                        + " driveType: " + iMaxSlotNo);
        m_drivesGroup.setMaxSlotNo(driveserialNo, iMaxSlotNo);
    }

    @Override
    public int getMaxSlotNo(int arg0) {
        // Reads the limit back from the DrivesGroup, the same place setMaxSlotNo writes it.
        return m_drivesGroup.getMaxSlotNo(arg0);
    }

    @Override
    public DrivesGroup getDrivesGroup() {
        return m_drivesGroup;
    }

    @Override
    public List<ShipSlotInfo> getShipSlotInfo() {
        return m_shipCarSlotInfoList;
    }

    /*----------------------------------------------------------------以下请求----------------------------------------------------------------*/

    @Override
    public void reqQueryMachineInfo(int iDriveboardAddress) {

    }

    @Override
    public void reqShip(int iDriveboardAddress, int iDelayTime, String tradeNo, String singlePrice, String refundID, String buyType) {

    }

    @Override
    public void reqQueryParametersOther(int iDriveboardAddress, int iSlotNo, int iParametersType, String tradeNo) {

    }

    @Override
    public void reqSetParameterssOther(int iDriveboardAddress, int iSlotNo, int iParametersType, int iSetValue0, int iSetValue1, int iSetValue2, int iSetValue3, String tradeNo) {

    }

    @Override
    public void reqActionDoOther(int iDriveboardAddress, int iSlotNo, int iActionType, int iCoilTime, int iWeight, int iLightTime, String tradeNo) {

    }

    @Override
    public void reqQueryParameters(int iDriveboardAddress, int iSlotNo, int iParametersType, String tradeNo) {

    }

    @Override
    public void reqOpenHeat(int iDriveboardAddress, int iTime, int iTemperature, int iTemperatureViewType, int iArrival, String tradeNo) {

    }

    @Override
    public void reqOpenCool(int iDriveboardAddress, int iTime, int iTemperature, int iTemperatureViewType, int iArrival, String tradeNo) {

    }

    @Override
    public void reqCloseCoolAndHeat(int iDriveboardAddress, int iNumber1, int iNumber2, int iNumber3, int iNumber4, String tradeNo) {

    }

    @Override
    public void reqMicovenHeatOpen(int iDriveboardAddress, int iTime, int iTemperature, int iTemperatureViewType, int iArrival, String tradeNo) {

    }

    @Override
    public void reqMicovenHeatClose(int iDriveboardAddress, int iNumber1, int iNumber2, int iNumber3, int iNumber4, String tradeNo) {

    }

    @Override
    public void reqQueryStatus(int iDriveboardAddress, String tradeNo) {

    }

    @Override
    public void reqFactoryReset(int iDriveboardAddress, int iSlotNo, String tradeNo) {

    }

    @Override
    public void reqClearFaults(int iDriveboardAddress, String tradeNo) {

    }

    @Override
    public void reqLightOn(int iDriveboardAddress, int iSlotNo, int iLightOnTime, int oneD4, int twoD4, String tradeNo) {

    }

    @Override
    public void reqLightOff(int iDriveboardAddress, int iSlotNo, int oneD, int twoD, int threeD, String tradeNo) {

    }

    @Override
    public void reqDoorOpen(int iDriveboardAddress, int iSlotNo, int param03, int param04, int iDoorOpenTime, String tradeNo) {

    }

    @Override
    public void reqDoorClose(int iDriveboardAddress, int iSlotNo, int oneD, int twoD, int threeD, String tradeNo) {

    }

    @Override
    public void reqClapboardOpen(int iDriveboardAddress, int iSlotNo, int oneD, int twoD, int iClapboardOpenTime, String tradeNo) {

    }

    @Override
    public void reqBackHome(int iDriveboardAddress, int param03, int param04, int param05, int param06, String tradeNo) {

    }

    @Override
    public void reqTakeGoodsDoorOpen(int iDriveboardAddress, int iSlotNo, int oneD, int twoD, int iDoorOpenTime, String tradeNo) {

    }

    @Override
    public void reqTakeGoodsDoorClose(int iDriveboardAddress, int iSlotNo, int oneD, int twoD, int iDoorOpenTime, String tradeNo) {

    }

    @Override
    public void reqDetectLight(int iDriveboardAddress, int iSlotNo, int oneD, int twoD, int threeD, String tradeNo) {

    }

    @Override
    public void reqDetectShip(int iDriveboardAddress, int iSlotNo, int param03, int param04, int param05, String tradeNo) {

    }

    @Override
    public void reqShipTest(int iDriveboardAddress, int param02, int driveType, String tradeNo) {

    }

    @Override
    public void reqShipTestOnlyTransfer(int iDriveboardAddress, int type, int param04, String tradeNo) {

    }

    @Override
    public void reqReadTempDoor(int iDriveboardAddress, String tradeNo) {

    }

    @Override
    public void reqUpdataDrive(int iDriveboardAddress, int oneD, int twoD, int tempVersion, String tradeNo) {

    }

    @Override
    public void reqSlotNoInfo(int iDriveboardAddress, String tradeNo) {

    }

    @Override
    public void reqSetParameters(int iDriveboardAddress, int iSlotNo, int iParametersType, int iSetValue0, int iSetValue1, int iSetValue2, int iSetValue3, String tradeNo) {

    }

    @Override
    public void reqSetId(int iDriveboardAddress, int controlBoardID) {

    }

    @Override
    public void reqSelectSlotNo(int iDriveboardAddress, boolean isSelectSlotNo, String tradeNo) {

    }

    @Override
    public void reqQueryWorkStatus(int iDriveboardAddress, int SlotNo, String tradeNo) {

    }

    @Override
    public void reqActionDo(int iDriveboardAddress, int iSlotNo, String couldVersion, String tradeNo) {

    }

    @Override
    public void reqActionDo(int iDriveboardAddress, int iSlotNo, int iActionType, int iCoilTime, int iWeight, int iLightTime, String tradeNo) {

    }

    @Override
    public void reqActionDo(int iDriveboardAddress, int iSlotNo, int iActionType, int iCoilTime, String tradeNo) {

    }

    @Override
    public void reqShipList(List<ShipSlotInfo> selectslotInfoHashMap) {

    }

    /**
     * Posts what = cmdType, arg1 = loopCount and obj = driveMessage after delayMillis; a null
     * handler does nothing.
     */
    @Override
    public void reqReadTempAndDoorLoop(Handler outSH, int cmdType, int loopCount, long delayMillis, DriveMessage driveMessage) {
        if (outSH != null) {
            // Same rule as the status loop: at most one pending message per cmdType from this
            // method.
            outSH.removeMessages(cmdType);
            if (driveMessage != null) {
                Message msg = outSH.obtainMessage();
                msg.what = cmdType;
                msg.arg1 = loopCount;
                msg.obj = driveMessage;
                outSH.sendMessageDelayed(msg, delayMillis);
            } else {
                outSH.sendEmptyMessageDelayed(cmdType, delayMillis);
            }
        }
    }

    @Override
    public void initData(Handler outSH, String tradeNo) {

    }

    @Override
    public void initUpdata(int mSeriPortType, int baudrate) {

    }

    @Override
    public boolean isBoardInited() {

        return false;
    }

    @Override
    public int getDriveSeri1MaxSlotNo() {

        return 0;
    }

    @Override
    public int getDriveSeri2MaxSlotNo() {

        return 0;
    }

    @Override
    public int getDriveSeri3MaxSlotNo() {

        return 0;
    }

    @Override
    public int getDriveSeri4MaxSlotNo() {

        return 0;
    }

    @Override
    public void setDriveSeri1MaxSlotNo(int iMaxSlotNo) {

    }

    @Override
    public void setDriveSeri2MaxSlotNo(int iMaxSlotNo) {

    }

    @Override
    public void setDriveSeri3MaxSlotNo(int iMaxSlotNo) {

    }

    @Override
    public void setDriveSeri4MaxSlotNo(int iMaxSlotNo) {

    }

    @Override
    public int getBaifenData(int type) {

        return 0;
    }

    @Override
    public String getZhenData(int type) {

        return null;
    }

    @Override
    public void reqReadTempAndDoorInfo(int iControlBoardID, String tradeNo) {

    }

    @Override
    public void sendShip(int iControlBoardID, int iSlotNo, String tradeNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryMachineInfo(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryParameterssOther(int iControlBoardID, int iSlotNo, int iParametersType, int iSlotNo02, String tradeNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendReadTempAndDoorInfo(int iControlBoardID, int iSlotNo, String tradeNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendSetParameterssOther(int iControlBoardID, int iSlotNo, int iParametersType, int iSetValue0, int iSetValue1, int iSetValue2, int iSetValue3, int iSetValue4, DriveMessage driveMessage) {

    }

    @Override
    public void sendActionDoOther(int iControlBoardID, int iSlotNo, int iActionType, String couldVersion, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryParameters(int iControlBoardID, int iSlotNo, int iParametersType, int iSlotNo02, String tradeNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendOpenHeat(int iControlBoardID, DriveMessage driveMessage) {

    }

    @Override
    public void sendOpenCool(int iControlBoardID, DriveMessage driveMessage) {

    }

    @Override
    public void sendCloseCoolAndHeat(int iControlBoardID, DriveMessage driveMessage) {

    }

    @Override
    public void sendMicovenHeatOpen(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendMicovenHeatClose(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryStatus(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendFactoryReset(int iControlBoardID, int iSlotNo, int iCoilTime, DriveMessage driveMessage) {

    }

    @Override
    public void sendClearFaults(int iControlBoardID, int iSlotNo, String tradeNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendLightOn(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendLightOff(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendDoorOpen(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendDoorClose(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendClapboardClose(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendBackHome(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendTakeGoodsDoorOpen(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendTakeGoodsDoorClose(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendDetectLight(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendDetectShip(int iControlBoardID, int iSlotNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendShipTest(int iControlBoardID, int iSlotNo, String driveType, DriveMessage driveMessage) {

    }

    @Override
    public void sendShipTestOnlyTransfer(int iControlBoardID, int iSlotNo, String driveType, DriveMessage driveMessage) {

    }

    @Override
    public void sendReadTempDoor(int iControlBoardID, int iSlotNo, String tradeNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendUpdataDrive(int iControlBoardID, int iSlotNo, int oneD, int twoD, int tempVersion, int num, String tradeNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendSetParameters(int iControlBoardID, int iSlotNo, int iParametersType, int iSetValue0, int iSetValue1, int iSetValue2, int iSetValue3, int iSetValue4, String tradeNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryWorkStatus(int iControlBoardID, int SlotNo, int num, String tradeNo, DriveMessage driveMessage) {

    }

    @Override
    public void sendActionDo(int iControlBoardID, int iSlotNo, int iActionType, int iCoilTime, int iWeight, int iLightTime, int num, DriveMessage driveMessage) {

    }

    @Override
    public void sendActionDo(int iControlBoardID, int iSlotNo, int iActionType, int iCoilTime, int iWeight, DriveMessage driveMessage) {

    }

    @Override
    public void sendActionDo(int iControlBoardID, int iSlotNo, int iActionType, String couldVersion, DriveMessage driveMessage) {

    }

    /**
     * 出货
     *
     * @param iControlBoardID    获取的出货物流板ID
     */
    private void sendShip(int iControlBoardID, int iSlotNo, int hot, int shipstyle, int shipletout, int iLightTime, int buytype, int iResendcount) {

    }

    /**
     * Byte layout: 0 STX, 1-2 length, 3 type, 4 cmdType, 5 sn, then data. ETX comes three from the
     * end and two trailing bytes follow. Null or empty data gives a 9-byte frame with length field
     * 3.
     */
    public byte[] getCMD(byte type, byte cmdType, byte sn, byte[] data) {
        byte[] buffer;
        if (data != null && data.length > 0) {
            buffer = new byte[9 + data.length];
            // Data is copied starting at index 6, directly after the sequence byte.
            System.arraycopy(data, 0, buffer, 6, data.length);
        } else {
            buffer = new byte[9];
        }
        buffer[0] = CMD_STX;
        // The length counts the bytes from type through data, split high and low. Two data bytes
        // give an 11-byte buffer and length 5 (0, 5); 300 data bytes give length 303 (1, 47).
        buffer[1] = (byte) ((buffer.length - 6) / 256);// 高字节
        buffer[2] = (byte) ((buffer.length - 6) % 256);// 低字节
        buffer[3] = type;
        buffer[4] = cmdType;
        buffer[5] = sn;
        // The last two bytes are still zero here. CrcUtil.getCrc receives the whole buffer, and
        // its returned array is the frame.
        buffer[buffer.length - 3] = CMD_ETX;
        return CrcUtil.getCrc(buffer);
    }

    /**
     * 写入数据
     *
     * @param driveMessage 要写入的数据
     */
    public void writeData(DriveMessage driveMessage) {
        // With no write thread the message is dropped and only logged.
        if (m_DriveWriteThread == null) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "writeData",
                    " getCmdType: " + driveMessage.getCmdType()
                            + " notShowLog: " + driveMessage.isNotShowLog());
            return;
        }

        // During an update every other command type is dropped without a log entry.
        if (m_bIsUpdating && driveMessage.getCmdType() != 3684) {// 如果是更新程序的时候不能再写其它指令
            return;
        }

        m_DriveWriteThread.reqWriteData(driveMessage);
    }

    /**
     * Posts at once with what = triggerType, arg1 = cmdCount, arg2 = receiveType and obj =
     * outSendData. Pending messages are not removed, and a null handler drops the call.
     */
    public void sendMessage(Handler outSH, int triggerType, int cmdCount, int receiveType, Object outSendData) {
        if (outSH == null) {
            return;
        }

        Message msg = outSH.obtainMessage();
        msg.what = triggerType;
        msg.arg1 = cmdCount;
        msg.arg2 = receiveType;
        msg.obj = outSendData;
        outSH.sendMessage(msg);
    }

    /**
     * 延迟提示
     *
     * @param outSH       提示Handler
     * @param triggerType 提示类型
     * @param cmdCount    重发计数器
     */
    public void sendMessageDelay(Handler outSH, int triggerType, int cmdCount, int receiveType, long iDelayTime, Object outSendData) {
        // Unlike the loop helpers, this leaves pending messages with the same what in place, so
        // each call adds another delayed message.
        if (outSH == null) {
            return;
        }
        Message msg = outSH.obtainMessage();
        msg.what = triggerType;
        msg.arg1 = cmdCount;
        msg.arg2 = receiveType;
        msg.obj = outSendData;

        outSH.sendMessageDelayed(msg, iDelayTime);
    }

}
