/*
 * Plays a looping slideshow of the videos and images found in a folder on external storage, one at
 * a time, in a video view and an image view. initPlayVideo configures the player and scans the
 * folder. onVideoResume then starts a Handler tick that, every 500 ms, picks the next path once
 * the current item is done and has playVideoAndImage show it. An image ends after imageShowTime
 * seconds through a delayed message, and a video ends through the player callback; both clear the
 * shared isPlay flag that gates the next tick.
 */
package com.ys.lib_widget.utils.video;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoControl {
    /*视频播放图片切换时间*/
    public static final int VIDEO_IMAGE_LOOP_TIME = 500;/*播放视频/图片检测频率*/
    public static final int VIDEO_IMAGE_LOOP_PLAY_TIME = 10000;/*默认播放时间*/

    /**
     * Message codes for VideoHandler: the repeating tick, the request to show playPath, and the
     * end of an image's display time.
     */
    public static final int VIDEO_IMAGE_LOOP = 1;/*播放视频/图片的主循环*/
    public static final int VIDEO_IMAGE_LOOP_PLAY = 2;/*真正播放视频/图片的具体实现*/
    public static final int IMAGE_PLAY_ING = 3;/*图片播放中*/

    private final ImageView imageViewPlayer;/*图片播放控件*/
    private final EmptyControlVideo videoPlayer;
    private VideoHandler videoHandler;
    private boolean isVideoPlay;/*视频播放中*/
    private boolean isPlay;/*是否正在视频或者图片*/
    private String playPath;/*当前播放的路径*/
    private String localPath;/*本地文件存放路径*/
    private int imageShowTime;/*图片播放时间*/

    /**
     * Filled by initAdvPlay, mapping each found file to whether Utils.isTcnVideo classed it as a
     * video. Playback order comes from the path list handed to VideoHandler, not from this map.
     */
    HashMap<File, Boolean> VideoAndImagePath = new HashMap<>();/*广告文件集合  File=文件  Boolean=是否视频 （存储 U盘 里面广告位）*/

    public VideoControl(EmptyControlVideo videoPlayer, ImageView imageViewPlayer, int imageShowTime,String localPath) {
        this.videoPlayer = videoPlayer;
        this.imageViewPlayer = imageViewPlayer;
        this.imageShowTime = imageShowTime;
        this.localPath = localPath;
    }

    /**
     * Must run before onVideoResume, because it creates videoHandler and start does nothing while
     * that is null.
     */
    public void  initPlayVideo(){
        if (videoPlayer == null) return;
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        GSYVideoType.setShowType(-4);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setVideoAllCallBack(gsySampleCallBack);
        initAdvPlay();/*初始化视频、图片播放*/
    }

    /**
     * Rescans the folder on each call. If storage is missing or the folder has no files, no
     * handler is built, so nothing plays.
     */
    private void initAdvPlay(){
        VideoAndImagePath.clear();
        String externalStorageDirectory = Utils.getExternalStorageDirectory();
        if (externalStorageDirectory == null) return;
        String path = externalStorageDirectory + localPath;
        //目录不存在则创建
        FileUtils.createOrExistsDir(path);
        List<String> videoAndImagePath = Utils.getVideoAndImagePathFromUDisk(path);
        for (String item : videoAndImagePath) {
            if (Utils.isTcnVideo(item)) {
                File file = new File(item);
                VideoAndImagePath.put(file, true);
            } else {
                File file = new File(item);
                VideoAndImagePath.put(file, false);
            }
        }

        /*启动图片 & 视频播放流程*/
        if (VideoAndImagePath.size() != 0){
            videoHandler = new VideoHandler(this,videoAndImagePath);
        }
    }

    /**
     * Removing any pending tick before scheduling a new one keeps a single tick chain, even if
     * resume is called twice.
     */
    private void start(){
        if(videoHandler != null){
            videoHandler.removeMessages(VIDEO_IMAGE_LOOP);
            videoHandler.sendEmptyMessageDelayed(VIDEO_IMAGE_LOOP, VIDEO_IMAGE_LOOP_TIME);
        }
    }

    /**
     * Holds VideoControl only weakly; once it is collected, messages are ignored. It is created on
     * the calling thread's Looper, so initPlayVideo must run on a thread that has one.
     */
    private static class VideoHandler extends Handler {
        private WeakReference<VideoControl> mWeakReference;
        private List<String> paths;
        public VideoHandler(VideoControl mainActivity,List<String> paths) {
            mWeakReference = new WeakReference<>(mainActivity);
            this.paths = paths;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoControl tcn = mWeakReference.get();
            if (tcn != null) {
                switch (msg.what){
                    case VIDEO_IMAGE_LOOP:{ /*循环广告场景*/
                        // Rescheduled before the isPlay check, so the tick keeps running while an
                        // item plays and advances only on the first tick after the item ends.
                        sendEmptyMessageDelayed(VIDEO_IMAGE_LOOP, VIDEO_IMAGE_LOOP_TIME);
                        if (tcn.isPlay) return;
                        if (paths != null && paths.size() != 0){
                            if (TextUtils.isEmpty(tcn.playPath)){
                                tcn.playPath = paths.get(0);/*起始播放图片或者视频*/
                            } else {
                                // For example, with [a, b, c] and playPath c, the next path is a,
                                // wrapping back to the start.
                                tcn.playPath = getNextPlayPath(tcn.playPath, paths);
                            }
                            sendEmptyMessage(VIDEO_IMAGE_LOOP_PLAY);
                        }
                    }
                    break;
                    case VIDEO_IMAGE_LOOP_PLAY:{
                        /*先清除播放回调，再开始播放*/
                        tcn.videoPlayer.setVideoAllCallBack(null);
                        tcn.playVideoAndImage();
                    }
                    break;
                    case IMAGE_PLAY_ING:{
                        // Ends an image's display time, so the next tick advances to the following
                        // path.
                        tcn.isPlay = false;
                    }
                    break;
                }
            }
        }
                /**
                 * Returns the entry after currentPlayPath, wrapping from last to first. If the
                 * path is not found, index stays 0, so with [a, b, c] it returns b; with a single
                 * entry it always returns that entry.
                 */
                private String getNextPlayPath(String currentPlayPath, List<String> path) {/*获取下一个播放的广告路径*/
                    String nextPlayPath = null;
                    int index = 0;
                    for (int i = 0; i < path.size(); i++) {
                        if (path.get(i).equals(currentPlayPath)) {
                            index = i;
                            break;
                        }
                    }

                    if (index == path.size() - 1) {
                        nextPlayPath = path.get(0);
                    } else {
                        nextPlayPath = path.get(index + 1);
                    }
                    return nextPlayPath;
                }
    }

    /**
     * Sets isPlay first so ticks stop advancing. The flag is cleared later by IMAGE_PLAY_ING for
     * an image or by gsySampleCallBack for a video.
     */
    private void playVideoAndImage(){
        if (videoPlayer == null || imageViewPlayer == null) return;
        isPlay = true;
        Log.e("print", "playPath = " + playPath);
        if (Utils.isTcnVideo(playPath)) {
            isVideoPlay = true;
            videoPlayer.setUp("file://" + playPath, false, "");
            videoPlayer.startPlayLogic();
            videoPlayer.setVideoAllCallBack(gsySampleCallBack);

            imageViewPlayer.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
        } else {
            Glide.with(videoPlayer.getContext()).load(playPath).into(imageViewPlayer);
            imageViewPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            // imageShowTime is in seconds: a value of 5 gives a 5000 ms delay before
            // IMAGE_PLAY_ING.
            videoHandler.sendEmptyMessageDelayed(IMAGE_PLAY_ING,imageShowTime * 1000);
        }
    }

    public void onVideoResume() {
        adPlay();
        start();
    }

    /**
     * Stops only the tick; an IMAGE_PLAY_ING already pending still fires and clears isPlay.
     */
    public void onVideoPause() {
        if (videoHandler != null) {
            videoHandler.removeMessages(VIDEO_IMAGE_LOOP);
        }
        adPause();
    }

    /**
     * Only a video that is playing gets paused; an image stays on screen.
     */
    private void adPause(){
        if (isPlay && isVideoPlay && videoPlayer != null){
            videoPlayer.onVideoPause();
        }
    }

    private void adPlay(){
        if (isPlay && isVideoPlay && videoPlayer != null){
            videoPlayer.onVideoResume();
        }
    }

    /**
     * Each completion or error path clears both flags, which lets the next tick move on to the
     * following item.
     */
    GSYSampleCallBack gsySampleCallBack = new GSYSampleCallBack() {

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            Log.e("print", "onAutoComplete = ");
            isPlay = false;
            isVideoPlay = false;
        }

        @Override
        public void onComplete(String url, Object... objects) {
            Log.e("print", "onComplete = ");
            isPlay = false;
            isVideoPlay = false;
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            super.onPlayError(url, objects);
            Log.e("print", "onPlayError = ");
            isPlay = false;
            isVideoPlay = false;
        }
    };

}
