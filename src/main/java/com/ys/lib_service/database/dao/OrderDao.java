/*
 * Declares the Room data-access methods for the orders table; Room generates the implementation,
 * so each annotated method runs its insert, update, delete or query on the calling thread. Rows
 * are selected by id, orderno, status, deletestatus, errindex and payexpiretime. Several lookups
 * and deletes pair an id or orderno with an errindex, so one id can hold several rows that differ
 * only by errindex. The query-based updates write the Date they are given into lastupdated,
 * through the converter the database registers.
 */
package com.ys.lib_service.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ys.lib_service.database.model.Order;

import java.util.Date;
import java.util.List;

@Dao
public interface OrderDao {

    @Delete
    public void delete(Order... order);

    @Delete
    public void delete(List<Order> order);

    /**
     * Returns the rowid SQLite assigns to the new row; no conflict strategy is set, so a clashing
     * key makes the insert throw rather than return.
     */
    @Insert
    public long insert(Order order);

    @Insert
    public void insert(List<Order> order);

    @Insert
    public void insert(Order... order);

    /**
     * Rows are matched by primary key, and the returned count covers only rows that were actually
     * found, so objects missing from the table add zero.
     */
    @Update
    public int update(Order... order);

    @Update
    public int update(List<Order> order);

    @Query(value = "Select * from orders where id=:id")
    public List<Order> getOrderByOrderId(String id);

    @Query(value = "Select * from orders where orderno=:orderno")
    public List<Order> getOrderByOrderNo(String orderno);

    /**
     * Matches on id, not orderno, and also requires status 2; returns null when nothing matches,
     * and Room takes the first row if several do.
     */
    @Query(value = "Select * from orders where id=:id and status=2")
    public Order getOrderByOrderNoIndex(String id);

    @Query("DELETE FROM orders")
    void deleteAll();

    /**
     * Deletes rows that have the given deletestatus, a status equal to ostatus or to 3, and a
     * payexpiretime at or before time. For example, with time 1000 a status-3 row expiring at 1000
     * is removed, while one expiring at 1001 is kept. Returns the number of rows removed.
     */
    @Query("DELETE FROM orders WHERE deletestatus=:DeleteStatus and (status=:ostatus or status=3) and payexpiretime<=:time")
    int deleteOrderByDeleteTimeForDeleteStatus(int DeleteStatus ,int ostatus ,long time);

    @Query(value = "Select * from orders where status=:status")
    public List<Order> getOrderByStatus(int status);

    /**
     * Because of ORDER BY and limit 1, the list holds zero or one row, the one with the smallest
     * id.
     */
    @Query(value = "Select * from orders where status=:status and deletestatus=:deletestatus ORDER BY id ASC limit 1")
    public List<Order> getOrderByStatus(int status, int deletestatus);

    /**
     * There is no ORDER BY here, so when several rows have an errindex at or below index, which
     * one comes back is not fixed.
     */
    @Query(value = "Select * from orders where status=:status and deletestatus=:deletestatus and errindex<=:index limit 1")
    public List<Order> getOrderByStatus(int status,int deletestatus ,int index);

    /**
     * Both comparisons are strict: a row whose status equals the argument, or whose payexpiretime
     * equals time, is not returned.
     */
    @Query(value = "Select * from orders where status<:status and deletestatus=:deletestatus and payexpiretime<:time limit 1")
    public List<Order> getOrderByStatusAndOverTimestamp(int status,int deletestatus ,long time);

    @Query(value = "Select * from orders where status=:status and deletestatus=:deletestatus and errindex=:index and payexpiretime<:time limit 1")
    public List<Order> getOrderByStatusAndTime(int status,int deletestatus ,int index ,long time);

    @Query(value = "Select * from orders where id=:id and errindex=:index limit 1")
    public Order getOrderByOrderId(String id,int index);

    @Query(value = "Select * from orders where orderno=:orderno and errindex=:index limit 1")
    public Order getOrderByOrderNo(String orderno,int index);

    @Query(value = "DELETE FROM orders WHERE id=:id and errindex=:index")
    public int deleteOrder(String id, int index);

    /**
     * Filters on id alone, so every errindex row for that id is changed; returns zero if the id is
     * absent.
     */
    @Query(value = "UPDATE orders SET status=:status, errcode=:errcode, lastupdated=:update WHERE id=:id")
    public int updateOrderStatusAndErrCode(String id, int status,String errcode,Date update);

    @Query(value = "DELETE FROM orders WHERE id=:orderid")
    public int delete(String orderid);

    /**
     * Runs the same statement as deleteOrder and returns the number of rows removed.
     */
    @Query(value = "DELETE FROM orders WHERE id=:id and errindex=:index")
    int delete(String id, int index);

    @Query(value = "UPDATE orders SET errcode=:errcode, lastupdated=:update WHERE id=:id")
    int updateOrderErrCode(String id, String errcode, Date update);

    @Query(value = "UPDATE orders SET status=:status, lastupdated=:update WHERE id=:id")
    int updateOrderStatus(String id, int status, Date update);

    @Query(value = "UPDATE orders SET deletestatus=:deletestatus, lastupdated=:update WHERE id=:id")
    int updateDeleteStatus(String id, int deletestatus, Date update);

    /**
     * Limits the change to the single errindex row of the id, unlike updateDeleteStatus above,
     * which changes all of them.
     */
    @Query(value = "UPDATE orders SET deletestatus=:deletestatus, lastupdated=:update WHERE id=:id and errindex=:index")
    public int updateDeleteStatusByOrderIdAndIndex(String id, int index, int deletestatus, Date update);

    @Query(value = "UPDATE orders SET deletestatus=:deletestatus, lastupdated=:update WHERE orderno=:orderno and errindex=:index")
    public int updateDeleteStatusByOrderNoAndIndex(String orderno, int index, int deletestatus, Date update);
}
