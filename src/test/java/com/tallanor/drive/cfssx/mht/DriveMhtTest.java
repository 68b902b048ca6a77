package com.tallanor.drive.cfssx.mht;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Message;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.DriveRig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stand board 3088: DriveMht with DriveMhtAnalysis. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveMhtTest {

    @Rule
    public final DriveRig rig = new DriveRig(34, 3088, (app, communication, writer, groups) ->
            new DriveMht(communication, writer, groups, new DriveMhtAnalysis(null), new DriveMhtErrCode(app)));

    @Test
    public void shipWithItsSixParamsGoesOnDespiteAFaultCodeThisBoardAllows() throws Exception {
        rig.drive.reqShip(1, 0, "A", "1.00", "T1", "1,0,3,4,5,6");
        assertEquals("0200030000FF03317D", rig.board.readFrame(2000));

        rig.board.reply(0x80, 0, 0xFF, "00000050"); // free, fault 80: the plain stand board would refuse
        Message running = rig.take(5, 2000);
        assertEquals(1, running.arg1);
        assertEquals(80, ((DriveMessage) running.obj).getErrCode());
        // cmd 01, SN 00: slot 0001, mode 00, then the six params
        assertEquals("02000C01000000010001000304050603DC3A", rig.board.readFrame(2000));
    }

    @Test
    public void shipIsRefusedOnAFaultCodeThisBoardDoesNotAllow() throws Exception {
        rig.drive.reqShip(1, 0, "A", "1.00", "T1", null);
        rig.board.readFrame(2000);
        rig.board.reply(0x80, 0, 0xFF, "00000051");
        Message failed = rig.take(5, 2000);
        assertEquals(3, failed.arg1);
        assertEquals(81, ((DriveMessage) failed.obj).getErrCode());
    }
}
