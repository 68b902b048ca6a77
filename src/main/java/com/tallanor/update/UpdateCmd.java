/*
 * Command codes telling UpdateApp's download listener which step finished.
 */
package com.tallanor.update;

public class UpdateCmd {
    public static final int CMD_GET_VERSION_INFO = 1;
    public static final int CMD_DOWNLOAD_APK = 2;
}
