/*
 * Parses hex-encoded replies from a drive board that serves a two-door self-pickup cabinet, turns
 * them into lock and door states, and reports shipment progress through setShipResult and handler
 * messages. A ship reply (OnHandleCmd85) schedules an internal poll. An idle status reply
 * (OnHandleQueryShipStatusFree) stops that poll and asks for the parameter at address 220 under
 * command type 2701. The answer returns through OnHandleCmd83, or through OnHandleCmd86 for
 * work-parameter type "32", and both feed OnHandleDoorStatus. That method uses the per-door maps
 * keyed "1" and "2" as a small state machine: lock seen open (status 4), then later seen closed
 * (status 5), or no opening within ten polls (error 207), or a lock error (error 206). Firmware
 * upgrade replies are handled separately by OnHandleCmd93, which drives the packet-by-packet
 * transfer through m_driveBase.
 */
package com.tallanor.drive.self_picking_cabinet;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.utils.Utils;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared per-door state lives in maps keyed by the door number as a string, "1" or "2". Some
 * scalar fields mirror only part of it and are written but not read by the code here.
 */
public class DriveSelfPickingCabinetAnalysis extends DriveStandAnalysis {
    private static final String TAG = "DriveSelfPickingCabinetAnalysis";

    /**
     * Normalised lock codes that OnHandleDoorStatus compares against after it has mapped the
     * board's raw codes 0 to 4 onto this set.
     */
    private static final int LOCK_STATUS_OPEN = 1;
    private static final int LOCK_STATUS_CLOSE = 0;//锁flag传过来0是关，1是开
    private static final int LOCK_STATUS_ERR = 2;
    /**
     * Seeds both door keys in every map. OnHandleDoorStatus unboxes map values directly, for
     * example mapbShipOpenDoor.get("1") in a condition, so a missing key would throw
     * NullPointerException.
     */
    public DriveSelfPickingCabinetAnalysis(Handler handler) {
        super(handler);
        mapbShipOpenDoor.put("1", false);
        mapbShipOpenDoor.put("2", false);
        mapbStatusDoorLockOpen.put("1", false);
        mapbStatusDoorLockOpen.put("2", false);
        mapbStatusDoorOpen.put("1", false);
        mapbStatusDoorOpen.put("2", false);
        mapiBuyQueryNotOpenCount.put("1", -1);
        mapiBuyQueryNotOpenCount.put("2", -1);
    }
    /**
     * Key "1" comes from bit 0 of the layout-0 door byte and key "2" from bit 0 of the layout-1
     * second-door byte. Only key "1" is also copied into m_bStatusDoorLockOpen.
     */
    private volatile Map<String, Boolean> mapbStatusDoorLockOpen = new HashMap<String, Boolean>();// 锁指示灯狀態,true开门，false关门
    private volatile boolean m_bStatusDoorLockOpen = false;// 锁指示灯狀態,true开门，false关门
    /**
     * Set from bit 1 of the same bytes that feed mapbStatusDoorLockOpen: key "1" from layout 0 and
     * key "2" from layout 1.
     */
    private volatile Map<String, Boolean> mapbStatusDoorOpen = new HashMap<String, Boolean>();// 门开,true开门,false关门
    private volatile boolean m_bStatusDoorOpen = false;// 门开,true开门,false关门
    /**
     * Per-door poll counter. -1 means no wait is in progress, and 1 to 9 means a lock was seen
     * closed while waiting for it to open. The 2701 query path starts it at 1, and each later
     * 5220/2550 reply that still sees a closed lock adds one. At 10 the counter goes back to -1
     * and error 207 is reported.
     */
    private volatile Map<String, Integer> mapiBuyQueryNotOpenCount = new HashMap<String, Integer>();// 经常购买并未开锁情况,
    private volatile int m_iBuyQueryNotOpenCount = -1;// 经常购买并未开锁情况,
    /**
     * True once a door's lock has been seen open for a shipment. The next reply that sees that
     * lock closed reports ship status 5 and clears the flag.
     */
    private volatile Map<String, Boolean> mapbShipOpenDoor = new HashMap<String, Boolean>();// 货道是否已经开锁了,
    private volatile boolean m_bShipOpenDoor = false;// 货道是否已经开锁了,
    private volatile String m_strTradeNo = null;
    /**
     * The trade number is stored when a lock is seen open and read back when it is seen closed, so
     * the status-5 result carries the order that opened the door.
     */
    private volatile Map<String, String> tradeNoMap = new HashMap<String, String>();// 各货道的订单号

    /**
     * Loaded lazily by OnHandleDoorStatus. If the config file reads as empty it stays null, and
     * the file is read again on the next call.
     */
    private MachineConfiguration mMachineConfiguration = null;

    /**
     * File name and folder, under external storage, that the machine configuration JSON is read
     * from.
     */
    public static final String TCN_CONFIG_FILE_MACHINE_CONFIGURATION = "TCN_CONFIG_FILE_MACHINE_CONFIGURATION";
    private static final String PATH_SDCARD_FATHER = "/YsConfig";


    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        super.OnHandleQueryToShipStatusFree(handler, msg, iStatus, iResult, iErrCode);
    }

    /**
     * data is a hex string: chars 0-2 type, 2-4 status, 4-6 command check, 6-10 error code. For
     * example "0100000000" gives type 1, status 0, check 0, error 0. Shorter data throws from
     * substring.
     */
    @Override
    public void OnHandleCmd85(Handler handler, DriveMessage msg, String id, String extra, String data) {
        // 出货 8501
        int iType = Integer.parseInt(data.substring(0, 2), 16);
        int iStatus = Integer.parseInt(data.substring(2, 4), 16);
        int iCmdCheck = Integer.parseInt(data.substring(4, 6), 16);
        int iErrCode = Integer.parseInt(data.substring(6, 10), 16);

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd85", "iType: " + iType + " iStatus: " + iStatus + " iCmdCheck: " + iCmdCheck +
                " iErrCode: " + iErrCode + " getCmdType: " + msg.getCmdType() + " getParam1: " + msg.getParam1() + " getSlotNo: " + msg.getSlotNo() + " getTradeNo: " + msg.getTradeNo());

        // For command type 121, an accepted command (check 0) schedules internal message 7 after
        // 1100 ms. A rejected one reports ship status 3 with the current query status and the
        // board's error code.
        if (msg.getCmdType() == 121) {
            if (iCmdCheck == 0) {
                msg.setStatus(1);//出货命令已经发出
                m_driveBase.setStatus(1);//出货中

                sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 1100, msg);

            } else {
                msg.setStatus(m_iQueryStatus);//查询状态
                msg.setShipStatus(3);//出货失败
                setShipResult(handler, msg, m_iQueryStatus, iErrCode, 3);

            }


        } else {
            // For any other command type, only an accepted command is handled. It sends layout
            // result 130 (arg1 1, arg2 error code) and then schedules internal message 135 after
            // 2000 ms. A rejection sends nothing.
            if (iCmdCheck == 0) {
                msg.setStatus(1);// 布局返回成功
                // 布局指令已经发送成功
                m_driveBase.setStatus(1);// 出货命令已经发出,出货中

                //发送布局结果
                sendMessage(handler, 130, 1, iErrCode, msg);
                //查出货结果
                sendMessageDelay(m_driveInsideHandler, 135, -1, -1, 2000, msg);

            }

        }
    }

    /**
     * Error text, code and status are always written to msg. Only an idle status (0) goes on to
     * the free handler, so a busy reply leaves msg updated with no further action here.
     */
    @Override
    public void OnHandleQueryShipStatus(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatus", "===查询驱动板状态结果 getCmdType: " + msg.getCmdType() + " getSlotNo: " + msg.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + iStatus);
        String strErr = getErrMsg(iStatus, iErrCode);
        msg.setErrMsg(strErr);
        msg.setErrCode(iErrCode);
        msg.setStatus(iStatus);
        if (iStatus == 0) {
            // 状态空闲
            OnHandleQueryShipStatusFree(handler, msg, iStatus, iResult, iErrCode);
        }
    }


    /**
     * Removes the pending internal message 7 so the status poll started by OnHandleCmd85 stops. It
     * then sets m_iShipStatus by the same rule as isCanContinueShip: 4 when the code is ≤0, 0x11
     * or 0x15, otherwise 3. Finally it queries parameter address 220 under command type 2701, the
     * type that OnHandleDoorStatus uses to pick its query branch.
     */
    @Override
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，查询驱动板状态结果完毕 getCmdType: " + msg.getCmdType() + " queryStatus: " + iStatus + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + msg.getSlotNo() +
                " getTradeNo: " + msg.getTradeNo());

        //布局还是出货，都能获取到门开关的状态，用以下处理
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
        // 状态空闲
        if (iErrCode <= 0 || iErrCode == 0x11 || iErrCode == 0x15) {// 能继续出货
            m_iShipStatus = 4;
        } else {// 失败记录状态
            m_iShipStatus = 3;// 出售失败
        }

        // 查询门锁状态
        m_driveBase.sendQueryParameters(msg.getDriveIndex(),
                2701, 220,
                2, null, msg);
    }

    /**
     * Layout: chars 0-4 address, 4-6 parameter number, then values up to the last six chars, which
     * are not part of the value. For example, address chars "00DC" give 220.
     */
    @Override
    public void OnHandleCmd83(Handler handler, DriveMessage msg, String id, String extra, String data) {
        // 设置固件参数 8301
        int iAddr = Integer.parseInt(data.substring(0, 4), 16);// 回调的地址
        int iParamNum = Integer.parseInt(data.substring(4, 6), 16);// 第几个参数
        String paramValues = data.substring(6, data.length() - 6);
        // Address 220 carries the door and lock bytes, so it is parsed as door-status layout 0 and
        // no 2511 result is sent.
        if (iAddr == 220) {// 门状态地址为220
            OnHandleDoorStatus(0, handler, msg, iParamNum, paramValues);
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83","data: "+data);
        } else {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + paramValues);
            // Other addresses are reported as 2511 with the value parsed as hex. If the value is
            // empty or too large for an int, parseInt throws and the catch reports -1 with the raw
            // hex kept in params.
            try {
                msg.setParam1(iAddr);// 地址
                msg.setParam2(Integer.parseInt(paramValues, 16));// 值
                msg.setParam3(iParamNum);// 第几个参数
                msg.setParams(paramValues);// 值
                sendMessage(handler, 2511, iAddr, Integer.parseInt(paramValues, 16), msg);// 设置固件参数结果
            } catch (Exception e) {
                msg.setParams(paramValues);// 值
                sendMessage(handler, 2511, iAddr, -1, msg);// 设置固件参数结果
            }
        }
    }

    /**
     * Layout: chars 0-2 slave id, 2-4 total count, 4-8 count in this frame, 8-10 parameter type,
     * and data from char 10 up to the last six chars.
     */
    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage msg, String id, String extra, String data) {
        // 查询工作参数
        int iSlaveID = Integer.parseInt(data.substring(0, 2), 16);// 回调的地址
        int iCount = Integer.parseInt(data.substring(2, 4), 16);// 获取参数总数量
        int iCurrentCount = Integer.parseInt(data.substring(4, 8), 16);// 此次发送的参数个数
        // 将参数数值从第八位开始拆解
        String param_type = data.substring(8, 10);
        String param_data = data.substring(10, data.length() - 6);
        // Types "32", "33" and "34" are each forwarded as 2550 with the type as a decimal (0x32 =
        // 50, 0x33 = 51, 0x34 = 52). That is why the polls later sent with 2550 and 50 come back
        // as type "32". Only that type is also parsed as door-status layout 1.
        if (param_type.equals("32")) {
            msg.setParam1(Integer.parseInt(param_type, 16));// 地址
            msg.setParams(param_data);// 值

            sendMessage(handler,
                    2550, Integer.parseInt(param_type, 16), iCount, msg);
            OnHandleDoorStatus(1, handler, msg, 1, param_data);

        } else if (param_type.equals("33")) {
            msg.setParam1(Integer.parseInt(param_type, 16));// 地址
            msg.setParams(param_data);// 值
            sendMessage(handler, 2550, Integer.parseInt(param_type, 16), iCount, msg);
        } else if (param_type.equals("34")) {
            msg.setParam1(Integer.parseInt(param_type, 16));// 地址
            msg.setParams(param_data);// 值
            sendMessage(handler, 2550, Integer.parseInt(param_type, 16), iCount, msg);
        }

        //是否为重力锁
        {
            int input_inter = Integer.parseInt(param_data.substring(0, 2), 16);
            int input_exter = Integer.parseInt(param_data.substring(2, 4), 16);
            int lock_detect = Integer.parseInt(param_data.substring(4, 6), 16);//重力锁检测
            int param_4 = Integer.parseInt(param_data.substring(6, 8), 16);
            int param_5 = Integer.parseInt(param_data.substring(8, 10), 16);
            int param_6 = Integer.parseInt(param_data.substring(10, 12), 16);
            // On boards that are not "new", a lock-detect byte of 1 or 4 sets gravity type 1 and
            // any other value sets -1. New boards leave the setting untouched.
            if (!isNewMachine()) {
                if (lock_detect == 1 || lock_detect == 4) {//是重力锁
                    m_driveBase.setReadGravityType(1);
                } else {
                    m_driveBase.setReadGravityType(-1);
                }
            }

        }

    }

    /**
     * Reply to one upgrade packet: chars 0-4 slave id, 4-8 packet index, 8-10 result. Result 0
     * means the packet was accepted. Any other value means the same packet is sent again.
     */
    public void OnHandleCmd93(Handler handler, DriveMessage msg, String id, String extra, String data) {
        // 电控板升级回复（ReplyUpgradeDataPacket）
        int iSlaveID = Integer.parseInt(data.substring(0, 4), 16);
        int iCurrentCount = Integer.parseInt(data.substring(4, 8), 16);
        int iResault = Integer.parseInt(data.substring(8, 10), 16);
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "91 iSlaveID: " + iSlaveID + " iCurrentCount: " + iCurrentCount + " iResault: " + iResault);
        // On acceptance the resend counter is cleared, so the retry limit below counts only
        // consecutive failures of one packet.
        if (iResault == 0) {// 执行结果，0为校验正确，继续传递
            m_driveBase.setReSendCmdCount(0);
            // 重置计算次数
            if (iCurrentCount == m_driveBase.getUpdateDataTotalCount()) {
                m_driveBase.setUpdating(false);// 设置不是升级状态
                sendMessage(handler, 3694, 1,
                        -1, msg);
            } else {
                int iSendCount = iCurrentCount + 1;
                String zhenData = m_driveBase.getZhenData(iSendCount);
                // If no data exists for the next packet, updating is switched off and failure 3686
                // is reported instead of sending.
                if (TextUtils.isEmpty(zhenData)) {
                    m_driveBase.setUpdating(false);// 设置不是升级状态
                    sendMessage(handler, 3686, 0,
                            -1, msg);
                } else {
                    sendMessage(handler, 3685,
                            1, m_driveBase.getBaifenData(iCurrentCount), msg);
                    // param2 records the index of the packet being sent, so the next reply can be
                    // matched against it.
                    msg.setParam2(iSendCount);
                    m_driveBase
                            .sendActionDoOther(-1,
                                    msg.getCmdType(),
                                    10000, zhenData,
                                    msg);
                }
            }
        } else {
            // Once the resend counter is above 10 the upgrade is abandoned with 3686. Otherwise
            // the counter is increased and the same packet index is sent again.
            if (m_driveBase.getReSendCmdCount() > 10) {// 最多发送十次
                m_driveBase.setUpdating(false);// 设置不是升级状态
                sendMessage(handler, 3686, 0, -1, msg);
            } else {
                m_driveBase.setReSendCmdCount(m_driveBase.getReSendCmdCount() + 1);
                String zhenData = m_driveBase.getZhenData(iCurrentCount);
                if (TextUtils.isEmpty(zhenData)) {
                    m_driveBase.setUpdating(false);// 设置不是升级状态
                    sendMessage(handler, 3686, 0,
                            -1, msg);
                } else {
                    msg.setParam2(iCurrentCount);
                    m_driveBase
                            .sendActionDoOther(-1,
                                    msg.getCmdType(),
                                    10000, zhenData,
                                    msg);
                }
            }
        }
    }

    /**
     * Reads two byte layouts. iCmd 0 (address 220): byte 0 holds door-1 bits (bit 0 lock light,
     * bit 1 door), byte 1 the lock-1 code, bytes 2 and 3 the enable flags in reverse order. iCmd 1
     * (work type "32"): enable, enable2, lock-1 code, door byte, lock-2 code, and door-2 bits. Any
     * other iCmd sets the codes to -1, which matches none of the later branches.
     */
    public void OnHandleDoorStatus(int iCmd, Handler handler, DriveMessage msg, int iParamNum, String paramValues) {
        // In layout 0 iStatusLock2 keeps this initial 0, so lock 2 reads as closed unless the
        // lock-type inversion below applies.
        int iStatusDoor = 0, iStatusLock = 0, iStatusLock2 = 0;
        short dIsDoorEnable = 0, dIsDoorEnable2 = 0;
        if (iCmd == 0) {
            iStatusDoor = Integer.parseInt(paramValues.substring(0, 2), 16);
            iStatusLock = Integer.parseInt(paramValues.substring(2, 4), 16);
            dIsDoorEnable2 = TcnUtility.hex2StringToDecimal(paramValues.substring(4, 6));
            dIsDoorEnable = TcnUtility.hex2StringToDecimal(paramValues.substring(6, 8));
            if (TcnUtility.isNBitOne(iStatusDoor, 0)) {// 锁指示灯状态

                m_bStatusDoorLockOpen = true;// 锁指示灯狀態,true开门，false关门
                mapbStatusDoorLockOpen.put("1", true);// 锁指示灯狀態,true开门，false关门
            } else {
                m_bStatusDoorLockOpen = false;// 锁指示灯狀態,true开门，false关门
                mapbStatusDoorLockOpen.put("1", false);// 锁指示灯狀態,true开门，false关门
            }
            if (TcnUtility.isNBitOne(iStatusDoor, 1)) {// 门状态
                m_bStatusDoorOpen = true;// 门开,true开门,false关门
                mapbStatusDoorOpen.put("1", true);// 门开,true开门,false关门
            } else {
                m_bStatusDoorOpen = false;// 门开,true开门,false关门
                mapbStatusDoorOpen.put("1", false);// 门开,true开门,false关门
            }
        } else if (iCmd == 1) {
            dIsDoorEnable = TcnUtility.hex2StringToDecimal(paramValues.substring(0, 2));
            dIsDoorEnable2 = TcnUtility.hex2StringToDecimal(paramValues.substring(2, 4));
            iStatusLock = Integer.parseInt(paramValues.substring(4, 6), 16);
            iStatusDoor = Integer.parseInt(paramValues.substring(6, 8), 16);
            iStatusLock2 = Integer.parseInt(paramValues.substring(8, 10), 16);
            int iStatusDoor2 = Integer.parseInt(paramValues.substring(10, 12), 16);

            if (TcnUtility.isNBitOne(iStatusDoor2, 0)) {// 锁指示灯状态
                mapbStatusDoorLockOpen.put("2", true);// 锁指示灯狀態,true开门，false关门
            } else {
                mapbStatusDoorLockOpen.put("2", false);// 锁指示灯狀態,true开门，false关门
            }
            if (TcnUtility.isNBitOne(iStatusDoor2, 1)) {// 门状态
                mapbStatusDoorOpen.put("2", true);// 门开,true开门,false关门
            } else {
                mapbStatusDoorOpen.put("2", false);// 门开,true开门,false关门
            }
        } else {
            iStatusDoor = -1;
            iStatusLock = -1;
            iStatusLock2 = -1;
        }
        // The configuration is parsed once and kept. An empty read leaves it null, so the file is
        // tried again on the next call.
        if (mMachineConfiguration == null) {
            String config = TcnUtility.readFile(Utils.getExternalStorageDirectory() + PATH_SDCARD_FATHER, TCN_CONFIG_FILE_MACHINE_CONFIGURATION);
            if (!TextUtils.isEmpty(config)) {
                mMachineConfiguration = new Gson().fromJson(config, MachineConfiguration.class);
            }
        }
        // Lock type 1 swaps raw codes 0 and 1 for both locks. Codes 2 to 4 are not changed here,
        // because inversion runs before normalisation.
        if (mMachineConfiguration != null && mMachineConfiguration.getLockType() == 1) {
                if (iStatusLock == LOCK_STATUS_CLOSE) {
                    iStatusLock = LOCK_STATUS_OPEN;//状态取反
                } else if (iStatusLock == LOCK_STATUS_OPEN) {
                    iStatusLock = LOCK_STATUS_CLOSE;//状态取反
                }

                if (iStatusLock2 == LOCK_STATUS_CLOSE) {
                    iStatusLock2 = LOCK_STATUS_OPEN;//状态取反
                } else if (iStatusLock2 == LOCK_STATUS_OPEN) {
                    iStatusLock2 = LOCK_STATUS_CLOSE;//状态取反
                }
        }

        //返回的状态需要转换为 LOCK_STATUS_CLOSE、LOCK_STATUS_OPEN、LOCK_STATUS_ERR
        if (iStatusLock == LOCK_STATUS_CLOSE) {
            iStatusLock = LOCK_STATUS_CLOSE;
        } else if (iStatusLock == LOCK_STATUS_OPEN) {
            iStatusLock = LOCK_STATUS_OPEN;
        } else if (iStatusLock == 2) {
            iStatusLock = 0;
        } else if (iStatusLock == 3) {
            iStatusLock = 2;
        } else if (iStatusLock == 4) {
            iStatusLock = 1;
        }
        if (iStatusLock2 == LOCK_STATUS_CLOSE) {
            iStatusLock2 = LOCK_STATUS_CLOSE;
        } else if (iStatusLock2 == LOCK_STATUS_OPEN) {
            iStatusLock2 = LOCK_STATUS_OPEN;
        } else if (iStatusLock2 == 2) {
            iStatusLock2 = 0;
        } else if (iStatusLock2 == 3) {
            iStatusLock2 = 2;
        } else if (iStatusLock2 == 4) {
            iStatusLock2 = 1;
        }

        Log.d(TAG, "OnHandleDoorStatus,cmdType=" + msg.getCmdType());
        // Only drive index 0 reports 1051. param1 and the base door-open flag follow lock 1 (open
        // only for code 1), and both enable flags go in param3 and param4.
        if (msg.getDriveIndex() == 0) {
            if (iStatusLock == 1) {
                msg.setParam1(1);
                m_driveBase.setDoorOpen(true);
                msg.setParam2(1);
                msg.setParam3(dIsDoorEnable);// 传送门的使能状态;
                msg.setParam4(dIsDoorEnable2);// 传送门的使能状态;

                sendMessage(handler, 1051, msg.getDriveIndex(), dIsDoorEnable, msg);
            } else {
                msg.setParam1(0);
                m_driveBase.setDoorOpen(false);
                msg.setParam2(1);
                msg.setParam3(dIsDoorEnable);// 传送门的使能状态;
                msg.setParam4(dIsDoorEnable2);// 传送门的使能状态;
                sendMessage(handler, 1051, msg.getDriveIndex(), dIsDoorEnable, msg);
            }

            //置货的时候使用，如果置货在这里会使用
            if (iCmd == 0) {
                DriveMessage msgPut = msg.copy();
                msgPut.setStatus(iStatusDoor);
                msgPut.setJsondata(paramValues);
                sendMessage(handler, 5225, dIsDoorEnable, dIsDoorEnable2, msgPut);// 置货
            }
        }
        Log.d(TAG, "OnHandleDoorStatus,iStatusLock=" + iStatusLock + ";iStatusLock2=" + iStatusLock2);
        // Poll replies (5220 or the 2550 work-status query sent after a lock opens). The detailed
        // log is limited to once per 60 seconds by resetting lTimeLogDoorWrite.
        if (5220 == msg.getCmdType() || 2550 == msg.getCmdType()) {
            if (isMoreTimeThanSecons(60)) {
                lTimeLogDoorWrite = System.currentTimeMillis();
                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd", " iParamNum: " + iParamNum + " paramValues: " + paramValues);
            }
            Log.d(TAG, "OnHandleDoorStatus,mapbShipOpenDoor1=" + mapbShipOpenDoor.get("1") + ";mapbShipOpenDoor2=" + mapbShipOpenDoor.get("2"));

            // Completion is checked first: a door that was opened for a shipment and is now closed
            // reports status 5 with its stored trade number. The method then returns, so no
            // counters advance on that reply. Door 2 completes only when door 1 does not complete
            // on the same reply.
            if (mapbShipOpenDoor.get("1") && iStatusLock == LOCK_STATUS_CLOSE) {
                m_bShipOpenDoor = false;// 货道是否已经开锁了,
                mapbShipOpenDoor.put("1", false);// 货道是否已经开锁了,
                DriveMessage msgCopy = msg.copy();
                Log.d(TAG, "OnHandleDoorStatus,mapbShipOpenDoor,LOCK_STATUS_CLOSE,mJsondata=" + msgCopy.getSlotNo() + ";tradeno=" + msgCopy.getTradeNo());

                // Adds machineType from the board type setting to the JSON data. If parsing fails,
                // the exception is swallowed and the copy keeps its original JSON data.
                String strJson = msgCopy.getJsondata();// 不管读不读的到，读到就用读到的数值，读不到就刚开始开门用的数值
                JsonObject jsonObject = null;
                try {
                    if (TextUtils.isEmpty(strJson)) {
                        jsonObject = new JsonObject();
                    } else {
                        jsonObject = new JsonParser().parse(strJson).getAsJsonObject();
                    }
                    int machineType = TcnShareUseData.getInstance().getYsBoardType1();
                    jsonObject.addProperty("machineType", machineType); // 控制板类型
                    msgCopy.setJsondata(jsonObject.toString());
                } catch (Exception e) {
                }
                msgCopy.setSlotNo(1);
                msgCopy.setTradeNo(tradeNoMap.get("1"));
                setShipResult(handler, msgCopy, m_iQueryStatus, 0, 5);
                return;
            } else if (mapbShipOpenDoor.get("2") && iStatusLock2 == LOCK_STATUS_CLOSE) {
                mapbShipOpenDoor.put("2", false);// 货道是否已经开锁了,
                DriveMessage msgCopy = msg.copy();
                String strJson = msgCopy.getJsondata();// 不管读不读的到，读到就用读到的数值，读不到就刚开始开门用的数值
                Log.d(TAG, "OnHandleDoorStatus,mapbShipOpenDoor2,LOCK_STATUS_CLOSE,mJsondata=" + strJson);
                JsonObject jsonObject = null;
                try {
                    if (TextUtils.isEmpty(strJson)) {
                        jsonObject = new JsonObject();
                    } else {
                        jsonObject = new JsonParser().parse(strJson).getAsJsonObject();
                    }
                    int machineType = TcnShareUseData.getInstance().getYsBoardType1();
                    jsonObject.addProperty("machineType", machineType); // 控制板类型
                    msgCopy.setJsondata(jsonObject.toString());
                    msgCopy.setSlotNo(2);
                } catch (Exception e) {
                }
                msgCopy.setSlotNo(2);
                msgCopy.setTradeNo(tradeNoMap.get("2"));
                setShipResult(handler, msgCopy, m_iQueryStatus, 0, 5);
                return;

            } else if (mapiBuyQueryNotOpenCount.get("1") >= 1 && mapiBuyQueryNotOpenCount.get("1") < 10) {
                DriveMessage msgCopy = msg.copy();
                String strJson = msgCopy.getJsondata();// 不管读不读的到，读到就用读到的数值，读不到就刚开始开门用的数值
                Log.d(TAG, "OnHandleDoorStatus,mapbShipOpenDoor,<10,mJsondata=" + strJson);
                JsonObject jsonObject = null;
                try {
                    if (TextUtils.isEmpty(strJson)) {
                        jsonObject = new JsonObject();
                    } else {
                        jsonObject = new JsonParser().parse(strJson).getAsJsonObject();
                    }
                    int machineType = TcnShareUseData.getInstance().getYsBoardType1();
                    jsonObject.addProperty("machineType", machineType); // 控制板类型
                    msgCopy.setJsondata(jsonObject.toString());
                } catch (Exception e) {
                }
                if (iStatusLock == LOCK_STATUS_OPEN) {// 侦测锁打开
                    m_iBuyQueryNotOpenCount = -1;// 取消查询锁状态,
                    mapiBuyQueryNotOpenCount.put("1", -1);// 经常购买并未开锁情况,

                    msgCopy.setSlotNo(1);
                    setShipResult(handler, msgCopy, m_iQueryStatus, 0, 4);//查询到门开关标志
                    tradeNoMap.put("" + msgCopy.getSlotNo(), msgCopy.getTradeNo());
                    // A heat time of 2 or 0 asks for work status 2550/50. Its type "32" reply
                    // re-enters this method through OnHandleCmd86, which keeps polling until the
                    // lock closes.
                    if (msgCopy.getHeatTime() == 2 || msgCopy.getHeatTime() == 0) {
                        //查询门状态标志
                        m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550, 50, null, msg);
                    }
                    mapbShipOpenDoor.put("1", true);
                } else if (iStatusLock == LOCK_STATUS_CLOSE) {// 侦测锁仍关闭
                    mapiBuyQueryNotOpenCount.put("1", mapiBuyQueryNotOpenCount.get("1") + 1);// 经常购买并未开锁情况,
                    if (mapiBuyQueryNotOpenCount.get("1") == 10) {
                        mapiBuyQueryNotOpenCount.put("1", -1);// 经常购买并未开锁情况,
                        setShipResult(handler, msgCopy, m_iQueryStatus, 207, 3);// 一定时间内未开锁
                    }
                } else if (iStatusLock == LOCK_STATUS_ERR) {
                    mapiBuyQueryNotOpenCount.put("1", -1);// 经常购买并未开锁情况,
                    setShipResult(handler, msgCopy, m_iQueryStatus, 206, 3);// 开锁失败的情况
                }
            }

            // A separate if rather than else-if, so door 2's wait is also processed on the same
            // reply after door 1's wait block has run.
            if (mapiBuyQueryNotOpenCount.get("2") >= 1 && mapiBuyQueryNotOpenCount.get("2") < 10) {
                DriveMessage msgCopy = msg.copy();
                String strJson = msgCopy.getJsondata();// 不管读不读的到，读到就用读到的数值，读不到就刚开始开门用的数值
                Log.d(TAG, "OnHandleDoorStatus,mapbShipOpenDoor2 <10,mJsondata=" + strJson);
                JsonObject jsonObject = null;
                try {
                    if (TextUtils.isEmpty(strJson)) {
                        jsonObject = new JsonObject();
                    } else {
                        jsonObject = new JsonParser().parse(strJson).getAsJsonObject();
                    }
                    int machineType = TcnShareUseData.getInstance().getYsBoardType1();
                    jsonObject.addProperty("machineType", machineType); // 控制板类型
                    msgCopy.setJsondata(jsonObject.toString());
                } catch (Exception e) {
                }
                if (iStatusLock2 == LOCK_STATUS_OPEN) {// 侦测锁打开
                    mapiBuyQueryNotOpenCount.put("2", -1);// 经常购买并未开锁情况,

                    msgCopy.setSlotNo(2);
                    setShipResult(handler, msgCopy, m_iQueryStatus, 0, 4);
                    tradeNoMap.put("" + msgCopy.getSlotNo(), msgCopy.getTradeNo());
                    if (msgCopy.getHeatTime() == 2 || msgCopy.getHeatTime() == 0) {
                        m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550, 50, null, msg);
                    }

                    m_bShipOpenDoor = true;// 货道是否已经开锁了,
                    mapbShipOpenDoor.put("2", true);// 货道是否已经开锁了,
                } else if (iStatusLock2 == LOCK_STATUS_CLOSE) {// 侦测锁仍关闭
                    mapiBuyQueryNotOpenCount.put("2", mapiBuyQueryNotOpenCount.get("2") + 1);// 经常购买并未开锁情况,
                    if (mapiBuyQueryNotOpenCount.get("2") == 10) {
                        mapiBuyQueryNotOpenCount.put("2", -1);// 经常购买并未开锁情况,

                        setShipResult(handler, msgCopy, m_iQueryStatus, 207, 3);// 一定时间内未开锁
                    }
                } else if (iStatusLock2 == LOCK_STATUS_ERR) {
                    m_iBuyQueryNotOpenCount = -1;// 取消查询锁状态,
                    mapiBuyQueryNotOpenCount.put("2", -1);// 经常购买并未开锁情况,
                    setShipResult(handler, msgCopy, m_iQueryStatus, 206, 3);// 开锁失败的情况
                }
            }
        } else if (2701 == msg.getCmdType()) {// 查询状态
            DriveMessage msgCopy = msg.copy();
            String strJson = msgCopy.getJsondata();// 不管读不读的到，读到就用读到的数值，读不到就刚开始开门用的数值
            Log.d(TAG, "OnHandleDoorStatus,mapbShipOpenDoor,CMD_CANINET_SHIP_OPEN_QUERY,mJsondata=" + strJson + ";mapbShipOpenDoor1=" + mapbShipOpenDoor.get("1"));

            JsonObject jsonObject = null;
            try {
                if (TextUtils.isEmpty(strJson)) {
                    jsonObject = new JsonObject();
                } else {
                    jsonObject = new JsonParser().parse(strJson).getAsJsonObject();
                }

                int machineType = TcnShareUseData.getInstance().getYsBoardType1();
                jsonObject.addProperty("machineType", machineType); // 控制板类型
                msgCopy.setJsondata(jsonObject.toString());
            } catch (Exception e) {
                Log.d(TAG, "e=" + e);
            }
            if (msg.getSlotNo() == 1) {
                // Same completion rule as the poll branch: opened earlier and now closed reports
                // status 5 with the trade number stored when the door opened.
                if (mapbShipOpenDoor.get("1") == true && iStatusLock == LOCK_STATUS_CLOSE) {
                    mapbShipOpenDoor.put("1", false);// 货道是否已经开锁了,取消查询锁状态,
                    try {
                        // Rebuilds the JSON from the original strJson with the same machineType,
                        // so the result matches the augmentation already done above.
                        if (TextUtils.isEmpty(strJson)) {
                            jsonObject = new JsonObject();
                        } else {
                            jsonObject = new JsonParser().parse(strJson).getAsJsonObject();
                        }
                        int machineType = TcnShareUseData.getInstance().getYsBoardType1();
                        jsonObject.addProperty("machineType", machineType); // 控制板类型
                        msgCopy.setJsondata(jsonObject.toString());
                    } catch (Exception e) {
                    }
                    msgCopy.setSlotNo(1);
                    msgCopy.setTradeNo(tradeNoMap.get("1"));
                    setShipResult(handler, msgCopy, m_iQueryStatus, 0, 5);
                } else {

                    // Lock already open reports 4 and starts tracking. Lock still closed starts
                    // the wait counter at 1, which later 5220/2550 replies advance toward the
                    // limit of 10. Lock error reports 206 at once.
                    if (iStatusLock == LOCK_STATUS_OPEN) {// 侦测锁打开
                        msgCopy.setSlotNo(1);

                        setShipResult(handler, msgCopy, m_iQueryStatus, 0, 4);//查询到门开关标志
                        tradeNoMap.put("" + msgCopy.getSlotNo(), msgCopy.getTradeNo());
                        mapbShipOpenDoor.put("1", true);// 货道是否已经开锁了,
                        if (msgCopy.getHeatTime() == 2 || msgCopy.getHeatTime() == 0) {
                            //查询门状态标志
                            m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550, 50, null, msg);
                        }
                    } else if (iStatusLock == LOCK_STATUS_CLOSE) {// 侦测锁仍关闭
                        mapiBuyQueryNotOpenCount.put("1", 1);// 经常购买并未开锁情况,
                    } else if (iStatusLock == LOCK_STATUS_ERR) {
                        setShipResult(handler, msgCopy, m_iQueryStatus, 206, 3);// 开锁失败的情况
                    }
                }
            } else if (msg.getSlotNo() == 2) {
                // Door-2 twin of the slot-1 logic above. It uses iStatusLock2 and the "2" keys in
                // place of lock 1 and the "1" keys.
                if (mapbShipOpenDoor.get("2") == true && iStatusLock2 == LOCK_STATUS_CLOSE) {
                    mapbShipOpenDoor.put("2", false);// 货道是否已经开锁了,取消查询锁状态,
                    try {
                        if (TextUtils.isEmpty(strJson)) {
                            jsonObject = new JsonObject();
                        } else {
                            jsonObject = new JsonParser().parse(strJson).getAsJsonObject();
                        }
                        int machineType = TcnShareUseData.getInstance().getYsBoardType1();
                        jsonObject.addProperty("machineType", machineType); // 控制板类型
                        msgCopy.setJsondata(jsonObject.toString());
                        msgCopy.setSlotNo(2);
                    } catch (Exception e) {
                    }
                    msgCopy.setSlotNo(2);
                    msgCopy.setTradeNo(tradeNoMap.get("2"));
                    setShipResult(handler, msgCopy, m_iQueryStatus, 0, 5);
                } else {
                    if (iStatusLock2 == LOCK_STATUS_OPEN) {// 侦测锁打开
                        msgCopy.setSlotNo(2);
                        setShipResult(handler, msgCopy, m_iQueryStatus, 0, 4);//查询到门开关标志
                        tradeNoMap.put("" + msgCopy.getSlotNo(), msgCopy.getTradeNo());
                        mapbShipOpenDoor.put("2", true);// 货道是否已经开锁了,
                        if (msgCopy.getHeatTime() == 2 || msgCopy.getHeatTime() == 0) {
                            //查询门状态标志
                            m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550, 50, null, msg);

                        }
                    } else if (iStatusLock2 == LOCK_STATUS_CLOSE) {// 侦测锁仍关闭
                        mapiBuyQueryNotOpenCount.put("2", 1);// 经常购买并未开锁情况,
                    } else if (iStatusLock2 == LOCK_STATUS_ERR) {
                        setShipResult(handler, msgCopy, m_iQueryStatus, 206, 3);// 开锁失败的情况
                    }
                }
            }
        }
    }

    /**
     * Only logs the request. No slot query is sent and no message is posted from here.
     */
    @Override
    public void OnQuerySlotInfo(Handler handler, DriveMessage msg) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: " + msg.getCmdType() + " isHaveQuerySlotInfo: " + m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + msg.getParam1());
    }

    /**
     * 能否继续出货
     *
     * @param cmdType    命令类型
     * @param shipStatus 0 不处理，-1 重置不能出货，其它值标记为不能出货
     * @param msg        消息
     */
    @Override
    public void OnHandleCmd80HandleCannotShipNext(int cmdType, int shipStatus, DriveMessage msg) {
        // A shipStatus of 0 leaves the flag alone. -1 clears the cannot-ship flag, and any other
        // value sets it.
        if (shipStatus != 0) {
            if (shipStatus == -1) {
                // 重置不能出货
                m_driveBase.setCannotShipNext(false);
            } else {
                m_driveBase.setCannotShipNext(true);
                // After setting the flag, every command type except 5, 6 and 130 schedules
                // internal message 2 after 2000 ms.
                if (cmdType != 5
                        && cmdType != 6
                        && cmdType != 130) {
                    sendMessageDelay(m_driveInsideHandler, 2, -1, -1, 2000, msg);
                }
            }
        }
    }

    /**
     * A board counts as new only when its control version string is exactly "0914" or "0915". This
     * gates the gravity-lock detection in OnHandleCmd86.
     */
    private boolean isNewMachine() {
        return (TcnShareUseData.getInstance().getControlVersionTrue().equals("0914") || TcnShareUseData.getInstance().getControlVersionTrue().equals("0915"));
    }

    /**
     * Error codes ≤0, 0x11 (17) or 0x15 (21) allow shipping to continue, the same rule
     * OnHandleQueryShipStatusFree uses to choose status 4. For example, 0x11 returns true and 0x12
     * returns false.
     */
    @Override
    public boolean isCanContinueShip(int iErrCode) {
        if (iErrCode <= 0x00 || iErrCode == 0x11 || iErrCode == 0x15) {
            return true;
        } else {
            return false;
        }
    }
}
