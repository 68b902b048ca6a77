package com.tallanor.drive.coffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The coffee board 1538 (the type the application sets): DriveCoffeeV2 with DriveCoffeeV2Analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveCoffeeV2Test {

    @Rule
    public final DriveRig rig = new DriveRig(34, 1538, (app, communication, writer, groups) ->
            new DriveCoffeeV2(communication, writer, groups, new DriveCoffeeV2Analysis(null), new DriveCoffeeV2ErrCode(app)));

    @Test
    public void recipeShipIsSentAfterAnIdleStatusAndARefusalIsReported() throws Exception {
        rig.drive.reqShip(1, 0, "A", "1.00", "T1",
                "[{\"d1\":1,\"d2\":2,\"d3d4\":300,\"d5\":4,\"d6\":5,\"d7\":6,\"d8\":7}]");
        assertEquals("0200030000FF03317D", rig.board.readFrame(2000));
        rig.board.reply(0x80, 0, 0xFF, "00000000");

        Message running = rig.take(5, 2000);
        assertEquals(1, running.arg1);
        assertEquals(1, running.arg2);
        assertEquals("T1", ((DriveMessage) running.obj).getTradeNo());
        // cmd 01, data: 00, heat time 00, one step, then d1 d2 d3d4(2) d5 d6 d7 d8
        assertEquals("02000E0100000000010102012C0405060703E40C", rig.board.readFrame(2000));

        rig.board.reply(0x81, 0, 0x00, "00010007");
        Message failed = rig.take(5, 2000);
        assertEquals(3, failed.arg1);
        assertEquals(7, ((DriveMessage) failed.obj).getErrCode());
        // no text for code 7 in the table: the message ends at the code
        assertEquals("State 0. Fault code: 7", ((DriveMessage) failed.obj).getErrMsg().trim());
    }

    @Test
    public void temperatureAndDoorPollFillsTheReadingsOfEvent5225() throws Exception {
        rig.drive.reqQueryStatus(0, null);
        rig.board.readFrame(2000);
        rig.board.reply(0x80, 0, 0xFF, "00000000");
        rig.board.readFrame(2000); // machine info
        rig.board.reply(0x89, 0, 0x00, "0602" + "0000000000" + TcnUtility.encodeToHexString("CoffeeBoard V2.00.0001"));
        Message info = rig.take(2590, 2000);
        assertEquals(1538, info.arg2);
        // then the slots are asked for (work status 02, two bits a slot): slot 1 is there
        assertEquals("02000406000102", rig.board.readFrame(2000).substring(0, 14));
        rig.board.reply(0x86, 0, 0x01, "0200000002" + "01" + new String(new char[49]).replace("\0", "00"));
        assertEquals(1, rig.take(20, 2000).arg1);

        rig.drive.reqReadTempAndDoorLoop(null, 5221, -1, 0, new DriveMessage(0, 1, 0, 5220));
        // cmd 03, address 0001, two values
        assertEquals("02000603000200010203860B", rig.board.readFrame(3000));
        // status bits 0 (drop ended), 2 (pick-up light), 5 (door open); 93.0 and 90.0 degrees
        rig.board.reply(0x83, 0, 0x02, "000102" + "002503A20384");

        Message door = rig.take(1051, 2000);
        assertEquals(930, door.arg2);
        Message readings = rig.take(5225, 2000);
        assertEquals(930, readings.arg1);
        assertEquals(900, readings.arg2);
        DriveMessage m = (DriveMessage) readings.obj;
        assertEquals("002503A20384", m.getParams());
        assertEquals(1, m.getParam1());
        assertTrue(TcnUtility.isNBitOne(TcnUtility.hex2StringToDecimal(m.getParams().substring(2, 4)), 0));
    }
}
