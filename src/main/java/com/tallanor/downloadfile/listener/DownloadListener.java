package com.tallanor.downloadfile.listener;

/**
 * Progress of one DownloadUtil.downloadFile call.
 */
public interface DownloadListener {

    void onStart();

    /** Bytes received so far. */
    void onProgress(int currentLength);

    void onFinish(String localPath);

    void onFailure(String errorInfo);
}
