/*
 * Interprets drive-board replies for a slot-based dispensing controller, extending the standard
 * analysis and forwarding most callbacks to it unchanged. Status-query callbacks decide whether to
 * start a ship or test ship through m_driveBase, and ship-status polling ends in
 * OnHandleQueryShipStatusFree. In mode 3, the multi-slot cart mode, that method keeps issuing
 * work-status query 2525 type 22; the reply arrives as command 86 sub-type "16", whose per-slot
 * records are reported and then decide whether to re-poll after 2 s via message 7. The fields
 * isFF, m_iShipStatus, m_isShopCarNeedContinueShip and tempCount carry state between these
 * callbacks, and all results reach the caller as handler messages.
 */
package com.tallanor.drive.suture;

import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only ship start, ship polling, slot-info decoding, door reports and error-code classification
 * are changed here; every other override calls the superclass as is.
 */
public class DriveSutureAnalysis extends DriveStandAnalysis {

	private final static String TAG = "DriveSutureAnalysis";

	private boolean m_hasQueryCabinet = false;

	private boolean m_version_borad1 = false;
	private boolean m_version_borad2 = false;
	private boolean m_version_borad3 = false;

	private int mBoardType;
	public DriveSutureAnalysis(Handler workHandler) {
		super(workHandler);
	}

	@Override
	public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
		super.setDriveWriteThread(driveWriteThread);
	}

	@Override
	public void setDrive(DriveBase driveBase) {
		super.setDrive(driveBase);
	}

	public void setBoardType(int boardType) {
		mBoardType = boardType;
	}

	@Override
	public void OnHandleQueryStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryStatus(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQuerySelect(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQuerySelect(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	/**
	 * Handles an idle reply to a select query. When the code is accepted by isCanContinueShip,
	 * code 88 clears faults and sends action 12 with argument 0x01 instead of replying, and any
	 * other accepted code replies message 11 with 1 and the slot number. A rejected code replies
	 * message 11 with 0.
	 */
	@Override
	public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		//-查询取货斗
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQuerySelectStatusFree", "查询取货斗有货 sendQueryTempDoorCmd： " + driveMessage.getSlotNo() + " iErrCode : " + iErrCode);
		if (isCanContinueShip(iErrCode)) {
			if (88==iErrCode || 82 == iErrCode){
				m_driveBase.reqClearFaults(driveMessage.getDriveIndex(), "");//清故障
				m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 12, 0x01, 0, 0, 0, driveMessage);
			}else {
				sendMessage(handler, 11, 1, driveMessage.getSlotNo(), driveMessage);
			}
		} else {
			sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);
		}
	}

	/**
	 * Queries slot information only when the board is idle (m_iQueryStatus 0), using command 2550
	 * type 2. Otherwise param1 is set to 2 and message 2549 is posted to the internal handler
	 * after 2000 ms, so the query is deferred rather than sent to a busy board.
	 */
	@Override
	public void OnQuerySlotInfo(Handler handler, DriveMessage driveMessage) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: " + driveMessage.getCmdType() + " isHaveQuerySlotInfo: " + m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + driveMessage.getParam1());
		if (m_iQueryStatus == 0) {	//驱动板空闲 查询货道信息
			m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
		} else {                //驱动板不空闲 延时查询
			driveMessage.setParam1(2);
			sendMessageDelay(m_driveInsideHandler, 2549, -1, -1, 2000L, driveMessage);
		}
	}

	/**
	 * The error text and code are stored on the message first, so that both the start report and
	 * the failure report carry them. Result 1 is reported before sendShip is issued; an error code
	 * rejected by isCanContinueShip reports result 3 and sends no ship command.
	 */
	@Override
	public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		//-驱动板空闲 开始出货
		driveMessage.setErrMsg(this.getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		if (isCanContinueShip(iErrCode)) {
			setShipResult(handler, driveMessage, iStatus, iErrCode, 1);
			m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
		} else {
			setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
		}
	}

	/**
	 * Same flow as the normal ship start, but through setShipTestResult and sendShipTest.
	 */
	@Override
	public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		driveMessage.setErrMsg(this.getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		if (isCanContinueShip(iErrCode)) {
			setShipTestResult(handler, driveMessage, iStatus, iErrCode, 1);
			m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
		} else {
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
	public void OnHandleQueryToSetParams(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToSetParams(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToSetParamsStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	/**
	 * Routes a ship-status reply by board status. Status 0 goes to the idle handler. Status 2 in
	 * cart mode 3 only records a 0xFF error code in isFF, which a later sub-type "16" record with
	 * status 0 uses to fail every pending slot. Status 2 in other modes reports result 2, unless
	 * m_iShipStatus is already 2, so repeated busy replies do not repeat the report. Any other
	 * status is ignored.
	 */
	@Override
	public void OnHandleQueryShipStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		int iNowShipMode = driveMessage.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatus", "===查询出货结果 getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + iStatus + " 出货模式:" + iNowShipMode);
		driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		driveMessage.setStatus(iStatus);
		if (iStatus == 0) {				//-驱动板空闲
			OnHandleQueryShipStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
		} else if (2 == iStatus) {		//-驱动板出货中
			if (iNowShipMode == 3) { // 购物车需要一直轮询
				if (iErrCode == 0xFF) {
					isFF = true;
				}
			} else {
				if (2 != m_iShipStatus) {
					setShipResult(handler, driveMessage, iStatus, iErrCode, 2);
				}
			}
		}
	}

	/**
	 * Set while a cart ship is busy and reports 0xFF; read and cleared only in OnHandleCmd86
	 * sub-type "16".
	 */
	boolean isFF = false;
	/**
	 * Runs when polling finds the board idle. It may schedule heating, cancels the pending poll
	 * message 7, and then either resends the remaining cart slots, starts or continues cart
	 * polling, maps the idle reply to a final ship result, or reports a fault with message 50 when
	 * the result was already final.
	 */
	@Override
	public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		final int iNowShipMode = driveMessage.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,
				"OnHandleQueryShipStatusFree",
				"===状态空闲，出货结果查询完毕 getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + iStatus + " result: "
						+ iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: "
						+ driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo() + " mode "
						+ iNowShipMode + " m_isShopCarNeedContinueShip " + m_isShopCarNeedContinueShip);
		//开启加热功能
		int heartTimeSeconds = SPUtils.getInstance().getInt("heartTimeSeconds", 0);
		// Heating is scheduled only when the stored "heartTimeSeconds" is positive. After 5000 ms,
		// action 0x19 is sent with "01" followed by the seconds, padded to six characters by
		// TcnUtility.padLeftNo0X.
		if(heartTimeSeconds >0 ){
			m_driveInsideHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					LogPrintNew.getInstance().LoggerDebugNoTitle("OnHandleQueryShipStatusFree", "开启加热" + heartTimeSeconds);
					String waitTime = TcnUtility.padLeftNo0X(heartTimeSeconds, 6);
					TcnVendIF.getInstance().reqActionDo(driveMessage.getDriveIndex(), 0x19, "01"+waitTime +"", null);

				}
			}, 5000);
		}

		// Drops any queued message 7 (the 2 s re-poll posted by sub-type "16"), so an old poll
		// does not fire after the board has become idle.
		m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
		//购物车轮询货道
		if (m_isShopCarNeedContinueShip) { // 继续出货
			m_isShopCarNeedContinueShip = false;
			CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
			if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
				m_driveBase.reqShipList(needShipSlotInfoList);
			}
		} else {
			//现在的状态不在2和3
			if (2 != m_iShipStatus && 3 != m_iShipStatus) {
				m_driveBase.setShiping(false);
				// In cart mode the per-slot results come from the type 22 query on drive 0, whose
				// reply is parsed in OnHandleCmd86 sub-type "16".
				if (iNowShipMode == 3) { // 购物车 查询出货状态
					driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
					m_isShopCarShipQuery = true;
					m_isShopCarNeedContinueShip = false;
					m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", driveMessage);
				} else {
					driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
					// iResult 1 is success. A result of 0 with
					// no error is reported as failure with code 80, which isLockSlotNoErrCode
					// treats as locking.
					if (iErrCode == 0 && iResult == 1) {//出货成功
						setShipResult(handler, driveMessage, iStatus, iErrCode, 2);
					} else if (iErrCode == 0 && iResult == 0) {
						setShipResult(handler, driveMessage, iStatus, 80, 3);
					} else {
						setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
					}
				}
			} else if (iNowShipMode == 3) { // 购物车需要一直轮询 那再次轮询
				if (m_isShopCarNeedContinueShip) { // 是否需要继续出货
					m_isShopCarNeedContinueShip = false;
					CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
					if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
						m_driveBase.reqShipList(needShipSlotInfoList);
					}
				} else {
					m_isShopCarShipQuery = true;
					m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", driveMessage);
				}
			} else {
				// Outside cart mode, an idle reply after a final result is reported as a fault
				// with message 50. For example, error 84 gives
				// {"isLockSlotNo":true,"slotNo":...,"errCode":84}. A copy carries the JSON, so the
				// original message's jsondata is left unchanged.
				boolean isLockSlotNo = isLockSlotNoErrCode(iErrCode);
				JsonObject jo = new JsonObject();
				jo.addProperty("isLockSlotNo", isLockSlotNo);
				jo.addProperty("slotNo", driveMessage.getSlotNo());
				jo.addProperty("errCode", iErrCode);

				DriveMessage copy = driveMessage.copy();
				copy.setJsondata(jo.toString());
				sendMessage(handler,50,copy.getSlotNo(),iErrCode,copy);//-处理中心的出货失败 故障消息
			}
		}


	}

	@Override
	public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryShipTestStatus(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryShipTestStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryActionStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatus(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		if (driveMessage.getParam1() == 23) {
			m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
		}
	}

	@Override
	public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String dataContentx, DriveMessage driverMessage) {
		super.OnHandleCmd83(handler, iAddr, iParamNum, dataContentx, driverMessage);
	}

	/**
	 * Throttles the door log in OnHandleCmd83TempDoor. The check comes before the increment, so
	 * the first log is on the tenth call and after that on every ninth call.
	 */
	int tempCount = 0;
	@Override
	public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String dataContentx, DriveMessage driverMessage) {
		if (tempCount > 8) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd83TempDoor iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + dataContentx + " driveMessage.getDriveIndex() " + driverMessage.getDriveIndex());
			tempCount = 0;
		}
		tempCount++;
		switch (iAddr) {
			case 71:
				if (iParamNum == 2) {
					String data = dataContentx.substring(0, 4);

					int nValue = Integer.parseInt(data, 16);
					if (driverMessage.getDriveIndex() == 0) {
						if (nValue % 2 != 0) { // 1表示开门触发上报
							driverMessage.setParam1(1);
							if (!m_driveBase.isDoorOpen()) {
								m_driveBase.setDoorOpen(true);
								// 门碰撞状态处理
								driverMessage.setParam2(1);
								driverMessage.setParam3(-127);
								driverMessage.setParam4(-127);
								sendMessage(handler, 1051, driverMessage.getDriveIndex(), -127, driverMessage);
							}
						} else {
							driverMessage.setParam1(0);
							if (m_driveBase.isDoorOpen()) {
								m_driveBase.setDoorOpen(false);
								// 门碰撞状态处理
								driverMessage.setParam2(1);
								driverMessage.setParam3(-127);
								driverMessage.setParam4(-127);
								sendMessage(handler, 1051, driverMessage.getDriveIndex(), -127, driverMessage);
							}
						}
					}
					sendMessage(handler, 5225, -127, -127, driverMessage);
				}
				break;
			default:
				break;
		}

	}

	/**
	 * The reply data is laid out in hex characters: 0-1 status, 2-3 parameter count, 4-7 ship
	 * error code and 8-9 sub-type. data86 runs from character 10 up to the last six characters, so
	 * a 40-character reply yields 24 characters of data86. Every sub-type except "16" ending in an
	 * early return finishes with a parameter query 52.
	 */
	@Override
	public void OnHandleCmd86(Handler handler, DriveMessage driveMessage, String id, String extra, String data) {
		Boolean iOK = true;
		Boolean iFail = false;
		ShipSlotInfo mShipSlotInfo;
		int status = Integer.parseInt(data.substring(0, 2), 16);
		int iParamNum = Integer.parseInt(data.substring(2, 4), 16);
		int iShipErrCode = Integer.parseInt(data.substring(4, 8), 16);
		String data_sub_type = data.substring(8, 10);
		String data86 = data.substring(10, data.length() - 6);
		boolean isCommond = data_sub_type.equals("01");

		// Sub-type "01" holds 160 bytes with one bit per slot, slot = i*8 + j + 1, covering slots
		// 1 to 1280, so data86 needs 320 characters. For example, a first byte of 0x05 marks slots
		// 1 and 3. Below slot 200, present slots send message 20 with 0 and absent slots with 255,
		// both with false. From slot 200 up, 255 is sent in both cases, with true. Every present
		// slot goes to setDriveSeriMaxSlotNo.
		if (isCommond) {
			for (int i = 0; i < 160; i++) {
				int iData = Integer.parseInt(data86.substring(i * 2, i * 2 + 2), 16);
				for (int j = 0; j < 8; j++) {
				    boolean isSlotNoIsExist = TcnUtility.isNBitOne(iData, j);
					int slotNo = i * 8 + j + 1;
					if (slotNo >= 200) {
						if (isSlotNoIsExist) {
							setDriveSeriMaxSlotNo(i * 8 + j + 1, driveMessage);
							sendMessage(handler, 20, slotNo, 255, iOK);
						} else {
							sendMessage(handler, 20, slotNo, 255, iOK);
						}
					} else {
						if (isSlotNoIsExist) {
							setDriveSeriMaxSlotNo(i * 8 + j + 1, driveMessage);
							sendMessage(handler, 20, slotNo , 0, iFail);
						} else {
							sendMessage(handler, 20, slotNo, 255, iFail);
						}
					}
				}
			}
			// Marks slot info as queried and forwards the raw data86 with param1 set to the
			// sub-type value through message 2550.
			m_driveBase.setHaveQuerySlotInfo(true);
			driveMessage.setParam1(Integer.parseInt(data_sub_type, 16));
			driveMessage.setParams(data86);
			sendMessage(handler, 2550, Integer.parseInt(data_sub_type, 16), iParamNum, driveMessage);
		} else if (data_sub_type.equals("02")) {
			// Sub-type "02" holds 20 bytes with two bits per slot at offsets 0, 2, 4 and 6, slot =
			// i*4 + j/2 + 1, covering slots 1 to 80. For example, i=2 and j=6 gives slot 12. Slots
			// below 80 are shifted by 100 for drive index 1 and by 200 for index 2; slot 80 is
			// never shifted. Other drive indexes, and two-bit values other than 0 and 1, send
			// nothing.
			for (int i = 0; i < 20; i++) {
				int iData = Integer.parseInt(data86.substring(i * 2, i * 2 + 2), 16);
				for (int j = 0; j < 8; j += 2) {
					int isSlotNoIsExist = TcnUtility.getNBitTwo(iData, j);
					int slotNo = i * 4 + j / 2 + 1;
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS slotNo: " + slotNo + " isSlotNoIsExist: " + isSlotNoIsExist + "getDriveIndex : " + driveMessage.getDriveIndex() );
					if (slotNo >= 80) {
						if (isSlotNoIsExist == 1) {
							setDriveSeriMaxSlotNo(slotNo, driveMessage);
							sendMessage(handler, 20, slotNo, 0, iOK);
						} else if (isSlotNoIsExist == 0){
							sendMessage(handler, 20, slotNo, 255, iOK);
						}
					} else {
						if (isSlotNoIsExist == 1) {
							if (driveMessage.getDriveIndex() == 0) {
								sendMessage(handler, 20, slotNo , 0, iFail);
								setDriveSeriMaxSlotNo(slotNo, driveMessage);
							} else if (driveMessage.getDriveIndex() == 1) {
								slotNo +=100;
								sendMessage(handler, 20, slotNo , 0, iFail);
								setDriveSeriMaxSlotNo(slotNo, driveMessage);
							} else if (driveMessage.getDriveIndex() == 2) {
								slotNo +=200;
								sendMessage(handler, 20, slotNo , 0, iFail);
								setDriveSeriMaxSlotNo(slotNo, driveMessage);
							}

						} else if (isSlotNoIsExist == 0){
							if (driveMessage.getDriveIndex() == 0) {
								sendMessage(handler, 20, slotNo, 255, iFail);
							} else if (driveMessage.getDriveIndex() == 1) {
								sendMessage(handler, 20, slotNo + 100, 255, iFail);
							} else if (driveMessage.getDriveIndex() == 2){
								sendMessage(handler, 20, slotNo + 200, 255, iFail);
							}
						}
					}
				}
			}
			m_driveBase.setHaveQuerySlotInfo(true);
			driveMessage.setParam1(Integer.parseInt(data_sub_type, 16));
			driveMessage.setParams(data86);
			sendMessage(handler, 2550, Integer.parseInt(data_sub_type, 16), iParamNum, driveMessage);
		} else if (data_sub_type.equals("03")) { // 查询货道存货状态
			// Sub-type "03" reports goods status with two bits per slot over 160 bytes, covering
			// slots 1 to 640. Message 22 carries the slot and its value 0 or 1, with true from
			// slot 200 up; values 2 and 3 are skipped. Unlike "01" and "02", this sub-type does
			// not set the queried flag.
			for (int i = 0; i < 160; i++) {
				int iData = Integer.parseInt(data86.substring(i * 2, i * 2 + 2), 16);
				for (int j = 0; j < 8; j += 2) {
					int isSlotNoHaveGoodsStatus = TcnUtility.getNBitTwo(iData, j);
					int slotNo = i * 4 + j / 2 + 1;
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: " + slotNo + " isSlotNoHaveGoodsStatus: " + isSlotNoHaveGoodsStatus );
					if (slotNo >= 200) {
						if (isSlotNoHaveGoodsStatus == 0) {
							sendMessage(handler, 22, slotNo,  isSlotNoHaveGoodsStatus, iOK);
						} else if (isSlotNoHaveGoodsStatus == 1){
							sendMessage(handler, 22, slotNo, isSlotNoHaveGoodsStatus, iOK);
						}
					} else {
						if (isSlotNoHaveGoodsStatus == 0) {
							sendMessage(handler, 22, slotNo,  isSlotNoHaveGoodsStatus , iFail);
						} else if (isSlotNoHaveGoodsStatus == 1){
							sendMessage(handler, 22, slotNo, isSlotNoHaveGoodsStatus, iFail);
						}
					}
				}
			}
			driveMessage.setParam1(Integer.parseInt(data_sub_type, 16));
			driveMessage.setParams(data86);
			sendMessage(handler, 2550, Integer.parseInt(data_sub_type, 16), iParamNum, driveMessage);
		} else if (data_sub_type.equals("16")) { // 查询状态结果
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd86 TYPE_16 21 data86: " + data86 + " cmdType: " + driveMessage.getCmdType() + " iStatus " + status);
			// Sub-type "16" needs ten 8-character records. A shorter body returns here, which also
			// skips the trailing parameter query.
			if (TextUtils.isEmpty(data86) || data86.length() < 80) {
				return;
			}
			// Only replies to the cart query 2525 are decoded. Each record has four hex characters
			// of slot and four of ship status; for example, "000C0002" is slot 12 with status 2.
			// Statuses 2 and 3 report result 2, while 1 and 255 report result 3. Every slot uses
			// the header's ship error code, and slot 0 marks an unused record.
			if (2525 == driveMessage.getCmdType()) { // 出货结果查询
				for (int i = 0; i < 10; i++) {
					int iSlotNo = Integer.parseInt(data86.substring(i * 8, i * 8 + 4), 16); // 货道号
					int statusShip1 = Integer.parseInt(data86.substring(i * 8+4, i * 8+8), 16); // 出货状态
					if (iSlotNo != 0) {
						if (statusShip1 == 3 || statusShip1 == 2) {
							// getAndSetShipStatusSlotInfo is passed true for every reported slot,
							// and a null return means no pending record, so nothing is reported.
							// Each report goes out on a copy set to that slot's trade data and
							// mode 0.
							mShipSlotInfo = getAndSetShipStatusSlotInfo(iSlotNo, true);
							LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 3 slotNo: " + iSlotNo + " mShipSlotInfo " + mShipSlotInfo);
							if (mShipSlotInfo != null) {
								DriveMessage copy = driveMessage.copy();
								copy.setSlotNo(iSlotNo);
								copy.setTradeNo(mShipSlotInfo.getTradeNo());
								copy.setShipMethod(mShipSlotInfo.getPayMedthod());
								copy.setAmount(mShipSlotInfo.getAmount());
								copy.setMode(0);
								//把出货记录的 index 写入 jsondata
								String jsondata = copy.getJsondata();
								JsonObject jo= null;
								if(TextUtils.isEmpty(jsondata)){
									jo = new JsonObject();
								}else {
									// jsondata that is not a parseable JSON object leaves jo null,
									// so the index is not written.
									try {
										JsonParser parser = new JsonParser();
										jo  = parser.parse(jsondata).getAsJsonObject();
									} catch (Exception e) {
									}
								}
								if (jo!=null){
									jo.addProperty("index",mShipSlotInfo.getM_iIndex());
									copy.setJsondata(jo.toString());
								}

								setShipResult(handler, copy, 0, iShipErrCode , 2);
							}
						} else if (statusShip1 == 1) {
							mShipSlotInfo = getAndSetShipStatusSlotInfo(iSlotNo, true);
							LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 slotNo: " + iSlotNo + " mShipSlotInfo " + mShipSlotInfo);
							if (mShipSlotInfo != null) {
								DriveMessage copy = driveMessage.copy();
								copy.setSlotNo(iSlotNo);
								copy.setTradeNo(mShipSlotInfo.getTradeNo());
								copy.setShipMethod(mShipSlotInfo.getPayMedthod());
								copy.setAmount(mShipSlotInfo.getAmount());
								copy.setMode(0);

								//把出货记录的 index 写入 jsondata
								String jsondata = copy.getJsondata();
								JsonObject jo= null;
								if(TextUtils.isEmpty(jsondata)){
									jo = new JsonObject();
								}else {
									try {
										JsonParser parser = new JsonParser();
										jo  = parser.parse(jsondata).getAsJsonObject();
									} catch (Exception e) {
									}
								}
								if (jo!=null){
									jo.addProperty("index",mShipSlotInfo.getM_iIndex());
									copy.setJsondata(jo.toString());
								}

								setShipResult(handler, copy, 0, iShipErrCode, 3);
							}
						} else if (statusShip1 == 0) {
							// Status 0 acts only after a 0xFF was seen while busy. It then fails
							// every pending slot once, and isFF is cleared so later records in the
							// same reply do nothing.
							if (isFF){
								// 出货中上报过 FF 时 所有待出货货道都按失败处理
								CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
								if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
									for (ShipSlotInfo shipSlotInfo : needShipSlotInfoList) {
										int tempSlot = shipSlotInfo.getShipSlotNo();
										mShipSlotInfo = getAndSetShipStatusSlotInfo(tempSlot, true);
										LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 slotNo: " + iSlotNo + " mShipSlotInfo " + mShipSlotInfo);
										if (mShipSlotInfo != null) {
											DriveMessage copy = driveMessage.copy();
											copy.setSlotNo(tempSlot);
											copy.setTradeNo(mShipSlotInfo.getTradeNo());
											copy.setShipMethod(mShipSlotInfo.getPayMedthod());
											copy.setAmount(mShipSlotInfo.getAmount());
											copy.setMode(0);
											//把出货记录的 index 写入 jsondata
											String jsondata = copy.getJsondata();
											JsonObject jo= null;
											if(TextUtils.isEmpty(jsondata)){
												jo = new JsonObject();
											}else {
												try {
													JsonParser parser = new JsonParser();
													jo  = parser.parse(jsondata).getAsJsonObject();
												} catch (Exception e) {
												}
											}
											if (jo!=null){
												jo.addProperty("index",mShipSlotInfo.getM_iIndex());
												copy.setJsondata(jo.toString());
											}

											setShipResult(handler, copy, 0, iShipErrCode, 3);
										}
									}
								}
								isFF = false;
							}
						} else if (statusShip1 == 255) {
							mShipSlotInfo = getAndSetShipStatusSlotInfo(iSlotNo, true);
							LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 statusShip 255 slotNo: " + iSlotNo + " mShipSlotInfo " + mShipSlotInfo);
							if (mShipSlotInfo != null) {
								//-本条货道出货结果为失败
								DriveMessage copy = driveMessage.copy();
								copy.setSlotNo(iSlotNo);
								copy.setTradeNo(mShipSlotInfo.getTradeNo());
								copy.setShipMethod(mShipSlotInfo.getPayMedthod());
								copy.setAmount(mShipSlotInfo.getAmount());
								copy.setMode(0);
								//把出货记录的 index 写入 jsondata
								String jsondata = copy.getJsondata();
								JsonObject jo= null;
								if(TextUtils.isEmpty(jsondata)){
									jo = new JsonObject();
								}else {
									try {
										JsonParser parser = new JsonParser();
										jo  = parser.parse(jsondata).getAsJsonObject();
									} catch (Exception e) {
									}
								}
								if (jo!=null){
									jo.addProperty("index",mShipSlotInfo.getM_iIndex());
									copy.setJsondata(jo.toString());
								}
								setShipResult(handler, copy, 0, iShipErrCode, 3);
							}
						}
					}
				}
				// 购物车轮询货道
				CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
				// Pending slots remain, so the board is marked as shipping with m_iShipStatus 1
				// and message 7 is posted after 2000 ms; the next idle reply then resends them
				// through the continue flag. With none left, m_iShipStatus becomes 2, which sends
				// later idle replies down the already-final branches.
				if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0) {
					//轮询货道还未全部出货完成，继续轮询出货结果
					m_isShopCarNeedContinueShip = true;
					m_driveBase.setStatus(1);
					m_driveBase.setShiping(true);
					m_driveBase.setCannotShipNext(true);
					m_iShipStatus = 1;
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: " + "继续出货大小"+ needShipSlotInfoList.size());
					sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2000L, driveMessage); // 休眠2秒再循环查询
				} else {
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: " + "购物车出货已完成" );
					m_iShipStatus = 2;
				}
			}
		} else {
			// Every other sub-type is forwarded raw through OnHandleCmd86Other.
			OnHandleCmd86Other(handler, driveMessage, data_sub_type, iParamNum, id, extra, data86);
		}
		// 查询参数
		m_driveBase.reqQueryParameters(driveMessage.getDriveIndex(), 52, 1, null);
	}

	/**
	 * Both branches forward data86 with param1 set to the sub-type parsed as hex (for example "0A"
	 * gives 10) through message 2550.
	 */
	@Override
	public void OnHandleCmd86Other(Handler handler, DriveMessage driveMessage, String data_sub_type, int iParamNum, String id, String extra, String data86) {
		if (data_sub_type.equals("04") || data_sub_type.equals("05") || data_sub_type.equals("06")) {
			driveMessage.setParam1(Integer.parseInt(data_sub_type, 16));
			driveMessage.setParams(data86);
			sendMessage(handler, 2550, Integer.parseInt(data_sub_type, 16), iParamNum, driveMessage);
		} else {
			driveMessage.setParam1(Integer.parseInt(data_sub_type, 16));
			driveMessage.setParams(data86);
			sendMessage(handler, 2550, Integer.parseInt(data_sub_type, 16), iParamNum, driveMessage);
		}

	}

	/**
	 * Result 1 marks the test as started. Results 2 and 3 are final and clear the shipping flag.
	 * Any other result value does nothing.
	 */
	@Override
	public void setShipTestResult(Handler handler, DriveMessage driveMessage, int iStatus, int iErrCode, int iResult) {
		switch (iResult) {
			case 1:
				m_iShipStatusTest = 1;
				driveMessage.setShipStatus(1);
				sendMessage(handler, 6, 1, driveMessage.getSlotNo(), driveMessage);
				break;
			case 2:
				m_iShipStatusTest = 2;
				m_driveBase.setShiping(false);
				driveMessage.setShipStatus(2);
				sendMessage(handler, 6, 2, driveMessage.getSlotNo(), driveMessage);
				break;
			case 3: {
				m_iShipStatusTest = 3;
				m_driveBase.setShiping(false);
				driveMessage.setErrMsg(this.getErrMsg(iStatus, iErrCode));
				driveMessage.setErrCode(iErrCode);
				driveMessage.setShipStatus(3);
				JsonObject jo = new JsonObject();
				// The lock flag comes from the real code only when the board is idle. Status 2
				// checks -12 and status 1 checks -10, which this class's isLockSlotNoErrCode
				// always treats as false. Any other status leaves the JSON as "{}".
				if (iStatus == 0) {
					boolean isLockSlotNo = isLockSlotNoErrCode(iErrCode);
					jo.addProperty("isLockSlotNo", isLockSlotNo);
					jo.addProperty("slotNo", driveMessage.getSlotNo());
					jo.addProperty("errCode", iErrCode);
				} else if (iStatus == 2) {
					boolean isLockSlotNo = isLockSlotNoErrCode(-12);
					jo.addProperty("isLockSlotNo", isLockSlotNo);
					jo.addProperty("slotNo", driveMessage.getSlotNo());
					jo.addProperty("errCode", iErrCode);
				} else if (iStatus == 1) {
					boolean isLockSlotNo = isLockSlotNoErrCode(-10);
					jo.addProperty("isLockSlotNo", isLockSlotNo);
					jo.addProperty("slotNo", driveMessage.getSlotNo());
					jo.addProperty("errCode", iErrCode);
				}
				driveMessage.setJsondata(jo.toString());
				sendMessage(handler, 6, 3, driveMessage.getSlotNo(), driveMessage);
				break;
			}
		}
	}

	/**
	 * Codes zero and below count as able to continue, plus the listed codes; for example, 84
	 * returns true and 82 returns false.
	 */
	@Override
	public boolean isCanContinueShip(int err) {
		return err <= 0 ||  7 == err || 80 == err || 84 == err   || 16 == err   || 87 == err  ||   88 == err || 241 == err;
	}

	/**
	 * Only codes 80 and 84 mark the slot for locking; this includes the 80 substituted for a zero
	 * result in OnHandleQueryShipStatusFree.
	 */
	@Override
	public boolean isLockSlotNoErrCode(int err) {
		if (80 == err || 84 == err ) {
			return true;
		} else {
			return false;
		}
	}
}
