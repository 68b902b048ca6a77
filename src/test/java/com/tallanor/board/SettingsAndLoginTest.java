/*
 * Runs the coffee screen's settings tab and login dialog through CoffeeScreen at a 540x960 dp
 * size. The settings tests type a value and press set or query. They match the 0x04 set frame and
 * the 0x03 queries by hex data, then read the value back from the field. Refused inputs are
 * checked by their toast and by the absence of any 0x04 frame. The login test opens the dialog
 * with a long press and watches the work tab's visibility across right, empty and wrong passwords.
 */
package com.tallanor.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings tab's set and query through the board, the checks it makes before sending, and the
 * login that guards the work tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp")
public class SettingsAndLoginTest {
    private CoffeeScreen screen;

    @After
    public void stop() {
        screen.close();
    }

    private String text(int id) {
        return ((TextView) screen.view(id)).getText().toString();
    }

    @Test
    public void settingsTabSetsAndQueriesParameters() throws Exception {
        screen = new CoffeeScreen();
        screen.click(R.id.reqSetting);
        screen.type(R.id.coffee_make_temp, "92");
        screen.click(R.id.coffee_make_temp_btn);
        // 0x17 = 23 and 0x5C = 92, with 01 between them.
        assertTrue(screen.waitFor(() -> screen.board.sent(0x04, "001701005C"))); // parameter 23 := 92
        assertTrue(screen.waitFor(() -> CoffeeScreen.toast().equals(screen.activity.getString(R.string.str_set_success))));
        // Cleared first, so only the query's reply can put 92 back in the field.
        screen.type(R.id.coffee_make_temp, "");
        screen.click(R.id.coffee_make_temp_quer_btn);
        assertTrue(screen.waitFor(() -> text(R.id.coffee_make_temp).equals("92")));

        // the canister value field shows the chosen canister's value, not the motor limits the
        // set success queries again
        long motorQueries = screen.board.count(0x03, "0009");
        screen.type(R.id.boxSetValue, "42");
        screen.click(R.id.boxSetParams);
        assertTrue(screen.waitFor(() -> screen.board.sent(0x04, "001101002A"))); // canister 17 := 42
        assertTrue(screen.waitFor(() -> screen.board.count(0x03, "0009") > motorQueries));
        // Gives the re-query's reply time to land; the field must still hold 42 afterwards, not a
        // motor limit.
        screen.idle(500);
        assertEquals("42", text(R.id.boxSetValue));
        // Typing 7 and then querying shows that the query restores 42 from the board.
        screen.type(R.id.boxSetValue, "7");
        screen.click(R.id.boxQuery);
        assertTrue(screen.waitFor(() -> text(R.id.boxSetValue).equals("42")));
    }

    @Test
    public void settingsTabRefusesEmptyAndOutOfRangeValues() throws Exception {
        screen = new CoffeeScreen();
        screen.click(R.id.reqSetting);
        screen.type(R.id.coffee_make_temp, "");
        screen.click(R.id.coffee_make_temp_btn);
        assertEquals(screen.activity.getString(R.string.ui_base_aline_ct_11), CoffeeScreen.toast());
        screen.type(R.id.coffee_make_temp, "99"); // 88..98
        screen.click(R.id.coffee_make_temp_btn);
        assertEquals(screen.activity.getString(R.string.ui_base_drive_params_input_error_title), CoffeeScreen.toast());
        screen.type(R.id.fl_boiler_temp, "49"); // 50..95
        screen.click(R.id.fl_boiler_temp_btn);
        assertEquals(screen.activity.getString(R.string.ui_base_drive_params_input_error_title), CoffeeScreen.toast());
        screen.type(R.id.boxSetValue, "256"); // 1..255
        screen.click(R.id.boxSetParams);
        // This refusal's toast is a literal string, not a string resource.
        assertEquals("输入不合法", CoffeeScreen.toast());
        // Allows one second for any late frame before checking that no 0x04 frame went out with
        // any data.
        screen.idle(1000);
        assertFalse(screen.board.sent(0x04, "")); // nothing was set
    }

    /**
     * A long press on goto_work opens the login dialog; the password is typed, select is pressed,
     * and 200 ms of idling lets the result apply before the dialog is returned for checks or
     * closing.
     */
    private Dialog logIn(String password) throws InterruptedException {
        screen.view(R.id.goto_work).performLongClick();
        Dialog login = ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.edit_set_wd)).setText(password);
        login.findViewById(R.id.select_btn).performClick();
        screen.idle(200);
        return login;
    }

    @Test
    public void loginShowsTheWorkTabAndLocksAfterThreeWrongPasswords() throws Exception {
        screen = new CoffeeScreen();
        View work = screen.activity.findViewById(R.id.work);
        // An empty password gets its own toast, and the dialog stays open.
        Dialog login = logIn("");
        assertEquals(screen.activity.getString(R.string.login_password_null), CoffeeScreen.toast());
        assertTrue(login.isShowing());
        login.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, work.getVisibility());

        // 202010 is accepted and shows the work tab.
        logIn("202010");
        assertEquals(View.VISIBLE, work.getVisibility());

        // Three wrong tries count the remaining attempts down through 2, 1 and 0 in the toast.
        for (int remaining = 2; remaining >= 0; remaining--) {
            login = logIn("111111");
            assertTrue(CoffeeScreen.toast(), CoffeeScreen.toast().contains(String.valueOf(remaining)));
            login.findViewById(R.id.close).performClick(); // a failed login hides the tab again
            assertEquals(View.GONE, work.getVisibility());
        }
        login = logIn("202010"); // locked: the right password is refused too
        assertEquals(screen.activity.getString(R.string.maximum_number_of_inputs_reached), CoffeeScreen.toast());
        // The dialog stays open and the work tab stays gone.
        assertTrue(login.isShowing());
        assertEquals(View.GONE, work.getVisibility());
    }
}
