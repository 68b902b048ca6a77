/*
 * Runs TcnUpdateControl's update check against a local HTTP server on a free port and checks which
 * paths it requests. The server records each request path and answers update.json with a JSON body
 * that each test sets, and answers every other path with the text "apk". checkUpdate sets up the
 * update control with the server's address and starts one check. It then waits for the expected
 * last request, plus a further second. Each test compares the full list of recorded paths, so both
 * a missing download and an extra one make it fail.
 */
package com.tallanor.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update check against a local HTTP server: update.json is fetched, and the apk next to it
 * only when the version is another one and forceUpdate is set.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
    /**
     * Created anew before each test and stopped after it, so every test starts with an empty
     * request list and a fresh port.
     */
    private HttpServer server;
    /**
     * The server's handler thread adds paths while the test thread polls and compares them, so the
     * list has to be safe for concurrent use.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * The test thread writes this and the server thread reads it, so volatile makes the handler
     * see the body the current test set.
     */
    private volatile String updateJson;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port, which the test reads back through getAddress().
        // Backlog 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so the update.json fetch, any apk fetch and any
        // other request are all recorded.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            // The choice rests only on the path's suffix: "/Drivers/update.json" gets the JSON and
            // "/Drivers/X.apk" gets the three bytes "apk".
            byte[] body = (path.endsWith("update.json") ? updateJson : "apk").getBytes(StandardCharsets.UTF_8);
            // The length given matches the body exactly, so the client can read the whole response
            // without waiting for the connection to close.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    private void checkUpdate(String versionName, int versionCode, String expectedLastRequest) throws Exception {
        // forceUpdate is sent as the JSON string "true", not as a boolean.
        updateJson = "{\"versionName\":\"" + versionName + "\",\"versionCode\":" + versionCode + ",\"forceUpdate\":\"true\",\"describe\":\"test\"}";
        Application app = RuntimeEnvironment.getApplication();
        TcnShareUseData.getInstance().init(app);
        TcnUpdateControl control = TcnUpdateControl.getInstance();
        // The file is served from /Drivers/, and the tests expect the apk to be fetched from that
        // same folder as versionName plus ".apk".
        control.initialize(app, 1538, "http://127.0.0.1:" + server.getAddress().getPort() + "/Drivers/update.json", null);
        // checkUpdate only has to return true here, because the HTTP fetches come later on another
        // thread and the loop below waits for them.
        assertTrue(control.checkUpdate(-1));
        long end = System.currentTimeMillis() + 5000;
        // Polls every 50 ms for up to 5 s. If the path never arrives, the loop simply ends, and
        // the caller's assertEquals then fails with the list that was recorded.
        while (!requests.contains(expectedLastRequest) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Thread.sleep(1000); // a request that should not come would come by now
    }

    @Test
    public void newerForcedVersionIsDownloaded() throws Exception {
        // A versionName and versionCode 2 that differ from the app's own, so the check should
        // fetch update.json and then "/Drivers/TCNDrives_COFFEE_00_V03.03.20250101.01.apk".
        checkUpdate("TCNDrives_COFFEE_00_V03.03.20250101.01", 2, "/Drivers/TCNDrives_COFFEE_00_V03.03.20250101.01.apk");
        assertEquals(Arrays.asList("/Drivers/update.json", "/Drivers/TCNDrives_COFFEE_00_V03.03.20250101.01.apk"), requests);
    }

    @Test
    public void equalVersionIsNotDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The update.json reports the installed app's own name and code, so only update.json
        // should be requested, and the extra second confirms that no apk fetch follows.
        checkUpdate(TcnUtility.getVersionName(app), TcnUtility.getVersionCode(app), "/Drivers/update.json");
        assertEquals(Arrays.asList("/Drivers/update.json"), requests);
    }
}
