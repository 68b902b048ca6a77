/*
 * Opens the price-tag screen against a WsBoardRig of board type DEVICE_CONTROL_WS_TYPE[5], and
 * checks the frames it writes to the 485 port and how replies show. A set frame carries JSON: the
 * test strips the frame's head and tail hex, decodes the rest as UTF-8 and reads SubId and
 * WsSetData from it. rig.reply answers a captured request with a reply command and hex data. The
 * row's text is then read with WsBoardRig.shown. @After closes the rig each test created.
 */
package com.tallanor.board.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.PowerManager;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.board.R;
import com.tallanor.cpt_base.constants.TcnConstant;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.ui.button.ButtonEditSelectD;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price-tag screen: a label's content goes to the price board on the 485 port as one frame. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingsStandPriceActivityTest {
    private WsBoardRig rig;

    @After
    public void stop() {
        rig.close();
    }

    private static void type(MenuSettingsStandPriceActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void sendPriceTagFrame() throws Exception {
        rig = new WsBoardRig(TcnConstant.DEVICE_CONTROL_WS_TYPE[5]);
        MenuSettingsStandPriceActivity activity = Robolectric.buildActivity(MenuSettingsStandPriceActivity.class).setup().get();
        type(activity, R.id.type, "1");
        type(activity, R.id.typeaddr, "3");
        type(activity, R.id.showIndex, "1");
        type(activity, R.id.showType, "1");
        type(activity, R.id.showElementType01, "1");
        type(activity, R.id.showText01, "A");
        type(activity, R.id.showElementType02, "2");
        type(activity, R.id.showText02, "B");
        type(activity, R.id.showElementType03, "3");
        type(activity, R.id.showText03, "C");

        activity.findViewById(R.id.sendPrice).performClick();
        String request = rig.frame(0x04);
        // Drops 12 hex digits (6 bytes) before the payload and 6 hex digits (3 bytes) after it.
        String payload = new String(TcnUtility.hexStringToBytes(request.substring(12, request.length() - 6)), StandardCharsets.UTF_8);
        JsonObject label = JsonParser.parseString(payload).getAsJsonObject();
        assertEquals(0x8C03, label.get("SubId").getAsInt());
        // show index 1, one group: 03, then type, length and UNICODE text of each element
        assertEquals("0101" + "03" + "01" + "01" + "0041" + "02" + "01" + "0042" + "03" + "01" + "0043", label.get("WsSetData").getAsString());
        rig.reply(request, 0x84, "1770" + "01" + "0100");

        assertEquals("1", WsBoardRig.shown((ButtonEditSelectD) activity.findViewById(R.id.menu_ys_set_param_select)));
    }

    @Test
    public void boardInfoShowsWithoutChangingTheMainBoardType() throws Exception {
        rig = new WsBoardRig(TcnConstant.DEVICE_CONTROL_WS_TYPE[5]);
        MenuSettingsStandPriceActivity activity = Robolectric.buildActivity(MenuSettingsStandPriceActivity.class).setup().get();
        ButtonEditSelectD info = activity.findViewById(R.id.menu_ys_query_drive_info);
        WsBoardRig.press(info);
        String request = rig.frame(0x09);
        // Arrays.copyOf pads the eight ASCII bytes with zeros up to 23.
        byte[] version = Arrays.copyOf("Price-V1".getBytes(StandardCharsets.US_ASCII), 23);
        // 0x0E18 = 3608, then five zero bytes, then the padded version.
        rig.reply(request, 0x89, "0E18" + "0000000000" + TcnUtility.bytesToHexString(version)); // type 3608

        assertTrue(WsBoardRig.shown(info).contains("3608"));
        // The row shows the reported 3608, yet the stored main board type stays 1538 and
        // PowerManager records no reboot.
        assertEquals(1538, TcnShareUseData.getInstance().getYsBoardType1());
        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        assertEquals(0, shadowOf(power).getTimesRebooted());
    }
}
