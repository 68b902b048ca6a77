package com.tallanor.board.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drive.PtyBoard;
import com.tallanor.drive.base.CrcUtil;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.aidl.TcnDrivesService;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.ui.button.ButtonEditSelectD;

import controller.AppHost;
import controller.BoardStandIn;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The program started with the coffee board stand-in on the first port and, on the 485 port
 * (the setting the screens write), a pseudo-terminal whose replies the test feeds.
 */
class WsBoardRig implements AutoCloseable {
    final PtyBoard board485 = new PtyBoard();
    private final BoardStandIn first;
    private final ServiceController<TcnDrivesService> service;

    WsBoardRig(String wsBoardType) throws Exception {
        first = new BoardStandIn(false);
        Application app = RuntimeEnvironment.getApplication();
        TcnShareUseData.getInstance().setSerPortDrive485Control(board485.path);
        TcnShareUseData.getInstance().setData("WsBoardType", wsBoardType);
        service = AppHost.startService(app, first.path(), "http://127.0.0.1:9/update.json");
        assertTrue(AppHost.runUntil(() -> TcnVendIF.getInstance().isConfigInited(), 15000));
    }

    /** The next frame on the 485 port with this command byte (the driver's own polls are skipped), checked for its CRC-16. */
    String frame(int cmd) throws Exception {
        for (int i = 0; i < 20; i++) {
            String f = board485.readFrame(3000);
            assertNotNull("no frame on the 485 port", f);
            byte[] b = TcnUtility.hexStringToBytes(f);
            assertEquals("CRC of " + f, TcnUtility.bytesToHexString(CrcUtil.getCrc(Arrays.copyOf(b, b.length))), f);
            if ((b[3] & 0xFF) == cmd) {
                return f;
            }
        }
        throw new AssertionError("no frame " + cmd);
    }

    /**
     * Answers the 485 driver's start-up queries (status, board info) as the board would, then its
     * temperature poll (address 44) with 25 degrees.
     */
    void answerTemperaturePoll() throws Exception {
        for (int i = 0; i < 20; i++) {
            String f = board485.readFrame(3000);
            assertNotNull("no temperature poll on the 485 port", f);
            int cmd = Integer.parseInt(f.substring(6, 8), 16);
            if (cmd == 0x00) {
                reply(f, 0x80, "0000" + "0000");
            } else if (cmd == 0x09) {
                reply(f, 0x89, "0E18" + "0000000000" + TcnUtility.bytesToHexString(new byte[23]));
            } else if (cmd == 0x03 && f.startsWith("002C", 12)) {
                reply(f, 0x83, "002C01" + "0019");
                return;
            }
        }
        throw new AssertionError("no temperature poll");
    }

    /** Answers a frame: same address and sequence number. */
    void reply(String request, int cmd, String dataHex) {
        byte[] b = TcnUtility.hexStringToBytes(request);
        board485.reply(cmd, b[4] & 0xFF, b[5] & 0xFF, dataHex);
    }

    /**
     * Clicks the button's query part. The screens refuse a click within 500 ms of the last one;
     * the last one of an earlier test (a static) is forgotten, as Robolectric's clock restarts.
     */
    static void press(ButtonEditSelectD button) throws ReflectiveOperationException {
        Field last = TcnUtilityUI.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        button.getChildAt(4).performClick();
    }

    /** Confirms the screen's "modify?" dialog (its click arrives through the main looper). */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(ButtonEditSelectD button) throws InterruptedException {
        TextView display = (TextView) button.getChildAt(5);
        AppHost.runUntil(() -> display.getText().length() > 0, 5000);
        return display.getText().toString();
    }

    @Override
    public void close() {
        service.destroy();
        first.close();
        board485.close();
    }
}
