/*
 * Handles decoded replies from this board and turns them into messages on the main handler, and in
 * some cases into follow-up ship or query requests. The status-free handlers use isCanContinueShip
 * to decide whether to proceed with shipping or to report a failure. OnHandleCmd83TempDoor tracks
 * a door flag kept in m_driveBase. OnHandleCmd86 unpacks slot bitmaps into one message per slot
 * and records whether any slot exists. OnHandleQueryShipStatusFree reports the final ship result,
 * using m_iShipStatus and the cart-mode flags m_isShopCarShipQuery and
 * m_isShopCarNeedContinueShip.
 */
package com.tallanor.drive.icehf;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.concurrent.CopyOnWriteArrayList;

public class DriveIceHFAnalysis extends DriveStandAnalysis {
	private static final String TAG = "DriveIceHFAnalysis";

	public DriveIceHFAnalysis(Handler mainHandler) {
		super(mainHandler);
	}

	@Override
	public void OnHandleQuerySelectStatusFree(Handler mainHandler, DriveMessage runningDriveMessage, int status, int result,
			int iErrCode) {
		LogPrintNew.getInstance().LoggerInfo( "ComponentDrives", TAG, "OnHandleQuerySelectStatusFree", "getCmdType: " + runningDriveMessage.getCmdType()
				+" queryStatus: " + status
				+ " iErrCode: " + iErrCode);
		// Reports code 11 with arg1 1 when the error code allows shipping, and 0 otherwise.
		if(isCanContinueShip(iErrCode)){
			sendMessage(mainHandler, 11, 1, runningDriveMessage.getSlotNo(), runningDriveMessage);
		}else{
			sendMessage(mainHandler, 11, 0, runningDriveMessage.getSlotNo(), runningDriveMessage);
		}
	}

	@Override
	public void OnHandleQueryToShipStatusFree(Handler mainHandler, DriveMessage runningDriveMessage, int status, int result,
											  int iErrCode) {
		runningDriveMessage.setErrMsg(getErrMsg(status, iErrCode));
		runningDriveMessage.setErrCode(iErrCode);
		// An acceptable code records result 1 and then asks the drive base to send the ship
		// command for the same message. Any other code records result 3 and sends nothing.
		if(isCanContinueShip(iErrCode)){
			setShipResult(mainHandler, runningDriveMessage, status, iErrCode, 1);
			m_driveBase.sendShip(runningDriveMessage.getDriveIndex(), runningDriveMessage.getCmdType(), null, runningDriveMessage);
		}else{
			setShipResult(mainHandler, runningDriveMessage, status, iErrCode, 3);
		}
	}

	@Override
	public void OnHandleQueryToShipTestStatusFree(Handler mainHandler, DriveMessage runningDriveMessage, int status, int result, int iErrCode) {
		runningDriveMessage.setErrMsg(getErrMsg(status, iErrCode));
		runningDriveMessage.setErrCode(iErrCode);
		// Same decision as the ship case, but reported through setShipTestResult and followed by
		// sendShipTest.
		if(isCanContinueShip(iErrCode)){
			setShipTestResult(mainHandler, runningDriveMessage, status, iErrCode, 1);
			m_driveBase.sendShipTest(runningDriveMessage.getDriveIndex(), runningDriveMessage.getCmdType(), null, runningDriveMessage);
		}else{
			setShipTestResult(mainHandler, runningDriveMessage, status, iErrCode, 3);
		}
	}
	@Override
	public void OnHandleCmd83TempDoor(Handler mainHandler, int iAddr, int iParamNum, String paramValues, DriveMessage message) {
		// Only address 220 is handled, and only drive index 0 reads the door bit. Other drives
		// just forward message 5225 with both params at -160.
		if (220 == iAddr) { //温控状态
			if (message.getDriveIndex() == 0){
				// The first two hex characters of paramValues form the status byte. An even
				// getNBitTwo result at position 3 sets param1 to 1 and the door flag to open.
				int tempNum = Integer.parseInt(paramValues.substring(0, 2), 16);
				if (TcnUtility.getNBitTwo(tempNum, 3) % 2 ==0) {
					message.setParam1(1);
					// Message 1051 is sent only when the stored door flag changes, so repeated
					// identical reports do not repeat it. Message 5225 below is sent on every
					// report.
					if (!m_driveBase.isDoorOpen()){
						m_driveBase.setDoorOpen(true);
						message.setParam2(1);
						message.setParam3(-160);
						message.setParam4(-160);
						sendMessage(mainHandler, 1051, message.getDriveIndex(), -160, message);
					}
				}else{
					message.setParam1(0);
					if (m_driveBase.isDoorOpen()){
						m_driveBase.setDoorOpen(false);
						message.setParam2(1);
						message.setParam3(-160);
						message.setParam4(-160);
						sendMessage(mainHandler, 1051, message.getDriveIndex(), -160, message);
					}
				}
				sendMessage(mainHandler, 5225, -160, -160, message);
			}else{
				message.setParam3(-160);
				message.setParam4(-160);
				sendMessage(mainHandler, 5225, -160, -160, message);
			}
		}
	}

	/**
	 * cmd 0x86
	 */
	@Override
	public void OnHandleCmd86(Handler mainHandler, DriveMessage message, String id, String extra, String data) {
		boolean isSlotNoExist = false;
		// The reply is parsed as fixed hex fields: 2 characters board type, 2 batch, 4 config
		// count, 2 record type, then the payload up to the last 6 characters. For example, a
		// prefix "0A01000C01" gives type 10, batch 1, configs 12 and type "01".
		int pnType = Integer.parseInt(data.substring(0, 2), 16); //驱动板类型
		int batch = Integer.parseInt(data.substring(2, 4), 16);  //驱动板内货道配置批次
		int configs = Integer.parseInt(data.substring(4, 8), 16); //驱动板内货道配置数量
		String typeStr = data.substring(8, 10);  //类型 01为货道状态，02为货道存在 03= 弹簧机弹簧配置信息
		String datas = data.substring(10, data.length() - 6);

		if (typeStr.equals("01")) { //货道状态
			// Type 01 reads 20 bytes of 8 bits each, covering slots 1 to 160 with slotNo =
			// i*8+j+1. For example, byte 2 bit 3 gives slot 20. A payload shorter than 40 hex
			// characters makes substring throw.
			for (int i = 0; i < 20; i++) {
				int offset = i * 2;
				String value = datas.substring(offset, offset + 2);
				int slotInt = Integer.parseInt(value, 16);
				for (int j = 0; j < 8; j++) {
					boolean isNBitOne = TcnUtility.isNBitOne(slotInt, j);
					//当=160时，即为两票合一
					int slotNo = i * 8 + j + 1;
					// Slot 160 is reported with the last argument true and does not count towards
					// isSlotNoExist.
					if (slotNo >= 160) {
						if (slotNo == 160) {
							if (isNBitOne) {
								setDriveSeriMaxSlotNo(slotNo, message);
								sendMessage(mainHandler, 20, slotNo, 255, true);
							} else {
								sendMessage(mainHandler, 20, slotNo, 255, true);
							}
						}
					} else if (isNBitOne) {
						isSlotNoExist = true;
						setDriveSeriMaxSlotNo(slotNo, message);
						sendMessage(mainHandler, 20, slotNo, 0, false);
					} else {
						sendMessage(mainHandler, 20, slotNo, 255, false);
					}
				}
			}
			m_driveBase.setHaveQuerySlotInfo(isSlotNoExist);
			message.setParam1(Integer.parseInt(typeStr,16));
			message.setParams(datas);
			sendMessage(mainHandler, 2550, Integer.parseInt(typeStr,16), batch, message);
		}else if (typeStr.equals("02")){    //货道存在
			// Type 02 reads 50 bytes with four 2-bit fields each, covering slots 1 to 200 with
			// slotNo = i*4+j/2+1. For example, byte 3 at j=4 gives slot 15. A field value other
			// than 0 or 1 sends nothing for that slot.
			for (int i = 0; i < 50; i++) {
				int offset = i * 2;
				String value = datas.substring(offset, offset + 2);
				int slotInt = Integer.parseInt(value, 16);
				for (int j = 0; j < 8; j += 2) { //每个字节两个货道状态
					int nBitTwo = TcnUtility.getNBitTwo(slotInt, j);
					int slotNo = i * 4 + (j/2) + 1;
					LogPrintNew.getInstance().LoggerDebug( "ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS type2"
							+ " slotNo: " + slotNo
							+ " isSlotNoIsExist: " + nBitTwo);
					//当=160时，即为两票合一
					if(slotNo >= 160) {
						if (nBitTwo == 1) {  //存在
							setDriveSeriMaxSlotNo(slotNo, message);
							sendMessage(mainHandler, 20, slotNo, 0, true);
						}else if (nBitTwo == 0) {
							sendMessage(mainHandler, 20, slotNo, 255, true);
						}
					} else if(nBitTwo == 1) {  //存在
						isSlotNoExist = true;
						setDriveSeriMaxSlotNo(slotNo, message);
						m_driveBase.setHaveQuerySlotInfo(true);
						sendMessage(mainHandler, 20, slotNo, 0, false);
					}else if(nBitTwo == 0){
						sendMessage(mainHandler, 20, slotNo, 255, false);
					}
				}
			}

			message.setParam1(Integer.parseInt(typeStr,16));
			message.setParams(datas);
			sendMessage(mainHandler, 2550, Integer.parseInt(typeStr,16), batch, message);
		}else if (typeStr.equals("15")){  //弹簧机货道查询，不处理
		}else {
			OnHandleCmd86Other(mainHandler, message, typeStr, batch, id, extra, datas);
		}

		// This runs for every record type and overwrites the flag set above. Types 01 and 02 keep
		// their result, while type 15 and the types handled in OnHandleCmd86Other leave it false.
		m_driveBase.setHaveQuerySlotInfo(isSlotNoExist);
	}

	@Override
	public void OnHandleCmd86Other(Handler mainHandler, DriveMessage message, String typeStr, int batch, String id, String extra, String datas) {
		// All three branches do the same thing: param1 is set to the type parsed as hex, for
		// example "31" gives 49, and the payload is forwarded with message 2550.
		if (typeStr.equals("05")) { //中药机，有表示存在，没有就表示故障）
			message.setParam1(Integer.parseInt(typeStr,16));
			message.setParams(datas);
			sendMessage(mainHandler, 2550, Integer.parseInt(typeStr,16), batch, message);
		}
		else if (typeStr.equals("30") || typeStr.equals("31")){  // 弹簧机
			message.setParam1(Integer.parseInt(typeStr,16));
			message.setParams(datas);
			sendMessage(mainHandler, 2550, Integer.parseInt(typeStr,16), batch, message);
		}else{
			message.setParam1(Integer.parseInt(typeStr,16));
			message.setParams(datas);
			sendMessage(mainHandler, 2550, Integer.parseInt(typeStr,16), batch, message);
		}
	}


	/**
	 * 状态空闲时处理出货结果
	 */
	@Override
	public void OnHandleQueryShipStatusFree(Handler mainHandler, DriveMessage runningDriveMessage, int status, int result, int iErrCode) {
		int mode = runningDriveMessage.getMode();
		LogPrintNew.getInstance().LoggerInfo( "ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 "
				+ "getCmdType: " + runningDriveMessage.getCmdType()
				+ " queryStatus: " + status
				+ " result: " + result
				+ " iErrCode: " + iErrCode
				+ " m_iShipStatus: " + m_iShipStatus
				+ " getSlotNo: " + runningDriveMessage.getSlotNo()
				+ " getTradeNo: " + runningDriveMessage.getTradeNo()
				+ " mode " + mode);
		// Removes pending status-loop message 7 from the inside handler before the result is
		// reported.
		m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);    // 清除查询过程中收到空闲状态消息，没有达到的查询状态
		// A ship status of 2 or 3 takes the else branch below. Any other value clears the shiping
		// flag and reports the result.
		if (2 != m_iShipStatus && 3 != m_iShipStatus){  // 非停止和暂停出货
			m_driveBase.setShiping(false);
			if (mode == 3){
				runningDriveMessage.setErrMsg(getErrMsg(status, iErrCode));
				// In cart mode, a successful ship is not reported yet. Instead the flags are set
				// and work status 0x15 is queried, and a failure reports result 3 directly.
				if (iErrCode == 0 && result == 1) {   //出货成功，查询仓位状态
					m_isShopCarShipQuery = true;
					m_isShopCarNeedContinueShip = false;
					TcnVendIF.getInstance().reqQueryWorkStatus(0, 0x15,null);
				}else{
					setShipResult(mainHandler, runningDriveMessage, status, iErrCode, 3);
				}
			}else{
				runningDriveMessage.setErrMsg(getErrMsg(status, iErrCode));
				if (iErrCode == 0 && result == 1) {   //出货成功；
					setShipResult(mainHandler, runningDriveMessage, status, iErrCode, 2);
				}else if (iErrCode == 0 && result == 0) { //锁住对应的货道
					setShipResult(mainHandler, runningDriveMessage, status, 80, 3);
				}else{  //出货失败，设置失败原因
					setShipResult(mainHandler, runningDriveMessage, status, iErrCode, 3);
				}
			}
		}else{  // 停止出货和暂停出货
			if (mode == 3){
				// In cart mode, remaining slots are requested again only once per flag set,
				// because the flag is cleared before getNeedShipSlotInfoList is read.
				if (m_isShopCarNeedContinueShip){ //继续请求出货剩余的货道
					m_isShopCarNeedContinueShip = false;
					CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
					if (needShipSlotInfoList != null && needShipSlotInfoList.size() > 0){
						m_driveBase.reqShipList(needShipSlotInfoList);
					}
				}else{
					m_isShopCarShipQuery = true;
					m_driveBase.sendQueryWorkStatus(0, 2550, 0x15, "", runningDriveMessage);
				}
			}else{
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
				jsonObject.addProperty("slotNo", runningDriveMessage.getSlotNo());
				jsonObject.addProperty("errCode", iErrCode);
				// The lock flag, slot and error code travel as JSON on a copy, so the running
				// message keeps its own jsondata.
				DriveMessage runningDriveMessage1 = runningDriveMessage.copy();
				runningDriveMessage1.setJsondata(jsonObject.toString());
				sendMessage(mainHandler, 50, runningDriveMessage1.getSlotNo(), iErrCode, runningDriveMessage1);  //停止出货或者暂停
			}
		}
	}

	@Override
	public boolean isCanContinueShip(int iErrCode){
		// Zero, any negative code and the listed codes all allow shipping to continue. For
		// example, 80 and 121 return true, while 101 returns false.
		if (iErrCode <= 0 || iErrCode == 103 || iErrCode == 104 || iErrCode == 105 || iErrCode == 106
				|| iErrCode == 107 || iErrCode == 108 || iErrCode == 121 || iErrCode == 122 || iErrCode == 80) {	//掉货状态，可以继续出货
			return true;
		}
		return false;
	}

	@Override
	public boolean isLockSlotNoErrCode(int errCode){
		return errCode == 80;
	}
}
