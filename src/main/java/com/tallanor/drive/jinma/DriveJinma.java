/*
 * Drives a vending board over a serial link. It builds command frames of a group byte, a command
 * byte, a payload and an XOR checksum, and queues them on a DriveWriteThread. It also rebuilds
 * reply frames from hex text and turns them into Android Handler messages about vend results,
 * temperature, lights and cooling. A vend runs from reqShip through an optional drop-check open or
 * close command, then sendCmdShipNew, an acknowledgement, delayed status polling through
 * reqQueryStatusLoop and finally a result. m_driveMessageSend carries the last command sent, so
 * each reply is read against that command's type. Shared state lives in volatile fields (vend
 * status, busy flags, drop-check and cooling state) and in YsSharedData, which holds the pending
 * order and the cooling range; initData must run first to install the static handler that carries
 * the periodic tick and the status-poll loop.
 */
package com.tallanor.drive.jinma;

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
import com.ys.lib_service.global.YsSharedData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DriveJinma implements DriveBase {

    private static final String TAG = "DriveJinma";
    /**
     * Searched for as text in m_read_sbuff to find where a reply frame begins; every reply frame
     * is expected to open with a zero byte.
     */
    private static final String CMD_START_FLAG = "00";

    /**
     * Static, so every instance shares the handler last passed to initData. The acknowledgement
     * path posts what 7 or 8 to it and the result handlers remove those messages from it; while it
     * is null, sendMessageDelay and removeQueryStatusLoopMessage do nothing.
     */
    protected static Handler m_driveInsideHandler;
    /**
     * Read by reqShip and reqShipTest to pick the vend path, and set in onCommondAnalyse when a
     * drop-check open or close reply is analysed. From the initial unknown state, the next vend
     * without drop check first sends the close command.
     */
    protected volatile int m_iShipCheckOnOffStatus = -1; //添加出货检测 status   0 表示关闭 1已打开
    protected static final int STATUS_SHIP_CHECK_CLOSE = 0;//状态-掉货实时检测关闭
    protected static final int STATUS_SHIP_CHECK_OPEN = 1;//状态-掉货实时检测打开
    protected static final int STATUS_SHIP_CHECK_UNKNOW = -1;//状态-未知

    /**
     * Vend state as posted to m_Handler. It is 1 once a vend is under way and 2 or 3 when it ends:
     * the status handlers give 3 for a nonzero board status and 2 for a zero status, and some
     * timeouts also give 2. Those handlers ignore further replies once it holds 2 or 3, so
     * sendCmdShip and sendCmdShipNew set it back to 1 for each new vend.
     */
    public volatile int m_iShipStatus = -1;

    /**
     * Same values as m_iShipStatus, but for test vends (types 125 and 126 and poll type 6);
     * sendCmdShipTest and sendCmdShipTestNew reset it to 1.
     */
    public volatile int m_iShipStatusTest = -1;

    /**
     * Advanced only through getSN; it starts at -1 so the first call returns 0.
     */
    public volatile int m_iSN = -1;
    /**
     * In this class it is written as 121 or 125 by the vend senders and otherwise only printed in
     * the onCommondAnalyse log.
     */
    public volatile int m_iCmdType = -1;
    public volatile int m_iShipSlotNo = -1;
    /**
     * Group byte placed first in most outgoing frames. It comes from machine group info 0 and is
     * forced to 1 when that info is missing or not positive.
     */
    public volatile int m_iGrpId = 1;

    /**
     * Stays -1 until the first cooling start or stop reply; handCmdTemp treats -1 both as needing
     * to open and as needing to close.
     */
    protected volatile int m_iRefrigStatus = -1;//制冷开关状态 0 表示stop 1表示start
    /**
     * Set true when a vend acknowledgement is analysed and cleared by every final result and
     * receive timeout. While it is true the periodic tick sends nothing and only checks the 25 s
     * release.
     */
    protected volatile boolean m_isShiping = false;
    /**
     * Added to every mode-0 temperature reading in handCmdTemp; with its initial -1, a raw reading
     * of 6 is reported as 5.
     */
    public volatile int m_iTempAdjustValue = -1;

    /**
     * Milliseconds since the epoch of the last vend request. The initial 1 makes the 25 s check in
     * reqReadTempAndDoorLoop treat it as long past.
     */
    public volatile long m_lLastShipTime = 1;

    /**
     * Set true as soon as a vend or test vend is requested, before the board answers, and cleared
     * together with m_isShiping. It holds back the periodic tick in the same way.
     */
    protected volatile boolean m_isCannotShipNext = false;

    /**
     * Stays -1 until a light status reply. Only the first light branch of onCommondAnalyse updates
     * it.
     */
    protected volatile int m_iLedStatus = -1;//灯状态
    protected static final int LED_STATUS_ON = 1;
    protected static final int LED_STATUS_OFF = 0;
    protected static final int LED_STATUS_UNKNOW = -1;
    protected volatile boolean m_bIsRecvedCmd = false;
    /**
     * Becomes true on the first analysed reply frame and is not cleared in this class. reqShip
     * fails a vend at once while it is false, so no vend is written before the board has answered
     * at least once.
     */
    protected volatile boolean m_isSeriPortOk = false;
    /**
     * Set before the version query is written, so that query goes out once per instance even if no
     * reply comes. After that, each idle tick queries the temperature instead.
     */
    protected volatile boolean m_isVersionQueried = false;

    /**
     * Reset to 0 by a light status reply. reqReadTempAndDoorLoop stops re-posting itself once this
     * exceeds 5, provided no vend is running and both light times are set and differ.
     */
    protected volatile int m_iCountCmdLedContinue = -1;//灯开关检测计数

    /**
     * Read from the initData JSON. It is only tested for being non-empty and different from
     * timeLightOff, which decides whether the light counter check applies.
     */
    protected volatile String timeLightOn = null;//开灯时间
    protected volatile String timeLightOff = null;//关灯时间

    /**
     * Collects received hex text across calls to onProtocolAnalyse until a whole checksummed frame
     * is present.
     */
    public StringBuffer m_read_sbuff = new StringBuffer();
    /**
     * Serves as the template copied for every outgoing command and as the record of the last
     * command sent. onSendCmdData replaces it, and onProtocolAnalyse hands a copy to
     * onCommondAnalyse, so each reply is read by the type, slot, trade data and drop-check flag of
     * the command that was sent last.
     */
    public DriveMessage m_driveMessageSend = null;

    /**
     * Receives every outward notification: vend results on what 5 and 6, temperature on 5220, and
     * the light, cooling and timeout messages. While it is null, sendMessage does nothing.
     */
    protected volatile Handler m_Handler = null;
    /**
     * Queue that writes the frames. When it is null, writeData only logs and isBusy reports not
     * busy.
     */
    private volatile DriveWriteThread m_DriveWriteThread = null;

    protected volatile DrivesGroup m_drivesGroup = null;

    /**
     * drivesGroup must not be null because it is read unconditionally. The send template gets port
     * type, group and drive index 0, and later commands copy that template.
     */
    public DriveJinma(Handler workHandler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup) {
        this.m_Handler = workHandler;
        this.m_DriveWriteThread = driveWriteThread;
        this.m_drivesGroup = drivesGroup;

        DriveGroupInfo item = drivesGroup.getMachineGroupInfo(0);
        if (null != item) {
            m_iGrpId = item.getBoardGrpNo();
        }
        if (m_iGrpId <= 0x00) {
            // 默认为一
            m_iGrpId = 1;
        }

        m_driveMessageSend = new DriveMessage();
        m_driveMessageSend.setSeriPortType(0);
        m_driveMessageSend.setGrpId(0);
        m_driveMessageSend.setDriveIndex(0);
    }

    public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
        this.m_DriveWriteThread = driveWriteThread;
    }

    /**
     * Installs the shared internal handler and reads the light on and off times from the JSON. It
     * also schedules the first periodic message 2 s later: what 5221, carrying a type-5220 message
     * with a 5 s timeout. Without group info the message uses drive index 0, serial group 0 and
     * m_iGrpId. A null handler skips the scheduling but still sets the static handler to null. Bad
     * JSON is logged and leaves the previous light times in place.
     */
    @Override
    public void initData(Handler workHandler, String driveJsonData) {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "initData()",
                "jsonData: " + driveJsonData + " m_iTempAdjustValue " + m_iTempAdjustValue);
        m_driveInsideHandler = workHandler;
        if (null != workHandler) {
            DriveGroupInfo item = m_drivesGroup.getMachineGroupInfo(0);
            DriveMessage driveMessage = (null != item)
                    ? new DriveMessage(item.getDriveIndex(), item.getSerGrpNo(), item.getBoardGrpNo(), 5220)
                    : new DriveMessage(0, 0, m_iGrpId, 5220);
            driveMessage.setCmdOverTimeSpan(5000L);
            Message message = workHandler.obtainMessage();
            message.what = 5221;
            message.obj = driveMessage;
            workHandler.sendMessageDelayed(message, 2000L);
        }

        try {
            if (!TextUtils.isEmpty(driveJsonData)) {
                JsonParser Jparser = new JsonParser();
                JsonObject jobj = Jparser.parse(driveJsonData).getAsJsonObject();
                if (jobj.has("timeLightOn")) {
                    timeLightOn = jobj.get("timeLightOn").getAsString();
                }
                if (jobj.has("timeLightOff")) {
                    timeLightOff = jobj.get("timeLightOff").getAsString();
                }
            }
        } catch (Exception e) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "initData", e + " jsonData: " + driveJsonData);
        }
    }

    @Override
    public boolean isCannotShipNext() {
        return m_isCannotShipNext;
    }

    @Override
    public void setCannotShipNext(boolean isCannotShipNext) {
        this.m_isCannotShipNext = isCannotShipNext;
    }

    /**
     * Returns a constant false. The link state this class acts on is m_isSeriPortOk, which reqShip
     * reads directly.
     */
    @Override
    public boolean isSeriPortOK() {
        return false;
    }

    @Override
    public boolean isBoardInited() {
        return false;
    }

    @Override
    public boolean isShiping() {
        return m_isShiping;
    }

    @Override
    public void setShiping(boolean isShiping) {
        this.m_isShiping = isShiping;
    }

    /**
     * The accessors from here down to removeCmdLoopMessage are stubs: the getters return 0, false
     * or null and the setters store nothing.
     */
    @Override
    public int getMaxSlotNo(int boardNo) {
        return 0;
    }

    @Override
    public void setMaxSlotNo(int boardNo, int maxSlotNo) {

    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void setStatus(int status) {

    }

    @Override
    public int getWsStatus() {
        return 0;
    }

    @Override
    public void setWsStatus(int status) {
    }

    @Override
    public int getReadGravityType() {
        return 0;
    }

    @Override
    public void setReadGravityType(int readGravityType) {

    }

    @Override
    public int getDriveSeri1MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri1MaxSlotNo(int max_slot_no) {

    }

    @Override
    public int getDriveSeri2MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri2MaxSlotNo(int max_slot_no) {
    }

    @Override
    public int getDriveSeri3MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri3MaxSlotNo(int max_slot_no) {

    }

    @Override
    public int getDriveSeri4MaxSlotNo() {
        return 0;
    }

    @Override
    public void setDriveSeri4MaxSlotNo(int max_slot_no) {
    }

    @Override
    public int getUpdateDataTotalCount() {
        return 0;
    }

    @Override
    public void setUpdateTotalCountData(int totalCountData) {

    }

    @Override
    public boolean isWsHaveQueryVersion() {
        return false;
    }

    @Override
    public boolean isUpdating() {
        return false;
    }

    @Override
    public void setUpdating(boolean isUpdating) {

    }

    @Override
    public boolean isCannotSetDataNext() {
        return false;
    }

    @Override
    public void setCannotSetDataNext(boolean isCannotShipNext) {
    }

    @Override
    public int getReSendCmdCount() {
        return 0;
    }

    @Override
    public void setReSendCmdCount(int count) {
    }

    @Override
    public String getErrMsg(int errorCode, int boardNo) {
        return null;
    }

    @Override
    public boolean isHaveInited() {
        return false;
    }

    @Override
    public void setHaveInited(boolean isInited) {

    }

    @Override
    public boolean isHaveQueryVersion() {
        return false;
    }

    @Override
    public void setHaveQueryVersion(boolean isQueried) {

    }

    @Override
    public boolean isWsHaveQueryPriceInfo() {
        return false;
    }

    @Override
    public void setWsHaveQueryVersion(boolean isWsQueried) {
    }

    @Override
    public void setWsHaveQueryPriceInfo(boolean isWsQueriedPrice) {
    }

    @Override
    public void setDoorOpen(boolean isDoorOpen) {

    }

    @Override
    public boolean isHaveQuerySlotInfo() {
        return false;
    }

    @Override
    public void setHaveQuerySlotInfo(boolean isHaveQuerySlotInfo) {
    }

    @Override
    public void initUpdata(int updateMode, int updateCount) {
    }

    @Override
    public boolean isDoorOpen() {
        return false;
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
    public void reqCmdLoop(Handler workHandler, int what, int loopCount, long loopTime, DriveMessage driveMessage) {

    }

    @Override
    public void removeCmdLoopMessage(Handler workHandler, int what) {
    }

    /**
     * Pre-increments and wraps after 255, so successive calls return 0, 1, and so on up to 255,
     * then 0 again. addSN and setSN leave the counter alone.
     */
    @Override
    public int getSN() {
        m_iSN++;
        if (m_iSN > 255) {
            m_iSN = 0;
        }
        return m_iSN;
    }

    @Override
    public void addSN() {

    }

    @Override
    public void setSN(int sN) {

    }

    @Override
    public DrivesGroup getDrivesGroup() {
        return null;
    }

    /**
     * Replacing m_driveMessageSend here is what lets the next reply frame be matched to this
     * command's type, slot, trade data and drop-check flag.
     */
    @Override
    public void onSendCmdData(DriveMessage driveMessageSend) {
        m_driveMessageSend = driveMessageSend;
        String senCmdData = TcnUtility.bytesToHexString(driveMessageSend.getData());
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onSendCmdData",
                " getCmdType: " + driveMessageSend.getCmdType() + " getSeriPortType: " + driveMessageSend.getSeriPortType() + " getData: " + senCmdData);
    }

    /**
     * Handles the busy-timeout callback for a queued command. It first posts what 6020 with the
     * command type in arg1, then, for vend-related types, a final vend or test-vend message.
     * Unlike onReceiveTimeOut it leaves m_isShiping and m_isCannotShipNext as they are, so the
     * periodic tick stays held back until the 25 s release.
     */
    @Override
    public void onSendCmdDataBusyTimeOut(DriveMessage driveMessageTimeOut) {
        String sendCmdData = TcnUtility.bytesToHexString(driveMessageTimeOut.getData());
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onSendCmdDataBusyTimeOut",
                " getCmdType: " + driveMessageTimeOut.getCmdType() + " getSeriPortType: " + driveMessageTimeOut.getSeriPortType() + " getData: " + sendCmdData);
        sendMessage(m_Handler, 6020, driveMessageTimeOut.getCmdType(), -1, driveMessageTimeOut);
        // Types 120 and 126 are the drop-check open and close commands from reqShip and
        // reqShipTest and end with status 3 and error -1. Types 121 and 125 come from the vend
        // senders and 5600 and 5601 from sendCmdShipCheckQuery; these get error 6005, with status
        // 3 for the vend types and status 2 for the drop queries.
        if (driveMessageTimeOut.getCmdType() == 120) {
            m_iShipStatus = 3;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(m_iShipStatus);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 5, 3, driveMessage.getSlotNo(), driveMessage);
        } else if (driveMessageTimeOut.getCmdType() == 126) {
            m_iShipStatusTest = 3;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setShipStatus(m_iShipStatusTest);
            driveMessage.setCmdType(6);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 6, 3, driveMessage.getSlotNo(), driveMessage);
        } else if (driveMessageTimeOut.getCmdType() == 121) {
            m_iShipStatus = 3;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(m_iShipStatus);
            driveMessage.setErrCode(6005);
            sendMessage(m_Handler, 5, 3, driveMessageTimeOut.getSlotNo(), driveMessage);
        } else if (driveMessageTimeOut.getCmdType() == 125) {
            m_iShipStatusTest = 3;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(6);
            driveMessage.setShipStatus(m_iShipStatusTest);
            driveMessage.setErrCode(6005);
            sendMessage(m_Handler, 6, 3, driveMessageTimeOut.getSlotNo(), driveMessage);
        } else if (driveMessageTimeOut.getCmdType() == 5600) {
            m_iShipStatus = 2;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(m_iShipStatus);
            driveMessage.setErrCode(6005);
            sendMessage(m_Handler, 5, 2, driveMessageTimeOut.getSlotNo(), driveMessage);
        } else if (driveMessageTimeOut.getCmdType() == 5601) {
            m_iShipStatusTest = 2;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(6);
            driveMessage.setShipStatus(m_iShipStatusTest);
            driveMessage.setErrCode(6005);
            sendMessage(m_Handler, 6, 2, driveMessageTimeOut.getSlotNo(), driveMessage);
        }
    }

    /**
     * Handles a command that got no reply. It posts what 6021, then clears both busy flags before
     * reporting vend-related types, so the periodic tick can resume. Types 120 and 126 end with
     * status 3 and error -1; types 121, 125, 5600 and 5601 end with status 2 and error 6006.
     */
    @Override
    public void onReceiveTimeOut(DriveMessage driveMessageTimeOut) {
        String currentCmdData = TcnUtility.bytesToHexString(driveMessageTimeOut.getData());
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onReceiveTimeOut",
                " getCmdType: " + driveMessageTimeOut.getCmdType() + " getSeriPortType: " + driveMessageTimeOut.getSeriPortType() + " getData: " + currentCmdData);
        // Status queries (types 5, 6 and 1), temperature, light and cooling commands get only this
        // message, and a running poll loop keeps going.
        sendMessage(m_Handler, 6021, driveMessageTimeOut.getCmdType(), -1, driveMessageTimeOut);
        if (driveMessageTimeOut.getCmdType() == 120) {
            setShiping(false);
            setCannotShipNext(false);
            m_iShipStatus = 3;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(m_iShipStatus);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 5, 3, driveMessageTimeOut.getSlotNo(), driveMessage);
        } else if (driveMessageTimeOut.getCmdType() == 126) {
            setShiping(false);
            setCannotShipNext(false);
            m_iShipStatusTest = 3;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(6);
            driveMessage.setShipStatus(m_iShipStatusTest);
            driveMessage.setErrCode(-1);
            sendMessage(m_Handler, 6, 3, driveMessageTimeOut.getSlotNo(), driveMessage);
        } else if (driveMessageTimeOut.getCmdType() == 121) {
            setShiping(false);
            setCannotShipNext(false);
            m_iShipStatus = 2;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(m_iShipStatus);
            driveMessage.setErrCode(6006);
            sendMessage(m_Handler, 5, 2, driveMessageTimeOut.getSlotNo(), driveMessage);
        } else if (driveMessageTimeOut.getCmdType() == 125) {
            setShiping(false);
            setCannotShipNext(false);
            m_iShipStatusTest = 2;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(6);
            driveMessage.setShipStatus(m_iShipStatusTest);
            driveMessage.setErrCode(6006);
            sendMessage(m_Handler, 6, 2, driveMessageTimeOut.getSlotNo(), driveMessage);
        } else if (driveMessageTimeOut.getCmdType() == 5600) {
            setShiping(false);
            setCannotShipNext(false);
            m_iShipStatus = 2;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(m_iShipStatus);
            driveMessage.setErrCode(6006);
            sendMessage(m_Handler, 5, 2, driveMessageTimeOut.getSlotNo(), driveMessage);
        } else if (driveMessageTimeOut.getCmdType() == 5601) {
            setShiping(false);
            setCannotShipNext(false);
            m_iShipStatusTest = 2;
            DriveMessage driveMessage = driveMessageTimeOut.copy();
            driveMessage.setCmdType(6);
            driveMessage.setShipStatus(m_iShipStatusTest);
            driveMessage.setErrCode(6006);
            sendMessage(m_Handler, 6, 2, driveMessageTimeOut.getSlotNo(), driveMessage);
        }
    }

    /**
     * Appends the new hex text and cuts whole frames out of the buffer. A frame is the start byte,
     * one more byte, a length byte N, then N bytes and a checksum byte: 2N+8 hex characters in
     * all. For example, length byte 05 gives 18 characters, or 9 bytes. A frame whose last byte
     * equals the XOR of the others is removed and analysed against a copy of the last sent
     * command. A bad checksum drops two characters and the search starts again.
     */
    @Override
    public void onProtocolAnalyse(String receiveData) {
        // Null or empty input is only logged, and the buffer is left as it is.
        if (receiveData != null && receiveData.length() > 0) {
            m_read_sbuff.append(receiveData);
            LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "protocolAnalyse()",
                    "receiveData: " + receiveData + " m_read_sbuff: " + m_read_sbuff);
            try {
                // Ten characters (five bytes) is the shortest frame isVaildCmd accepts, so a
                // shorter remainder waits for more input.
                while (m_read_sbuff.length() >= 10) {
                    int startIndex = m_read_sbuff.indexOf(CMD_START_FLAG);
                    // With no start flag anywhere, two characters are dropped and the scan
                    // repeats, so the loop drains unusable text two characters at a time.
                    if (startIndex < 0) {
                        m_read_sbuff.delete(0, 2);
                        continue;
                    }
                    // Text before the start flag can never begin a frame, so it is discarded.
                    if (startIndex > 0) {
                        m_read_sbuff.delete(0, startIndex);
                    }
                    if (m_read_sbuff.length() < 10) {
                        return;
                    }
                    // 第3个字节为数据长度
                    int dataLength = Integer.parseInt(m_read_sbuff.substring(4, 6), 16);
                    // The length byte sits at characters 4-5 and is read as hex. A pair that is
                    // not hex throws, and the catch below logs it and ends this call.
                    int cmdLength = dataLength * 2 + 8;
                    // An incomplete frame consumes nothing; the method returns and waits for the
                    // next chunk.
                    if (m_read_sbuff.length() < cmdLength) {
                        return;
                    }
                    String currentCmdData = m_read_sbuff.substring(0, cmdLength);
                    if (isVaildCmd(currentCmdData)) {
                        m_read_sbuff.delete(0, currentCmdData.length());
                        // The frame is removed before it is analysed, so an exception thrown while
                        // handling it does not make the same frame run again.
                        onCommondAnalyse(m_driveMessageSend.copy(), currentCmdData);
                        continue;
                    }
                    m_read_sbuff.delete(0, 2);
                }
            } catch (Exception e) {
                LogPrintNew.getInstance().LoggerError("Drives", TAG, "protocolAnalyse()", "Exception e: " + e);
            }
            return;
        }
        LogPrintNew.getInstance().LoggerError("Drives", TAG, "protocolAnalyse()", "receiveData: " + receiveData);
    }

    /**
     * Dispatches one checked reply frame. It first frees the write thread for the reply's port and
     * marks the link as working. It then picks a branch from the command byte at characters 6-7
     * and, in some branches, from the length and command pair at characters 4-7; the payload
     * starts at character 8. Within a branch, the type of the last sent command decides what is
     * reported, so the same reply bytes mean different things after different commands.
     */
    @Override
    public void onCommondAnalyse(DriveMessage driveMessage, String currentCmdData) {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                " cmdData: " + currentCmdData + " getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: "
                        + driveMessage.getSeriPortType() + " m_bIsRecvedCmd: " + m_bIsRecvedCmd + " m_iCmdType: " + m_iCmdType);
        // The port's write thread is marked not busy as soon as any frame arrives, before its
        // content is checked.
        WriteThread writeThread = m_DriveWriteThread.getWriteThread(driveMessage.getSeriPortType());
        if (writeThread != null) {
            writeThread.setBusy(false);
        }
        m_isSeriPortOk = true;
        String cmdHex = currentCmdData.substring(6, 8);
        String lengthCmdHex = currentCmdData.substring(4, 8);
        if (cmdHex.equals("")) {
            if (lengthCmdHex.equals("")) {
                LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                        "............已收到命令 getCmdType: " + driveMessage.getCmdType()
                                + " getSeriPortType: " + driveMessage.getSeriPortType() + " getSlotNo: " + driveMessage.getSlotNo()
                                + " getTradeNo: " + driveMessage.getTradeNo() + " m_iShipStatus: " + m_iShipStatus
                                + " m_iShipStatusTest: " + m_iShipStatusTest);
                // After a vend command, this reports status 1 with error 0 and blocks further
                // vends. Three seconds later it posts what 7 on the internal handler, which
                // reqQueryStatusLoop turns into type-5 status queries until a final result removes
                // it.
                if (driveMessage.getCmdType() == 121) {
                    m_iShipStatus = 1;
                    setShiping(true);
                    setCannotShipNext(true);
                    DriveMessage driveMessageShip = driveMessage.copy();
                    driveMessageShip.setShipStatus(m_iShipStatus);
                    driveMessageShip.setCmdType(5);
                    driveMessageShip.setErrCode(0);
                    sendMessage(m_Handler, 5, m_iShipStatus, driveMessageShip.getSlotNo(), driveMessageShip);
                    sendMessageDelay(m_driveInsideHandler, 7, 0, -1, 3000L, driveMessage);
                } else if (driveMessage.getCmdType() == 125) {
                    m_iShipStatusTest = 1;
                    setShiping(true);
                    setCannotShipNext(true);
                    DriveMessage driveMessageShip = driveMessage.copy();
                    driveMessageShip.setShipStatus(m_iShipStatusTest);
                    driveMessageShip.setCmdType(6);
                    driveMessageShip.setErrCode(0);
                    sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessageShip.getSlotNo(), driveMessageShip);
                    sendMessageDelay(m_driveInsideHandler, 8, 0, -1, 3000L, driveMessage);
                }
            } else if (lengthCmdHex.equals("")) {
                // A vend progress or result frame, handled in handCmd05CA.
                handCmd05CA(currentCmdData, driveMessage);
            }
        } else if (cmdHex.equals("")) {
            LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "commondAnalyse",
                    "F2 开启实时掉货检测 getSlotNo: " + driveMessage.getSlotNo()
                            + " getCmdType: " + driveMessage.getCmdType() + " getTradeNo: " + driveMessage.getTradeNo()
                            + " currentTimeMillis: " + System.currentTimeMillis());
            // Records that drop check is on, then carries on with the vend that was waiting for
            // this reply: type 120 sends a real vend and type 126 a test vend.
            m_iShipCheckOnOffStatus = STATUS_SHIP_CHECK_OPEN;
            if (120 == driveMessage.getCmdType()) {
                sendCmdShipNew(driveMessage.getSlotNo(), driveMessage);
            } else if (126 == driveMessage.getCmdType()) {
                sendCmdShipTestNew(driveMessage.getSlotNo(), driveMessage);
            }
        } else if (cmdHex.equals("")) {
            LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "commondAnalyse",
                    "F3 结束实时掉货检测 getSlotNo: " + driveMessage.getSlotNo()
                            + " getCmdType: " + driveMessage.getCmdType() + " getTradeNo: " + driveMessage.getTradeNo()
                            + " currentTimeMillis: " + System.currentTimeMillis());
            // The same continuation after the check is switched off; later vends without drop
            // check then go straight to the direct vend path in reqShip.
            m_iShipCheckOnOffStatus = STATUS_SHIP_CHECK_CLOSE;
            if (120 == driveMessage.getCmdType()) {
                sendCmdShipNew(driveMessage.getSlotNo(), driveMessage);
            } else if (126 == driveMessage.getCmdType()) {
                sendCmdShipTestNew(driveMessage.getSlotNo(), driveMessage);
            }
        } else if (cmdHex.equals("")) {
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                    "............F4掉货检测出货状态 getCmdType: " + driveMessage.getCmdType()
                            + " getSeriPortType: " + driveMessage.getSeriPortType() + " getSlotNo: " + driveMessage.getSlotNo()
                            + " getTradeNo: " + driveMessage.getTradeNo() + " m_iShipStatus: " + m_iShipStatus
                            + " m_iShipStatusTest: " + m_iShipStatusTest + " getSlotNo: " + driveMessage.getSlotNo() + " cmdData: "
                            + currentCmdData + " isShipCheck: " + driveMessage.isShipCheck());
            // Drop-sensor result byte at characters 8-9, acted on only after sendCmdShipCheckQuery
            // (type 5600 or 5601). 00 is reported as status 3 with error 81000 and any other value
            // as status 2 with error 0; either way the stored pending order is cleared.
            String dropHex = currentCmdData.substring(8, 10);
            if (5600 == driveMessage.getCmdType()) {
                setShiping(false);
                setCannotShipNext(false);
                if (dropHex.equals("00")) {
                    m_iShipStatus = 3;
                    DriveMessage driveMessageShip = driveMessage.copy();
                    driveMessageShip.setCmdType(5);
                    driveMessageShip.setShipStatus(m_iShipStatus);
                    driveMessageShip.setErrCode(81000);
                    sendMessage(m_Handler, 5, m_iShipStatus, driveMessage.getSlotNo(), driveMessageShip);
                } else {
                    m_iShipStatus = 2;
                    DriveMessage driveMessageShip = driveMessage.copy();
                    driveMessageShip.setCmdType(5);
                    driveMessageShip.setErrCode(0);
                    driveMessageShip.setShipStatus(m_iShipStatus);
                    sendMessage(m_Handler, 5, m_iShipStatus, driveMessage.getSlotNo(), driveMessageShip);
                }
                cleanUnknowOrder();
            } else if (5601 == driveMessage.getCmdType()) {
                setShiping(false);
                setCannotShipNext(false);
                if (dropHex.equals("00")) {
                    m_iShipStatusTest = 3;
                    DriveMessage driveMessageShip = driveMessage.copy();
                    driveMessageShip.setCmdType(6);
                    driveMessageShip.setShipStatus(m_iShipStatusTest);
                    driveMessageShip.setErrCode(81000);
                    sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessage.getSlotNo(), driveMessageShip);
                } else {
                    m_iShipStatusTest = 2;
                    DriveMessage driveMessageShip = driveMessage.copy();
                    driveMessageShip.setCmdType(6);
                    driveMessageShip.setErrCode(0);
                    driveMessageShip.setShipStatus(m_iShipStatusTest);
                    sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessage.getSlotNo(), driveMessageShip);
                }
                cleanUnknowOrder();
            }
        } else if (cmdHex.equals("")) {
            // Ends a vend or test vend still in progress with status 3 and error 6000 and clears
            // both busy flags. After any other command type the frame is ignored.
            if (driveMessage.getCmdType() == 121) {
                setShiping(false);
                setCannotShipNext(false);
                m_iShipStatus = 3;
                DriveMessage driveMessageShip = driveMessage.copy();
                driveMessageShip.setCmdType(5);
                driveMessageShip.setShipStatus(m_iShipStatus);
                driveMessageShip.setErrCode(6000);
                sendMessage(m_Handler, 5, m_iShipStatus, driveMessage.getSlotNo(), driveMessageShip);
            } else if (driveMessage.getCmdType() == 125) {
                setShiping(false);
                setCannotShipNext(false);
                m_iShipStatusTest = 3;
                DriveMessage driveMessageShip = driveMessage.copy();
                driveMessageShip.setCmdType(6);
                driveMessageShip.setShipStatus(m_iShipStatusTest);
                driveMessageShip.setErrCode(6000);
                sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessage.getSlotNo(), driveMessageShip);
            }
        } else if (cmdHex.equals("")) {
            // handCmdBA decides using the length and command pair together with the last command
            // type.
            handCmdBA(lengthCmdHex, currentCmdData, driveMessage);
        } else if (cmdHex.equals("")) {
            if (lengthCmdHex.equals("")) {
                LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                        "............电机状态查询 已收到命令 01CB getCmdType: "
                                + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType());
            } else if (lengthCmdHex.equals("")) {
                // The board status byte at characters 8-9 is forwarded only after a type-20
                // command, as what 20 with the slot in arg1 and the status in arg2.
                int status = Integer.parseInt(currentCmdData.substring(8, 10), 16);
                LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                        "............电机状态查询完成 05CB getCmdType: "
                                + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType() + " status: "
                                + status);
                if (driveMessage.getCmdType() == 20) {
                    sendMessage(m_Handler, 20, driveMessage.getSlotNo(), status, driveMessage);
                }
            }
        } else if (cmdHex.equals("")) {
            handCmdTemp(currentCmdData, driveMessage);
        } else if (cmdHex.equals("")) {
            // Light state byte at characters 8-9: 0 posts 5610 and 1 posts 5611, while other
            // values only reset the light counter. This branch also updates m_iLedStatus; the next
            // one does not.
            int ledStatus = Integer.parseInt(currentCmdData.substring(8, 10), 16);
            DriveMessage driveMessageLed = driveMessage.copy();
            m_iCountCmdLedContinue = 0;
            if (ledStatus == LED_STATUS_OFF) {
                m_iLedStatus = LED_STATUS_OFF;
                sendMessage(m_Handler, 5610, -1, -1, driveMessageLed);
            } else if (ledStatus == LED_STATUS_ON) {
                m_iLedStatus = LED_STATUS_ON;
                sendMessage(m_Handler, 5611, -1, -1, driveMessageLed);
            }
        } else if (cmdHex.equals("")) {
            // In this light reply form the state byte is at characters 12-13, and only the
            // notification is posted.
            int ledStatus = Integer.parseInt(currentCmdData.substring(12, 14), 16);
            DriveMessage driveMessageLed = driveMessage.copy();
            if (ledStatus == LED_STATUS_OFF) {
                sendMessage(m_Handler, 5610, -1, -1, driveMessageLed);
            } else if (ledStatus == LED_STATUS_ON) {
                sendMessage(m_Handler, 5611, -1, -1, driveMessageLed);
            }
        } else if (cmdHex.equals("")) {
            m_isVersionQueried = true;
            // The version text lies between the payload start and the final checksum byte. It is
            // decoded with the platform default charset and only logged.
            String versionHex = currentCmdData.substring(8, currentCmdData.length() - 2);
            String version = new String(TcnUtility.hexStringToBytes(versionHex));
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                    "versionHex: " + versionHex + " version: " + version);
        } else if (cmdHex.equals("")) {
            handCmdTemp(currentCmdData, driveMessage);
        } else if (cmdHex.equals("")) {
            // Once the set-range command (type 5612) is answered here, cooling is switched on
            // straight away.
            if (driveMessage.getCmdType() == 5612) {
                setRefrigOpen();
            }
        } else if (cmdHex.equals("")) {
            if (driveMessage.getCmdType() == 5613) {
                // The cooling state follows the command that was answered: 5613 sets it to 1 and
                // 5614 to 0, and each is forwarded under the same what.
                m_iRefrigStatus = 1;
                DriveMessage driveMessageRefrig = driveMessage.copy();
                driveMessageRefrig.setCmdType(5613);
                sendMessage(m_Handler, 5613, -1, -1, driveMessageRefrig);
            } else if (driveMessage.getCmdType() == 5614) {
                m_iRefrigStatus = 0;
                DriveMessage driveMessageRefrig = driveMessage.copy();
                driveMessageRefrig.setCmdType(5614);
                sendMessage(m_Handler, 5614, -1, -1, driveMessageRefrig);
            }
        } else if (cmdHex.equals("")) {
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                    "getCmdType: " + driveMessage.getCmdType());
            // A 5612 answer in this branch is forwarded as a 5613 notification with an error text
            // instead of starting cooling.
            if (driveMessage.getCmdType() == 5612) {
                DriveMessage driveMessageRefrig = driveMessage.copy();
                driveMessageRefrig.setCmdType(5613);
                driveMessageRefrig.setErrMsg("温度不在范围内时");
                sendMessage(m_Handler, 5613, -1, -1, driveMessageRefrig);
            }
        }
    }

    @Override
    public void reqReadTempDoor(int driverId, String jsonData) {

    }

    @Override
    public void reqReadTempAndDoorInfo(int driverId, String jsonData) {

    }

    /**
     * Periodic tick, re-posted every 30 s with the same what and an incremented loop count. Only
     * what 5221 does any work. When idle, it first re-queries a stored pending order, then sends
     * one version query, and after that sends a temperature query whenever the write thread is
     * free. While a vend is marked busy, it only clears the busy flags once 25 s have passed since
     * the last vend request, which releases a vend whose result never came.
     */
    @Override
    public void reqReadTempAndDoorLoop(Handler workHandler, int what, int loopCount, long time, DriveMessage driveMessage) {
        if (what == 5221) {
            if (!isShiping() && !isCannotShipNext()) {
                if (!m_isVersionQueried) {
                    // 判断是否有未知订单
                    if (queryUnknowOrder(driveMessage)) {
                        // 等待未知订单回应
                    } else {
                        // 测试通信
                        // 查询设备版本号
                        m_isVersionQueried = true;
                        sendCmdQueryVersion(5615, driveMessage);
                    }
                } else {
                    // The negative drive index is fixed on the tick message itself, which is
                    // re-posted, so the fix carries into later ticks.
                    if (driveMessage.getDriveIndex() < 0) {
                        driveMessage.setDriveIndex(0x00);
                    }
                    sendQueryTempLoop(driveMessage);
                }
            } else {
                // 距上次出货超过25秒则重置出货状态
                if (!isTimeLessThan(m_lLastShipTime, 25)) {
                    // Example: for a vend requested at t=0 whose result is lost, a tick at t=10 s
                    // leaves the flags set and the tick at t=40 s clears them.
                    setShiping(false);
                    setCannotShipNext(false);
                }
            }
        }
        // In this case the loop returns without re-posting, so the tick stops until something
        // posts what 5221 again.
        if (!isShiping() && !TextUtils.isEmpty(timeLightOn) && !TextUtils.isEmpty(timeLightOff) && !timeLightOn.equals(timeLightOff)) {
            // 灯控制
            if (m_iCountCmdLedContinue > 5) {
                return;
            }
        }
        if (workHandler == null) {
            return;
        }
        // Wraps the count to 0 instead of letting it overflow.
        if (loopCount + 1 < Integer.MAX_VALUE) {
            loopCount += 1;
        } else {
            loopCount = 0;
        }
        Message message = workHandler.obtainMessage();
        message.what = what;
        message.arg1 = loopCount;
        message.obj = driveMessage;
        // The delay is a fixed 30 s.
        workHandler.sendMessageDelayed(message, 30000L);
    }

    /**
     * True only for the listed two-character upper-case codes. Matching is exact and
     * case-sensitive, so "ff" is not recognised.
     */
    private boolean isShipEndStatus(String statusHex) {
        return statusHex.equals("02") || statusHex.equals("24") || statusHex.equals("03") || statusHex.equals("04") || statusHex.equals("06") || statusHex.equals("07") ||
                statusHex.equals("12") || statusHex.equals("13") || statusHex.equals("15") || statusHex.equals("17") || statusHex.equals("20") || statusHex.equals("25") ||
                statusHex.equals("28") || statusHex.equals("29") || statusHex.equals("30") || statusHex.equals("31") || statusHex.equals("32") || statusHex.equals("FF");
    }

    /**
     * The notification (what 5, arg1 status, arg2 slot) is built on a copy, so the caller's
     * message keeps its own type and status.
     */
    protected void sendMessageShip(DriveMessage driveMessage, int slotNo, int statue, int code, String shipMethod, String amount, String tradeNo) {
        DriveMessage newDriveMessage = driveMessage.copy();
        newDriveMessage.setSlotNo(slotNo);
        newDriveMessage.setCmdType(5);
        newDriveMessage.setShipStatus(statue);
        newDriveMessage.setShipMethod(shipMethod);
        newDriveMessage.setAmount(amount);
        newDriveMessage.setTradeNo(tradeNo);
        newDriveMessage.setErrCode(code);
        sendMessage(m_Handler, 5, statue, slotNo, newDriveMessage);
    }

    /**
     * Test-vend form of sendMessageShip: what 6, with no trade data.
     */
    protected void sendMessageShipTest(DriveMessage driveMessage, int slotNo, int statue, int code) {
        DriveMessage newDriveMessage = driveMessage.copy();
        newDriveMessage.setSlotNo(slotNo);
        newDriveMessage.setCmdType(6);
        newDriveMessage.setShipStatus(statue);
        newDriveMessage.setErrCode(code);
        sendMessage(m_Handler, 6, statue, slotNo, newDriveMessage);
    }

    /**
     * With a null handler, nothing is posted.
     */
    protected void sendMessage(Handler workHandler, int what, int arg1, int arg2, Object obj) {
        if (workHandler == null) {
            return;
        }
        Message message = workHandler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        workHandler.sendMessage(message);
    }

    /**
     * Used for the 3 s delayed start of status polling. A null handler drops the message silently.
     */
    protected void sendMessageDelay(Handler workHandler, int what, int arg1, int arg2, long time, Object obj) {
        if (workHandler == null) {
            return;
        }
        Message message = workHandler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        workHandler.sendMessageDelayed(message, time);
    }

    protected void removeMessage(Handler sendHandler, int cmdType) {
        if (sendHandler != null) {
            sendHandler.removeMessages(cmdType);
        }
    }

    /**
     * Starts a vend. The isDropSensorCheck flag from jsonData (false when missing or unparsable)
     * and the drop-check state choose one of three paths. With the check requested, it sends the
     * check-open command as type 120. Without it, but with the check on or unknown, it sends the
     * check-close command as type 120. With the check known to be off, it sends the vend as type
     * 121 at once. A type-120 reply continues in onCommondAnalyse with sendCmdShipNew. Every path
     * first posts status 1, stamps m_lLastShipTime and blocks further vends.
     */
    @Override
    public void reqShip(int slotNo, int driverId, String shipMethod, String amount, String tradeNo, String jsonData) {
        boolean isShipCheck = false;
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqShip",
                " slotNo: " + slotNo + " jsonData: " + jsonData + " shipMethod: " + shipMethod + " amount: " + amount + " tradeNo: " + tradeNo);

        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JsonParser Jparser = new JsonParser();
                JsonObject jobj = Jparser.parse(jsonData).getAsJsonObject();
                if (jobj.has("isDropSensorCheck")) {
                    isShipCheck = jobj.get("isDropSensorCheck").getAsBoolean();
                }
            }
        } catch (Exception e) {
        }

        DriveMessage driveMessage = m_driveMessageSend.copy();
        // No reply frame has been seen yet, so the vend fails at once with status 3, error -1 and
        // an error text, and vending is left unblocked.
        if (!m_isSeriPortOk) {
            setCannotShipNext(false);
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqShip",
                    " slotNo: " + slotNo + " m_isSeriPortOk: " + m_isSeriPortOk);
            driveMessage.setSlotNo(slotNo);
            driveMessage.setCmdType(5);
            driveMessage.setShipStatus(3);
            driveMessage.setErrCode(-1);
            driveMessage.setErrMsg("串口可能通讯不上");
            sendMessage(m_Handler, 5, 3, driveMessage.getSlotNo(), driveMessage);
            return;
        }

        if (isShipCheck) {
            driveMessage.setCmdType(120);
            driveMessage.setSlotNo(slotNo);
            driveMessage.setShipStatus(1);
            driveMessage.setErrCode(-1);
            driveMessage.setShipCheck(isShipCheck);
            driveMessage.setShipMethod(shipMethod);
            driveMessage.setAmount(amount);
            driveMessage.setTradeNo(tradeNo);
            m_driveMessageSend = driveMessage;
            sendMessageShip(driveMessage, slotNo, 1, -1, shipMethod, amount, tradeNo);
            m_lLastShipTime = System.currentTimeMillis();
            setCannotShipNext(true);
            // 掉货实时检测-打开
            sendCmdShipCheckOpen(120, driveMessage);
        } else if (m_iShipCheckOnOffStatus == STATUS_SHIP_CHECK_UNKNOW || m_iShipCheckOnOffStatus == STATUS_SHIP_CHECK_OPEN) {
            driveMessage.setCmdType(120);
            driveMessage.setSlotNo(slotNo);
            driveMessage.setShipStatus(1);
            driveMessage.setErrCode(-1);
            driveMessage.setShipCheck(isShipCheck);
            driveMessage.setShipMethod(shipMethod);
            driveMessage.setAmount(amount);
            driveMessage.setTradeNo(tradeNo);
            m_driveMessageSend = driveMessage;
            sendMessageShip(driveMessage, slotNo, 1, -1, shipMethod, amount, tradeNo);
            m_lLastShipTime = System.currentTimeMillis();
            setCannotShipNext(true);
            // 掉货实时检测-关闭
            sendCmdShipCheckClose(120, driveMessage);
        } else if (m_iShipCheckOnOffStatus == STATUS_SHIP_CHECK_CLOSE) {
            driveMessage.setCmdType(121);
            driveMessage.setSlotNo(slotNo);
            driveMessage.setShipStatus(1);
            driveMessage.setErrCode(-1);
            driveMessage.setShipCheck(isShipCheck);
            driveMessage.setShipMethod(shipMethod);
            driveMessage.setAmount(amount);
            driveMessage.setTradeNo(tradeNo);
            m_driveMessageSend = driveMessage;
            sendMessageShip(driveMessage, slotNo, 1, -1, shipMethod, amount, tradeNo);
            m_lLastShipTime = System.currentTimeMillis();
            setCannotShipNext(true);
            sendCmdShipNew(slotNo, driveMessage);
        }
    }

    @Override
    public void reqShipList(List<ShipSlotInfo> dataList) {

    }

    @Override
    public void reqShipList(List<ShipSlotInfo> dataList, boolean isRepost) {

    }

    /**
     * Test vend of startSlotNo, with the same three-way choice as reqShip but using types 126 and
     * 125 and what-6 notifications. endSlotNo and heartTime are only logged, and m_isSeriPortOk is
     * not checked here.
     */
    @Override
    public void reqShipTest(int startSlotNo, int endSlotNo, int heartTime, String jsonData) {
        boolean isShipCheck = false;
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqShipTest",
                " startSlotNo: " + startSlotNo + " endSlotNo: " + endSlotNo + " heartTime: " + heartTime + " jsonData: " + jsonData);

        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JsonParser Jparser = new JsonParser();
                JsonObject jobj = Jparser.parse(jsonData).getAsJsonObject();
                if (jobj.has("isDropSensorCheck")) {
                    isShipCheck = jobj.get("isDropSensorCheck").getAsBoolean();
                }
            }
        } catch (Exception e) {
        }

        DriveMessage driveMessage = m_driveMessageSend.copy();

        if (isShipCheck) {
            driveMessage.setCmdType(126);
            driveMessage.setSlotNo(startSlotNo);
            driveMessage.setShipStatus(1);
            driveMessage.setErrCode(-1);
            driveMessage.setShipCheck(isShipCheck);
            m_driveMessageSend = driveMessage;
            m_lLastShipTime = System.currentTimeMillis();
            sendMessageShipTest(driveMessage, startSlotNo, 1, -1);
            setCannotShipNext(true);
            // 掉货实时检测-打开
            sendCmdShipCheckOpen(126, driveMessage);
        } else if (m_iShipCheckOnOffStatus == STATUS_SHIP_CHECK_UNKNOW || m_iShipCheckOnOffStatus == STATUS_SHIP_CHECK_OPEN) {
            driveMessage.setCmdType(126);
            driveMessage.setSlotNo(startSlotNo);
            driveMessage.setShipStatus(1);
            driveMessage.setErrCode(-1);
            driveMessage.setShipCheck(isShipCheck);
            m_driveMessageSend = driveMessage;
            m_lLastShipTime = System.currentTimeMillis();
            sendMessageShipTest(driveMessage, startSlotNo, 1, -1);
            setCannotShipNext(true);
            // 掉货实时检测-关闭
            sendCmdShipCheckClose(126, driveMessage);
        } else if (m_iShipCheckOnOffStatus == STATUS_SHIP_CHECK_CLOSE) {
            driveMessage.setCmdType(125);
            driveMessage.setSlotNo(startSlotNo);
            driveMessage.setShipStatus(1);
            driveMessage.setErrCode(-1);
            driveMessage.setShipCheck(isShipCheck);
            m_driveMessageSend = driveMessage;
            m_lLastShipTime = System.currentTimeMillis();
            sendMessageShipTest(driveMessage, startSlotNo, 1, -1);
            setCannotShipNext(true);
            sendCmdShipTestNew(startSlotNo, driveMessage);
        }
    }

    @Override
    public void reqShipTestOnlyTransfer(int startSlotNo, int endSlotNo, int heartTime, String jsonData) {

    }

    @Override
    public void reqUpdataDrive(int updateType, int boardIndex, int slotNo, int updateFlag, String jsonData) {

    }

    @Override
    public void reqUpdataWsDrive(int updateType, int boardIndex, int slotNo, int updateFlag, String jsonData) {

    }

    @Override
    public void reqSetParameters(int paramValueHigh, int paramValueLow, int boardNo, int slotNo, int param1, int param2, int what, String jsonData) {

    }

    @Override
    public void reqWsSetParameters(int paramValueHigh, int paramValueLow, int boardNo, int slotNo, int param1, int param2, int what, String jsonData) {

    }

    @Override
    public void reqSetParameterssOther(int paramValueHigh, int paramValueLow, int boardNo, int slotNo, int param1, int param2, int what, String jsonData) {

    }

    @Override
    public void reqSetUpdateInfo(int paramValueHigh, int paramValueLow, int boardNo, int slotNo, int param1, int param2, int what, String jsonData) {

    }

    @Override
    public void reqQueryParameters(int boardNo, int slotNo, int param1, String jsonData) {

    }

    @Override
    public void reqWsQueryParameters(int boardNo, int slotNo, int param1, String jsonData) {

    }

    @Override
    public void reqQueryWorkStatus(int boardNo, int slotNo, String jsonData) {

    }

    @Override
    public void reqQueryStatus(int boardNo, String jsonData) {

    }

    @Override
    public void reqWsQueryStatus(int boardNo, String jsonData) {

    }

    @Override
    public void reqQueryMachineInfo(int boardNo) {

    }

    @Override
    public void reqQueryWsMachineInfo(int boardNo, int slotNo) {

    }

    @Override
    public void reqQueryUpdateInfo(int param1, int param2, int param3, String jsonData) {

    }

    @Override
    public void reqSetId(int boardNo, int id) {

    }

    @Override
    public void reqSlotNoInfo(int boardNo, String jsonData) {

    }

    @Override
    public void reqWsSetDataInfo(int boardNo, String jsonData) {

    }

    @Override
    public void reqDoorOpen(int driverId, int g0, int slot_no, int param1, int param2, String jsonData) {
    }

    @Override
    public void reqDoorClose(int driverId, int g0, int slot_no, int param1, int param2, String jsonData) {

    }

    @Override
    public void reqTakeGoodsDoorOpen(int driverId, int g0, int slot_no, int param1, int param2, String jsonData) {

    }

    @Override
    public void reqTakeGoodsDoorClose(int driverId, int g0, int slot_no, int param1, int param2, String jsonData) {

    }

    @Override
    public void reqClapboardOpen(int driverId, int g0, int slot_no, int param1, int param2, String jsonData) {

    }

    /**
     * Sends the light command built from the current template; the numeric arguments and jsonData
     * appear only in the log.
     */
    @Override
    public void reqLightOn(int boardNo, int slotNo, int g0, int light, int param, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqLightOn",
                " driveIndex: " + boardNo + " data1: " + slotNo + " data2: " + g0 + " data3: " + light + " data3: " + light);
        sendCmdLightOpen(m_driveMessageSend);
    }

    @Override
    public void reqLightOff(int boardNo, int slotNo, int g0, int light, int param, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqLightOff",
                " driveIndex: " + boardNo + " data1: " + slotNo + " data2: " + g0 + " data3: " + light + " data3: " + light);
        sendCmdLightClose(m_driveMessageSend);
    }

    @Override
    public void reqDetectLight(int boardNo, int slotNo, int light, int param1, int param2, String jsonData) {

    }

    @Override
    public void reqDetectShip(int boardNo, int slotNo, int param1, int param2, int param3, String jsonData) {

    }

    @Override
    public void reqBackHome(int boardNo, int slotNo, int param1, int param2, int param3, String jsonData) {

    }

    /**
     * Dispatches on the text of jsonData. If it contains setRefrigOpen, the range param2 to param3
     * is stored and sent; if it contains closeTempControl, the cooling-off command is sent.
     * setRefrigOpen is tested first when both appear, and null or other text does nothing.
     */
    @Override
    public void reqActionDo(int boardNo, int param1, int param2, int param3, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqActionDo",
                "driveIndex: " + boardNo + " actionType: " + param1 + " data1: " + param2 + " data2: " + param3 + " jsonData: " + jsonData);
        if (jsonData == null) {
            return;
        }
        if (jsonData.contains("setRefrigOpen")) {
            setTargetTempToRefrig(param2, param3, boardNo);
        } else if (jsonData.contains("closeTempControl")) {
            setRefrigClose();
        }
    }

    @Override
    public void reqActionDoOther(int g0, int machineType, int g1, int data1, int array0, int array1, String jsonData) {

    }

    @Override
    public void reqActionDo(int driverId, int g0, String str0, String str2) {

    }

    @Override
    public void reqWsActionDo(int driverId, int g0, String str0, String str2) {

    }

    @Override
    public void reqActionDo(int driverId, int g0, int g1, int g2, int g3, int g4, String str5) {

    }

    @Override
    public void reqWsActionDo(int driverId, int g0, int g1, int g2, int g3, int g4, String str5) {

    }

    @Override
    public void reqWsActionDo(int driverId, int g0, int g1, int g2, String str3) {

    }

    @Override
    public void reqQueryParametersOther(int driverId, int g0, int g1, String str0) {

    }

    @Override
    public void reqFactoryReset(int driveType, int boardNo, String uuid) {

    }

    @Override
    public void reqMicovenHeatOpen(int driveType, int boardNo, int g0, int g1, int g2, String uuid) {

    }

    @Override
    public void reqMicovenHeatClose(int driveType, int boardNo, int g0, int g1, int g2, String uuid) {

    }

    @Override
    public void reqClearFaults(int driveType, String uuid) {

    }

    @Override
    public void reqOpenCool(int driveType, int g0, int g1, int g2, int g3, String uuid) {

    }

    @Override
    public void reqCloseCoolAndHeat(int driveType, int g0, int g1, int g2, int g3, String uuid) {

    }

    @Override
    public void reqOpenHeat(int driveType, int g0, int g1, int g2, int g3, String uuid) {

    }

    @Override
    public void reqSelectSlotNo(int driverId, boolean enable, String uuid) {

    }

    /**
     * One step of the status-poll loop. what 7 sends a type-5 status query and what 8 a type-6
     * query, for the slot carried in the message. It then removes any queued message with the same
     * what and re-posts one after loopTime with arg1 = loopCount + 1. Polling continues until a
     * status handler removes it through removeQueryStatusLoopMessage.
     */
    @Override
    public void reqQueryStatusLoop(Handler workHandler, int what, int loopCount, long loopTime, DriveMessage driverMessage) {
        if (null == driverMessage) {
            return;
        }
        switch (what) {
            case 7:
                sendQueryShipStatusCmd(5, driverMessage);
                break;
            case 8:
                sendQueryShipStatusCmd(6, driverMessage);
                break;
            default:
                removeQueryStatusLoopMessage(workHandler, what);
                break;
        }

        int returnWhat = what;

        int returnTimes = loopCount;

        // A loopCount of Integer.MAX_VALUE is reset, so arg1 restarts at 1 instead of overflowing.
        if (returnTimes >= Integer.MAX_VALUE) {
            returnTimes = 0;
        }

        // Removing first keeps a single pending message per what from this path, even when the
        // step ran while another was queued.
        if (workHandler != null) {
            workHandler.removeMessages(returnWhat);
        }

        if (null != driverMessage) {
            Message mesage = workHandler.obtainMessage();
            mesage.what = returnWhat;
            mesage.arg1 = returnTimes + 1;
            mesage.obj = driverMessage;
            workHandler.sendMessageDelayed(mesage, loopTime);
        } else {
            workHandler.sendEmptyMessageDelayed(returnWhat, loopTime);
        }
    }

    @Override
    public void removeQueryStatusLoopMessage(Handler workHandler, int what) {
        if (workHandler == null) {
            return;
        }
        workHandler.removeMessages(what);
    }

    @Override
    public void reqWsQueryStatusLoop(Handler workHandler, int what, int loopCount, long loopTime, DriveMessage driveMessage) {

    }

    /**
     * The send methods from here down to sendWsSetParameters have empty bodies; frames are built
     * by the private and protected senders below.
     */
    @Override
    public void sendActionDo(int param1, int param2, int param3, int param4, int param5, int param6, int param7, DriveMessage driveMessage) {

    }

    @Override
    public void sendActionDo(int param1, int param2, int param3, int param4, int param5, DriveMessage driveMessage) {

    }

    @Override
    public void sendActionDo(int param1, int param2, int param3, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendActionDoOther(int param1, int param2, int param3, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendBackHome(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendClapboardClose(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendClearFaults(int param1, int param2, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendCloseCoolAndHeat(int param1, DriveMessage driveMessage) {

    }

    @Override
    public void sendCmdData(int param1, int param2, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendDetectLight(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendDetectShip(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendDoorClose(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendDoorOpen(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendFactoryReset(int param1, int param2, int param3, DriveMessage driveMessage) {

    }

    @Override
    public void sendLightOff(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendLightOn(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendMicovenHeatClose(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendMicovenHeatOpen(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendOpenCool(int param1, DriveMessage driveMessage) {

    }

    @Override
    public void sendOpenHeat(int param1, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryMachineInfo(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryParameters(int param1, int param2, int param3, int param4, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryParameterssOther(int param1, int param2, int param3, int param4, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryStatus(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryWorkStatus(int param1, int param2, int param3, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendReadTempAndDoorInfo(int param1, int param2, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendReadTempDoor(int param1, int param2, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendSetDataInfo(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendSetParameters(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, String data,
                                  DriveMessage driveMessage) {

    }

    @Override
    public void sendSetParameterssOther(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8,
                                        DriveMessage driveMessage) {

    }

    @Override
    public void sendShip(int param1, int param2, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendShipTest(int param1, int param2, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendShipTestOnlyTransfer(int param1, int param2, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendTakeGoodsDoorClose(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendTakeGoodsDoorOpen(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendUpdataDrive(int param1, int param2, int param3, int param4, int param5, int param6, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendUpdataWsDrive(int param1, int param2, int param3, int param4, int param5, int param6, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendWsActionDo(int param1, int param2, int param3, int param4, int param5, int param6, int param7, DriveMessage driveMessage) {

    }

    @Override
    public void sendWsActionDo(int param1, int param2, int param3, int param4, int param5, DriveMessage driveMessage) {

    }

    @Override
    public void sendWsActionDo(int param1, int param2, int param3, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendWsQueryParameters(int param1, int param2, int param3, int param4, String data, DriveMessage driveMessage) {

    }

    @Override
    public void sendWsQueryStatus(int param1, int param2, DriveMessage driveMessage) {

    }

    @Override
    public void sendWsSetDataInfo(int param1, DriveMessage driveMessage) {

    }

    @Override
    public void sendWsSetParameters(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, String data,
                                    DriveMessage driveMessage) {

    }

    /**
     * With no write thread the queue counts as free; otherwise the answer comes from
     * DriveWriteThread.isBusy for this message.
     */
    private boolean isBusy(DriveMessage driveMessage) {
        if (m_DriveWriteThread == null) {
            return false;
        }
        return m_DriveWriteThread.isBusy(driveMessage);
    }

    /**
     * Skipping while busy is enough because the 30 s tick tries again, so temperature queries do
     * not pile up behind vend commands.
     */
    private void sendQueryTempLoop(DriveMessage driveMessage) {
        if (isBusy(driveMessage)) {
            return;
        }
        // 查温度
        sendQueryTempCmd(driveMessage);
    }

    /**
     * The frame is the group byte, a zero command byte and the checksum, typed 5220 with a 1 s
     * timeout.
     */
    protected void sendQueryTempCmd(DriveMessage driveMessage) {
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(5220);
        driveMessageWrite.setCmdOverTimeSpan(1000L);
        driveMessageWrite.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, new byte[]{}));
        writeData(driveMessageWrite);
    }

    /**
     * Typed 5611, the same number onCommondAnalyse posts when a reply shows the light on.
     */
    private void sendCmdLightOpen(DriveMessage driveMessage) {
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(5611);
        driveMessageWrite.setCmdOverTimeSpan(1000L);
        driveMessageWrite.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, new byte[]{}));
        writeData(driveMessageWrite);
    }

    /**
     * Typed 5610, the number posted when a reply shows the light off.
     */
    private void sendCmdLightClose(DriveMessage driveMessage) {
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(5610);
        driveMessageWrite.setCmdOverTimeSpan(1000L);
        driveMessageWrite.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, new byte[]{}));
        writeData(driveMessageWrite);
    }

    /**
     * 设置制冷温度区间
     *
     * @param iTempStart
     * @param iTempEnd
     * @param iIndex
     */
    private void setTargetTempToRefrig(int iTempStart, int iTempEnd, int iIndex) {
        // The range is stored first, so handCmdTemp compares later readings against it even before
        // the board answers. The payload is a length byte of 4, two fixed bytes, then the start
        // and end values. Each value is cut to one byte, so 200 is stored as 200 but sent as -56.
        // iIndex is only logged.
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "setTargetTempToRefrig",
                "tempstart: " + iTempStart + " tempsend: " + iTempEnd + " index: " + iIndex);
        YsSharedData.getInstance().setDataInt("YsVending", "REFRIG_TIME_START", iTempStart);
        YsSharedData.getInstance().setDataInt("YsVending", "REFRIG_TIME_END", iTempEnd);
        DriveMessage driveMessage = m_driveMessageSend.copy();
        driveMessage.setCmdType(5612);
        driveMessage.setCmdOverTimeSpan(2000L);
        byte setData[] = new byte[5];
        setData[0] = 0x04;
        setData[1] = (byte) 0xd7;
        setData[2] = 0x00;
        setData[3] = Integer.valueOf(iTempStart).byteValue();
        setData[4] = Integer.valueOf(iTempEnd).byteValue();
        driveMessage.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, setData));
        writeData(driveMessage);
    }

    /**
     * 开启制冷
     */
    protected void setRefrigOpen() {
        // Typed 5613; its reply sets m_iRefrigStatus to 1. handCmdTemp and the set-range reply
        // call this directly.
        DriveMessage driveMessage = m_driveMessageSend.copy();
        driveMessage.setCmdType(5613);
        driveMessage.setCmdOverTimeSpan(2000L);
        driveMessage.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, new byte[]{}));
        writeData(driveMessage);
    }

    /**
     * 关闭制冷
     */
    protected void setRefrigClose() {
        // Typed 5614; its reply sets m_iRefrigStatus to 0, which lets handCmdTemp open cooling
        // again later.
        DriveMessage driveMessage = m_driveMessageSend.copy();
        driveMessage.setCmdType(5614);
        driveMessage.setCmdOverTimeSpan(2000L);
        driveMessage.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, new byte[]{}));
        writeData(driveMessage);
    }

    /**
     * Builds a vend frame with a length-3 payload: the length byte, a fixed byte, the slot and 0.
     * The slot's decimal text is passed to TcnUtility.hexStringToByte. Unlike sendCmdShipNew, it
     * stores no pending order.
     */
    private void sendCmdShip(int slot, DriveMessage driveMessage) {
        m_iCmdType = 121;
        m_iShipSlotNo = driveMessage.getSlotNo();
        m_iShipStatus = 1;
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(121);
        driveMessageWrite.setCmdOverTimeSpan(8000L);
        driveMessageWrite.setSlotNo(slot);
        byte setData[] = new byte[4];
        setData[0] = 0x03;
        setData[1] = (byte) 0xca;
        setData[2] = TcnUtility.hexStringToByte(String.valueOf(slot));
        setData[3] = 0x00;
        driveMessageWrite.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, setData));
        writeData(driveMessageWrite);
    }

    /**
     * 发送新的货道出货命令
     *
     * @param slotNo
     * @param driveMessage
     */
    protected void sendCmdShipNew(int slotNo, DriveMessage driveMessage) {
        // The pending order is stored before the frame is queued, so if the result is lost the
        // periodic tick can query that slot again. The frame carries a length-5 payload of a fixed
        // byte, the slot byte and three zero bytes, typed 121 with an 8 s timeout. m_iShipSlotNo
        // is taken from the message, not from slotNo.
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "sendCmdShipNew", "slotNo: " + slotNo + " getTradeNo " + driveMessage.getTradeNo() + " getShipMethod " + driveMessage.getShipMethod());

        setDriveUnQueryOrderInfo(slotNo, driveMessage.getTradeNo(), driveMessage.getShipMethod());
        m_iCmdType = 121;
        m_iShipSlotNo = driveMessage.getSlotNo();
        m_iShipStatus = 1;
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(121);
        driveMessageWrite.setCmdOverTimeSpan(8000L);
        driveMessageWrite.setSlotNo(slotNo);
        byte setData[] = new byte[6];
        setData[0] = 0x05;
        setData[1] = (byte) 0xca;
        setData[2] = TcnUtility.hexStringToByte(String.valueOf(slotNo));
        setData[3] = 0x00;
        setData[4] = 0x00;
        setData[5] = 0x00;
        driveMessageWrite.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, setData));
        writeData(driveMessageWrite);
    }

    private void sendCmdShipTest(int slot, DriveMessage driveMessage) {
        m_iCmdType = 125;
        m_iShipStatusTest = 1;
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(125);
        driveMessageWrite.setCmdOverTimeSpan(1000L);
        driveMessageWrite.setSlotNo(slot);
        byte setData[] = new byte[4];
        setData[0] = 0x03;
        setData[1] = (byte) 0xca;
        setData[2] = TcnUtility.hexStringToByte(String.valueOf(slot));
        setData[3] = 0x00;
        driveMessageWrite.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, setData));
        writeData(driveMessageWrite);
    }

    /**
     * Same frame as sendCmdShipNew but typed 125. It stores a pending entry with trade number
     * 000000 and method 0, so a test vend is followed up the same way.
     */
    protected void sendCmdShipTestNew(int slotNo, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "sendCmdShipTestNew", "slotNo: " + slotNo);

        setDriveUnQueryOrderInfo(slotNo, "000000", "0");
        m_iCmdType = 125;
        m_iShipStatusTest = 1;
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(125);
        driveMessageWrite.setCmdOverTimeSpan(8000L);
        driveMessageWrite.setSlotNo(slotNo);
        byte setData[] = new byte[6];
        setData[0] = 0x05;
        setData[1] = (byte) 0xca;
        setData[2] = TcnUtility.hexStringToByte(String.valueOf(slotNo));
        setData[3] = 0x00;
        setData[4] = 0x00;
        setData[5] = 0x00;
        driveMessageWrite.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, setData));
        writeData(driveMessageWrite);
    }

    /**
     * 查询货道出货状态
     *
     * @param queryCmd
     * @param driveMessage
     */
    protected void sendQueryShipStatusCmd(int queryCmd, DriveMessage driveMessage) {
        // The payload is the length byte 3, a fixed byte, the message's slot and 0. It is typed
        // with queryCmd (5 or 6 from the poll loop, 1 from queryUnknowOrder) so the reply handlers
        // can tell which kind of vend it belongs to; the timeout is 1 s.
        if (null == driveMessage) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "sendQueryShipStatusCmd", "cmdType: " + queryCmd);
            return;
        }
        int slotNo = driveMessage.getSlotNo();
        byte setData[] = new byte[4];
        setData[0] = 0x03;
        setData[1] = (byte) 0xba;
        setData[2] = TcnUtility.hexStringToByte(String.valueOf(slotNo));
        setData[3] = 0x00;
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(queryCmd);
        driveMessageWrite.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, setData));
        driveMessageWrite.setCmdOverTimeSpan(1000L);
        writeData(driveMessageWrite);
    }

    /**
     * 发送出货检测--打开
     *
     * @param cmdSource    命令源
     * @param driveMessage
     */
    protected void sendCmdShipCheckOpen(int cmdSource, DriveMessage driveMessage) {
        // Typed with the caller's command source (120 or 126), so the reply continues that vend in
        // onCommondAnalyse. The frame uses group byte 7 instead of m_iGrpId and a 3 s timeout.
        if (null == driveMessage) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "sendCmdShipCheckOpen", "cmdType: " + cmdSource);
            return;
        }
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(cmdSource);
        driveMessageWrite.setData(getCmd((byte) 7, (byte) 0, new byte[]{}));
        driveMessageWrite.setCmdOverTimeSpan(3000L);
        writeData(driveMessageWrite);
    }

    /**
     * 发送出货检测--关闭
     *
     * @param cmdSource    命令源
     * @param driveMessage
     */
    protected void sendCmdShipCheckClose(int cmdSource, DriveMessage driveMessage) {
        // Built the same way as the open command, but with a 1 s timeout.
        if (null == driveMessage) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "sendCmdShipCheckClose", "cmdType: " + cmdSource);
            return;
        }
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(cmdSource);
        driveMessageWrite.setData(getCmd((byte) 7, (byte) 0, new byte[]{}));
        driveMessageWrite.setCmdOverTimeSpan(1000L);
        writeData(driveMessageWrite);
    }

    /**
     * 发送出货检测--重新查询出货状态
     *
     * @param cmdSource    命令源
     * @param driveMessage
     */
    protected void sendCmdShipCheckQuery(int cmdSource, DriveMessage driveMessage) {
        // Sent with type 5600 or 5601 after a status reply when drop check is on; the drop-result
        // branch of onCommondAnalyse then gives the final result.
        if (null == driveMessage) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "sendCmdShipCheckClose", "cmdType: " + cmdSource);
            return;
        }
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(cmdSource);
        driveMessageWrite.setData(getCmd((byte) 7, (byte) 0, new byte[]{}));
        driveMessageWrite.setCmdOverTimeSpan(3000L);
        writeData(driveMessageWrite);
    }

    /**
     * 查询版本号
     */
    private void sendCmdQueryVersion(int cmdSource, DriveMessage driveMessage) {
        // Typed 5615. The version reply sets m_isVersionQueried, which the caller has already set
        // before sending.
        if (null == driveMessage) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "sendCmdQueryVersion", "cmdType: " + cmdSource);
            return;
        }
        DriveMessage driveMessageWrite = driveMessage.copy();
        driveMessageWrite.setCmdType(cmdSource);
        driveMessageWrite.setData(getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 0, new byte[]{}));
        driveMessageWrite.setCmdOverTimeSpan(3000L);
        writeData(driveMessageWrite);
    }

    /**
     * Every outgoing frame passes through here. Without a write thread the command is logged and
     * dropped.
     */
    public void writeData(DriveMessage driveMessageWrite) {
        if (m_DriveWriteThread == null) {
            LogPrintNew.getInstance().LoggerError("Drives", TAG, "writeData",
                    " getCmdType: " + driveMessageWrite.getCmdType() + " notShowLog: " + driveMessageWrite.isNotShowLog());
            return;
        }
        m_DriveWriteThread.reqWriteData(driveMessageWrite);
    }

    /**
     * Accepts a hex frame of at least 10 characters whose last byte equals the XOR of every byte
     * before it. Example: 0005011014 passes, because 00^05^01^10 = 14.
     */
    private boolean isVaildCmd(String currentCmdData) {
        if (TextUtils.isEmpty(currentCmdData)) {
            return false;
        }
        if (currentCmdData.length() < 10) {
            return false;
        }
        byte dataHex[] = TcnUtility.hexString2Bytes(currentCmdData);
        byte checkXorByte = dataHex[dataHex.length - 1];
        byte calCheckXorByte = getCheckXorData(TcnUtility.hexString2Bytes(currentCmdData));
        if (checkXorByte == calCheckXorByte) {
            // 校验成功
            return true;
        } else {
            return false;
        }
    }

    /**
     * 生成串口数据 GrpId + CMD + 数据域 + 校验位
     */
    protected byte[] getCmd(byte GrpIdHex, byte cmd, byte[] data) {
        // Lays out the group byte, the command byte, the data and the checksum in data.length + 3
        // bytes. Example: group 1, command 0 and data 03 10 05 00 give 01 00 03 10 05 00, then the
        // checksum 17 (01^03^10^05 in hex).
        byte[] returnData;
        int datalenth;
        if (data != null && data.length > 0) {
            returnData = new byte[data.length + 3];
            datalenth = data.length;
        } else {
            returnData = new byte[3];
            datalenth = 0;
        }
        returnData[0] = GrpIdHex;
        returnData[1] = cmd;
        if (datalenth > 0) {
            System.arraycopy(data, 0, returnData, 2, data.length);
        }
        // The last slot still holds 0 here, and getCheckXorData skips it anyway.
        byte checkXor = getCheckXorData(returnData);
        returnData[returnData.length - 1] = checkXor;
        return returnData;
    }

    /**
     * 校验-异或运算（不含最后一个字节）
     */
    private byte getCheckXorData(byte... datas) {
        // XOR of every byte except the last. A one-byte array returns that byte, and null or empty
        // input returns 0.
        if (datas == null) {
            return 0x00;
        }
        if (datas.length < 1) {
            return 0x00;
        }
        byte xor = datas[0];
        for (int i = 1; i < datas.length - 1; i++) {
            xor = (byte) (xor ^ datas[i]);
        }
        return xor;
    }

    /**
     * 判断距指定时间是否小于 interval 秒
     */
    private boolean isTimeLessThan(long times, int interval) {
        // The absolute difference means a clock moved backwards still counts as elapsed time.
        // interval * 1000 is int arithmetic.
        long time = Math.abs(System.currentTimeMillis() - times);
        if (time < (interval * 1000)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 存储未确认订单
     */
    private void setDriveUnQueryOrderInfo(int slotNo, String orderId, String shipMethod) {
        // Overwrites the single pending-order record, so only the most recent vend can be followed
        // up.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("slotNo", slotNo);
        jsonObject.addProperty("tradeNo", orderId);
        jsonObject.addProperty("shipMethod", shipMethod);
        YsSharedData.getInstance().setDataString("YsVending", "LAST_TRADE_INFO", jsonObject.toString());
    }

    /**
     * 查询未知订单
     */
    protected boolean queryUnknowOrder(DriveMessage driveMessage) {
        // Returns true only after it has sent a type-1 status query for a stored slot of 1 or
        // more. No record, a slot below 1 (as written by cleanUnknowOrder) or unparsable JSON all
        // return false. While it keeps returning true, the periodic tick re-sends this query each
        // time and holds back the version query.
        String driveUnQueryOrderInfo = YsSharedData.getInstance().getDataString("YsVending", "LAST_TRADE_INFO", null);
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "queryUnknowOrder", "driveUnQueryOrderInfo: " + driveUnQueryOrderInfo);
        if (!TextUtils.isEmpty(driveUnQueryOrderInfo)) {
            try {
                JsonObject jsonObject = JsonParser.parseString(driveUnQueryOrderInfo).getAsJsonObject();
                if (jsonObject == null) {
                    return false;
                }
                int slotNo = -1;
                String tradeNo = null;
                String shipMethod = null;

                if (jsonObject.has("slotNo")) {
                    slotNo = jsonObject.get("slotNo").getAsInt();
                }
                if (slotNo < 1) {
                    return false;
                }

                if (jsonObject.has("tradeNo")) {
                    tradeNo = jsonObject.get("tradeNo").getAsString();
                }
                if (jsonObject.has("shipMethod")) {
                    shipMethod = jsonObject.get("shipMethod").getAsString();
                }

                DriveMessage newDriveMessage = driveMessage.copy();
                newDriveMessage.setSlotNo(slotNo);
                newDriveMessage.setTradeNo(tradeNo);
                newDriveMessage.setShipMethod(shipMethod);
                newDriveMessage.setCmdType(1);
                sendQueryShipStatusCmd(1, newDriveMessage);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 清理未知订单
     */
    protected void cleanUnknowOrder() {
        // Slot 0 marks no pending order, because queryUnknowOrder ignores slots below 1.
        setDriveUnQueryOrderInfo(0, "", "");
    }

    /**
     * Handles status-query replies in two forms. Both first cancel the matching poll loop (what 7
     * for type 5, what 8 for type 6) and ignore the reply if a final status is already set. With
     * drop check on, they ask for the drop result with 5600 or 5601 instead of deciding. The first
     * form ends the vend with status 3 and error 6001. The second reads the slot and status bytes
     * and reports status 3 with the board status as the error code, or status 2 when it is 0.
     */
    protected void handCmdBA(String sendCmd, String currentCmdData, DriveMessage driveMessage) {
        if (sendCmd.equals("")) {// 未收到出货命令
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                    "............未收到出货命令 01BA" + " getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType() + " m_iShipStatus: " + m_iShipStatus
                            + " m_iShipStatusTest: " + m_iShipStatusTest + " isShipCheck: " + driveMessage.isShipCheck());
            if (driveMessage.getCmdType() == 5) {
                removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
                if (m_iShipStatus == 2
                        || m_iShipStatus == 3) {
                    return;
                }
                if (driveMessage.isShipCheck()) {
                    sendCmdShipCheckQuery(5600, driveMessage);
                } else {
                    setShiping(false);
                    setCannotShipNext(false);
                    m_iShipStatus = 3;
                    DriveMessage driveMessageShip = driveMessage.copy();
                    driveMessageShip.setCmdType(5);
                    driveMessageShip.setShipStatus(m_iShipStatus);
                    driveMessageShip.setErrCode(6001);
                    sendMessage(m_Handler, 5, m_iShipStatus, driveMessage.getSlotNo(), driveMessageShip);
                }
            } else if (driveMessage.getCmdType() == 6) {
                removeQueryStatusLoopMessage(m_driveInsideHandler, 8);
                if (m_iShipStatusTest == 2
                        || m_iShipStatusTest == 3) {
                    return;
                }
                if (driveMessage.isShipCheck()) {
                    sendCmdShipCheckQuery(5601, driveMessage);
                } else {
                    setShiping(false);
                    setCannotShipNext(false);
                    m_iShipStatusTest = 3;
                    DriveMessage driveMessageShip = driveMessage.copy();
                    driveMessageShip.setCmdType(6);
                    driveMessageShip.setShipStatus(m_iShipStatusTest);
                    driveMessageShip.setErrCode(6001);
                    sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessage.getSlotNo(), driveMessageShip);
                }
            }
        } else if (sendCmd.equals("")) {// 出货状态
            // The slot byte at characters 8-9 is only logged; the result uses the slot from the
            // sent message.
            String slotHex = currentCmdData.substring(0x08, 0x0a);
            String statusHex = currentCmdData.substring(0x0a, 0x0c);
            // Status byte at characters 10-11, read as hex; for example, 0A gives 10.
            final int status = Integer.parseInt(statusHex, 16);
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                    "............05BA 出货状态" + " getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType()
                            + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " m_iShipStatus: " + m_iShipStatus + " m_iShipStatusTest: "
                            + m_iShipStatusTest + " slotNo: " + slotHex + " status: " + status + " isShipCheck: " + driveMessage.isShipCheck());
            if (driveMessage.getCmdType() == 5) {
                removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
                if (m_iShipStatus == 2
                        || m_iShipStatus == 3) {
                    return;
                }
                if (driveMessage.isShipCheck()) {
                    sendCmdShipCheckQuery(5600, driveMessage);
                } else {
                    setShiping(false);
                    setCannotShipNext(false);
                    if (status > 0) {
                        m_iShipStatus = 3;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(5);
                        driveMessageShip.setShipStatus(m_iShipStatus);
                        driveMessageShip.setErrCode(status);
                        sendMessage(m_Handler, 5, m_iShipStatus, driveMessage.getSlotNo(), driveMessageShip);
                    } else {
                        m_iShipStatus = 2;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(5);
                        driveMessageShip.setShipStatus(m_iShipStatus);
                        sendMessage(m_Handler, 5, m_iShipStatus, driveMessage.getSlotNo(), driveMessageShip);
                    }
                }
            } else if (driveMessage.getCmdType() == 6) {
                removeQueryStatusLoopMessage(m_driveInsideHandler, 8);
                if (m_iShipStatusTest == 2
                        || m_iShipStatusTest == 3) {
                    return;
                }
                if (driveMessage.isShipCheck()) {
                    sendCmdShipCheckQuery(5601, driveMessage);
                } else {
                    setShiping(false);
                    setCannotShipNext(false);
                    if (status > 0) {
                        m_iShipStatusTest = 3;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(6);
                        driveMessageShip.setShipStatus(m_iShipStatusTest);
                        driveMessageShip.setErrCode(status);
                        sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessage.getSlotNo(), driveMessageShip);
                    } else {
                        m_iShipStatusTest = 2;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(6);
                        driveMessageShip.setShipStatus(m_iShipStatusTest);
                        sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessage.getSlotNo(), driveMessageShip);
                    }
                }
            }
        }
    }

    /**
     * Final vend report for whichever of four types is outstanding: 121 or 125 right after the
     * vend, or 5 or 6 during polling. Each branch cancels its poll loop, skips repeated results
     * and, with drop check on, asks for the drop result. Otherwise it clears the busy flags and
     * reports status 3 with the board status as the error code, or status 2 when the status is 0.
     * Status 10 re-queries the stored pending order, and a zero status clears it.
     */
    protected void handCmd05CA(String currentCmdData, DriveMessage driveMessage) {
        String slotNoHex = currentCmdData.substring(0x08, 0x0a);
        String statusHex = currentCmdData.substring(0x0a, 0x0c);
        final int status = Integer.parseInt(statusHex, 16);
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                "............出货状态" + " getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType() + " getSlotNo: " + driveMessage.getSlotNo() +
                        " getTradeNo: " + driveMessage.getTradeNo() + " m_iShipStatus: " + m_iShipStatus + " m_iShipStatusTest: " + m_iShipStatusTest + " slotNo: " + slotNoHex + " status: "
                        + status + " isShipCheck: " + driveMessage.isShipCheck());
        // Example trace: an acknowledgement at t=0 posts what 7 for t=3 s. The reply to the type-5
        // query, with status 00, lands in the type-5 branch below, which sets status 2, clears the
        // record and removes what 7.
        if (driveMessage.getCmdType() == 121) {
            removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
            if (m_iShipStatus != 2 && m_iShipStatus != 3) {
                if (driveMessage.isShipCheck()) {
                    sendCmdShipCheckQuery(5600, driveMessage);
                } else {
                    setShiping(false);
                    setCannotShipNext(false);
                    if (status > 0) {
                        m_iShipStatus = 3;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(5);
                        driveMessageShip.setShipStatus(m_iShipStatus);
                        driveMessageShip.setErrCode(status);
                        sendMessage(m_Handler, 5, m_iShipStatus, driveMessage.getSlotNo(), driveMessageShip);
                        if (status == 10) {
                            queryUnknowOrder(driveMessageShip);// 出货异常-状态为10时，就当作未知订单处理
                        }
                    } else {
                        m_iShipStatus = 2;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(5);
                        driveMessageShip.setShipStatus(m_iShipStatus);
                        sendMessage(m_Handler, 5, m_iShipStatus, driveMessage.getSlotNo(), driveMessageShip);
                        cleanUnknowOrder();// 出货完成，清理未知订单
                    }
                }
            }
        } else if (driveMessage.getCmdType() == 125) {
            removeQueryStatusLoopMessage(m_driveInsideHandler, 8);
            if (m_iShipStatusTest != 2 && m_iShipStatusTest != 3) {
                if (driveMessage.isShipCheck()) {
                    sendCmdShipCheckQuery(5601, driveMessage);
                } else {
                    setShiping(false);
                    setCannotShipNext(false);
                    if (status > 0) {
                        m_iShipStatusTest = 3;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(6);
                        driveMessageShip.setShipStatus(m_iShipStatusTest);
                        driveMessageShip.setErrCode(status);
                        sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessage.getSlotNo(),
                                driveMessageShip);
                        if (status == 10) {
                            queryUnknowOrder(driveMessageShip);// 出货异常-状态为10时，就当作未知订单处理
                        }
                    } else {
                        m_iShipStatusTest = 2;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(6);
                        driveMessageShip.setShipStatus(m_iShipStatusTest);
                        sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessage.getSlotNo(),
                                driveMessageShip);
                        cleanUnknowOrder();// 出货完成，清理未知订单
                    }
                }
            }
        } else if (driveMessage.getCmdType() == 5) {
            removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
            if (m_iShipStatus != 2 && m_iShipStatus != 3) {
                if (driveMessage.isShipCheck()) {
                    sendCmdShipCheckQuery(5600, driveMessage);
                } else {
                    setShiping(false);
                    setCannotShipNext(false);
                    if (status > 0) {
                        m_iShipStatus = 3;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(5);
                        driveMessageShip.setShipStatus(m_iShipStatus);
                        driveMessageShip.setErrCode(status);
                        sendMessage(m_Handler, 5, m_iShipStatus, driveMessage.getSlotNo(), driveMessageShip);
                        if (status == 10) {
                            queryUnknowOrder(driveMessageShip);// 出货异常-状态为10时，就当作未知订单处理
                        }
                    } else {
                        m_iShipStatus = 2;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(5);
                        driveMessageShip.setShipStatus(m_iShipStatus);
                        sendMessage(m_Handler, 5, m_iShipStatus, driveMessage.getSlotNo(), driveMessageShip);
                        cleanUnknowOrder();// 出货完成，清理未知订单
                    }
                }
            }
        } else if (driveMessage.getCmdType() == 6) {
            removeQueryStatusLoopMessage(m_driveInsideHandler, 8);
            if (m_iShipStatusTest != 2 && m_iShipStatusTest != 3) {
                if (driveMessage.isShipCheck()) {
                    sendCmdShipCheckQuery(5601, driveMessage);
                } else {
                    setShiping(false);
                    setCannotShipNext(false);
                    if (status > 0) {
                        m_iShipStatusTest = 3;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(6);
                        driveMessageShip.setShipStatus(m_iShipStatusTest);
                        driveMessageShip.setErrCode(status);
                        sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessage.getSlotNo(),
                                driveMessageShip);
                        if (status == 10) {
                            queryUnknowOrder(driveMessageShip);// 出货异常-状态为10时，就当作未知订单处理
                        }
                    } else {
                        m_iShipStatusTest = 2;
                        DriveMessage driveMessageShip = driveMessage.copy();
                        driveMessageShip.setCmdType(6);
                        driveMessageShip.setShipStatus(m_iShipStatusTest);
                        sendMessage(m_Handler, 6, m_iShipStatusTest, driveMessage.getSlotNo(),
                                driveMessageShip);
                        cleanUnknowOrder();// 出货完成，清理未知订单
                    }
                }
            }
        }
    }

    /**
     * Mode byte at characters 8-9 and value byte at characters 10-11. Mode 0 reports the adjusted
     * value on what 5220 and drives cooling from the stored range: at or above start it opens, at
     * or below end it closes, and in between it does nothing. Example with start 8 and end 4: a
     * reading of 9 opens, 3 closes and 6 changes nothing. Modes 1 and 2 report the fixed values
     * 128 and 255 with the texts HH and EE; other modes are ignored.
     */
    protected void handCmdTemp(String currentCmdData, DriveMessage driveMessage) {
        String ops = currentCmdData.substring(0x08, 0x0a);
        String tempData = currentCmdData.substring(0x0a, 0x0c);
        final int mode = Integer.parseInt(ops, 16);
        DriveMessage driveMessageTemp = driveMessage.copy();
        if (mode == 0x00) {
            int mTemp = TcnUtility.hex2StringToDecimal(tempData);
            mTemp += m_iTempAdjustValue;
            driveMessageTemp.setParam1(mTemp);
            driveMessageTemp.setErrMsg(String.valueOf(mTemp));
            LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse",
                    "mTemp: " + mTemp + " getDriveIndex: " + driveMessageTemp.getDriveIndex() + " m_iRefrigStatus: " + m_iRefrigStatus);
            sendMessage(m_Handler, 5220, mTemp, -1, driveMessageTemp);
            int TempStart = YsSharedData.getInstance().getDataInt("YsVending", "REFRIG_TIME_START", -127);
            int TempEnd = YsSharedData.getInstance().getDataInt("YsVending", "REFRIG_TIME_END", -127);
            // -127 is the not-set default for both limits. Cooling is requested again on each
            // reading until a reply updates m_iRefrigStatus. Start is tested first, so an
            // overlapping range favours opening.
            if (mTemp >= TempStart && TempStart != -127) {
                if (m_iRefrigStatus <= 0) {
                    setRefrigOpen();
                }
            } else if (mTemp <= TempEnd && TempEnd != -127) {
                if (m_iRefrigStatus == -1 || m_iRefrigStatus == 1) {
                    setRefrigClose();
                }
            }
        } else if (mode == 0x01) {
            driveMessageTemp.setErrMsg("HH");
            sendMessage(m_Handler, 5220, 128, -1, driveMessageTemp);
        } else if (mode == 0x02) {
            driveMessageTemp.setErrMsg("EE");
            sendMessage(m_Handler, 5220, 255, -1, driveMessageTemp);
        }
    }

    /**
     * Returns constants, like the other interface stubs in this class.
     */
    @Override
    public int getBaifenData(int type) {
        return 0;
    }

    @Override
    public String getZhenData(int type) {
        return null;
    }
}
