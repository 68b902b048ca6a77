package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.aidl.TcnDrivesService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The start: the application starts TcnDrivesService, its work thread opens the board port, and
 * the poll loop's replies come out as DriveMessages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Messages can be posted from the service's work thread while the test thread searches them,
     * hence the copy-on-write list.
     */
    private final List<DriveMessage> messages = new CopyOnWriteArrayList<>();
    private BoardStandIn board;
    private ServiceController<TcnDrivesService> service;

    @Subscribe
    public void onDriveMessage(DriveMessage message) {
        messages.add(message);
    }

    /**
     * Returns the first message of that cmdType in arrival order, or null if none has come in yet.
     */
    private DriveMessage find(int cmdType) {
        return messages.stream().filter(m -> m.getCmdType() == cmdType).findFirst().orElse(null);
    }

    @After
    public void stop() {
        service.destroy();
        EventBus.getDefault().unregister(this);
        board.close();
    }

    @Test
    public void startPollsTheBoard() throws Exception {
        board = new BoardStandIn(false, "--temp", "88.5");
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        service = AppHost.startService(app, board.path(), "http://127.0.0.1:9/update.json");

        // Waits up to 15 s; the other messages are checked only after this one, on the expectation
        // that they arrived earlier in the poll.
        assertTrue(AppHost.runUntil(() -> find(5225) != null, 15000));
        assertTrue(TcnVendIF.getInstance().isConfigInited());
        assertTrue(find(25) != null);
        assertEquals(0, find(1).getStatus());
        DriveMessage info = find(2590);
        assertEquals(1538, info.getParam1());
        assertEquals("StandIn-Coffee-V2.0.00", info.getParams());
        DriveMessage reading = find(5225);
        assertEquals(885, Integer.parseInt(reading.getParams().substring(4, 8), 16));
        assertEquals(0, reading.getParam1()); // door closed
    }
}
