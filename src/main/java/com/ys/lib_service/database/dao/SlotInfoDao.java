/*
 * Room data-access methods for the slots table, where each row is found by slotid and carries
 * stock, capacity, status, product details and an errcode. Several updates are conditional: they
 * take the old stock, capacity or product code and many also require status below 2. They
 * therefore act as compare-and-set writes, returning 0 when the row has changed since it was read
 * or has reached status 2 or more. Callers must check the returned count to know whether a write
 * took effect.
 */
package com.ys.lib_service.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ys.lib_service.database.model.SlotInfo;

import java.util.Date;
import java.util.List;

@Dao
public interface SlotInfoDao {
    @Insert
    public void insert(List<SlotInfo> slotInfo);

    @Insert
    public void insert(SlotInfo... slotInfo);

    @Insert
    public long insert(SlotInfo slotInfo);

    @Delete
    public void delete(List<SlotInfo> slotInfo);

    @Delete
    public void delete(SlotInfo... slotInfo);

    @Update
    public int update(SlotInfo... slotInfo);

    @Update
    public int update(List<SlotInfo> slotInfo);

    /**
     * Writes only while stock still equals oldstock. For example, oldstock 5 and stock 4 succeeds
     * once; repeating the same call then finds stock 4 and returns 0.
     */
    @Query(value = "UPDATE slots SET stock=:stock, lastupdated=:update WHERE slotid=:slotid and stock=:oldstock")
    public int updateStock(int slotid, int oldstock, int stock, Date update);

    /**
     * Returns null when no slot has this slotid.
     */
    @Query(value = "Select * from slots where slotid =:slotid")
    public SlotInfo getSlotInfoBySlotId
            (int slotid);

    @Query(value = "Select * from slots where status <:status")
    public List<SlotInfo> getSlotInfosByStatusLess(int status);
    @Query(value = "Select * from slots where status != :status")
    public List<SlotInfo> getSlotInfosByStatusNeq(int status);

    @Query(value = "Select * from slots where status = :status and stock >:stock")
    public List<SlotInfo> getSlotInfosByStatusAndStockMore(int status,int stock);

    @Query(value = "Select * from slots where type = :id")
    public List<SlotInfo> getSlotInfosByType(String id);

    @Query(value = "Select * from slots where productcode != :productcode")
    public List<SlotInfo> getEachSlotInfoInProductCodeNeq(int productcode);

    /**
     * The String binds as a single value inside IN, so this matches only rows whose addr equals
     * the whole string. The int[] overload below expands to one placeholder per element instead.
     */
    @Query(value = "Select * from slots where addr in (:keys) ")
    public List<SlotInfo> getSlotInfosByKey(String keys);
    @Query(value = "Select * from slots where addr in (:codes) ")
    public List<SlotInfo> getSlotInfosByCode(String codes);
    /**
     * Room creates one bind argument per array element; an empty array gives an empty list of
     * matches.
     */
    @Query(value = "Select * from slots where addr in (:codes) ")
    public List<SlotInfo> getSlotInfosByCode(int[] codes);
    @Query(value = "Select * from slots")
    public List<SlotInfo> getSlotInfosAll();

    /**
     * Succeeds only while capacity still equals oldcapacity and status is below 2; otherwise
     * returns 0 and leaves the row unchanged.
     */
    @Query(value = "UPDATE slots SET capacity=:capacity , lastupdated=:update WHERE slotid=:id and capacity=:oldcapacity and status<2")
    public int updateCapacity(int id, int oldcapacity, int capacity, Date update);

    /**
     * Compare-and-set on productcode: the new code is written only if the slot still holds
     * oldcode.
     */
    @Query(value = "UPDATE slots SET productcode=:productcode, lastupdated=:update WHERE slotid=:slotid and productcode=:oldcode and status<2")
    public int updateProductCode(int slotid, int oldcode, int productcode, Date update);

    /**
     * Checks the slot's current product code rather than the old price, so the price is written
     * only while the slot still holds oldcode.
     */
    @Query(value = "UPDATE slots SET price=:price, lastupdated=:update WHERE slotid=:slotid and productcode=:oldcode and status<2")
    public int updatePrice(int slotid, int oldcode, String price, Date update);

    @Query(value = "UPDATE slots SET saleprice=:saleprice, lastupdated=:update WHERE slotid=:slotid and productcode=:oldcode and status<2")
    public int updateSalePrice(int slotid, int oldcode, String saleprice, Date update);

    @Query(value = "UPDATE slots SET errcode=:errcode, lastupdated=:update WHERE slotid=:slotid and productcode=:oldcode and status<2")
    public int updateErrCode(int slotid, int oldcode, String errcode, Date update);


    /**
     * Rewrites capacity, expiretime and all product columns in one statement, under the same
     * capacity and status check as updateCapacity. Stock and status are left as they are.
     */
    @Query(value = "UPDATE slots SET  productcode=:productcode,expiretime=:expiretime,productname=:productname,type=:type,pictureurl=:pictureurl,price=:price,saleprice=:saleprice,unit=:unit,description=:description,errcode=:errcode,remark=:remark, capacity=:capacity , lastupdated=:update WHERE slotid=:id and capacity=:oldcapacity and status<2")
    public int updateSlotInfo(int id, int oldcapacity, int capacity,int productcode, long expiretime, String productname, String type,String pictureurl,String price,String saleprice,String unit,String description,String errcode,String remark, Date update);

    /**
     * Sets status with no guard, unlike updateStatus below, which needs status below 2.
     */
    @Query(value = "UPDATE slots SET status=:status, lastupdated=:update WHERE slotid=:slotid")
    public int update(int slotid,int status, Date update);

    /**
     * Adds one to stock and forces status to 2 whatever it was. After this, every status<2 update
     * in this interface returns 0 for the slot until update or updateStockAndStatus lowers its
     * status.
     */
    @Query(value = "UPDATE slots SET stock = stock+1, status=2,lastupdated=:update WHERE slotid=:slotid")
    public int addStock(int slotid, Date update);

    /**
     * Refills every row at once and leaves lastupdated unchanged; returns the number of slots.
     */
    @Query(value = "UPDATE slots SET stock = capacity")
    public int fillSlotStock();

    /**
     * The capacity argument is written into stock, not into the capacity column, and no guard on
     * status is applied.
     */
    @Query(value = "UPDATE slots SET stock=:capacity, status=:status, lastupdated=:update WHERE slotid=:slotid")
    public int updateStockAndStatus(int slotid, int capacity, int status, Date update);

    /**
     * The arguments are in the order status, then stock, which differs from the column order in
     * the SET clause; the write is skipped once status is 2 or more.
     */
    @Query(value = "UPDATE slots SET stock=:stock, status=:status, lastupdated=:update WHERE slotid=:slotid and status<2")
    public int updateStatus(int slotid, int status, int stock, Date update);

    @Query(value = "UPDATE slots SET stock=:stock, errcode=:errcode, status=:status, lastupdated=:update WHERE slotid=:slotid and status<2")
    public int updateStatusAndErrCode(int slotid, int status, int stock, String errcode, Date update);

    @Query("DELETE FROM slots")
    void deleteAll();


}
