/*
 * Parses one board's replies for the standard analysis base and posts the results as Handler
 * messages. 0x86 replies carry slot-existence tables, work-status shipping results or other data,
 * and 0x83 replies carry temperature and door state. Shipping results match reply entries against
 * slot records kept by the base class. Door state lives on the shared drive base, so only changes
 * are reported.
 */
package com.tallanor.drive.cfssx.syj;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.concurrent.CopyOnWriteArrayList;

public class DriveSYaojiAnalysis extends DriveStandAnalysis {

    private static final String TAG = "DriveSYaojiAnalysis";
    private int mBoardType;
    private boolean m_hasQueryCabinet = false;
    private boolean m_version_borad1 = false;
    private boolean m_version_borad2 = false;
    private boolean m_version_borad3 = false;

    private boolean isWaitPickUp = false;

    public DriveSYaojiAnalysis(Handler pCallback) {
        super(pCallback);
    }

    @Override
    public void setDriveWriteThread(DriveWriteThread pDriveWriteThread) {
        super.setDriveWriteThread(pDriveWriteThread);
    }

    @Override
    public void OnQuerySlotInfo(Handler driveInsideHandler, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: " + driveMessage.getCmdType() + " getParam1: " + driveMessage.getParam1() + " m_iQueryStatus: " + m_iQueryStatus);
        // A zero m_iQueryStatus sends the work-status query now. Any other value sets param1 to 2
        // and reposts message 2549 after 2000 ms, which retries until the status is zero.
        if (m_iQueryStatus == 0) {
            m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
        } else {
            driveMessage.setParam1(2);
            this.sendMessageDelay(m_driveInsideHandler, 2549, -1, -1, 2000, driveMessage);
        }
    }

    @Override
    public void OnHandleCmd86(Handler pCallback, DriveMessage driveMessage, String id, String extra, String stringData) {
        // The hex reply is laid out as 2 characters of head, 2 of error code, 4 of driver version
        // and 2 of type, followed by data. The last 6 characters are left out of data. A
        // 976-character reply gives 960 data characters.
        int errCodeHead = Integer.parseInt(stringData.substring(0, 2), 16);
        int errCode = Integer.parseInt(stringData.substring(2, 4), 16);
        int drive_ver = Integer.parseInt(stringData.substring(4, 8), 16);
        String type = stringData.substring(8, 10);
        String data = stringData.substring(10, stringData.length() - 6);
        if (type.equals("08")) {
            // 480 slots at 2 hex characters each need 960 characters. A shorter table is logged
            // and dropped without sending any message.
            if (data.length() < 960) {
                LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS type2 slotNo: " + "返回货道字节不够 无法解析");
                return;
            }
            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", " data 86" + data);
            // Slot i+1 is reported as 255 when its byte is "00" or "20", and as 0 otherwise. Only
            // the 480th message carries true in its last argument.
            for (int i = 0; i < 480; i++) {
                String slotNoStr = data.substring(i * 2, i * 2 + 2);
                boolean isLook;
                if (i + 1 == 480) {
                    isLook = true;
                } else {
                    isLook = false;
                }
                if (!isRectSlot(slotNoStr)) {
                    sendMessage(pCallback, 20, (i + 1), 0, isLook);
                } else {
                    sendMessage(pCallback, 20, (i + 1), 255, isLook);
                }
            }
            // After the 480 per-slot messages, the slot info is marked as queried. The whole table
            // then goes out as message 2550 with type 8.
            m_driveBase.setHaveQuerySlotInfo(true);
            driveMessage.setParam1(Integer.parseInt(type, 16));
            driveMessage.setParams(data);
            sendMessage(pCallback, 2550, Integer.parseInt(type, 16), errCode, driveMessage);
        } else if (type.equals("15")) {
            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 21" + " length: " + data.length() + " m_isShopCarShipQuery: " + m_isShopCarShipQuery);
            // A reply entry is 8 hex characters: 4 for the slot number, 2 for the ship status and
            // 2 for the error code. Below 40 characters (5 entries) the reply is ignored. The loop
            // reads at most 10 entries and stops at the first one that does not fit, so 48
            // characters give 6 entries.
            if (TextUtils.isEmpty(data) || data.length() < 40) {
                return;
            }
            if (m_isShopCarShipQuery) {
                m_driveBase.setShiping(false);
                for (int i = 0; i < 10 && 8 * i + 8 <= data.length(); i++) {
                    int aSlotNo = Integer.parseInt(data.substring(8 * i, 8 * i + 4), 16);
                    int shipStatus = Integer.parseInt(data.substring(8 * i + 4, 8 * i + 6), 16);
                    int errCode2 = Integer.parseInt(data.substring(8 * i + 6, 8 * i + 8), 16);
                    if (aSlotNo == 0 || shipStatus == 255) {//货道号为0代表没有出货
                        continue;
                    }
                    ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(aSlotNo, true);
                    // Null: this slot's entry was already reported, so the reply entry is skipped.
                    if (shipSlotInfo == null) {
                        continue;
                    }
                    driveMessage.setErrMsg(getErrMsg(0, errCode2));
                    driveMessage.setErrCode(errCode2);
                    // Status 1 records ship status 2 and posts message 5 with arg1 2. A "test" pay
                    // method goes to setShipTestResult instead. Each send uses a copy, because
                    // driveMessage is reused for the next entry.
                    if (shipStatus == 1) {
                        m_iShipStatus = 2;
                        driveMessage.setTradeNo(shipSlotInfo.getTradeNo());
                        driveMessage.setAmount(shipSlotInfo.getAmount());
                        driveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
                        driveMessage.setShipStatus(2);
                        if (driveMessage.getShipMethod().equals("test")) {
                            setShipTestResult(pCallback, driveMessage.copy(), 0, errCode2, 2);
                        } else {
                            sendMessage(pCallback, 5, 2, shipSlotInfo.getShipSlotNo(), driveMessage.copy());
                        }
                    } else if (shipStatus == 2) {
                        m_iShipStatus = 3;
                        driveMessage.setTradeNo(shipSlotInfo.getTradeNo());
                        driveMessage.setAmount(shipSlotInfo.getAmount());
                        driveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
                        driveMessage.setShipStatus(3);
                        JsonObject jsonObject = new JsonObject();
                        // For status 2, the JSON payload carries the slot number, the error code
                        // and whether that code locks the slot.
                        boolean isLockSlotNoErrCode = isLockSlotNoErrCode(errCode2);
                        jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode);
                        jsonObject.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
                        jsonObject.addProperty("errCode", errCode2);
                        driveMessage.setJsondata(jsonObject.toString());
                        if (driveMessage.getShipMethod().equals("test")) {
                            setShipTestResult(pCallback, driveMessage.copy(), 0, errCode2, 2);
                        } else {
                            sendMessage(pCallback, 5, 3, shipSlotInfo.getShipSlotNo(), driveMessage.copy());
                        }
                    } else if (shipStatus == 0) {
                        // Status 0 only clears the record's shipped flag and sends no message.
                        shipSlotInfo.setShiped(false);
                    }
                }
                // If the base still lists slots needing shipment, the continue flag is set and
                // message 7 is posted after 2000 ms.
                CopyOnWriteArrayList<ShipSlotInfo> shipSlotInfo = getNeedShipSlotInfoList();
                if (shipSlotInfo != null && shipSlotInfo.size() > 0) {
                    m_isShopCarNeedContinueShip = true;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 21" + " slotNo: " + "继续出货大小" + shipSlotInfo.size());
                    this.sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2000, driveMessage);
                }
            }
        } else {
            // Any other type is forwarded unparsed as message 2550, with the type value and the
            // reply's error code.
            driveMessage.setParam1(Integer.parseInt(type, 16));
            driveMessage.setParams(data);
            sendMessage(pCallback, 2550, Integer.parseInt(type, 16), errCode, driveMessage);
        }
    }

    private boolean isRectSlot(String slotNoStr) {
        return (slotNoStr.equals("00") || slotNoStr.equals("20"));
    }

    @Override
    public void OnHandleCmd83TempDoor(Handler pCallback, int iAddr, int iParamNum, String paramValues, DriveMessage driveMessage) {
        // Only address 0x42 with iParamNum 2 is handled. The first 4 hex characters are the status
        // and the next 4 are the temperature.
        if (0x42 == iAddr) {
            if (2 == iParamNum) {
                short temp = TcnUtility.hex2StringToDecimal(paramValues.substring(4, 8));
                if (driveMessage.getDriveIndex() == 0) {
                    int doorFlag = 1;
                    String status = paramValues.substring(0, 4);
                    // The low bit of the status word gives the door state: "0003" is odd and reads
                    // as open, while "0002" reads as closed.
                    int num100 = Integer.parseInt(status, 16) % 2;
                    if (num100 == 1) {//开门
                        driveMessage.setParam1(1);
                        // Message 1051 goes out only when the stored door flag changes. The
                        // temperature message 5225 below goes out on every report.
                        if (!m_driveBase.isDoorOpen()) {
                            m_driveBase.setDoorOpen(true);
                            driveMessage.setParam2(doorFlag);
                            driveMessage.setParam3(temp);
                            sendMessage(pCallback, 1051, driveMessage.getDriveIndex(), temp, driveMessage);
                        }
                    } else {
                        driveMessage.setParam1(0);
                        if (m_driveBase.isDoorOpen()) {
                            m_driveBase.setDoorOpen(false);
                            driveMessage.setParam2(doorFlag);
                            driveMessage.setParam3(temp);
                            sendMessage(pCallback, 1051, driveMessage.getDriveIndex(), temp, driveMessage);
                        }
                    }
                    sendMessage(pCallback, 5225, temp, -1, driveMessage);
                } else {
                    // Other drive indexes track no door state and only report temperature, with
                    // param4 set to -1.
                    driveMessage.setParam3(temp);
                    driveMessage.setParam4(-1);
                    sendMessage(pCallback, 5225, temp, -1, driveMessage);
                }
            }
        }
    }

    @Override
    public void setDrive(DriveBase pDriveBase) {
        super.setDrive(pDriveBase);
    }

    public void setBoardType(int mBoardType) {
        this.mBoardType = mBoardType;
    }
}
