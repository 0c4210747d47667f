/*
 * Plays one audio item at a time through a single MediaPlayer, either from a local path or from a
 * remote URL that is streamed into a cache file and played while it downloads. play picks the
 * source, and the startDownload callbacks start playback once enough kilobytes have arrived.
 * seekInternal either seeks directly or, when the target lies past the downloaded part, stops the
 * player and sets isWait so that a later progress callback reopens the file at savedPosition. The
 * playback state lives in shared fields that reset clears, and a one-second timer started on
 * prepare sends progress to the listeners through a Handler.
 */
package com.jalvelor.fentian.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import app.audio.player.FileDownloadTask;
import app.config.audio.view.player.PlaybackListener;
import app.audio.overlay.AudioPlayerListener;
import app.util.FileUtils;
import app.util.LogUtils2;
import app.util.SystemUtils;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.AudioData;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerService extends Service {

    public static final String TAG = "PlayerService";
    /**
     * True once the cache file is complete, either found with its ".ok" marker or reported by
     * onSuccess; seeks then go straight to the player and getProgress returns 1.
     */
    private boolean alreadyDownload;
    /**
     * Total download size in KB, taken from the first progress callback while it is still 0.
     */
    private long totalSize;
    /**
     * Kilobytes downloaded so far, computed as read / 1024.
     */
    private long kbRead;
    /**
     * KB mark where playback last started, or the KB offset of a seek target; a value below 1
     * means playback has not yet begun for this download, which gates the first playFile in
     * onProgress.
     */
    private long oldKbRead = 0;
    /**
     * True while playback is halted until more data arrives, after a seek past the downloaded part
     * or an early completion; savedPosition then holds where to resume.
     */
    private boolean isWait = false;
    private long duration = 0;
    //当前媒体播放的位移
    private int savedPosition;
    private boolean isPaused = false;
    /**
     * Set by stop so that late download progress does not start playback; play clears it for a new
     * source.
     */
    private boolean isStopped = false;

    private MediaPlayer mediaPlayer;
    private PlaybackListener listener;
    private AudioPlayerListener playerListener;
    private FileDownloadTask downloadTask;
    private AudioData audioData;
    private Timer timer;
    private Visualizer visualizer;

    /**
     * Looping is off so completion always fires CompletionListener, which drives the
     * wait-for-more-data logic.
     */
    public PlayerService() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new CompletionListener());
        mediaPlayer.setLooping(false);

        if (MsApplication.audioTopView != null) {
            Log.d(TAG, "PlayerService: ");
            MsApplication.audioTopView.initView();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        return new LocalBinder();
    }

    public class LocalBinder extends Binder {

        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    /**
     * Clears only playback and download bookkeeping; isStopped, audioData, the player and the
     * download task are left untouched, so stop and onCompletion tear those down first.
     */
    public void reset() {
        isPaused = false;
        savedPosition = 0 ;
        kbRead = 0;
        totalSize = 0;
        oldKbRead = 0;
        alreadyDownload = false;
        isWait = false;
        duration = 0;
    }

    /**
     * Resets the player before the new source, builds a fresh Visualizer and prepares
     * asynchronously; PreparedListener then starts playback and seeks to position. An IOException
     * from setDataSource is only printed, which leaves the player unprepared.
     */
    private void playFile(File file , int position) {

        try {

            mediaPlayer.reset();

            LogUtils2.d(TAG,file.getAbsolutePath());
            mediaPlayer.setDataSource(file.getAbsolutePath());

            setupVisualizer();

            if (MsApplication.audioTopView != null){
                Log.d(TAG, "PlayerService: ");
                MsApplication.audioTopView.initView();
            }

            mediaPlayer.setOnPreparedListener(new PreparedListener(position));
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any earlier timer is cancelled first, so at most one progress task runs. The task fires
     * every 1000 ms on the Timer thread and only posts a message; the player is read inside the
     * Handler.
     */
    public void startTimer() {
        if (timer != null || progressTask != null) {
            stopTimer();
        }
        LogUtils2.d(TAG, "startTimer");
        timer = new Timer();

        progressTask = new TimerTask() {

            @Override
            public void run() {

                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    if (listener != null) {
                        progressHandler.sendEmptyMessage(0);
                    }
                }
            }
        };
        timer.schedule(progressTask, 0, 1000);
    }

    public TimerTask progressTask = null;
    /**
     * Sends the current position in ms to listener.onProgress and, when set, to
     * playerListener.seekTo; nothing is sent while paused or when listener is null.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (listener != null) {
                    long progress = mediaPlayer.getCurrentPosition();

                    listener.onProgress(progress);
                    if (playerListener != null) {
                        playerListener.seekTo(progress);
                    }
                }
            }
        }
    };

    /**
     *  当前媒体的总时长
     */
    public long getMediaDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     *  当为暂停/播放时调用播放时需要的位移
     */
    public long getCurrentPosition2() {
        // While waiting for data the player has been reset, so savedPosition stands in for the
        // player's position; in any other idle state the result is 0.
        if (mediaPlayer.isPlaying() || isPaused) {
            return mediaPlayer.getCurrentPosition();
        } else if (!mediaPlayer.isPlaying() && isWait) {
            return savedPosition;
        }
        return 0;
    }

    /**
     *  播放状态（暂停/播放）
     */
    public boolean isPaused() {
        return isPaused;
    }

    /**
     *  判断链接是否为当前播放的链接
     */
    public boolean isUrlCurrent(String sourceUrl) {

     boolean isPlaying = mediaPlayer.isPlaying();
        // A matching URL counts as current only while the service is playing, paused or waiting
        // for data.
        if (audioData != null && audioData.getAudioUrl().equals(sourceUrl)) {
            if (isPlaying || isPaused) {
                return true;
            } else if (!isPlaying && isWait) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前播放的链接是否为暂停链接
     */
    public boolean isPlayingUrl(String sourceUrl) {

        return isUrlCurrent(sourceUrl) && isPaused;
    }

    public boolean isActive() {

        return mediaPlayer != null
                && (mediaPlayer.isPlaying() || isPaused || !mediaPlayer.isPlaying() && isWait);
    }


    public void pause() {

        // While waiting for data there is nothing to pause in the player, so only the flag is set;
        // listeners are notified in every case, even when nothing was active.
        if (mediaPlayer.isPlaying()) {

            mediaPlayer.pause();
            isPaused = true;

        } else if (!mediaPlayer.isPlaying() && isWait) {

            isPaused = true;
        }

        if (listener != null) {

            listener.onPause();
        }

        if (playerListener != null){
            playerListener.onPause(audioData);
        }
    }

    public void play(AudioData data){

        // A paused item with the same URL is resumed in place; a different URL stops the current
        // item first.
        if (isPaused) {
            if (data.getAudioUrl().equals(audioData.getAudioUrl())) {
                audioData = data;
                resume();
                return;
            } else {
                stop();
            }
        }

        audioData = data;
        LogUtils2.d(TAG, "mAudioData = " + audioData);

        boolean isPlaying = mediaPlayer.isPlaying();
        // If the player is already playing, only audioData is replaced.
        if (!isPlaying) {

            String sourceUrl = data.getAudioUrl();
            isStopped = false;
            //缓存地址
            String cacheUrl = SystemUtils.md5(sourceUrl);
            File cacheFile = new File(FileUtils.getAudioDynamicDir(), cacheUrl);
            //本地播放
            if (data.isNative()) {
                File file = new File(data.getAudioUrl());
                LogUtils2.d(TAG, "本地播放！");
                playFile(file , 0);
                return;
            }
            //播放在线音乐
            if (cacheFile.exists()) {
                // A sibling ".ok" file marks a complete download; a cache file without it is
                // treated as partial, deleted and fetched again.
                File ok = new File(cacheFile.getParent(), cacheFile.getName() + ".ok");

                //已下载完成
                if (ok.exists()) {
                    LogUtils2.d(TAG, "直接播放缓存");
                    // Setting oldKbRead to 1 keeps the first-play branch in onProgress (oldKbRead
                    // < 1) from starting the file a second time.
                    oldKbRead = 1;
                    kbRead = 1;
                    alreadyDownload = true;
                    if (listener != null) {
                        listener.onDownloadProgress(1.0f);
                    }
                    playFile(cacheFile , 0);
                } else {//未下载完成
                    LogUtils2.d(TAG, "删掉文件，重新缓存");
                    cacheFile.delete();
                    startDownload(sourceUrl, cacheFile);
                }
            } else {//不存在缓存

                // The parent directory and an empty cache file are created before the download; an
                // IOException from createNewFile is ignored and the download still starts.
                if (cacheFile.getParentFile() == null || !cacheFile.getParentFile().exists()) {
                    System.out.println("父文件夹不存在，创建之");
                    cacheFile.getParentFile().mkdirs();
                }

                if (cacheFile.exists()) {
                    System.out.println("文件已存在");
                } else {
                    System.out.println("创建文件");
                    try {
                        cacheFile.createNewFile();
                    } catch (IOException e) {
                    }
                }
                startDownload(sourceUrl, cacheFile);
            }
        }
    }
    /**
     * Passes seekWhenPaused as false, so when the player is neither playing nor waiting only
     * oldKbRead changes.
     */
    public void seekTo2(int msec) {
        seekInternal(msec, false);
    }

    /**
     * @param msec 传入参数为MediaPlayer实际播放的时间，毫秒为单位
     */
    /**
     * 1 不在播放，并且在等待
     * 2 不在播放，bending状态
     * 3 正在播放，并且已下载完成
     * 4 正在播放，并且未下载完成
     */
    public void seekInternal(int msec, boolean seekWhenPaused) {

        if (mediaPlayer != null) {

            boolean isPlaying = mediaPlayer.isPlaying();

            LogUtils2.d(TAG, "mDuration:" + duration + ",position:" + msec + ",mTotalSize:" + totalSize);
            LogUtils2.d(TAG, "playing = " + isPlaying + ",isWait = " + isWait + ",isAlreadyDownload = " + alreadyDownload);

            //将MS转换成KB的时间
            oldKbRead = (long) (msec / (double) duration * totalSize);
            LogUtils2.d(TAG, "oldTotalKbRead:" + oldKbRead);

            if (!isPlaying && isWait) {//不在播放，并且在等待

                LogUtils2.d(TAG, "不在播放，并且不在等待");

                savedPosition = msec;

            } else if (!isPlaying && seekWhenPaused) {//不在播放，bending状态

                LogUtils2.d(TAG, "不在播放，bending");

                savedPosition = msec;

            } else if (isPlaying && alreadyDownload) {//正在播放，并且已下载完成

                LogUtils2.d(TAG, "播放或者暂停，并且在下载中");
                mediaPlayer.seekTo(msec);

            } else if (isPlaying && !alreadyDownload) {//正在播放，并且未下载完成

                LogUtils2.d(TAG, "播放或者暂停，并且不在下载中");

                //跳转位置超过已下载部分时，停止播放并等待下载
                if (msec / (double) duration > kbRead / (double) totalSize) {

                    // The target fraction is past the downloaded fraction, e.g. 50000/200000 =
                    // 0.25 against 800/4000 = 0.2. Playback therefore stops, and isWait makes
                    // onProgress reopen the file at savedPosition once more than 200 KB beyond
                    // oldKbRead have arrived, or makes onSuccess reopen it when the download
                    // finishes.
                    LogUtils2.d(TAG, "播放或者暂停，并且不在下载中，情况1");
                    savedPosition = msec;
                    isWait = true;
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    // The timer is cancelled but not nulled; the next startTimer on prepare
                    // replaces it.
                    timer.cancel();

                } else {

                    LogUtils2.d(TAG, "播放或者暂停，并且不在下载中，情况2");
                    mediaPlayer.seekTo(msec);
                }
            }
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void notifyProgress() {

        if (playerListener != null) {
            playerListener.onProgress(audioData , getCurrentPosition2(), getMediaDuration());
        }
    }

    public void setPlayerListener(AudioPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Keeps one Visualizer, bound to the current audio session id. Capture size and the listener
     * are set while it is disabled, then it is enabled. Only FFT capture is requested at half the
     * maximum rate, so onFftDataCapture is the callback that delivers data.
     */
    public void setupVisualizer() {

        int mCaptureRate = Visualizer.getMaxCaptureRate();
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
        visualizer.setEnabled(false);

        visualizer.setCaptureSize(256);

        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {

            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                if (listener != null) {
                    listener.onVisualizer(waveform, mediaPlayer.isPlaying());
                }
            }


            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] fft,
                                         int samplingRate) {
                if (listener != null) {
                    listener.onVisualizer(fft, mediaPlayer.isPlaying());
                }
            }
        }, mCaptureRate / 2, false, true);

        visualizer.setEnabled(true);
    }

    /**
     * Cancels any running task so only one download writes the cache file, then passes a callback
     * whose progress events drive playback.
     */
    private void startDownload(String sourceUrl, final File file) {

        if (downloadTask != null) {

            if (!downloadTask.isCancelled()) {

                downloadTask.setRunning(false);
                downloadTask.cancel(true);
            }
            downloadTask = null;
        }

        downloadTask = new FileDownloadTask(new FileDownloadTask.DownloadCallback() {

            @Override
            public void onSuccess() {

                // If playback was waiting for data, the now-complete file is played from
                // savedPosition.
                alreadyDownload = true;
                if (isWait) {

                    isWait = false;

                    playFile(file , savedPosition);
                }

                if (listener != null) {

                    listener.onReady();
                }
            }

            @Override
            public void onProgress(long read, long total) {
                // totalSize is fixed from the first callback and later calls leave it alone.
                if (totalSize == 0) {
                    totalSize = total / 1024;
                }

                if (listener != null) {

                    float downloadProgress = read / (float) total;
                    listener.onDownloadProgress(downloadProgress);
                }

                kbRead = read / 1024;

                //如果一次都未曾播放过
                if (oldKbRead < 1 && (kbRead - oldKbRead) > 50 && !isStopped) {

                    // First start: once more than 50 KB have arrived before playback began and
                    // stop was not called, the file plays from 0. For example, 52224 bytes read
                    // gives kbRead 51. Moving oldKbRead up to kbRead makes this branch fire only
                    // once.
                    oldKbRead = kbRead;
                    LogUtils2.d(TAG, "第一次开始播放了");

                    playFile(file , 0);

                } else if (isWait && !alreadyDownload && (kbRead - oldKbRead) > 200) {

                    // Resumes a wait once 200 KB more than oldKbRead have arrived, playing from
                    // savedPosition.
                    LogUtils2.d(TAG, "再次进行播放");
                    isWait = false;
                    oldKbRead = kbRead;

                    playFile(file , savedPosition);
                }
            }

            @Override
            public void onFailure() {

                if (null != listener) {

                    listener.onError();
                }
            }
        });
        downloadTask.execute(file.getAbsolutePath(), sourceUrl);
    }

    /**
     * The branches follow the state. A complete download only stops the player. Playing, paused or
     * local playback stops and resets the player and cancels the download. While waiting, the
     * player was already reset, so only the download is cancelled. Listeners receive onStop even
     * when nothing was active.
     */
    public void stop() {

        if (isActive()) {
            isStopped = true;
            stopTimer();
            if (alreadyDownload) {
                mediaPlayer.stop();
            } else if (mediaPlayer.isPlaying() || isPaused || (audioData != null && audioData.isNative())) {

                mediaPlayer.stop();
                mediaPlayer.reset();
                if (downloadTask != null) {
                    if (!downloadTask.isCancelled()) {
                        downloadTask.setRunning(false);
                        downloadTask.cancel(true);
                    }
                    downloadTask = null;
                }
            } else if (isWait && null != downloadTask) {
                if (!downloadTask.isCancelled()) {
                    downloadTask.setRunning(false);
                    downloadTask.cancel(true);
                }
                downloadTask = null;
            }

            reset();
        }

        if (listener != null) {
            listener.onStop();
        }
        if (playerListener != null) {
            playerListener.onStop(audioData);
        }
    }

    /**
     * Cancels and nulls both the timer and the task, so repeated calls are harmless.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        LogUtils2.d(TAG, "stopTimer");
        timer = null;
        progressTask = null;
    }

    /**
     * Carries the start position into the async prepare callback. duration is read only when
     * listener is set; the seek happens after start.
     */
    public class PreparedListener implements MediaPlayer.OnPreparedListener {

        private int startPosition;

        public PreparedListener(int position) {
            startPosition = position;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {

            LogUtils2.d(TAG, "OnPreparedListener，onPrepared");
            if (listener != null) {
                duration = mediaPlayer.getDuration();
                listener.onDuration(duration);
                if (playerListener != null) {
                    playerListener.onProgress(audioData , 0 ,duration);
                }
            }
            startTimer();
            mediaPlayer.start();
            if (startPosition > 0) {
                mediaPlayer.seekTo(startPosition);
            }
        }
    }

    /**
     * After reset, a local item only reports stop. For a streamed item whose download is
     * unfinished, playback has reached the end of the data on disk, so isWait is set and
     * onProgress or onSuccess resumes it later. A finished download clears state and notifies both
     * listeners.
     */
    public class CompletionListener implements MediaPlayer.OnCompletionListener {

        private CompletionListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mp) {

            LogUtils2.d(TAG, "onCompletion");
            mediaPlayer.reset();

            if (listener != null) {

                long position = listener.getCurrentPosition();
                long duration = audioData.getDuration() * 1000;

                LogUtils2.d(TAG, "currentPosition = " + position + "duration = " + duration);

                if (audioData.isNative() && duration - position > 500) {
                    LogUtils2.d(TAG, "本地播放，还未播放完毕，忽略。。。");
                }
            }

            stopTimer();

            if (audioData != null && audioData.isNative()) {
                LogUtils2.d(TAG, "本地音乐。。");
                if (listener != null) {
                    listener.onStop();
                }
                return;
            }

            if (audioData == null) {
                if (listener != null) {
                    listener.onStop();
                }
            }

            LogUtils2.d(TAG, "mAudioData = " + audioData);

            if (!alreadyDownload) {

                LogUtils2.d(TAG, "判断是否已经缓存完成");
                LogUtils2.d(TAG, "palyPosition:" + savedPosition);
                // Estimates the resume point from the KB ratio, e.g. oldKbRead 1000, kbRead 2000
                // and a media duration of 60000 ms give 30000.
                savedPosition = (int) (oldKbRead / (double) kbRead * getMediaDuration());
                isWait = true;
            } else {

              reset();
                if (listener != null) {
                    listener.onStop();
                }
                if (playerListener != null) {
                    playerListener.onStop(audioData);
                }
            }
        }
    }

    public AudioData getAudioData() {
        return audioData;
    }

    /**
     * Fraction of kilobytes downloaded, e.g. 800 / 4000 = 0.2, or 1 once the download is complete.
     */
    public float getProgress() {

        if (alreadyDownload) {
            return 1f;
        }
        float progress = (float) ((kbRead / (double) totalSize));
        return progress;
    }

    public void resume() {

        // The player is restarted only for a complete or local file; otherwise only isPaused is
        // cleared and the listeners are told to resume.
        if (isPaused && (alreadyDownload || audioData.isNative())) {
            mediaPlayer.start();
        }
        isPaused = false;
        if (listener != null) {
            listener.onResume();
        }
        notifyProgress();

    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {

        // Tears down in order: timer, download, player, then visualizer; mediaPlayer is nulled
        // after release.
        stopTimer();

        if (downloadTask != null) {
            if (!downloadTask.isCancelled()) {
                downloadTask.setRunning(false);
                downloadTask.cancel(true);
            }
            downloadTask = null;
        }

        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (visualizer != null) {
            visualizer.release();
        }
        super.onDestroy();
    }

}
