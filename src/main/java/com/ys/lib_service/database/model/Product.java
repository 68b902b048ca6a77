/*
 * Maps one row of the product table to an object, with Room binding each private field to the
 * column in its ColumnInfo and using the getters and setters. Several field names differ from
 * their columns (productSpec in unit, productCapacity in remark, img_detail_url in extra), so SQL
 * must use the column names. The columns must also match the product CREATE statement in
 * AppRoomDatabase_Impl.
 */
package com.ys.lib_service.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A product, table product (the columns that ProductDao's queries name). slots lists the slot
 * numbers that sell it, "~"-separated; lastshipslot is the slot that shipped it last.
 */
@Entity(tableName = "product")
public class Product {
    /**
     * With autoGenerate, an id of 0 on insert lets SQLite assign the next rowid; a nonzero id is
     * inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;
    @ColumnInfo(name = "code")
    private String productCode;
    @ColumnInfo(name = "name")
    private String productName;
    @ColumnInfo(name = "type")
    private String type;
    /**
     * The field img_url lives in column pictureurl, and sale_price below lives in saleprice.
     */
    @ColumnInfo(name = "pictureurl")
    private String img_url;
    @ColumnInfo(name = "price")
    private String price;
    @ColumnInfo(name = "saleprice")
    private String sale_price;
    @ColumnInfo(name = "unit")
    private String productSpec;
    @ColumnInfo(name = "description")
    private String description;
    /**
     * productCapacity is stored in the column named remark.
     */
    @ColumnInfo(name = "remark")
    private String productCapacity;
    /**
     * img_detail_url is stored in the column named extra.
     */
    @ColumnInfo(name = "extra")
    private String img_detail_url;
    @ColumnInfo(name = "flag")
    private String flag;
    @ColumnInfo(name = "slots")
    private String slots;
    /**
     * An INTEGER NOT NULL column, so a new Product stores 0 here until set.
     */
    @ColumnInfo(name = "lastshipslot")
    private int lastshipslot;
    /**
     * Date fields need a type converter; their columns createdat and lastupdated are declared
     * TEXT.
     */
    @ColumnInfo(name = "createdat")
    private Date createdAt;
    @ColumnInfo(name = "lastupdated")
    private Date modifiedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductCapacity() {
        return productCapacity;
    }

    public void setProductCapacity(String productCapacity) {
        this.productCapacity = productCapacity;
    }

    public String getImg_detail_url() {
        return img_detail_url;
    }

    public void setImg_detail_url(String img_detail_url) {
        this.img_detail_url = img_detail_url;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSlots() {
        return slots;
    }

    public void setSlots(String slots) {
        this.slots = slots;
    }

    public int getLastshipslot() {
        return lastshipslot;
    }

    public void setLastshipslot(int lastshipslot) {
        this.lastshipslot = lastshipslot;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    @Override
    public String toString() {
        // Prints only code, name, price, slots and lastshipslot, and a null field prints as
        // "null".
        return "Product{code=" + productCode + ", name=" + productName + ", price=" + price + ", slots=" + slots
                + ", lastshipslot=" + lastshipslot + "}";
    }
}
