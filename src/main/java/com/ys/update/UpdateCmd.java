/*
 * Stage codes telling the update download listener how to handle a finished file.
 */
package com.ys.update;

public class UpdateCmd {
    public static final int CMD_GET_VERSION_INFO = 1; //获取版本信息
    public static final int CMD_DOWNLOAD_APK = 2; //获取更新包
}
