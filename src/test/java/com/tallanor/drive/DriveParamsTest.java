/*
 * Builds IDriveParams implementations on a plain Application and checks the label arrays they
 * return for a cabinet. One case fixes the lengths of the pizza lists and the entries at index
 * 110. The other case turns on multi-cabinet mode for twelve implementations and collects the name
 * of every getter that returns null for cabinet 1. One assertion then reports all the missing
 * getters together.
 */
package com.tallanor.drive;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.tallanor.drive.base.IDriveParams;
import com.tallanor.drive.cel10c.DriveParamsCel10c;
import com.tallanor.drive.new_slot_drive.NewSlotParams;
import com.tallanor.drive.noodlecooker.DriveParamsNoodleCooker;
import com.tallanor.drive.pizza.DriveParamsPizza;
import com.tallanor.drive.price.DriveParamsPrice;
import com.tallanor.drive.selfyst.DriveParamsYST;
import com.tallanor.drive.smoke.DriveSmokeDZY;
import com.tallanor.drive.suture.DriveParamsSuture;
import com.tallanor.drive.syaoj.DriveParamsSyj;
import com.tallanor.drive.temp2.DriveParams2Temp;
import com.tallanor.drive.ys.DriveParamsYs;
import com.tallanor.drive.zlsj.DriveParamsZlsj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The IDriveParams label lists that the board screens show for a cabinet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveParamsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pizzaQueryParamsAreTheQueryListAndSetParamsTheSetList() {
        DriveParamsPizza pizza = new DriveParamsPizza(context);
        String[] query = pizza.getQueryParams(0);
        assertEquals(120, query.length);
        // Entry 110 of the 120 query labels is parameter 4001, but entry 110 of the 111 set labels
        // is 4000. The two lists are therefore not aligned index for index.
        assertEquals("4001~Parameter 4001", query[110]);
        String[] set = pizza.getSetParams(0);
        assertEquals(111, set.length);
        assertEquals("4000~Parameter 4000", set[110]);
    }

    @Test
    public void cabinetOneHasListsInMultiCabinetMode() {
        IDriveParams[] all = {new DriveParamsPizza(context), new DriveParamsPrice(context), new DriveParamsYST(context),
                new DriveParams2Temp(context), new DriveParamsZlsj(context), new DriveParamsYs(context),
                new DriveParamsNoodleCooker(context), new NewSlotParams(context), new DriveSmokeDZY(context),
                new DriveParamsCel10c(context), new DriveParamsSyj(context), new DriveParamsSuture(context)};
        List<String> missing = new ArrayList<>();
        for (IDriveParams params : all) {
            // Multi-cabinet mode is set before the getters are called, since cabinet 1 is checked
            // in that mode.
            params.setMutiCabinet(true);
            String name = params.getClass().getSimpleName();
            if (params.getQueryParams(1) == null) missing.add(name + ".getQueryParams(1)");
            if (params.getSetParams(1) == null) missing.add(name + ".getSetParams(1)");
            if (params.getActions(1) == null) missing.add(name + ".getActions(1)");
        }
        // Comparing the list's text with "[]" makes a failure print every missing getter.
        assertEquals("[]", missing.toString());
    }
}
