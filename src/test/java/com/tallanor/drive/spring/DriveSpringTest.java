package com.tallanor.drive.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drive.DriveRig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The spring board (DEVICE_CONTROL_TYPE[5]): DriveSpring over DriveBase00FF, reached by TcnVendIF.reqQuerySlotStatus. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveSpringTest {

    @Rule
    public final DriveRig rig = new DriveRig(5, 2048, (app, communication, writer, groups) -> new DriveSpring(writer, groups));

    @Test
    public void slotQueryHoldsThePortUntilTheReplyFreesIt() throws Exception {
        ((DriveSpring) rig.drive).reqQuerySlotExists(112);
        // address 00, function 12 (slot % 100), length 55, each byte followed by its complement
        assertEquals("00FF0CF355AA", rig.board.readBytes(6, 2000));

        ((DriveSpring) rig.drive).reqQuerySlotExists(3);
        assertNull(rig.board.readBytes(6, 500));
        // 00 5D 00 00 and their sum 5D
        rig.board.write(TcnUtility.hexStringToBytes("005D00005D"));
        assertEquals("00FF03FC55AA", rig.board.readBytes(6, 2000));
    }
}
