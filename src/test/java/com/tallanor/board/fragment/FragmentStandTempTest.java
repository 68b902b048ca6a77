/*
 * Tests the temperature board page in a FragmentHost. The first case runs the fault query against
 * a BoardRig set to report fault 5; it checks the query frame and that the row shows that report's
 * error text. The second case feeds a cmd-type 2511 reply straight to the host and checks how a
 * raw parameter value is displayed.
 */
package com.tallanor.board.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tallanor.board.BoardRig;
import com.tallanor.board.FragmentHost;
import com.tallanor.board.R;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.ui.button.ButtonEditSelectD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The temperature board page: its fault query reaches the board and the reply shows in the row. */
@RunWith(RobolectricTestRunner.class)
public class FragmentStandTempTest {

    @Test
    public void queryFaultShowsTheReply() throws Exception {
        try (BoardRig rig = new BoardRig("--fault", "5")) {
            FragmentHost host = FragmentHost.open(a -> new FragmentStandTemp(a, 0));
            ButtonEditSelectD row = host.findViewById(R.id.menu_ys_query_drive_fault);
            rig.mark();
            FragmentHost.run(row);
            assertTrue(rig.frame("02000300"));
            assertTrue(rig.until(() -> !FragmentHost.shown(row).isEmpty()));
            assertEquals(5, rig.find(1).getErrCode());
            assertEquals(rig.find(1).getErrMsg(), FragmentHost.shown(row));
        }
    }

    @Test
    public void negativeParameterValues() {
        FragmentHost host = FragmentHost.open(a -> new FragmentStandTemp(a, 0));
        DriveMessage reply = new DriveMessage();
        reply.setCmdType(2511);
        // 65535 is 0xFFFF, which the page shows as -1, its signed 16-bit reading.
        reply.setParam2(65535);
        host.onEventMainThread(reply);
        assertEquals("-1", FragmentHost.shown(host.findViewById(R.id.menu_ys_query_param)));
    }
}
