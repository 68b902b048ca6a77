/*
 * Stands in for a client app on the driver service's listener interface. The service calls the
 * overrides through the binder, and each override passes its callback name and arguments unchanged
 * to got. got appends the formatted text to calls and echoes it only when print was set. Nothing
 * is filtered or deduplicated, so calls keeps every callback in the order it was added, and has
 * lets the caller check afterwards whether one with a given prefix arrived.
 */
package controller;

import com.tallanor.drivers.aidl.IOnDriversArrivedListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A client app's listener: keeps each callback as "name [args]" and prints it when asked to.
 */
public class ClientListener extends IOnDriversArrivedListener.Stub {
    /**
     * A CopyOnWriteArrayList, so callbacks added on whatever thread the service uses and a reader
     * streaming it in has do not disturb each other. It is public, so a caller can also read or
     * clear it directly.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Fixed at construction; StartApp passes true so each callback is echoed to standard output as
     * it comes in.
     */
    private final boolean print;

    public ClientListener(boolean print) {
        this.print = print;
    }

    /**
     * Arrays.toString renders the varargs with nulls written as null. For example,
     * onSelectSlotNo(3, null) is stored as "onSelectSlotNo [3, null]", and that exact text is what
     * has matches against.
     */
    private void got(String name, Object... args) {
        String call = name + " " + Arrays.toString(args);
        calls.add(call);
        if (print) {
            System.out.println("listener: " + call);
        }
    }

    /**
     * This is a plain prefix match over every stored line. has("onShip") is also true when only
     * onShipTest or onShipTestTransfer arrived, so pass "onShip " with the trailing space to mean
     * onShip alone.
     */
    public boolean has(String prefix) {
        return calls.stream().anyMatch(c -> c.startsWith(prefix));
    }

    /**
     * Every override follows this pattern: the name given to got equals the method name and the
     * arguments keep their declared order, so printed lines and has prefixes can be predicted from
     * the interface.
     */
    @Override
    public void onQueryMachineStatus(int machineIndex, int status, int errCode, String errMsg, String jsonData) {
        got("onQueryMachineStatus", machineIndex, status, errCode, errMsg, jsonData);
    }

    @Override
    public void onShip(int slotNo, int shipStatus, int errCode, String shipMethod, String amount, String tradeNo, String errMsg, String jsonData) {
        got("onShip", slotNo, shipStatus, errCode, shipMethod, amount, tradeNo, errMsg, jsonData);
    }

    @Override
    public void onShipTest(int slotNo, int shipStatus, int errCode, String errMsg, String jsonData) {
        got("onShipTest", slotNo, shipStatus, errCode, errMsg, jsonData);
    }

    @Override
    public void onShipTestTransfer(int slotNo, int shipStatus, int errCode, String errMsg, String jsonData) {
        got("onShipTestTransfer", slotNo, shipStatus, errCode, errMsg, jsonData);
    }

    @Override
    public void onSelectSlotNo(int slotNo, String jsonData) {
        got("onSelectSlotNo", slotNo, jsonData);
    }

    @Override
    public void onUploadData(int machineIndex, int dataType, String jsonData) {
        got("onUploadData", machineIndex, dataType, jsonData);
    }

    @Override
    public void onQueryParameters(int machineIndex, int address, int errCode, int param1, int param2, String jsonData) {
        got("onQueryParameters", machineIndex, address, errCode, param1, param2, jsonData);
    }

    @Override
    public void onQueryWorkStatus(int machineIndex, int statusType, String jsonData) {
        got("onQueryWorkStatus", machineIndex, statusType, jsonData);
    }

    @Override
    public void onSetParameters(int machineIndex, int address, int errCode, int param1, int param2, int param3, int param4, String jsonData) {
        got("onSetParameters", machineIndex, address, errCode, param1, param2, param3, param4, jsonData);
    }

    @Override
    public void onActionDo(int machineIndex, int actionStatus, int actionType, int param1, int param2, int errCode, String errMsg, String jsonData) {
        got("onActionDo", machineIndex, actionStatus, actionType, param1, param2, errCode, errMsg, jsonData);
    }

    @Override
    public void onQueryInfo(int infoType, int value1, int value2) {
        got("onQueryInfo", infoType, value1, value2);
    }

    @Override
    public void onCleanDriveFaults(int machineIndex, int status, int errCode, String errMsg, String jsonData) {
        got("onCleanDriveFaults", machineIndex, status, errCode, errMsg, jsonData);
    }

    @Override
    public void onQueryMachineInfo(int machineIndex, int machineType, String version) {
        got("onQueryMachineInfo", machineIndex, machineType, version);
    }

    @Override
    public void onUpdate(int machineIndex, int updateType, int status, int percent, String jsonData) {
        got("onUpdate", machineIndex, updateType, status, percent, jsonData);
    }
}
