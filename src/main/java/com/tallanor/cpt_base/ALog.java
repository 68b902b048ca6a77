/*
 * Logs formatted messages through android.util.Log and, when enabled, appends them to one text
 * file per day. aTag builds each line from the message parts, optional caller stack frames and a
 * border prefix, reading the single shared Config for every switch; file lines go to a one-thread
 * executor, which writes them in call order off the caller's thread and prunes old files when a
 * new day's file starts. init sets the default directory and returns Config for chained setup.
 */
package com.tallanor.cpt_base;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志：写到 android.util.Log，配置打开时再写到文件（每天一个文件，超过保存天数的删除）。
 */
public final class ALog {

    private static final Config CONFIG = new Config();
    private static final ExecutorService FILE_EXECUTOR = Executors.newSingleThreadExecutor();

    private ALog() {
    }

    public static Config init(Context context) {
        // Only sets the directory when none is set yet, so a setDir made before init is kept.
        if (CONFIG.dir == null && context != null && context.getFilesDir() != null) {
            CONFIG.dir = context.getFilesDir().getPath() + "/log/";
        }
        return CONFIG;
    }

    public static void aTag(String tag, Object... msg) {
        if (!CONFIG.logSwitch) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Parts are joined with single spaces; a null part appears as null, and a null array gives
        // an empty message.
        if (msg != null) {
            for (Object o : msg) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(o);
            }
        }
        if (CONFIG.logHeadSwitch) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            // Frame 0 is aTag itself, so frames start at its caller; each is inserted at the
            // front, so with stackDeep 2 the line reads caller's caller, caller, then the message.
            for (int i = 1; i < trace.length && i <= CONFIG.stackDeep; i++) {
                sb.insert(0, trace[i].toString() + " ");
            }
        }
        String body = CONFIG.borderSwitch ? "│ " + sb : sb.toString();
        String fullTag = tag == null || tag.isEmpty() ? CONFIG.globalTag : tag;
        // Every message is logged at DEBUG, so a filter above it, such as Log.INFO, turns that
        // output off.
        if (CONFIG.consoleSwitch && Log.DEBUG >= CONFIG.consoleFilter) {
            Log.d(fullTag, body);
        }
        if (CONFIG.log2FileSwitch && CONFIG.dir != null && Log.DEBUG >= CONFIG.fileFilter) {
            // The time is taken when aTag is called, not when the executor writes.
            final String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " D/" + fullTag + ": " + body + "\n";
            FILE_EXECUTOR.execute(() -> write(line));
        }
    }

    private static void write(String line) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        File dir = new File(CONFIG.dir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, CONFIG.filePrefix + "-" + day + ".txt");
        // The day's file is missing at that day's first write, so pruning runs then and not on
        // every line.
        if (!file.exists()) {
            deleteOldFiles(dir);
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line);
        } catch (IOException e) {
            Log.e(CONFIG.globalTag, "log file " + file + ": " + e);
        }
    }

    private static void deleteOldFiles(File dir) {
        File[] files = dir.listFiles();
        // saveDays of 0 or less, the default -1, keeps every file.
        if (files == null || CONFIG.saveDays <= 0) {
            return;
        }
        // The 24L makes the product long, so large saveDays don't overflow int; saveDays 7 gives a
        // cutoff 604800000 ms back.
        long oldest = System.currentTimeMillis() - CONFIG.saveDays * 24L * 3600 * 1000;
        for (File f : files) {
            // Only files with the prefix are removed, by last-modified time, so other files in the
            // directory stay.
            if (f.getName().startsWith(CONFIG.filePrefix + "-") && f.lastModified() < oldest) {
                f.delete();
            }
        }
    }

    public static final class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag = "ALog";
        private boolean logHeadSwitch = true;
        private boolean log2FileSwitch = false;
        private String dir;
        private String filePrefix = "alog";
        private boolean borderSwitch = true;
        private int consoleFilter = Log.VERBOSE;
        private int fileFilter = Log.VERBOSE;
        private int saveDays = -1;
        private int stackDeep = 1;

        public Config setLogSwitch(boolean on) { logSwitch = on; return this; }
        public Config setConsoleSwitch(boolean on) { consoleSwitch = on; return this; }
        public Config setGlobalTag(String tag) { globalTag = tag; return this; }
        public Config setLogHeadSwitch(boolean on) { logHeadSwitch = on; return this; }
        public Config setLog2FileSwitch(boolean on) { log2FileSwitch = on; return this; }
        public Config setDir(String path) { dir = path; return this; }
        public Config setFilePrefix(String prefix) { filePrefix = prefix; return this; }
        public Config setBorderSwitch(boolean on) { borderSwitch = on; return this; }
        public Config setSingleTagSwitch(boolean on) { return this; } // 每条日志本来就只输出一条
        public Config setConsoleFilter(int level) { consoleFilter = level; return this; }
        public Config setFileFilter(int level) { fileFilter = level; return this; }
        public Config setSaveDays(int days) { saveDays = days; return this; }
        public Config setStackDeep(int deep) { stackDeep = deep; return this; }
    }
}
