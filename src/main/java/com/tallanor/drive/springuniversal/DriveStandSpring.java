/*
 * Spring-board variant of DriveStand that only adjusts the ship mode before delegating. Both ship
 * paths set mode 0 when the message asks for ship checking and mode 1 otherwise. They then pass
 * the same arguments on to the parent.
 */
package com.tallanor.drive.springuniversal;

import android.os.Handler;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

public class DriveStandSpring extends DriveStand
{
	public DriveStandSpring(Handler handler, DriveWriteThread writeThread,		DrivesGroup dGroup, IDriveAnalysis0203Crc analysis0203crc, IErrCode errCode)
	{
		super(handler, writeThread, dGroup, analysis0203crc, errCode);
	}

	/**
	 * 发送出货
	 */
	@Override
	public void sendShip(int iShelfNum, int iIndex, String sItemCode, DriveMessage driveMessage)
	{
		// The mode is set on the DriveMessage the caller passed in, before the parent call runs.
		if (driveMessage.isShipCheck())
		{
			driveMessage.setMode(0);
		}
		else
		{
			driveMessage.setMode(1);
		}

		super.sendShip(iShelfNum, iIndex, sItemCode, driveMessage);
	}

	@Override
	public void sendShipTest(int iShelfNum, int iIndex, String sItemCode, DriveMessage driveMessage)
	{
		if (driveMessage.isShipCheck())
		{
			driveMessage.setMode(0);
		}
		else
		{
			driveMessage.setMode(1);
		}
		super.sendShipTest(iShelfNum, iIndex, sItemCode, driveMessage);
	}

}
