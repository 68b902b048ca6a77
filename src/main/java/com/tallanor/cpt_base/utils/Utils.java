package com.tallanor.cpt_base.utils;

import android.os.Environment;

/**
 * Storage paths.
 */
public class Utils {

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
