/*
 * Drives ServiceActivity's demo buttons and checks the results through the YsApiIF singleton.
 * click finds a button by its position among the children of the screen's first layout. After each
 * test the shared AppRoomDatabase is closed and cleaned up so the next test starts empty. The
 * second test depends on the data that Insert writes, which the first test also checks.
 */
package com.ys.lib_service.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.ys.lib_service.api.YsApiIF;
import com.ys.lib_service.database.db.AppRoomDatabase;
import com.ys.lib_service.database.model.Product;
import com.ys.lib_service.database.model.SlotInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    /**
     * The position of each name in this list must match the button's index inside the layout's
     * first child group. An unknown name gives -1, getChildAt returns null for it, and
     * performClick then throws.
     */
    private static final List<String> HANDLERS = Arrays.asList("Insert", "DeleteAll", "ReadData", "SetData");

    /**
     * setupActivity creates, starts and resumes the activity, so its content view is in place
     * before any click.
     */
    private final ServiceActivity activity = Robolectric.setupActivity(ServiceActivity.class);

    @After
    public void closeDatabase() {
        AppRoomDatabase db = AppRoomDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.close();
        db.cleanUp();
    }

    /** Clicks the screen's button that calls the given onClick handler. */
    private void click(String handler) {
        // android.R.id.content holds the inflated layout as its first child, and the buttons sit
        // one level further down.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View button = ((ViewGroup) screen.getChildAt(0)).getChildAt(HANDLERS.indexOf(handler));
        button.performClick();
    }

    @Test
    public void insertStoresSlotsAndLinksProducts() {
        click("Insert");

        List<SlotInfo> slots = YsApiIF.getInstance().getSlotInfosAll();
        assertEquals(20, slots.size());
        SlotInfo slot1 = slots.get(0);
        assertEquals("87812345644", slot1.getProductCode());
        assertEquals(10, slot1.getSlotCapacity());
        assertEquals(5, slot1.getSlotStock());
        // Index 7 is slot 8, which Insert leaves with no stock.
        assertEquals(0, slots.get(7).getSlotStock());
        assertEquals("87812345611", slots.get(15).getProductCode());
        assertEquals(3, slots.get(15).getSlotStock());

        Map<String, String> productSlots = new HashMap<>();
        for (Product product : YsApiIF.getInstance().getProductAll()) {
            productSlots.put(product.getProductCode(), product.getSlots());
        }
        // Twenty slots map to four distinct product codes.
        assertEquals(4, productSlots.size());
        // A product's slots are kept as slot ids joined by "~", here slots 3, 4, 5 and 16 for one
        // code.
        assertEquals("3~4~5~16", productSlots.get("87812345611"));
        assertEquals("1~2~17~18~19~20", productSlots.get("87812345644"));
    }

    @Test
    public void readAndSetDataMoveTheNextSlotToBuy() {
        click("Insert");
        click("DeleteAll");
        // After Insert and DeleteAll, the next slot for this code is 3, the first in its list
        // 3~4~5~16. ReadData then moves it to 16, and SetData brings it back to 3.
        assertEquals(3, YsApiIF.getInstance().getNextBuySlotInfo("87812345611").getSlotId());

        click("ReadData");
        assertEquals(16, YsApiIF.getInstance().getNextBuySlotInfo("87812345611").getSlotId());

        click("SetData");
        assertEquals(3, YsApiIF.getInstance().getNextBuySlotInfo("87812345611").getSlotId());
    }
}
