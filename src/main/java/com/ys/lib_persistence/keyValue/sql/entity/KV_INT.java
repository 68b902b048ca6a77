/*
 * Key-value entity whose value is an Integer, kept in KV_Base's key and value.
 */
package com.ys.lib_persistence.keyValue.sql.entity;

public class KV_INT extends KV_Base<Integer> {

    public KV_INT() {
    }

    public KV_INT(String key, Integer value) {
        super(key, value);
    }
}
