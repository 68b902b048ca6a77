/*
 * Parses board replies exactly as DriveStandBccAnalysis does, and differs only in which drive
 * error codes let shipping go on.
 */
package com.tallanor.drive.fdzp;

import android.os.Handler;

import com.tallanor.drive.standbcc.DriveStandBccAnalysis;

//后板制热  后制热
public class DriveFdzpAnalysis extends DriveStandBccAnalysis {


    public DriveFdzpAnalysis(Handler handler) {
        super(handler);
    }


    @Override
    public String getErrMsg(int errStatus, int errno) {
        return super.getErrMsg(errStatus, errno);
    }

    @Override
    public Handler getDriveHandler() {
        return super.getDriveHandler();
    }

    @Override
    public boolean isCanContinueShip(int driveErrcode) {

        // Codes 0, 54, 80, 200 and 35 to 37 fall through to true; any other code returns false.
        boolean isProcess = false;

        switch (driveErrcode) {

            case 0:
            case 54:
            case 80:
            case 200:


            case 35:
            case 36:
            case 37:

                isProcess = true;
                break;
        }

        return isProcess;
    }
}
