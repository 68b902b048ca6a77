/*
 * Stores and reads Order records in the order_info SQLite table through a Room RoomDatabase. The
 * constructor builds three things from fixed SQL: one insert adapter, one delete-by-id adapter and
 * one update-by-id adapter, plus eleven shared statements. Each write method binds its arguments
 * into one of these, runs it inside its own transaction on the shared database, and returns a row
 * id, a changed-row count or nothing. Each read method binds its arguments into a pooled
 * RoomSQLiteQuery and walks the Cursor, copying all 27 columns into new Order objects.
 * TimestampConverter turns the text in created_at and modified_at back into Date values. The query
 * and write methods run synchronously on the caller's thread.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ys.lib_service.database.model.Order;
import com.ys.lib_service.utils.TimestampConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements OrderDao on top of the single RoomDatabase passed in. Apart from the reusable
 * statements in its fields, an instance keeps no state between calls. The shared statements give
 * their cached compiled form to one caller at a time through acquire and release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // This is the database every adapter and statement below is bound to. Every transaction in this
  // class begins and ends on it.
  private final RoomDatabase __db;

  // Used by all three insert overloads. It binds the 27 Order fields in the same order as the
  // column list of its INSERT text.
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  // Used by both delete overloads that take Order objects. It matches rows on id alone, so no
  // other field of the passed Order affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<Order> __deletionAdapterOfOrder;

  // Used by both update overloads. It rewrites all 27 columns of the row whose id equals the
  // Order's id.
  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

  // Backs updateOrderStatus. Like the other statements keyed on order_no_index, it changes every
  // row that shares that value, not just one.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderStatus;

  // Backs updateOrderErrCode. It is keyed on order_no_index and sets err_code and modified_at
  // only.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderErrCode;

  // Backs updateOrderStatusAndErrCode. It sets order_status and err_code together with modified_at
  // in a single UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderStatusAndErrCode;

  // Backs updateDeleteStatus. It sets is_deleted on rows chosen by order_no_index.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleteStatus;

  // Backs updateDeleteStatusByOrderIdAndIndex. It is keyed on the pair order_id plus order_index.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleteStatusByOrderIdAndIndex;

  // Backs updateDeleteStatusByOrderNoAndIndex. It is keyed on the pair order_no plus order_index.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleteStatusByOrderNoAndIndex;

  // Backs deleteOrderByDeleteTimeForDeleteStatus. It is the only statement here that removes rows
  // by ranges of values rather than by keys or all at once.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderByDeleteTimeForDeleteStatus;

  // Backs delete(String). It removes rows keyed on order_no_index.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Backs delete(String, int). It removes rows keyed on order_id plus order_index.
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  // Backs deleteOrder. It removes rows keyed on order_no plus order_index, the order_no
  // counterpart of the field above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrder;

  // Backs deleteAll. Its statement takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores SQL text and binding code in the fields. Each statement is compiled against __db
  // the first time it is acquired, not here.
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter pairs the INSERT text with a bind method that copies one Order into its
    // 27 placeholders.
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // The column list and the bind positions in bind() below must stay in the same order:
        // position 1 is id and position 27 is modified_at. nullif(?, 0) stores an id of 0 as NULL,
        // which SQLite replaces with a fresh row id for an integer primary key column. OR ABORT
        // makes a constraint clash throw, and the surrounding transaction then ends without being
        // marked successful.
        return "INSERT OR ABORT INTO `order_info` (`id`,`slot_id`,`type`,`is_deleted`,`order_status`,`total_count`,`order_index`,`err_code`,`timestamp`,`need_delete_timestamp`,`product_item_id`,`order_no_index`,`order_id`,`order_no`,`pay_type`,`mid_id`,`card_id`,`product_code`,`product_name`,`price`,`sale_price`,`flag`,`extra`,`remark`,`extend`,`created_at`,`modified_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // Position 1 receives the raw id, even when it is 0. The nullif in the SQL, not this code,
        // decides whether it becomes NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSlot_id());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getIs_deleted());
        stmt.bindLong(5, value.getOrder_status());
        stmt.bindLong(6, value.getTotal_count());
        stmt.bindLong(7, value.getIndex());
        // A null String is bound with bindNull instead of bindString. The same pattern repeats for
        // every text column below, so a null Java field is stored as SQL NULL and reads back as
        // null.
        if (value.getErr_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getErr_code());
        }
        // timestamp, need_delete_timestamp and product_item_id are bound as longs. This lets the
        // range queries below compare them as integers rather than as text.
        stmt.bindLong(9, value.getTimestamp());
        stmt.bindLong(10, value.getNeedDeleteTimestamp());
        stmt.bindLong(11, value.getProductItemId());
        // order_no_index is the key for the status, err_code and is_deleted updates and for
        // delete(String). Storing null here leaves the row unreachable through those methods,
        // because NULL never equals a bound value.
        if (value.getOrder_no_index() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrder_no_index());
        }
        // order_id together with order_index is the key for the ById lookups, updates and deletes
        // further down.
        if (value.getOrder_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrder_id());
        }
        // order_no together with order_index is the key for the ByOrderNo lookups, updates and
        // deletes further down.
        if (value.getOrder_no() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrder_no());
        }
        if (value.getPay_type() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPay_type());
        }
        if (value.getMid_id() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMid_id());
        }
        if (value.getCard_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCard_id());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProductCode());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProductName());
        }
        // price and sale_price are stored as text exactly as the Order holds them. Nothing in this
        // class parses or compares them.
        if (value.getPrice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPrice());
        }
        if (value.getSale_price() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSale_price());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFlag());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getExtra());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRemark());
        }
        if (value.getExtend() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getExtend());
        }
        // created_at and modified_at go through TimestampConverter and are stored as its String
        // result; a null result becomes SQL NULL. Since they are text, no query here filters on
        // them.
        final String _tmp = TimestampConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp);
        }
        final String _tmp_1 = TimestampConverter.dateToTimestamp(value.getModifiedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_1);
        }
      }
    };
    // The delete adapter removes rows by primary id only.
    this.__deletionAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `order_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // Only id is read from the Order. An Order with just its id set is enough to delete the
        // matching row.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter binds a whole Order, then repeats its id as the WHERE key.
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // SET lists all 27 columns, and WHERE id = ? adds a 28th placeholder. The row is found by
        // the id the Order holds at call time, so changing an Order's id before updating makes it
        // miss its old row. OR ABORT turns a constraint clash into an exception.
        return "UPDATE OR ABORT `order_info` SET `id` = ?,`slot_id` = ?,`type` = ?,`is_deleted` = ?,`order_status` = ?,`total_count` = ?,`order_index` = ?,`err_code` = ?,`timestamp` = ?,`need_delete_timestamp` = ?,`product_item_id` = ?,`order_no_index` = ?,`order_id` = ?,`order_no` = ?,`pay_type` = ?,`mid_id` = ?,`card_id` = ?,`product_code` = ?,`product_name` = ?,`price` = ?,`sale_price` = ?,`flag` = ?,`extra` = ?,`remark` = ?,`extend` = ?,`created_at` = ?,`modified_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // Positions 1 to 27 mirror the insert adapter's bind order exactly; only position 28 is
        // new. A change to one binder needs the same change in the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSlot_id());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getIs_deleted());
        stmt.bindLong(5, value.getOrder_status());
        stmt.bindLong(6, value.getTotal_count());
        stmt.bindLong(7, value.getIndex());
        if (value.getErr_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getErr_code());
        }
        stmt.bindLong(9, value.getTimestamp());
        stmt.bindLong(10, value.getNeedDeleteTimestamp());
        stmt.bindLong(11, value.getProductItemId());
        if (value.getOrder_no_index() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrder_no_index());
        }
        if (value.getOrder_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrder_id());
        }
        if (value.getOrder_no() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrder_no());
        }
        if (value.getPay_type() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPay_type());
        }
        if (value.getMid_id() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMid_id());
        }
        if (value.getCard_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCard_id());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProductCode());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProductName());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPrice());
        }
        if (value.getSale_price() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSale_price());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFlag());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getExtra());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRemark());
        }
        if (value.getExtend() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getExtend());
        }
        // The Date conversion matches the insert path, so an updated row stores created_at in the
        // same text form it was inserted with.
        final String _tmp = TimestampConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp);
        }
        final String _tmp_1 = TimestampConverter.dateToTimestamp(value.getModifiedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_1);
        }
        // The 28th argument is the WHERE key. For an Order with id 5, both position 1 and position
        // 28 get 5, so the row keeps id 5 and only its other columns change.
        stmt.bindLong(28, value.getId());
      }
    };
    // Each status statement changes one or two columns plus modified_at. Callers pass the Date for
    // modified_at themselves, because no statement fills it in on its own.
    this.__preparedStmtOfUpdateOrderStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders bind in order as status, modified_at, then the order_no_index key.
        final String _query = "UPDATE order_info SET order_status = ?,modified_at = ? WHERE order_no_index =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderErrCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders bind in order as err_code, modified_at, then the order_no_index key.
        final String _query = "UPDATE order_info SET err_code = ?,modified_at = ? WHERE order_no_index =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderStatusAndErrCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four placeholders: status, err_code, modified_at, then the order_no_index key.
        final String _query = "UPDATE order_info SET order_status = ?,err_code = ?,modified_at = ? WHERE order_no_index =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeleteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This marks rows through is_deleted instead of removing them. Marked rows are still
        // returned by the getters that don't filter on is_deleted.
        final String _query = "UPDATE order_info SET is_deleted = ?,modified_at = ? WHERE order_no_index =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeleteStatusByOrderIdAndIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The key is two columns, so it touches only rows that match both order_id and
        // order_index.
        final String _query = "UPDATE order_info SET is_deleted = ?,modified_at = ? WHERE order_id = ? AND order_index =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeleteStatusByOrderNoAndIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same as the statement above but keyed on order_no instead of order_id.
        final String _query = "UPDATE order_info SET is_deleted = ?,modified_at = ? WHERE order_no = ? AND order_index =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrderByDeleteTimeForDeleteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both bounds on is_deleted are inclusive. For example, arguments 1, 2 and T remove rows
        // whose is_deleted is 1 or 2 and whose need_delete_timestamp is T or earlier. A start
        // value above the end value matches nothing.
        final String _query = "DELETE FROM order_info WHERE is_deleted >= ? AND is_deleted <=? AND need_delete_timestamp <=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row sharing the given order_no_index, not only the first.
        final String _query = "DELETE FROM order_info WHERE order_no_index = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows matching both order_id and order_index.
        final String _query = "DELETE FROM order_info WHERE order_id = ? AND order_index =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows matching both order_no and order_index.
        final String _query = "DELETE FROM order_info WHERE order_no = ? AND order_index =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the whole table.
        final String _query = "DELETE FROM order_info";
        return _query;
      }
    };
  }

  // Inserts one Order and returns the row id SQLite assigned, taken from the insert itself. The
  // insert runs inside its own transaction; if it throws, setTransactionSuccessful is skipped and
  // endTransaction rolls back.
  @Override
  public long insert(final Order order) {
    // Throws if the current thread holds a suspending transaction. This method is blocking and
    // must not run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the new row id, so an Order whose id is 0 comes back with the id
      // SQLite picked. Nothing here writes that id back into the passed Order; the caller has to
      // copy it if needed.
      final long _result = __insertionAdapterOfOrder.insertAndReturnId(order);
      // Marking the transaction successful before returning is what makes endTransaction commit. A
      // throw on the line above skips this, and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given Orders in one transaction, so a constraint failure on any of them also rolls
  // back the ones before it. No ids are returned; use the single-Order overload to learn an id.
  @Override
  public void insert(final Order... order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrder.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Works like the varargs insert but takes a List. An empty list commits a transaction that
  // changed nothing.
  @Override
  public void insert(final List<Order> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrder.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each Order's row by id in one transaction. An Order whose id has no row is passed over
  // without error. Since the method returns nothing, callers can't tell how many rows were
  // removed.
  @Override
  public void delete(final Order... order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrder.handleMultiple(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The List form of the delete above, with the same id-only matching and all-or-nothing
  // transaction.
  @Override
  public void delete(final List<Order> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrder.handleMultiple(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the total number of rows changed. handleMultiple runs the UPDATE once per Order and
  // sums the counts; for example, three Orders of which two have existing ids give 2.
  @Override
  public int update(final Order... order) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0 and is added to once, so it equals handleMultiple's sum. A throw leaves
      // it unreturned and rolls back every update in the call.
      _total +=__updateAdapterOfOrder.handleMultiple(order);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The List form of the update above. It counts the same way and is all-or-nothing within one
  // transaction.
  @Override
  public int update(final List<Order> order) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfOrder.handleMultiple(order);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets order_status and modified_at on every row whose order_no_index equals the key and returns
  // how many rows changed. A null key binds NULL, and because NULL = NULL is not true in SQL, no
  // row matches and 0 comes back.
  @Override
  public int updateOrderStatus(final String orderNoIndex, final int status, final Date date) {
    __db.assertNotSuspendingTransaction();
    // acquire hands over the shared compiled statement if no one else holds it. The finally block
    // must release it, otherwise every later caller gets a freshly compiled statement instead of
    // the shared one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderStatus.acquire();
    // Argument positions follow the ? order in the SQL: status first, then modified_at, then the
    // key.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // The Date becomes the same String form the adapters store. If the converter returns null,
    // modified_at is set to NULL.
    final String _tmp = TimestampConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (orderNoIndex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderNoIndex);
    }
    // The transaction begins only after all binding is done, so the work inside it is just the
    // single UPDATE.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE touched, and that number is the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs before release, so the statement is handed back for reuse only after
      // the transaction has closed, whether the update threw or not.
      __db.endTransaction();
      __preparedStmtOfUpdateOrderStatus.release(_stmt);
    }
  }

  // Writes err_code and modified_at on the rows matching order_no_index and returns the count. A
  // null errCode stores SQL NULL, which clears the code.
  @Override
  public int updateOrderErrCode(final String orderNoIndex, final String errCode, final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderErrCode.acquire();
    int _argIndex = 1;
    // errCode is position 1 here, unlike updateOrderStatus, where the int status comes first.
    // Reordering the SQL would require moving these binds too.
    if (errCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, errCode);
    }
    _argIndex = 2;
    final String _tmp = TimestampConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (orderNoIndex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderNoIndex);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrderErrCode.release(_stmt);
    }
  }

  // Changes status and err_code in one UPDATE, so they commit together or not at all. It binds
  // four positions: status, errCode, modified_at and the key.
  @Override
  public int updateOrderStatusAndErrCode(final String orderNoIndex, final int status,
      final String errCode, final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderStatusAndErrCode.acquire();
    int _argIndex = 1;
    // Position 1 takes the status as a long; there is no null case for an int.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (errCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, errCode);
    }
    _argIndex = 3;
    final String _tmp = TimestampConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Position 4 is the order_no_index key. A null key matches no row, and the method returns 0.
    _argIndex = 4;
    if (orderNoIndex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderNoIndex);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The release of the shared statement comes after the transaction ends, as in the other
      // update methods.
      __db.endTransaction();
      __preparedStmtOfUpdateOrderStatusAndErrCode.release(_stmt);
    }
  }

  // Sets is_deleted and modified_at on every row with this order_no_index and returns how many
  // changed. The row itself is kept.
  @Override
  public int updateDeleteStatus(final String orderNoIndex, final int isDeleted, final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleteStatus.acquire();
    int _argIndex = 1;
    // isDeleted goes to position 1. Any int is accepted; nothing here limits the values a caller
    // may store.
    _stmt.bindLong(_argIndex, isDeleted);
    _argIndex = 2;
    final String _tmp = TimestampConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (orderNoIndex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderNoIndex);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeleteStatus.release(_stmt);
    }
  }

  // Marks is_deleted on rows that have both the given order_id and order_index. index is bound as
  // a long, so it compares numerically with order_index. Returns the count, which is 0 when either
  // value matches nothing.
  @Override
  public int updateDeleteStatusByOrderIdAndIndex(final String orderId, final int index,
      final int isDeleted, final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleteStatusByOrderIdAndIndex.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isDeleted);
    _argIndex = 2;
    final String _tmp = TimestampConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // A null orderId binds NULL, which matches no row, so the call changes nothing.
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    _argIndex = 4;
    // index goes last, at position 4, to match the trailing AND order_index =? in the SQL.
    _stmt.bindLong(_argIndex, index);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeleteStatusByOrderIdAndIndex.release(_stmt);
    }
  }

  // This is the order_no counterpart of the method above. It marks is_deleted on rows with both
  // this order_no and this order_index and returns the count.
  @Override
  public int updateDeleteStatusByOrderNoAndIndex(final String orderNo, final int index,
      final int isDeleted, final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleteStatusByOrderNoAndIndex.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isDeleted);
    _argIndex = 2;
    final String _tmp = TimestampConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (orderNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderNo);
    }
    _argIndex = 4;
    // index is bound at position 4, matching the order_index placeholder at the end of the SQL.
    _stmt.bindLong(_argIndex, index);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeleteStatusByOrderNoAndIndex.release(_stmt);
    }
  }

  // Removes rows whose is_deleted lies in the inclusive range isDeletedStart..isDeletedEnd and
  // whose need_delete_timestamp is at or before needDeleteTimestamp. Returns how many rows were
  // removed.
  @Override
  public int deleteOrderByDeleteTimeForDeleteStatus(final int isDeletedStart,
      final int isDeletedEnd, final long needDeleteTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderByDeleteTimeForDeleteStatus.acquire();
    int _argIndex = 1;
    // The two range bounds take positions 1 and 2 in that order. Swapping them yields an empty
    // range and a count of 0.
    _stmt.bindLong(_argIndex, isDeletedStart);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, isDeletedEnd);
    _argIndex = 3;
    // needDeleteTimestamp is compared as an integer with the long that the adapters stored, so
    // both must use the same unit for the cutoff to mean anything.
    _stmt.bindLong(_argIndex, needDeleteTimestamp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrderByDeleteTimeForDeleteStatus.release(_stmt);
    }
  }

  // Removes every row with this order_no_index and returns the count. The count is 0 for a null or
  // unknown key.
  @Override
  public int delete(final String orderNoIndex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (orderNoIndex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderNoIndex);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes rows matching both orderId and index and returns how many went. A null orderId removes
  // nothing.
  @Override
  public int delete(final String orderId, final int index) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  // Removes rows matching both orderNo and index and returns the count. It is the order_no
  // counterpart of delete(String, int).
  @Override
  public int deleteOrder(final String orderNo, final int index) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrder.acquire();
    int _argIndex = 1;
    if (orderNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderNo);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrder.release(_stmt);
    }
  }

  // Empties order_info inside one transaction. The table itself and its schema stay in place.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is dropped, because the method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns one Order for the order_no_index, or null when no row matches. If several rows share
  // the key, only the first row the cursor yields is mapped; with no ORDER BY, SQLite decides
  // which row that is.
  @Override
  public Order getOrderByOrderNoIndex(final String orderNoIndex) {
    final String _sql = "SELECT * FROM order_info WHERE order_no_index = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object with room for one argument. release() in
    // the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderNoIndex == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNoIndex);
    }
    // This check comes after binding but before the query runs, since binding only fills the query
    // object and does not touch the database.
    __db.assertNotSuspendingTransaction();
    // false means the cursor isn't copied into memory first, and null means no cancellation
    // signal. The cursor therefore reads straight from the database and must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing from the result, so a table lacking any of the 27 columns
      // fails here instead of producing half-filled Orders.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "err_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNeedDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "need_delete_timestamp");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfOrderNoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no_index");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfMidId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final Order _result;
      // moveToFirst returns false on an empty result, which leads to the null return further down.
      if (_cursor.moveToFirst()) {
        _result = new Order();
        // The numeric columns are copied straight into the Order. Only the text columns get an
        // isNull check below.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setSlot_id(_cursor.getInt(_cursorIndexOfSlotId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setIs_deleted(_cursor.getInt(_cursorIndexOfIsDeleted));
        _result.setOrder_status(_cursor.getInt(_cursorIndexOfOrderStatus));
        _result.setTotal_count(_cursor.getInt(_cursorIndexOfTotalCount));
        _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        // Each text column is checked with isNull first, so SQL NULL maps to a Java null instead
        // of being read through getString.
        final String _tmpErr_code;
        if (_cursor.isNull(_cursorIndexOfErrCode)) {
          _tmpErr_code = null;
        } else {
          _tmpErr_code = _cursor.getString(_cursorIndexOfErrCode);
        }
        _result.setErr_code(_tmpErr_code);
        // timestamp, need_delete_timestamp and product_item_id are read with getLong, matching the
        // bindLong used when they were written.
        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _result.setNeedDeleteTimestamp(_cursor.getLong(_cursorIndexOfNeedDeleteTimestamp));
        _result.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpOrder_no_index;
        if (_cursor.isNull(_cursorIndexOfOrderNoIndex)) {
          _tmpOrder_no_index = null;
        } else {
          _tmpOrder_no_index = _cursor.getString(_cursorIndexOfOrderNoIndex);
        }
        _result.setOrder_no_index(_tmpOrder_no_index);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _result.setOrder_id(_tmpOrder_id);
        final String _tmpOrder_no;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrder_no = null;
        } else {
          _tmpOrder_no = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _result.setOrder_no(_tmpOrder_no);
        final String _tmpPay_type;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPay_type = null;
        } else {
          _tmpPay_type = _cursor.getString(_cursorIndexOfPayType);
        }
        _result.setPay_type(_tmpPay_type);
        final String _tmpMid_id;
        if (_cursor.isNull(_cursorIndexOfMidId)) {
          _tmpMid_id = null;
        } else {
          _tmpMid_id = _cursor.getString(_cursorIndexOfMidId);
        }
        _result.setMid_id(_tmpMid_id);
        final String _tmpCard_id;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCard_id = null;
        } else {
          _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        }
        _result.setCard_id(_tmpCard_id);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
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
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _result.setFlag(_tmpFlag);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.setExtra(_tmpExtra);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmpRemark);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _result.setExtend(_tmpExtend);
        // created_at is read as text and passed to TimestampConverter.fromTimestamp, possibly as
        // null. This reverses the dateToTimestamp call used on write.
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp);
        _result.setCreatedAt(_tmpCreatedAt);
        // modified_at goes through the same text-to-Date step, so the status and delete updates
        // that store a new modified_at are visible here as a Date.
        final Date _tmpModifiedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_1);
        _result.setModifiedAt(_tmpModifiedAt);
      } else {
        // When no row matches, the method returns null rather than an empty Order.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, which returns the
      // query object to the pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with this order_id as a list. The list is empty rather than null when
  // nothing matches, and a null orderId matches no row, which also gives an empty list.
  @Override
  public List<Order> getOrderByOrderId(final String orderId) {
    final String _sql = "SELECT * FROM order_info WHERE order_id = ?";
    // The pooled query holds one argument, the orderId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "err_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNeedDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "need_delete_timestamp");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfOrderNoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no_index");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfMidId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // The list is sized to the cursor's row count up front, so adding rows in the loop never
      // makes it grow.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass maps exactly one row. An empty cursor
      // skips the loop and leaves the list empty.
      while (_cursor.moveToNext()) {
        final Order _item;
        // A new Order is created for each row, so the returned objects share no state with each
        // other.
        _item = new Order();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlot_id(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setIs_deleted(_cursor.getInt(_cursorIndexOfIsDeleted));
        _item.setOrder_status(_cursor.getInt(_cursorIndexOfOrderStatus));
        _item.setTotal_count(_cursor.getInt(_cursorIndexOfTotalCount));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        final String _tmpErr_code;
        if (_cursor.isNull(_cursorIndexOfErrCode)) {
          _tmpErr_code = null;
        } else {
          _tmpErr_code = _cursor.getString(_cursorIndexOfErrCode);
        }
        _item.setErr_code(_tmpErr_code);
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setNeedDeleteTimestamp(_cursor.getLong(_cursorIndexOfNeedDeleteTimestamp));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpOrder_no_index;
        if (_cursor.isNull(_cursorIndexOfOrderNoIndex)) {
          _tmpOrder_no_index = null;
        } else {
          _tmpOrder_no_index = _cursor.getString(_cursorIndexOfOrderNoIndex);
        }
        _item.setOrder_no_index(_tmpOrder_no_index);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpOrder_no;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrder_no = null;
        } else {
          _tmpOrder_no = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _item.setOrder_no(_tmpOrder_no);
        final String _tmpPay_type;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPay_type = null;
        } else {
          _tmpPay_type = _cursor.getString(_cursorIndexOfPayType);
        }
        _item.setPay_type(_tmpPay_type);
        final String _tmpMid_id;
        if (_cursor.isNull(_cursorIndexOfMidId)) {
          _tmpMid_id = null;
        } else {
          _tmpMid_id = _cursor.getString(_cursorIndexOfMidId);
        }
        _item.setMid_id(_tmpMid_id);
        final String _tmpCard_id;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCard_id = null;
        } else {
          _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        }
        _item.setCard_id(_tmpCard_id);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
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
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // Each row's created_at text is converted separately, so a NULL in one row affects only
        // that Order.
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setModifiedAt(_tmpModifiedAt);
        // Rows are appended in cursor order. With no ORDER BY, that order is whatever SQLite
        // produces.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen whether the loop
      // finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the single Order for an order_id plus order_index pair, or returns null. If more than
  // one row matches, only the first one the cursor yields is mapped.
  @Override
  public Order getOrderByOrderId(final String orderId, final int index) {
    final String _sql = "SELECT * FROM order_info WHERE order_id = ? AND order_index =?";
    // The query takes two arguments: orderId at position 1 and index at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    // index is bound as a long, so it matches order_index numerically.
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "err_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNeedDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "need_delete_timestamp");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfOrderNoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no_index");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfMidId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final Order _result;
      // The same single-row rule as getOrderByOrderNoIndex applies: the first row, or null.
      if (_cursor.moveToFirst()) {
        _result = new Order();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setSlot_id(_cursor.getInt(_cursorIndexOfSlotId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setIs_deleted(_cursor.getInt(_cursorIndexOfIsDeleted));
        _result.setOrder_status(_cursor.getInt(_cursorIndexOfOrderStatus));
        _result.setTotal_count(_cursor.getInt(_cursorIndexOfTotalCount));
        _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        final String _tmpErr_code;
        if (_cursor.isNull(_cursorIndexOfErrCode)) {
          _tmpErr_code = null;
        } else {
          _tmpErr_code = _cursor.getString(_cursorIndexOfErrCode);
        }
        _result.setErr_code(_tmpErr_code);
        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _result.setNeedDeleteTimestamp(_cursor.getLong(_cursorIndexOfNeedDeleteTimestamp));
        _result.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpOrder_no_index;
        if (_cursor.isNull(_cursorIndexOfOrderNoIndex)) {
          _tmpOrder_no_index = null;
        } else {
          _tmpOrder_no_index = _cursor.getString(_cursorIndexOfOrderNoIndex);
        }
        _result.setOrder_no_index(_tmpOrder_no_index);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _result.setOrder_id(_tmpOrder_id);
        final String _tmpOrder_no;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrder_no = null;
        } else {
          _tmpOrder_no = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _result.setOrder_no(_tmpOrder_no);
        final String _tmpPay_type;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPay_type = null;
        } else {
          _tmpPay_type = _cursor.getString(_cursorIndexOfPayType);
        }
        _result.setPay_type(_tmpPay_type);
        final String _tmpMid_id;
        if (_cursor.isNull(_cursorIndexOfMidId)) {
          _tmpMid_id = null;
        } else {
          _tmpMid_id = _cursor.getString(_cursorIndexOfMidId);
        }
        _result.setMid_id(_tmpMid_id);
        final String _tmpCard_id;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCard_id = null;
        } else {
          _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        }
        _result.setCard_id(_tmpCard_id);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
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
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _result.setFlag(_tmpFlag);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.setExtra(_tmpExtra);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmpRemark);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _result.setExtend(_tmpExtend);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // created_at is mapped through the same converter as in the other readers, so every getter
        // returns identical Date values for the same row.
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp);
        _result.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_1);
        _result.setModifiedAt(_tmpModifiedAt);
      } else {
        // A missing pair gives null, which callers have to check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows with this order_no, possibly several with different order_index values, as a
  // list. A null orderNo, or a value with no rows, gives an empty list.
  @Override
  public List<Order> getOrderByOrderNo(final String orderNo) {
    final String _sql = "SELECT * FROM order_info WHERE order_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "err_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNeedDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "need_delete_timestamp");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfOrderNoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no_index");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfMidId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // The list is presized from getCount, so it holds exactly the matching rows and never needs
      // to grow.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      // Each pass maps one row with the column positions cached before the loop.
      while (_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlot_id(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setIs_deleted(_cursor.getInt(_cursorIndexOfIsDeleted));
        _item.setOrder_status(_cursor.getInt(_cursorIndexOfOrderStatus));
        _item.setTotal_count(_cursor.getInt(_cursorIndexOfTotalCount));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        final String _tmpErr_code;
        if (_cursor.isNull(_cursorIndexOfErrCode)) {
          _tmpErr_code = null;
        } else {
          _tmpErr_code = _cursor.getString(_cursorIndexOfErrCode);
        }
        _item.setErr_code(_tmpErr_code);
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setNeedDeleteTimestamp(_cursor.getLong(_cursorIndexOfNeedDeleteTimestamp));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpOrder_no_index;
        if (_cursor.isNull(_cursorIndexOfOrderNoIndex)) {
          _tmpOrder_no_index = null;
        } else {
          _tmpOrder_no_index = _cursor.getString(_cursorIndexOfOrderNoIndex);
        }
        _item.setOrder_no_index(_tmpOrder_no_index);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpOrder_no;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrder_no = null;
        } else {
          _tmpOrder_no = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _item.setOrder_no(_tmpOrder_no);
        final String _tmpPay_type;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPay_type = null;
        } else {
          _tmpPay_type = _cursor.getString(_cursorIndexOfPayType);
        }
        _item.setPay_type(_tmpPay_type);
        final String _tmpMid_id;
        if (_cursor.isNull(_cursorIndexOfMidId)) {
          _tmpMid_id = null;
        } else {
          _tmpMid_id = _cursor.getString(_cursorIndexOfMidId);
        }
        _item.setMid_id(_tmpMid_id);
        final String _tmpCard_id;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCard_id = null;
        } else {
          _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        }
        _item.setCard_id(_tmpCard_id);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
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
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // created_at is rebuilt from its stored text for each row.
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setModifiedAt(_tmpModifiedAt);
        // Each mapped Order is added in the order the cursor returns it.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the one Order for an order_no plus order_index pair, or null. With duplicates, only
  // the first row is mapped.
  @Override
  public Order getOrderByOrderNo(final String orderNo, final int index) {
    final String _sql = "SELECT * FROM order_info WHERE order_no = ? AND order_index =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNo);
    }
    _argIndex = 2;
    // index is position 2, after orderNo, matching the SQL.
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "err_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNeedDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "need_delete_timestamp");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfOrderNoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no_index");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfMidId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final Order _result;
      // Moves to the first row only; any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new Order();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setSlot_id(_cursor.getInt(_cursorIndexOfSlotId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setIs_deleted(_cursor.getInt(_cursorIndexOfIsDeleted));
        _result.setOrder_status(_cursor.getInt(_cursorIndexOfOrderStatus));
        _result.setTotal_count(_cursor.getInt(_cursorIndexOfTotalCount));
        _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        final String _tmpErr_code;
        if (_cursor.isNull(_cursorIndexOfErrCode)) {
          _tmpErr_code = null;
        } else {
          _tmpErr_code = _cursor.getString(_cursorIndexOfErrCode);
        }
        _result.setErr_code(_tmpErr_code);
        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _result.setNeedDeleteTimestamp(_cursor.getLong(_cursorIndexOfNeedDeleteTimestamp));
        _result.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpOrder_no_index;
        if (_cursor.isNull(_cursorIndexOfOrderNoIndex)) {
          _tmpOrder_no_index = null;
        } else {
          _tmpOrder_no_index = _cursor.getString(_cursorIndexOfOrderNoIndex);
        }
        _result.setOrder_no_index(_tmpOrder_no_index);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _result.setOrder_id(_tmpOrder_id);
        final String _tmpOrder_no;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrder_no = null;
        } else {
          _tmpOrder_no = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _result.setOrder_no(_tmpOrder_no);
        final String _tmpPay_type;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPay_type = null;
        } else {
          _tmpPay_type = _cursor.getString(_cursorIndexOfPayType);
        }
        _result.setPay_type(_tmpPay_type);
        final String _tmpMid_id;
        if (_cursor.isNull(_cursorIndexOfMidId)) {
          _tmpMid_id = null;
        } else {
          _tmpMid_id = _cursor.getString(_cursorIndexOfMidId);
        }
        _result.setMid_id(_tmpMid_id);
        final String _tmpCard_id;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCard_id = null;
        } else {
          _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        }
        _result.setCard_id(_tmpCard_id);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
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
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _result.setFlag(_tmpFlag);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.setExtra(_tmpExtra);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmpRemark);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _result.setExtend(_tmpExtend);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp);
        _result.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_1);
        _result.setModifiedAt(_tmpModifiedAt);
      } else {
        // No match yields null, the same as the other single-row getters.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows whose order_status equals status exactly, in cursor order, or an empty list
  // when none do.
  @Override
  public List<Order> getOrderByStatus(final int status) {
    final String _sql = "SELECT * FROM order_info WHERE order_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // status is bound as a long and matched by equality; use the two-argument overload for a
    // range.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "err_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNeedDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "need_delete_timestamp");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfOrderNoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no_index");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfMidId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // The list capacity comes from the cursor's row count.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlot_id(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setIs_deleted(_cursor.getInt(_cursorIndexOfIsDeleted));
        _item.setOrder_status(_cursor.getInt(_cursorIndexOfOrderStatus));
        _item.setTotal_count(_cursor.getInt(_cursorIndexOfTotalCount));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        final String _tmpErr_code;
        if (_cursor.isNull(_cursorIndexOfErrCode)) {
          _tmpErr_code = null;
        } else {
          _tmpErr_code = _cursor.getString(_cursorIndexOfErrCode);
        }
        _item.setErr_code(_tmpErr_code);
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setNeedDeleteTimestamp(_cursor.getLong(_cursorIndexOfNeedDeleteTimestamp));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpOrder_no_index;
        if (_cursor.isNull(_cursorIndexOfOrderNoIndex)) {
          _tmpOrder_no_index = null;
        } else {
          _tmpOrder_no_index = _cursor.getString(_cursorIndexOfOrderNoIndex);
        }
        _item.setOrder_no_index(_tmpOrder_no_index);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpOrder_no;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrder_no = null;
        } else {
          _tmpOrder_no = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _item.setOrder_no(_tmpOrder_no);
        final String _tmpPay_type;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPay_type = null;
        } else {
          _tmpPay_type = _cursor.getString(_cursorIndexOfPayType);
        }
        _item.setPay_type(_tmpPay_type);
        final String _tmpMid_id;
        if (_cursor.isNull(_cursorIndexOfMidId)) {
          _tmpMid_id = null;
        } else {
          _tmpMid_id = _cursor.getString(_cursorIndexOfMidId);
        }
        _item.setMid_id(_tmpMid_id);
        final String _tmpCard_id;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCard_id = null;
        } else {
          _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        }
        _item.setCard_id(_tmpCard_id);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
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
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setModifiedAt(_tmpModifiedAt);
        // Rows are appended in the order SQLite returns them.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns orders whose order_status lies in status..endStatus, with both ends inclusive. For
  // example, 2 and 4 return rows with status 2, 3 or 4. Passing the same value twice acts like
  // getOrderByStatus(int), and a start above the end returns an empty list.
  @Override
  public List<Order> getOrderByStatus(final int status, final int endStatus) {
    final String _sql = "SELECT * FROM order_info WHERE order_status >= ? AND order_status <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    // endStatus is position 2, the upper bound in order_status <=?.
    _statement.bindLong(_argIndex, endStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "err_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNeedDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "need_delete_timestamp");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfOrderNoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no_index");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfMidId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // The list is sized to however many rows the range matched.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlot_id(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setIs_deleted(_cursor.getInt(_cursorIndexOfIsDeleted));
        _item.setOrder_status(_cursor.getInt(_cursorIndexOfOrderStatus));
        _item.setTotal_count(_cursor.getInt(_cursorIndexOfTotalCount));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        final String _tmpErr_code;
        if (_cursor.isNull(_cursorIndexOfErrCode)) {
          _tmpErr_code = null;
        } else {
          _tmpErr_code = _cursor.getString(_cursorIndexOfErrCode);
        }
        _item.setErr_code(_tmpErr_code);
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setNeedDeleteTimestamp(_cursor.getLong(_cursorIndexOfNeedDeleteTimestamp));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpOrder_no_index;
        if (_cursor.isNull(_cursorIndexOfOrderNoIndex)) {
          _tmpOrder_no_index = null;
        } else {
          _tmpOrder_no_index = _cursor.getString(_cursorIndexOfOrderNoIndex);
        }
        _item.setOrder_no_index(_tmpOrder_no_index);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpOrder_no;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrder_no = null;
        } else {
          _tmpOrder_no = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _item.setOrder_no(_tmpOrder_no);
        final String _tmpPay_type;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPay_type = null;
        } else {
          _tmpPay_type = _cursor.getString(_cursorIndexOfPayType);
        }
        _item.setPay_type(_tmpPay_type);
        final String _tmpMid_id;
        if (_cursor.isNull(_cursorIndexOfMidId)) {
          _tmpMid_id = null;
        } else {
          _tmpMid_id = _cursor.getString(_cursorIndexOfMidId);
        }
        _item.setMid_id(_tmpMid_id);
        final String _tmpCard_id;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCard_id = null;
        } else {
          _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        }
        _item.setCard_id(_tmpCard_id);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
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
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setModifiedAt(_tmpModifiedAt);
        // Each row in the status range is added as its own Order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Adds is_deleted <= delStatus to the status range. For example, the arguments 1, 3 and 0 return
  // rows with status 1 to 3 whose is_deleted is 0 or lower.
  @Override
  public List<Order> getOrderByStatus(final int status, final int endStatus,
      final int delStatus) {
    final String _sql = "SELECT * FROM order_info WHERE order_status >= ? AND order_status <=? AND is_deleted <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endStatus);
    _argIndex = 3;
    // delStatus is an upper bound only, so every is_deleted value at or below it passes, negative
    // values included.
    _statement.bindLong(_argIndex, delStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "err_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNeedDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "need_delete_timestamp");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfOrderNoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no_index");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfMidId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // The list capacity is taken from the filtered cursor.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlot_id(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setIs_deleted(_cursor.getInt(_cursorIndexOfIsDeleted));
        _item.setOrder_status(_cursor.getInt(_cursorIndexOfOrderStatus));
        _item.setTotal_count(_cursor.getInt(_cursorIndexOfTotalCount));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        final String _tmpErr_code;
        if (_cursor.isNull(_cursorIndexOfErrCode)) {
          _tmpErr_code = null;
        } else {
          _tmpErr_code = _cursor.getString(_cursorIndexOfErrCode);
        }
        _item.setErr_code(_tmpErr_code);
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setNeedDeleteTimestamp(_cursor.getLong(_cursorIndexOfNeedDeleteTimestamp));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpOrder_no_index;
        if (_cursor.isNull(_cursorIndexOfOrderNoIndex)) {
          _tmpOrder_no_index = null;
        } else {
          _tmpOrder_no_index = _cursor.getString(_cursorIndexOfOrderNoIndex);
        }
        _item.setOrder_no_index(_tmpOrder_no_index);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpOrder_no;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrder_no = null;
        } else {
          _tmpOrder_no = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _item.setOrder_no(_tmpOrder_no);
        final String _tmpPay_type;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPay_type = null;
        } else {
          _tmpPay_type = _cursor.getString(_cursorIndexOfPayType);
        }
        _item.setPay_type(_tmpPay_type);
        final String _tmpMid_id;
        if (_cursor.isNull(_cursorIndexOfMidId)) {
          _tmpMid_id = null;
        } else {
          _tmpMid_id = _cursor.getString(_cursorIndexOfMidId);
        }
        _item.setMid_id(_tmpMid_id);
        final String _tmpCard_id;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCard_id = null;
        } else {
          _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        }
        _item.setCard_id(_tmpCard_id);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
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
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setModifiedAt(_tmpModifiedAt);
        // Each row that passed all three filters is added.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like the three-argument getOrderByStatus, but it also keeps only rows whose timestamp is at or
  // after the given value. For example, status 1 to 2, delStatus 0 and cutoff T return rows with
  // status 1 or 2, is_deleted at most 0 and a timestamp of T or later.
  @Override
  public List<Order> getOrderByStatusAndTime(final int status, final int endStatus,
      final int delStatus, final long timestamp) {
    final String _sql = "SELECT * FROM order_info WHERE order_status >= ? AND order_status <=? AND is_deleted <=? AND timestamp >=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endStatus);
    _argIndex = 3;
    _statement.bindLong(_argIndex, delStatus);
    _argIndex = 4;
    // Position 4 is the lower bound on timestamp, compared as an integer with the long the
    // adapters stored.
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "err_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNeedDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "need_delete_timestamp");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfOrderNoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no_index");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfMidId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // The list capacity comes from the rows that met all four conditions.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlot_id(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setIs_deleted(_cursor.getInt(_cursorIndexOfIsDeleted));
        _item.setOrder_status(_cursor.getInt(_cursorIndexOfOrderStatus));
        _item.setTotal_count(_cursor.getInt(_cursorIndexOfTotalCount));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        final String _tmpErr_code;
        if (_cursor.isNull(_cursorIndexOfErrCode)) {
          _tmpErr_code = null;
        } else {
          _tmpErr_code = _cursor.getString(_cursorIndexOfErrCode);
        }
        _item.setErr_code(_tmpErr_code);
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setNeedDeleteTimestamp(_cursor.getLong(_cursorIndexOfNeedDeleteTimestamp));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpOrder_no_index;
        if (_cursor.isNull(_cursorIndexOfOrderNoIndex)) {
          _tmpOrder_no_index = null;
        } else {
          _tmpOrder_no_index = _cursor.getString(_cursorIndexOfOrderNoIndex);
        }
        _item.setOrder_no_index(_tmpOrder_no_index);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpOrder_no;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrder_no = null;
        } else {
          _tmpOrder_no = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _item.setOrder_no(_tmpOrder_no);
        final String _tmpPay_type;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPay_type = null;
        } else {
          _tmpPay_type = _cursor.getString(_cursorIndexOfPayType);
        }
        _item.setPay_type(_tmpPay_type);
        final String _tmpMid_id;
        if (_cursor.isNull(_cursorIndexOfMidId)) {
          _tmpMid_id = null;
        } else {
          _tmpMid_id = _cursor.getString(_cursorIndexOfMidId);
        }
        _item.setMid_id(_tmpMid_id);
        final String _tmpCard_id;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCard_id = null;
        } else {
          _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        }
        _item.setCard_id(_tmpCard_id);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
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
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setModifiedAt(_tmpModifiedAt);
        // Matching rows are added in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the status range again, but keeps rows whose timestamp is at or before the given value
  // and applies no is_deleted filter. For example, status 1 to 1 with cutoff T returns every
  // status-1 row whose timestamp is T or less, including rows marked through is_deleted.
  @Override
  public List<Order> getOrderByStatusAndOverTimestamp(final int status, final int endStatus,
      final long timestamp) {
    final String _sql = "SELECT * FROM order_info WHERE order_status >= ? AND order_status <=? AND timestamp <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endStatus);
    _argIndex = 3;
    // The timestamp here is an upper bound, the reverse of getOrderByStatusAndTime, which uses it
    // as a lower bound.
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "err_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNeedDeleteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "need_delete_timestamp");
      final int _cursorIndexOfProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_item_id");
      final int _cursorIndexOfOrderNoIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no_index");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
      final int _cursorIndexOfMidId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid_id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "extend");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // The list capacity comes from the rows that met the range and the timestamp cutoff.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSlot_id(_cursor.getInt(_cursorIndexOfSlotId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setIs_deleted(_cursor.getInt(_cursorIndexOfIsDeleted));
        _item.setOrder_status(_cursor.getInt(_cursorIndexOfOrderStatus));
        _item.setTotal_count(_cursor.getInt(_cursorIndexOfTotalCount));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        final String _tmpErr_code;
        if (_cursor.isNull(_cursorIndexOfErrCode)) {
          _tmpErr_code = null;
        } else {
          _tmpErr_code = _cursor.getString(_cursorIndexOfErrCode);
        }
        _item.setErr_code(_tmpErr_code);
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setNeedDeleteTimestamp(_cursor.getLong(_cursorIndexOfNeedDeleteTimestamp));
        _item.setProductItemId(_cursor.getLong(_cursorIndexOfProductItemId));
        final String _tmpOrder_no_index;
        if (_cursor.isNull(_cursorIndexOfOrderNoIndex)) {
          _tmpOrder_no_index = null;
        } else {
          _tmpOrder_no_index = _cursor.getString(_cursorIndexOfOrderNoIndex);
        }
        _item.setOrder_no_index(_tmpOrder_no_index);
        final String _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item.setOrder_id(_tmpOrder_id);
        final String _tmpOrder_no;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrder_no = null;
        } else {
          _tmpOrder_no = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _item.setOrder_no(_tmpOrder_no);
        final String _tmpPay_type;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPay_type = null;
        } else {
          _tmpPay_type = _cursor.getString(_cursorIndexOfPayType);
        }
        _item.setPay_type(_tmpPay_type);
        final String _tmpMid_id;
        if (_cursor.isNull(_cursorIndexOfMidId)) {
          _tmpMid_id = null;
        } else {
          _tmpMid_id = _cursor.getString(_cursorIndexOfMidId);
        }
        _item.setMid_id(_tmpMid_id);
        final String _tmpCard_id;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpCard_id = null;
        } else {
          _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        }
        _item.setCard_id(_tmpCard_id);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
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
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpExtend;
        if (_cursor.isNull(_cursorIndexOfExtend)) {
          _tmpExtend = null;
        } else {
          _tmpExtend = _cursor.getString(_cursorIndexOfExtend);
        }
        _item.setExtend(_tmpExtend);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
        }
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setModifiedAt(_tmpModifiedAt);
        // Each mapped Order is appended before the cursor moves on.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, reporting that this DAO needs no converter instances supplied from
  // outside. TimestampConverter is only called through static methods here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
