/*
 * Interprets replies from the SXXY drive board on top of the standard analysis it extends, turning
 * them into handler messages and follow-up drive requests. Before a ship or test ship, the query
 * reply's error code is checked against a list of codes that still allow shipping, and only then
 * is the ship command sent through m_driveBase. Work-status replies (command 86) carry a block
 * type: type 02 is a slot-presence bitmap decoded slot by slot, while 03, 1e and 1f are forwarded
 * raw. Temperature and door reports (command 83) update the door flag kept in m_driveBase and
 * start a bounded run of version queries.
 */
package com.tallanor.drive.sxxy;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveSXXYAnalysis extends DriveStandAnalysis {

	private final static String TAG = "DriveSXXYAnalysis";
	/**
	 * Set once six version queries (work-status block 0x03) have been sent from
	 * OnHandleCmd83TempDoor; only the count sets it, not a reply.
	 */
	private boolean version_board = false ;
	/**
	 * Version queries sent so far; it is never reset, so the limit applies once per instance.
	 */
	int count  = 0 ;

	public DriveSXXYAnalysis(Handler handler) {
		super(handler);
	}

	@Override
	public void OnHandleQuerySelectStatusFree(Handler mHandler2,
			DriveMessage mTempMessage, int iStatus, int iResult, int iErrCode) {

		LogPrintNew.getInstance()
				.LoggerInfo("ComponentDrives", TAG,
						"OnHandleQuerySelectStatusFree",
						"getCmdType: " + mTempMessage.getCmdType()
								+ " queryStatus: " + iStatus
								+ " iErrCode: " + iErrCode);

		if(isCanContinueShip(iErrCode)){
			// Code 85 counts as continuable, but instead of reporting success this branch clears
			// the drive's faults and requests action 0x09, and it sends no message what 11.
			if(85 == iErrCode) {
				m_driveBase.reqClearFaults(mTempMessage.getDriveIndex(), "");
				m_driveBase.reqActionDo(mTempMessage.getDriveIndex(), 0x09, TcnUtility.padLeft(3, 4), null);
			}else{
				// arg1 1 reports the select query as passable and 0 below reports it as blocked;
				// arg2 is the slot number.
				sendMessage(mHandler2, 11,
						1,
						mTempMessage.getSlotNo(), mTempMessage);
			}
		}else{
			sendMessage(mHandler2,
					11,
					0,
					mTempMessage.getSlotNo(), mTempMessage);
		}
	}

	@Override
	protected int getStatus(int iErrCode)
	{
		// Code 10 is passed through as the status itself rather than being mapped by the standard
		// analysis.
		if(iErrCode==10){
			return iErrCode;
		}
		return super.getStatus(iErrCode);
	}

	@Override
	public void OnHandleQueryToShipStatusFree(Handler mHandler2,
			DriveMessage msgMessage, int iStatus, int iResult, int iErrCode) {

		// Message and code are filled in before setShipResult so that the result carries them.
		msgMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		msgMessage.setErrCode(iErrCode);

		if(isCanContinueShip(iErrCode)){
			// Result 1 is reported before the ship command goes out; failing codes report 3 and
			// nothing is sent.
			setShipResult(mHandler2, msgMessage, iStatus, iErrCode, 1);
			m_driveBase.sendShip(msgMessage.getDriveIndex(), msgMessage.getCmdType(), null, msgMessage);
		}else{
			setShipResult(mHandler2, msgMessage, iStatus, iErrCode, 3);
		}
	}

	@Override
	public void OnHandleQueryToShipTestStatusFree(Handler mHandler2, DriveMessage msgMessage, int iStatus, int iResult, int iErrCode) {

		msgMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		msgMessage.setErrCode(iErrCode);

		// Same flow as the ship path, but it uses the test result and the test ship command.
		if(isCanContinueShip(iErrCode)){
			setShipTestResult(mHandler2, msgMessage, iStatus, iErrCode, 1);
			m_driveBase.sendShipTest(msgMessage.getDriveIndex(), msgMessage.getCmdType(), null, msgMessage);
		}else{
			setShipTestResult(mHandler2, msgMessage, iStatus, iErrCode, 3);
		}

	}

	@Override
	public void OnHandleCmd86(Handler mHandler, DriveMessage mDriveMessage,
			String id, String extra, String data) {
		Boolean isChange = false ;
		//[61]76 01 1F 9B 0C  01 02 43 61 66 66 65 65 4D 61 63 68 69 6E 65 00 00 00 00 00 00 00 00 00 00 55 31 76 30 31 02 00 00 00 00 00 ce b8 90 56 9c 87 2e b5 82 dc 14 09 01 30 30 54 47 50 30 31 02 02 50 25 bc 14 07 16 00 00 00 30 30 34 38 30 30 30 32 00 00 00 00 00 00 00 a0 86 01 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 e6 
		int iRefresh = Integer.parseInt(data.substring(0, 2), 16);
		int iSlotNumAll = Integer.parseInt(data.substring(2, 4), 16);
		int iSlotInfoLength = Integer.parseInt(data.substring(4, 8), 16);
		String iBlockType = data.substring(8, 10);
		String ship_number = data.substring(10, data.length() - 6);

		if (iBlockType.equals("02")) {
			// Type 02 expects at least 50 payload bytes (100 hex characters); with a shorter
			// payload, substring throws.
			int payloadBytes = 50;
			for (int i = 0; i < payloadBytes; i++) {
				int iValueNow = Integer.parseInt(ship_number.substring(i * 2, i * 2 + 2), 16);
				// Offsets 0, 2, 4 and 6 give four slot states per byte, so 50 bytes cover slots 1
				// to 200.
				for (int iShipBit = 0; iShipBit < 8; iShipBit = iShipBit + 2) {
					// 0:正常
					// 1:正在出货
					// 2:已经断电但货道状态没变上次状态
					// 3:故障
					int iValueNowNow = TcnUtility.getNBitTwo(iValueNow, iShipBit);

					// Example: byte i = 2 at offset 4 gives slot 2*4 + 4/2 + 1 = 11.
					int iSlotNo = i * 4 + iShipBit/2 + 1;

					LogPrintNew.getInstance()
				    .LoggerDebug("ComponentDrives", TAG, "commondAnalyse",
				            "CMD_QUERY_SLOTNO_EXISTS type2 slotNo: " + iSlotNo 
				            + " isSlotNoIsExist: " + iValueNowNow+" HaveQuerySlotInfo : " + m_driveBase.isHaveQuerySlotInfo());
					
					// Slots from 160 up are always reported with the flag true and do not mark
					// slot info as queried; states 2 and 3 send nothing in either branch.
					if(iSlotNo >=160){
						if (iValueNowNow == 1) {
    						setDriveSeriMaxSlotNo(iSlotNo, mDriveMessage);
    						sendMessage(mHandler, 20, iSlotNo,  0, true);
    					}else if (iValueNowNow == 0) {
    						sendMessage(mHandler, 20, iSlotNo,  255, true);
    					}
					}else{
    					if (iValueNowNow == 1) {
    						setDriveSeriMaxSlotNo(iSlotNo, mDriveMessage);
    						// Once any slot below 160 is present, OnQuerySlotInfo stops requesting
    						// the slot bitmap.
    						m_driveBase.setHaveQuerySlotInfo(true);
    						sendMessage(mHandler, 20, iSlotNo,  0, isChange);
    					}else if (iValueNowNow == 0) {
    						sendMessage(mHandler, 20, iSlotNo,  255, isChange);
    					}
					}
				}
			}
			// After the per-slot messages, one summary message what 2550 carries block type 2 and
			// the raw payload.
			mDriveMessage.setParam1(Integer.parseInt(iBlockType, 16));
			mDriveMessage.setParams(ship_number);
			sendMessage(mHandler, 2550,
	    			Integer.parseInt(iBlockType, 16), iSlotNumAll,
	    			mDriveMessage);
		} else {
			OnHandleCmd86Other(mHandler, mDriveMessage, iBlockType, iSlotNumAll, id, extra, ship_number);
		}
	}
	
	@Override
	public void OnQuerySlotInfo(Handler mHandler, DriveMessage mDriveMessage) {
		
		LogPrintNew.getInstance()
	    .LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo",
	            "getCmdType: " + mDriveMessage.getCmdType()+" isHaveQuerySlotInfo: "+m_driveBase.isHaveQuerySlotInfo()+" getParam1: "+mDriveMessage.getParam1());
		// The block 0x02 query is sent again on each call until a type 02 reply marks slot info as
		// queried.
		if(!m_driveBase.isHaveQuerySlotInfo()){
			m_driveBase.sendQueryWorkStatus(mDriveMessage.getDriveIndex(), 2550, 0x02, null, mDriveMessage);
		}
	}
	
	@Override
	public void OnHandleCmd86Other(Handler mHandler, DriveMessage mDriveMessage,
			String iBlockType, int iAddress, String id, String extra, String ship_number) {
		if (iBlockType.equals("03")) {
			// The decoded string is only logged; the message carries the raw hex payload.
			String iAllVersion = new String(TcnUtility.hexStringToBytes(ship_number));
			LogPrintNew
					.getInstance()
					.LoggerDebug(
							"ComponentDrives",
							TAG,
							"OnHandleCmd86Other",
							"CMD_QUERY_WORK_STATUS  typeHex : "
									+ iBlockType + " vesion : "
									+ iAllVersion);
			// param1 holds the block type as a number, e.g. "1f" becomes 31. iAddress here is the
			// slot count from OnHandleCmd86. Block types other than 03, 1e and 1f are ignored.
			mDriveMessage.setParam1(Integer.parseInt(iBlockType, 16));
			mDriveMessage.setParams(ship_number);
			sendMessage(mHandler, 2550,
					Integer.parseInt(iBlockType, 16), iAddress,
					mDriveMessage); // 查询版本信息
		}
		else if(iBlockType.equalsIgnoreCase("1e")){
			mDriveMessage.setParam1(Integer.parseInt(iBlockType, 16));
			mDriveMessage.setParams(ship_number);
			sendMessage(mHandler, 2550,
					Integer.parseInt(iBlockType, 16), iAddress,
					mDriveMessage);
		}else if(iBlockType.equalsIgnoreCase("1f")){
			mDriveMessage.setParam1(Integer.parseInt(iBlockType, 16));
			mDriveMessage.setParams(ship_number);
			sendMessage(mHandler, 2550,
					Integer.parseInt(iBlockType, 16), iAddress,
					mDriveMessage);
		}
	}

	@Override
	public void OnHandleCmd83TempDoor(Handler mHandler, int iAddr,
			int iParamNum, String paramValues, DriveMessage mDriveMessage) {
		// Only reports from address 128 are handled; the first two bytes are read as a signed
		// 16-bit temperature.
		if(128 == iAddr){
			short temperate = TcnUtility.hex4StringToDecimal(paramValues.substring(0, 4));
			if (iParamNum == 2) {
				if(mDriveMessage.getDriveIndex() == 0){
					// With two parameters on drive 0, bit 0 of the second word sets param1, and
					// door message 1051 is sent only when that state differs from the stored door
					// flag.
					int iDoorExist = Integer.parseInt(paramValues.substring(4, 8), 16);
					if (TcnUtility.isNBitOne(iDoorExist, 0)) {
						mDriveMessage.setParam1(1);
						
						if(!m_driveBase.isDoorOpen()){
							m_driveBase.setDoorOpen(true);
							mDriveMessage.setParam2(1);
							mDriveMessage.setParam3(temperate);
							mDriveMessage.setParam4(-127L);
							sendMessage(mHandler, 1051, mDriveMessage.getDriveIndex(),temperate, mDriveMessage);
						}
						
					} else {
						mDriveMessage.setParam1(0);
						
						if(m_driveBase.isDoorOpen()){
							m_driveBase.setDoorOpen(false);
							//发送门关了的广播
							mDriveMessage.setParam2(1);
							mDriveMessage.setParam3(temperate);
							mDriveMessage.setParam4(-127L);
							sendMessage(mHandler, 1051, mDriveMessage.getDriveIndex(), temperate, mDriveMessage);
						}
					}
					
					mDriveMessage.setParam3(temperate);
					mDriveMessage.setParam4(-127L);
					// A temperature message 5225 follows each report, except with two parameters
					// on a drive other than 0, where nothing is sent.
					sendMessage(mHandler, 5225, temperate, -127,
							mDriveMessage);
					
				}
			} else {
				mDriveMessage.setParam3(temperate);
				mDriveMessage.setParam4(-127L);
				sendMessage(mHandler, 5225, temperate, -127,
						mDriveMessage);
			}
			
			if (!version_board) {
		    	
		    	// Block 0x03 is requested on every address-128 report until count passes 5, so six
		    	// requests are sent in all.
		    	m_driveBase.reqQueryWorkStatus(0, 0x03, null);
		    	
		    	count++ ;
		    	if(count > 5){
		    		version_board = true ;
		    	}
		    }
		}
	}
	
	@Override
	public boolean isCanContinueShip(int iErrCode) {
		
		// Code 0 and the codes listed here allow shipping; any other code, negative included,
		// blocks it.
		if(85 == iErrCode
		|| 1017 == iErrCode 
		|| 204 == iErrCode
		|| 80 == iErrCode
		|| 0 == iErrCode
		|| 82 == iErrCode
		|| 83 == iErrCode
		|| 84 == iErrCode
		|| 207 == iErrCode
		|| 208 == iErrCode
		|| 24 == iErrCode
		|| 23 == iErrCode
		|| 52 == iErrCode
		|| 1026 == iErrCode
		|| 1000 == iErrCode
		|| 1008 == iErrCode
		|| 1019 == iErrCode
		|| 1021 == iErrCode
		|| 1023 == iErrCode
		|| 1024 == iErrCode
		){
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean isLockSlotNoErrCode(int iError) {
		// All four lock codes are also in the isCanContinueShip list.
		if(80 == iError
		|| 82 == iError
		|| 83 == iError
		|| 84 == iError
		){
			return true;
		}
		return false;
	}

}
