/*
 * Declares a tap callback that gets the ImageView and x, y coordinates.
 */
package app.photoview;

import android.widget.ImageView;

public interface PhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
