package controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.tallanor.board.CoffeeActivity;
import com.tallanor.board.R;
import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.drivers.aidl.IDriversInterface;
import com.tallanor.drivers.aidl.TcnDrivesService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (left out of the default test run):
 *   mvn -B test -Dtest=StartApp -Dport=/dev/pts/N [-Dseconds=30] [-Dcalls="status;ship:3;set:5:42;query:5"]
 *       [-Dscreen=com.tallanor.board.NoodleAct]
 * starts the program under Robolectric from its real classes - the manifest's application
 * (controller.VendApplication), the TcnDrivesService it starts, the launcher screen - with the board
 * serial-port setting pointed at -Dport (without it, the board stand-in is started here), and runs
 * for -Dseconds (-Dscreen opens that declared screen too). It prints each DriveMessage, makes the -Dcalls as a client app would through the
 * binder (status, info, ship:SLOT, set:ADDR:VALUE, query:ADDR, action:TYPE, clear; one every
 * -Dgap seconds, default 6, from 8 s on) and prints each listener callback, and saves a PNG of each
 * screen shown under target/. The update check asks a local HTTP server, which offers the running
 * version.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-xhdpi")
public class StartApp {
    /**
     * Passed unchanged as the last argument of every ship call made by call.
     */
    private static final String RECIPE = "[{\"boxNum\":1,\"materialInputNum\":10,\"waterInputNum\":60}]";

    /**
     * Receives DriveMessages only while this object is registered on the default EventBus, which
     * start does before the service starts and undoes after it is destroyed.
     */
    @Subscribe
    public void onDriveMessage(DriveMessage m) {
        System.out.println("DriveMessage: cmdType=" + m.getCmdType() + " driveIndex=" + m.getDriveIndex() + " slotNo=" + m.getSlotNo()
                + " status=" + m.getStatus() + " shipStatus=" + m.getShipStatus() + " errCode=" + m.getErrCode()
                + " param1=" + m.getParam1() + " param2=" + m.getParam2() + " param3=" + m.getParam3()
                + " params=" + m.getParams() + " errMsg=" + m.getErrMsg());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName() + " " + TcnUtility.getVersionName(app) + " started");
        String port = System.getProperty("port", "");
        BoardStandIn standIn = port.isEmpty() ? new BoardStandIn(true) : null;
        if (standIn != null) {
            port = standIn.path();
            System.out.println("no -Dport given: board stand-in started on " + port);
        }
        // Port 0 lets the system choose a free port, which is read back with
        // updates.getAddress().getPort() when the update URL is built.
        HttpServer updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Bound to "/", so every request path gets the same body, whatever path the service asks
        // for.
        updates.createContext("/", exchange -> {
            byte[] body = ("{\"versionName\":\"" + TcnUtility.getVersionName(app) + "\",\"versionCode\":" + TcnUtility.getVersionCode(app)
                    + ",\"forceUpdate\":\"false\"}").getBytes(StandardCharsets.UTF_8);
            System.out.println("update server: " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updates.start();
        // Registered before the service is started so the earliest DriveMessages are printed too.
        EventBus.getDefault().register(this);

        ServiceController<TcnDrivesService> service = AppHost.startService(app, port,
                "http://127.0.0.1:" + updates.getAddress().getPort() + "/Drivers/update.json");
        System.out.println("service " + service.get().getClass().getName() + " created, board port " + port);
        // Only the first launcher match is shown; if the manifest has none, the run goes on
        // without a screen.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        if (launchers.isEmpty()) {
            System.out.println("screen: no launcher activity in the manifest yet, no screen shown");
        } else {
            show(new Intent(Intent.ACTION_MAIN).setClassName(app, launchers.get(0).activityInfo.name));
        }
        if (!System.getProperty("screen", "").isEmpty()) { // a screen the launcher does not open, by its class name
            show(new Intent().setClassName(app, System.getProperty("screen")));
        }

        // An empty or missing -Dcalls gives no calls. In that case the service is never bound and
        // drivers stays null; call is only reached when calls is non-empty.
        String[] calls = System.getProperty("calls", "").isEmpty() ? new String[0] : System.getProperty("calls").split(";");
        ClientListener listener = new ClientListener(true);
        IDriversInterface drivers = null;
        if (calls.length > 0) {
            drivers = AppHost.bindDrivers(app, service);
            drivers.registerListener(listener);
            System.out.println("client: bound TcnDrivesService, binder 1 " + drivers.getClass().getSimpleName() + ", listener registered");
        }
        long start = System.currentTimeMillis();
        // Integer.getInteger reads a system property. With -Dseconds=30, end is start + 30000 ms;
        // without it, the default is 20 s.
        long end = start + 1000L * Integer.getInteger("seconds", 20);
        long gap = 1000L * Integer.getInteger("gap", 6);
        int next = 0;
        while (System.currentTimeMillis() < end) {
            // Each pass gives the app up to 200 ms through AppHost.runUntil, with a condition that
            // never holds.
            AppHost.runUntil(() -> false, 200);
            // Drains every activity the app started during that pass and shows each one in turn.
            for (Intent screen; (screen = shadowOf(app).getNextStartedActivity()) != null; ) {
                show(screen);
            }
            // Call k is due once elapsed time reaches 8000 + k × gap, and at most one call is made
            // per pass. With the default gap of 6 s, calls go at 8 s, 14 s and 20 s. With the
            // default 20 s run, the loop ends at 20 s, so the third call may not be made.
            if (next < calls.length && System.currentTimeMillis() - start >= 8000 + next * gap) {
                call(drivers, calls[next++].trim());
            }
        }
        // The listener is unregistered before the service is destroyed, while the binder still
        // answers.
        if (drivers != null) {
            drivers.unregisterListener(listener);
        }
        service.destroy();
        EventBus.getDefault().unregister(this);
        updates.stop(0);
        if (standIn != null) {
            standIn.close();
        }
        // Integer division, so 20.9 s prints as 20.
        System.out.println("stopped after " + (System.currentTimeMillis() - start) / 1000 + " s");
    }

    /**
     * The call is split on ":", so "set:5:42" becomes reqSetParameters(0, 5, 42, 0, 0, 0, 0,
     * null); machine index 0 is used throughout. A missing part throws
     * ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException, and either one
     * propagates out of start.
     */
    private void call(IDriversInterface drivers, String call) throws Exception {
        System.out.println("client call: " + call);
        String[] a = call.split(":");
        switch (a[0]) {
            case "status": drivers.reqQueryMachineStatus(0); break;
            case "info": drivers.reqQueryMachineInfo(0); break;
            // The trade number adds the current time in milliseconds, so two ship calls made in
            // different milliseconds get different numbers.
            case "ship": drivers.ship(Integer.parseInt(a[1]), 0, "StartApp", "0", "StartApp" + System.currentTimeMillis(), RECIPE); break;
            case "set": drivers.reqSetParameters(0, Integer.parseInt(a[1]), Integer.parseInt(a[2]), 0, 0, 0, 0, null); break;
            case "query": drivers.reqQueryParameters(0, Integer.parseInt(a[1]), 1, 0, null); break;
            case "action": drivers.reqActionDo(0, Integer.parseInt(a[1]), 0, 0, 0, 0, null); break;
            case "clear": drivers.reqCleanDriveFaults(0, null); break;
            default: System.out.println("client: unknown call " + call);
        }
    }

    /**
     * Robolectric's setup() drives the activity through create, start and resume. The catch of
     * Throwable means a screen that fails only prints a line and the run continues.
     */
    private void show(Intent intent) {
        String name = intent.getComponent().getClassName();
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            AppHost.runUntil(() -> false, 500);
            save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            // Checked after the PNG is saved, so a screen that finishes at once is still captured
            // as it was drawn.
            if (activity.isFinishing()) {
                System.out.println("screen: " + name + " finished (it hands on to the next screen)");
            }
            if (activity instanceof CoffeeActivity) {
                showTabs(activity);
            }
        } catch (ClassNotFoundException e) {
            System.out.println("screen: " + name + " is not built yet, no PNG");
        } catch (Throwable e) {
            System.out.println("screen: " + name + " could not be shown (" + e + "), no PNG");
        }
    }

    /** CoffeeActivity: each tab and sub-tab, the custom recipe dialog, and the work tab after the login dialog. */
    private void showTabs(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        tab(root, R.id.reqAction, "CoffeeActivity-Actions-Maintain");
        tab(root, R.id.materialTest, "CoffeeActivity-Actions-Test");
        tab(root, R.id.devicesRunning, "CoffeeActivity-Actions-Running");
        tab(root, R.id.reqSetting, "CoffeeActivity-Settings");
        tab(root, R.id.reqLight, "CoffeeActivity-Canisters-Box");
        tab(root, R.id.devicesRunning, "CoffeeActivity-Canisters-Coffee");
        tab(root, R.id.reqMake, "CoffeeActivity-Make");
        // The recipe dialog is looked up by the fragment tag "1". If no fragment has that tag, the
        // cast result is null and getDialog throws; show's catch then ends the remaining tabs for
        // this activity.
        AppHost.shown(root, R.id.ship_custom).performClick();
        AppHost.runUntil(() -> false, 300);
        Dialog recipe = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("1")).getDialog();
        recipe.findViewById(R.id.addItem).performClick(); // one recipe step
        AppHost.runUntil(() -> false, 300);
        save(recipe.getWindow().getDecorView(), "CoffeeActivity-Make-CustomRecipe");
        recipe.dismiss();
        tab(root, R.id.reqUpdate, "CoffeeActivity-Update");
        // A long click opens the login dialog, which is taken as the latest dialog Robolectric
        // recorded.
        AppHost.shown(root, R.id.goto_work).performLongClick();
        AppHost.runUntil(() -> false, 300);
        Dialog login = ShadowDialog.getLatestDialog();
        save(login.getWindow().getDecorView(), "CoffeeActivity-Login");
        ((EditText) login.findViewById(R.id.edit_set_wd)).setText("202010");
        // Confirms the login only after the password field has been filled in, so the tabs below
        // are captured after the login step.
        login.findViewById(R.id.select_btn).performClick();
        AppHost.runUntil(() -> false, 300);
        tab(root, R.id.work, "CoffeeActivity-Work");
        tab(root, R.id.queryState, "CoffeeActivity-State");
    }

    /**
     * Clicks the view with that id inside root, waits up to 600 ms, and saves the whole window
     * rather than just the tab.
     */
    private void tab(View root, int id, String name) throws Exception {
        AppHost.shown(root, id).performClick();
        AppHost.runUntil(() -> false, 600);
        save(root, name);
    }

    private void save(View view, String name) throws Exception {
        // Android's createBitmap rejects a width or height of 0, so a view that has not been laid
        // out throws here, and show's catch reports it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // -Dscreenshot.dir overrides the target folder. The same name overwrites the previous
        // run's file.
        File file = new File(System.getProperty("screenshot.dir", "target"), "screen-" + name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " shown, saved " + file);
    }
}
