/*
 * Opens the Work page twice on one BoardRig. The Bi value field must be hidden by default and
 * shown once the first stand board type is set to 3088.
 */
package com.tallanor.board.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tallanor.board.BoardRig;
import com.tallanor.board.FragmentHost;
import com.tallanor.board.R;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coffee screen's Work page: the Bi value field is one of the Mht lift controls. */
@RunWith(RobolectricTestRunner.class)
public class FragmentStandTest {

    @Test
    public void biValueShowsOnlyForTheMhtBoard() throws Exception {
        try (BoardRig rig = new BoardRig()) {
            assertFalse(FragmentHost.open(FragmentStand::new).findViewById(R.id.valueBi).isShown());
            // A new page is opened after this setting changes; the first page is not checked
            // again.
            TcnShareUseData.getInstance().setYsBoardType1(3088);
            assertTrue(FragmentHost.open(FragmentStand::new).findViewById(R.id.valueBi).isShown());
        }
    }
}
