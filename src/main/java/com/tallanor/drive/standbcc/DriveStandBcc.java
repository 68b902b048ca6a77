/*
 * Turns drive requests into board command frames built by UtilCmdStandBcc. Each frame is wrapped
 * in a DriveMessage that carries a command type and a reply timeout, then queued through the
 * inherited writeData. Requests look up a DriveGroupInfo by slot number or group index, and
 * nothing is sent when none is found. Ship, test ship, slot select, back home, detect, take-goods
 * door and factory reset first send only a status query tagged with the action's command type;
 * separate send methods build the action frames. Shipping is serialized by the inherited shipping
 * and cannot-ship-next flags. Polling runs as self-rescheduling Handler messages, and upgrade
 * state lives in m_bIsUpdating and m_DriveUpgradeStand.
 */
package com.tallanor.drive.standbcc;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase0203Bcc;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Bcc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStandBcc;
import com.tallanor.drive.update.DriveUpgradeStandBcc;

import java.util.List;

/**
 * 描述：自定义BCC校验和
 *
 */
public class DriveStandBcc extends DriveBase0203Bcc {
    /**
     * Log tag passed to every LogPrintNew call in this class.
     */
    private final static String TAG = "DriveStandBcc";

    /**
     * Group info of machine group 0, captured once when the object is built.
     */
    private DriveGroupInfo m_driveGroupInfo = null;

    /**
     * Upgrade helper that supplies the frame count, the hex data of each frame and the percentage
     * per frame index read by reqUpdataDrive and the three accessor overrides near the end of the
     * class.
     */
    private DriveUpgradeStandBcc m_DriveUpgradeStand = null;

    /**
     * 标准的0203，BCC自定义校验
     *
     * @param handler 通讯 Handler
     * @param writer  写 Write线程
     * @param drivesGroup
     */
    public DriveStandBcc(Handler handler, DriveWriteThread writer, DrivesGroup drivesGroup, IDriveAnalysis0203Bcc iAnalysis0203, IErrCode iErrCode) {
        super(handler, writer, drivesGroup, iAnalysis0203, iErrCode);

        // Machine group 0 is resolved here, in the constructor, so the drives group must already
        // hold its groups when this object is built.
        m_driveGroupInfo = drivesGroup.getMachineGroupInfo(0);

        m_DriveUpgradeStand = new DriveUpgradeStandBcc();
    }

    /**
     * 1秒后开始查询板子的状态
     */
    @Override
    public void initData(Handler handler, String jsonData) {
        // The base initialisation runs first; the delayed status poll is only scheduled when a
        // handler is supplied.
        super.initData(handler, jsonData);

        if (null != handler) {
            // Group 0 is looked up again at call time instead of reading the cached field, so the
            // poll uses whatever group 0 holds at this point.
            DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(0);

            // Command type 5220 is also the type used for the temperature query in
            // reqReadTempAndDoorLoop.
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 5220);
            driveMessage.setCmdOverTimeSpan(1000);//1秒超时
            Message pMsg = handler.obtainMessage();
            // The message code is 5221 while the wrapped DriveMessage carries 5220; the handler
            // receiving 5221 is what acts on it after the 1000 ms delay.
            pMsg.what = 5221;
            pMsg.obj = driveMessage;
            handler.sendMessageDelayed(pMsg, 1000);//1秒后开始查询板子的状态
        }
    }

    /**
     * Like the other overrides that only call super, this keeps the base behaviour unchanged.
     */
    @Override
    public boolean isBoardInited() {
        return super.isBoardInited();
    }

    @Override
    public boolean isCannotShipNext() {
        return super.isCannotShipNext();
    }

    @Override
    public void reqQueryStatus(int grpId, String jsonData) {
        // The int overload takes the command type first and the group second, so this sends
        // command type 1 to machine group grpId.
        sendQueryStatusCmd(1, grpId, jsonData);
    }

    @Override
    public void sendQueryStatus(int grpId, int cmdType, DriveMessage driveMessage) {
        // grpId is not used; the frame is addressed by driveMessage.getGrpId() inside the
        // DriveMessage overload.
        sendQueryStatusCmd(false, cmdType, driveMessage);
    }

    @Override
    public void reqReadTempAndDoorInfo(int grpId, String jsonData) {
        super.reqReadTempAndDoorInfo(grpId, jsonData);
    }

    @Override
    public void reqReadTempAndDoorLoop(Handler messageHandler, int what, int loopCount, long delayMillis, DriveMessage driveMessage) {
        // The base loop handling always runs before the branches below decide what, if anything,
        // to send.
        super.reqReadTempAndDoorLoop(messageHandler, what, loopCount, delayMillis, driveMessage);


        // Branches are checked in order: a code other than 5225 stops the query loop, a null
        // message does nothing, an offline status (-1) sends a plain status query, an active
        // shipment sends nothing, and otherwise temperature or door state is read.
        if (what != 5225) {
            //去掉查询的轮训
            removeQueryStatusLoopMessage(messageHandler, what);
        } else if (driveMessage == null) {
            // A tick without a message only keeps the loop going.
        } else if (getStatus() == -1) {
            //机器掉线时发送查询状态
            driveMessage.setNotShowLog(true);
            // The status query sets command type 1 on the result of driveMessage.copy(), not on
            // driveMessage itself.
            sendQueryStatusCmd(false, 1, driveMessage);
        } else if (isShiping()) {
            //出货中不查询
        } else {
            // A negative drive index is clamped to 0 because sendCmdData builds its message from
            // this index.
            if (driveMessage.getDriveIndex() < 0) {
                driveMessage.setDriveIndex(0);
            }
            driveMessage.setNotShowLog(true);

            // Temperature is read on every tenth tick and door state on the rest, for example
            // loopCount = 0, 10, 20 read temperature and loopCount = 1 to 9 read the door.
            if (loopCount % 10 == 0) {
                //查询温度
                sendCmdData(5220, m_IErrCode.getCmdQueryTemp(0), driveMessage);
            } else {
                //查询门状态
                sendCmdData(1051, m_IErrCode.getCmdQueryDoorStatus(0), driveMessage);
            }
        }
    }

    @Override
    public void reqSelectSlotNo(int slotNo, boolean queryUsable, String jsonData) {
        // The request is logged before the slot lookup, so slot numbers with no group still appear
        // in the log.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqSelectSlotNo", "slotNo: " + slotNo + " queryUsable: " + queryUsable + " jsonData: " + jsonData);
        // getGroupInfo returns null when there is no drives group or no group for this slot; in
        // both cases nothing is sent.
        DriveGroupInfo driveGroupInfo = getGroupInfo(slotNo);
        if (driveGroupInfo != null) {
            // 0x000B is 11 decimal, the same command type passed to the status query two lines
            // below.
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 0x000B);
            driveMessage.setSlotNo(slotNo);
            // queryUsable travels on the message as the select-only-query flag for whoever handles
            // the command 11 reply.
            driveMessage.setSelectOnlyQuery(queryUsable);
            // Only a status query tagged 11 is written; no separate slot-select frame is built in
            // this class.
            sendQueryStatusCmd(true, 11, driveMessage);
        }
    }

    @Override
    public void reqShip(int slotNo, int heatTime, String shipMethod, String amount, String tradeNo, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:slotNo: " + slotNo + " heartTime: " + heatTime + " shipMethod: " + shipMethod + " amount: " + amount + " tradeNo: " + tradeNo + " jsonData: " + jsonData);
        // A slot with no group ends the request after the log line, with no reply message.
        DriveGroupInfo driveGroupInfo = getGroupInfo(slotNo);
        if (driveGroupInfo != null) {
            // Command type 120 tags the status query that precedes the actual ship frame, which is
            // sent later as command type 121.
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 120);
            driveMessage.setSlotNo(slotNo);
            driveMessage.setHeatTime(heatTime);
            driveMessage.setShipMethod(shipMethod);
            driveMessage.setAmount(amount);
            driveMessage.setTradeNo(tradeNo);
            // While an earlier shipment still blocks the next one, the request goes to reqCmdLoop
            // with code 120, loopCount -1 and a 2000 ms delay, on the handler from
            // m_driveStand.getDriveHandler().
            if (isCannotShipNext()) {
                //重新发送一条
                reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000, driveMessage);
            } else {
                //出货
                setShiping(true);
                // Both flags are set before the query goes out, so a second reqShip arriving in
                // the meantime takes the retry path above.
                setCannotShipNext(true);
                // The status query carries command type 120, which onReceiveTimeOut treats as a
                // failed shipment if no reply arrives within 1000 ms.
                sendQueryStatusCmd(true, 120, driveMessage);
            }
        }
    }

    /**
     * Only driveMessage is used; the slot comes from driveMessage.getSlotNo(), not from the slotNo
     * argument.
     */
    @Override
    public void sendShip(int slotNo, int heatTime, String orderNo, DriveMessage driveMessage) {

        //出货
        setShiping(true);
        // The flags are set again here, because this entry point can be reached without going
        // through reqShip.
        setCannotShipNext(true);

        // Calls the private two-argument overload, which sets command type 121 and builds the ship
        // frame.
        sendShip(driveMessage.getSlotNo(), driveMessage);
    }

    @Override
    public void reqShipTest(int startSlotNo, int endSlotNo, int heatTime, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTest", "=== 收到外部发送的测试出货命令请求，测试货道号:startSlotNo: " + startSlotNo + " endSlotNo: " + endSlotNo + " heartTime: " + heatTime + " jsonData: " + jsonData);
        // An empty jsonData skips parsing; any exception while parsing, such as jsonData not being
        // a JSON object, is caught and logged, and the test ship below still runs.
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(jsonData);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.has("slotNoList")) {
                    // slotNoList must hold a string whose content is a JSON array, for example
                    // "[3,4,5]", which Gson then turns into a List<Integer>.
                    String strSlotNoList = jsonObject.get("slotNoList").getAsString();
                    Gson gson = new Gson();
                    List<Integer> listSlotNoRes = gson.fromJson(strSlotNoList, new TypeToken<List<Integer>>() {
                    }.getType());
                }
            } catch (Exception e) {
                LogPrintNew.getInstance().LoggerError("TcnDriversApp", TAG, "reqShipTest()", " e: " + e + " jsonData: " + jsonData);
            }
        }

        // The test ship uses startSlotNo alone; endSlotNo appears only in the log line.
        DriveGroupInfo driveGroupInfo = getGroupInfo(startSlotNo);
        if (driveGroupInfo != null) {
            // Command type 126 tags the status query before a test ship; the test ship frame
            // itself is later sent as 125.
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 126);
            driveMessage.setSlotNo(startSlotNo);
            driveMessage.setHeatTime(heatTime);
            // Follows the same retry rule as reqShip, except that code 126 is posted to
            // reqCmdLoop.
            if (isCannotShipNext()) {
                //重新发送一条
                reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2000, driveMessage);
            } else {
                //出货
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 126, driveMessage);
            }
        }
    }

    /**
     * As in sendShip, the slot is taken from driveMessage, and heatTime and orderNo are not read.
     */
    @Override
    public void sendShipTest(int slotNo, int heatTime, String orderNo, DriveMessage driveMessage) {

        //出货
        setShiping(true);
        setCannotShipNext(true);

        sendShipTest(driveMessage.getSlotNo(), driveMessage);
    }

    @Override
    public void reqClearFaults(int driveIndex, String jsonData) {
        // The driveIndex argument is used as the machine group index when sendClearFaults looks up
        // the group.
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqClearFaults", "driveIndex: " + driveIndex);
        sendClearFaults(driveIndex, jsonData);
    }

    @Override
    public void reqQueryParameters(int driveIndex, int address, int chn, String jsonData) {
        // chn is only logged; address is passed on and is later narrowed to one byte.
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqQueryParameters", "driveIndex: " + driveIndex + " address: " + address + " chn: " + chn);
        sendQueryParameters(driveIndex, address, jsonData);
    }

    @Override
    public void reqSetParameters(int grpId, int address, int value, int cmdNo, int orderNo, int start, int end, String jsonData) {

        // Only a single-parameter write (end 0 or 1) sends anything; for larger ranges no frame is
        // written, and cmdNo, orderNo and start are not read.
        if (end <= 1) {
            sendSetParameters(grpId, address, value, jsonData);
        }
    }


    @Override
    public void reqFactoryReset(int grpId, int cmdNo, String jsonData) {
        // Only a status query tagged 187 is sent here; sendFactoryReset builds the reset frame.
        sendQueryStatusCmd(187, grpId, jsonData);
    }

    @Override
    public void sendFactoryReset(int grpId, int param1, int param2, DriveMessage driveMessage) {
        // The reset frame is addressed by the group that grpId resolves to; param1, param2 and
        // driveMessage are not read.
        sendFactoryResetCmd(187, grpId, null);
    }

    @Override
    public void reqReadTempDoor(int grpId, String jsonData) {
        super.reqReadTempDoor(grpId, jsonData);
    }

    @Override
    public void reqUpdataDrive(int machineIndex, int sertType, int boardId, int slaveBoardId, String jsonData) {

        // Logs the upgrade flag both as the raw field and through isUpdating(), so the two
        // readings can be compared.
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqUpdataDrive", "sertType " + sertType + " m_bIsUpdating: " + m_bIsUpdating + " boardId: " + boardId + " slaveBoardId: " + slaveBoardId + " isUpdating: " + isUpdating() + " machineIndex: " + machineIndex);

        // A request that arrives while an upgrade is running returns without any reply message.
        if (isUpdating()) {
            return;
        } else {

            // An unknown machine index is reported back as code 3684 with arg1 0 and param1 0,
            // using -1 for every address field.
            DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(machineIndex);
            if (driveGroupInfo == null) {
                DriveMessage driveMessage = new DriveMessage(-1, -1, -1, 3684);
                driveMessage.setCmdType(3684);
                driveMessage.setParam1(0);
                sendMessage(m_communicationHandler, 3684, 0, -1, driveMessage);
                return;
            }


            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 3684);
            // Loads the upgrade frames for this sertType and slave board; the count and frame data
            // read below depend on this call.
            m_DriveUpgradeStand.initUpdata(sertType, slaveBoardId);

            // With no frames the failure is reported under code 3683, unlike the other two failure
            // paths, which use 3684.
            if (m_DriveUpgradeStand.getTotalCount() < 1) {

                m_bIsUpdating = false;
                driveMessage.setParam1(0);
                sendMessage(m_communicationHandler, 3683, -1, -1, driveMessage);
            } else {

                // Frame indices start at 1, and the same index 1 is sent as the first frame below.
                String zhenData = m_DriveUpgradeStand.getZhenData(1);

                // An empty first frame is reported like a missing group: code 3684 with arg1 0 and
                // param1 0.
                if (TextUtils.isEmpty(zhenData)) {

                    m_bIsUpdating = false;
                    driveMessage.setParam1(0);
                    sendMessage(m_communicationHandler, 3684, 0, -1, driveMessage);
                } else {
                    //延迟发送升级初始化消息
                    sendMessageDelay(m_communicationHandler, 3687, m_DriveUpgradeStand.getTotalCount(), -1, 2000, this);

                    // A delayed code 3687 carrying the total frame count and this object is posted
                    // 2000 ms ahead; the flag is set before the first frame so a repeated request
                    // is rejected, and onReceiveTimeOut clears it when a 3684 frame times out.
                    m_bIsUpdating = true;
                    // Sends frame 1 of getTotalCount() frames under command type 3684.
                    sendUpdataDrive(sertType, boardId, slaveBoardId, 3684, 1, m_DriveUpgradeStand.getTotalCount(), zhenData, driveMessage);
                }
            }
        }

    }

    @Override
    public void reqActionDo(int driveIndex, int actionType, String actionValueHex, String jsonData) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqActionDo", "driveIndex: " + driveIndex + " actionType: " + actionType + " actionValueHex: " + actionValueHex + " jsonData: " + jsonData);
        // Only actionType reaches the frame; actionValueHex is only logged.
        sendActionDo(driveIndex, actionType, jsonData);
    }

    @Override
    public void reqActionDo(int driveIndex, int actionType, int data1, int data2, String jsonData) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqActionDo", "driveIndex: " + driveIndex + " actionType: " + actionType + " data1: " + data1 + " data2: " + data2 + " jsonData: " + jsonData);
        // data1 and data2 are only logged; the frame is the same as in the other reqActionDo
        // overloads.
        sendActionDo(driveIndex, actionType, jsonData);
    }

    @Override
    public void reqActionDo(int driveIndex, int actionType, int data1, int data2, int data3, int data4, String jsonData) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqActionDo", "driveIndex: " + driveIndex + " actionType: " + actionType + " data1: " + data1 + " data2: " + data2 + " data3: " + data3 + " data4: " + data4 + " jsonData: " + jsonData);
        // data1 to data4 are only logged, so all three reqActionDo overloads send an identical
        // frame for the same actionType.
        sendActionDo(driveIndex, actionType, jsonData);
    }

    @Override
    public void reqBackHome(int grpId, int driveIndex, int serGrpNo, int boardGrpNo, int addr, String jsonData) {
        // Sends only a status query tagged 180; sendBackHome builds the back-home frame.
        sendQueryStatusCmd(180, grpId, jsonData);
    }

    @Override
    public void sendBackHome(int grpId, int addr, DriveMessage driveMessage) {
        // The frame is addressed by driveMessage's group; grpId and addr are not used in it.
        sendBackHomeCmd(grpId, addr, driveMessage);
    }

    @Override
    public void reqClapboardOpen(int grpId, int driveIndex, int serGrpNo, int boardGrpNo, int param2, String jsonData) {
        super.reqClapboardOpen(grpId, driveIndex, serGrpNo, boardGrpNo, param2, jsonData);
    }

    @Override
    public void sendClapboardClose(int grpId, int cmdType, DriveMessage driveMessage) {
        super.sendClapboardClose(grpId, cmdType, driveMessage);
    }

    @Override
    public void reqDetectShip(int grpId, int driveIndex, int serGrpNo, int boardGrpNo, int param2, String jsonData) {
        // Sends only a status query tagged 185; sendDetectShip builds the detect frame.
        sendQueryStatusCmd(185, grpId, jsonData);
    }

    @Override
    public void sendDetectShip(int grpId, int cmdType, DriveMessage driveMessage) {
        sendDetectShipCmd(grpId, cmdType, driveMessage);
    }

    @Override
    public void reqDetectLight(int grpId, int driveIndex, int j, int slotNo, int cmdType, String jsonData) {
        // Sends only a status query tagged 186; the frame is later built from driveMessage's
        // param1 and param2.
        sendQueryStatusCmd(186, grpId, jsonData);
    }

    @Override
    public void sendDetectLight(int grpId, int subCmd, DriveMessage driveMessage) {
        // subCmd arrives as the addr parameter, which sendDetectLightCmd does not read.
        sendDetectLightCmd(grpId, subCmd, driveMessage);
    }

    @Override
    public void reqTakeGoodsDoorOpen(int grpId, int cmdType, int driveIndex, int boardGrpNo, int addr, String jsonData) {
        // Sends only a status query tagged 181; the open frame follows from sendTakeGoodsDoorOpen.
        sendQueryStatusCmd(181, grpId, jsonData);
    }

    @Override
    public void sendTakeGoodsDoorOpen(int grpId, int cmdType, DriveMessage driveMessage) {
        sendTakeGoodsDoorOpenCmd(grpId, cmdType, driveMessage);
    }

    @Override
    public void reqTakeGoodsDoorClose(int grpId, int cmdType, int driveIndex, int boardGrpNo, int addr, String jsonData) {
        // Sends only a status query tagged 183; the close frame follows from
        // sendTakeGoodsDoorClose.
        sendQueryStatusCmd(183, grpId, jsonData);
    }

    @Override
    public void sendTakeGoodsDoorClose(int grpId, int cmdType, DriveMessage driveMessage) {
        sendTakeGoodsDoorCloseCmd(grpId, cmdType, driveMessage);
    }

    @Override
    public void reqSetId(int grpId, int id) {
        super.reqSetId(grpId, id);
    }


    @Override
    public void reqQueryWorkStatus(int grpId, int cmdType, String jsonData) {

        // grpId is a machine group index here, and cmdType is stored as param1 on a message of
        // type 2549.
        DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(grpId);
        if (driveGroupInfo != null) {
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 2549);
            driveMessage.setParam1(cmdType);
            // The same 2549 type is what reqCmdLoop reposts while slot info is still missing.
            sendQueryStatusCmd(false, 2549, driveMessage);
        }

    }

    @Override
    public void sendQueryWorkStatus(int grpId, int cmdType, int j, String jsonData, DriveMessage driveMessage) {

    }

    @Override
    public void sendSetParameters(int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, String jsonData, DriveMessage driveMessage) {


    }

    @Override
    public void sendUpdataDrive(int sertType, int boardId, int slaveBoardId, int cmdType, int index, int total, String zhenData, DriveMessage driveMessage) {
        // The command type is set on the message passed in, so the caller's message changes too.
        driveMessage.setCmdType(cmdType);
        // Upgrade frames wait 6000 ms for a reply, compared with 1000 ms for queries and 5000 ms
        // for ship frames.
        driveMessage.setCmdOverTimeSpan(6000);//6秒超时
        // The frame's hex string is converted to raw bytes before it goes to sendUpdateCmd.
        sendUpdateCmd(cmdType, index, total, TcnUtility.hexStringToBytes(zhenData), driveMessage);
    }

    @Override
    public void reqQueryStatusLoop(Handler messageHandler, int what, int loopCount, long delayMillis, DriveMessage driveMessage) {
        // A null message ends the loop without rescheduling.
        if (null == driveMessage) {
            return;
        }
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqQueryStatusLoop", "cmdType: " + what + " loopCount: " + loopCount
                + " getCmdType: " + driveMessage.getCmdType()
                + " getSlotNo: " + driveMessage.getSlotNo()
                + " getTradeNo: " + driveMessage.getTradeNo()
                + " getParam1: " + driveMessage.getParam1()
                + " getStatus: " + getStatus());

        // A status of 0 also ends the loop without rescheduling.
        if (getStatus() == 0) {
            return;
        }

        // Maps the loop code to the status query type: 2 to 1, 135 to 130, 7 to 5 and 8 to 6; any
        // other code removes the loop and returns.
        if (what == 2) {
            sendQueryStatusCmd(true, 1, driveMessage);
        } else if (what == 135) {
            sendQueryStatusCmd(true, 130, driveMessage);
        } else if (what == 7) {
            sendQueryStatusCmd(true, 5, driveMessage);
        } else if (what == 8) {
            sendQueryStatusCmd(true, 6, driveMessage);
        } else {
            //去掉查询的轮训
            removeQueryStatusLoopMessage(messageHandler, what);
            return;
        }

        // Pending messages with this code are removed first, so only one tick stays queued per
        // code.
        if (messageHandler != null) {
            messageHandler.removeMessages(what);
        }
        //继续下一次轮询
        if (driveMessage != null) {
            // The next tick carries loopCount + 1 and the same message, for example tick 3
            // schedules tick 4 after delayMillis.
            Message pMsg = messageHandler.obtainMessage();
            pMsg.what = what;
            pMsg.arg1 = loopCount + 1;
            pMsg.obj = driveMessage;
            messageHandler.sendMessageDelayed(pMsg, delayMillis);
        } else {
            messageHandler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    @Override
    public void reqCmdLoop(Handler messageHandler, int what, int loopCount, long delayMillis, DriveMessage driveMessage) {
        // The base handling runs first, then the log line reads fields of driveMessage, so a
        // message is needed here.
        super.reqCmdLoop(messageHandler, what, loopCount, delayMillis, driveMessage);
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqCmdLoop", "cmdType: " + what + " loopCount: " + loopCount
                + " getCmdType: " + driveMessage.getCmdType()
                + " getSlotNo: " + driveMessage.getSlotNo()
                + " getTradeNo: " + driveMessage.getTradeNo()
                + " getParam1: " + driveMessage.getParam1()
                + " getStatus: " + getStatus());

        // Resetting at Integer.MAX_VALUE keeps the loopCount + 1 used below from wrapping to a
        // negative count.
        if (loopCount >= Integer.MAX_VALUE) {
            loopCount = 0;
        }

        // For code 120 the request is reposted with loopCount + 1 while shipping is blocked; for
        // example reqShip starts at -1, so the first repost carries 0. Once the block clears, the
        // flags are set and the status query 120 is sent.
        if (what == 120) {
            if (isCannotShipNext()) {
                //还不能出货，继续等待
                sendMessageDelay(messageHandler, what, loopCount + 1, -1, delayMillis, driveMessage);
            } else {
                //出货
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 120, driveMessage);
            }
        } else if (what == 126) {
            // Same as code 120, but for the test ship query 126.
            if (isCannotShipNext()) {
                //还不能出货，继续等待
                sendMessageDelay(messageHandler, what, loopCount + 1, -1, delayMillis, driveMessage);
            } else {
                //出货
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 126, driveMessage);
            }
        } else if (what == 2549 && !isHaveQuerySlotInfo()) {
            sendMessageDelay(messageHandler, what, loopCount + 1, -1, delayMillis, driveMessage);
            // The drive index is used as the machine group index, and param1 is used as the
            // work-status command type.
            reqQueryWorkStatus(driveMessage.getDriveIndex(), driveMessage.getParam1(), driveMessage.getJsondata());
        }
    }

    @Override
    public void reqSlotNoInfo(int grpId, String strSlotNoInfo) {//货道信息

    }

    @Override
    public void reqShipList(List<ShipSlotInfo> shipSlotInfoList) { // 多道出货

    }

    private void sendCmdData(int what, byte[] cmd, DriveMessage driveMessage) {
        // Unlike most builders here, this passes the message's serial port type and group id to
        // the constructor, then sets a fixed 1000 ms timeout.
        DriveMessage messageTemp = new DriveMessage(driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), what);
        messageTemp.setCmdOverTimeSpan(1000);//1秒超时
        messageTemp.setData(cmd);
        writeData(messageTemp);
    }

    @Override
    public void onSendCmdData(DriveMessage driveMessage) {
        super.onSendCmdData(driveMessage);
    }

    @Override
    public void onSendCmdDataBusyTimeOut(DriveMessage driveMessage) {
        // After the base handling, the busy timeout is reported under code 6020 with the command
        // type as arg1.
        super.onSendCmdDataBusyTimeOut(driveMessage);
        sendMessage(m_communicationHandler, 6020, driveMessage.getCmdType(), -1, driveMessage);
    }

    @Override
    public void onReceiveTimeOut(DriveMessage driveMessage) {
        // A receive timeout is first reported as code 6021 with the command type; then the command
        // type decides what state is reset.
        super.onReceiveTimeOut(driveMessage);

        sendMessage(m_communicationHandler, 6021, driveMessage.getCmdType(), -1, driveMessage);
        // A timed-out upgrade frame clears the update flag, so a new reqUpdataDrive is accepted.
        if (driveMessage.getCmdType() == 3684) {
            m_bIsUpdating = false;
        } else if (driveMessage.getCmdType() == 121) {
            setShiping(false);
            sendMessage(m_communicationHandler, 5, 3, driveMessage.getSlotNo(), driveMessage);
        } else if (driveMessage.getCmdType() == 125) {
            setShiping(false);
            sendMessage(m_communicationHandler, 5, 3, driveMessage.getSlotNo(), driveMessage);
        } else if (driveMessage.getCmdType() == 120) {
            setShiping(false);
            sendMessage(m_communicationHandler, 5, 3, driveMessage.getSlotNo(), driveMessage);
        }
    }

    @Override
    public void onProtocolAnalyse(String cmd) {
        super.onProtocolAnalyse(cmd);
    }

    @Override
    public void onCommondAnalyse(DriveMessage driveMessage, String cmd) {
        super.onCommondAnalyse(driveMessage, cmd);
    }

    @Override
    public byte[] getCMD(byte grpId, byte arg1, byte[] arg2) {
        return super.getCMD(grpId, arg1, arg2);
    }

    @Override
    public int getUpdateDataTotalCount() {
        // The next three methods read from the upgrade helper filled by initUpdata in
        // reqUpdataDrive.
        return m_DriveUpgradeStand.getTotalCount();
    }

    @Override
    public String getZhenData(int index) {
        return m_DriveUpgradeStand.getZhenData(index);
    }

    @Override
    public int getBaifenData(int index) {
        return m_DriveUpgradeStand.getBaifenData(index);
    }

    /**
     * Returns null when there is no drives group; otherwise it maps a slot number, not a group
     * index, to its group.
     */
    public DriveGroupInfo getGroupInfo(int slotNo) {
        if (m_drivesGroup == null) {
            return null;
        }
        return m_drivesGroup.getGroupInfo(slotNo);
    }

    @Override
    public void reqCloseCoolAndHeat(int i1, int cmdType, int j, int index, int subCmd, String jsonData) {

    }

    @Override
    public void sendCloseCoolAndHeat(int grpId, DriveMessage driveMessage) {

    }

    @Override
    public void reqDoorClose(int i, int cmdType, int j, int index, int subCmd, String jsonData) {
    }

    @Override
    public void reqDoorOpen(int i, int cmdType, int j, int index, int subCmd, String jsonData) {

    }

    @Override
    public void reqLightOff(int i1, int cmdType, int j, int index, int subCmd, String jsonData) {

    }

    @Override
    public void reqLightOn(int i, int cmdType, int j, int index, int subCmd, String jsonData) {
    }

    @Override
    public void reqMicovenHeatClose(int i, int cmdType, int j, int index, int subCmd, String jsonData) {

    }

    @Override
    public void reqMicovenHeatOpen(int i, int cmdType, int j, int index, int subCmd, String jsonData) {

    }

    @Override
    public void reqOpenCool(int i, int cmdType, int j, int index, int subCmd, String jsonData) {
    }

    @Override
    public void reqOpenHeat(int i, int cmdType, int j, int index, int subCmd, String jsonData) {

    }

    @Override
    public void reqQueryMachineInfo(int grpId) {

    }

    @Override
    public void reqQueryParametersOther(int p1, int p2, int p3, String jsonData) {

    }

    @Override
    public void reqSetParameterssOther(int grpId, int id, int value, int k, int l, int n, int name, String jsonData) {

    }

    @Override
    public void sendDoorClose(int grpId, int id, DriveMessage driveMessage) {

    }

    @Override
    public void sendDoorOpen(int grpId, int id, DriveMessage driveMessage) {

    }

    @Override
    public void sendLightOff(int grpId, int id, DriveMessage driveMessage) {

    }

    @Override
    public void sendLightOn(int grpId, int id, DriveMessage driveMessage) {

    }

    @Override
    public void sendMicovenHeatClose(int grpId, int id, DriveMessage driveMessage) {

    }

    @Override
    public void sendMicovenHeatOpen(int grpId, int id, DriveMessage driveMessage) {

    }

    @Override
    public void sendOpenCool(int grpId, DriveMessage driveMessage) {

    }

    @Override
    public void sendOpenHeat(int grpId, DriveMessage driveMessage) {

    }

    @Override
    public void sendQueryParameterssOther(int grpId, int cmdType, int j, int index, String jsonData, DriveMessage driveMessage) {

    }

    @Override
    public void sendSetParameterssOther(int grpId, int cmdType, int index, int addr, int cmdNo, int j, int k, int msgType, DriveMessage driveMessage) {

    }

    /**
     * 发送查询状态的指令
     *
     * @param cmdType 指令类型
     * @param grpId   索引字符 A-Z
     * @param jsonStr
     */
    private void sendQueryStatusCmd(int cmdType, int grpId, String jsonStr) {

        // The frame is addressed by the board group number cast to one byte, and the message
        // carries cmdType so the reply can be matched to the waiting action.
        DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(grpId);
        if (driveGroupInfo != null) {
            byte[] cmd = UtilCmdStandBcc.getQueryStatusCmd((byte) driveGroupInfo.getBoardGrpNo());

            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), cmdType);
            driveMessage.setCmdOverTimeSpan(1000);//1秒超时
            driveMessage.setData(cmd);
            writeData(driveMessage);
        }
    }

    /**
     * 发送查询状态的指令
     *
     * @param isNotShowLog 未使用
     * @param cmdType      指令类型
     * @param driveMessage 数据
     */
    private void sendQueryStatusCmd(boolean isNotShowLog, int cmdType, DriveMessage driveMessage) {
        // A null message is logged with its command type and nothing is sent.
        if (null == driveMessage) {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "sendQueryStatusCmd", "cmdType: " + cmdType);
            return;
        }
        // This overload addresses the frame by driveMessage.getGrpId(), while the int overload
        // uses the group info's board group number.
        byte[] cmd = UtilCmdStandBcc.getQueryStatusCmd((byte) driveMessage.getGrpId());
        // The command type, timeout and frame are set on the result of copy(), not on driveMessage
        // itself.
        DriveMessage messageTemp = driveMessage.copy();
        messageTemp.setCmdType(cmdType);
        messageTemp.setCmdOverTimeSpan(1000);//1秒超时
        messageTemp.setData(cmd);
        writeData(messageTemp);
    }

    /**
     * 清除故障的指令
     *
     * @param grpId   索引字符 A-Z
     * @param jsonStr
     */
    private void sendClearFaults(int grpId, String jsonStr) {

        DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(grpId);
        if (driveGroupInfo != null) {
            byte[] cmd = UtilCmdStandBcc.getCleanFaultsCmd((byte) driveGroupInfo.getBoardGrpNo());

            // Clear-faults frames use command type 2555 and the same 1000 ms timeout as the other
            // queries.
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 2555);
            driveMessage.setCmdOverTimeSpan(1000);//1秒超时
            driveMessage.setData(cmd);
            writeData(driveMessage);
        }
    }

    /**
     * @param grpId   索引字符 A-Z
     * @param address 参数地址
     * @param jsonStr json
     */
    private void sendQueryParameters(int grpId, int address, String jsonStr) {

        DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(grpId);
        if (driveGroupInfo != null) {
            // The address is narrowed to one byte, so values above 255 wrap, for example 300
            // becomes 44.
            byte[] cmd = UtilCmdStandBcc.getQueryParamsCmd((byte) driveGroupInfo.getBoardGrpNo(), (byte) address);

            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 2511);
            driveMessage.setCmdOverTimeSpan(1000);//1秒超时
            driveMessage.setData(cmd);
            writeData(driveMessage);
        }

    }

    /**
     * @param grpId   索引字符 A-Z
     * @param address 参数地址
     * @param value   参数值
     * @param jsonStr json
     */
    private void sendSetParameters(int grpId, int address, int value, String jsonStr) {

        DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(grpId);
        if (driveGroupInfo != null) {

            // The value is split into a high and a low byte, for example 1000 gives 3 and 232 (3 *
            // 256 + 232); this holds for 0 to 65535.
            byte valueHigh = (byte) (value / 256);
            byte valueLow = (byte) (value % 256);

            byte[] cmd = UtilCmdStandBcc.getParamsSetCmd((byte) driveGroupInfo.getBoardGrpNo(), (byte) address, valueHigh, valueLow);

            // Parameter writes use command type 2521, and parameter reads use 2511.
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 2521);
            driveMessage.setCmdOverTimeSpan(1000);//1秒超时
            driveMessage.setData(cmd);
            writeData(driveMessage);
        }

    }

    /**
     * 恢复出厂设置的指令
     *
     * @param what     指令类型
     * @param grpId    索引字符 A-Z
     * @param jsonData json
     */
    private void sendFactoryResetCmd(int what, int grpId, String jsonData) {

        DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(grpId);
        if (driveGroupInfo != null) {

            byte[] cmd = UtilCmdStandBcc.getFactoryResetCmd((byte) driveGroupInfo.getBoardGrpNo());

            // The message type is the what argument, which is 187 from sendFactoryReset.
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), what);
            driveMessage.setCmdOverTimeSpan(1000);//1秒超时
            driveMessage.setData(cmd);
            writeData(driveMessage);
        }
    }


    /**
     * 发送出货的指令
     *
     * @param slotNo       货道号
     * @param driveMessage 消息对象
     */
    private void sendShip(int slotNo, DriveMessage driveMessage) {
        // 121 is set on the message itself, and onReceiveTimeOut matches this value to end a
        // failed shipment.
        driveMessage.setCmdType(121);

        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "sendShip", "===开始出货, 货道号 slotNo: " + slotNo + " mode: " + driveMessage.getMode()
                + " 订单号 TradeNo: " + driveMessage.getTradeNo()
                + " 金额,Amount: " + driveMessage.getAmount()
                + " getParam1: " + driveMessage.getParam1()
                + " getParam2: " + driveMessage.getParam2()
                + " getParam3: " + driveMessage.getParam3()
                + " getParam4: " + driveMessage.getParam4()
                + " getParam5: " + driveMessage.getParam5()
                + " getParam6: " + driveMessage.getParam6()
                + " getHeatTime: " + driveMessage.getHeatTime());


        // A non-negative heat time is copied into param1, which changes which branch sendShipCmd
        // takes.
        if (driveMessage.getHeatTime() >= 0) {
            driveMessage.setParam1(driveMessage.getHeatTime());
        }
        // The slot number is first folded into the board's range by getShipCmdSlotNo.
        sendShipCmd(getShipCmdSlotNo(driveMessage.getDriveIndex(), slotNo), driveMessage);
    }


    /**
     * 发送测试出货的指令
     *
     * @param slotNo       货道号
     * @param driveMessage 消息对象
     */
    private void sendShipTest(int slotNo, DriveMessage driveMessage) {

        // 125 marks a test ship frame, which onReceiveTimeOut treats like a normal ship frame.
        driveMessage.setCmdType(125);

        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "sendShipTest", "===开始测试出货, 货道号 slotNo: " + slotNo + " mode: " + driveMessage.getMode()
                + " getParam1:: " + driveMessage.getParam1()
                + " getParam2: " + driveMessage.getParam2()
                + " getParam3: " + driveMessage.getParam3()
                + " getParam4: " + driveMessage.getParam4()
                + " getParam5: " + driveMessage.getParam5()
                + " getParam6: " + driveMessage.getParam6()
                + " getHeatTime: " + driveMessage.getHeatTime());


        // As in sendShip, a non-negative heat time overrides param1.
        if (driveMessage.getHeatTime() >= 0) {
            driveMessage.setParam1(driveMessage.getHeatTime());
        }

        sendShipCmd(getShipCmdSlotNo(driveMessage.getDriveIndex(), slotNo), driveMessage);
    }

    /**
     * 发送出货的指令
     *
     * @param slotNo       货道号
     * @param driveMessage 消息对象
     */
    private void sendShipCmd(int slotNo, DriveMessage driveMessage) {
        // Three bytes of slot code follow the group byte in the ship frame.
        byte[] slotCodeByte = new byte[3];

        int param1 = driveMessage.getParam1();
        int param2 = driveMessage.getParam2();
        int param3 = driveMessage.getParam3();

        // Branches go from most to fewest parameters; a negative parameter counts as absent, and
        // only param1 to param3 are checked.
        if (param1 >= 0 && param2 >= 0 && param3 >= 0) {//三个参数都在
            slotCodeByte[0] = (byte) param1;
            slotCodeByte[1] = (byte) param2;
            slotCodeByte[2] = (byte) param3;
        } else if (param1 >= 0 && param2 >= 0) {//1,2参数都在
            // With two parameters, the slot is the first byte and param1 and param2 follow.
            slotCodeByte[0] = (byte) slotNo;
            slotCodeByte[1] = (byte) param1;
            slotCodeByte[2] = (byte) param2;
        } else if (param1 >= 0) {//只有1参数
            // With only param1, the slot comes first and a 16-bit value follows, high byte first.
            slotCodeByte[0] = (byte) slotNo;

            int iHeatTime = driveMessage.getHeatTime();

            // For example, a heat time of 300 gives bytes 1 and 44; when heat time is negative,
            // param1 is split the same way.
            if (iHeatTime >= 0) {
                slotCodeByte[1] = (byte) (iHeatTime / 256);
                slotCodeByte[2] = (byte) (iHeatTime % 256);
            } else {

                slotCodeByte[1] = (byte) (param1 / 256);
                slotCodeByte[2] = (byte) (param1 % 256);
            }
        } else {
            // With no parameters, a non-negative mode gives the bytes slot, mode, 0; otherwise the
            // heat time is split, or both trailing bytes are 0.
            slotCodeByte[0] = (byte) slotNo;

            int mode = driveMessage.getMode();
            if (mode >= 0) {
                slotCodeByte[1] = (byte) mode;
                slotCodeByte[2] = (byte) 0;
            } else {

                int iHeatTime = driveMessage.getHeatTime();

                if (iHeatTime >= 0) {
                    slotCodeByte[1] = (byte) (iHeatTime / 256);
                    slotCodeByte[2] = (byte) (iHeatTime % 256);
                } else {

                    slotCodeByte[1] = (byte) 0;//缺省加热时间
                    slotCodeByte[2] = (byte) 0;//缺省
                }
            }
        }

        // The frame is addressed by driveMessage.getGrpId().
        byte[] cmd = UtilCmdStandBcc.getShipCmd((byte) driveMessage.getGrpId(), slotCodeByte);

        DriveMessage messageTemp = driveMessage.copy();
        // Ship frames wait 5000 ms for a reply instead of the 1000 ms used for queries.
        messageTemp.setCmdOverTimeSpan(5000);//5秒超时
        messageTemp.setData(cmd);
        writeData(messageTemp);
    }

    /**
     * 获取驱动板真的货道号
     *
     * @param driveIndex
     * @param slotNo
     * @return 真实货道号
     */
    private int getShipCmdSlotNo(int driveIndex, int slotNo) {


        // Maps a global slot to the board's own numbering by taking the remainder of the board's
        // maximum slot, for example 65 with a maximum of 60 gives 5 and 60 gives 0.
        int iMaxSlotNo = m_drivesGroup.getMaxSlotNo(driveIndex);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "getShipCmdSlotNo", "driveIndex: " + driveIndex + " iMaxSlotNo: " + iMaxSlotNo);

        // A non-positive maximum leaves the slot unchanged, which also avoids dividing by zero.
        if (iMaxSlotNo <= 0) {
            return slotNo;
        }
        return slotNo % iMaxSlotNo;
    }


    /**
     * @param grpId    索引字符 A-Z
     * @param cmdType  动作类型
     * @param jsonData json
     */
    private void sendActionDo(int grpId, int cmdType, String jsonData) {

        DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(grpId);
        if (driveGroupInfo != null) {

            // The action type is narrowed to one byte for the frame and is also kept as param1.
            byte[] cmd = UtilCmdStandBcc.getCmd04((byte) driveGroupInfo.getBoardGrpNo(), (byte) cmdType);

            // 0x65 is 101 decimal, the command type used for every action frame.
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 0x65);
            driveMessage.setParam1(cmdType);
            driveMessage.setCmdOverTimeSpan(1000);//1秒超时
            driveMessage.setData(cmd);
            writeData(driveMessage);
        }
    }


    private void sendBackHomeCmd(int grpId, int addr, DriveMessage driveMessage) {

        // The back-home frame needs only the group byte taken from driveMessage.
        byte[] cmd = UtilCmdStandBcc.getCmd05((byte) driveMessage.getGrpId());

        DriveMessage messageTemp = new DriveMessage(driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), 180);
        messageTemp.setCmdOverTimeSpan(1000);//1秒超时
        messageTemp.setData(cmd);
        writeData(messageTemp);
    }


    private void sendDetectLightCmd(int grpId, int addr, DriveMessage driveMessage) {

        // Both detect-light parameters are narrowed to single bytes taken from the message's
        // param1 and param2.
        byte[] cmd = UtilCmdStandBcc.getCmd84((byte) driveMessage.getGrpId(),(byte) driveMessage.getParam1(),(byte) driveMessage.getParam2());

        DriveMessage messageTemp = new DriveMessage(driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), 186);
        messageTemp.setCmdOverTimeSpan(1000);//1秒超时
        messageTemp.setData(cmd);
        writeData(messageTemp);
    }

    private void sendDetectShipCmd(int grpId, int addr, DriveMessage driveMessage) {

        // The detect-ship frame needs only the group byte taken from driveMessage.
        byte[] cmd = UtilCmdStandBcc.getCmd85((byte) driveMessage.getGrpId());

        DriveMessage messageTemp = new DriveMessage(driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), 185);
        messageTemp.setCmdOverTimeSpan(1000);//1秒超时
        messageTemp.setData(cmd);
        writeData(messageTemp);
    }

    private void sendTakeGoodsDoorOpenCmd(int grpId, int addr, DriveMessage driveMessage) {

        // Byte 0x01 selects opening; the close method sends the same command with 0x02.
        byte[] cmd = UtilCmdStandBcc.getCmd03((byte) driveMessage.getGrpId(), (byte) 0x01);

        DriveMessage messageTemp = new DriveMessage(driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), 181);
        messageTemp.setCmdOverTimeSpan(1000);//1秒超时
        messageTemp.setData(cmd);
        writeData(messageTemp);
    }


    private void sendTakeGoodsDoorCloseCmd(int grpId, int addr, DriveMessage driveMessage) {

        // The message type is 183, so replies to close frames are told apart from open frames
        // (181).
        byte[] cmd = UtilCmdStandBcc.getCmd03((byte) driveMessage.getGrpId(), (byte) 0x02);

        DriveMessage messageTemp = new DriveMessage(driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), 183);
        messageTemp.setCmdOverTimeSpan(1000);//1秒超时
        messageTemp.setData(cmd);
        writeData(messageTemp);
    }


    private void sendUpdateCmd(int cmdType, int index, int total, byte[] zhenData, DriveMessage driveMessage) {

    }

}
