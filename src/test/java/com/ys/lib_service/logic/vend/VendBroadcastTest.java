/*
 * Feeds VendBroadcast with broadcast intents and records what it hands to the vend API listener. A
 * dynamic proxy stands in for IVendApiListener and puts each call, as its method name and
 * arguments, on a blocking queue. send broadcasts the command and message, then runs the main
 * looper so the receiver gets them. nextCall waits because the listener may be called later from a
 * pool thread. The database is closed and cleaned up after each test.
 */
package com.ys.lib_service.logic.vend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ys.lib_persistence.keyValue.core.KeyValueStorage;
import com.ys.lib_persistence.keyValue.core.TcnConstant;
import com.ys.lib_service.api.IVendApiListener;
import com.ys.lib_service.api.YsApiIF;
import com.ys.lib_service.database.db.AppRoomDatabase;
import com.ys.lib_service.database.model.SlotInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VendBroadcastTest {

    /** Each listener call as its method name followed by its arguments. */
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

    @Before
    public void listen() {
        // The proxy implements every method of the interface the same way: it records the call and
        // returns null.
        YsApiIF.getInstance().setVendApiListener((IVendApiListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IVendApiListener.class}, (proxy, method, args) -> {
                    // args is null for a method with no parameters, so the array then holds just
                    // the method name.
                    Object[] call = new Object[1 + (args == null ? 0 : args.length)];
                    call[0] = method.getName();
                    if (args != null) System.arraycopy(args, 0, call, 1, args.length);
                    calls.add(call);
                    return null;
                }));
    }

    @After
    public void closeDatabase() {
        AppRoomDatabase db = AppRoomDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.close();
        db.cleanUp();
    }

    private void send(int cmd, String message) {
        // The command goes under CMD_KEY and the JSON text under MESSAGE_KEY, the two extras this
        // test sends.
        Intent intent = new Intent(VendBroadcast.ACTION_VENDING_SEND).putExtra("CMD_KEY", cmd).putExtra("MESSAGE_KEY", message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper delivers the broadcast and runs any work already posted to that
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next listener call, which may come from the receiver's pool thread. */
    private Object[] nextCall() throws InterruptedException {
        // Returns null once 5 s pass with no call, which then fails the caller's assertion.
        return calls.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void shipResultIsUploaded() throws Exception {
        send(3, "{\"slotNo\":4,\"shipStatus\":1,\"errCode\":0,\"shipMethod\":\"qr\",\"amount\":\"2.50\",\"tradeNo\":\"T9\"}");
        // Command 3's JSON comes out as slot 4, status 1, trade number "T9", method "qr" and
        // amount "2.50", followed by null, the error code as the string "0", and "".
        assertArrayEquals(new Object[]{"uploadShipResult", 4, 1, "T9", "qr", "2.50", null, "0", ""}, nextCall());
    }

    @Test
    public void slotSyncFromTheV4ServerStoresTheSlotsAndReportsTheChange() throws Exception {
        // The UseCustomerIP setting selects entry 6 of the address list, which this test treats as
        // the V4 server, so the slot list is handled.
        KeyValueStorage.put("UseCustomerIP", TcnConstant.USE_TCN_OR_CUSTOMER_IP[6]);
        // The list is a JSON array carried as a string inside the message, so its quotes are
        // escaped once for JSON and once again for Java.
        String list = "[{\\\"Coil_id\\\":\\\"7\\\",\\\"Par_name\\\":\\\"Cola\\\",\\\"Extant_quantity\\\":\\\"4\\\",\\\"iSlot_status\\\":\\\"200\\\"}]";
        send(13, "{\"count\":1,\"list\":\"" + list + "\"}");
        Object[] call = nextCall();

        // The listener's first call is change, carrying the list of slots that changed.
        assertEquals("change", call[0]);
        List<SlotInfo> changed = (List<SlotInfo>) call[1];
        assertEquals(1, changed.size());
        SlotInfo slot = YsApiIF.getInstance().getSlotInfoBySlotId(7);
        assertEquals("Cola", slot.getProductName());
        assertEquals(4, slot.getSlotStock());
        // As in the repository tests, iSlot_status 200 is stored as status 1.
        assertEquals(1, slot.getSlotStatus());
    }

    @Test
    public void slotSyncFromAnotherServerIsIgnored() throws Exception {
        // With entry 0 selected, command 13 must neither call the listener nor store any slot.
        KeyValueStorage.put("UseCustomerIP", TcnConstant.USE_TCN_OR_CUSTOMER_IP[0]);
        send(13, "{\"count\":1,\"list\":\"[{\\\"Coil_id\\\":\\\"7\\\"}]\"}");
        assertTrue(calls.isEmpty());
        assertTrue(YsApiIF.getInstance().getSlotInfosAll().isEmpty());
    }

    @Test
    public void faultIsUploaded() throws Exception {
        // errCode arrives as a string in the JSON and is passed on inside a JsonObject.
        send(14, "{\"slotNo\":2,\"errCode\":\"5\"}");
        Object[] call = nextCall();
        assertEquals("uploadFault", call[0]);
        assertEquals("5", ((JsonObject) call[1]).get("errCode").getAsString());
    }
}
