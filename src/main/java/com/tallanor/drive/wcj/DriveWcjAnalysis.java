/*
 * Interprets parsed drive-board replies for this cabinet type, on top of the standard analysis.
 * The status-free callbacks use isCanContinueShip to decide whether a ship, ship test or select
 * may go ahead, and error 85 triggers an action command with param1 6 and param2 1. Command 83
 * reports store the temperature per drive index in shared data and post door-change and
 * temperature messages. The first few of these reports also request work status, counted by
 * version_board and queryCount. Command 86 replies decode slot bitmaps into per-slot messages
 * followed by one summary message, and unlisted types go to OnHandleCmd86Other.
 */
package com.tallanor.drive.wcj;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveWcjAnalysis extends DriveStandAnalysis {
	private static final String TAG = "DriveMhjAnalysis";
	 /**
	  * These are matched in OnHandleCmd86Other, but that branch posts the same summary message as
	  * the others, so it changes nothing in the result.
	  */
	 protected static final String TYPE_30 = "30";
	 protected static final String TYPE_31 = "31";
	 protected static final String TYPE_32 = "32";
	/**
	 * Stays false until queryCount passes 5. Counting from 0, the sixth address-129 report raises
	 * the count to 6, so six work-status requests are sent before this flips. Nothing in this
	 * class resets it.
	 */
	private boolean version_board=false;
	int queryCount=0;
	public DriveWcjAnalysis(Handler handler) {super(handler);}
	@Override
	public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
		super.setDriveWriteThread(driveWriteThread);
	}
	@Override
	public void setDrive(DriveBase driveBase) {
		super.setDrive(driveBase);
	}
	@Override
	public void OnHandleQueryStatus(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryStatus(handler, msg, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQuerySelect(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQuerySelect(handler, msg, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQuerySelectStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveMhjAnalysis", "OnHandleQuerySelectStatusFree",
				"getCmdType: " + msg.getCmdType() + " queryStatus: " + iStatus
						+ " iErrCode: " + iErrCode);
		// What 11 carries arg1 1 when the error code allows shipping and 0 otherwise. Error 85
		// posts no result here and sends the action command instead.
		if(isCanContinueShip(iErrCode)){
			sendMessage(handler, 11, 1, msg.getSlotNo(), msg); // 可继续出货
		}else{
			// Error 85 sends action 6/1 to the same drive index and slot held in msg.
			if(85 == iErrCode){
				m_driveBase.sendActionDo(msg.getDriveIndex(), msg.getCmdType(), 6, 1, 0, 0, 0, msg);
			}else{
				sendMessage(handler, 11, 0, msg.getSlotNo(), msg); // 不可出货
			}
		}
	}

	@Override
	public void OnQuerySlotInfo(Handler handler, DriveMessage msg) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveMhjAnalysis", "OnQuerySlotInfo",
				"getCmdType: " + msg.getCmdType() + " isHaveQuerySlotInfo: "
						+ m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + msg.getParam1());
		// The type 22 work-status request goes out whatever isHaveQuerySlotInfo reports, and its
		// reply is decoded in OnHandleCmd86 under type "22".
		m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550, 22, null, msg);
	}

	@Override
	public boolean isLockSlotNoErrCode(int iErrCode) {
		return super.isLockSlotNoErrCode(iErrCode);
	}
	@Override
	public void OnHandleQueryToShipStatusFree(Handler handler, DriveMessage msg,
											  int iStatus, int iResult, int iErrCode) {
		// The error text and code are stored on msg first, so setShipResult sees them in the
		// message it reports.
		msg.setErrMsg(getErrMsg(iStatus, iErrCode));
		msg.setErrCode(iErrCode);
		// On success this reports result 1 and then issues the real ship command. On failure it
		// reports result 3, and error 85 also gets action 6/1.
		if (isCanContinueShip(iErrCode)) {
			// 货道正常，继续出货
			setShipResult(handler, msg, iStatus, iErrCode, 1);
			m_driveBase.sendShip(msg.getDriveIndex(), msg.getCmdType(), null, msg);
		} else {
			// 异常，不可继续出货
			setShipResult(handler, msg, iStatus, iErrCode, 3);
			if(85 == iErrCode){
				m_driveBase.sendActionDo(msg.getDriveIndex(), msg.getCmdType(), 6, 1, 0, 0, 0, msg);
			}
		}
	}

	@Override
	public void OnHandleQueryToShipTestStatusFree(Handler handler, DriveMessage msg,int iStatus, int iResult, int iErrCode) {
		msg.setErrMsg(getErrMsg(iStatus, iErrCode));
		msg.setErrCode(iErrCode);
		// Follows the same order as the ship path: result 1 and then the test command on success,
		// or result 3 and action 6/1 for error 85 on failure.
		if (isCanContinueShip(iErrCode)) {
			// 货道正常，继续出货测试
			setShipTestResult(handler, msg, iStatus, iErrCode, 1);
			m_driveBase.sendShipTest(msg.getDriveIndex(), msg.getCmdType(), null, msg);
		} else {
			// 异常，不可继续出货测试
			setShipTestResult(handler, msg, iStatus, iErrCode, 3);
			if(85 == iErrCode){
				m_driveBase.sendActionDo(msg.getDriveIndex(), msg.getCmdType(), 6, 1, 0, 0, 0, msg);
			}
		}
	}

	@Override
	public void OnHandleQueryToActionDo(Handler handler, DriveMessage msg,int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToActionDo(handler, msg, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage msg,int iStatus, int iResult, int iErrCode) {
		// Re-sends the action that was waiting for the board to go free, using the parameters
		// carried in msg. param4 and param5 are cast to int for the call.
		m_driveBase.sendActionDo(msg.getDriveIndex(), msg.getCmdType(), msg
				.getParam1(), msg.getParam2(), msg.getParam3(), (int) msg.getParam4(), (int) msg.getParam5(), msg);
	}

	@Override
	public void OnHandleQueryToSetParams(Handler handler, DriveMessage msg,int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToSetParams(handler, msg, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToSetParamsStatusFree(handler, msg, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage msg,int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryShipStatusFree(handler, msg, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryShipTestStatus(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryShipTestStatus(handler, msg, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryShipTestStatusFree(Handler handler, DriveMessage msg, int iStatus,int iResult, int iErrCode) {
		super.OnHandleQueryShipTestStatusFree(handler, msg, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryActionStatus(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatus(handler, msg, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage msg,int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatusFree(handler, msg, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler, DriveMessage msg, int iStatus, int iResult, int iErrCode) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", "DriveMhjAnalysis", "OnHandleActionStatusFreeToQuerySlotAll",
				"getCmdType: " + msg.getCmdType() + " getParam1: "
						+ msg.getParam1() + " getParam2: " + msg.getParam2() + " queryStatus: " + iStatus + " iErrCode: " + iErrCode);
		// Only action 6 with param2 4, 5 or 13, or any action 7, re-queries the type 2 slot map so
		// slot states refresh afterwards. Other actions trigger nothing.
		if (msg.getParam1() == 6 && (msg.getParam2() == 4 || msg.getParam2() == 5 || msg.getParam2() == 13)) {
			m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550, 2, null, msg);//查询工作状态，获取货道状态
		} else if (msg.getParam1() == 7) {
			m_driveBase.sendQueryWorkStatus(msg.getDriveIndex(), 2550, 2, null, msg);
		}
	}

	@Override
	public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum,
			String paramValues, DriveMessage msg) {
		// Only address 129 is handled. The first 4 hex chars are the temperature, parsed to a
		// short. Only drive indexes 0, 1, 2 and 3 have a stored key; other indexes skip storage.
		if(129 == iAddr){
			short temp=TcnUtility.hex4StringToDecimal(paramValues.substring(0, 4));
			if(msg.getDriveIndex()==0){
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01", String.valueOf(temp));
	 		}else if(msg.getDriveIndex()==1){
	 			TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02", String.valueOf(temp));
	 		}else if(msg.getDriveIndex()==2){
	 			TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03", String.valueOf(temp));
	 		}else if(msg.getDriveIndex()==3){
	 			TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04", String.valueOf(temp));
	 		}
			// With iParamNum 2, door state and temperature are reported only for drive index 0.
			// Other indexes report nothing here.
			if(iParamNum==2){
				if(msg.getDriveIndex()==0)//当前index是0的时候，做如下处理，其余的没有做处理。
				{
					// Characters 4 to 8 hold the door word, which needs paramValues to be at least
					// 8 characters long. Bit 0 set means open: for example "0001" parses to 1, so
					// param1 becomes 1.
					String doorStatus=paramValues.substring(4, 8);
					int status1=Integer.parseInt(doorStatus,16); 
					if(TcnUtility.isNBitOne(status1,0)){
						// 柜门开
						msg.setParam1(1);
						// A door message (what 1051) goes out only when the state differs from the
						// flag stored in the drive, so repeated reports of the same state stay
						// silent. param2 1 marks the message as a change.
						if(!m_driveBase.isDoorOpen()){
							m_driveBase.setDoorOpen(true);
							msg.setParam2(1);
							msg.setParam3(temp);
							msg.setParam4(-127L);
							sendMessage(handler, 1051, msg.getDriveIndex(), temp, msg); // 通知门状态变化
						}
					}else{
						// 柜门关
						msg.setParam1(0);
						if(m_driveBase.isDoorOpen()){
							m_driveBase.setDoorOpen(false);
							msg.setParam2(1);
							msg.setParam3(temp);
							msg.setParam4(-127L);
							sendMessage(handler, 1051, msg.getDriveIndex(), temp, msg); // 通知门状态变化
						}
					}
					
					// For drive index 0 the temperature (what 5225) is posted on every report,
					// after any door-change message.
					msg.setParam3(temp);
					msg.setParam4(-127L);
					sendMessage(handler, 5225, temp, -127, msg);//上报温度
				}
			}else{
				// Without the door word, every drive index posts its temperature.
				msg.setParam3(temp);
				msg.setParam4(-127L);
				sendMessage(handler, 5225, temp, -127, msg);
			}
			
			// 前几次收到温度时查询工作状态
			if(!version_board)
			{
				// The query always targets drive 0 with type 4, whatever drive index sent this
				// report.
				m_driveBase.reqQueryWorkStatus(0, 4, null);
				queryCount++;
				if(queryCount>5)
				{
					version_board=true;
				}
				
			}
		}
	}

	@Override
	public void OnHandleCmd86(Handler handler, DriveMessage msg, String id, String extra, String data) {
		Boolean isReqGoodsStatusLoop = false; // 是否轮询商品状态
		boolean isHasSlot = false; // 是否查询到存在的货道
		// Layout in hex characters: 0–2 address, 2–4 slot count, 4–8 data length, 8–10 type, then
		// the content up to the last 6 characters. A reply shorter than 16 characters throws
		// StringIndexOutOfBoundsException.
		int fromAdd = Integer.parseInt(data.substring(0, 2), 16);
		int slotCount = Integer.parseInt(data.substring(2, 4), 16);
		int dataLen = Integer.parseInt(data.substring(4, 8), 16);
		String type = data.substring(8, 10);
		String dataContent = data.substring(10, data.length() - 6);
		
		if (type.equals("01")) { // 查询货道是否存在
			// Type 01 reads 20 bytes with one bit per slot, 160 slots in all. Bit j of byte i is
			// slot i*8+j+1, so byte 2 bit 3 is slot 20. For what 20, arg2 is 0 when the slot
			// exists and 255 when it does not.
			for (int i = 0; i < 20; i++) {
				int temp_int = Integer.parseInt(dataContent.substring(i * 2, i * 2 + 2), 16);

				for (int j = 0; j < 8; j++) {
					boolean isSlotNoIsExist = TcnUtility.isNBitOne(temp_int, j);
					int slotNo = i * 8 + j + 1;

					// Only slot 160 can reach this branch. It is the one message sent with the
					// last flag set to true.
					if (slotNo >= 160) {//超过160的货道只处理第160号
						if (slotNo == 160) {
							if (isSlotNoIsExist) {
								setDriveSeriMaxSlotNo(slotNo, msg);//保存最大货道号
								sendMessage(handler, 20, slotNo, 0, true);
							} else {
								sendMessage(handler, 20, slotNo, 255, true);
							}
						}
					} else {
						if(isSlotNoIsExist){
							// Each slot found is passed to setDriveSeriMaxSlotNo in ascending
							// order.
							setDriveSeriMaxSlotNo(slotNo, msg);
                            isHasSlot=true;
                        }
						sendMessage(handler, 20,slotNo, isSlotNoIsExist?0:255, false);
					}
				}
			}
            // Becomes true only if some slot below 160 exists. Slot 160 on its own does not set
            // it.
            m_driveBase.setHaveQuerySlotInfo(isHasSlot);
			// The type is parsed as hex, so "01" gives 1. The summary message (what 2550) carries
			// the type and the slot count.
			msg.setParam1(Integer.parseInt(type, 16));
			msg.setParams(dataContent);
			sendMessage(handler, 2550, Integer.parseInt(type, 16), slotCount, msg);
		} else if (type.equals("02")) { // 查询货道是否存在
			// Types 02, 16 and 22 read 100 bytes with two bits per slot, which gives slots 1 to
			// 400, so dataContent needs at least 200 characters. Pair k of byte i is slot i*4+k+1,
			// so byte 5 pair 2 is slot 23. Value 1 means the slot exists, 0 means it does not, and
			// values 2 and 3 post nothing.
			for (int i = 0; i < 100; i++) {
				int temp_int = Integer.parseInt(dataContent.substring(i * 2, i * 2 + 2), 16);
                for(int j = 0, k = 0; j < 8; j += 2, k++){
                int temp_int1 = TcnUtility.getNBitTwo(temp_int, j);
				int slotNo=i * 4 +k+ 1;
				int cmdShowSlotNoType = 0;
                LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS type2 slotNo: "
									+ slotNo + " isSlotNoIsExist: " + temp_int1);
					// Slots 380 and above are sent with the last flag set to true.
					if(slotNo >=380){
						if(temp_int1 == 1){
							setDriveSeriMaxSlotNo(slotNo, msg);
                            cmdShowSlotNoType = 0;
                            sendMessage(handler, 20,slotNo, cmdShowSlotNoType, true);
                        }else if(temp_int1 == 0){
                         	cmdShowSlotNoType = 255;
                         	sendMessage(handler, 20,slotNo, cmdShowSlotNoType, true);
                         }
					} else {
						if(temp_int1 == 1){
							setDriveSeriMaxSlotNo(slotNo, msg);
                         	cmdShowSlotNoType = 0;
                         	isHasSlot = true;
                         	sendMessage(handler, 20,slotNo, cmdShowSlotNoType, false);
                         }else if(temp_int1 == 0){
                         	 cmdShowSlotNoType = 255;
                         	 sendMessage(handler, 20,slotNo, cmdShowSlotNoType, false);
                         }
					}
                }
            }
            m_driveBase.setHaveQuerySlotInfo(isHasSlot);
			msg.setParam1(Integer.parseInt(type, 16));
			msg.setParams(dataContent);
			sendMessage(handler, 2550, Integer.parseInt(type, 16), slotCount, msg);
		} else if (type.equals("03")) { // 查询货道商品状态
			// Type 03 reads 40 bytes, covering slots 1 to 160, and posts each two-bit goods value
			// as what 22. Only values 0 and 1 are posted. Slots below 160 carry
			// isReqGoodsStatusLoop, which is always false here. This type updates neither the
			// maximum slot number nor the has-slot result.
			for (int i = 0; i < 40; i++) {
				int temp_int = Integer.parseInt(dataContent.substring(i * 2, i * 2 + 2), 16);

                for(int j = 0, k = 0; j < 8; j += 2, k++){
                    int temp_int1 = TcnUtility.getNBitTwo(temp_int, j);
					int slotNo=i * 4 +k+ 1;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse",
									"CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: "
											+ slotNo + " isSlotNoHaveGoodsStatus: " + temp_int1);
					if(slotNo >=160){
						 if(temp_int1 == 0){
	                         sendMessage(handler, 22, slotNo,
	                                 temp_int1, true);
	                     }else if(temp_int1 == 1){
	                         sendMessage(handler, 22, slotNo,
	                                 temp_int1, true);
	                     }
					}else{
						 if(temp_int1 == 0){
	                         sendMessage(handler, 22, slotNo,
	                                 temp_int1, isReqGoodsStatusLoop);
	                     }else if(temp_int1 == 1){
	                         sendMessage(handler, 22, slotNo,
	                                 temp_int1, isReqGoodsStatusLoop);
	                     }
					}
                }
            }
            msg.setParam1(Integer.parseInt(type, 16));
            msg.setParams(dataContent);
            sendMessage(handler, 2550, Integer.parseInt(type, 16), slotCount, msg);
		}else if (type.equals("16")) { // 查询货道是否存在
			// Type 16 decodes exactly like type 02: slots 1 to 400, with the maximum slot number
			// updated and 380 and above flagged as last. Its summary type parses to 22.
			for (int i = 0; i < 100; i++) {
				int temp_int = Integer.parseInt(dataContent.substring(i * 2, i * 2 + 2), 16);

                for(int j = 0, k = 0; j < 8; j += 2, k++){
                    int temp_int1 = TcnUtility.getNBitTwo(temp_int, j);
                    int slotNo=i * 4 +k+ 1;
                    
					LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse",
									"CMD_QUERY_SLOTNO_EXISTS type2 slotNo: "
											+ slotNo + " isSlotNoIsExist: " + temp_int1);
					int cmdShowSlotNoType = 0;
					if(slotNo >=380){
						if(temp_int1 == 1){
							setDriveSeriMaxSlotNo(slotNo, msg);// 保存最大货道号
                        	cmdShowSlotNoType = 0;
                        	sendMessage(handler, 20,slotNo, cmdShowSlotNoType, true);
                      	 }else if(temp_int1==0){
                      		 cmdShowSlotNoType = 255;
                      		 sendMessage(handler, 20,slotNo, cmdShowSlotNoType, true);
                      	 }
					}else{
						if(temp_int1 == 1){
							setDriveSeriMaxSlotNo(slotNo, msg);
                        	cmdShowSlotNoType = 0;
                        	isHasSlot = true;
                        	sendMessage(handler, 20,slotNo, cmdShowSlotNoType, false);
                       	 }else if(temp_int1 == 0){
                       		 cmdShowSlotNoType = 255;
                       		 sendMessage(handler, 20,slotNo, cmdShowSlotNoType, false);
                      	 }
					}
				}
			}
            m_driveBase.setHaveQuerySlotInfo(isHasSlot);
            msg.setParam1(Integer.parseInt(type, 16));
			msg.setParams(dataContent);
			sendMessage(handler, 2550, Integer.parseInt(type, 16), slotCount, msg);
		}else if (type.equals("22")) {
			// Type 22 uses the same two-bit layout, slots 1 to 400, but does not store a maximum
			// slot number. Its summary type parses to 34.
			for (int i = 0; i < 100; i++) {
				int temp_int = Integer.parseInt(dataContent.substring(i * 2, i * 2 + 2), 16);

                for(int j = 0, k = 0; j < 8; j += 2, k++){
                    int temp_int1 = TcnUtility.getNBitTwo(temp_int, j);
                    int slotNo=i * 4 +k+ 1;
					int cmdShowSlotNoType = 0;
                    LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse",
									"22 CMD_QUERY_SLOTNO_EXISTS slotNo:: "
											+ slotNo + " isSlotNoIsExist: "+ temp_int1);
					if(slotNo >= 480){
						if(temp_int1 == 1){
                        	cmdShowSlotNoType = 0;
                        	sendMessage(handler, 20,slotNo, cmdShowSlotNoType, true);
                      	 }else if(temp_int1 == 0){
                      		 cmdShowSlotNoType = 255;
                      		 sendMessage(handler, 20,slotNo, cmdShowSlotNoType, true);
                      	 }
					}else{
						if(temp_int1 == 1){
                        	cmdShowSlotNoType = 0;
                        	sendMessage(handler, 20,slotNo, cmdShowSlotNoType, false);
                       	 }else if(temp_int1 == 0){
                       		 cmdShowSlotNoType = 255;
                       		 sendMessage(handler, 20,slotNo, cmdShowSlotNoType, false);
                      	 }
						
					}
                }
            }
            m_driveBase.setHaveQuerySlotInfo(false);
            msg.setParam1(Integer.parseInt(type, 16));
			msg.setParams(dataContent);
			sendMessage(handler, 2550, Integer.parseInt(type, 16), slotCount, msg);
		}
		else {
			// Any type not matched above is passed on together with its already-extracted content.
			OnHandleCmd86Other(handler, msg, type,  slotCount, id, extra, dataContent);
		}
		m_driveBase.setHaveQuerySlotInfo(isHasSlot);
		
	}

	/***
	 * 86 指令的其他类型
	 */
	@Override
	public void OnHandleCmd86Other(Handler handler, DriveMessage msg, String type, int slotCount, String id, String extra, String dataContent) {
		// Every branch here sets param1 to the type parsed as hex, for example "30" becomes 48.
		// Each then stores the content and posts the summary message (what 2550) with the type and
		// the slot count.
		if (type.equals("04") || type.equals("05")) {
			msg.setParam1(Integer.parseInt(type, 16));
			msg.setParams(dataContent);
			sendMessage(handler, 2550, Integer.parseInt(type, 16), slotCount, msg);
		}  else if (type.equals(TYPE_30) || type.equals(TYPE_31) || type.equals(TYPE_32)) {
				msg.setParam1(Integer.parseInt(type, 16));
				msg.setParams(dataContent);
				sendMessage(handler, 2550, Integer.parseInt(type, 16), slotCount, msg);
		} else {
			msg.setParam1(Integer.parseInt(type, 16));
			msg.setParams(dataContent);
			sendMessage(handler, 2550, Integer.parseInt(type, 16), slotCount, msg);
		}
	}
	@Override
	public boolean isCanContinueShip(int iErrCode) { // 判断是否可继续出货
		// Codes up to 53 pass, including negative ones, as do 80 and the listed codes from 1000
		// upward. For example 53 passes, while 54 and 85 do not.
		return iErrCode <= 53 || iErrCode == 80 || iErrCode==1000 || iErrCode == 1002 || iErrCode == 1003 || iErrCode == 1009 || iErrCode == 1010
				|| iErrCode == 1013 || iErrCode == 1015 || iErrCode == 1016 || iErrCode == 1020 || iErrCode == 1021;
	 }
}
