/*
 * Room entity for the slot_info table. Each row describes one vending slot: its stock and state
 * counters, plus the product details shown or sold from it. The fields carry no logic: Room reads
 * and writes them through the getters and setters. Each annotated column name fixes the stored
 * name independently of the Java field name. Rows are Serializable, and compareTo sorts a list of
 * them into slotId order.
 */
package com.ys.lib_service.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * Because this is a Room entity, adding, removing or renaming a column changes the table schema,
 * and an existing database then needs a version bump and a migration.
 */
@Entity(tableName = "slot_info")
public class SlotInfo implements Comparable<SlotInfo>, Serializable {
    //商品 0-有货 1-无货 2故障
    public static final int SLOT_STATE_HAVE_GOODS = 0;
    public static final int SLOT_STATE_NO_GOODS = 1;
    public static final int SLOT_STATE_FAULT = 2;
    /**
     * The value 8 lies outside the 0 to 2 range of the stock states above, so it is a separate
     * state code rather than the next step in that sequence.
     */
    public static final int SLOT_STATE_EXPIRE_TIME = 8;
    //hide and disabled
    public static final int SLOT_STATE_HIDE = 0XFF;
    public static final int SLOT_STATE_DISABLE = 0XC8;
    /**
     * On insert, Room treats an id of 0 as unset and generates the next key, so new rows should
     * leave id at 0. Ordering uses slotId, not id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    // 商品型号 1-螺旋 2-升降 3-履带
    @ColumnInfo(name = "slot_type")
    int slot_type;
    /**
     * This is the slot number on the machine and the key compareTo sorts on. No unique index is
     * declared, so two rows may hold the same slotId.
     */
    @ColumnInfo(name = "slotID")
    int slotId;
    /* 货道容量. */
    @ColumnInfo(name = "slotCapacity")
    int slotCapacity;
    /* 货道库存. */
    @ColumnInfo(name = "slotStock")
    int slotStock;
    /* 货道状态 0表示有货，1表示无货，2表示故障. */
    @ColumnInfo(name = "slotStatus")
    int slotStatus;
    /* 货道光线类型 0表示常亮，1表示常暗. */
    @ColumnInfo(name = "ray")
    int ray;
    /* 货道加热温度. */
    @ColumnInfo(name = "heatTime")
    int heatTime;
    /**
     * The value is kept in an int column, so it can hold at most 2147483647.
     */
    @ColumnInfo(name = "expireTimestamp")
    int expireTimestamp;
    /* 货道锁状态  0锁开，1锁闭. */
    @ColumnInfo(name = "lockCount")
    int lockCount;
    /* 货道是否需要校验年龄 0不需要校验 1需要校验. */
    @ColumnInfo(name = "verifyAge")
    int verifyAge;
    /* 是否允许推送升级 0不允许 1允许. */
    @ColumnInfo(name = "advert")
    int update;
    /* 商品堂食外卖价格索引 */
    @ColumnInfo(name = "productItemId")
    long productItemId;

    @ColumnInfo(name = "errcode")
    String errcode;
     @ColumnInfo(name = "alias")
    String alias;
    /* 当前商品名字. */
    @ColumnInfo(name = "productName")
    String productName;
    /* 当前商品编号. */
    @ColumnInfo(name = "productCode")
    String productCode;
    /* 当前商品描述. */
    @ColumnInfo(name = "description")
    String description;
    /* 当前分类 0:正常商品，1:上下架商品. */
    @ColumnInfo(name = "type")
    String type;
    /* 当前规格 1，默认. */
    @ColumnInfo(name = "productSpec")
    String productSpec;
     @ColumnInfo(name = "productCapacity")
    String productCapacity;
    /* 当前商品价格. */
    @ColumnInfo(name = "price")
    String price;
    /**
     * Prices are held as strings, so any arithmetic must parse them first, and the caller must
     * handle a null or unparsable value.
     */
    @ColumnInfo(name = "sale_price")
    String sale_price;
    @ColumnInfo(name = "img_url")
    String img_url;
    @ColumnInfo(name = "img_detail_url")
    String img_detail_url;
    @ColumnInfo(name = "qrUrl")
    String qrUrl;
    @ColumnInfo(name = "advertUrl")
    String advertUrl;
    @ColumnInfo(name = "keys")
    String keys;
      @ColumnInfo(name = "flag")
    String flag;
    @ColumnInfo(name = "discount_time")
    String discount_time;

    @ColumnInfo(name = "extend")
    String extend;
    /**
     * Room can persist a Date column only through a TypeConverter registered on the database.
     */
    @ColumnInfo(name = "createdAt")
    private Date createdAt;

    @ColumnInfo(name = "modifiedAt")
    private Date modifiedAt;
/** 0:单品,非0:套装组合*/
    @ColumnInfo(name = "productBundle")
    private short productBundle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getSlot_type() {
        return slot_type;
    }


    public void setSlot_type(int slot_type) {
        this.slot_type = slot_type;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public int getSlotCapacity() {
        return slotCapacity;
    }

    public void setSlotCapacity(int slotCapacity) {
        this.slotCapacity = slotCapacity;
    }

    public int getSlotStock() {
        return slotStock;
    }

    /**
     * No bound against slotCapacity or zero is applied here, so callers keep slotStock between 0
     * and slotCapacity themselves.
     */
    public void setSlotStock(int slotStock) {
        this.slotStock = slotStock;
    }

    /**
     * The value is meant to be compared against the SLOT_STATE_ constants. It is not checked
     * against them, so any int Room holds comes back unchanged.
     */
    public int getSlotStatus() {
        return slotStatus;
    }

    public void setSlotStatus(int slotStatus) {
        this.slotStatus = slotStatus;
    }

    public int getRay() {
        return ray;
    }

    public void setRay(int ray) {
        this.ray = ray;
    }

    public int getHeatTime() {
        return heatTime;
    }

    public void setHeatTime(int heatTime) {
        this.heatTime = heatTime;
    }

    public int getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setExpireTimestamp(int expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    public int getVerifyAge() {
        return verifyAge;
    }

    public void setVerifyAge(int verifyAge) {
        this.verifyAge = verifyAge;
    }

    /**
     * This field is stored in the column named advert. Existing rows are found by the column name,
     * so renaming the field is harmless but changing the column name is not.
     */
    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public long getProductItemId() {
        return productItemId;
    }

    public void setProductItemId(long productItemId) {
        this.productItemId = productItemId;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public String getProductCapacity() {
        return productCapacity;
    }

    public void setProductCapacity(String productCapacity) {
        this.productCapacity = productCapacity;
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_detail_url() {
        return img_detail_url;
    }

    public void setImg_detail_url(String img_detail_url) {
        this.img_detail_url = img_detail_url;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDiscount_time() {
        return discount_time;
    }

    public void setDiscount_time(String discount_time) {
        this.discount_time = discount_time;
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

    public Date getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    /**
     * productBundle is the one column that toString leaves out, so logged rows never show it.
     */
    public void setProductBundle(short productBundle) {
        this.productBundle = productBundle;
    }

    public short getProductBundle() {
        return productBundle;
    }

    @Override
    public int compareTo(SlotInfo slotInfo) {
        // Slots are ordered by ascending slotId: slot 3 against slot 7 gives 3 - 7 = -4, so 3
        // sorts first. Rows with equal slotId compare as 0 even when their id and product differ.
        return getSlotId() - slotInfo.getSlotId();
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null field prints as 'null'; numbers and
        // dates print bare.
        return "SlotInfo{" +
                "id=" + id +
                ", slotId=" + slotId +
                ", slot_type=" + slot_type +
                ", slotCapacity=" + slotCapacity +
                ", slotStock=" + slotStock +
                ", slotStatus=" + slotStatus +
                ", ray=" + ray +
                ", heatTime=" + heatTime +
                ", expireTimestamp=" + expireTimestamp +
                ", lockCount=" + lockCount +
                ", verifyAge=" + verifyAge +
                ", update=" + update +
                ", productItemId=" + productItemId +
                ", errcode='" + errcode + '\'' +
                ", alias='" + alias + '\'' +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", description='" + description + '\'' +
                ", type='" + type + '\'' +
                ", productSpec='" + productSpec + '\'' +
                ", productCapacity='" + productCapacity + '\'' +
                ", price='" + price + '\'' +
                ", sale_price='" + sale_price + '\'' +
                ", img_url='" + img_url + '\'' +
                ", img_detail_url='" + img_detail_url + '\'' +
                ", qrUrl='" + qrUrl + '\'' +
                ", advertUrl='" + advertUrl + '\'' +
                ", keys='" + keys + '\'' +
                ", flag='" + flag + '\'' +
                ", discount_time='" + discount_time + '\'' +
                ", extend='" + extend + '\'' +
                ", createdAt=" + createdAt +
                ", modifiedAt=" + modifiedAt +
                '}';
    }
}
