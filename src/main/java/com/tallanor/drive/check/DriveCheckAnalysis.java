/*
 * Handles the 0x89 machine-info reply. It reads the machine type and version text, stores the type
 * in a per-board shared setting chosen by drive index, then restarts apps.
 */
package com.tallanor.drive.check;

import android.os.Handler;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveCheckAnalysis extends DriveStandAnalysis {

    private final static String TAG = "DriveCheckAnalysis";

    private static final int DRIVER_CHECK_REBOOT = 1;

    public DriveCheckAnalysis(Handler pCallback) {
        super(pCallback);
    }

    @Override
    public void OnHandleCmd89(Handler pCallback, DriveMessage driveMessage, String errCode2, String head, String data) {
        // Data starts with 4 hex characters of machine type. Characters 14 to 57 hold 44 hex
        // characters, which is 22 bytes, decoded as version text.
        m_iMachieType = Integer.parseInt(data.substring(0, 4), 16);
        String v2 = data.substring(14, 14 + 44);
        m_version = new String(TcnUtility.hexStringToBytes(v2));
        LogPrintNew.getInstance().LoggerDebug("ComponentBoard  ", "DriveCheckAnalysis   m_version ", m_version, " 第一次返回的版本"+"  getDriveIndex : "+driveMessage.getDriveIndex()+"  m_iMachieType "+m_iMachieType);
        // Drive indexes 0 to 3 map to board types 1 to 4. Other indexes store nothing, but the
        // restart still runs.
        if (driveMessage.getDriveIndex()==0){
            TcnShareUseData.getInstance().setYsBoardType1(m_iMachieType);
        }
        else if (driveMessage.getDriveIndex()==1){
            TcnShareUseData.getInstance().setYsBoardType2(m_iMachieType);
        }
        else if (driveMessage.getDriveIndex()==2){
            TcnShareUseData.getInstance().setYsBoardType3(m_iMachieType);
        }
        else if (driveMessage.getDriveIndex()==3){
            TcnShareUseData.getInstance().setYsBoardType4(m_iMachieType);
        }
        //获取到版本号之后再启动进程
        TcnVendIF.getInstance().restartApps();
    }
}
