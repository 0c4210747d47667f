/*
 * Declares a fling callback that returns a boolean from both touch events and velocities.
 */
package app.photoview;

import android.view.MotionEvent;

public interface FlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
