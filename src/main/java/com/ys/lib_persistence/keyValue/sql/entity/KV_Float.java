/*
 * Key/value record for floats, which YsSQLiteHelper stores in the kv_float table.
 */
package com.ys.lib_persistence.keyValue.sql.entity;

public class KV_Float extends KV_Base<Float> {
    public KV_Float() {
    }

    public KV_Float(String key, Float value) {
        super(key, value);
    }
}
