package com.tallanor.drive.controller;

import android.content.Context;

import com.tallanor.cpt_base.LogPrintNew;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logs an uncaught exception with its stack trace, then hands it on to the handler that was
 * installed before.
 */
public class TcnCrashHandler implements Thread.UncaughtExceptionHandler {

    private static TcnCrashHandler m_Instance = null;

    private Thread.UncaughtExceptionHandler m_defaultHandler;

    public static synchronized TcnCrashHandler getInstance() {
        if (null == m_Instance) {
            m_Instance = new TcnCrashHandler();
        }
        return m_Instance;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            m_defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        LogPrintNew.getInstance().LoggerError("ComponentDrives", "TcnCrashHandler", "uncaughtException",
                "thread: " + thread.getName() + " " + sw);
        if (m_defaultHandler != null) {
            m_defaultHandler.uncaughtException(thread, ex);
        }
    }
}
