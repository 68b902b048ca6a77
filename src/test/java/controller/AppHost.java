package controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.drivers.aidl.IDriversInterface;
import com.tallanor.drivers.aidl.TcnDrivesService;
import com.tallanor.drivers.impl.BinderPool;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * What Android does around the program under Robolectric: it creates the service that the
 * application started, lets clients bind it, and lets time pass (Robolectric's clock, which
 * handlers' delays follow, is kept with the real one).
 */
public class AppHost {

    /**
     * Points the board serial-port setting at port and the update address at updateUrl (a local
     * server), then creates the service the application asked for in onCreate (TcnDrivesService).
     * Its TcnUpdateControl.initialize (on VendControl's thread) hands updateUrl to the background
     * check and writes its own default address; updateUrl is written again after it, for the
     * Update tab's check.
     */
    public static ServiceController<TcnDrivesService> startService(Application app, String port, String updateUrl) throws InterruptedException {
        TcnShareUseData.getInstance().setBoardSerPortFirst(port);
        TcnShareUseData.getInstance().setApkUrl(updateUrl);
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<TcnDrivesService> service = Robolectric.buildService(TcnDrivesService.class, intent).create().startCommand(0, 1);
        runUntil(() -> !updateUrl.equals(TcnShareUseData.getInstance().getApkUrl()), 10000);
        TcnShareUseData.getInstance().setApkUrl(updateUrl);
        return service;
    }

    /** A client app's way in: BinderPool binds TcnDrivesService, binder 1 is the drives API. */
    public static IDriversInterface bindDrivers(Application app, ServiceController<TcnDrivesService> service) {
        Intent intent = new Intent(app, TcnDrivesService.class);
        IBinder pool = service.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, TcnDrivesService.class), pool);
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        BinderPool binderPool = BinderPool.getInsance(app);
        binderPool.init(app);
        return IDriversInterface.Stub.asInterface(binderPool.queryBinder(1));
    }

    /** Lets up to timeoutMillis pass, running the main looper, until done says so; returns done's answer. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long start = System.currentTimeMillis();
        long last = start;
        while (!done.getAsBoolean()) {
            long now = System.currentTimeMillis();
            if (now - start > timeoutMillis) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            Thread.sleep(20);
        }
        return true;
    }

    /** The view with this id that is on the screen (pages beside a pager's current one are not), or null. */
    public static View shown(View view, int id) {
        if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
