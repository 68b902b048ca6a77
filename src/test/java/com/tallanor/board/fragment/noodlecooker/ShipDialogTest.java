/*
 * Fills three rows of the noodle ship dialog for slot 1, each wrong in one way. The first has
 * spinner position 0, the second has step 2 but an empty second value, and the third has a
 * non-numeric first value. The query button must be refused with a toast.
 */
package com.tallanor.board.fragment.noodlecooker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.tallanor.board.FragmentHost;
import com.tallanor.board.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The noodle ship dialog: rows without a step or with a missing or non-numeric value are refused. */
@RunWith(RobolectricTestRunner.class)
public class ShipDialogTest {

    /**
     * Sets one row's spinner position and its two input texts; the rows are found by their param
     * ids in the dialog view.
     */
    private static void row(View row, int step, String input1, String input2) {
        ((Spinner) row.findViewById(R.id.spinner1)).setSelection(step);
        ((EditText) row.findViewById(R.id.btn_edit_edit_input)).setText(input1);
        ((EditText) row.findViewById(R.id.btn_edit_edit_input2)).setText(input2);
    }

    @Test
    public void refusesIncompleteRows() {
        ShipDialog dialog = new ShipDialog();
        dialog.setSlot(1);
        dialog.show(FragmentHost.open(null).getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        row(view.findViewById(R.id.param1), 0, "90", "");
        row(view.findViewById(R.id.param2), 2, "100", ""); // steam needs a time too
        row(view.findViewById(R.id.param3), 3, "abc", "20");
        view.findViewById(R.id.btn_edit_query_btn).performClick();
        assertEquals("请输入正确指令！！", ShadowToast.getTextOfLatestToast());
    }
}
