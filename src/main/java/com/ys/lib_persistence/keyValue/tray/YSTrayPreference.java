/*
 * Binds the Tray preference store to module name "ys_module" at version 1; YSPreference uses it
 * for all reads and writes.
 */
package com.ys.lib_persistence.keyValue.tray;

import android.content.Context;

import net.grandcentrix.tray.TrayPreferences;

public class YSTrayPreference extends TrayPreferences {
    private final static int VERSION = 1;

    public YSTrayPreference(Context context) {
        super(context, "ys_module", VERSION);
    }
}
