/*
 * Show and hide contract that FloatWindowController forwards its calls to.
 */
package app.audio.overlay;

public interface FloatView {
    void show();
    void hide();
}
