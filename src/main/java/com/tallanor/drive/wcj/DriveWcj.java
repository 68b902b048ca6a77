package com.tallanor.drive.wcj;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

public class DriveWcj extends DriveStand {
	private static final String TAG = "DriveMhj";
	public DriveWcj(Handler handler, DriveWriteThread driveWriteThread, DrivesGroup driversGroup, IDriveAnalysis0203Crc iAnalysisCrc, IErrCode iErrCode) {
		super(handler, driveWriteThread, driversGroup, iAnalysisCrc, iErrCode);
	}

	@Override
	public void sendShip(int index, int slotNo, String errCode, DriveMessage msg) { // 发送出货指令
		super.sendShip(index, slotNo, errCode, msg);
	}

	/**
	 * Each poll sends one startup query, in this order: board status while it is still -1, then
	 * version, then slot info. Only once all three are done, and while not shipping, does a poll
	 * send a status query.
	 */
	@Override
	public void reqReadTempAndDoorLoop(Handler handler, int whatCommd, int exceptionCount, long doTimeDelay, DriveMessage msg) {
		switch (whatCommd) {
			case 5221: // 读取温度的轮询
				if (this.getStatus() == -1) { // 尚未查询过驱动板状态
					LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP",
							" 程序初始化，首次查询驱动版状态" + isHaveQuerySlotInfo());
					msg.setNotShowLog(true);
					sendQueryStatusCmd(false, 1, msg);
				} else if (!isHaveQueryVersion()) {
					LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 第一次查询版本");
					msg.setNotShowLog(true);
					sendQueryMachieInfoCmd(3670, msg);
				} else {
					if (!isHaveQuerySlotInfo()) { // 查询货道信息
						LogPrintNew.getInstance().LoggerDebug("ComponentBoard", TAG, "CMD_READ_CURRENT_TEMP_LOOP", " 第一次查询货道信息 "+isHaveQuerySlotInfo());
						sendQyeryWorkStatusCmd(2550, 22, msg);
					} else {
						if (!isShiping()) {
							sendQueryStatusCmd(false, 1, msg);
						}
					}
				}
				break;
			// Any other message code stops that polling loop.
			default:
				removeQueryStatusLoopMessage(handler, whatCommd);
				break;
		}
	}
}
