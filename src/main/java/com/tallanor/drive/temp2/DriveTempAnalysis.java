/*
 * Turns drive-board reply strings into DriveMessage fields and handler messages sent through the
 * inherited sendMessage. Most overrides pass straight to DriveWsStandAnalysis. The real work is in
 * the overloads that take the raw data string. OnHandleCmd83 parses an address, a count and hex
 * values, and posts 2511 unless the command type is 5220. It then always passes the same values to
 * OnHandleCmd83TempDoor, which records and posts readings for address 44.
 */
package com.tallanor.drive.temp2;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.stand.DriveWsStandAnalysis;

public class DriveTempAnalysis extends DriveWsStandAnalysis {

	private final static String TAG = "DriveTempAnalysis";

	public DriveTempAnalysis(Handler handler) {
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

	@Override
	public void OnHandleQueryStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryStatus(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToActionDo(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToActionDo(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToActionDoStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
			int iErrCode) {
		super.OnHandleQueryToActionDoStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToSetParams(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryToSetParams(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryToSetParamsStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
			int iErrCode) {
		super.OnHandleQueryToSetParamsStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryActionStatus(Handler handler, DriveMessage driveMessage, int iStatus, int iResult, int iErrCode) {
		super.OnHandleQueryActionStatus(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleQueryActionStatusFree(Handler handler, DriveMessage driveMessage, int iStatus, int iResult,
			int iErrCode) {
		super.OnHandleQueryActionStatusFree(handler, driveMessage, iStatus, iResult, iErrCode);
	}

	@Override
	public void OnHandleCmd83(Handler handler, int iAddr, int iParamNum, String paramValues, DriveMessage driveMessage) {
		super.OnHandleCmd83(handler, iAddr, iParamNum, paramValues, driveMessage);
	}

	@Override
	public void OnHandleCmd83(Handler handler, DriveMessage driveMessage, String id, String info,
			String data) {

		// The first four hex characters give the address, the next two give the count, and the
		// values run up to six characters before the end. For example, "002C01FFF6ABCDEF" gives
		// iAddr 44, iParamNum 1 and paramValues "FFF6". Data shorter than twelve characters makes
		// substring throw, and nothing here catches it.
		int iAddr = Integer.parseInt(data.substring(0, 4), 16);
		int iParamNum = Integer.parseInt(data.substring(4, 6), 16);
		String paramValues = data.substring(6, data.length() - 6);

		OnHandleCmd83(handler, iAddr, iParamNum, paramValues, driveMessage);

		if (5220 != driveMessage.getCmdType()) {
			LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83",
					"iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + paramValues + "  data :"
							+ data + " driveMessage=" + driveMessage);

			try {
				driveMessage.setParam1(iAddr);
				// Addresses 41, 44, 45 and 46 are read through hex4StringToDecimal, whose result
				// fits a short. All other addresses go through Integer.parseInt with radix 16,
				// which reads "FFF6" as 65526.
				if (41 == iAddr || 44 == iAddr || 45 == iAddr || 46 == iAddr) {
					driveMessage.setParam2(TcnUtility.hex4StringToDecimal(paramValues));
				} else {
					driveMessage.setParam2(Integer.parseInt(paramValues, 16));
				}
				driveMessage.setParam3(iParamNum);
				driveMessage.setParams(paramValues);
				if (41 == iAddr || 44 == iAddr || 45 == iAddr || 46 == iAddr) {
					sendMessage(handler, 2511, iAddr,
							TcnUtility.hex4StringToDecimal(paramValues), driveMessage);
				} else {
					sendMessage(handler, 2511, iAddr,
							Integer.parseInt(paramValues, 16), driveMessage);
				}
			} catch (Exception e) {
				driveMessage.setParams(paramValues);
				sendMessage(handler, 2511, iAddr, -1, driveMessage);
			}
		} else {
			// Command type 5220 posts nothing from this method. Its log line is written only when
			// isMoreTimeThanSecons(60) agrees, and lTimeLogDoorWrite is stamped after each such
			// line.
			if (isMoreTimeThanSecons(60)) {
				lTimeLogDoorWrite = System.currentTimeMillis();
				LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd83",
						"iAddr: " + iAddr + " iParamNum: " + iParamNum + " paramValues: " + paramValues);
			}
		}

		OnHandleCmd83TempDoor(handler, iAddr, iParamNum, paramValues, driveMessage);
	}

	// 收到 指令0x83的取温指令
	@Override
	public void OnHandleCmd83TempDoor(Handler handler, int iAddr, int iParamNum, String paramValues,
			DriveMessage driveMessage) {
		if (44 == iAddr) { // 00 2c : 实时温度(注意是16进制的补码,必须处理)
			short temp = TcnUtility.hex4StringToDecimal(paramValues);
			// Drive indexes 0, 1, 2 and 4 each store the reading as text under their own
			// shared-data key. Any other index stores nothing but still posts 5225 below.
			if (driveMessage.getDriveIndex() == 0) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine01", String.valueOf(temp));
			} else if (driveMessage.getDriveIndex() == 1) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine02", String.valueOf(temp));
			} else if (driveMessage.getDriveIndex() == 2) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine03", String.valueOf(temp));
			} else if (driveMessage.getDriveIndex() == 4) {
				TcnShareUseData.getInstance().setOtherDataString("LiftTempMachine04", String.valueOf(temp));
			}

			// Only drive index 0 also sets param1 to -1 and param2 to 0 and calls
			// setDoorOpen(false) on m_driveBase, so m_driveBase must be set by then. Both branches
			// post 5225 with the temperature and -127.
			if (driveMessage.getDriveIndex() == 0) {
				driveMessage.setParam1(-1); // 设置参数时
				m_driveBase.setDoorOpen(false);
				driveMessage.setParam2(0);// 是开关门还是取温度
				driveMessage.setParam3(temp);
				driveMessage.setParam4(-127);
				sendMessage(handler, 5225, temp, -127, driveMessage);
			} else {
				driveMessage.setParam3(temp);
				driveMessage.setParam4(-127);
				sendMessage(handler, 5225, temp, -127, driveMessage);
			}
		}
	}

	@Override
	public void OnHandleCmd84(Handler handler, DriveMessage driveMessage, String id, String info,
			String data) {

		// After the six-character header, each parameter takes four hex characters. For example,
		// "00050200010002" gives address 5, count 2 and values "00010002", and param2 comes from
		// the first two characters "00", which is 0. Data shorter than 6 + iNum * 4 characters
		// makes substring throw.
		int iActionAddr = (Integer.parseInt(data.substring(0, 4), 16));

		int iNum = (Integer.parseInt(data.substring(4, 6), 16));

		String paramValues = data.substring(6, 6 + iNum * 2 * 2);

		driveMessage.setParam1(iActionAddr);
		driveMessage.setParam2(Integer.parseInt(paramValues.substring(0, 2), 16));
		driveMessage.setParam3(iNum);
		driveMessage.setParams(paramValues);

		// Action address 128 still fills driveMessage but posts no message.
		if (iActionAddr != 128) {
			sendMessage(handler, 2521, iActionAddr,
					Integer.parseInt(paramValues.substring(0, 2), 16), driveMessage);
		}
	}

	/**
	 * This override is empty and has no super call, so nothing at all happens for this case.
	 */
	@Override
	public void OnHandleCmd86Other(Handler handler, DriveMessage driveMessage, String strSlotNo, int iCmdCheck,
			String id, String info, String data) {

	}

}
