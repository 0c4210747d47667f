package app.image;

import javax.inject.Provider;

/**
 * Builds a new GlideImageLoader on every get(). Instances are never shared or cached here.
 */
public final class ImageHelperFactory implements dagger.internal.Factory<GlideImageLoader> {

    private final Provider<ImageRecycler> provider;

    public ImageHelperFactory(Provider<ImageRecycler> provider) {
        this.provider = provider;
    }

    @Override
    public GlideImageLoader get() {
        // Asks the provider for a fresh ImageRecycler on every call, at creation time rather than at
        // construction.
        return new GlideImageLoader(provider.get());
    }

    public static dagger.internal.Factory<GlideImageLoader> create(Provider<ImageRecycler> provider) {
        return new ImageHelperFactory(provider);
    }
}
