/*
 * Parses replies from a lift-type vending drive board and turns them into handler messages for the
 * main program: ship results, a product-recognition prompt, slot presence, temperature and door
 * state, microwave state and register reads. It extends the standard analysis class. The ship flow
 * is a query that checks whether the board can ship, then the ship command, then repeated status
 * polls until the board is free, and finally one result message. Shared state lives in
 * m_iShipStatus, the base drive's shipping flags and isFirstSendShip. In cart mode, several slots
 * are shipped in turn: OnHandleQueryShipStatusFree and the type "16" branch of OnHandleCmd86 keep
 * resubmitting the slots that still need shipping.
 */
package com.tallanor.drive.zlsj;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.MicroWaveWorkInfo;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 
 * @类功能说明: 升降相关功能逻辑处理类
 */
public class DriveZlsjAnalysis extends DriveStandAnalysis
{
	private static final String TAG = DriveZlsjAnalysis.class.getSimpleName();
	private int mBoardType;
	private boolean m_hasQueryCabinet = false;
	private boolean m_version_borad1 = false;
	private boolean m_version_borad2 = false;
	private boolean m_version_borad3 = false;
	private boolean isWaitPickUp = false;//是否进入待取货
	private boolean isFirstSendShip = false;//发送出货指令后赋值为ture，通知识别后赋值为false,防止多次混合识别
	/**
	 * Time in milliseconds passed to the recognition prompt as param3. A negative value means it
	 * is unset, and onHandleRecognize then uses 2000. It is static, so every instance shares it.
	 */
	private static int maxDetectTime  = -1;
	/**
	 * Last temperature text from register 202 on any drive. It holds either the decoded number or
	 * "--". It is not updated when the board reports -127.
	 */
	private volatile String m_strTemp1 = "--";
	private volatile String m_strTemp2 = "--";

	/** 构造函数。
	 * @param handler
	 */
	public DriveZlsjAnalysis(Handler handler) {
		// The handler is passed to the standard analysis base, which uses it for messages posted
		// to the main program.
		super(handler);
	}

	@Override
	public void setDriveWriteThread(DriveWriteThread driveWriteThread) {
		super.setDriveWriteThread(driveWriteThread);
	}

	@Override
	public void setDrive(DriveBase driveBase) {
		super.setDrive(driveBase);
	}

	public void setBoardType(int type) {
		mBoardType = type;
	}

	/**
	 * Status 10 is passed through unchanged instead of being mapped by the base class.
	 * OnHandleQueryShipStatus relies on seeing 10 to start product recognition.
	 */
	@Override
	protected int getStatus(int status) {
		if(status == 10)
		{
			return status;
		}else{
			return super.getStatus(status);			
		}
	}

	@Override
	public void OnHandleQueryStatus(Handler handler, DriveMessage driveMessage,int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryStatus(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	/**
	 * The error code and text are set on the message before either branch, so every message 11
	 * carries them. Status 0 and -1 count as idle. Any other status replies 11 with arg 0, meaning
	 * the board cannot ship now.
	 */
	@Override
	public void OnHandleQuerySelect(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		driveMessage.setErrCode(iErrCode);
		driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		if(iStatus == 0 || -1 == iStatus)
		{
			//当前运行状态正常可以出货
			OnHandleQuerySelectStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
		}else{
			//当前在出货，或其他运行，或不在线等等
			sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);
		}
	}
	
	/**
	 * Sends message 11 with arg 1 when isCanContinueShip accepts the error code, and arg 0
	 * otherwise. For example, error 80 gives 1 and error 5 gives 0.
	 */
	@Override
	public void OnHandleQuerySelectStatusFree(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		//当前运行状态正常可以出货
		if (isCanContinueShip(iErrCode)) 
		{
			//驱动错误允许继续出货
			sendMessage(handler, 11, 1, driveMessage.getSlotNo(), driveMessage);
		}else{
			//驱动错误，不允许继续出货
			sendMessage(handler, 11, 0, driveMessage.getSlotNo(), driveMessage);
		}
		
	}
	
	/**
	 * If no slot was seen as present yet, the method sends action 23. Its free-status callback,
	 * OnHandleActionStatusFreeToQuerySlotAll, then asks for the slot table. Otherwise it asks for
	 * the table directly.
	 */
	@Override
	public void OnQuerySlotInfo(Handler handler, DriveMessage driveMessage) {
		
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", "getCmdType: "+driveMessage.getCmdType()+" isHaveQuerySlotInfo: " +  m_driveBase.isHaveQuerySlotInfo() + " getParam1: " + driveMessage.getParam1());
		if ( !m_driveBase.isHaveQuerySlotInfo() ) {
			m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 23, 0, 0, driveMessage);
		}
		else
		{
			// Param1 is set to 2 first because the next call reads the query type from
			// driveMessage.getParam1(). Type 2 replies come back with type byte "02" in
			// OnHandleCmd86.
			driveMessage.setParam1(2);
			m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, driveMessage.getParam1(), null, driveMessage);
		}
	}
	
	/**
	 * Runs once the board is idle before a real ship. Result 1 is reported before the ship command
	 * goes out. A rejected error code ends with result 3, and no command is sent.
	 */
	@Override
	public void OnHandleQueryToShipStatusFree(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		if (isCanContinueShip(iErrCode)) 
		{
			setShipResult(handler, driveMessage, iStatus, iErrCode, 1);
			isWaitPickUp = false;
			// Arms onHandleRecognize, so the first status-10 poll of this ship sends exactly one
			// recognition prompt.
			isFirstSendShip = true;
			m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
		} else {
			//==直接出错==
			setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
		}
	}
	
	/**
	 * This is the test-ship counterpart of OnHandleQueryToShipStatusFree. It uses the test result
	 * setter and test ship command, and also arms the recognition flag.
	 */
	@Override
	public void OnHandleQueryToShipTestStatusFree(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		if (isCanContinueShip(iErrCode)) 
		{
			setShipTestResult(handler, driveMessage, iStatus, iErrCode, 1);
			m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(), null, driveMessage);
			isFirstSendShip = true;
		} else {
			//==直接出错==
			setShipTestResult(handler, driveMessage, iStatus, iErrCode, 3);
		}
	}

	@Override
	public void OnHandleQueryToActionDo(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToActionDo(handler, driveMessage, iStatus, iResult,
				iErrCode);
	}
	
	@Override
	public void OnHandleQueryToActionDoStatusFree(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToActionDoStatusFree(handler, driveMessage, iStatus,
				iResult, iErrCode);
	}
	
	@Override
	public void OnHandleQueryToSetParams(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToSetParams(handler, driveMessage, iStatus, iResult,
				iErrCode);
	}
	
	@Override
	public void OnHandleQueryToSetParamsStatusFree(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {

		super.OnHandleQueryToSetParamsStatusFree(handler, driveMessage, iStatus,
				iResult, iErrCode);
	}
	
	/**
	 * Dispatches one ship-status poll by board status. 0 means the board is idle and the final
	 * result is settled. 2 means it is still shipping. 10 means it is waiting for recognition. Any
	 * other status does nothing here.
	 */
	@Override
	public void OnHandleQueryShipStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		int iShipMode = driveMessage.getMode(); 
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatus", "===查询出货结果 getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + iStatus + " 出货模式:"+iShipMode);
		driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
		driveMessage.setErrCode(iErrCode);
		driveMessage.setStatus(iStatus);
		if (iStatus == 0) 
		{
			//==空闲状态==
			OnHandleQueryShipStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
		}
		else if (2 == iStatus ) 
		{
			// Cart mode (mode 3) reports per-slot results from the type "16" reply instead. For
			// other modes, result 2 is sent only while m_iShipStatus is not yet 2, so repeated
			// status-2 polls send a single result 2.
			if(iShipMode ==3){
				//购物车出货模式不处理，继续等待
			}else if(2 != m_iShipStatus){
				//设置继续出货，但未出货完成
			setShipResult(handler, driveMessage, iStatus, iErrCode, 2);
			}
		}
		else if (4 != iStatus && 10 == iStatus) {
			//====混合二维码和rfid识别
			onHandleRecognize(handler, driveMessage, iStatus, iResult, iErrCode);
		}
	}

	
	/**
	 * The cmdType parameter carries the board's query status, not a command, and result is the
	 * ship outcome 1 to 5. Each case updates m_iShipStatus and the drive flags, then sends message
	 * 5 with the result as arg1 and the slot as arg2. Only result 1 leaves cannot-ship-next set.
	 * Results 2 to 5 clear it so the next ship can start.
	 */
	@Override
	public void setShipResult(Handler handler,
			DriveMessage driveMessage, int cmdType, int iErrCode, int result) {
		int iShipMode = driveMessage.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "setShipResult", "=== 出货结果，getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + cmdType + " shipResult: " + result + " iErrCode: " + iErrCode + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo()+" 出货模式:"+driveMessage.getMode());
		switch (result) {
		case 1:
			// Result 1 means shipping has started. It leaves the shipping flag untouched and
			// blocks a further ship until a final result clears the block.
			m_iShipStatus = 1;
			m_driveBase.setCannotShipNext(true);
			driveMessage.setShipStatus(1);
			sendMessage(handler, 5, 1, driveMessage.getSlotNo(), driveMessage);
			break;
		case 2:
			m_iShipStatus = 2;
			m_driveBase.setShiping(false);
			m_driveBase.setCannotShipNext(false);
			driveMessage.setShipStatus(2);
			sendMessage(handler, 5, 2, driveMessage.getSlotNo(), driveMessage);
			break;
		case 3:
			// Cart mode sends one result message per entry of the ship list, which must not be
			// null. Each goes out on its own copy of driveMessage, with the entry's trade number
			// and json, since the handler reads it later.
			if (driveMessage.getMode() == 3) 
			{
			List<ShipSlotInfo> shipSlotInfoList = driveMessage.getM_shipList();
			//结束出货后，强制修改为false
			m_driveBase.setShiping(false);
			m_iShipStatus = 3;
			m_driveBase.setCannotShipNext(false);
			for (ShipSlotInfo shipSlotInfo : shipSlotInfoList) {
				// In case 3, the lock flag depends on the query status. Status 0 uses the real
				// error code. Status 1 and 2 pass -10 and -12, which isLockSlotNoErrCode never
				// lists, so the flag is false. Any other status leaves the json empty. For
				// example, status 0 with error 64 gives isLockSlotNo true.
				driveMessage.setErrMsg(getErrMsg(cmdType, iErrCode));
				driveMessage.setErrCode(iErrCode);
				driveMessage.setShipStatus(3);
				JsonObject json = new JsonObject();
				if (cmdType == 0) 
				{
					json.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
					json.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
					json.addProperty("errCode", iErrCode);
				}
				else if (cmdType == 2) {
					json.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
					json.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
					json.addProperty("errCode", iErrCode);
				} else if (cmdType == 1) {
					json.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
					json.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
					json.addProperty("errCode", iErrCode);
				}
				// The trade number is overwritten on the shared message for every entry. Only the
				// copy sent for that entry keeps its own value.
				driveMessage.setTradeNo(shipSlotInfo.getTradeNo());
				driveMessage.setJsondata(json.toString());
				// ====设置对应货道出货结果状态
				sendMessage(handler, 5, 3, shipSlotInfo.getShipSlotNo(), driveMessage.copy());
			}
			}else{
				//结束出货后，强制修改为false
				m_driveBase.setShiping(false);
				m_iShipStatus = 3;
				m_driveBase.setCannotShipNext(false);
				// This is the single-slot failure path. It uses the same status-based lock rule as
				// the cart loop, with the slot from the message itself.
				driveMessage.setErrMsg(getErrMsg(cmdType, iErrCode));
				driveMessage.setErrCode(iErrCode);
				driveMessage.setShipStatus(3);
				JsonObject json = new JsonObject();
				if (cmdType == 0) 
				{
					json.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
					json.addProperty("slotNo", driveMessage.getSlotNo());
					json.addProperty("errCode", iErrCode);
				}
				else if (cmdType == 2) {
					json.addProperty("isLockSlotNo", isLockSlotNoErrCode(-12));
					json.addProperty("slotNo", driveMessage.getSlotNo());
					json.addProperty("errCode", iErrCode);
				} else if (cmdType == 1) {
					json.addProperty("isLockSlotNo", isLockSlotNoErrCode(-10));
					json.addProperty("slotNo", driveMessage.getSlotNo());
					json.addProperty("errCode", iErrCode);
				}
				driveMessage.setJsondata(json.toString());
				// ====设置对应货道出货结果状态
				sendMessage(handler, 5, 3, driveMessage.getSlotNo(), driveMessage);
			}
			break;
		// Results 4 and 5 only change state and notify the main program. Neither builds a json.
		case 4:
			m_iShipStatus = 4;
			//结束出货后，强制修改为false
			m_driveBase.setShiping(false);
			m_driveBase.setCannotShipNext(false);
			driveMessage.setShipStatus(4);
			// ====设置对应货道出货结果状态
			sendMessage(handler, 5, 4, driveMessage.getSlotNo(), driveMessage);
			break;
		case 5:
			m_iShipStatus = 5;
			//结束出货后，强制修改为false
			m_driveBase.setShiping(false);
			m_driveBase.setCannotShipNext(false);
			driveMessage.setShipStatus(5);
			// ====设置对应货道出货结果状态
			sendMessage(handler, 5, 5, driveMessage.getSlotNo(), driveMessage);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the recognition prompt from a copy of the message. The copy's json holds the lock
	 * flag, slot, trade number and error code, and param3 holds the detection time. The
	 * isFirstSendShip flag limits this to one message 12 per ship command, although the board
	 * reports status 10 on several polls.
	 */
	private void onHandleRecognize(Handler handler,
			DriveMessage driveMessage, int cmdType, int param, int iErrCode) {
		JsonObject json = new JsonObject();
		json.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
		json.addProperty("slotNo", driveMessage.getSlotNo());
		json.addProperty("tradeNo", driveMessage.getTradeNo());
		json.addProperty("errCode", iErrCode);
		DriveMessage dm = driveMessage.copy();
		// A negative maxDetectTime means it is unset, so the prompt uses 2000 milliseconds.
		if(maxDetectTime<0){
			dm.setParam3(2000);
		}else{
			dm.setParam3(maxDetectTime);
		}
		dm.setJsondata(json.toString());
		//每次出货只通知主程序识别一次
		if(isFirstSendShip){
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onHandleRecognize", "===准备就绪,通知主程序识别getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + cmdType + " result: " + param + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo()+"  maxDetectTime"+maxDetectTime);
			sendMessage(handler, 12, cmdType, iErrCode, dm);
			
			isFirstSendShip = false;
		}

	}
	
	/**
	 * Handles the final idle poll of a ship. The status loop (internal message 7) is stopped
	 * first, so no further polls arrive while the result is settled. There are three branches: a
	 * pending cart continuation resubmits the remaining slots; a finished status (2 or 3) is
	 * confirmed; anything else is turned into a final result.
	 */
	@Override
	public void OnHandleQueryShipStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		int iShipMode = driveMessage.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipStatusFree", "===状态空闲，出货结果查询完毕 getCmdType: " + driveMessage.getCmdType() + " queryStatus: " + iStatus + " result: " + iResult + " iErrCode: " + iErrCode + " m_iShipStatus: " + m_iShipStatus + " getSlotNo: " + driveMessage.getSlotNo() + " getTradeNo: " + driveMessage.getTradeNo()+" mode "+iShipMode);
		// ==清除驱动内部查询状态循环信息，停止检查==
		m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);
		if(m_isShopCarNeedContinueShip)
		{
			m_isShopCarNeedContinueShip = false;
			CopyOnWriteArrayList<ShipSlotInfo> shipSlotInfo = getNeedShipSlotInfoList();
			if( shipSlotInfo != null && shipSlotInfo.size() > 0 )
			{
				// Submits the cart slots that getNeedShipSlotInfoList still reports. The type "16"
				// branch of OnHandleCmd86 set the continuation flag after finding slots left.
				m_driveBase.reqShipList(shipSlotInfo);
			}
		}
		else if ( 2 == m_iShipStatus || 3 == m_iShipStatus) 
		{
			// Here the result was already reported. Cart mode asks the board for the per-slot
			// table with type 22, which returns as type byte "16" (0x16 is 22). Other modes send
			// message 50 with a lock-flag json on a copy.
			if(iShipMode ==3){
				if(m_isShopCarNeedContinueShip)
				{
					m_isShopCarNeedContinueShip = false;
					CopyOnWriteArrayList<ShipSlotInfo> shipSlotInfo = getNeedShipSlotInfoList();
					if( shipSlotInfo != null && shipSlotInfo.size() > 0 )
					{
						m_driveBase.reqShipList(shipSlotInfo);
					}
				}
				else
				{
					m_isShopCarShipQuery = true;
					// This call passes 2550, whereas the branch below passes 2525. OnHandleCmd86
					// scans per-slot cart results only when the message's command type is 2525.
					m_driveBase.sendQueryWorkStatus(0, 2550, 22, "", driveMessage);
				}
			}else{
				JsonObject json = new JsonObject();
				json.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
				json.addProperty("slotNo", driveMessage.getSlotNo());
				json.addProperty("errCode", iErrCode);
				DriveMessage dm = driveMessage.copy();
				dm.setJsondata(json.toString());
				sendMessage(handler, 50, dm.getSlotNo(), iErrCode, dm);
			}
		}
		else
		{
			// 结束出货后，强制修改为false
			m_driveBase.setShiping(false);
			if (iShipMode == 3 ) 
			{
				//轮询是否正常出货
				driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
				m_isShopCarShipQuery = true;
				m_isShopCarNeedContinueShip = false;
				// The type "16" reply to this query is scanned slot by slot in OnHandleCmd86,
				// which reports each slot and decides whether to continue the cart.
				m_driveBase.sendQueryWorkStatus(0, 2525, 22, "", driveMessage);
			}
			else
			{
				driveMessage.setErrMsg(getErrMsg(iStatus, iErrCode));
				// An error code of 0 with iResult 0 is reported as a failure with code 80
				// substituted. Code 80 is in the lock list, so the slot gets locked.
				if ( iErrCode == 0 && iResult == 1 ) 
				{
					// No error with iResult 1 is the success case, and it is reported as result 2.
					setShipResult(handler, driveMessage, iStatus, iErrCode, 2);
				}
				else if (iErrCode == 0 && iResult == 0 ) 
				{
					setShipResult(handler, driveMessage, iStatus, 80, 3);
				}  
				else
				{
					setShipResult(handler, driveMessage, iStatus, iErrCode, 3);
				}
			}
		}
	}

	
	@Override
	public void OnHandleQueryShipTestStatus(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryShipTestStatus(handler, driveMessage, iStatus, iResult,
				iErrCode);
		
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryShipTestStatus","===查询测试出货结果 getCmdType: " + driveMessage.getCmdType() + " getSlotNo: " + driveMessage.getSlotNo() + " iErrCode: " + iErrCode + " queryStatus: " + iStatus);
	}
	
	@Override
	public void OnHandleQueryShipTestStatusFree(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryShipTestStatusFree(handler, driveMessage, iStatus, iResult,
				iErrCode);
	}
	
	@Override
	public void OnHandleQueryActionStatus(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatus(handler, driveMessage, iStatus, iResult,
				iErrCode);
	}
	
	@Override
	public void OnHandleQueryActionStatusFree(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatusFree(handler, driveMessage, iStatus, iResult,
				iErrCode);
	}
	
	/**
	 * Acts only on the completion of action 23, which OnQuerySlotInfo sends when no slot is known
	 * yet. It then asks for the type 2 slot table.
	 */
	@Override
	public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler,
			DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		if (driveMessage.getParam1() == 23) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleActionStatusFreeToQuerySlotAll", "查询货道" );
			m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(), 2550, 2, null, driveMessage);
		}
	}

	/**
	 * The base class handles register 202 first. Then the local temperature and door handler runs
	 * on the same reply.
	 */
	@Override
	public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum,
			String paramValues, DriveMessage driveMessage) {
		super.OnHandleCmd83(handler, iAddr, iParamNum, paramValues, driveMessage);
		
		OnHandleCmd83TempDoor(handler, iAddr, iParamNum, paramValues, driveMessage);

	}

	/**
	 * Only register 202 is handled. The first four characters are decoded as a 16-bit value. The
	 * values -127 and -21, and anything outside -100 to 90, suppress the number. For example, 30
	 * is shown as "30" and 95 as "--". With -127 nothing is appended, so the stored text is empty.
	 */
	@Override
	public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum,
			String paramValues, DriveMessage driveMessage) {
		
		/** 获取温度门状态信息 */
		if (202 == iAddr) 
		{
			String mStrTemp = paramValues.substring(0, 4);
			short nGetTemp = TcnUtility.hex4StringToDecimal(mStrTemp);
			
			StringBuffer strBuff = new StringBuffer();
			if (nGetTemp != -127) 
			{
				if (nGetTemp == -21 ) 
				{
					m_strTemp1 = "--";
				} 
				else 
				{
					if (nGetTemp >= -100 && nGetTemp <= 90) {
						m_strTemp1 = String.valueOf(nGetTemp);
					} 
					else 
					{
						m_strTemp1 = "--";
					}
				}
				strBuff.append(m_strTemp1);
			}
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83", "iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + paramValues + "  mTemp  : " + strBuff.toString() + "   driveMessage : " + driveMessage.toString());
			// Drive indices 0 to 3 map to the keys LiftTempMachine01 to LiftTempMachine04. The
			// value for any other index is not stored, but is still sent in message 5225.
			if (driveMessage.getDriveIndex() == 0) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01", strBuff.toString());
			} else if (driveMessage.getDriveIndex() == 1) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02", strBuff.toString());
			} else if (driveMessage.getDriveIndex() == 2) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03", strBuff.toString());
			} else if (driveMessage.getDriveIndex() == 3) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04", strBuff.toString());
			}
			// Only drive 0 reports the door. If the drive's door-open flag is set, the flag is
			// cleared and message 1051 is sent once with param2 1 and the temperature. Every drive
			// then gets message 5225 with the temperature and -127.
			if (driveMessage.getDriveIndex() == 0) 
			{
				driveMessage.setParam1(0);
				if (m_driveBase.isDoorOpen() ) 
				{
					m_driveBase.setDoorOpen(false);
					driveMessage.setParam2(1);
					driveMessage.setParam3(nGetTemp);
					driveMessage.setParam4(-127L);
					sendMessage(handler, 1051, driveMessage.getDriveIndex(), nGetTemp, driveMessage);
				}
				sendMessage(handler, 5225, nGetTemp, -127, driveMessage);
			} else {
				driveMessage.setParam3(nGetTemp);
				driveMessage.setParam4(-127L);
				sendMessage(handler, 5225, nGetTemp, -127, driveMessage);
			}
		}
	}
	
	@Override
	public void OnHandleCmd84(Handler handler, DriveMessage driveMessage,
			String id, String extra, String data) {
		super.OnHandleCmd84(handler, driveMessage, id, extra, data);
	}
	
	/**
	 * The data is read as hex bytes: the type at characters 0-2, the status at 2-4, the check at
	 * 4-6 and a two-byte error at 6-10. Only a check value of 0 is acted on. Then the drive is
	 * marked busy, message 130 is sent and internal message 135 is queued two seconds later.
	 */
	@Override
	public void OnHandleCmd85(Handler handler, DriveMessage driveMessage,
			String id, String extra, String data) {

		int iType = Integer.parseInt(data.substring(0, 2), 16);
		int iStatus = Integer.parseInt(data.substring(2, 4), 16);
		int iCmdCheck = Integer.parseInt(data.substring(4, 6), 16);
		int iErrCode = Integer.parseInt(data.substring(6, 10), 16);
		
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd85", "iType: " + iType + " iStatus: " + iStatus + " iCmdCheck: " + iCmdCheck + " iErrCode: " + iErrCode + " getParam1: " + driveMessage.getParam1() + " getCmdType: " + driveMessage.getCmdType());
		
		if (iCmdCheck == 0) 
		{
			driveMessage.setStatus( 1 );
			
			m_driveBase.setStatus(1);
			sendMessage(handler, 130, 1, iErrCode, driveMessage);
			sendMessageDelay(m_driveInsideHandler, 135, -1, -1, 2*1000, driveMessage);
			
			//32，34,36 打开  33,35,37关闭
			if (iType == 32) {
				setMicroWaveWorkStatus(0, 1);
			} else if (iType == 33) {
				setMicroWaveWorkStatus(0, 0);
			} else if (iType == 34) {
				setMicroWaveWorkStatus(1, 1);
			} else if (iType == 35) {
				setMicroWaveWorkStatus(1, 0);
			} else if (iType == 36) {
				setMicroWaveWorkStatus(2, 1);
			} else if (iType == 37) {
				setMicroWaveWorkStatus(2, 0);
			}
		}
	}

	/**
	 * The layout is a status byte, a check byte, a two-byte error, and the type byte at characters
	 * 8-10. The payload runs from character 10 to six characters before the end. Type "02" is the
	 * slot-presence table. Type "16" is the cart per-slot result table. All other types go to
	 * OnHandleCmd86Other.
	 */
	@Override
	public void OnHandleCmd86(Handler handler, DriveMessage driveMessage,
			String id, String extra, String data) {
		boolean isHaveQuerySlotInfo = false;
		
		// 第一个字节：返回状态
		int iStatus = Integer.parseInt(data.substring(0, 2), 16);
		int iCmdCheck = Integer.parseInt(data.substring(2, 4), 16);
		int iErrCode = Integer.parseInt(data.substring(4, 8), 16);
		
		// 检测类型
		String strSlotType = data.substring(8, 10);
		// 检测数据
		String data444 = data.substring(10, data.length() - 6);
		if (strSlotType.equals("02")) {
			// The type "02" payload must hold at least 50 bytes, or 100 characters. Each byte
			// carries four 2-bit presence flags, one per slot, so the table covers slots 1 to 200.
			for (int i = 0; i < 50; i++) {
				String substring2 = data444.substring(i * 2, i * 2 + 2);
				int iSlotTemp = Integer.parseInt(substring2, 16);
				for (int k = 0; k < 8; k += 2) {
					int bz = TcnUtility.getNBitTwo(iSlotTemp, k);
					// The slot number is i*4 + k/2 + 1. For example, byte 3 with bit offset 4
					// gives 3*4 + 2 + 1 = 15.
					int slotno = i * 4 + k / 2 + 1;
					LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_SLOTNO_EXISTS type2 slotNo: " + slotno + " isSlotNoIsExist: " + bz + "  isHaveQuerySlotInfo :  " + m_driveBase.isHaveQuerySlotInfo() );
					// Slots from 160 up send message 20 with true and do not count toward
					// isHaveQuerySlotInfo. Below 160, a present slot marks the query as done.
					// Present slots send code 0 and absent slots send 255. Any other flag value
					// sends nothing.
					if (slotno >= 160) 
					{
						//1是有对应货道，0是没有。					
						if (bz == 1)  
						{
							setDriveSeriMaxSlotNo(slotno, driveMessage);
							sendMessage(handler, 20, slotno, 0, true);
						} 
						else if ( bz == 0 ) 
						{
							sendMessage(handler, 20, slotno, 255, true);
						}
					} 
					else 
					{

						if (bz == 1) {
							setDriveSeriMaxSlotNo(slotno, driveMessage);
							sendMessage(handler, 20, slotno, 0, false);
							isHaveQuerySlotInfo = true;
						} else if ( bz == 0 ){
							sendMessage(handler, 20, slotno, 255, false);
						}
					}
				}
			}
			// The presence flag is stored only after all 200 slots are scanned. So OnQuerySlotInfo
			// asks again later only if no slot below 160 was present.
			m_driveBase.setHaveQuerySlotInfo(isHaveQuerySlotInfo);

			driveMessage.setParam1(Integer.parseInt(strSlotType, 16));
			driveMessage.setParams(data444);

			sendMessage(handler, 2550, Integer.parseInt(strSlotType, 16), iCmdCheck, driveMessage);

		} else if (strSlotType.equals("16")) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "OnHandleCmd86 TYPE_16 21 data86: " + data444 + " cmdType: " + driveMessage.getCmdType() + " iStatus " + iStatus);
			// The payload must hold ten 8-character records. Shorter data is dropped without any
			// message.
			if (TextUtils.isEmpty(data444) || data444.length() < 80) {
				return;
			}
			
			// Only a reply to the 2525 query is scanned. Each record holds a 4-hex-digit slot and
			// a 4-hex-digit status. For example, "000C0002" is slot 12 with status 2, which gives
			// result 2.
			if ( 2525 == driveMessage.getCmdType() )  
			{
				/**
				 * @说明: 扫描轮询驱动板是不是有处于购物车出货结果
				 */
				for (int i = 0; i < 10; i++) {
					String trueSlot = data444.substring(i * 8, i * 8
							+ 4);
					int nSlot = Integer.parseInt(trueSlot, 16);
					String shipstatus = data444.substring(i * 8 + 4, i
							* 8 + 8);
					int statusShip = Integer.parseInt(shipstatus, 16);

					if (nSlot != 0) {
						// Statuses 2 and 3 give result 2. Statuses 1 and 255 give result 3. Slot 0
						// marks an unused record. A record whose slot has no pending cart entry (a
						// null lookup) is skipped.
						if (statusShip == 2 || statusShip == 3) {
							ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(nSlot, true);
							LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 3 slotNo: " + nSlot + " mShipSlotInfo " + shipSlotInfo);
							if ( shipSlotInfo != null ) {
								DriveMessage driveMessage1 = driveMessage.copy();
								driveMessage1.setSlotNo(nSlot);
								driveMessage1.setTradeNo(shipSlotInfo.getTradeNo());
								driveMessage1.setShipMethod(shipSlotInfo.getPayMedthod());
								driveMessage1.setAmount(shipSlotInfo.getAmount());
								// Mode 0 makes setShipResult treat the copy as a single-slot
								// result instead of looping over the cart list.
								driveMessage1.setMode(0);
								String jsonStr = driveMessage1.getJsondata();
								JsonObject jsonObject = null;
								if ( TextUtils.isEmpty( jsonStr ) ) 
								{
									jsonObject = new JsonObject();
								}
								else
								{
									try
									{
										JsonParser parser = new JsonParser();
										// If the existing json cannot be parsed, jsonObject stays
										// null. The copy then keeps its original json without the
										// "index" field.
										jsonObject = parser.parse(jsonStr).getAsJsonObject();
									}
									catch (Exception e)
									{

									}
								}
								if( null != jsonObject )
								{
									jsonObject.addProperty("index", shipSlotInfo.getM_iIndex());
									driveMessage1.setJsondata(jsonObject.toString());
								}
								// Status 0 is passed as the query status, so a failure result's
								// lock flag follows the board's real error code.
								setShipResult(handler, driveMessage1, 0, iErrCode, 2);
							}
						}
						else if (statusShip == 1) 
						{
							ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(nSlot, true);
							LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 slotNo: " + nSlot + " mShipSlotInfo " + shipSlotInfo);
							if ( shipSlotInfo != null ) {
								DriveMessage driveMessage2 = driveMessage.copy();
								driveMessage2.setSlotNo(nSlot);
								driveMessage2.setTradeNo(shipSlotInfo.getTradeNo());
								driveMessage2.setShipMethod(shipSlotInfo.getPayMedthod());
								driveMessage2.setAmount(shipSlotInfo.getAmount());
								driveMessage2.setMode(0);
								String jsonStr = driveMessage2.getJsondata();
								JsonObject jsonObject = null;
								if ( TextUtils.isEmpty( jsonStr ) ) 
								{
									jsonObject = new JsonObject();
								}
								else
								{
									try
									{
										JsonParser parser = new JsonParser();
										jsonObject = parser.parse(jsonStr).getAsJsonObject();
									}
									catch (Exception e)
									{

									}
								}
								if( null != jsonObject )
								{
									jsonObject.addProperty("index", shipSlotInfo.getM_iIndex());
									driveMessage2.setJsondata(jsonObject.toString());
								}

								setShipResult(handler, driveMessage2, 0, iErrCode, 3);
							}
						}
						else if (statusShip == 255) 
						{
							ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(nSlot, true);
							LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "statusShip 1  2 statusShip 255 slotNo: " + nSlot + " mShipSlotInfo " + shipSlotInfo);
							if (shipSlotInfo != null) 
							{
								DriveMessage driveMessage3 = driveMessage.copy();
								driveMessage3.setSlotNo(nSlot);
								driveMessage3.setTradeNo(shipSlotInfo.getTradeNo());
								driveMessage3.setShipMethod(shipSlotInfo.getPayMedthod());
								driveMessage3.setAmount(shipSlotInfo.getAmount());
								driveMessage3.setMode(0);
								String jsonStr = driveMessage3.getJsondata();
								JsonObject jsonObject = null;
								if ( TextUtils.isEmpty( jsonStr ) ) 
								{
									jsonObject = new JsonObject();
								}
								else
								{
									try
									{
										JsonParser parser = new JsonParser();
										jsonObject = parser.parse(jsonStr).getAsJsonObject();
									}
									catch (Exception e)
									{

									}
								}
								if( null != jsonObject )
								{
									jsonObject.addProperty("index", shipSlotInfo.getM_iIndex());
									driveMessage3.setJsondata(jsonObject.toString());
								}

								setShipResult(handler, driveMessage3, 0, iErrCode, 3);
							}
						}
					}
				}
				// Runs after all ten records. If slots remain, the drive is marked shipping again
				// and polling is restarted with internal message 7 in two seconds. The next idle
				// poll then resubmits those slots through the continuation flag. If no slots
				// remain, the cart is marked finished with status 2.
				CopyOnWriteArrayList<ShipSlotInfo> shipSlotInfo3 = getNeedShipSlotInfoList();
				if( shipSlotInfo3 != null && shipSlotInfo3.size() > 0 )
				{
					//==订单中还有货道还未出完货需要继续提交后面货道==
					m_isShopCarNeedContinueShip = true;
					m_driveBase.setStatus(1);
					m_driveBase.setShiping(true);
					m_driveBase.setCannotShipNext(true);
					m_iShipStatus = 1;
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: 继续出货大小"+shipSlotInfo3.size());
					// 添加定时循环查询任务
					sendMessageDelay(m_driveInsideHandler, 7, -1, -1, 2*1000, driveMessage);
				}
				else
				{
					//==所有货道都已出货完成==
					LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "CMD_QUERY_WORK_STATUS type 22 slotNo: 购物车出货已完成");
					m_iShipStatus = 2;
				}
			}
		} else {
			OnHandleCmd86Other(handler, driveMessage, strSlotType, iCmdCheck, id, extra, data444);
		}
		
		if (strSlotType.equals("02")) {
			m_driveBase.setHaveQuerySlotInfo(isHaveQuerySlotInfo);
		}
	}
	
	/**
	 * Every other type, such as "04", "05" or "06", is passed on as message 2550. The type is
	 * given as a number in param1 and the raw payload in params.
	 */
	@Override
	public void OnHandleCmd86Other(Handler handler,
			DriveMessage driveMessage, String strSlotType, int iCmdCheck,
			String id, String extra, String data444) {
		if (strSlotType.equals("04")
				|| strSlotType.equals("05")
				|| strSlotType.equals("06")) {
			driveMessage.setParam1(Integer.parseInt(strSlotType, 16));
			driveMessage.setParams(data444);
			sendMessage(handler, 2550, Integer.parseInt(strSlotType, 16), iCmdCheck, driveMessage);
		} else {

			driveMessage.setParam1(Integer.parseInt(strSlotType, 16));
			driveMessage.setParams(data444);
			sendMessage(handler, 2550, Integer.parseInt(strSlotType, 16), iCmdCheck, driveMessage);
		}
	}
	
	/**
	 * 微波炉打开动作类型，按微波炉序号取值
	 */
	private int getMicroWaveActionTypeOpen(MicroWaveWorkInfo microWaveWorkInfo) {
		if (microWaveWorkInfo.getIndex() == 0) {
			return 32;
		} else if (microWaveWorkInfo.getIndex() == 1) {
			return 34;
		} else if (microWaveWorkInfo.getIndex() == 2) {
			return 36;
		}
		return -1;
	}

	/**
	 * Index 0, 1 and 2 map to close codes 33, 35 and 37. Any other index gives -1.
	 */
	private int getMicroWaveActionTypeClose(MicroWaveWorkInfo microWaveWorkInfo) {
		if (microWaveWorkInfo.getIndex() == 0) {
			return 33;
		} else if (microWaveWorkInfo.getIndex() == 1) {
			return 35;
		} else if (microWaveWorkInfo.getIndex() == 2) {
			return 37;
		}
		return -1;
	}
	
	/**
	 * Re-sends at most one microwave command per call. A heating unit (status 2) gets its open
	 * command again only if it was opened more than 5 and less than 20 seconds ago. A closing unit
	 * (status 3) gets its close command again. Nothing is sent when no microwave is configured.
	 */
	private void checkMicroWave(DriveMessage driveMessage) {
		if( !isHaveMicroWave() )
		{
			return;
		}
		for (MicroWaveWorkInfo microWaveWorkInfo : m_microWaveWorkInfoList) {
			if (microWaveWorkInfo.getStatus() == 2) 
			{
				if (Math.abs(System.currentTimeMillis() - microWaveWorkInfo.getLastOpenTimeMilliSecond()) >= 20000) 
				{
					continue;
				}
				else if (Math.abs(System.currentTimeMillis() - microWaveWorkInfo.getLastOpenTimeMilliSecond()) <= 5000) 
				{
					continue;
				}
				int actionTypeOpen = getMicroWaveActionTypeOpen(microWaveWorkInfo);
				m_driveBase.sendActionDo(driveMessage.getDriveIndex(), 210, actionTypeOpen, 0, 0, 0, 0, driveMessage.copy());
				break;
			} 
			else if (microWaveWorkInfo.getStatus() == 3) 
			{
				int actionTypeClose = getMicroWaveActionTypeClose(microWaveWorkInfo);
				m_driveBase.sendActionDo(driveMessage.getDriveIndex(), 211, actionTypeClose, 0, 0, 0, 0, driveMessage.copy());
				break;
			}
		}
	}
	
	/**
	 * Acts only when param is 2. It prefers the first idle microwave and otherwise takes the first
	 * configured one.
	 */
	private void handMicrowaveHeating(Handler handler,
			DriveMessage driveMessage, int cmdType, int param) {

		if ( param == 2 ) 
		{
			MicroWaveWorkInfo microWaveWorkInfo = null;
			List<MicroWaveWorkInfo> allowWorkMicroWaveList = getUnWorkMicroWave();
			if (allowWorkMicroWaveList != null && !allowWorkMicroWaveList.isEmpty()) {
				microWaveWorkInfo = allowWorkMicroWaveList.get(0);
			} else {
				if( isHaveMicroWave() )
				{
				microWaveWorkInfo = m_microWaveWorkInfoList.get(0);
				}
			}
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "handMicrowaveHeating", "microWaveWorkInfo "+microWaveWorkInfo);
			if (microWaveWorkInfo != null) 
			{
				int iHeatTimeSeconds = -1;
				// No new heating starts if the unit's remaining time already exceeds the request.
				// For example, with 40000 ms remaining and 30 s requested, iHeatTimeSeconds stays
				// -1. With 10000 ms remaining it becomes 30.
				if (getMicroWaveHeatTimeRemainMilliSeconds(microWaveWorkInfo) > driveMessage.getHeatTime() * 1000L) {

				} else {
					iHeatTimeSeconds = driveMessage.getHeatTime();
				}
				LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "handMicrowaveHeating", "iHeatTimeSeconds "+iHeatTimeSeconds);
				if (iHeatTimeSeconds > 0) 
				{
					DriveMessage driveMessage1 = driveMessage.copy();
					driveMessage1.setParam1(microWaveWorkInfo.getIndex());
					driveMessage1.setCmdType(211);
					driveMessage1.setHeatTime(iHeatTimeSeconds);
					int actionTypeClose = getMicroWaveActionTypeClose(microWaveWorkInfo);
					int actionTypeOpen = getMicroWaveActionTypeOpen(microWaveWorkInfo);
					// The unit is recorded as heating before the open command goes out. The close
					// runnable then sets status 3 after heatTime*1000 ms on the given handler.
					setMicroWaveWorkInfo(microWaveWorkInfo.getIndex(), 2, iHeatTimeSeconds, System.currentTimeMillis());
					m_driveBase.sendActionDo(driveMessage.getDriveIndex(), 210, actionTypeOpen, 0, 0, 0, 0, driveMessage1);
					final DriveMessage dm = driveMessage1;
					final int iIndex = microWaveWorkInfo.getIndex();
					final int iNewActionTypeClose = actionTypeClose;
					final int iDriveIndex = dm.getDriveIndex();
					// 加热时间到后关闭微波炉
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							setMicroWaveWorkStatus(iIndex, 3);
							m_driveBase.sendActionDo(iDriveIndex, 211, iNewActionTypeClose, 0, 0, 0, 0, dm);
						}
					}, iHeatTimeSeconds*1000);
				}
			}
		}
	}
	
	
	/**
	 * The layout is the slot in four hex characters, the subtype in four, the register in two, and
	 * data up to six characters before the end. The decoded value goes in param2 and, as text, in
	 * params. Message 2513 carries the subtype and that value.
	 */
	public void OnHandleCmdA3(Handler handler, DriveMessage driveMessage,String strIndex, String strBoardNo, String strParamValues) {
int iSlotNo = Integer.parseInt(strParamValues.substring(0, 4), 16);
int iSubType = Integer.parseInt(strParamValues.substring(4, 8), 16);
int iRegNo = Integer.parseInt(strParamValues.substring(8, 10), 16);
    String iData = strParamValues.substring(10, strParamValues.length() - 6);
    short itest=   TcnUtility.hex4StringToDecimal(iData);
    try {
        driveMessage.setParam1(iSubType);
        driveMessage.setParam2(itest);
        driveMessage.setParam3(iRegNo);
        driveMessage.setParams(itest+"");
        driveMessage.setSlotNo(iSlotNo);
        sendMessage(handler, 2513, iSubType, itest, driveMessage);
    }catch (Exception e)
    {
        driveMessage.setParams(iData);
        sendMessage(handler, 2513, iSubType, -1, driveMessage);
    }
}

	/**
	 * Any error code of 0 or below allows shipping, as does each code in the list below. For
	 * example, 80 gives true and 5 gives false. The positive codes are the same as the lock list
	 * in isLockSlotNoErrCode.
	 */
	@Override
	public boolean isCanContinueShip(int iErrCode)
	{
		if (iErrCode <= 0 || iErrCode == 1 || iErrCode == 2 || iErrCode == 3 || iErrCode == 4 || iErrCode == 64 || iErrCode == 65 || iErrCode == 66 || iErrCode == 67 || iErrCode == 80 
	            || iErrCode == 111 || iErrCode == 507 || iErrCode == 511 || iErrCode == 512 || iErrCode == 513 || iErrCode == 514) {
			return true;
		}
		return false;
	}
	
	/**
	 * 
	 * @说明: 需要锁货道的错误码
	 */
	@Override
	public boolean isLockSlotNoErrCode(int iErrCode)
	{
		if (iErrCode == 1 || iErrCode == 2
				|| iErrCode == 3 || iErrCode == 4
				|| iErrCode == 64 || iErrCode == 65
				|| iErrCode == 66 || iErrCode == 67
				|| iErrCode == 80 || iErrCode == 111
				|| iErrCode == 507 || iErrCode == 511
				|| iErrCode == 512 || iErrCode == 513
				|| iErrCode == 514) {
			return true;
		}
		else 
		{
			return false;
		}
	}
}
