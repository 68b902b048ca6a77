/*
 * Drives this board on top of DriveStand, adding a ContinuHeatCount counter kept in
 * TcnShareUseData. initData sets its limits. Before building its DriveMessage, each ship or test
 * request resets the count to 1 when the last heated shipment is older than the configured
 * interval. The message is then either started, with the shiping and cannot-ship-next flags set
 * before the status query, or re-queued through reqCmdLoop while a shipment is pending. Action id
 * 99 goes straight out through sendActionDo as type 101; other ids travel as type 100 through the
 * status query.
 */
package com.tallanor.drive.zqhf;

import android.os.Handler;
import android.text.TextUtils;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

public class DriveZQHF extends DriveStand  {

	/** TAG */
	private static final String TAG = "DriveZQHF";


    public DriveZQHF(Handler handler, DriveWriteThread writeThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc analysis0203Crc, IErrCode iErrCode) {
		super(handler, writeThread, drivesGroup, analysis0203Crc, iErrCode);
    }
   
	@Override
	public void initData(Handler handler, String fileName) {
		super.initData(handler, fileName);
		
		// These limits are written into TcnShareUseData rather than into fields of this drive, and
		// each initData call rewrites them.
		TcnShareUseData.getInstance().setContinuHeatCountMax(4);
		TcnShareUseData.getInstance().setMaxSecondsIsContinuHeat(90);
		// The interval is in seconds; reqShip multiplies it by 1000L to compare against
		// millisecond timestamps, so 90 gives a 90000 ms window.
		TcnShareUseData.getInstance().setIntervalSecondsForNextShip(90);
	}
	
	@Override
	public void reqShip(int slotNo, int heartTime, String shipMethod, String shipAmount, String tradeNo, String jsondata) {
		// Null or empty jsondata becomes "7"; anything else is forwarded unchanged as the message
		// params and is logged in place of jsondata.
		String payType = "7";
		if (jsondata == null || jsondata.isEmpty()){
			payType = "7";
		}else{
			payType = jsondata;
		}
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShip", 
				"=== 收到外部发送的出货命令请求，出货货道号:slotNo: " + slotNo + " heartTime: " + heartTime + " shipMethod: " + shipMethod + " amount: " + shipAmount + " tradeNo: " + tradeNo + " jsonData: " + payType) ;
		

		long lastShipWithHeatTimeMills = TcnShareUseData.getInstance().
				getLastShipWithHeatTimeMills();
		// Math.abs keeps the gap positive even if the stored time is ahead of the clock. Example:
		// last at 1000000 ms, now 1095000 ms gives a gap of 95000, which exceeds 90000, so the
		// count resets to 1.
		long shipGap = Math.abs(System.currentTimeMillis() - lastShipWithHeatTimeMills);
		if (shipGap > TcnShareUseData.getInstance().getIntervalSecondsForNextShip()*1000L){
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",getLogTag(),"reqShip 非连续出货，清空",TcnShareUseData.getInstance().getContinuHeatCount()+"");
			// The reset runs before the slot lookup, so it takes effect even when the slot is
			// unknown and the request returns.
			TcnShareUseData.getInstance().setContinuHeatCount(1);
		}
		
		DriveGroupInfo mDriveGroupInfo = getGroupInfo(slotNo);
		if (mDriveGroupInfo == null) {			
			return ;
		}	
		DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(),120);
		mDriveMessage.setSlotNo(slotNo);
		mDriveMessage.setHeatTime(heartTime);
		mDriveMessage.setShipMethod(shipMethod);
		mDriveMessage.setAmount(shipAmount);
		mDriveMessage.setTradeNo(tradeNo);
		mDriveMessage.setParams(payType +"");
		// While a shipment is pending, the message is re-queued with type 120; the heat-count
		// reset above has already been applied.
		if (isCannotShipNext()){
			reqCmdLoop(m_driveStand.getDriveHandler(), 120, -1,2000L, mDriveMessage);
		}else{
			// Whatever heartTime and the configured maximum are, the request starts the same way:
			// flags first, then the status query with type 120.
			if (heartTime > 0){
				int maxOnceShipNum = TcnShareUseData.getInstance().getContinuHeatCountMax();
				if (maxOnceShipNum > 0){
						setShiping(true);
						setCannotShipNext(true);
						sendQueryStatusCmd(true, 120, mDriveMessage);
				}else{
					setShiping(true);
					setCannotShipNext(true);							
					sendQueryStatusCmd(true, 120, mDriveMessage);
				}												
			}else{
				setShiping(true);
				setCannotShipNext(true);							
				sendQueryStatusCmd(true, 120, mDriveMessage);
			}				
		}								
	}
	
	@Override
	public void reqShipTest(int startSlotNo, int endSlotNo, int heartTime, String jsondata){
		String payType = "";
		if (jsondata == null || jsondata.isEmpty()){
			payType = "7";
		}else{
			payType = jsondata;
		}
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "reqShipTest", 
				"=== 收到外部发送的测试出货命令请求，测试货道号:startSlotNo: " + startSlotNo + " endSlotNo: " + endSlotNo + " heartTime: " + heartTime + " jsonData: " + payType) ;
		long lastShipWithHeatTimeMills = TcnShareUseData.getInstance().
				getLastShipWithHeatTimeMills();
		long shipGap = Math.abs(System.currentTimeMillis() - lastShipWithHeatTimeMills);
		// Test requests apply the same reset against the same stored time as reqShip.
		if (shipGap > TcnShareUseData.getInstance().getIntervalSecondsForNextShip()*1000L){
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",getLogTag(),"reqShipTest 非连续出货，清空",TcnShareUseData.getInstance().getContinuHeatCount()+"");
			TcnShareUseData.getInstance().setContinuHeatCount(1);
		}
		DriveGroupInfo mDriveGroupInfo = getGroupInfo(startSlotNo);
		if (mDriveGroupInfo == null) {			
			return ;
		}			
		// startSlotNo drives both the group lookup and the message; type 126 is used on both paths
		// below.
		DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(),126);
		mDriveMessage.setSlotNo(startSlotNo);
		mDriveMessage.setHeatTime(heartTime);		
		mDriveMessage.setParams(payType);		
		if (isCannotShipNext()){
			reqCmdLoop(m_driveStand.getDriveHandler(), 126, -1,2000L, mDriveMessage);
		}else{
			if (heartTime > 0){
				int maxOnceShipNum = TcnShareUseData.getInstance().getContinuHeatCountMax();
				if (maxOnceShipNum > 0){
						setShiping(true);
						setCannotShipNext(true);							
						sendQueryStatusCmd(true, 126, mDriveMessage);
				}else{
					setShiping(true);
					setCannotShipNext(true);							
					sendQueryStatusCmd(true, 126, mDriveMessage);
				}												
			}else{
				setShiping(true);
				setCannotShipNext(true);							
				sendQueryStatusCmd(true, 126, mDriveMessage);
			}				
		}
	}
	
	@Override
	public void reqActionDo(int boardId, int actionId, String param, String jsondata) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives",getLogTag(),"reqActionDo" ,
				"driveIndex: " + boardId + " actionType: " + actionId + " actionValueHex: " + param + " jsonData: " + jsondata );
		
		// Action id 99 is sent directly through sendActionDo as type 101 instead of through the
		// status query.
		if (actionId == 99) {
			// Reset before the group lookup, so it changes even when the board is unknown and
			// nothing is sent.
			m_iQueryStatus = 0;
			// Looked up by boardId; when null, nothing is sent and only an error is logged.
			DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo(boardId);
			if (mDriveGroupInfo != null) {
				DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(),101);
				
				mDriveMessage.setParam1(actionId);
				// 查询状态，  0查询状态，
				mDriveMessage.setStatus(m_iQueryStatus);				
				// Empty or null param zeroes all four data values.
				if (TextUtils.isEmpty(param)) {
					mDriveMessage.setParam2(0);
					mDriveMessage.setParam3(0);
					mDriveMessage.setParam4(0L);
					mDriveMessage.setParam5(0L);
				}else {					
					String valueTemp = param;									
					// An optional 0x or 0X prefix is stripped before the hex digits are split.
					if (valueTemp.startsWith("0x") || valueTemp.startsWith("0X")) {
						valueTemp = valueTemp.substring(2);
					}	
					// Digits are read in pairs, most significant first, one byte per param:
					// "0x1A2B" becomes "1A2B", giving param2 = 0x1A = 26 and param3 = 0x2B = 43.
					// Lengths 1 and 2 fill only param2. Lengths 3, 5 and 7, and lengths over 8,
					// match no branch, so the params keep the values the constructor gave them.
					// Non-hex characters make parseInt throw NumberFormatException.
					if (valueTemp.length() == 1) {
						mDriveMessage.setParam2(Integer.parseInt(valueTemp, 16));
					}else if (valueTemp.length() == 2) {
						mDriveMessage.setParam2(Integer.parseInt(valueTemp, 16));
					}else if (valueTemp.length() == 4) {
						mDriveMessage.setParam2(Integer.parseInt(valueTemp.substring(0, 2), 16));
						mDriveMessage.setParam3(Integer.parseInt(valueTemp.substring(2, 4), 16));
					}else if (valueTemp.length() == 6) {
						mDriveMessage.setParam2(Integer.parseInt(valueTemp.substring(0, 2), 16));
						mDriveMessage.setParam3(Integer.parseInt(valueTemp.substring(2, 4), 16));
						mDriveMessage.setParam4(Integer.parseInt(valueTemp.substring(4, 6), 16));
					}else if (valueTemp.length() == 8) {
						mDriveMessage.setParam2(Integer.parseInt(valueTemp.substring(0, 2), 16));
						mDriveMessage.setParam3(Integer.parseInt(valueTemp.substring(2, 4), 16));
						mDriveMessage.setParam4(Integer.parseInt(valueTemp.substring(4, 6), 16));
						mDriveMessage.setParam5(Integer.parseInt(valueTemp.substring(6, 8), 16));
					}
				}			
				// param4 and param5 are held as long and cast back to int; each came from at most
				// two hex digits, so it fits.
				sendActionDo(boardId, 101, actionId, mDriveMessage.getParam2(), mDriveMessage.getParam3(), (int) mDriveMessage.getParam4(), (int) mDriveMessage.getParam5(), mDriveMessage);
			}else {	
				LogPrintNew.getInstance().LoggerError("ComponentDrives",getLogTag(),"reqActionDo" ,"mDriveGroupInfo is null");			
			}
			
		}else {			
			DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo(boardId);						
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives",getLogTag(),"reqActionDo" ,"mDriveGroupInfo: " + mDriveGroupInfo);						
			if (mDriveGroupInfo != null) {
				DriveMessage mDriveMessage = null;
				// When a previously sent message exists, its copy is the base and its other fields
				// carry over; the looked-up group info then serves only the null check.
				if (m_driveMessageSend != null) {
					mDriveMessage = m_driveMessageSend.copy();
				}else {
					mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(),100);
				}				
				// Forced to 100 because a copied message may carry another type.
				mDriveMessage.setCmdType(100);				
				//设置动作
				mDriveMessage.setParam1(actionId);
				if (TextUtils.isEmpty(param)) {
					mDriveMessage.setParam2(0);
					mDriveMessage.setParam3(0);
					mDriveMessage.setParam4(0L);
					mDriveMessage.setParam5(0L);
				}else {				
					String valueTemp = param;									
					// Zeroed first because the base may be a copy of m_driveMessageSend, whose old
					// values would otherwise survive a short or unmatched param.
					mDriveMessage.setParam2(0);
					mDriveMessage.setParam3(0);
					mDriveMessage.setParam4(0L);
					mDriveMessage.setParam5(0L);
					if (valueTemp.startsWith("0x") || valueTemp.startsWith("0X")) {
						valueTemp = valueTemp.substring(2);
					}	
					if (valueTemp.length() == 1) {
						mDriveMessage.setParam2(Integer.parseInt(valueTemp, 16));
					}else if (valueTemp.length() == 2) {
						mDriveMessage.setParam2(Integer.parseInt(valueTemp, 16));
					}else if (valueTemp.length() == 4) {
						mDriveMessage.setParam2(Integer.parseInt(valueTemp.substring(0, 2), 16));
						mDriveMessage.setParam3(Integer.parseInt(valueTemp.substring(2, 4), 16));
					}else if (valueTemp.length() == 6) {
						mDriveMessage.setParam2(Integer.parseInt(valueTemp.substring(0, 2), 16));
						mDriveMessage.setParam3(Integer.parseInt(valueTemp.substring(2, 4), 16));
						mDriveMessage.setParam4(Integer.parseInt(valueTemp.substring(4, 6), 16));
					}else if (valueTemp.length() == 8) {
						mDriveMessage.setParam2(Integer.parseInt(valueTemp.substring(0, 2), 16));
						mDriveMessage.setParam3(Integer.parseInt(valueTemp.substring(2, 4), 16));
						mDriveMessage.setParam4(Integer.parseInt(valueTemp.substring(4, 6), 16));
						mDriveMessage.setParam5(Integer.parseInt(valueTemp.substring(6, 8), 16));
					}
				}			
				// Sent through the status query with type 100, without touching the shipping
				// flags.
				sendQueryStatusCmd(false, 100, mDriveMessage);
			}else {	
				LogPrintNew.getInstance().LoggerError("ComponentDrives",getLogTag(),"reqActionDo" ,"mDriveGroupInfo is null");			
			}
		}
	}
	
	@Override
	public void reqActionDo(int boardId, int actionId, int param1, int param2, int param3, int param4, String jsondata) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives",getLogTag(),"reqActionDo" ,
				"driveIndex: " + boardId + " actionType: " + actionId + " data1: " + param1 + " data2: " + param2 + " data3: " + param3  + " data4: " + param4 + " jsonData: " + jsondata );
		
		// Same split on id 99 as the string overload, but the four ints go into param2 to param5
		// unchanged, with no hex parsing, and m_iQueryStatus is not reset.
		if (actionId == 99) {
			DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo(boardId);
			if (mDriveGroupInfo != null) {
				DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(),101);
				
				mDriveMessage.setParam1(actionId);	
				mDriveMessage.setParam2(param1);	
				mDriveMessage.setParam3(param2);	
				mDriveMessage.setParam4(param3);
				mDriveMessage.setParam5(param4);
				sendActionDo(boardId, 101, actionId, param1, param2, param3, param4, mDriveMessage);
			}else {	
				LogPrintNew.getInstance().LoggerError("ComponentDrives",getLogTag(),"reqActionDo" ,"mDriveGroupInfo is null");			
			}
		}else {		
			DriveGroupInfo mDriveGroupInfo = m_drivesGroup.getMachineGroupInfo(boardId);
			if (mDriveGroupInfo != null) {
				
				// A fresh message every time here, unlike the string overload, which may copy
				// m_driveMessageSend.
				DriveMessage mDriveMessage = new DriveMessage(mDriveGroupInfo.getDriveIndex(), mDriveGroupInfo.getSerGrpNo(), mDriveGroupInfo.getBoardGrpNo(),100);				
				//设置动作
				mDriveMessage.setParam1(actionId);	
				mDriveMessage.setParam2(param1);	
				mDriveMessage.setParam3(param2);	
				mDriveMessage.setParam4(param3);
				mDriveMessage.setParam5(param4);
				sendQueryStatusCmd(false, 100, mDriveMessage);
			}else {	
				LogPrintNew.getInstance().LoggerError("ComponentDrives",getLogTag(),"reqActionDo" ,"mDriveGroupInfo is null");				
			}
		}				
	}
		
	@Override
	public void sendActionDo(int boardId, int cmdType, int actionId, int param1, int param2, int param3, int param4, DriveMessage message) {
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives",getLogTag(),"sendActionDo" 
		,"driveIndex: " + boardId + " cmdType: " + cmdType + " actionType: " + actionId + " data1: " + param1 + " data2: " + param2 + " data3: " +param3 + " data4: " + param4); 
			
		// A cmdType of 0 or below falls back to 101. Of the message, only its JSON data is
		// forwarded, so message must not be null on either branch.
		if (cmdType > 0) {
			sendActionDoCmd(boardId, cmdType, actionId, param1, param2, param3, param4, message.getJsondata());	
		}else {
			sendActionDoCmd(boardId, 101, actionId, param1, param2, param3, param4, message.getJsondata());
		}		
	}
	
}
