package com.tallanor.board;

import android.app.Application;

import com.tallanor.cpt_base.bean.DriveMessage;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.aidl.TcnDrivesService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import controller.AppHost;
import controller.BoardStandIn;

/** The program started on the board stand-in, as the screens' tests need it: the service up, the drive config ready. */
public class BoardRig implements AutoCloseable {
    public final BoardStandIn board;
    public final List<DriveMessage> messages = new CopyOnWriteArrayList<>();
    private final ServiceController<TcnDrivesService> service;
    private int mark;

    public BoardRig(String... boardArgs) throws Exception {
        // a click of an earlier test (another clock) must not count as a double click here
        java.lang.reflect.Field lastClick = com.tallanor.board.utils.TcnUtilityUI.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        board = new BoardStandIn(false, boardArgs);
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        service = AppHost.startService(app, board.path(), "http://127.0.0.1:9/update.json");
        if (!AppHost.runUntil(() -> TcnVendIF.getInstance().isConfigInited() && find(5225) != null, 15000)) {
            throw new AssertionError("drive config not ready");
        }
    }

    @Subscribe
    public void onDriveMessage(DriveMessage message) {
        messages.add(message);
    }

    public DriveMessage find(int cmdType) {
        return messages.stream().filter(m -> m.getCmdType() == cmdType).reduce((a, b) -> b).orElse(null);
    }

    /** From here on: frame() looks only at what the stand-in gets after this, messages are cleared. */
    public void mark() throws Exception {
        mark = board.log().length();
        messages.clear();
    }

    /** Runs the program until the stand-in has received (since mark()) a frame (hex) that the regular expression finds. */
    public boolean frame(String regex) throws Exception {
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("<- " + regex);
        return AppHost.runUntil(() -> {
            try {
                return pattern.matcher(board.log().substring(mark)).find();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 8000);
    }

    public boolean until(BooleanSupplier done) throws Exception {
        return AppHost.runUntil(done, 8000);
    }

    @Override
    public void close() {
        service.destroy();
        EventBus.getDefault().unregister(this);
        board.close();
    }
}
