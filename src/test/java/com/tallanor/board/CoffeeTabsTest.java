/*
 * Drives the coffee screen through CoffeeScreen under Robolectric at a 540x960 dp size, and checks
 * each tab's buttons against the frames the board records and the text the screen shows back. Each
 * test first builds its CoffeeScreen, sometimes with board options such as a fault code or a ship
 * time. It then switches tabs by clicking their buttons and presses the button under test.
 * Outgoing frames are matched with board.sent and board.count by command byte and hex data.
 * Replies arrive on their own time, so checks on them go through waitFor. The @After hook closes
 * the screen, and the canister ratio test removes the value it saved.
 */
package com.tallanor.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tallanor.TcnSaveData;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each tab of the coffee screen, opened from the launcher: its main button sends its frame to the
 * board (the stand-in), and the board's reply shows on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp")
public class CoffeeTabsTest {
    /**
     * Each test assigns a new CoffeeScreen here before anything else, since stop() closes whatever
     * this field holds.
     */
    private CoffeeScreen screen;

    @After
    public void stop() {
        screen.close();
    }

    /**
     * Reads a TextView's current text through the screen; callers wrap it in waitFor when the text
     * comes from a board reply.
     */
    private String text(int id) {
        return ((TextView) screen.view(id)).getText().toString();
    }

    /** An action button: the action frame goes out, the wait dialog shows while the board works and goes when it is done. */
    private void actionRuns(int button, String frameData) throws Exception {
        String wait = screen.activity.getString(R.string.background_tip_wait_amoment);
        screen.click(button);
        assertTrue(screen.waitFor(() -> screen.board.sent(0x05, frameData)));
        assertTrue(screen.waitFor(() -> screen.shows(wait)));
        assertTrue(screen.waitFor(() -> !screen.shows(wait)));
    }

    @Test
    public void stateTabQueriesTheFault() throws Exception {
        // Started with the fault option 3, and the state text below is expected to contain that 3.
        screen = new CoffeeScreen("--fault", "3");
        // Baseline count of 0x00 frames, taken because queries may already have gone out before
        // the click; the check below asks only for more than this.
        long queries = screen.board.count(0x00, "");
        screen.click(R.id.query_fault);
        assertTrue(screen.waitFor(() -> screen.board.count(0x00, "") > queries));
        assertTrue(screen.waitFor(() -> text(R.id.whenStateContent).contains("3")));
        // The fault text shows in two views, and both must agree once the reply has landed.
        assertEquals(text(R.id.whenStateContent), text(R.id.state_conent));
        assertTrue(screen.waitFor(() -> text(R.id.tempStateContent).equals("92.5°"))); // the temperature/door poll
    }

    @Test
    public void maintainTabMovesTheConduit() throws Exception {
        screen = new CoffeeScreen();
        // reqAction opens the tab that holds the conduit button.
        screen.click(R.id.reqAction);
        actionRuns(R.id.conduitBottomMove, "0B00000000");
    }

    @Test
    public void testTabRunsTheAgitator() throws Exception {
        screen = new CoffeeScreen();
        screen.click(R.id.reqAction);
        screen.click(R.id.materialTest);
        // The 5 s is sent in tenths: 5 × 10 = 50 = 0x32, the 32 in the frame below.
        screen.type(R.id.agitatorTime, "5");
        actionRuns(R.id.agitatorStart, "0501003200"); // agitator 1 for 5 s (in 0.1 s)
    }

    @Test
    public void runningTabOpensAValve() throws Exception {
        screen = new CoffeeScreen();
        screen.click(R.id.reqAction);
        screen.click(R.id.devicesRunning);
        actionRuns(R.id.valve01Start, "0F01000000");
    }

    @Test
    public void canisterTabsDispenseAndGrind() throws Exception {
        screen = new CoffeeScreen();
        screen.click(R.id.reqLight);
        // 0x0032 = 50 tenths of a second.
        actionRuns(R.id.alineBoxStart, "0601003200"); // canister 1 for 5 s
        // Switches tab again before the grind button; here the same 0x32 = 50 follows the first
        // byte of the data.
        screen.click(R.id.devicesRunning);
        actionRuns(R.id.coffee_start_test, "0732000000"); // grind for 5 s
    }

    @Test
    public void canisterTabRefusesATestWithARatioOfZero() throws Exception {
        screen = new CoffeeScreen();
        screen.click(R.id.reqLight);
        // Stores ratio 0 first, so the test press below must be refused before any frame goes out.
        screen.type(R.id.boxAlineValue, "0");
        screen.click(R.id.boxAlineValueSet);
        // The try opens only after the ratio is saved, so the removal runs even when the toast
        // check fails.
        try {
            screen.type(R.id.boxTestValue, "10");
            screen.click(R.id.boxTestValueBtn);
            // Checked without waitFor, because the refusal shows straight from the click.
            assertEquals(screen.activity.getString(R.string.board_notify_calibration_null), CoffeeScreen.toast());
        } finally {
            SPUtils.getInstance().remove(TcnSaveData.BoxKey[2] + 1); // the saved ratio outlives the test
        }
    }

    @Test
    public void makeTabShipsARecipe() throws Exception {
        screen = new CoffeeScreen("--ship-seconds", "1");
        screen.click(R.id.reqMake);
        screen.click(R.id.ship_01);
        // one step: canister 0, water time 0, water 45, amount 38, 0, 30, 5
        assertTrue(screen.waitFor(() -> screen.board.sent(0x01, "0000010000002D26001E05")));
        assertTrue(screen.waitFor(() -> screen.shows(screen.activity.getString(R.string.ui_base_notify_shipment_success))));
    }

    @Test
    public void customRecipeDialogShipsItsRows() throws Exception {
        screen = new CoffeeScreen("--ship-seconds", "1");
        screen.click(R.id.reqMake);
        screen.click(R.id.ship_custom);
        // The recipe dialog is a platform DialogFragment tagged "1", so it is looked up through
        // the platform fragment manager rather than a support one.
        Dialog recipe = ((DialogFragment) screen.activity.getFragmentManager().findFragmentByTag("1")).getDialog();
        recipe.findViewById(R.id.addItem).performClick();
        // Lets the main looper run, so the adapter has the added row before it is counted.
        screen.idle(300);
        RecyclerView rows = recipe.findViewById(R.id.recyclerView);
        // One press of addItem gives exactly one row, and that row is what gets shipped.
        assertEquals(1, rows.getAdapter().getItemCount());
        recipe.findViewById(R.id.shipTest).performClick();
        screen.idle(300);
        // Pressing shipTest opens a confirmation AlertDialog, and only its positive button sends
        // the recipe.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the default row: canister 1, water time 20, water 50, amount 50, 100, stir 100, hot
        assertTrue(screen.waitFor(() -> screen.board.sent(0x01, "0000010114003232646401")));
        assertTrue(screen.waitFor(() -> screen.shows(screen.activity.getString(R.string.ui_base_notify_shipment_success))));
    }

    @Test
    public void updateTabChecksTheBoardVersion() throws Exception {
        screen = new CoffeeScreen();
        screen.click(R.id.reqUpdate);
        // Cleared first, so the version text checked below can only have come from the reply to
        // the 0x09 query.
        screen.type(R.id.driveVersion, "");
        screen.click(R.id.checkVersion);
        assertTrue(screen.waitFor(() -> screen.board.sent(0x09, "")));
        assertTrue(screen.waitFor(() -> text(R.id.driveVersion).equals("StandIn-Coffee-V2.0.00")));
    }

    @Test
    public void updateTabSaysSoWhenTheUpdateServerIsOutOfReach() throws Exception {
        screen = new CoffeeScreen();
        screen.click(R.id.reqUpdate);
        screen.click(R.id.androidUpdate);
        // The update server is out of reach from the test, so the toast is already there right
        // after the click.
        assertEquals(screen.activity.getString(R.string.background_tip_cannot_connect_server), CoffeeScreen.toast());
    }

    /** The board image goes out page by page, each page as the board takes the one before; board 2 has no image of its own. */
    @Test
    public void updateTabSendsEveryPageOfTheBoardImage() throws Exception {
        screen = new CoffeeScreen();
        // A 600-byte image of zeros, written under the file name the update looks for.
        Files.write(Paths.get(TcnUtility.getExternalStorageDirectory(), "ys_update_drive_CF05.bin"), new byte[600]);
        screen.click(R.id.reqUpdate);
        screen.click(R.id.devicesUpdate);
        // Message 3687 must arrive and then 3686 before the page counts are checked.
        assertTrue(screen.waitFor(() -> screen.messages.stream().anyMatch(m -> m.getCmdType() == 3687)));
        assertTrue(screen.waitFor(() -> screen.messages.stream().anyMatch(m -> m.getCmdType() == 3686)));
        // The 600 bytes go out as three 0x10 frames.
        assertEquals(3, screen.board.count(0x10, ""));
        // Progress after pages one and two is 1/3 and 2/3 of 100, truncated to 33 and 66.
        assertEquals("[33, 66]", screen.messages.stream().filter(m -> m.getCmdType() == 3685).map(m -> m.getParam2()).collect(Collectors.toList()).toString());
        assertEquals(1, screen.messages.stream().filter(m -> m.getCmdType() == 3686).findFirst().get().getParam1());

        // Board 2 reports 3683 and sends no 0x11 frame, since there is no image for it.
        screen.click(R.id.devices2Update);
        assertTrue(screen.waitFor(() -> screen.messages.stream().anyMatch(m -> m.getCmdType() == 3683)));
        assertEquals(0, screen.board.count(0x11, ""));
    }

    /** An image kept only in the maker's folder on the storage is found and sent as well. */
    @Test
    public void updateTabSendsTheBoardImageFromTheMakersFolder() throws Exception {
        screen = new CoffeeScreen();
        // The folder is the company logo setting plus "Folder" under the external storage
        // directory; createDirectories returns that path, so the file is written inside it.
        Path folder = Paths.get(TcnUtility.getExternalStorageDirectory(), TcnShareUseData.getInstance().getComanyLogo() + "Folder");
        Files.write(Files.createDirectories(folder).resolve("ys_update_drive_CF05.bin"), new byte[600]);
        screen.click(R.id.reqUpdate);
        screen.click(R.id.devicesUpdate);
        assertTrue(screen.waitFor(() -> screen.messages.stream().anyMatch(m -> m.getCmdType() == 3686)));
        assertEquals(3, screen.board.count(0x10, ""));
    }

    @Test
    public void workTabQueriesTheBoard() throws Exception {
        screen = new CoffeeScreen();
        // The work tab stays hidden until a login, so the test shows it directly and then idles
        // for the layout.
        screen.activity.findViewById(R.id.work).setVisibility(View.VISIBLE); // as a login shows it
        screen.idle(300);
        screen.click(R.id.work);
        // Children 4 and 5 of this row are its query button and its reply text.
        ViewGroup info = (ViewGroup) screen.view(R.id.menu_ys_query_drive_info);
        long before = screen.board.count(0x09, "");
        boolean shown = false;
        // a query made while the port is busy with a poll is refused (6020): press again, as a person would
        for (int i = 0; i < 3 && !shown; i++) {
            info.getChildAt(4).performClick(); // its query button
            shown = screen.waitFor(() -> ((TextView) info.getChildAt(5)).getText().toString().contains("1538"));
        }
        // At least one more 0x09 query went out, whichever of the presses was accepted.
        assertTrue(screen.board.count(0x09, "") > before);
        assertTrue(shown);
        assertTrue(((TextView) info.getChildAt(5)).getText().toString().contains("StandIn-Coffee-V2.0.00"));
    }
}
