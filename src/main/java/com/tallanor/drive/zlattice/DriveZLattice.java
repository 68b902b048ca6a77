/*
 * Z-lattice drive built on DriveStand that turns ship, test-ship and status requests into command
 * frames and hands them to writeData. reqShip and reqShipTest read options from JSON, build a
 * DriveMessage for the slot's group and either hand it to reqCmdLoop or start a status query.
 * sendShip and sendShipTest adjust the slot and parameters and call sendShipCmd, which builds the
 * ship frame in one of three layouts. A private Handler polls work status every three minutes once
 * initData has started it, skipping the query while a shipment is in progress. The polling and
 * ship paths share the shipping flags kept by DriveStand.
 */
package com.tallanor.drive.zlattice;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;
import com.ys.lib_persistence.keyValue.core.KeyValueStorage;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *  Z-lattice.
 *
 */
public class DriveZLattice extends DriveStand {

    /**
     * Message code used by the private polling handler; initData posts it once and the handler
     * re-posts it itself.
     */
    public static final int CMD_QUERY_ICELATTICE_DOOR_STATUS = 1;

    private static final String TAG = "DriveZLattice";

    public DriveZLattice(Handler handler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis, IErrCode errCode) {
        super(handler, driveWriteThread, drivesGroup, driveAnalysis, errCode);
    }

    /**
     * Same as the first constructor, but also passes driveTYpe on to DriveStand unchanged.
     */
    public DriveZLattice(Handler handler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis, IErrCode errCode, int driveTYpe) {
        super(handler, driveWriteThread, drivesGroup, driveAnalysis, errCode, driveTYpe);
    }

    /**
     * Chooses one of three query commands by type: 2 builds command 2550, 220 builds 5220, and any
     * other type builds 2549. Only the last branch checks the group lookup for null before using
     * it.
     */
    @Override
    public void reqQueryWorkStatus(int groupIndex, int type, String data) {
        // Door status query: param2 is set to 255 and is sent as the second value inside the frame
        // built by sendQyeryWorkStatusCmd2Value.
        if (type == 2) { //查询门状态
            DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(groupIndex);
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(),
                    2550);
            driveMessage.setParam2(255);
            sendQyeryWorkStatusCmd2Value(2550, 2, driveMessage);
        } else if(type ==220){ // 查询温层状态
            DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(groupIndex);
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(),
                    5220);
            sendQyeryTempDoorCmd2Value(5220, type ,driveMessage);
        } else {
            DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(groupIndex);
            if (driveGroupInfo != null) {
                DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(),
                        2549);
                driveMessage.setParam1(type);
                // param2 is set only when data is numeric, so the polling call with data null
                // sends 2549 with type 4 and param2 left at the message's default.
                if (TcnUtility.isNumeric(data)) {
                    driveMessage.setParam2(Integer.valueOf(data));
                }
                sendQueryStatusCmd(false, 2549, driveMessage);
            }
        }
    }

    /**
     * Adds nothing and delegates straight to DriveStand.
     */
    @Override
    public void sendQyeryWorkStatusCmd(int type,int value, DriveMessage driveMessage) {
        super.sendQyeryWorkStatusCmd(type,value, driveMessage);
    }

    @Override
    public void initData(Handler handler, String jsondata) {
        super.initData(handler, jsondata);
        // The null check is on the handler argument, while the message goes to this class's own
        // handler field, so polling starts only when a handler is supplied.
        if (handler != null) {
            // Posts CMD_QUERY_ICELATTICE_DOOR_STATUS once to this class's polling handler.
            this.handler.sendEmptyMessage(CMD_QUERY_ICELATTICE_DOOR_STATUS);
        }
    }

    /**
     * 出货
     *
     * @param slotNo
     * @param driveMessage
     */
    @Override
    protected void sendShip(int slotNo, DriveMessage driveMessage) {
        // cmdType 121 marks a real shipment; sendShipTest uses 125 on the same path.
        driveMessage.setCmdType(121);
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "sendShip", "===开始出货, 货道号 slotNo: " + slotNo+ " mode: " + driveMessage.getMode() + " 订单号 TradeNo: " + driveMessage.getTradeNo() + " 金额,Amount: " + driveMessage.getAmount()
                    + " getParam1: " + driveMessage.getParam1() + " getParam2: " + driveMessage.getParam2() + " getParam3: " + driveMessage.getParam3() + " getParam4: " + driveMessage.getParam4()
                    + " getParam5: " + driveMessage.getParam5() + " getParam6: " + driveMessage.getParam6() + " getHeatTime: " + driveMessage.getHeatTime());
        // On boards other than type 3088, a non-negative heat time overwrites param1. A negative
        // heat time, or board type 3088, leaves param1 as it was.
        if (TcnShareUseData.getInstance().getYsBoardType1() != 3088) {
            if (driveMessage.getHeatTime() >= 0) {
                driveMessage.setParam1(driveMessage.getHeatTime());
            }
        }
        // The global slot number is made local to its drive by subtracting driveIndex*100, e.g.
        // slot 112 on drive 1 becomes 12 before getShipCmdSlotNo maps it.
        sendShipCmd(getShipCmdSlotNo(driveMessage.getDriveIndex(), slotNo - (driveMessage.getDriveIndex() * 100)), driveMessage.getMode(), driveMessage);
    }

    @Override
    public void sendShipTest(int slotNo, DriveMessage driveMessage) {
        driveMessage.setCmdType(125);

        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "sendShipTest", "===开始测试出货, 货道号 slotNo: " + slotNo + " mode: " + driveMessage.getMode()
                + " getParam1:: " + driveMessage.getParam1() + " getParam2: " + driveMessage.getParam2() + " getParam3: " + driveMessage.getParam3() + " getParam4: " + driveMessage.getParam4() + " getParam5: " + driveMessage.getParam5()
                + " getParam6: " + driveMessage.getParam6() + " getHeatTime: " + driveMessage.getHeatTime());
        // Same heat-time rule as sendShip, so test and real shipments carry identical parameters
        // apart from the cmdType.
        if (TcnShareUseData.getInstance().getYsBoardType1() != 3088) {
            if (driveMessage.getHeatTime() >= 0) {
                driveMessage.setParam1(driveMessage.getHeatTime());
            }
        }
        sendShipCmd(getShipCmdSlotNo(driveMessage.getDriveIndex(), slotNo - (driveMessage.getDriveIndex() * 100)), driveMessage.getMode(), driveMessage);
    }

    /**
     * 出货命令
     *
     * @param slotNo
     * @param mode
     * @param driveMessage
     */
    @Override
    public void sendShipCmd(int slotNo, int mode, DriveMessage driveMessage) {
        // Mode 3 ships several slots from the message's ship list in one frame. Every other mode
        // ships slotNo plus any extra slots listed as JSON in the message. Each frame is built by
        // UtilCmdStand.getShipCmd from the group id, m_iSN and the data bytes, then written
        // through a copy of the message with a 2000 ms timeout.
        if (mode == 3) {
            List<ShipSlotInfo> shipSlotInfos = driveMessage.getM_shipList();
            // A null or empty list sends nothing, so the caller receives no frame for this
            // request.
            if (shipSlotInfos == null || shipSlotInfos.size() < 1) {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "slotNo: " + slotNo+ " shipSlotInfos: " + shipSlotInfos);
                return;
            } else if (shipSlotInfos.size() > 10) {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "> 10 shipSlotInfos: " + shipSlotInfos);
                return;
            } else {
                if (shipSlotInfos != null && shipSlotInfos.size() > 0) {
                    // The list is copied into m_shipCarSlotInfoList so that other code in
                    // DriveStand can read it while the frame is in flight.
                    m_shipCarSlotInfoList = new CopyOnWriteArrayList<>(shipSlotInfos);
                }
                // Thirteen bytes: two zero bytes, the mode, then one byte per slot. Unused slot
                // positions and null entries stay 0.
                byte[] btData = new byte[]{(byte) 0, (byte) 0, ((Integer) mode).byteValue(), (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                        (byte) 0, (byte) 0, (byte) 0};
                ShipSlotInfo shipSlotInfo;
                for (int i = 0; i < shipSlotInfos.size(); i++) {
                    shipSlotInfo = shipSlotInfos.get(i);
                    if (shipSlotInfo != null) {
                        // Each slot takes a single byte here, so byteValue keeps only its low 8
                        // bits, unlike the two-byte layout used in the other modes.
                        btData[3 + i] = Integer.valueOf(shipSlotInfo.getShipSlotNo()).byteValue();
                    }
                }
                byte[] data = UtilCmdStand.getShipCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(),
                        btData);
                DriveMessage driveMessage1 = driveMessage.copy();
                driveMessage1.setCmdOverTimeSpan(2000L);
                driveMessage1.setData(data);
                writeData(driveMessage1);
            }
        } else {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "list: " + driveMessage.getJsondata());
            // Negative mode and parameters are clamped to 0 on the original message before it is
            // copied, so the copy that is written carries the clamped values.
            if (mode < 0) {
                mode = 0;
            }
            if (driveMessage.getParam1() < 0) {
                driveMessage.setParam1(0);
            }
            if (driveMessage.getParam2() < 0) {
                driveMessage.setParam2(0);
            }
            if (driveMessage.getParam3() < 0) {
                driveMessage.setParam3(0);
            }
            if (driveMessage.getParam4() < 0) {
                driveMessage.setParam4(0);
            }
            if (driveMessage.getParam5() < 0) {
                driveMessage.setParam5(0);
            }
            if (driveMessage.getParam6() < 0) {
                driveMessage.setParam6(0);
            }
            if (TextUtils.isEmpty(driveMessage.getJsondata())) {
                // Slot is split high byte then low byte, e.g. slot 300 gives 1 and 44, followed by
                // the mode, which 60 fits in a byte.
                byte[] btData = new byte[]{Integer.valueOf(slotNo / 256).byteValue(), Integer.valueOf(slotNo % 256).byteValue(), ((Integer) mode).byteValue()};
                byte[] data = UtilCmdStand.getShipCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(),
                        btData);
                DriveMessage driveMessage1 = driveMessage.copy();
                driveMessage1.setCmdOverTimeSpan(2000L);
                driveMessage1.setData(data);
                writeData(driveMessage1);
            } else {
                // The JSON must be an integer array such as "[12,13]". Anything else makes
                // fromJson throw, and nothing here catches it.
                Type listType = new TypeToken<List<Integer>>() {
                }.getType();
                Gson gson = new Gson();
                List<Integer> list = gson.fromJson(driveMessage.getJsondata(), listType);
                // The length is three header bytes plus two per extra slot, e.g. two extra slots
                // give 7 bytes.
                byte[] btData = new byte[3 + (list.size() * 2)];
                btData[0] = Integer.valueOf(slotNo / 256).byteValue();
                btData[1] = Integer.valueOf(slotNo % 256).byteValue();
                btData[2] = Integer.valueOf(mode).byteValue();
                // each further slot number is appended as two bytes (high, low)
                for (int i = 0, j = 3; i < list.size(); i++) {
                    int mSlotNo1 = Integer.valueOf(list.get(i));
                    btData[j] = Integer.valueOf(mSlotNo1 / 256).byteValue();
                    btData[j + 1] = Integer.valueOf(mSlotNo1 % 256).byteValue();
                    j = j + 2;
                }
                byte[] data = UtilCmdStand.getShipCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(),
                        btData);
                DriveMessage driveMessage1 = driveMessage.copy();
                driveMessage1.setCmdOverTimeSpan(2000L);
                driveMessage1.setData(data);
                writeData(driveMessage1);
            }
        }
    }

    @Override
    public void reqShip(int slotNo, int heartTime, String shipMethod, String amount, String tradeNo, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:slotNo: " + slotNo + " heartTime: " + heartTime
                + " shipMethod: " + shipMethod + " amount: " + amount + " tradeNo: " + tradeNo + " jsonData: " + jsonData);
        boolean isShipCheck = false;
        int mode = 60; // ship mode, may be overridden by "CDT" in jsonData
        // Parse errors are swallowed, leaving the defaults of mode 60 and no drop-sensor check.
        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JsonParser parser = new JsonParser();  //创建JsonParser
                JsonObject jsonObject = parser.parse(jsonData).getAsJsonObject();
                if (jsonObject.has("isDropSensorCheck")) {
                    isShipCheck = jsonObject.get("isDropSensorCheck").getAsBoolean();
                }
                if (jsonObject.has("CDT")) {
                    mode = Integer.valueOf(jsonObject.get("CDT").getAsString());
                }
            }
        } catch (Exception e) {
        }
        // Any test-ship slot list left from an earlier test is emptied before a real shipment is
        // prepared.
        if (m_shipTestSlotInfoList != null) {
            m_shipTestSlotInfoList.clear();
        }
        // A slot with no matching group gets no message and no log entry.
        DriveGroupInfo driveGroupInfo = getGroupInfo(slotNo);
        if (driveGroupInfo != null) {
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 120);
            driveMessage.setSlotNo(slotNo);
            driveMessage.setHeatTime(heartTime);
            driveMessage.setShipMethod(shipMethod);
            driveMessage.setMode(mode);
            driveMessage.setAmount(amount);
            driveMessage.setTradeNo(tradeNo);
            driveMessage.setShipCheck(isShipCheck);
            // While the previous shipment still blocks the next one, the message is handed to
            // reqCmdLoop with the drive handler and a 2000 ms value instead of being sent now.
            if (isCannotShipNext()) {
                reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, driveMessage);
            } else {
                // Both flags are set before the status query is sent, so a request arriving in
                // between takes the reqCmdLoop branch, and the polling handler skips its query.
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 120, driveMessage);
            }
        }
    }

    @Override
    public void reqShipTest(int startSlotNo, int endSlotNo, int heartTime, String jsonData) {
        // The stored "CDT" value is only logged here; the mode itself comes from jsonData.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTest", "=== 收到外部发送的测试出货命令请求，测试货道号:startSlotNo: "
                + startSlotNo + " endSlotNo: " + endSlotNo + " heartTime: " + heartTime + " jsonData: " + jsonData + "  CDT : " + KeyValueStorage.getString("CDT", ""));
        String slotNoList = "";
        boolean isShipCheck = false;
        int mode = 60; // ship mode, may be overridden by "CDT" in jsonData
        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JsonParser parser = new JsonParser();  //创建JsonParser
                JsonObject jsonObject = parser.parse(jsonData).getAsJsonObject();
                // slotNoList must be a JSON string. It is stored as the message's json data, the
                // field sendShipCmd parses as an integer array for modes other than 3.
                if (jsonObject.has("slotNoList")) {
                    slotNoList = jsonObject.get("slotNoList").getAsString();
                }
                if (jsonObject.has("isDropSensorCheck")) {
                    isShipCheck = jsonObject.get("isDropSensorCheck").getAsBoolean();
                }
                if (jsonObject.has("CDT")) {
                    mode = Integer.valueOf(jsonObject.get("CDT").getAsString());
                }
            }
        } catch (Exception e) {
            // Unlike reqShip, parse failures are logged. Fields parsed before the error keep their
            // values, and the rest keep their defaults.
            LogPrintNew.getInstance().LoggerError("TcnDriversApp", TAG, "reqShipTest()", " e: " + e + " jsonData: " + jsonData);
        }
        DriveGroupInfo driveGroupInfo = getGroupInfo(startSlotNo);
        if (driveGroupInfo != null) {
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 126);
            driveMessage.setSlotNo(startSlotNo);
            driveMessage.setHeatTime(heartTime);
            driveMessage.setMode(mode);
            driveMessage.setShipCheck(isShipCheck);
            driveMessage.setJsondata(slotNoList);
            // Same throttling as reqShip: when the next ship is blocked, the message goes to
            // reqCmdLoop; otherwise the flags are set and a status query is sent first.
            if (isCannotShipNext()) {
                reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2000L, driveMessage);
            } else {
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 126, driveMessage);
            }
        }
    }

    /**
     * Polling handler. It queries status with type 4 only when slot info is available and no
     * shipment is running.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == CMD_QUERY_ICELATTICE_DOOR_STATUS) {
                if (isHaveQuerySlotInfo()) {
                    if (!isShiping()) {
                        reqQueryWorkStatus(-1, 4, null);
                    }
                }
                // The re-post sits outside both conditions, so once started the poll repeats every
                // 180000 ms (three minutes) even when a cycle skips its query.
                handler.sendEmptyMessageDelayed(CMD_QUERY_ICELATTICE_DOOR_STATUS, 1000 * 60 * 3);
            }
        }
    };

	/* 查询驱动板出货状态（带第二个值） */
	private void sendQyeryWorkStatusCmd2Value(int cmdType, int param, DriveMessage driveMessage) {
		// Builds the work-status frame from the group id, m_iSN, param and the incoming message's
		// param2. For the door query these are 2 and 255.
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "sendQyeryWorkStatusCmd2Value",
				"driveIndex: " + param);
		// The cmdType is set on the caller's message as well as on the new message written below.
		driveMessage.setCmdType(cmdType);
		byte[] bQueryWorkStatusCmd = UtilCmdStand.getQyeryWorkStatusCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(),
				Integer.valueOf(m_iSN).byteValue(), param, driveMessage.getParam2());
		// A fresh message is written rather than the caller's. It carries only the drive index,
		// port type, group id, cmdType, param1 and frame, with a 3000 ms timeout.
		DriveMessage driveMessageT = new DriveMessage(
				driveMessage.getDriveIndex(), driveMessage.getSeriPortType(), driveMessage.getGrpId(), cmdType);
		driveMessageT.setCmdOverTimeSpan(3 * 1000); // 超时处理；主板繁忙判定
		driveMessageT.setParam1(param);
		driveMessageT.setData(bQueryWorkStatusCmd);
		writeData(driveMessageT);
	}

	/* 查询温度门信息（读取两个值）: DriveStand's query reads two values */
	private void sendQyeryTempDoorCmd2Value(int cmdType, int addr, DriveMessage driveMessage) {
		// Passes the call through to DriveStand's temp-door query, with the query type given as
		// the address argument.
		sendQueryTempDoorCmd(cmdType, addr, driveMessage);
	}
}
