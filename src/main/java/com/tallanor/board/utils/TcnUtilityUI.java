package com.tallanor.board.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts and the click debounce used by the board screens.
 */
public class TcnUtilityUI {

    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_DELAY_MS = 500;

    private static long lastClickTime = 0;

    public static void getToast(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A long toast in the middle of the screen, for results the user must not miss (updates,
     * shipping).
     */
    public static void getsToastSign(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * True when the previous tap was less than FAST_CLICK_DELAY_MS ago.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_DELAY_MS;
        lastClickTime = now;
        return fast;
    }
}
