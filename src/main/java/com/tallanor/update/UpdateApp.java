/*
 * Checks for a newer build of the running app and, when the server allows it, downloads and
 * installs it. checkUpdate downloads a JSON version file from m_downloadUrl. The shared listener's
 * onFinish parses that file through analysisData, compares the result with the installed version,
 * and calls downloadPackage, which fetches the APK from the same directory as the JSON file. When
 * that download finishes, the same listener checks the APK's package name and signatures against
 * the running app, installs it, and then deletes the file. The listener's cmd, set before each
 * downloadFile call, decides which of these two steps onFinish performs.
 */
package com.tallanor.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.cpt_base.utils.TcnUtility;
import com.tallanor.cpt_base.ysConfig.TcnShareUseData;
import com.tallanor.downloadfile.download.DownloadUtil;
import com.tallanor.downloadfile.listener.DownloadListener;

import java.io.File;
import java.util.Arrays;

public class UpdateApp {
    private static final String TAG = "UpdateApp";

    private Context m_context = null;
    private String m_downloadUrl = null;

    private DownloadUtil mDownloadUtil = null;
    private UpdateDownloadListener mDownloadListener = new UpdateDownloadListener();

    /**
     * Filled by analysisData; a key absent from the JSON leaves the value from an earlier check in
     * place.
     */
    private int newVersionCodeApp;
    private String newVersionNameApp;
    private String mUpdateMid;
    private boolean mForceUpdate;
    private String m_describe;
    private int curVersionCodeApp;
    private String curVersionNameApp;

    public UpdateApp(Context context,String url) {
        m_context = context;
        m_downloadUrl = url;
        initCurVersion(context);
    }

    private void initCurVersion(Context context){
        if(context == null){
            return;
        }
        curVersionCodeApp = TcnUtility.getVersionCode(context);
        curVersionNameApp = TcnUtility.getVersionName(context);
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "initCurVersion", " curVersionCodeApp: "+curVersionCodeApp+" curVersionNameApp: "+curVersionNameApp);
    }

    public void checkUpdate() {
        LogPrintNew.getInstance().LoggerInfo("Drives", TAG, "checkUpdate", " curVersionNameApp: "+curVersionNameApp+" m_downloadUrl: "+m_downloadUrl);
        // Re-reads the installed version on every check so the comparison reflects an app updated
        // since construction.
        initCurVersion(m_context);
        if(mDownloadUtil == null){
            mDownloadUtil = new DownloadUtil();
        }
        // Marks the coming download as the version file so onFinish parses it instead of
        // installing it.
        mDownloadListener.setCmd(UpdateCmd.CMD_GET_VERSION_INFO);

        // JSON配置文件的字段
        // versionCode
        // versionName
        // forceUpdate #是否强制更新
        // describe    #更新描述
        // updateMid   #机器号前缀, 可不填写, 全部更新
        mDownloadUtil.downloadFile(m_downloadUrl, mDownloadListener);
    }

    private void downloadPackage(int cmd,String fName){
        // Only a JSON file with forceUpdate true leads to a download; otherwise nothing is
        // fetched.
        if(!mForceUpdate){
            return ;
        }

        // With updateMid set, only machines whose ID starts with it go on, e.g. prefix "A1" admits
        // "A1005" and skips "B2001"; an empty machine ID is not filtered out.
        if(!TextUtils.isEmpty(mUpdateMid)) {
            String machineId = TcnShareUseData.getInstance().getMachineID();
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "downloadPackage", "mUpdateMid: "+mUpdateMid+" MachineID: "+machineId);
            if (!TextUtils.isEmpty(machineId) && !machineId.startsWith(mUpdateMid)) {
                return;
            }
        }

        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "downloadPackage", "cmdType: "+cmd+" apkName: "+fName);
        File file = new File(mDownloadUtil.getDownloadPath(),fName);
        // Clears a leftover file of the same name before the new download.
        if(file.exists()){
            file.delete();
        }
        if(mDownloadUtil == null){
            mDownloadUtil = new DownloadUtil();
        }
        mDownloadListener.setCmd(cmd);

        // The APK sits beside the JSON file: "base/update.json" with fName "1.3.0" gives
        // "base/1.3.0.apk"; a name already ending in .apk, in any case, gets no second suffix.
        int index = m_downloadUrl.lastIndexOf('/');
        if(index < 0){
            return;
        }
        String dUrl = m_downloadUrl.substring(0, index);
        dUrl += "/" + fName;
        if(! dUrl.toLowerCase().endsWith(".apk")){
            dUrl += ".apk";
        }
        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "downloadPackage", "dUrl: "+dUrl);
        mDownloadUtil.downloadFile(dUrl, mDownloadListener);

    }

    /**
     * True only when the archive parses, declares this app's package name, and has a non-empty
     * signature array equal element by element to the installed app's; any exception gives false.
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
            LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "isSignedLikeSelf", "e: "+e);
            return false;
        }
    }

    private class UpdateDownloadListener implements DownloadListener {

        /**
         * -1 until setCmd runs; holds the UpdateCmd value of the download in flight.
         */
        private int m_iCmd = -1;

        public void setCmd(int iCmd)
        {
            m_iCmd = iCmd;
        }

        public int getCmd()
        {
            return 0;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int currentLength) {
        }

        @Override
        public void onFinish(String localPath)
        {
            try {
                if(UpdateCmd.CMD_GET_VERSION_INFO == m_iCmd)
                {
                    analysisData(localPath);
                    if(!TextUtils.isEmpty(newVersionNameApp)){
                        LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onFinish", "curVersionNameApp: "+curVersionNameApp+" curVersionCodeApp: "+curVersionCodeApp);
                        // Skips when the new code is lower, or equal with a name containing the
                        // current one, e.g. codes 12 and 12 with names "1.2.0" and "1.2.0" skip,
                        // while code 13 goes on to downloadPackage.
                        if(newVersionCodeApp < curVersionCodeApp || (newVersionCodeApp == curVersionCodeApp && newVersionNameApp.contains(curVersionNameApp))){
                            return;
                        }
                        downloadPackage(UpdateCmd.CMD_DOWNLOAD_APK,newVersionNameApp);
                    }
                }
                else if(UpdateCmd.CMD_DOWNLOAD_APK == m_iCmd)
                {
                    // Builds the path from DownloadUtil.DOWNLOAD_PATH and newVersionNameApp rather
                    // than the localPath passed in, adding .apk the way downloadPackage does for
                    // the URL.
                    String apkPathName = DownloadUtil.DOWNLOAD_PATH + "/"+newVersionNameApp;
                    if(! apkPathName.toLowerCase().endsWith(".apk")){
                        apkPathName += ".apk";
                    }
                    // Install runs only if the signature check passes; the file is deleted whether
                    // or not either step succeeds.
                    boolean bRet = isSignedLikeSelf(apkPathName) && TcnUtility.installSlientSu(m_context, apkPathName);
                    TcnUtility.deleteFile(apkPathName);
                    LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "onFinish CMD_DOWNLOAD_APK", "apkUrl: "+apkPathName+" bRet: "+bRet);
                }
            }catch (Exception e){
                LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "onFinish Exception", "e: "+e);
            }
        }

        @Override
        public void onFailure(String errorInfo) {
        }
    }

    /**
     * Reads the downloaded file as one JSON object; a failure is logged, and fields set before it
     * keep their new values.
     */
    private void analysisData(String localPath){
        try{
            String jsonData =TcnUtility.readFileData(localPath);
            LogPrintNew.getInstance().LoggerInfo("ComponentDrives", TAG, "analysisData", "jsonData: "+jsonData);
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(jsonData).getAsJsonObject();
            if (jsonObject.has("versionName"))
            {
                newVersionNameApp = jsonObject.get("versionName").getAsString();
            }
            if (jsonObject.has("versionCode"))
            {
                newVersionCodeApp = jsonObject.get("versionCode").getAsInt();
            }
            if (jsonObject.has("forceUpdate"))
            {
                // Accepts a JSON boolean or string; only text equal to "true", ignoring case, sets
                // the flag, and any other text clears it.
                String strforceUpdate = jsonObject.get("forceUpdate").getAsString();

                try{
                    mForceUpdate = Boolean.parseBoolean(strforceUpdate);
                }catch (Exception e){
                }
            }
            if (jsonObject.has("updateMid"))
            {
                mUpdateMid = jsonObject.get("updateMid").getAsString();
            }
            if (jsonObject.has("describe"))
            {
                m_describe = jsonObject.get("describe").getAsString();
            }
        }catch (Exception e){
            LogPrintNew.getInstance().LoggerError("ComponentDrives", TAG, "analysisData", "e: "+e+" localPath: "+localPath);
        }
    }
}
