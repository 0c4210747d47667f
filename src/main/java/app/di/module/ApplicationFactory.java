/*
 * Supplies the Application held by an AppModule on every get(). A null value raises
 * NullPointerException. create() is the static entry used when providers are wired.
 */
package app.di.module;

import android.app.Application;

import dagger.internal.Factory;

import java.util.Objects;

public final class ApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return Objects.requireNonNull(
                module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Application> create(AppModule module) {
        return new ApplicationFactory(module);
    }

}
