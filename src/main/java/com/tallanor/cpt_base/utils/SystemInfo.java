package com.tallanor.cpt_base.utils;

import com.tallanor.cpt_base.LogPrintNew;

/**
 * Device control.
 */
public class SystemInfo {

    /** Reboots the machine through su; logs when that is refused. */
    public static void rebootDevice() {
        try {
            Runtime.getRuntime().exec(new String[]{"su", "-c", "reboot"}).waitFor();
        } catch (Exception e) {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", "SystemInfo", "rebootDevice", "e: " + e);
        }
    }
}
