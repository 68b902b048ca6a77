/*
 * Turns action, ship and test-ship requests into drive-board commands for the smoke-machine drive,
 * on top of the DriveStand base. Requests share a busy gate kept in the base class (setShiping,
 * setCannotShipNext, isCannotShipNext). A request starts at once by setting both flags and calling
 * sendQueryStatusCmd when the gate is open. When it is closed, the request goes to reqCmdLoop,
 * which retries on the drive handler until the gate opens or the ship retries run out. sendShipCmd
 * packs a message into a 9-byte payload that UtilCmdStand frames and writeData sends.
 * reqQueryStatusLoop keeps re-posting status queries on the communication handler until
 * getStatus() returns 0.
 */
package com.tallanor.drive.smoke;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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

/**
 * 烟机的电机驱动
 *
 */
public class DriveSmokeStand extends DriveStand {
	/**
	 * Used on its own in the reqShip and reqShipTest logs, and as the prefix that getLogTag
	 * extends.
	 */
	private final static String TAG = "DriveSmokeStand";

	// 初始化
	public DriveSmokeStand(Handler communicationHandler, DriveWriteThread writeThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc driveAnalysis, IErrCode errCode) {
		super(communicationHandler, writeThread, drivesGroup, driveAnalysis, errCode);
	}
	
	public DriveSmokeStand(Handler communicationHandler, DriveWriteThread writeThread, DrivesGroup drivesGroup,  IDriveAnalysis0203Crc driveAnalysis, IErrCode errCode, int init) {
		super(communicationHandler, writeThread, drivesGroup, driveAnalysis, errCode, init);
	}

	/**
	 * 处理业务数据 初始化指令
	 *
	 */
	@Override
	public void initData(Handler communicationHandler, String params) {
		super.initData(communicationHandler, params);
	}

	/**
	 * 指令处理
	 *
	 */
	@Override
	public void reqActionDo(int slotNo, int actionId, String actionName, String params) {
		// Builds a command-100 message from the group info of slotNo and sends it through
		// sendQueryStatusCmd with false. When no group info exists, it only logs an error.
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "driveIndex: " + slotNo + " actionType: " + actionId + " actionValueHex: " + actionName + " jsonData: " + params);
		// 获取主板慕对象.
		DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo(slotNo);
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo: " + mDriveGroupInfo);

		if (mDriveGroupInfo != null) {
			// The drive index, serial group and board group numbers all come from the group info,
			// not from slotNo itself.
			DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 100);
			driveMessage.setParam1(actionId);
			// A null or empty actionName sends all byte parameters as zero.
			if (TextUtils.isEmpty(actionName)) {
				driveMessage.setParam2(0);
				driveMessage.setParam3(0);
				driveMessage.setParam4(0L);
				driveMessage.setParam5(0L);
			} else {
				// Strips the prefix so that "0x1A2B" and "1A2B" give the same result.
				if (actionName.startsWith("0x") || actionName.startsWith("0X")) {
					actionName = actionName.substring(2);
				}

				// 十六进制字符串按字节拆分到各参数
				if (actionName.length() == 1) {
					// A single hex digit fills param2 alone, so "F" gives 15.
					driveMessage.setParam2(Integer.parseInt(actionName, 16));
				} else if (actionName.length() == 2) {
					driveMessage.setParam2(Integer.parseInt(actionName, 16));
				} else if (actionName.length() == 4) {
					// Each pair of hex digits goes, from left to right, into param2 to param5. For
					// example, "1A2B" gives param2 = 26 and param3 = 43. Lengths other than 1, 2,
					// 4, 6 or 8 set no byte parameter. A non-hex digit makes Integer.parseInt
					// throw NumberFormatException, which is not caught here.
					driveMessage.setParam2(Integer.parseInt(actionName.substring(0, 2), 16));
					driveMessage.setParam3(Integer.parseInt(actionName.substring(2, 4), 16));
				} else if (actionName.length() == 6) {
					driveMessage.setParam2(Integer.parseInt(actionName.substring(0, 2), 16));
					driveMessage.setParam3(Integer.parseInt(actionName.substring(2, 4), 16));
					driveMessage.setParam4(Integer.parseInt(actionName.substring(4, 6), 16));
				} else if (actionName.length() == 8) {
					driveMessage.setParam2(Integer.parseInt(actionName.substring(0, 2), 16));
					driveMessage.setParam3(Integer.parseInt(actionName.substring(2, 4), 16));
					driveMessage.setParam4(Integer.parseInt(actionName.substring(4, 6), 16));
					driveMessage.setParam5(Integer.parseInt(actionName.substring(6, 8), 16));
				}
			}

			// 发送测试指令
			sendQueryStatusCmd(false, 100, driveMessage);

		} else {
			LogPrintNew.getInstance().LoggerError("ComponentDrives", getLogTag(), "reqActionDo", "mDriveGroupInfo is null");
		}
	}

	@Override
	public void reqCmdLoop(Handler handler, int message, int count, long time, DriveMessage msg) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqCmdLoop",
				"cmdType: " + message + " loopCount: " + count + " getCmdType: " + msg.getCmdType() + " getSlotNo: " + msg.getSlotNo() + " getTradeNo: " + msg.getTradeNo() + " getParam1: " + msg.getParam1() + " getStatus: " + getStatus() + "  index : " + msg.getDriveIndex());
		// 标识符溢出，重新计数.
		if (count >= Integer.MAX_VALUE) {
			// This only matches at exactly Integer.MAX_VALUE, so the count + 1 passed below cannot
			// wrap to a negative number.
			count = 0;
		}

		switch (message) {
		case 2549: // 查询
			// Once slot info has been obtained, the loop ends here. Otherwise the next try is
			// scheduled before the work-status query is sent.
			if (isHaveQuerySlotInfo()) { // 有获取主板信息. 等待下部工作.
				return;
			}

			sendMessageDelay(handler, message, count + 1, -1, time, msg); // 延时一段时间再重新发送
			reqQueryWorkStatus(msg.getDriveIndex(), msg.getParam1(), msg.getJsondata());
			break;

		case 128:

			// Unlike 120 and 126, this case has no retry limit and waits for as long as the gate
			// stays closed.
			if (isCannotShipNext()) { // 不能进行下一步了.
				sendMessageDelay(handler, message, count + 1, -1, time, msg); // 延时一段时间再重新发送
				return;
			}
			// Both flags are set before the query, so requests that arrive meanwhile see the gate
			// closed and go into the retry loop.
			setShiping(true); // 设置为出货中
			setCannotShipNext(true);

			// 发查询状态命令
			sendQueryStatusCmd(true, 128, msg);
			break;

		case 120: // 出货

			if (isCannotShipNext()) { // 不能生成下一条命令了
				// reqShip enters with count -1, and each reschedule passes count + 1, so the
				// failure fires on the first entry where count exceeds 30.
				if (count > 30) { // 重试超过 30 次则按超时失败处理
					msg.setErrCode(-1);
					msg.setErrMsg("出货超时，串口通讯异常");
					// Reports the timeout to the communication handler with what 5 and arg1 3,
					// carrying the slot number and the message with error code -1.
					sendMessage(m_communicationHandler, 5, 3, msg.getSlotNo(), msg);
				} else {
					sendMessageDelay(handler, message, count + 1, -1, time, msg); // 延时一段时间再重新发送
				}
			} else { // 群发查询状态
				setShiping(true); // 设置为出货中
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 120, msg);
			}

			break;

		case 126: // 测试出货

			if (isCannotShipNext()) { // 不能生成下一条命令了
				if (count > 30) { // 重试超过 30 次则按超时失败处理
					msg.setErrCode(-1);
					msg.setErrMsg("出货超时，串口通讯异常");
					// Same as the ship timeout, but it reports with what 126 so that test results
					// can be told apart.
					sendMessage(m_communicationHandler, 126, 3, msg.getSlotNo(), msg);
				} else {
					sendMessageDelay(handler, message, count + 1, -1, time, msg); // 延时一段时间再重新发送
				}
			} else { // 群发查询状态
				setShiping(true); // 设置为出货中
				setCannotShipNext(true);
				sendQueryStatusCmd(true, 126, msg);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 出货.
	 */
	@Override
	public void reqShip(int slotNo, int doorTime, String shipType, String amount, String tradeNo, String jsonData) { // 出货
	    // Uses getGroupInfo, unlike reqActionDo. If no group info is found, nothing is sent and
	    // nothing is logged.
	    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip", "=== 收到外部发送的出货命令请求，出货货道号:" + "slotNo: " + slotNo + " heartTime: " + doorTime + " shipMethod: " + shipType + " amount: " + amount + " tradeNo: " + tradeNo + " jsonData: " + jsonData);
		// 获取主板慕对象.
		DriveGroupInfo mDriveGroupInfo = getGroupInfo(slotNo);
		if (mDriveGroupInfo != null) {
			DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 120);
			driveMessage.setSlotNo(slotNo);
			// The doorTime argument is stored as the message's heat time.
			driveMessage.setHeatTime(doorTime);
			driveMessage.setShipMethod(shipType);
			driveMessage.setAmount(amount);
			driveMessage.setTradeNo(tradeNo);
			driveMessage.setParams(jsonData);
			if (isCannotShipNext()) { // 当前不能开始出货,进入循环等待.
				// Enters the loop with count -1 and a 2000 ms time, so the first reschedule
				// carries count 0.
				reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1, 2 * 1000, driveMessage);
			} else {
				setShiping(true); // 设置为出货中
				setCannotShipNext(true);

				sendQueryStatusCmd(true, 120, driveMessage);
			}
		}
	}

	@Override
	public void reqShipTest(int startSlotNo, int endSlotNo, int doorTime, String params) { // 测试出货
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTest", "=== 收到外部发送的测试出货命令请求，测试货道号:" + "startSlotNo: " + startSlotNo + " endSlotNo: " + endSlotNo + " heartTime: " + doorTime + " jsonData: " + params);
		if (TextUtils.isEmpty(params)) {
			// Empty params are replaced by a JSON object in which every heat, mode and wind field
			// is zero.
			params = "{\"heatTime1\":0,\"heatTime2\":0,\"heatTime3\":0,\"shipMode\":0,\"wind1\":0,\"wind2\":0,\"wind3\":0}";
		}
		// 获取主板慕对象.
		DriveGroupInfo mDriveGroupInfo = getGroupInfo(startSlotNo);
		if (mDriveGroupInfo != null) {
			// Only startSlotNo is used to find the group and to build the command-126 message.
			DriveMessage driveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(), 126);
			driveMessage.setSlotNo(startSlotNo);
			driveMessage.setHeatTime(doorTime);
			driveMessage.setParams(params);
			if (isCannotShipNext()) { // 当前不能开始出货,进入循环等待.
				reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1, 2 * 1000, driveMessage);
			} else {
				setShiping(true); // 设置为出货中
				setCannotShipNext(true);

				sendQueryStatusCmd(true, 126, driveMessage);
			}
		}
	}

	/**
	 * 出货指令.
	 */
	@Override
	public void sendShipCmd(int driveIndex, int type, DriveMessage msg) {
		String params = msg.getParams(); // 业务数据 json字符串

		try {
			JsonParser parser = new JsonParser();
			parser.parse(params).getAsJsonObject();
		} catch (Exception ex) {
		}

		// Negatives are clamped to 0 before byteValue. Without this, -1 would go out as 0xFF.
		if (type < 0) {
			type = 0;
		}
		if (msg.getParam1() < 0) {  
			msg.setParam1(0);
		}
		if (msg.getParam2() < 0) {
			msg.setParam2(0);
		}
		if (msg.getParam3() < 0) {
			msg.setParam3(0);
		}
		if (msg.getParam4() < 0) { 
			msg.setParam4(0L);
		}
		if (msg.getParam5() < 0) {
			msg.setParam5(0L);
		}
		if (msg.getParam6() < 0) {
			msg.setParam6(0L);
		}
		

		byte[] bSlots = new byte[9];
		// Folds the drive index by hundreds. For example, 150 becomes 50 and 205 becomes 5.
		// Anything above 300 loses only 300, so 700 becomes 400.
		if (driveIndex > 100 && driveIndex <= 200) {
			driveIndex = driveIndex - 100;
		} else if (driveIndex > 200 && driveIndex <= 300) {
			driveIndex = driveIndex - 200;
		} else if (driveIndex > 300) {
			driveIndex = driveIndex - 300;
		}
		
		// 货道号.
		bSlots[0] = Integer.valueOf(driveIndex / 256).byteValue(); // 货道号高位
		bSlots[1] = Integer.valueOf((driveIndex % 256)).byteValue(); // 货道号低位

		// byteValue keeps only the low 8 bits, so a value of 300 is sent as 44.
		bSlots[2] = Integer.valueOf(type).byteValue();
		bSlots[3] = Integer.valueOf(msg.getParam1()).byteValue();
		bSlots[4] = Integer.valueOf(msg.getParam2()).byteValue();
		bSlots[5] = Integer.valueOf(msg.getParam3()).byteValue();
		bSlots[6] = Long.valueOf(msg.getParam4()).byteValue();
		bSlots[7] = Long.valueOf(msg.getParam5()).byteValue();
		bSlots[8] = Long.valueOf(msg.getParam6()).byteValue();
		
		
		// The group id and m_iSN are each cut to one byte before UtilCmdStand builds the frame
		// around bSlots.
		byte[] bNewBoardCmdData = UtilCmdStand.getShipCmd(Integer.valueOf(msg.getGrpId()).byteValue(), Integer.valueOf(m_iSN).byteValue(), bSlots); // 生成符合驱动板0203的指令.

		// The frame and the 2-second timeout are set on the object returned by msg.copy(), not on
		// msg.
		DriveMessage driveShip = msg.copy();
		driveShip.setCmdOverTimeSpan(2 * 1000); // 超时时间为2秒
		driveShip.setData(bNewBoardCmdData); // 设置驱动数据

		writeData(driveShip); // 发送执行指令.
	}

	// 循环发送查询指令
	@Override
	public void reqQueryStatusLoop(Handler communicationHandler, int message, int count, long time, DriveMessage msg) {
		// Returns before logging, because the log line reads fields of msg.
		if (msg == null) {
			return;
		}
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", getLogTag(), "reqQueryStatusLoop",
				"cmdType: " + message + " loopCount: " + count + " getCmdType: " + msg.getCmdType() + " getSlotNo: " + msg.getSlotNo() + " getTradeNo: " + msg.getTradeNo() + " getParam1: " + msg.getParam1() + " getStatus: " + getStatus());

		switch (message) {
		// Maps each loop code to a query type: 135 to 130, 2 to 1, 7 to 5 and 8 to 6.
		case 135:
			sendQueryStatusCmd(Boolean.TRUE, 130, msg);
			break;

		case 2:
			sendQueryStatusCmd(Boolean.TRUE, 1, msg);
			break;

		case 7:
			// The lifter time is stamped each time a code-7 or code-8 query goes out.
			m_lLastLifterUpTime = System.currentTimeMillis();
			sendQueryStatusCmd(Boolean.TRUE, 5, msg);
			break;

		case 8:
			m_lLastLifterUpTime = System.currentTimeMillis();
			sendQueryStatusCmd(Boolean.TRUE, 6, msg);
			break;

		default:
			// Clears pending messages for an unknown code. The repost below still runs unless the
			// status is 0.
			removeQueryStatusLoopMessage(communicationHandler, message);
			break;
		}

		// Status 0 ends the loop, so no further query is scheduled.
		if (getStatus() == 0) { // 此状态下不再继续循环
			return;
		}
 
		// 重新检查一下.
		if (communicationHandler != null) {
			// Removing pending messages first keeps at most one scheduled query per code, even
			// when this method is called again before the delay ends.
			communicationHandler.removeMessages(message); // 清除消息队列
		}

		if (msg != null) {
			Message reMsg = communicationHandler.obtainMessage();
			reMsg.what = message;
			// The repost carries count + 1 in arg1 and the same message in obj, so the next call
			// receives both.
			reMsg.arg1 = count + 1;
			reMsg.obj = msg;
			communicationHandler.sendMessageDelayed(reMsg, time);
		} else {
			communicationHandler.sendEmptyMessageDelayed(message, time);
		}
	}

	@Override
	public String getLogTag() {
		// With multiple cabinets, the drive index is appended to the tag, so index 2 gives
		// "DriveSmokeStand2". Otherwise the plain TAG is returned.
		if (m_drivesGroup == null) {
			return TAG;
		}

		if (m_drivesGroup.isMultiCabinets()) {
			return new StringBuffer().append(TAG).append(driveIndex).toString();
		} else {
			return TAG;
		}
	}
}
