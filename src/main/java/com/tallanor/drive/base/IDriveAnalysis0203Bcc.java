/*
 * Handles one drive command given the write handler and string fields, exposes its own Handler and
 * accepts a DriveBase.
 */
package com.tallanor.drive.base;

import android.os.Handler;

import com.tallanor.cpt_base.bean.DriveMessage;

public interface IDriveAnalysis0203Bcc {

    void OnHandleCmd(Handler writeHandler, DriveMessage m, String addr, String type, String gn);

    Handler getDriveHandler();

    void setDrive(DriveBase m_DriveBase);

}
