package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.tallanor.drivers.aidl.TcnDrivesService;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * VendApplication's bridge to the vending app: a door query on "VendingApp" asks the board for its
 * status, and the reply goes out on "AppData" as event 9999 with the board's error code and text.
 */
@RunWith(RobolectricTestRunner.class)
public class VendApplicationTest {

    @Test
    public void doorQueryOnVendingAppIsAnsweredOnAppData() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VendApplication);
        // LiveEventBus keeps the first application it saw (a static); each test has a new one
        Field registered = LiveEventBusCore.class.getDeclaredField("isRegisterReceiver");
        registered.setAccessible(true);
        registered.setBoolean(LiveEventBusCore.get(), false);
        LiveEventBus.config().setContext(RuntimeEnvironment.getApplication());
        List<String> appData = new CopyOnWriteArrayList<>();
        LiveEventBus.get("AppData", String.class).observeForever(appData::add);
        try (BoardStandIn board = new BoardStandIn(false, "--fault", "5")) {
            ServiceController<TcnDrivesService> service = AppHost.startService(RuntimeEnvironment.getApplication(), board.path(), "http://127.0.0.1:9/update.json");
            assertTrue(AppHost.runUntil(() -> board.count(0x03, "0001") > 0, 15000)); // the temperature/door poll runs
            long queries = board.count(0x00, "");
            LiveEventBus.get("VendingApp").post("{\"value0\":\"COFFEE_QUERY_DOOR\"}");
            assertTrue(AppHost.runUntil(() -> board.count(0x00, "") > queries, 10000));
            assertTrue(AppHost.runUntil(() -> appData.stream().anyMatch(d -> d.contains("9999")), 10000));
            JsonObject reply = JsonParser.parseString(appData.stream().filter(d -> d.contains("9999")).findFirst().get()).getAsJsonObject();
            assertEquals(9999, reply.get("value").getAsInt());
            JsonObject info = reply.getAsJsonObject("json");
            assertEquals(0, info.get("m_lParam1").getAsInt());
            assertEquals(5, info.get("m_lParam2").getAsInt()); // the board's error code
            assertTrue(info.get("m_lParam4").getAsString().contains("5"));
            service.destroy();
        }
    }
}
