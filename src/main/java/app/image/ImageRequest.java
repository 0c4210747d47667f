/*
 * Mutable holder of a target ImageView, its width and height, and a url, passed to
 * GlideImageLoader's clearTarget and cancelTarget.
 */
package app.image;

import android.widget.ImageView;

/**
 * 图片请求对象
 */
public class ImageRequest {
    public ImageView view;
    public int width;
    public int height;
    public String url;

    public int getHeight() {
        return height;
    }

    public ImageView getView() {
        return view;
    }

    public int getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }
}
