/*
 * Base for player state callbacks: subclasses must implement onStateChanged, and onIdle does
 * nothing by default.
 */
package app.audio.play;

public abstract class PlayerStateAdapter {

    public abstract void onStateChanged(PlayerState playerState);

    public void onIdle() {

    }
}
