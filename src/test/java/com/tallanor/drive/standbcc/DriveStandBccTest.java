/*
 * Drives a DriveStandBcc through DriveRig on board type 22. The test starts a ship and checks the
 * status-query frame the drive writes. It answers through reply, then checks the ship frame and
 * the failure message built from the board's refusal. Each reply is written only after the
 * matching request has been read, so the steps must stay in this order.
 */
package com.tallanor.drive.standbcc;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Message;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.DriveRig;
import com.tallanor.drive.cmd.UtilCmdStandBcc;
import com.tallanor.drive.fdzp.DriveFdzpAnalysis;
import com.tallanor.drive.fdzp.DriveFdzpErrCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Bcc board (DEVICE_CONTROL_TYPE[22]): DriveStandBcc over DriveBase0203Bcc with DriveFdzpAnalysis. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveStandBccTest {

    @Rule
    public final DriveRig rig = new DriveRig(22, 2048, (app, communication, writer, groups) ->
            new DriveStandBcc(communication, writer, groups, new DriveFdzpAnalysis(null), new DriveFdzpErrCode(app)));

    /** Writes the reply 02 LEN BODY 03 XOR. */
    private void reply(String bodyHex) {
        byte[] body = TcnUtility.hexStringToBytes(bodyHex);
        byte[] f = new byte[body.length + 4];
        f[0] = 0x02;
        // The length counts body bytes only: the 6-byte body 020000010005 gives 06 here and a
        // 10-byte frame.
        f[1] = (byte) body.length;
        System.arraycopy(body, 0, f, 2, body.length);
        // The 03 must be in place before the XOR on the next line, which is passed the count of
        // bytes before the checksum slot.
        f[f.length - 2] = 0x03;
        f[f.length - 1] = UtilCmdStandBcc.getCheckXorData(f.length - 1, f);
        rig.board.write(f);
    }

    @Test
    public void shipQueriesTheStatusThenShipsAndReportsARefusedShipCommand() throws Exception {
        rig.drive.reqShip(5, 0, "A", "1.00", "T5", null);
        // 02 03 CMD=01 group 00, 00, 03 and the XOR of all before it
        assertEquals("02030100000303", rig.board.readBytes(7, 2000));

        reply("01000000"); // cmd 01, group 00, status free, error 0
        // arg1 1 is the running report and arg2 is the slot that was asked for.
        Message running = rig.take(5, 2000);
        assertEquals(1, running.arg1);
        assertEquals(5, running.arg2);
        // cmd 02: slot 5, heat time 0000
        assertEquals("02030200050000000305", rig.board.readBytes(10, 2000));

        reply("0200" + "00" + "01" + "0005"); // status free, command check failed, error 5
        Message failed = rig.take(5, 2000);
        assertEquals(3, failed.arg1);
        assertEquals(5, failed.arg2);
        assertEquals(5, ((DriveMessage) failed.obj).getErrCode());
        assertEquals("T5", ((DriveMessage) failed.obj).getTradeNo());
    }
}
