/*
 * A single instance sits between the binder and TcnVendIF. Each request method wraps its TcnVendIF
 * call in a Runnable and sends it through post, so calls run one after another on the handler's
 * thread. Each result method sends its values to the registered remote listeners through
 * broadcast. Temperature and door data is not fetched on request: setTempAndDoorStatus caches it,
 * and reqQueryInfo broadcasts the cached copy. getShipStatus, reqQueryInfo and the config JSON all
 * answer on the caller's thread, outside the handler.
 */
package com.tallanor.drivers.control;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.bean.DriveGroupInfo;
import com.tallanor.cpt_base.bean.ShipSlotInfo;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.aidl.IOnDriversArrivedListener;

import java.util.List;

/**
 * Joins the AIDL service to the drives. Requests from IDriversInterfaceImpl are handed to TcnVendIF
 * on the drive thread (the handler VendControl sets); drive results are called back on every
 * IOnDriversArrivedListener that a client registered.
 */
public class TcnDrivesAidlControl {
    private static final String TAG = "TcnDrivesAidlControl";
    /**
     * Created lazily in getInstance, which is synchronized so that two binder threads arriving
     * together still share one instance.
     */
    private static TcnDrivesAidlControl m_Instance = null;

    /**
     * RemoteCallbackList drops a listener whose client process dies. Reading it needs a
     * beginBroadcast and finishBroadcast pair, which broadcast supplies.
     */
    private final RemoteCallbackList<IOnDriversArrivedListener> m_listenerList = new RemoteCallbackList<>();
    private Context m_context = null;
    /**
     * Volatile because setHandler runs on one thread while post reads the field from binder
     * threads.
     */
    private volatile Handler m_handler = null;
    /**
     * Volatile because it is written and read from different threads without a lock.
     */
    private volatile String m_configJsonData = null;
    // last temperature/door report (5225), given back by reqQueryInfo
    private volatile int m_infoType = -1;
    /**
     * All three values stay -1 until the first report, so an early reqQueryInfo broadcasts (-1,
     * -1, -1).
     */
    private volatile int m_infoValue1 = -1;
    private volatile int m_infoValue2 = -1;

    /**
     * Lets broadcast take one lambda per callback while keeping RemoteException in the signature,
     * so each listener's failure is caught inside the loop.
     */
    private interface ListenerCall {
        void call(IOnDriversArrivedListener listener) throws RemoteException;
    }

    public static synchronized TcnDrivesAidlControl getInstance() {
        if (m_Instance == null) {
            m_Instance = new TcnDrivesAidlControl();
        }
        return m_Instance;
    }

    public void init(Context context) {
        m_context = context;
    }

    /**
     * The drive thread's handler; requests are posted to it so that they run in order on that thread.
     */
    public void setHandler(Handler handler) {
        m_handler = handler;
    }

    public void register(IOnDriversArrivedListener listener) {
        if (listener != null) {
            m_listenerList.register(listener);
        }
    }

    public void unregister(IOnDriversArrivedListener listener) {
        if (listener != null) {
            m_listenerList.unregister(listener);
        }
    }

    private void post(Runnable request) {
        // The handler is copied into a local so that the null check and the post see the same
        // value even if setHandler runs in between.
        Handler handler = m_handler;
        if (handler != null) {
            handler.post(request);
        } else {
            // With no handler set yet, the request runs at once on the calling thread and is not
            // queued behind other requests.
            request.run();
        }
    }

    /**
     * Results come from several threads; one broadcast runs at a time.
     */
    private synchronized void broadcast(String name, ListenerCall call) {
        // beginBroadcast returns the count of live listeners. The finally block always calls
        // finishBroadcast, because a second beginBroadcast while one is still open throws
        // IllegalStateException.
        int count = m_listenerList.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    call.call(m_listenerList.getBroadcastItem(i));
                } catch (RemoteException e) {
                    LogPrintNew.getInstance().LoggerError("TcnDriversApp", TAG, name, "e: " + e);
                }
            }
        } finally {
            m_listenerList.finishBroadcast();
        }
    }

    // ------------------------------------------------ requests ------------------------------------------------

    public void reqQueryInfo() {
        // Runs on the caller's thread and replays the last cached report, not a fresh reading.
        onQueryInfo(m_infoType, m_infoValue1, m_infoValue2);
    }

    /**
     * Broadcasts the cached info first, then posts two requests per drive group in list order. For
     * example, groups with drive index 0 and 1 queue info(0), status(0), info(1), status(1). A
     * null list leaves only the cached info.
     */
    public void reqAllInfo() {
        reqQueryInfo();
        // The group list is read on the caller's thread, not posted.
        List<DriveGroupInfo> groups = TcnVendIF.getInstance().getGroupListAll();
        if (groups != null) {
            for (DriveGroupInfo group : groups) {
                reqQueryMachineInfo(group.getDriveIndex());
                reqQueryMachineStatus(group.getDriveIndex());
            }
        }
    }

    public void reqQueryMachineInfo(final int machineIndex) {
        post(() -> TcnVendIF.getInstance().reqQueryMachineInfo(machineIndex));
    }

    public void reqQueryMachineStatus(final int machineIndex) {
        post(() -> TcnVendIF.getInstance().reqQueryMachineStatus(machineIndex));
    }

    public void reqQueryWorkStatus(final int machineIndex, final int statusType, final String jsonData) {
        post(() -> TcnVendIF.getInstance().reqQueryWorkStatus(machineIndex, statusType, jsonData));
    }

    public void ship(final int slotNo, final int shipType, final String shipMethod, final String amount, final String tradeNo, final String jsonData) {
        post(() -> TcnVendIF.getInstance().ship(slotNo, shipType, shipMethod, amount, tradeNo, jsonData));
    }

    /**
     * The Runnable holds the caller's list object itself, so changes made to it before the request
     * runs are what TcnVendIF reads.
     */
    public void shipList(final List<ShipSlotInfo> shipSlotInfoList) {
        post(() -> TcnVendIF.getInstance().shipList(shipSlotInfoList));
    }

    public void shipTest(final int slotNoStart, final int slotNoEnd, final int peopleId, final String jsonData) {
        post(() -> TcnVendIF.getInstance().shipTest(slotNoStart, slotNoEnd, peopleId, jsonData));
    }

    public void reqSelectSlotNo(final int slotNo, final String jsonData) {
        // Clients cannot choose the boolean argument of TcnVendIF.reqSelectSlotNo; it is fixed to
        // true here.
        post(() -> TcnVendIF.getInstance().reqSelectSlotNo(slotNo, true, jsonData));
    }

    public void reqQueryParameters(final int machineIndex, final int address, final int data1, final int data2, final String jsonData) {
        post(() -> TcnVendIF.getInstance().reqQueryParameters(machineIndex, address, data1, data2, jsonData));
    }

    public void reqSetParameters(final int machineIndex, final int address, final int data1, final int data2, final int data3,
                                 final int data4, final int num, final String jsonData) {
        post(() -> TcnVendIF.getInstance().reqSetParameters(machineIndex, address, data1, data2, data3, data4, num, jsonData));
    }

    public void reqActionDo(final int machineIndex, final int actionType, final int data1, final int data2, final int data3,
                            final int data4, final String jsonData) {
        post(() -> TcnVendIF.getInstance().reqActionDo(machineIndex, actionType, data1, data2, data3, data4, jsonData));
    }

    public void reqCleanDriveFaults(final int machineIndex, final String jsonData) {
        post(() -> TcnVendIF.getInstance().reqCleanDriveFaults(machineIndex, jsonData));
    }

    public void reqUpdate(final int machineIndex, final int updateType, final int data1, final int data2, final String jsonData) {
        post(() -> TcnVendIF.getInstance().reqUpdate(machineIndex, updateType, data1, data2, jsonData));
    }

    /**
     * Synchronous: the status comes straight from TcnVendIF on the binder thread, so the client
     * gets it as the return value.
     */
    public int getShipStatus(String orderNo) {
        return TcnVendIF.getInstance().getShipStatus(orderNo);
    }

    public void setConfigJsonData(String jsonData) {
        // Kept only in memory for getConfigJsonData; it does not persist across an instance
        // restart.
        m_configJsonData = jsonData;
    }

    public String getConfigJsonData() {
        return m_configJsonData;
    }

    // ------------------------------------------------ results ------------------------------------------------

    public void setTempAndDoorStatus(int infoType, int value1, int value2, String version) {
        // Only caches the values; no broadcast is sent here, so listeners see them when
        // reqQueryInfo or reqAllInfo runs.
        m_infoType = infoType;
        m_infoValue1 = value1;
        m_infoValue2 = value2;
    }

    public void onQueryMachineStatus(int machineIndex, int status, int errCode, String errMsg, String jsonData) {
        // Each result method runs on whichever thread calls it. broadcast serialises them, and the
        // name passed in appears in the error log if a listener fails.
        broadcast("onQueryMachineStatus", l -> l.onQueryMachineStatus(machineIndex, status, errCode, errMsg, jsonData));
    }

    public void onShip(int slotNo, int shipStatus, int errCode, String shipMethod, String amount, String tradeNo, String errMsg, String jsonData) {
        broadcast("onShip", l -> l.onShip(slotNo, shipStatus, errCode, shipMethod, amount, tradeNo, errMsg, jsonData));
    }

    public void onShipTest(int slotNo, int shipStatus, int errCode, String errMsg, String jsonData) {
        broadcast("onShipTest", l -> l.onShipTest(slotNo, shipStatus, errCode, errMsg, jsonData));
    }

    public void onShipTestTransfer(int slotNo, int shipStatus, int errCode, String errMsg, String jsonData) {
        broadcast("onShipTestTransfer", l -> l.onShipTestTransfer(slotNo, shipStatus, errCode, errMsg, jsonData));
    }

    public void onSelectSlotNo(int slotNo, String jsonData) {
        broadcast("onSelectSlotNo", l -> l.onSelectSlotNo(slotNo, jsonData));
    }

    public void onUploadData(int machineIndex, int dataType, String jsonData) {
        broadcast("onUploadData", l -> l.onUploadData(machineIndex, dataType, jsonData));
    }

    public void onQueryParameters(int machineIndex, int address, int errCode, int param1, int param2, String jsonData) {
        broadcast("onQueryParameters", l -> l.onQueryParameters(machineIndex, address, errCode, param1, param2, jsonData));
    }

    public void onQueryWorkStatus(int machineIndex, int statusType, String jsonData) {
        broadcast("onQueryWorkStatus", l -> l.onQueryWorkStatus(machineIndex, statusType, jsonData));
    }

    public void onSetParameters(int machineIndex, int address, int errCode, int param1, int param2, int param3, int param4, String jsonData) {
        broadcast("onSetParameters", l -> l.onSetParameters(machineIndex, address, errCode, param1, param2, param3, param4, jsonData));
    }

    public void onActionDo(int machineIndex, int actionStatus, int actionType, int param1, int param2, int errCode, String errMsg, String jsonData) {
        broadcast("onActionDo", l -> l.onActionDo(machineIndex, actionStatus, actionType, param1, param2, errCode, errMsg, jsonData));
    }

    public void onQueryInfo(int infoType, int value1, int value2) {
        broadcast("onQueryInfo", l -> l.onQueryInfo(infoType, value1, value2));
    }

    public void onCleanDriveFaults(int machineIndex, int status, int errCode, String errMsg, String jsonData) {
        broadcast("onCleanDriveFaults", l -> l.onCleanDriveFaults(machineIndex, status, errCode, errMsg, jsonData));
    }

    public void onQueryMachineInfo(int machineIndex, int machineType, String version) {
        broadcast("onQueryMachineInfo", l -> l.onQueryMachineInfo(machineIndex, machineType, version));
    }

    public void onUpdate(int machineIndex, int updateType, int status, int percent, String jsonData) {
        broadcast("onUpdate", l -> l.onUpdate(machineIndex, updateType, status, percent, jsonData));
    }
}
