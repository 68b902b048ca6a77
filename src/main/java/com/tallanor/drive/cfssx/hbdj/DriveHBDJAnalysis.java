/*
 * Turns decoded board replies into handler messages through sendMessage, using the drive object
 * held in m_driveBase for shared door and slot state. Before shipping, isCanContinueShip decides
 * from the error code whether to go on and send the ship or test command, or to report result 3.
 * The temperature and door reply is parsed from hex; message 1051 goes out only on a door change,
 * and 5225 goes out on every reply. Command 86 replies are split by data section into the
 * slot-presence bitmap, a single-slot reply and 2-bit goods status. Any other section goes to
 * OnHandleCmd86Other. Every branch ends with message 2550.
 */
package com.tallanor.drive.cfssx.hbdj;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveHBDJAnalysis extends DriveStandAnalysis {
	private static final String TAG = "DriveMhtAnalysis";
	
	private boolean m_hasQueryCabinet = false;
	private boolean m_version_borad1 = false;
	private boolean m_version_borad2 = false;
	private boolean m_version_borad3 = false;
	
	public DriveHBDJAnalysis(Handler mHandler) {
		super(mHandler);
	}
	
	@Override
	public void setDriveWriteThread(DriveWriteThread mDriveWriteThread) {
		super.setDriveWriteThread(mDriveWriteThread);
	}

	@Override
	public void setDrive(DriveBase mDriveBase) {
		super.setDrive(mDriveBase);
	}


	@Override
	public void OnHandleQueryStatus(Handler mHandler, DriveMessage mDriveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryStatus(mHandler, mDriveMessage,iStatus, iResult, iErrCode);
	}

	
	@Override
	public void OnHandleQuerySelect(Handler mHandler, DriveMessage mDriveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQuerySelect(mHandler, mDriveMessage,iStatus, iResult, iErrCode);
	}

	/**
	 * Reports the selection check as message 11: arg1 is 1 when isCanContinueShip accepts iErrCode
	 * and 0 otherwise; arg2 is the slot number. mDriveMessage must not be null.
	 */
	@Override
	public void OnHandleQuerySelectStatusFree(Handler mHandler, DriveMessage mDriveMessage, int iStatus, int iResult, int iErrCode) {
		if (isCanContinueShip(iErrCode)) {
			sendMessage(mHandler, 11, 1,mDriveMessage.getSlotNo(), mDriveMessage);
		}
		else {
			sendMessage(mHandler, 11, 0,mDriveMessage.getSlotNo(), mDriveMessage);
		}
	}

	/**
	 * Marks slot info as queried on the drive, then reports only slot 1, as message 20 with arg2 0
	 * and flag true.
	 */
	@Override
	public void OnQuerySlotInfo(Handler mHandler, DriveMessage mDriveMessage) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives",TAG, "OnHandleCmd83", "初始化货道信息");
		m_hasQueryCabinet = true;
		m_driveBase.setHaveQuerySlotInfo(true);
		for (int j = 1; j <= 1; j++) {
    		sendMessage(mHandler, 20, j,0,true);
    	}
	}
	
	
	/**
	 * Error text and code are stored before branching, so both outcomes carry them. On acceptance,
	 * result 1 is reported, then the ship command goes to the same drive index and command type.
	 * On rejection, result 3 is reported and nothing is sent.
	 */
	@Override
	public void OnHandleQueryToShipStatusFree(Handler mHandler, DriveMessage mDriveMessage, int iStatus, int iResult, int iErrCode) {
		mDriveMessage.setErrMsg(getErrMsg(iStatus,iErrCode));
		mDriveMessage.setErrCode(iErrCode);
		if (isCanContinueShip(iErrCode)) {
				setShipResult(mHandler,mDriveMessage,iStatus,iErrCode,1);
				m_driveBase.sendShip(mDriveMessage.getDriveIndex(),mDriveMessage.getCmdType(),null,mDriveMessage);
		}
		else
		{
			setShipResult(mHandler,mDriveMessage,iStatus,iErrCode,3);
		}
	}
	
	/**
	 * Same flow as OnHandleQueryToShipStatusFree, but it reports through setShipTestResult and
	 * sends sendShipTest.
	 */
	@Override
	public void OnHandleQueryToShipTestStatusFree(Handler mHandler, DriveMessage mDriveMessage, int iStatus, int iResult, int iErrCode) {
		
		mDriveMessage.setErrMsg(getErrMsg(iStatus,iErrCode));
		mDriveMessage.setErrCode(iErrCode);
		
		if (isCanContinueShip(iErrCode)) {
			setShipTestResult(mHandler,mDriveMessage,iStatus,iErrCode,1);
			m_driveBase.sendShipTest(mDriveMessage.getDriveIndex(),mDriveMessage.getCmdType(),null,mDriveMessage);
		}
		else
		{
			setShipTestResult(mHandler,mDriveMessage,iStatus,iErrCode,3);
		}
		
	}

	@Override
	public void OnHandleActionStatusFreeToQuerySlotAll(Handler mHandler, DriveMessage mDriveMessage, int iStatus, int iResult, int iErrCode) {
		//不在此处理
		int slotNo = mDriveMessage.getParam1();
	}
	
	@Override
	public void OnHandleCmd83(Handler mHandler, int iAddr, int iParamNum, String paramValues, DriveMessage mDriveMessage) {
		super.OnHandleCmd83(mHandler, iAddr, iParamNum, paramValues, mDriveMessage);
	} 
	
	/**
	 * paramValues is read as hex: chars 0-1 are the status byte, 2-3 the zone and 4-7 the
	 * temperature as an unsigned 16-bit value. For example, "00" + "01" + "00FA" gives zone 1 and
	 * temperature 250. Shorter strings throw from substring.
	 */
	@Override
	public void OnHandleCmd83TempDoor(Handler mHandler, int iAddr, int iParamNum, String paramValues, DriveMessage mDriveMessage) {
		if (220 == iAddr) {
			int temperatureInt = Integer.parseInt(paramValues.substring(4, 8), 16);
			int zone = Integer.parseInt(paramValues.substring(2, 4), 16);

			String statusStr = paramValues.substring(0, 2);
			int status = TcnUtility.hex2StringToDecimal(statusStr);
			// Status bit 1 means the door is open, and param1 mirrors it on every reply. Message
			// 1051 with param2 1 goes out only when this differs from the state in m_driveBase, so
			// a door that stays the same sends no 1051.
			if (TcnUtility.isNBitOne(status, 1)) {
				mDriveMessage.setParam1(1);
				if (!m_driveBase.isDoorOpen()) {
					m_driveBase.setDoorOpen(true);
					mDriveMessage.setParam2(1);
					mDriveMessage.setParam3(temperatureInt);
					mDriveMessage.setParam4(zone);
					sendMessage(mHandler, 1051, mDriveMessage.getDriveIndex(), temperatureInt,mDriveMessage);
				}
			} else {
				mDriveMessage.setParam1(0);
				if (m_driveBase.isDoorOpen()) {
					m_driveBase.setDoorOpen(false);
					mDriveMessage.setParam2(1);
					mDriveMessage.setParam3(temperatureInt);
					mDriveMessage.setParam4(zone);
					sendMessage(mHandler, 1051, mDriveMessage.getDriveIndex(), temperatureInt,mDriveMessage);
				}
			}
			
			// 5225 is sent on every address-220 reply, with temperature and zone as args and the
			// raw hex in params.
			mDriveMessage.setParams(paramValues);
			sendMessage(mHandler, 5225, temperatureInt,zone, mDriveMessage);
		}
	}	
	
	/**
	 * data is hex text. Chars 0-1 are the address, 2-3 the length and 4-7 the command. Chars 8-9
	 * select the section, and the body runs from char 10 to six chars before the end. Data shorter
	 * than 16 chars, or a body shorter than a branch reads, throws from substring.
	 */
	@Override
	public void OnHandleCmd86(Handler mHandler, DriveMessage mDriveMessage, String id,
							  String extra,
							  String data){
		
		
		int address = Integer.parseInt(data.substring(0, 2), 16);
		int dataLength = Integer.parseInt(data.substring(2, 4), 16);
		int commandRecv = Integer.parseInt(data.substring(4, 8), 16);
		String dataSection = data.substring(8, 10);

		String realRespData = data.substring(10, data.length() - 6);

		// 货道存在信息，每位对应一个货道
		if (dataSection.equals("01")) {
			// 160 bytes of 8 bits each, low bit first: byte i bit j is slot i*8+j+1. So byte 0 bit
			// 0 is slot 1 and byte 1 bit 2 is slot 11. The body must hold at least 320 hex chars.
			for (int i = 0; i < 160; i++) {
				String statusStr = realRespData.substring(i * 2, i * 2 + 2);
				int status = Integer.parseInt(statusStr, 16);
				for (int j = 0; j < 8; j++) {
					boolean isExist = TcnUtility.isNBitOne(status, j);
					int slotNoToSet = i * 8 + j + 1;
					// From slot 200 up, message 20 always has arg2 255 and flag true, whether the
					// slot is present or not. Presence there only updates the max slot number.
					// Below 200, present slots get arg2 0 and missing ones get 255.
					if (slotNoToSet >= 200) {
						if (isExist) {
							setDriveSeriMaxSlotNo(slotNoToSet,mDriveMessage);
							sendMessage(mHandler, 20, slotNoToSet,255,true);
						}
						else {
							sendMessage(mHandler, 20, slotNoToSet,255,true);
						}
					} else {
						
						if (isExist) {
							setDriveSeriMaxSlotNo(slotNoToSet,mDriveMessage);
							sendMessage(mHandler, 20, slotNoToSet,0,false);
						}
						else {
							sendMessage(mHandler, 20, slotNoToSet,255,false);
						}
					}
				}
			}
			
			m_driveBase.setHaveQuerySlotInfo(true);
			mDriveMessage.setParam1(Integer.parseInt(dataSection, 16));
			mDriveMessage.setParams(realRespData);
			sendMessage(mHandler, 2550, Integer.parseInt(dataSection, 16), dataLength,mDriveMessage);
		}
		else if (dataSection.equals("02")) {
			// This section reports only slot 1, with arg2 0 and flag true, and does not read the
			// body.
			sendMessage(mHandler, 20, 1,0,true);
			
			m_driveBase.setHaveQuerySlotInfo(true);
			
			mDriveMessage.setParam1(Integer.parseInt(dataSection, 16));
			mDriveMessage.setParams(realRespData);
			sendMessage(mHandler, 2550, Integer.parseInt(dataSection, 16), dataLength,mDriveMessage);
		}
		// 货道状态信息
		else if (dataSection.equals("03")) {
			// 60 bytes, each with four 2-bit fields, low pair first: the pair at bit j of byte i
			// is slot i*4+j/2+1. So byte 0 covers slots 1-4, and bits 4-5 of byte 1 are slot 7.
			// Values 2 and 3 are logged but send no message 22.
			for (int i = 0; i < 60; i++) {
				String statusStr = realRespData.substring(i * 2, i * 2 + 2);
				
				int status = Integer.parseInt(statusStr, 16);
				// 从低位到高位填充
				for (int j = 0; j < 8; j = j + 2) {
					int statusBit = TcnUtility.getNBitTwo(status, j);
					int slotNoToSet = i * 4 + j / 2 + 1;
					
					LogPrintNew.getInstance().LoggerDebug("ComponentDrives",TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: " + slotNoToSet + " isSlotNoHaveGoodsStatus: " + statusBit);
					//发消息给UI 0 缺货1 有货
					if (slotNoToSet >= 200) {
						if (statusBit == 0){
							
							sendMessage(mHandler, 22, slotNoToSet,statusBit,true);
						}
						else if (statusBit == 1){
							
							sendMessage(mHandler, 22, slotNoToSet,statusBit,true);
						}
					}else {
						if (statusBit == 0){
							
							sendMessage(mHandler, 22, slotNoToSet,statusBit,false);
						}
						else if (statusBit == 1){
							
							sendMessage(mHandler, 22, slotNoToSet,statusBit,false);
						}
					} 

				}

			}

			mDriveMessage.setParam1(Integer.parseInt(dataSection, 16));
			mDriveMessage.setParams(realRespData);
			sendMessage(mHandler, 2550, Integer.parseInt(dataSection, 16), dataLength,mDriveMessage);
		}
		else {
			
			OnHandleCmd86Other(mHandler,mDriveMessage,dataSection,dataLength,id,extra,realRespData);
		}
		
	}
	
	/**
	 * Sections 04-06 and all other sections go out the same way: message 2550 with the section as
	 * arg1 and param1, msgCount as arg2, and the body in params.
	 */
	@Override
	public void OnHandleCmd86Other(Handler mHandler, DriveMessage mDriveMessage, String dataSection,
									int msgCount,
									String sendString,String respSendString,String realRespData) {
		if (dataSection.equals("04")
				|| dataSection.equals("05")
				|| dataSection.equals("06")) {
			mDriveMessage.setParam1(Integer.parseInt(dataSection, 16));
			mDriveMessage.setParams(realRespData);
			sendMessage(mHandler, 2550, Integer.parseInt(dataSection, 16), msgCount,mDriveMessage);
		}
		else {
			mDriveMessage.setParam1(Integer.parseInt(dataSection, 16));
			mDriveMessage.setParams(realRespData);
			sendMessage(mHandler, 2550, Integer.parseInt(dataSection, 16), msgCount,mDriveMessage);
		}
	}
	
	/**
	 * Zero or negative codes pass, as do the listed codes. For example 80 passes, while 1 or 81
	 * fail.
	 */
	@Override
	public boolean isCanContinueShip(int queryResultStatus) {
		boolean isCanContinue = false;

		if (queryResultStatus <= 0 || queryResultStatus == 70 || queryResultStatus == 80
				|| queryResultStatus == 82 || queryResultStatus == 83
				|| queryResultStatus == 84 || queryResultStatus == 85
				|| queryResultStatus == 86 || queryResultStatus == 88
				|| queryResultStatus == 200 || queryResultStatus == 202
				|| queryResultStatus == 240 || queryResultStatus == 241
				|| queryResultStatus == 241) {
			 isCanContinue = true;
		}
		return isCanContinue;
	}
	
	 //这种是必须获取到真实状态才能出货的
	@Override
	public boolean isLockSlotNoErrCode(int queryResultStatus) {
		
		// Each code here is also accepted by isCanContinueShip.
		return (queryResultStatus == 80
				|| queryResultStatus == 82
				|| queryResultStatus == 83
				|| queryResultStatus == 84);
	}
	  
}
