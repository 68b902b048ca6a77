/*
 * Drives NoodleAct with one BoardRig started at fault 5. It switches to the state page, queries
 * the fault and waits for the reply's message in the state text. It then switches to the action
 * page and checks the pick-door frame. Each switch is followed by a wait for the new page's view,
 * which can only be found once that page is shown.
 */
package com.tallanor.board;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The noodle cooker screen: its state page queries the fault and shows it, its action page opens the pick door. */
@RunWith(RobolectricTestRunner.class)
public class NoodleActTest {

    @Test
    public void statePageAndActionPage() throws Exception {
        try (BoardRig rig = new BoardRig("--fault", "5")) {
            NoodleAct screen = Robolectric.buildActivity(NoodleAct.class,
                    new Intent(RuntimeEnvironment.getApplication(), NoodleAct.class)).setup().get();
            screen.findViewById(R.id.queryState).performClick();
            rig.until(() -> screen.findViewById(R.id.whenStateContent) != null);
            TextView state = screen.findViewById(R.id.whenStateContent);
            // Marked after the tab switch, so the frame check below looks past any frames the
            // switch caused.
            rig.mark();
            screen.findViewById(R.id.query_fault).performClick();
            assertTrue(rig.frame("02000300"));
            assertTrue(rig.until(() -> rig.find(1) != null && state.getText().toString().equals(rig.find(1).getErrMsg())));

            screen.findViewById(R.id.reqAction).performClick();
            rig.until(() -> screen.findViewById(R.id.pickDoorOpen) != null);
            rig.mark();
            screen.findViewById(R.id.pickDoorOpen).performClick();
            assertTrue(rig.frame("02000805\\w{4}0C"));
        }
    }
}
