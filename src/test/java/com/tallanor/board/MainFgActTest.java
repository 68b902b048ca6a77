/*
 * Opens MainFgAct from an explicit intent and checks the frames its stand page sends and the
 * replies it shows. Each test uses a BoardRig of its own, closed by try-with-resources. rig.mark()
 * is called just before each press and rig.frame after it. The argument to rig.frame is a regex
 * over the hex frame, where .{4} and \\w{4} let any four hex digits through. FragmentHost.run
 * presses every Button in a ButtonEditSelectD row, and FragmentHost.shown reads the row's last
 * child, which holds its reply text.
 */
package com.tallanor.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tallanor.board.fragment.FragmentStandNew;
import com.tallanor.ui.button.ButtonEditSelectD;

import controller.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** MainFgAct opens from its intent with FragmentStandNew, whose fault query reaches the board and shows the reply. */
@RunWith(RobolectricTestRunner.class)
public class MainFgActTest {

    @Test
    public void faultQueryFromTheStandPage() throws Exception {
        // Fault option 5, which matches the error code asserted at the end.
        try (BoardRig rig = new BoardRig("--fault", "5")) {
            MainFgAct screen = Robolectric.buildActivity(MainFgAct.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainFgAct.class)).setup().get();
            // The intent alone is enough to put FragmentStandNew first in the support fragment
            // manager.
            assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof FragmentStandNew);
            ButtonEditSelectD row = screen.findViewById(R.id.menu_ys_query_drive_fault);
            rig.mark();
            FragmentHost.run(row);
            assertTrue(rig.frame("02000300"));
            // Waits until a reply record exists and the row shows its error message.
            assertTrue(rig.until(() -> rig.find(1) != null && FragmentHost.shown(row).equals(rig.find(1).getErrMsg())));
            assertEquals(5, rig.find(1).getErrCode());
        }
    }

    /** A value over one byte (9 := 300): the board's set result shows (0, set), and the query returns the value. */
    @Test
    public void setParameterThenQueryIt() throws Exception {
        try (BoardRig rig = new BoardRig()) {
            MainFgAct screen = Robolectric.buildActivity(MainFgAct.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainFgAct.class)).setup().get();
            ButtonEditSelectD set = screen.findViewById(R.id.menu_ys_set_param_select);
            // Parameter 9 goes in the second field and the value 300 in the input.
            set.getButtonEditSecond().setText("9");
            set.getBtnEditEditInputEV().setText("300");
            rig.mark();
            FragmentHost.run(set);
            // The set asks for confirmation, and the set frame only goes out after the positive
            // button.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // 0x012C = 300 takes two bytes, 01 and 2C, after parameter 0x0009 and 01.
            assertTrue(rig.frame("02000804.{4}000901012C"));
            assertTrue(rig.until(() -> FragmentHost.shown(set).equals("0")));
            AppHost.runUntil(() -> false, 600); // taps closer than 500 ms count as one
            ButtonEditSelectD query = screen.findViewById(R.id.menu_ys_query_param);
            query.getButtonEditSecond().setText("9");
            FragmentHost.run(query);
            // The query reads the same parameter 9 back and must show the 300 that was set.
            assertTrue(rig.until(() -> FragmentHost.shown(query).equals("300")));
        }
    }

    @Test
    public void liftRowAndStatusHaveWidthAndTheLiftMoves() throws Exception {
        try (BoardRig rig = new BoardRig()) {
            MainFgAct screen = Robolectric.buildActivity(MainFgAct.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainFgAct.class)).setup().get();
            View[] views = {screen.findViewById(R.id.lift_sv), screen.findViewById(R.id.lift_up),
                    screen.findViewById(R.id.lift_down), screen.findViewById(R.id.tv_view_state)};
            // Waits until layout has given all four views a positive width, which is what the test
            // name asks for.
            assertTrue(rig.until(() -> java.util.Arrays.stream(views).allMatch(v -> v.getWidth() > 0)));
            ((EditText) views[0]).setText("5");
            rig.mark();
            // Presses up with 5 in the lift field.
            views[1].performClick();
            assertTrue(rig.frame("02000805\\w{4}1F"));
        }
    }

    /** Up with the lift field left empty sends no lift frame, and the click does not throw. */
    @Test
    public void liftWithAnEmptyFieldSendsNothing() throws Exception {
        try (BoardRig rig = new BoardRig()) {
            MainFgAct screen = Robolectric.buildActivity(MainFgAct.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainFgAct.class)).setup().get();
            rig.mark();
            screen.findViewById(R.id.lift_up).performClick();
            // Reaching this line also shows that the click above did not throw.
            assertFalse(rig.frame("02000805\\w{4}1F"));
        }
    }
}
