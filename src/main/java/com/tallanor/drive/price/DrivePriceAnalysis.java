/*
 * Handles the price board's replies on top of DriveWsStandAnalysis, mostly by passing each handler
 * straight to the parent. The changed paths are the command 83 reply, which becomes a 2511 Handler
 * message with its value parsed from hex, and the temp/door and other 86 replies, which are
 * dropped. sendMessage is also changed, so that 2590 is renamed before it goes out.
 */
package com.tallanor.drive.price;

import android.os.Handler;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveWsStandAnalysis;

public class DrivePriceAnalysis extends DriveWsStandAnalysis
{
	public DrivePriceAnalysis(Handler handler)
	{
		super(handler);
	}

	@Override
	public void setDriveWriteThread(DriveWriteThread writeThread)
	{
		super.setDriveWriteThread(writeThread);
	}

	@Override
	public void setDrive(DriveBase drive)
	{
		super.setDrive(drive);
	}

	@Override
	public void OnHandleQueryToSetParams(Handler handler, DriveMessage mdMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryToSetParams(handler, mdMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage mdMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryToSetParamsStatusFree(handler, mdMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage mdMessage)
	{
		// Replies to a 5220 request are not reported; they only update the log timer below.
		if (5220 != mdMessage.getCmdType())
		{
			// paramValues is read as hex, e.g. "1A" gives 26. It becomes both param2 and arg2 of
			// message 2511.
			try
			{
				// If the parse throws, param1 is already set but param2 and param3 keep their
				// earlier values, and params still gets the raw text.
				mdMessage.setParam1(iAddr);
				mdMessage.setParam2(Integer.parseInt(paramValues, 16));
				mdMessage.setParam3(iParamNum);
				mdMessage.setParams(paramValues);

				sendMessage(handler, 2511, iAddr, Integer.parseInt(paramValues, 16), mdMessage);
			}
			catch (Exception e)
			{
				// 参数不是十六进制时,结果值为 -1
				mdMessage.setParams(paramValues);
				// Empty text or a value past the int range, e.g. "FFFFFFFF", lands here and sends
				// -1 as arg2.
				sendMessage(handler, 2511, iAddr, -1, mdMessage);
			}
		}
		else
		{
			// When isMoreTimeThanSecons(60) holds, lTimeLogDoorWrite is moved to the current time
			// in milliseconds.
			if (isMoreTimeThanSecons(60))
			{
				lTimeLogDoorWrite = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Temp/door parameter replies are ignored for the price board.
	 */
	@Override
	public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage mdMessage)
	{
	}

	@Override
	public void OnHandleCmd84(Handler handler, DriveMessage mdMessage, String id, String info, String data)
	{
		super.OnHandleCmd84(handler, mdMessage, id, info, data);
	}

	/**
	 * Command 86 replies of other kinds are dropped as well.
	 */
	@Override
	public void OnHandleCmd86Other(Handler handler, DriveMessage mdMessage, String strSlotNo, int iCmdCheck, String id, String info, String data)
	{
	}

	@Override
	public void OnHandleQueryStatus(Handler handler, DriveMessage mdMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryStatus(handler, mdMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage mdMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryToActionDoStatusFree(handler, mdMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage mdMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryActionStatusFree(handler, mdMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToActionDo(Handler handler, DriveMessage mdMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryToActionDo(handler, mdMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryActionStatus(Handler handler, DriveMessage mdMessage, int iStatus, int iResult, int iErrCode)
	{
		super.OnHandleQueryActionStatus(handler, mdMessage, iStatus, iResult, iErrCode);
	}

	/** The price board's type and version go out as 2591, the code its screen reads them under. */
	@Override
	protected void sendMessage(Handler handler, int iWhat, int arg1, int arg2, Object cls)
	{
		// The 2511 messages sent by OnHandleCmd83 pass through unchanged; only 2590 is rewritten.
		super.sendMessage(handler, iWhat == 2590 ? 2591 : iWhat, arg1, arg2, cls);
	}
}
