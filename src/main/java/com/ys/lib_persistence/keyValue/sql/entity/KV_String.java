/*
 * Key/value record for strings, which YsSQLiteHelper stores in the kv_str table.
 */
package com.ys.lib_persistence.keyValue.sql.entity;

public class KV_String extends KV_Base<String> {

    public KV_String() {
    }

    public KV_String(String key, String value) {
        super(key, value);
    }
}
