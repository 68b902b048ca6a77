/*
 * Reads this board's replies and turns them into Handler messages, overriding parts of the
 * standard analysis. The version reply (OnHandleCmd89) records the machine type and version text
 * and then registers slot numbers for each configured layer. The work-status reply (OnHandleCmd86)
 * switches on a type field to a slot bitmap ("01"), a fixed 15-slot registration ("02"),
 * shopping-cart ship progress ("15"), or a plain forward. The ship and test-ship query callbacks
 * send the ship command only when isCanContinueShip accepts the error code; otherwise they report
 * result 3. Shared state such as m_driveBase and the cart flags comes from the parent class.
 */
package com.tallanor.drive.zphf2;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.concurrent.CopyOnWriteArrayList;

public class DriveIceZPHF2Analysis extends DriveStandAnalysis {
	
	private static final String TAG = "DriveIceHBAnalysis";
	
	public DriveIceZPHF2Analysis(Handler ivmHandler) {
		super(ivmHandler);
	}
	
	/**
	 * Message 11 carries 1 in arg1 when the code allows shipping and 0 otherwise, with the slot
	 * number in arg2.
	 */
	@Override
	public void OnHandleQuerySelectStatusFree(Handler handler,DriveMessage driveMessage,int iStatus,int iResult, int iErrCode) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "OnHandleQuerySelectStatusFree","getCmdType: " + driveMessage.getCmdType() + " queryStatus: " +iStatus + " iErrCode: " + iErrCode);
		// 允许售货
		if (isCanContinueShip(iErrCode)) {
			// 直接出货
			sendMessage(handler, 11, 1, driveMessage.getSlotNo(), driveMessage);
		} else {
			// 显示错误码
			sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);
		}
	}

	@Override
	public void OnHandleCmd89(Handler handler,DriveMessage driveMessage, String id, String extra, String data){
		// Chars 0–3 hold the machine type in hex, and chars 14–57 hold 22 hex-encoded version
		// bytes. Data shorter than 58 chars makes substring throw.
		String level=data.substring(0, 4);
		m_iMachieType = Integer.parseInt(level, 16);
		String logo=data.substring(14, 58);
		m_version= new String(TcnUtility.hexStringToBytes(logo));
		// The machine type is passed as the maximum slot number for this drive index.
		m_driveBase.setMaxSlotNo(driveMessage.getDriveIndex(), m_iMachieType);
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "commondAnalyse","machineTypeHex: " + level+" m_iMachieType: "+m_iMachieType+" hexVersion: " + logo+" m_version: "+m_version);
		//发消息机型
		driveMessage.setParam1(m_iMachieType);
		driveMessage.setParams(m_version);
		sendMessage(handler, 2590, driveMessage.getDriveIndex(), m_iMachieType, driveMessage);
		
		m_driveBase.setHaveQueryVersion(true);
		// The layer count is the configured value plus one. For each layer j, only k 1–4 register
		// slots (j-1)*10+k; k 5–9 do nothing. A configured 1 gives two layers, so slots 1–4 and
		// 11–14.
		int cengshu=TcnShareUseData.getInstance().getZPHF2Ceng()+1;
		for (int j=1;j<=cengshu;j++){
			for (int k=1;k<10;k++){
				if (k<=4){
					sendMessage(handler, 20, ((j-1) * 10) + k, 0, true);
				}
			}
		}
		m_driveBase.setHaveQuerySlotInfo(true);
	}

	/**
	 * 重写储物状态查询方法
	 */
	@Override
	public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage driveMessage,int iStatus, int iResult, int iErrCode) {
		// 储物状态
		driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		// Message and code are set before the decision, so the result sent on failure carries the
		// text too.
		driveMessage.setErrCode(iErrCode);

		// 允许售货
		if (isCanContinueShip(iErrCode)) {
			// 发送命令主线程发送售货
			setShipResult(handler, driveMessage, iStatus, iErrCode, 1);
			// The ship command is sent only after result 1 has been reported. When shipping is not
			// allowed, no command is sent.
			m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
		} else {
			setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
		}
	}

	/**
	 * 测试货道状态
	 */
	@Override
	public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage driveMessage,
			int iStatus, int iResult, int iErrCode) {
		driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		
		// 允许售货
		if (isCanContinueShip(iErrCode)) {
			// 发送命令主线程发送测试售货
			setShipTestResult(handler, driveMessage, iStatus, iErrCode, 1);
			m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
		} else {
			setShipTestResult(handler, driveMessage, iStatus, iErrCode, 3);
		}
	}

	@Override
	public void OnHandleCmd86(Handler handler,DriveMessage driveMessage, String id, String extra, String data){
		Integer.parseInt(data.substring(0, 2), 16);
		// Chars 2–3 hold the state, 4–7 the error code and 8–9 the type. The payload runs from
		// char 10 to six chars before the end.
		int iState = Integer.parseInt(data.substring(2, 4),16);		
		int iErrCode = Integer.parseInt(data.substring(4, 8),16);
		String type = data.substring(8, 10);
		String extraData = data.substring(10, data.length() - 6);
		Boolean needCheckLock = false;
		Boolean needNotCheckLock = true;
		// 是否查到有效货道
		boolean haveSlot = false;
		if(type.equals("01")){
            // Type "01" reads 20 bytes as 160 bits, where bit k of byte i is slot i*8+k+1. If the
            // first byte is 0x05, slots 1 and 3 are set. A payload under 40 chars makes substring
            // throw.
            for (int i = 0; i < 20; i++) {
                String typeHex = extraData.substring(i * 2, i * 2 + 2);
                int j = Integer.parseInt(typeHex, 16);
                for (int k = 0; k < 8; k++) {
                    boolean isOk = TcnUtility.isNBitOne(j, k);
                    int slotNo = i * 8 + k + 1;
                    // Only slot 160, the last bit, reaches this branch. It is always sent with 255
                    // and the opposite lock flag, and it never sets haveSlot, though a set bit
                    // still updates the max slot.
                    if (slotNo >= 160) {
                        if (slotNo == 160) {
                            if (isOk) {
                                setDriveSeriMaxSlotNo(slotNo, driveMessage);
                                sendMessage(handler, 20, slotNo, 255, needNotCheckLock);
                            } else {
                                sendMessage(handler, 20, slotNo, 255, needNotCheckLock);
                            }
                        }
		    } else {
                        // For slots 1–159, a set bit registers the slot with 0 and marks haveSlot,
                        // and a clear bit sends 255.
                        if (isOk) {
                            setDriveSeriMaxSlotNo(slotNo, driveMessage);
                            sendMessage(handler, 20, slotNo, 0, needCheckLock);
                            haveSlot = true;
                        } else {
                            sendMessage(handler, 20, slotNo, 255, needCheckLock);
                        }
                    }
                }
            }
			m_driveBase.setHaveQuerySlotInfo(haveSlot);
			driveMessage.setParam1(Integer.parseInt(type,16));
			driveMessage.setParams(extraData);
			sendMessage(handler, 2550, Integer.parseInt(type,16), iState, driveMessage);
		}else if(type.equals("02")){
			// Type "02" ignores the payload and registers slots 1–15.
			for (int k=1;k<=15;k++){
				sendMessage(handler, 20, k, 0, true);
			}
			m_driveBase.setHaveQuerySlotInfo(true);
			driveMessage.setParam1(Integer.parseInt(type,16));
			driveMessage.setParams(extraData);
			sendMessage(handler, 2550, Integer.parseInt(type,16), iState, driveMessage);
 		}else if (type.equals("15")) {
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 21 length: " + extraData.length() +" m_isShopCarShipQuery: " + m_isShopCarShipQuery);
			// Type "15" needs ten 4-char entries, each a slot byte followed by a status byte, so
			// 40 chars.
			if (TextUtils.isEmpty(extraData) || extraData.length() < 40) {
				return;
			}			
			// 全局状态是购物车出货
			if (m_isShopCarShipQuery) {
				// The shipping flag is cleared on each such reply during a cart query, before any
				// entry is read.
				m_driveBase.setShiping(false);

				int iSlotNo = 0;
				int iStatus = 0;
				//获取当前出货的货道
				for (int k=0;k<10;k++){
					iSlotNo = Integer.parseInt(extraData.substring(k*4, k*4+2),16);
					iStatus = Integer.parseInt(extraData.substring(k*4+2, k*4+4),16);
					
					// Entries with slot 0 or status 255 are skipped. Status 3 reports success,
					// status 2 reports failure with JSON, and status 0 marks the slot unshipped so
					// it stays pending. Any other status changes nothing.
					if (iSlotNo != 0 && iStatus != 255) {
						ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(iSlotNo, true);
						// Null: this slot's entry was already reported, so the reply entry is skipped.
						if (shipSlotInfo == null) {
							continue;
						}
						//不做强制出货判断 直接根据结果返回
						driveMessage.setErrMsg(getErrMsg(0, iErrCode));
						driveMessage.setErrCode(iErrCode);
						//出货完成
						if (iStatus == 3) {
							m_iShipStatus = 2;
							driveMessage.setTradeNo(shipSlotInfo.getTradeNo());
							driveMessage.setAmount(shipSlotInfo.getAmount());
							driveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
							driveMessage.setShipStatus(2);
							//驱动出货 单个货道结束
							sendMessage(handler, 5, 2, shipSlotInfo.getShipSlotNo(), driveMessage.copy());
						}else if (iStatus == 2) {
							// 驱动出货状态[1:出货中, 2:成功, 3:失败]
							m_iShipStatus = 3;
							driveMessage.setTradeNo(shipSlotInfo.getTradeNo());
							driveMessage.setAmount(shipSlotInfo.getAmount());
							driveMessage.setShipMethod(shipSlotInfo.getPayMedthod());
							driveMessage.setShipStatus(3);

							JsonObject json = new JsonObject();//创建json对象							
							// The JSON gives the receiver the slot, the code and whether the code
							// is the lock code 80.
							json.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
							json.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
							json.addProperty("errCode", iErrCode);
							driveMessage.setJsondata(json.toString());
							//驱动出货 单个货道结束
							sendMessage(handler, 5, 3, shipSlotInfo.getShipSlotNo(), driveMessage.copy());
						}else if (iStatus==0) { //无效状态
							shipSlotInfo.setShiped(false);
						}
					}
				}

				// 获取待处理的货道数
				CopyOnWriteArrayList<ShipSlotInfo> shipSlotInfoList = getNeedShipSlotInfoList();
				
				//当前订单此货道结束  继续出货其他货道
				if(shipSlotInfoList != null && shipSlotInfoList.size() > 0){
					m_isShopCarNeedContinueShip = true;
					LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 21 slotNo: " + "继续出货大小" + shipSlotInfoList.size());
					sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2000L, driveMessage);
				}
			}
		} else {
			OnHandleCmd86Other(handler, driveMessage, type, iState, id, extra, extraData);
		}
		// Only a true value is written here. Other types leave the flag as it was.
		if (haveSlot) {
			m_driveBase.setHaveQuerySlotInfo(haveSlot);
		}
	}

	
	/***
	 * 86指令通用处理
	 */
	@Override
	public void OnHandleCmd86Other(Handler ivmHandler,
			DriveMessage iDriveMessage, String typeDst, int statusDst,
			String id, String extra, String extraData) {
		// Each branch sets param1 to the type parsed as hex and forwards message 2550 with the
		// status, so "30" becomes 48.
		if(typeDst.equals("03")){
			iDriveMessage.setParam1(Integer.parseInt(typeDst,16));
			iDriveMessage.setParams(extraData);
			sendMessage(ivmHandler, 2550, Integer.parseInt(typeDst,16), statusDst, iDriveMessage);
		}else if(typeDst.equals("30")||typeDst.equals("31")){
			iDriveMessage.setParam1(Integer.parseInt(typeDst,16));
			iDriveMessage.setParams(extraData);
			sendMessage(ivmHandler, 2550, Integer.parseInt(typeDst,16), statusDst, iDriveMessage);
		}else {
			iDriveMessage.setParam1(Integer.parseInt(typeDst,16));
			iDriveMessage.setParams(extraData);
			sendMessage(ivmHandler, 2550, Integer.parseInt(typeDst,16), statusDst, iDriveMessage);
		}
	}


	@Override
	public boolean isCanContinueShip(int errorCode) {
		// Shipping is allowed for zero or negative codes, 80, 103–108, 121 and 122. Any other
		// positive code blocks it.
		if (errorCode <= 0
				|| errorCode == 103
				|| errorCode == 104
				|| errorCode == 105
				|| errorCode == 106
				|| errorCode == 107
				|| errorCode == 108
				|| errorCode == 121
				|| errorCode == 122
				|| errorCode == 80) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isLockSlotNoErrCode(int errorCode) {
		// Code 80 passes isCanContinueShip yet is still flagged as the lock code in the failure
		// JSON.
		return errorCode == 80;
	}
}
