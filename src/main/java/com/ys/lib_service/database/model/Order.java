/*
 * Maps one row of order_info to a plain object. Each private field is bound to the column named in
 * its ColumnInfo, and Room reads and writes it through the matching getter and setter. The column
 * names and types must match the order_info CREATE statement in AppRoomDatabase_Impl, where the
 * schema and its identity hash are fixed, so renaming a column here means changing that statement
 * too. A field whose name differs from its column, such as index in order_index, keeps its column
 * name if the field is renamed.
 */
package com.ys.lib_service.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One order line, table order_info (columns as OrderDao_Impl reads and writes them).
 */
@Entity(tableName = "order_info")
public class Order {
    /**
     * With autoGenerate, an id of 0 on insert counts as unset and SQLite assigns the next rowid; a
     * nonzero id is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;
    @ColumnInfo(name = "slot_id")
    private int slot_id;
    @ColumnInfo(name = "type")
    private int type;
    /**
     * This int column is NOT NULL in the table, so a new Order stores 0 here unless set.
     */
    @ColumnInfo(name = "is_deleted")
    private int is_deleted;
    @ColumnInfo(name = "order_status")
    private int order_status;
    @ColumnInfo(name = "total_count")
    private int total_count;
    /**
     * The field index is stored in column order_index, so queries must use the column name.
     */
    @ColumnInfo(name = "order_index")
    private int index;
    /**
     * A TEXT column that may be null, unlike the int columns above.
     */
    @ColumnInfo(name = "err_code")
    private String err_code;
    /**
     * long values go to INTEGER NOT NULL columns, so a new Order carries 0 until set.
     */
    @ColumnInfo(name = "timestamp")
    private long timestamp;
    @ColumnInfo(name = "need_delete_timestamp")
    private long needDeleteTimestamp;
    /**
     * Held as a long here while product_item_id is an INTEGER column; SQLite INTEGER holds the
     * full long range.
     */
    @ColumnInfo(name = "product_item_id")
    private long productItemId;
    @ColumnInfo(name = "order_no_index")
    private String order_no_index;
    @ColumnInfo(name = "order_id")
    private String order_id;
    @ColumnInfo(name = "order_no")
    private String order_no;
    @ColumnInfo(name = "pay_type")
    private String pay_type;
    @ColumnInfo(name = "mid_id")
    private String mid_id;
    @ColumnInfo(name = "card_id")
    private String card_id;
    @ColumnInfo(name = "product_code")
    private String productCode;
    @ColumnInfo(name = "product_name")
    private String productName;
    @ColumnInfo(name = "price")
    private String price;
    @ColumnInfo(name = "sale_price")
    private String sale_price;
    @ColumnInfo(name = "flag")
    private String flag;
    @ColumnInfo(name = "extra")
    private String extra;
    @ColumnInfo(name = "remark")
    private String remark;
    @ColumnInfo(name = "extend")
    private String extend;
    /**
     * Date has no built-in Room mapping, so a type converter must turn it into the value stored in
     * the TEXT column created_at.
     */
    @ColumnInfo(name = "created_at")
    private Date createdAt;
    @ColumnInfo(name = "modified_at")
    private Date modifiedAt;

    public int getId() {
        return id;
    }

    /**
     * Set this before an update or delete, because Room finds the row by this primary key.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getSlot_id() {
        return slot_id;
    }

    public void setSlot_id(int slot_id) {
        this.slot_id = slot_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * Returns the value of column order_index.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the value of need_delete_timestamp, which is 0 for a row where it was never set.
     */
    public long getNeedDeleteTimestamp() {
        return needDeleteTimestamp;
    }

    public void setNeedDeleteTimestamp(long needDeleteTimestamp) {
        this.needDeleteTimestamp = needDeleteTimestamp;
    }

    public long getProductItemId() {
        return productItemId;
    }

    public void setProductItemId(long productItemId) {
        this.productItemId = productItemId;
    }

    public String getOrder_no_index() {
        return order_no_index;
    }

    public void setOrder_no_index(String order_no_index) {
        this.order_no_index = order_no_index;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getMid_id() {
        return mid_id;
    }

    public void setMid_id(String mid_id) {
        this.mid_id = mid_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Backed by column modified_at; null when never set, since reference fields start as null.
     */
    public Date getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }
}
