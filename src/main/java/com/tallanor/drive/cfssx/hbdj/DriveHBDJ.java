/*
 * Adds a board-specific periodic temperature and door loop on top of DriveStand. Each call first
 * re-posts its own message after the delay, which keeps the loop running. Only when the code is
 * 5221 does it pick one query for this pass. If the status is unknown it sends a status query. If
 * the version has not been read yet it sends a machine-info query. Otherwise it sends the
 * temperature and door query.
 */
package com.tallanor.drive.cfssx.hbdj;

import android.os.Handler;
import android.os.Message;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

public class DriveHBDJ extends DriveStand {
	
	private static final String TAG = "DriveHBDJ";

    public DriveHBDJ(Handler mHandler, DriveWriteThread mDriveWriteThread, DrivesGroup mDrivesGroup, IDriveAnalysis0203Crc mDriveAnalysis, IErrCode mErrCode) {
        super(mHandler, mDriveWriteThread, mDrivesGroup, mDriveAnalysis, mErrCode);
    }
    
	/**
	 * Any pending message with the same what is removed before posting, so at most one copy stays
	 * queued. The new message carries mDriveMessage and arg1 when there is a message, and is empty
	 * otherwise.
	 */
	@Override
	public void reqReadTempAndDoorLoop(Handler mHandler, int what, int arg1, long delayMillis, DriveMessage mDriveMessage) {
        if (mHandler != null) {
            mHandler.removeMessages(what);
            if (mDriveMessage != null) {
                Message mMessage = mHandler.obtainMessage();
                mMessage.what = what;
                mMessage.arg1 = arg1;
                mMessage.obj = mDriveMessage;
                mHandler.sendMessageDelayed(mMessage, delayMillis);
            } else {
                mHandler.sendEmptyMessageDelayed(what, delayMillis);
            }
        }

        // Any code other than 5221 only reschedules and also clears the query-status loop
        // messages.
        if (what != 5221) {
            removeQueryStatusLoopMessage(mHandler,what);
        } else {
            int status = getStatus();
            // getStatus() returning -1 sends the status query, as the log text says for the first
            // query after start-up.
            if (status == -1) {
                LogPrintNew.getInstance().LoggerDebug("ComponentBoard",TAG,"CMD_READ_CURRENT_TEMP_LOOP"," 程序初始化，首次查询驱动版状态");
                if (mDriveMessage != null) {
                    mDriveMessage.setNotShowLog(true);
                }
                sendQueryStatusCmd(false,1, mDriveMessage);
            } else if (!isHaveQueryVersion()) {
                // With a null message this step sends nothing and the pass ends.
                if (mDriveMessage != null) {
                    mDriveMessage.setNotShowLog(true);
                    sendQueryMachieInfoCmd(3670, mDriveMessage);
                }
            } else {
                // Then the temperature and door query (parameter 220, which DriveHBDJAnalysis
                // reads), only while not shipping.
                if (!isShiping() && mDriveMessage != null) {
                    mDriveMessage.setNotShowLog(true);
                    sendQueryTempDoorCmd(5220, 220, mDriveMessage);
                }
            }
        }
		
	}

}
