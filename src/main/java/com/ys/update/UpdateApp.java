/*
 * Runs a two-stage self-update. It first fetches an update.json from the server directory given at
 * construction; if that names a newer build, it downloads the APK from the same directory and
 * installs it silently. One listener instance serves both downloads, and the command field set
 * just before each download tells onFinish which stage the file belongs to. Parsed values stay in
 * fields between stages, so the APK path built after the download relies on the version name read
 * in stage one. An APK is installed only when its package name and signatures match the running
 * app, and the file is deleted afterwards.
 */
package com.ys.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ys.downloadfile.download.DownloadUtil;
import com.ys.downloadfile.listener.DownloadListener;
import com.ys.downloadfile.util.FileUtils;
import com.ys.lib_base.utils.ApkUtils;
import com.ys.lib_base.utils.YsUtility;
import com.ys.lib_log.LogPrintNew;
import com.ys.lib_persistence.keyValue.core.KeyValueStorage;
import com.ys.lib_persistence.keyValue.core.TcnConstant;
import com.ys.lib_service.global.YsSharedData;

import java.io.File;
import java.util.Arrays;

public class UpdateApp {

    private final static String TAG = "UpdateApp";
    private Context m_context = null;

    private String m_downloadUrl = null;

    private DownloadUtil mDownloadUtil = null;
    private UpdateDownloadListener mDownloadListener = new UpdateDownloadListener();


    /**
     * Running app's version, refreshed on every checkUpdate and compared with the parsed values in
     * onFinish.
     */
    private int curVersionCodeApp;
    private String curVersionNameApp;
    private int newVersionCodeApp;
    private String newVersionNameApp;
    /**
     * Set from the JSON; downloadPackage does nothing unless this is true.
     */
    private boolean mForceUpdate;
    /**
     * Optional prefix that the machine ID must start with for the APK to be downloaded.
     */
    private String mUpdateMid;

    private String m_describe;

    public UpdateApp(Context context, String dir) {
        m_context = context;
        m_downloadUrl = "http://update.example:4103/Android/TcnVending/" + dir + "/update.json";

        initCurVersion(m_context);
    }

    private void initCurVersion(Context context) {
        if (null == context) {
            return;
        }

        curVersionCodeApp = YsUtility.getVersionCode(context);
        curVersionNameApp = YsUtility.getVersionName(context);
        Log.i(TAG, "initCurVersion curVersionCodeApp: " + curVersionCodeApp + " curVersionNameApp: " + curVersionNameApp);
    }

    /**
     * Re-reads the installed version so the comparison in onFinish uses the current build, then
     * starts the stage-one download of update.json.
     */
    public void checkUpdate() {
        initCurVersion(m_context);

        if (null == mDownloadUtil) {
            mDownloadUtil = new DownloadUtil();
        }

        mDownloadListener.setCmd(UpdateCmd.CMD_GET_VERSION_INFO);
        mDownloadUtil.downloadFile(m_downloadUrl, mDownloadListener);
    }

    /**
     * Downloads the named APK only for forced updates, and only when the machine ID, if set,
     * starts with updateMid; for example updateMid 12 accepts 123456 but not 223456.
     */
    private void downloadPackage(int cmdType, String url) {
        if (!mForceUpdate) {
            return;
        }

        if (!TextUtils.isEmpty(mUpdateMid)) {
            String strMachineID = "";
            // The machine ID comes from a different store depending on the UseCustomerIP setting;
            // an empty ID skips the prefix test.
            if (KeyValueStorage.getString("UseCustomerIP", TcnConstant.USE_TCN_OR_CUSTOMER_IP[0])
                    .equals(TcnConstant.USE_TCN_OR_CUSTOMER_IP[6])) {
                strMachineID = KeyValueStorage.getString("V4_MACHINE_ID", "");
            } else {
                strMachineID = YsSharedData.getInstance().getDataString("YsVending", "MACHINE_ID", "");
            }
            Log.i(TAG, "downloadPackage mUpdateMid: " + mUpdateMid + " MachineID: " + strMachineID);
            if (!TextUtils.isEmpty(strMachineID)) {
                if (!strMachineID.startsWith(mUpdateMid)) {
                    return;
                }
            }
        }

        Log.i(TAG, "downloadPackage cmdType: " + cmdType + " apkName: " + url);

        // Removes any earlier file with exactly this name before downloading.
        File file = new File(mDownloadUtil.getDownloadPath(), url);
        if (file.exists()) {
            file.delete();
        }

        if (null == mDownloadUtil) {
            mDownloadUtil = new DownloadUtil();
        }

        mDownloadListener.setCmd(cmdType);

        String dUrl = null;

        // The APK sits beside update.json. The JSON URL is cut at its last slash and the name is
        // appended, with .apk added unless it already ends that way in any letter case; for
        // example, name App_1.3 becomes .../App_1.3.apk.
        int index = m_downloadUrl.lastIndexOf('/');
        if (index < 0) {
            return;
        }

        String tmpUrl = m_downloadUrl.substring(0, index);
        dUrl = tmpUrl + "/" + url;

        String fileName = dUrl.toLowerCase();
        if (!fileName.endsWith(".apk")) {
            dUrl += ".apk";
        }

        Log.i(TAG, "downloadPackage dUrl: " + dUrl);
        mDownloadUtil.downloadFile(dUrl, mDownloadListener);
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, carries at
     * least one signature, and has a signature array equal to the installed app's element by
     * element; any exception yields false.
     */
    private boolean isSignedLikeSelf(String apkPath) {
        try {
            PackageManager pm = m_context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (null == archive || !m_context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo self = pm.getPackageInfo(m_context.getPackageName(), PackageManager.GET_SIGNATURES);
            return null != archive.signatures && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, self.signatures);
        } catch (Exception e) {
            Log.e(TAG, "isSignedLikeSelf e: " + e);
            return false;
        }
    }

    /**
     * A field changes only when its key is present, so a missing key keeps the previous value; a
     * parse error partway through leaves the earlier fields already updated.
     */
    private void analysisData(String file) {
        try {
            String jsonData = FileUtils.readFileData(file);
            Log.i(TAG, "analysisData jsonData: " + jsonData);
            JsonParser jsonParser = new JsonParser();  //创建JSON解析器
            JsonObject jsonObject = jsonParser.parse(jsonData).getAsJsonObject();

            if (jsonObject.has("versionName")) {
                newVersionNameApp = jsonObject.get("versionName").getAsString();
            }

            if (jsonObject.has("versionCode")) {
                newVersionCodeApp = jsonObject.get("versionCode").getAsInt();
            }

            // Boolean.parseBoolean yields true only for the text true in any letter case and false
            // for anything else.
            if (jsonObject.has("forceUpdate")) {
                String forceUpdate = jsonObject.get("forceUpdate").getAsString();
                try {
                    mForceUpdate = Boolean.parseBoolean(forceUpdate);
                } catch (Exception e) {

                }
            }

            if (jsonObject.has("updateMid")) {
                mUpdateMid = jsonObject.get("updateMid").getAsString();
            }

            if (jsonObject.has("describe")) {
                m_describe = jsonObject.get("describe").getAsString();
            }
        } catch (Exception e) {
            Log.e(TAG, "analysisData e: " + e + " localPath: " + file);
        }
    }

    private class UpdateDownloadListener implements DownloadListener {
        /**
         * Stage selector set by checkUpdate and downloadPackage before each download; it is -1
         * until the first.
         */
        private int m_iCmd = -1;

        public UpdateDownloadListener() {
        }

        @Override
        public void setCmd(int iCmd) {
            m_iCmd = iCmd;
        }

        @Override
        public void onStart() {
        }

        @Override
        public int getCmd() {
            return 0;
        }

        @Override
        public void onProgress(int currentLength) {

        }

        @Override
        public void onFinish(String downloadFile) {
            try {
                String payload = "";

                if (UpdateCmd.CMD_GET_VERSION_INFO == m_iCmd) {
                    analysisData(downloadFile);
                    if (!TextUtils.isEmpty(newVersionNameApp)) {
                        Log.i(TAG, "onFinish curVersionNameApp: " + curVersionNameApp + " curVersionCodeApp: " + curVersionCodeApp);

                        // Newer means a higher code, or an equal code whose new name does not
                        // contain the current one; with current code 10 and name 1.2, new 10
                        // 1.2_fix is skipped but 10 1.3 is downloaded.
                        if (newVersionCodeApp > curVersionCodeApp || (newVersionCodeApp == curVersionCodeApp && !newVersionNameApp.contains(curVersionNameApp))) {
                            payload = newVersionNameApp;
                            downloadPackage(UpdateCmd.CMD_DOWNLOAD_APK, payload);
                        }
                    }
                } else if (UpdateCmd.CMD_DOWNLOAD_APK == m_iCmd) {
                    // Rebuilds the local path from the same version name used for the download
                    // URL, adding .apk the same way.
                    payload = DownloadUtil.APP_DOWNLOAD_PATH+ "/"+ newVersionNameApp;

                    String fileName = payload.toLowerCase();
                    if (!fileName.endsWith(".apk")) {
                        payload += ".apk";
                    }

                    // Because of the &&, installation is not attempted when the signature check
                    // fails; the file is deleted in both cases.
                    boolean bRet = isSignedLikeSelf(payload) && ApkUtils.installSlientSu(m_context, payload);
                    YsUtility.deleteFile(payload);
                    Log.i(TAG, "onFinish CMD_DOWNLOAD_APK apkUrl: " + payload + " bRet: " + bRet);
                }
            } catch (Exception e) {
                Log.e(TAG, "onFinish Exception e: " + e);
            }
        }

        @Override
        public void onFailure(String strMsg) {
            // Failures are only logged; no retry is scheduled here.
            LogPrintNew.getInstance().LoggerError("lib_service", getClass().getSimpleName(), "download fail", strMsg);

        }
    }

}
