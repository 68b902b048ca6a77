/*
 * Keeps one process-wide instance holding the application context, a Repository and an optional
 * listener, set by init and setVendApiListener. Most slot and product calls pass straight to the
 * Repository. addOrUpdateSlot adds a loop first, insertOrUpdateProduct adds a lookup first, and
 * getSlotInfoDifferent works only in memory. Event methods forward to the listener and drop the
 * event when none is set. Broadcast methods wrap a command number and a text message in an Intent
 * sent through the stored context.
 */
package com.ys.lib_service.api;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ys.lib_base.utils.YsUtility;
import com.ys.lib_persistence.keyValue.core.KeyValueStorage;
import com.ys.lib_service.bean.FacePayBean;
import com.ys.lib_service.database.model.Product;
import com.ys.lib_service.database.model.SlotInfo;
import com.ys.lib_service.database.repository.Repository;
import com.ys.lib_service.global.ConstantsBroadcast;
import com.ys.lib_service.global.YsSharedData;
import com.ys.network.NetWorkService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Facade of the vending service: slots and products through the Repository, events out to the
 * host app's IVendApiListener, and broadcasts to the vending app.
 * init must run first (AppCommon does it at start); it also starts the network monitor.
 */
public class YsApiIF {

    /**
     * The one shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static YsApiIF m_Instance;

    private Context m_context;
    private Repository m_repository;
    private IVendApiListener m_listener;

    /**
     * Synchronized so that threads racing on the first call all get the same instance rather than
     * each building one.
     */
    public static synchronized YsApiIF getInstance() {
        if (m_Instance == null) {
            m_Instance = new YsApiIF();
        }
        return m_Instance;
    }

    /** The member's value as a string; "" when it is absent or JSON null. */
    public static String getJsonString(JsonObject jsonObject, String key) {
        // get returns null for a missing key, and isJsonNull catches an explicit JSON null. For
        // example, {"a":5} gives "5", while {} and {"a":null} both give "". A nested object or
        // array member is not mapped to "" and is passed to getAsString as it is.
        JsonElement element = jsonObject.get(key);
        return (element == null || element.isJsonNull()) ? "" : element.getAsString();
    }

    /**
     * Builds the Repository from the stored context and then initialises the shared data, the
     * key-value storage and network listening. Calling it again replaces the Repository and
     * repeats each init.
     */
    public void init(Context context) {
        // Keeping the application context means the singleton never retains whatever Activity or
        // Service was passed in.
        m_context = context.getApplicationContext();
        m_repository = new Repository(m_context);
        YsSharedData.getInstance().init(m_context);
        KeyValueStorage.init(m_context);
        NetWorkService.getInstance().listenNetwork(m_context);
    }

    /**
     * Replaces any earlier listener. Passing null makes every event method below a no-op.
     */
    public void setVendApiListener(IVendApiListener listener) {
        m_listener = listener;
    }

    /********************* slots and products ********************/

    /**
     * Adds slots startSlotId..endSlotId (both inclusive) but for invalidStart..invalidEnd, each
     * enabled (status 1) and empty; a slot that exists already is set back to that.
     */
    public void addOrUpdateSlot(int startSlotId, int endSlotId, int invalidStartSlotId, int invalidEndSlotId) {
        // Example: start 1, end 10 and invalid 4..6 write slots 1, 2, 3, 7, 8, 9 and 10. When
        // start exceeds end, nothing is written. When invalidStart exceeds invalidEnd, nothing is
        // skipped.
        for (int i = startSlotId; i <= endSlotId; i++) {
            if (i >= invalidStartSlotId && i <= invalidEndSlotId) {
                continue;
            }
            // A fresh SlotInfo per id, so every field other than id and status keeps whatever new
            // SlotInfo() gives it.
            SlotInfo slotInfo = new SlotInfo();
            slotInfo.setSlotId(i);
            slotInfo.setSlotStatus(1);
            m_repository.insertOrUpdateSlotInfo(slotInfo);
        }
    }

    /** Gives slots startSlotId..endSlotId the same capacity, stock and product. */
    public int updateSlotInfo(int startSlotId, int endSlotId, int capacity, int stock, long productItemId, String productName,
                              String productCode, String description, String type, String productSpec, String productCapacity,
                              String price, String imgUrl, String imgDetailUrl) {
        return m_repository.updateSlotInfo(startSlotId, endSlotId, capacity, stock, productItemId, productName, productCode,
                description, type, productSpec, productCapacity, price, imgUrl, imgDetailUrl);
    }

    public int updateCapacity(int startSlotId, int endSlotId, int capacity) {
        return m_repository.updateCapacity(startSlotId, endSlotId, capacity);
    }

    public int updateStock(int startSlotId, int endSlotId, int stock) {
        return m_repository.updateStock(startSlotId, endSlotId, stock);
    }

    public List<SlotInfo> getSlotInfosAll() {
        return m_repository.getSlotInfosAll();
    }

    public SlotInfo getSlotInfoBySlotId(int slotId) {
        return m_repository.getSlotInfoBySlotId(slotId);
    }

    public SlotInfo getNextBuySlotInfo(String productCode) {
        return m_repository.getNextBuySlotInfo(productCode);
    }

    public List<SlotInfo> getEachAvailabSlotInfoInProductCode() {
        return m_repository.getEachAvailabSlotInfoInProductCode();
    }

    public List<Product> getProductAll() {
        return m_repository.getProductAll();
    }

    public int insertOrUpdateProduct(String productCode, String productName, String description, String type, String productSpec,
                                     String productCapacity, String price, String salePrice, String imgUrl, String imgDetailUrl) {
        // The product code alone decides the branch. Insert is used when no stored product has
        // this code, and the update is keyed by the same code otherwise. The returned int is
        // whichever repository call ran.
        if (m_repository.getProductByCode(productCode) == null) {
            return m_repository.insertProduct(productCode, productName, description, type, productSpec, productCapacity,
                    price, salePrice, imgUrl, imgDetailUrl);
        }
        return m_repository.updateProduct(productCode, description, productName, type, productSpec, productCapacity,
                price, salePrice, imgUrl, imgDetailUrl);
    }

    public int addProductSlot(String productCode, int slotId) {
        return m_repository.addProductSlot(productCode, slotId);
    }

    public int updateLastShipSlot(String productCode, int slotId) {
        return m_repository.updateLastShipSlot(productCode, slotId);
    }

    public boolean updateDataSlotInfoFromJson(JsonArray jsonArray) {
        return m_repository.updateDataSlotInfoFromJson(jsonArray);
    }

    /** The slots of newList that oldList lacks or holds with other data. */
    public List<SlotInfo> getSlotInfoDifferent(List<SlotInfo> oldList, List<SlotInfo> newList) {
        // Slots that appear only in oldList are never reported, so removals do not show up in the
        // result.
        List<SlotInfo> different = new ArrayList<>();
        for (SlotInfo slotInfo : newList) {
            boolean same = false;
            // Linear scan per new slot, so the cost grows with the product of the two list sizes.
            for (SlotInfo old : oldList) {
                if (old.getSlotId() == slotInfo.getSlotId()) {
                    // The first old entry with the same id decides, and later duplicates of that
                    // id are ignored. Equality is whatever SlotInfo.toString renders. Example: old
                    // {1:A, 2:B} and new {1:A, 2:C, 3:D} give [2:C, 3:D].
                    same = old.toString().equals(slotInfo.toString());
                    break;
                }
            }
            if (!same) {
                different.add(slotInfo);
            }
        }
        return different;
    }

    /********************* events to the host app ********************/

    public void change(List<SlotInfo> slotInfoList) {
        // Like every forwarder here, it checks the listener at call time. Events raised before
        // setVendApiListener, or while it is null, are dropped, not queued.
        if (m_listener != null) m_listener.change(slotInfoList);
    }

    public void startPay(FacePayBean payBean) {
        if (m_listener != null) m_listener.startPay(payBean);
    }

    public void startPayCardID(JsonObject cardInfo) {
        // Goes to the listener's uploadTradeNoCardInfo, not to startPay.
        if (m_listener != null) m_listener.uploadTradeNoCardInfo(cardInfo);
    }

    public void uploadShipResult(int slotNo, int shipStatus, String orderId, String productSn, String productName,
                                 String price, String payType, String nextHopeId) {
        if (m_listener != null) {
            m_listener.uploadShipResult(slotNo, shipStatus, orderId, productSn, productName, price, payType, nextHopeId);
        }
    }

    public void onTempChange(String temp) {
        if (m_listener != null) m_listener.onTempChange(temp);
    }

    public void clearFaultSuccess() {
        if (m_listener != null) m_listener.clearFaultSuccess();
    }

    public void reconnectV4Server() {
        if (m_listener != null) m_listener.reconnectV4Server();
    }

    public void uploadFault(JsonObject errData) {
        if (m_listener != null) m_listener.uploadFault(errData);
    }

    public void uploadMachinePara(JsonObject nowPara) {
        if (m_listener != null) m_listener.uploadMachinePara(nowPara);
    }

    public void onSignalChange() {
        if (m_listener != null) m_listener.onSignalChange();
    }

    public void onGetLocationInfo(String latitude, String longitude, String address) {
        if (m_listener != null) m_listener.onGetLocationInfo(latitude, longitude, address);
    }

    /** Nothing built reads the location back or listens for vend events: both calls end here. */
    public void setGCJ02Location(String gcj02Latitude, String gcj02Longitude, String address) {
    }

    public void sendMsgToUI(int eventID, Map map) {
    }

    /********************* broadcasts to the vending app ********************/

    public void sendBroadcast(int cmd, JsonObject jsonObject) {
        // Sends the JSON text of the object, so receivers get a String extra through either
        // overload. jsonObject must be non-null because toString is called on it.
        sendBroadcast(cmd, jsonObject.toString());
    }

    public void sendBroadcast(int cmd, String message) {
        // The Intent names only an action, with no package or component, so delivery goes to
        // receivers registered for ACTION_VENDING_RECEIVER.
        Intent intent = new Intent(ConstantsBroadcast.ACTION_VENDING_RECEIVER);
        intent.putExtra(ConstantsBroadcast.CMD_KEY, cmd);
        intent.putExtra(ConstantsBroadcast.MESSAGE_KEY, message);
        // Uses the context stored by init, so init must have run before any broadcast is sent.
        m_context.sendBroadcast(intent);
    }

    public boolean isBackGroundConnected() {
        // The null check lets this run before init and return false instead of failing.
        return m_context != null && YsUtility.isNetConnected(m_context);
    }
}
