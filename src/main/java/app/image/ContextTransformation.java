package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

/**
 * Blurs a picture at full strength (radius 25, the most RenderScript allows) to make a backdrop
 * of it, such as the avatar behind the recording screen. The context runs RenderScript; where
 * RenderScript is not available the blur is done in Java.
 */
public class ContextTransformation extends BitmapTransformation {

    private static final String ID = "app.image.ContextTransformation.1";
    private static final int RADIUS = 25;

    private final Context context;

    public ContextTransformation(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());
        new Canvas(bitmap).drawBitmap(toTransform, 0, 0, null);
        try {
            return RSBlur.blur(context, bitmap, RADIUS);
        } catch (RuntimeException | LinkageError e) {
            // no RenderScript on this device or host
            return FastBlur.blur(bitmap, RADIUS, true);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContextTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
