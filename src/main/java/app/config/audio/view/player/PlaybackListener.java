package app.config.audio.view.player;

/**
 * What PlayerService reports to the view that plays an audio item: the download of the file, the
 * start (ready, with its duration), progress and the visualizer data while it plays, then pause,
 * resume, stop or error. The service asks it for the position it shows.
 */
public interface PlaybackListener {

    /**
     * The file is downloaded and playback is about to begin.
     */
    void onReady();

    void onDuration(long duration);

    void onProgress(long position);

    void onDownloadProgress(float progress);

    /**
     * Waveform or FFT bytes of the playing audio; playing tells whether the player is running.
     */
    void onVisualizer(byte[] data, boolean playing);

    void onPause();

    void onResume();

    void onStop();

    /**
     * The file could not be downloaded.
     */
    void onError();

    long getCurrentPosition();
}
