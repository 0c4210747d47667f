package app.image;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point Glide's annotation processor generates for the app's @GlideModule
 * (MyAppGlideModule): requests started here are GlideRequestManager / GlideRequestBuilder, the
 * app's typed request classes. com.bumptech.glide.GeneratedRequestManagerFactory makes Glide build
 * its request managers as GlideRequestManager.
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * Requests that follow the lifecycle of the context's activity, or of the application.
     */
    @NonNull
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    /**
     * Requests that follow the activity's lifecycle.
     */
    @SuppressWarnings("deprecation")
    @NonNull
    public static GlideRequestManager with(@NonNull Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
