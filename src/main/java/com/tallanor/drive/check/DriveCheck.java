/*
 * Check-role drive built on the standard drive, with a drive index that is either fixed at 0 or
 * passed in. It changes the temperature/door loop so that the loop also triggers the board-version
 * query.
 */
package com.tallanor.drive.check;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IDriveAnalysis0203Crc;
import com.tallanor.drive.base.IErrCode;
import com.tallanor.drive.stand.DriveStand;

public class DriveCheck extends DriveStand {

    private final static String TAG = "DriveCheck";

    public DriveCheck(Handler pCallback, DriveWriteThread pDriveWriteThread, DrivesGroup pDrivesGroup,
                      IDriveAnalysis0203Crc pDriveAnalysis0203Crc, IErrCode pErrCode) {
        super(pCallback, pDriveWriteThread, pDrivesGroup, pDriveAnalysis0203Crc, pErrCode);
        // The five-argument form always uses drive index 0. The six-argument form below takes the
        // index from the caller.
        this.driveIndex = 0;
    }

    public DriveCheck(Handler pCallback, DriveWriteThread pDriveWriteThread, DrivesGroup pDrivesGroup,
                      IDriveAnalysis0203Crc pDriveAnalysis0203Crc, IErrCode pErrCode, int driveIndex) {
        super(pCallback, pDriveWriteThread, pDrivesGroup, pDriveAnalysis0203Crc, pErrCode);
        this.driveIndex = driveIndex;
    }


    /**
     * 初始化相关数据
     */
    @Override
    public void initData(Handler pCallback, String sn) {
        super.initData(pCallback, sn);
    }

    @Override
    public void reqReadTempAndDoorLoop(Handler pHandler, int cmdType, int loopCount, long delayMillis, DriveMessage driveMessage) {
        super.reqReadTempAndDoorLoop(pHandler, cmdType, loopCount, delayMillis, driveMessage);
        // For any cmdType other than 5221 the status loop message is removed. For 5221 a version
        // query (3670) is sent on each pass until a version is known, with its log suppressed.
        if (cmdType != 5221){
            removeQueryStatusLoopMessage(pHandler, cmdType);
        }else {
            // A null driveMessage skips the query. Once isHaveQueryVersion returns true, no more
            // version queries are sent.
            if (!isHaveQueryVersion() && driveMessage != null){
                LogPrintNew.getInstance().LoggerDebug("ComponentBoard DriveCheck",this.getLogTag(), "CMD_READ_CURRENT_TEMP_LOOP", " 第一次222查询版本");
                // This changes the caller's message object, so the no-log flag stays set on it
                // after this call.
                driveMessage.setNotShowLog(true);
                this.sendQueryMachieInfoCmd(3670, driveMessage);
            }
        }
    }
}
