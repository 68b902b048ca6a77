/*
 * Supplies Room with the concrete database behind AppRoomDatabase. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and opens the three tables slots, product and
 * order_info at schema version 2. createInvalidationTracker lists the same three tables for change
 * observers, and clearAllTables empties them in one transaction. Each DAO getter lazily builds one
 * DAO implementation bound to this database. The CREATE statements, the hash written to
 * room_master_table and the two hash strings passed to RoomOpenHelper must change together,
 * because the open helper compares the stored hash with the expected one on each open.
 */
package com.ys.lib_service.database.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ys.lib_service.database.dao.OrderDao;
import com.ys.lib_service.database.dao.OrderDao_Impl;
import com.ys.lib_service.database.dao.ProductDao;
import com.ys.lib_service.database.dao.ProductDao_Impl;
import com.ys.lib_service.database.dao.SlotInfoDao;
import com.ys.lib_service.database.dao.SlotInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppRoomDatabase as Room 2.6.1 would generate it, written by hand (the build runs no annotation
 * processor). The tables follow the given SlotInfoDao_Impl and OrderDao_Impl, and ProductDao's
 * queries; Room.databaseBuilder finds this class by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  // Created on the first call to getSlotInfoDao and reused after that; volatile so that a thread
  // reading it outside the lock sees a fully built DAO.
  private volatile SlotInfoDao _slotInfoDao;

  // Follows the same lazy, one-per-database rule as _slotInfoDao and is filled by getProductDao.
  private volatile ProductDao _productDao;

  // Follows the same rule and is filled by getOrderDao.
  private volatile OrderDao _orderDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 2 is the schema version. When the file on disk has a lower version, RoomOpenHelper runs
    // the migrations from config; if destructive fallback is allowed and none fits, it calls
    // dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Integer columns are NOT NULL and back primitive fields, while TEXT columns may hold
        // null. IF NOT EXISTS keeps an existing table and its rows if this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `slots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slot_id` INTEGER NOT NULL, `slot_type` INTEGER NOT NULL, `slot_capacity` INTEGER NOT NULL, `slot_stock` INTEGER NOT NULL, `slot_status` INTEGER NOT NULL, `ray` INTEGER NOT NULL, `heat_time` INTEGER NOT NULL, `expire_timestamp` INTEGER NOT NULL, `lock_count` INTEGER NOT NULL, `verify_age` INTEGER NOT NULL, `slot_update` INTEGER NOT NULL, `product_item_id` INTEGER NOT NULL, `errcode` TEXT, `alias` TEXT, `product_name` TEXT, `product_code` TEXT, `description` TEXT, `type` TEXT, `product_spec` TEXT, `product_capacity` TEXT, `price` TEXT, `sale_price` TEXT, `img_url` TEXT, `img_detail_url` TEXT, `qr_url` TEXT, `advert_url` TEXT, `keys` TEXT, `flag` TEXT, `discount_time` TEXT, `extend` TEXT, `created_at` TEXT, `modified_at` TEXT, `bundle` INTEGER NOT NULL)");
        // SQL sees these column names, not the Product field names; for example, field productSpec
        // lives in column unit.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `type` TEXT, `pictureurl` TEXT, `price` TEXT, `saleprice` TEXT, `unit` TEXT, `description` TEXT, `remark` TEXT, `extra` TEXT, `flag` TEXT, `slots` TEXT, `lastshipslot` INTEGER NOT NULL, `createdat` TEXT, `lastupdated` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slot_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `order_status` INTEGER NOT NULL, `total_count` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `err_code` TEXT, `timestamp` INTEGER NOT NULL, `need_delete_timestamp` INTEGER NOT NULL, `product_item_id` INTEGER NOT NULL, `order_no_index` TEXT, `order_id` TEXT, `order_no` TEXT, `pay_type` TEXT, `mid_id` TEXT, `card_id` TEXT, `product_code` TEXT, `product_name` TEXT, `price` TEXT, `sale_price` TEXT, `flag` TEXT, `extra` TEXT, `remark` TEXT, `extend` TEXT, `created_at` TEXT, `modified_at` TEXT)");
        // Creates Room's bookkeeping table, which holds the identity hash checked on each open.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // This hash must equal the two strings passed to RoomOpenHelper below. If they do not
        // match on a later open, Room throws instead of using the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17a2f86f2dc0f20de611b29f4097a541')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only on a destructive migration, after which RoomOpenHelper calls createAllTables.
        // Every registered callback then gets onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `slots`");
        db.execSQL("DROP TABLE IF EXISTS `product`");
        db.execSQL("DROP TABLE IF EXISTS `order_info`");
        // mCallbacks holds the callbacks added on the builder and may be null, hence the check
        // before looping.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Called after createAllTables, only when the database file is newly created.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection in RoomDatabase and starts change tracking before any onOpen
        // callback runs a query on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "17a2f86f2dc0f20de611b29f4097a541", "17a2f86f2dc0f20de611b29f4097a541");
    // A null config.name gives an in-memory database. The callback routes every create, upgrade
    // and open of the file through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these three tables notify observers. The empty maps mean there are no FTS
    // shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "slots", "product", "order_info");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A single transaction, so the three deletes apply together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `slots`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `order_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction. The checkpoint copies the write-ahead log back into the main
      // file, then VACUUM shrinks it. VACUUM cannot run inside a transaction, so it is skipped
      // while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes its implementation asks for. When the database is
    // built, Room checks that the builder supplied an instance of each.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SlotInfoDao.class, SlotInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so only migrations given to the builder move the schema
    // between versions.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public SlotInfoDao getSlotInfoDao() {
    // Double-checked locking: the unlocked read serves the common case, and the locked re-check
    // keeps two threads from building two DAOs.
    if (_slotInfoDao != null) {
      return _slotInfoDao;
    } else {
      synchronized(this) {
        if(_slotInfoDao == null) {
          _slotInfoDao = new SlotInfoDao_Impl(this);
        }
        return _slotInfoDao;
      }
    }
  }

  @Override
  public ProductDao getProductDao() {
    // Same double-checked pattern as getSlotInfoDao.
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public OrderDao getOrderDao() {
    // Same double-checked pattern as getSlotInfoDao.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }
}
