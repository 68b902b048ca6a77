/*
 * Handles one drive command given the write handler and address, func, type and gn strings, and
 * sets and returns its DriveBase.
 */
package com.tallanor.drive.base;

import android.os.Handler;

import com.tallanor.cpt_base.bean.DriveMessage;

public interface IDriveAnalysis0203Crc {

    void OnHandleCmd(Handler writeHandler, DriveMessage m, String addr, String func, String type, String gn);

    Handler getDriveHandler();

    void setDrive(DriveBase m_DriveBase);

    DriveBase getDrive();

}
