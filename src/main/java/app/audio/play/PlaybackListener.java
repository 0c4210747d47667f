package app.audio.play;

import android.net.Uri;

/**
 * Told by AudioPlayManager when playback of a Uri starts, is stopped, or reaches its end.
 */
public interface PlaybackListener {

    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
