/*
 * Shows the board's test dialogs in a blank FragmentHost activity, types into their EditTexts,
 * clicks their buttons, and checks either the latest toast or the frames a BoardRig records. Each
 * test calls rig.mark before the click whose frames it checks. The two life-test cases run against
 * a board whose actions take half a second, so they depend on timing. In those tests
 * AppHost.runUntil with a condition that never holds works as a plain pause. ShipTestDialog keeps
 * its rows in a static field, so its test clears that field before and after it runs.
 */
package com.tallanor.board.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tallanor.board.BoardRig;
import com.tallanor.board.FragmentHost;
import com.tallanor.board.R;
import com.tallanor.board.dialog.machineconfig.MachineConfigQueryDialog;
import com.tallanor.board.fragment.coffee.dialog.ShipTestDialog;

import controller.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The board's test dialogs: what they refuse, and what they send once the input is right. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Shows the dialog on a new host's support fragment manager. It then idles the main looper so
     * the asynchronously committed show transaction runs before getView is read.
     */
    private static View show(DialogFragment dialog) {
        dialog.show(FragmentHost.open(null).getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    /**
     * Sets the text of the EditText with this id; the cast fails if the id names another kind of
     * view.
     */
    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    /**
     * With empty fields, start is refused with a toast. With 21 and 22 in the two command fields
     * and 1 in the third, the dialog sends two action frames. The commands appear in hex in the
     * frame data: 21 is 15 and 22 is 16. Finish is refused while the test runs. After endTest and
     * the pause, finish closes the dialog.
     */
    @Test
    public void lifeTestAlternatesTwoActions() throws Exception {
        // the pause (1 s) outlasts the board's action, else the board is still busy and refuses the next one
        try (BoardRig rig = new BoardRig("--action-seconds", "0.5")) {
            NumberTestDialog dialog = new NumberTestDialog();
            View view = show(dialog);
            view.findViewById(R.id.startTest).performClick();
            assertEquals("请输入开始命令和结束命令,只能输入动作执行命令！！！", ShadowToast.getTextOfLatestToast());

            rig.mark();
            type(view, R.id.num_cmd_01, "21");
            type(view, R.id.num_cmd_02, "22");
            type(view, R.id.num_cmd_03, "1");
            view.findViewById(R.id.startTest).performClick();
            assertTrue(rig.frame("02000805\\w{4}1500000000"));
            assertTrue(rig.frame("02000805\\w{4}1600000000"));
            view.findViewById(R.id.finish).performClick();
            assertEquals("请先结束寿命测试！", ShadowToast.getTextOfLatestToast());

            view.findViewById(R.id.endTest).performClick();
            // A condition that never holds makes runUntil simply wait out its 2200 ms timeout.
            AppHost.runUntil(() -> false, 2200); // the running cycle ends
            view.findViewById(R.id.finish).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Once the looper has run the dismissal, a dismissed DialogFragment returns no Dialog.
            assertNull(dialog.getDialog());
        }
    }

    /**
     * Stops the test and closes the dialog while the first action is still under way. The second
     * frame must still arrive, and no thread may throw.
     */
    @Test
    public void lifeTestClosedRightAfterStopLetsItsLastCycleEnd() throws Exception {
        // died is a one-element array so the lambda below can store the first uncaught exception
        // from any thread.
        Throwable[] died = new Throwable[1];
        Thread.UncaughtExceptionHandler given = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the process-wide handler. The finally block restores the previous one, so later
        // tests are not left with this one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died[0] = e);
        try (BoardRig rig = new BoardRig("--action-seconds", "0.5")) {
            NumberTestDialog dialog = new NumberTestDialog();
            View view = show(dialog);
            type(view, R.id.num_cmd_01, "21");
            type(view, R.id.num_cmd_02, "22");
            type(view, R.id.num_cmd_03, "1");
            rig.mark();
            view.findViewById(R.id.startTest).performClick();
            assertTrue(rig.frame("02000805\\w{4}1500000000"));
            view.findViewById(R.id.endTest).performClick();
            view.findViewById(R.id.finish).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(rig.frame("02000805\\w{4}1600000000")); // the cycle goes on after the close
            // This pause gives a failure on a background thread time to reach the handler before
            // died is checked.
            AppHost.runUntil(() -> false, 1500);
            assertNull(died[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(given);
        }
    }

    /**
     * The refusals are checked in order: an empty address, address 8, empty slot fields, then slot
     * fields 12 and 6. After that, address 7 is sent, and its frame ends in 07.
     */
    @Test
    public void configQueryChecksAddressAndSlot() throws Exception {
        try (BoardRig rig = new BoardRig()) {
            View view = show(new MachineConfigQueryDialog());
            view.findViewById(R.id.startTest).performClick();
            assertEquals("地址一不正确", ShadowToast.getTextOfLatestToast());
            type(view, R.id.num_cmd_01, "8");
            view.findViewById(R.id.startTest).performClick();
            assertEquals("地址一不正确！", ShadowToast.getTextOfLatestToast());
            view.findViewById(R.id.startSlot).performClick();
            assertEquals("请输入货道号", ShadowToast.getTextOfLatestToast());
            type(view, R.id.num_cmd_slot_01, "12");
            type(view, R.id.num_cmd_slot_02, "6");
            view.findViewById(R.id.startSlot).performClick();
            assertEquals("货道占用格数输入不正确！", ShadowToast.getTextOfLatestToast());

            rig.mark();
            type(view, R.id.num_cmd_01, "7");
            view.findViewById(R.id.startTest).performClick();
            assertTrue(rig.frame("0200040600\\w{2}07"));
            TextView result = view.findViewById(R.id.valueTips1);
            // Both checks run in one predicate. The test therefore passes only once a cmd-type
            // 2550 reply for address 7 has arrived and the result view shows the fixed prefix
            // followed by that reply's params.
            assertTrue(rig.until(() -> rig.messages.stream().anyMatch(m -> m.getCmdType() == 2550 && m.getParam1() == 7
                    && result.getText().toString().equals("查询后的数据：" + m.getParams()))));
        }
    }

    /**
     * With no rows, shipTest is refused. Eleven addItem clicks go one past the ten-row limit, so
     * the latest toast is the limit message.
     */
    @Test
    public void customRecipeToastsAskForARowFirstAndAtTenToDeleteOne() {
        ShipTestDialog.testData = null; // the rows are kept across dialogs (and tests)
        ShipTestDialog dialog = new ShipTestDialog();
        // This dialog is shown with getFragmentManager rather than the support manager that show
        // uses, so it is shown here directly.
        dialog.show(FragmentHost.open(null).getFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.shipTest).performClick();
        assertEquals("Add a row first", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 11; i++) {
            dialog.getView().findViewById(R.id.addItem).performClick();
        }
        assertEquals("At most 10 rows: delete one first", ShadowToast.getTextOfLatestToast());
        // Clears the static rows again so any later test starts with none.
        ShipTestDialog.testData = null;
    }
}
