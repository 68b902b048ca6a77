/*
 * Both builders below pass an empty byte array through CrcUtil.getCrcLowByteLeft and return its
 * result, so the version query and the lock-status query produce identical bytes.
 */
package com.tallanor.drive.cmd;

import com.tallanor.drive.base.CrcUtil;

public class UtilYSTCmdStand {
    /**
     * 获取设备的版本信息指令
     * @return
     */
    public static byte[] getQueryVersionCMD(){
        byte data[] = new byte[]{};
        data = CrcUtil.getCrcLowByteLeft(data);
        return data;
    }

    /**
     * 查询所有锁状态
     * @return
     */
    public static byte[] getQueryLockStatusCMD() {
        byte data[] = new byte[]{};
        data = CrcUtil.getCrcLowByteLeft(data);
        return data;
    }


}
