/*
 * Opens MhtControlActivity with a BoardRig, types 30 into the Z value, presses the top move and
 * expects a frame whose data ends in 16 0002 001E.
 */
package com.tallanor.board.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.tallanor.board.BoardRig;
import com.tallanor.board.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lift screen: a Z-axis move to the top sends action 22 (16) with axis 2 and the typed value 30 (1E). */
@RunWith(RobolectricTestRunner.class)
public class MhtControlActivityTest {

    @Test
    public void liftMoveGoesToTheBoard() throws Exception {
        try (BoardRig rig = new BoardRig()) {
            MhtControlActivity screen = Robolectric.buildActivity(MhtControlActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MhtControlActivity.class)).setup().get();
            ((EditText) screen.findViewById(R.id.valueZ)).setText("30");
            screen.findViewById(R.id.topMobileZ).performClick();
            // rig.board.log() is the failure message, so a mismatch prints what the board
            // received.
            assertTrue(rig.board.log(), rig.frame("02000805\\w{4}160002001E"));
        }
    }
}
