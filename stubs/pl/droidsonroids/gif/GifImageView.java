/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif), whose GIF decoding is
 * native code that has no build for the JVM. This one is a plain ImageView: a GIF given to it
 * (src, setImageResource) is decoded by Android's own bitmap decoder, which shows its first frame
 * without animating it. Only the constructors the app uses.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
