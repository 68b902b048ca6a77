/*
 * Turns ship, test-ship, cart-ship and action requests into DriveMessage commands for one drive:
 * 120 for a ship, 126 for a test ship and 100 for an action. A ship request is sent at once
 * through sendQueryStatusCmd if the drive's busy flag isCannotShipNext is clear. Otherwise it goes
 * to reqCmdLoop, which re-posts the same message on the drive handler until the drive is free or a
 * retry limit is passed. Every start sets setShiping and setCannotShipNext before sending, so a
 * request that arrives during a ship is queued instead of overlapping it. Cart ships also use the
 * static VendControl.isCanShip flag, and continued cart ships are tracked by identity so
 * reqCmdLoop can start them regardless of that flag. sendShipCmd builds the byte payload that
 * UtilCmdStand.getShipCmd wraps, and reqQueryStatusLoop keeps re-posting status polls while
 * getStatus() is nonzero.
 */
package com.tallanor.drive.cel10c;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.bean.SlotInfo;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;
import com.tallanor.drive.vend.VendControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DriveStandCel10c extends DriveStand {

    private static final String TAG = "DriveStandCel10c";

    // Queued continued cart ship messages, which wait only on the drive's own busy flag.
    private final Set<DriveMessage> m_continuedShipMessages = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<DriveMessage, Boolean>()));

    /**
     * Both constructors only pass their arguments to DriveStand.
     */
    public DriveStandCel10c(Handler handler, DriveWriteThread writeThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc iDriveAnalysis, IErrCode iErrCode) {
        super(handler, writeThread, drivesGroup, iDriveAnalysis, iErrCode);
    }

    public DriveStandCel10c(Handler handler, DriveWriteThread writeThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc iDriveAnalysis, IErrCode iErrCode, int driveIndex) {
        super(handler, writeThread, drivesGroup, iDriveAnalysis, iErrCode, driveIndex);
    }


    @Override
    public void initData(Handler handler, String jsonData) {
        super.initData(handler, jsonData);

    }

    /**
     * Thread that test-ships each slot of its list in order, sleeping 30 s after each request; the
     * constructor copies the list into a new ArrayList, so later changes to the caller's list do
     * not affect the run.
     */
    public class TestRunnable extends Thread {
        public List<SlotInfo> list;

        public TestRunnable(List<SlotInfo> list) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
        }


        @Override
        public void run() {
            super.run();
            for (SlotInfo slotInfo : list) {
                // Each slot is tested with heat time 0; the loop and JSON arguments are passed as
                // 0 and null.
                reqShipTestLoop(slotInfo.getSlotNo(), 0, 0,null);
                try {
                    Thread.sleep(30000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Runs the same start-or-queue logic as reqShipTest for command 126, but on this thread; a
         * slot with no group info is skipped without a log, and a busy drive sends the message to
         * reqCmdLoop with a count of -1.
         */
        private void reqShipTestLoop(int slotNo, int loopTime, int heatTime, String json) {
            DriveGroupInfo driveGroupInfo = DriveStandCel10c.this.getGroupInfo(slotNo);
            if (driveGroupInfo != null) {
                DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 126);
                driveMessage.setSlotNo(slotNo);
                driveMessage.setHeatTime(heatTime);
                if (DriveStandCel10c.this.isCannotShipNext()) {
                    DriveStandCel10c.this.reqCmdLoop(DriveStandCel10c.this.m_driveStand.getDriveHandler(), 126, -1, 2000, driveMessage);
                } else {
                    DriveStandCel10c.this.setShiping(true);
                    DriveStandCel10c.this.setCannotShipNext(true);
                    DriveStandCel10c.this.sendQueryStatusCmd(true, 126, driveMessage);
                }
            }
        }
    }

    /**
     * description :（0300）Driver Operation requirements.
     *
     * @param driveIndex 驱动索引
     * @param status     动作类型
     * @param remark     动作参数（十六进制）
     * @param jsonData   JSON 数据
     */
    @Override
    public void reqActionDo(int driveIndex, int status, String remark, String jsonData) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "driveIndex: " + driveIndex + " actionType: " + status + " actionValueHex: " + remark + " jsonData: " + jsonData);
        // Looks up the group by driveIndex rather than by slot; if no group is found the request
        // is only logged at the else branch and nothing is sent.
        DriveGroupInfo driveGroupInfo = m_drivesGroup.getMachineGroupInfo(driveIndex);
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo: " + driveGroupInfo);

        if (driveGroupInfo != null) {
            // Command 100 carries the action type in param1 and up to four action values in params
            // 2 to 5.
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 100);
            driveMessage.setParam1(status);
            int param2 = 0;
            int param3 = 0;
            long param4 = 0;
            long param5 = 0;

            // A null or empty remark sends params 2 to 5 as 0.
            if (TextUtils.isEmpty(remark)) {
                driveMessage.setParam2(param2);
                driveMessage.setParam3(param3);
                driveMessage.setParam4(param4);
                driveMessage.setParam5(param5);
            } else {
                // 有 0x 或者 0X
                if (remark.startsWith("0x") || remark.startsWith("0X")) {
                    remark = remark.substring(2);

                }
                // The remark is read as two hex digits per parameter, highest first: "0x0A1B"
                // becomes "0A1B", so param2 = 0x0A = 10 and param3 = 0x1B = 27. A 1- or 2-digit
                // remark fills only param2. Lengths 3, 5, 7 or more than 8 match no branch and
                // leave params 2 to 5 as the DriveMessage holds them. A non-hex digit makes
                // Integer.parseInt throw NumberFormatException, which is not caught here, so
                // nothing is sent.
                if (remark.length() == 1) {
                    driveMessage.setParam2(Integer.parseInt(remark, 16));
                } else if (remark.length() == 2) {
                    driveMessage.setParam2(Integer.parseInt(remark, 16));
                } else if (remark.length() == 4) {
                    param2 = Integer.parseInt(remark.substring(0, 2), 16);
                    param3 = Integer.parseInt(remark.substring(2, 4), 16);
                    driveMessage.setParam2(param2);
                    driveMessage.setParam3(param3);
                } else if (remark.length() == 6) {
                    param2 = Integer.parseInt(remark.substring(0, 2), 16);
                    param3 = Integer.parseInt(remark.substring(2, 4), 16);
                    param4 = Integer.parseInt(remark.substring(4, 6), 16);
                    driveMessage.setParam2(param2);
                    driveMessage.setParam3(param3);
                    driveMessage.setParam4(param4);
                } else if (remark.length() == 8) {
                    param2 = Integer.parseInt(remark.substring(0, 2), 16);
                    param3 = Integer.parseInt(remark.substring(2, 4), 16);
                    param4 = Integer.parseInt(remark.substring(4, 6), 16);
                    param5 = Integer.parseInt(remark.substring(6, 8), 16);
                    driveMessage.setParam2(param2);
                    driveMessage.setParam3(param3);
                    driveMessage.setParam4(param4);
                    driveMessage.setParam5(param5);
                }
            }

            // Actions neither check nor set isCannotShipNext, so they are sent even while a ship
            // is running; the first argument is false here, where the ship paths pass true.
            sendQueryStatusCmd(false, 100, driveMessage);
        } else {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo is null");
        }
    }


    @Override
    public void reqShip(int slotNo, int heartTime, String payMethod, String amount, String tradeNO, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:" + "slotNo: " + slotNo + " heartTime: " + heartTime + " shipMethod: " + payMethod + " amount: " + amount + " tradeNo: " + tradeNO + " jsonData: " + jsonData);
        // Stays false unless the JSON holds a readable isDropSensorCheck value.
        boolean checkGoods = false;
        // Malformed JSON, a non-object root or a value Gson cannot read as a boolean throws inside
        // this try and is swallowed, leaving checkGoods false and the ship going ahead.
        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(jsonData);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.has("isDropSensorCheck")) {
                    checkGoods = jsonObject.get("isDropSensorCheck").getAsBoolean();
                }
            }
        } catch (Exception ex) {

        }

        // Empties m_shipTestSlotInfoList before a real ship is queued; both cart paths do the
        // same.
        if (m_shipTestSlotInfoList != null) {
            m_shipTestSlotInfoList.clear();
        }
        // A slot with no group info drops the request without a log.
        DriveGroupInfo driveGroupInfo = getGroupInfo(slotNo);
        if (driveGroupInfo != null) {
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 120);
            driveMessage.setSlotNo(slotNo);
            driveMessage.setHeatTime(heartTime);
            driveMessage.setShipMethod(payMethod);
            driveMessage.setAmount(amount);
            driveMessage.setTradeNo(tradeNO);
            driveMessage.setShipCheck(checkGoods);

            // A busy drive hands the message to reqCmdLoop with count -1 and a 2000 ms delay. An
            // idle drive is marked busy before the command is sent, so a request arriving
            // meanwhile queues. This first attempt ignores VendControl.isCanShip, but the queued
            // retries in reqCmdLoop check it.
            if (isCannotShipNext()) {
                reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, driveMessage);
            } else {
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 120, driveMessage);
            }
        }
    }

    /**
     * 购物车出货命令
     *
     * @param shipSlotInfos 出货货道列表
     */
    @Override
    public void reqShipList(List<ShipSlotInfo> shipSlotInfos) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipList", "=== 收到外部购物车的出货命令请求，出货数量:" + "slotNo: " + shipSlotInfos.toString());
        if (m_shipTestSlotInfoList != null) {
            m_shipTestSlotInfoList.clear();
        }
        // The first entry supplies the slot, pay method, amount and trade number, and the whole
        // list travels with the message through setM_shipList. The list must be non-empty, because
        // get(0) throws on an empty list.
        ShipSlotInfo slotInfo = shipSlotInfos.get(0);

        DriveGroupInfo driveGroupInfo = getGroupInfo(slotInfo.getShipSlotNo());
        if (driveGroupInfo != null) {
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 120);
            driveMessage.setSlotNo(slotInfo.getShipSlotNo());
            driveMessage.setHeatTime(0);
            // Mode 3 gives the request 60 retries in reqCmdLoop instead of 30.
            driveMessage.setMode(3);
            driveMessage.setShipMethod(slotInfo.getPayMedthod());
            driveMessage.setAmount(slotInfo.getAmount());
            driveMessage.setTradeNo(slotInfo.getTradeNo());
            driveMessage.setM_shipList(shipSlotInfos);

            // Starts only when the drive is idle and the static VendControl.isCanShip is false,
            // then sets it to true. This file only ever sets the flag to true, and while it stays
            // true reqCmdLoop starts no queued plain ship, non-continued cart ship or test ship.
            if (!isCannotShipNext() && !VendControl.isCanShip) {
                VendControl.isCanShip = true;
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 120, driveMessage);
            } else {
                reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, driveMessage);
            }
        }
    }

    /**
     * 购物车出货命令-继续出货
     *
     * @param shipSlotInfos 出货货道列表
     */
    @Override
    public void reqShipList(List<ShipSlotInfo> shipSlotInfos, boolean continued) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipList", "=== 继续出货，出货数量:" + "slotNo: " + shipSlotInfos.toString());
        if (m_shipTestSlotInfoList != null) {
            m_shipTestSlotInfoList.clear();
        }
        // Same precondition as the first cart path: an empty list throws at get(0).
        ShipSlotInfo slotInfo = shipSlotInfos.get(0);

        DriveGroupInfo driveGroupInfo = getGroupInfo(slotInfo.getShipSlotNo());
        if (driveGroupInfo != null) {
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 120);
            driveMessage.setSlotNo(slotInfo.getShipSlotNo());
            driveMessage.setHeatTime(0);
            driveMessage.setMode(3);
            driveMessage.setShipMethod(slotInfo.getPayMedthod());
            driveMessage.setAmount(slotInfo.getAmount());
            driveMessage.setTradeNo(slotInfo.getTradeNo());
            driveMessage.setM_shipList(shipSlotInfos);

            // When the drive is busy, the message is recorded in m_continuedShipMessages before it
            // is queued; that record lets reqCmdLoop start it without regard to isCanShip. When
            // the drive is idle it starts at once, again without reading or setting isCanShip.
            if (isCannotShipNext()) {
                m_continuedShipMessages.add(driveMessage);
                reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, driveMessage);
            } else {
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 120, driveMessage);
            }
        }
    }

    /**
     * 测试出货命令
     *
     * @param slotNo    起始货道号
     * @param endSlotNo 结束货道号
     * @param heatTime  加热时间
     * @param jsonData  JSON 数据
     */
    @Override
    public void reqShipTest(int slotNo, int endSlotNo, int heatTime, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipTest", "=== 收到外部发送的测试出货命令请求，测试货道号:" + "startSlotNo: " + slotNo + " endSlotNo: " + endSlotNo + " heartTime: " + heatTime + " jsonData: " + jsonData);
        DriveGroupInfo driveGroupInfo = getGroupInfo(slotNo);
        if (driveGroupInfo != null) {
            // Test ships always send shipCheck as false, whatever the JSON holds.
            DriveMessage driveMessage = new DriveMessage(driveGroupInfo.getDriveIndex(), driveGroupInfo.getSerGrpNo(), driveGroupInfo.getBoardGrpNo(), 126);
            driveMessage.setSlotNo(slotNo);
            driveMessage.setHeatTime(heatTime);
            driveMessage.setShipCheck(false);
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", getLogTag(), "reqShipTest", "=== 222收到外部发送的测试出货命令请求，测试货道号:" + "driveMessage: " + driveMessage.toString());
            // Only the busy flag is checked on this first attempt; isCanShip is checked on each
            // retry in reqCmdLoop.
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
    public void reqCmdLoop(Handler handler, int what, int loop, long longTime, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqCmdLoop", "cmdType: " + what + " loopCount: " + loop + " getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " getParam1: " + driveMessage.getParam1() + " getStatus: " + getStatus() + "  index : " + driveMessage.getDriveIndex());
        // The count can equal MAX_VALUE only here, and resetting it keeps loop + 1 from wrapping
        // to Integer.MIN_VALUE.
        if (loop >= Integer.MAX_VALUE) {
            loop = 0;
        }
        // Each busy branch re-posts the same DriveMessage object with loop + 1, so state carried
        // on that object, and its identity, lasts across retries.
        switch (what) {
            case 120:

                // A queued ship starts only when no ship is running and VendControl.isCanShip is
                // false (a continued cart ship ignores isCanShip), and unlike the first cart
                // request it does not set isCanShip here.
                boolean continued = m_continuedShipMessages.contains(driveMessage);
                // The set compares by reference, so only the exact object added in the continued
                // reqShipList counts, even if another message is equal to it.
                if (!isCannotShipNext() && (continued || !VendControl.isCanShip)) {
                    // Removing the message on start means a later message that is equal to it is
                    // not treated as continued.
                    m_continuedShipMessages.remove(driveMessage);
                    setShiping(true);
                    setCannotShipNext(true);
                    sendQueryStatusCmd(true, 120, driveMessage);
                } else {

                    // Cart ships (mode 3) give up once loop passes 60 and other ships once it
                    // passes 30. Callers start at -1, so a cart ship is re-posted 62 times and a
                    // plain ship 32 times before it fails. At the 2000 ms delay the callers pass,
                    // that is about 124 s and 64 s if each re-post comes back here.
                    if (driveMessage.getMode() == 3) {
                        if (loop > 60) {
                            driveMessage.setErrCode(-1);
                            driveMessage.setErrMsg("出货超时，串口通讯异常");
                            // Dropped from the continued set on timeout, so a failed message
                            // leaves no entry behind.
                            m_continuedShipMessages.remove(driveMessage);
                            // Reports the failure to m_communicationHandler as what 5, arg1 3,
                            // arg2 the slot, with error code -1 on the message.
                            sendMessage(m_communicationHandler, 5, 3, driveMessage.getSlotNo(), driveMessage);
                        } else {
                            sendMessageDelay(handler, what, loop + 1, -1, longTime, driveMessage);
                        }
                    } else {
                        if (loop > 30) {
                            driveMessage.setErrCode(-1);
                            driveMessage.setErrMsg("出货超时，串口通讯异常");
                            sendMessage(m_communicationHandler, 5, 3, driveMessage.getSlotNo(), driveMessage);
                        } else {
                            sendMessageDelay(handler, what, loop + 1, -1, longTime, driveMessage);
                        }
                    }
                }
                break;
            case 126:

                // Test ships always wait for isCanShip to be false, unlike continued cart ships.
                if (!isCannotShipNext() && !VendControl.isCanShip) {
                    setShiping(true);
                    setCannotShipNext(true);
                    sendQueryStatusCmd(true, 126, driveMessage);
                } else {
                    if (driveMessage.getMode() == 3) {
                        if (loop > 60) {
                            driveMessage.setErrCode(-1);
                            driveMessage.setErrMsg("出货超时，串口通讯异常");
                            // Test-ship timeouts are reported as what 126 rather than 5.
                            sendMessage(m_communicationHandler, 126, 3, driveMessage.getSlotNo(), driveMessage);
                        } else {
                            sendMessageDelay(handler, what, loop + 1, -1, longTime, driveMessage);
                        }
                    } else {
                        if (loop > 30) {
                            driveMessage.setErrCode(-1);
                            driveMessage.setErrMsg("出货超时，串口通讯异常");
                            sendMessage(m_communicationHandler, 126, 3, driveMessage.getSlotNo(), driveMessage);
                        } else {
                            sendMessageDelay(handler, what, loop + 1, -1, longTime, driveMessage);
                        }
                    }
                }
                break;




            // Command 128 has no retry limit: it is re-posted every longTime until the drive is
            // idle and isCanShip is false.
            case 128:

                if (!isCannotShipNext() && !VendControl.isCanShip) {
                    setShiping(true);
                    setCannotShipNext(true);
                    sendQueryStatusCmd(true, 128, driveMessage);
                } else {
                    sendMessageDelay(handler, what, loop + 1, -1, longTime, driveMessage);
                }

                break;

            case 2549:

                // Until the slot info has been queried, each round re-posts itself first and then
                // issues reqQueryWorkStatus again; once isHaveQuerySlotInfo is true, nothing is
                // posted and the loop ends.
                if (!isHaveQuerySlotInfo()) {
                    sendMessageDelay(handler, what, loop + 1, -1, longTime, driveMessage);
                    reqQueryWorkStatus(driveMessage.getDriveIndex(), driveMessage.getParam1(), driveMessage.getJsondata());
                }
                break;





            // Any other command is dropped without a re-post, which ends its loop.
            default:

                break;
        }
    }

    @Override
    public void sendShipCmd(int coil, int boardNumber, DriveMessage driveMessage) {
        byte[] cmdTemp;
        // Board number 3 selects the cart payload built from the message's ship list; coil then
        // appears only in the logs.
        if (boardNumber == 3) {
            List<ShipSlotInfo> shipSlotInfos = driveMessage.getM_shipList();
            // A null or empty list is logged and nothing is written.
            if (shipSlotInfos == null || shipSlotInfos.size() < 1) {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "slotNo: " + coil + " shipSlotInfos: " + shipSlotInfos);
                return;
            } else {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "slotNo: " + coil + " shipSlotInfos: " + shipSlotInfos);
            }
            // 最多10个
            if (shipSlotInfos.size() > 10) {
                LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd", "> 10 shipSlotInfos: " + shipSlotInfos);
                return;
            }
            if (shipSlotInfos != null && shipSlotInfos.size() > 0) {
                // Replaces m_shipCarSlotInfoList with a copy of the accepted list; the
                // CopyOnWriteArrayList constructor copies the elements.
                m_shipCarSlotInfoList = new CopyOnWriteArrayList<>(shipSlotInfos);
            }
            ShipSlotInfo slotInfo;
            // Layout: bytes 0 and 1 are zero, byte 2 is the board number 3, and then up to ten
            // 2-byte big-endian slot numbers sit at 3-4, 5-6 and onward up to 21-22. Unused pairs
            // and null entries stay 0.
            cmdTemp = new byte[]{0x00, 0x00, Integer.valueOf(boardNumber).byteValue(), 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
            for (int i = 0; i < shipSlotInfos.size(); i++) {
                slotInfo = shipSlotInfos.get(i);
                if (slotInfo != null) {
                    int slot = slotInfo.getShipSlotNo();
                    // Slot numbers are reduced by whole hundreds: 215 becomes 15, 200 becomes 100,
                    // and anything above 300 loses only 300, so 450 becomes 150; 1 to 100 pass
                    // through unchanged.
                    if (slot > 100 && slot <= 200) {
                        slot = slot - 100;
                    } else if (slot > 200 && slot <= 300) {
                        slot = slot - 200;
                    } else if (slot > 300) {
                        slot = slot - 300;
                    }
                    LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "sendShipCmd222", "slot: " + slot + " shipSlotInfos: " + shipSlotInfos);

                    // High byte then low byte: slot 258 becomes 0x01, 0x02.
                    cmdTemp[3 + 2 * i] = Integer.valueOf(slot / 256).byteValue();
                    cmdTemp[4 + 2 * i] = Integer.valueOf(slot % 256).byteValue();
                }
            }

            // The group id and m_iSN are truncated to one byte each. The frame is written on a
            // copy that carries a 2000 ms timeout, so the driveMessage passed in has no data set
            // on it.
            byte[] temp = UtilCmdStand.getShipCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(), cmdTemp);
            DriveMessage driveMessageTemp = driveMessage.copy();
            driveMessageTemp.setCmdOverTimeSpan(2000L);
            driveMessageTemp.setData(temp);
            writeData(driveMessageTemp);
        } else {
            // A negative board number is sent as 0.
            int slotR = boardNumber;
            if (slotR < 0) {
                slotR = 0;
            }
            // Negative params are clamped to 0 on the caller's own message, since for example -1
            // would otherwise become byte 0xFF. Values above 255 are still truncated, so 300 is
            // sent as 44.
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


            cmdTemp = new byte[9];
            // The coil number is reduced by hundreds just as the cart slots are.
            if (coil > 100 && coil <= 200) {
                coil = coil - 100;
            } else if (coil > 200 && coil <= 300) {
                coil = coil - 200;
            } else if (coil > 300) {
                coil = coil - 300;
            }
            // Nine-byte payload: coil high byte, coil low byte, board number, then params 1 to 6
            // with one byte each.
            cmdTemp[0] = Integer.valueOf(coil / 256).byteValue();
            cmdTemp[1] = Integer.valueOf(coil % 256).byteValue();
            cmdTemp[2] = Integer.valueOf(slotR).byteValue();
            cmdTemp[3] = Integer.valueOf(driveMessage.getParam1()).byteValue();
            cmdTemp[4] = Integer.valueOf(driveMessage.getParam2()).byteValue();
            cmdTemp[5] = Integer.valueOf(driveMessage.getParam3()).byteValue();
            cmdTemp[6] = Long.valueOf(driveMessage.getParam4()).byteValue();
            cmdTemp[7] = Long.valueOf(driveMessage.getParam5()).byteValue();
            cmdTemp[8] = Long.valueOf(driveMessage.getParam6()).byteValue();

            byte[] temp = UtilCmdStand.getShipCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(), cmdTemp);
            DriveMessage driveMessageTemp = driveMessage.copy();
            driveMessageTemp.setCmdOverTimeSpan(2000L);
            driveMessageTemp.setData(temp);
            writeData(driveMessageTemp);
        }
    }

    @Override
    public void reqQueryStatusLoop(Handler handler, int what, int loop, long longTime, DriveMessage driveMessage) {
        // A null message ends the poll without re-posting.
        if (driveMessage == null) {
            return;
        }
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqQueryStatusLoop", "cmdType: " + what + " loopCount: " + loop + " getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " getParam1: " + driveMessage.getParam1() + " getStatus: " + getStatus());
        // Maps each poll code to the query it sends: 2 to 1, 135 to 130, 7 to 5 and 8 to 6.
        switch (what) {
            case 2:
                sendQueryStatusCmd(true, 1, driveMessage);
                break;
            case 135:

                sendQueryStatusCmd(true, 130, driveMessage);

                break;


            case 7:
                // Codes 7 and 8 record the time in m_lLastLifterUpTime before every query they
                // send.
                m_lLastLifterUpTime = System.currentTimeMillis();
                sendQueryStatusCmd(true, 5, driveMessage);
                break;
            case 8:
                m_lLastLifterUpTime = System.currentTimeMillis();
                sendQueryStatusCmd(true, 6, driveMessage);
                break;
            default:
                // Unknown codes have their pending messages removed, but the rescheduling below
                // still runs for them.
                removeQueryStatusLoopMessage(handler, what);
                break;
        }

        // Status 0 stops polling. Any other status removes pending messages of the same what
        // before posting one new message, so this method leaves at most one queued poll per what.
        if (getStatus() == 0) {
            return;
        }
        if (handler != null) {
            handler.removeMessages(what);
        }
        if (driveMessage != null) {

            // The next poll carries loop + 1 in arg1 and the same message in obj, after longTime.
            final Message message = handler.obtainMessage();
            message.what = what;
            message.arg1 = loop + 1;
            message.obj = driveMessage;
            handler.sendMessageDelayed(message, longTime);
        } else {
            handler.sendEmptyMessageDelayed(what, longTime);
        }
    }


    @Override
    public String getLogTag() {
        // In a multi-cabinet group the drive index is appended, so driveIndex 2 logs as
        // "DriveStandCel10c2"; otherwise the plain TAG is used.
        String LOG_TAG = TAG;
        if (m_drivesGroup != null) {
            if (m_drivesGroup.isMultiCabinets()) {
                LOG_TAG = new StringBuffer().append(TAG).append(driveIndex).toString();
            }
        }
        return LOG_TAG;
    }

}
