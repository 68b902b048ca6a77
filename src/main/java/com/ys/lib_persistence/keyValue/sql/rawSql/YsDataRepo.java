/*
 * Wraps a YsSQLiteHelper built from the given context; the constructor is private, so instances
 * can only be created from inside this class.
 */
package com.ys.lib_persistence.keyValue.sql.rawSql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class YsDataRepo {
    private YsSQLiteHelper mDbHelper;
    private SQLiteDatabase mDatabase;

    private YsDataRepo(Context context){
        mDbHelper = new YsSQLiteHelper(context);
    }

    public void put(String key,Object value){



    }
}
