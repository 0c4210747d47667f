/*
 * Declares a tap callback that gets the tapped View and x, y coordinates.
 */
package app.photoview;

import android.view.View;

public interface ViewTapListener {

    void onViewTap(View view, float x, float y);
}
