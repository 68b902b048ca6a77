/*
 * Maps Product objects to rows of the product table and back, reading every row through one cursor
 * converter. Whole-entity update and delete match rows by id, while the code-keyed statements
 * change only their named columns plus lastupdated. Several properties live in columns of other
 * names: productSpec in unit, productCapacity in remark, img_url in pictureurl, img_detail_url in
 * extra and modifiedAt in lastupdated. Dates are stored as strings through TimestampConverter.
 * Compiled statements are built once in the constructor and borrowed per call, while each read
 * acquires and releases its own query object.
 */
package com.ys.lib_service.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ys.lib_service.database.model.Product;
import com.ys.lib_service.utils.TimestampConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the `product` table, written by hand in the form Room 2.6.1 generates (the build
 * runs no annotation processor). Writes run in their own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // The database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Compiles its INSERT once and binds each Product into it on every call.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  // Each shared statement hands out one cached compiled statement. Every acquire must be matched
  // by a release, which each method here does in finally.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNoSlotProduct;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProduct;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSlots;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastShipSlot;

  public ProductDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores NULL for id 0, so SQLite picks the key when id is the integer
        // primary key, and any other id is inserted as given. OR ABORT makes a constraint clash,
        // such as an id already present, throw.
        return "INSERT OR ABORT INTO `product` (`id`,`code`,`name`,`type`,`pictureurl`,`price`,`saleprice`,`unit`,`description`,`remark`,`extra`,`flag`,`slots`,`lastshipslot`,`createdat`,`lastupdated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Product value) {
        // Positions 1 to 16 follow the column list in createQuery. Changing one side without the
        // other puts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getProductCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductCode());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getImg_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg_url());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrice());
        }
        if (value.getSale_price() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSale_price());
        }
        // Position 8 is the unit column but takes productSpec, 10 (remark) takes productCapacity
        // and 11 (extra) takes img_detail_url. The converter below reads them back the same way.
        if (value.getProductSpec() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductSpec());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getProductCapacity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductCapacity());
        }
        if (value.getImg_detail_url() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImg_detail_url());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFlag());
        }
        if (value.getSlots() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSlots());
        }
        // A primitive int, so no null branch is needed and the column never receives NULL from
        // here.
        stmt.bindLong(14, value.getLastshipslot());
        // Dates go through TimestampConverter to a string, and a null result is stored as SQL
        // NULL.
        final String _tmpCreatedAt = TimestampConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmpCreatedAt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmpCreatedAt);
        }
        final String _tmpModifiedAt = TimestampConverter.dateToTimestamp(value.getModifiedAt());
        if (_tmpModifiedAt == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpModifiedAt);
        }      }
    };
    // Matches on id alone, and the other fields of the passed Product play no part.
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `product` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Product value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET id=? and WHERE id=? both take the same id, so the row keeps its key. A Product whose
        // id matches no row changes nothing, and handle then returns 0.
        return "UPDATE OR ABORT `product` SET `id` = ?,`code` = ?,`name` = ?,`type` = ?,`pictureurl` = ?,`price` = ?,`saleprice` = ?,`unit` = ?,`description` = ?,`remark` = ?,`extra` = ?,`flag` = ?,`slots` = ?,`lastshipslot` = ?,`createdat` = ?,`lastupdated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Product value) {
        // The binds mirror the insertion adapter position for position. Parameter 17 is the WHERE
        // id and is bound after position 16.
        stmt.bindLong(1, value.getId());
        if (value.getProductCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductCode());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getImg_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg_url());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrice());
        }
        if (value.getSale_price() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSale_price());
        }
        if (value.getProductSpec() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductSpec());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getProductCapacity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductCapacity());
        }
        if (value.getImg_detail_url() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImg_detail_url());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFlag());
        }
        if (value.getSlots() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSlots());
        }
        stmt.bindLong(14, value.getLastshipslot());
        final String _tmpCreatedAt = TimestampConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmpCreatedAt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmpCreatedAt);
        }
        final String _tmpModifiedAt = TimestampConverter.dateToTimestamp(value.getModifiedAt());
        if (_tmpModifiedAt == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpModifiedAt);
        }        stmt.bindLong(17, value.getId());
      }
    };
    // Removes every row with the given code, so duplicates of a code all go in one call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM product WHERE code=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNoSlotProduct = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches only rows whose code is the empty string. A NULL code never equals '' in SQL, so
        // those rows stay.
        final String _query = "DELETE FROM product WHERE code=''";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProduct = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Leaves id, code, flag, slots, lastshipslot and createdat as they are. code is the WHERE
        // parameter, so it is bound last at position 11.
        final String _query = "UPDATE product SET name=?, type=?, pictureurl=?, price=?, saleprice=?, unit=?, description=?, remark=?, extra=? ,lastupdated=? WHERE code=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFlag = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches only flag and lastupdated, and the timestamp comes from the caller.
        final String _query = "UPDATE product SET flag=?, lastupdated=? WHERE code=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSlots = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE product SET slots=?, lastupdated=? WHERE code=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastShipSlot = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE product SET lastshipslot=?, lastupdated=? WHERE code=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Product product) {
    // Room's check that this blocking call is not being made inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. A constraint failure throws before setTransactionSuccessful, so
      // endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfProduct.insertAndReturnId(product);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Product product) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, 0 when no row has this id.
      _total += __deletionAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Product product) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows updated, 0 when no row has this id.
      _total += __updateAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String code) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must go back through release, which happens after
    // endTransaction in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null code binds NULL, and code=NULL matches no row, so the call deletes nothing and
    // returns 0.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows that were in the table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteNoSlotProduct() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNoSlotProduct.acquire();
    __db.beginTransaction();
    try {
      // Returns how many empty-code rows were removed, 0 if none.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNoSlotProduct.release(_stmt);
    }
  }

  @Override
  public int updateProduct(final String code, final String name, final String type, final String pictureurl, final String price, final String saleprice, final String unit, final String description, final String remark, final String extra, final Date lastupdated) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProduct.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 3;
    if (pictureurl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pictureurl);
    }
    _argIndex = 4;
    if (price == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, price);
    }
    _argIndex = 5;
    if (saleprice == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, saleprice);
    }
    _argIndex = 6;
    if (unit == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, unit);
    }
    _argIndex = 7;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 8;
    if (remark == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remark);
    }
    _argIndex = 9;
    if (extra == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, extra);
    }
    _argIndex = 10;
    // The caller supplies the lastupdated date; nothing here fills in the current time.
    final String _tmplastupdated = TimestampConverter.dateToTimestamp(lastupdated);
    if (_tmplastupdated == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmplastupdated);
    }
    // Bound last because code belongs to the WHERE clause, which comes after the ten SET
    // parameters.
    _argIndex = 11;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProduct.release(_stmt);
    }
  }

  @Override
  public int updateFlag(final String code, final String flag, final Date update) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlag.acquire();
    int _argIndex = 1;
    if (flag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, flag);
    }
    _argIndex = 2;
    final String _tmpupdate = TimestampConverter.dateToTimestamp(update);
    // If the converter returns null, lastupdated is written as NULL alongside the new flag.
    if (_tmpupdate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmpupdate);
    }
    _argIndex = 3;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFlag.release(_stmt);
    }
  }

  @Override
  public int updateSlots(final String code, final String slots, final Date update) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSlots.acquire();
    int _argIndex = 1;
    // The slots value is stored as one string exactly as given, and any format inside it is up to
    // the caller.
    if (slots == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, slots);
    }
    _argIndex = 2;
    final String _tmpupdate = TimestampConverter.dateToTimestamp(update);
    if (_tmpupdate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmpupdate);
    }
    _argIndex = 3;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSlots.release(_stmt);
    }
  }

  @Override
  public int updateLastShipSlot(final String code, final int shipslot, final Date update) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastShipSlot.acquire();
    int _argIndex = 1;
    // The int widens to long for binding, so every int value is stored unchanged.
    _stmt.bindLong(_argIndex, shipslot);
    _argIndex = 2;
    final String _tmpupdate = TimestampConverter.dateToTimestamp(update);
    if (_tmpupdate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmpupdate);
    }
    _argIndex = 3;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastShipSlot.release(_stmt);
    }
  }

  @Override
  public Product getProductByCode(final String code) {
    // With several rows sharing a code, only the first row the cursor yields is returned, and
    // without ORDER BY that order is not defined. No match gives null.
    final String _sql = "Select * from product where code=?";
    // Borrows a pooled query object with one argument slot, and release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Product _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Product(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Product> getProductAll() {
    final String _sql = "Select * from product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sized to the row count, so an empty table gives an empty list, never null.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Product(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Product> getProductByType(final String type) {
    final String _sql = "Select * from product where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL is never true, so rows with a NULL type cannot be
    // fetched through this method.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Product(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up every column index by name on each call, once per row in the list queries.
  // getColumnIndexOrThrow throws if the table lacks any of these columns.
  private Product __entityCursorConverter_Product(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfImg_url = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureurl");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOfSale_price = CursorUtil.getColumnIndexOrThrow(_cursor, "saleprice");
    // unit fills productSpec, remark fills productCapacity and extra fills img_detail_url,
    // mirroring the binds above.
    final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
    final int _cursorIndexOfImg_detail_url = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
    final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
    final int _cursorIndexOfSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "slots");
    final int _cursorIndexOfLastshipslot = CursorUtil.getColumnIndexOrThrow(_cursor, "lastshipslot");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdat");
    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastupdated");    final Product _item = new Product();
    // Read with getInt although the binds write it with bindLong.
    _item.setId(_cursor.getInt(_cursorIndexOfId));
    if (_cursor.isNull(_cursorIndexOfProductCode)) {
      _item.setProductCode(null);
    } else {
      _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
    }
    if (_cursor.isNull(_cursorIndexOfProductName)) {
      _item.setProductName(null);
    } else {
      _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
    }
    if (_cursor.isNull(_cursorIndexOfType)) {
      _item.setType(null);
    } else {
      _item.setType(_cursor.getString(_cursorIndexOfType));
    }
    if (_cursor.isNull(_cursorIndexOfImg_url)) {
      _item.setImg_url(null);
    } else {
      _item.setImg_url(_cursor.getString(_cursorIndexOfImg_url));
    }
    if (_cursor.isNull(_cursorIndexOfPrice)) {
      _item.setPrice(null);
    } else {
      _item.setPrice(_cursor.getString(_cursorIndexOfPrice));
    }
    if (_cursor.isNull(_cursorIndexOfSale_price)) {
      _item.setSale_price(null);
    } else {
      _item.setSale_price(_cursor.getString(_cursorIndexOfSale_price));
    }
    if (_cursor.isNull(_cursorIndexOfProductSpec)) {
      _item.setProductSpec(null);
    } else {
      _item.setProductSpec(_cursor.getString(_cursorIndexOfProductSpec));
    }
    if (_cursor.isNull(_cursorIndexOfDescription)) {
      _item.setDescription(null);
    } else {
      _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
    }
    if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
      _item.setProductCapacity(null);
    } else {
      _item.setProductCapacity(_cursor.getString(_cursorIndexOfProductCapacity));
    }
    if (_cursor.isNull(_cursorIndexOfImg_detail_url)) {
      _item.setImg_detail_url(null);
    } else {
      _item.setImg_detail_url(_cursor.getString(_cursorIndexOfImg_detail_url));
    }
    if (_cursor.isNull(_cursorIndexOfFlag)) {
      _item.setFlag(null);
    } else {
      _item.setFlag(_cursor.getString(_cursorIndexOfFlag));
    }
    if (_cursor.isNull(_cursorIndexOfSlots)) {
      _item.setSlots(null);
    } else {
      _item.setSlots(_cursor.getString(_cursorIndexOfSlots));
    }
    // A NULL lastshipslot reads as 0, because getInt returns 0 for a null field.
    _item.setLastshipslot(_cursor.getInt(_cursorIndexOfLastshipslot));
    // A NULL column reaches the converter as null rather than as an empty string.
    _item.setCreatedAt(TimestampConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt)));
    _item.setModifiedAt(TimestampConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfModifiedAt) ? null : _cursor.getString(_cursorIndexOfModifiedAt)));
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
