/*
 * Declares a callback that receives the ImageView whose image has changed.
 */
package app.photoview;

import android.widget.ImageView;

public interface ImageChangeListener {

    void onImageChanged(ImageView imageView);
}
