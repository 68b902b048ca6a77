/*
 * Opens the suture page against a BoardRig that reports fault 5 and runs its clear-fault row. It
 * expects the clear frame on the port, then a cmd-type 2555 report and a non-empty row text.
 */
package com.tallanor.board.fragment;

import static org.junit.Assert.assertTrue;

import com.tallanor.board.BoardRig;
import com.tallanor.board.FragmentHost;
import com.tallanor.board.R;
import com.tallanor.ui.button.ButtonEditSelectD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The suture machine page opens; its clear-fault row reaches the board and shows the reply. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSutureTest {

    @Test
    public void clearFaultShowsTheReply() throws Exception {
        try (BoardRig rig = new BoardRig("--fault", "5")) {
            FragmentHost host = FragmentHost.open(FragmentSuture::new);
            ButtonEditSelectD row = host.findViewById(R.id.menu_ys_clear_drive_fault);
            rig.mark();
            FragmentHost.run(row);
            assertTrue(rig.frame("02000302"));
            // Both conditions are in one until, so the test waits for whichever comes later.
            assertTrue(rig.until(() -> rig.find(2555) != null && !FragmentHost.shown(row).isEmpty()));
        }
    }
}
