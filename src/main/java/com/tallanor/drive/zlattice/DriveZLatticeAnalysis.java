/*
 * Parses hex reply strings from a lattice drive board and turns them into handler messages and
 * drive-state updates, overriding the standard analysis for version (0x89), slot and ship-status
 * (0x86) and polling (0x83) replies and for the query-before-ship and ship-result states.
 * Shopping-cart shipping (mode 3) moves between OnHandleQueryShipStatusFree, which sends a type 21
 * query and sets m_isShopCarShipQuery, and the type "15" branch of OnHandleCmd86, which reports
 * each slot's result and may schedule another round. A version reply leads to a slot query, and
 * the first 0x83 reply of any address triggers one version query. Group lists parsed from
 * configuration drive delayed re-queries of the other groups, spaced 2 seconds apart.
 */
package com.tallanor.drive.zlattice;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.concurrent.CopyOnWriteArrayList;

public class DriveZLatticeAnalysis extends DriveStandAnalysis {
    private static final String TAG =  "DriveZLatticeAnalysis";
    /**
     * Set after the first call of OnHandleCmd83TempDoor, so the type 3 query there is sent only
     * once per instance.
     */
    private boolean m_version_borad1 = false;

    //由串口分组映射初始化的组列表
    private CopyOnWriteArrayList<Integer>  mGroupList = getGroupList(TcnShareUseData.getInstance().getSerPortGroupMapFirst());

    /**
     * Overwritten with the drive base's current group on every getGroupInfoIndex call, so it holds
     * whatever the last lookup saw.
     */
    protected volatile DrivesGroup m_drivesGroup = null;

    /**
     * Sent unchanged as param4 and as the second argument of every 5225 and 1051 temperature
     * message; this class never reassigns it.
     */
    private int mTempInfo = -160;
    private int mTempInfo2 = -160;

    public DriveZLatticeAnalysis(Handler mHandler) {
        super(mHandler);
    }

    //0x89
    @Override
    public void OnHandleCmd89(Handler handler, DriveMessage message, String id, String extra, String data) {
        // The first four hex characters are replaced with a fixed value before parsing, so
        // m_iMachieType is the same whatever the board reports. data must hold at least 58 hex
        // characters, or the substrings below throw.
        data = "09D4"+data.substring(4,data.length());
        String strHexMachine = data.substring(0, 4);
        m_iMachieType = Integer.parseInt(strHexMachine, 16);
        String m_strMachine = data.substring(4,14);
        // Hex characters 14 to 58 are 22 bytes of version text.
        String strHexVersion = data.substring(14,58);
        // The bytes become a string in the platform default charset.
        m_version = new String(TcnUtility.hexStringToBytes(strHexVersion));

        // The machine type doubles as the maximum slot number for this drive index.
        m_driveBase.setMaxSlotNo(message.getDriveIndex(), m_iMachieType);

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "machineTypeHex: " + strHexMachine + " m_iMachieType: " + m_iMachieType + " hexVersion: " + strHexVersion + " m_version: " + m_version);

        message.setParam1(m_iMachieType);
        message.setParams(m_version);
        // The version message is sent and the version-queried flag set before the slot query. The
        // slot query is posted to the internal handler rather than the one passed in.
        sendMessage(handler, 2590, message.getDriveIndex(), m_iMachieType, message);
        m_driveBase.setHaveQueryVersion(true);

        OnQuerySlotInfo(m_driveInsideHandler, message);
    }

    @Override
    public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQuerySelectStatusFree", "getCmdType: " + message.getCmdType() + " queryStatus: " + iStatus + " iErrCode: " + iErrCode);
        // isCanContinueShip in this class returns true for every code, so arg1 is 1 unless a
        // subclass overrides it.
        if (isCanContinueShip(iErrCode)) {
            sendMessage(handler, 11, 1, message.getSlotNo(), message);
        } else {
            sendMessage(handler, 11, 0, message.getSlotNo(), message);
        }
    }

    @Override
    public void OnHandleQueryToShip(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryToShip", "=== 发出货命令之前查询完状态，getCmdType: " + message.getCmdType() + " queryStatus: " + iStatus + " result: " + iResult + " iErrCode: " + iErrCode + " getSlotNo: " + message.getSlotNo() + " getTradeNo: " + message.getTradeNo());
        // Only status 0 goes straight to shipping. Status 3 retries once after a delay, and every
        // other status, 1, 2, 4 and unknown values alike, ends the ship with result 3.
        if (iStatus == 0) {
            OnHandleQueryToShipStatusFree(inputHandler, message, iStatus, iResult, iErrCode);
        } else {
            if (2 == iStatus) {
                setShipResult(inputHandler, message, iStatus, iErrCode, 3);
            } else if (4 == iStatus) {
                setShipResult(inputHandler, message, iStatus, iErrCode, 3);
            } else if (1 == iStatus) {
                setShipResult(inputHandler, message, iStatus, iErrCode, 3);
            } else if (3 == iStatus) {
                /**     增加延时   **/
                Handler handler = new Handler();
                // The no-argument Handler binds to the calling thread's Looper. After 3000 ms the
                // ship continues as if the board were free, passing status 0 in place of 3.
                handler.postDelayed(new Runnable() { //使用handler的postDelayed实现延时跳转
                    public void run() {
                        OnHandleQueryToShipStatusFree(inputHandler, message, 0, iResult, iErrCode);
                    }
                }, 3000);
            } else {
                setShipResult(inputHandler, message, iStatus, iErrCode, 3);
            }
        }
    }

    @Override
    public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        // The error text and code are stored on the message before setShipResult, so the result
        // carries them.
        message.setErrMsg(getErrMsg(iStatus, iErrCode));
        message.setErrCode(iErrCode);

        // The result is set to 1 before sendShip is called. On refusal result 3 is set, and error
        // code 85 also sends an action command with the fixed arguments 6, 1, 0, 0, 0.
        if (isCanContinueShip(iErrCode)) {
            setShipResult(handler, message, iStatus, iErrCode, 1);
            m_driveBase.sendShip(message.getDriveIndex(), message.getCmdType(), null, message);
        } else {
            setShipResult(handler, message, iStatus, iErrCode, 3);
            if (85 == iErrCode) {
                m_driveBase.sendActionDo(message.getDriveIndex(), message.getCmdType(), 6, 1, 0, 0, 0, message);
            }
        }
    }

    @Override
    public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
        // Mirrors OnHandleQueryToShipStatusFree but uses the test-ship result and command.
        message.setErrMsg(getErrMsg(iStatus, iErrCode));
        message.setErrCode(iErrCode);

        if (isCanContinueShip(iErrCode)) {
            setShipTestResult(handler, message, iStatus, iErrCode, 1);
            m_driveBase.sendShipTest(message.getDriveIndex(), message.getCmdType(), null, message);
        } else {
            setShipTestResult(handler, message, iStatus, iErrCode, 3);
            if (85 == iErrCode) {
                m_driveBase.sendActionDo(message.getDriveIndex(), message.getCmdType(), 6, 1, 0, 0, 0, message);
            }
        }
    }

    //0x86
    @Override
    public void OnHandleCmd86(Handler handler, DriveMessage message, String id, String extra, String data) {

        Boolean retSend = Boolean.FALSE;
        // Header layout in hex characters: 0-2 total count, 2-4 pack number, 4-8 a 16-bit field
        // (used as the error code in type 15), and 8-10 the subtype.
        int iTotal = Integer.parseInt(data.substring(0, 2), 16);
        int iPack = Integer.parseInt(data.substring(2, 4), 16);
        int iPackLen = Integer.parseInt(data.substring(4, 8), 16);
        String cmdHex = data.substring(8, 10);

        boolean isHaveSlots = false;
        // The body drops the 10 header characters and the last 6. Each branch below indexes from
        // the start of this body.
        data = data.substring(10, data.length() - 6);
        if (cmdHex.equals("01")) {

            // Type 01 needs at least 40 body characters: 20 bytes of 8 flags each. position = i *
            // 8 + index + 1 runs from 1 to 160. For example, i = 2 and index = 3 give 20.
            for (int i = 0; i < 20; i++) {
                int parentIdx = Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
                for (int index = 0; index < 8; index++) {
                    boolean isSlotNoIsExist = TcnUtility.isNBitOne(parentIdx, index);
                    int postion = i * 8 + index + 1;

                    // Slots 1 to 159 are sent with retSend false. Only slot 160 is sent with true,
                    // so the last message of the batch is marked. Slot 160 sets isHaveSlots when present.
                    if (postion < 160) {
                        if (isSlotNoIsExist) {
                            setDriveSeriMaxSlotNo(postion, message);
                            sendMessage(handler, 20, postion, 0, retSend);
                            isHaveSlots = true;
                        } else {
                            sendMessage(handler, 20, postion, 255, retSend);
                        }
                    } else if (postion == 160) {
                        if (isSlotNoIsExist) {
                            setDriveSeriMaxSlotNo(postion, message);
                            sendMessage(handler, 20, postion, 0, true);
                            isHaveSlots = true;
                        } else {
                            sendMessage(handler, 20, postion, 255, true);
                        }
                    }
                }
            }

            // Unlike type 02, this can set the flag back to false when no slot flag is set.
            m_driveBase.setHaveQuerySlotInfo(isHaveSlots);
            message.setParam1(Integer.parseInt(cmdHex, 16));
            message.setParams(data);
            // After all per-slot messages, one 2550 summary carries the subtype (1 here) and the
            // pack number, with the body in params.
            sendMessage(handler, 2550, Integer.parseInt(cmdHex, 16), iPack, message);
        } else if (cmdHex.equals("02")) {
            // id must be a decimal number or Integer.valueOf throws. group is used only in the log
            // lines.
            int group = Integer.valueOf(id);

            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "group: " + group + " mGroupList: " + mGroupList.toString() + " driveMessage.getDriveIndex() : " + message.getDriveIndex());

            // Type 02 needs at least 50 body characters: 25 bytes, each split into four 2-bit
            // values. position = i * 4 + index / 2 + 1 runs from 1 to 100. For example, i = 3 and
            // index = 6 give 16.
            for (int i = 0; i < 25; i++) {
                int parentIdx = Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
                for (int index = 0; index < 8; index += 2) {
                    int isSlotNoIsExist = TcnUtility.getNBitTwo(parentIdx, index);
                    // The reported slot adds driveIndex * 100, so position 16 on drive 1 is sent
                    // as 116. Values other than 0 and 1 send nothing.
                    int postion = i * 4 + index / 2 + 1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS type2 slotNo: " + (group * 100 + postion) + " isSlotNoIsExist: " + isSlotNoIsExist + "      group   " + group);
                    // Positions 80 to 100 are all sent with true and never set isHaveSlots.
                    // Positions below 80 use retSend (false) and do set it.
                    if (postion >= 80) {
                        if (isSlotNoIsExist == 1) {    //有货道
                            setDriveSeriMaxSlotNo(postion, message);
                            sendMessage(handler, 20, postion + message.getDriveIndex() * 100, 0, true);
                        } else if (isSlotNoIsExist == 0) {   //无货道
                            sendMessage(handler, 20, postion + message.getDriveIndex() * 100, 255, true);
                        }
                    } else {
                        if (isSlotNoIsExist == 1) {   //有货道
                            setDriveSeriMaxSlotNo(postion, message);
                            sendMessage(handler, 20, postion + message.getDriveIndex() * 100, 0, retSend);
                            isHaveSlots = true;
                        } else if (isSlotNoIsExist == 0) {  //无货道
                            sendMessage(handler, 20, postion + message.getDriveIndex() * 100, 255, retSend);
                        }
                    }
                }
            }

            message.setParam1(Integer.parseInt(cmdHex, 16));
            message.setParams(data);
            sendMessage(handler, 2550, Integer.parseInt(cmdHex, 16), iPack, message);

            // This runs only while slot info has not been queried. When this drive's configured
            // group string lists more than one group, e.g. "1|2|3", groups 2 and 3 get a type 2
            // query after 2000 and 4000 ms. The first group is skipped.
            if (!m_driveBase.isHaveQuerySlotInfo()) {
                DriveGroupInfo info = getGroupInfoIndex(message.getDriveIndex());
                if (null != info && !TextUtils.isEmpty(info.getM_strGroup())) {
                    // This local list shadows the field of the same name and is what the delayed
                    // runnables capture.
                    final CopyOnWriteArrayList<Integer> mGroupList = getGroupList(info.getM_strGroup());
                    if (mGroupList.size() > 1) {
                        /**
                         * 重新查询 以组的形式-----
                         */
                        for (int ss = 1; ss < mGroupList.size(); ss++) {
                            // The index is copied into a final variable so each runnable reads its
                            // own group. The delay grows by 2 seconds per group.
                            final int groupIndex = ss;
                            //使用handler的postDelayed实现延时跳转
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "1111 index: " + mGroupList.get(groupIndex));
                                    m_driveBase.reqQueryWorkStatus(mGroupList.get(groupIndex), 2, null);
                                }
                            }, ss * 2000);
                        }
                    }
                }
            }
            // Set true unconditionally, so later type 02 replies skip the group re-query. They
            // resume only if a type 01 reply with no slots clears the flag.
            m_driveBase.setHaveQuerySlotInfo(true);
        } else if (cmdHex.equals("03")) {

            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "TYPE_03: " + data);
            // Types 03 and 04 are forwarded as a 2550 summary with the raw body and no parsing.
            message.setParam1(Integer.parseInt(cmdHex, 16));
            message.setParams(data);
            sendMessage(handler, 2550, Integer.parseInt(cmdHex, 16), iPack, message);

        } else if (cmdHex.equals("04")) {

            message.setParam1(Integer.parseInt(cmdHex, 16));
            message.setParams(data);
            sendMessage(handler, 2550, Integer.parseInt(cmdHex, 16), iPack, message);

        } else if (cmdHex.equals("15")) { //出货返回结果
            LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 21 length: " + data.length() + " m_isShopCarShipQuery: " + m_isShopCarShipQuery);

            // The ten entries below need 40 body characters, so a shorter body returns here and
            // skips the final slot-info flag update.
            if (TextUtils.isEmpty(data) || data.length() < 40) {
                return;
            } else {
                if (m_isShopCarShipQuery) {
                    m_driveBase.setShiping(false);

                    // Each entry is 4 hex characters, a slot byte then a status byte. For example,
                    // "0503" at entry 1 (characters 4-8) means slot 5, status 3, a success.
                    // Entries are parsed only while m_isShopCarShipQuery is true.
                    for (int i = 0; i < 10; i++) {
                        int slotNo = Integer.parseInt(data.substring(i * 4, i * 4 + 2), 16);
                        int status = Integer.parseInt(data.substring(i * 4 + 2, i * 4 + 4), 16);

                        // Slot 0 or status 255 marks an unused entry.
                        if (slotNo == 0 || status == 255) {
                            continue;
                        }

                        ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(slotNo, true);
                        // Null: this slot's entry was already reported, so the reply entry is skipped.
                        if (shipSlotInfo == null) {
                            continue;
                        }
                        // Every entry takes its error code from the header's 16-bit field, not
                        // from the entry itself.
                        final int errCode = iPackLen;
                        message.setErrMsg(getErrMsg(0, errCode));
                        message.setErrCode(errCode);

                        // The same message object is refilled for each entry, so each result is
                        // sent as a copy. m_iShipStatus is set to 2 or 3 here for
                        // OnHandleQueryShipStatusFree to act on.
                        if (status == 3) { //出货成功
                            m_iShipStatus = 2;

                            message.setTradeNo(shipSlotInfo.getTradeNo());
                            message.setAmount(shipSlotInfo.getAmount());
                            message.setShipMethod(shipSlotInfo.getPayMedthod());
                            message.setShipStatus(2);
                            sendMessage(handler, 5, 2, shipSlotInfo.getShipSlotNo(), message.copy());
                        } else if (status == 2) {//出货失败
                            m_iShipStatus = 3;

                            message.setTradeNo(shipSlotInfo.getTradeNo());
                            message.setAmount(shipSlotInfo.getAmount());
                            message.setShipMethod(shipSlotInfo.getPayMedthod());
                            message.setShipStatus(3);

                            JsonObject json = new JsonObject();
                            json.addProperty("isLockSlotNo", isLockSlotNoErrCode(errCode));
                            json.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
                            json.addProperty("errCode", errCode);
                            message.setJsondata(json.toString());

                            sendMessage(handler, 5, 3, shipSlotInfo.getShipSlotNo(), message.copy());
                        } else if (status == 0) {  //正在出货
                            // A slot still shipping is marked not shipped, so it can count among
                            // the slots still to ship checked next.
                            shipSlotInfo.setShiped(false);
                        }
                    } //发完出货结果查询状态

                    // While slots remain, the continue flag is set and message 7 goes to the
                    // internal handler 2 seconds later. OnHandleQueryShipStatusFree then clears
                    // the flag and sends the remaining list.
                    CopyOnWriteArrayList<ShipSlotInfo> slotInfos = getNeedShipSlotInfoList();
                    if (slotInfos != null && slotInfos.size() > 0) { //继续发出货
                        m_isShopCarNeedContinueShip = true;
                        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 21 slotNo: 继续出货大小" + slotInfos.size());
                        sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2000, message); //延时2秒
                    }
                }
            }
        } else {
            // Unknown subtypes go to the inherited handler with the already-trimmed body.
            OnHandleCmd86Other(handler, message, cmdHex, iPack, id, extra, data);
        }

        // This runs after every branch except the early return for a short type 15 body. It leaves
        // the flag true when isHaveSlots is true, which only types 01 and 02 can set, and
        // otherwise keeps the flag's current value.
        m_driveBase.setHaveQuerySlotInfo(isHaveSlots || m_driveBase.isHaveQuerySlotInfo());
    }

    /**
     * 拆分组
     */
    private CopyOnWriteArrayList<Integer> getGroupList(String mGroup) {
        // Returned only for null input. Every other path returns the separate list built below.
        CopyOnWriteArrayList<Integer> groupList = new CopyOnWriteArrayList<>();

        if (mGroup == null) {
            return groupList;
        }

        CopyOnWriteArrayList<Integer> groups = new CopyOnWriteArrayList<Integer>();
        if (mGroup.contains("|")) {
            // split takes a regex, where a bare "|" is alternation, so it is escaped. "1|2|x"
            // gives [1, 2]: non-digit parts are dropped, and order and duplicates are kept.
            String[] groupStr = mGroup.split("\\|");
            for (String gStr : groupStr) {
                if (TcnUtility.isDigital(gStr)) {
                    int group = Integer.valueOf(gStr);
                    groups.add(group);
                }
            }
        } else {
            if (TcnUtility.isDigital(mGroup)) {
                int group = Integer.valueOf(mGroup);
                groups.add(group);
            }
        }

        return groups;
    }

    /**
     * Returns null when the drive base has no group object. Otherwise the lookup by index is left
     * to DrivesGroup.
     */
    public DriveGroupInfo getGroupInfoIndex(int index) {
        m_drivesGroup = m_driveBase.getDrivesGroup();
        if (m_drivesGroup == null) {
            return null;
        }

        return m_drivesGroup.getMachineGroupInfo(index);

    }

    //查询出货结果
    @Override
    public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage driveMessage,
                                            int iStatus, int iResult, int iErrCode) {
        int mode = driveMessage.getMode();

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + iStatus + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " mode " + mode);
        // Any pending status-query loop message 7 is removed before the result is handled, so the
        // loop does not fire again.
        m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);

        // Status 2 or 3 is set only by the type "15" branch of OnHandleCmd86, so this branch runs
        // after per-slot results have been parsed.
        if (2 == m_iShipStatus || 3 == m_iShipStatus) {
            if (mode == 3) {
                // If OnHandleCmd86 found slots still pending, the flag is consumed and they are
                // re-sent as one list. Otherwise query mode starts and type 21 (0x15) is
                // requested, which that "15" branch parses.
                if (m_isShopCarNeedContinueShip) {
                    m_isShopCarNeedContinueShip = false;
                    CopyOnWriteArrayList<ShipSlotInfo> slotInfos = getNeedShipSlotInfoList();
                    if (slotInfos != null && slotInfos.size() > 0) {
                        m_driveBase.reqShipList(slotInfos);
                    }
                } else {
                    m_isShopCarShipQuery = true;
                    m_driveBase.sendQueryWorkStatus(0, 2550, 21, "", driveMessage);
                }
            } else {
                JsonObject json = new JsonObject();
                json.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
                json.addProperty("slotNo", driveMessage.getSlotNo());
                json.addProperty("errCode", iErrCode);

                DriveMessage newMessage = driveMessage.copy();
                newMessage.setJsondata(json.toString());
                sendMessage(handler, 50, newMessage.getSlotNo(), iErrCode, newMessage);
            }
        } else {
            // Here the shipping flag is cleared before any result is decided.
            m_driveBase.setShiping(false);
            if (mode == 3) {
                driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
                // In mode 3 a success does not report a result yet: it switches to query mode and
                // asks for the type 21 per-slot list instead.
                if (iErrCode == 0 && iResult == 1) {
                    m_isShopCarShipQuery = true;
                    m_isShopCarNeedContinueShip = false;
                    TcnVendIF.getInstance().reqQueryWorkStatus(0, 21, null);
                } else {
                    setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
                }
            } else {
                driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
                // Success needs both error code 0 and result 1. Anything else reports result 3.
                if (iErrCode == 0 && iResult == 1) {
                    setShipResult(handler, driveMessage, iStatus, iErrCode, 2);
                } else {
                    setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
                }
            }
        }
    }

    //系统轮询
    @Override
    public void OnHandleCmd83(Handler handler, DriveMessage message, String id, String extra, String data) {
        // Layout in hex characters: 0-4 address, 4-6 parameter count, then the values up to the
        // last 6 characters.
        int iAddr = Integer.parseInt(data.substring(0, 4), 16);
        int iParamNum = Integer.parseInt(data.substring(4, 6), 16);
        String strParamValues = data.substring(6, data.length() - 6);

        // The inherited overload runs first, before any messages are sent here.
        OnHandleCmd83(handler, iAddr, iParamNum, strParamValues, message);
        //获取到实时的开门状态
        if (5220 != message.getCmdType()) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + strParamValues + "  data :" + data + "   id ： " + id);
            try {
                message.setParam1(iAddr);
                message.setParam2(Integer.parseInt(strParamValues, 16));
                message.setParam3(iParamNum);
                message.setParams(strParamValues);
                sendMessage(handler, 2511, iAddr, Integer.parseInt(strParamValues, 16), message);
            } catch (Exception error) {
                message.setParams(strParamValues);
                sendMessage(handler, 2511, iAddr, -1, message);
            }
        } else {
            // lTimeLogDoorWrite is also the timer for the 10 second check in
            // OnHandleCmd83TempDoor, so resetting it in either place delays the other.
            if (isMoreTimeThanSecons(60)) {
                lTimeLogDoorWrite = System.currentTimeMillis();
                LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + strParamValues);
            }
        }
        OnHandleCmd83TempDoor(handler, iAddr, iParamNum, strParamValues, message, id);
    }

    /**
     * 处理温度与开门状态，并在首次调用时查询柜子控制版本
     */
    public void OnHandleCmd83TempDoor(Handler inputHandler, int iAddr, int iParamNum, String strParamValues, DriveMessage message, String id) {
        // Address 220 needs at least 8 value characters. The temperature is the byte at characters
        // 6-8.
        if (220 == iAddr) {//温控
            short temp = TcnUtility.hex2StringToDecimal(strParamValues.substring(6, 8));

            // Only drive indexes 0 to 3 store their temperature. Other indexes still send the 5225
            // message.
            if (message.getDriveIndex() == 0) {
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01", String.valueOf(temp));
            } else if (message.getDriveIndex() == 1) {
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02", String.valueOf(temp));
            } else if (message.getDriveIndex() == 2) {
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03", String.valueOf(temp));
            } else if (message.getDriveIndex() == 3) {
                TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04", String.valueOf(temp));
            }

            // On drive 0, 1051 is sent once while the drive base's door flag is false, and the
            // flag is then set true. 5225 is sent on every reply.
            if (message.getDriveIndex() == 0) {
                int doorStatus = Integer.parseInt(strParamValues.substring(2, 4), 16);
                message.setParam1(0);

                if (!m_driveBase.isDoorOpen()) {
                    m_driveBase.setDoorOpen(true);
                    message.setParam2(1);   //门状态打开
                    message.setParam3(temp);  //温度
                    message.setParam4(mTempInfo);
                    sendMessage(inputHandler, 1051, message.getDriveIndex(), temp, message);
                }
                sendMessage(inputHandler, 5225, temp, mTempInfo, message);
            } else {
                message.setParam3(temp);  //温度
                message.setParam4(mTempInfo);
                sendMessage(inputHandler, 5225, temp, mTempInfo, message);
            }

            // At most once every 10 seconds, drive 0 schedules a type 220 query for each
            // configured group after the first, spaced 2 seconds apart.
            if (isMoreTimeThanSecons(10)) {
                lTimeLogDoorWrite = System.currentTimeMillis();
                if (message.getDriveIndex() == 0) {

                    DriveGroupInfo info = getGroupInfoIndex(message.getDriveIndex());
                    if (null != info && !TextUtils.isEmpty(info.getM_strGroup())) {
                        final CopyOnWriteArrayList<Integer> mGroupList = getGroupList(info.getM_strGroup());
                        if (mGroupList.size() > 1) {
                            /**重新查询 以组的形式-----**/
                            for (int ss = 1; ss < mGroupList.size(); ss++) {
                                final int groupIndex = ss;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() { //使用handler的postDelayed实现延时跳转
                                    public void run() {
                                        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd83TempDoor index: " + mGroupList.get(groupIndex));
                                        m_driveBase.reqQueryWorkStatus(mGroupList.get(groupIndex), 220, null); //查询其他组的温度信息
                                    }
                                }, ss * 2000);
                            }
                        }
                    }
                }
            }
        }//各个柜子版本号
        // This runs for every address, not just 220, so the first 0x83 reply of any kind triggers
        // the query.
        if (!m_version_borad1) {
            m_driveBase.reqQueryWorkStatus(message.getDriveIndex(), 3, null);//查询各柜子控制版本
            m_version_borad1 = true;
        }
    }

    @Override
    protected int getStatus(int type) {
        // 0 maps to 0, both 1 and 0x10 map to 1, and 2, 3 and 4 map to themselves. Any other
        // value, e.g. 5, gives -1.
        int isCanShip = -1;
        if (type == 0x00) {
            isCanShip = 0;
        } else if (1 == type || 0x10 == type) {
            isCanShip = 1;
        } else if (2 == type) {
            isCanShip = 2;
        } else if (3 == type) {
            isCanShip = 3;
        } else if (4 == type) {
            isCanShip = 4;
        }

        return isCanShip;
    }

    @Override
    public boolean isCanContinueShip(int errCode) {
        // Every error code lets shipping continue, so both StatusFree handlers always take their
        // ship path.
        return true;
    }

    @Override
    public boolean isLockSlotNoErrCode(int errCode) {
        // Only codes 5, 80 and 64 set isLockSlotNo to true in the failure JSON.
        return (errCode == 5
                || errCode == 80
                || errCode == 64
        );
    }
}
