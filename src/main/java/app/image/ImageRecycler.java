package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Ends Glide's work for one image request on behalf of GlideImageLoader.
 */
public class ImageRecycler<T extends ImageRequest> {

    /**
     * Stops a load that is still on its way into the request's view; the view keeps no image from
     * it.
     */
    public void cancel(Context context, T request) {
        ImageView view = request.getView();
        if (view != null) {
            Glide.with(context).clear(view);
        }
    }

    /**
     * As cancel, and also lets go of the pictures Glide holds in memory.
     */
    public void clear(Context context, T request) {
        cancel(context, request);
        Glide.get(context).clearMemory();
    }
}
