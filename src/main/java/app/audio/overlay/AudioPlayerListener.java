package app.audio.overlay;

import com.jalvelor.fentian.module.bean.AudioData;

/**
 * Callbacks for playing one AudioData item: progress while it plays, then pause or stop.
 */
public interface AudioPlayerListener {
    void onPause(AudioData audioData);
    void onProgress(AudioData audioData, long current, long length);
    void onStop(AudioData audioData);
    void seekTo(long progress);
}
