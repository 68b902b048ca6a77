package com.tallanor.drive.cfssx.hbdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Message;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.DriveRig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stand board 3089: DriveHBDJ with DriveHBDJAnalysis, whose inside handler is the rig's too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveHBDJTest {

    @Rule
    public final DriveRig rig = new DriveRig(34, 3089, (app, communication, writer, groups) ->
            new DriveHBDJ(communication, writer, groups, new DriveHBDJAnalysis(communication), new DriveHBDJErrCode(app)));

    @Test
    public void firstPollAsksStatusAndVersionThenReportsItsOneSlotWithoutASlotQuery() throws Exception {
        rig.drive.reqReadTempAndDoorLoop(null, 5221, 0, 0, new DriveMessage(0, 1, 0, 5220));
        // status not known yet: a status query
        assertEquals("0200030000FF03317D", rig.board.readFrame(2000));
        rig.board.reply(0x80, 0, 0xFF, "00000000");
        assertEquals(0, rig.take(1, 2000).arg2);
        // then the machine info
        assertEquals("020003090000035D3F", rig.board.readFrame(2000));
        rig.board.reply(0x89, 0, 0x00, "0C11" + "0000000000" + TcnUtility.encodeToHexString("HBDJ Board V1.00.00001"));
        assertEquals(3089, rig.take(2590, 2000).arg2);

        Message slot = rig.take(20, 2000);
        assertEquals(1, slot.arg1);
        assertEquals(0, slot.arg2);
        assertNull(rig.board.readFrame(500));

        // the next poll asks for temperature and door: cmd 03, address 00DC (220), two values
        rig.drive.reqReadTempAndDoorLoop(null, 5221, 0, 0, new DriveMessage(0, 1, 0, 5220));
        String query = rig.board.readFrame(2000);
        assertEquals("02000603", query.substring(0, 8));
        assertEquals("00DC02", query.substring(12, 18));
        rig.board.reply(0x83, 0, 0x02, "00DC02" + "0001001E"); // door closed, zone 1, 30 degrees
        Message readings = rig.take(5225, 2000);
        assertEquals(30, readings.arg1);
        assertEquals(1, readings.arg2);
    }
}
