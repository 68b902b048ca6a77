/*
 * Keeps the latest value of each screen field in one map and, on every setter call, rewrites the
 * whole file as JSON of all fields set so far. A single shared instance holds the map, so values
 * set from any caller add up in one file; get reads a value back and returns null for a field
 * never set.
 */
package com.tallanor.board.utils;

import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands the texts of the machine's 7-inch status screen to that screen: each setter stores its
 * field and rewrites the screen's data file (JSON, beside the canister config.txt in
 * TcnFolder/Coffee/).
 */
public class SevenBinController {

    public static final String FILE_NAME = "7screen.txt";

    private static SevenBinController instance;

    /**
     * Insertion order, so the JSON lists keys in the order they were first set; a repeated setter
     * replaces the value in place.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    public static synchronized SevenBinController instance() {
        if (instance == null) {
            instance = new SevenBinController();
        }
        return instance;
    }

    public void setCoffeeType(String value) {
        put("coffeeType", value);
    }

    public void setMaterialsState(String value) {
        put("materialsState", value);
    }

    public void setTightness(String value) {
        put("tightness", value);
    }

    public void setWaterTemperature(String value) {
        put("waterTemperature", value);
    }

    public void setWaterQuality(String value) {
        put("waterQuality", value);
    }

    public void setOperationName(String value) {
        put("operationName", value);
    }

    public void setRunState(String value) {
        put("runState", value);
    }

    public void setBrewingPressure(String value) {
        put("brewingPressure", value);
    }

    public void setAirPressure(String value) {
        put("airPressure", value);
    }

    public void setCreatePressure(String value) {
        put("createPressure", value);
    }

    public void setDisinfection(String value) {
        put("disinfection", value);
    }

    public void setDate(String value) {
        put("date", value);
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    /**
     * Synchronized so the map update and file write of one call finish before another call starts,
     * and two writes never interleave in the file.
     */
    private synchronized void put(String key, String value) {
        fields.put(key, value);
        File file = new File(Environment.getExternalStorageDirectory(), "TcnFolder/Coffee/" + FILE_NAME);
        FileUtils.createOrExistsFile(file);
        // The write runs on the calling thread, and its result is not checked.
        FileIOUtils.writeFileFromString(file, GsonUtils.toJson(fields));
    }
}
