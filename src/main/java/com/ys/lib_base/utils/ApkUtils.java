/*
 * Installs APK files on particular device boards and manages related files and packages.
 * installAPk hands a file to the system installer through a FileProvider URI. installSlientSu
 * picks a route from Build.MODEL: an installer intent, a broadcast carrying a pm command, or "pm
 * install -r" written into a root shell from getBoardSU and judged by its error output. Helpers
 * locate the storage root, delete files there by name fragment, and list installed packages by
 * package-name prefix.
 */
package com.ys.lib_base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ys.lib_log.LogPrintNew;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ApkUtils {


    private final static String[] facePayPackageNames = new String[]{
            "com.tencent.wxpayface.iotservice",
            "com.tencent.wxpayface",
            "com.alipay.iot.master",
            "com.alipay.iot.service",
            "com.alipay.zoloz.smile"
    };

    /**
     * Any exception from startActivity, such as no installer activity, reaches the caller;
     * installAPkWithResult catches it and returns false instead.
     */
    public static void installAPk(Context context, File file) {
        Intent apkInStallIntent = getApkInStallIntent(context, file);
        context.startActivity(apkInStallIntent);
    }

    private static boolean installAPkWithResult(Context context, File file) {
        boolean isSuccess = false;
        try {
            Intent apkInStallIntent = getApkInStallIntent(context, file);
            context.startActivity(apkInStallIntent);
            isSuccess = true;
        } catch (Exception e) {
            LogPrintNew.getInstance().LoggerDebugNoTitle("安装异常:", e.getMessage());
        }
        return isSuccess;
    }

    public static Intent getApkInStallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "tcn.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }


    // 静默安装；
    public static boolean installSlientSu(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath))
            return false;
        // Starts true so the first two branches report success unless they say otherwise; the
        // shell branch resets it to false until its output is checked.
        boolean isSuccess = true;
        if (isAndroidBoardLeiXian()) {
            LogPrintNew.getInstance().LoggerDebugNoTitle("installSlientSu", "install leixian apk start:" + apkPath);
            File file = new File(apkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.ys.im.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // This only opens the installer screen, so success here means the activity was
            // started, not that the package was installed.
            context.startActivity(intent);
            LogPrintNew.getInstance().LoggerDebugNoTitle("installSlientSuRyd", "install leixian apk success");
        } else if (isAndroidQiayou()) {
            isSuccess = installQiaYouApk(context, apkPath);
        } else {
            LogPrintNew.getInstance().LoggerDebugNoTitle("installSlientSuRyd", "install apk start:" + apkPath);

            if (TextUtils.isEmpty(apkPath)) {
                return false;
            }
            // 路径用单引号包起来，防止被 shell 解析
            String cmd = "pm install -r '" + apkPath.replace("'", "'\\''") + "'";
            isSuccess = false;
            Process ps = null;
            DataOutputStream dataOutputStream = null;
            BufferedReader errorInput = null;
            BufferedReader input = null;
            try {
                // If getBoardSU returns null, the next line throws NullPointerException, which is
                // caught below and leaves the result false.
                ps = getBoardSU();
                dataOutputStream = new DataOutputStream(ps.getOutputStream());
                dataOutputStream.write(cmd.getBytes());
                dataOutputStream.writeBytes("\n");
                // The trailing exit ends the shell, which lets waitFor return.
                dataOutputStream.writeBytes("exit\n");
                dataOutputStream.flush();

                ps.waitFor();
                StringBuilder successMsg = new StringBuilder();
                StringBuilder errorMsg = new StringBuilder();
                input = new BufferedReader(new InputStreamReader(ps.getInputStream()));
                errorInput = new BufferedReader(new InputStreamReader(ps.getErrorStream()));
                String s;
                while ((s = input.readLine()) != null) {
                    successMsg.append(s);
                }
                while ((s = errorInput.readLine()) != null) {
                    errorMsg.append(s);
                }
                // Only an empty error stream counts as success; the standard output is just
                // logged.
                isSuccess = TextUtils.isEmpty(errorMsg);
                LogPrintNew.getInstance().LoggerDebugNoTitle("installSlientSuRyd", "install " + apkPath + "errorMsg:" + errorMsg + "  successMsg:" + successMsg);
            } catch (Exception e) {
                e.printStackTrace();
                LogPrintNew.getInstance().LoggerDebugNoTitle("installSlientSuRyd ", "error:" + e.getMessage() + "apkPath: " + apkPath);
            } finally {
                try {
                    if (dataOutputStream != null)
                        dataOutputStream.close();
                    if (ps != null)
                        ps.destroy();
                    if (input != null)
                        input.close();
                    if (errorInput != null)
                        errorInput.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }


    public static boolean installQiaYouApk(Context context, String apkPath) {
        LogPrintNew.getInstance().LoggerDebugNoTitle("installQiaYouApk", "install path:" + apkPath);
        if (TextUtils.isEmpty(apkPath))
            return false;
        Intent intent = new Intent();
        intent.setAction("com.kiayo.cmd.custom");
        String cmd = "pm install -r " + apkPath;
        intent.putExtra("cmd", cmd);
        // Returns true once the broadcast is sent; whether a receiver runs the command and the
        // install succeeds is not reported back.
        context.sendBroadcast(intent);
        LogPrintNew.getInstance().LoggerDebugNoTitle("installQiaYouApk", "install qiayou success:");
        return true;
    }


    //删除Apk文件；
    public static boolean deleteApk(String namePre) {
        boolean deleteSucc = false;
        try {
            String sdcard = getExternalStorageDirectory();
            File file = new File(sdcard);
            if (!file.exists())
                return false;
            // Only files directly in the storage root are checked. listFiles returns null for a
            // non-directory, and the resulting NullPointerException is caught, giving false.
            File[] files = file.listFiles();

            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    String name = files[i].getName();
                    // This is a plain substring match, so an empty namePre matches every file; the
                    // result is true once any name matches, whatever delete returns.
                    if (name.contains(namePre)) {
                        deleteSucc = true;
                        files[i].delete();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteSucc;
    }


    public static final String PATH_SDCARD = "/mnt/sdcard";

    /**
     * 外置sdcard路径
     */
    public static String getExternalStorageDirectory() {
        String dir = new String();
        try {
            File sdcard = new File(PATH_SDCARD);
            // The fixed path wins whenever it is an existing directory; otherwise the mount table
            // is parsed.
            if (sdcard.exists() && sdcard.isDirectory()) {
                return PATH_SDCARD;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec("mount");
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("secure"))
                    continue;
                if (line.contains("asec"))
                    continue;
                // For a line such as "/dev/block/vold/179:1 /storage/sdcard1 vfat rw", column 1
                // gives /storage/sdcard1. Later matching lines overwrite earlier ones, and with no
                // match the empty string is returned.
                if (line.contains("fat")) {
                    String[] columns = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        dir = columns[1];
                    }
                }
            }
            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dir;
    }


    public static Process getBoardSU() {
        try {
            File uiotFile = new File("/system/bin/ubiot");
            File uiotFile2 = new File("/system/xbin/ubiot");

            // When the ubiot binary is present in either system directory, it is used as the root
            // shell in place of su; exec failures are printed and yield null.
            return ((judeFileExists(uiotFile) || judeFileExists(uiotFile2)) ? Runtime.getRuntime().exec("ubiot") : Runtime.getRuntime().exec("su"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 判断文件是否存在
     */
    public static boolean judeFileExists(File file) {

        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }




    public static boolean isAndroidBoardLeiXian() {
        String board = Build.MODEL;
        boolean isLeiXian = false;
        if (!TextUtils.isEmpty(board)) {
            // Matches any model name containing either fragment; the result is logged on every
            // call.
            if (board.contains("LE-06") || board.contains("LE-106"))
                isLeiXian = true;
        }
        LogPrintNew.getInstance().LoggerDebugNoTitle("是否是雷显板子:", isLeiXian + "  model:" + board);
        return isLeiXian;
    }


    public static boolean isAndroidQiayou() {
        String board = Build.MODEL;
        // Substring match on the model. installSlientSu checks isAndroidBoardLeiXian first, so a
        // model matching both takes the first route.
        return board.contains("K518");
    }


    public static ArrayList<PackageInfo> getYSPacakge(Context context) {
        ArrayList<PackageInfo> packageInfos = new ArrayList<>();
        // Flag 0 requests no extra fields; from Android 11 the list holds only packages visible to
        // this app under package-visibility rules.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : installedPackages) {
            String packageName = packageInfo.applicationInfo.packageName;
            // Prefix match on the package name; the returned list is new and is empty when nothing
            // matches.
            if (packageName.startsWith("com.ys")
                    || packageName.startsWith("com.tallanor")
                    || packageName.startsWith("com.tencent")
                    || packageName.startsWith("com.alipay")
            ) {
                packageInfos.add(packageInfo);
            }
        }
        return packageInfos;
    }

}
