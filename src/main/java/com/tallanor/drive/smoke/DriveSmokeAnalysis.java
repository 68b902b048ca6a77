/*
 * Interprets replies from a vending drive board, turning status, parameter and slot data into
 * Handler messages and into follow-up commands sent through m_driveBase. Many callbacks only
 * delegate to DriveStandAnalysis; the ones that differ cover selection, shipping, 83H parameter
 * replies and 86H slot and work-status replies. For a single slot, OnHandleQueryToShipStatusFree
 * sends the ship command when the error code allows it, and OnHandleQueryShipStatusFree reports
 * the outcome once the board is idle. For mode 3, the idle callback sends a type 22 work-status
 * query with command 2525. Its 86H type "16" reply settles each slot and, while slots are still
 * pending, restarts the loop with message 7.
 */
package com.tallanor.drive.smoke;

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

import java.util.concurrent.CopyOnWriteArrayList;

public class DriveSmokeAnalysis extends DriveStandAnalysis {
	private static final String TAG = "DriveSmokeAnalysis";
	private int mBoardType;
	/**
	 * Set once a reply for parameter address 66 arrives; until then every 83H reply asks for
	 * address 66 again.
	 */
	private boolean m_hasQueryCabinet = false;
	/**
	 * Guards the single reqQueryWorkStatus(0, 4) that is issued on the first temperature reply at
	 * address 128.
	 */
	private boolean version_board = false;			//是否已查询版本 false没有查询，true 查询过了

	public DriveSmokeAnalysis(Handler handler) {
		super(handler);
	}

	/**
	 * 驱动写入线程
	 */
	@Override
	public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
		super.setDriveWriteThread(driveWriteThread);
	}

	/**
	 * 驱动控制
	 */
	@Override
	public void setDrive(DriveBase driveBase) {
		super.setDrive(driveBase);
	}

	public void setBoardType(int boardType) {
		mBoardType = boardType;
	}

	/**
	 * 查询主板状态任务队列
	 */
	@Override
	public void OnHandleQueryStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
			int iErrCode) {
		super.OnHandleQueryStatus(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	/**
	 * 取货
	 */
	@Override
	public void OnHandleQuerySelect(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQuerySelect(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQuerySelectStatusFree(Handler driveInsideHandler, DriveMessage driveMessage, int iStatus, int iResult,
											  int iErrCode) {
		// Posts message 11 with the slot number: arg1 is 1 when isCanContinueShip accepts the
		// error code (zero, negative or 80), otherwise 0.
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "OnHandleQuerySelectStatusFree", "查询取货斗有货 sendQueryTempDoorCmd： " + driveMessage.getSlotNo() + " iErrCode : " + iErrCode);
		if (isCanContinueShip(iErrCode)) {
			if (88 == iErrCode
					|| 82 == iErrCode
					|| 85 == iErrCode) {
				// 清除当前故障
				m_driveBase.reqClearFaults(driveMessage.getDriveIndex(), "");
				m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 12, 0, 0, 0, 0, driveMessage);
			} else {
				// 符合出货条件 直接出货
				sendMessage(driveInsideHandler, 11, 1, driveMessage.getSlotNo(), driveMessage);
			}
		} else {
			sendMessage(driveInsideHandler, 11, 0, driveMessage.getSlotNo(), driveMessage);
		}
	}
	/**
	 * 状态改变刷新货道信息
	 */
	@Override
	public void OnQuerySlotInfo(Handler handler, DriveMessage driveMessage) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "OnQuerySlotInfo", "getCmdType: " + driveMessage.getCmdType() + " isHaveQuerySlotInfo: " + m_driveBase.isHaveQuerySlotInfo()
		+ " getParam1: " + driveMessage.getParam1());
		// With no status query running (m_iQueryStatus 0), a work-status query of type 2 with
		// command 2550 goes out at once. Otherwise param1 is set to 2 and the request is retried
		// through message 2549 after 2000 ms, rather than sending while m_iQueryStatus is nonzero.
		if (m_iQueryStatus == 0) {
			m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
		} else {
			driveMessage.setParam1(2);
			sendMessageDelay(m_driveInsideHandler, 2549,-1, -1, 2000L, driveMessage);
		}
	}
	/**
	 * 状态空闲查询命令状态 可以发送出货
	 */
	@Override
	public void OnHandleQueryToShipStatusFree(Handler driveInsideHandler, DriveMessage driveMessage, int iStatus, int iResult,
											  int iErrCode) {
		// Error text and code are stored first so that setShipResult reports them. An acceptable
		// code reports result 1 and then sends the ship command; any other code reports result 3
		// and no command is sent.
		driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		if(isCanContinueShip(iErrCode)) {
			// 符合出货条件 直接出货
			setShipResult(driveInsideHandler, driveMessage, iStatus, iErrCode, 1);
			m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
		} else {
			setShipResult(driveInsideHandler, driveMessage, iStatus, iErrCode, 3);
		}
	}

	@Override
	public void OnHandleQueryToShipTestStatusFree(Handler driveInsideHandler, DriveMessage driveMessage, int iStatus, int iResult,
												  int iErrCode) {
		// Test variant of the previous callback: setShipTestResult receives 1 before sendShipTest,
		// or 3 when the code is refused.
		driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		if(isCanContinueShip(iErrCode)) {
			// 符合出货条件 直接出货
			setShipTestResult(driveInsideHandler, driveMessage, iStatus, iErrCode, 1);
			m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
		} else {
			setShipTestResult(driveInsideHandler, driveMessage, iStatus, iErrCode, 3);
		}
	}
	/**
	 * 状态改变
	 */
	@Override
	public void OnHandleQueryToActionDo(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
			int iErrCode) {
		super.OnHandleQueryToActionDo(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage driveMessage, int iStatus,
			int iResult, int iErrCode) {
		super.OnHandleQueryToActionDoStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToSetParams(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
			int iErrCode) {
		super.OnHandleQueryToSetParams(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage driveMessage, int iStatus,
			int iResult, int iErrCode) {
		super.OnHandleQueryToSetParamsStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	// 出货中查询到0xff时置为true，状态未知
	boolean isFF = false;
	/**
	 * 查询出货结果
	 */
	@Override
	public void OnHandleQueryShipStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		// Mode 3 is the multi-slot ship whose outcome is read from the type 22 work-status query;
		// every other mode is settled from this message's own codes.
		int nShipMethod = driveMessage.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "OnHandleQueryShipStatus", "===查询出货结果 getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + iStatus + " 出货模式:"+nShipMethod);
		driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		//只保存最新的状态
		driveMessage.setErrCode(iErrCode);
		driveMessage.setStatus(iStatus);
		// Status 0 is idle, so the final handling moves to OnHandleQueryShipStatusFree. Status
		// values other than 0 and 2 only update the error fields above.
		if(iStatus ==0){
			OnHandleQueryShipStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
			return;
		}
		// For busy status 2 in mode 3, only error 255 is recorded, in isFF, and it is resolved
		// later when a type "16" reply reports a slot with status 0. Other modes report result 2
		// unless m_iShipStatus already holds 2, so the report is not repeated.
		if(2 == iStatus) {
			if(nShipMethod == 3){
				if (iErrCode==255){//查询到0xff，为状态未知
					isFF = true;
				}
			}else {
				//如果是出货中，判断状态是否是出货中，如果不是出货中，更新槽号状态
				if (2 != m_iShipStatus && nShipMethod!=3) {
					// 繁忙 更新槽号状态
					setShipResult(handler, driveMessage, iStatus, iErrCode, 2);
				}
			}
		}
	}

	/**
	 * 查询出货结果
	 */
	@Override
	public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
											int iErrCode) {
		int nShipMethod = driveMessage.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "OnHandleQueryShipStatusFree",
				"===状态空闲，出货结果查询完毕 getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + iStatus + " result: " + iResult + " iErrCode: "
						+ iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " mode " + nShipMethod
						+ " m_isShopCarNeedContinueShip " + m_isShopCarNeedContinueShip);

		// When the stored heartTimeSeconds is positive, action 25 is sent 5000 ms later with "01"
		// followed by the seconds padded to six characters by TcnUtility.padLeftNo0X. The runnable
		// captures driveMessage for its drive index.
		int heartTimeSeconds = SPUtils.getInstance().getInt("heartTimeSeconds", 0);
		if(heartTimeSeconds > 0){
			m_driveInsideHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					LogPrintNew.getInstance().LoggerDebugNoTitle("OnHandleQueryShipStatusFree", "开启加热" + heartTimeSeconds);
					String heartTimeSecondsStr = TcnUtility.padLeftNo0X(heartTimeSeconds, 6);
					TcnVendIF.getInstance().reqActionDo(driveMessage.getDriveIndex(), 25, "01" + heartTimeSecondsStr, null);

				}
			}, 5000);
		}

		// The board is idle, so the queued status-loop message 7 is removed before the outcome is
		// handled.
		m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);

		// A pending continuation from the type "16" parser takes priority over every other branch.
		// The flag is cleared before reqShipList so that a later idle callback does not resend,
		// and all remaining slots are shipped as one list.
		if (m_isShopCarNeedContinueShip) {
			m_isShopCarNeedContinueShip = false;
			CopyOnWriteArrayList<ShipSlotInfo> goodShipList = getNeedShipSlotInfoList();
			if (goodShipList != null && goodShipList.size() > 0) {
				m_driveBase.reqShipList(goodShipList);
			}
			return;
		} else if (2 == m_iShipStatus || 3 == m_iShipStatus) {
			if(nShipMethod == 3) {
				if (m_isShopCarNeedContinueShip) {
					m_isShopCarNeedContinueShip = false;
					CopyOnWriteArrayList<ShipSlotInfo> goodShipList = getNeedShipSlotInfoList();
					if (goodShipList != null && goodShipList.size() > 0) {
						m_driveBase.reqShipList(goodShipList);
					}
				} else {
					m_isShopCarShipQuery = true;
					m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", driveMessage);
				}
			}else {
				JsonObject jsonobject = new JsonObject();
				jsonobject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
				jsonobject.addProperty("slotNo", driveMessage.getSlotNo());
				jsonobject.addProperty("errCode", iErrCode);
				DriveMessage Drivecallback = driveMessage.copy();
				Drivecallback.setJsondata(jsonobject.toString());
				sendMessage(handler, 50, Drivecallback.getSlotNo(), iErrCode, Drivecallback);
			}
		} else {
			// For mode 3 the outcome comes from the type 22 work-status query rather than from
			// iResult and iErrCode.
			m_driveBase.setShiping(false);
			if(nShipMethod == 3){
				driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
				// m_isShopCarShipQuery is set before the query goes out, and the continuation flag
				// is cleared so that the coming 86H reply alone decides whether more slots ship.
				m_isShopCarShipQuery = true;
				m_isShopCarNeedContinueShip = false;
				// 轮询状态
				m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", driveMessage);
			}else {
				// Error 0 with iResult 1 is success. Error 0 with iResult 0 is a failure reported
				// as code 80, the lock-slot code.
				if (iErrCode == 0 && iResult == 1) {
					setShipResult(handler, driveMessage, iStatus, iErrCode, 2);
				} else if (iErrCode == 0 && iResult == 0) {
					// 出货失败
					setShipResult(handler, driveMessage, iStatus, 80, 3);
				} else {
					// Any nonzero board error, for example 85, is reported as failure 3 carrying
					// that same code.
					setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
				}
			}
		}
	}
	/**
	 * 查询出货结果
	 */
	@Override
	public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryShipTestStatus(handler, driveMessage, iStatus, iResult, iErrCode);
	}


	@Override
	public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage driveMessage, int iStatus,
			int iResult, int iErrCode) {
		super.OnHandleQueryShipTestStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	/**
	 * 动作查询任务队列
	 */
	@Override
	public void OnHandleQueryActionStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatus(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	/**
	 * 动作查询结果
	 */
	@Override
	public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage driveMessage, int iStatus,
			int iResult, int iErrCode) {
		// Only an action whose param1 is 23 leads to a slot re-query (work-status type 2, command
		// 2550). Any other value ends here.
		if (driveMessage.getParam1() == 23) {
			m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
		}
	}

	/**
	 * 处理 83H
	 */
	@Override
	public void OnHandleCmd83(Handler driveInsideHandler, int iAddr, int iParamNum, String paramValues, DriveMessage driveMessage) {
		// Base handling runs first; the select check and the cabinet query below are added on top
		// of it.
		super.OnHandleCmd83(driveInsideHandler, iAddr, iParamNum, paramValues, driveMessage);
		// For a select command, index 3 of paramValues equal to '1' refuses the slot. Error 82 is
		// reported with message 11 arg1 0, then action 17 is sent. A value shorter than four
		// characters takes the success branch, which puts the slot number in the error text.
		if (11 == driveMessage.getCmdType()) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "OnHandleCmd83","TcnDriveCmdType.CMD_SELECT_SLOTNO  " +
					paramValues + "  slot: " + driveMessage.getSlotNo());
			if (!TextUtils.isEmpty(paramValues)
					&& paramValues.length() >= 4
					&& "1".equals(paramValues.substring(3,4))) {
				driveMessage.setErrCode(82);
				driveMessage.setErrMsg(getErrMsg(0, 82));
				sendMessage(driveInsideHandler, 11, 0, driveMessage.getSlotNo(), driveMessage);

				//通知关
				m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 17, 0, 0, 0, 0, driveMessage);
			} else {
				driveMessage.setErrMsg(String.valueOf(driveMessage.getSlotNo()));
				sendMessage(driveInsideHandler, 11, 1, driveMessage.getSlotNo(), driveMessage);
			}
		}
		if (66 == iAddr) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "OnHandleCmd83", "getCmdType: " + driveMessage.getCmdType() + " iAddr: " + iAddr + " iParamNum: " + iParamNum+ " paramValues: " + paramValues);
			m_hasQueryCabinet = true;
			// The first four hex characters are the cabinet count, so "0002" gives 2, which is
			// posted as message 3671 with m_iMachieType. paramValues must hold at least four
			// characters here, or substring throws.
			int cabinetNum = Integer.parseInt(paramValues.substring(0, 4), 16);
			sendMessage(m_driveInsideHandler, 3671, m_iMachieType, cabinetNum, driveMessage);
		}

		if (!m_hasQueryCabinet) {
			m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 66, 1, null);
		}
	}

	@Override
	public void OnHandleCmd83TempDoor(Handler driveInsideHandler, int iAddr, int iParamNum, String paramValues, DriveMessage driveMessage) {
		if(128 == iAddr){
			// The first four characters of the reply hold the temperature, which is saved per
			// drive below and reported through message 5225.
			short currentTemp=TcnUtility.hex4StringToDecimal(paramValues.substring(0,4));
			// Temperatures are stored only for drive indexes 0, 1, 2 and 3. Any other index is not
			// stored.
			if (driveMessage.getDriveIndex() == 0) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01", String.valueOf(currentTemp));
			} else if (driveMessage.getDriveIndex() == 1) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02", String.valueOf(currentTemp));
			} else if (driveMessage.getDriveIndex() == 2) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03",String.valueOf(currentTemp));
			} else if (driveMessage.getDriveIndex() == 3) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04",String.valueOf(currentTemp));
			}
			// With two parameters, characters 4 to 8 hold a flag word whose bit 0 means the pickup
			// door is open. Only drive 0 reads it, and with two parameters any other drive index
			// posts nothing at all.
			if (iParamNum == 2) {
				if (driveMessage.getDriveIndex()==0) {
					//判断取货门
					long addr = Integer.parseInt(paramValues.substring(4, 8), 16);
					boolean b = TcnUtility.isNBitOne((int) addr, 0);
					if (b) {
						driveMessage.setParam1(1);
						// Message 1051 is sent only when the bit differs from the door state held
						// by m_driveBase, so repeated replies with the same bit do not repeat it.
						// param1 always mirrors the current bit.
						if (!m_driveBase.isDoorOpen()) {
							m_driveBase.setDoorOpen(true);
							driveMessage.setParam2(1);
							driveMessage.setParam3(currentTemp);
							driveMessage.setParam4(-127);
							sendMessage(driveInsideHandler, 1051, driveMessage.getDriveIndex(), currentTemp, driveMessage);
						}
					} else {
						driveMessage.setParam1(0);
						if (m_driveBase.isDoorOpen()) {
							m_driveBase.setDoorOpen(false);
							driveMessage.setParam2(1);
							driveMessage.setParam3(currentTemp);
							driveMessage.setParam4(-127);
							sendMessage(driveInsideHandler, 1051, driveMessage.getDriveIndex(), currentTemp, driveMessage);
						}
					}
					driveMessage.setParam3(currentTemp);
					driveMessage.setParam4(-127);
					// Message 5225 carries the temperature on every accepted reply, with -127 as
					// its second argument and in param4.
					sendMessage(driveInsideHandler, 5225, currentTemp, -127, driveMessage);
				}
			} else {
				driveMessage.setParam3(currentTemp);
				driveMessage.setParam4(-127);
				sendMessage(driveInsideHandler, 5225, currentTemp, -127, driveMessage);
			}
			// The flag is set right after the request, so later temperature replies do not send
			// reqQueryWorkStatus(0, 4) again.
			if(!version_board){
				m_driveBase.reqQueryWorkStatus(0,4,null);
				version_board = true;
			}
		}
	}

	/**
	 * 处理通用命令 86H
	 */
	@Override
	public void OnHandleCmd86(Handler driveInsideHandler, DriveMessage driveMessage, String id, String extra, String data) {
		int slotNo = 0;
		// Layout in hex characters: 0-2 status, 2-4 ship result, 4-8 run_err_slotno, 8-10 payload
		// type, then the payload up to the last six characters, which are excluded. data must be
		// at least 16 characters long, or the payload substring throws.
		int status = Integer.parseInt(data.substring(0, 2), 16);
		int shipResult = Integer.parseInt(data.substring(2, 4), 16);
		int run_err_slotno = Integer.parseInt(data.substring(4, 8), 16);
		String data86Type = data.substring(8, 10);
		String data86 = data.substring(10, data.length() - 6);
		// Type "01" is a bitmap of 160 bytes, one bit per slot, giving slot = i*8 + j + 1 (1 to
		// 1280). For example, byte 1 bit 3 is slot 12. A set bit posts message 20 with 0 and
		// raises the max slot; a clear bit posts 255. The boolean is true for slots from 200 up.
		// The payload needs 320 characters.
		if (data86Type.equals("01")) {
			//判断是否有200槽
			for (int i = 0; i < 160; i++) {
				int iSlotStatus = Integer.parseInt(data86.substring(i * 2, i * 2 + 2), 16);
				for (int j = 0; j < 8; j++) {
					boolean paramBoolean = TcnUtility.isNBitOne(iSlotStatus, j);
					slotNo = i * 8 + j + 1;
					if(slotNo>=200){
						if (paramBoolean) {
							setDriveSeriMaxSlotNo(slotNo, driveMessage);
							sendMessage(driveInsideHandler, 20, slotNo, 0, true);
						}else{
							sendMessage(driveInsideHandler, 20, slotNo, 255, true);
						}
					}else {
						if(paramBoolean){
							setDriveSeriMaxSlotNo(slotNo, driveMessage);
							sendMessage(driveInsideHandler, 20, slotNo, 0, false);
						}else{
							sendMessage(driveInsideHandler, 20, slotNo, 255, false);
						}
					}
				}
			}
			// After the whole bitmap is posted, slot info is marked as queried and the type and
			// ship result are forwarded as message 2550.
			m_driveBase.setHaveQuerySlotInfo(true);
			driveMessage.setParam1(Integer.parseInt(data86Type, 16));
			driveMessage.setParams(data86);
			sendMessage(driveInsideHandler, 2550, Integer.parseInt(data86Type, 16), shipResult, driveMessage);
		}else if (data86Type.equals("02")) {
			// Type "02" packs four slots per byte in 2-bit fields: slot = i*4 + j/2 + 1, so 20
			// bytes cover slots 1 to 80. Field value 1 means the slot exists and 0 means absent;
			// values 2 and 3 post nothing.
			for (int i = 0; i < 20; i++) {
				int iSlotStatus = Integer.parseInt(data86.substring(i * 2, i * 2 + 2), 16);
				for (int j = 0; j < 8; j += 2) {
					int paramBoolean = TcnUtility.getNBitTwo(iSlotStatus, j);
					slotNo = (i * 4) + (j / 2) + 1;
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS slotNo: " + slotNo + " isSlotNoIsExist: " + paramBoolean + "getDriveIndex : " + driveMessage.getDriveIndex());
					// Only slot 80 reaches the >= 80 branch, and it gets no drive offset.
					if(slotNo>=80){
						if(paramBoolean==1){
							setDriveSeriMaxSlotNo(slotNo,driveMessage);
							sendMessage(driveInsideHandler, 20, slotNo, 0, true);
						} else if(paramBoolean==0){
							sendMessage(driveInsideHandler, 20, slotNo, 255, true);
						}
					}else {
						// Below slot 80, drive 1 adds 100 and drive 2 adds 200; for example, drive
						// 1 with i=2 and j=4 gives 11 + 100 = 111. Drive indexes above 2 post
						// nothing.
						if(paramBoolean==1){
							// 200 支持
							if(driveMessage.getDriveIndex()==0){
								sendMessage(driveInsideHandler, 20, slotNo, 0, false);
								setDriveSeriMaxSlotNo(slotNo,driveMessage);
							} else if(driveMessage.getDriveIndex()==1){
								slotNo=slotNo+100;
								sendMessage(driveInsideHandler, 20, slotNo, 0, false);
								setDriveSeriMaxSlotNo(slotNo,driveMessage);
							} else if(driveMessage.getDriveIndex()==2){
								slotNo=slotNo+200;
								sendMessage(driveInsideHandler, 20, slotNo, 0, false);
								setDriveSeriMaxSlotNo(slotNo,driveMessage);
							}
						} else if(paramBoolean==0){
							if(driveMessage.getDriveIndex()==0){
								sendMessage(driveInsideHandler,20,slotNo,255,false);
							} else if(driveMessage.getDriveIndex()==1){
								slotNo=slotNo+100;
								sendMessage(driveInsideHandler,20,slotNo,255,false);
							} else if(driveMessage.getDriveIndex()==2){
								slotNo=slotNo+200;
								sendMessage(driveInsideHandler,20,slotNo,255,false);
							}
						}
					}
				}
			}
			m_driveBase.setHaveQuerySlotInfo(true);
			driveMessage.setParam1(Integer.parseInt(data86Type, 16));
			driveMessage.setParams(data86);
			sendMessage(driveInsideHandler, 2550, Integer.parseInt(data86Type, 16), shipResult, driveMessage);
		}else if (data86Type.equals("03")) {
			// Type "03" uses the same 2-bit packing over 160 bytes (slots 1 to 640). Only field
			// values 0 and 1 are posted, as message 22 with the value, flagged true from slot 200
			// up. Unlike "01" and "02", it does not mark slot info as queried.
			for (int i = 0; i < 160; i++) {
				int iSlotStatus = Integer.parseInt(data86.substring(i * 2, i * 2 + 2), 16);
				for (int j = 0; j < 8; j += 2) {
					int paramBoolean = TcnUtility.getNBitTwo(iSlotStatus, j);
					slotNo = (i * 4) + (j / 2) + 1;
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: " + slotNo + " isSlotNoHaveGoodsStatus: " + paramBoolean);

					if(slotNo>=200){
						if (paramBoolean == 0) {
							sendMessage(driveInsideHandler, 22, slotNo, paramBoolean, true);
						} else if (paramBoolean == 1) {
							sendMessage(driveInsideHandler, 22, slotNo, paramBoolean, true);
						}
					}else {
						if (paramBoolean == 0) {
							sendMessage(driveInsideHandler, 22, slotNo, paramBoolean, false);
						} else if (paramBoolean == 1) {
							sendMessage(driveInsideHandler, 22, slotNo, paramBoolean, false);
						}
					}
				}
			}
			driveMessage.setParam1(Integer.parseInt(data86Type, 16));
			driveMessage.setParams(data86);
			sendMessage(driveInsideHandler, 2550, Integer.parseInt(data86Type, 16), shipResult, driveMessage);
		}else if (data86Type.equals("16")) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "commondAnalyse", "OnHandleCmd86 TYPE_16 21 data86: " + data86 + " cmdType: " + driveMessage.getCmdType() + " iStatus " + status);
			// Shorter replies return here, before the parameter 52 query at the end of this
			// method.
			if (TextUtils.isEmpty(data86) || data86.length() < 10 * 4 * 2) {//10组数据，每组8个字符（槽号4个，状态4个）
				return;
			}
			// Each of the 10 groups is 4 hex characters of slot and 4 of status; for example,
			// "000C0002" is slot 12 with status 2. Slot 0 marks an unused group. Only replies to
			// command 2525 are parsed.
			if (2525 == driveMessage.getCmdType()) {

				for (int i = 0; i < 10; i++) {
					int temp = i * 8;
					int slotNo1 = Integer.parseInt(data86.substring(temp + 0, temp + 4), 16);
					int statusShip = Integer.parseInt(data86.substring(temp + 4, temp + 8), 16);
					if(slotNo1==0){
						continue;
					}
					// Status 2 or 3 reports success (2) and status 1 reports failure (3).
					// getAndSetShipStatusSlotInfo returns null when the slot has no pending item,
					// and nothing is reported then. run_err_slotno is passed as the error code.
					if (statusShip == 2 || statusShip == 3) {
						ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(slotNo1, true);
						LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "commondAnalyse", "statusShip 3 slotNo: " + slotNo1 + " mShipSlotInfo " + shipSlotInfo);
						if (shipSlotInfo != null) {
							// 存在需要出货的商品
							DriveMessage copyDriveMessage = driveMessage.copy();
							copyDriveMessage.setSlotNo(slotNo1);
							copyDriveMessage.setTradeNo(shipSlotInfo.getTradeNo());
							copyDriveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
							copyDriveMessage.setAmount(shipSlotInfo.getAmount());
							copyDriveMessage.setMode(0);
							String jsondata = copyDriveMessage.getJsondata();
							JsonObject json;
							// Existing JSON is parsed and given an "index" entry. If parsing
							// throws, json stays null, the JSON is left unchanged and the result
							// is still reported.
							if (!TextUtils.isEmpty(jsondata)) {
								json = null;
								try {
									json = new JsonParser().parse(jsondata).getAsJsonObject();
								} catch (Exception e) {
								}
							} else {
								json = new JsonObject();
							}
							if (json != null) {
								json.addProperty("index", shipSlotInfo.getM_iIndex());
								copyDriveMessage.setJsondata(json.toString());
							}
							setShipResult(driveInsideHandler, copyDriveMessage, 0, run_err_slotno, 2);
						}
					} else if (statusShip == 1) {
						ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(slotNo1, true);
						LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "commondAnalyse", "statusShip 1  2 slotNo: " + slotNo1 + " mShipSlotInfo " + shipSlotInfo);
						if (shipSlotInfo != null) {
							DriveMessage copyDriveMessage = driveMessage.copy();
							copyDriveMessage.setSlotNo(slotNo1);
							copyDriveMessage.setTradeNo(shipSlotInfo.getTradeNo());
							copyDriveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
							copyDriveMessage.setAmount(shipSlotInfo.getAmount());
							copyDriveMessage.setMode(0);
							String jsondata = copyDriveMessage.getJsondata();
							JsonObject jsonobject;
							if (!TextUtils.isEmpty(jsondata)) {
								jsonobject = null;
								try {
									jsonobject = new JsonParser().parse(jsondata).getAsJsonObject();
								} catch (Exception e) {

								}
							} else {
								jsonobject = new JsonObject();
							}
							if (jsonobject != null) {
								jsonobject.addProperty("index", shipSlotInfo.getM_iIndex());
								copyDriveMessage.setJsondata(jsonobject.toString());
							}
							setShipResult(driveInsideHandler, copyDriveMessage, 0, run_err_slotno, 3);
						}
					} else if (statusShip == 0 ){
						//出货中查询到过0xff，状态未知，更新待出货槽号状态
						if (isFF){
							CopyOnWriteArrayList<ShipSlotInfo> mShipSlotInfoList = getNeedShipSlotInfoList();
							if (mShipSlotInfoList != null && mShipSlotInfoList.size() > 0) {
								for (ShipSlotInfo mShipSlotInfo : mShipSlotInfoList) {
									ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(mShipSlotInfo.getShipSlotNo(), true);
									LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "commondAnalyse", "statusShip 1  2 slotNo: " + slotNo1 + " mShipSlotInfo " + shipSlotInfo);
									if (shipSlotInfo != null) {
										DriveMessage copyDriveMessage = driveMessage.copy();
										copyDriveMessage.setSlotNo(mShipSlotInfo.getShipSlotNo());
										copyDriveMessage.setTradeNo(shipSlotInfo.getTradeNo());
										copyDriveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
										copyDriveMessage.setAmount(shipSlotInfo.getAmount());
										copyDriveMessage.setMode(0);
										String jsondata = copyDriveMessage.getJsondata();
										JsonObject jsonobject;
										if (TextUtils.isEmpty(jsondata)) {
											jsonobject = new JsonObject();
										} else {
											jsonobject = null;
											try {
												jsonobject = new JsonParser().parse(jsondata).getAsJsonObject();
											} catch (Exception e) {

											}
										}
										if (jsonobject != null) {
											jsonobject.addProperty("index", shipSlotInfo.getM_iIndex());
											copyDriveMessage.setJsondata(jsonobject.toString());
										}

										setShipResult(driveInsideHandler, copyDriveMessage, 0, run_err_slotno, 3);
									}
								}
							}
							isFF = false;
						}

					} else if (statusShip == 255) {

						// 失败
						ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(slotNo1, true);
						LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "commondAnalyse", "statusShip 1  2 statusShip 255 slotNo: " + slotNo1 + " mShipSlotInfo " + shipSlotInfo);
						if (shipSlotInfo != null) {
							// 存在需要出货的商品
							// 出货失败  3 表示失败
							DriveMessage copyDriveMessage = driveMessage.copy();
							copyDriveMessage.setSlotNo(slotNo1);
							copyDriveMessage.setTradeNo(shipSlotInfo.getTradeNo());
							copyDriveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
							copyDriveMessage.setAmount(shipSlotInfo.getAmount());
							copyDriveMessage.setMode(0);
							String jsondata = copyDriveMessage.getJsondata();
							JsonObject jsonObject;
							if (TextUtils.isEmpty(jsondata)) {
								jsonObject = new JsonObject();
							} else {
								jsonObject = null;
								try {
									jsonObject = new JsonParser().parse(jsondata).getAsJsonObject();
								} catch (Exception e) {

								}
							}
							if (jsonObject != null) {
								jsonObject.addProperty("index", shipSlotInfo.getM_iIndex());
								copyDriveMessage.setJsondata(jsonObject.toString());
							}
							setShipResult(driveInsideHandler, copyDriveMessage, 0, run_err_slotno, 3);
						}
					}
				}
				// Any slot still pending after the 10 groups restarts the loop. The continuation
				// flag, status 1 and shipping state are set, and message 7 is posted after 2000
				// ms. OnHandleQueryShipStatusFree then ships the rest with reqShipList. An empty
				// list sets m_iShipStatus to 2.
				CopyOnWriteArrayList<ShipSlotInfo> mShipSlotInfoList = getNeedShipSlotInfoList();
				if (mShipSlotInfoList != null && mShipSlotInfoList.size() > 0) {
					m_isShopCarNeedContinueShip = true;
					m_driveBase.setStatus(1);
					m_driveBase.setShiping(true);
					m_driveBase.setCannotShipNext(true);
					m_iShipStatus = 1;
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: 继续出货大小" + mShipSlotInfoList.size());
					//反复调用查询状态
					sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2000L, driveMessage);
				}else{
					// 处理完成 允许出货
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: 购物车出货已完成");
					m_iShipStatus = 2;
				}
			}
		}else{
			OnHandleCmd86Other(driveInsideHandler, driveMessage, data86Type, shipResult, id, extra, data86);
		}
		// Every 86H reply not dropped by the type "16" length check ends with a query of parameter
		// 52.
		m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 52, 1, null);
	}

	/**
	 * 处理其他类型的 86H
	 */
	@Override
	public void OnHandleCmd86Other(Handler driveInsideHandler, DriveMessage driveMessage, String data86Type, int shipResult,
			String id, String extra, String data86) {
		// Every other type, including "04" to "06", is forwarded as message 2550 with the type as
		// param1 and the raw payload in params.
		if (data86Type.equals("04") || data86Type.equals("05") ||
				data86Type.equals("06")){
			driveMessage.setParam1(Integer.parseInt(data86Type, 16));
			driveMessage.setParams(data86);
			sendMessage(driveInsideHandler, 2550, Integer.parseInt(data86Type, 16), shipResult, driveMessage);
		}else {
			driveMessage.setParam1(Integer.parseInt(data86Type, 16));
			driveMessage.setParams(data86);
			sendMessage(driveInsideHandler, 2550, Integer.parseInt(data86Type, 16), shipResult, driveMessage);
		}
	}

	/**
	 * 设置出货结果
	 */
	@Override
	public void setShipTestResult(Handler driveInsideHandler, DriveMessage driveMessage, int iStatus, int iResult, int errorCode) {
		// errorCode picks the outcome (1, 2 or 3), which is copied into m_iShipStatusTest and into
		// message 6. iResult carries the board error code. Any other value changes nothing.
		switch (errorCode) {
			case 1:
				m_iShipStatusTest = 1;
				driveMessage.setShipStatus(1);
				sendMessage(driveInsideHandler, 6, 1, driveMessage.getSlotNo(), driveMessage);
				break;
			case 2:
				m_iShipStatusTest = 2;
				m_driveBase.setShiping(false);
				driveMessage.setShipStatus(2);
				sendMessage(driveInsideHandler, 6, 2, driveMessage.getSlotNo(), driveMessage);
				break;
			case 3:
				m_driveBase.setShiping(false);
				m_iShipStatusTest = 3;
				driveMessage.setErrMsg(getErrMsg(iStatus, iResult));
				//只保存最新的状态
				driveMessage.setErrCode(iResult);
				driveMessage.setShipStatus(3);

				JsonObject jsonobjecterr = new JsonObject();
				// isLockSlotNo reflects the real code only for status 0. Statuses 2 and 1 pass -12
				// and -10, which always give false. Any other status leaves the JSON empty, "{}".
				if(iStatus==0) {
					jsonobjecterr.addProperty("isLockSlotNo", isLockSlotNoErrCode(iResult));
					jsonobjecterr.addProperty("slotNo", driveMessage.getSlotNo());
					jsonobjecterr.addProperty("errCode", iResult);
				}else if(iStatus ==2){
					jsonobjecterr.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
					jsonobjecterr.addProperty("slotNo", driveMessage.getSlotNo());
					jsonobjecterr.addProperty("errCode", iResult);
				} else if (iStatus == 1) {
					jsonobjecterr.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
					jsonobjecterr.addProperty("slotNo", driveMessage.getSlotNo());
					jsonobjecterr.addProperty("errCode", iResult);
				}
				driveMessage.setJsondata(jsonobjecterr.toString());

				sendMessage(driveInsideHandler, 6, 3, driveMessage.getSlotNo(), driveMessage);
				break;
		}
	}
	@Override
	public boolean isCanContinueShip(int iParam2){
		// 错误号不大于0或为80时可以继续出货
		if(iParam2<=0 || iParam2 == 80){
			return true;
		}
		return false;
	}

	@Override
	public boolean isLockSlotNoErrCode(int iParam2){
		// Only 80 counts, so the lock-slot code is also one that isCanContinueShip accepts.
		if(iParam2==80){
			return true;
		}
		return false;
	}
}
