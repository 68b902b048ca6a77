/*
 * Exercises YsSQLiteHelper as a key-value store on Robolectric's application. Each test builds its
 * own helper, which is closed after the test. The tests check reads of a missing key, typed puts
 * and gets, replacing a value under an existing key, and where the database file is placed.
 */
package com.ys.lib_persistence.keyValue.sql.rawSql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ys.lib_persistence.keyValue.sql.entity.KV_INT;
import com.ys.lib_persistence.keyValue.sql.entity.KV_String;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YsSQLiteHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final YsSQLiteHelper helper = new YsSQLiteHelper(app);

    @After
    public void closeDatabase() {
        helper.close();
    }

    @Test
    public void freshInstallGetThenPutThenGetUsesTheAppDatabaseFolder() {
        // A key that has never been stored reads back as the empty string rather than null.
        assertEquals("", helper.getString("name"));
        // put signals failure with -1, so any other return value counts as stored.
        assertTrue(helper.put(new KV_String("name", "tea")) != -1);
        assertTrue(helper.put(new KV_INT("count", 7)) != -1);
        assertEquals("tea", helper.getString("name"));
        // getInt returns a boxed value, and the cast unboxes it so the int overload of
        // assertEquals is used.
        assertEquals(7, (int) helper.getInt("count"));
        // The file has to sit under the app's own database path, not in some other folder.
        assertTrue(app.getDatabasePath("YS_CONFIG.db").exists());
    }

    @Test
    public void putForAnExistingKeyReplacesTheValue() {
        helper.put(new KV_String("name", "tea"));
        // A second put under the same key still succeeds, and the read after it sees only the
        // newer value.
        assertTrue(helper.put(new KV_String("name", "coffee")) != -1);
        assertEquals("coffee", helper.getString("name"));
    }
}
