/*
 * Static helpers start image loads into an ImageView through GlideApp.with(...), each with its own
 * mix of cross-fade, scaling, circle or rounded-corner crop, blur, error image or GIF decoding.
 * Every static helper returns early when the context is an Activity that is already destroyed,
 * because Glide refuses to start a load for a destroyed Activity. loadBlurred and loadWithTagCheck
 * also read the model of the request held in the view's tag, and skip the load when that model
 * already matches. The injected instance holds no image state: it only forwards clearTarget and
 * cancelTarget to its ImageRecycler delegate.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import app.core.common.util.DeviceUtils;
import app.util.LogUtils2;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.SingleRequest;

import java.lang.reflect.Field;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 加载封装
 */
@Singleton
public final class GlideImageLoader {

    /**
     * Receives every clear and cancel call. The constructor sets it, and setDelegate can replace
     * it later.
     */
    private ImageRecycler delegate;

    @Inject
    public GlideImageLoader(ImageRecycler delegate) {
        this.setDelegate(delegate);
    }

    /**
     * Takes an Activity rather than any Context, so it can call isDestroyed directly. A null
     * activity throws before any load starts.
     */
    public static void loadWithCrossFade(Activity activityicon, String url, ImageView imageView) {
        if (!activityicon.isDestroyed()) {
            GlideApp.with(activityicon)
                    .load(url)
                    .transition(withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * Loads a drawable resource id, scaled with fitCenter so the whole image fits inside the view
     * with its aspect ratio kept. A non-Activity context, such as an application context, skips
     * the destroyed check.
     */
    public static void loadResourceFitCenter(Context activityIcon, Integer drawable, ImageView imageView) {
        if (activityIcon instanceof Activity) {
            if (((Activity) activityIcon).isDestroyed()) {
                return;
            }
        }
        GlideApp.with(activityIcon)
                .load(drawable)
                .transition(withCrossFade())
                .fitCenter()
                .into(imageView);
    }

    /**
     * When DeviceUtils.isLoadingDisabled() returns true, nothing is started and the view keeps
     * whatever it showed before. If the load fails, the errorPicRes drawable is shown.
     */
    public static void loadWithError(Context activityicon, String url, int errorPicRes, ImageView imageView) {
        if (activityicon instanceof Activity) {
            if (((Activity) activityicon).isDestroyed()) {
                return;
            }
        }
        if (!DeviceUtils.isLoadingDisabled()) {
            GlideApp.with(activityicon)
                    .load(url)
                    .transition(withCrossFade())
                    .error(errorPicRes)
                    .fitCenter()
                    .into(imageView);
        }
    }

    /**
     * Does the same load as loadWithCrossFade but accepts any Context and checks the disabled flag
     * first. Any exception raised while building or starting the request is printed instead of
     * thrown.
     */
    public static void loadSafely(Context activityIcon, String url, ImageView imageView) {
        if (!DeviceUtils.isLoadingDisabled()) {
            if (activityIcon instanceof Activity) {
                if (((Activity) activityIcon).isDestroyed()) {
                    return;
                }
            }
            try {
                GlideApp.with(activityIcon)
                        .load(url)
                        .transition(withCrossFade())
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads url through a blur transformation. A null context or a null view makes the call do
     * nothing.
     */
    public static void loadBlurred(Context activityicon, String url, ImageView imageView) {
        if (activityicon != null && imageView != null) {
            if (activityicon instanceof Activity) {
                if (((Activity) activityicon).isDestroyed()) {
                    return;
                }
            }
            try {
                // With the tag check, repeated calls with the same url, such as on each rebind of
                // a list row, leave the existing request alone instead of restarting the blur.
                Object tag = imageView.getTag();
                if (tag != null && tag instanceof SingleRequest) {
                    // skip when the view's current request already has this model
                    SingleRequest tag1 = (SingleRequest) tag;
                    try {
                        // Reads SingleRequest's private field named model by reflection. If the
                        // lookup fails or the model is null, the exception is printed and the load
                        // continues as though no tag matched.
                        Field field = tag1.getClass().getDeclaredField("model");
                        field.setAccessible(true);
                        Object o = field.get(tag1);
                        String s = o.toString();
                        if (!url.equals(s)) {
                            LogUtils2.log("   ===  aaa " + s);
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtils2.log("   tag    === " + imageView.getTag());
                // BlurTransformation gets blur radius 25 and sampling 10, so the bitmap is shrunk
                // to a tenth per side before blurring. For example, a 500×300 image is blurred at
                // 50×30.
                RequestOptions options = new RequestOptions().transform(new BlurTransformation(25, 10));
                GlideApp.with(activityicon)
                        .load(url)
                        .transition(withCrossFade())
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts any model type. String.valueOf turns the model into text for the tag comparison, so
     * a null model compares as the text "null".
     */
    public static void loadWithTagCheck(Context activityIcon, Object url, ImageView imageView) {
        if (activityIcon instanceof Activity) {
            if (((Activity) activityIcon).isDestroyed()) {
                return;
            }
        }
        try {

            Object tag = imageView.getTag();

            if (tag != null && tag instanceof SingleRequest) {
                // skip when the view's current request already has this model
                SingleRequest tag1 = (SingleRequest) tag;
                try {
                    Field field = tag1.getClass().getDeclaredField("model");
                    field.setAccessible(true);
                    Object o = field.get(tag1);
                    String s = o.toString();
                    String urls = String.valueOf(url);
                    if (!urls.equals(s)) {
                        LogUtils2.log("   ===  aaa " + s);
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils2.log("   tag    === " + imageView.getTag());

            // bitmapTransform makes ContextTransformation the only bitmap transformation of this
            // request.
            GlideApp.with(activityIcon)
                    .load(url)
                    .transition(withCrossFade())
                    .apply(RequestOptions.bitmapTransform(new ContextTransformation(activityIcon)))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * asGif makes Glide decode the resource as an animated GIF, so a resource that isn't a GIF
     * makes the load fail.
     */
    public static void loadGif(Context activityIcon, int drawable, ImageView imageView) {

        if (activityIcon instanceof Activity) {
            if (((Activity) activityIcon).isDestroyed()) {
                return;
            }
        }
        GlideApp.with(activityIcon)
                .asGif()
                .load(drawable)
                .into(imageView);

    }

    /**
     * centerCrop fills the whole view and trims the overflowing edges, then the cross-fade shows
     * the result.
     */
    public static void loadCenterCrop(Context activityicon, String url, ImageView imageView, int defaultId) {
        if (activityicon instanceof Activity) {
            if (((Activity) activityicon).isDestroyed()) {
                return;
            }
        }
        GlideApp.with(activityicon)
                .load(url)
                .centerCrop()
                .transition(withCrossFade())
                .into(imageView);
    }

    /**
     * The circle crop comes from bitmapTransform, so it is the request's only transformation.
     * defaultId is shown only when the load fails.
     */
    public static void loadCircleWithError(Context activityicon, String url, int defaultId, ImageView imageView) {
        if (activityicon instanceof Activity) {
            if (((Activity) activityicon).isDestroyed()) {
                return;
            }
        }
        GlideApp.with(activityicon)
                .load(url)
                .error(defaultId).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * instanceof is false for null, so the null check after the destroyed check is what stops a
     * null context. Exceptions from the load are printed.
     */
    public static void loadCircle(Context activityicon, String url, ImageView imageView) {
        if (activityicon instanceof Activity) {
            if (((Activity) activityicon).isDestroyed()) {
                return;
            }
        }
        if (activityicon != null) {
            try {
                GlideApp.with(activityicon)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transition(withCrossFade())
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * round is the corner radius passed to RoundedCorners, and it must be above zero because
     * RoundedCorners rejects 0 or negative radii. For example, round 12 rounds each corner of the
     * decoded bitmap with radius 12.
     */
    public static void loadRoundedResource(Context activityIcon, int res, int round, ImageView imageView) {
        if (activityIcon != null) {
            if (activityIcon instanceof Activity) {
                if (((Activity) activityIcon).isDestroyed()) {
                    return;
                }
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(round));
            GlideApp.with(activityIcon)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Does the same rounded-corner load as loadRoundedResource but for a url, showing errorPicRes
     * if the load fails.
     */
    public static void loadRoundedWithError(Context activityIcon, String url, int errorPicRes, int round, ImageView imageView) {
        if (activityIcon != null) {
            if (activityIcon instanceof Activity) {
                if (((Activity) activityIcon).isDestroyed()) {
                    return;
                }
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(round));
            GlideApp.with(activityIcon)
                    .load(url)
                    .error(errorPicRes)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Rounded-corner url load with no error drawable and no cross-fade.
     */
    public static void loadRounded(Context activityIcon, String url, int round, ImageView imageView) {
        if (activityIcon != null) {
            if (activityIcon instanceof Activity) {
                if (((Activity) activityIcon).isDestroyed()) {
                    return;
                }
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(round));
            GlideApp.with(activityIcon)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Passes the request to the delegate to clear. If the delegate was set to null, this call
     * throws.
     */
    public <T extends ImageRequest> void clearTarget(final Context context, final T mRequest) {
        delegate.clear(context, mRequest);
    }

    /**
     * Passes the request to the delegate to cancel. The same null-delegate rule as clearTarget
     * applies.
     */
    public <T extends ImageRequest> void cancelTarget(final Context context, final T mRequest) {
        delegate.cancel(context, mRequest);
    }

    /**
     * Replaces the recycler used by clearTarget and cancelTarget for this shared instance.
     */
    public void setDelegate(ImageRecycler delegate) {
        this.delegate = delegate;
    }
}
