package com.ys.lib_base.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileOperateUtils {

    /** Reads a text file from a folder of the external storage; null when it can't be read. */
    public static String readFile(String folder, String fileName) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), fileName);
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
