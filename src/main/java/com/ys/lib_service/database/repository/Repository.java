/*
 * Wraps the Room database with slot, product and order operations, taking the Repository's own
 * monitor around most writes and around the product and order reads. The Async methods hand work
 * to ThreadPoolManager, and the task then takes the same lock, so it is ordered against direct
 * calls on this instance but not against calls on another Repository. A product stores its slots
 * as a "~"-separated string of slot numbers. Private helpers parse that string, rebuild it and
 * step through it, and getNextBuySlotInfo uses that stepping to pick the next usable slot after
 * the last shipped one. updateDataSlotInfoFromJson turns remote slot records into SlotInfo objects
 * and merges each one through insertOrUpdateSlotInfo, where -1 or null means leave the stored
 * value unchanged.
 */
package com.ys.lib_service.database.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ys.lib_base.manager.ThreadPoolManager;
import com.ys.lib_base.utils.YsUtility;
import com.ys.lib_service.database.db.AppRoomDatabase;
import com.ys.lib_service.database.model.Order;
import com.ys.lib_service.database.model.Product;
import com.ys.lib_service.database.model.SlotInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The lock is the instance itself (synchronized(this)), so callers that need serialized writes
 * must share one Repository object. Java monitors are reentrant, so locked methods may call other
 * locked methods.
 */
public class Repository {

    /**
     * Set once in the constructor. Every DAO call below goes through it.
     */
    private AppRoomDatabase db;

    public Repository(Context context) {
        db = AppRoomDatabase.getInstance(context);
    }

    /********************* Crud section ********************/

    public void insertAsyn(final Object object) {
        // Fire-and-forget: the insert result is discarded, and the caller gets no signal of
        // success or of its order relative to other queued tasks.
        ThreadPoolManager.getInstance().execute(() -> insert(object));
    }

    /**
     * Inserts slots from startSlotId to endSlotId, skipping the range
     * invalidStartSlotId..invalidEndSlotId.
     */
    public void insertAsyn(int startSlotId, int endSlotId, int invalidStartSlotId, int invalidEndSlotId, int slotStatus, int slotStock, int slotCapacity, String price) {
        // The loop runs on a pool thread. Ids inside invalidStartSlotId..invalidEndSlotId, both
        // ends inclusive, are skipped; e.g. start 1, end 10, invalid 4..6 inserts 1, 2, 3, 7, 8, 9
        // and 10. If invalidStart is greater than invalidEnd, no id is skipped.
        ThreadPoolManager.getInstance().execute(() -> {
            // Holding the lock for the whole loop keeps other locked Repository calls from
            // interleaving with the batch. The nested insert re-enters the same monitor.
            synchronized (this) {
                for (int i = startSlotId; i <= endSlotId; i++) {
                    if (i >= invalidStartSlotId && i <= invalidEndSlotId) {
                        continue;
                    }
                    // Each slot gets the same status, stock, capacity and price; only the id
                    // differs.
                    SlotInfo slotInfo = new SlotInfo();
                    slotInfo.setSlotId(i);
                    slotInfo.setSlotStatus(slotStatus);
                    slotInfo.setSlotStock(slotStock);
                    slotInfo.setSlotCapacity(slotCapacity);
                    slotInfo.setPrice(price);
                    slotInfo.setCreatedAt(new Date());
                    insert(slotInfo);
                }
            }
        });
    }

    /**
     * insert operation
     */
    public long insert(Object object) {
        // Dispatches on the runtime type. A null argument or any other type matches no branch and
        // returns -1, and the created time is always reset to now.
        synchronized (this) {
            long count = -1;
            if (object instanceof SlotInfo) {
                SlotInfo slotInfo = (SlotInfo) object;
                if (slotInfo != null) {
                    slotInfo.setCreatedAt(new Date());
                }
                // The DAO's insert result is returned as is; insertOrUpdateSlotInfo and
                // insertProduct narrow it to int.
                count = db.getSlotInfoDao().insert(slotInfo);
            } else if (object instanceof Product) {
                Product product = (Product) object;
                if (product != null) {
                    product.setCreatedAt(new Date());
                }
                count = db.getProductDao().insert(product);
            } else if (object instanceof Order) {
                Order order = (Order) object;
                if (order != null) {
                    order.setCreatedAt(new Date());
                }
                count = db.getOrderDao().insert(order);
            }
            return count;
        }
    }

    public SlotInfo getSlotInfoBySlotId(int slotId) {
        return db.getSlotInfoDao().getSlotInfoBySlotId(slotId);
    }

    public List<SlotInfo> getSlotInfosAll() {
        return db.getSlotInfoDao().getSlotInfosAll();
    }

    /**
     * 255 is the slot status that the JSON import stores for a disabled slot. The DAO decides how
     * the rows are grouped per product code.
     */
    public List<SlotInfo> getEachAvailabSlotInfoInProductCode() {
        return db.getSlotInfoDao().getEachSlotInfoInProductCodeNeq(255);
    }

    public List<SlotInfo> getSlotInfosByCode(String productCode) {
        return db.getSlotInfoDao().getSlotInfosByCode(productCode);
    }

    /**
     * These slot reads, like getSlotInfoBySlotId and getSlotInfosAll, run without the Repository
     * lock, while the product and order reads take it.
     */
    public List<SlotInfo> getSlotInfosByStatusNeq(int slotStatus) {
        return db.getSlotInfoDao().getSlotInfosByStatusNeq(slotStatus);
    }

    /**
     * Same query as getSlotInfosByStatusNeq(255).
     */
    public List<SlotInfo> getSlotInfosAvailab() {
        return db.getSlotInfoDao().getSlotInfosByStatusNeq(255);
    }

    /**
     * Applies one set of product fields to every slot in slotIdFrom..slotIdTo through a single DAO
     * call, stamped with the current time.
     */
    public int updateSlotInfo(int slotIdFrom, int slotIdTo, int capacity, int stock, long productItemId, String productName, String productCode, String description, String type, String productSpec, String productCapacity, String price, String imgUrl, String imgDetailUrl) {
        synchronized (this) {
            return db.getSlotInfoDao().updateSlotInfo(slotIdFrom, slotIdTo, capacity, stock, productItemId, productName, productCode, description, type, productSpec, productCapacity, price, imgUrl, imgDetailUrl, new Date());
        }
    }

    /**
     * Updates the stored slot with the set fields of the given one, or inserts it if the slot does not exist yet.
     */
    public int insertOrUpdateSlotInfo(SlotInfo _slotInfo) {
        // Stays -1 when the argument is null, its slot id is below 1, or neither branch below
        // runs.
        int count = -1;
        if (_slotInfo != null && _slotInfo.getSlotId() >= 1) {
            // The lookup and the following write happen under one lock hold, so no other locked
            // call can change the row between them.
            synchronized (this) {
                SlotInfo slotInfo = db.getSlotInfoDao().getSlotInfoBySlotId(_slotInfo.getSlotId());
                // Merge branch: a numeric field is copied only when it is 0 or more, so -1 leaves
                // the stored value. A String is copied only when it is non-null, so an empty
                // string does overwrite. Keys, QR URL and advert URL are not among the copied
                // fields, so for an existing slot those values are kept from the stored row.
                if (slotInfo != null && slotInfo.getSlotId() > 0 && slotInfo.getSlotId() == _slotInfo.getSlotId()) {
                    if (_slotInfo.getSlotStock() > -1) {
                        slotInfo.setSlotStock(_slotInfo.getSlotStock());
                    }
                    if (_slotInfo.getSlotCapacity() > -1) {
                        slotInfo.setSlotCapacity(_slotInfo.getSlotCapacity());
                    }
                    if (_slotInfo.getSlotStatus() > -1) {
                        slotInfo.setSlotStatus(_slotInfo.getSlotStatus());
                    }
                    if (_slotInfo.getRay() > -1) {
                        slotInfo.setRay(_slotInfo.getRay());
                    }
                    if (_slotInfo.getHeatTime() > -1) {
                        slotInfo.setHeatTime(_slotInfo.getHeatTime());
                    }
                    if (_slotInfo.getExpireTimestamp() > -1) {
                        slotInfo.setExpireTimestamp(_slotInfo.getExpireTimestamp());
                    }
                    if (_slotInfo.getLockCount() > -1) {
                        slotInfo.setLockCount(_slotInfo.getLockCount());
                    }
                    if (_slotInfo.getVerifyAge() > -1) {
                        slotInfo.setVerifyAge(_slotInfo.getVerifyAge());
                    }
                    if (_slotInfo.getErrcode() != null) {
                        slotInfo.setErrcode(_slotInfo.getErrcode());
                    }
                    if (_slotInfo.getProductName() != null) {
                        slotInfo.setProductName(_slotInfo.getProductName());
                    }
                    if (_slotInfo.getProductCode() != null) {
                        slotInfo.setProductCode(_slotInfo.getProductCode());
                    }
                    if (_slotInfo.getDescription() != null) {
                        slotInfo.setDescription(_slotInfo.getDescription());
                    }
                    if (_slotInfo.getType() != null) {
                        slotInfo.setType(_slotInfo.getType());
                    }
                    String sProductSpec = _slotInfo.getProductSpec();
                    if (_slotInfo.getProductSpec() != null) {
                        slotInfo.setProductSpec(sProductSpec);
                    }
                    String sProductCapacity = _slotInfo.getProductCapacity();
                    if (_slotInfo.getProductCapacity() != null) {
                        slotInfo.setProductCapacity(sProductCapacity);
                    }
                    String sPrice = _slotInfo.getPrice();
                    if (_slotInfo.getPrice() != null) {
                        slotInfo.setPrice(sPrice);
                    }
                    String sale_price = _slotInfo.getSale_price();
                    if (_slotInfo.getSale_price() != null) {
                        slotInfo.setSale_price(sale_price);
                    }
                    String img_url = _slotInfo.getImg_url();
                    if (_slotInfo.getImg_url() != null) {
                        slotInfo.setImg_url(img_url);
                    }
                    String img_detail_url = _slotInfo.getImg_detail_url();
                    if (_slotInfo.getImg_detail_url() != null) {
                        slotInfo.setImg_detail_url(img_detail_url);
                    }

                    // Writes the merged stored object back and returns the DAO update result.
                    count = db.getSlotInfoDao().update(slotInfo);
                } else if (_slotInfo.getSlotId() > 0 && (slotInfo == null || slotInfo.getSlotId() < 1)) { // slot not stored yet, insert
                    count = (int) db.getSlotInfoDao().insert(_slotInfo);
                }
            }
        }

        return count;
    }

    /**
     * Sets the stock of a single slot; the range overloads below touch every slot from slotIdFrom
     * to slotIdTo.
     */
    public int updateStock(int slotId, int slotStock) {
        synchronized (this) {
            return db.getSlotInfoDao().update(slotId, slotStock, new Date());
        }
    }

    public int updateStock(int slotIdFrom, int slotIdTo, int slotStock) {
        synchronized (this) {
            return db.getSlotInfoDao().updateStock(slotIdFrom, slotIdTo, slotStock, new Date());
        }
    }

    public int updateCapacity(int slotIdFrom, int slotIdTo, int capacity) {
        synchronized (this) {
            return db.getSlotInfoDao().updateCapacity(slotIdFrom, slotIdTo, capacity, new Date());
        }
    }

    public int updateStockAndStatus(int slotId, int slotStatus, int slotStock) {
        synchronized (this) {
            return db.getSlotInfoDao().updateStockAndStatus(slotId, slotStatus, slotStock, new Date());
        }
    }

    public int updateStatus(int slotIdFrom, int slotIdTo, int status) {
        synchronized (this) {
            return db.getSlotInfoDao().updateStatus(slotIdFrom, slotIdTo, status, new Date());
        }
    }

    /**
     * The DAO alone defines the change made to the stock; nothing is returned to the caller.
     */
    public void addStock(int slotId) {
        synchronized (this) {
            db.getSlotInfoDao().addStock(slotId, new Date());
        }
    }

    /**
     * fill
     */
    public int fillSlotStock() {
        // Delegates entirely to the DAO; what "filled" means is set by its query.
        synchronized (this) {
            return db.getSlotInfoDao().fillSlotStock();
        }
    }

    public Product getProductByCode(String productCode) {
        synchronized (this) {
            return db.getProductDao().getProductByCode(productCode);
        }
    }

    public List<Product> getProductAll() {
        synchronized (this) {
            return db.getProductDao().getProductAll();
        }
    }

    /**
     * update the slots of a product
     */
    public int updateSlots(String productCode, String slots) {
        // Replaces the product's whole "~"-separated slot string; addProductSlot and
        // deleteSlotUnrelatedInProducts build that string before calling here.
        synchronized (this) {
            return db.getProductDao().updateSlots(productCode, slots, new Date());
        }
    }

    /**
     * update flag
     */
    public int updateFlag(String productCode, String flag) {
        synchronized (this) {
            return db.getProductDao().updateFlag(productCode, flag, new Date());
        }
    }

    /**
     * Records the slot that getNextBuySlotInfo will start searching after on its next call.
     */
    public int updateLastShipSlot(String product_code, int slot_no) {
        synchronized (this) {
            return db.getProductDao().updateLastShipSlot(product_code, slot_no, new Date());
        }
    }

    /**
     * insert productInfo
     */
    public int insertProduct(String productCode, String productname, String description, String type, String productSpec, String productCapacity,
                             String price, String sale_price, String img_url, String img_detail_url) {
        // Builds a new Product row from the arguments. Its slot list and last shipped slot are
        // left at their defaults.
        synchronized (this) {
            Product product = new Product();
            product.setProductCode(productCode);
            product.setProductName(productname);
            product.setDescription(description);
            product.setType(type);
            product.setProductSpec(productSpec);
            product.setProductCapacity(productCapacity);
            product.setPrice(price);
            product.setSale_price(sale_price);
            product.setImg_url(img_url);
            product.setImg_detail_url(img_detail_url);
            product.setCreatedAt(new Date());

            return (int) db.getProductDao().insert(product);
        }
    }

    /**
     * update product
     */
    public int updateProduct(String productCode, String description, String productname, String type, String productSpec, String productCapacity,
                             String price, String sale_price, String img_url, String img_detail_url) {
        // The signature lists description before productname, and the DAO call passes the
        // arguments in a different order again. Match callers and the DAO parameters by name, not
        // by position.
        synchronized (this) {
            return db.getProductDao().updateProduct(productCode, productname, type, img_url, price, sale_price, productSpec, description, productCapacity, img_detail_url, new Date());
        }
    }

    /**
     * Adds a slot to the "~"-separated slot list of the product.
     */
    public int addProductSlot(String productCode, int slotId) {
        // Returns -1 when the product is missing or already holds slotId; otherwise it returns the
        // updateSlots result.
        Product product = getProductByCode(productCode);
        if (product == null) return -1;
        String sSlotNos = product.getSlots();
        // An empty or null string is replaced by the single slot number, e.g. "" plus slot 4 gives
        // "4".
        if (TextUtils.isEmpty(sSlotNos)) {
            return updateSlots(productCode, String.valueOf(slotId));
        } else {
            // contains(slotId) autoboxes the int, so it compares Integer values.
            List<Integer> list = getSlotNoList(sSlotNos);
            if (list != null && list.size() >= 1) {
                if (!list.contains(slotId)) {
                    // Appends without re-sorting, e.g. "3~7" plus slot 5 is stored as "3~7~5".
                    // getSlotNoList sorts it again on the next read.
                    sSlotNos += ("~" + slotId);
                    return updateSlots(productCode, sSlotNos);
                } else {
                    return -1;
                }
            } else {
                // Reached when the stored string yields no numbers, e.g. "abc"; the whole string
                // is replaced by the new slot.
                return updateSlots(productCode, String.valueOf(slotId));
            }
        }
    }

    /**
     * Keeps only those slots of the product whose slot info still carries its product code.
     */
    public int deleteSlotUnrelatedInProducts(String productCode) {
        // Returns -1 when the product is missing or its slot string is empty. Otherwise it returns
        // the updateSlots result, even when no slot survives.
        Product product = getProductByCode(productCode);
        if (product == null) {
            return -1;
        }
        String sSlotNos = product.getSlots();
        if (TextUtils.isEmpty(sSlotNos)) return -1;
        List<Integer> list = getSlotNoList(sSlotNos);
        int len = list.size();
        List<Integer> listValid = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            SlotInfo info = getSlotInfoBySlotId(list.get(i));
            // A slot survives only if it still exists and its productCode equals this one. E.g.
            // "2~5~9" where slot 5 now carries another code becomes "2~9".
            if (info != null && productCode.equals(info.getProductCode())) {
                listValid.add(info.getSlotId());
            }
        }
        if (listValid.size() > 1) {
            Collections.sort(listValid);
        }

        // If no slot survives, getSlotNos yields "" and the product is stored with an empty slot
        // list.
        return updateSlots(productCode, getSlotNos(listValid));
    }

    /**
     * Cleans the slot lists of all products and deletes products without slots.
     */
    public int deleteSlotUnrelatedInProductAndNoSlotProducts() {
        // Returns -1 only when there are no products. Otherwise it returns 0, whatever the
        // per-product results were.
        List<Product> products = getProductAll();
        if (products != null && products.size() > 0) {
            for (Product product : products) {
                deleteSlotUnrelatedInProducts(product.getProductCode());
            }
            // Runs after the loop, so products whose slot list the loop has just emptied are
            // already in that state when the DAO's delete query runs.
            deleteNoSlotProduct();
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Finds the next slot after the last shipped one that is enabled and in stock.
     */
    public SlotInfo getNextBuySlotInfo(String productCode) {
        // Returns null when the product is missing or lists no slots.
        Product product = getProductByCode(productCode);
        SlotInfo slotInfo = null;
        if (product == null) {
            return slotInfo;
        }
        String sSlots = product.getSlots();
        List<Integer> listSlots = getSlotNoList(sSlots);
        if (listSlots == null || listSlots.isEmpty()) {
            return slotInfo;
        }
        int len = listSlots.size();
        // The search starts at the entry after the last shipped slot. E.g. slots [3,5,8] with last
        // shipped 5 try 8, then 3, then 5: at most one pass over the list.
        int slotNo = product.getLastshipslot();
        int listNextSlotNo = getListNextData(listSlots, slotNo);
        Log.i("SlotRepo", "SlotRepo getNextBuySlotInfo listNextSlotNo: " + listNextSlotNo + " mList " + listSlots);
        for (int i = 0; i < len; i++) {
            slotInfo = getSlotInfoBySlotId(listNextSlotNo);
            Log.i("SlotRepo", "SlotRepo getNextBuySlotInfo slotInfo: " + slotInfo);
            if (slotInfo != null) {
                Log.i("SlotRepo", "SlotRepo getNextBuySlotInfo getSlotId: " + slotInfo.getSlotId() + " getSlotStatus " + slotInfo.getSlotStatus() + " getSlotStock " + slotInfo.getSlotStock());
            }
            // Accepts a slot only if it has a positive id, stock above 0 and status 1, the value
            // the JSON import stores for a usable slot.
            if (slotInfo != null && slotInfo.getSlotId() > 0 && slotInfo.getSlotStock() > 0 && slotInfo.getSlotStatus() == 1) {
                break;
            }
            // If no slot qualifies, the loop ends without a break and the method returns the last
            // slot it looked at, possibly null. Callers must check stock and status themselves.
            // This method does not record the chosen slot; updateLastShipSlot does that.
            listNextSlotNo = getListNextData(listSlots, listNextSlotNo);
        }
        return slotInfo;
    }

    /**
     * Parses a "~"-separated slot string into a sorted list.
     */
    private List<Integer> getSlotNoList(String sSlots) {
        // Tokens that are not digits are dropped, e.g. "8~3~x~5" gives [3,5,8], and "7" gives [7].
        // Multi-entry strings come back sorted ascending.
        List<Integer> listSlots = new ArrayList<Integer>();
        if (YsUtility.isDigital(sSlots)) {
            listSlots.add(Integer.valueOf(sSlots));
        } else if (sSlots.contains("~")) {
            // "\\~" escapes the tilde for the regex in split.
            String[] slotNoArr = sSlots.split("\\~");
            if (slotNoArr == null || slotNoArr.length < 1) {
                return listSlots;
            }
            for (int i = 0; i < slotNoArr.length; i++) {
                if (YsUtility.isDigital(slotNoArr[i])) {
                    listSlots.add(Integer.valueOf(slotNoArr[i]));
                }
            }
            Collections.sort(listSlots);
        } else if (YsUtility.isDigital(sSlots)) {
            listSlots.add(Integer.valueOf(sSlots));
        }
        return listSlots;
    }

    /**
     * Joins slot numbers with "~".
     */
    private String getSlotNos(List<Integer> data) {
        // Inverse of getSlotNoList for a list of numbers, e.g. [2,9] gives "2~9". A null or empty
        // list gives "".
        StringBuilder sbrb = new StringBuilder();
        if (data == null || data.size() < 1) {
            return sbrb.toString();
        } else {
            int len = data.size();
            for (int i = 0; i < len; i++) {
                sbrb.append(data.get(i));
                if (i < len - 1) {
                    sbrb.append("~");
                }
            }
            return sbrb.toString();
        }
    }

    /**
     * Returns the entry after slotNo in the list, wrapping around; the first entry if slotNo is not in the list.
     */
    private int getListNextData(List<Integer> listInt, int slotNo) {
        // An empty or null list returns -1. E.g. with [3,5,8]: 5 gives 8, 8 wraps around to 3, and
        // 4, which is not in the list, gives 3.
        if (listInt != null && !listInt.isEmpty()) {
            // indexOf autoboxes slotNo, so it matches by Integer value.
            int index = listInt.indexOf(slotNo);
            if (index < 0) {
                return listInt.get(0);
            } else {
                int len = listInt.size();
                index++;
                if (index >= len) {
                    return listInt.get(0);
                } else {
                    return listInt.get(index);
                }
            }
        } else {
            return -1;
        }
    }

    public int deleteProduct(String productCode) {
        synchronized (this) {
            return db.getProductDao().delete(productCode);
        }
    }

    public int deleteNoSlotProduct() {
        synchronized (this) {
            return db.getProductDao().deleteNoSlotProduct();
        }
    }

    public void updateAsyn(final Object object) {
        // Same fire-and-forget behaviour as insertAsyn; the update count is discarded.
        ThreadPoolManager.getInstance().execute(() -> update(object));
    }

    /**
     * Mirrors insert: it stamps the modified time instead of the created time, and returns -1 for
     * null or for any type that is not handled.
     */
    public int update(Object object) {
        synchronized (this) {
            int count = -1;
            if (object instanceof SlotInfo) {
                SlotInfo slotInfo = (SlotInfo) object;
                if (slotInfo != null) {
                    slotInfo.setModifiedAt(new Date());
                }
                count = db.getSlotInfoDao().update(slotInfo);
            } else if (object instanceof Product) {
                Product product = (Product) object;
                if (product != null) {
                    product.setModifiedAt(new Date());
                }
                count = db.getProductDao().update(product);
            } else if (object instanceof Order) {
                Order order = (Order) object;
                if (order != null) {
                    order.setModifiedAt(new Date());
                }
                count = db.getOrderDao().update(order);
            }
            return count;
        }
    }

    public void deleteAsyn(Object object) {
        ThreadPoolManager.getInstance().execute(() -> delete(object));
    }

    /**
     * delete
     */
    public void delete(Object object) {
        // Only SlotInfo and Product are handled; any other object, including an Order, does
        // nothing.
        synchronized (this) {
            if (object instanceof SlotInfo) {
                db.getSlotInfoDao().delete((SlotInfo) object);
            } else if (object instanceof Product) {
                db.getProductDao().delete((Product) object);
            }
        }
    }

    public void deleteAll(String tablename) {
        // Runs asynchronously. Only the names "slots" and "products" match; any other name does
        // nothing.
        ThreadPoolManager.getInstance().execute(() -> {
            synchronized (this) {
                if (tablename.equals("slots")) {
                    db.getSlotInfoDao().deleteAll();
                } else if (tablename.equals("products")) {
                    db.getProductDao().deleteAll();
                }
            }
        });

    }

    /*********************************
     * Order SECTION
     ************************************************/

    public Order getOrderByOrderNoIndex(String orderNo) {
        synchronized (this) {
            return db.getOrderDao().getOrderByOrderNoIndex(orderNo);
        }
    }

    public Order getOrderByOrderId(String orderId, int index) {
        synchronized (this) {
            return db.getOrderDao().getOrderByOrderId(orderId, index);
        }
    }

    public List<Order> getOrderByOrderId(String orderId) {
        synchronized (this) {
            return db.getOrderDao().getOrderByOrderId(orderId);
        }
    }

    public List<Order> getOrderByOrderNo(String orderNo) {
        synchronized (this) {
            return db.getOrderDao().getOrderByOrderNo(orderNo);
        }
    }

    public Order getOrderByOrderNo(String orderNo, int index) {
        synchronized (this) {
            return db.getOrderDao().getOrderByOrderNo(orderNo, index);
        }
    }

    public List<Order> getOrderByStatusWriteOff() {
        synchronized (this) {
            // Passes status 255 straight to the DAO.
            return db.getOrderDao().getOrderByStatus(255);
        }
    }

    public List<Order> getOrderByStatusFinish() {
        synchronized (this) {
            return db.getOrderDao().getOrderByStatus(2, 4);
        }
    }

    /**
     * Orders with status 2 or 4 and delete status 250 from the last 24 hours.
     */
    public List<Order> getOrderByStatusFinishAndNotDeleted() {
        synchronized (this) {
            // 1000 * 3600 * 24 = 86,400,000 ms, which fits in an int, so the cutoff is exactly 24
            // hours before now.
            long timestamp = System.currentTimeMillis() - 1000 * 3600 * 24;
            return db.getOrderDao().getOrderByStatusAndTime(2, 4, 250, timestamp);
        }
    }

    public List<Order> getOrderUnFinshAndOverTime(int seconds) {
        synchronized (this) {
            // seconds * 1000 is computed in int before it widens to long, so seconds must stay
            // below 2,147,484. E.g. 300 puts the cutoff 300,000 ms back.
            long timestamp = System.currentTimeMillis() - seconds * 1000;
            // Passes -1 and 1 as the status pair; the DAO decides how they and the timestamp
            // combine.
            return db.getOrderDao().getOrderByStatusAndOverTimestamp(-1, 1, timestamp);
        }
    }

    public List<Order> getOrderHandleAndOverTime(int seconds) {
        synchronized (this) {
            // Same cutoff arithmetic and int range as getOrderUnFinshAndOverTime, with statuses 2
            // and 4.
            long timestamp = System.currentTimeMillis() - seconds * 1000;
            return db.getOrderDao().getOrderByStatusAndOverTimestamp(2, 4, timestamp);
        }
    }

    public int updateOrderStatus(String orderNo, int orderStatus) {
        synchronized (this) {
            return db.getOrderDao().updateOrderStatus(orderNo, orderStatus, new Date());
        }
    }

    public int updateOrderErrCode(String orderNo, String orderErrcode) {
        synchronized (this) {
            return db.getOrderDao().updateOrderErrCode(orderNo, orderErrcode, new Date());
        }
    }

    public int updateOrderStatusAndErrCode(String orderNo, int orderStatus, String orderErrcode) {
        synchronized (this) {
            return db.getOrderDao().updateOrderStatusAndErrCode(orderNo, orderStatus, orderErrcode, new Date());
        }
    }

    public int updateDeleteStatus(String orderNo, int delete_status) {
        synchronized (this) {
            return db.getOrderDao().updateDeleteStatus(orderNo, delete_status, new Date());
        }
    }

    public int updateDeleteStatusByOrderIdAndIndex(String orderId, int delete_status, int orderIndex) {
        synchronized (this) {
            return db.getOrderDao().updateDeleteStatusByOrderIdAndIndex(orderId, delete_status, orderIndex, new Date());
        }
    }

    public int updateDeleteStatusByOrderNoAndIndex(String orderNo, int delete_status, int orderIndex) {
        synchronized (this) {
            return db.getOrderDao().updateDeleteStatusByOrderNoAndIndex(orderNo, delete_status, orderIndex, new Date());
        }
    }

    public int deleteOrderByOrderIndex(String orderNo) {
        synchronized (this) {
            // Deletes by order number through the single-argument DAO delete, despite the method
            // name.
            return db.getOrderDao().delete(orderNo);
        }
    }

    public int deleteOrderByOrderIdAndIndex(String orderId, int orderIndex) {
        synchronized (this) {
            return db.getOrderDao().delete(orderId, orderIndex);
        }
    }

    public int deleteOrderByOrderNoAndIndex(String orderNo, int orderIndex) {
        synchronized (this) {
            return db.getOrderDao().deleteOrder(orderNo, orderIndex);
        }
    }

    public int deleteOrderByDeleteTimeForDeleteStatus(long deleteTimestamp) {
        synchronized (this) {
            // The two status values and the timestamp go straight to the DAO, which decides which
            // rows go.
            return db.getOrderDao().deleteOrderByDeleteTimeForDeleteStatus(254, 255, deleteTimestamp);
        }
    }

    /**
     * Parses slot entries (slot id 1 to 999) from JSON and inserts or updates them in the database.
     * Always returns false.
     */
    public boolean updateDataSlotInfoFromJson(JsonArray jsonArray) {
        // A null or empty array returns before any database work.
        if (jsonArray == null || jsonArray.isEmpty()) {
            return false;
        }
        for (JsonElement jsonElement : jsonArray) {
            // Gson's getAsJsonObject throws when an element is not an object. That ends the whole
            // import, and entries processed before it stay written.
            JsonObject s = jsonElement.getAsJsonObject();
            if (!s.has("Coil_id")) {
                continue;
            }
            String m_No = s.get("Coil_id").getAsString();
            // Only ids 1 to 999 go on, e.g. "0", "1000" and "12a" are skipped.
            if (!YsUtility.isDigital(m_No) || Integer.parseInt(m_No) < 1 || Integer.parseInt(m_No) > 999) {
                continue;
            }
            // Fields that are missing or rejected keep the SlotInfo defaults. The merge in
            // insertOrUpdateSlotInfo then copies only non-null strings and numbers of 0 or more
            // onto an existing slot.
            SlotInfo slotInfo = new SlotInfo();
            slotInfo.setSlotId(Integer.parseInt(m_No));
            if (s.has("Par_name")) {
                // Each optional field has its own try/catch, so a bad value, such as an object
                // where a string is expected, drops only that field. A literal "null" string is
                // treated as absent.
                try {
                    String Par_name = s.get("Par_name").getAsString();
                    if (!TextUtils.isEmpty(Par_name) && !"null".equalsIgnoreCase(Par_name)) {
                        slotInfo.setProductName(Par_name);
                    }
                } catch (Exception e) {
                }
            }
            if (s.has("Capacity")) {
                try {
                    String Capacity = s.get("Capacity").getAsString();
                    if (YsUtility.isDigital(Capacity)) {
                        slotInfo.setSlotCapacity(Integer.parseInt(Capacity));
                    }
                } catch (Exception e) {
                }
            }
            if (s.has("Extant_quantity")) {
                try {
                    String Extant_quantity = s.get("Extant_quantity").getAsString();
                    if (YsUtility.isDigital(Extant_quantity)) {
                        slotInfo.setSlotStock(Integer.parseInt(Extant_quantity));
                    }
                } catch (Exception e) {
                }
            }
            if (s.has("ray")) {
                try {
                    String ray = s.get("ray").getAsString();
                    if (YsUtility.isDigital(ray)) {
                        slotInfo.setRay(Integer.parseInt(ray));
                    }
                } catch (Exception e) {
                }
            }
            // Unlike the other fields, Content has no try/catch. It checks for a JSON null
            // explicitly, and a value that is not a primitive would make getAsString throw out of
            // the whole import.
            if (s.has("Content")) {
                JsonElement description = s.get("Content");
                if (description != null && !description.isJsonNull()) {
                    String _Content = description.getAsString();
                    if (!TextUtils.isEmpty(_Content) && !"null".equalsIgnoreCase(_Content)) {
                        slotInfo.setDescription(_Content);
                    }
                }
            }
            if (s.has("Par_price")) {
                try {
                    String Par_price = s.get("Par_price").getAsString();
                    // A price is kept as a string when either YsUtility check passes; it is never
                    // parsed into a number here.
                    if (YsUtility.isDigital(Par_price) || YsUtility.isContainDeciPoint(Par_price)) {
                        slotInfo.setPrice(Par_price);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("Sale_price")) {
                try {
                    String Sale_price = s.get("Sale_price").getAsString();
                    if (YsUtility.isDigital(Sale_price) || YsUtility.isContainDeciPoint(Sale_price)) {
                        slotInfo.setSale_price(Sale_price);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("Img_url")) {
                try {
                    String Img_url = s.get("Img_url").getAsString();
                    if (!TextUtils.isEmpty(Img_url) && !"null".equalsIgnoreCase(Img_url)) {
                        slotInfo.setImg_url(Img_url);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("m_strType")) {
                try {
                    String m_strType = s.get("m_strType").getAsString();
                    if (!TextUtils.isEmpty(m_strType) && !"null".equalsIgnoreCase(m_strType)) {
                        slotInfo.setType(m_strType);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("strGoodsCode")) {
                try {
                    String _ProductCode = s.get("strGoodsCode").getAsString();
                    if (!TextUtils.isEmpty(_ProductCode) && !"null".equalsIgnoreCase(_ProductCode)) {
                        slotInfo.setProductCode(_ProductCode);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("sGoodsSpec")) {
                try {
                    String sGoodsSpec = s.get("sGoodsSpec").getAsString();
                    if (!TextUtils.isEmpty(sGoodsSpec) && !"null".equalsIgnoreCase(sGoodsSpec)) {
                        slotInfo.setProductSpec(sGoodsSpec);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("sGoodsCapacity")) {
                try {
                    String sGoodsCapacity = s.get("sGoodsCapacity").getAsString();
                    if (!TextUtils.isEmpty(sGoodsCapacity) && !"null".equalsIgnoreCase(sGoodsCapacity)) {
                        slotInfo.setProductCapacity(sGoodsCapacity);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("m_Goods_details_url")) {
                try {
                    String m_Goods_details_url = s.get("m_Goods_details_url").getAsString();
                    if (!TextUtils.isEmpty(m_Goods_details_url) && !"null".equalsIgnoreCase(m_Goods_details_url)) {
                        slotInfo.setImg_detail_url(m_Goods_details_url);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("m_QrPayUrl")) {
                try {
                    String m_QrPayUrl = s.get("m_QrPayUrl").getAsString();
                    if (!TextUtils.isEmpty(m_QrPayUrl) && !"null".equalsIgnoreCase(m_QrPayUrl)) {
                        slotInfo.setQrUrl(m_QrPayUrl);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("m_AdUrl")) {
                try {
                    String m_AdUrl = s.get("m_AdUrl").getAsString();
                    if (!TextUtils.isEmpty(m_AdUrl) && !"null".equalsIgnoreCase(m_AdUrl)) {
                        slotInfo.setAdvertUrl(m_AdUrl);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("m_iHeatTime")) {
                try {
                    String m_iHeatTime = s.get("m_iHeatTime").getAsString();
                    if (YsUtility.isDigital(m_iHeatTime)) {
                        slotInfo.setHeatTime(Integer.parseInt(m_iHeatTime));
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("strKeys")) {
                try {
                    String strKeys = s.get("strKeys").getAsString();
                    // Only emptiness is checked here, so a literal "null" string is stored as the
                    // keys.
                    if (!TextUtils.isEmpty(strKeys)) {
                        slotInfo.setKeys(strKeys);
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("iExpireTimeStamp")) {
                try {
                    String iExpireTimeStamp = s.get("iExpireTimeStamp").getAsString();
                    if (YsUtility.isDigital(iExpireTimeStamp)) {
                        slotInfo.setExpireTimestamp(Integer.parseInt(iExpireTimeStamp));
                    }
                } catch (Exception e) {
                }
            }

            if (s.has("LockGoodsCount")) {
                try {
                    String LockGoodsCount = s.get("LockGoodsCount").getAsString();
                    if (YsUtility.isDigital(LockGoodsCount)) {
                        slotInfo.setLockCount(Integer.parseInt(LockGoodsCount));
                    }
                } catch (Exception e) {
                }
            }

            // -1 marks a status that is missing or not a number; the mapping below branches on
            // which of the two is present.
            int Work_status = -1;
            int iSlot_status = -1;
            if (s.has("Work_status")) {
                try {
                    Work_status = Integer.parseInt(s.get("Work_status").getAsString());
                } catch (Exception e) {
                    Work_status = -1;
                }
            }
            if (s.has("iSlot_status")) {
                try {
                    iSlot_status = Integer.parseInt(s.get("iSlot_status").getAsString());
                } catch (Exception e) {
                    iSlot_status = -1;
                }
            }
            // map remote work/slot status to local slot status (1 usable, 255 disabled, 0 otherwise)
            if (Work_status == -1 && iSlot_status != -1) {
                // Only iSlot_status is present: 200 gives 1, 255 gives 255, and anything else,
                // e.g. 3, gives 0.
                if (iSlot_status == 200) {
                    slotInfo.setSlotStatus(1);
                } else if (iSlot_status == 255) {
                    slotInfo.setSlotStatus(255);
                } else {
                    slotInfo.setSlotStatus(0);
                }
            } else if (iSlot_status == -1 && Work_status != -1) {
                // Only Work_status is present: 255 is kept, and any other value, e.g. 0, gives 0.
                if (Work_status == 255) {
                    slotInfo.setSlotStatus(Work_status);
                } else {
                    slotInfo.setSlotStatus(0);
                }
            } else if (iSlot_status == -1 && Work_status == -1) {
                // Neither status is usable, so the slot is stored as disabled.
                slotInfo.setSlotStatus(255);
            } else {
                // Both are present and Work_status 255 wins. Otherwise iSlot_status decides, e.g.
                // Work 0 with iSlot 200 gives 1, and Work 0 with iSlot 5 gives 0.
                if (Work_status == 255) {
                    slotInfo.setSlotStatus(255);
                } else {
                    if (iSlot_status == 200) {
                        slotInfo.setSlotStatus(1);
                    } else {
                        slotInfo.setSlotStatus(0);
                    }
                }
            }

            // Each entry is merged on its own; the count returned for it is ignored.
            insertOrUpdateSlotInfo(slotInfo);
        }
        return false;
    }

    public void updateDataSlotInfoFromArray(ArrayList<SlotInfo> slotInfos) {
        // Runs without the Repository lock and does not stamp a modified time the way
        // update(Object) does; the list goes to the DAO as given.
        db.getSlotInfoDao().update(slotInfos);
    }

}
