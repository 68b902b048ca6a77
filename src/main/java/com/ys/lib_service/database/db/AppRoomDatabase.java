/*
 * Defines the Room database over the slot, product and order entities, with Date columns handled
 * by the registered converter, and hands out one shared instance. getInstance builds that instance
 * lazily while holding the class lock, and later calls reuse it until cleanUp clears it. The
 * database file sits in external storage rather than the app's private folder. Schema version 2 is
 * reached from version 1 through MIGRATION_1_2, and queries are allowed on the main thread.
 */
package com.ys.lib_service.database.db;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ys.lib_service.database.dao.OrderDao;
import com.ys.lib_service.database.dao.ProductDao;
import com.ys.lib_service.database.dao.SlotInfoDao;
import com.ys.lib_service.database.model.Order;
import com.ys.lib_service.database.model.Product;
import com.ys.lib_service.database.model.SlotInfo;
import com.ys.lib_service.utils.TimestampConverter;

import java.io.File;

@Database(entities = {SlotInfo.class, Product.class, Order.class}, version = 2, exportSchema = false)
@TypeConverters(TimestampConverter.class)
public abstract class AppRoomDatabase extends RoomDatabase {

    public abstract SlotInfoDao getSlotInfoDao();

    public abstract ProductDao getProductDao();

    public abstract OrderDao getOrderDao();

    // Stays set until cleanUp clears it; the next getInstance call then builds a new instance.
    private static AppRoomDatabase INSTANCE;

    public static synchronized AppRoomDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            INSTANCE = buildDatabaseInstance(context);

        }

        return INSTANCE;
    }

    private static AppRoomDatabase buildDatabaseInstance(Context context) {
        // /mnt/sdcard on the machine: the external storage, whose folders are made first.
        File file = new File(Environment.getExternalStorageDirectory(), "MachineData/db/ysvending_database");
        // Room cannot create the file unless its parent folders exist; mkdirs does nothing when
        // they are already there.
        file.getParentFile().mkdirs();
        // Because an absolute path is passed as the name, Room opens that file instead of one in
        // the app's default databases folder.
        return Room.databaseBuilder(context,
                AppRoomDatabase.class,
                file.getPath())
                .allowMainThreadQueries()
                .addMigrations(MIGRATION_1_2)
                .build();
    }

    // Only drops the static reference and does not close this database.
    public void cleanUp(){
        INSTANCE = null;
    }

    // Adds errcode to slots so that updateErrCode and updateStatusAndErrCode have a column to
    // write; NOT NULL requires the DEFAULT, which gives existing rows the value '0'.
    static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Log.i("ServiceActivity", "MIGRATION_1_2 migrate getVersion"+ database.getVersion());
            database.execSQL("ALTER TABLE slots  ADD COLUMN  errcode TEXT NOT NULL DEFAULT '0'");
        }
    };

}
