/*
 * Names the events, main and radio logcat buffers as string constants.
 */
package com.gallato.logcatviewer.utils;

public class Constants {
    public static final String
            LOGCAT_SOURCE_BUFFER_EVENTS = "events",
            LOGCAT_SOURCE_BUFFER_MAIN = "main",
            LOGCAT_SOURCE_BUFFER_RADIO = "radio";
}
