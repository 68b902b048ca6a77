package com.tallanor.downloadfile.download;

import android.os.Environment;

import com.tallanor.downloadfile.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into DOWNLOAD_PATH under the URL's last path segment, on okhttp's thread, and
 * reports to the listener.
 */
public class DownloadUtil {

    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + "/Download";

    private final OkHttpClient mClient = new OkHttpClient();

    public File getDownloadPath() {
        return new File(DOWNLOAD_PATH);
    }

    public void downloadFile(String url, final DownloadListener listener) {
        final File file = new File(getDownloadPath(), url.substring(url.lastIndexOf('/') + 1));
        listener.onStart();
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        listener.onFailure("HTTP " + r.code());
                        return;
                    }
                    file.getParentFile().mkdirs();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            listener.onProgress((int) done);
                        }
                    }
                } catch (IOException e) {
                    listener.onFailure(e.toString());
                    return;
                }
                listener.onFinish(file.getPath());
            }
        });
    }
}
