package app.audio.overlay;

import com.jalvelor.fentian.module.bean.AudioData;

/**
 * Callbacks for playing one AudioData item, from start through progress to completion.
 */
public interface AudioPlayerListener {
    void onStart(AudioData audioData);
    void onProgress(AudioData audioData, long current, long length);
    void onComplete(AudioData audioData);
    void seekTo(long progress);
}
