/*
 * Turns outside requests for a generic action, a single-slot ship, a cart ship and a test ship
 * into DriveMessage objects for a stand-type drive, and passes them to the base class's send and
 * query machinery. Ship-type requests share the "cannot ship next" flag with the base class. While
 * the flag is set, the request is re-posted through reqCmdLoop every 2000 ms. Otherwise the
 * shiping and cannot-ship flags are set and sendQueryStatusCmd starts the command. sendShipCmd
 * later packs either a 23-byte cart payload or a 9-byte single-slot payload and writes a framed
 * copy with a 2000 ms timeout. reqQueryStatusLoop reissues status queries and posts itself again
 * while getStatus() is nonzero.
 */
package com.tallanor.drive.suture;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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

public class DriveStandSuture extends DriveStand {

    private static final String TAG = "DriveStandSuture";

    public DriveStandSuture(Handler vmcWorkHandler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis0203Crc, IErrCode errCode) {
        super(vmcWorkHandler, driveWriteThread, drivesGroup, driveAnalysis0203Crc, errCode);
    }

    public DriveStandSuture(Handler vmcWorkHandler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis0203Crc, IErrCode errCode, int driveIndex) {
        super(vmcWorkHandler, driveWriteThread, drivesGroup, driveAnalysis0203Crc, errCode, driveIndex);
    }

    @Override
    public void initData(Handler vmcWorkHandler, String cabinetType) {

        super.initData(vmcWorkHandler, cabinetType);
    }

    @Override
    public void reqActionDo(int driveIndex, int action, String value, String jsonData) {

        // Logs every request before the group lookup, so requests with an unknown driveIndex still
        // leave a trace.
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "driveIndex: " + driveIndex + " actionType: " + action + " actionValueHex: " + value + " jsonData: " + jsonData);

        DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo(driveIndex);
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo: " + mDriveGroupInfo);
        if (null != mDriveGroupInfo) {
            // Command code 100 goes on the message, and the same code is passed to
            // sendQueryStatusCmd below; param1 carries the action id unchanged.
            DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 100);

            driveMessage.setParam1(action);
            // An empty or null value sends the action with all four data params set to 0.
            if (TextUtils.isEmpty(value)) {
                driveMessage.setParam2(0);
                driveMessage.setParam3(0);
                driveMessage.setParam4(0);
                driveMessage.setParam5(0);
            } else {
                // the hex value is split into bytes for param2..param5
                if (value.startsWith("0x") || value.startsWith("0X")) {
                    value = value.substring(2);
                }
                // Each pair of hex digits becomes one param, filled from param2 onward. For
                // example, "1A2B" gives param2 = 0x1A = 26 and param3 = 0x2B = 43. A 1-digit value
                // such as "F" gives param2 = 15. Lengths 3, 5, 7 or more than 8 match no branch
                // and set none of param2..param5 here. A non-hex character makes Integer.parseInt
                // throw NumberFormatException, which this method does not catch.
                if (value.length() == 1) {
                    int x = Integer.parseInt(value, 16);
                    driveMessage.setParam2(x);
                } else if (value.length() == 2) {
                    int x2 = Integer.parseInt(value, 16);
                    driveMessage.setParam2(x2);
                } else if (value.length() == 4) {
                    String v1 = value.substring(0, 2);
                    int x = Integer.parseInt(v1, 16);
                    driveMessage.setParam2(x);
                    String v2 = value.substring(2, 4);
                    int x1 = Integer.parseInt(v2, 16);
                    driveMessage.setParam3(x1);
                } else if (value.length() == 6) {
                    String v1 = value.substring(0, 2);
                    int x = Integer.parseInt(v1, 16);
                    driveMessage.setParam2(x);
                    String v2 = value.substring(2, 4);
                    int x1 = Integer.parseInt(v2, 16);
                    driveMessage.setParam3(x1);
                    String v3 = value.substring(4, 6);
                    int x2 = Integer.parseInt(v3, 16);
                    driveMessage.setParam4(x2);
                } else if (value.length() == 8) {
                    String v1 = value.substring(0, 2);
                    int x = Integer.parseInt(v1, 16);
                    driveMessage.setParam2(x);
                    String v2 = value.substring(2, 4);
                    int x1 = Integer.parseInt(v2, 16);
                    driveMessage.setParam3(x1);
                    String v3 = value.substring(4, 6);
                    int x2 = Integer.parseInt(v3, 16);
                    driveMessage.setParam4(x2);
                    String v4 = value.substring(6, 8);
                    int x3 = Integer.parseInt(v4, 16);
                    driveMessage.setParam5(x3);
                }
            }

            sendQueryStatusCmd(false, 100, driveMessage);
        } else {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo is null");
        }
    }

    @Override
    public void reqShip(int slotNo, int hotTime, String payMethod, String amount, String tradeNo, String jsonData) {

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:" + "slotNo: " + slotNo + " heartTime: " + hotTime + " shipMethod: " + payMethod + " amount: " + amount + " tradeNo: " + tradeNo + " jsonData: " + jsonData);

        // Defaults to false. It stays false when jsonData is empty, lacks the key, or fails to
        // parse, because the catch below swallows every exception.
        boolean isDropSensorCheck = false;
        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JsonParser jsonParser = new JsonParser();
                JsonObject data = jsonParser.parse(jsonData).getAsJsonObject();
                if (data.has("isDropSensorCheck")) {
                    isDropSensorCheck = data.get("isDropSensorCheck").getAsBoolean();
                }
            }
        } catch (Exception e) {

        }

        // Clears any leftover test slot list before a real ship starts.
        if (null != m_shipTestSlotInfoList) {
            m_shipTestSlotInfoList.clear();
        }

        // If no group matches the slot, the request is dropped without a log entry.
        DriveGroupInfo mDriveGroupInfo = getGroupInfo(slotNo);

        if (null != mDriveGroupInfo) {
            DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 120);
            driveMessage.setSlotNo(slotNo);
            driveMessage.setHeatTime(hotTime);
            driveMessage.setShipMethod(payMethod);
            driveMessage.setAmount(amount);
            driveMessage.setTradeNo(tradeNo);
            driveMessage.setShipCheck(isDropSensorCheck);

            // When the previous ship still blocks the next one, the message is handed to
            // reqCmdLoop with loop count -1 and a 2000 ms retry delay instead of being sent now.
            if (isCannotShipNext()) {
                reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, driveMessage);
            } else {
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 120, driveMessage);
            }
        }
    }

    @Override
    public void reqShipList(List<ShipSlotInfo> shipSlotInfos) {

        // A null list throws NullPointerException here. An empty list throws at get(0) below.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipList", "=== 收到外部购物车的出货命令请求，出货数量:" + "slotNo: " + shipSlotInfos.size());

        if (null != m_shipTestSlotInfoList) {
            m_shipTestSlotInfoList.clear();
        }

        // Only the first entry supplies the group, slot number, pay method, amount and trade
        // number. The full list rides along through setM_shipList.
        ShipSlotInfo shipSlotInfo = shipSlotInfos.get(0);
        DriveGroupInfo mDriveGroupInfo = getGroupInfo(shipSlotInfo.getShipSlotNo());
        if (null != mDriveGroupInfo) {
            DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 120);
            driveMessage.setSlotNo(shipSlotInfo.getShipSlotNo());
            driveMessage.setHeatTime(0);
            // Mode 3 is the same value that sendShipCmd treats as the cart layout when openDoor is
            // 3.
            driveMessage.setMode(3);
            driveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
            driveMessage.setAmount(shipSlotInfo.getAmount());
            driveMessage.setTradeNo(shipSlotInfo.getTradeNo());
            driveMessage.setM_shipList(shipSlotInfos);

            if (isCannotShipNext()) {
                reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, driveMessage);
            } else {
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 120, driveMessage);
            }
        }
    }

    @Override
    public void reqShipTest(int startSlotNo, int endSlotNo, int hotTime, String jsonData) {

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipTest", "=== 收到外部发送的测试出货命令请求，测试货道号:" + "startSlotNo: " + startSlotNo + " endSlotNo: " + endSlotNo + " heartTime: " + hotTime + " jsonData: " + jsonData);
        DriveGroupInfo mDriveGroupInfo = getGroupInfo(startSlotNo);

        if (null != mDriveGroupInfo) {
            // Test ships use command code 126 and always turn off the drop sensor check.
            DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 126);
            driveMessage.setSlotNo(startSlotNo);
            driveMessage.setHeatTime(hotTime);
            driveMessage.setShipCheck(false);


            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipTest", "=== 222收到外部发送的测试出货命令请求，测试货道号:" + "driveMessage: " + driveMessage.toString());

            if (isCannotShipNext()) {
                reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2000L, driveMessage);
            } else {
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 126, driveMessage);
            }
        }
    }

    @Override
    public void reqCmdLoop(Handler handler, int what, int loop, long delayMillis, DriveMessage driveMessage) {

        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqCmdLoop", "cmdType: " + what + " loopCount: " + loop + " getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " getParam1: " + driveMessage.getParam1() + " getStatus: " + getStatus() + "  index : " + driveMessage.getDriveIndex());

        // Resets the count at Integer.MAX_VALUE so that loop + 1 below cannot overflow to a
        // negative number.
        if (loop >= Integer.MAX_VALUE) {
            loop = 0;
        }

        // Cases 120 and 126 give up after 30 retries. Case 128 retries with no limit. Case 2549
        // repeats until slot info is present. Any other code is ignored.
        switch (what) {
            case 120:
                if (isCannotShipNext()) {
                    // If each delayed message returns here, a count starting at -1 passes this
                    // check up to 30. At 2000 ms per step, the error fires after 32 reposts, about
                    // 64 s.
                    if (loop > 30) {
                        driveMessage.setErrCode(-1);
                        driveMessage.setErrMsg("出货超时，串口通讯异常");
                        // A timeout on a normal ship is reported to the communication handler with
                        // what = 5 and arg1 = 3, carrying the slot number and the error fields
                        // just set.
                        sendMessage(m_communicationHandler, 5, 3, driveMessage.getSlotNo(), driveMessage);
                    } else {
                        sendMessageDelay(handler, what, (loop + 1), -1, delayMillis, driveMessage);
                    }
                } else {
                    // Once the blocking flag clears, both flags are set before the send, so a ship
                    // arriving at the same moment is queued rather than sent twice.
                    setShiping(true);
                    setCannotShipNext(true);
                    sendQueryStatusCmd(true, 120, driveMessage);
                }
                break;
            case 126:
                if (isCannotShipNext()) {
                    if (loop > 30) {
                        driveMessage.setErrCode(-1);
                        driveMessage.setErrMsg("出货超时，串口通讯异常");
                        // A test-ship timeout is reported with what = 126 instead of 5, so
                        // receivers can tell it apart from a normal ship.
                        sendMessage(m_communicationHandler, 126, 3, driveMessage.getSlotNo(), driveMessage);
                    } else {
                        sendMessageDelay(handler, what, (loop + 1), -1, delayMillis, driveMessage);
                    }
                } else {
                    setShiping(true);
                    setCannotShipNext(true);
                    sendQueryStatusCmd(true, 126, driveMessage);
                }
                break;
            case 2549:
                // The next attempt is scheduled before querying, so polling goes on until
                // isHaveQuerySlotInfo() turns true. No retry limit applies.
                if (!isHaveQuerySlotInfo()) {
                    sendMessageDelay(handler, what, (loop + 1), -1, delayMillis, driveMessage);
                    reqQueryWorkStatus(driveMessage.getDriveIndex(), driveMessage.getParam1(), driveMessage.getJsondata());
                }
                break;
            case 128:
                if (isCannotShipNext()) {
                    sendMessageDelay(handler, what, (loop + 1), -1, delayMillis, driveMessage);
                } else {
                    setShiping(true);
                    setCannotShipNext(true);
                    sendQueryStatusCmd(true, 128, driveMessage);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void sendShipCmd(int driveSlotNo, int openDoor, DriveMessage driveMessage) {


        // Value 3 selects the cart layout, which can hold several slot numbers. Any other value
        // uses the single-slot layout with params.
        if (openDoor == 3) {

            List<ShipSlotInfo> shipSlotInfos = driveMessage.getM_shipList();

            // An empty or missing list returns without writing anything.
            if (shipSlotInfos == null || shipSlotInfos.size() < 1) {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "slotNo: " + driveSlotNo + " shipSlotInfos: " + shipSlotInfos);
                return;
            }

            // The payload has room for at most 10 two-byte slot numbers, so larger carts are
            // refused.
            if (shipSlotInfos.size() > 10) {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "> 10 shipSlotInfos: " + shipSlotInfos);
                return;
            }

            if (shipSlotInfos != null && shipSlotInfos.size() > 0) {
                // Keeps its own CopyOnWriteArrayList of the cart entries in m_shipCarSlotInfoList,
                // so later changes to the caller's list do not reach it.
                m_shipCarSlotInfoList = new CopyOnWriteArrayList<>(shipSlotInfos);
            }

            // 23 bytes: bytes 0 and 1 are zero, byte 2 is the openDoor value 3, and bytes 3 to 22
            // hold up to ten big-endian slot numbers. Unused pairs stay zero.
            byte[] data = new byte[]{(byte) 0x00, (byte) 0x00, ((Integer) openDoor).byteValue(), (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};

            for (int i = 0; i < shipSlotInfos.size(); i++) {

                ShipSlotInfo shipSlotInfo = shipSlotInfos.get(i);

                // A null entry leaves its two bytes at zero but still takes its position in the
                // payload.
                if (null != shipSlotInfo) {
                    int slotNo = shipSlotInfo.getShipSlotNo();

                    // Folds slot numbers into the range of one tier by dropping the hundreds
                    // prefix. For example, 101 becomes 1, 215 becomes 15, 300 becomes 100 and 350
                    // becomes 50, while 100 and below stay unchanged.
                    if (slotNo > 100 && slotNo <= 200) {
                        slotNo = slotNo - 100;
                    } else if (slotNo > 200 && slotNo <= 300) {
                        slotNo = slotNo - 200;
                    } else if (slotNo > 300) {
                        slotNo = slotNo - 300;
                    }

                    // Entry i starts at byte 3 + 2i. For example, i = 2 writes bytes 7 and 8, and
                    // i = 9 writes bytes 21 and 22, the last bytes of the array.
                    int i1 = 3 + i * 2;
                    //goodsNo
                    data[i1] = ((Integer) (slotNo / 256)).byteValue();
                    data[i1 + 1] = ((Integer) (slotNo % 256)).byteValue();
                }
            }

            // The group id and m_iSN are cut to their low byte before framing, so values above 255
            // wrap.
            byte[] sendData = UtilCmdStand.getShipCmd(((Integer) driveMessage.getGrpId()).byteValue(), ((Integer) m_iSN).byteValue(), data);

            DriveMessage driveMessageNew = driveMessage.copy();
            // The message written out carries a 2000 ms timeout and the framed bytes, and the
            // incoming driveMessage is left without them.
            driveMessageNew.setCmdOverTimeSpan(2000L);
            driveMessageNew.setData(sendData);
            writeData(driveMessageNew);
        } else {
            // Negative openDoor and params are raised to 0 before packing. Values above 255 are
            // not clamped and keep only their low byte, so 300 becomes 44.
            if (openDoor < 0) {
                openDoor = 0;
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

            byte[] data = new byte[9];

            // Same tier folding as the cart path. For example, slot 215 becomes 15 and is packed
            // as 0x00, 0x0F.
            if (driveSlotNo > 100 && driveSlotNo <= 200) {
                driveSlotNo = driveSlotNo - 100;
            } else if (driveSlotNo > 200 && driveSlotNo <= 300) {
                driveSlotNo = driveSlotNo - 200;
            } else if (driveSlotNo > 300) {
                driveSlotNo = driveSlotNo - 300;
            }

            //goodsNo
            data[0] = ((Integer) (driveSlotNo / 256)).byteValue();
            data[1] = ((Integer) (driveSlotNo % 256)).byteValue();
            data[2] = ((Integer) openDoor).byteValue();
            data[3] = ((Integer) driveMessage.getParam1()).byteValue();
            data[4] = ((Integer) driveMessage.getParam2()).byteValue();
            data[5] = ((Integer) driveMessage.getParam3()).byteValue();
            // Params 4 to 6 are longs here, so they are boxed as Long before taking the low byte.
            data[6] = ((Long) driveMessage.getParam4()).byteValue();
            data[7] = ((Long) driveMessage.getParam5()).byteValue();
            data[8] = ((Long) driveMessage.getParam6()).byteValue();


            byte[] sendData = UtilCmdStand.getShipCmd(((Integer) driveMessage.getGrpId()).byteValue(), ((Integer) m_iSN).byteValue(), data);

            DriveMessage driveMessageNew = driveMessage.copy();
            driveMessageNew.setCmdOverTimeSpan(2000L);
            driveMessageNew.setData(sendData);
            writeData(driveMessageNew);
        }

    }

    @Override
    public void reqQueryStatusLoop(Handler handler, int cmdType, int loopCount, long delayMillis, DriveMessage driveMessage) {

        if (driveMessage == null) {
            return;
        }

        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqQueryStatusLoop", "cmdType: " + cmdType + " loopCount: " + loopCount + " getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " getParam1: " + driveMessage.getParam1() + " getStatus: " + getStatus());

        // Maps each loop code to the status query it repeats: 2 to 1, 135 to 130, 7 to 5 and 8 to
        // 6. Any other code cancels its pending loop messages.
        switch (cmdType) {
            case 2:
                sendQueryStatusCmd(true, 1, driveMessage);
                break;
            case 135:
                sendQueryStatusCmd(true, 130, driveMessage);
                break;
            case 7:
                // Records the time of each repeat of lifter query 5 and of query 6 below in
                // m_lLastLifterUpTime.
                m_lLastLifterUpTime = System.currentTimeMillis();
                sendQueryStatusCmd(true, 5, driveMessage);
                break;
            case 8:
                m_lLastLifterUpTime = System.currentTimeMillis();
                sendQueryStatusCmd(true, 6, driveMessage);
                break;
            default:
                removeQueryStatusLoopMessage(handler, cmdType);
                break;
        }

        // A status of 0 ends the loop without posting again.
        if (getStatus() == 0) {
            return;
        }


        if (handler != null) {
            // Drops any pending message with the same code first, so only one timer per code stays
            // queued.
            handler.removeMessages(cmdType);
        }

        if (driveMessage != null) {
            Message message = handler.obtainMessage();
            message.what = cmdType;
            // arg1 carries the incremented loop count for the next pass, and obj keeps the same
            // driveMessage instance.
            message.arg1 = loopCount + 1;
            message.obj = driveMessage;
            handler.sendMessageDelayed(message, delayMillis);
        } else {
            handler.sendEmptyMessageDelayed(cmdType, delayMillis);
        }
    }

    @Override
    public String getLogTag() {

        if (null == m_drivesGroup) {
            return TAG;
        }

        // In multi-cabinet setups the drive index is appended, for example "DriveStandSuture2", so
        // each cabinet's logs can be told apart.
        if (m_drivesGroup.isMultiCabinets()) {
            return TAG + driveIndex;
        }

        return TAG;
    }
}
