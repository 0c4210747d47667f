/*
 * Shows one audio clip as a cover image over a blurred copy, with a time label, a play/pause
 * button and a waveform; in edit mode it also shows delete and change-cover controls. Playback
 * goes through the shared player service from MsApplication. The view registers playbackCallback
 * with that service, and the callback's events update the icon, the remaining time and the
 * waveform. The play state is stored as an IvPlayTag on the play button, which setIvPlay writes
 * and the click handler reads. Callers set the clip with setAudioData before any other use, and
 * call setActivity before the permission dialog can request access.
 */
package com.jalvelor.fentian.ui.trend.widget.audio_play_view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import app.config.audio.view.player.PlaybackListener;
import app.util.AudioPlayManager;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.AudioData;
import com.jalvelor.fentian.module.bean.IvPlayTag;
import com.jalvelor.fentian.ui.base.SkinActivity;

/**
 * 音频播放控件
 */

public class AudioPlayerView extends RelativeLayout {
    public static final String LOG_TAG = "AudioPlayerView";
    /**
     * A tap on the play button within 500 ms of the last accepted tap is ignored. For example,
     * after a tap accepted at 1000 ms, a tap at 1300 ms is dropped and one at 1600 ms is accepted.
     */
    private static final int   CLICK_INTERVAL = 500;//点击间隔
    private Context context;
    private SkinActivity      activity;
    @BindView(R.id.change_cover)
    public  TextView          mChangeCover;
    @BindView(R.id.iv_photo)
    public  ImageView         mIvPhoto;
    @BindView(R.id.iv_bac)
    public  ImageView         mIvBac;
    @BindView(R.id.tv_time)
    public  TextView          mTvTime;
    @BindView(R.id.iv_play)
    public  ImageView         mIvPlay;
    @BindView(R.id.visual_view)
    public  VisualizerView    mVisualView;
    @BindView(R.id.layout_audio)
    public  RelativeLayout    mLayoutAudio;
    @BindView(R.id.iv_delete)
    public  ImageView         mIvDelete;
    private AudioData audioData;
    /**
     * Clip length in milliseconds, converted from seconds by setAudioData. The time label counts
     * down from it.
     */
    private long      durationMs;
    /**
     * Last position passed to onProgress, in the same units as durationMs.
     */
    public  long      currentPosition;
    /**
     * 是否播放中
     */
    private boolean   isPlaying     = false;
    /**
     * Time of the last accepted tap. Dropped taps do not update it, so the interval is always
     * measured from an accepted tap.
     */
    private long      lastClickTime = 0;

    /**
     * 当前封面地址
     */
    private String                coverUrl;
    /**
     * The XML constructors read it from the first styleable attribute, defaulting to false. The
     * one-argument constructor leaves it false.
     */
    private boolean               isEditMode;
    private OnCoverClickListener  coverClickListener;
    private OnDeleteListener      deleteClickListener;
    private OnPlayClickListener   playClickListener;

    public AudioPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read before initView, because updateEditVisibility inside initView uses it to show or
        // hide the delete and change-cover controls.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayerView);
        isEditMode = ta.getBoolean(0, false);
        ta.recycle();
        initView(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayerView);
        isEditMode = ta.getBoolean(0, false);
        ta.recycle();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so binding searches this
        // view's own children.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_audio_view, this, true);
        ButterKnife.bind(this, itemView);
        updateEditVisibility();
    }

    private void updateEditVisibility() {
        mIvDelete.setVisibility(isEditMode ? VISIBLE : GONE);
        mChangeCover.setVisibility(isEditMode ? VISIBLE : GONE);
    }

    /**
     * Stops the other audio manager first. If the service already holds this clip's URL, it
     * resumes only when isPlayingUrl reports true. Otherwise it stops any active clip, then
     * registers playbackCallback, resets and starts this clip. The icon and tag are set to playing
     * afterwards in every branch, including when getPlayerService returns null.
     */
    private void play() {
        LogUtils2.debug(LOG_TAG, "PLAY");
        AudioPlayManager.getInstance().stop();//停止其他音频

        if (MsApplication.getPlayerService() != null) {
            //之前自己正在播放的话 继续播放
            if (MsApplication.getPlayerService().isUrlCurrent(audioData.getAudioUrl())) {
                LogUtils2.debug(LOG_TAG, "之前自己在播放。。");
                if (MsApplication.getPlayerService().isPlayingUrl(audioData.getAudioUrl())) {
                    LogUtils2.debug(LOG_TAG, "之前是自己在播放,暂停状态，继续播放");
                    MsApplication.getPlayerService().setListener(playbackCallback);
                    MsApplication.getPlayerService().resume();
                }
            } else {
                //之前有其他音频在播放
                if (MsApplication.getPlayerService().isActive()) {
                    LogUtils2.debug(LOG_TAG, "之前是其他在播放 停止播放");
                    MsApplication.getPlayerService().stop();
                }
                LogUtils2.debug(LOG_TAG, "之前没有任何音频在播放 重新init");
                // The callback is set before reset and play, so events from the new track
                // reach this view.
                MsApplication.getPlayerService().setListener(playbackCallback);
                MsApplication.getPlayerService().reset();//重置 初始化
                MsApplication.getPlayerService().play(audioData);//重新 初始化
            }
        }
        setIvPlay(true);
        mIvPlay.setTag(new IvPlayTag(true));
    }

    /**
     * 设置播放图标,其他信息
     */
    private void setIvPlay(boolean playing) {
        if (playing) {
            GlideImageLoader.loadSafely(context, ImageUrls.resize360Url(coverUrl), mIvPhoto);
            GlideImageLoader.loadBlurred(context, ImageUrls.resize360Url(coverUrl), mIvBac);
            mIvPlay.setImageResource(R.drawable.ic_audio_pause);
            mIvPlay.setTag(new IvPlayTag(true));
        } else {
            mIvPlay.setImageResource(R.drawable.ic_audio_play);
            mIvPlay.setTag(new IvPlayTag(false));
            GlideImageLoader.loadSafely(context, ImageUrls.resize360Url(coverUrl), mIvPhoto);
            GlideImageLoader.loadBlurred(context, ImageUrls.resize360Url(coverUrl), mIvBac);
        }
    }

    /**
     * When RECORD_AUDIO is not granted, shows a two-button dialog. The confirm button requests the
     * permission through RxPermissions on activity and adds the subscription to it, so setActivity
     * must have been called first. A grant starts play and a refusal shows a toast; the second
     * button only closes the dialog.
     */
    public void checkPermissionAndPlay() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.showCustomDialogResTwoButtons(
                    context,
                    R.string.audio_permission_tips,
                    R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            activity.addDisposable(new RxPermissions(activity)
                                    .request(Manifest.permission.RECORD_AUDIO)
                                    .subscribe(this::handlePermissionResult));
                        }

                        private void handlePermissionResult(Boolean granted) throws Exception {
                            if (granted) {
                                play();
                            } else {
                                ToastUtil.showResShort(R.string.tx_request_per_failed);
                            }
                        }
                    },
                    R.string.zanbushiyong,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            play();
        }
    }
    /**
     * 播放回调 更新封面，时间，
     */
    public PlaybackListener playbackCallback = new PlaybackListener() {

        @Override
        public void onError() {

        }

        /**
         * 准备播放
         */
        @Override
        public void onDuration(long duration) {
            LogUtils2.debug(LOG_TAG, "onStart: duration" + duration);
            // Shows the full length from durationMs, which setAudioData set; the duration argument
            // is only logged.
            mTvTime.setText(CommonUtils.formatDurationMillis(durationMs));
        }

        /**
         * 更新当前播放状态
         */
        @Override
        public void onProgress(long position) {
            currentPosition = position;
            // Remaining time is the clip length minus the position. For example, a durationMs of
            // 30000 and a position of 12000 give 18000 ms.
            String text = CommonUtils.formatDurationMillis(durationMs - currentPosition);
            mTvTime.setText(text);
        }

        @Override
        public long getCurrentPosition() {
            // Returns the last position stored by onProgress.
            return currentPosition;
        }

        /**
         * 播放跟新波形
         *
         * @param fromMe 是否自己在播放
         */
        @Override
        public void onVisualizer(byte[] fft, boolean fromMe) {
            // Only events marked as coming from this view's own playback draw the waveform.
            if (fromMe) {
                mVisualView.updateVisualizer(fft);
            }
        }

        @Override
        public void onReady() {
            LogUtils2.debug(LOG_TAG, "onSuccess 缓存完成");
        }

        //继续播放
        @Override
        public void onResume() {
            LogUtils2.debug(LOG_TAG, "onContinuePlay: 继续播放");
            setIvPlay(true);
        }

        @Override
        public void onDownloadProgress(float progress) {
        }

        @Override
        public void onPause() {
            LogUtils2.debug(LOG_TAG, "onPause");
            setIvPlay(false);
        }

        //播放终止
        @Override
        public void onStop() {
            LogUtils2.debug(LOG_TAG, "onStop");
            setIvPlay(false);
            // Resets the label so a stopped clip shows its whole length again instead of the last
            // remaining time.
            mTvTime.setText(CommonUtils.formatDurationMillis(durationMs));
        }
    };

    /**
     * 设置音频数据
     *
     */
    public AudioPlayerView setAudioData(AudioData audioData) {
        Log.d(LOG_TAG, "setAudioData: ");
        this.audioData = audioData;
        // audioData must be non-null, and getDuration is taken as seconds, e.g. 45 becomes 45000
        // ms. The label is written after setCoverUrl and shows the full length.
        this.durationMs = audioData.getDuration() * 1000;
        setCoverUrl(audioData.getPhotoUrl());
        mTvTime.setText(CommonUtils.formatDurationSeconds(audioData.getDuration()));
        return this;
    }

    /**
     * 封面点击事件
     *
     */
    public AudioPlayerView setOnCoverClickListener(OnCoverClickListener coverClickListener) {
        this.coverClickListener = coverClickListener;
        return this;
    }

    /**
     * 删除
     *
     */
    public AudioPlayerView setOnDeleteClickListener(OnDeleteListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
        return this;
    }

    /**
     * 设置封面图片
     */
    public AudioPlayerView setCoverUrl(String coverUrl) {
        // Calls audioData, so setAudioData must come before any direct call. When no player
        // service exists, the icon shows play and the cover is loaded.
        this.coverUrl = coverUrl;
        //正在播放自己的音频
        if (MsApplication.getPlayerService() != null) {
            // When the service's current URL is this clip, the icon is chosen from isPlayingUrl.
            // playbackCallback is registered again so this view gets the service's events. Any
            // other clip leaves the icon in the play state.
            boolean playingAudio = MsApplication.getPlayerService().isUrlCurrent(audioData.getAudioUrl());
            if (MsApplication.getPlayerService() != null && playingAudio) {
                if (MsApplication.getPlayerService().isPlayingUrl(audioData.getAudioUrl())) {
                    LogUtils2.debug(LOG_TAG, "之前暂停");
                    setIvPlay(false);
                } else {
                    LogUtils2.debug(LOG_TAG, "之前播放");
                    setIvPlay(true);
                }
                MsApplication.getPlayerService().setListener(playbackCallback);//接收信息
            } else {
                setIvPlay(false);
                LogUtils2.debug(LOG_TAG, "无服务或者播放其他歌曲");
            }
        } else {
            setIvPlay(false);
            LogUtils2.debug(LOG_TAG, "无服务或者播放其他歌曲");
        }
        return this;
    }

    /**
     * 播放回调
     */
    public AudioPlayerView setOnPlayClickListener(OnPlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
        return this;
    }

    @OnClick(R.id.change_cover)
    public void onMChangeCoverClicked() {
        if (coverClickListener != null) {
            coverClickListener.onCoverClick();
        }
    }

    @OnClick(R.id.iv_delete)
    public void onMIvDeleteClicked() {
        if (deleteClickListener != null) {
            deleteClickListener.onDelete();
        }
    }

    @OnClick(R.id.iv_play)
    public void onViewClicked() {
        LogUtils2.debug(LOG_TAG, "CLICK");
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The tag written by setIvPlay, play and pausePlayback decides the state; a missing tag
        // counts as not playing.
        IvPlayTag ivPlayTag = (IvPlayTag) mIvPlay.getTag();
        if (ivPlayTag != null) {
            isPlaying = ivPlayTag.isPlaying;
        } else {
            isPlaying = false;
        }
        if (isPlaying) {
            LogUtils2.debug(LOG_TAG, "PAUSE");
            pausePlayback();
        } else {
            // Clips that report isNative go through the permission check and play here. Other
            // clips are handed to playClickListener, and with no listener set the tap does
            // nothing.
            if (audioData.isNative()) {
                checkPermissionAndPlay();
            } else if (playClickListener != null) {
                playClickListener.onPlayClick(audioData, this);
            }
        }
    }

    /**
     * 暂停
     *
     */
    private void pausePlayback() {
        // Pauses the service only when its current URL is this clip, but the icon and tag are set
        // to paused in both cases.
        if (MsApplication.getPlayerService() != null) {
            if (MsApplication.getPlayerService().isUrlCurrent(audioData.getAudioUrl())) {
                MsApplication.getPlayerService().pause();
            }
        }
        setIvPlay(false);
        mIvPlay.setTag(new IvPlayTag(false));
    }

    /**
     * checkPermissionAndPlay needs this activity for the permission request and its subscription.
     */
    public void setActivity(SkinActivity activity) {
        this.activity = activity;
    }

    public interface OnCoverClickListener {
        void onCoverClick();
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Receives the clip and this view when a tap on play is for a clip that isNative does not
     * mark.
     */
    public interface OnPlayClickListener {
        void onPlayClick(AudioData audioData, AudioPlayerView view);
    }
}
