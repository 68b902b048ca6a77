/*
 * Drives the power board's parameter polling through an Android Handler and the write path
 * inherited from DriveStand. initData schedules a 5227 message ten seconds ahead, carrying a 5226
 * request for group 0. reqReadTempAndDoorLoop reposts a loop message and, for 5227, asks drive 0
 * for 18 parameters from address 1. sendQueryParameters builds the query bytes and passes them to
 * writeData as a 2511 message.
 */
package com.tallanor.drive.power;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.cmd.UtilCmdStand;
import com.tallanor.drive.stand.DriveStand;

public class DrivePower extends DriveStand
{
	private static final String	TAG	= "DrivePower";

	public DrivePower(Handler uiHandler, DriveWriteThread writeThread, DrivesGroup drivesGroup, IDriveAnalysis0203Crc dAnalysis,
			IErrCode iErrCode)
	{
		super(uiHandler, writeThread, drivesGroup, dAnalysis, iErrCode);
	}

	/*****
	 * 功能：初始化数据
	 *****/
	@Override
	public void initData(Handler handler, String params_s)
	{
		if (handler != null)
		{
			LogPrintNew.getInstance().LoggerDebugNoTitle(TAG, "电量统计外设 initData ");
			DriveGroupInfo dGroupInfo = m_drivesGroup.getMachineGroupInfo(0);
			DriveMessage driveMessage = new DriveMessage(dGroupInfo.getDriveIndex(), dGroupInfo.getSerGrpNo(), dGroupInfo.getBoardGrpNo(),
					5226);
			driveMessage.setCmdOverTimeSpan(1 * 1000);

			Message msgHandler = handler.obtainMessage();
			msgHandler.what = 5227;
			msgHandler.obj = driveMessage;
			handler.sendMessageDelayed(msgHandler, 10 * 1000);
		}
	}

	@Override
	public void reqReadTempAndDoorLoop(Handler handler, int msgType, int loopCount, long delayTime, DriveMessage message)
	{
		if (handler != null)
		{
			// Pending messages of this type are removed first, so repeated calls restart the delay
			// rather than stack extra copies.
			handler.removeMessages(msgType);

			if (message != null)
			{
				Message msgHandler = handler.obtainMessage();
				msgHandler.what = msgType;
				msgHandler.arg1 = loopCount;
				msgHandler.obj = message;

				handler.sendMessageDelayed(msgHandler, delayTime);
			}
			else
			{
				handler.sendEmptyMessageDelayed(msgType, delayTime);
			}
		}

		// 设置初始化后,查询内容
		if (5227 != msgType)
		{
			removeQueryStatusLoopMessage(handler, msgType);
		}
		else
		{
			// 查询参数
			sendQueryParameters(0, 1, 18, null);
		}
	}

	@Override
	public void sendQueryParameters(int index, int iAddr, int iParamNum, String params_s)
	{
		LogPrintNew.getInstance().LoggerDebug("ComponentDrives", TAG, "reqQueryParameters", "driveIndex: " + index + " address: " + iAddr + " chn: " + iParamNum);
		DriveGroupInfo dGroupInfo = m_drivesGroup.getMachineGroupInfo(index);
		if (dGroupInfo != null)
		{
			// A count below 1, e.g. 0 or -3, is raised to 1.
			if (iParamNum < 1)
			{
				iParamNum = 1;
			}

			// byteValue keeps only the low 8 bits, so a board group number of 257 goes out as 1.
			byte[] bCmd = UtilCmdStand.getQueryParamsCmd(Integer.valueOf(dGroupInfo.getBoardGrpNo()).byteValue(), Integer.valueOf(m_iSN).byteValue(), iAddr, iParamNum);

			DriveMessage driveMessage = new DriveMessage(dGroupInfo.getDriveIndex(), dGroupInfo.getSerGrpNo(), dGroupInfo.getBoardGrpNo(), 2511);
			driveMessage.setCmdOverTimeSpan(1 * 1000);
			driveMessage.setData(bCmd);
			driveMessage.setNotShowLog(false);
			writeData(driveMessage);
		}
		else
		{
			LogPrintNew.getInstance().LoggerDebugNoTitle("sendQueryParameters", "is null");
		}
	}
}
