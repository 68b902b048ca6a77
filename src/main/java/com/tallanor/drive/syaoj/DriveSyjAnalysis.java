/*
 * Interprets parsed replies from a drive board and turns them into handler messages and follow-up
 * board commands, building on DriveStandAnalysis and passing many status callbacks to it
 * unchanged. Ship status replies go through OnHandleQueryShipStatus to
 * OnHandleQueryShipStatusFree, which either reports a single ship through setShipResult or, in
 * mode 3, asks the board for per-slot ship states. The type "16" reply in OnHandleCmd86 then
 * reports each slot and, while slots remain, posts polling message 7 again. Command 83 replies
 * carry the selection check, the hardware type at address 0x42 and temperature and door data at
 * 0xC8, and command 86 replies carry slot bitmaps and board data by type. Shared state includes
 * the inherited m_iShipStatus and m_isShopCarNeedContinueShip flags, plus local one-shot flags
 * that stop the cabinet and board queries from repeating.
 */
package com.tallanor.drive.syaoj;

import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;
import com.tallanor.drive.vend.VendControl;

import java.util.concurrent.CopyOnWriteArrayList;

public class DriveSyjAnalysis extends DriveStandAnalysis {
	private static final String TAG = "DriveSyjAnalysis";
	/**
	 * Throttles logging in OnHandleCmd83TempDoor. The check comes before the increment, so the
	 * first log happens on the tenth reply and then on every ninth reply after that.
	 */
	int tempCount;
	private int mBoardType;
	/**
	 * Set only when an address 0x42 reply arrives. Until then, every command 83 reply asks for
	 * 0x42 again.
	 */
	private boolean m_hasQueryCabinet = false;  //是否查询过设备型号
	/**
	 * These three flags are used up in order, one per call to OnHandleCmd83TempDoor, so the first
	 * three calls send work-status query types 4, 5 and 6 and later calls send none.
	 */
	private boolean m_version_borad1 = false; //板1数据只查询一次
	private boolean m_version_borad2 = false; //板2数据只查询一次
	private boolean m_version_borad3 = false;//板3数据只查询一次
	public DriveSyjAnalysis(Handler handler) {
		super(handler);
	}

	@Override
	public void setDriveWriteThread(DriveWriteThread t) {
		super.setDriveWriteThread(t);
	}

	@Override
	public void setDrive(DriveBase base) {
		super.setDrive(base);
	}
	
	public void setBoardType(int type) {
		this.mBoardType = type;
	}

	/**
	 * 处理工作状态
	 */
	@Override
	public void OnHandleQueryStatus(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryStatus(handler, message, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQuerySelect(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQuerySelect(handler, message, iStatus, iResult, iErrCode);
	}

	/**
	 * 状态空闲-查询取货斗有货
	 * @param handler
	 * @param driveMessage
	 * @param iStatus
	 * @param iResult
	 * @param iErrCode
	 */
	@Override
	public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQuerySelectStatusFree", "查询取货斗有货 sendQueryTempDoorCmd： " + driveMessage.getSlotNo() + " iErrCode : " + iErrCode);
		// Error codes accepted by isCanContinueShip let the selection go on. For 88 or 82, no code
		// 11 message is sent here; the board gets a fault clear and action 17 instead. Other
		// accepted codes report 1, and rejected codes report 0.
		if (isCanContinueShip(iErrCode)) {
				// 故障码88或82: 先清除故障再执行升降自动操作
				if (88 == iErrCode || 82 == iErrCode) {
					// The fault clear is requested before action 17, so the board is sent the two
					// commands in that order.
					m_driveBase.reqClearFaults(driveMessage.getDriveIndex(),"");
					m_driveBase.sendActionDo(driveMessage.getDriveIndex(),driveMessage.getCmdType(), 17, 0, 0, 0, 0, driveMessage);
				} else {
					//需要直接发起出货
					sendMessage(handler, 11, 1, driveMessage.getSlotNo(), driveMessage);
				}
		}else {
			sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);
		}
	}

	@Override
	public void OnQuerySlotInfo(Handler handler,DriveMessage driveMessage) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: "+driveMessage.getCmdType()+" isHaveQuerySlotInfo: "+m_driveBase.isHaveQuerySlotInfo()+" getParam1: "+driveMessage.getParam1());
		// Queries the slot data (work status type 2, command 2550) only when m_iQueryStatus is 0.
		// Otherwise it marks param1 as 2 and tries again through message 2549 on the inside
		// handler after 2000 ms.
		if (m_iQueryStatus == 0) {
			m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
		}else {
			driveMessage.setParam1(2);
			//发一个延时任务
			sendMessageDelay(m_driveInsideHandler, 2549, -1, -1, 2000L, driveMessage);
		}
	}


	/**
	 * 状态空闲-查询是否可出货状态
	 * @param handler
	 * @param driveMessage
	 * @param iStatus
	 * @param iResult
	 * @param iErrCode
	 */
	@Override
	public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		driveMessage.setErrMsg(this.getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		// setShipResult with state 1 is reported before sendShip. Example: error code 84 passes
		// isCanContinueShip, so shipping starts even though isLockSlotNoErrCode also treats 84 as
		// a lock code.
		if (isCanContinueShip(iErrCode)) {
			setShipResult(handler, driveMessage, iStatus, iErrCode, 1);
			m_driveBase.sendShip(driveMessage.getDriveIndex(),driveMessage.getCmdType(), null, driveMessage);
		}else {
			setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
		}
	}

	/**
	 * 状态空闲-测试出货前查询是否可出货
	 * @param handler
	 * @param driveMessage
	 * @param iStatus
	 * @param iResult
	 * @param iErrCode
	 */
	@Override
	public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		driveMessage.setErrMsg(this.getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		if (isCanContinueShip(iErrCode)) {
			// State 1 sets m_iShipStatusTest to 1 and sends message 6 before the test ship command
			// goes out. A rejected code reports state 3 and sends nothing to the board.
			setShipTestResult(handler, driveMessage, iStatus, iErrCode, 1);
			m_driveBase.sendShipTest(driveMessage.getDriveIndex(),driveMessage.getCmdType(), null, driveMessage);
		}else {
			setShipTestResult(handler, driveMessage, iStatus, iErrCode, 3);
		}
	}

	@Override
	public void OnHandleQueryToActionDo(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToActionDo(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToActionDoStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToSetParams(Handler handler, DriveMessage driveMessage, int iStatus,
			int iResult, int iErrCode) {
		super.OnHandleQueryToSetParams(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToSetParamsStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	/**
	 *
	 * 处理查询出货状态
	 *
	 * */
	@Override
	public void OnHandleQueryShipStatus(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		int m_iMode = message.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatus","===查询出货结果 getCmdType: "+message.getCmdType()+" getSlotNo: "+message.getSlotNo()+" iErrCode: "+iErrCode+" queryStatus: "+iStatus+" 出货模式:"+m_iMode);
		message.setErrMsg(this.getErrMsg(iStatus, iErrCode));
		message.setErrCode(iErrCode);
		message.setStatus(iStatus);
		// Status 0 goes to the idle handler. For status 2 in mode 3, the only effect is that error
		// 255 sets isFF. Other modes report success once. Any other status only updates the
		// message fields set above.
		if (iStatus == 0) {
			OnHandleQueryShipStatusFree(handler, message, iStatus, iResult, iErrCode);
		} else if (2 == iStatus) {
			if (3 == m_iMode) {
				if (255 == iErrCode) {
					isFF = true;
				}
			}else {
				if (2 != m_iShipStatus) {// 不要重複發送一樣的消息
					setShipResult(handler, message, iStatus, iErrCode, 2);
				}
			}
		}
	}

	/**
	 * Set when a mode 3 ship query sees status 2 with error 255. The type "16" branch of
	 * OnHandleCmd86 reads it when a slot reports status 0, fails every pending slot, then clears
	 * it.
	 */
	boolean isFF = false;
	/**
	 * 状态空闲,处理查询出货结果返回
	 */
	@Override
	public void OnHandleQueryShipStatusFree(Handler handler, final DriveMessage message, int iStatus, int iResult, final int iErrCode) {
		int m_iMode = message.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 getCmdType: " + message.getCmdType() + " queryStatus: " + iStatus + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + message.getSlotNo() + " getTradeNo: " + message.getTradeNo() + " mode " + m_iMode + " m_isShopCarNeedContinueShip " + m_isShopCarNeedContinueShip);

		/**启动加热*/
		final int heartTimeSeconds = SPUtils.getInstance().getInt("heartTimeSeconds", 0);
		// The stored value defaults to 0, which skips heating. A positive value sends action 25
		// after 5000 ms, with parameter "01" followed by the value formatted by
		// TcnUtility.padLeftNo0X to width 6.
		if (heartTimeSeconds > 0) {
			m_driveInsideHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					LogPrintNew.getInstance().LoggerDebugNoTitle("OnHandleQueryShipStatusFree", "开启加热" + heartTimeSeconds);
					String time = TcnUtility.padLeftNo0X(heartTimeSeconds, 6);
					TcnVendIF.getInstance().reqActionDo(message.getDriveIndex(), 25, "01" + time, null);
				}
			},5000);
		}
		// Stops the pending polling message 7 because the board is now idle. The type "16" branch
		// of OnHandleCmd86 posts it again after 2000 ms when slots remain.
		m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);

		// Set by the type "16" branch when pending slots remain. The remaining list is sent with
		// reqShipList(list, true), and the method returns without reporting a result for this
		// query.
		if (m_isShopCarNeedContinueShip) {
			m_isShopCarNeedContinueShip = false;
			CopyOnWriteArrayList<ShipSlotInfo> slotNoList = getNeedShipSlotInfoList();
			if (slotNoList != null && slotNoList.size() > 0) {
				m_driveBase.reqShipList(slotNoList, true);
			}
			return;
		}
		// A result is reported only if m_iShipStatus is not already 2 or 3. In mode 3 the board is
		// queried with type 22 and command 2525; 22 is 0x16, the type string matched by
		// OnHandleCmd86's "16" branch.
		if (2 != m_iShipStatus && 3 != m_iShipStatus) {
			m_driveBase.setShiping(false);
			if (3 == m_iMode) {
				message.setErrMsg(this.getErrMsg(iStatus, iErrCode));
				m_isShopCarShipQuery = true;
				m_isShopCarNeedContinueShip = false;
				m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", message);
			} else {
				message.setErrMsg(this.getErrMsg(iStatus, iErrCode));
				// Only error 0 with result 1 counts as success. Example: error 5 with result 1
				// falls to the last branch and reports failure with code 5.
				if (iErrCode == 0 && iResult == 1) {
					setShipResult(handler, message, iStatus, iErrCode, 2);
				}else if (iErrCode == 0 && iResult == 0) {//无故障码但结果为0时按错误码80处理
					setShipResult(handler, message, iStatus, 80, 3);
				}else {
					setShipResult(handler, message, iStatus, iErrCode, 3);
				}
			}
		} else if (3 == m_iMode) {
			if (m_isShopCarNeedContinueShip) {
				m_isShopCarNeedContinueShip = false;
				CopyOnWriteArrayList<ShipSlotInfo> slotNoList = getNeedShipSlotInfoList();
				if (slotNoList != null && slotNoList.size() > 0) {
					m_driveBase.reqShipList(slotNoList);
				}
			} else {
				m_isShopCarShipQuery = true;
				m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", message);
			}
		} else {
			// A result was already reported outside mode 3, so only message 50 is sent. Its JSON
			// gives the lock flag, slot and error code. The copy leaves the caller's message
			// unchanged, and here the slot is the first argument and the error code the second.
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("isLockSlotNo", this.isLockSlotNoErrCode(iErrCode));
			jsonObject.addProperty("slotNo", message.getSlotNo());
			jsonObject.addProperty("errCode", iErrCode);
			DriveMessage drivechild = message.copy();
			drivechild.setJsondata(jsonObject.toString());
			sendMessage(handler, 50, drivechild.getSlotNo(), iErrCode, drivechild);
		}
	}

	@Override
	public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryShipTestStatus(handler, message, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryShipTestStatusFree(handler, message, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryActionStatus(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatus(handler, message, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatusFree(handler, message, iStatus, iResult, iErrCode);
	}
	
	
	@Override
	public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler,
			DriveMessage message, int iStatus, int iResult, int iErrCode) {
		// Only param1 23 starts the type 2 slot data query. Any other value does nothing.
		if (message.getParam1() == 23) {
			// 开始查询当前的逻辑数据
			m_driveBase.sendQueryWorkStatus(message.getDriveIndex(), 2550, 2, null, message);
		}
	}
	
	
	@Override
	public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String paramData, DriveMessage driveMessage) {
		super.OnHandleCmd83(handler, iAddr, iParamNum, paramData,driveMessage);
		// The parent handler runs first. After that, command type 11 replies are treated as the
		// selection check.
		if (11 == driveMessage.getCmdType()) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "TcnDriveCmdType.CMD_SELECT_SLOTNO  " + paramData + "  slot: " + driveMessage.getSlotNo());
			// Looks at the fourth character of paramData. Example: "0001" gives "1", so error 82
			// is reported with value 0 and action 17 is sent. "0000", or data shorter than 4
			// characters, reports value 1 with the slot number as the message text.
			if (!TextUtils.isEmpty(paramData) && paramData.length() >= 4 && "1".equals(paramData.substring(3, 4))) {
				//第4位为1: 通知错误码82,并执行升降自动操作
				driveMessage.setErrCode(82);
				driveMessage.setErrMsg(getErrMsg(0, 82));
				sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);
				m_driveBase.sendActionDo(driveMessage.getDriveIndex(),driveMessage.getCmdType(), 17, 0, 0, 0, 0, driveMessage);
			} else {
				driveMessage.setErrMsg(String.valueOf(driveMessage.getSlotNo()));
				sendMessage(handler, 11, 1, driveMessage.getSlotNo(), driveMessage);
			}
		}

		// The first four characters of paramData are read as hex for the hardware type, so they
		// must be present and valid hex. Example: "0012" gives 18, which is sent in message 3671
		// along with m_iMachieType.
		if (iAddr == 0x42) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "getCmdType: "+driveMessage.getCmdType()+" iAddr: "+iAddr+" iParamNum: "+iParamNum+" paramValues: "+paramData);
			m_hasQueryCabinet = true;
			int driveHardwareType = Integer.parseInt(paramData.substring(0, 4), 16);
			sendMessage(m_driveInsideHandler, 3671, m_iMachieType, driveHardwareType, driveMessage);
		}
		// Keeps requesting address 0x42 on every command 83 reply until the 0x42 reply above sets
		// the flag.
		if (!m_hasQueryCabinet) {
			m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 0x42, 1, null);
		}
	}
	
	@Override
	public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage dirveMessage) {
		if (tempCount >8) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd83TempDoor iAddr: "+iAddr+" iParamNum: "+iParamNum+" paramValues: "+paramValues+" driveMessage "+dirveMessage);
			tempCount = 0;
		}
		tempCount++;
			// Only address 0xC8 with 2 parameters is decoded. paramValues needs at least 8
			// characters: characters 0 to 3 hold the status word and characters 4 to 7 hold the
			// temperature.
			if ((0xC8 == iAddr) && (iParamNum == 2)) {
				int mTemp = TcnUtility.hex4StringToDecimal(paramValues.substring(4,8));
				LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "mTemp0: "+mTemp);
				// Values from 128 upward are treated as negative. Example: 250 becomes -6, while
				// 30 stays 30.
				if(mTemp >= 128) {
					mTemp  = mTemp - 256;
				}
				// The temperature is stored under a separate key only for drive indexes 0, 1, 2
				// and 4.
				if (dirveMessage.getDriveIndex() == 0) {
					TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01",String.valueOf(mTemp));
				}else if (dirveMessage.getDriveIndex() == 1) {
					TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02",  String.valueOf(mTemp));
				}else  if (dirveMessage.getDriveIndex() == 2) {
					TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03",  String.valueOf(mTemp));
				}else if (dirveMessage.getDriveIndex() == 4) {
					TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04",  String.valueOf(mTemp));
				}
				
				// The status word is read as hex and passed with the temperature to TcnVendIF. Its
				// parity gives the door state.
				int iResult = Integer.parseInt(paramValues.substring(0, 4), 16);
				TcnVendIF.getInstance().setBoradGrounpInfoTemp(dirveMessage.getDriveIndex(), mTemp, iResult);
				// Door tracking uses drive 0 only. Example: status word 3 is odd, so the door is
				// open. Message 1051 is sent only when that differs from m_driveBase.isDoorOpen(),
				// with param1 holding the state, param3 the temperature and param4 -127.
				if (dirveMessage.getDriveIndex() == 0) {
					if (iResult % 2 == 0) {// 偶数检测门关闭 ，奇数检测门打开
						dirveMessage.setParam1(0);
						if (m_driveBase.isDoorOpen()) {// 状态发生变化才回调通知
							m_driveBase.setDoorOpen(false);
							dirveMessage.setParam2(1);
							dirveMessage.setParam3(mTemp);
							dirveMessage.setParam4(-127);
							sendMessage(handler, 1051, dirveMessage.getDriveIndex(), mTemp, dirveMessage);
						}
					} else {// 打开门
						dirveMessage.setParam1(1);
						if (!m_driveBase.isDoorOpen()) {// 状态发生变化才回调通知
							m_driveBase.setDoorOpen(true);
							dirveMessage.setParam2(1);
							dirveMessage.setParam3(mTemp);
							dirveMessage.setParam4(-127);
							sendMessage(handler, 1051, dirveMessage.getDriveIndex(), mTemp, dirveMessage);
						}
					}
				}
				// Message 5225 goes out on every 0xC8 reply, whether or not the door changed.
				sendMessage(handler, 5225,mTemp,-127, dirveMessage);
			}
			// Runs for every reply, whatever the address. Each query goes to the drive index of
			// the reply that triggered it.
			if (!m_version_borad1) {//只做一次
				m_driveBase.reqQueryWorkStatus(dirveMessage.getDriveIndex(), 4 , null);
				m_version_borad1 = true;
			} else if (!m_version_borad2) {//只做一次
				m_driveBase.reqQueryWorkStatus(dirveMessage.getDriveIndex(), 5 , null);
				m_version_borad2 = true;
			} else if (!m_version_borad3) {//只做一次
				m_driveBase.reqQueryWorkStatus(dirveMessage.getDriveIndex(), 6 , null);
				m_version_borad3 = true;
			}
	}
	/**
	 * 处理86应答: 按数据类型解析货道数据
	 * @param handler
	 * @param driveMessage
	 * @param id
	 * @param extra
	 * @param data
	 */
	@Override
	public void OnHandleCmd86(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {
		// Layout of data as hex characters: 2 for status, 2 for reply count, 4 for error code and
		// 2 for type. The payload runs from character 10 up to 6 characters before the end.
		// Example: a 20-character string gives a payload of characters 10 to 13.
		int iStatus = Integer.parseInt(data.substring(0, 2), 16);//工作状态
		int iCount = Integer.parseInt(data.substring(2, 4), 16);//应答次数
		int iErrCode = Integer.parseInt(data.substring(4, 8), 16);//驱动板的故障码
		String data86type = data.substring(8, 10);//数据类型
		String data86 = data.substring(10, data.length() - 6);

		if (data86type.equals("01")) {
			// Type 01 reads 160 bytes of 2 hex characters each, with one bit per slot, so slot =
			// byte*8 + bit + 1. Example: byte 2, bit 3 gives slot 20. The payload must hold at
			// least 320 characters. Supported slots update the maximum slot and send 0;
			// unsupported ones send 255.
			for (int i = 0; i < 40 * 4; i++) {
				int slotInfo = Integer.parseInt(data86.substring(i * (4 / 4) * 2, (i * (4 / 4) + 1) * 2), 16);
				for (int j = 0; j < 8; j++) {
					boolean mbit = TcnUtility.isNBitOne(slotInfo, j);
					int iSlotNo = i * 8 + j + 1;// iSlotNo ----> 1开始
					// Slots from 200 upward are sent with true as the last argument, and lower
					// slots with false.
					if (iSlotNo >= 200) {
						if (mbit) {
							this.setDriveSeriMaxSlotNo(iSlotNo, driveMessage);
							sendMessage(handler, 20, iSlotNo, 0, true);//支持
						} else {
							sendMessage(handler, 20, iSlotNo, 255, true);//不支持
						}
					} else {
						if (mbit) {
							this.setDriveSeriMaxSlotNo(iSlotNo, driveMessage);
							sendMessage(handler, 20, iSlotNo, 0, false);//支持
						} else {
							sendMessage(handler, 20, iSlotNo, 255, false);//不支持
						}
					}
				}
			}
			// After every slot is reported, slot info is marked as queried, and the type and raw
			// payload are echoed in message 2550 with the reply count.
			m_driveBase.setHaveQuerySlotInfo(true);//标记已查询货道信息
			driveMessage.setParam1(Integer.parseInt(data86type, 16));
			driveMessage.setParams(data86);
			sendMessage(handler, 2550, Integer.parseInt(data86type, 16), iCount, driveMessage);
		} else if (data86type.equals("02")) {
			// Type 02 reads 220 bytes with two bits per slot, so slot = byte*4 + bit/2 + 1.
			// Example: byte 1, bits 4 and 5 give slot 7. A 2-bit value of 1 means supported and 0
			// means unsupported. Values 2 and 3 send nothing.
			for (int i = 0; i < 55 * 4; i++) {
				int slotInfo = Integer.parseInt(data86.substring(i * (4 / 4) * 2, (i * (4 / 4) + 1) * 2), 16);
				for (int j = 0; j < 8; j += 2) {// 每两位表示一个货道
					int canUse = TcnUtility.getNBitTwo(slotInfo, j);
					int iSlotNo = i * 4 + j / 2 + 1;
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse",
							"CMD_QUERY_SLOTNO_EXISTS slotNo: " + iSlotNo + " isSlotNoIsExist: " + canUse + "getDriveIndex : " + driveMessage.getDriveIndex());
					if (iSlotNo >= 900) {
						if (canUse == 1) {//支持
							this.setDriveSeriMaxSlotNo(iSlotNo, driveMessage);
							sendMessage(handler, 20, iSlotNo, 0, true);
						} else if (canUse == 0) {//不支持
							sendMessage(handler, 20, iSlotNo, 255, true);
						}

					} else {
						// The slot number is offset by drive index: index 1 adds 100 and index 2
						// adds 200. Example: slot 5 on index 2 becomes 205. Any other index sends
						// nothing for that slot.
						if (canUse == 1) {//支持
							if (driveMessage.getDriveIndex() == 0) {
								sendMessage(handler, 20, iSlotNo, 0, false);
								this.setDriveSeriMaxSlotNo(iSlotNo, driveMessage);
							} else if (driveMessage.getDriveIndex() == 1) {//售货机0,1货道诸如+100区分
								iSlotNo = iSlotNo + 100;
								sendMessage(handler, 20, iSlotNo, 0, false);
								this.setDriveSeriMaxSlotNo(iSlotNo, driveMessage);
							} else if (driveMessage.getDriveIndex() == 2) {
								iSlotNo = iSlotNo + 200;//售货机2,3货道诸如+200区分
								sendMessage(handler, 20, iSlotNo, 0, false);
								this.setDriveSeriMaxSlotNo(iSlotNo, driveMessage);
							}
						} else if (canUse == 0) {//不支持
							if (driveMessage.getDriveIndex() == 0) {
								sendMessage(handler, 20, iSlotNo, 255, false);
							} else if (driveMessage.getDriveIndex() == 1) {
								sendMessage(handler, 20, iSlotNo + 100, 255, false);
							} else if (driveMessage.getDriveIndex() == 2) {
								sendMessage(handler, 20, iSlotNo + 200, 255, false);
							}
						}
					}
				}
			}
			m_driveBase.setHaveQuerySlotInfo(true);//标记已查询货道信息
			driveMessage.setParam1(Integer.parseInt(data86type, 16));
			driveMessage.setParams(data86);
			sendMessage(handler, 2550, Integer.parseInt(data86type, 16), iCount, driveMessage);
		} else if (data86type.equals("03")) {
			// Type 03 uses the same two-bit layout over 160 bytes, covering slots 1 to 640. A
			// value of 0 or 1 is sent as message 22, and values 2 and 3 are ignored. Unlike types
			// 01 and 02, this type does not mark slot info as queried.
			for (int i = 0; i < 40 * 4; i++) {
				int slotInfo = Integer.parseInt(data86.substring(i * (4 / 4) * 2, (i * (4 / 4) + 1) * 2), 16);
				for (int j = 0; j < 8; j += 2) {// 每两位表示一个货道
					int canUse = TcnUtility.getNBitTwo(slotInfo, j);
					int iSlotNo = i * 4 + j / 2 + 1;
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: " + iSlotNo + " isSlotNoHaveGoodsStatus: " + canUse);
					if (iSlotNo >= 200) {
						if (canUse == 0) {
							sendMessage(handler, 22, iSlotNo, canUse, true);
						} else if (canUse == 1) {
							sendMessage(handler, 22, iSlotNo, canUse, true);
						}

					} else {
						if (canUse == 0) {
							sendMessage(handler, 22, iSlotNo, canUse, false);
						} else if (canUse == 1) {
							sendMessage(handler, 22, iSlotNo, canUse, false);
						}
					}
				}
			}
			driveMessage.setParam1(Integer.parseInt(data86type, 16));
			driveMessage.setParams(data86);
			sendMessage(handler, 2550, Integer.parseInt(data86type, 16), iCount, driveMessage);

		} else if (data86type.equals("16")) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd86 TYPE_16 21 data86: " + data86 + " cmdType: " + driveMessage.getCmdType() + " iStatus " + iStatus);
			// Type 16 needs at least 80 payload characters for its 10 entries. A shorter payload
			// returns early, which also skips the 0x34 parameter request at the end.
			if (TextUtils.isEmpty(data86) || data86.length() < 40 * 2) {
				return;
			}
			// Entries are decoded only when this reply answers the 2525 query sent from
			// OnHandleQueryShipStatusFree.
			if (2525 == driveMessage.getCmdType()) {
					// 每8位: 4位货道号 + 4位出货状态
					for (int i = 0; i < 10; i++) {
						int slotno = Integer.parseInt(data86.substring(i * (8) , (i * (8) + 4)), 16);
						int isStatus = Integer.parseInt(data86.substring(i * (8)  + 4, i * (8) + 8), 16);
						// Entries with slot 0 are skipped. The slot is offset by drive index *
						// 100. Example: slot 0x000C on index 1 gives 112. Status 2 or 3 reports
						// success. Status 1 or 255 reports failure. Status 0 acts only while isFF
						// is set.
						if (slotno != 0) {
							if (isStatus == 2 || isStatus == 3) {
								int iSlotNo  = slotno	+ driveMessage.getDriveIndex() * 100 ;
								ShipSlotInfo mShipSlotInfo = getAndSetShipStatusSlotInfo(iSlotNo,true);
								LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 3 slotNo: " +	iSlotNo+" mShipSlotInfo "+mShipSlotInfo+" getDriveIndex  "+driveMessage.getDriveIndex());
								// A result is reported only when getAndSetShipStatusSlotInfo
								// returns an entry for this slot. Each child message takes its
								// trade number, payment method and amount from that entry, with
								// mode reset to 0.
								if (null != mShipSlotInfo) {
									DriveMessage  drivechild =	driveMessage.copy();
									drivechild.setSlotNo(iSlotNo);
									drivechild.setTradeNo(mShipSlotInfo.getTradeNo());
									drivechild.setShipMethod(mShipSlotInfo.getPayMedthod());//代銷支付方式
									drivechild.setAmount(mShipSlotInfo.getAmount());//代銷金額
									drivechild.setMode(0);
									JsonObject jsonObject;
									String prize_json = drivechild.getJsondata();
									if (TextUtils.isEmpty(prize_json)) {
										jsonObject = new JsonObject();
									}else {
										// If the existing JSON cannot be parsed, jsonObject stays
										// null, so "index" is not added and the original JSON text
										// is kept.
										jsonObject = null;
										try {
											jsonObject = new JsonParser().parse(prize_json).getAsJsonObject();
										} catch (Exception exception) {

										}
									}
									if (jsonObject != null) {
										jsonObject.addProperty("index", mShipSlotInfo.getM_iIndex());
										drivechild.setJsondata(jsonObject.toString());
									}
									// The error code passed here is the one from the reply header,
									// shared by all 10 entries.
									setShipResult(handler, drivechild, 0, iErrCode, 2);
								}
							} else if (isStatus == 1) {
								int iSlotNo  = slotno	+ driveMessage.getDriveIndex() * 100 ;
								ShipSlotInfo mShipSlotInfo = getAndSetShipStatusSlotInfo(iSlotNo,true);
								LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 slotNo: " +	iSlotNo+" mShipSlotInfo "+mShipSlotInfo);
								if (null != mShipSlotInfo) {
									DriveMessage  drivechild =	driveMessage.copy();
									drivechild.setSlotNo(iSlotNo);
									drivechild.setTradeNo(mShipSlotInfo.getTradeNo());
									drivechild.setShipMethod(mShipSlotInfo.getPayMedthod());//代銷支付方式
									drivechild.setAmount(mShipSlotInfo.getAmount());//代銷金額
									drivechild.setMode(0);
									JsonObject jsonObject;
									String prize_json = drivechild.getJsondata();
									if (TextUtils.isEmpty(prize_json)) {
										jsonObject = new JsonObject();
									}else {
										jsonObject = null;
										try {
											jsonObject = new JsonParser().parse(prize_json).getAsJsonObject();
										} catch (Exception exception) {

										}
									}
									if (jsonObject != null) {
										jsonObject.addProperty("index", mShipSlotInfo.getM_iIndex());
										drivechild.setJsondata(jsonObject.toString());
									}
									setShipResult(handler, drivechild, 0, iErrCode, 3);
								}
							}
							else if (isStatus == 0) {
								int iSlotNo  = slotno	+ driveMessage.getDriveIndex() * 100 ;
								// With isFF set, failure is reported for every slot still in the
								// pending list rather than for the reported slot. Clearing isFF
								// afterwards makes this happen once per 255 report.
								if (isFF) {//判断复位失败的情况
									CopyOnWriteArrayList<ShipSlotInfo> mShipSlotTestList = getNeedShipSlotInfoList();
									if (mShipSlotTestList != null && mShipSlotTestList.size() > 0) {
										for (ShipSlotInfo mtestSlotInfo : mShipSlotTestList) {
											int mSlotNo = mtestSlotInfo.getShipSlotNo();
											ShipSlotInfo mShipSlotInfo = getAndSetShipStatusSlotInfo(mSlotNo,true);
											LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 slotNo: " +	iSlotNo+" mShipSlotInfo "+mShipSlotInfo);
											if (null != mShipSlotInfo) {
												DriveMessage  drivechild =	driveMessage.copy();
												drivechild.setSlotNo(mSlotNo);
												drivechild.setTradeNo(mShipSlotInfo.getTradeNo());
												drivechild.setShipMethod(mShipSlotInfo.getPayMedthod());//代銷支付方式
												drivechild.setAmount(mShipSlotInfo.getAmount());//代銷金額
												drivechild.setMode(0);
												JsonObject jsonObject;
												String prize_json = drivechild.getJsondata();
												if (TextUtils.isEmpty(prize_json)) {
													jsonObject = new JsonObject();
												}else {
													jsonObject = null;
													try {
														jsonObject = new JsonParser().parse(prize_json).getAsJsonObject();
													} catch (Exception exception) {

													}
												}
												if (jsonObject != null) {
													jsonObject.addProperty("index", mShipSlotInfo.getM_iIndex());
													drivechild.setJsondata(jsonObject.toString());
												}
												setShipResult(handler, drivechild, 0, iErrCode, 3);
											}

										}
									}
									isFF = false;
								}

							}
							else if (isStatus == 255) {
								int iSlotNo  = slotno	+ driveMessage.getDriveIndex() * 100 ;
								ShipSlotInfo mShipSlotInfo = getAndSetShipStatusSlotInfo(iSlotNo,true);
								LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 statusShip 255 slotNo: " +	iSlotNo+" mShipSlotInfo "+mShipSlotInfo);
								if (null != mShipSlotInfo) {
									DriveMessage  drivechild =	driveMessage.copy();
									drivechild.setSlotNo(slotno + driveMessage.getDriveIndex() * 100);
									drivechild.setTradeNo(mShipSlotInfo.getTradeNo());
									drivechild.setShipMethod(mShipSlotInfo.getPayMedthod());//代銷支付方式
									drivechild.setAmount(mShipSlotInfo.getAmount());//代銷金額
									drivechild.setMode(0);
									JsonObject jsonObject;
									String prize_json = drivechild.getJsondata();
									if (TextUtils.isEmpty(prize_json)) {
										jsonObject = new JsonObject();
									}else {
										jsonObject = null;
										try {
											jsonObject = new JsonParser().parse(prize_json).getAsJsonObject();
										} catch (Exception exception) {

										}
									}
									if (jsonObject != null) {
										jsonObject.addProperty("index", mShipSlotInfo.getM_iIndex());
										drivechild.setJsondata(jsonObject.toString());
									}
									setShipResult(handler, drivechild, 0, iErrCode, 3);
								}

							}
						}
					}
					// Once all entries are handled, any slots still pending mark shipping as
					// continuing, set m_iShipStatus to 1 and post message 7 after 2000 ms. The
					// next idle status then reaches the continue branch of
					// OnHandleQueryShipStatusFree. With nothing pending, the cart is finished:
					// m_iShipStatus becomes 2 and VendControl.isCanShip becomes false.
					CopyOnWriteArrayList<ShipSlotInfo> mShipSlotTestList = getNeedShipSlotInfoList();
					if (mShipSlotTestList != null && mShipSlotTestList.size() > 0) {
						m_isShopCarNeedContinueShip = true;//需要继续出货
						m_driveBase.setStatus(1);
						m_driveBase.setShiping(true);
						m_driveBase.setCannotShipNext(true);
						m_iShipStatus = 1;
						LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: 继续出货大小" + mShipSlotTestList.toString());
						sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2000L, driveMessage);
					} else {
						LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: 购物车出货已完成");
						m_iShipStatus = 2;
						VendControl.isCanShip  = false;
					}
			}
		} else {
			// Any other type goes to OnHandleCmd86Other, with the reply count passed as param1.
			OnHandleCmd86Other(handler, driveMessage, data86type, iCount, id, extra, data86);
		}
		// Every branch that does not return early ends by requesting parameter 0x34 from the same
		// drive.
		m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 0x34, 1, null);
	}

	@Override
	public void OnHandleCmd86Other(Handler handler, DriveMessage driveMessage, String cmdType, int param1, String id, String extra, String data86) {
		// Types 04, 05 and 06 carry the same numbers as the one-time queries sent from
		// OnHandleCmd83TempDoor. Their payload is also stored through setBoradGrounpInfoSale.
		// Every type is echoed as message 2550.
		if (cmdType.equals("04") || cmdType.equals("05") || cmdType.equals("06")) {
			driveMessage.setParam1(Integer.parseInt(cmdType, 16));
			driveMessage.setParams(data86);
			sendMessage(handler, 2550, Integer.parseInt(cmdType, 16), param1, driveMessage);

			TcnVendIF.getInstance().setBoradGrounpInfoSale(driveMessage.getDriveIndex(), Integer.parseInt(cmdType, 16), data86);
		} else {
			driveMessage.setParam1(Integer.parseInt(cmdType, 16));
			driveMessage.setParams(data86);
			sendMessage(handler, 2550, Integer.parseInt(cmdType, 16), param1, driveMessage);
		}

	}

	/**
	 * 测试出货结果回调
	 */
	@Override
	public void setShipTestResult(Handler handler, DriveMessage driveMessage, int iStatus, int iErrCode, int iState) {
		// States 1, 2 and 3 set m_iShipStatusTest and send message 6 with the state. States 2 and
		// 3 also clear the shipping flag. Any other state does nothing.
		switch (iState) {
			case 1:
			{
				m_iShipStatusTest = 1;
				driveMessage.setShipStatus(1);
				sendMessage(handler, 6, 1, driveMessage.getSlotNo(), driveMessage);
			}
			break;
			case 2:
			{
				m_iShipStatusTest = 2;
				m_driveBase.setShiping(false);
				driveMessage.setShipStatus(2);
				sendMessage(handler, 6, 2, driveMessage.getSlotNo(), driveMessage);
			}
			break;
			case 3:// 出货失败
			{
				m_iShipStatusTest = 3;
				m_driveBase.setShiping(false);
				driveMessage.setErrMsg(this.getErrMsg(iStatus, iErrCode));
				driveMessage.setErrCode(iErrCode);
				driveMessage.setShipStatus(3);
				JsonObject jsonObject = new JsonObject();
				// The lock flag follows the real error code only when the query status is 0.
				// Statuses 2 and 1 pass -12 and -10, which isLockSlotNoErrCode never accepts. Any
				// other status leaves the JSON as "{}".
				if (iStatus == 0) {// 查询状态空闲出货失败
					jsonObject.addProperty("isLockSlotNo", this.isLockSlotNoErrCode(iErrCode));
					jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
					jsonObject.addProperty("errCode", iErrCode);
				} else if (iStatus == 2) {
					jsonObject.addProperty("isLockSlotNo", this.isLockSlotNoErrCode(-12));
					jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
					jsonObject.addProperty("errCode", iErrCode);
				}else if (iStatus == 1) {
					jsonObject.addProperty("isLockSlotNo", this.isLockSlotNoErrCode(-10));
					jsonObject.addProperty("slotNo", driveMessage.getSlotNo());
					jsonObject.addProperty("errCode", iErrCode);
				}
				driveMessage.setJsondata(jsonObject.toString());
				sendMessage(handler, 6, 3, driveMessage.getSlotNo(), driveMessage);
			}
			break;
		}
	}
	
	@Override
    public boolean isCanContinueShip(int ErrCode) {
        // Zero, negative codes and the listed codes allow shipping to go on. Example: 7 returns
        // true and 5 returns false.
        return (ErrCode <= 0 || ErrCode == 7 || ErrCode  == 80 || ErrCode  == 82 || ErrCode  == 84 || ErrCode  == 87 || ErrCode  == 88 || ErrCode == 241);
    }
	
	@Override
	public boolean isLockSlotNoErrCode(int ErrCode) {
        // Both lock codes, 80 and 84, are also in isCanContinueShip's list, so a locked slot can
        // still get past the pre-ship checks.
        return (ErrCode == 80 || ErrCode  == 84);
    }
}
