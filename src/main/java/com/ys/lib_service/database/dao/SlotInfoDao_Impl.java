/*
 * Maps the `slots` table to SlotInfo objects for the Room database held in __db. It covers
 * whole-object insert, delete and update, targeted column updates on one slot_id or an inclusive
 * slot_id range, and filtered reads. Whole-object writes go through three adapters that bind all
 * 34 columns in a fixed order; the update binds the id again for its WHERE. Targeted writes reuse
 * one shared compiled statement per SQL text, which is acquired, bound, executed inside a
 * transaction and released in finally. Reads take a pooled RoomSQLiteQuery, resolve column indexes
 * by name, copy each row into a new SlotInfo, and close the cursor and release the query in
 * finally. Dates cross the database boundary as strings through TimestampConverter in both
 * directions.
 */
package com.ys.lib_service.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ys.lib_service.database.model.SlotInfo;
import com.ys.lib_service.utils.TimestampConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SlotInfoDao_Impl implements SlotInfoDao {
  // The database that every adapter, shared statement and query in this class runs against. Its
  // beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write, and
  // its assertNotSuspendingTransaction check opens every method.
  private final RoomDatabase __db;

  // Holds one compiled INSERT listing all 34 columns. The three insert overloads use it and differ
  // only in how many objects they hand over; the single-object form also asks it for the new row
  // id.
  private final EntityInsertionAdapter<SlotInfo> __insertionAdapterOfSlotInfo;

  // Deletes rows by the id column alone. Every other field of the passed SlotInfo is ignored, so
  // an object carrying an old id removes whichever row now has that id.
  private final EntityDeletionOrUpdateAdapter<SlotInfo> __deletionAdapterOfSlotInfo;

  // Rewrites every column of the row whose id equals the object's id. Fields the caller never set
  // on the object still overwrite the stored values, so a half-filled SlotInfo blanks the columns
  // it lacks.
  private final EntityDeletionOrUpdateAdapter<SlotInfo> __updateAdapterOfSlotInfo;

  // Shared statement behind update(int, int, Date): sets stock and modified time on every row with
  // one slot_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Shared statement behind updateStock: one stock value written to an inclusive slot_id range.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStock;

  // Shared statement behind updateCapacity: one capacity value written to an inclusive slot_id
  // range.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCapacity;

  // Shared statement behind updateProductCode: one product code written to an inclusive slot_id
  // range.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductCode;

  // Shared statement behind updateSlotInfo: the product detail columns, capacity and stock
  // rewritten together for a slot_id range.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSlotInfo;

  // Shared statement behind addStock: raises the stock of one slot_id by one.
  private final SharedSQLiteStatement __preparedStmtOfAddStock;

  // Shared statement behind updateStockAndStatus: status and stock of one slot_id changed in a
  // single statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStockAndStatus;

  // Shared statement behind fillSlotStock: has no placeholders and touches every row.
  private final SharedSQLiteStatement __preparedStmtOfFillSlotStock;

  // Shared statement behind updatePrice: writes the price text over a slot_id range.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrice;

  // Shared statement behind updateSalePrice: writes the sale_price text over a slot_id range,
  // leaving price alone.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSalePrice;

  // Shared statement behind updateStatus: writes slot_status over a slot_id range.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Shared statement behind updateErrCode: writes the errcode text over a slot_id range.
  private final SharedSQLiteStatement __preparedStmtOfUpdateErrCode;

  // Shared statement behind updateStatusAndErrCode: both columns in one statement over a slot_id
  // range.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusAndErrCode;

  // Shared statement behind deleteAll: a DELETE with no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and statement holders. No SQL is compiled here, because each holder
  // hands over its text through createQuery the first time it is acquired. The same RoomDatabase
  // is passed to every holder, so they all share its connection and transactions.
  public SlotInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter keeps one compiled INSERT and rebinds it for each object. createQuery
    // gives the text and bind fills the 34 positions.
    this.__insertionAdapterOfSlotInfo = new EntityInsertionAdapter<SlotInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an object whose id is still the int
        // default does not insert a literal 0 key. OR ABORT makes a constraint conflict fail the
        // statement. The calling insert then skips setTransactionSuccessful, and the whole
        // transaction rolls back.
        return "INSERT OR ABORT INTO `slots` (`id`,`slot_id`,`slot_type`,`slot_capacity`,`slot_stock`,`slot_status`,`ray`,`heat_time`,`expire_timestamp`,`lock_count`,`verify_age`,`slot_update`,`product_item_id`,`errcode`,`alias`,`product_name`,`product_code`,`description`,`type`,`product_spec`,`product_capacity`,`price`,`sale_price`,`img_url`,`img_detail_url`,`qr_url`,`advert_url`,`keys`,`flag`,`discount_time`,`extend`,`created_at`,`modified_at`,`bundle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per object before each execute. All 34 positions are bound on every call, so
      // no value can carry over from the previous object.
      @Override
      public void bind(SupportSQLiteStatement stmt, SlotInfo value) {
        // Positions must follow the column list in createQuery one for one. Adding a column shifts
        // every later index: a new column placed after slot_id would move slot_type from position
        // 3 to 4 here and in the SQL text.
        stmt.bindLong(1, value.getId());
        // slot_id is separate from id. id is the row key used by delete and whole-object update,
        // while slot_id is the number that the targeted updates and most queries filter on.
        stmt.bindLong(2, value.getSlotId());
        stmt.bindLong(3, value.getSlot_type());
        stmt.bindLong(4, value.getSlotCapacity());
        stmt.bindLong(5, value.getSlotStock());
        stmt.bindLong(6, value.getSlotStatus());
        stmt.bindLong(7, value.getRay());
        stmt.bindLong(8, value.getHeatTime());
        // The expire timestamp is bound through bindLong like the other numeric fields, with no
        // conversion step.
        stmt.bindLong(9, value.getExpireTimestamp());
        stmt.bindLong(10, value.getLockCount());
        stmt.bindLong(11, value.getVerifyAge());
        stmt.bindLong(12, value.getUpdate());
        stmt.bindLong(13, value.getProductItemId());
        // Nullable text fields bind SQL NULL rather than calling bindString with null, because
        // bindString does not accept a null value. The same null-then-string pattern repeats for
        // every text column up to position 31.
        if (value.getErrcode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getErrcode());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAlias());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProductName());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProductCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
        if (value.getType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getType());
        }
        if (value.getProductSpec() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getProductSpec());
        }
        if (value.getProductCapacity() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getProductCapacity());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(22);
        } else {
          // Price is stored as text, not as a number, so whatever string the object holds is
          // written unchanged.
          stmt.bindString(22, value.getPrice());
        }
        if (value.getSale_price() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSale_price());
        }
        if (value.getImg_url() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getImg_url());
        }
        if (value.getImg_detail_url() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getImg_detail_url());
        }
        if (value.getQrUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getQrUrl());
        }
        if (value.getAdvertUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAdvertUrl());
        }
        if (value.getKeys() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getKeys());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFlag());
        }
        if (value.getDiscount_time() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDiscount_time());
        }
        if (value.getExtend() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getExtend());
        }
        // The creation Date goes through TimestampConverter and is stored as a string. When the
        // converter yields null, the column is bound NULL instead of being passed to bindString.
        final String _tmp = TimestampConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp);
        }
        final String _tmp_1 = TimestampConverter.dateToTimestamp(value.getModifiedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_1);
        }
        // The `bundle` column comes from getProductBundle, so the SQL name and the property name
        // differ. Reads map the column back through setProductBundle.
        stmt.bindLong(34, value.getProductBundle());
      }
    };
    // Deletion adapter: handleMultiple runs this single-row DELETE once per object and adds up the
    // affected counts.
    this.__deletionAdapterOfSlotInfo = new EntityDeletionOrUpdateAdapter<SlotInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `slots` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlotInfo value) {
        // Only the id is bound. An id that matches no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: handleMultiple runs this full-row UPDATE once per object and sums the rows
    // each run changed.
    this.__updateAdapterOfSlotInfo = new EntityDeletionOrUpdateAdapter<SlotInfo>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE; writing the key onto itself keeps the row key
        // unchanged. OR ABORT fails the statement on a constraint conflict, such as a uniqueness
        // clash on another column, and that rolls back the whole batch in the calling update.
        return "UPDATE OR ABORT `slots` SET `id` = ?,`slot_id` = ?,`slot_type` = ?,`slot_capacity` = ?,`slot_stock` = ?,`slot_status` = ?,`ray` = ?,`heat_time` = ?,`expire_timestamp` = ?,`lock_count` = ?,`verify_age` = ?,`slot_update` = ?,`product_item_id` = ?,`errcode` = ?,`alias` = ?,`product_name` = ?,`product_code` = ?,`description` = ?,`type` = ?,`product_spec` = ?,`product_capacity` = ?,`price` = ?,`sale_price` = ?,`img_url` = ?,`img_detail_url` = ?,`qr_url` = ?,`advert_url` = ?,`keys` = ?,`flag` = ?,`discount_time` = ?,`extend` = ?,`created_at` = ?,`modified_at` = ?,`bundle` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlotInfo value) {
        // Positions 1 to 34 mirror the insert binding exactly. A column change has to be made in
        // both bind methods and both SQL texts, or values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSlotId());
        stmt.bindLong(3, value.getSlot_type());
        stmt.bindLong(4, value.getSlotCapacity());
        stmt.bindLong(5, value.getSlotStock());
        stmt.bindLong(6, value.getSlotStatus());
        stmt.bindLong(7, value.getRay());
        stmt.bindLong(8, value.getHeatTime());
        stmt.bindLong(9, value.getExpireTimestamp());
        stmt.bindLong(10, value.getLockCount());
        stmt.bindLong(11, value.getVerifyAge());
        stmt.bindLong(12, value.getUpdate());
        stmt.bindLong(13, value.getProductItemId());
        if (value.getErrcode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getErrcode());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAlias());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProductName());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProductCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
        if (value.getType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getType());
        }
        if (value.getProductSpec() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getProductSpec());
        }
        if (value.getProductCapacity() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getProductCapacity());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPrice());
        }
        if (value.getSale_price() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSale_price());
        }
        if (value.getImg_url() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getImg_url());
        }
        if (value.getImg_detail_url() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getImg_detail_url());
        }
        if (value.getQrUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getQrUrl());
        }
        if (value.getAdvertUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAdvertUrl());
        }
        if (value.getKeys() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getKeys());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFlag());
        }
        if (value.getDiscount_time() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDiscount_time());
        }
        if (value.getExtend() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getExtend());
        }
        // Same Date-to-string conversion as the insert path. A null creation date therefore
        // overwrites a stored one with NULL on update.
        final String _tmp = TimestampConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp);
        }
        final String _tmp_1 = TimestampConverter.dateToTimestamp(value.getModifiedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_1);
        }
        stmt.bindLong(34, value.getProductBundle());
        // Position 35 feeds the WHERE clause and reuses getId, so the row rewritten is the one
        // whose key equals the object's id. Example: an object with id 7 rewrites row 7; if no row
        // 7 exists, that object adds 0 to the returned count.
        stmt.bindLong(35, value.getId());
      }
    };
    // Matches every row whose slot_id equals the third argument. The placeholders are stock,
    // modified time and slot_id in that order, and the caller's binding must follow it.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET slot_stock = ?,modified_at = ? WHERE slot_id =?";
        return _query;
      }
    };
    // Range form: both bounds are inclusive, so bounds 3 and 5 touch slots 3, 4 and 5. A lower
    // bound greater than the upper one matches nothing.
    this.__preparedStmtOfUpdateStock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET slot_stock = ?,modified_at = ? WHERE slot_id >=? AND slot_id <=?";
        return _query;
      }
    };
    // Same range shape as the stock update, but it writes slot_capacity. slot_stock keeps its
    // stored value even when that is now above the new capacity.
    this.__preparedStmtOfUpdateCapacity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET slot_capacity = ?,modified_at = ? WHERE slot_id >=? AND slot_id <=?";
        return _query;
      }
    };
    // Writes product_code across an inclusive slot_id range, stamping modified_at with the same
    // time on each matched row.
    this.__preparedStmtOfUpdateProductCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET product_code = ?,modified_at = ? WHERE slot_id >=? AND slot_id <=?";
        return _query;
      }
    };
    // Rewrites thirteen columns for a slot range in one statement. Columns not listed, such as
    // sale_price, slot_status, errcode, alias, qr_url, advert_url, keys, flag, discount_time and
    // extend, keep their stored values.
    this.__preparedStmtOfUpdateSlotInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET slot_capacity = ?,slot_stock = ?,product_item_id = ?,product_name = ?,product_code = ?,description = ?,type = ?,product_spec = ?,product_capacity = ?,price = ?,img_url = ?,img_detail_url = ?,modified_at = ? WHERE slot_id >=? AND slot_id <=?";
        return _query;
      }
    };
    // Increments stock by one for a single slot_id. The SQL has three placeholders, and the same
    // id fills the first and the third.
    this.__preparedStmtOfAddStock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new stock comes from a subquery on the same table rather than from slot_stock + 1.
        // With one row per slot_id, a stored 4 becomes 5 and modified_at takes the bound time.
        final String _query = "UPDATE slots SET slot_stock = ((select slot_stock from" + " slots WHERE slot_id=?) + 1),modified_at = ? where slot_id=?";
        return _query;
      }
    };
    // Sets status and stock of one slot_id together in one UPDATE, so the two columns cannot end
    // up half-changed by a failure between them.
    this.__preparedStmtOfUpdateStockAndStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET slot_status = ?,slot_stock = ?,modified_at = ? WHERE slot_id =?";
        return _query;
      }
    };
    // No WHERE clause and no modified_at: every row gets a stock equal to its own capacity, and
    // modified times stay as they were. For example, capacity 10 with stock 3 becomes stock 10,
    // and capacity 0 gives stock 0.
    this.__preparedStmtOfFillSlotStock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The right side refers to the same row's capacity, so each row is filled to its own value
        // rather than to one shared number.
        final String _query = "UPDATE slots SET slot_stock = slot_capacity";
        return _query;
      }
    };
    // Price is bound as text over inclusive slot_id bounds, along with the modified time.
    this.__preparedStmtOfUpdatePrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET price = ?,modified_at = ? WHERE slot_id >=? AND slot_id <=?";
        return _query;
      }
    };
    // Writes only sale_price; the regular price column is untouched, so the two can hold different
    // values after this runs.
    this.__preparedStmtOfUpdateSalePrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET sale_price = ?,modified_at = ? WHERE slot_id >=? AND slot_id <=?";
        return _query;
      }
    };
    // Writes slot_status and modified_at over inclusive slot_id bounds. The status-filtered
    // queries further down compare against this column.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET slot_status = ?,modified_at = ? WHERE slot_id >=? AND slot_id <=?";
        return _query;
      }
    };
    // Writes the errcode text over inclusive slot_id bounds; a NULL code clears the column.
    this.__preparedStmtOfUpdateErrCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET errcode = ?,modified_at = ? WHERE slot_id >=? AND slot_id <=?";
        return _query;
      }
    };
    // Status and error code change in one statement, so a slot never holds a new status with an
    // old code from this path.
    this.__preparedStmtOfUpdateStatusAndErrCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE slots SET slot_status = ?,errcode = ?,modified_at = ? WHERE slot_id >=? AND slot_id <=?";
        return _query;
      }
    };
    // Removes every row; there is nothing to bind.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM slots";
        return _query;
      }
    };
  }

  // Single-object insert that returns the new row id. It runs in its own transaction, or it joins
  // an outer one if the caller already began a transaction on this database.
  @Override
  public long insert(final SlotInfo data) {
    // Fails fast when called from inside a Room suspending transaction, where this blocking path
    // must not run. Every method in this class starts with the same check.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the insert means a failure inside the adapter leaves nothing
    // committed.
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the row id SQLite reports for the inserted row. A constraint
      // failure throws here, so setTransactionSuccessful below is skipped.
      final long _result = __insertionAdapterOfSlotInfo.insertAndReturnId(data);
      // Marks the work for commit. Reaching endTransaction without this call rolls back everything
      // since beginTransaction.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception alike, so the transaction this method began is always
      // ended.
      __db.endTransaction();
    }
  }

  // Inserts the given objects in one transaction: if any row fails, none of them are kept. An
  // empty array inserts nothing and commits an empty transaction.
  @Override
  public void insert(final SlotInfo... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element and reuses its single compiled statement
      // for all of them.
      __insertionAdapterOfSlotInfo.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form with the same all-or-nothing behaviour as the array form, used when the caller
  // already holds a List.
  @Override
  public void insert(final List<SlotInfo> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter walks the list in order, so an exception on the third element leaves the first
      // two inserted but uncommitted, and endTransaction then discards them.
      __insertionAdapterOfSlotInfo.insert(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id for each object in one transaction. handleMultiple returns the affected-row
  // count, but this method drops it, so callers cannot tell whether any row matched.
  @Override
  public void delete(final SlotInfo... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object runs the id-only DELETE once. Two objects with the same id delete the row
      // once, and the second run affects nothing.
      __deletionAdapterOfSlotInfo.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the id-based delete, committing all removals together or none of them.
  @Override
  public void delete(final List<SlotInfo> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSlotInfo.handleMultiple(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed across all objects; objects whose id matches no row add 0.
  // Example: three objects of which two ids exist returns 2.
  @Override
  public int update(final SlotInfo... data) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and takes the single handleMultiple result, which already sums every
    // object.
    int _total = 0;
    __db.beginTransaction();
    try {
      // A conflict on any object throws out of handleMultiple before the return, so the finally
      // block rolls back updates already made for earlier objects.
      _total += __updateAdapterOfSlotInfo.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the whole-object update with the same summed count and all-or-nothing commit.
  @Override
  public int update(final List<SlotInfo> elements) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple iterates the list in order and adds each run's changed-row count to its
      // total.
      _total += __updateAdapterOfSlotInfo.handleMultiple(elements);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the stock of every row with the given slot_id and stamps modifiedAt. Returns how many
  // rows changed; 0 means no row has that slot_id.
  @Override
  public int update(final int slotId, final int slotStock, final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one while the shared one is in
    // use. It must be given back through release in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Arguments bind in placeholder order, not parameter order: stock first, then modified time,
    // then slot_id, although slotId is the first Java parameter.
    _stmt.bindLong(_argIndex, slotStock);
    _argIndex = 2;
    // The Date becomes a string through TimestampConverter. A null string is bound as SQL NULL,
    // which clears modified_at on the matched rows.
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, slotId);
    // The transaction covers only the execute step; binding happens before it opens.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows SQLite changed, which becomes this method's
      // result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and returns the statement for reuse. If it were
      // skipped, later calls would keep compiling new statements instead of sharing this one.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Writes one stock value to every slot in the inclusive range slotIdFrom to slotIdTo and returns
  // the row count. To target a single slot, pass the same id as both bounds.
  @Override
  public int updateStock(final int slotIdFrom, final int slotIdTo, final int slotStock,
      final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    // Takes the range-stock statement; the four positions are stock, time, lower bound, upper
    // bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStock.acquire();
    int _argIndex = 1;
    // Stock binds before the bounds because SET comes before WHERE in the SQL text.
    _stmt.bindLong(_argIndex, slotStock);
    _argIndex = 2;
    // Every row matched in this call gets the same modified time string.
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // The lower bound feeds slot_id >= and the upper bound slot_id <=. Swapped bounds, such as 9
    // and 2, match no row and return 0.
    _stmt.bindLong(_argIndex, slotIdFrom);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, slotIdTo);
    __db.beginTransaction();
    try {
      // Example: slots 1 to 4 with one missing slot 3 return 3.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returns this method's statement to its own holder; each holder manages only the statements
      // it handed out.
      __preparedStmtOfUpdateStock.release(_stmt);
    }
  }

  // Same range contract as updateStock, but it writes capacity. A later fillSlotStock would raise
  // each slot's stock to the new capacity.
  @Override
  public int updateCapacity(final int slotIdFrom, final int slotIdTo, final int capacity,
      final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCapacity.acquire();
    int _argIndex = 1;
    // Capacity goes to position 1, the only SET value besides the time.
    _stmt.bindLong(_argIndex, capacity);
    _argIndex = 2;
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // The range is inclusive at both ends; bounds 5 and 5 update just slot 5.
    _stmt.bindLong(_argIndex, slotIdFrom);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, slotIdTo);
    __db.beginTransaction();
    try {
      // The count covers only rows whose slot_id lies in the range, not the size of the range.
      // Bounds 1 to 100 over a table holding slots 1 to 10 return 10.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCapacity.release(_stmt);
    }
  }

  // Writes product_code for a slot range. The code arrives as an int and is bound with bindLong,
  // while the read paths fetch this column with getString and getSlotInfosByCode compares it with
  // a bound string.
  @Override
  public int updateProductCode(final int slotIdFrom, final int slotIdTo, final int productCode,
      final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductCode.acquire();
    int _argIndex = 1;
    // The int code takes position 1 as an integer value, not as text.
    _stmt.bindLong(_argIndex, productCode);
    _argIndex = 2;
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // Positions 3 and 4 are the inclusive slot_id bounds, as in the other range writes.
    _stmt.bindLong(_argIndex, slotIdFrom);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, slotIdTo);
    // One transaction per call; calling this for several ranges commits each separately unless the
    // caller opens an outer transaction.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProductCode.release(_stmt);
    }
  }

  // Replaces the product details, capacity and stock of every slot in the inclusive range in one
  // statement and returns the row count. For example, slots 1 to 10 all receive the same product,
  // capacity 8 and stock 8.
  @Override
  public int updateSlotInfo(final int slotIdFrom, final int slotIdTo, final int capacity,
      final int stock, final long productItemId, final String productName,
      final String productCode, final String description, final String type,
      final String productSpec, final String productCapacity, final String price,
      final String imgUrl, final String imgDetailUrl, final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    // Positions 1 to 13 follow the SET list and 14 and 15 are the range bounds. Because the Java
    // parameters put the bounds first, the two orders differ.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSlotInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, capacity);
    _argIndex = 2;
    // Stock is set directly from the argument and is not checked against the capacity bound just
    // before it.
    _stmt.bindLong(_argIndex, stock);
    _argIndex = 3;
    // productItemId is the only long argument and binds as a 64-bit integer.
    _stmt.bindLong(_argIndex, productItemId);
    _argIndex = 4;
    // Each nullable text argument binds NULL when null. Passing null clears that column across the
    // whole range instead of keeping the stored value.
    if (productName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productName);
    }
    _argIndex = 5;
    if (productCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productCode);
    }
    _argIndex = 6;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 7;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 8;
    if (productSpec == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productSpec);
    }
    _argIndex = 9;
    if (productCapacity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productCapacity);
    }
    _argIndex = 10;
    // Price goes in as text here, matching updatePrice; sale_price is not part of this statement.
    if (price == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, price);
    }
    _argIndex = 11;
    if (imgUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imgUrl);
    }
    _argIndex = 12;
    if (imgDetailUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imgDetailUrl);
    }
    _argIndex = 13;
    // The modified time takes position 13, the last SET slot before the WHERE bounds.
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 14;
    // Bounds bind last, lower then upper; the same swapped-bounds rule applies and gives 0 rows.
    _stmt.bindLong(_argIndex, slotIdFrom);
    _argIndex = 15;
    _stmt.bindLong(_argIndex, slotIdTo);
    __db.beginTransaction();
    try {
      // A failure here leaves all thirteen columns unchanged for every slot in the range, since
      // the one statement either applies or does not.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSlotInfo.release(_stmt);
    }
  }

  // Adds one unit to the stock of the given slot_id and returns how many rows changed. A slot_id
  // that does not exist gives 0, because the outer WHERE matches nothing.
  @Override
  public int addStock(final int slotId, final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddStock.acquire();
    int _argIndex = 1;
    // Position 1 is the subquery's slot_id and position 3 is the outer WHERE. Both get the same
    // value, so the increment reads and writes the same slot.
    _stmt.bindLong(_argIndex, slotId);
    _argIndex = 2;
    // Position 2 is the modified time, set on the same row that gains the unit.
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, slotId);
    __db.beginTransaction();
    try {
      // Repeated calls add one each: three calls on a slot holding 2 leave it at 5. No capacity
      // check limits the result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfAddStock.release(_stmt);
    }
  }

  // Writes status and stock for one slot_id and returns the changed-row count, 0 if the slot does
  // not exist.
  @Override
  public int updateStockAndStatus(final int slotId, final int slotStatus, final int slotStock,
      final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStockAndStatus.acquire();
    int _argIndex = 1;
    // Parameter order is slotId, status, stock, but binding follows the SQL: status at 1, stock at
    // 2, time at 3, slot_id at 4.
    _stmt.bindLong(_argIndex, slotStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, slotStock);
    _argIndex = 3;
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    // slot_id is the last position because it appears only in the WHERE clause.
    _stmt.bindLong(_argIndex, slotId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStockAndStatus.release(_stmt);
    }
  }

  // Refills every slot to its capacity and returns the number of rows touched, which equals the
  // table's row count because the statement has no filter.
  @Override
  public int fillSlotStock() {
    __db.assertNotSuspendingTransaction();
    // Nothing to bind: the SQL has no placeholders, so the shared statement runs as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfFillSlotStock.acquire();
    __db.beginTransaction();
    try {
      // An empty table gives 0 and changes nothing.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfFillSlotStock.release(_stmt);
    }
  }

  // Writes price text over an inclusive slot range. A null price binds NULL and clears the price
  // on every matched row.
  @Override
  public int updatePrice(final int slotIdFrom, final int slotIdTo, final String price,
      final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrice.acquire();
    int _argIndex = 1;
    // Price is the first placeholder, ahead of the modified time.
    if (price == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, price);
    }
    _argIndex = 2;
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // Bounds bind last in the order lower then upper, as in the SQL text.
    _stmt.bindLong(_argIndex, slotIdFrom);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, slotIdTo);
    __db.beginTransaction();
    try {
      // Returns the number of slots repriced; 0 means the range held no slots.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePrice.release(_stmt);
    }
  }

  // Mirror of updatePrice for sale_price, with the same inclusive range and changed-row count.
  @Override
  public int updateSalePrice(final int slotIdFrom, final int slotIdTo, final String salePrice,
      final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSalePrice.acquire();
    int _argIndex = 1;
    // A null sale price stores NULL, and the read paths return it as a null field.
    if (salePrice == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, salePrice);
    }
    _argIndex = 2;
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // Lower and upper slot_id bounds, both inclusive.
    _stmt.bindLong(_argIndex, slotIdFrom);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, slotIdTo);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSalePrice.release(_stmt);
    }
  }

  // Sets slot_status over an inclusive slot range. The read methods below filter on this column
  // with =, < and <>.
  @Override
  public int updateStatus(final int slotIdFrom, final int slotIdTo, final int status,
      final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // Status is bound as an integer at position 1.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // Bounds at positions 3 and 4; a range of one slot needs equal bounds.
    _stmt.bindLong(_argIndex, slotIdFrom);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, slotIdTo);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Sets the errcode text over a slot range. A null code stores NULL, which the read paths hand
  // back as a null field.
  @Override
  public int updateErrCode(final int slotIdFrom, final int slotIdTo, final String code,
      final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateErrCode.acquire();
    int _argIndex = 1;
    // The code binds NULL or a string; no other conversion is applied.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    _argIndex = 2;
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // Positions 3 and 4 carry the inclusive slot_id bounds.
    _stmt.bindLong(_argIndex, slotIdFrom);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, slotIdTo);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateErrCode.release(_stmt);
    }
  }

  // Combines the status and error-code writes in one UPDATE, so both columns and modified_at
  // change together. Binding order is status, code, time, lower bound, upper bound.
  @Override
  public int updateStatusAndErrCode(final int slotIdFrom, final int slotIdTo, final int status,
      final String code, final Date modifiedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusAndErrCode.acquire();
    int _argIndex = 1;
    // Status is position 1 even though the bounds come first among the Java parameters.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // Position 2 takes the code, NULL when the argument is null.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    _argIndex = 3;
    // Position 3 is the time, the last SET value.
    final String _tmp = TimestampConverter.dateToTimestamp(modifiedAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    // Bounds fill positions 4 and 5.
    _stmt.bindLong(_argIndex, slotIdFrom);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, slotIdTo);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusAndErrCode.release(_stmt);
    }
  }

  // Empties the slots table. Unlike the other shared-statement writes it returns nothing, so the
  // number of removed rows is dropped.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The DELETE has no placeholders, so the statement runs as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The changed-row count returned here is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Reads every row, sorted by slot_id ascending, into a new list. An empty table gives an empty
  // list, not null.
  @Override
  public List<SlotInfo> getSlotInfosAll() {
    // Ascending slot_id order is fixed here; most filtered queries below have no ORDER BY and
    // return rows in whatever order SQLite produces.
    final String _sql = "SELECT * FROM slots ORDER BY slot_id ASC";
    // Takes a pooled query object sized for zero arguments; it goes back to the pool through
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned, without being copied, and null means no
    // cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before the loop. A renamed or missing column
      // throws here rather than reading a wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfSlotCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_capacity");
      final int _cursorIndexOfSlotStock = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      final int _cursorIndexOfSlotStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_status");
      final int _cursorIndexOfRay = CursorUtil.getColumnIndexOrThrow(_cursor, "ray");
      final int _cursorIndexOfHeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_time");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_timestamp");
      final int _cursorIndexOfLockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_count");
      final int _cursorIndexOfVerifyAge = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_age");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_update");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "product_spec");
      final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_capacity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_detail_url");
      final int _cursorIndexOfQrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_url");
      final int _cursorIndexOfAdvertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_url");
      final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDiscountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_time");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfProductBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
      // Presized to the cursor's row count so the list does not grow while rows are added.
      final List<SlotInfo> _result = new ArrayList<SlotInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext reads every row and the loop ends at
      // once on an empty result.
      while (_cursor.moveToNext()) {
        final SlotInfo _item;
        _item = new SlotInfo();
        // Integer columns are read without an isNull check, unlike the text columns further down.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlotId(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setSlot_type(_cursor.getInt(_cursorIndexOfSlotType));
        _item.setSlotCapacity(_cursor.getInt(_cursorIndexOfSlotCapacity));
        _item.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock));
        _item.setSlotStatus(_cursor.getInt(_cursorIndexOfSlotStatus));
        _item.setRay(_cursor.getInt(_cursorIndexOfRay));
        _item.setHeatTime(_cursor.getInt(_cursorIndexOfHeatTime));
        _item.setExpireTimestamp(_cursor.getInt(_cursorIndexOfExpireTimestamp));
        _item.setLockCount(_cursor.getInt(_cursorIndexOfLockCount));
        _item.setVerifyAge(_cursor.getInt(_cursorIndexOfVerifyAge));
        // The slot_update column feeds the update property, so a search for the column name by
        // field name will miss this mapping.
        _item.setUpdate(_cursor.getInt(_cursorIndexOfUpdate));
        // product_item_id is read as a long, matching the long property bound on insert.
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpErrcode;
        // Text columns check isNull first so that SQL NULL arrives as a null field on the object.
        if (_cursor.isNull(_cursorIndexOfErrcode)) {
          _tmpErrcode = null;
        } else {
          _tmpErrcode = _cursor.getString(_cursorIndexOfErrcode);
        }
        _item.setErrcode(_tmpErrcode);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpProductSpec;
        if (_cursor.isNull(_cursorIndexOfProductSpec)) {
          _tmpProductSpec = null;
        } else {
          _tmpProductSpec = _cursor.getString(_cursorIndexOfProductSpec);
        }
        _item.setProductSpec(_tmpProductSpec);
        final String _tmpProductCapacity;
        if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
          _tmpProductCapacity = null;
        } else {
          _tmpProductCapacity = _cursor.getString(_cursorIndexOfProductCapacity);
        }
        _item.setProductCapacity(_tmpProductCapacity);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpSale_price;
        if (_cursor.isNull(_cursorIndexOfSalePrice)) {
          _tmpSale_price = null;
        } else {
          _tmpSale_price = _cursor.getString(_cursorIndexOfSalePrice);
        }
        _item.setSale_price(_tmpSale_price);
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImg_url(_tmpImg_url);
        final String _tmpImg_detail_url;
        if (_cursor.isNull(_cursorIndexOfImgDetailUrl)) {
          _tmpImg_detail_url = null;
        } else {
          _tmpImg_detail_url = _cursor.getString(_cursorIndexOfImgDetailUrl);
        }
        _item.setImg_detail_url(_tmpImg_detail_url);
        final String _tmpQrUrl;
        if (_cursor.isNull(_cursorIndexOfQrUrl)) {
          _tmpQrUrl = null;
        } else {
          _tmpQrUrl = _cursor.getString(_cursorIndexOfQrUrl);
        }
        _item.setQrUrl(_tmpQrUrl);
        final String _tmpAdvertUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertUrl)) {
          _tmpAdvertUrl = null;
        } else {
          _tmpAdvertUrl = _cursor.getString(_cursorIndexOfAdvertUrl);
        }
        _item.setAdvertUrl(_tmpAdvertUrl);
        final String _tmpKeys;
        if (_cursor.isNull(_cursorIndexOfKeys)) {
          _tmpKeys = null;
        } else {
          _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
        }
        _item.setKeys(_tmpKeys);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpDiscount_time;
        if (_cursor.isNull(_cursorIndexOfDiscountTime)) {
          _tmpDiscount_time = null;
        } else {
          _tmpDiscount_time = _cursor.getString(_cursorIndexOfDiscountTime);
        }
        _item.setDiscount_time(_tmpDiscount_time);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // fromTimestamp turns the stored string back into a Date; a NULL column reaches it as a
        // null string.
        _item.setCreatedAt(TimestampConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _item.setModifiedAt(TimestampConverter.fromTimestamp(_tmp_1));
        // `bundle` is read as a short and passed to setProductBundle.
        _item.setProductBundle(_cursor.getShort(_cursorIndexOfProductBundle));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both happen even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one SlotInfo per distinct product_code among slots whose status differs from the
  // argument, with slot_stock holding the stock summed over that code. Example: code A in slots 1
  // and 2 with stocks 3 and 5, both allowed, gives one item with stock 8.
  @Override
  public List<SlotInfo> getEachSlotInfoInProductCodeNeq(final int slot_status_not) {
    // Rows are filtered by status before grouping, so excluded slots add nothing to the sum.
    // Columns of SELECT * other than the sum come from one row SQLite picks inside each group, and
    // all rows with NULL product_code form a single group. ORDER BY slot_id sorts the groups by
    // that picked row's slot_id.
    final String _sql = "SELECT *, SUM(slot_stock) as slot_stock FROM slots WHERE slot_status <> ? GROUP BY product_code ORDER BY slot_id";
    // One argument: the status value to exclude.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, slot_status_not);
    __db.assertNotSuspendingTransaction();
    // The result holds the table's columns plus the summed column, which shares the name
    // slot_stock with a real column.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfSlotCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_capacity");
      final int _cursorIndexOfSlotStock = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      final int _cursorIndexOfSlotStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_status");
      final int _cursorIndexOfRay = CursorUtil.getColumnIndexOrThrow(_cursor, "ray");
      final int _cursorIndexOfHeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_time");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_timestamp");
      final int _cursorIndexOfLockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_count");
      final int _cursorIndexOfVerifyAge = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_age");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_update");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "product_spec");
      final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_capacity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_detail_url");
      final int _cursorIndexOfQrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_url");
      final int _cursorIndexOfAdvertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_url");
      final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDiscountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_time");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfProductBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
      // the summed stock column is aliased as slot_stock and applied last
      final int _cursorIndexOfSlotStock_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      // If every slot carries the excluded status, the cursor is empty and the list comes back
      // empty.
      final List<SlotInfo> _result = new ArrayList<SlotInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SlotInfo _item;
        _item = new SlotInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlotId(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setSlot_type(_cursor.getInt(_cursorIndexOfSlotType));
        _item.setSlotCapacity(_cursor.getInt(_cursorIndexOfSlotCapacity));
        // This stock value is provisional; a later line in the same loop sets stock again from the
        // second lookup.
        _item.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock));
        _item.setSlotStatus(_cursor.getInt(_cursorIndexOfSlotStatus));
        _item.setRay(_cursor.getInt(_cursorIndexOfRay));
        _item.setHeatTime(_cursor.getInt(_cursorIndexOfHeatTime));
        _item.setExpireTimestamp(_cursor.getInt(_cursorIndexOfExpireTimestamp));
        _item.setLockCount(_cursor.getInt(_cursorIndexOfLockCount));
        _item.setVerifyAge(_cursor.getInt(_cursorIndexOfVerifyAge));
        _item.setUpdate(_cursor.getInt(_cursorIndexOfUpdate));
        // Apart from stock, each field is copied as-is from the row SQLite picked for the group,
        // so id, slot_id and price describe one slot of the group, not the whole group.
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpErrcode;
        if (_cursor.isNull(_cursorIndexOfErrcode)) {
          _tmpErrcode = null;
        } else {
          _tmpErrcode = _cursor.getString(_cursorIndexOfErrcode);
        }
        _item.setErrcode(_tmpErrcode);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpProductSpec;
        if (_cursor.isNull(_cursorIndexOfProductSpec)) {
          _tmpProductSpec = null;
        } else {
          _tmpProductSpec = _cursor.getString(_cursorIndexOfProductSpec);
        }
        _item.setProductSpec(_tmpProductSpec);
        final String _tmpProductCapacity;
        if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
          _tmpProductCapacity = null;
        } else {
          _tmpProductCapacity = _cursor.getString(_cursorIndexOfProductCapacity);
        }
        _item.setProductCapacity(_tmpProductCapacity);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpSale_price;
        if (_cursor.isNull(_cursorIndexOfSalePrice)) {
          _tmpSale_price = null;
        } else {
          _tmpSale_price = _cursor.getString(_cursorIndexOfSalePrice);
        }
        _item.setSale_price(_tmpSale_price);
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImg_url(_tmpImg_url);
        final String _tmpImg_detail_url;
        if (_cursor.isNull(_cursorIndexOfImgDetailUrl)) {
          _tmpImg_detail_url = null;
        } else {
          _tmpImg_detail_url = _cursor.getString(_cursorIndexOfImgDetailUrl);
        }
        _item.setImg_detail_url(_tmpImg_detail_url);
        final String _tmpQrUrl;
        if (_cursor.isNull(_cursorIndexOfQrUrl)) {
          _tmpQrUrl = null;
        } else {
          _tmpQrUrl = _cursor.getString(_cursorIndexOfQrUrl);
        }
        _item.setQrUrl(_tmpQrUrl);
        final String _tmpAdvertUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertUrl)) {
          _tmpAdvertUrl = null;
        } else {
          _tmpAdvertUrl = _cursor.getString(_cursorIndexOfAdvertUrl);
        }
        _item.setAdvertUrl(_tmpAdvertUrl);
        final String _tmpKeys;
        if (_cursor.isNull(_cursorIndexOfKeys)) {
          _tmpKeys = null;
        } else {
          _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
        }
        _item.setKeys(_tmpKeys);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpDiscount_time;
        if (_cursor.isNull(_cursorIndexOfDiscountTime)) {
          _tmpDiscount_time = null;
        } else {
          _tmpDiscount_time = _cursor.getString(_cursorIndexOfDiscountTime);
        }
        _item.setDiscount_time(_tmpDiscount_time);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(TimestampConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _item.setModifiedAt(TimestampConverter.fromTimestamp(_tmp_1));
        _item.setProductBundle(_cursor.getShort(_cursorIndexOfProductBundle));
        // Overwrites the stock set earlier in this loop. Moving this line above that one would
        // change which value the item keeps.
        _item.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on slot_id, not product_code: returns rows whose slot_id appears in the array, in no
  // guaranteed order.
  @Override
  public List<SlotInfo> getSlotInfosByCode(final int[] slotIds) {
    // The IN list needs one placeholder per array element, so the SQL text changes with the array
    // length and is built per call instead of held in a shared statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM slots WHERE slot_id IN (");
    final int _inputSize = slotIds.length;
    // Writes ?,?,? for three ids; an empty array writes nothing between the parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length; a null array throws on length before any query
    // runs.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind in array order to positions 1 through n. A repeated id only repeats a value in the
    // IN list and does not return its row twice.
    for (int _item : slotIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The suspending-transaction check comes after binding but before the cursor opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfSlotCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_capacity");
      final int _cursorIndexOfSlotStock = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      final int _cursorIndexOfSlotStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_status");
      final int _cursorIndexOfRay = CursorUtil.getColumnIndexOrThrow(_cursor, "ray");
      final int _cursorIndexOfHeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_time");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_timestamp");
      final int _cursorIndexOfLockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_count");
      final int _cursorIndexOfVerifyAge = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_age");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_update");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "product_spec");
      final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_capacity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_detail_url");
      final int _cursorIndexOfQrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_url");
      final int _cursorIndexOfAdvertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_url");
      final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDiscountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_time");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfProductBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
      // One list entry per matching row; ids with no row add nothing, so the list can be shorter
      // than the array.
      final List<SlotInfo> _result = new ArrayList<SlotInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SlotInfo _item_1;
        _item_1 = new SlotInfo();
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        _item_1.setSlotId(_cursor.getInt(_cursorIndexOfSlotId));
        _item_1.setSlot_type(_cursor.getInt(_cursorIndexOfSlotType));
        _item_1.setSlotCapacity(_cursor.getInt(_cursorIndexOfSlotCapacity));
        _item_1.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock));
        _item_1.setSlotStatus(_cursor.getInt(_cursorIndexOfSlotStatus));
        _item_1.setRay(_cursor.getInt(_cursorIndexOfRay));
        _item_1.setHeatTime(_cursor.getInt(_cursorIndexOfHeatTime));
        _item_1.setExpireTimestamp(_cursor.getInt(_cursorIndexOfExpireTimestamp));
        _item_1.setLockCount(_cursor.getInt(_cursorIndexOfLockCount));
        _item_1.setVerifyAge(_cursor.getInt(_cursorIndexOfVerifyAge));
        _item_1.setUpdate(_cursor.getInt(_cursorIndexOfUpdate));
        _item_1.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpErrcode;
        if (_cursor.isNull(_cursorIndexOfErrcode)) {
          _tmpErrcode = null;
        } else {
          _tmpErrcode = _cursor.getString(_cursorIndexOfErrcode);
        }
        _item_1.setErrcode(_tmpErrcode);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item_1.setAlias(_tmpAlias);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item_1.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item_1.setProductCode(_tmpProductCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(_tmpType);
        final String _tmpProductSpec;
        if (_cursor.isNull(_cursorIndexOfProductSpec)) {
          _tmpProductSpec = null;
        } else {
          _tmpProductSpec = _cursor.getString(_cursorIndexOfProductSpec);
        }
        _item_1.setProductSpec(_tmpProductSpec);
        final String _tmpProductCapacity;
        if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
          _tmpProductCapacity = null;
        } else {
          _tmpProductCapacity = _cursor.getString(_cursorIndexOfProductCapacity);
        }
        _item_1.setProductCapacity(_tmpProductCapacity);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item_1.setPrice(_tmpPrice);
        final String _tmpSale_price;
        if (_cursor.isNull(_cursorIndexOfSalePrice)) {
          _tmpSale_price = null;
        } else {
          _tmpSale_price = _cursor.getString(_cursorIndexOfSalePrice);
        }
        _item_1.setSale_price(_tmpSale_price);
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item_1.setImg_url(_tmpImg_url);
        final String _tmpImg_detail_url;
        if (_cursor.isNull(_cursorIndexOfImgDetailUrl)) {
          _tmpImg_detail_url = null;
        } else {
          _tmpImg_detail_url = _cursor.getString(_cursorIndexOfImgDetailUrl);
        }
        _item_1.setImg_detail_url(_tmpImg_detail_url);
        final String _tmpQrUrl;
        if (_cursor.isNull(_cursorIndexOfQrUrl)) {
          _tmpQrUrl = null;
        } else {
          _tmpQrUrl = _cursor.getString(_cursorIndexOfQrUrl);
        }
        _item_1.setQrUrl(_tmpQrUrl);
        final String _tmpAdvertUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertUrl)) {
          _tmpAdvertUrl = null;
        } else {
          _tmpAdvertUrl = _cursor.getString(_cursorIndexOfAdvertUrl);
        }
        _item_1.setAdvertUrl(_tmpAdvertUrl);
        final String _tmpKeys;
        if (_cursor.isNull(_cursorIndexOfKeys)) {
          _tmpKeys = null;
        } else {
          _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
        }
        _item_1.setKeys(_tmpKeys);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item_1.setFlag(_tmpFlag);
        final String _tmpDiscount_time;
        if (_cursor.isNull(_cursorIndexOfDiscountTime)) {
          _tmpDiscount_time = null;
        } else {
          _tmpDiscount_time = _cursor.getString(_cursorIndexOfDiscountTime);
        }
        _item_1.setDiscount_time(_tmpDiscount_time);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item_1.setExtend(_tmpExtend);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item_1.setCreatedAt(TimestampConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _item_1.setModifiedAt(TimestampConverter.fromTimestamp(_tmp_1));
        _item_1.setProductBundle(_cursor.getShort(_cursorIndexOfProductBundle));
        // Each new object is added in cursor order, which is not tied to the order of the ids in
        // the array.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns slots with exactly the given status and strictly more stock than the threshold.
  // Passing 0 keeps only slots holding at least one unit.
  @Override
  public List<SlotInfo> getSlotInfosByStatusAndStockMore(final int slot_status,
      final int slot_stock) {
    final String _sql = "SELECT * FROM slots WHERE slot_status = ? AND slot_stock > ?";
    // Two arguments, matching the two placeholders in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Status binds to position 1 and the stock threshold to 2, in parameter order.
    _statement.bindLong(_argIndex, slot_status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, slot_stock);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfSlotCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_capacity");
      final int _cursorIndexOfSlotStock = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      final int _cursorIndexOfSlotStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_status");
      final int _cursorIndexOfRay = CursorUtil.getColumnIndexOrThrow(_cursor, "ray");
      final int _cursorIndexOfHeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_time");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_timestamp");
      final int _cursorIndexOfLockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_count");
      final int _cursorIndexOfVerifyAge = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_age");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_update");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "product_spec");
      final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_capacity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_detail_url");
      final int _cursorIndexOfQrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_url");
      final int _cursorIndexOfAdvertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_url");
      final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDiscountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_time");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfProductBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
      // A threshold above every stored stock leaves the cursor empty and the list empty.
      final List<SlotInfo> _result = new ArrayList<SlotInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SlotInfo _item;
        _item = new SlotInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlotId(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setSlot_type(_cursor.getInt(_cursorIndexOfSlotType));
        _item.setSlotCapacity(_cursor.getInt(_cursorIndexOfSlotCapacity));
        _item.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock));
        _item.setSlotStatus(_cursor.getInt(_cursorIndexOfSlotStatus));
        _item.setRay(_cursor.getInt(_cursorIndexOfRay));
        _item.setHeatTime(_cursor.getInt(_cursorIndexOfHeatTime));
        _item.setExpireTimestamp(_cursor.getInt(_cursorIndexOfExpireTimestamp));
        _item.setLockCount(_cursor.getInt(_cursorIndexOfLockCount));
        _item.setVerifyAge(_cursor.getInt(_cursorIndexOfVerifyAge));
        _item.setUpdate(_cursor.getInt(_cursorIndexOfUpdate));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpErrcode;
        if (_cursor.isNull(_cursorIndexOfErrcode)) {
          _tmpErrcode = null;
        } else {
          _tmpErrcode = _cursor.getString(_cursorIndexOfErrcode);
        }
        _item.setErrcode(_tmpErrcode);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpProductSpec;
        if (_cursor.isNull(_cursorIndexOfProductSpec)) {
          _tmpProductSpec = null;
        } else {
          _tmpProductSpec = _cursor.getString(_cursorIndexOfProductSpec);
        }
        _item.setProductSpec(_tmpProductSpec);
        final String _tmpProductCapacity;
        if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
          _tmpProductCapacity = null;
        } else {
          _tmpProductCapacity = _cursor.getString(_cursorIndexOfProductCapacity);
        }
        _item.setProductCapacity(_tmpProductCapacity);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpSale_price;
        if (_cursor.isNull(_cursorIndexOfSalePrice)) {
          _tmpSale_price = null;
        } else {
          _tmpSale_price = _cursor.getString(_cursorIndexOfSalePrice);
        }
        _item.setSale_price(_tmpSale_price);
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImg_url(_tmpImg_url);
        final String _tmpImg_detail_url;
        if (_cursor.isNull(_cursorIndexOfImgDetailUrl)) {
          _tmpImg_detail_url = null;
        } else {
          _tmpImg_detail_url = _cursor.getString(_cursorIndexOfImgDetailUrl);
        }
        _item.setImg_detail_url(_tmpImg_detail_url);
        final String _tmpQrUrl;
        if (_cursor.isNull(_cursorIndexOfQrUrl)) {
          _tmpQrUrl = null;
        } else {
          _tmpQrUrl = _cursor.getString(_cursorIndexOfQrUrl);
        }
        _item.setQrUrl(_tmpQrUrl);
        final String _tmpAdvertUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertUrl)) {
          _tmpAdvertUrl = null;
        } else {
          _tmpAdvertUrl = _cursor.getString(_cursorIndexOfAdvertUrl);
        }
        _item.setAdvertUrl(_tmpAdvertUrl);
        final String _tmpKeys;
        if (_cursor.isNull(_cursorIndexOfKeys)) {
          _tmpKeys = null;
        } else {
          _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
        }
        _item.setKeys(_tmpKeys);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpDiscount_time;
        if (_cursor.isNull(_cursorIndexOfDiscountTime)) {
          _tmpDiscount_time = null;
        } else {
          _tmpDiscount_time = _cursor.getString(_cursorIndexOfDiscountTime);
        }
        _item.setDiscount_time(_tmpDiscount_time);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(TimestampConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _item.setModifiedAt(TimestampConverter.fromTimestamp(_tmp_1));
        _item.setProductBundle(_cursor.getShort(_cursorIndexOfProductBundle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns slots whose status is strictly below the argument. For example, 2 returns statuses 0
  // and 1, plus any negative values.
  @Override
  public List<SlotInfo> getSlotInfosByStatusLess(final int slot_status) {
    final String _sql = "SELECT * FROM slots WHERE slot_status < ?";
    // One argument: the exclusive upper limit on status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, slot_status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfSlotCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_capacity");
      final int _cursorIndexOfSlotStock = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      final int _cursorIndexOfSlotStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_status");
      final int _cursorIndexOfRay = CursorUtil.getColumnIndexOrThrow(_cursor, "ray");
      final int _cursorIndexOfHeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_time");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_timestamp");
      final int _cursorIndexOfLockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_count");
      final int _cursorIndexOfVerifyAge = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_age");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_update");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "product_spec");
      final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_capacity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_detail_url");
      final int _cursorIndexOfQrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_url");
      final int _cursorIndexOfAdvertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_url");
      final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDiscountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_time");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfProductBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
      // Rows come back in SQLite's order; callers that need slot order must sort the list.
      final List<SlotInfo> _result = new ArrayList<SlotInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SlotInfo _item;
        _item = new SlotInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlotId(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setSlot_type(_cursor.getInt(_cursorIndexOfSlotType));
        _item.setSlotCapacity(_cursor.getInt(_cursorIndexOfSlotCapacity));
        _item.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock));
        _item.setSlotStatus(_cursor.getInt(_cursorIndexOfSlotStatus));
        _item.setRay(_cursor.getInt(_cursorIndexOfRay));
        _item.setHeatTime(_cursor.getInt(_cursorIndexOfHeatTime));
        _item.setExpireTimestamp(_cursor.getInt(_cursorIndexOfExpireTimestamp));
        _item.setLockCount(_cursor.getInt(_cursorIndexOfLockCount));
        _item.setVerifyAge(_cursor.getInt(_cursorIndexOfVerifyAge));
        _item.setUpdate(_cursor.getInt(_cursorIndexOfUpdate));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpErrcode;
        if (_cursor.isNull(_cursorIndexOfErrcode)) {
          _tmpErrcode = null;
        } else {
          _tmpErrcode = _cursor.getString(_cursorIndexOfErrcode);
        }
        _item.setErrcode(_tmpErrcode);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpProductSpec;
        if (_cursor.isNull(_cursorIndexOfProductSpec)) {
          _tmpProductSpec = null;
        } else {
          _tmpProductSpec = _cursor.getString(_cursorIndexOfProductSpec);
        }
        _item.setProductSpec(_tmpProductSpec);
        final String _tmpProductCapacity;
        if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
          _tmpProductCapacity = null;
        } else {
          _tmpProductCapacity = _cursor.getString(_cursorIndexOfProductCapacity);
        }
        _item.setProductCapacity(_tmpProductCapacity);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpSale_price;
        if (_cursor.isNull(_cursorIndexOfSalePrice)) {
          _tmpSale_price = null;
        } else {
          _tmpSale_price = _cursor.getString(_cursorIndexOfSalePrice);
        }
        _item.setSale_price(_tmpSale_price);
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImg_url(_tmpImg_url);
        final String _tmpImg_detail_url;
        if (_cursor.isNull(_cursorIndexOfImgDetailUrl)) {
          _tmpImg_detail_url = null;
        } else {
          _tmpImg_detail_url = _cursor.getString(_cursorIndexOfImgDetailUrl);
        }
        _item.setImg_detail_url(_tmpImg_detail_url);
        final String _tmpQrUrl;
        if (_cursor.isNull(_cursorIndexOfQrUrl)) {
          _tmpQrUrl = null;
        } else {
          _tmpQrUrl = _cursor.getString(_cursorIndexOfQrUrl);
        }
        _item.setQrUrl(_tmpQrUrl);
        final String _tmpAdvertUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertUrl)) {
          _tmpAdvertUrl = null;
        } else {
          _tmpAdvertUrl = _cursor.getString(_cursorIndexOfAdvertUrl);
        }
        _item.setAdvertUrl(_tmpAdvertUrl);
        final String _tmpKeys;
        if (_cursor.isNull(_cursorIndexOfKeys)) {
          _tmpKeys = null;
        } else {
          _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
        }
        _item.setKeys(_tmpKeys);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpDiscount_time;
        if (_cursor.isNull(_cursorIndexOfDiscountTime)) {
          _tmpDiscount_time = null;
        } else {
          _tmpDiscount_time = _cursor.getString(_cursorIndexOfDiscountTime);
        }
        _item.setDiscount_time(_tmpDiscount_time);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(TimestampConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _item.setModifiedAt(TimestampConverter.fromTimestamp(_tmp_1));
        _item.setProductBundle(_cursor.getShort(_cursorIndexOfProductBundle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every slot whose status differs from the argument, without grouping or summing, unlike
  // getEachSlotInfoInProductCodeNeq.
  @Override
  public List<SlotInfo> getSlotInfosByStatusNeq(final int slot_status_not) {
    final String _sql = "SELECT * FROM slots WHERE slot_status <> ?";
    // One argument: the status value to leave out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, slot_status_not);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfSlotCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_capacity");
      final int _cursorIndexOfSlotStock = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      final int _cursorIndexOfSlotStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_status");
      final int _cursorIndexOfRay = CursorUtil.getColumnIndexOrThrow(_cursor, "ray");
      final int _cursorIndexOfHeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_time");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_timestamp");
      final int _cursorIndexOfLockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_count");
      final int _cursorIndexOfVerifyAge = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_age");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_update");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "product_spec");
      final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_capacity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_detail_url");
      final int _cursorIndexOfQrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_url");
      final int _cursorIndexOfAdvertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_url");
      final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDiscountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_time");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfProductBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
      // A status value that no slot holds returns every row in the table.
      final List<SlotInfo> _result = new ArrayList<SlotInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SlotInfo _item;
        _item = new SlotInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlotId(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setSlot_type(_cursor.getInt(_cursorIndexOfSlotType));
        _item.setSlotCapacity(_cursor.getInt(_cursorIndexOfSlotCapacity));
        _item.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock));
        _item.setSlotStatus(_cursor.getInt(_cursorIndexOfSlotStatus));
        _item.setRay(_cursor.getInt(_cursorIndexOfRay));
        _item.setHeatTime(_cursor.getInt(_cursorIndexOfHeatTime));
        _item.setExpireTimestamp(_cursor.getInt(_cursorIndexOfExpireTimestamp));
        _item.setLockCount(_cursor.getInt(_cursorIndexOfLockCount));
        _item.setVerifyAge(_cursor.getInt(_cursorIndexOfVerifyAge));
        _item.setUpdate(_cursor.getInt(_cursorIndexOfUpdate));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpErrcode;
        if (_cursor.isNull(_cursorIndexOfErrcode)) {
          _tmpErrcode = null;
        } else {
          _tmpErrcode = _cursor.getString(_cursorIndexOfErrcode);
        }
        _item.setErrcode(_tmpErrcode);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpProductSpec;
        if (_cursor.isNull(_cursorIndexOfProductSpec)) {
          _tmpProductSpec = null;
        } else {
          _tmpProductSpec = _cursor.getString(_cursorIndexOfProductSpec);
        }
        _item.setProductSpec(_tmpProductSpec);
        final String _tmpProductCapacity;
        if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
          _tmpProductCapacity = null;
        } else {
          _tmpProductCapacity = _cursor.getString(_cursorIndexOfProductCapacity);
        }
        _item.setProductCapacity(_tmpProductCapacity);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpSale_price;
        if (_cursor.isNull(_cursorIndexOfSalePrice)) {
          _tmpSale_price = null;
        } else {
          _tmpSale_price = _cursor.getString(_cursorIndexOfSalePrice);
        }
        _item.setSale_price(_tmpSale_price);
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImg_url(_tmpImg_url);
        final String _tmpImg_detail_url;
        if (_cursor.isNull(_cursorIndexOfImgDetailUrl)) {
          _tmpImg_detail_url = null;
        } else {
          _tmpImg_detail_url = _cursor.getString(_cursorIndexOfImgDetailUrl);
        }
        _item.setImg_detail_url(_tmpImg_detail_url);
        final String _tmpQrUrl;
        if (_cursor.isNull(_cursorIndexOfQrUrl)) {
          _tmpQrUrl = null;
        } else {
          _tmpQrUrl = _cursor.getString(_cursorIndexOfQrUrl);
        }
        _item.setQrUrl(_tmpQrUrl);
        final String _tmpAdvertUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertUrl)) {
          _tmpAdvertUrl = null;
        } else {
          _tmpAdvertUrl = _cursor.getString(_cursorIndexOfAdvertUrl);
        }
        _item.setAdvertUrl(_tmpAdvertUrl);
        final String _tmpKeys;
        if (_cursor.isNull(_cursorIndexOfKeys)) {
          _tmpKeys = null;
        } else {
          _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
        }
        _item.setKeys(_tmpKeys);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpDiscount_time;
        if (_cursor.isNull(_cursorIndexOfDiscountTime)) {
          _tmpDiscount_time = null;
        } else {
          _tmpDiscount_time = _cursor.getString(_cursorIndexOfDiscountTime);
        }
        _item.setDiscount_time(_tmpDiscount_time);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(TimestampConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _item.setModifiedAt(TimestampConverter.fromTimestamp(_tmp_1));
        _item.setProductBundle(_cursor.getShort(_cursorIndexOfProductBundle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose product_code equals the argument exactly. A null code binds NULL, and =
  // NULL is never true in SQL, so null returns an empty list rather than rows without a code.
  @Override
  public List<SlotInfo> getSlotInfosByCode(final String code) {
    final String _sql = "SELECT * FROM slots WHERE product_code = ?";
    // One string argument for the equality test.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfSlotCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_capacity");
      final int _cursorIndexOfSlotStock = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      final int _cursorIndexOfSlotStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_status");
      final int _cursorIndexOfRay = CursorUtil.getColumnIndexOrThrow(_cursor, "ray");
      final int _cursorIndexOfHeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_time");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_timestamp");
      final int _cursorIndexOfLockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_count");
      final int _cursorIndexOfVerifyAge = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_age");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_update");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "product_spec");
      final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_capacity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_detail_url");
      final int _cursorIndexOfQrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_url");
      final int _cursorIndexOfAdvertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_url");
      final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDiscountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_time");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfProductBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
      // Several slots can share one product code, so the list can hold more than one entry per
      // code.
      final List<SlotInfo> _result = new ArrayList<SlotInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SlotInfo _item;
        _item = new SlotInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlotId(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setSlot_type(_cursor.getInt(_cursorIndexOfSlotType));
        _item.setSlotCapacity(_cursor.getInt(_cursorIndexOfSlotCapacity));
        _item.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock));
        _item.setSlotStatus(_cursor.getInt(_cursorIndexOfSlotStatus));
        _item.setRay(_cursor.getInt(_cursorIndexOfRay));
        _item.setHeatTime(_cursor.getInt(_cursorIndexOfHeatTime));
        _item.setExpireTimestamp(_cursor.getInt(_cursorIndexOfExpireTimestamp));
        _item.setLockCount(_cursor.getInt(_cursorIndexOfLockCount));
        _item.setVerifyAge(_cursor.getInt(_cursorIndexOfVerifyAge));
        _item.setUpdate(_cursor.getInt(_cursorIndexOfUpdate));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpErrcode;
        if (_cursor.isNull(_cursorIndexOfErrcode)) {
          _tmpErrcode = null;
        } else {
          _tmpErrcode = _cursor.getString(_cursorIndexOfErrcode);
        }
        _item.setErrcode(_tmpErrcode);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpProductSpec;
        if (_cursor.isNull(_cursorIndexOfProductSpec)) {
          _tmpProductSpec = null;
        } else {
          _tmpProductSpec = _cursor.getString(_cursorIndexOfProductSpec);
        }
        _item.setProductSpec(_tmpProductSpec);
        final String _tmpProductCapacity;
        if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
          _tmpProductCapacity = null;
        } else {
          _tmpProductCapacity = _cursor.getString(_cursorIndexOfProductCapacity);
        }
        _item.setProductCapacity(_tmpProductCapacity);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpSale_price;
        if (_cursor.isNull(_cursorIndexOfSalePrice)) {
          _tmpSale_price = null;
        } else {
          _tmpSale_price = _cursor.getString(_cursorIndexOfSalePrice);
        }
        _item.setSale_price(_tmpSale_price);
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImg_url(_tmpImg_url);
        final String _tmpImg_detail_url;
        if (_cursor.isNull(_cursorIndexOfImgDetailUrl)) {
          _tmpImg_detail_url = null;
        } else {
          _tmpImg_detail_url = _cursor.getString(_cursorIndexOfImgDetailUrl);
        }
        _item.setImg_detail_url(_tmpImg_detail_url);
        final String _tmpQrUrl;
        if (_cursor.isNull(_cursorIndexOfQrUrl)) {
          _tmpQrUrl = null;
        } else {
          _tmpQrUrl = _cursor.getString(_cursorIndexOfQrUrl);
        }
        _item.setQrUrl(_tmpQrUrl);
        final String _tmpAdvertUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertUrl)) {
          _tmpAdvertUrl = null;
        } else {
          _tmpAdvertUrl = _cursor.getString(_cursorIndexOfAdvertUrl);
        }
        _item.setAdvertUrl(_tmpAdvertUrl);
        final String _tmpKeys;
        if (_cursor.isNull(_cursorIndexOfKeys)) {
          _tmpKeys = null;
        } else {
          _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
        }
        _item.setKeys(_tmpKeys);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpDiscount_time;
        if (_cursor.isNull(_cursorIndexOfDiscountTime)) {
          _tmpDiscount_time = null;
        } else {
          _tmpDiscount_time = _cursor.getString(_cursorIndexOfDiscountTime);
        }
        _item.setDiscount_time(_tmpDiscount_time);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(TimestampConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _item.setModifiedAt(TimestampConverter.fromTimestamp(_tmp_1));
        _item.setProductBundle(_cursor.getShort(_cursorIndexOfProductBundle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Exact match on the `type` text column. With a null argument the query returns no rows, for the
  // same SQL reason as the code lookup above.
  @Override
  public List<SlotInfo> getSlotInfosByType(final String type_) {
    final String _sql = "SELECT * FROM slots WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds NULL or the string, depending on the argument.
    if (type_ == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type_);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfSlotCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_capacity");
      final int _cursorIndexOfSlotStock = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      final int _cursorIndexOfSlotStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_status");
      final int _cursorIndexOfRay = CursorUtil.getColumnIndexOrThrow(_cursor, "ray");
      final int _cursorIndexOfHeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_time");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_timestamp");
      final int _cursorIndexOfLockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_count");
      final int _cursorIndexOfVerifyAge = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_age");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_update");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "product_spec");
      final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_capacity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_detail_url");
      final int _cursorIndexOfQrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_url");
      final int _cursorIndexOfAdvertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_url");
      final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDiscountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_time");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfProductBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
      // An unknown type string leaves the list empty.
      final List<SlotInfo> _result = new ArrayList<SlotInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SlotInfo _item;
        _item = new SlotInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlotId(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setSlot_type(_cursor.getInt(_cursorIndexOfSlotType));
        _item.setSlotCapacity(_cursor.getInt(_cursorIndexOfSlotCapacity));
        _item.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock));
        _item.setSlotStatus(_cursor.getInt(_cursorIndexOfSlotStatus));
        _item.setRay(_cursor.getInt(_cursorIndexOfRay));
        _item.setHeatTime(_cursor.getInt(_cursorIndexOfHeatTime));
        _item.setExpireTimestamp(_cursor.getInt(_cursorIndexOfExpireTimestamp));
        _item.setLockCount(_cursor.getInt(_cursorIndexOfLockCount));
        _item.setVerifyAge(_cursor.getInt(_cursorIndexOfVerifyAge));
        _item.setUpdate(_cursor.getInt(_cursorIndexOfUpdate));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpErrcode;
        if (_cursor.isNull(_cursorIndexOfErrcode)) {
          _tmpErrcode = null;
        } else {
          _tmpErrcode = _cursor.getString(_cursorIndexOfErrcode);
        }
        _item.setErrcode(_tmpErrcode);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpProductSpec;
        if (_cursor.isNull(_cursorIndexOfProductSpec)) {
          _tmpProductSpec = null;
        } else {
          _tmpProductSpec = _cursor.getString(_cursorIndexOfProductSpec);
        }
        _item.setProductSpec(_tmpProductSpec);
        final String _tmpProductCapacity;
        if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
          _tmpProductCapacity = null;
        } else {
          _tmpProductCapacity = _cursor.getString(_cursorIndexOfProductCapacity);
        }
        _item.setProductCapacity(_tmpProductCapacity);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpSale_price;
        if (_cursor.isNull(_cursorIndexOfSalePrice)) {
          _tmpSale_price = null;
        } else {
          _tmpSale_price = _cursor.getString(_cursorIndexOfSalePrice);
        }
        _item.setSale_price(_tmpSale_price);
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImg_url(_tmpImg_url);
        final String _tmpImg_detail_url;
        if (_cursor.isNull(_cursorIndexOfImgDetailUrl)) {
          _tmpImg_detail_url = null;
        } else {
          _tmpImg_detail_url = _cursor.getString(_cursorIndexOfImgDetailUrl);
        }
        _item.setImg_detail_url(_tmpImg_detail_url);
        final String _tmpQrUrl;
        if (_cursor.isNull(_cursorIndexOfQrUrl)) {
          _tmpQrUrl = null;
        } else {
          _tmpQrUrl = _cursor.getString(_cursorIndexOfQrUrl);
        }
        _item.setQrUrl(_tmpQrUrl);
        final String _tmpAdvertUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertUrl)) {
          _tmpAdvertUrl = null;
        } else {
          _tmpAdvertUrl = _cursor.getString(_cursorIndexOfAdvertUrl);
        }
        _item.setAdvertUrl(_tmpAdvertUrl);
        final String _tmpKeys;
        if (_cursor.isNull(_cursorIndexOfKeys)) {
          _tmpKeys = null;
        } else {
          _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
        }
        _item.setKeys(_tmpKeys);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpDiscount_time;
        if (_cursor.isNull(_cursorIndexOfDiscountTime)) {
          _tmpDiscount_time = null;
        } else {
          _tmpDiscount_time = _cursor.getString(_cursorIndexOfDiscountTime);
        }
        _item.setDiscount_time(_tmpDiscount_time);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(TimestampConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _item.setModifiedAt(TimestampConverter.fromTimestamp(_tmp_1));
        _item.setProductBundle(_cursor.getShort(_cursorIndexOfProductBundle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Exact match on the `keys` column. Matching is on the whole value, so a key stored inside a
  // longer string is not found.
  @Override
  public List<SlotInfo> getSlotInfosByKey(final String key) {
    final String _sql = "SELECT * FROM slots WHERE keys = ?";
    // One string argument; a null key yields no rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfSlotCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_capacity");
      final int _cursorIndexOfSlotStock = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      final int _cursorIndexOfSlotStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_status");
      final int _cursorIndexOfRay = CursorUtil.getColumnIndexOrThrow(_cursor, "ray");
      final int _cursorIndexOfHeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_time");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_timestamp");
      final int _cursorIndexOfLockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_count");
      final int _cursorIndexOfVerifyAge = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_age");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_update");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "product_spec");
      final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_capacity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_detail_url");
      final int _cursorIndexOfQrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_url");
      final int _cursorIndexOfAdvertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_url");
      final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDiscountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_time");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfProductBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
      // The list keeps every row with that key value, in SQLite's order.
      final List<SlotInfo> _result = new ArrayList<SlotInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SlotInfo _item;
        _item = new SlotInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlotId(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setSlot_type(_cursor.getInt(_cursorIndexOfSlotType));
        _item.setSlotCapacity(_cursor.getInt(_cursorIndexOfSlotCapacity));
        _item.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock));
        _item.setSlotStatus(_cursor.getInt(_cursorIndexOfSlotStatus));
        _item.setRay(_cursor.getInt(_cursorIndexOfRay));
        _item.setHeatTime(_cursor.getInt(_cursorIndexOfHeatTime));
        _item.setExpireTimestamp(_cursor.getInt(_cursorIndexOfExpireTimestamp));
        _item.setLockCount(_cursor.getInt(_cursorIndexOfLockCount));
        _item.setVerifyAge(_cursor.getInt(_cursorIndexOfVerifyAge));
        _item.setUpdate(_cursor.getInt(_cursorIndexOfUpdate));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpErrcode;
        if (_cursor.isNull(_cursorIndexOfErrcode)) {
          _tmpErrcode = null;
        } else {
          _tmpErrcode = _cursor.getString(_cursorIndexOfErrcode);
        }
        _item.setErrcode(_tmpErrcode);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpProductSpec;
        if (_cursor.isNull(_cursorIndexOfProductSpec)) {
          _tmpProductSpec = null;
        } else {
          _tmpProductSpec = _cursor.getString(_cursorIndexOfProductSpec);
        }
        _item.setProductSpec(_tmpProductSpec);
        final String _tmpProductCapacity;
        if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
          _tmpProductCapacity = null;
        } else {
          _tmpProductCapacity = _cursor.getString(_cursorIndexOfProductCapacity);
        }
        _item.setProductCapacity(_tmpProductCapacity);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpSale_price;
        if (_cursor.isNull(_cursorIndexOfSalePrice)) {
          _tmpSale_price = null;
        } else {
          _tmpSale_price = _cursor.getString(_cursorIndexOfSalePrice);
        }
        _item.setSale_price(_tmpSale_price);
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImg_url(_tmpImg_url);
        final String _tmpImg_detail_url;
        if (_cursor.isNull(_cursorIndexOfImgDetailUrl)) {
          _tmpImg_detail_url = null;
        } else {
          _tmpImg_detail_url = _cursor.getString(_cursorIndexOfImgDetailUrl);
        }
        _item.setImg_detail_url(_tmpImg_detail_url);
        final String _tmpQrUrl;
        if (_cursor.isNull(_cursorIndexOfQrUrl)) {
          _tmpQrUrl = null;
        } else {
          _tmpQrUrl = _cursor.getString(_cursorIndexOfQrUrl);
        }
        _item.setQrUrl(_tmpQrUrl);
        final String _tmpAdvertUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertUrl)) {
          _tmpAdvertUrl = null;
        } else {
          _tmpAdvertUrl = _cursor.getString(_cursorIndexOfAdvertUrl);
        }
        _item.setAdvertUrl(_tmpAdvertUrl);
        final String _tmpKeys;
        if (_cursor.isNull(_cursorIndexOfKeys)) {
          _tmpKeys = null;
        } else {
          _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
        }
        _item.setKeys(_tmpKeys);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpDiscount_time;
        if (_cursor.isNull(_cursorIndexOfDiscountTime)) {
          _tmpDiscount_time = null;
        } else {
          _tmpDiscount_time = _cursor.getString(_cursorIndexOfDiscountTime);
        }
        _item.setDiscount_time(_tmpDiscount_time);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(TimestampConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _item.setModifiedAt(TimestampConverter.fromTimestamp(_tmp_1));
        _item.setProductBundle(_cursor.getShort(_cursorIndexOfProductBundle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row with the given slot_id, or null when none exists, so callers must handle
  // null.
  @Override
  public SlotInfo getSlotInfoBySlotId(final int slotId) {
    final String _sql = "SELECT * FROM slots WHERE slot_id=?";
    // One argument: the slot_id to look up.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, slotId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfSlotCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_capacity");
      final int _cursorIndexOfSlotStock = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_stock");
      final int _cursorIndexOfSlotStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_status");
      final int _cursorIndexOfRay = CursorUtil.getColumnIndexOrThrow(_cursor, "ray");
      final int _cursorIndexOfHeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heat_time");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_timestamp");
      final int _cursorIndexOfLockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_count");
      final int _cursorIndexOfVerifyAge = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_age");
      final int _cursorIndexOfUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_update");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfErrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "errcode");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "product_spec");
      final int _cursorIndexOfProductCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "product_capacity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfImgDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_detail_url");
      final int _cursorIndexOfQrUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_url");
      final int _cursorIndexOfAdvertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_url");
      final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDiscountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_time");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfProductBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle");
      // Holds either one filled object or null; the branch below assigns it exactly once.
      final SlotInfo _result;
      // Reads only the first row. If several rows share the slot_id, which one is first is not
      // fixed, because the SQL has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new SlotInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setSlotId(_cursor.getInt(_cursorIndexOfSlotId));
        _result.setSlot_type(_cursor.getInt(_cursorIndexOfSlotType));
        _result.setSlotCapacity(_cursor.getInt(_cursorIndexOfSlotCapacity));
        _result.setSlotStock(_cursor.getInt(_cursorIndexOfSlotStock));
        _result.setSlotStatus(_cursor.getInt(_cursorIndexOfSlotStatus));
        _result.setRay(_cursor.getInt(_cursorIndexOfRay));
        _result.setHeatTime(_cursor.getInt(_cursorIndexOfHeatTime));
        _result.setExpireTimestamp(_cursor.getInt(_cursorIndexOfExpireTimestamp));
        _result.setLockCount(_cursor.getInt(_cursorIndexOfLockCount));
        _result.setVerifyAge(_cursor.getInt(_cursorIndexOfVerifyAge));
        _result.setUpdate(_cursor.getInt(_cursorIndexOfUpdate));
        _result.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpErrcode;
        if (_cursor.isNull(_cursorIndexOfErrcode)) {
          _tmpErrcode = null;
        } else {
          _tmpErrcode = _cursor.getString(_cursorIndexOfErrcode);
        }
        _result.setErrcode(_tmpErrcode);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _result.setAlias(_tmpAlias);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpProductSpec;
        if (_cursor.isNull(_cursorIndexOfProductSpec)) {
          _tmpProductSpec = null;
        } else {
          _tmpProductSpec = _cursor.getString(_cursorIndexOfProductSpec);
        }
        _result.setProductSpec(_tmpProductSpec);
        final String _tmpProductCapacity;
        if (_cursor.isNull(_cursorIndexOfProductCapacity)) {
          _tmpProductCapacity = null;
        } else {
          _tmpProductCapacity = _cursor.getString(_cursorIndexOfProductCapacity);
        }
        _result.setProductCapacity(_tmpProductCapacity);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _result.setPrice(_tmpPrice);
        final String _tmpSale_price;
        if (_cursor.isNull(_cursorIndexOfSalePrice)) {
          _tmpSale_price = null;
        } else {
          _tmpSale_price = _cursor.getString(_cursorIndexOfSalePrice);
        }
        _result.setSale_price(_tmpSale_price);
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _result.setImg_url(_tmpImg_url);
        final String _tmpImg_detail_url;
        if (_cursor.isNull(_cursorIndexOfImgDetailUrl)) {
          _tmpImg_detail_url = null;
        } else {
          _tmpImg_detail_url = _cursor.getString(_cursorIndexOfImgDetailUrl);
        }
        _result.setImg_detail_url(_tmpImg_detail_url);
        final String _tmpQrUrl;
        if (_cursor.isNull(_cursorIndexOfQrUrl)) {
          _tmpQrUrl = null;
        } else {
          _tmpQrUrl = _cursor.getString(_cursorIndexOfQrUrl);
        }
        _result.setQrUrl(_tmpQrUrl);
        final String _tmpAdvertUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertUrl)) {
          _tmpAdvertUrl = null;
        } else {
          _tmpAdvertUrl = _cursor.getString(_cursorIndexOfAdvertUrl);
        }
        _result.setAdvertUrl(_tmpAdvertUrl);
        final String _tmpKeys;
        if (_cursor.isNull(_cursorIndexOfKeys)) {
          _tmpKeys = null;
        } else {
          _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
        }
        _result.setKeys(_tmpKeys);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _result.setFlag(_tmpFlag);
        final String _tmpDiscount_time;
        if (_cursor.isNull(_cursorIndexOfDiscountTime)) {
          _tmpDiscount_time = null;
        } else {
          _tmpDiscount_time = _cursor.getString(_cursorIndexOfDiscountTime);
        }
        _result.setDiscount_time(_tmpDiscount_time);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _result.setExtend(_tmpExtend);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(TimestampConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _result.setModifiedAt(TimestampConverter.fromTimestamp(_tmp_1));
        // The object is complete at this point; the cursor is not read any further.
        _result.setProductBundle(_cursor.getShort(_cursorIndexOfProductBundle));
      } else {
        // No matching row leaves the result null rather than an empty SlotInfo.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room calls this to learn which type converter instances the database must supply. The list is
  // empty because TimestampConverter is used here only through static calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
