package app.audio.player;

/**
 * Playback controls for a player whose audio arrives in byte chunks through writeBuffer.
 */
public interface AudioPlayerControl {
    /**
     * description 播放
     */
    void play();

    /**
     * description 暂停
     */
    void pause();

    /**
     * description 拖动
     *
     * @param current 拖动位置
     */
    void seekTo(long current);

    /**
     * description 播放暂停
     */
    void onPause();

    /**
     * description 停止播放
     */
    void onStop();

    void reset();


    /**
     * description 写入音频数据
     *
     * @param data 音频数据
     */
    void writeBuffer(byte[] data, boolean canOverBuffer);

    void setSpeed(float speed);

    long getCurrentPosition();

    void setOffset(long seekTime);
}
