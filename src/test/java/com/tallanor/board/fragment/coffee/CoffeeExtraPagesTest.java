/*
 * Opens coffee pages in a FragmentHost, clicks one button on each, and checks what reaches the
 * board or the storage. press covers the action pages. The state page case uses a rig started with
 * fault 5 and temperature 88.5, so both state fields have known values to match. The grind case
 * types a time before clicking. The 7-inch case needs no rig, since it only writes a JSON text
 * file.
 */
package com.tallanor.board.fragment.coffee;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.tallanor.board.BoardRig;
import com.tallanor.board.FragmentHost;
import com.tallanor.board.fragment.FragmentStatndBase;
import com.tallanor.board.fragment.coffee.action.MaterialDevicesCoffeeCheapFragment;
import com.tallanor.board.fragment.coffee.action.MaterialDevicesFragment;
import com.tallanor.board.fragment.coffee.action.MaterialDevicesProntCheapFragmentV2;
import com.tallanor.board.fragment.coffee.action.MaterialDevicesProntFragment;
import com.tallanor.board.fragment.coffee.action.MaterialTestCheapFragmentV2;
import com.tallanor.board.fragment.coffee.action.MaterialTestFragment;
import com.tallanor.drivers.R;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The coffee pages that no screen pages to (the light page, the "cheap" board's pages, the V1
 * material pages, the 7-inch screen page): each opens and does its job.
 */
@RunWith(RobolectricTestRunner.class)
public class CoffeeExtraPagesTest {

    /** Opens the page, presses the button, and waits for the action frame (hex data) and the end of the action. */
    private static void press(BoardRig rig, Supplier<FragmentStatndBase> page, int button, String data) throws Exception {
        rig.mark();
        FragmentHost host = FragmentHost.open(a -> page.get());
        host.findViewById(button).performClick();
        // page.get() builds a second instance here only to name the page in a failure message. The
        // expected data follows the fixed prefix and four characters the pattern leaves unchecked.
        assertTrue(page.get().getClass().getSimpleName(), rig.frame("02000805\\w{4}" + data));
        // The action is taken as finished once a cmd-type 130 report with param1 2 is seen.
        assertTrue(rig.until(() -> rig.messages.stream().anyMatch(m -> m.getCmdType() == 130 && m.getParam1() == 2)));
    }

    @Test
    public void actionPagesReachTheBoard() throws Exception {
        try (BoardRig rig = new BoardRig()) {
            // The six pages run in turn on one rig; each press marks the rig again before its
            // click.
            press(rig, MachineLightFragment::new, R.id.pickLightON, "1800000000");
            press(rig, MaterialDevicesProntCheapFragmentV2::new, R.id.cupTest01, "0400000000");
            press(rig, MaterialDevicesCoffeeCheapFragment::new, R.id.valve02Start, "0A02000000");
            press(rig, MaterialDevicesFragment::new, R.id.frontStart, "0800000000");
            press(rig, MaterialDevicesProntFragment::new, R.id.valve01Start, "1401000000");
            press(rig, MaterialTestFragment::new, R.id.cover01Test, "1500000000");
        }
    }

    @Test
    public void cheapGrindAndStatePage() throws Exception {
        try (BoardRig rig = new BoardRig("--fault", "5", "--temp", "88.5")) {
            FragmentHost host = FragmentHost.open(a -> new MachineStateCheapFragment());
            TextView state = host.findViewById(R.id.whenStateContent);
            TextView temp = host.findViewById(R.id.tempStateContent);
            rig.mark();
            host.findViewById(R.id.query_fault).performClick();
            assertTrue(rig.frame("02000300"));
            // The state text must equal the error message of the rig's cmd-type 1 report. find is
            // checked for null first so the predicate doesn't throw before that report arrives.
            assertTrue(rig.until(() -> rig.find(1) != null && state.getText().toString().equals(rig.find(1).getErrMsg())));
            assertTrue(state.getText().toString().contains("5"));
            // 88.5 is shown with a degree sign appended, as "88.5°".
            assertTrue(rig.until(() -> temp.getText().toString().equals("88.5°")));

            host = FragmentHost.open(a -> new MaterialTestCheapFragmentV2());
            ((EditText) host.findViewById(R.id.grind_time)).setText("2");
            rig.mark();
            host.findViewById(R.id.grindStart).performClick();
            // The grind time of 2 typed above is sent with the grindStart click.
            assertTrue(rig.frame("02000805\\w{4}0714000000"));
        }
    }

    @Test
    public void sevenInchScreenTextsAreSaved() throws Exception {
        FragmentHost host = FragmentHost.open(a -> new Machine7ScreenFragment());
        ((EditText) host.findViewById(R.id.coffeeType)).setText("Latte");
        host.findViewById(R.id.setParams7S).performClick();
        File file = new File(Environment.getExternalStorageDirectory(), "TcnFolder/Coffee/7screen.txt");
        // Polls for up to 5 s until the file exists and holds the typed value as a JSON pair.
        assertTrue(controller.AppHost.runUntil(() -> file.exists() && read(file).contains("\"coffeeType\":\"Latte\""), 5000));
    }

    /**
     * Reads the file as UTF-8. Any failure gives an empty string, so a file still being written
     * just fails this poll and is tried again.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
