/*
 * Shows a floating mini-player bar that mirrors the shared PlayerService: the cover photo, a seek
 * bar from 0 to 100, an elapsed/total time label and a play/pause button. On construction it
 * inflates its layout, publishes itself through MsApplication.audioTopView and installs its
 * listener on the service. Player callbacks then update the bar, showing it on progress and hiding
 * it on stop. The audioData they store gates the seek-bar handlers and seekTo, which act only
 * while its audio URL is the service's current one. The seeking flag keeps seekTo from moving the
 * thumb while the user drags.
 */
package com.jalvelor.fentian.ui.trend.widget.float_view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.overlay.AudioPlayerListener;
import app.util.CommonUtils;
import app.util.LogUtils2;
import app.image.GlideImageLoader;
import app.image.ImageUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.AudioData;
import com.jalvelor.fentian.service.PlayerService;
import com.jalvelor.fentian.ui.trend.activity.TrendDetailActivity;

public class AudioTopView extends RelativeLayout {

    public static final String TAG = "AudioTopView";

    @BindView(R.id.iv_photo)
    public ImageView mIvPhoto;
    @BindView(R.id.seekbar_audio)
    public SeekBar mSeekbarAudio;
    @BindView(R.id.tv_time_audio)
    public TextView mTvTimeAudio;
    @BindView(R.id.iv_pause_play)
    public ImageView mIvPausePlay;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, seekTo leaves the
     * thumb and time label alone so player updates do not fight the user's drag.
     */
    private boolean seeking = false;
    /**
     * Last item reported by the player callbacks, null until one arrives; its URL is compared with
     * the service's current URL before any seek is honoured.
     */
    private AudioData audioData;
    private Context context;

    public AudioTopView(Context context) {
        this(context, null);
    }

    public AudioTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioTopView getSelf() {
        return this;
    }

    /**
     * Installed on PlayerService in initView; the service calls into it to keep this bar in sync
     * with playback.
     */
    private AudioPlayerListener playerListener = new AudioPlayerListener() {
        @Override
        public void onPause(AudioData data) {
            // A null item keeps the previously known audioData, so later seeks still have a URL to
            // check against.
            if (data != null) {
                audioData = data;
            }
            mIvPausePlay.setImageResource(R.drawable.ic_audio_play);
        }

        @Override
        public void onProgress(AudioData data, long position, long duration) {

            // Unlike onPause, this overwrites audioData even with null, and the seek paths then do
            // nothing until a non-null item arrives.
            audioData = data;

            if (audioData != null) {
                GlideImageLoader.loadCircle(context, ImageUrls.resize360Url(audioData.getPhotoUrl()), mIvPhoto);
            }

            mIvPausePlay.setImageResource(R.drawable.ic_audio_pause);
            setVisibility(VISIBLE);
            mSeekbarAudio.setMax(100);
            // Progress is a percentage of duration: position 30000 ms of 120000 ms gives
            // 30000*100/120000 = 25. A zero duration skips the update, so there is no division by
            // zero.
            if (duration != 0) {
                int i = (int) (position * 100 / duration);
                LogUtils2.debug(TAG, "play: i = " + i);
                mSeekbarAudio.setProgress(i);
                mTvTimeAudio.setText(CommonUtils.formatDurationMillis(position) + "/" + CommonUtils.formatDurationMillis(duration));
            }
        }

        @Override
        public void onStop(AudioData data) {
            LogUtils2.debug(TAG, "stop");
            audioData = data;
            if (audioData != null) {
                GlideImageLoader.loadCircle(context, ImageUrls.resize360Url(audioData.getPhotoUrl()), mIvPhoto);
            }
            // The bar is hidden on stop, and the next onProgress makes it visible again.
            setVisibility(GONE);
        }

        @Override
        public void seekTo(long position) {
            // Ignores seeks when there is no service, no known item, or when the service is
            // playing a different URL.
            if (MsApplication.getPlayerService() == null || audioData == null || !MsApplication.getPlayerService().isUrlCurrent(audioData.getAudioUrl())) {
                return;
            }

            long duration = MsApplication.getPlayerService().getMediaDuration();
            if (duration != 0) {
                int i = (int) (position * 100 / duration);
                // While the user drags, the thumb position is theirs, so only undragged updates
                // move it.
                if (!seeking) {
                    mSeekbarAudio.setProgress(i);
                    mTvTimeAudio.setText(CommonUtils.formatDurationMillis(position) + "/" + CommonUtils.formatDurationMillis(duration));
                }
            }

            // When the duration is known and the reported position is exactly the duration,
            // playback is treated as finished and stopped.
            if (duration != 0 && position == duration) {
                MsApplication.getPlayerService().stop();
            }
        }
    };

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout to it, and binding must happen
        // before initView touches the bound views.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_audio_top, this));
        Log.d(TAG, "init: ");
        initView();
    }

    public void initView() {
        // Exposes this instance app-wide; onDetachedFromWindow clears it again.
        MsApplication.audioTopView = this;
        LogUtils2.debug(TAG, "initView");

        PlayerService service = MsApplication.getPlayerService();
        // With no service yet, no listener is installed and the check at the end of this method
        // hides the bar.
        if (service != null) {
            service.setPlayerListener(playerListener);
        }

        mSeekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (MsApplication.getPlayerService() == null || audioData == null || !MsApplication.getPlayerService().isUrlCurrent(audioData.getAudioUrl())) {
                    return;
                }

                long duration = MsApplication.getPlayerService().getMediaDuration();
                // Updates only the label while dragging, mapping progress back to time: progress
                // 50 on a 200000 ms track shows 100000 ms.
                mTvTimeAudio.setText(CommonUtils.formatDurationMillis(progress * duration / 100) + "/" + CommonUtils.formatDurationMillis(duration));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (MsApplication.getPlayerService() != null && audioData != null && MsApplication.getPlayerService().isUrlCurrent(audioData.getAudioUrl())) {
                    long duration = MsApplication.getPlayerService().getMediaDuration();
                    // Converts the released percentage into milliseconds, e.g. 25 of 120000 ms
                    // gives 30000, and seeks the service there.
                    int position = (int) (mSeekbarAudio.getProgress() * duration / 100);
                    MsApplication.getPlayerService().seekInternal(position, true);
                }
                // Cleared even when no seek was sent, so later seekTo updates can move the thumb
                // again.
                seeking = false;
            }
        });

        // An active service is asked to push its progress now, so the bar fills in at once;
        // otherwise the bar starts hidden.
        if (service != null && service.isActive()) {
            service.notifyProgress();

            if (service.isPaused()) {
                mIvPausePlay.setImageResource(R.drawable.ic_audio_play);
            } else {
                mIvPausePlay.setImageResource(R.drawable.ic_audio_pause);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setParams(WindowManager.LayoutParams params) {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MsApplication.audioTopView = null;
    }

    @OnClick({2131297012, 2131297008, 2131296949, 2131297180})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                // Opens the detail page for the item's dynamic id unless the hosting activity
                // already shows that same id; a zero id does nothing.
                if (audioData != null && audioData.getDynamicId() != 0) {

                    if (context instanceof TrendDetailActivity) {
                        long dynamicId = ((TrendDetailActivity) context).dynamicId;
                        if (dynamicId == audioData.getDynamicId()) {
                            return;
                        }
                    }

                    TrendDetailActivity.startTrendDetail(context, audioData.getDynamicId(), 2);
                }
                break;
            // Toggles playback based on the service's paused state and flips the icon at once
            // rather than waiting for a callback.
            case R.id.iv_pause_play:

                if (MsApplication.getPlayerService() != null) {
                    if (MsApplication.getPlayerService().isPaused()) {
                        MsApplication.getPlayerService().resume();
                        mIvPausePlay.setImageResource(R.drawable.ic_audio_pause);
                    } else {
                        MsApplication.getPlayerService().pause();
                        mIvPausePlay.setImageResource(R.drawable.ic_audio_play);
                    }
                }

                break;
            // Only stops playback; this handler does not hide the bar itself.
            case R.id.iv_delete:

                if (MsApplication.getPlayerService() != null) {
                    MsApplication.getPlayerService().stop();
                }

                break;
        }
    }
}
