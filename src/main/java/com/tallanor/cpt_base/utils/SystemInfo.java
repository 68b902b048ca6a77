package com.tallanor.cpt_base.utils;

import android.content.Context;
import android.os.PowerManager;

import com.tallanor.cpt_base.LogPrintNew;
import com.ys.lib_widget.TcnBaseApplication;

/**
 * Device control.
 */
public class SystemInfo {

    /** Asks Android to reboot the machine (the app runs as a system app on the vending machine); logs a refusal. */
    public static void rebootDevice() {
        try {
            PowerManager pm = (PowerManager) TcnBaseApplication.ApplicationContext.getSystemService(Context.POWER_SERVICE);
            pm.reboot(null);
        } catch (Exception e) {
            LogPrintNew.getInstance().LoggerError("ComponentDrives", "SystemInfo", "rebootDevice", "e: " + e);
        }
    }
}
