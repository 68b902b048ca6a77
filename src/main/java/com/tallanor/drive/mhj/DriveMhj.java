/*
 * Extends the standard drive to run a step-by-step startup inside the periodic temperature loop,
 * then poll temperature and door state. Each tick of loop type 5221 sends at most one command,
 * picked by the first unfinished step in this order: board status, version, slot info, then
 * temperature and door. Repeated ticks move through startup that way, based on flags kept by the
 * base class. Shipping is passed straight to the base class.
 */
package com.tallanor.drive.mhj;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

public class DriveMhj extends DriveStand
{
	private static final String TAG = "DriveMhj";
	
	public DriveMhj(Handler drive_handler, DriveWriteThread writeThread,
			DrivesGroup drivesGroup,IDriveAnalysis0203Crc drive0203crc, IErrCode usart3eMdbErrCode)
	{
		super(drive_handler, writeThread, drivesGroup,drive0203crc, usart3eMdbErrCode);
	}
	
	@Override
	public void reqReadTempAndDoorLoop(Handler drive_handler, int cmdType, int loopCount,
			long period, DriveMessage driveMessage) 
	
	{

		// 5221: CMD_READ_CURRENT_TEMP_LOOP
		if( cmdType != 5221 ) {
			// Any other loop type stops its status loop instead of querying.
			removeQueryStatusLoopMessage(drive_handler, cmdType);
		} else {			
		    // A status of -1 starts with the status query; the log marks this as the first query
		    // after start-up. The later steps wait until each earlier check reports done.
		    if (getStatus() == -1) {

			    LogPrintNew.getInstance().LoggerDebug( "ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 程序初始化，首次查询驱动版状态" + isHaveQuerySlotInfo());
			    driveMessage.setNotShowLog(true);
			    sendQueryStatusCmd(false, 1, driveMessage);

		    } else if (!isHaveQueryVersion()) {

			    LogPrintNew.getInstance().LoggerDebug( "ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 第一次查询版本");
			    driveMessage.setNotShowLog(true);
			    sendQueryMachieInfoCmd(3670,driveMessage);

		    } else if (!isHaveQuerySlotInfo()) {

			    LogPrintNew.getInstance().LoggerDebug( "ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 第一次查询货道信息 " + isHaveQuerySlotInfo());
			    // Unlike the other steps, this one leaves logging on for its message.
			    sendQyeryWorkStatusCmd(2550, 0x16, driveMessage);

		    } else if(!isShiping()){
		    	// Once startup is done, the temperature and door query (parameter 129, which
		    	// DriveMhjAnalysis reads) is sent, and only while not shipping.
		    	driveMessage.setNotShowLog(true);
		    	sendQueryTempDoorCmd(5220, 129, driveMessage);
		    }
		}
	}
	
	
	@Override
	public void sendShip(int packNum, int slot, String ext,
			DriveMessage driveMessage)
	{
		// Shipping works exactly as in the base class.
		super.sendShip(packNum, slot, ext, driveMessage);
	}
}
