/*
 * Turns the lower board's reply frames into Handler reports and follow-up commands on a DriveBase.
 * OnHandleCmd picks a handler by the reply's two-character command code; each handler slices
 * fixed-width hex fields out of the data string and acts for the pending request named by the
 * DriveMessage cmd type. Status replies (80) branch into the pre-ship, test-ship, action,
 * set-parameter and result-polling paths, while accept replies (81, 85) start polls that repost a
 * message to the inside handler every 2000 ms. Mutable state is shared through the volatile status
 * and cart fields here and through flags, counters and the ship-slot list held by the DriveBase.
 * setDrive must run before any reply is handled.
 */
package com.tallanor.drive.stand;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.bean.MicroWaveWorkInfo;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.control.TcnDrivesAidlControl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every On... handler takes inputHandler, which gets the reports, and the DriveMessage of the
 * request that the reply answers. m_driveInsideHandler gets the delayed retries and polls instead.
 * Subclasses can fill the empty hooks (the parsed OnHandleCmd83, OnHandleCmd88,
 * OnHandleQueryToSetParamsStatusFree) or override the error-code rules and the handlers.
 */
public class DriveStandAnalysis implements IDriveAnalysis0203Crc{
	private static final String TAG = "DriveStandAnalysis";
	
    /**
     * Query type used for the cart status query. The matching cmd 86 reply carries the type field
     * "15", which is 21 in hex.
     */
    public static final int CMD_QUERY_SHOP_CAR = 21;
    
	/**
	 * Values compared with the two-hex-character type field of a cmd 86 reply. Only 01, 02 and 03
	 * have their own branches in OnHandleCmd86.
	 */
	protected static final String TYPE_01 = "01";
	protected static final String TYPE_02 = "02";
	protected static final String TYPE_03 = "03";
	protected static final String TYPE_04 = "04";
	protected static final String TYPE_05 = "05";
	protected static final String TYPE_06 = "06";

	//查询过后出货
	protected volatile boolean m_isShopCarNeedContinueShip = false;
	/**
	 * Is set true before each cart status query. While it is false, cmd 86 cart replies are
	 * skipped. m_isShopCarNeedContinueShip is set when a cart reply still leaves unshipped
	 * entries, and OnHandleQueryShipStatusFree clears it when it ships them.
	 */
	protected volatile boolean m_isShopCarShipQuery = false;
	
	/**
	 * Matched exactly against the command code passed to OnHandleCmd.
	 */
	private static final String CMD_80 = "80";
	private static final String CMD_81 = "81";
	private static final String CMD_82 = "82";
	private static final String CMD_83 = "83";
	private static final String CMD_84 = "84";
	private static final String CMD_85 = "85";
	private static final String CMD_86 = "86";
	private static final String CMD_87 = "87";
	private static final String CMD_88 = "88";
	private static final String CMD_89 = "89";
	private static final String CMD_90 = "90";
	private static final String CMD_91 = "91";
	
	/**
	 * Used as arg1 of what 2521 when parameters cannot be set because the board reports a status
	 * other than idle.
	 */
	public static final int ERR_CODE_0 = 0;
	public static final int ERR_CODE_255 = 0xff;
	
	/**
	 * Taken from the first four hex characters of a cmd 89 reply. It stays -1 until such a reply
	 * arrives.
	 */
	public volatile int m_iMachieType = -1;
	/**
	 * Text decoded from the version bytes of a cmd 89 reply.
	 */
	protected volatile String m_version = null;

	/**
	 * The last board status from a cmd 80, 81 or 82 reply, mapped by getStatus: 0 idle, 1, 2 or 4,
	 * and -1 for codes it does not know. Several pre-command handlers read this field rather than
	 * their iStatus argument.
	 */
	public volatile int m_iQueryStatus = -1;
	/**
	 * The last ship result set through setShipResult (1 in progress, 2 done, 3 failed) or by the
	 * cart reply handling. The poll handlers check it for 2 or 3, so a finished ship is reported
	 * only once.
	 */
	public volatile int m_iShipStatus = -1;
	/**
	 * Same role as m_iShipStatus, for test ships through setShipTestResult and
	 * setShipTestResultOnlyTransfer.
	 */
	public volatile int m_iShipStatusTest = -1;
	
	protected volatile DriveWriteThread m_DriveWriteThread = null;
	/**
	 * Gets the delayed retries (what 2, 2549), the status polls (what 7, 8, 135) and the
	 * follow-ups after an upgrade. getDriveHandler returns it.
	 */
	protected Handler m_driveInsideHandler = null;
	
	/**
	 * Nearly every handler calls this without a null check, so it has to be set before the first
	 * reply is handled.
	 */
	protected volatile DriveBase m_driveBase = null;
	
	public DriveStandAnalysis(Handler driveInsideHandler){
		m_driveInsideHandler = driveInsideHandler;
	}
	
	public void setDriveWriteThread(DriveWriteThread driveWriteThread){
		this.m_DriveWriteThread = driveWriteThread;
	}
	
	/**
	 * Takes a pooled Message from the handler and fills in what, arg1, arg2 and obj. A null
	 * handler drops the report without error.
	 */
	protected void sendMessage(Handler inputHandler, int iWhat, int arg1, int arg2, Object obj){
    	if(inputHandler == null){
    		return;
    	}
    	
    	
    	Message message = inputHandler.obtainMessage();
    	message.what = iWhat;
    	message.arg1 = arg1;
    	message.arg2 = arg2;
    	message.obj = obj;
    	
    	inputHandler.sendMessage(message);
    }
	
	/**
	 * Same as sendMessage, but delivered after iDelay milliseconds. The polls and retries in this
	 * class use 2000 ms.
	 */
	public void sendMessageDelay(Handler inputHandler, int iWhat, int arg1, int arg2, long iDelay, Object obj){
    	if(inputHandler == null){
    		return;
    	}
    	
    	Message message = inputHandler.obtainMessage();
    	message.what = iWhat;
    	message.arg1 = arg1;
    	message.arg2 = arg2;
    	message.obj = obj;
    	
    	inputHandler.sendMessageDelayed(message, iDelay);
    }
	
	/**
	 * Drops every message with this what that is still waiting in the handler's queue.
	 */
	protected  void removeMessage(Handler inputHandler, int iWhat){
		if(inputHandler == null){
    		return;
    	}
		
		//清除指定what类型的消息
    	inputHandler.removeMessages(iWhat);
    }
	

	@Override
	public void setDrive(DriveBase driveBase) {
		m_driveBase = driveBase;
	}
	
	@Override
	public DriveBase getDrive() {
		return m_driveBase;
	}
	
	/**
	 * Passes the status and error code to the drive base unchanged. Some callers pass the mapped
	 * status and one passes the raw byte.
	 */
	public String getErrMsg(int status, int iErrCode) {
		String errMsg = m_driveBase.getErrMsg(status, iErrCode);

		return errMsg;
	}

	//上次记录开门参数日志的时间
    protected long lTimeLogDoorWrite = -1;
	
	/**
	 * 查询状态
	 */
	public void OnHandleQueryStatus(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleQueryStatus","getCmdType: " + message.getCmdType() +
				" queryStatus: " + iStatus + " result: " + iResult + " iErrCode: " + iErrCode);
		
		// Runs first for every cmd 80 reply, before the branch on the request type. It stores the
		// status on the drive base and the message and reports what 1 with arg1 = status and arg2
		// = error code.
		m_driveBase.setStatus(iStatus);
		message.setStatus(iStatus);
		message.setErrCode(iErrCode);
		String errMessage = getErrMsg(iStatus, iErrCode);
		message.setErrMsg(errMessage);
		
		sendMessage(inputHandler, 1, iStatus, iErrCode, message);
	
	}
	
    /**
     * 返回查询货道是否故障，是否锁住货道查询结果
     */
	public void OnHandleQuerySelect(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
	    
		// Reports what 11 with arg2 = slot number. arg1 is 1 only when the board is idle and the
		// error code passes isCanContinueShip. For example, status 0 with error 0 gives 1, while
		// status 0 with error 0x50 gives 0.
		message.setErrCode(iErrCode);
		String errMessage = getErrMsg(iStatus, iErrCode);
		message.setErrMsg(errMessage);
		
		if(iStatus == 0){
			//查询成功
			OnHandleQuerySelectStatusFree(inputHandler, message, iStatus, iResult, iErrCode);	
		}else{
			//查询失败，返回给主界面
			sendMessage(inputHandler, 11, 0, message.getSlotNo(), message);
		}
	}
	
	/**
	 * 货柜状态空闲，直接按错误码判断是否有故障
	 */
	public void OnHandleQuerySelectStatusFree(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
	  
		// Codes parsed from a reply are never negative, so with the rule in this class only error
		// code 0 gives arg1 1.
		if(isCanContinueShip(iErrCode)){
			sendMessage(inputHandler, 11, 1, message.getSlotNo(), message);
		}else{
			sendMessage(inputHandler, 11, 0, message.getSlotNo(), message);
		}
	}
	
	/**
	 * 查询电机信息
	 */
	public void OnQueryWorkerInfo(Handler inputHandler, DriveMessage message) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnQueryWorkerInfo","getCmdType: " + 
				message.getCmdType() + " getParam1: " + message.getParam1() +" m_iQueryStatus: " + m_iQueryStatus);
		
		// When idle, asks for work status with param1 as the query type, and 2550 as the request
		// type of the reply. Otherwise the same message is reposted to the inside handler as what
		// 2549 after 2000 ms.
		if(m_iQueryStatus == 0){
			m_driveBase.sendQueryWorkStatus(message.getDriveIndex(), 2550, message.getParam1(), null, message);
		}else{
			sendMessageDelay(m_driveInsideHandler, 2549,-1,-1, 2000,message);
		}
	}
	
    /**
     * 查询货道信息
     */
	public void OnQuerySlotInfo(Handler inputHandler, DriveMessage message) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnQuerySlotInfo","getCmdType: " + 
				message.getCmdType() + " getParam1: " + message.getParam1() +" m_iQueryStatus: " + m_iQueryStatus);

		if(m_iQueryStatus == 0){
			// Query type 2 is fixed here. Before reposting on a busy board, param1 is set to 2, so
			// a retry that reads param1, as OnQueryWorkerInfo does, still asks for type 2.
			m_driveBase.sendQueryWorkStatus(message.getDriveIndex(), 2550, 2, null, message);
		}else{
			message.setParam1(2);
			sendMessageDelay(m_driveInsideHandler, 2549,-1,-1, 2000,message);
		}
	}
	
	/**
	 * 发出货命令之前查询完状态
	 */
	public void OnHandleQueryToShip(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQueryToShip",
				"=== 发出货命令之前查询完状态，getCmdType: " + message.getCmdType()
						+ " queryStatus: " + iStatus
						+ " result: " + iResult
						+ " iErrCode: " + iErrCode +
						" getSlotNo: " + message.getSlotNo()
						+ " getTradeNo: " + message.getTradeNo());
		
		// Only status 0 can go on to a ship. Statuses 1, 2 and 4 and the unknown -1 all end at
		// once with result 3, and no ship command is sent.
		if (iStatus == 0) {
			//状态空闲
			OnHandleQueryToShipStatusFree(inputHandler, message, iStatus, iResult, iErrCode);
		} else if (2 == iStatus) {
			setShipResult(inputHandler, message, iStatus, iErrCode, 3);
		} else if (4 == iStatus) {
			setShipResult(inputHandler, message, iStatus, iErrCode, 3);
		} else if (1 == iStatus) {
			setShipResult(inputHandler, message, iStatus, iErrCode, 3);
		}else{
			setShipResult(inputHandler, message, iStatus, iErrCode, 3);
		}
	}
	
	/**
	 * 状态空闲，零件正常则出货
	 */
	public void OnHandleQueryToShipStatusFree(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		// The error text is set before the check, so a result 3 report carries it as well.
		message.setErrMsg(getErrMsg(iStatus, iErrCode));
		message.setErrCode(iErrCode);
		
		// Result 1 goes out before the ship command, so m_iShipStatus is already 1 when the poll
		// handlers later compare it with 2 and 3.
		if(isCanContinueShip(iErrCode)){
			//零件正常
			setShipResult(inputHandler, message, iStatus, iErrCode, 1);
			
			//出货
			m_driveBase.sendShip(message.getDriveIndex(), message.getCmdType(), null, message);
		}else{
			//零件故障
			setShipResult(inputHandler, message, iStatus, iErrCode, 3);
		}
	}
	
	/**
	 * 发测试出货命令之前查询完状态
	 */
	public void OnHandleQueryToShipTest(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleQueryToShipTest","=== 发测试出货命令之前查询完状态"
				+ "getCmdType: " + message.getCmdType()
				+ " queryStatus: " + iStatus
				+ " result: " + iResult
				+ " iErrCode: " + iErrCode +
				" getSlotNo: " + message.getSlotNo());
		
		// Works the same way as OnHandleQueryToShip, but reports through setShipTestResult, so
		// m_iShipStatus and the real ship path stay untouched.
		if (iStatus == 0) {
			//状态空闲
			OnHandleQueryToShipTestStatusFree(inputHandler, message, iStatus, iResult, iErrCode);
		} else if (2 == iStatus) {
			setShipTestResult(inputHandler, message, iStatus, iErrCode, 3);
		} else if (4 == iStatus) {
			setShipTestResult(inputHandler, message, iStatus, iErrCode, 3);
		} else if (1 == iStatus) {
			setShipTestResult(inputHandler, message, iStatus, iErrCode, 3);
		}else{
			//其它原因
			setShipTestResult(inputHandler, message, iStatus, iErrCode, 3);
		}
	}
	
	/**
	 * 发测试出货命令之前查询完状态(仅搬运测试)
	 */
	public void OnHandleQueryToShipTestOnlyTransfer(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleQueryToShipTestOnlyTransfer","=== 发测试出货命令之前查询完状态"
				+ "getCmdType: " + message.getCmdType()
				+ " queryStatus: " + iStatus
				+ " result: " + iResult
				+ " iErrCode: " + iErrCode +
				" getSlotNo: " + message.getSlotNo());
		
		// Variant that only tests the transfer. Its reports go out on copies of the message with
		// request type 9 and what 9.
		if (iStatus == 0) {
			//状态空闲
			OnHandleQueryToShipTestStatusFreeOnlyTransfer(inputHandler, message, iStatus, iResult, iErrCode);
		} else if (2 == iStatus) {
			setShipTestResultOnlyTransfer(inputHandler, message, iStatus, iErrCode, 3);
		} else if (4 == iStatus) {
			setShipTestResultOnlyTransfer(inputHandler, message, iStatus, iErrCode, 3);
		} else if (1 == iStatus) {
			setShipTestResultOnlyTransfer(inputHandler, message, iStatus, iErrCode, 3);
		}else{
			//其它原因
			setShipTestResultOnlyTransfer(inputHandler, message, iStatus, iErrCode, 3);
		}
	}



	/**
	 * 状态空闲，零件正常则测试出货
	 */
	public void OnHandleQueryToShipTestStatusFree(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		// The error text and code are set first, so both outcomes below report them.
		message.setErrMsg(getErrMsg(iStatus, iErrCode));
		message.setErrCode(iErrCode);
		
		// If the check passes, result 1 goes out before the test command is sent. Otherwise result
		// 3 goes out at once and the test command is not sent.
		if(isCanContinueShip(iErrCode)){
			//正常状态
			setShipTestResult(inputHandler, message, iStatus, iErrCode, 1);
			
			//测试出货
			m_driveBase.sendShipTest(message.getDriveIndex(), message.getCmdType(), null, message);
			
		}else{
			//部件故障,不等待直接出结果
			setShipTestResult(inputHandler, message, iStatus, iErrCode, 3);

		}
	}
	
	/**
	 * 状态空闲，零件正常则测试出货（仅搬运测试）
	 */
	public void OnHandleQueryToShipTestStatusFreeOnlyTransfer(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		message.setErrMsg(getErrMsg(iStatus, iErrCode));
		message.setErrCode(iErrCode);
		
		// Same check as the plain test. On success, sendShipTestOnlyTransfer is called rather than
		// sendShipTest.
		if(isCanContinueShip(iErrCode)){
			//正常状态
			setShipTestResultOnlyTransfer(inputHandler, message, iStatus, iErrCode, 1);
			
			//测试出货
			m_driveBase.sendShipTestOnlyTransfer(message.getDriveIndex(), message.getCmdType(), null, message);
			
		}else{
			//部件故障,不等待直接出结果
			setShipTestResultOnlyTransfer(inputHandler, message, iStatus, iErrCode, 3);

		}
	}

	/**
	 * 执行动作命令之前查询完状态
	 */
	public void OnHandleQueryToActionDo(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		
		//加上错误信息
		message.setErrMsg(getErrMsg(iStatus, iErrCode));
		// Status and error code are set before the branch, so the busy report also carries them.
		message.setStatus(iStatus);
		message.setErrCode(iErrCode);
		
		// The branch reads m_iQueryStatus. Coming from OnHandleCmd80, this equals iStatus. On a
		// busy board, param1 is replaced by 3 and what 130 goes out with arg1 3, so the action's
		// own param1 is lost on that message.
		if (m_iQueryStatus == 0) {
			//状态空闲
			OnHandleQueryToActionDoStatusFree(inputHandler, message, iStatus, iResult, iErrCode);	
		} else if (2 == m_iQueryStatus) {
			message.setParam1(3);
			sendMessage(inputHandler, 130, 3, iErrCode, message);
		} else if (4 == m_iQueryStatus) {
			message.setParam1(3);
			sendMessage(inputHandler, 130, 3, iErrCode, message);
		} else if (1 == m_iQueryStatus) {
			message.setParam1(3);
			sendMessage(inputHandler, 130, 3, iErrCode, message);
		}else {
			//其它原因
			message.setParam1(3);
			sendMessage(inputHandler, 130, 3, iErrCode, message);
		}
	}

	/**
	 * 查询状态返回空闲，直接执行下发动作
	 */
	public void OnHandleQueryToActionDoStatusFree(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		// Passes param1 to param5 as the action's arguments. param4 and param5 are narrowed to int
		// by the casts.
		m_driveBase.sendActionDo(message.getDriveIndex(), message.getCmdType(), message.getParam1(), message.getParam2(), message.getParam3(), (int)message.getParam4(), (int)message.getParam5(), message);
	}

	// 设置参数之前查询完状态
	public void OnHandleQueryToSetParams(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {

		// Follows the same pattern as the pre-ship check. Any status other than idle reports what
		// 2521 with arg1 ERR_CODE_0 and arg2 = error code, and idle calls the subclass hook.
		if (m_iQueryStatus == 0) {
			// 状态空闲
			OnHandleQueryToSetParamsStatusFree(inputHandler, message, iStatus, iResult, iErrCode);
		} else if (2 == m_iQueryStatus) {
			sendMessage(inputHandler, 2521, ERR_CODE_0, iErrCode, message);
		} else if (4 == m_iQueryStatus) {
			sendMessage(inputHandler, 2521, ERR_CODE_0, iErrCode, message);
		} else if (1 == m_iQueryStatus) {
			sendMessage(inputHandler, 2521, ERR_CODE_0, iErrCode, message);
		} else {
			// 其它原因
			sendMessage(inputHandler, 2521, ERR_CODE_0, iErrCode, message);
		}
	}
	
	// 查询状态返回空闲时设置参数，由子类实现
	public void OnHandleQueryToSetParamsStatusFree(Handler inputHandler, DriveMessage message, int iStatus,
			int iResult, int iErrCode) {

	}

	/**
	 * 查询出货结果
	 */
	public void OnHandleQueryShipStatus(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode){
		// Mode 3 is the cart mode throughout this class. Cart results are never reported from the
		// busy branch below, only from the cart reply of cmd 86.
		int iShipMode = message.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleQueryShipStatus","===查询出货结果 "
				+ "getCmdType: " + message.getCmdType()
				+ " getSlotNo: " + message.getSlotNo()
				+ " iErrCode: " + iErrCode	
				+ " queryStatus: " + iStatus
				+ " 出货模式:" + iShipMode);

		message.setErrMsg(getErrMsg(iStatus, iErrCode));
		message.setErrCode(iErrCode);
		message.setStatus(iStatus);
		
		// Statuses other than 0 and 2 do nothing here. For status 2 outside cart mode, result 2 is
		// reported. The m_iShipStatus check means repeated polls with status 2 report it only
		// once.
		if (iStatus == 0) {
			//空闲结果
			OnHandleQueryShipStatusFree(inputHandler, message, iStatus, iResult, iErrCode);
		} else if (2 == iStatus) {		
			//购物车不在此处上报结果
			if(iShipMode != 3 && 2 != m_iShipStatus){
				setShipResult(inputHandler, message, iStatus, iErrCode, 2);
			}			
		}
	}
	
	/**
	 * 状态为空闲时的出货结果
	 * @param inputHandler
	 * @param message
	 * @param iStatus
	 * @param iResult
	 * @param iErrCode
	 */
	public void OnHandleQueryShipStatusFree(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode) {
		int mode = message.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleQueryShipStatusFree","===状态空闲，出货结果查询完毕 "
				+ "getCmdType: " + message.getCmdType()
				+ " queryStatus: " + iStatus
				+ " result: " + iResult
				+ " iErrCode: " + iErrCode 		
				+ " m_iShipStatus: " + m_iShipStatus
				+ " getSlotNo: " + message.getSlotNo()
				+ " getTradeNo: " + message.getTradeNo()
				+ " mode " + mode);
		 
		// Asks the drive base to drop the pending what 7 polls before the result is decided.
		m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 7);

		// If m_iShipStatus is neither 2 nor 3, no final result has been reported yet. Failure
		// needs both a non-zero error code and a result other than 1. For example, error 5 with
		// result 1 gives result 2, error 5 with result 0 gives result 3, and error 0 gives result
		// 2.
		if (2 != m_iShipStatus && 3 != m_iShipStatus) {
			
			m_driveBase.setShiping(false);
			
			if (mode == 3) {
				//购物车出货，查询各货道结果
				message.setErrMsg(getErrMsg(iStatus, iErrCode));
				// On failure, every cart entry is reported as failed through the cart branch of
				// setShipResult. Otherwise the cart flags are set, and the per-slot outcomes are
				// asked for with query type 21; they come back as a cmd 86 reply of type "15".
				if (iErrCode != 0 && iResult != 1) {
					setShipResult(inputHandler, message, iStatus, iErrCode, 3);
				} else {
					m_isShopCarShipQuery = true;
					m_isShopCarNeedContinueShip = false;
					TcnVendIF.getInstance().reqQueryWorkStatus(0, CMD_QUERY_SHOP_CAR, null);
				}
			}else{
				//显示结果
				message.setErrMsg(getErrMsg(iStatus, iErrCode));
				if (iErrCode != 0 && iResult != 1) {
					setShipResult(inputHandler, message, iStatus, iErrCode, 3);
				} else {
					setShipResult(inputHandler, message, iStatus, iErrCode, 2);
				}
			}
			
		} else {
			// The result was already reported. In cart mode, a cart reply that found unshipped
			// entries leads to a new ship request for them; otherwise the cart status is queried
			// again through the drive base.
			if (mode == 3) {
				
				if(m_isShopCarNeedContinueShip){
					//购物车还有未出货的货道，继续出货
					
					m_isShopCarNeedContinueShip = false;
					
					CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
					if(needShipSlotInfoList != null && needShipSlotInfoList.size() > 0){
						m_driveBase.reqShipList(needShipSlotInfoList);
					}
				}else{

					m_isShopCarShipQuery = true;
                    //查询货柜
					m_driveBase.sendQueryWorkStatus(0, 2550, CMD_QUERY_SHOP_CAR, "", message);
				}
			}else{
				//上报错误代码，是否卡货
				JsonObject jsondata = new JsonObject();
				// With the rule in this class, only error code 80 marks the slot to be locked.
				boolean isLockSlotNo = isLockSlotNoErrCode(iErrCode);
				jsondata.addProperty("isLockSlotNo", isLockSlotNo);
				jsondata.addProperty("slotNo", message.getSlotNo());
				jsondata.addProperty("errCode", iErrCode);
				// The JSON goes onto a copy, so the message that is still in use keeps its own
				// data. It is reported as what 50 with arg1 = slot and arg2 = error code.
				DriveMessage newMessage = message.copy();
            	newMessage.setJsondata(jsondata.toString());
            	
				sendMessage(inputHandler, 50, newMessage.getSlotNo(), iErrCode, newMessage);
			}
		}
	}
	
	/**
	 * 查询测试出货结果
	 */
	public void OnHandleQueryShipTestStatus(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode){
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleQueryShipTestStatus","===查询测试出货结果 "
				+ "getCmdType: " + message.getCmdType()
				+ " getSlotNo: " + message.getSlotNo()
				+ " iErrCode: " + iErrCode	
				+ " queryStatus: " + iStatus);

		message.setErrMsg(getErrMsg(iStatus, iErrCode));
		message.setErrCode(iErrCode);
		message.setStatus(iStatus);
		
		// The branch reads m_iQueryStatus. While the status is 2, a success result is reported
		// once, guarded by m_iShipStatusTest.
		if (m_iQueryStatus == 0) {
			//状态空闲
			OnHandleQueryShipTestStatusFree(inputHandler, message, iStatus, iResult, iErrCode);
		} else if (2 == m_iQueryStatus) {
			if(2 != m_iShipStatusTest){
				setShipTestResult(inputHandler, message, iStatus, iErrCode, 2);
			}
		}
	}
	
	/**
	 * 测试出货结果查询完毕
	 */
	public void OnHandleQueryShipTestStatusFree(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode){
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleQueryShipTestStatusFree","===状态空闲，测试出货结果查询完毕  "
				+ "getCmdType: " + message.getCmdType()
				+ " queryStatus: " + iStatus
				+ " result: " + iResult
				+ " iErrCode: " + iErrCode 		
				+ " m_iShipStatusTest: " + m_iShipStatusTest
				+ " getSlotNo: " + message.getSlotNo());
		 
		// Asks the drive base to remove pending messages of what 6 before the test result is
		// decided.
		m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 6);
		
		if (2 != m_iShipStatusTest && 3 != m_iShipStatusTest) {
			
			m_driveBase.setShiping(false);
			
			//加上错误信息
			message.setErrMsg(getErrMsg(iStatus, iErrCode));
			// Same failure rule as for real ships: failure only when the error code is non-zero
			// and the result is not 1.
			if (iErrCode != 0 && iResult != 1) {
				setShipTestResult(inputHandler, message, iStatus, iErrCode, 3);
			} else {
				setShipTestResult(inputHandler, message, iStatus, iErrCode, 2);
			}
		}
		
	}
	
	/**
	 * 查询动作执行状态
	 */
	public void OnHandleQueryActionStatus(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode){
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleQueryActionStatus","........"
				+ "getCmdType: " + message.getCmdType()
				+ " queryStatus: " + iStatus
				+ " result: " + iResult
				+ " iErrCode: " + iErrCode +
				" getParam1: " + message.getParam1());
		
		// Replies with any status other than idle are ignored here. The result is only decided on
		// an idle reply.
		if (iStatus == 0) {
			//空闲结果
			OnHandleQueryActionStatusFree(inputHandler, message, iStatus, iResult, iErrCode);
		}
	}
	

	/**
	 * 状态为空闲时的动作结果
	 * @param inputHandler
	 * @param message
	 * @param iStatus
	 * @param iResult
	 * @param iErrCode
	 */
	public void OnHandleQueryActionStatusFree(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode){
		// Drops the pending what 135 polls, reports the finished action as what 130 with arg1 2,
		// and then may query the slots.
		m_driveBase.removeQueryStatusLoopMessage(m_driveInsideHandler, 135);
		
		//显示结果
		message.setErrMsg(getErrMsg(iStatus, iErrCode));
		message.setStatus(iStatus);
		message.setErrCode(iErrCode);

		sendMessage(inputHandler, 130, 2, iErrCode, message);
		
		OnHandleActionStatusFreeToQuerySlotAll(inputHandler, message, iStatus, iResult, iErrCode);
	}
		
		
	/**
	 * 动作完成后是否需要再查询货道信息
	 * @param inputHandler
	 * @param message
	 * @param iStatus
	 * @param iResult
	 * @param iErrCode
	 */
	public void OnHandleActionStatusFreeToQuerySlotAll(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode){
		
		// Only a request whose param1 is 2 triggers a slot query of type 1 after the action. The
		// reply's request type is 2550.
		if(message.getParam1() == 2){
			m_driveBase.sendQueryWorkStatus(message.getDriveIndex(), 2550, 1, null, message);
		}
	}
	
	
	/**
	 * 执行出货
	 */
	public void OnHandleShip(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode){
		
		//显示结果
		message.setErrMsg(getErrMsg(iStatus, iErrCode));
		message.setErrCode(iErrCode);
		
		// iResult here is the command-check byte of the cmd 81 reply. A value of 0 means the board
		// took the command: the status is set to 1 and the result is polled as what 7 after 2000
		// ms. Any other value gives result 3 at once.
		if (iResult == 0) {
			//开始出货，上报进行中状态
			message.setStatus(1);
			m_driveBase.setStatus(1);
			
			//延时查询出货状态
			sendMessageDelay(m_driveInsideHandler, 7,-1, -1, 2000, message);
			
		} else {
			message.setStatus(iStatus);
			//其它错误，结束出货
			message.setShipStatus(3);
			setShipResult(inputHandler, message, iStatus, iErrCode, 3);
		}
	}
	
	/**
	 * 执行测试出货
	 */
	public void OnHandleShipTest(Handler inputHandler, DriveMessage message, int iStatus, int iResult, int iErrCode){
		
		//显示结果
		message.setErrMsg(getErrMsg(iStatus, iErrCode));
		message.setStatus(iStatus);
		message.setErrCode(iErrCode);
		
		if (iResult == 0) {
			// 0 开始出货成功
			message.setStatus(1);
			m_driveBase.setStatus(1);
			
			// Test ships poll with what 8. If the board refuses the command, what 6 with arg1 3
			// goes out directly, without the lock JSON that setShipTestResult would add.
			sendMessageDelay(m_driveInsideHandler, 8,-1,-1,2000,message);
			
		} else {
			// 非0，执行命令失败
			message.setShipStatus(3);
			sendMessage(inputHandler, 6, 3, message.getSlotNo(), message);
		}
	}
	
	/**
	 * 上报出货结果
	 */
	public void setShipResult(Handler inputHandler, DriveMessage message, int iStatus, int iErrCode, int iShipResult){
		int iShipMode = message.getMode();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"setShipResult","=== 出货结果，getCmdType: " + message.getCmdType()
				+ " queryStatus: " + iStatus
				+ " shipResult: " + iShipResult	
				+ " iErrCode: " + iErrCode	
				+ " getSlotNo: " + message.getSlotNo()
				+ " getTradeNo: " + message.getTradeNo()
				+ " 出货模式:" + iShipMode);

		// Results other than 1, 2 and 3 are ignored. Each case records the result in m_iShipStatus
		// and reports what 5 with arg1 = result and arg2 = slot number.
		switch (iShipResult) {
		case 1:
			//出货进行中，提示
			m_iShipStatus = 1;
			message.setShipStatus(1);
			sendMessage(inputHandler, 5, 1, message.getSlotNo(), message);
			break;
			
		case 2:
			m_iShipStatus = 2;
			m_driveBase.setShiping(false);
			message.setShipStatus(2);
			sendMessage(inputHandler, 5, 2, message.getSlotNo(), message);
			break;
			
		case 3:
			// 出货失败
			if(iShipMode == 3){
				//购物车处理
				List<ShipSlotInfo> shipList = message.getM_shipList();
				m_driveBase.setShiping(false);
				m_iShipStatus = 3;
				for(ShipSlotInfo shipSlotInfo : shipList){
					message.setErrMsg(getErrMsg(iStatus, iErrCode));
					message.setErrCode(iErrCode);
					message.setShipStatus(3);
					
					JsonObject jsondata = new JsonObject();
					
					// For status 0 the real error code decides the lock. Statuses 2 and 1 pass -12
					// and -10, which the ==80 rule in this class never locks. For status 4 or -1
					// the JSON stays empty and serialises as "{}".
					if(iStatus == 0){
						//状态正常，再判断零部件
						boolean isLockSlotNo = isLockSlotNoErrCode(iErrCode);
						jsondata.addProperty("isLockSlotNo", isLockSlotNo);
						jsondata.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
						jsondata.addProperty("errCode", iErrCode);	
					}else if(iStatus == 2){
						boolean isLockSlotNo = isLockSlotNoErrCode(-12);
						jsondata.addProperty("isLockSlotNo", isLockSlotNo);
						jsondata.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
						jsondata.addProperty("errCode", iErrCode);
					}else if(iStatus == 1){
						boolean isLockSlotNo = isLockSlotNoErrCode(-10);
						jsondata.addProperty("isLockSlotNo", isLockSlotNo);
						jsondata.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
						jsondata.addProperty("errCode", iErrCode);
					}
					
					message.setTradeNo(shipSlotInfo.getTradeNo());
	            	message.setJsondata(jsondata.toString());
					sendMessage(inputHandler, 5, 3, shipSlotInfo.getShipSlotNo(), message.copy());
				}
			}else{
				//其它模式处理
				m_driveBase.setShiping(false);
				m_iShipStatus = 3;
				message.setErrMsg(getErrMsg(iStatus, iErrCode));
				message.setErrCode(iErrCode);
				message.setShipStatus(3);
				
				JsonObject jsondata = new JsonObject();
				
				// Same JSON rule as the cart branch, but a single report is sent on the message
				// itself rather than on a copy.
				if(iStatus == 0){
					//状态正常，再判断零部件
					boolean isLockSlotNo = isLockSlotNoErrCode(iErrCode);
					jsondata.addProperty("isLockSlotNo", isLockSlotNo);
					jsondata.addProperty("slotNo", message.getSlotNo());
					jsondata.addProperty("errCode", iErrCode);	
				}else if(iStatus == 2){
					boolean isLockSlotNo = isLockSlotNoErrCode(-12);
					jsondata.addProperty("isLockSlotNo", isLockSlotNo);
					jsondata.addProperty("slotNo", message.getSlotNo());
					jsondata.addProperty("errCode", iErrCode);
				}else if(iStatus == 1){
					boolean isLockSlotNo = isLockSlotNoErrCode(-10);
					jsondata.addProperty("isLockSlotNo", isLockSlotNo);
					jsondata.addProperty("slotNo", message.getSlotNo());
					jsondata.addProperty("errCode", iErrCode);
				}
				
            	message.setJsondata(jsondata.toString());
				sendMessage(inputHandler, 5, 3, message.getSlotNo(), message);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 上报测试出货结果
	 */
	public void setShipTestResult(Handler inputHandler, DriveMessage message, int iStatus, int iErrCode, int iShipResult){
		// Test counterpart of setShipResult. It reports what 6 and has no cart branch.
		switch (iShipResult) {
		case 1:
			m_iShipStatusTest = 1;
			message.setShipStatus(1);
			sendMessage(inputHandler, 6, 1, message.getSlotNo(), message);
			break;
		case 2:
			m_iShipStatusTest = 2;
			m_driveBase.setShiping(false);
			message.setShipStatus(2);
			sendMessage(inputHandler, 6, 2, message.getSlotNo(), message);
			break;
		case 3:
			// 出货失败
			m_driveBase.setShiping(false);
			m_iShipStatusTest = 3;
			message.setErrMsg(getErrMsg(iStatus, iErrCode));
			message.setErrCode(iErrCode);
			message.setShipStatus(3);
			
			JsonObject jsondata = new JsonObject();
			
			if(iStatus == 0){
				//状态正常，再判断零部件
				boolean isLockSlotNo = isLockSlotNoErrCode(iErrCode);
				jsondata.addProperty("isLockSlotNo", isLockSlotNo);
				jsondata.addProperty("slotNo", message.getSlotNo());
				jsondata.addProperty("errCode", iErrCode);	
			}else if(iStatus == 2){
				boolean isLockSlotNo = isLockSlotNoErrCode(-12);
				jsondata.addProperty("isLockSlotNo", isLockSlotNo);
				jsondata.addProperty("slotNo", message.getSlotNo());
				jsondata.addProperty("errCode", iErrCode);
			}else if(iStatus == 1){
				boolean isLockSlotNo = isLockSlotNoErrCode(-10);
				jsondata.addProperty("isLockSlotNo", isLockSlotNo);
				jsondata.addProperty("slotNo", message.getSlotNo());
				jsondata.addProperty("errCode", iErrCode);
			}
			
        	message.setJsondata(jsondata.toString());
			sendMessage(inputHandler, 6, 3, message.getSlotNo(), message);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 上报测试出货结果(仅搬运测试)
	 */
	public void setShipTestResultOnlyTransfer(Handler inputHandler, DriveMessage message, int iStatus, int iErrCode, int iShipResult){
		// Every report goes out on a copy with request type 9 and what 9, so the caller's message
		// keeps its own request type and ship status.
		switch (iShipResult) {
		case 1:
			m_iShipStatusTest = 1;
			
			DriveMessage newSendMessage1 = message.copy();
			newSendMessage1.setCmdType(9);
			newSendMessage1.setShipStatus(1);
			
			sendMessage(inputHandler, 9, 1, newSendMessage1.getSlotNo(), newSendMessage1);
			break;
		case 2:
			m_iShipStatusTest = 2;
			m_driveBase.setShiping(false);
			
			DriveMessage newSendMessage = message.copy();
			newSendMessage.setCmdType(9);
			newSendMessage.setShipStatus(2);
			
			sendMessage(inputHandler, 9, 2, newSendMessage.getSlotNo(), newSendMessage);
			break;
		case 3:
			// 出货失败
			m_driveBase.setShiping(false);
			m_iShipStatusTest = 3;
			
			DriveMessage newSendMessage2 = message.copy();
			newSendMessage2.setCmdType(9);
			newSendMessage2.setShipStatus(3);
			newSendMessage2.setErrMsg(getErrMsg(iStatus, iErrCode));
			newSendMessage2.setErrCode(iErrCode);
			
			JsonObject jsondata = new JsonObject();
			
			if(iStatus == 0){
				//状态正常，再判断零部件
				boolean isLockSlotNo = isLockSlotNoErrCode(iErrCode);
				jsondata.addProperty("isLockSlotNo", isLockSlotNo);
				jsondata.addProperty("slotNo", message.getSlotNo());
				jsondata.addProperty("errCode", iErrCode);	
			}else if(iStatus == 2){
				boolean isLockSlotNo = isLockSlotNoErrCode(-12);
				jsondata.addProperty("isLockSlotNo", isLockSlotNo);
				jsondata.addProperty("slotNo", message.getSlotNo());
				jsondata.addProperty("errCode", iErrCode);
			}else if(iStatus == 1){
				boolean isLockSlotNo = isLockSlotNoErrCode(-10);
				jsondata.addProperty("isLockSlotNo", isLockSlotNo);
				jsondata.addProperty("slotNo", message.getSlotNo());
				jsondata.addProperty("errCode", iErrCode);
			}
			
			newSendMessage2.setJsondata(jsondata.toString());
			sendMessage(inputHandler, 9, 3, newSendMessage2.getSlotNo(), newSendMessage2);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Hooks for subclasses. The first gets the parsed cmd 83 fields and the second the raw cmd 88
	 * reply; both do nothing here.
	 */
	public void OnHandleCmd83(Handler inputHandler, int iAddr, int iparamNum, String paramValues, DriveMessage message){}
	public void OnHandleCmd88(Handler inputHandler, DriveMessage message, String id, String extra, String data){}
	
	@Override
	public Handler getDriveHandler() {
		return m_driveInsideHandler;
	}
	
	/**
	 * 对下位机返回的指令进行处理
	 */
	@Override
	public void OnHandleCmd(Handler inputHandler, DriveMessage message, String cmd, String id, String extra, String data) {
        
        // Messages flagged as not showing logs skip this line but are still handled.
        if (!message.isNotShowLog()) {
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleCmd","cmd: " + cmd
                	+ " id: " + id
        			+ " data: " + data);
        }
        
		// The code is matched exactly. Cmd 87 and any code not listed are dropped. Cmd 83 goes to
		// the overload that takes the data string; it parses the fields and then calls the int
		// hook.
		if (cmd.equals(CMD_80)) {
			OnHandleCmd80(inputHandler, message, id, extra, data);
		} else if (cmd.equals(CMD_81)) {
			OnHandleCmd81(inputHandler, message, id, extra, data);
		} else if (cmd.equals(CMD_82)) {
			OnHandleCmd82(inputHandler, message, id, extra, data);
		} else if (cmd.equals(CMD_83)) {
			OnHandleCmd83(inputHandler, message, id, extra, data);
		} else if (cmd.equals(CMD_84)) {
			OnHandleCmd84(inputHandler, message, id, extra, data);
		} else if (cmd.equals(CMD_85)) {
			OnHandleCmd85(inputHandler, message, id, extra, data);
		} else if (cmd.equals(CMD_86)) {
			OnHandleCmd86(inputHandler, message, id, extra, data);
		} else if (cmd.equals(CMD_87)) {
			//87不处理
		} else if (cmd.equals(CMD_88)) {
			OnHandleCmd88(inputHandler, message, id, extra, data);
		} else if (cmd.equals(CMD_89)) {
			OnHandleCmd89(inputHandler, message, id, extra, data);
		} else if (cmd.equals(CMD_90)) {
			OnHandleCmd90(inputHandler, message, id, extra, data);
		} else if (cmd.equals(CMD_91)) {
			OnHandleCmd91(inputHandler, message, id, extra, data);
		}
	}
	
	public void OnHandleCmd80(Handler inputHandler, DriveMessage message, String id, String extra, String data) {

		// Cmd 80 layout in hex: characters 0-1 status, 2-3 result and 4-7 error code. For example,
		// "02000050" gives status 2, result 0 and error 80. Data shorter than 8 characters throws
		// from substring.
		String iStatusStr = data.substring(0, 2);
		int iStatus = Integer.parseInt(iStatusStr, 16);
		String iResultStr = data.substring(2, 4);
		int iResult = Integer.parseInt(iResultStr, 16);

		String iErrCodeStr = data.substring(4, 8);
		int iErrCode = Integer.parseInt(iErrCodeStr, 16);

		// The raw status is mapped once here, and every later step uses the mapped value.
		m_iQueryStatus = getStatus(iStatus);
		message.setStatus(m_iQueryStatus);

		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd80",
				" getCmdType: " + message.getCmdType() + " iResult: "
						+ iResult + " iErrCode: "
						+ iErrCode +" m_iQueryStatus: " + m_iQueryStatus);
        //查询后续处理，进行部件处理

		OnHandleQueryStatus(inputHandler, message, m_iQueryStatus, iResult, iErrCode);
		//是否可以执行后续指令
		OnHandleCmd80HandleCannotShipNext(message.getCmdType(), m_iQueryStatus, message);

		// The per-request branch runs after the generic what 1 report and the cannot-ship update.
		// Request types that are not listed get only those two.
		switch (message.getCmdType()) {
		case 130:
			OnHandleQueryActionStatus(inputHandler, message, m_iQueryStatus, iResult, iErrCode);
			break;
		case 11:
			OnHandleQuerySelect(inputHandler, message, m_iQueryStatus, iResult, iErrCode);
			break;
		case 120:
			//发出货命令之前查询完状态
			OnHandleQueryToShip(inputHandler, message, m_iQueryStatus, iResult, iErrCode);
			break;
		case 126:
			//发测试出货命令之前查询完状态
			OnHandleQueryToShipTest(inputHandler, message, m_iQueryStatus, iResult, iErrCode);
			break;
		case 128:
			//发测试出货命令之前查询完状态(仅搬运测试)
			OnHandleQueryToShipTestOnlyTransfer(inputHandler, message, m_iQueryStatus, iResult, iErrCode);
			break;
		case 100:
			//执行动作命令之前查询完状态
			OnHandleQueryToActionDo(inputHandler, message, m_iQueryStatus, iResult, iErrCode);
			break;
			
		case 2520:
			OnHandleQueryToSetParams(inputHandler, message, m_iQueryStatus, iResult, iErrCode);
			break;

		case 5:
			//查询出货结果
			OnHandleQueryShipStatus(inputHandler, message, m_iQueryStatus, iResult, iErrCode);
			break;
		case 6:
			//查询测试出货结果
			OnHandleQueryShipTestStatus(inputHandler, message, m_iQueryStatus, iResult, iErrCode);
			break;
		case 2549:
			//查询电机数量
			OnQueryWorkerInfo(m_driveInsideHandler, message);
			break;
		case 1:
			// Machine info is only asked for until a cmd 89 reply sets the version flag. That
			// reply then starts the slot query, so status, then machine info, then slots runs once
			// per drive base.
			if(!m_driveBase.isHaveQueryVersion()){
    			//没有查询过版本号再查询机器信息，查过就不用查了
				m_driveBase.reqQueryMachineInfo(message.getDriveIndex());
    		}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 是否可以执行后续指令
	 * @param cmdType
	 * @param m_iQueryStatus
	 */
	public void OnHandleCmd80HandleCannotShipNext(int cmdType, int m_iQueryStatus, DriveMessage message){
		// Status 0 clears the cannot-ship flag except for requests 120 and 126, which leave it as
		// it is. -1 clears it. 1, 2 and 4 set it and repost the message as what 2 after 2000 ms,
		// unless the request type is 7, 5, 6 or 130; 5, 6 and 130 are the result and action status
		// queries handled above.
		if (m_iQueryStatus == 0) {
			//可执行后续动作
			if(cmdType != 120 && cmdType != 126){
				m_driveBase.setCannotShipNext(false);
			}
		}else if(m_iQueryStatus == -1){
			//其它不知道如何判断的情况
			m_driveBase.setCannotShipNext(false);
		}else{
			m_driveBase.setCannotShipNext(true);
			
			if(cmdType != 7
					&& cmdType != 5
					&& cmdType != 6
					&& cmdType != 130){
				sendMessageDelay(m_driveInsideHandler, 2, -1, -1, 2000, message);
			}
		}
	}
	
	public void OnHandleCmd81(Handler inputHandler, DriveMessage message, String id, String extra, String data) {

		// Cmd 81 layout: status, then command check, then a 4-character error code. Only requests
		// 121 (ship) and 125 (test ship) are handled, and the check byte is passed as their
		// iResult.
		String iStatusStr = data.substring(0, 2);
		int iStatus = Integer.parseInt(iStatusStr, 16);
		String iCmdCheckStr = data.substring(2, 4);
		int iCmdCheck = Integer.parseInt(iCmdCheckStr, 16);

		String iErrCodeStr = data.substring(4, 8);
		int iErrCode = Integer.parseInt(iErrCodeStr, 16);

		m_iQueryStatus = getStatus(iStatus);

		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleCmd81","iStatus: " + iStatus + " iCmdCheck: "
						+ iCmdCheck + " iErrCode: "
						+ iErrCode);
		
		switch (message.getCmdType()) {
		case 121:
			//出货
			OnHandleShip(inputHandler, message, m_iQueryStatus, iCmdCheck, iErrCode);
			break;
		case 125:
			OnHandleShipTest(inputHandler, message, m_iQueryStatus, iCmdCheck, iErrCode);
			break;
		}
	}
	
	public void OnHandleCmd82(Handler inputHandler, DriveMessage message, String id, String extra, String data) {

		// Cmd 82 has no result byte, so the error code follows the status directly. getErrMsg gets
		// the raw status byte, while the report carries the mapped one as arg1 of what 2555.
		String iStatusStr = data.substring(0, 2);
		int iStatus = Integer.parseInt(iStatusStr, 16);
		String iErrCodeStr = data.substring(2, 6);
		int iErrCode = Integer.parseInt(iErrCodeStr, 16);
		m_iQueryStatus = getStatus(iStatus);
		
		message.setErrCode(iErrCode);
		String errMessage = getErrMsg(iStatus, iErrCode);
		message.setErrMsg(errMessage);
		message.setStatus(m_iQueryStatus);

		sendMessage(inputHandler, 2555, m_iQueryStatus, iErrCode, message);
	}
	
	public void OnHandleCmd83(Handler inputHandler, DriveMessage message, String id, String extra, String data) {
		
		// Cmd 83 layout: 4-character address, 2-character parameter count, then values up to the
		// last 6 characters, which are left out. For example, 20 characters of data give values at
		// characters 6 to 13.
		String iAddrStr = data.substring(0, 4);
		int iAddr = Integer.parseInt(iAddrStr, 16);

		String iParamNumStr = data.substring(4, 6);
		int iParamNum = Integer.parseInt(iParamNumStr, 16);

		String paramValues = data.substring(6, data.length()-6);
		
		OnHandleCmd83(inputHandler, iAddr, iParamNum, paramValues, message);

		// Request type 5220 gets no what 2511 report, and its log is limited to once per 60 s. All
		// other request types report the parsed value.
		if(5220 != message.getCmdType()){
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleCmd83","iAddr: " + iAddr + " iParamNum: "
					+ iParamNum + " paramValues: "
					+ paramValues);
			// The whole value string is parsed as one hex int, so "0001" gives 1. A value above
			// 7FFFFFFF or an empty string throws NumberFormatException, and then what 2511 goes
			// out with arg2 -1 and the raw string. The error text is looked up with status 0 and
			// the value as the code.
			try{
				message.setParam1(iAddr);
				message.setParam2(Integer.parseInt(paramValues, 16));
				message.setParam3(iParamNum);
				message.setParams(paramValues);
				String errMessage = getErrMsg(0,Integer.parseInt(paramValues, 16));
				message.setErrMsg(errMessage);
				sendMessage(inputHandler, 2511, iAddr,Integer.parseInt(paramValues, 16), message);
			}catch(Exception e){
				//参数值无法解析时仍然上报原始参数
				message.setParams(paramValues);
				sendMessage(inputHandler, 2511, iAddr,-1, message);
			}
		}else if(isMoreTimeThanSecons(60)){
			//限制日志频率
			lTimeLogDoorWrite = System.currentTimeMillis();
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleCmd83","iAddr: " + iAddr + " iParamNum: "
			+ iParamNum + " paramValues: "
			+ paramValues);
		}
		
		// The door check runs for every cmd 83 reply, whatever the request type.
		OnHandleCmd83TempDoor(inputHandler, iAddr, iParamNum, paramValues, message);
	}
	
	protected boolean isMoreTimeThanSecons(int secons){
    	// Compares the absolute difference, so a clock that moves backwards also counts. Example:
    	// last at 1000 ms, now 62000 ms gives 61000 > 60000, so true.
    	return Math.abs(System.currentTimeMillis() - lTimeLogDoorWrite) > secons * 1000;
    }
	
	public void OnHandleCmd83TempDoor(Handler inputHandler, int iAddr, int iParamNum, String paramValues, DriveMessage message) {

		// Only address 220 is handled. Inside the values, characters 2-3 are the door byte, 4-5
		// the timeout and 6-7 the fatal info, so values shorter than 8 characters throw from
		// substring.
		if (220 == iAddr) {
			//出货门信息
			String doorTimeOut = paramValues.substring(4, 6);
			short shiptimeout = TcnUtility.hex2StringToDecimal(doorTimeOut);
			String shipFatalInfo = paramValues.substring(6, 8);
			short shipFatalInfoValue = TcnUtility.hex2StringToDecimal(shipFatalInfo);

			if(message.getDriveIndex() == 0){
				String doorFatalInfo = paramValues.substring(2, 4);

				// Bit 0 of the door byte decides the state: 0x03 is read as open and 0x02 as
				// closed.
				if (1 == Integer.parseInt(doorFatalInfo, 16) % 2) {
					//开门状态
					message.setParam1(1);
					// The door flag on the drive base makes what 1051 go out only when the state
					// changes. A stream of identical replies reports it once.
					if (!m_driveBase.isDoorOpen()) {
						//开门状态可能会不断上报，但只处理一次
						m_driveBase.setDoorOpen(true);
						message.setParam2(1);
						message.setParam3(shiptimeout);
						message.setParam4(shipFatalInfoValue);
						sendMessage(inputHandler, 1051, message.getDriveIndex(), shiptimeout, message);
					}
				} else {
					//关门状态
					message.setParam1(0);
					if (m_driveBase.isDoorOpen()) {
						//关门状态可能会不断上报，但只处理一次
						m_driveBase.setDoorOpen(false);
						message.setParam2(1);
						message.setParam3(shiptimeout);
						message.setParam4(shipFatalInfoValue);
						sendMessage(inputHandler, 1051, message.getDriveIndex(), shiptimeout, message);
					}
				}

				// What 5225 goes out on every address 220 reply, with the timeout and fatal value.
				// Drives other than index 0 skip the door tracking and only send this report.
				sendMessage(inputHandler, 5225, shiptimeout, shipFatalInfoValue, message);
			}else{
				message.setParam3(shiptimeout);
				message.setParam4(shipFatalInfoValue);
				
				sendMessage(inputHandler, 5225, shiptimeout, shipFatalInfoValue, message);
			}
		}
	}

	public void OnHandleCmd84(Handler inputHandler, DriveMessage message, String id, String extra, String data) {
		String iAddrStr = data.substring(0, 4);
		int iAddr = Integer.parseInt(iAddrStr, 16);

		String iParamNumStr = data.substring(4, 6);
		int iParamNum = Integer.parseInt(iParamNumStr, 16);
		// Each parameter takes 4 hex characters, so 3 parameters are read from characters 6 to 17.
		// Param2 and arg2 hold only the first byte of the values.
		String paramValues = data.substring(6, 6 + iParamNum * 2 * 2);

		message.setParam1(iAddr);
		message.setParam2(Integer.parseInt(paramValues.substring(0, 2), 16));
		message.setParam3(iParamNum);
		message.setParams(paramValues);

		sendMessage(inputHandler, 2521, iAddr, Integer.parseInt(paramValues.substring(0, 2), 16), message);
	}
	
	
	
	public void OnHandleCmd85(Handler inputHandler, DriveMessage message, String id, String extra, String data) {

		// Cmd 85 layout: action type, status, command check, then a 4-character error code.
		String iTypeStr = data.substring(0, 2);
		int iType = Integer.parseInt(iTypeStr, 16);
		String iStatusStr = data.substring(2, 4);
		int iStatus = Integer.parseInt(iStatusStr, 16);
		String iCmdCheckStr = data.substring(4, 6);
		int iCmdCheck = Integer.parseInt(iCmdCheckStr, 16);

		String iErrCodeStr = data.substring(6, 10);
		int iErrCode = Integer.parseInt(iErrCodeStr, 16);

		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"OnHandleCmd85","iType: " + iType + " iStatus: "
						+ iStatus + " iCmdCheck: "
						+ iCmdCheck + " iErrCode: "
						+ iErrCode+" getParam1: "+message.getParam1());
		
		// A check byte of 0 means the board took the action. What 130 goes out with arg1 1, and
		// what 135 is posted after 2000 ms; OnHandleQueryActionStatusFree removes those polls once
		// the board is idle.
		if (iCmdCheck == 0) {
			// 执行命令成功
			message.setStatus(1);
			m_driveBase.setStatus(1);
			
			sendMessage(inputHandler, 130, 1, iErrCode, message);
			
			sendMessageDelay(m_driveInsideHandler, 135,-1, -1, 2000, message);
		} else {
			// 非0，执行命令失败
			int iYsBoardType = TcnShareUseData.getInstance().getYsBoardType1();
			if((iYsBoardType == 2049 || iYsBoardType == 2054) && iType == 0x34){
				//特定主板类型下重新下发该动作
				m_driveBase.sendActionDo(message.getDriveIndex(), message.getCmdType(), iType, 0,0, message );
			}
		}
	}
	
	public void OnHandleCmd86(Handler inputHandler, DriveMessage message, String id, String extra, String data) {
		
		// Cmd 86 layout: operation type, result, 4-character error code and 2-character type, then
		// the slot data from character 10 up to the last 6 characters.
		String iOperatParamType = data.substring(0, 2);
		int iOperatType = Integer.parseInt(iOperatParamType, 16);
		
		String iResultStr = data.substring(2, 4);
		int iResault = Integer.parseInt(iResultStr, 16);
		String iErrCodeStr = data.substring(4, 8);
		int iErrCode = Integer.parseInt(iErrCodeStr, 16);
		String iTypeStr = data.substring(8, 10);

		String slotData = data.substring(10, data.length() - 6);

		boolean isHaveQuerySlotInfo = false;
		
		if (iTypeStr.equals(TYPE_01)) {
			// 货道是否存在，每位表示一个货道
			for (int i = 0; i < 20; i++) {
				String slotStrtemp = slotData.substring(i * 2, i * 2 + 2);
				int iSlotTemp = Integer.parseInt(slotStrtemp, 16);
				for (int j = 0; j < 8; j++) {
					boolean isSlotNoIsExist = TcnUtility.isNBitOne(iSlotTemp, j);
					int slotNo = i * 8 + j + 1;
					if(slotNo >= 160){
						if (slotNo == 160) {
							if (isSlotNoIsExist) {
								setDriveSeriMaxSlotNo(slotNo, message);
								sendMessage(inputHandler, 20, slotNo, 0xff, true);
							}else {
								sendMessage(inputHandler, 20, slotNo, 0xff, true);
							}
						}
					}else{
						if (isSlotNoIsExist) {
							isHaveQuerySlotInfo = true;
							setDriveSeriMaxSlotNo(slotNo, message);
							sendMessage(inputHandler, 20, slotNo, 0x00, false);
						} else {
							
							sendMessage(inputHandler, 20, slotNo, 0xff, false);
						}
					}
				}
			}
			
			m_driveBase.setHaveQuerySlotInfo(isHaveQuerySlotInfo);
			
			message.setParam1(Integer.parseInt(iTypeStr, 16));
			message.setParams(slotData);
			sendMessage(inputHandler, 2550, Integer.parseInt(iTypeStr, 16), iResault, message);
		} else if (iTypeStr.equals(TYPE_02)) {
			// 货道是否存在，每两位表示一个货道
			for (int i = 0; i < 50; i++) {
				String slotStrtemp = slotData.substring(i * 2, i * 2 + 2);
				int iSlotTemp = Integer.parseInt(slotStrtemp, 16);
				for (int j = 0; j < 8; j += 2) {
					int isSlotNoIsExist = TcnUtility.getNBitTwo(iSlotTemp, j);
					int slotNo = i * 4 + j / 2 + 1;
					
					LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse",
							"CMD_QUERY_SLOTNO_EXISTS type2 slotNo: " + slotNo + " isSlotNoIsExist: " + isSlotNoIsExist);
					if(slotNo >= 160){
						if (isSlotNoIsExist == 1){
							setDriveSeriMaxSlotNo(slotNo, message);
							sendMessage(inputHandler, 20, slotNo,
									0x00, true);
						} else if (isSlotNoIsExist == 0) {
							sendMessage(inputHandler, 20, slotNo, 0xff,
									true);
						}
					}else{
						if (isSlotNoIsExist == 1){
							isHaveQuerySlotInfo = true;
							setDriveSeriMaxSlotNo(slotNo, message);
							sendMessage(inputHandler, 20, slotNo,
									0x00, false);
						} else if (isSlotNoIsExist == 0) {
							sendMessage(inputHandler, 20, slotNo, 0xff,
									false);
						}
					}
				}
			}
			
			m_driveBase.setHaveQuerySlotInfo(isHaveQuerySlotInfo);
			
			message.setParam1(Integer.parseInt(iTypeStr, 16));
			message.setParams(slotData);
			sendMessage(inputHandler, 2550, Integer.parseInt(iTypeStr, 16), iResault, message);
		} else if (iTypeStr.equals(TYPE_03)) {
			// 货道商品状态 00无商品 1有货
			for (int i = 0; i < 40; i++) {
				String slotStrtemp = slotData.substring(i * 2, i * 2 + 2);
				int iSlotTemp = Integer.parseInt(slotStrtemp, 16);
				for (int j = 0; j < 8; j += 2) {
					int isSlotNoHaveGoodsStatus = TcnUtility.getNBitTwo(iSlotTemp, j);
					int slotNo = i * 4 + j / 2 + 1;
					
					LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "commondAnalyse",
							"CMD_QUERY_SLOTNO_GOODS_STATUS slotNo: " + slotNo + " isSlotNoHaveGoodsStatus: " + isSlotNoHaveGoodsStatus);
					
					if(slotNo >= 160){
						
						if (isSlotNoHaveGoodsStatus == 0x00) {
							// 无商品
							sendMessage(inputHandler, 22, slotNo,
									isSlotNoHaveGoodsStatus, true);
						} else if (isSlotNoHaveGoodsStatus == 0x01) {
							sendMessage(inputHandler, 22, slotNo,
									isSlotNoHaveGoodsStatus, true);
						}
					}else{
						if (isSlotNoHaveGoodsStatus == 0x00) {
							// 无商品
							sendMessage(inputHandler, 22, slotNo,
									isSlotNoHaveGoodsStatus, false);
						} else if (isSlotNoHaveGoodsStatus == 0x01) {
							sendMessage(inputHandler, 22, slotNo,
									isSlotNoHaveGoodsStatus, false);
						}
					}
				}
			}
			message.setParam1(Integer.parseInt(iTypeStr, 16));
			message.setParams(slotData);
			sendMessage(inputHandler, 2550, Integer.parseInt(iTypeStr, 16), iResault, message);
		} else if (iTypeStr.equals("15")) {
			//购物车出货状态查询
			LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,"commondAnalyse","CMD_QUERY_WORK_STATUS type "
			 		 + "21 length: " + slotData.length()
			 		 + " m_isShopCarShipQuery: " + m_isShopCarShipQuery);
			
			// Type "15" is the cart reply and needs 10 entries of 4 hex characters. Shorter data
			// returns here, which also skips the setHaveQuerySlotInfo call at the end.
			if (TextUtils.isEmpty(slotData)
					|| slotData.length() < 10 * 4) {
				return;
			}
			
			// Replies are only read after a cart query has been started. The shipping flag is
			// cleared before the entries are read.
			if(m_isShopCarShipQuery){
				m_driveBase.setShiping(false);
				
				//判断购物车货道对应的结果
				for(int i=0; i<10; i++){
					// Entry i has the slot at characters i*4 to i*4+1 and the status in the next
					// two, so "0503" means slot 5 with status 3. Slot 0 or status 0xff is skipped.
					int iSlotTemp = i * 4;

					String slotNoTemp = slotData.substring(iSlotTemp, iSlotTemp + 2);
					int slotNo = Integer.parseInt(slotNoTemp, 16);
					
					iSlotTemp += 2;
					String shipStatusTemp = slotData.substring(iSlotTemp, iSlotTemp + 2);
					int shipStatus = Integer.parseInt(shipStatusTemp, 16);
					
					if(slotNo == 0 || shipStatus == 0xff){
						//无效货道不处理
						continue;
					}
					
					// Marks the first not-yet-shipped cart entry for this slot as shipped before
					// its status is known; status 0x00 below puts it back. The lookup returns null
					// when no unshipped entry has this slot number, i.e. its entry was already
					// reported, and the reply entry is skipped.
					ShipSlotInfo shipSlotInfo = getAndSetShipStatusSlotInfo(slotNo, true);
					if(shipSlotInfo == null){
						continue;
					}
					
					// Every entry uses status 0 and the single error code of the reply for its
					// error text.
					message.setErrMsg(getErrMsg(0, iErrCode));
					message.setErrCode(iErrCode);

					
					// 0x03 is success, 0x02 is failure and 0x00 is not yet shipped. Each result
					// goes out on its own copy of the message, filled with this entry's trade
					// number, amount and pay method.
					if(shipStatus == 0x03){
						//出货成功
						m_iShipStatus = 2;
						message.setTradeNo(shipSlotInfo.getTradeNo());
						message.setAmount(shipSlotInfo.getAmount());
						message.setShipMethod(shipSlotInfo.getPayMedthod());

						message.setShipStatus(2);
						sendMessage(inputHandler, 5, 2, shipSlotInfo.getShipSlotNo(), message.copy());
					}else if(shipStatus == 0x02){
						//出货失败
						m_iShipStatus = 3;
						message.setTradeNo(shipSlotInfo.getTradeNo());
						message.setAmount(shipSlotInfo.getAmount());
						message.setShipMethod(shipSlotInfo.getPayMedthod());

						message.setShipStatus(3);
						
						JsonObject jsondata = new JsonObject();
						// The lock rule gets the reply's own error code, so with this class a
						// failed cart slot is locked only for error code 80.
						jsondata.addProperty("isLockSlotNo", isLockSlotNoErrCode(iErrCode));
						jsondata.addProperty("slotNo", shipSlotInfo.getShipSlotNo());
						jsondata.addProperty("errCode", iErrCode);
						message.setJsondata(jsondata.toString());
						sendMessage(inputHandler, 5, 3, shipSlotInfo.getShipSlotNo(), message.copy());
					}else if(shipStatus == 0x00){
						//尚未出货
						shipSlotInfo.setShiped(false);
					}
				}
				
				
				//购物车还有未出货的货道，延时继续查询
				List<ShipSlotInfo> needShipSlotInfoList = getNeedShipSlotInfoList();
				// Entries left unshipped, including those put back by status 0x00, set the
				// continue flag and a what 7 poll after 2000 ms. With the flag set,
				// OnHandleQueryShipStatusFree ships the remaining list rather than querying again.
				if(needShipSlotInfoList != null && needShipSlotInfoList.size() > 0){
					m_isShopCarNeedContinueShip = true;
					
					LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG,"commondAnalyse","CMD_QUERY_WORK_STATUS type "
					 		 + "21 slotNo: " + "继续出货大小"+needShipSlotInfoList.size());
					
					sendMessageDelay(m_driveInsideHandler, 7,-1, -1, 2000, message);
				}
			}
		} else {
			// Other type codes go to OnHandleCmd86Other, which subclasses can override.
			OnHandleCmd86Other(inputHandler, message, iTypeStr, iResault, id, extra, slotData);
		}
		
		// Runs for every type that gets this far. For types other than 01 and 02 the local flag is
		// still false, so false is stored.
		m_driveBase.setHaveQuerySlotInfo(isHaveQuerySlotInfo);
	}
	
	/**
	 * Default handling for other type codes: param1 gets the type value, params gets the raw slot
	 * data, and what 2550 goes out with arg1 = type and arg2 = result.
	 */
	public void OnHandleCmd86Other(Handler inputHandler, DriveMessage message, String iTypeStr, int iResault, String id, String extra, String slotData){
		message.setParam1(Integer.parseInt(iTypeStr, 16));
		message.setParams(slotData);
		sendMessage(inputHandler, 2550, Integer.parseInt(iTypeStr, 16), iResault, message);
	}
	
	public void OnHandleCmd89(Handler inputHandler, DriveMessage message, String id, String extra, String data) {
		
		// Cmd 89 layout: 4-character machine type, a 10-character result field at characters 4 to
		// 13, then version hex at characters 14 to 57. That is 44 characters, or 22 bytes, decoded
		// with the platform default charset.
		String iMachineTypeStr = data.substring(0, 4);
		m_iMachieType = Integer.parseInt(iMachineTypeStr, 16);

		String iResultStr = data.substring(4, 14);

		String iVersionStr = data.substring(14, 58);
		// 版本
		m_version = new String(TcnUtility.hexStringToBytes(iVersionStr));
        
		// The drive base sets this drive's maximum slot number from the machine type.
		m_driveBase.setMaxSlotNo(message.getDriveIndex(),m_iMachieType);
		
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"commondAnalyse","machineTypeHex: " + iMachineTypeStr
						+ " m_iMachieType: " + m_iMachieType
						+ " hexVersion: " + iVersionStr
						+ " m_version: " + m_version);

		message.setParam1(m_iMachieType);
		message.setParams(m_version);
		sendMessage(inputHandler, 2590, message.getDriveIndex(), m_iMachieType, message);
		
		//查询货道
		m_driveBase.setHaveQueryVersion(true);
		// The version flag is set just before this call, so later cmd 80 replies for request type
		// 1 no longer ask for machine info. The slot query of type 2 runs once the board is idle,
		// or is retried after 2000 ms.
		OnQuerySlotInfo(m_driveInsideHandler, message);
	}
	
	public void OnHandleCmd90(Handler inputHandler, DriveMessage message, String id, String extra, String data) {

		String iCurrentCountStr = data.substring(0, 4);
		int iCurrentCount = Integer.parseInt(iCurrentCountStr, 16);

		String iResaultStr = data.substring(4, 6);
		int iResault = Integer.parseInt(iResaultStr, 16);

		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG,"commondAnalyse","90 iCurrentCount: " + iCurrentCount
						+ " iResault: " + iResault
						+" getCmdType: "+message.getCmdType());
		
		// Cmd 90 layout: 4-character frame counter, then a result byte. On success the resend
		// counter is reset. When the counter equals the total, the upgrade ends: what 3686 with
		// arg1 1 and the AIDL callback, then what 3670 after 5 s and what 3688 after 6 s on the
		// inside handler.
		if (iResault == 0) {
			// 上一条升级命令成功
			m_driveBase.setReSendCmdCount(0);
			if (iCurrentCount == m_driveBase.getUpdateDataTotalCount()) {
				// 升级完成了
				m_driveBase.setUpdating(false);

				sendMessage(inputHandler, 3686, 1, -1, message);
				TcnDrivesAidlControl.getInstance().onUpdate(-1,
						3686, 1, -1, null);
				sendMessageDelay(m_driveInsideHandler, 3670, message.getSeriPortType(), message.getGrpId(), 5000, message);
				sendMessageDelay(m_driveInsideHandler, 3688, message.getSeriPortType(), message.getGrpId(), 6000, message);

			} else {
				// Frame counter + 1 is sent next, so the board reporting frame 4 of 10 gets frame
				// 5. An empty frame ends the upgrade with what 3686 arg1 0; otherwise the progress
				// value for the current frame goes out as what 3685.
				String zhenData = m_driveBase.getZhenData(iCurrentCount + 1);
				if (TextUtils.isEmpty(zhenData)) {
					m_driveBase.setUpdating(false);
					sendMessage(inputHandler, 3686, 0,
							-1, message);
					TcnDrivesAidlControl.getInstance().onUpdate(-1,
							3686, 0, -1, null);
				} else {
					sendMessage(inputHandler, 3685, 1, m_driveBase.getBaifenData(iCurrentCount), message);
					TcnDrivesAidlControl.getInstance().onUpdate(-1,3685, 1, m_driveBase.getBaifenData(iCurrentCount), null);
					m_driveBase.sendUpdataDrive(message.getSeriPortType(),message.getGrpId(), -1, message.getCmdType(), iCurrentCount + 1,
							m_driveBase.getUpdateDataTotalCount(), zhenData, message);
				}
			}
		} else {
			// 升级命令失败
			if (m_driveBase.getReSendCmdCount() > 10) {
				m_driveBase.setUpdating(false);
				sendMessage(inputHandler, 3686, 0, -1, message);
				TcnDrivesAidlControl.getInstance().onUpdate(-1, 3686, 0,-1, null);
			} else {
				m_driveBase.setReSendCmdCount(m_driveBase.getReSendCmdCount() + 1);
				String zhenData = m_driveBase.getZhenData(iCurrentCount);
				if (TextUtils.isEmpty(zhenData)) {
					m_driveBase.setUpdating(false);
					sendMessage(inputHandler, 3686, 0, -1, message);
					TcnDrivesAidlControl.getInstance().onUpdate(-1, 3685, 0, -1, null);
				} else {
					m_driveBase.sendUpdataDrive(message.getSeriPortType(),message.getGrpId(), -1, message.getCmdType(), iCurrentCount, m_driveBase.getUpdateDataTotalCount(), zhenData, message);
				}
			}
		}
	}

	public void OnHandleCmd91(Handler inputHandler,DriveMessage message, String id, String extra, String data) {

		// Cmd 91 layout: 4-character slave ID (only logged), 4-character frame counter, then a
		// result byte. Unlike cmd 90, it passes the message's param1 as the third argument of
		// sendUpdataDrive and posts only what 3670 after 5 s, to inputHandler.
		String iSlaveIDStr = data.substring(0, 4);
		int iSlaveID = Integer.parseInt(iSlaveIDStr, 16);

		String iCurrentCountStr = data.substring(4, 8);
		int iCurrentCount = Integer.parseInt(iCurrentCountStr, 16);

		String iResaultStr = data.substring(8, 10);
		int iResault = Integer.parseInt(iResaultStr, 16);

		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "commondAnalyse", "91 iSlaveID: " + iSlaveID
						+ " iCurrentCount: " + iCurrentCount
						+ " iResault: " + iResault);
		if (iResault == 0) {
			// 上一条升级命令成功
			m_driveBase.setReSendCmdCount(0);
			if (iCurrentCount == m_driveBase.getUpdateDataTotalCount()) {
				// 升级完成了
				m_driveBase.setUpdating(false);
				
				TcnDrivesAidlControl.getInstance().onUpdate(-1, 3686, 1, -1, null);
				sendMessage(inputHandler, 3686, 1, -1, message);
				sendMessageDelay(inputHandler, 3670, message.getSeriPortType(), message.getGrpId(), 5000, message);
			} else {
				String zhenData = m_driveBase.getZhenData(iCurrentCount + 1);
				if (TextUtils.isEmpty(zhenData)) {
					m_driveBase.setUpdating(false);
					sendMessage(inputHandler, 3686, 0, -1,message);
					TcnDrivesAidlControl.getInstance().onUpdate(-1, 3686, 0,-1, null);
				} else {
					sendMessage(inputHandler, 3685, 1,m_driveBase.getBaifenData(iCurrentCount) , message);
					TcnDrivesAidlControl.getInstance().onUpdate(-1, 3685, 1,m_driveBase.getBaifenData(iCurrentCount), null);
					m_driveBase.sendUpdataDrive(message.getSeriPortType(), message.getGrpId(), message.getParam1(), message.getCmdType(), iCurrentCount + 1, m_driveBase.getUpdateDataTotalCount(), zhenData,message);
				}
			}
		} else {
			// 升级命令失败
			if (m_driveBase.getReSendCmdCount() > 10) {
				m_driveBase.setUpdating(false);
				sendMessage(inputHandler, 3686, 0,-1, message);
				TcnDrivesAidlControl.getInstance().onUpdate(-1, 3686, 0,-1, null);
			} else {
				m_driveBase.setReSendCmdCount(m_driveBase.getReSendCmdCount() + 1);
				String zhenData = m_driveBase.getZhenData(iCurrentCount);
				if (TextUtils.isEmpty(zhenData)) {
					m_driveBase.setUpdating(false);
					sendMessage(inputHandler, 3686, 0,-1,message);
					TcnDrivesAidlControl.getInstance().onUpdate(-1, 3685, 0,-1, null);
				} else {
					m_driveBase.sendUpdataDrive(message.getSeriPortType(),message.getGrpId(), message.getParam1(), message.getCmdType(), iCurrentCount, m_driveBase.getUpdateDataTotalCount(), zhenData,message);
				}
			}
		}
	}
	
	/**
	 * 设置各串口的最大货道号
	 * @param slotNo
	 */
	public void setDriveSeriMaxSlotNo(int slotNo, DriveMessage message){
		// Only raises the stored maximum for port types 1 to 4; other port types are ignored. With
		// a maximum of 40, slot 48 sets 48 and slot 30 changes nothing.
		if(message.getSeriPortType() == 1){
			if(slotNo > m_driveBase.getDriveSeri1MaxSlotNo()){
				m_driveBase.setDriveSeri1MaxSlotNo(slotNo);
			}
		}else if(message.getSeriPortType() == 2){
			if(slotNo > m_driveBase.getDriveSeri2MaxSlotNo()){
				m_driveBase.setDriveSeri2MaxSlotNo(slotNo);
			}
		}else if(message.getSeriPortType() == 3){
			if(slotNo > m_driveBase.getDriveSeri3MaxSlotNo()){
				m_driveBase.setDriveSeri3MaxSlotNo(slotNo);
			}
		}else if(message.getSeriPortType() == 4){
			if(slotNo > m_driveBase.getDriveSeri4MaxSlotNo()){
				m_driveBase.setDriveSeri4MaxSlotNo(slotNo);
			}
		}
	}
	
	/**
	 * Sets the flag on the first entry that has this slot number and is not yet shipped, and
	 * returns it. Returns null when the list is null or empty, or when no unshipped entry matches.
	 */
	protected ShipSlotInfo getAndSetShipStatusSlotInfo(int slotNo, boolean isShiped){
		ShipSlotInfo returnShipSlotInfo = null;
		
		List<ShipSlotInfo> shipSlotInfoList = m_driveBase.getShipSlotInfo();
		
        List<ShipSlotInfo> shipSlotInfoListOld = m_driveBase.getShipSlotInfo();

		if(shipSlotInfoListOld == null || shipSlotInfoList.size() < 1){
			return returnShipSlotInfo;
		}

		for(ShipSlotInfo shipSlotInfo : shipSlotInfoList){
			if(!shipSlotInfo.isShiped()){
				if(shipSlotInfo.getShipSlotNo() == slotNo){
					shipSlotInfo.setShiped(isShiped);
					returnShipSlotInfo = shipSlotInfo;
					break;
				}

			}
		}
		
		return returnShipSlotInfo;
	}
	
	/**
	 * Unlike getAndSetShipStatusSlotInfo, this matches the first entry with the slot number
	 * whatever its shipped flag, so with a slot listed twice it may set a different entry than
	 * getAndSetShipStatusSlotInfo returned.
	 */
	protected ShipSlotInfo setAndSetShipStatusSlotInfo(int slotNo, boolean isShiped){
		ShipSlotInfo returnShipSlotInfo = null;
		
		List<ShipSlotInfo> shipSlotInfoList = m_driveBase.getShipSlotInfo();

		if(shipSlotInfoList == null || shipSlotInfoList.size() < 1){
			return returnShipSlotInfo;
		}

		for(ShipSlotInfo shipSlotInfo : shipSlotInfoList){
			if(shipSlotInfo.getShipSlotNo() == slotNo){
				shipSlotInfo.setShiped(isShiped);
				returnShipSlotInfo = shipSlotInfo;
				break;
			}
		}
		
		return returnShipSlotInfo;
	}
	
	/**
	 * Returns null when the drive base has no entries. Otherwise it returns a new list, which may
	 * be empty, of the entries whose shipped flag is still false, so callers check both null and
	 * size.
	 */
	public CopyOnWriteArrayList<ShipSlotInfo> getNeedShipSlotInfoList(){
		List<ShipSlotInfo> shipSlotInfoList = m_driveBase.getShipSlotInfo();
		
		if(shipSlotInfoList == null || shipSlotInfoList.size() < 1){
			return null;
		}

		CopyOnWriteArrayList<ShipSlotInfo> needShipSlotInfoList = new CopyOnWriteArrayList<ShipSlotInfo>();
		
		for(ShipSlotInfo shipSlotInfo:shipSlotInfoList){
			if(!shipSlotInfo.isShiped()){
				needShipSlotInfoList.add(shipSlotInfo);
			}
		}
		
		return needShipSlotInfoList;
	}

	/**
	 * 0, 1, 2 and 4 map to themselves, while 3 and 16 both map to 1. Any other code gives -1. For
	 * example, a raw 0x10 is 16 and maps to 1, which sets the cannot-ship flag in
	 * OnHandleCmd80HandleCannotShipNext.
	 */
	protected int getStatus(int status) {
		int iStatus = -1;
		if (status == 0) {
			iStatus = 0;
		} else if (1 == status) {
			iStatus = 1;
		} else if (status == 2) {
			iStatus = 2;
		} else if (3 == status) {
			iStatus = 1;
		} else if (4 == status) {
			iStatus = 4;
		} else if (16 == status) {
			iStatus = 1;
		}

		return iStatus;
	}
	
	
	/**
	 * 判断是否可以继续操作零部件,主要是判断零部件是否是故障，如果是故障则无法出货
	 * @param iErrCode
	 * @return
	 */
	public boolean isCanContinueShip(int iErrCode){
		// Error codes parsed from replies are never negative, so here only 0 lets a ship or select
		// go ahead. Subclasses can override the rule.
		return iErrCode <= 0;
	}
	
	/**
	 * 判断是否需要锁住该货道，不再出货
	 * @param iErrCode
	 * @return
	 */
	public boolean isLockSlotNoErrCode(int iErrCode){
		// Matches the 4-character error field 0050. The -10 and -12 passed for statuses 1 and 2
		// never match this rule.
		return iErrCode == 80;
	}

	/** The microwave ovens 0..2 that replies to action types 32..37 have named (none before); status 0 off, 1 on, 2 heating (open sent), 3 closing (close sent). */
	protected List<MicroWaveWorkInfo> m_microWaveWorkInfoList = new CopyOnWriteArrayList<>();

	/**
	 * Updates the first entry with this index, or adds a new one. As long as only this method adds
	 * entries, each index appears once.
	 */
	protected void setMicroWaveWorkStatus(int index, int status) {
		for (MicroWaveWorkInfo info : m_microWaveWorkInfoList) {
			if (info.getIndex() == index) {
				info.setStatus(status);
				return;
			}
		}
		MicroWaveWorkInfo info = new MicroWaveWorkInfo();
		info.setIndex(index);
		info.setStatus(status);
		m_microWaveWorkInfoList.add(info);
	}

	/**
	 * Sets the status first, which also creates the entry if needed, so the loop always finds an
	 * entry to take the heat seconds and open time.
	 */
	protected void setMicroWaveWorkInfo(int index, int status, int heatSeconds, long openTimeMilliSecond) {
		setMicroWaveWorkStatus(index, status);
		for (MicroWaveWorkInfo info : m_microWaveWorkInfoList) {
			if (info.getIndex() == index) {
				info.setHeatSeconds(heatSeconds);
				info.setLastOpenTimeMilliSecond(openTimeMilliSecond);
			}
		}
	}

	/**
	 * True once any oven status has been recorded.
	 */
	protected boolean isHaveMicroWave() {
		return !m_microWaveWorkInfoList.isEmpty();
	}

	/** The ovens that are off, in index order. */
	protected List<MicroWaveWorkInfo> getUnWorkMicroWave() {
		List<MicroWaveWorkInfo> list = new CopyOnWriteArrayList<>();
		for (MicroWaveWorkInfo info : m_microWaveWorkInfoList) {
			// Any status of 0 or below counts as off, and entries keep the list's order.
			if (info.getStatus() <= 0) {
				list.add(info);
			}
		}
		return list;
	}

	/** What is left of the heat time given when the oven was last opened; 0 when it is off or closing. */
	protected long getMicroWaveHeatTimeRemainMilliSeconds(MicroWaveWorkInfo info) {
		if (info.getStatus() != 1 && info.getStatus() != 2) {
			return 0;
		}
		// For example, opened at 100000 ms with 90 s of heat and now 130000 ms gives 100000 +
		// 90000 - 130000 = 60000 ms. After the heat time ends, Math.max returns 0 rather than a
		// negative value.
		return Math.max(0, info.getLastOpenTimeMilliSecond() + info.getHeatSeconds() * 1000L - System.currentTimeMillis());
	}
}
