/*
 * Links a drive's read and write threads. Each thread reports its start along with its Handler,
 * started flags can be polled, and write threads are looked up per serial port type.
 * DriveWriteThread waits for isReadThreadStarted before calling onWriteThreadStarted.
 */
package com.tallanor.drive.base;

import android.os.Handler;

import java.util.List;

public interface IReadWriteThread {

    void onReadThreadStarted(DriveReadThread driveReadThread, Handler ReadThreadHandler);

    boolean isReadThreadStarted();

    void onWriteThreadStarted(DriveWriteThread driveWriteThread, Handler WriteThreadHandler);

    boolean isWriteThreadStarted();

    Handler getReadThreadHandler();

    Handler getWriteThreadHandler();

    void onWriteThreadQuit();

    void onReadThreadQuit();

    WriteThread getWriteThread(int seriPortType);

    List<WriteThread> getListWriteThread();

    /** The 485 (Ws) port's read and write threads; a host without that port ignores them. */
    default void onReadThreadWsStarted(DriveReadWsThread driveReadThread, Handler readThreadHandler) {}

    default void onWriteThreadWsStarted(DriveWriteWsThread driveWriteThread, Handler writeThreadHandler) {}

    /**
     * The default returns null, so callers must handle a host that has no Ws write thread.
     */
    default WriteThread getWriteWsThread(int seriPortType) { return null; }


}
