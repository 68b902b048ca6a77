/*
 * Drives MainActivity's sample widgets under Robolectric by clicking views and reading the outcome
 * through ShadowDialog and ShadowToast. Each test builds a new activity that is fully set up. The
 * checks cover the select dialog's title, its preset check mark and the chosen value, a select
 * with no list, the switch callback, and the toasts from the button widgets.
 */
package com.ys.lib_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ys.lib_widget.view.dialog.SelectDialog;
import com.ys.lib_widget.view.ui.YSSelectLayout;
import com.ys.lib_widget.view.ui.YSSelectLayoutWithBtn;
import com.ys.lib_widget.view.ui.YSSkinItemLayout;
import com.ys.lib_widget.view.ui.YSSwitchLayout;
import com.ys.lib_widget.view.ui.YSTvEditBtnLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void openScreen() {
        // setup() runs create, start, resume and visible, so views can be found and clicked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void selectOpensItsDialogAndShowsTheChosenItem() {
        YSSelectLayoutWithBtn select = activity.findViewById(R.id.selectLayoutWithBtntest);
        // The click has to land on the inner select_box_layout, the view that opens the dialog.
        select.findViewById(R.id.select_box_layout).performClick();

        SelectDialog dialog = (SelectDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title text comes from what the activity gave this select.
        assertEquals("价格", ((TextView) dialog.findViewById(R.id.dialog_title_text)).getText().toString());
        ListView list = dialog.findViewById(R.id.listview);
        // the shown text "60" opens checked
        View row1 = list.getAdapter().getView(1, null, list);
        // The item at position 1 opens already checked because it matches the text the select
        // shows.
        assertTrue(((CheckBox) row1.findViewById(R.id.cb)).isChecked());

        // Clicking row 2 picks the value "90".
        list.getAdapter().getView(2, null, list).performClick();
        // Runs work still posted on the main looper, so the dismissal and the update of the text
        // take place before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("90", select.getSelect_text().getText().toString());
        // The chosen value is also shown as a toast.
        assertEquals("90", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectWithoutListOpensNoDialog() {
        // Built in code with null attributes, so no item list is given.
        YSSelectLayout select = new YSSelectLayout(activity, null);
        select.findViewById(R.id.select_box_layout).performClick();
        // Without items, no dialog is created, and a toast appears instead.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("请填入选择类容！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchReportsItsState() {
        YSSwitchLayout layout = activity.findViewById(R.id.switch_item_layout);
        // A one-element array lets the lambda store the reported state.
        final boolean[] reported = {false};
        layout.setSwitchClickListener((button, isChecked) -> reported[0] = isChecked);
        // One click turns the switch on, and the listener reports true.
        layout.getSwitch_item().performClick();
        assertTrue(reported[0]);
        assertTrue(layout.getSwitch_item().isChecked());
        layout.setSwitchChecked(false);
        // Setting the state in code also calls the listener, this time with false.
        assertFalse(reported[0]);
    }

    @Test
    public void editLayoutAndSkinButtonsReachTheScreen() {
        YSTvEditBtnLayout item = activity.findViewById(R.id.myItemView2);
        item.getButton().performClick();
        // The texts of these toasts come from the handlers that the activity attaches to the
        // widgets.
        assertEquals("haha", ShadowToast.getTextOfLatestToast());

        YSSkinItemLayout skin = activity.findViewById(R.id.skint_layout_test);
        skin.getBtn_left().performClick();
        assertEquals("111111111111111左左左左左左左左", ShadowToast.getTextOfLatestToast());
        skin.getBtn_right().performClick();
        assertEquals("222222222222222右右右右右右右右", ShadowToast.getTextOfLatestToast());
    }
}
