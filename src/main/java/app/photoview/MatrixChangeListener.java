/*
 * Declares a callback that receives a rectangle whenever a matrix changes.
 */
package app.photoview;

import android.graphics.RectF;

public interface MatrixChangeListener {

    void onMatrixChanged(RectF rect);
}
