/*
 * Downloads goods images over HTTP into a folder under the device's storage root and checks
 * whether a saved file decodes as an image. The public downloadGoodsImage uses the slot number,
 * repeat count and timestamp kept in the shared singleton to decide whether to start a
 * DownloadThread. That thread makes up to three attempts through the private overload. The
 * overload maps the image path to a local folder and file name, starts an asynchronous call
 * through download, and blocks on a latch until writeFile or a failure callback reports back.
 * getExternalStorageDirectory supplies the root for every path, and saveV4DefaultImg writes two
 * bundled PNG fallbacks.
 */
package com.ys.lib_service.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ys.lib_base.manager.ThreadPoolManager;
import com.ys.lib_log.LogPrintNew;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PictureDownloadControl {
    private static final String TAG = PictureDownloadControl.class.getSimpleName();
    /**
     * Folder, relative to the root from getExternalStorageDirectory, that holds each downloaded
     * goods image and the two fallback PNGs written by saveV4DefaultImg.
     */
    public static String FOLDER_IMAGE_GOODS = "/TcnFolder/ImageGoods";

    private OkHttpClient okHttpClient;

    private static PictureDownloadControl m_Instance;

    /**
     * Slot of the most recent public downloadGoodsImage call; a call for a different slot resets
     * the repeat count.
     */
    private int m_iDownloadSlotNo = -1;
    /**
     * Counts repeat downloads for the same slot while its image was already valid; starts at -1
     * and goes back to -1 whenever a new slot arrives or the image is missing.
     */
    private int m_iReDownloadCount = -1;
    /**
     * Time in milliseconds of the latest call, set in every branch except the new-slot one; a
     * repeat starts only when that time is under 10 seconds old.
     */
    private long m_lDownloadCurtTime = -1;

    private PictureDownloadControl() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(60, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(60, TimeUnit.SECONDS);//设置连接超时时间
        // With the dispatcher limited to one call, a second DownloadThread's request waits in the
        // OkHttp queue while that thread blocks on its latch, so its wait can include the whole
        // earlier transfer.
        okHttpClient = builder.build();
        // Only one download runs at a time
        okHttpClient.dispatcher().setMaxRequests(1);
    }

    /**
     * Creates the instance lazily under the class lock, so every caller shares one client and the
     * same slot, count and time fields.
     */
    public static PictureDownloadControl getInstance() {
        synchronized (PictureDownloadControl.class) {
            if (m_Instance == null) {
                synchronized (PictureDownloadControl.class) {
                    if (m_Instance == null) {
                        m_Instance = new PictureDownloadControl();
                    }
                }
            }
            return m_Instance;
        }
    }

    /**
     * Resolves a relative path against the storage root and uses a path that already begins with
     * that root as it is. For example, "/TcnFolder/ImageGoods/a.png" with root "/mnt/sdcard"
     * becomes "/mnt/sdcard//TcnFolder/ImageGoods/a.png", which File reads with a single slash.
     * Null paths, empty paths, directories and any exception give false.
     */
    public static boolean isFileExit(String path) {
        boolean bRet = false;
        String tmp = null;
        File file = null;

        if (path == null) {
            return false;
        }

        if (path.length() < 1) {
            return false;
        }

        try {
            tmp = getExternalStorageDirectory();
            if (path.startsWith(tmp)) {
                file = new File(path);
            } else {
                file = new File(tmp + "/" + path);
            }

            if (file.exists() && !file.isDirectory()) {
                bRet = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return bRet;
    }

    /**
     * Returns without any callback on an empty URL or path. Otherwise a missing or undecodable
     * image always starts a download thread. An image that is already valid starts one only when
     * the same slot is requested again within 10 seconds of the previous call.
     */
    public void downloadGoodsImage(int iSlotNo, String downLoadUrl, String goodsImagePath, OnDownloadListener onDownloadListener) {
        if (TextUtils.isEmpty(downLoadUrl) || TextUtils.isEmpty(goodsImagePath)) {
            return;
        }

        LogPrintNew.getInstance().LoggerDebug("ComponentServer", TAG, "downloadGoodsImage()", "slotNo: " + iSlotNo + " url: " + downLoadUrl
                + " goodsImagePath: " + goodsImagePath);

        String picGoodsImagePath = goodsImagePath;

        // Drops one leading slash so the joined path below has a single slash between folder and
        // name.
        if (picGoodsImagePath.startsWith("/")) {
            picGoodsImagePath = picGoodsImagePath.substring(1);
        }

        // The file must exist under FOLDER_IMAGE_GOODS and its header must decode as an image;
        // failing either check counts as missing, so the image is fetched again.
        if (!(isFileExit(FOLDER_IMAGE_GOODS + "/" + picGoodsImagePath) && isImageOK(picGoodsImagePath))) {
            this.m_iReDownloadCount = -1;
            this.m_iDownloadSlotNo = iSlotNo;
            m_lDownloadCurtTime = System.currentTimeMillis();
            DownloadThread downloadThread = new DownloadThread(iSlotNo, downLoadUrl, goodsImagePath, onDownloadListener);
            downloadThread.start();
        } else if (iSlotNo != this.m_iDownloadSlotNo) {
            this.m_iReDownloadCount = -1;
            this.m_iDownloadSlotNo = iSlotNo;
        } else if (Math.abs(System.currentTimeMillis() - m_lDownloadCurtTime) < 10000 && m_iReDownloadCount < 10) {
            this.m_iReDownloadCount += 1;
            this.m_iDownloadSlotNo = iSlotNo;
            m_lDownloadCurtTime = System.currentTimeMillis();
            DownloadThread downloadThread = new DownloadThread(iSlotNo, downLoadUrl, goodsImagePath, onDownloadListener);
            downloadThread.start();
        } else {
            m_lDownloadCurtTime = System.currentTimeMillis();
        }
    }

    /**
     * Runs on a DownloadThread and returns only after the transfer ends. It splits goodsImagePath
     * at its last slash: "/a/b.png" with root "/mnt/sdcard" gives the folder
     * "/mnt/sdcard/TcnFolder/ImageGoods/a" and the name "b.png". A path with no slash keeps the
     * whole path as the name, and the trailing slash is trimmed.
     */
    private void downloadGoodsImage(String downLoadUrl, String goodsImagePath, OnDownloadListener onDownloadListener) {
        StringBuilder folderImagePath = null;
        String fileName = goodsImagePath;
        int iFileNameStartIndex = 0;
        String strSDCardPath = null;

        // A URL or path that is too short returns without calling the listener.
        if (TextUtils.isEmpty(downLoadUrl) || downLoadUrl.length() < 6) {
            return;
        }

        if (TextUtils.isEmpty(goodsImagePath) || goodsImagePath.length() < 3) {
            return;
        }

        folderImagePath = new StringBuilder();

        strSDCardPath = getExternalStorageDirectory();
        folderImagePath.append(strSDCardPath);

        if (strSDCardPath.endsWith("/")) {
            folderImagePath.append(strSDCardPath.substring(0, strSDCardPath.length() - 1));
        }
        folderImagePath.append(FOLDER_IMAGE_GOODS);
        folderImagePath.append("/");
        iFileNameStartIndex = goodsImagePath.lastIndexOf("/");
        if (iFileNameStartIndex > 0) {
            if (goodsImagePath.startsWith("/")) {
                folderImagePath.append(goodsImagePath.substring(1, iFileNameStartIndex));
            } else {
                folderImagePath.append(goodsImagePath.substring(0, iFileNameStartIndex));
            }
            fileName = goodsImagePath.substring(iFileNameStartIndex + 1);
        }

        if (folderImagePath.toString().endsWith("/")) {
            folderImagePath.delete(folderImagePath.length() - 1, folderImagePath.length());
        }

        // Checked after the path is built, so an image saved by an earlier attempt or another
        // thread skips the request, again without a listener call.
        if (isImageOK(goodsImagePath)) {
            return;
        }

        final OnDownloadListener outerListener = onDownloadListener;
        // The latch turns the asynchronous call into a blocking one for this thread. Only success
        // or failure counts it down, never progress, and countDown sits in finally so a listener
        // that throws still releases the wait.
        final CountDownLatch latch = new CountDownLatch(1);
        download(downLoadUrl, folderImagePath.toString(), fileName, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                try {
                    if (outerListener != null) {
                        outerListener.onDownloadSuccess(file);
                    }
                } finally {
                    latch.countDown();
                }
            }

            @Override
            public void onDownloading(int progress) {
                if (outerListener != null) {
                    outerListener.onDownloading(progress);
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                try {
                    if (outerListener != null) {
                        outerListener.onDownloadFailed(e);
                    }
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, because the catch cleared it, so the caller can still
            // see the interruption; the method then returns as if the attempt had ended.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Splits the path at its last slash under FOLDER_IMAGE_GOODS, then checks that a regular file
     * there has readable image bounds.
     */
    private boolean isImageOK(String strFileFullPath) {
        String path = strFileFullPath;
        File file = null;
        StringBuilder folderImagePath = null;
        int iFileNameStartIndex = 0;
        String fileName = strFileFullPath;
        String strSDCardPath = null;

        if (TextUtils.isEmpty(strFileFullPath) || strFileFullPath.length() < 3) {
            return false;
        }

        folderImagePath = new StringBuilder();

        strSDCardPath = getExternalStorageDirectory();

        folderImagePath.append(strSDCardPath);

        if (strSDCardPath.endsWith("/")) {
            folderImagePath.append(strSDCardPath.substring(0, strSDCardPath.length() - 1));
        }
        folderImagePath.append(FOLDER_IMAGE_GOODS);
        folderImagePath.append("/");
        iFileNameStartIndex = strFileFullPath.lastIndexOf("/");
        if (iFileNameStartIndex > 0) {
            if (strFileFullPath.startsWith("/")) {
                folderImagePath.append(strFileFullPath.substring(1, iFileNameStartIndex));
            } else {
                folderImagePath.append(strFileFullPath.substring(0, iFileNameStartIndex));
            }
            fileName = strFileFullPath.substring(iFileNameStartIndex + 1);
        }

        if (folderImagePath.toString().contains("https:")) {
            folderImagePath.delete(folderImagePath.indexOf("https"), folderImagePath.length());
        } else if (folderImagePath.toString().contains("http:")) {
            folderImagePath.delete(folderImagePath.indexOf("http"), folderImagePath.length());
        }

        if (folderImagePath.toString().endsWith("/")) {
            folderImagePath.delete(folderImagePath.length() - 1, folderImagePath.length());
        }
        path = folderImagePath.toString() + "/" + fileName;

        file = new File(path);
        if (file == null || file.exists() == false || file.isFile() == false) {
            return false;
        }

        // inJustDecodeBounds reads only the header, so no pixels are allocated; BitmapFactory sets
        // outWidth and outHeight to -1 when the file can't be decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
            return false;
        }
        return true;
    }

    /**
     * Enqueues the request and returns at once. Both callbacks, and with them writeFile and every
     * listener call, run on an OkHttp worker thread.
     */
    public void download(String url, final String destFileDir, final String name, final OnDownloadListener listener) {
        LogPrintNew.getInstance().LoggerInfo("ComponentServer", TAG, "download()", " url: " + url + " destFileDir: " + destFileDir + " destFileName: " + name);
        final Request request = new Request.Builder().url(url).build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogPrintNew.getInstance().LoggerError("ComponentServer", TAG, "download", "onFailure, e: " + e);
                if (listener != null) {
                    listener.onDownloadFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the response and reports an IOException that carries the
                // code, such as "HTTP 404".
                if (!response.isSuccessful()) {
                    response.close();
                    if (listener != null) {
                        listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    }
                    return;
                }
                writeFile(response, destFileDir, name, listener);
            }
        });
    }

    /**
     * Streams the body in 2048-byte chunks into the name plus ".tmp", then replaces any older file
     * with it, so the final name never holds a partly written download. Progress is the share of
     * contentLength read so far: 2048 of 4096 bytes gives 50.
     */
    private boolean writeFile(Response response, String destFileDir, String name, OnDownloadListener listener) {

        int buff_size = 512 * 4;
        InputStream is = null;
        byte[] buf = new byte[buff_size];
        int len = 0;
        FileOutputStream fos = null;
        boolean bRet = false;
        File fileTmp = null;
        File fileSave = null;
        File destdir = null;
        long total = 0;
        long len_download = 0;
        int progress = 0;

        if (response == null) {
            return false;
        }

        destdir = new File(destFileDir);
        if (!destdir.exists()) {
            // Creates the whole folder chain, including a nested sub-folder taken from the image
            // path.
            destdir.mkdirs();
        }

        try {
            is = response.body().byteStream();

            if (is == null) {
                return false;
            }
            total = response.body().contentLength();
            fileTmp = new File(destdir, name + ".tmp");
            fos = new FileOutputStream(fileTmp);
            len_download = 0;
            progress = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                len_download += len;

                progress = (int) (len_download * 1.0f / total * 100);
                if (listener != null) {
                    listener.onDownloading(progress);
                }
            }
            fos.flush();
            fileSave = new File(destFileDir, name);
            // An existing copy is deleted before the rename moves the finished temp file onto its
            // name.
            if (fileSave != null && fileSave.exists()) {
                fileSave.delete();
            }
            fileTmp.renameTo(fileSave);
            if (listener != null) {
                listener.onDownloadSuccess(fileSave);
            }
            bRet = true;
        } catch (Exception e) {
            // Any read or write error is reported as a failure, which also releases the latch in
            // the private downloadGoodsImage.
            bRet = false;
            if (listener != null) {
                listener.onDownloadFailed(e);
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    is = null;
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    fos = null;
                }
            }
        }
        return bRet;
    }

    /**
     * Retries one image in three passes; the post-decrement counter tests 3, 2 and 1. Each pass is
     * a blocking download followed by a validity check. A valid image ends the loop, and a pass
     * that leaves no valid image sleeps 20 seconds, the last pass included.
     */
    private class DownloadThread extends Thread {
        private int m_iSlotNo = -1;
        private int m_iDownloadCount = 3;
        private String m_downLoadUrl = null;
        private String m_goodsImagePath = null;
        private OnDownloadListener onDownloadListener = null;

        public DownloadThread(int iSlotNo, String downLoadUrl, String goodsImagePath, OnDownloadListener onDownloadListener) {
            this.m_iSlotNo = iSlotNo;
            this.m_downLoadUrl = downLoadUrl;
            this.m_goodsImagePath = goodsImagePath;
            this.onDownloadListener = onDownloadListener;
        }

        @Override
        public void run() {
            super.run();

            while ((m_iDownloadCount--) > 0) {
                downloadGoodsImage(m_downLoadUrl, m_goodsImagePath, onDownloadListener);
                if (isImageOK(m_goodsImagePath) == false) {
                    try {
                        sleep(20 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Callbacks come from the OkHttp worker thread; onDownloading may fire once per chunk before
     * success or failure.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);//成功

        void onDownloading(int progress);//下载中

        void onDownloadFailed(Exception e);//下载失败
    }

    /**
     * First choice for the storage root; getExternalStorageDirectory returns it whenever it exists
     * as a directory.
     */
    public static final String PATH_SDCARD = "/mnt/sdcard";

    /**
     * Runs on the shared thread pool and writes the two drawable resources as v4Default.png and
     * v4Empty.png, each only if that file is not already present, so later calls leave existing
     * files alone. PNG is lossless, so the quality value of 100 has no effect.
     */
    public void saveV4DefaultImg(final Context context, final int iRSDefault, final int iRSEmpty) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (isFileExit(FOLDER_IMAGE_GOODS + "/v4Default.png") == false) {
                    String dirPath = getExternalStorageDirectory() + FOLDER_IMAGE_GOODS;
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    Bitmap bitmapTmp = BitmapFactory.decodeResource(context.getResources(), iRSDefault);
                    try {
                        FileOutputStream file = new FileOutputStream(dirPath + "/v4Default.png");
                        bitmapTmp.compress(Bitmap.CompressFormat.PNG, 100, file);
                        file.flush();
                        file.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isFileExit(FOLDER_IMAGE_GOODS + "/v4Empty.png") == false) {
                    String dirPath = getExternalStorageDirectory() + FOLDER_IMAGE_GOODS;
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    Bitmap bitmapTmp = BitmapFactory.decodeResource(context.getResources(), iRSEmpty);
                    try {
                        FileOutputStream file = new FileOutputStream(dirPath + "/v4Empty.png");
                        bitmapTmp.compress(Bitmap.CompressFormat.PNG, 100, file);
                        file.flush();
                        file.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public String getV4DefaultPath() {
        return "";
    }

    /**
     * The same location saveV4DefaultImg writes v4Empty.png to.
     */
    public String getV4EmptyPath() {
        return getExternalStorageDirectory() +
                FOLDER_IMAGE_GOODS + "/v4Empty.png";
    }

    /**
     * Prefers /mnt/sdcard. Otherwise it runs the mount command and takes the mount point, the
     * second space-separated field, from lines that contain "fat" but not "secure" or "asec". Each
     * match overwrites the one before, so the last one wins: "/dev/block/sdb1 /storage/ext vfat rw
     * 0 0" yields "/storage/ext".
     */
    public static String getExternalStorageDirectory() {
        String path = new String();

        try {
            File fileTmp = new File(PATH_SDCARD);
            if (fileTmp.exists() && fileTmp.isDirectory()) {
                return PATH_SDCARD;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Process process = null;
        BufferedReader br = null;
        try {
            // A process is started on every call that gets this far, and every path helper in this
            // class calls this method.
            process = Runtime.getRuntime().exec("mount");
            InputStream mountsFile = process.getInputStream();
            InputStreamReader reader = new InputStreamReader(mountsFile);
            br = new BufferedReader(reader);
            String currentLine;

            while ((currentLine = br.readLine()) != null) {
                if (currentLine.contains("secure")) continue;
                if (currentLine.contains("asec")) continue;
                if (currentLine.contains("fat")) {
                    String[] strPort = currentLine.split(" ");
                    if (strPort != null && strPort.length > 1) {
                        path = strPort[1];
                    }
                }
            }
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // Destroying the process in finally ends it even when reading its output fails.
                process.destroy();
            }
        }

        return path;
    }
}
