/*
 * Records, for each version type, the current and previous version with an update type and a
 * timestamp in a JSON file under the YsConfig folder of external storage. saveUpdateInfo reads
 * that file through readFile and parses it with Gson into the shared mUpdateInfoBean. It then
 * updates or appends the matching entry, serializes the bean with objectToString and overwrites
 * the file through writeConfigRfg, which relies on isFileExit, createFile and writeFileByLine.
 * checkAndroidVesion needs init to have stored a Context first. Every file path is resolved
 * relative to PATH_FILE.
 */
package com.tallanor.cpt_base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TcnUpdateInfo {

    /**
     * Lazily created singleton; getInstance is synchronized, so concurrent first calls still build
     * a single instance.
     */
    private static TcnUpdateInfo m_Instance = null;

    public final static String TCN_CONFIG_FILE_UPDATE_INFO = "TCN_CONFIG_FILE_UPDATE_INFO";
    private final static String PATH_SDCARD_FATHER = "/YsConfig";
    /**
     * Fixed when the class loads, from the external storage directory; every read and write below
     * lands inside this folder.
     */
    private final static String PATH_FILE = Utils.getExternalStorageDirectory()+ PATH_SDCARD_FATHER;
    /**
     * Holds the last parsed or written list; each saveUpdateInfo call replaces or reuses it.
     */
    private UpdateInfoBean mUpdateInfoBean = new UpdateInfoBean();

    public synchronized static TcnUpdateInfo getInstance() {
        if (m_Instance == null) {
            m_Instance = new TcnUpdateInfo();
        }

        return m_Instance;
    }

    private Context m_context = null;

    /**
     * A null context is ignored, which leaves any earlier context in place.
     */
    public void init(Context ctx) {
        if (ctx == null) {
            return;
        }

        m_context = ctx;
    }
    /**
     *检测并记录软件版本信息
     */
    public void checkAndroidVesion() {
        //记录app版本信息
        saveUpdateInfo(2, TcnUtility.getVersionName(m_context), 0);
    }

    /**
     * 保存升级信息
     *
     * @param versionType  升级固件的类型
     * @param version 升级后的版本号
     * @param updateType 升级类型
     */
    public void saveUpdateInfo(int versionType, String version, int updateType) {
        try {
            // An empty path makes readFile look directly under PATH_FILE. It returns null for a
            // missing file and otherwise the trimmed concatenation of the file's lines.
            String jsonStr = readFile("",TCN_CONFIG_FILE_UPDATE_INFO);
            List<UpdateInfoBean.updateInfo> list = null;
            // With no file or empty content, list stays null, so the existing bean is reused with
            // a fresh empty list and the rewritten file holds only the entry added below.
            if(!TextUtils.isEmpty(jsonStr)){
                Gson gson = new Gson();
                try {
                    mUpdateInfoBean = gson.fromJson(jsonStr, UpdateInfoBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    mUpdateInfoBean = null;
                }
                // fromJson yields null for the literal text null, and a parse failure also sets
                // null. Both cases lead to a new bean and an empty list below.
                list = mUpdateInfoBean == null ? null : mUpdateInfoBean.getUpdateList();
            }
            if(list == null){
                if(mUpdateInfoBean == null){
                    mUpdateInfoBean = new UpdateInfoBean();
                }
                list = new ArrayList<>();
            }
            boolean isExistThisUpdateType = false;
            // Only the first entry with a matching versionType is considered; break ends the scan.
            for(UpdateInfoBean.updateInfo update : list){
                if(update.getVersionType() == versionType){
                    isExistThisUpdateType = true;
                    //版本号有变化
                    if(!version.equals(update.getVersion())){
                        // Reached only when the version changed, so repeated calls with the same
                        // version keep the original update time. Example: a stored "1.0" and a new
                        // "1.1" give oldVersion "1.0", version "1.1" and a fresh time.
                        update.setOldVersion(update.getVersion());
                        update.setUpdateType(updateType);
                        update.setUpdateTime(getCurrentFormattedDate());
                        update.setVersion(version);
                    }
                    break;
                }
            }

            // A version type seen for the first time gets an entry with an empty oldVersion.
            if(!isExistThisUpdateType){
                UpdateInfoBean.updateInfo ui = new UpdateInfoBean.updateInfo();
                ui.setVersionType(versionType);
                ui.setVersion(version);
                ui.setOldVersion("");
                ui.setUpdateType(updateType);
                ui.setUpdateTime(getCurrentFormattedDate());
                list.add(ui);
            }
            mUpdateInfoBean.setUpdateList(list);
            // The whole bean is serialized and replaces the file contents rather than being
            // appended.
            writeConfigRfg(objectToString(mUpdateInfoBean),TCN_CONFIG_FILE_UPDATE_INFO);
        } catch (Exception e) {
            // Other failures, such as a null version, are only printed; the caller is not told.
            e.printStackTrace();
        }
    }
    private String getCurrentFormattedDate() {
        // A new ThreadLocal is built on every call, so get() simply returns a fresh
        // SimpleDateFormat each time; no formatter is shared between calls or threads.
        SimpleDateFormat formatter = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
        }.get();
        // Formats in the device's default time zone, in 24-hour year-month-day hour:minute:second
        // form.
        return formatter.format(System.currentTimeMillis());
    }

    /**
     * 把实体类转换为String
     * @param object
     * @param <T>
     * @return
     */
    public static <T> String objectToString(T object){
        // Gson turns a null object into the text null instead of throwing.
        return new Gson().toJson(object);
    }

    /**
     * 读文件，文件不存在时返回null
     * @param strFilePath
     * @param strFile
     * @return
     */
    public String readFile(String strFilePath, String strFile) {
        // A null directory or an empty file name yields an empty string, unlike a missing file,
        // which yields null.
        if (strFilePath == null || TextUtils.isEmpty(strFile)) {
            return "";
        }
        String path;
        // A path already inside PATH_FILE is used as given; anything else, including an empty
        // string, is appended to it, so "" gives PATH_FILE + "//" + strFile after the next step.
        if (strFilePath.startsWith(PATH_FILE)) {
            path = strFilePath;
        } else {
            path = PATH_FILE + "/" + strFilePath;
        }

        path= path + "/" + strFile;
        StringBuffer fileData = new StringBuffer();
        BufferedReader reader = null;
        String text;
        File file = null;
        try {
            file = new File(path);
            if (file.exists() && !file.isDirectory()) {
                reader = new BufferedReader(new FileReader(file));
                // Line breaks are dropped while joining. This is harmless for single-line JSON but
                // merges multi-line text.
                while ((text = reader.readLine()) != null) {
                    fileData.append(text);
                }
            } else {
                Log.e("file", "readFile return.");
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("file", "readFile FileNotFoundException e: " + e);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("file", "readFile IOException e: " + e);
        } catch (Exception e) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // After a read error, whatever was read before it is still returned, trimmed; other
        // exceptions are swallowed the same way.
        return fileData.toString().trim();
    }
    
    /**
     * 写配置文件
     *
     * @param jsonString json数据
     * @param fileName   配置文件名称
     */

    public void writeConfigRfg(String jsonString, String fileName) {
        try {
            // The first pass creates any missing parent folders, several levels deep with mkdirs,
            // and an empty file.
            File file = new File(PATH_FILE + "/" + fileName);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Repeats the creation through createFile when the file is still absent after the first
        // pass.
        if (!isFileExit(fileName)) {
            createFile(PATH_FILE, fileName);
        }

        try {
            // Empty JSON leaves the file in place with its previous contents unchanged.
            if (!TextUtils.isEmpty(jsonString)) {
                // append=false truncates the file, and the empty directory makes writeFileByLine
                // resolve to PATH_FILE.
                writeFileByLine(false, jsonString, "", fileName);
            }
        } catch (Exception e) {

        }
    }

    public boolean isFileExit(String strFileName) {
        if (strFileName == null || (strFileName.length() < 1)) {
            return false;
        }
        boolean exit = false;
        try {
            String strFilePath = PATH_FILE;
            String strFile = strFileName;
            // Names already starting with PATH_FILE are treated as full paths and others are
            // resolved under it; the result is true only for an existing regular file, never for a
            // directory.
            if (!strFile.startsWith(strFilePath)) {
                strFile = strFilePath + "/" + strFile;
            }
            File file = new File(strFile);
            if (file != null && file.exists() && !file.isDirectory()) {
                exit = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exit;
    }

    public File createFile(String strFilePath, String strFile) {
        try {
            File filePath = new File(strFilePath.trim());
            if (!filePath.exists()) {
                // mkdir creates only the last folder level. If the parent is missing,
                // createNewFile then throws IOException and the method returns null.
                filePath.mkdir();
            }
            String path = strFilePath + "/" + strFile;
            File file = new File(path.trim());
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("file", "createFile e: " + e);
        }
        return null;
    }

    /**
     * Writes strContent plus one newline, appending or truncating according to append, and returns
     * true only when write, flush and close all succeed.
     */
    public boolean writeFileByLine(boolean append, String strContent, String strFilePath, String strFile) {
        String dir = strFilePath;
        if (!dir.startsWith(PATH_FILE)) {
            // Uses the same resolution rule as readFile: an empty dir becomes PATH_FILE + "/",
            // which puts a double slash before the file name.
            dir = PATH_FILE + "/" + dir;
        }
        String path = dir + "/" + strFile;
        boolean succ = false;
        FileWriter fileWriter = null;
        // Makes sure the folder and file exist. A null result is ignored here, and FileWriter then
        // reports any problem through the catch.
        createFile(dir, strFile);
        String strTmp = strContent + "\n";
        try {
            fileWriter = new FileWriter(path, append);
            fileWriter.write(strTmp);
            fileWriter.flush();
            fileWriter.close();
            succ = true;
        } catch (Exception e) {
            Log.e("file", "writeFileByLine filePath: " + strFilePath + " fileName: " + strFile + " e: " + e);
            succ = false;
        } finally {
            if (fileWriter != null) {
                try {
                    // Closes the writer on the failure path. On success it was already closed
                    // above, and a second close on a FileWriter has no effect.
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return succ;
    }

}
