/*
 * Logs persistence messages through the shared logger under the tag lib_persistence.
 */
package com.ys.lib_persistence;

import com.ys.lib_log.LogPrintNew;

public class PersistenceLog extends LogPrintNew {

    public static void log(String methodName, String messges) {
        // For example, ("save","ok") logs "save log ok".
        LogPrintNew.getInstance().LoggerDebug("lib_persistence", methodName, "log", messges);
    }
}
