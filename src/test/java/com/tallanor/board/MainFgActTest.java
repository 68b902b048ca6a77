package com.tallanor.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tallanor.board.fragment.FragmentStandNew;
import com.tallanor.ui.button.ButtonEditSelectD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainFgAct opens from its intent with FragmentStandNew, whose fault query reaches the board and shows the reply. */
@RunWith(RobolectricTestRunner.class)
public class MainFgActTest {

    @Test
    public void faultQueryFromTheStandPage() throws Exception {
        try (BoardRig rig = new BoardRig("--fault", "5")) {
            MainFgAct screen = Robolectric.buildActivity(MainFgAct.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainFgAct.class)).setup().get();
            assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof FragmentStandNew);
            ButtonEditSelectD row = screen.findViewById(R.id.menu_ys_query_drive_fault);
            rig.mark();
            FragmentHost.run(row);
            assertTrue(rig.frame("02000300"));
            assertTrue(rig.until(() -> rig.find(1) != null && FragmentHost.shown(row).equals(rig.find(1).getErrMsg())));
            assertEquals(5, rig.find(1).getErrCode());
        }
    }
}
