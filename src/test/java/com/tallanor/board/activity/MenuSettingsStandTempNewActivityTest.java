/*
 * Opens the multi-temperature screen against a WsBoardRig of type DEVICE_CONTROL_WS_TYPE[3], sets
 * parameter 1 to 4 through the confirmed set row, checks the 0x04 payload and reads the reply's
 * value from the row.
 */
package com.tallanor.board.activity;

import static org.junit.Assert.assertEquals;

import com.tallanor.board.R;
import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.ui.button.ButtonEditSelectD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The multi-temperature screen: set a parameter through the Ws requests to the frame on the 485 port and the reply shown. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingsStandTempNewActivityTest {
    private WsBoardRig rig;

    @After
    public void stop() {
        rig.close();
    }

    @Test
    public void setParameterWritesItToTheBoard() throws Exception {
        rig = new WsBoardRig(TcnConstant.DEVICE_CONTROL_WS_TYPE[3]);
        MenuSettingsStandTempNewActivity activity = Robolectric.buildActivity(MenuSettingsStandTempNewActivity.class).setup().get();
        ButtonEditSelectD set = activity.findViewById(R.id.menu_ys_set_param_select);
        set.getButtonEditSecond().setText("1~Target temperature");
        set.getBtnEditEditInputEV().setText("4");

        WsBoardRig.press(set);
        WsBoardRig.confirm();
        String request = rig.frame(0x04);
        // The value 4 goes out as 0004, high byte first.
        assertEquals("0001" + "01" + "0004", request.substring(12, request.length() - 6));
        // The reply carries 0400, and the row shows 4 from its first byte, so the byte order of
        // the reply matters.
        rig.reply(request, 0x84, "0001" + "01" + "0400");

        assertEquals("4", WsBoardRig.shown(set));
    }
}
