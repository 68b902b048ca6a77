/*
 * Key/value record for byte arrays, which YsSQLiteHelper stores in the kv_byte table.
 */
package com.ys.lib_persistence.keyValue.sql.entity;

public class KV_Byte extends KV_Base<byte[]> {
    public KV_Byte() {
    }

    public KV_Byte(String key, byte[] value) {
        super(key, value);
    }
}
