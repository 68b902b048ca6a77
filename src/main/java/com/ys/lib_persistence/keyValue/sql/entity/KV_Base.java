/*
 * Generic key/value record; YsSQLiteHelper's put methods write only key and value, never id.
 */
package com.ys.lib_persistence.keyValue.sql.entity;

public class KV_Base<T> {
    public int id;
    public String key;
    public T value;

    public KV_Base() {
    }

    public KV_Base(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
