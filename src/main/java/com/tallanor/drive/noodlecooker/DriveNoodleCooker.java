/*
 * Drives a cooking board through the shared stand driver by turning requests into commands: action
 * requests become command 100 with up to four hex bytes, ship requests become command 120 and test
 * requests become command 126. Ship and test requests share the inherited shiping and
 * cannot-ship-next flags. A request that arrives while the flag is set is parked in reqCmdLoop,
 * which re-posts itself every 2000 ms until the flag clears or the retry limit is reached.
 * sendShipCmd packs the JSON array from the message params into 5-byte records behind the slot
 * number and a fixed mode byte. reqQueryStatusLoop maps loop message types to status commands and
 * keeps re-posting itself while getStatus() is nonzero.
 */
package com.tallanor.drive.noodlecooker;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 煮面机
public class DriveNoodleCooker extends DriveStand {

    private static final String TAG = "DriveNoodleCooker";

    public DriveNoodleCooker(Handler handler, DriveWriteThread driveThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis0203Crc, IErrCode errCode) {
        super(handler, driveThread, drivesGroup, driveAnalysis0203Crc, errCode);
    }

    public DriveNoodleCooker(Handler handler, DriveWriteThread driveThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis0203Crc, IErrCode errCode, int driveIndex) {
        super(handler, driveThread, drivesGroup, driveAnalysis0203Crc, errCode, driveIndex);
    }

    @Override
    public void initData(final Handler handler, final String jsonData) {
        super.initData(handler, jsonData);
    }

    /**
     * Reads params as hex. An optional 0x or 0X prefix is stripped, then each pair of digits fills
     * param2 onward, so "0x0A1E" gives param2 10 and param3 30. Lengths 1 and 2 fill only param2;
     * lengths 3, 5, 7 or above 8 set none of param2 to param5, but the message is still sent.
     * Non-hex characters make Integer.parseInt throw, and that is not caught here.
     */
    @Override
    public void reqActionDo(int groupId, int actionType, String params, String jsonData) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "driveIndex: " + groupId + " actionType: " + actionType + " actionValueHex: " + params + " jsonData: " + jsonData);

        DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo(groupId);
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo: " + mDriveGroupInfo);
        if (mDriveGroupInfo != null) {
            DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 100);
            mDriveMessage.setParam1(actionType);// 指令值

            // Empty or null params send all four value fields as 0.
            if (TextUtils.isEmpty(params)) {
                mDriveMessage.setParam2(0);// type值
                mDriveMessage.setParam3(0);
                mDriveMessage.setParam4(0);
                mDriveMessage.setParam5(0);
            }else{
                if (params.startsWith("0x") || params.startsWith("0X")) {
                    params = params.substring(2);
                }

                if (params.length() == 1) {
                    mDriveMessage.setParam2(Integer.parseInt(params, 16));
                } else if (params.length() == 2) {
                    mDriveMessage.setParam2(Integer.parseInt(params, 16));
                } else if (params.length() == 4) {
                    mDriveMessage.setParam2(Integer.parseInt(params.substring(0, 2), 16));
                    mDriveMessage.setParam3(Integer.parseInt(params.substring(2, 4), 16));
                } else if (params.length() == 6) {
                    mDriveMessage.setParam2(Integer.parseInt(params.substring(0, 2), 16));
                    mDriveMessage.setParam3(Integer.parseInt(params.substring(2, 4), 16));
                    mDriveMessage.setParam4(Integer.parseInt(params.substring(4, 6), 16));
                } else if (params.length() == 8) {
                    mDriveMessage.setParam2(Integer.parseInt(params.substring(0, 2), 16));
                    mDriveMessage.setParam3(Integer.parseInt(params.substring(2, 4), 16));
                    mDriveMessage.setParam4(Integer.parseInt(params.substring(4, 6), 16));
                    mDriveMessage.setParam5(Integer.parseInt(params.substring(6, 8), 16));
                }
            }

            // Sent as cmdType 100 with the false flag; when groupId has no group, only an error is
            // logged and nothing is sent.
            sendQueryStatusCmd(false, 100, mDriveMessage);
        } else {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo is null");
        }
    }

    /*
     *  出货请求
     */
    @Override
    public void reqShip(final int slotNo, final int heatTime, final String shipMethod, final String amount, final String tradeNo, final String jsonData) {
        // Looks up the group by slot number, and when none matches the request is dropped with no
        // log. Otherwise the heat time, ship method, amount, trade number and JSON travel on a
        // command 120 message.
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:slotNo: " + slotNo + " heartTime: " + heatTime + " shipMethod: " + shipMethod + " amount: " + amount + " tradeNo: " + tradeNo + " jsonData: " + jsonData);
        DriveGroupInfo mDriveGroupInfo = getGroupInfo(slotNo);
        if (mDriveGroupInfo != null) {
            // Command type 120.
            DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 120);

            mDriveMessage.setSlotNo(slotNo);
            mDriveMessage.setHeatTime(heatTime);
            mDriveMessage.setShipMethod(shipMethod);
            mDriveMessage.setAmount(amount);
            mDriveMessage.setTradeNo(tradeNo);
            mDriveMessage.setParams(jsonData);

            // If a shipment is already pending, the message goes to reqCmdLoop with count -1 and a
            // 2000 ms delay instead of being sent. Otherwise both flags are set before sending, so
            // a second request arriving in the meantime is parked.
            if (isCannotShipNext()) {
                reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2000L, mDriveMessage);// 出货命令已发送，等待应答
            } else {
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 120, mDriveMessage);
            }

        }
    }

    /**
     * Test shipment as command 126. groupId serves both for the group lookup and as the message
     * slot number; the slotNo argument is only logged.
     */
    @Override
    public void reqShipTest(int groupId, int slotNo, int heatTime, String jsonData) {
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTest", "=== 收到外部发送的测试出货命令请求，测试货道号:startSlotNo: " + groupId + " endSlotNo: " + slotNo + " heartTime: " + heatTime + " jsonData: " + jsonData);

        // Empty JSON is replaced by an object with every heat time, every wind value and shipMode
        // set to 0.
        if (TextUtils.isEmpty(jsonData)) {
            jsonData = "{\"heatTime1\":0,\"heatTime2\":0,\"heatTime3\":0,\"shipMode\":0,\"wind1\":0,\"wind2\":0,\"wind3\":0}";
        }

        DriveGroupInfo mDriveGroupInfo = getGroupInfo(groupId);
        if (mDriveGroupInfo != null) {
            DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 126);

            mDriveMessage.setSlotNo(groupId);
            mDriveMessage.setHeatTime(heatTime);
            mDriveMessage.setParams(jsonData);

            // Same gate as reqShip: the message is parked in reqCmdLoop while a shipment is
            // pending; otherwise the flags are set and it is sent.
            if (isCannotShipNext()) {
                reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2000L, mDriveMessage);// 出货命令已发送，等待应答
            } else {
                setShiping(true);
                setCannotShipNext(true);
                sendQueryStatusCmd(true, 126, mDriveMessage);
            }
        }
    }

    /**
     * 出货命令未能发送时延时重试
     *
     * @param driveHandler
     * @param cmdType
     * @param loopCount
     * @param nextDelayMills
     * @param driveMessage
     */
    @Override
    public void reqCmdLoop(Handler driveHandler, final int cmdType, final int loopCount, final long nextDelayMills, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqCmdLoop", "cmdType: " + cmdType + " loopCount: " + loopCount + " getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " getParam1: " + driveMessage.getParam1() + " getStatus: " + getStatus() + "  index : " + driveMessage.getDriveIndex());
        // A count of Integer.MAX_VALUE restarts at 0, so the +1 passed to the next round cannot
        // overflow.
        int loopCountTemp = loopCount;
        if (loopCountTemp >= Integer.MAX_VALUE) {
            loopCountTemp = 0;
        }

        // Each case either re-posts through sendMessageDelay with the count plus one or, once the
        // cannot-ship-next flag is clear, claims both flags and sends the command.
        switch (cmdType) {
            case 120: {
                if (isCannotShipNext()) {
                    // Starting from -1, the count first exceeds 30 on the 33rd call. With the 2000
                    // ms delay, a shipment stuck behind a busy one therefore fails after about 64
                    // s, provided each delayed message re-enters here. The failure goes to
                    // m_communicationHandler with errCode -1, as what 5, arg1 3 and arg2 the slot
                    // number.
                    if (loopCountTemp > 30) {
                        driveMessage.setErrCode(-1);
                        driveMessage.setErrMsg("出货超时，串口通讯异常");
                        sendMessage(m_communicationHandler, 5, 3, driveMessage.getSlotNo(), driveMessage);
                    } else {
                        sendMessageDelay(driveHandler, cmdType, loopCountTemp + 1, -1, nextDelayMills, driveMessage);// 出货命令已发送，等待应答
                    }
                } else {
                    setShiping(true);
                    setCannotShipNext(true);
                    sendQueryStatusCmd(true, 120, driveMessage);
                }
            }
            break;
            case 126: {
                if (isCannotShipNext()) {
                    if (loopCountTemp > 30) {
                        driveMessage.setErrCode(-1);
                        driveMessage.setErrMsg("出货超时，串口通讯异常");
                        // Test shipments use the same 30-round limit but report with what 126
                        // instead of 5.
                        sendMessage(m_communicationHandler, 126, 3, driveMessage.getSlotNo(), driveMessage);
                    } else {
                        sendMessageDelay(driveHandler, cmdType, loopCountTemp + 1, -1, nextDelayMills, driveMessage);// 出货命令已发送，等待应答
                    }
                } else {
                    setShiping(true);
                    setCannotShipNext(true);
                    sendQueryStatusCmd(true, 126, driveMessage);
                }
            }
            break;
            case 128: {
                // Command 128 has no retry limit and keeps re-posting for as long as the flag
                // stays set.
                if (isCannotShipNext()) {
                    sendMessageDelay(driveHandler, cmdType, loopCountTemp + 1, -1, nextDelayMills, driveMessage);
                } else {
                    setShiping(true);
                    setCannotShipNext(true);
                    sendQueryStatusCmd(true, 128, driveMessage);
                }
            }
            break;
            case 2549: {
                // While no slot information has arrived, each round re-posts and also re-issues
                // the work-status query with the message's drive index, param1 and JSON; once the
                // information has arrived, the loop stops.
                if (!isHaveQuerySlotInfo()) {
                    sendMessageDelay(driveHandler, cmdType, loopCountTemp + 1, -1, nextDelayMills, driveMessage);// 没有得到查询货道信息，一直发送

                    reqQueryWorkStatus(driveMessage.getDriveIndex(), driveMessage.getParam1(), driveMessage.getJsondata());
                }
            }
            break;
            // Other command types are ignored and not rescheduled.
            default: {

            }
            break;
        }
        return;
    }

    /**
     * 发送出货命令，按 params 中的 JSON 数组组装数据
     * 煮面机
     *
     * @param slotNo
     * @param shipMode
     * @param driveMessage
     */
    @Override
    public void sendShipCmd(int slotNo, int shipMode, DriveMessage driveMessage) {
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "------sendShipCmd", "slotNo: " + slotNo + " mode: " + shipMode + " driveMessage: " + driveMessage.getParams());
        String jsonParams = driveMessage.getParams();
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(jsonParams).getAsJsonObject();
        } catch (Exception e) {

        }

        // Negative param1 to param6 are floored at 0 on the message itself; the frame built below
        // does not read them.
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

        // 215 becomes 15, 301 becomes 1, and a slot of 100 or less is unchanged.
        if (slotNo > 100 && slotNo <= 200) {
            slotNo = slotNo - 100;
        } else if (slotNo > 200 && slotNo <= 300) {
            slotNo = slotNo - 200;
        } else if (slotNo > 300) {
            slotNo = slotNo - 300;
        }

        List<Byte> mByteDataList = new ArrayList<>();

        mByteDataList.add(Integer.valueOf(slotNo / 256).byteValue());// 高 8 位二进制
        mByteDataList.add(Integer.valueOf(slotNo % 256).byteValue());// 低 8 位二进制
        // The mode byte is fixed at 4 whatever shipMode was passed in; shipMode is only logged.
        mByteDataList.add(Integer.valueOf(4).byteValue());// 出货模式
        // params must be empty or a JSON array of objects with "position" and "input1", plus "input2" for
        // positions 2, 3 and 7. Anything else throws from Gson and is not caught here.
        JsonElement jsonElement = JsonParser.parseString(TextUtils.isEmpty(driveMessage.getParams()) ? "[]" : driveMessage.getParams());
        JsonArray jsonArray = jsonElement.getAsJsonArray();
        // Empty params give an empty array, so the frame is just the 3 header bytes; each array
        // item adds 5 bytes, giving 3 + 5n in all.
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject itemObject = jsonArray.get(i).getAsJsonObject();
            int position = itemObject.get("position").getAsInt();
            Byte[] bytes = new Byte[5];
            bytes[0] = Integer.valueOf(position).byteValue();
            int input1 = itemObject.get("input1").getAsInt();

            // Positions 1 and 2 put input1 in one byte, keeping its low 8 bits, followed by a zero
            // pad; only position 2 reads input2, as a 2-byte value. For example, position 2 with
            // input1 5 and input2 300 gives 02 05 00 01 2C.
            if (position == 1 || position == 2) {// input1 只占一个byte
                bytes[1] = Integer.valueOf(input1).byteValue();
                bytes[2] = Integer.valueOf(0).byteValue();
                if (position == 2) {
                    int input2 = itemObject.get("input2").getAsInt();
                    bytes[3] = Integer.valueOf(input2 / 256).byteValue();// input2 高位
                    bytes[4] = Integer.valueOf(input2 % 256).byteValue();// input2 低位
                } else {
                    bytes[3] = Integer.valueOf(0).byteValue();
                    bytes[4] = Integer.valueOf(0).byteValue();
                }

            } else {// input1 占高低两个byte
                // Every other position splits input1 into high and low bytes; for example,
                // position 3 with input1 600 and input2 "90" gives 03 02 58 00 5A.
                bytes[1] = Integer.valueOf(input1 / 256).byteValue();
                bytes[2] = Integer.valueOf(input1 % 256).byteValue();

                if (position == 3 || position == 7) {
                    // input2 is read as a string and parsed, so a JSON number or a numeric string
                    // both work. Values above 65535 lose their upper bits in the high byte.
                    int input2 = Integer.parseInt(itemObject.get("input2").getAsString());
                    bytes[3] = Integer.valueOf(input2 / 256).byteValue();
                    bytes[4] = Integer.valueOf(input2 % 256).byteValue();
                } else {
                    bytes[3] = Integer.valueOf(0).byteValue();
                    bytes[4] = Integer.valueOf(0).byteValue();
                }
            }

            // Arrays.asList wraps the boxed array so its five bytes are appended in order.
            List<Byte> itemByte = Arrays.asList(bytes);
            mByteDataList.addAll(itemByte);
        }

        byte[] data = new byte[mByteDataList.size()];
        int k = 0;
        for (byte b : mByteDataList) {
            data[k++] = b;
        }

        // Wraps the data with the group id and the current m_iSN, each cut to one byte.
        byte[] sendData = UtilCmdStand.getShipCmd(Integer.valueOf(driveMessage.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(), data);

        // The 2000 ms timeout and frame are set on the copy, and the copy is what gets written.
        DriveMessage message = driveMessage.copy();
        message.setCmdOverTimeSpan(2000L);
        message.setData(sendData);

        writeData(message);
    }

    /**
     * Sends the status command for the loop's message type, then keeps the loop alive. Types 2,
     * 135, 7 and 8 send commands 1, 130, 5 and 6; any other type cancels its pending loop
     * messages.
     */
    @Override
    public void reqQueryStatusLoop(Handler driveHandler, final int cmdType, final int loopCount, final long nextDelayMills, DriveMessage driveMessage) {
        if (driveMessage == null) {
            return;
        }
        LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqQueryStatusLoop", "cmdType: " + cmdType + " loopCount: " + loopCount + " getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " getParam1: " + driveMessage.getParam1() + " getStatus: " + getStatus());
        switch (cmdType) {
            case 2: {
                // 查询状态
                sendQueryStatusCmd(true, 1, driveMessage);
            }
            break;
            case 135: {
                sendQueryStatusCmd(true, 130, driveMessage);
            }
            break;
            case 7: {
                // Types 7 and 8 stamp m_lLastLifterUpTime with the send time before sending.
                m_lLastLifterUpTime = System.currentTimeMillis();// 记录发送时间

                sendQueryStatusCmd(true, 5, driveMessage);
            }
            break;
            case 8: {
                m_lLastLifterUpTime = System.currentTimeMillis();// 记录发送时间

                sendQueryStatusCmd(true, 6, driveMessage);
            }
            break;
            default: {
                removeQueryStatusLoopMessage(driveHandler, cmdType);
            }
            break;
        }

        // A status of 0 ends the loop here without re-posting. Any other status reschedules,
        // including for the types the default branch has just cleared.
        if (getStatus() == 0) {
            return;
        }

        // Removing queued messages of the same what first keeps this call from stacking a second
        // round on one already waiting. The new round carries loopCount + 1 and runs after
        // nextDelayMills.
        if (driveHandler != null) {
            driveHandler.removeMessages(cmdType);
        }
        if (driveMessage != null) {
            Message message = driveHandler.obtainMessage();
            message.what = cmdType;
            message.arg1 = loopCount + 1;
            message.obj = driveMessage;
            driveHandler.sendMessageDelayed(message, nextDelayMills);
        } else {
            driveHandler.sendEmptyMessageDelayed(cmdType, nextDelayMills);
        }
    }

    @Override
    public String getLogTag() {
        // The tag is suffixed with driveIndex only in multi-cabinet groups, so index 1 gives
        // DriveNoodleCooker1.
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
