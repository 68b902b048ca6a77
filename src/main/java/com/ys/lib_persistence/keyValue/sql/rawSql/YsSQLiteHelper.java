/*
 * Stores typed key/value pairs in SQLite, with one table each for float, int, string, byte array
 * and long values, and a unique index on key in every table. A static block picks the database
 * file location once per class load from the storage policy, and the constructor hands that name
 * to SQLiteOpenHelper. onCreate builds the tables when the file is first created. Getters query by
 * key and read the value column. The put methods replace the row for a key, so each key holds at
 * most one value per table.
 */
package com.ys.lib_persistence.keyValue.sql.rawSql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.ys.lib_persistence.keyValue.core.KeyValueStorage;
import com.ys.lib_persistence.keyValue.sql.entity.KV_Byte;
import com.ys.lib_persistence.keyValue.sql.entity.KV_Float;
import com.ys.lib_persistence.keyValue.sql.entity.KV_INT;
import com.ys.lib_persistence.keyValue.sql.entity.KV_Long;
import com.ys.lib_persistence.keyValue.sql.entity.KV_String;

import java.io.File;

/**
 *
 * sqlite 数据库帮助类
 *
 */
public class YsSQLiteHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    /**
     * Chosen once in the static block before any helper is built, so every instance opens the same
     * file.
     */
    private static String DATABASE_NAME;

    static {
        // Policy 1 keeps a bare file name, which SQLiteOpenHelper resolves inside the app's own
        // database directory.
        if (KeyValueStorage.getFilePolicy() == 1) {
            DATABASE_NAME = "YS_CONFIG.db";
        } else {
            // Any other policy uses an absolute path under external storage. The parent folder is
            // created first because SQLite cannot create a file in a missing directory.
            DATABASE_NAME = Environment.getExternalStorageDirectory() + "/YSConfig/YS_CONFIG.db";
            File path = new File(Environment.getExternalStorageDirectory() + "/YSConfig");
            if (!path.exists()) {
                path.mkdirs();
            }
        }
    }

    private Context mContext;

    public YsSQLiteHelper(Context context) {
        // With version 1, onCreate runs when the file is first created, and onUpgrade is reached
        // only if this number is raised.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    private static final String TABLE_BYTE_CREATE =
            "create table kv_byte(" +
                    " id integer primary key autoincrement," +
                    " 'key' text not null," +
                    "value real);";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run against a file that already holds some of the
        // tables without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `kv_float` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` REAL)");
        // The unique index on key is what makes the put methods' replace overwrite the existing
        // row instead of adding a second row for the same key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_kv_float_key` ON `kv_float` (`key`)");

        db.execSQL("CREATE TABLE IF NOT EXISTS `kv_int` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_kv_int_key` ON `kv_int` (`key`)");

        db.execSQL("CREATE TABLE IF NOT EXISTS `kv_str` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_kv_str_key` ON `kv_str` (`key`)");

        db.execSQL("CREATE TABLE IF NOT EXISTS `kv_byte` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` BLOB)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_kv_byte_key` ON `kv_byte` (`key`)");

        db.execSQL("CREATE TABLE IF NOT EXISTS `kv_long` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_kv_long_key` ON `kv_long` (`key`)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * An absent key yields an empty string, not null. The loop keeps the last row seen, but the
     * unique index allows at most one.
     */
    public String getString(String key) {
        SQLiteDatabase database = getReadableDatabase();
        // With a null projection, columns come back in table order id, key, value, so index 2 is
        // the value. The same holds in every getter below.
        Cursor strCursor = database.query("kv_str", null, "key=?", new String[]{key}, null, null, null);
        String value = "";
        while (strCursor.moveToNext()){
            value = strCursor.getString(2);
        }
        strCursor.close();
        return value;
    }

    public Integer getInt(String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor intCursor = database.query("kv_int", null, "key=?", new String[]{key}, null, null, null);
        try {
            // A missing key returns 0, which cannot be told apart from a stored 0. The finally
            // block closes the cursor on both paths.
            if (intCursor.moveToFirst()) {
                return intCursor.getInt(2);
            }
        } finally {
            intCursor.close();
        }
        return 0;
    }

    public float getFloat(String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor floatCursor = database.query("kv_float", null, "key=?", new String[]{key}, null, null, null);
        try {
            if (floatCursor.moveToFirst()) {
                return floatCursor.getFloat(2);
            }
        } finally {
            floatCursor.close();
        }
        return 0f;
    }

    public long getLong(String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor longCursor = database.query("kv_long", null, "key=?", new String[]{key}, null, null, null);
        try {
            if (longCursor.moveToFirst()) {
                return longCursor.getLong(2);
            }
        } finally {
            longCursor.close();
        }
        return 0;
    }

    /**
     * Returns null rather than an empty array when the key is absent.
     */
    public byte[] getByte(String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor byteCursor = database.query("kv_byte", null, "key=?", new String[]{key}, null, null, null);
        try {
            if (byteCursor.moveToFirst()) {
                return byteCursor.getBlob(2);
            }
        } finally {
            byteCursor.close();
        }
        return null;
    }

    /**
     * replace deletes any row with the same key and inserts a new one. Since id is never written,
     * autoincrement gives the replacement a fresh id: writing "a" twice yields id 1 and then id 2.
     * Returns that row id, or -1 when SQLite reports failure or any exception is thrown.
     */
    public long put(KV_String stringEntity) {
        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("key", stringEntity.key);
            values.put("value", stringEntity.value);
            return database.replace("kv_str", null, values);
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Same replace flow as the string variant, writing into kv_int.
     */
    public long put(KV_INT intEntity) {
        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("key", intEntity.key);
            values.put("value", intEntity.value);
            return database.replace("kv_int", null, values);
        } catch (Exception ex) {
            return -1;
        }
    }

    public long put(KV_Float floatKV) {
        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("key", floatKV.key);
            values.put("value", floatKV.value);
            return database.replace("kv_float", null, values);
        } catch (Exception ex) {
            return -1;
        }
    }

    public long put(KV_Long longKV) {
        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("key", longKV.key);
            values.put("value", longKV.value);
            return database.replace("kv_long", null, values);
        } catch (Exception ex) {
            return -1;
        }
    }

    public long put(KV_Byte byteKV) {
        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("key", byteKV.key);
            // The byte array goes into the BLOB column unchanged.
            values.put("value", byteKV.value);
            return database.replace("kv_byte", null, values);
        } catch (Exception ex) {
            return -1;
        }
    }
}
