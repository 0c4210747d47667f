/*
 * Plays one audio clip at a time through a shared singleton and moves the sound between
 * loudspeaker and earpiece as the proximity sensor reports the phone near or away from the ear.
 * play() drops any current clip, takes transient audio focus, registers the sensor when no wired
 * headset is on, then prepares and starts the player synchronously. Completion, permanent focus
 * loss, player errors, stop() and failures inside play() all end in releaseResources. That call
 * frees the player, resets the audio mode, drops the wake lock, unregisters the sensor and clears
 * the uri and listener. The anonymous listeners reach private state through the static accessors.
 */
package app.audio.play;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.io.IOException;

/**
 * 音频播放单例
 */
public class AudioPlayManager implements SensorEventListener {
    /**
     * Tag passed to newWakeLock in acquireWakeLock.
     */
    private static final String TAG = "HKAudioPlayManager";
    // 播放时的数据源
    private Uri uri;
    /**
     * Receives onStart, onStop and onComplete for the current uri; releaseAudioAndSensor clears
     * it, so a listener hears about one clip only.
     */
    private PlaybackListener playbackListener;
    /**
     * Set in play() only when no wired headset is connected; onSensorChanged ignores events while
     * it is null.
     */
    private Sensor proximitySensor;//距离感应器
    private PowerManager powerManager;
    /**
     * Proximity screen-off lock, created lazily by acquireWakeLock and set back to null when
     * released, so each near-ear period gets a fresh lock.
     */
    private PowerManager.WakeLock wakeLock; // 开启设备时进行唤醒设备

    /**
     * Replaced in play() and null after releasePlayer; the delayed start in prepareAndPlay
     * compares against it to notice a replaced player.
     */
    private MediaPlayer mediaPlayer;
    private Context context;
    /**
     * Focus callback for the current clip; nulled when focus is abandoned and rebuilt by each
     * play().
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;

    /**
     * Changed only through setPaused; no playback path reads or writes it.
     */
    private boolean paused = false;

    // 音效管理
    private AudioManager audioManager;
    private SensorManager sensorManager;


    /**
     * The instance is built once, on first access to this holder class, which getInstance
     * triggers.
     */
    public static class SingletonHolder {
        public static AudioPlayManager instance = new AudioPlayManager();
    }

    /**
     * Static accessors that take the instance explicitly; the anonymous listeners in play() use
     * them to read and clear fields.
     */
    public static AudioManager getAudioManager(AudioPlayManager manager) {
        return manager.audioManager;
    }

    public static AudioManager.OnAudioFocusChangeListener getFocusListener(AudioPlayManager manager) {
        return manager.focusListener;
    }

    public static AudioManager.OnAudioFocusChangeListener setFocusListener(AudioPlayManager manager, AudioManager.OnAudioFocusChangeListener focusListener) {
        return manager.focusListener = focusListener;
    }

    public static PlaybackListener getPlaybackListener(AudioPlayManager manager) {
        return manager.playbackListener;
    }

    public static PlaybackListener setPlaybackListener(AudioPlayManager manager, PlaybackListener playbackListener) {
        return manager.playbackListener = playbackListener;
    }

    public static Uri getUri(AudioPlayManager manager) {
        return manager.uri;
    }

    /**
     * Full teardown used by the completion, error and focus-loss callbacks.
     */
    public static void releaseFor(AudioPlayManager manager) {
        manager.releaseResources();
    }

    public static AudioPlayManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Requests transient focus for the music stream with the current focusListener, or abandons
     * it; giving up focus also clears focusListener, so the callback belongs to at most one
     * request.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private void setAudioFocus(AudioManager audioManager, boolean focus) {
        if (focus) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            audioManager.abandonAudioFocus(focusListener);
            focusListener = null;
        }
    }

    /**
     * 准备播放器并播放
     */
    private void prepareAndPlay() {
        // Reloads the current uri on the same player and starts it one second after asynchronous
        // preparation, so the clip restarts from its beginning; an IOException from the data
        // source is only logged.
        try {
            // reset returns the player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    // Starts one second later without holding the thread that delivers onPrepared
                    // (the main thread); a player released or replaced meanwhile stays silent.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mp == mediaPlayer) {
                                mp.start();
                            }
                        }
                    }, 1000);
                }
            });
            // Returns at once; the prepared callback above runs once loading finishes.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The player is freed first, then the audio mode, focus, wake lock and sensor; context and
     * paused are left as they are.
     */
    private void releaseResources() {
        releasePlayer(); // 先释放掉播放器
        releaseAudioAndSensor(); // 释放掉音效管理器和传感器管理器
    }

    // 释放掉音效管理器和传感器管理器
    private void releaseAudioAndSensor() {
        // Restores the normal mode that the earpiece switch may have changed, and gives up focus.
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            setAudioFocus(audioManager, false);
        }
        // A non-null sensor manager means play() registered for proximity events, so the lock and
        // the registration are undone together.
        if (sensorManager != null) {
            releaseWakeLock();
            sensorManager.unregisterListener(this);
        }

        // Nulling these makes the next play() and isAudioModeNormal fetch fresh services.
        sensorManager = null;
        proximitySensor = null;
        powerManager = null;
        audioManager = null;
        wakeLock = null;
        uri = null;
        playbackListener = null;
    }

    // 释放掉播放器
    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // release sits in finally, so the native player is freed and the field nulled even
                // when stop or reset throws.
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                // a player in the error or idle state cannot stop; it is released all the same
                e.printStackTrace();
            } finally {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Turns the screen off while the phone is at the ear. The lock is created on first need and
     * acquired only if not already held, so repeated near readings take it once. It needs
     * powerManager, which play() sets.
     */
    @SuppressLint("InvalidWakeLockTag")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void acquireWakeLock() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        if (wakeLock != null) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        }
    }
    /**
     * Only a held lock is released; with reference counting off, one release frees it, and the
     * field is cleared so the next acquire builds a new lock.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Returns Uri.EMPTY instead of null when no clip is loaded, unlike the static getUri, which
     * returns the raw field.
     */
    public Uri getUri() {
        if (uri == null) {
            return Uri.EMPTY;
        } else {
            return uri;
        }
    }

    /**
     * Fetches and caches the audio service on the first call, so it works before any play(); a
     * later release clears the cache.
     */
    public boolean isAudioModeNormal(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager != null && audioManager.getMode() == AudioManager.MODE_NORMAL;
    }

    /**
     * Returns the flag last set by setPaused.
     */
    public boolean isPaused(Context context) {
        return paused;
    }

    /**
     * False with no player, and also while prepareAndPlay is still preparing or waiting out its
     * one-second delay.
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Accuracy changes need no action.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * While playing, a reading at or beyond the sensor's maximum range means away from the ear: it
     * returns to normal mode with the speaker on and resumes at the same position. Any shorter
     * reading means at the ear: it takes the screen-off lock, moves to communication mode with the
     * speaker off and restarts through prepareAndPlay. While not playing, any reading above zero
     * restores normal mode. Each branch returns early when the mode already matches, so repeated
     * readings do not reload the clip.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onSensorChanged(SensorEvent event) {
        // earphone simulation listen the distance between phone and user's ear
        float distance = event.values[0];

        // Nothing to switch once the sensor or player has been released.
        if (proximitySensor != null && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // Example: with a maximum range of 5.0, a reading of 5.0 counts as away and 3.0 as
                // near.
                if (distance >= event.sensor.getMaximumRange()) {
                    if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
                        return;
                    }
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);

                    // Read before reset, which discards it. For example, 12000 ms is captured, the
                    // reloaded player seeks to 12000 when prepared, and it starts only once the
                    // seek completes.
                    final int position = mediaPlayer.getCurrentPosition();
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setVolume(1, 1);
                        mediaPlayer.setDataSource(context, uri);
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.seekTo(position);
                            }
                        });
                        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                            @Override
                            public void onSeekComplete(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Speaker output needs the screen on again.
                    releaseWakeLock();
                } else {
                    // Taken before the mode check, so the screen goes off even when the mode is
                    // already set; acquireWakeLock itself skips a held lock.
                    acquireWakeLock();
                    // switch to in-call mode
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                            return;
                        }
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    } else {
                        if (audioManager.getMode() == AudioManager.MODE_IN_CALL) {
                            return;
                        }
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                    }
                    // Speaker off routes the sound to the earpiece.
                    audioManager.setSpeakerphoneOn(false);

                    // Restarts from the beginning after a one-second delay rather than seeking to
                    // the old position.
                    prepareAndPlay();
                }
            } else {
                // A reading of zero leaves the mode unchanged.
                if (distance > 0) {
                    if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
                        return;
                    }
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);

                    releaseWakeLock();
                }
            }
        }
    }

    // 设置播放暂停状态
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    // 播放监听
    public void setPlaybackListenerField(PlaybackListener listener) {
        // Replaces the listener without touching playback; passing null silences the remaining
        // callbacks of the current clip.
        this.playbackListener = listener;
    }

    // 播放
    public void play(Context context, Uri uri, PlaybackListener listener) {
        // Both arguments are required; with either one null the call does nothing and any current
        // clip keeps playing.
        if (context != null && uri != null) {
            this.context = context;
            // The clip being cut off hears onStop before its player is released.
            if (this.playbackListener != null && this.uri != null) {
                this.playbackListener.onStop(this.uri);
            }

            // Only the player is freed here; the service and sensor fields are overwritten below.
            releasePlayer();

            // The cut-off clip's focus request is given up before its listener is replaced.
            if (audioManager != null) {
                setAudioFocus(audioManager, false);
            }
            // 声音焦点监听
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focus) {
                    // A null audio manager means the clip was already released, so late callbacks
                    // do nothing.
                    if (getAudioManager(AudioPlayManager.this) != null) {
                        // Only a permanent loss ends playback, and it is reported as onComplete,
                        // not onStop; transient losses are ignored.
                        if (focus == AudioManager.AUDIOFOCUS_LOSS) {
                            getAudioManager(AudioPlayManager.this).abandonAudioFocus(getFocusListener(AudioPlayManager.this));
                            setFocusListener(AudioPlayManager.this, null);
                            if (getPlaybackListener(AudioPlayManager.this) != null) {
                                getPlaybackListener(AudioPlayManager.this).onComplete(getUri(AudioPlayManager.this));
                                setPlaybackListener(AudioPlayManager.this, null);
                            }

                            releaseFor(AudioPlayManager.this);
                        }
                    }
                }
            };

            // Any exception in this block, including one from prepare or start, lands in the catch
            // below, which reports onStop and frees everything.
            try {
                powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                // With a wired headset the sensor is not registered, so no earpiece switching
                // happens.
                if (!audioManager.isWiredHeadsetOn()) { // 耳机未连接
                    sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
                    proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                    sensorManager.registerListener(this, proximitySensor,
                            SensorManager.SENSOR_DELAY_NORMAL);
                }

                // 获取音频焦点
                setAudioFocus(audioManager, true);

                this.playbackListener = listener;
                this.uri = uri;

                // A fresh player for each clip; its callbacks end the clip through releaseFor.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The listener is cleared after onComplete so no later callback reaches
                        // it.
                        if (getPlaybackListener(AudioPlayManager.this) != null) {
                            getPlaybackListener(AudioPlayManager.this).onComplete(getUri(AudioPlayManager.this));
                            setPlaybackListener(AudioPlayManager.this, null);
                        }

                        releaseFor(AudioPlayManager.this);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error as handled, so the completion callback
                        // does not also run; the playback listener is not told, and releaseFor
                        // clears it.
                        releaseFor(AudioPlayManager.this);
                        return true;
                    }
                });
                // An IOException is only logged; the player then has no source, and prepare below
                // fails into the outer catch.
                try {
                    mediaPlayer.setDataSource(this.context, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // prepare blocks the calling thread until the clip is loaded, so start can follow
                // at once, with no delay unlike prepareAndPlay.
                mediaPlayer.prepare();
                mediaPlayer.start();

                // onStart fires only after start returned without an exception.
                if (this.playbackListener != null) {
                    this.playbackListener.onStart(this.uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reports onStop with the uri that failed, then clears the listener before the
                // release.
                if (this.playbackListener != null) {
                    this.playbackListener.onStop(uri);
                    this.playbackListener = null;
                }
                releaseResources();
            }
        }
    }

    // 停止播放
    public void stop() {
        // Reports onStop for the current clip, if any, then frees everything; with nothing playing
        // it only resets the fields.
        if (playbackListener != null && uri != null) {
            playbackListener.onStop(uri);
        }

        releaseResources();
    }

}
