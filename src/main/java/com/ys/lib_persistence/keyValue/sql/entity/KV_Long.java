/*
 * Key/value record for longs, which YsSQLiteHelper stores in the kv_long table.
 */
package com.ys.lib_persistence.keyValue.sql.entity;

public class KV_Long extends KV_Base<Long> {
    public KV_Long() {
    }

    public KV_Long(String key, Long value) {
        super(key, value);
    }
}
