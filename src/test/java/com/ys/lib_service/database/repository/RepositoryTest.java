/*
 * Tests Repository against the shared AppRoomDatabase. addSlot stores or updates a slot and then
 * appends its id to the product's slot list. The tests cover choosing the next slot to buy from,
 * updating stock and capacity over a range of slot ids, merging slots from server JSON, and
 * reading a database file left at version 1. The database is closed and cleaned up after each
 * test.
 */
package com.ys.lib_service.database.repository;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ys.lib_service.database.db.AppRoomDatabase;
import com.ys.lib_service.database.model.SlotInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    private final Repository repository = new Repository(RuntimeEnvironment.getApplication());

    @After
    public void closeDatabase() {
        AppRoomDatabase db = AppRoomDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.close();
        db.cleanUp();
    }

    private void addSlot(int slotId, int status, int stock, String productCode) {
        SlotInfo slotInfo = new SlotInfo();
        slotInfo.setSlotId(slotId);
        slotInfo.setSlotStatus(status);
        slotInfo.setSlotStock(stock);
        slotInfo.setProductCode(productCode);
        // The slot is stored first and its id is linked to the product after it. A test that
        // checks the slot list therefore sees ids in the order they were added.
        repository.insertOrUpdateSlotInfo(slotInfo);
        repository.addProductSlot(productCode, slotId);
    }

    @Test
    public void nextSlotToBuySkipsEmptyAndDisabledSlotsAndWrapsAround() {
        // Stores product A named Tea with the two price strings "100" and "90", leaving the other
        // fields null.
        repository.insertProduct("A", "Tea", null, null, null, null, "100", "90", null, null);
        addSlot(8, 1, 2, "A");
        addSlot(3, 1, 1, "A");
        // Slot 5 has no stock and slot 6 has status 255. Neither of them should be picked as the
        // next slot.
        addSlot(5, 1, 0, "A");
        addSlot(6, 255, 4, "A");
        // The slot list keeps the order of insertion and is not sorted by id.
        assertEquals("8~3~5~6", repository.getProductByCode("A").getSlots());
        // Linking a slot that is already in the list returns -1 and leaves the list as it was.
        assertEquals(-1, repository.addProductSlot("A", 3));

        // After slot 3, the scan goes 5 (no stock), then 6 (status 255), then wraps to 8. After
        // slot 8 it reaches 3 straight away.
        repository.updateLastShipSlot("A", 3);
        assertEquals(8, repository.getNextBuySlotInfo("A").getSlotId());
        repository.updateLastShipSlot("A", 8);
        assertEquals(3, repository.getNextBuySlotInfo("A").getSlotId());
    }

    @Test
    public void stockAndCapacityUpdatesCoverTheRangeOnly() {
        for (int i = 1; i <= 5; i++) {
            addSlot(i, 1, 1, "B");
        }
        // The range is inclusive, so slots 2, 3 and 4 change, and the call returns the count of 3
        // rows.
        assertEquals(3, repository.updateStock(2, 4, 7));
        // Slots 4 and 5 change, giving 2 rows.
        assertEquals(2, repository.updateCapacity(4, 5, 9));

        assertEquals(1, repository.getSlotInfoBySlotId(1).getSlotStock());
        assertEquals(7, repository.getSlotInfoBySlotId(4).getSlotStock());
        assertEquals(1, repository.getSlotInfoBySlotId(5).getSlotStock());
        // Slot 3 was outside the capacity range, so it keeps the capacity of 0 that addSlot never
        // set.
        assertEquals(0, repository.getSlotInfoBySlotId(3).getSlotCapacity());
        assertEquals(9, repository.getSlotInfoBySlotId(4).getSlotCapacity());
    }

    @Test
    public void slotsFromJsonMergeIntoStoredSlotsAndMapTheStatus() {
        // Slot 1 exists beforehand with product C, so the JSON has to merge into it rather than
        // replace it.
        addSlot(1, 1, 6, "C");
        JsonArray slots = JsonParser.parseString("[{\"Coil_id\":\"1\",\"Par_price\":\"1.50\",\"Work_status\":\"255\"},"
                + "{\"Coil_id\":\"2\",\"iSlot_status\":\"200\"},{\"Coil_id\":\"x\"},{\"Coil_id\":\"3\"}]").getAsJsonArray();
        repository.updateDataSlotInfoFromJson(slots);

        SlotInfo slot1 = repository.getSlotInfoBySlotId(1);
        // The JSON for slot 1 has no product code, so the stored "C" must survive the merge, while
        // its price and status are taken from the JSON.
        assertEquals("C", slot1.getProductCode());
        assertEquals("1.50", slot1.getPrice());
        assertEquals(255, slot1.getSlotStatus());
        // An iSlot_status of 200 is stored as status 1, and a Work_status of 255 is kept as 255.
        assertEquals(1, repository.getSlotInfoBySlotId(2).getSlotStatus());
        // Slot 3 comes with no status field at all and still gets 255.
        assertEquals(255, repository.getSlotInfoBySlotId(3).getSlotStatus());
        // Slots 1, 2 and 3 exist. The entry with Coil_id "x" is not a number and adds no slot.
        assertEquals(3, repository.getSlotInfosAll().size());
    }

    @Test
    public void slotsOfAVersion1DatabaseAreReadAfterTheUpdate() {
        // The test writes straight into the file that the Repository opens, under external storage
        // at MachineData/db/ysvending_database.
        File file = new File(Environment.getExternalStorageDirectory(), "MachineData/db/ysvending_database");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // the slots table as version 1 had it: without errcode
        old.execSQL("CREATE TABLE `slots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slot_id` INTEGER NOT NULL, `slot_type` INTEGER NOT NULL, `slot_capacity` INTEGER NOT NULL, `slot_stock` INTEGER NOT NULL, `slot_status` INTEGER NOT NULL, `ray` INTEGER NOT NULL, `heat_time` INTEGER NOT NULL, `expire_timestamp` INTEGER NOT NULL, `lock_count` INTEGER NOT NULL, `verify_age` INTEGER NOT NULL, `slot_update` INTEGER NOT NULL, `product_item_id` INTEGER NOT NULL, `alias` TEXT, `product_name` TEXT, `product_code` TEXT, `description` TEXT, `type` TEXT, `product_spec` TEXT, `product_capacity` TEXT, `price` TEXT, `sale_price` TEXT, `img_url` TEXT, `img_detail_url` TEXT, `qr_url` TEXT, `advert_url` TEXT, `keys` TEXT, `flag` TEXT, `discount_time` TEXT, `extend` TEXT, `created_at` TEXT, `modified_at` TEXT, `bundle` INTEGER NOT NULL)");
        // One slot row, slot 4 with stock 7 and product D, that must still be there once the table
        // is upgraded.
        old.execSQL("INSERT INTO slots (slot_id, slot_type, slot_capacity, slot_stock, slot_status, ray, heat_time, expire_timestamp, lock_count, verify_age, slot_update, product_item_id, bundle, product_code)"
                + " VALUES (4, 0, 9, 7, 1, 0, 0, 0, 0, 0, 0, 0, 0, 'D')");
        // The file is marked as schema version 1, so the Room database opened by the first
        // repository call has to migrate it first.
        old.setVersion(1);
        old.close();

        SlotInfo slot = repository.getSlotInfoBySlotId(4);
        assertEquals(7, slot.getSlotStock());
        assertEquals("D", slot.getProductCode());
        // The errcode column that the migration adds comes back as "0" for the row that was
        // already there.
        assertEquals("0", slot.getErrcode());
    }
}
