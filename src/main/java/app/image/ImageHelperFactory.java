package app.image;

import javax.inject.Provider;

/**
 * Builds a new GlideImageLoader on every get(). Instances are never shared or cached here.
 */
public final class ImageHelperFactory implements c.c.c_2<GlideImageLoader> {

    private final Provider<ImageSource> provider;

    public ImageHelperFactory(Provider<ImageSource> provider) {
        this.provider = provider;
    }

    @Override
    public GlideImageLoader get() {
        // Asks the provider for a fresh ImageSource on every call, at creation time rather than at
        // construction.
        return new GlideImageLoader(provider.get());
    }

    public static c.c.c_2<GlideImageLoader> create(Provider<ImageSource> provider) {
        return new ImageHelperFactory(provider);
    }
}
