/*
 * Declares callbacks for a move offset, a scale about a focus, and a fling.
 */
package app.photoview;

public interface TransformListener {

    void onMove(float dx, float dy);

    void onScaleAt(float scale, float focusX, float focusY);

    void onFlingAt(float startX, float startY, float velocityX, float velocityY);
}
