/*
 * Adapts the shared stand driver to a slot-type vending board. Ship and test-ship requests get
 * their check mode set before the base class runs. Ship frames are built in one of three layouts
 * chosen by the ship mode: mode 3 packs up to ten slot numbers into one frame, modes 10 and 11
 * send a 21-byte data area, and every other mode sends a 3-byte slot-and-mode area. All three
 * layouts wrap the data with the message's group id and the inherited sequence number m_iSN, then
 * write a copy with a 2000 ms timeout. Integer-parameter action requests are either re-encoded as
 * strings for the string-based action path or sent directly as command 100 messages.
 */
package com.tallanor.drive.new_slot_drive;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewSlotStand extends DriveStand {
    private static final String TAG = "NewSlotStand";

    public NewSlotStand(Handler handler, DriveWriteThread thread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis0203Crc, IErrCode errCode) {
        super(handler, thread, drivesGroup, driveAnalysis0203Crc, errCode);
    }

    /**
     * Variant that also hands the base class a drive index.
     */
    public NewSlotStand(Handler handler, DriveWriteThread thread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis0203Crc, IErrCode errCode, int driveIndex) {
        super(handler, thread, drivesGroup, driveAnalysis0203Crc, errCode, driveIndex);
    }

    @Override
    public void initData(final Handler handler, final String jsonData) {
        super.initData(handler, jsonData);
    }

    /**
     * Sets the message mode before delegating: 0 when a ship check is requested, otherwise 1, so
     * the base ship flow sees the mode chosen here rather than any value the caller set.
     */
    @Override
    public void sendShip(int slotNum, int machineType, String jsonData, DriveMessage driveMessage) {
        if (driveMessage.isShipCheck()) {
            driveMessage.setMode(0);
        } else {
            driveMessage.setMode(1);
        }
        super.sendShip(slotNum, machineType, jsonData, driveMessage);
    }

    /**
     * Same mode rule as sendShip, applied to test shipments: a ship check gives mode 0 and
     * anything else gives mode 1.
     */
    @Override
    public void sendShipTest(int slotNo, int hotType, String drinkData, DriveMessage driveMessage) {

        if (driveMessage.isShipCheck()) {
            driveMessage.setMode(0);
        } else {
            driveMessage.setMode(1);
        }
        super.sendShipTest(slotNo, hotType, drinkData, driveMessage);
    }

    /**
     * Builds the data area for a ship command and writes it, with the layout chosen by shipMode.
     * Only mode 3 checks its input: it logs an error and writes nothing when the list is missing,
     * empty or longer than ten entries.
     */
    @Override
    public void sendShipCmd(int slotNo, int shipMode, DriveMessage shipMessage) {

        if (shipMode == 3) {// 多个货道一起出货

            List<ShipSlotInfo> shipSlotInfos = shipMessage.getM_shipList();

            if (shipSlotInfos == null || shipSlotInfos.size() < 1) {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "slotNo: " + slotNo + " shipSlotInfos: " + shipSlotInfos);
                return;
            }
            if (shipSlotInfos.size() > 10) {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "> 10 shipSlotInfos: " + shipSlotInfos);
                return;
            }
            if (shipSlotInfos != null && shipSlotInfos.size() > 0) {
                // Keeps a copy-on-write snapshot of the requested slots in the inherited list, so
                // later changes to the caller's list do not reach it.
                m_shipCarSlotInfoList = new CopyOnWriteArrayList<>(shipSlotInfos);
            }

            // Layout is two zero bytes, the mode byte, then ten slot bytes, with unused slots left
            // at 0; for example, slots 5 and 12 give 00 00 03 05 0C followed by eight zeros.
            byte data[] = new byte[13];

            data[0] = 0x00;
            data[1] = 0x00;
            data[2] = Integer.valueOf(shipMode).byteValue();
            // 依次存放最多十个货道，每个货道一个byte
            data[3] = 0x00;
            data[4] = 0x00;
            data[5] = 0x00;
            data[6] = 0x00;
            data[7] = 0x00;
            data[8] = 0x00;
            data[9] = 0x00;
            data[10] = 0x00;
            data[11] = 0x00;
            data[12] = 0x00;

            for (int i = 0; i < shipSlotInfos.size(); i++) {

                ShipSlotInfo shipSlotInfo = shipSlotInfos.get(i);

                if (shipSlotInfo != null) {
                    // Slot numbers go in as given, without the hundred-range reduction the other
                    // modes apply. byteValue keeps only the low 8 bits, so 260 is sent as 4. A
                    // null entry leaves its byte at 0 but still takes its position.
                    data[3 + i] = Integer.valueOf(shipSlotInfo.getShipSlotNo()).byteValue();
                }
            }

            // Wraps the data with the group id and the current m_iSN, each cut to one byte.
            byte[] sendData = UtilCmdStand.getShipCmd(Integer.valueOf(shipMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(), data);

            // The timeout and frame are set on the copy, and the copy is what gets written.
            DriveMessage driveMessage = shipMessage.copy();
            driveMessage.setCmdOverTimeSpan(2000);
            driveMessage.setData(sendData);
            writeData(driveMessage);

        } else if (shipMode == 10 || shipMode == 11) {// 模式 10、11 数据区为 21 个byte

            // Slot numbers in 101–200, 201–300 and above 300 are brought down by 100, 200 and 300:
            // 215 becomes 15, 350 becomes 50, 450 becomes 150, and 100 or less is kept.
            if (slotNo > 100 && slotNo <= 200) {
                slotNo = slotNo - 100;
            } else if (slotNo > 200 && slotNo <= 300) {
                slotNo = slotNo - 200;
            } else if (slotNo > 300) {
                slotNo = slotNo - 300;
            }

            // Slot high byte, slot low byte, the mode, then 18 zero bytes; for example, slot 15 in
            // mode 10 gives 00 0F 0A followed by zeros.
            byte data[] = new byte[21];
            data[0] = Integer.valueOf(slotNo / 256).byteValue();
            data[1] = Integer.valueOf(slotNo % 256).byteValue();
            data[2] = Integer.valueOf(shipMode).byteValue();
            data[3] = 0x00;
            data[4] = 0x00;
            data[5] = 0x00;
            data[6] = 0x00;
            data[7] = 0x00;
            data[8] = 0x00;
            data[9] = 0x00;
            data[10] = 0x00;
            data[11] = 0x00;
            data[12] = 0x00;
            data[13] = 0x00;
            data[14] = 0x00;
            data[15] = 0x00;
            data[16] = 0x00;
            data[17] = 0x00;
            data[18] = 0x00;
            data[19] = 0x00;
            data[20] = 0x00;

            byte[] sendData = UtilCmdStand.getShipCmd(Integer.valueOf(shipMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(), data);

            DriveMessage driveMessage = shipMessage.copy();
            driveMessage.setCmdOverTimeSpan(2000);
            driveMessage.setData(sendData);
            writeData(driveMessage);

        } else {

            // Negative modes are encoded as 0. The 3-byte area is slot high byte, slot low byte
            // and mode, so slot 215 in mode 1 becomes 00 0F 01 after the reduction below.
            if (shipMode < 0) {
                shipMode = 0;
            }

            if (slotNo > 100 && slotNo <= 200) {
                slotNo = slotNo - 100;
            } else if (slotNo > 200 && slotNo <= 300) {
                slotNo = slotNo - 200;
            } else if (slotNo > 300) {
                slotNo = slotNo - 300;
            }

            byte data[] = new byte[3];
            data[0] = Integer.valueOf(slotNo / 256).byteValue();
            data[1] = Integer.valueOf(slotNo % 256).byteValue();
            data[2] = Integer.valueOf(shipMode).byteValue();

            byte[] sendData = UtilCmdStand.getShipCmd(Integer.valueOf(shipMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(), data);

            DriveMessage driveMessage = shipMessage.copy();
            driveMessage.setCmdOverTimeSpan(2000);
            driveMessage.setData(sendData);
            writeData(driveMessage);
        }
    }

    /**
     * Ignores groupId and drinkData and forwards only the wait type, ack type and message to the
     * inherited work-status query.
     */
    @Override
    public void sendQueryWorkStatus(int groupId, int waitType, int ackCmdType, String drinkData, DriveMessage driveMessage) {
        sendQyeryWorkStatusCmd(waitType, ackCmdType, driveMessage);
    }

    /**
     * Integer-parameter form of an action request. Types 2, 8, 10, 11, 14, 15 and 16 are
     * re-encoded as a digit string and passed to the string overload with no JSON; every other
     * type goes out directly as command 100.
     */
    @Override
    public void reqActionDo(int groupId, int actionType, int param1, int param2, int param3, int param4, String jsonData) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "driveIndex: " + groupId + " actionType: " + actionType + " data1: " + param1 + " data2: " + param2 + " data3: " + param3 + " data4: " + param4 + " jsonData: " + jsonData);
        if (actionType == 2) {
            // Only values up to 99 fit the two-digit field, and larger values are dropped without
            // any log.
            if (param1 > 99) {
                return;
            }
            reqActionDo(groupId, actionType, TcnUtility.padLeft(param1, 2) + "001E00", null);
            return;

        } else if (actionType == 8) {
            // Type 8 ignores param1 to param4 and always sends the same padded constant.
            reqActionDo(groupId, actionType, TcnUtility.padLeft(Integer.parseInt("5"), 4), null);
            return;

        } else if (actionType == 10) {
            // Types 10, 11 and 14–16 send param1 padded to four digits; param2 to param4 are not
            // used.
            reqActionDo(groupId, actionType, TcnUtility.padLeft(param1, 4), null);
            return;

        } else if (actionType == 11) {
            reqActionDo(groupId, actionType, TcnUtility.padLeft(param1, 4), null);
            return;

        } else if (actionType == 14 || actionType == 15 || actionType == 16) {
            reqActionDo(groupId, actionType, TcnUtility.padLeft(param1, 4), null);
            return;
        }
        // This runs for every actionType not already forwarded above as a string.
        DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo(groupId);
        if (mDriveGroupInfo != null) {
            // Command 100 message whose param1 holds the action type, so the caller's param1 to
            // param4 shift into param2 to param5.
            DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 100);
            mDriveMessage.setParam1(actionType);// 指令值
            mDriveMessage.setParam2(param1);// type值
            mDriveMessage.setParam3(param2);
            mDriveMessage.setParam4(param3);
            mDriveMessage.setParam5(param4);
            // Sent through the inherited status-command path as cmdType 100; when no group matches
            // groupId, only an error is logged.
            sendQueryStatusCmd(false, 100, mDriveMessage);
        } else {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo is null");
        }
    }


    @Override
    public String getLogTag() {
        // The tag is suffixed with driveIndex only when the group spans several cabinets, so index
        // 2 gives NewSlotStand2; a missing group falls back to the plain tag.
        if (m_drivesGroup == null) {
            return TAG;
        } else {
            if (m_drivesGroup.isMultiCabinets()) {
                return new StringBuffer().append(TAG).append(driveIndex).toString();
            } else {
                return TAG;
            }
        }
    }
}
