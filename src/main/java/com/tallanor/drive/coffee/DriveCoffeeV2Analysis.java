package com.tallanor.drive.coffee;

import android.os.Handler;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.stand.DriveStandAnalysis;

/**
 * Parses the coffee board's replies. The board's temperature and door block is parameter address
 * 1, which DriveCoffeeV2 polls: its values are a reserved byte, the status bits (0 drop ended,
 * 1 cover, 2 pick-up light, 3 hand light, 4 beans, 5 door, 6 water, 7 transit), then two
 * temperatures in tenths of a degree. They go out as what=5225 with the raw values in params, and
 * as what=1051 when the door opens or closes. Everything else is parsed as on the stand board.
 */
public class DriveCoffeeV2Analysis extends DriveStandAnalysis {

	public DriveCoffeeV2Analysis(Handler driveInsideHandler) {
		super(driveInsideHandler);
	}

	@Override
	public void OnHandleCmd83TempDoor(Handler inputHandler, int iAddr, int iParamNum, String paramValues, DriveMessage message) {
		if (1 != iAddr) {
			super.OnHandleCmd83TempDoor(inputHandler, iAddr, iParamNum, paramValues, message);
			return;
		}
		int status = TcnUtility.hex2StringToDecimal(paramValues.substring(2, 4));
		int temperature = TcnUtility.hex4StringToDecimal(paramValues.substring(4, 8));
		int temperature2 = paramValues.length() >= 12 ? TcnUtility.hex4StringToDecimal(paramValues.substring(8, 12)) : 0;
		boolean doorOpen = TcnUtility.isNBitOne(status, 5);
		message.setParam1(doorOpen ? 1 : 0);
		if (doorOpen != m_driveBase.isDoorOpen()) {
			m_driveBase.setDoorOpen(doorOpen);
			message.setParam2(1);
			message.setParam3(temperature);
			message.setParam4(temperature2);
			sendMessage(inputHandler, 1051, message.getDriveIndex(), temperature, message);
		}
		message.setParams(paramValues);
		sendMessage(inputHandler, 5225, temperature, temperature2, message);
	}
}
