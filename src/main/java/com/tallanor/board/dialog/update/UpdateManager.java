/*
 * Checks a server for another app version, downloads the package and installs it, reporting
 * through one UpdateCallback. checkUpdate and downloadPackage each do their network call on a new
 * thread and return results through post, which runs them on the main thread and drops them while
 * no callback is set. update reads the file downloadPackage wrote at getApkFile and does nothing
 * until that file exists. The info address is fixed when the manager is built; the package name
 * and address can change between calls.
 */
package com.tallanor.board.dialog.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app update of the Update tab. checkUpdate reads the update info (JSON: versionName, content,
 * url, and the beta/alpha versionNameB/contentB, versionNameA/contentA) from the address given,
 * the stored ApkUrl setting; downloadPackage fetches the package at the set apk address into the
 * app's files; update installs it. Results reach the callback on the main thread.
 */
public class UpdateManager {

    public interface UpdateCallback {
        void checkUpdateCompleted(Boolean hasUpdate, CharSequence updateInfo);

        void downloadProgressChanged(int progress);

        void downloadCompleted(Boolean success, CharSequence errorMsg);

        void downloadCanceled();
    }

    /** The update info the server describes. */
    public static class UpdataInfo {
        private String versionName;
        private String versionNameA;
        private String versionNameB;
        private String content;
        private String contentA;
        private String contentB;
        private String url;

        public String getVersionName() {
            return versionName;
        }

        public String getVersionNameA() {
            return versionNameA;
        }

        public String getVersionNameB() {
            return versionNameB;
        }

        public String getContent() {
            return content;
        }

        public String getContentA() {
            return contentA;
        }

        public String getContentB() {
            return contentB;
        }

        public String getUrl() {
            return url;
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final String infoUrl;
    private String m_strApkName;
    private String m_strApkUrl;
    private UpdateCallback callback;
    private UpdataInfo updataInfo;

    public UpdateManager(Context context, String apkName, String apkUrl, UpdateCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.m_strApkName = apkName;
        this.m_strApkUrl = apkUrl;
        // The info address is taken from apkUrl once here; setM_strApkUrl later changes only the
        // download address.
        this.infoUrl = apkUrl;
        this.callback = callback;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public void setM_strApkName(String apkName) {
        m_strApkName = apkName;
    }

    public void setM_strApkUrl(String apkUrl) {
        m_strApkUrl = apkUrl;
    }

    public UpdataInfo getUpdataInfo() {
        return updataInfo;
    }

    public String getCurVersionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name makes any version the server names count as new in checkUpdate.
            return "";
        }
    }

    /** Reports (true, new version) when the server names another version, (false, null) when it can't be read. */
    public void checkUpdate() {
        // With no address there is nothing to fetch, so the result is reported right away, still
        // through the main thread.
        if (TextUtils.isEmpty(infoUrl)) {
            post(() -> callback.checkUpdateCompleted(false, null));
            return;
        }
        new Thread(() -> {
            UpdataInfo info = null;
            try (Response response = client.newCall(new Request.Builder().url(infoUrl).build()).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    info = new Gson().fromJson(body.string(), UpdataInfo.class);
                }
            } catch (Exception e) {
                // Any failure, such as a network error or malformed JSON, ends as a null result
                // and so as (false, null).
                info = null;
            }
            final UpdataInfo result = info;
            post(() -> {
                if (result == null || result.versionName == null) {
                    callback.checkUpdateCompleted(false, null);
                    return;
                }
                // updataInfo is only replaced by a result that names a version, so a failed check
                // leaves the previous info in place.
                updataInfo = result;
                // Any difference counts, not only a higher version: server 1.2 against installed
                // 1.3 still reports true.
                boolean newer = !result.versionName.equals(getCurVersionName());
                callback.checkUpdateCompleted(newer, result.versionName);
            });
        }, "UpdateManager-check").start();
    }

    public File getApkFile() {
        return new File(context.getFilesDir(), TextUtils.isEmpty(m_strApkName) ? "update.apk" : m_strApkName);
    }

    public void downloadPackage() {
        // The address and file are read now, on the calling thread, so changing them after the
        // call doesn't affect a download under way.
        final String url = m_strApkUrl;
        final File file = getApkFile();
        new Thread(() -> {
            String error = null;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    error = "HTTP " + response.code();
                } else {
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // and is reported once.
                    long total = body.contentLength();
                    long done = 0;
                    int shown = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Whole percent of bytes so far: with total 200000, after the first
                            // 8192 bytes done*100/total is 4; done is long, so done*100 doesn't
                            // overflow for large files.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only a changed percentage is posted, so the main thread gets one
                            // call per percent step, not one per chunk.
                            if (progress != shown) {
                                shown = progress;
                                post(() -> callback.downloadProgressChanged(progress));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // String.valueOf turns a null message into the text null, so the error stays
                // non-null and the completion still reports failure.
                error = String.valueOf(e.getMessage());
            }
            final String msg = error;
            post(() -> callback.downloadCompleted(msg == null, msg));
        }, "UpdateManager-download").start();
    }

    /** Installs the downloaded package through the system package installer. */
    public void update() {
        File file = getApkFile();
        // Until a download has written the file this returns without any callback.
        if (!file.exists()) {
            return;
        }
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        try {
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (InputStream in = new FileInputStream(file); OutputStream out = session.openWrite("package", 0, file.length())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    session.fsync(out);
                } catch (IOException e) {
                    // A failed copy abandons the session so it isn't left open, then rethrows to
                    // the outer catch, which reports the failure.
                    session.abandon();
                    throw e;
                }
                // The install result comes back as a broadcast with this action, limited to this
                // app's package; it doesn't reach the callback.
                Intent intent = new Intent(context.getPackageName() + ".INSTALL_RESULT").setPackage(context.getPackageName());
                // sessionId as request code gives each session its own PendingIntent; it is
                // mutable so the installer can add its status extras.
                PendingIntent pending = PendingIntent.getBroadcast(context, sessionId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                session.commit(pending.getIntentSender());
            }
        } catch (IOException e) {
            post(() -> callback.downloadCompleted(false, e.getMessage()));
        }
    }

    private void post(Runnable r) {
        // The callback is checked when the task runs, not when it is posted, so setCallback(null)
        // drops results still queued.
        mainHandler.post(() -> {
            if (callback != null) {
                r.run();
            }
        });
    }
}
