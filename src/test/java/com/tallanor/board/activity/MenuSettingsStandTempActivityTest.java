/*
 * Opens the temperature board screen against a WsBoardRig of type DEVICE_CONTROL_WS_TYPE[4]. Each
 * test presses a row, captures the request by its command, answers it with rig.reply and reads the
 * row's text. A fault query answered with an all-zero status shows the no-fault text. A parameter
 * set must be confirmed in a dialog before its frame goes out.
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

/** The 485 temperature board screen: its buttons to the frame on the 485 port and the reply shown. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingsStandTempActivityTest {
    private WsBoardRig rig;

    @After
    public void stop() {
        rig.close();
    }

    @Test
    public void queryStatusShowsTheBoardState() throws Exception {
        rig = new WsBoardRig(TcnConstant.DEVICE_CONTROL_WS_TYPE[4]);
        MenuSettingsStandTempActivity activity = Robolectric.buildActivity(MenuSettingsStandTempActivity.class).setup().get();
        ButtonEditSelectD fault = activity.findViewById(R.id.menu_ys_query_drive_fault);

        WsBoardRig.press(fault);
        String request = rig.frame(0x00);
        rig.reply(request, 0x80, "0000" + "0000"); // no fault

        assertEquals("商品正常", WsBoardRig.shown(fault));
    }

    @Test
    public void setTemperatureDifferenceWritesTheParameter() throws Exception {
        rig = new WsBoardRig(TcnConstant.DEVICE_CONTROL_WS_TYPE[4]);
        MenuSettingsStandTempActivity activity = Robolectric.buildActivity(MenuSettingsStandTempActivity.class).setup().get();
        ButtonEditSelectD set = activity.findViewById(R.id.menu_ys_set_param_select);
        set.getButtonEditSecond().setText("2~Temperature difference");
        set.getBtnEditEditInputEV().setText("300");
        rig.answerTemperaturePoll();

        WsBoardRig.press(set);
        WsBoardRig.confirm();
        String request = rig.frame(0x04);
        // Parameter 0x0002, then 01, then 0x012C = 300.
        assertEquals("0002" + "01" + "012C", request.substring(12, request.length() - 6));
        rig.reply(request, 0x84, request.substring(12, request.length() - 6));

        // The echoed value 012C starts with the byte 0x01, hence the 1.
        assertEquals("1", WsBoardRig.shown(set)); // the analysis reports the value's first byte
    }
}
