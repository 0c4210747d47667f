/*
 * Declares a callback that receives a scale factor and its focus point.
 */
package app.photoview;

public interface ScaleListener {

    void onScale(float scaleFactor, float focusX, float focusY);
}
