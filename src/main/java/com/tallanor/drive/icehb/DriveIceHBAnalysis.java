/*
 * Interprets board replies for this drive. It decides whether shipping may go on after a status
 * query and reports ship results. It decodes command 86 data packets into slot availability, work
 * status and info messages, and maps raw status and error codes. The fields m_iShipStatus,
 * m_isShopCarShipQuery and m_isShopCarNeedContinueShip link two handlers. The type-15 work-status
 * reply in OnHandleCmd86 sets them and may post message 7. OnHandleQueryShipStatusFree then
 * removes message 7 and either ships the remaining cart slots through reqShipList or sends a new
 * work-status query. Results leave as messages 11, 20, 2550, 5 and 50 on driveEventHandler.
 */
package com.tallanor.drive.icehb;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.concurrent.CopyOnWriteArrayList;

public class DriveIceHBAnalysis extends DriveStandAnalysis {
    private static final String TAG = "DriveIceHBAnalysis";

    public DriveIceHBAnalysis(Handler mDriveInsideHandler) {
        super(mDriveInsideHandler);
    }

    @Override
    public void OnHandleQuerySelectStatusFree(Handler driveEventHandler, DriveMessage driveMessage, int queryStatus, int result, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQuerySelectStatusFree", "getCmdType: " + driveMessage.getCmdType() + " " + "queryStatus: " + queryStatus +
                " iErrCode: " + iErrCode);
        // Message 11 carries 1 when the code passes isCanContinueShip and 0 otherwise, with the
        // slot number as second argument.
        if (isCanContinueShip(iErrCode)) {
            //  返回 1 表示可以继续出货
            sendMessage(driveEventHandler, 11, 1, driveMessage.getSlotNo(), driveMessage);
        } else {
            // 返回 0 表示不可以继续出货
            sendMessage(driveEventHandler, 11, 0, driveMessage.getSlotNo(), driveMessage);
            // When iErrCode is 121 or 115, sendActionDo is also called with the same drive index
            // and cmdType, action 1 and zeros.
            if (121 == iErrCode || 115 == iErrCode) {
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 1, 0, 0, 0, 0, driveMessage);
            }
        }
    }

    @Override
    public void OnHandleQueryToShipStatusFree(Handler driveEventHandler, DriveMessage driveMessage, int getStatus, int result, int iErrCode) {
        //  设置错误消息
        driveMessage.setErrMsg(getErrMsg(getStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        if (isCanContinueShip(iErrCode)) {
            //  返回 1 表示可以继续出货
            setShipResult(driveEventHandler, driveMessage, getStatus, iErrCode, 1);
            m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        } else {
            //  返回 3 表示不可以继续出货
            setShipResult(driveEventHandler, driveMessage, getStatus, iErrCode, 3);
            if (121 == iErrCode || 115 == iErrCode) {
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 1, 0, 0, 0, 0, driveMessage);
            }
        }
    }

    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler driveEventHandler, DriveMessage driveMessage, int getStatus, int result, int iErrCode) {
        //  设置错误消息
        driveMessage.setErrMsg(getErrMsg(getStatus, iErrCode));
        driveMessage.setErrCode(iErrCode);
        // Same flow as the ship case, but the result goes through setShipTestResult and the
        // command through sendShipTest.
        if (isCanContinueShip(iErrCode)) {
            //  返回 1 表示可以继续出货
            setShipTestResult(driveEventHandler, driveMessage, getStatus, iErrCode, 1);
            m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
        } else {
            //  返回 3 表示不可以继续出货
            setShipTestResult(driveEventHandler, driveMessage, getStatus, iErrCode, 3);
            if (121 == iErrCode || 115 == iErrCode) {
                m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 1, 0, 0, 0, 0, driveMessage);
            }
        }
    }

    @Override
    public void OnHandleCmd86(final Handler driveEventHandler, final DriveMessage driveMessage, String id, String extra, String data) {
        // Layout of data in hex chars: 2 for packet number, 2 for length, 4 for otherInfo and 2
        // for type, then the payload, with the last 6 dropped. A 40-char data gives realData =
        // chars 10..33, which is 24 chars. Anything shorter than 16 chars throws.
        int packegNumber = Integer.parseInt(data.substring(0, 2), 16); // 包序号
        int dataLength = Integer.parseInt(data.substring(2, 4), 16); // 数据长度
        int otherInfo = Integer.parseInt(data.substring(4, 8), 16); // 其他信息
        String dataTypeStr = data.substring(8, 10);  // 01 表示货道信息
        String realData = data.substring(10, data.length() - 6);
        // realData is read as a 20-byte bitmap, so it needs at least 40 hex chars. Bit j of byte i
        // marks slot i*8+j+1 valid, giving slots 1 to 160. For example, a first byte of "05" sets
        // bits 0 and 2, so slots 1 and 3 are reported valid.
        if (dataTypeStr.equals("01")) {
            // 01 表示货道信息 为有效，00 为无效 ,最多 160个货道
            boolean isHaveQuerySlotInfo = false;
            for (int i = 0; i < 20; i++) {
                String oneInfo = realData.substring(i * 2, i * 2 + 2);
                int slotInfo = Integer.parseInt(oneInfo, 16);
                for (int j = 0; j < 8; j++) {
                    boolean isValidate = TcnUtility.isNBitOne(slotInfo, j);
                    int slotNo = i * 8 + j + 1;
                    // With i up to 19 and j up to 7, slotNo tops out at 160, so only slot 160
                    // takes this branch. It is always reported with 255 and true, and
                    // setDriveSeriMaxSlotNo runs only if its bit is set.
                    if (slotNo >= 160) {
                        if (slotNo == 160) {
                            if (isValidate) {
                                // 设置下位机的最大的货道号
                                setDriveSeriMaxSlotNo(slotNo, driveMessage);
                                sendMessage(driveEventHandler, 20, slotNo, 255, true);
                            } else {
                                sendMessage(driveEventHandler, 20, slotNo, 255, true);
                            }
                        }
                    } else {
                        if (isValidate) {
                            // 设置下位机的最大的货道号
                            setDriveSeriMaxSlotNo(slotNo, driveMessage);
                            sendMessage(driveEventHandler, 20, slotNo, 0, false);
                            isHaveQuerySlotInfo = true;
                        } else {
                            sendMessage(driveEventHandler, 20, slotNo, 255, false);
                        }
                    }
                }
            }
            // Stays false when none of slots 1 to 159 is valid; a valid slot 160 does not set it.
            m_driveBase.setHaveQuerySlotInfo(isHaveQuerySlotInfo);
            driveMessage.setParam1(Integer.parseInt(dataTypeStr, 16));
            driveMessage.setParams(realData);
            // Message 2550 carries the data type as a number (1 here) and the length byte from the
            // header.
            sendMessage(driveEventHandler, 2550, Integer.parseInt(dataTypeStr, 16), dataLength, driveMessage);
        } else if (dataTypeStr.equals("02")) {
            // 02 按配置的货道总数上报货道
            for (int i = 1; i <= 30; i++) {
                // Slots 1 to 30 are reported from the configured count. With a sum of 24, slots 1
                // to 24 get 0/false and slots 25 to 30 get 255/true.
                if (i > TcnShareUseData.getInstance().getICEHBSlotSum()) {
                    sendMessage(driveEventHandler, 20, i, 255, true);
                } else {
                    sendMessage(driveEventHandler, 20, i, 0, false);
                }
            }
            m_driveBase.setHaveQuerySlotInfo(true);
            driveMessage.setParam1(Integer.parseInt(dataTypeStr, 16));
            driveMessage.setParams(realData);
            sendMessage(driveEventHandler, 2550, Integer.parseInt(dataTypeStr, 16), dataLength, driveMessage);
        } else if (dataTypeStr.equals("15")) {
            // 查询工作状态
            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 21"
                    + " length: " + realData.length() + " m_isShopCarShipQuery: " + m_isShopCarShipQuery);
            // Type "15" is hex for 21, the type passed to sendQueryWorkStatus. The payload holds
            // 10 four-char entries of slot byte and status byte, so anything under 40 chars is
            // ignored. For example, "0503" means slot 5 with status 3.
            if (TextUtils.isEmpty(realData) || realData.length() < 4 * 10) {
                return;
            }
            // Entries are only applied when a cart work-status query is pending; shipping is
            // cleared first.
            if (m_isShopCarShipQuery) {
                m_driveBase.setShiping(false);
                for (int i = 0; i < 10; i++) {
                    String slotStr = realData.substring(i * 4, i * 4 + 2);
                    int slotNo = Integer.parseInt(slotStr, 16);
                    String out_status = realData.substring(i * 4 + 2, i * 4 + 4);
                    int iOutStatus = Integer.parseInt(out_status, 16);
                    // 跳过无效货道号
                    if (slotNo != 0 && iOutStatus != 255) {
                        ShipSlotInfo slotInfo = getAndSetShipStatusSlotInfo(slotNo, true);
                        // Null: this slot's entry was already reported, so the reply entry is skipped.
                        if (slotInfo == null) {
                            continue;
                        }
                        // The header's otherInfo word serves as the error code for every entry in
                        // this reply.
                        driveMessage.setErrMsg(getErrMsg(0, otherInfo));
                        driveMessage.setErrCode(otherInfo);
                        // Status 3 is reported as a ship success, with m_iShipStatus and
                        // shipStatus 2. Status 2 is reported as a failure (3) and gets a JSON body
                        // with the lock flag, slot and error code. Status 0 only clears the slot's
                        // shipped flag.
                        if (iOutStatus == 3) {
                            m_iShipStatus = 2;
                            driveMessage.setTradeNo(slotInfo.getTradeNo());
                            driveMessage.setAmount(slotInfo.getAmount());
                            driveMessage.setShipMethod(slotInfo.getPayMedthod());
                            driveMessage.setShipStatus(2);
                            // A copy is posted because driveMessage is changed again by the
                            // following entries.
                            sendMessage(driveEventHandler, 5, 2, slotInfo.getShipSlotNo(), driveMessage.copy());
                        } else if (iOutStatus == 2) {
                            m_iShipStatus = 3;
                            driveMessage.setTradeNo(slotInfo.getTradeNo());
                            driveMessage.setAmount(slotInfo.getAmount());
                            driveMessage.setShipMethod(slotInfo.getPayMedthod());
                            driveMessage.setShipStatus(3);
                            JsonObject shipSlotNoJsonObj = new JsonObject();
                            shipSlotNoJsonObj.addProperty("isLockSlotNo", isLockSlotNoErrCode(otherInfo));
                            shipSlotNoJsonObj.addProperty("slotNo", slotInfo.getShipSlotNo());
                            shipSlotNoJsonObj.addProperty("errCode", otherInfo);
                            driveMessage.setJsondata(shipSlotNoJsonObj.toString());
                            sendMessage(driveEventHandler, 5, 3, slotInfo.getShipSlotNo(), driveMessage.copy());
                        } else if (iOutStatus == 0) {
                            // 表示消除前面设置的状态
                            slotInfo.setShiped(false);
                        }
                    }
                }
                // Slots that still need shipping set the continuation flag and post message 7 with
                // 2000L. OnHandleQueryShipStatusFree removes message 7 and reads the flag.
                CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
                if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
                    m_isShopCarNeedContinueShip = true;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 21 "
                            + "slotNo: 继续出货大小" + needShipSlotInfoList.size());
                    // 继续出货
                    sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2000L, driveMessage);
                }
            }
            m_driveBase.setHaveQuerySlotInfo(false);
        } else {
            OnHandleCmd86Other(driveEventHandler, driveMessage, dataTypeStr, dataLength, id, extra, realData);

            m_driveBase.setHaveQuerySlotInfo(false);
        }
    }

    @Override
    public void OnHandleCmd86Other(final Handler driveEventHandler, final DriveMessage driveMessage, String dataTypeStr, int otherInfo, String id, String extra, String realData) {
        if (dataTypeStr.equals("03")) {
            driveMessage.setParam1(Integer.parseInt(dataTypeStr, 16));
            driveMessage.setParams(realData);
            sendMessage(driveEventHandler, 2550, Integer.parseInt(dataTypeStr, 16), otherInfo, driveMessage);
        } else if (dataTypeStr.equals("30") || dataTypeStr.equals("31")) {
            // IO板ID 主板ID
            driveMessage.setParam1(Integer.parseInt(dataTypeStr, 16));
            driveMessage.setParams(realData);
            sendMessage(driveEventHandler, 2550, Integer.parseInt(dataTypeStr, 16), otherInfo, driveMessage);
        } else {
            driveMessage.setParam1(Integer.parseInt(dataTypeStr, 16));
            driveMessage.setParams(realData);
            sendMessage(driveEventHandler, 2550, Integer.parseInt(dataTypeStr, 16), otherInfo, driveMessage);
        }
    }

    @Override
    public void OnHandleQueryShipStatusFree(final Handler driveEventHandler, final DriveMessage driveMessage, int status, int ret, int errCode) {
        int mode = driveMessage.getMode();
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 " + "getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + status + " " +
                "result: " + ret + " iErrCode: " + errCode + " " + "m_iShipStatus: " + m_iShipStatus + " getSlotNo" + ": " + driveMessage.getSlotNo() +
                " " + "getTradeNo: " + driveMessage.getTradeNo() + " mode " + mode);
        // The pending message 7 is removed first, so the delayed continue-ship step does not also
        // fire.
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
        // m_iShipStatus of 2 or 3 means a work-status entry already reported the slot. Cart mode
        // (3) then either ships the remaining list or, if nothing is pending, starts a new type-21
        // work-status query. Other modes post message 50 with the slot, errCode and lock JSON.
        if (2 == m_iShipStatus || 3 == m_iShipStatus) {
            if (mode == 3) {
                //   购物车数据
                if (m_isShopCarNeedContinueShip) {
                    m_isShopCarNeedContinueShip = false;
                    CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
                    if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
                        m_driveBase.reqShipList(needShipSlotInfoList);
                    }
                } else {
                    m_isShopCarShipQuery = true;
                    m_driveBase.sendQueryWorkStatus(0, 2550, 21, "", driveMessage);
                }
            } else {
                JsonObject shipSlotNoJsonObj = new JsonObject();
                shipSlotNoJsonObj.addProperty("isLockSlotNo", isLockSlotNoErrCode(errCode));
                shipSlotNoJsonObj.addProperty("slotNo", driveMessage.getSlotNo());
                shipSlotNoJsonObj.addProperty("errCode", errCode);
                DriveMessage message = driveMessage.copy();
                message.setJsondata(shipSlotNoJsonObj.toString());
                sendMessage(driveEventHandler, 50, message.getSlotNo(), errCode, message);
            }
        } else {
            // No result from a work-status entry yet. Shipping is cleared, and the outcome comes
            // from errCode and ret.
            m_driveBase.setShiping(false);
            if (mode == 3) {
                //   购物车
                driveMessage.setErrMsg(getErrMsg(status, errCode));
                // In a cart, success (errCode 0, ret 1) asks for a type-21 work status through
                // TcnVendIF, so each slot is reported from that reply; anything else reports 3.
                if (errCode == 0 && ret == 1) {
                    m_isShopCarShipQuery = true;
                    m_isShopCarNeedContinueShip = false;
                    TcnVendIF.getInstance().reqQueryWorkStatus(0, 21, null);
                } else {
                    setShipResult(driveEventHandler, driveMessage, status, errCode, 3);
                }
            } else {
                driveMessage.setErrMsg(getErrMsg(status, errCode));
                if (errCode == 0 && ret == 1) {
                    setShipResult(driveEventHandler, driveMessage, status, errCode, 2);
                } else {
                    // errCode 0 with ret 0 is reported as code 80, which isLockSlotNoErrCode
                    // treats as a slot lock.
                    if (errCode == 0 && ret == 0) {
                        //   无错误码但出货未成功，按错误码 80 处理
                        setShipResult(driveEventHandler, driveMessage, status, 80, 3);
                    } else {
                        setShipResult(driveEventHandler, driveMessage, status, errCode, 3);
                    }
                }
            }
        }
    }

    @Override
    protected int getStatus(int iStatus) {
        // Maps raw board status: 0 to 0, 1 or 16 to 1, 2 to 2, 3 to 4, 4 to 6, and any other value
        // to -1.
        int status = -1;
        if (iStatus == 0) {
            status = 0;
        } else if (1 == iStatus || iStatus == 16) {
            status = 1;
        } else if (2 == iStatus) {
            status = 2;
        } else if (3 == iStatus) {
            status = 4;
        } else if (iStatus == 4) {
            status = 6;
        }
        return status;
    }

    @Override
    public boolean isCanContinueShip(int iErrCode) {
        // Zero and every negative code pass, as do the listed codes. For example, 80 passes even
        // though it is also the slot-lock code.
        if (iErrCode <= 0 || iErrCode == 103 || iErrCode == 104 || iErrCode == 105 || iErrCode == 106 || iErrCode == 107
                || iErrCode == 108 || iErrCode == 121 || iErrCode == 80 || iErrCode == 135 || iErrCode == 1001
                || iErrCode == 1002 || iErrCode == 1003) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isLockSlotNoErrCode(int iErrCode) {
        if (iErrCode == 80) {
            return true;
        }
        return false;
    }
}
