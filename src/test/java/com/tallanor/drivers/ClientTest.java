package com.tallanor.drivers;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drivers.aidl.IDriversInterface;
import com.tallanor.drivers.aidl.TcnDrivesService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import controller.AppHost;
import controller.BoardStandIn;
import controller.ClientListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * A client app binds TcnDrivesService, takes binder 1 from the pool, registers a listener and
 * ships; the results come back through the listener. Also the error paths of a ship: a board that
 * does not answer, and a request that waits on the busy port.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    private static final String RECIPE = "[{\"boxNum\":1,\"materialInputNum\":10,\"waterInputNum\":60}]";
    private final List<DriveMessage> messages = new CopyOnWriteArrayList<>();
    private final ClientListener listener = new ClientListener(false);
    private BoardStandIn board;
    private ServiceController<TcnDrivesService> service;
    private IDriversInterface drivers;

    @Subscribe
    public void onDriveMessage(DriveMessage message) {
        messages.add(message);
    }

    private boolean has(int cmdType, int param1) {
        return messages.stream().anyMatch(m -> m.getCmdType() == cmdType && m.getParam1() == param1);
    }

    private void start(String... boardArgs) throws Exception {
        board = new BoardStandIn(false, boardArgs);
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        service = AppHost.startService(app, board.path(), "http://127.0.0.1:9/update.json");
        assertTrue(AppHost.runUntil(() -> messages.stream().anyMatch(m -> m.getCmdType() == 5225), 15000));
        drivers = AppHost.bindDrivers(app, service);
        drivers.registerListener(listener);
    }

    @After
    public void stop() throws Exception {
        drivers.unregisterListener(listener);
        service.destroy();
        EventBus.getDefault().unregister(this);
        board.close();
    }

    @Test
    public void shipResultComesThroughTheListener() throws Exception {
        start("--ship-seconds", "1");
        drivers.ship(3, 0, "cash", "350", "T1", RECIPE);
        assertTrue(AppHost.runUntil(() -> listener.has("onShip [3, 2, 0, cash, 350, T1,"), 15000));
        String first = listener.calls.stream().filter(c -> c.startsWith("onShip")).findFirst().get();
        assertTrue(first, first.startsWith("onShip [3, 1, 0, cash, 350, T1,")); // running first
    }

    @Test
    public void unansweredShipFailsAndWaitingRequestTimesOutOnTheBusyPort() throws Exception {
        start("--mute", "01");
        drivers.ship(3, 0, "cash", "350", "T2", RECIPE);
        assertTrue(AppHost.runUntil(() -> listener.has("onShip [3, 1"), 10000));
        AppHost.runUntil(() -> false, 300); // the ship frame is on the line
        drivers.reqQueryMachineStatus(0); // waits behind the unanswered ship frame
        assertTrue(AppHost.runUntil(() -> listener.has("onShip [3, 3"), 10000));
        assertTrue(has(6020, 1));   // the status query gave up waiting for the port
        assertTrue(has(6020, 121)); // the ship frame got no reply
    }
}
