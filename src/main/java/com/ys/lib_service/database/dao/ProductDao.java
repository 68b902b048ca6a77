/*
 * Room data-access methods for the product table, where rows are addressed by code. Whole Product
 * objects go through insert, update and delete, while the query methods either rewrite the
 * descriptive columns or change one column (flag, slots or lastshipslot) by code and stamp
 * lastupdated.
 */
package com.ys.lib_service.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ys.lib_service.database.model.Product;

import java.util.Date;
import java.util.List;

@Dao
public interface ProductDao {
    @Insert
    public long insert(Product product);

    @Update
    public int update(Product product);

    /**
     * Returns the number of rows deleted, which is zero when no product has that code.
     */
    @Query(value = "DELETE FROM product WHERE code=:code")
    int delete(String code);

    @Delete
    public int delete(Product product);


    @Query("DELETE FROM product")
    int deleteAll();

    @Query(value = "DELETE FROM product WHERE code=''")
    public int deleteNoSlotProduct();

    /**
     * Returns null when no product has this code.
     */
    @Query(value = "Select * from product where code=:code")
    public Product getProductByCode(String code);

    @Query(value = "Select * from product")
    public List<Product> getProductAll();

    @Query(value = "Select * from product where type = :type")
    public List<Product> getProductByType(String type);

    /**
     * Rewrites every descriptive column in one statement but leaves flag, slots and lastshipslot
     * untouched; those columns change only through the methods below. Returns zero for an unknown
     * code.
     */
    @Query(value = "UPDATE product SET name=:name, type=:type, pictureurl=:pictureurl, price=:price, saleprice=:saleprice, unit=:unit, description=:description, remark=:remark, extra=:extra ,lastupdated=:lastupdated WHERE code=:code")
    int updateProduct(String code, String name, String type, String pictureurl, String price, String saleprice, String unit, String description, String remark, String extra, Date lastupdated);


    @Query(value = "UPDATE product SET flag=:flag, lastupdated=:update WHERE code=:code")
    int updateFlag(String code, String flag, Date update);

    @Query(value = "UPDATE product SET slots=:slots, lastupdated=:update WHERE code=:code")
    int updateSlots(String code, String slots, Date update);

    /**
     * Records the slot number last used to ship this product; the returned count shows whether the
     * code existed.
     */
    @Query(value = "UPDATE product SET lastshipslot=:shipslot, lastupdated=:update WHERE code=:code")
    int updateLastShipSlot(String code, int shipslot, Date update);
}
