package com.ys.lib_persistence.keyValue.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStorageTest {

    @Test
    public void putValuesReadBack() {
        KeyValueStorage.init(RuntimeEnvironment.getApplication());
        assertTrue(KeyValueStorage.put("V4_MACHINE_ID", "M-17"));
        assertTrue(KeyValueStorage.put("TIME_OFFSET", 42L));
        assertTrue(KeyValueStorage.put("CDT", 3));

        assertEquals("M-17", KeyValueStorage.getString("V4_MACHINE_ID", ""));
        assertEquals(42L, KeyValueStorage.getLong("TIME_OFFSET", 0L));
        // a value stored as a number is read back as text too
        assertEquals("3", KeyValueStorage.getString("CDT", ""));
        assertEquals("none", KeyValueStorage.getString("UPGRADE_EXTRA", "none"));
    }
}
