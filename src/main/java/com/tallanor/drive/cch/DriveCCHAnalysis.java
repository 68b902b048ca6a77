/*
 * Adapts DriveStandAnalysis for one board family. Most callbacks pass straight to the superclass,
 * and the overridden ones turn status replies into follow-up commands on m_driveBase or into
 * Handler messages. Select and to-ship handlers branch on isCanContinueShip: allowed codes
 * continue the flow, error code 85 triggers sendActionDo with 6 and 8, and other codes report
 * failure. The Cmd83 handler decodes door and port values from a hex string. It reports door
 * changes as 1051 and each reading as 5225, and repeats a work-status query with code 4 a fixed
 * number of times. Cmd86 replies are forwarded as 2550.
 */
package com.tallanor.drive.cch;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveCCHAnalysis extends DriveStandAnalysis
{	
	private static final String TAG = "DriveCCHAnalysis";
	/**
	 * Once this is true, OnHandleCmd83TempDoor stops sending the extra code-4 query; queryCount
	 * below counts those queries.
	 */
	private boolean version_board = false;
	int queryCount = 0;
	public DriveCCHAnalysis(Handler handler)
	{
		super(handler);
	}
	
	@Override
	public void setDriveWriteThread(DriveWriteThread driveWriteThread)
	{
		super.setDriveWriteThread(driveWriteThread);
	}

	@Override
	public void setDrive(DriveBase driveBase)
	{
		super.setDrive(driveBase);
	}
	
	/**
	 * Compared as strings against iTypeStr in OnHandleCmd86Other.
	 */
	protected static final String TYPE_30 = "30"; 
	protected static final String TYPE_31 = "31"; 

	@Override
	public void OnHandleQueryStatus(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryStatus(handler,driveMessage, iStatus, iResult, iErrCode);
	}
	
	@Override
	public void OnHandleQuerySelect(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) 
	{
		super.OnHandleQuerySelect(handler,driveMessage, iStatus, iResult, iErrCode);
	}
	
	/**
	 * Allowed codes send 11 with 1, code 85 sends action 6/8 instead of any Handler message, and
	 * any other code sends 11 with 0.
	 */
	@Override
	public void OnHandleQuerySelectStatusFree(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode)
	{
		int nCmdType = driveMessage.getCmdType();
		
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleQuerySelectStatusFree", 
													"getCmdType: " + nCmdType  
													+ " queryStatus: " + iStatus
													+ " iErrCode: " + iErrCode );
		
		if(isCanContinueShip(iErrCode))
		{
			// 11 代表有货道 并且没有锁货道
			sendMessage(handler, 11,
					1, driveMessage.getSlotNo(), driveMessage);
		}
		else if(85 == iErrCode)
		{
			m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 6, 
					8, 0, 0, 0, driveMessage);
		}
		else
		{
			sendMessage(handler, 11,
					0, driveMessage.getSlotNo(), driveMessage);
		}
	}
	
	@Override
	public void OnQuerySlotInfo(Handler handler,DriveMessage driveMessage) 
	{
		final int nCmdType = driveMessage.getCmdType();
		
		// The flag is only logged; a 2550, 2 work-status query is sent in every case.
		boolean isHaveQuerySlotInfo = m_driveBase.isHaveQuerySlotInfo();
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnQuerySlotInfo", 
				"getCmdType: " + nCmdType  
				+ " isHaveQuerySlotInfo: " + isHaveQuerySlotInfo
				+ " getParam1: " + driveMessage.getParam1() );
		
		m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(),2550, 2, null, driveMessage);
	}
	
	@Override
	public boolean isLockSlotNoErrCode(int iErrCode) 
	{
		return super.isLockSlotNoErrCode(iErrCode);
	}
	
	/**
	 * The error message and code are stored first, so the ship result sent next carries them.
	 */
	@Override
	public void OnHandleQueryToShipStatusFree(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) 
	{

		driveMessage.setErrMsg(getErrMsg(iStatus,iErrCode));
		driveMessage.setErrCode(iErrCode);
		
		if(isCanContinueShip(iErrCode))
		{
			//在前面就在出货中
			//这边回复一个出货指令成功
			setShipResult(handler,driveMessage,iStatus,iErrCode,1);
			
			//进行下一步操作
			m_driveBase.sendShip(driveMessage.getDriveIndex(), driveMessage.getCmdType(),null,driveMessage);
		}
		else
		{
			//在前面没有进行出货
			setShipResult(handler,driveMessage,iStatus,iErrCode,3);
			
			// Code 85 reports result 3 as well and then also issues action 6/8.
			if(85 == iErrCode)
			{
				m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 6, 
						8, 0, 0, 0, driveMessage);
			}
		}
	}

	/**
	 * Mirrors OnHandleQueryToShipStatusFree, but uses the test-ship result and sendShipTest.
	 */
	@Override
	public void OnHandleQueryToShipTestStatusFree(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) 
	{
		driveMessage.setErrMsg(getErrMsg(iStatus,iErrCode));
		driveMessage.setErrCode(iErrCode);
		
		if(isCanContinueShip(iErrCode))
		{
			//在前面就在出货中
			//这边回复一个出货指令成功
			setShipTestResult(handler,driveMessage,iStatus,iErrCode,1);
			
			//进行下一步操作
			m_driveBase.sendShipTest(driveMessage.getDriveIndex(), driveMessage.getCmdType(),null,driveMessage);
		}
		else
		{
			//在前面没有进行出货
			setShipTestResult(handler,driveMessage,iStatus,iErrCode,3);
			
			if(85 == iErrCode)
			{
				m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), 6, 
						8, 0, 0, 0, driveMessage);
			}
		}
	}
	
	@Override
	public void OnHandleQueryToActionDo(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) 
	{
		super.OnHandleQueryToActionDo(handler, driveMessage, iStatus, iResult, iErrCode);
	}
	
	@Override
	public void OnHandleQueryToActionDoStatusFree(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode)
	{
		// Replays the action stored in the message's own params; param4 and param5 are cast to
		// int.
		m_driveBase.sendActionDo(driveMessage.getDriveIndex(), driveMessage.getCmdType(), driveMessage.getParam1(), driveMessage.getParam2(),
				driveMessage.getParam3(), (int)driveMessage.getParam4(), (int)driveMessage.getParam5(), driveMessage);
	}

	@Override
	public void OnHandleQueryToSetParams(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) 
	{
		super.OnHandleQueryToSetParams(handler,driveMessage, iStatus, iResult, iErrCode);
	}
	
	@Override
	public void OnHandleQueryToSetParamsStatusFree(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) 
	{
		super.OnHandleQueryToSetParamsStatusFree(handler,driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryShipStatusFree(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryShipStatusFree(handler,driveMessage, iStatus, iResult, iErrCode);
	}
	
	@Override
	public void OnHandleQueryShipTestStatus(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryShipTestStatus(handler,driveMessage, iStatus, iResult, iErrCode);
	}
	
	@Override
	public void OnHandleQueryShipTestStatusFree(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryShipTestStatusFree(handler,driveMessage, iStatus, iResult, iErrCode);
	}
	
	@Override
	public void OnHandleQueryActionStatus(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode)
	{ 
		super.OnHandleQueryActionStatus(handler,driveMessage, iStatus, iResult, iErrCode);
	}
	
	@Override
	public void OnHandleQueryActionStatusFree(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode)
	{ 
		super.OnHandleQueryActionStatusFree(handler,driveMessage, iStatus, iResult, iErrCode);
	}
	
	@Override
	public void OnHandleActionStatusFreeToQuerySlotAll(Handler handler,DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) 
	{
		LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleActionStatusFreeToQuerySlotAll", 
				"getCmdType: " + driveMessage.getCmdType() 
				+ " getParam1: " + driveMessage.getParam1()
				+ " getParam2: " + driveMessage.getParam2() 
				+ " queryStatus: " + iStatus
				+ " iErrCode: " + iErrCode );
		
		// Only param1 6 with param2 5 or 6, or param1 7, trigger a fresh 2550, 2 query; any other
		// combination does nothing.
		if(6 == driveMessage.getParam1())
		{
			if(5 == driveMessage.getParam2())
			{
				m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(),2550, 2, null, driveMessage);
			}
			else if(6 == driveMessage.getParam2())
			{
				m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(),2550, 2, null, driveMessage);
			}
		}
		else if(7 == driveMessage.getParam1())
		{
			//重新查询货道
			m_driveBase.sendQueryWorkStatus(driveMessage.getDriveIndex(),2550, 2, null, driveMessage);
		}
	}

	@Override
	public void OnHandleCmd83TempDoor(Handler handler,int iAddr, int iParamNum, String paramValues,DriveMessage driveMessage)
	{ 
		// Replies with any other address are ignored.
		if(128 == iAddr) // 查询箱门打开情况
		{
			// The first four hex characters of paramValues give the port, e.g. "000A..." gives 10,
			// so paramValues needs at least four characters.
			int nDrivePort = TcnUtility.hex4StringToDecimal(paramValues.substring(0, 4)); 
			
			// With iParamNum 2 and a drive index other than 0, no message is sent at all.
			if(2 == iParamNum)
			{
				if(driveMessage.getDriveIndex() == 0)
				{
					// Characters 4 to 8 are read as hex. A shorter paramValues throws
					// StringIndexOutOfBoundsException, and non-hex text throws
					// NumberFormatException.
					int cchDoor = Integer.parseInt(paramValues.substring(4, 8), 16);
					
					if(TcnUtility.isNBitOne(cchDoor, 0)) {// 客户箱门开启
						driveMessage.setParam1(1);
						// The stored door flag in DriveBase makes 1051 go out only on a change, so
						// repeated readings of the same state send nothing extra.
						if(!m_driveBase.isDoorOpen())
						{
							m_driveBase.setDoorOpen(true);
							driveMessage.setParam2(1);
							driveMessage.setParam3(nDrivePort);
							driveMessage.setParam4(-127);
							sendMessage(handler,1051, driveMessage.getDriveIndex(), nDrivePort, driveMessage);
						}
						
					} else { // 客户箱门关闭
						driveMessage.setParam1(0);
						if(m_driveBase.isDoorOpen())
						{
							m_driveBase.setDoorOpen(false);
							driveMessage.setParam2(1);
							driveMessage.setParam3(nDrivePort);
							driveMessage.setParam4(-127);
							sendMessage(handler,1051, driveMessage.getDriveIndex(), nDrivePort, driveMessage);
						}
					}
					
					// 5225 goes out for every reading, after any 1051; params 3 and 4 are set
					// again because the no-change path has not set them.
					driveMessage.setParam3(nDrivePort);
					driveMessage.setParam4(-127);
					sendMessage(handler,5225,nDrivePort, -127, driveMessage);
					
				}
			}
			else
			{	
				driveMessage.setParam3(nDrivePort);
				driveMessage.setParam4(-127);
				sendMessage(handler,5225,nDrivePort, -127, driveMessage);
			}
			
			// queryCount goes 1, 2, ... and turns version_board true when it reaches 6, so the
			// code-4 query is sent six times in all.
			if(!version_board){
				m_driveBase.reqQueryWorkStatus(0, 4, null);
				queryCount += 1;
				if(queryCount>5){
					version_board=true;
				}
			}
		} 
	}

	@Override
	public void OnHandleCmd86Other(Handler handler,DriveMessage driveMessage, String iTypeStr, int iResult, String id, String extra, String slotData) 
	{
		// Every branch does the same thing. iTypeStr is read as hex, so "30" becomes 48 and "31"
		// becomes 49, not 30 and 31. A non-hex iTypeStr throws NumberFormatException.
		if(iTypeStr.equals("04")) 
		{
			//查询参数返回
			driveMessage.setParam1(Integer.parseInt(iTypeStr,16));
			driveMessage.setParams(slotData);
			sendMessage(handler,2550,
					Integer.parseInt(iTypeStr,16), iResult, driveMessage);
		} 
		else if(iTypeStr.equals(TYPE_30)) 
		{
			//查询参数返回
			driveMessage.setParam1(Integer.parseInt(iTypeStr,16));
			driveMessage.setParams(slotData);
			sendMessage(handler,2550, 
					Integer.parseInt(iTypeStr,16),iResult, driveMessage);
		}
		else if(iTypeStr.equals(TYPE_31)) 
		{
			//查询参数返回
			driveMessage.setParam1(Integer.parseInt(iTypeStr,16));
			driveMessage.setParams(slotData);
			sendMessage(handler,2550, 
					Integer.parseInt(iTypeStr,16), iResult, driveMessage);
		}
		else
		{
			//查询参数返回
			driveMessage.setParam1(Integer.parseInt(iTypeStr,16));
			driveMessage.setParams(slotData);
			
			sendMessage(handler,2550, 
					Integer.parseInt(iTypeStr,16), iResult, driveMessage);
		}
	}
	
	@Override
	public boolean isCanContinueShip(int driveCode) 
	{
		// 允许出货的代码
		if (driveCode <= 53 || 80 == driveCode || 1000 == driveCode
				|| 1002 == driveCode || 1003 == driveCode
				|| 1009 == driveCode || 1010 == driveCode
				|| 1013 == driveCode || 1015 == driveCode
				|| 1016 == driveCode || 1020 == driveCode
				|| 1021 == driveCode) 
		{
			return true;
		}
		return false;
	}
}
