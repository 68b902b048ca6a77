/*
 * Turns external ship and test-ship requests into DriveMessage objects for the slot's drive group,
 * then encodes the ship command bytes the stand is sent. reqShip and reqShipTest share one gate
 * made of the base class's shipping and cannot-ship-next flags. While the gate is closed, a
 * request goes to reqCmdLoop on the drive handler. Otherwise the request closes the gate and goes
 * out through sendQueryStatusCmd. sendShipCmd builds either a batch list of slot numbers (type 3)
 * or one slot with temperature and time parameters read from the message's JSON, wraps it through
 * UtilCmdStand.getShipCmd, and writes a copy of the message.
 */
package com.tallanor.drive.pizza;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DriveBPizzaStand extends DriveStand {

    private static final String TAG = "DriveBPizzaStand";

    public DriveBPizzaStand(Handler parentHandler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis0203Crc, IErrCode errCode) {
        super(parentHandler, driveWriteThread, drivesGroup, driveAnalysis0203Crc, errCode);
    }

    @Override
    public void initData(Handler parentHandler, String logTag) {
        // Only delegates to the base class; this stand sets up no extra state here.
        super.initData(parentHandler, logTag);

    }


    @Override
    public void reqShip(int orderSlotNo, int heartTime, String shipMethod, String amount, String orderNumber, String serJson) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip",
                "=== 收到外部发送的出货命令请求，出货货道号:" +
                        "slotNo: " + orderSlotNo + " heartTime: " + heartTime +
                        " shipMethod: " + shipMethod + " amount: " + amount +
                        " tradeNo: " + orderNumber + " jsonData: " + serJson);
        // A slot with no group info is dropped silently, with no log entry and no reply to the
        // caller.
        DriveGroupInfo driveGroupInfo = getGroupInfo(orderSlotNo);
        if (null == driveGroupInfo) {
            return;
        }
        // Command code 120 marks a normal ship; the same code is passed to reqCmdLoop or
        // sendQueryStatusCmd below, so both the retry and the query path carry it.
        DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(),
                driveGroupInfo.getBoardGrpNo(), 120);
        driveMessage.setSlotNo(orderSlotNo);
        driveMessage.setHeatTime(heartTime);

        driveMessage.setShipMethod(shipMethod);
        driveMessage.setAmount(amount);
        driveMessage.setTradeNo(orderNumber);
        driveMessage.setShipCheck(false);
        driveMessage.setParams(serJson);


        // While an earlier ship still holds the gate, this message is handed to reqCmdLoop with -1
        // and 2000 instead of being sent now.
        if (isCannotShipNext()) {
            reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000, driveMessage);
        } else {

            //出货命令之允许一条执行
            setShiping(true);
            // Both flags are set before the status query goes out, so any request arriving before
            // they are cleared takes the reqCmdLoop branch instead.
            setCannotShipNext(true);
            sendQueryStatusCmd(true, 120, driveMessage);
        }
    }


    @Override
    public void reqShipTest(int startNo, int endNo, int heartTime, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTest",
                "=== 收到外部发送的测试出货命令请求，测试货道号:" +
                        "startSlotNo: " + startNo + " endSlotNo: " + endNo + " heartTime: " + heartTime + " jsonData: " + jsonData);
        // Only startNo selects the drive group and slot; endNo is logged here and goes no further
        // in this method.
        DriveGroupInfo driveGroupInfo = getGroupInfo(startNo);
        if (null == driveGroupInfo) {
            return;
        }
        // Command code 126 marks a test ship and is reused for the retry and query calls below.
        DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(),
                driveGroupInfo.getBoardGrpNo(), 126);
        driveMessage.setSlotNo(startNo);
        driveMessage.setHeatTime(heartTime);

        driveMessage.setParams(jsonData);


        if (isCannotShipNext()) {
            reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2000, driveMessage);
        } else {

            //出货命令之允许一条执行
            setShiping(true);
            setCannotShipNext(true);
            sendQueryStatusCmd(true, 126, driveMessage);
        }
    }


    @Override
    public void sendShipCmd(int slot, int type, DriveMessage driveMessage) {
        // Type 3 is a batch ship: the slots come from the message's ship list, not from the slot
        // argument.
        if (type == 3) {
            List<ShipSlotInfo> shipSlotInfos = driveMessage.getM_shipList();
            if ((shipSlotInfos == null) || shipSlotInfos.size() < 1) {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "slotNo: " + slot + " shipSlotInfos: " + shipSlotInfos);
                return;
            }
            // Slot numbers start at index 3 of a 13-byte payload, so positions 3 to 12 can hold at
            // most ten entries; an eleventh would overrun the array.
            if (shipSlotInfos.size() > 10) {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "> 10 shipSlotInfos: " + shipSlotInfos);
                return;
            }

            if (shipSlotInfos != null && shipSlotInfos.size() > 0) {
                // Keeps its own copy-on-write copy of the batch in m_shipCarSlotInfoList.
                m_shipCarSlotInfoList = new CopyOnWriteArrayList<>(shipSlotInfos);

            }
            // Payload layout is bytes 0 and 1 zero, byte 2 the type (3), then one byte per slot;
            // unused slot positions stay 0.
            byte[] cmdBytes = {
                    0x00,
                    0x00,
                    Integer.valueOf(type).byteValue(),
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00
            };
            for (int i = 0; i < shipSlotInfos.size(); i++) {
                ShipSlotInfo shipSlotInfo = shipSlotInfos.get(i);
                // A null entry leaves its byte at 0, and the cast keeps only the low 8 bits, so
                // slot 300 is sent as 44.
                if (null != shipSlotInfo) {
                    cmdBytes[3 + i] = (byte) shipSlotInfo.getShipSlotNo();
                }
            }
            // The group id and m_iSN are each cut to a single byte before UtilCmdStand.getShipCmd
            // frames the payload.
            byte[] reCmd = UtilCmdStand.getShipCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(), cmdBytes);
            // A copy carries the framed bytes and the 2000 ms timeout, leaving the caller's
            // message unchanged.
            DriveMessage reDriveMessage = driveMessage.copy();
            reDriveMessage.setCmdOverTimeSpan(2000);
            reDriveMessage.setData(reCmd);
            writeData(reDriveMessage);


        } else {
            // Every other type sends one slot with parameters read from the message's JSON params.
            String jsonString = driveMessage.getParams();


            // Each parameter defaults to 0, so a key missing from the JSON is sent as zero. For
            // example, slot 300 becomes bytes 1 and 44, and sTemp1 of 180 becomes 0 and 180.
            // Values outside 0 to 65535 do not survive the split into two bytes.
            int sTemp1 = 0;
            int xTemp1 = 0;
            int heatTime1 = 0;
            int sTemp2 = 0;
            int xTemp2 = 0;
            int heatTime2 = 0;
            int sTemp3 = 0;
            int xTemp3 = 0;
            int heatTime3 = 0;
            int selectCj = 0;
            int yrTemp = 0;

            JsonObject asJsonObject;
            // If parsing throws part way, on a null or malformed string, a non-object, or a
            // non-numeric value, the fields read before the failure keep their values and the rest
            // stay 0.
            try {
                asJsonObject = new JsonParser().parse(jsonString).getAsJsonObject();


                if (asJsonObject.has("yrTemp")) {
                    yrTemp = asJsonObject.get("yrTemp").getAsInt();
                }
                if (asJsonObject.has("sTemp1")) {
                    sTemp1 = asJsonObject.get("sTemp1").getAsInt();
                }
                if (asJsonObject.has("xTemp1")) {
                    xTemp1 = asJsonObject.get("xTemp1").getAsInt();
                }
                if (asJsonObject.has("heatTime1")) {
                    heatTime1 = asJsonObject.get("heatTime1").getAsInt();

                }
                if (asJsonObject.has("sTemp2")) {
                    sTemp2 = asJsonObject.get("sTemp2").getAsInt();
                }
                if (asJsonObject.has("xTemp2")) {
                    xTemp2 = asJsonObject.get("xTemp2").getAsInt();
                }
                if (asJsonObject.has("heatTime2")) {
                    heatTime2 = asJsonObject.get("heatTime2").getAsInt();

                }
                if (asJsonObject.has("sTemp3")) {
                    sTemp3 = asJsonObject.get("sTemp3").getAsInt();
                }
                if (asJsonObject.has("xTemp3")) {
                    xTemp3 = asJsonObject.get("xTemp3").getAsInt();
                }
                if (asJsonObject.has("heatTime3")) {
                    heatTime3 = asJsonObject.get("heatTime3").getAsInt();

                }
                if (asJsonObject.has("selectCj")) {
                    selectCj = asJsonObject.get("selectCj").getAsInt();
                }
            } catch (Exception e) {
                // 解析失败时，未解析到的参数保持为 0
            }
            //cmdBytes[0、1]货道号，cmdBytes[2]为 0
            //cmdBytes[3~22]依次为 yrTemp 及三段 sTemp、xTemp、heatTime 的高低字节
            //cmdBytes[23]为 selectCj
            byte[] cmdBytes = new byte[]{
                    (byte) (slot / 256),
                    (byte) (slot % 256),
                    0x00,
                    (byte) (yrTemp / 256),
                    (byte) (yrTemp % 256),
                    (byte) (sTemp1 / 256),
                    (byte) (sTemp1 % 256),
                    (byte) (xTemp1 / 256),
                    (byte) (xTemp1 % 256),
                    (byte) (heatTime1 / 256),
                    (byte) (heatTime1 % 256),
                    (byte) (sTemp2 / 256),
                    (byte) (sTemp2 % 256),
                    (byte) (xTemp2 / 256),
                    (byte) (xTemp2 % 256),
                    (byte) (heatTime2 / 256),
                    (byte) (heatTime2 % 256),
                    (byte) (sTemp3 / 256),
                    (byte) (sTemp3 % 256),
                    (byte) (xTemp3 / 256),
                    (byte) (xTemp3 % 256),
                    (byte) (heatTime3 / 256),
                    (byte) (heatTime3 % 256),
                    (byte) (selectCj),
            };
            // The finished payload is 24 bytes: two for the slot, one zero, ten two-byte values,
            // and selectCj as one byte.
            byte[] reCmd = UtilCmdStand.getShipCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(), cmdBytes);
            DriveMessage reDriveMessage = driveMessage.copy();
            // Uses the same 2000 ms command timeout as the batch path.
            reDriveMessage.setCmdOverTimeSpan(2000);
            reDriveMessage.setData(reCmd);
            writeData(reDriveMessage);

        }


    }

}
