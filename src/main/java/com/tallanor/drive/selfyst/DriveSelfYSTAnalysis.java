/*
 * Parses reply frames from the drive board into a shared status object and keeps a JSON snapshot
 * of that object written to a file. OnHandleCmd takes the two-character code at positions 10–11
 * and the payload between position 12 and the last four characters, then updates version, power or
 * lock fields while holding the lock on ystStatusBean. The constructor starts a loop that asks
 * saveFile for a snapshot every 100 ms, and the isSave flag keeps at most one writer thread
 * running at a time.
 */
package com.tallanor.drive.selfyst;

import android.os.Handler;

import com.blankj.utilcode.util.GsonUtils;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.stand.DriveStandAnalysis;

public class DriveSelfYSTAnalysis extends DriveStandAnalysis {
    private static final String TAG = "DriveSelfYSTAnalysis";

    public DriveSelfYSTAnalysis(Handler handler) {
        super(handler);
        new Thread(runnable).start();
    }

    @Override
    public String getErrMsg(int level, int errorCode) {
        return super.getErrMsg(level, errorCode);

    }

    @Override
    public void OnHandleCmd(Handler handler, DriveMessage message, String from, String to, String level, String cmd) {

        try {
            // For example, a 20-character frame gives code cmd[10..12) and payload cmd[12..16).
            // Frames of 13 to 15 characters make the payload substring throw, and the catch below
            // discards that error along with any number-parsing error.
            if (cmd.length() > 12) {
                String sub1 = cmd.substring(10, 12);

                String info = cmd.substring(12, cmd.length() - 4);
                String msg = " getCmdType: " + message.getCmdType() + " cmd: " + sub1 + " dataContent: " + info;
                // 只在内容变化时打印日志
                if (!lastMsg.equals(msg)) {
                    lastMsg = msg;
                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "OnHandleCmd",
                            " getCmdType: " + message.getCmdType() + " cmd: " + sub1 + " dataContent: " + info);
                }

                // Any frame longer than 12 characters sets the status to 0, and this happens
                // before the payload is parsed.
                m_driveBase.setStatus(0);
                if (sub1.equals("01")) {
                    m_driveBase.setHaveQueryVersion(true);
                    synchronized (ystStatusBean) {
                        ystStatusBean.setVersion(info);
                    }
                } else if (sub1.equals("02")) {
                    onHandleCmd02(info);
                } else if (sub1.equals("06")) {
                    onHandleCmd06(info);
                }
            }
        } catch (Exception e) {

        }
    }

    String lastMsg = "";

    private void onHandleCmd02(String info) {
        // The payload is parsed as decimal; non-digit characters throw, and power is left
        // unchanged.
        int power = Integer.parseInt(info);
        synchronized (ystStatusBean) {
            ystStatusBean.setPower(power);
        }
    }

    private void onHandleCmd06(String info) {
        // The payload holds six two-digit decimal fields taken by position: 0–2 to setLock_01, 2–4
        // to setDoor_01, 4–6 to setLock_02, 6–8 to setDoor_02, then the two office values;
        // characters after 12 are ignored.
        int slotDoorLock01 = Integer.parseInt(info.substring(0, 2));
        int elecLock01 = Integer.parseInt(info.substring(2, 4));
        int slotDoorLock02 = Integer.parseInt(info.substring(4, 6));
        int elecLock02 = Integer.parseInt(info.substring(6, 8));
        int lock01Office = Integer.parseInt(info.substring(8, 10));
        int lock02Office = Integer.parseInt(info.substring(10, 12));
        // All six values are parsed before the lock is taken, so one bad field leaves every field
        // unchanged.
        synchronized (ystStatusBean) {
            ystStatusBean.setLock_01(slotDoorLock01);
            ystStatusBean.setLock_02(slotDoorLock02);
            ystStatusBean.setDoor_01(elecLock01);
            ystStatusBean.setDoor_02(elecLock02);
            ystStatusBean.setLock_01_office(lock01Office);
            ystStatusBean.setLock_02_office(lock02Office);
        }
    }

    @Override
    public Handler getDriveHandler() {
        return super.getDriveHandler();
    }

    private YstStatusBean ystStatusBean = new YstStatusBean();
    String ReadFileLockMachineStatus = "ReadFileMachineStatus.txt";

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogPrintNew.getInstance().LoggerDebugNoTitle("saveFile", "保存文件已开启！");
            // Runs until interrupted; an interrupt becomes a RuntimeException that ends this
            // thread.
            while (true) {
                saveFile();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    };

    volatile boolean isSave = false;
    private void saveFile() {
        // saveFile is called only from this loop, so the check and the set cannot interleave with
        // another caller; the writer thread clears the flag when it finishes.
        if (isSave) {
            return;
        }
        isSave = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String json;
                // The object is serialized under the same lock the parsers use, so one snapshot
                // never mixes fields from two frames.
                synchronized (ystStatusBean) {
                    json = GsonUtils.toJson(ystStatusBean);
                }
                FileUtils.writeFile(false, json, "/TcnFolder", ReadFileLockMachineStatus);
                isSave = false;
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Returns true only for the seven listed values; every other value returns false.
     */
    @Override
    public boolean isCanContinueShip(int whatStatus) {
        switch (whatStatus) {
            case 0:
            case 35:
            case 36:
            case 37:
            case 54:
            case 80:
            case 200:
                return true;

        }
        return false;
    }
}
