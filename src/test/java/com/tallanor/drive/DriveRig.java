/*
 * Plays the thread owner for one driver so it can be tested against a PtyBoard pseudo-terminal.
 * The constructor writes the board settings. before starts a communication HandlerThread whose
 * handler queues a copy of every report. It then starts the read and write threads and waits until
 * onWriteThreadStarted has built the driver and its WriteThread. After that it waits until this
 * process holds the device open. Tests read reports through take, which also advances
 * Robolectric's clock. after stops the WriteThreads, quits the threads and closes the board.
 */
package com.tallanor.drive;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.base.DriveBase;
import com.tallanor.drive.base.DriveReadThread;
import com.tallanor.drive.base.DriveWriteThread;
import com.tallanor.drive.base.DrivesGroup;
import com.tallanor.drive.base.IReadWriteThread;
import com.tallanor.drive.base.SerialPortReadWrite;
import com.tallanor.drive.base.WriteThread;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Joins one driver to its port the way VendControl does: a read thread, a write thread, the
 * groups from the board settings, a SerialPortReadWrite on the board's pseudo-terminal and a
 * WriteThread. What the driver reports to its communication handler is queued in {@link #take}.
 */
public class DriveRig extends ExternalResource implements IReadWriteThread {

    /**
     * Builds the driver under test from the handler it reports to, the write thread and the groups
     * read from the settings; called from onWriteThreadStarted.
     */
    public interface Factory {
        DriveBase create(Context app, Handler communicationHandler, DriveWriteThread writeThread, DrivesGroup drivesGroup);
    }

    public final PtyBoard board = new PtyBoard();
    /**
     * Null until onWriteThreadStarted has run on the write thread.
     */
    public DriveBase drive;
    private final Factory factory;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled on the communication thread and drained by take.
     */
    private final LinkedBlockingQueue<Message> reports = new LinkedBlockingQueue<>();
    private final HandlerThread communication = new HandlerThread("communication");
    private Handler communicationHandler;
    /**
     * Both threads call back into this rig as their IReadWriteThread.
     */
    private final DriveReadThread readThread = new DriveReadThread("DriveReadThread", this);
    private final DriveWriteThread writeThread = new DriveWriteThread("DriveWriteThread", this);
    private final List<WriteThread> writeThreads = new ArrayList<>();
    /**
     * Released at the end of onWriteThreadStarted; before waits on it.
     */
    private final CountDownLatch started = new CountDownLatch(1);
    /**
     * Written on the read thread and read from other threads, hence volatile. isReadThreadStarted
     * tests it for null.
     */
    private volatile Handler readThreadHandler;

    /** The board TcnConstant.DEVICE_CONTROL_TYPE[boardType], of stand board type ysBoardType. */
    public DriveRig(int boardType, int ysBoardType, Factory factory) {
        this.factory = factory;
        TcnShareUseData s = TcnShareUseData.getInstance();
        s.init(app);
        // boardType is an index into DEVICE_CONTROL_TYPE, so it must lie within that array.
        s.setBoardType(TcnConstant.DEVICE_CONTROL_TYPE[boardType]);
        s.setYsBoardType1(ysBoardType);
        // The driver's first serial port is the pseudo-terminal, which onWriteThreadStarted reads
        // back from the settings.
        s.setBoardSerPortFirst(board.path);
    }

    @Override
    protected void before() throws InterruptedException {
        communication.start();
        // The HandlerThread's looper exists only after start, so the handler is created after it.
        communicationHandler = new Handler(communication.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The copy is needed because the looper recycles the original once handleMessage
                // returns. The DriveMessage is copied as well, so the queued report keeps the
                // values it had when it was sent.
                Message copy = Message.obtain(msg);
                if (msg.obj instanceof DriveMessage) {
                    copy.obj = ((DriveMessage) msg.obj).copy();
                }
                reports.add(copy);
            }
        };
        readThread.start();
        writeThread.start();
        // Waits at most 5 s; if the wait times out, nothing is reported and before carries on.
        started.await(5, TimeUnit.SECONDS);
        // the port thread opens the device on its own: wait until this process holds it open
        for (int i = 0; i < 250 && !isOpenHere(board.path); i++) {
            Thread.sleep(20);
        }
    }

    /**
     * Checks whether any entry under /proc/self/fd links to the device path. If listFiles returns
     * null, that is treated as no descriptors. Links that can't be read are skipped.
     */
    private static boolean isOpenHere(String device) {
        File[] fds = new File("/proc/self/fd").listFiles();
        for (File fd : fds == null ? new File[0] : fds) {
            try {
                if (device.equals(Files.readSymbolicLink(fd.toPath()).toString())) {
                    return true;
                }
            } catch (IOException | UnsupportedOperationException ignored) {
            }
        }
        return false;
    }

    /**
     * The next report with this what, or null after timeoutMs; others before it are dropped. The
     * Android clock, which Robolectric holds still, runs along so that delayed messages fire.
     */
    public Message take(int what, long timeoutMs) throws InterruptedException {
        // Uses a wall-clock deadline. Each pass polls for up to 10 ms and then advances the
        // Android clock by 10 ms, whether or not a message came.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Message m = reports.poll(10, TimeUnit.MILLISECONDS);
            advanceClock(10);
            // A message with another what is dropped here and not put back in the queue.
            if (m != null && m.what == what) {
                return m;
            }
        }
        return null;
    }

    /**
     * Moves Robolectric's SystemClock forward so that delayed Handler messages come due.
     */
    static void advanceClock(long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }

    @Override
    protected void after() {
        // The WriteThreads are stopped first, then the threads are quit and the board is closed.
        for (WriteThread w : writeThreads) {
            w.stopWriteThreads();
        }
        writeThread.quit();
        readThread.quit();
        communication.quit();
        board.close();
    }

    @Override
    public void onReadThreadStarted(DriveReadThread thread, Handler handler) {
        readThreadHandler = handler;
    }

    @Override
    public boolean isReadThreadStarted() {
        return readThreadHandler != null;
    }

    @Override
    public void onWriteThreadStarted(DriveWriteThread thread, Handler handler) {
        // Builds the groups from the settings the constructor wrote and opens the first port at
        // 9600 baud. It then creates the driver and its WriteThread. The WriteThread gets the read
        // handler recorded by onReadThreadStarted, which is null if that callback has not run yet.
        TcnShareUseData s = TcnShareUseData.getInstance();
        DrivesGroup drivesGroup = new DrivesGroup(s.getBoardType(), s.getBoardTypeSecond(), s.getBoardTypeThird(), s.getBoardTypeFourth(),
                s.getSerPortGroupMapFirst(), s.getSerPortGroupMapSecond(), s.getSerPortGroupMapThird(), s.getSerPortGroupMapFourth());
        SerialPortReadWrite port = new SerialPortReadWrite(1, s.getBoardSerPortFirst(), 9600);
        drive = factory.create(app, communicationHandler, thread, drivesGroup);
        WriteThread w = new WriteThread(handler, port, drive);
        // Registering the WriteThread is what makes isWriteThreadStarted true and lets
        // getWriteThread find it.
        writeThreads.add(w);
        w.setSerialPortReadWriteHandler(readThreadHandler);
        w.startWriteThreads();
        // Lets before stop waiting.
        started.countDown();
    }

    @Override
    public boolean isWriteThreadStarted() {
        return !writeThreads.isEmpty();
    }

    @Override
    public Handler getReadThreadHandler() {
        return readThreadHandler;
    }

    @Override
    public Handler getWriteThreadHandler() {
        return null;
    }

    @Override
    public void onWriteThreadQuit() {
    }

    @Override
    public void onReadThreadQuit() {
    }

    @Override
    public WriteThread getWriteThread(int seriPortType) {
        // Returns the first WriteThread whose port type matches, or null if none does.
        for (WriteThread w : writeThreads) {
            if (w.getMsgSeriPortType() == seriPortType) {
                return w;
            }
        }
        return null;
    }

    @Override
    public List<WriteThread> getListWriteThread() {
        return writeThreads;
    }
}
