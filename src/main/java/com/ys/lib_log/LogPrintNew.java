/*
 * Sends tagged log lines through ALog.aTag using one lazily created shared instance. LoggerDebug,
 * LoggerInfo and LoggerError behave identically: each joins its three parts with spaces under the
 * given tag.
 */
package com.ys.lib_log;

import com.tallanor.cpt_base.ALog;

/**
 * 日志打印类
 */

public class LogPrintNew {

    private static volatile LogPrintNew m_Instance;

    public static LogPrintNew getInstance() {

        // Every call takes the class lock, and the nested block re-enters that same lock.
        synchronized (LogPrintNew.class) {
            if (m_Instance == null) {
                synchronized (LogPrintNew.class) {
                    if (m_Instance == null) {
                        m_Instance = new LogPrintNew();
                    }
                }
            }
            return m_Instance;
        }
    }

    public void LoggerDebug(String appname, String str, String str1, String str2) {
        // For example, ("App","a","b","c") logs "a b c" under tag App.
        ALog.aTag(appname, str + " " + str1 + " " + str2);
    }

    public void LoggerDebugNoTitle(String str1, String str2) {
        // The tag is always "AppUI", so ("x","y") logs "x ----> y".
        ALog.aTag("AppUI", str1 + " ----> " + str2);
    }

    public void LoggerInfo(String appname, String str, String str1, String str2) {
        ALog.aTag(appname, str + " " + str1 + " " + str2);
    }

    public void LoggerError(String appname, String str, String str1, String str2) {
        ALog.aTag(appname, str + " " + str1 + " " + str2);
    }
}
