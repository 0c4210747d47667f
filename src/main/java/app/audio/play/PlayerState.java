package app.audio.play;

/**
 * The states a player goes through, as reported to PlayerStateAdapter.onStateChanged.
 */
public enum PlayerState {
    IDLE,
    PREPARING,
    PLAYING,
    PAUSED,
    STOPPED,
    COMPLETED,
    ERROR
}
