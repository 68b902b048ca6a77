package com.tallanor.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drivers.aidl.TcnDrivesService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import controller.AppHost;
import controller.BoardStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program from its start to the coffee screen: the application and TcnDrivesService with the
 * board stand-in on the port, the launcher MainAct, and the CoffeeActivity it hands on to.
 */
public class CoffeeScreen implements AutoCloseable {
    public final BoardStandIn board;
    public final List<DriveMessage> messages = new CopyOnWriteArrayList<>();
    public final CoffeeActivity activity;
    private final ServiceController<TcnDrivesService> service;

    public CoffeeScreen(String... boardArgs) throws Exception {
        board = new BoardStandIn(false, boardArgs);
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        service = AppHost.startService(app, board.path(), "http://127.0.0.1:9/update.json");
        // requests made before the temperature/door poll runs wait for the board's start-up queries
        assertTrue(AppHost.runUntil(() -> messages.stream().anyMatch(m -> m.getCmdType() == 5225), 15000));
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CoffeeActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(CoffeeActivity.class, next).setup().get();
        idle(300);
    }

    @Subscribe
    public void onDriveMessage(DriveMessage message) {
        messages.add(message);
    }

    /** The view with this id on the screen (the current tab's page). */
    public View view(int id) {
        return AppHost.shown(activity.getWindow().getDecorView(), id);
    }

    public void click(int id) throws InterruptedException {
        view(id).performClick();
        idle(300);
    }

    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    public void idle(long millis) throws InterruptedException {
        AppHost.runUntil(() -> false, millis);
    }

    public boolean waitFor(BooleanSupplier done) throws InterruptedException {
        return AppHost.runUntil(done, 10000);
    }

    /** Whether the screen or a dialog on it shows a text that contains this one. */
    public boolean shows(String text) {
        if (holds(activity.getWindow().getDecorView(), text)) {
            return true;
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /** The text of the latest toast (also blankj ToastUtils', which shows its own view), or "". */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return "";
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : texts(ShadowToast.getLatestToast().getView()).trim();
    }

    private static boolean holds(View view, String text) {
        return view.isShown() && texts(view).contains(text);
    }

    private static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Override
    public void close() {
        service.destroy();
        EventBus.getDefault().unregister(this);
        board.close();
    }
}
