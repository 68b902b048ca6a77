/*
 * Controls a slot-motor drive board with short frames made of a group number, a function byte,
 * optional payload and two CRC bytes, and cuts its replies out of buffered hex text by function
 * code. A vend runs as a chain: reqShip sends a poll, the poll reply triggers the motor command,
 * the motor reply starts a repeating status poll through the inside handler, and the final poll
 * reply reports the result to m_Handler and answers with an ACK. Replies do not say which request
 * they answer, so m_driveMessageSend, replaced by every sent command, decides how onCommondAnalyse
 * reads each one. A 30-second loop polls temperature whenever no vend is running.
 */
package com.tallanor.drive.yiput;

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
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.CrcUtil;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.WriteThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DriveADH815 implements DriveBase {

	private static final String TAG = "DriveADH815";

	// 指令启动结束标志符
	private static final String CMD_START_FLAG = "00";
	// 设备不忙
	private static final String STATUS_FREE = "00";
	// 设备忙
	private static final String STATUS_BUSY = "01";

	// 驱动在内部线程中的handler;
	private static Handler m_driveInsideHandler = null;

	/* 出货状态 */
	public volatile int m_iShipStatus = -1;
	/* 测试出货状态 */
	public volatile int m_iShipStatusTest = -1;
	/* 重复出货次数 */
	public volatile int m_iRepeatCount = -1;
	/* 指令序号 */
	public volatile int m_iSN = -1;

	/* 出货货道 */
	public volatile int m_iShipSlotNo = -1;
	/* 测试出货货道 */
	public volatile int m_iShipTestSlotNo = -1;

	/* 驱动板组号 */
	public volatile int m_iGrpId = 1;

	/* 冷机开关 */
	protected volatile int m_iRefrigStatus = -1;
	// 设置的目标温度
	public volatile int m_iTempAdjustValue = -1;
	// 最近一次出货时间;
	public volatile long m_lLastShipTime = 1;

	// 能不能进行下一次出货,用在出货前是否查询驱动板是否空闲;
	protected volatile boolean m_isCannotShipNext = false;
	/**
	 * Read by reqReadTempAndDoorLoop to keep temperature polls away from a running vend. Every
	 * final-result path clears it with setShiping(false), and the temperature loop clears it
	 * itself once m_lLastShipTime is 25 seconds old.
	 */
	protected volatile boolean m_isShiping = false;
	// 出货后成功需要发送得ack是否收到;
	protected volatile boolean m_bIsNeedAckReply = false;

	// 串口是否可用;
	protected volatile boolean m_isSeriPortOk = false;
	// 版本号请求得到版本号一次;
	protected volatile boolean m_isVersionQueried = false;

	/**
	 * Holds received hex text that has not yet formed a complete frame. onProtocolAnalyse appends
	 * every chunk and deletes consumed or rejected characters from the front, so a frame split
	 * across two reads is joined here.
	 */
	public StringBuffer m_read_sbuff = new StringBuffer();

	/**
	 * Context of the last command handed out. It is replaced by onSendCmdData, reqShip and
	 * reqShipTest, and each parsed reply is analysed against a copy of it, so its cmdType decides
	 * which branch of onCommondAnalyse runs.
	 */
	public DriveMessage m_driveMessageSend = null;

	// 消息处理
	protected volatile Handler m_Handler = null;
	// 串口写线程
	private volatile DriveWriteThread m_DriveWriteThread = null;
	// 货道机组；
	protected volatile DrivesGroup m_drivesGroup = null;

	public DriveADH815(Handler handler, DriveWriteThread driveWriteThread, DrivesGroup drivesGroup) {
		m_Handler = handler;
		m_DriveWriteThread = driveWriteThread;
		m_drivesGroup = drivesGroup;

		// Only group entry 0 is consulted; its board group number becomes the first byte of every
		// frame getCmd builds.
		DriveGroupInfo mGroupInfo = drivesGroup.getMachineGroupInfo(0);
		if (null != mGroupInfo) {
			m_iGrpId = mGroupInfo.getBoardGrpNo();
		}

		// A missing entry, or a group number of 0 or below, leaves or forces the value 1, so
		// frames built afterwards start with 1 in that case.
		if (m_iGrpId < 1) {
			m_iGrpId = 1;
		}

		// A default context with port type 0, group 0 and drive index 0, so onProtocolAnalyse has
		// something to copy even if a reply arrives before any command was sent.
		m_driveMessageSend = new DriveMessage();
		m_driveMessageSend.setSeriPortType(0);
		m_driveMessageSend.setGrpId(0);
		m_driveMessageSend.setDriveIndex(0);
	}

	@Override
    public void initData(Handler h, String jsonStr) {
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "initData()", "jsonData: " + jsonStr + " m_iTempAdjustValue " + m_iTempAdjustValue);
		// The handler goes into a static field, so it is shared by every instance and the most
		// recent initData call decides where the ship-status loop (what 7 and 8) is posted and
		// from where onCommondAnalyse removes it.
		m_driveInsideHandler = h;
		if (h != null) {
			// Starts the temperature loop: 2000 ms later a message with what 5221, the cmdType
			// reqReadTempAndDoorLoop acts on, reaches this handler carrying a context typed 5220
			// with a 5000 ms timeout, addressed by group entry 0 or, without it, by index 0,
			// serial group 0 and m_iGrpId.
			DriveGroupInfo mGroupInfo = m_drivesGroup.getMachineGroupInfo(0);
			DriveMessage query_temp = (null != mGroupInfo)
					? new DriveMessage(mGroupInfo.getDriveIndex(), mGroupInfo.getSerGrpNo(), mGroupInfo.getBoardGrpNo(), 5220)
					: new DriveMessage(0, 0, m_iGrpId, 5220);
			query_temp.setCmdOverTimeSpan(5000);
			Message msgTemp = h.obtainMessage();
			msgTemp.what = 5221;
			msgTemp.obj = query_temp;
			h.sendMessageDelayed(msgTemp, 2000);
		}
	}

	/**
	 * The lock set by reqShip expires on its own: once the current time is more than 25000 ms away
	 * from m_lLastShipTime this answers false whatever the flag says. Because m_lLastShipTime
	 * starts at 1, a fresh instance answers false. Example: vend stamped at T, asked at T+10 s
	 * returns the flag, asked at T+26 s returns false.
	 */
	@Override
    public boolean isCannotShipNext() {
		// 距最近一次出货超过25秒时不再锁定;
		if (m_lLastShipTime > 0 && Math.abs(System.currentTimeMillis() - m_lLastShipTime) > 25000) {
			return false;
		}
		return m_isCannotShipNext;
	}

	@Override
    public void setCannotShipNext(boolean isCannotShipNext) {
		this.m_isCannotShipNext = isCannotShipNext;
	}

	@Override
    public boolean isShiping() {
		return m_isShiping;
	}

	@Override
    public void setShiping(boolean shiping) {
		this.m_isShiping = shiping;
	}

	/**
	 * Runs one tick of the temperature loop and schedules the next. Only cmdType 5221 does work:
	 * while no vend is in progress it sends the version query until a reply with function 01 sets
	 * m_isVersionQueried, then sends a poll typed 5220 on every later tick. While a vend is in
	 * progress the tick only checks whether the vend has gone stale.
	 */
	@Override
    public void reqReadTempAndDoorLoop(Handler h, int cmdType, int loopCount, long delayTime, DriveMessage driveMessage) {
		// 循环查询温度;
		if (cmdType == 5221) {
            // 非忙状态时候；
            if (!isShiping() && !isCannotShipNext()) {
                // Until a version reply arrives every idle tick sends the version query typed 5615
                // instead of a poll, so temperature reports begin on the tick after the board
                // first answers with function 01.
                if (!m_isVersionQueried) {
                    sendCmdQueryVersion(5615, driveMessage);
                } else {
                    // The negative index is corrected in the same context object that is reposted
                    // below, so later ticks reuse the corrected value.
                    if (driveMessage.getDriveIndex() < 0) {
                        driveMessage.setDriveIndex(0);
                    }

                    // Goes through the busy check in sendQueryTempLoop, so a tick that finds a
                    // command outstanding sends nothing.
                    sendQueryTempLoop(driveMessage);
                }
            } else {
                // 出货超过25秒仍未结束时，解除出货锁定;
                if (!isTimeLessThan(m_lLastShipTime, 25)) {
                    // A vend stamped 25 seconds or more ago is treated as stuck: both flags are
                    // cleared so isShiping and isCannotShipNext report free again and the next
                    // tick can poll.
                    setShiping(false);
                    setCannotShipNext(false);
                }
            }
        }

        // Without a handler the tick does its work once and the loop ends.
        if (h == null) {
            return;
        }
        // 计数加一，到达上限时归零;
        int nextCount = loopCount + 1;
        // When loopCount + 1 reaches Integer.MAX_VALUE the count restarts at 0.
        loopCount = nextCount < Integer.MAX_VALUE ? nextCount : 0;

        // The same cmdType and context object are reposted after a fixed 30000 ms, so the loop
        // keeps the addressing it got from initData and the count restarts at 0 instead of
        // overflowing.
        Message msg = h.obtainMessage();
        msg.what = cmdType;
        msg.arg1 = loopCount;
        msg.obj = driveMessage;
        h.sendMessageDelayed(msg, 30000);
    }

	@Override
    public void reqShip(int slotNo, int seriPortType, String shipMethod, String amount, String tradeNo, String jsonData) {
		// isDropSensorCheck is read only from a boolean isDropSensorCheck key of jsonData; empty
		// jsonData, malformed JSON or a non-boolean value is swallowed by the catch below and
		// leaves it false.
		boolean isDropSensorCheck = false;
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqShip", " slotNo: " + slotNo + " shipMethod: "+ shipMethod + " amount: " + amount + " tradeNo: "+ tradeNo);
		try {
			if (!TextUtils.isEmpty(jsonData)) {
				JsonParser jsonParser = new JsonParser();
				JsonObject jo = jsonParser.parse(jsonData).getAsJsonObject();

				if (jo.has("isDropSensorCheck")) {
					JsonElement jdropsensorcheck = jo.get("isDropSensorCheck");
					isDropSensorCheck = jdropsensorcheck.getAsBoolean();
				}
			}
		} catch (Exception e) {
		}

		// Works on a copy so the failure path below leaves the stored context untouched.
		DriveMessage driveMessage = m_driveMessageSend.copy();

		// m_isSeriPortOk becomes true only when onCommondAnalyse handles a valid reply, so a vend
		// requested before the board has ever answered fails here at once with what 5, status 3
		// and error -1, and nothing is written to the port.
		if (!m_isSeriPortOk) {
			setCannotShipNext(false);
			LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqShip", " slotNo: " + slotNo + " m_isSeriPortOk: " + m_isSeriPortOk);
			driveMessage.setSlotNo(slotNo);
			driveMessage.setCmdType(5);
			driveMessage.setShipStatus(3);
			driveMessage.setErrCode(-1);
			driveMessage.setErrMsg("串口可能通讯不上");
			sendMessage(m_Handler, 5, 3, driveMessage.getSlotNo(), driveMessage);
			return;
		}

		// Type 120 marks the pre-vend check: the poll sent at the end of this method carries it,
		// and onCommondAnalyse sends the motor command only when that poll's 03 reply is read
		// under type 120.
		driveMessage.setCmdType(120);
		driveMessage.setSlotNo(slotNo);
		driveMessage.setShipStatus(1);
		driveMessage.setErrCode(-1);
		driveMessage.setShipCheck(isDropSensorCheck);
		driveMessage.setShipMethod(shipMethod);
		driveMessage.setAmount(amount);
		driveMessage.setTradeNo(tradeNo);
		// Stored at once so the slot, trade number, amount and drop-sensor flag travel with every
		// later copy through the chain, down to the final result message.
		m_driveMessageSend = driveMessage;
		// Tells m_Handler the vend has started: what 5, arg1 1, arg2 the slot number, error code
		// -1.
		sendMessageShip(driveMessage, slotNo, 1, -1, shipMethod, amount, tradeNo);
		// 记录最后一次出货时间;
		m_lLastShipTime = System.currentTimeMillis();
		// Locks further vends until a final result clears the flag or 25 seconds pass (see
		// isCannotShipNext); the timestamp was just taken, so the lock counts from this vend.
		setCannotShipNext(true);
		// Poll typed 120; its 03 reply decides between reporting a failure and sending the motor
		// command.
		sendQueryStatus(120, driveMessage);
	}

	@Override
    public void reqShipTest(int slotNo, int seriPortType, int amount, String jsonData) {
		boolean isDropSensorCheck = false;
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqShipTest", " startSlotNo: " + slotNo + " endSlotNo: " + seriPortType);
		try {
			if (!TextUtils.isEmpty(jsonData)) {
				JsonParser jsonParser = new JsonParser();
				JsonObject jo = jsonParser.parse(jsonData).getAsJsonObject();

				if (jo.has("isDropSensorCheck")) {
					JsonElement jdropsensorcheck = jo.get("isDropSensorCheck");
					isDropSensorCheck = jdropsensorcheck.getAsBoolean();
				}
			}
		} catch (Exception e) {
		}

		// Same chain as reqShip but typed 126 with results reported under what 6; it skips the
		// port check and trade data, and the start message is sent before the lock and the poll.
		DriveMessage driveMessage = m_driveMessageSend.copy();
		driveMessage.setCmdType(126);
		driveMessage.setSlotNo(slotNo);
		driveMessage.setShipStatus(1);
		driveMessage.setErrCode(-1);
		driveMessage.setShipCheck(isDropSensorCheck);
		m_driveMessageSend = driveMessage;
		// 记录最后一次出货时间;
		m_lLastShipTime = System.currentTimeMillis();
		sendMessageShipTest(driveMessage, slotNo, 1, -1);
		setCannotShipNext(true);
		// Poll typed 126; a free board in its 03 reply leads to the test motor command typed 125.
		sendQueryStatus(126, driveMessage);
	}

	@Override
	public void reqActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, String jsonStr) {
		reqActionDo(mDriveIndex, mInseranceGroup, cmd_type, iGoodsDoor, 0, jsonStr);
	}

    public void reqActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i3, String jsonStr) {
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "reqActionDo", "driveIndex: " + mDriveIndex + " actionType: " + mInseranceGroup + " data1: " + cmd_type + " data2: " + iGoodsDoor + " jsonData: " + jsonStr);
		if (jsonStr == null) {
			return;
		}
		// Dispatch is by substring of jsonStr, not parsed JSON: text containing setRefrigOpen goes
		// to setTargetTempToRefrig with cmd_type and iGoodsDoor as its two temperature arguments,
		// text containing closeTempControl goes to setRefrigClose, and anything else does nothing.
		// setRefrigOpen is tested first, so text containing both keys takes the first path.
		if (jsonStr.contains("setRefrigOpen")) {
			setTargetTempToRefrig(cmd_type, iGoodsDoor, mDriveIndex);
		} else if (jsonStr.contains("closeTempControl")) {
			// 关闭冷机，无需传参;
			setRefrigClose();
		}
	}

	/**
	 * Drives the ship-status loop started by onCommondAnalyse after an 05 motor reply: what 7
	 * sends a poll typed 5 and what 8 a poll typed 6, and the replies are judged by the 5 and 6
	 * branches of onCommondAnalyse. Each call reposts itself after delayTime with loopCount + 1
	 * until those branches remove what 7 or 8 from m_driveInsideHandler.
	 */
	@Override
    public void reqQueryStatusLoop(Handler h, int cmdType, int loopCount, long delayTime, DriveMessage driveMessage) {
		// A null context ends the loop, since the poll needs its addressing.
		if (driveMessage == null) {
			return;
		}
		switch (cmdType) {
			case 7:
				sendQueryShipStatusCmd(5, driveMessage);
				break;
			case 8:
				sendQueryShipStatusCmd(6, driveMessage);
				break;
			default:
				removeQueryStatusLoopMessage(h, cmdType);
				break;
		}

		if (loopCount >= Integer.MAX_VALUE) {
			loopCount = 0;
		}

		// Pending messages with this what are dropped before reposting, so only the one posted
		// below stays queued.
		if (h != null) {
			h.removeMessages(cmdType);
		}

		if (driveMessage != null) {
			Message msg = h.obtainMessage();
			msg.what = cmdType;
			loopCount++;
			msg.arg1 = loopCount;
			msg.obj = driveMessage;
			h.sendMessageDelayed(msg, delayTime);
		} else {
			h.sendEmptyMessageDelayed(cmdType, delayTime);
		}
	}

	@Override
    public void removeQueryStatusLoopMessage(Handler h, int cmdType) {
		if (h != null) {
			h.removeMessages(cmdType);
		}
	}

	/**
	 * Whatever message comes through here becomes the pairing context, so the next reply is read
	 * against this command's type, slot and trade data.
	 */
	@Override
    public void onSendCmdData(DriveMessage driveMessage) {
		// 设置当前发送指令的message;
		m_driveMessageSend = driveMessage;
		String strcmd = TcnUtility.bytesToHexString(driveMessage.getData());
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onSendCmdData", " getCmdType: " + driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType() + " getData: " + strcmd);
	}

	/**
	 * Reports what 6020 with the command type as arg1, then turns a stalled vend command into a
	 * final failure: types 120 and 121 end as what 5 with status 3, types 126 and 125 as what 6
	 * with status 3. The pre-check types 120 and 126 carry error -1, the motor types 121 and 125
	 * error 6005, and both flags are cleared in each case so the next vend is not held back.
	 */
	@Override
    public void onSendCmdDataBusyTimeOut(DriveMessage driveMessage) {
		String strcmd = TcnUtility.bytesToHexString(driveMessage.getData());
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onSendCmdDataBusyTimeOut", " getCmdType: " +
			driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType() + " getData: " + strcmd);
		// 出货接口得到异常回复
		sendMessage(m_Handler, 6020, driveMessage.getCmdType(), -1, driveMessage);

		if (driveMessage.getCmdType() == 120) {
			// 如果正在出货，通知外部出货异常;
			setShiping(false);
			setCannotShipNext(false);
			m_iShipStatus = 3;

			// A copy is reported so the timed-out message itself keeps its original type.
			DriveMessage shipMessage = driveMessage.copy();
			shipMessage.setCmdType(5);
			shipMessage.setShipStatus(m_iShipStatus);
			shipMessage.setErrCode(-1);
			sendMessage(m_Handler, 5, 3, shipMessage.getSlotNo(), shipMessage);
		} else if (driveMessage.getCmdType() == 126) {
			setShiping(false);
			setCannotShipNext(false);
			m_iShipStatusTest = 3;

			DriveMessage shipMessage = driveMessage.copy();
			shipMessage.setShipStatus(m_iShipStatusTest);
			shipMessage.setCmdType(6);
			shipMessage.setErrCode(-1);
			sendMessage(m_Handler, 6, 3, shipMessage.getSlotNo(), shipMessage);
		} else if (driveMessage.getCmdType() == 121) {
			// 如果正在出货，通知外部出货异常;
			setShiping(false);
			setCannotShipNext(false);
			m_iShipStatus = 3;

			DriveMessage shipMessage = driveMessage.copy();
			shipMessage.setCmdType(5);
			shipMessage.setShipStatus(m_iShipStatus);
			shipMessage.setErrCode(6005);
			sendMessage(m_Handler, 5, 3, driveMessage.getSlotNo(), shipMessage);
		} else if (driveMessage.getCmdType() == 125) {
			setShiping(false);
			setCannotShipNext(false);
			m_iShipStatusTest = 3;

			DriveMessage shipMessage = driveMessage.copy();
			shipMessage.setCmdType(6);
			shipMessage.setShipStatus(m_iShipStatusTest);
			shipMessage.setErrCode(6005);
			sendMessage(m_Handler, 6, 3, driveMessage.getSlotNo(), shipMessage);
		}
	}

	/**
	 * Works like onSendCmdDataBusyTimeOut for commands that got no reply: what 6021 first, then
	 * types 120 and 126 end with status 3 and error -1, while the motor types 121 and 125 end with
	 * status 2 and error 6006, and the matching status field is set to that same value.
	 */
	@Override
    public void onReceiveTimeOut(DriveMessage driveMessage) {
		String strcmd = TcnUtility.bytesToHexString(driveMessage.getData());
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onReceiveTimeOut", " getCmdType: " +
			driveMessage.getCmdType() + " getSeriPortType: " + driveMessage.getSeriPortType() + " getData: " + strcmd);

		sendMessage(m_Handler, 6021, driveMessage.getCmdType(), -1, driveMessage);

		if (driveMessage.getCmdType() == 120) {
			setShiping(false);
			setCannotShipNext(false);
			m_iShipStatus = 3;
			DriveMessage shipMessage = driveMessage.copy();
			shipMessage.setCmdType(5);
			shipMessage.setShipStatus(m_iShipStatus);
			shipMessage.setErrCode(-1);
			sendMessage(m_Handler, 5, 3, driveMessage.getSlotNo(), shipMessage);
		} else if (driveMessage.getCmdType() == 126) {
			setShiping(false);
			setCannotShipNext(false);
			m_iShipStatusTest = 3;
			DriveMessage shipMessage = driveMessage.copy();
			shipMessage.setCmdType(6);
			shipMessage.setShipStatus(m_iShipStatusTest);
			shipMessage.setErrCode(-1);
			sendMessage(m_Handler, 6, 3, driveMessage.getSlotNo(), shipMessage);
		} else if (driveMessage.getCmdType() == 121) {
			setShiping(false);
			setCannotShipNext(false);
			m_iShipStatus = 2;
			DriveMessage shipMessage = driveMessage.copy();
			shipMessage.setCmdType(5);
			shipMessage.setShipStatus(m_iShipStatus);
			shipMessage.setErrCode(6006);
			sendMessage(m_Handler, 5, 2, driveMessage.getSlotNo(), shipMessage);
		} else if (driveMessage.getCmdType() == 125) {
			setShiping(false);
			setCannotShipNext(false);
			m_iShipStatusTest = 2;
			DriveMessage shipMessage = driveMessage.copy();
			shipMessage.setCmdType(6);
			shipMessage.setShipStatus(m_iShipStatusTest);
			shipMessage.setErrCode(6006);
			sendMessage(m_Handler, 6, 2, driveMessage.getSlotNo(), shipMessage);
		}
	}

	@Override
    public void onProtocolAnalyse(String str_recmsg) {
		// Null or empty input is only logged and the buffer is left as it was.
		if (str_recmsg != null && str_recmsg.length() > 0) {
			m_read_sbuff.append(str_recmsg);

			LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "protocolAnalyse()", "receiveData: " + str_recmsg + " m_read_sbuff: " + m_read_sbuff);
			try {
				// Input is hex text, two characters per byte. Each pass cuts one frame whose
				// length is fixed by its function code: 01 takes 40 characters (20 bytes), 02
				// takes 34, 03 takes 26, 04 takes 14, 05, 15 and 25 take 10, and 06 takes 8. With
				// fewer characters buffered than the code needs, the loop stops and waits for the
				// next chunk.
				while (true) {
					// Eight characters is the shortest frame (the 06 ACK reply), so nothing can be
					// cut from less.
					if (m_read_sbuff.length() < 8) {
						break;
					}
					// Characters 0-1 are the board address byte and 2-3 the function code;
					// buffered text beginning 0103 is read as function 03 and needs 26 characters.
					String rec_adress = m_read_sbuff.substring(2, 4); // 指令码
					String recmd_res = "";
					if (rec_adress.equals("01")) {
						// 版本查询，需要取出版本信息
						if (m_read_sbuff.length() < 40) {
							break;
						}
						recmd_res = m_read_sbuff.substring(0, 40);
					} else if (rec_adress.equals("02")) {
						// 货道扫描
						if (m_read_sbuff.length() < 34) {
							break;
						}
						recmd_res = m_read_sbuff.substring(0, 34);
					} else if (rec_adress.equals("03")) {
						// 轮询,需要取出响应数据
						if (m_read_sbuff.length() < 26) {
							break;
						}
						recmd_res = m_read_sbuff.substring(0, 26);
					} else if (rec_adress.equals("04")) {
						// 设置温度回复
						if (m_read_sbuff.length() < 14) {
							break;
						}
						recmd_res = m_read_sbuff.substring(0, 14);
					} else if (rec_adress.equals("05")) {
						// 启动电机,需要取出出货结果
						if (m_read_sbuff.length() < 10) {
							break;
						}

						recmd_res = m_read_sbuff.substring(0, 10);
					} else if (rec_adress.equals("06")) {
						// ACK回复;
						if (m_read_sbuff.length() < 8) {
							break;
						}
						recmd_res = m_read_sbuff.substring(0, 8);
					} else if (rec_adress.equals("15")) {
						// 启动两个货道电机
						if (m_read_sbuff.length() < 10) {
							break;
						}

						recmd_res = m_read_sbuff.substring(0, 10);
					} else if (rec_adress.equals("25")) {
						// 启动合并货道电机
						if (m_read_sbuff.length() < 10) {
							break;
						}
						recmd_res = m_read_sbuff.substring(0, 10);
					} else {
						// 不是正常得地址则删除这个地址;
						m_read_sbuff.delete(0, 2);
						continue;
					}

					// 长度足够后：
					if (m_read_sbuff.length() < 8) {
						// 长度不够，等待新数据;
						break;
					}

					// A frame whose trailing CRC does not match loses only its first byte, so a
					// real frame that starts later in the cut text can still be found; a match
					// removes the whole frame before it is analysed.
					if (isVaildCmd(recmd_res)) {
						// 得到响应指令后，删除m_read_sbuff中相应的长度;
						m_read_sbuff.delete(0, recmd_res.length());

						// The reply is analysed against a copy of the last sent command's context,
						// so onCommondAnalyse cannot change the stored context through it.
						DriveMessage driveMessage = m_driveMessageSend.copy();
						onCommondAnalyse(driveMessage, recmd_res);
					} else {
						m_read_sbuff.delete(0, 2);
					}
				}
			} catch (Exception e) {
				// Any exception ends this pass; characters not yet deleted stay buffered and are
				// tried again with the next chunk.
				LogPrintNew.getInstance().LoggerError("Drives", TAG, "protocolAnalyse()", "Exception e: " + e);
			}
		} else {
			LogPrintNew.getInstance().LoggerError("Drives", TAG, "protocolAnalyse()", "receiveData: " + str_recmsg);
		}
	}

	@Override
    public void onCommondAnalyse(DriveMessage message, String recmd_res) {
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse", " cmdData: " + recmd_res + " getCmdType: " + message.getCmdType() + " getSeriPortType: " + message.getSeriPortType());

		// 写数据数据不忙线程，让它可以继续发送串口数据;
		WriteThread writeThread = m_DriveWriteThread.getWriteThread(message.getSeriPortType());
		// Each valid reply clears the busy mark of the write thread for this port type before the
		// reply is handled.
		if (null != writeThread) {
			writeThread.setBusy(false);
		}

		// Any well-formed reply counts as proof that the port works; reqShip checks this flag
		// before starting a vend.
		m_isSeriPortOk = true;
		String rec_adress = recmd_res.substring(2, 4); // 指令码
		// 03 is the poll reply. Characters 4-5 hold the ship state, 6-7 the current slot, 8-9
		// result bits and 16-17 the temperature; how the state is read depends on the last command
		// type: 120 and 126 for the pre-vend check, 5 and 6 for the status loop, anything else for
		// the temperature loop.
		if (rec_adress.equals("03")) {
			// 循环指令 03
			String strStateShip = recmd_res.substring(4, 6); // 出货状态
			String strCurrentSlot = recmd_res.substring(6, 8); // 当前货道
			String strFaultSlot = recmd_res.substring(8, 10); // 出货结果
			String strTemp = recmd_res.substring(16, 18); // 当前温度

			// 准备出货
			if (120 == message.getCmdType()) {
				LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "commondAnalyse", "轮训指令03 准备出货"
					+ " getSlotNo: " + message.getSlotNo()
					+ " getCmdType: " + message.getCmdType()
					+ " getTradeNo: " + message.getTradeNo()
					+ " currentDriveSlot: " + strCurrentSlot
					+ " status: " + strStateShip
					+ " result: " + strFaultSlot
					+ " temp: " + strTemp);
				// State 01 ends the vend as a failure without sending the motor command or an ACK;
				// state 02 does the same but also acknowledges; any other state, such as 00, sends
				// the motor command for the stored slot.
				if (strStateShip.equals("01")) {
					setShiping(false);
					setCannotShipNext(false);
					// 系统故障;
					m_iShipStatus = 3;
					DriveMessage driveMessage = message.copy();
					driveMessage.setCmdType(5);
					driveMessage.setShipStatus(m_iShipStatus);
					// Error code is 70000 plus the state byte, so state 01 gives 70001 and state
					// 02 gives 70002.
					driveMessage.setErrCode(Integer.parseInt(strStateShip, 16) + 70000);
					sendMessage(m_Handler, 5, m_iShipStatus, message.getSlotNo(), driveMessage);


				} else if (strStateShip.equals("02")) {
					setShiping(false);
					setCannotShipNext(false);

					// 系统故障;
					m_iShipStatus = 3;
					DriveMessage driveMessage = message.copy();
					driveMessage.setCmdType(5);

					driveMessage.setShipStatus(m_iShipStatus);
					driveMessage.setErrCode(Integer.parseInt(strStateShip, 16) + 70000);
					sendMessage(m_Handler, 5, m_iShipStatus, message.getSlotNo(), driveMessage);

					// 发送出货Ack;
					sendCmdShipAck(message);
				} else {
					// 可以出货，控制出货;
					sendCmdShip(message.getSlotNo(), message);
				}
			} else if (126 == message.getCmdType()) {
				LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "commondAnalyse", "轮训指令03 准备测试出货"
					+ " getSlotNo: " + message.getSlotNo()
					+ " getCmdType: " + message.getCmdType()
					+ " getTradeNo: " + message.getTradeNo()
					+ " currentDriveSlot: " + strCurrentSlot
					+ " status: " + strStateShip
					+ " result: " + strFaultSlot
					+ " temp: " + strTemp);
				// Same decision as the 120 branch for a test vend: results go out as what 6 and a
				// free board gets the type-125 motor command.
				if (strStateShip.equals("01")) {
					setShiping(false);
					setCannotShipNext(false);
					// 系统故障;
					m_iShipStatusTest = 3;
					DriveMessage driveMessage = message.copy();
					driveMessage.setCmdType(6);
					driveMessage.setShipStatus(m_iShipStatusTest);
					driveMessage.setErrCode(Integer.parseInt(strStateShip, 16) + 70000);
					sendMessage(m_Handler, 6, m_iShipStatusTest, message.getSlotNo(), driveMessage);
				} else if (strStateShip.equals("02")) {
					setShiping(false);
					setCannotShipNext(false);
					// 系统故障;
					m_iShipStatusTest = 3;
					DriveMessage driveMessage = message.copy();
					driveMessage.setCmdType(6);
					driveMessage.setShipStatus(m_iShipStatusTest);
					driveMessage.setErrCode(Integer.parseInt(strStateShip, 16) + 70000);
					sendMessage(m_Handler, 6, m_iShipStatusTest, message.getSlotNo(), driveMessage);
					// 发送出货Ack;
					sendCmdShipAck(message);
				} else {
					// 可以出货，控制出货;
					sendCmdShipTest(message.getSlotNo(), message);
				}
			} else if (5 == message.getCmdType()) {
				LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "commondAnalyse", "轮训指令03 查询出货结果"
					+ " getSlotNo: " + message.getSlotNo()
					+ " getCmdType: " + message.getCmdType()
					+ " getTradeNo: " + message.getTradeNo()
					+ " currentDriveSlot: " + strCurrentSlot
					+ " status: " + strStateShip
					+ " result: " + strFaultSlot
					+ " temp: " + strTemp
					+ " m_iShipStatus: " + m_iShipStatus);
				// Once status 2 or 3 has been recorded, later replies only stop the loop and, for
				// state 02, acknowledge again, so this branch reports a result only once per vend.
				if (m_iShipStatus == 2 || m_iShipStatus == 3) {
					// Removing what 7 ends the reqQueryStatusLoop cycle that was sending these
					// polls.
					removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
					if (strStateShip.equals("02")) {
						// 发送出货Ack;
						sendCmdShipAck(message);
					}
				} else if (strStateShip.equals("02")) {
					// 出货结束，需回复ACK
					setShiping(false);
					setCannotShipNext(false);
					removeQueryStatusLoopMessage(m_driveInsideHandler, 7);

					// The result byte is parsed from hex, e.g. 06 gives 6; TcnUtility.isNBitOne on
					// it decides between failure and success.
					int ierr = Integer.parseInt(strFaultSlot, 16);
					if (TcnUtility.isNBitOne(ierr, 2)) {
						m_iShipStatus = 3;
						DriveMessage driveMessage = message.copy();
						driveMessage.setCmdType(5);
						driveMessage.setShipStatus(m_iShipStatus);
						// ierr & 3 keeps the lowest two bits as the error code: 0x06 gives 2, 0x07
						// gives 3.
						driveMessage.setErrCode(ierr & 3);
						sendMessage(m_Handler, 5, m_iShipStatus, message.getSlotNo(), driveMessage);
					} else {
						m_iShipStatus = 2;
						DriveMessage driveMessage = message.copy();
						driveMessage.setCmdType(5);
						driveMessage.setShipStatus(m_iShipStatus);
						driveMessage.setErrCode(0);
						sendMessage(m_Handler, 5, m_iShipStatus, message.getSlotNo(), driveMessage);
					}
					// 发送出货Ack;
					sendCmdShipAck(message);
				} else if (!strStateShip.equals("01")) {
					// State 01 changes nothing, so the loop keeps polling; state 00 ends the vend
					// like 02 but without an ACK, and any other state is ignored.
					if (strStateShip.equals("00")) {
						// 出货结束;
						setShiping(false);
						setCannotShipNext(false);
						removeQueryStatusLoopMessage(m_driveInsideHandler, 7);

						int ierr = Integer.parseInt(strFaultSlot, 16);
						if (TcnUtility.isNBitOne(ierr, 2)) {
							m_iShipStatus = 3;
							DriveMessage driveMessage = message.copy();
							driveMessage.setCmdType(5);
							driveMessage.setShipStatus(m_iShipStatus);
							driveMessage.setErrCode(ierr & 3);
							sendMessage(m_Handler, 5, m_iShipStatus, message.getSlotNo(), driveMessage);
						} else {
							m_iShipStatus = 2;
							DriveMessage driveMessage = message.copy();
							driveMessage.setCmdType(5);
							driveMessage.setShipStatus(m_iShipStatus);
							driveMessage.setErrCode(0);
							sendMessage(m_Handler, 5, m_iShipStatus, message.getSlotNo(), driveMessage);
						}
					}
				}
			} else if (6 == message.getCmdType()) {
				LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "commondAnalyse", "轮训指令03 查询测试出货结果"
					+ " getSlotNo: " + message.getSlotNo()
					+ " getCmdType: " + message.getCmdType()
					+ " currentDriveSlot: " + strCurrentSlot
					+ " status: " + strStateShip
					+ " result: " + strFaultSlot
					+ " temp: " + strTemp
					+ " m_iShipStatusTest: " + m_iShipStatusTest);
				// Mirror of the type-5 branch for test vends, using m_iShipStatusTest, what 8 for
				// the loop and what 6 for results.
				if (m_iShipStatusTest == 2 || m_iShipStatusTest == 3) {
					removeQueryStatusLoopMessage(m_driveInsideHandler, 8);
					if (strStateShip.equals("02")) {
						// 发送出货Ack;
						sendCmdShipAck(message);
					}
				} else if (strStateShip.equals("02")) {
					// 出货结束，需回复ACK
					setShiping(false);
					setCannotShipNext(false);

					removeQueryStatusLoopMessage(m_driveInsideHandler, 8);
					int ierr = Integer.parseInt(strFaultSlot, 16);
					if (TcnUtility.isNBitOne(ierr, 2)) {
						// 系统故障;
						m_iShipStatusTest = 3;
						DriveMessage driveMessage = message.copy();
						driveMessage.setCmdType(6);
						driveMessage.setShipStatus(m_iShipStatusTest);
						driveMessage.setErrCode(ierr & 3);
						sendMessage(m_Handler, 6, m_iShipStatusTest, message.getSlotNo(),
								driveMessage);
					} else {
						m_iShipStatusTest = 2;
						DriveMessage driveMessage = message.copy();
						driveMessage.setCmdType(6);
						driveMessage.setShipStatus(m_iShipStatusTest);
						driveMessage.setErrCode(0);
						sendMessage(m_Handler, 6, m_iShipStatusTest, message.getSlotNo(),
								driveMessage);
					}
					// 发送出货Ack;
					sendCmdShipAck(message);
				} else if (!strStateShip.equals("01")) {
					if (strStateShip.equals("00")) {
						// 出货结束;
						setShiping(false);
						setCannotShipNext(false);

						removeQueryStatusLoopMessage(m_driveInsideHandler, 8);

						int ierr = Integer.parseInt(strFaultSlot, 16);
						if (TcnUtility.isNBitOne(ierr, 2)) {
							// 系统故障;
							m_iShipStatusTest = 3;
							DriveMessage driveMessage = message.copy();
							driveMessage.setCmdType(6);
							driveMessage.setShipStatus(m_iShipStatusTest);
							driveMessage.setErrCode(ierr & 3);
							sendMessage(m_Handler, 6, m_iShipStatusTest, message.getSlotNo(),
									driveMessage);
						} else {
							m_iShipStatusTest = 2;
							DriveMessage driveMessage = message.copy();
							driveMessage.setCmdType(6);
							driveMessage.setShipStatus(m_iShipStatusTest);
							driveMessage.setErrCode(0);
							sendMessage(m_Handler, 6, m_iShipStatusTest, message.getSlotNo(),
									driveMessage);
						}
					}
				}
			} else {
				// A state 02 seen by a temperature poll, or under any other type, is still
				// acknowledged.
				LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "commondAnalyse", "轮训指令03 status: " + strStateShip + " temp " + strTemp);
				if (strStateShip.equals("02")) {
					// 发送出货Ack;
					sendCmdShipAck(message);
				}
			}
			// 获取驱动板上的温度并返回;
			// strTemp 转换为10进制数据;
			DriveMessage driveMessage = message.copy();
			// Every 03 reply, whichever branch ran above, ends with a temperature report to
			// m_Handler as what 5220; param1 holds the converted value and errMsg its decimal
			// text.
			short stemp = TcnUtility.hex2StringToDecimal(strTemp);
			driveMessage.setParam1(stemp);
			driveMessage.setErrMsg(String.valueOf(stemp));

			// 127 抛出为 HH --> 高温探针 -127 抛出为 EE --> 低温探针;
			if (stemp >= 127) {
				// Readings are clamped for arg1: at or above 127 arg1 becomes 127 and errMsg HH,
				// at or below -127 arg1 becomes -127 and errMsg EE. E.g. 130 is reported as 127
				// with HH, 25 as 25 with errMsg 25.
				driveMessage.setErrMsg("HH");
				sendMessage(m_Handler, 5220, 127, -1, driveMessage);
			} else if (stemp <= -127) {
				driveMessage.setErrMsg("EE");
				sendMessage(m_Handler, 5220, -127, -1, driveMessage);
			} else {
				sendMessage(m_Handler, 5220, stemp, -1, driveMessage);
			}
		} else if (rec_adress.equals("05")) {
			// 05 answers the single-motor command; characters 4-5 hold the motor status.
			String strShipStatus = recmd_res.substring(4, 6); // 电机状态
			LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "commondAnalyse", "05 启动电机指令" + " getSlotNo: " + message.getSlotNo() + " getCmdType: " + message.getCmdType() + " getTradeNo: " + message.getTradeNo() + " result: " + strShipStatus + " currentTimeMillis: " + System.currentTimeMillis());
			int status = Integer.parseInt(strShipStatus, 16); // 出货状态;
			// Statuses 1 to 3 end the vend at once as a failure with error 70050 plus the status
			// (1 gives 70051) and an ACK; a reply under a type other than 121 or 125 does nothing
			// here.
			if (status == 1 || status == 2 || status == 3) {
				if (121 == message.getCmdType()) {
					setShiping(false);
					setCannotShipNext(false);

					// 接受回执异常，直接发送出货异常结果;
					m_iShipStatus = 3;

					DriveMessage driveMessage = message.copy();
					driveMessage.setCmdType(5);
					driveMessage.setShipStatus(m_iShipStatus);
					driveMessage.setErrCode(status + 70050);
					sendMessage(m_Handler, 5, m_iShipStatus, message.getSlotNo(), driveMessage);
					// 发送出货Ack;
					sendCmdShipAck(message);
				} else if (125 == message.getCmdType()) {
					setShiping(false);
					setCannotShipNext(false);

					// 系统故障;
					m_iShipStatusTest = 3;
					DriveMessage driveMessage = message.copy();
					driveMessage.setCmdType(6);
					driveMessage.setShipStatus(m_iShipStatusTest);
					driveMessage.setErrCode(status + 70050);
					sendMessage(m_Handler, 6, m_iShipStatusTest, message.getSlotNo(),
							driveMessage);
					// 发送出货Ack;
					sendCmdShipAck(message);
				}
			} else {
				// Any other status, e.g. 0, means the motor started: after 3000 ms what 7 (or 8
				// for a test) is posted to the inside handler with loop count 0, which starts
				// reqQueryStatusLoop polling for the final state.
				if (121 == message.getCmdType()) {
					// 开始循环轮训;
					m_iShipStatus = 1;
					sendMessageDelay(m_driveInsideHandler, 7, 0, -1, 3000, message.copy());
				} else if (125 == message.getCmdType()) {
					// 开始循环轮训;
					m_iShipStatusTest = 1;
					sendMessageDelay(m_driveInsideHandler, 8, 0, -1, 3000,
							message.copy());
				}
			}
		} else if (rec_adress.equals("15")) {
			// 启动货道指令
			String strShipStatus = recmd_res.substring(4, 6); // 电机状态
			LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "commondAnalyse", "15 启动电机指令 合并货道线序" + " getSlotNo: " + message.getSlotNo() + " getCmdType: " + message.getCmdType() + " getTradeNo: " + message.getTradeNo() + " result: " + strShipStatus + " currentTimeMillis: " + System.currentTimeMillis());
			// 15 reports failures for statuses 1 to 3 with error 70050 plus the status and an ACK,
			// as 05 does; on success it sends one poll typed 5 or 6 right away instead of posting
			// the 3000 ms loop start.
			int status = Integer.parseInt(strShipStatus, 16); // 出货状态;
			if (status == 1 || status == 2 || status == 3) {
				if (121 == message.getCmdType()) {
					// 接受回执异常，直接发送出货异常结果;
					m_iShipStatus = 3;

					DriveMessage driveMessage = message.copy();
					driveMessage.setCmdType(5);
					driveMessage.setShipStatus(m_iShipStatus);
					driveMessage.setErrCode(status + 70050);
					sendMessage(m_Handler, 5, m_iShipStatus, message.getSlotNo(), driveMessage);
					// 发送出货Ack;
					sendCmdShipAck(message);
				} else if (125 == message.getCmdType()) {
					// 系统故障;
					m_iShipStatusTest = 3;
					DriveMessage driveMessage = message.copy();
					driveMessage.setCmdType(6);
					driveMessage.setShipStatus(m_iShipStatusTest);
					driveMessage.setErrCode(status + 70050);
					sendMessage(m_Handler, 6, m_iShipStatusTest, message.getSlotNo(),
							driveMessage);
					// 发送出货Ack;
					sendCmdShipAck(message);
				}
			} else {
				if (121 == message.getCmdType()) {
					// 开始循环轮训;
					m_iShipStatus = 1;
					sendQueryStatus(5, message);
				} else if (125 == message.getCmdType()) {
					// 开始循环轮训;
					m_iShipStatusTest = 1;
					sendQueryStatus(6, message);
				}
			}
		} else if (rec_adress.equals("25")) {
			// 启动货道指令
			String strShipStatus = recmd_res.substring(4, 6); // 电机状态
			LogPrintNew.getInstance().LoggerDebug("Drives", TAG, "commondAnalyse", "25 启动电机指令 合并货道线序" + " getSlotNo: " + message.getSlotNo() + " getCmdType: " + message.getCmdType() + " getTradeNo: " + message.getTradeNo() + " result: " + strShipStatus + " currentTimeMillis: " + System.currentTimeMillis());
			// 25 follows the same rules as 15.
			int status = Integer.parseInt(strShipStatus, 16); // 出货状态;
			if (status == 1 || status == 2 || status == 3) {
				if (121 == message.getCmdType()) {
					// 接受回执异常，直接发送出货异常结果;
					m_iShipStatus = 3;

					DriveMessage driveMessage = message.copy();
					driveMessage.setCmdType(5);
					driveMessage.setShipStatus(m_iShipStatus);
					driveMessage.setErrCode(status + 70050);
					sendMessage(m_Handler, 5, m_iShipStatus, message.getSlotNo(), driveMessage);
					// 发送出货Ack;
					sendCmdShipAck(message);
				} else if (125 == message.getCmdType()) {
					// 系统故障;
					m_iShipStatusTest = 3;
					DriveMessage driveMessage = message.copy();
					driveMessage.setCmdType(6);
					driveMessage.setShipStatus(m_iShipStatusTest);
					driveMessage.setErrCode(status + 70050);
					sendMessage(m_Handler, 6, m_iShipStatusTest, message.getSlotNo(),
							driveMessage);
					// 发送出货Ack;
					sendCmdShipAck(message);
				}
			} else {
				if (121 == message.getCmdType()) {
					// 开始循环轮训;
					m_iShipStatus = 1;
					sendQueryStatus(5, message);
				} else if (125 == message.getCmdType()) {
					// 开始循环轮训;
					m_iShipStatusTest = 1;
					sendQueryStatus(6, message);
				}
			}
		} else if (rec_adress.equals("06")) {
			// 收到ACK回复;
			m_bIsNeedAckReply = false;
		} else if (rec_adress.equals("01")) {
			// The first 01 reply switches the temperature loop from version queries to polls.
			// Characters 0-1 are the board address and 4-35 sixteen bytes of version text, turned
			// into a String for the log.
			m_isVersionQueried = true;

			// 从机地址;
			String strSlaveId = recmd_res.substring(0, 2);
			// 数据有效字段;
			String strVer = recmd_res.substring(4, 36);
			// 版本号转换为字符串，方便阅读;
			String strVersion = new String(TcnUtility.hexStringToBytes(strVer));
			LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse", "01" + " getCmdType: " + message.getCmdType() + " subAddr: " + strSlaveId + " versionHex: " + strVer + " version: " + strVersion);
		} else if (rec_adress.equals("04")) {
			// 设置温度
			String cmdId = recmd_res.substring(4, 6);
			// 04 carries a mode byte at characters 4-5 and a two-byte target at 6-9; both are only
			// logged.
			String temp2b = recmd_res.substring(6, 10);
			LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse", "04 设置温度" + " getCmdType: " + message.getCmdType() + " mode: " + cmdId + " targetTemp2B: " + temp2b);
		} else if (rec_adress.equals("02")) {
			// 货道扫描;
			String slotStatuss = recmd_res.substring(4, recmd_res.length() - 4);
			// The payload is everything between the 4-character header and the 4-character CRC,
			// e.g. 26 characters of a 34-character frame.
			LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "onCommondAnalyse", "02 扫描门反馈指令" + " getCmdType: " + message.getCmdType() + " slotStatuss " + slotStatuss);
		}
	}

	/**
	 * 获取serial_no 0-255
	 * 
	 * @return
	 */
	@Override
    public int getSN() {
		// Increments, then wraps: from the initial -1 the first call returns 0, and the call after
		// 255 returns 0 again, so results stay within 0-255.
		m_iSN++;
		if (m_iSN > 255) {
			m_iSN = 0;
		}
		return m_iSN;
	}

	/**
	 * 是否是结束状态;
	 * 
	 * @param statusHex
	 * @return
	 */
	private boolean isShipEndStatus(String statusHex) {
		return statusHex.equals("02") || statusHex.equals("24") || statusHex.equals("03") || statusHex.equals("04")
				|| statusHex.equals("06") || statusHex.equals("07") || statusHex.equals("12") || statusHex.equals("13")
				|| statusHex.equals("15") || statusHex.equals("17") || statusHex.equals("20") || statusHex.equals("25")
				|| statusHex.equals("28") || statusHex.equals("29") || statusHex.equals("30") || statusHex.equals("31")
				|| statusHex.equals("32") || statusHex.equals("FF");
	}

	/**
	 * 发送出货消息
	 */
	protected void sendMessageShip(DriveMessage message, int slotNo, int shipStatus, int errCode, String shipMethod, String amount, String tradeNo) {
		// Reports through a copy so the caller's context keeps its own type; the message goes out
		// as what 5 with arg1 the status and arg2 the slot.
		DriveMessage shipMessage = message.copy();
		shipMessage.setSlotNo(slotNo);
		shipMessage.setCmdType(5);
		shipMessage.setShipStatus(shipStatus);
		shipMessage.setShipMethod(shipMethod);
		shipMessage.setAmount(amount);
		shipMessage.setTradeNo(tradeNo);
		shipMessage.setErrCode(errCode);
		sendMessage(m_Handler, 5, shipStatus, slotNo, shipMessage);
	}

	/**
	 * 发送测试出货消息
	 */
	protected void sendMessageShipTest(DriveMessage message, int slotNo, int shipStatus, int errCode) {

		// Same as sendMessageShip for test vends, sent as what 6 without trade data.
		DriveMessage shipMessage = message.copy();
		shipMessage.setSlotNo(slotNo);
		shipMessage.setCmdType(6);
		shipMessage.setShipStatus(shipStatus);
		shipMessage.setErrCode(errCode);
		sendMessage(m_Handler, 6, shipStatus, slotNo, shipMessage);
	}

	/**
	 * 通用的发送message 消息通用处理
	 * 
	 * @param what
	 * @param arg1
	 * @param arg2
	 * @param obj
	 */
	protected void sendMessage(Handler mHandler, int what, int arg1, int arg2, Object obj) {
		// Without a handler nothing is sent, so a null m_Handler silences every result report.
		if (mHandler == null) {
			return;
		}
		Message msg = mHandler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		mHandler.sendMessage(msg);
	}

	/**
	 * 通用的延时发送message
	 * 
	 * @param what
	 * @param arg1
	 * @param arg2
	 * @param delaymillis
	 * @param obj
	 */
	protected void sendMessageDelay(Handler mHandler, int what, int arg1, int arg2, long delaymillis, Object obj) {
		// Same null rule as sendMessage; onCommondAnalyse uses it to start the status loop 3000 ms
		// after a motor reply.
		if (mHandler == null) {
			return;
		}
		Message msg = mHandler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		mHandler.sendMessageDelayed(msg, delaymillis);
	}

	protected void removeMessage(Handler handler, int what) {
		if (handler != null) {
			handler.removeMessages(what);
		}
	}

	// 同一个设备多个指令不允许并行
	private boolean isBusy(DriveMessage message) {
		// Asks the write thread whether a command for this message is still outstanding; without a
		// write thread the answer is not busy.
		if (m_DriveWriteThread != null) {
			return m_DriveWriteThread.isBusy(message);
		}
		return false;
	}

	// 轮询温度
	private void sendQueryTempLoop(DriveMessage driveMessage) {
		// A busy port skips this tick instead of queueing a poll, and the next attempt comes with
		// the following 30-second tick.
		if (isBusy(driveMessage)) {
			return;
		}
		sendQueryTempCmd(driveMessage);
	}

	/**
	 * The poll is typed 5220, so its 03 reply falls into the temperature-only branch of
	 * onCommondAnalyse.
	 */
	protected void sendQueryTempCmd(DriveMessage driveMessage) {
		// 发送轮训指令给驱动板;
		sendPoll(5220, driveMessage);
	}

	/**
	 * 设置目标温度
	 */
	private void setTargetTempToRefrig(int tempstart, int tempsend, int mDriveIndex) {
		LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "setTargetTempToRefrig", "tempstart: " + tempstart + " tempsend: " + tempsend + " index: " + mDriveIndex);
	}

	/**
	 * 货道号转驱动板电机编号
	 * 
	 * @param slot_no
	 * @return
	 */
	private byte getDriveSlotNo(int slot_no) {
		byte cmd_no;
		// Slot numbers are 1-based and motor numbers 0-based modulo 100: slot 1 gives 0, slot 12
		// gives 11, slot 100 gives 99, slot 101 gives 0 again.
		cmd_no = Integer.valueOf((slot_no - 1) % 100).byteValue();
		return cmd_no;
	}

	/**
	 * 发送出货ACK
	 */
	private void sendCmdShipAck(DriveMessage message) {
		// Set before writing and cleared by an 06 reply in onCommondAnalyse. The ACK frame is
		// function 6 with no payload and a 1000 ms timeout, typed 6011, a type neither timeout
		// callback turns into a vend result.
		m_bIsNeedAckReply = true;
		DriveMessage driveMessage = message.copy();
		driveMessage.setCmdType(6011);
		driveMessage.setCmdOverTimeSpan(1000);
		byte[] packet = getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 6, null);
		driveMessage.setData(packet);
		// 发送出货ack;
		writeData(driveMessage);
	}

	/**
	 * 执行指令 控制驱动板出货
	 * 
	 * @param slotNo
	 * @param message
	 */
	private void sendCmdShip(int slotNo, DriveMessage message) {
		// Records the slot and marks the vend as running before sending, so the type-5 branch sees
		// status 1 and keeps waiting for a final state.
		m_iShipSlotNo = message.getSlotNo();
		m_iShipStatus = 1;
		DriveMessage driveMessage = message.copy();
		driveMessage.setCmdType(121);
		// Type 121 with an 8000 ms timeout; on timeout the callbacks above turn 121 into a failed
		// result with error 6005 or 6006.
		driveMessage.setCmdOverTimeSpan(8000);
		driveMessage.setSlotNo(slotNo);
		byte driveSlotNo = getDriveSlotNo(slotNo);
		// The frame is group, function 5 and one motor byte; e.g. group 1 and slot 12 give bytes
		// 01 05 0B before the CRC.
		byte[] packet = getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 5, new byte[] { driveSlotNo });
		driveMessage.setData(packet);
		writeData(driveMessage);
	}

	/**
	 * 执行指令 控制驱动板出货两个货道
	 * 
	 * @param slotNo
	 * @param message
	 */
	private void sendCmdShipTwo(int slotNo, DriveMessage message) {
		m_iShipSlotNo = message.getSlotNo();
		m_iShipStatus = 1;
		DriveMessage driveMessage = message.copy();
		driveMessage.setCmdType(121);
		driveMessage.setCmdOverTimeSpan(8000);
		driveMessage.setSlotNo(slotNo);

		byte driveSlotNo1 = getDriveSlotNo(slotNo);
		byte driveSlotNo2 = getDriveSlotNo(slotNo + 1);
		byte[] packet = getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 21, new byte[] { driveSlotNo1, driveSlotNo2 });
		driveMessage.setData(packet);
		writeData(driveMessage);
	}

	/**
	 * 执行指令 控制驱动板出货合并的两个货道
	 * 
	 * @param slotNo
	 * @param message
	 */
	private void sendCmdShipThir(int slotNo, DriveMessage message) {
		m_iShipSlotNo = message.getSlotNo();
		m_iShipStatus = 1;
		DriveMessage driveMessage = message.copy();
		driveMessage.setCmdType(121);
		driveMessage.setCmdOverTimeSpan(8000);
		driveMessage.setSlotNo(slotNo);

		byte driveSlotNo1 = getDriveSlotNo(slotNo);
		byte driveSlotNo2 = getDriveSlotNo(slotNo + 1);
		byte[] packet = getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 37, new byte[] { driveSlotNo1, driveSlotNo2 });
		driveMessage.setData(packet);
		writeData(driveMessage);
	}

	/**
	 * 执行指令 控制驱动板出货测试
	 * 
	 * @param slotNo
	 * @param message
	 */
	private void sendCmdShipTest(int slotNo, DriveMessage message) {
		// Test counterpart of sendCmdShip: type 125, a 5000 ms timeout and the same frame;
		// m_iShipSlotNo is not touched.
		m_iShipStatusTest = 1;

		DriveMessage driveMessage = message.copy();
		driveMessage.setCmdType(125);
		driveMessage.setCmdOverTimeSpan(5000);
		driveMessage.setSlotNo(slotNo);

		byte driveSlotNo = getDriveSlotNo(slotNo);

		byte[] packet = getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 5, new byte[] { driveSlotNo });
		driveMessage.setData(packet);
		writeData(driveMessage);
	}

	/**
	 * 执行指令 控制驱动板出货测试两个
	 * 
	 * @param slotNo
	 * @param message
	 */
	private void sendCmdShipTestTwo(int slotNo, DriveMessage message) {
		m_iShipStatusTest = 1;
		DriveMessage driveMessage = message.copy();
		driveMessage.setCmdType(125);
		driveMessage.setCmdOverTimeSpan(5000);
		driveMessage.setSlotNo(slotNo);

		byte driveSlotNo1 = getDriveSlotNo(slotNo);
		byte driveSlotNo2 = getDriveSlotNo(slotNo + 1);

		byte[] packet = getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 21, new byte[] { driveSlotNo1, driveSlotNo2 });
		driveMessage.setData(packet);
		writeData(driveMessage);
	}

	/**
	 * 版本号查询
	 */
	private void sendCmdQueryVersion(int cmdType, DriveMessage message) {
		// Function 1 with no payload and a 1000 ms timeout; the type passed in only tags the
		// context, since the 01 reply branch sets m_isVersionQueried whatever that type is.
		DriveMessage driveMessage = message.copy();
		driveMessage.setCmdType(cmdType);
		byte[] packet = getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 1, null);
		driveMessage.setData(packet);
		driveMessage.setCmdOverTimeSpan(1000);
		writeData(driveMessage);
	}

	/**
	 * 货道扫描
	 */
	private void sendScanSlot(int cmdType, DriveMessage message) {
		DriveMessage driveMessage = message.copy();
		driveMessage.setCmdType(cmdType);
		byte[] packet = getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 2, null);
		driveMessage.setData(packet);
		driveMessage.setCmdOverTimeSpan(5000);
		// 开始扫描货道;
		writeData(driveMessage);
	}

	/**
	 * 查询指令 出货状态 温度
	 */
	private void sendPoll(int issue_cmd_type, DriveMessage message) {
		// Every poll is function 3 with no payload and a 1000 ms timeout; only cmdType differs,
		// and through m_driveMessageSend that tag makes the 03 reply be read as pre-check, status
		// loop or temperature.
		DriveMessage driveMessage = message.copy();
		driveMessage.setCmdType(issue_cmd_type);
		// 控制指令-轮训;
		byte[] packet = getCmd(Integer.valueOf(m_iGrpId).byteValue(), (byte) 3, null);
		driveMessage.setData(packet);
		driveMessage.setCmdOverTimeSpan(1000);
		writeData(driveMessage);
	}

	/**
	 * 循环查询货道出货状态
	 */
	protected void sendQueryShipStatusCmd(int cmdType, DriveMessage message) {
		// Used by the repeating status loop; a null message is logged and skipped.
		if (message == null) {
			LogPrintNew.getInstance().LoggerError("Drives", TAG, "sendQueryShipStatusCmd", "cmdType: " + cmdType);
			return;
		}
		sendPoll(cmdType, message);
	}

	/**
	 * 主动查询货道出货状态
	 */
	protected void sendQueryStatus(int cmdType, DriveMessage message) {
		// Used for one-off polls by reqShip, reqShipTest and the 15 and 25 replies; it behaves the
		// same as sendQueryShipStatusCmd.
		if (message == null) {
			LogPrintNew.getInstance().LoggerError("Drives", TAG, "sendQueryStatus", "cmdType: " + cmdType);
			return;
		}
		sendPoll(cmdType, message);
	}

	/**
	 * 写入串口数据
	 */
    public void writeData(DriveMessage message) {
		// Commands are queued on the shared write thread rather than written here; without one the
		// command is logged and dropped.
		if (m_DriveWriteThread == null) {
			LogPrintNew.getInstance().LoggerError("Drives", TAG, "writeData", " getCmdType: " + message.getCmdType() + " notShowLog: " + message.isNotShowLog());
			return;
		}
		m_DriveWriteThread.reqWriteData(message);
	}

	/**
	 * 校验接收指令末尾的CRC
	 */
	private boolean isVaildCmd(String cmdFull) {
		// Null, empty, and anything shorter than 8 hex characters (4 bytes) are rejected before
		// any CRC work.
		if (TextUtils.isEmpty(cmdFull)) {
			return false;
		}
		if (cmdFull.length() < 8) {
			return false;
		}

		boolean isOk = false;
		byte[] cmdFullDatas = TcnUtility.hexString2Bytes(cmdFull);

		byte[] receivedCrc16 = new byte[2];
		// The received CRC is the frame's last two bytes.
		System.arraycopy(cmdFullDatas, cmdFullDatas.length - 2, receivedCrc16, 0, 2);

		// The whole frame, CRC bytes included, is passed to the same CrcUtil helper getCmd uses,
		// and the last two bytes of its result are compared with the received ones.
		byte[] calcCrcDatas = CrcUtil.getCrcLowByteLeft(cmdFullDatas);

		if (receivedCrc16[0] == calcCrcDatas[calcCrcDatas.length - 2]
				&& receivedCrc16[1] == calcCrcDatas[calcCrcDatas.length - 1]) {
			isOk = true;
		}

		return isOk;
	}

	/**
	 * 组装指令并追加CRC
	 * 
	 * @return
	 */
	private byte[] getCmd(byte byBoardGrpNo, byte bySubCmdCode, byte[] byInfoBytes) {
		// Builds group, function, optional info bytes and two trailing bytes left at zero, then
		// hands the array to CrcUtil.getCrcLowByteLeft and returns its result. E.g. group 1,
		// function 3 and no info give 01 03 00 00 before that step.
		byte[] byDatas;
		if (byInfoBytes != null && byInfoBytes.length > 0) {
			byDatas = new byte[4 + byInfoBytes.length];
			// Info starts at index 2, right after group and function, leaving the last two
			// positions for the CRC.
			System.arraycopy(byInfoBytes, 0, byDatas, 2, byInfoBytes.length);
		} else {
			byDatas = new byte[4];
		}
		byDatas[0] = byBoardGrpNo;
		byDatas[1] = bySubCmdCode;
		byDatas = CrcUtil.getCrcLowByteLeft(byDatas);
		return byDatas;
	}

	/**
	 * 判断距上次时间是否小于指定秒数
	 * 
	 * @param lcompTime
	 * @param seconds
	 * @return true 未超过时间 false 超过时间
	 */
	private boolean isTimeLessThan(long lcompTime, int seconds) {
		long u_time;
		u_time = System.currentTimeMillis();
		// The absolute difference is taken, so a reference time in the future counts by its
		// distance too. E.g. lcompTime 10 s ago with seconds 25: 10000 < 25000 gives true; 30 s
		// ago gives false.
		long tempTime = Math.abs(u_time - lcompTime);
		int max_time = seconds * 1000;
		if (tempTime < max_time) {
			return true;
		}

		return false;
	}

	@Override
    public void addSN() {

	}

	@Override
    public int getBaifenData(int mDriveSlotNo) {

		return 0;
	}

	@Override
    public int getDriveSeri1MaxSlotNo() {

		return 0;
	}

	@Override
    public int getDriveSeri2MaxSlotNo() {

		return 0;
	}

	@Override
    public int getDriveSeri3MaxSlotNo() {

		return 0;
	}

	@Override
    public int getDriveSeri4MaxSlotNo() {

		return 0;
	}

	@Override
    public DrivesGroup getDrivesGroup() {

		return null;
	}

	@Override
    public String getErrMsg(int action, int errCode) {

		return null;
	}

	@Override
    public int getMaxSlotNo(int mInseranceGroup) {

		return 0;
	}

	@Override
    public int getReSendCmdCount() {

		return 0;
	}

	@Override
    public int getReadGravityType() {

		return 0;
	}

	@Override
    public List<ShipSlotInfo> getShipSlotInfo() {

		return null;
	}

	@Override
    public CopyOnWriteArrayList<SlotInfo> getShipTestSlotInfo() {

		return null;
	}

	@Override
    public int getStatus() {

		return 0;
	}

	@Override
    public int getUpdateDataTotalCount() {

		return 0;
	}

	@Override
    public int getWsStatus() {

		return 0;
	}

	@Override
    public String getZhenData(int shipId) {

		return null;
	}

	@Override
    public void initUpdata(int mDriveIndex, int cmd_type) {

	}

	@Override
    public boolean isBoardInited() {

		return false;
	}

	@Override
    public boolean isCannotSetDataNext() {

		return false;
	}

	@Override
    public boolean isDoorOpen() {

		return false;
	}

	@Override
    public boolean isHaveInited() {

		return false;
	}

	@Override
    public boolean isHaveQuerySlotInfo() {

		return false;
	}

	@Override
    public boolean isHaveQueryVersion() {

		return false;
	}

	@Override
    public boolean isSeriPortOK() {

		return false;
	}

	@Override
    public boolean isUpdating() {

		return false;
	}

	@Override
    public boolean isWsHaveQueryPriceInfo() {

		return false;
	}

	@Override
    public boolean isWsHaveQueryVersion() {

		return false;
	}

	@Override
    public void removeCmdLoopMessage(Handler handler, int cmd_loop) {

	}

	@Override
    public void reqActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2, int i3,
			String jsonStr) {

	}

	@Override
    public void reqActionDo(int mDriveIndex, int mInseranceGroup, String jsonStr, String jsonStrResultId) {

	}

	@Override
    public void reqActionDoOther(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2, int i3,
			String jsonStr) {

	}

	@Override
    public void reqBackHome(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqClapboardOpen(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqClearFaults(int mDriveIndex, String jsonStr) {

	}

	@Override
    public void reqCloseCoolAndHeat(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqCmdLoop(Handler handler, int repeat_action, int repeat_count, long repeat_space,
			DriveMessage mDriveMessage) {

	}

	@Override
    public void reqDetectLight(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqDetectShip(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqDoorClose(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqDoorOpen(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqFactoryReset(int mDriveIndex, int cmd_type, String jsonStr) {

	}

	@Override
    public void reqLightOff(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqLightOn(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqMicovenHeatClose(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqMicovenHeatOpen(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqOpenCool(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqOpenHeat(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqQueryMachineInfo(int mDriveIndex) {

	}

	@Override
    public void reqQueryParameters(int mDriveIndex, int mInseranceGroup, int cmd_type, String jsonStr) {

	}

	@Override
    public void reqQueryParametersOther(int mDriveIndex, int mInseranceGroup, int cmd_type, String jsonStr) {

	}

	@Override
    public void reqQueryStatus(int mDriveIndex, String jsonStr) {

	}

	@Override
    public void reqQueryUpdateInfo(int mDriveIndex, int mInseranceGroup, int cmd_type, String jsonStr) {

	}

	@Override
    public void reqQueryWorkStatus(int mDriveIndex, int client_index, String jsonData) {

	}

	@Override
    public void reqQueryWsMachineInfo(int mDriveIndex, int client_index) {

	}

	@Override
    public void reqReadTempAndDoorInfo(int mDriveIndex, String jsonData) {

	}

	@Override
    public void reqReadTempDoor(int mDriveIndex, String jsonData) {

	}

	@Override
    public void reqSelectSlotNo(int mInseranceGroup, boolean beginFirst, String jsonStr) {

	}

	@Override
    public void reqSetId(int mDriveIndex, int id) {

	}

	@Override
    public void reqSetParameters(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2, int i3,
			int i4, String jsonStr) {

	}

	@Override
    public void reqSetParameterssOther(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			int i3, int i4, String jsonStr) {

	}

	@Override
    public void reqSetUpdateInfo(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2, int i3,
			int i4, String jsonStr) {

	}

	@Override
    public void reqShipList(List<ShipSlotInfo> shipSlotList) {

	}

	@Override
    public void reqShipList(List<ShipSlotInfo> shipSlotList, boolean isDropSensorCheck) {

	}

	@Override
    public void reqShipTestOnlyTransfer(int startSlotNo, int endSlotNo, int seriPortType, String jsonData) {

	}

	@Override
    public void reqSlotNoInfo(int mDriveIndex, String jsonStr) {

	}

	@Override
    public void reqTakeGoodsDoorClose(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqTakeGoodsDoorOpen(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			String jsonStr) {

	}

	@Override
    public void reqUpdataDrive(int mDriveIndex, int cmd_type, int iPencent, int filenum, String jsonData) {

	}

	@Override
    public void reqUpdataWsDrive(int mDriveIndex, int cmd_type_update_ws, int iPencent, int filenum, String jsonData) {

	}

	@Override
    public void reqWsActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2, int i3,
			String jsonStr) {

	}

	@Override
    public void reqWsActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, int timeMSecond, String jsonStr) {

	}

	@Override
    public void reqWsActionDo(int mDriveIndex, int mInseranceGroup, String jsonStr, String jsonStrResultId) {

	}

	@Override
    public void reqWsQueryParameters(int mDriveIndex, int mInseranceGroup, int cmd_type, String jsonStr) {

	}

	@Override
    public void reqWsQueryStatus(int issue_query_status, String jsonData) {

	}

	@Override
    public void reqWsQueryStatusLoop(Handler handler, int init_query_status, int i_repeat_count, long i_repeat_space,
			DriveMessage mDriveMessage) {

	}

	@Override
    public void reqWsSetDataInfo(int mDriveIndex, String jsonData) {

	}

	@Override
    public void reqWsSetParameters(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2, int i3,
			int i4, String jsonStr) {

	}

	@Override
    public void sendActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int data_ext,
			int timeMSecond, int i4, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i3,
			DriveMessage mDriveMessage) {

	}

	@Override
    public void sendActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, String jsonStr,
			DriveMessage mDriveMessage) {

	}

	@Override
    public void sendActionDoOther(int mDriveIndex, int mInseranceGroup, int cmd_type, String jsonStr,
			DriveMessage mDriveMessage) {

	}

	@Override
    public void sendBackHome(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendClapboardClose(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendClearFaults(int mDriveIndex, int cmd_type, String jsonStr, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendCloseCoolAndHeat(int mDriveIndex, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendCmdData(int cmd_type, int data_len, String strBuff, DriveMessage mQueryStatusMessage) {

	}

	@Override
    public void sendDetectLight(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendDetectShip(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendDoorClose(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendDoorOpen(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendFactoryReset(int mDriveIndex, int cmd_type, int paramAct, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendLightOff(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendLightOn(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendMicovenHeatClose(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendMicovenHeatOpen(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendOpenCool(int mDriveIndex, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendOpenHeat(int mDriveIndex, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendQueryMachineInfo(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendQueryParameters(int mDriveIndex, int mInseranceGroup, int cmd_type, int arg2, String jsonStr,
			DriveMessage mDriveMessage) {

	}

	@Override
    public void sendQueryParameterssOther(int mDriveIndex, int mInseranceGroup, int cmd_type, int commType,
			String jsonStr, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendQueryStatus(int mDriveIndex, int cmd_type, DriveMessage mQueryStatusMessage) {

	}

	@Override
    public void sendQueryWorkStatus(int mDriveIndex, int mInseranceGroup, int cmd_type,
			String jsonData_str, DriveMessage mQueryStatusMessage) {

	}

	@Override
    public void sendReadTempAndDoorInfo(int mDriveIndex, int cmd_type, String jsonData, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendReadTempDoor(int mDriveIndex, int cmd_type, String jsonData, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendSetDataInfo(int mDriveIndex, int mInseranceGroup, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendSetParameters(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2, int i3,
			int commType, int i5, String jsonStr, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendSetParameterssOther(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2,
			int i3, int i4, int i5, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendShip(int mDriveIndex, int cmd_type, String strslot, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendShipTest(int mDriveIndex, int cmd_type, String strslot, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendShipTestOnlyTransfer(int subSeriPortType, int shipStatus, String shipId, DriveMessage message) {

	}

	@Override
    public void sendTakeGoodsDoorClose(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendTakeGoodsDoorOpen(int mDriveIndex, int cmd_type, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendUpdataDrive(int mDriveIndex, int mInseranceGroup, int cmd_type_update, int iPencent, int filenum,
			int addr_headport, String jsonData, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendUpdataWsDrive(int mDriveIndex, int cmd_single_headport, int cmd_type_update_ws, int iPencent,
			int filenum, int addr_headport, String jsonData, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendWsActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int data_ext,
			int timeMSecond, int i4, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendWsActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i3,
			DriveMessage mDriveMessage) {

	}

	@Override
    public void sendWsActionDo(int mDriveIndex, int mInseranceGroup, int cmd_type, String jsonStr,
			DriveMessage mDriveMessage) {

	}

	@Override
    public void sendWsQueryParameters(int mDriveIndex, int mInseranceGroup, int cmd_type, int arg0, String jsonStr,
			DriveMessage mDriveMessage) {

	}

	@Override
    public void sendWsQueryStatus(int issue_ws_query_status, int cmd_ws_query_status, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendWsSetDataInfo(int mDriveIndex, DriveMessage mDriveMessage) {

	}

	@Override
    public void sendWsSetParameters(int mDriveIndex, int mInseranceGroup, int cmd_type, int iGoodsDoor, int i2, int i3,
			int commType, int i5, String jsonStr, DriveMessage mDriveMessage) {

	}

	@Override
    public void setCannotSetDataNext(boolean isCannotSetDataNext) {

	}

	@Override
    public void setDoorOpen(boolean isOpen) {

	}

	@Override
    public void setDriveSeri1MaxSlotNo(int driveSeri1MaxSlotNo) {

	}

	@Override
    public void setDriveSeri2MaxSlotNo(int driveSeri2MaxSlotNo) {

	}

	@Override
    public void setDriveSeri3MaxSlotNo(int driveSeri3MaxSlotNo) {

	}

	@Override
    public void setDriveSeri4MaxSlotNo(int driveSeri4MaxSlotNo) {

	}

	@Override
    public void setHaveInited(boolean haveInited) {

	}

	@Override
    public void setHaveQuerySlotInfo(boolean isQuerySlotInfo) {

	}

	@Override
    public void setHaveQueryVersion(boolean isVersionQuery) {

	}

	@Override
    public void setMaxSlotNo(int mInseranceGroup, int maxSlotNo) {

	}

	@Override
    public void setReSendCmdCount(int iReSendCmdCount) {

	}

	@Override
    public void setReadGravityType(int iReadGravityType) {

	}

	protected void setRefrigClose() {

	}

	protected void setRefrigOpen() {

	}

	@Override
    public void setSN(int iSN) {

	}

	@Override
    public void setShipTestSlotInfo(CopyOnWriteArrayList<SlotInfo> shipTestSlotInfo) {

	}

	@Override
    public void setStatus(int status) {

	}

	@Override
    public void setUpdateTotalCountData(int iUpdateTotalCountData) {

	}

	@Override
    public void setUpdating(boolean isUpdating) {

	}

	@Override
    public void setWsHaveQueryPriceInfo(boolean isWsHaveQueryPriceInfo) {

	}

	@Override
    public void setWsHaveQueryVersion(boolean isWsHaveQueryVersion) {

	}

	@Override
    public void setWsStatus(int ws_status) {

	}
}
