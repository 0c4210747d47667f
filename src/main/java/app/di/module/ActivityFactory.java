/*
 * Supplies the Activity held by an ActivityModule each time get() is called. A null Activity makes
 * get() throw NullPointerException. create() is the static entry used when providers are wired.
 */
package app.di.module;

import android.app.Activity;

import dagger.internal.Factory;

import java.util.Objects;

public final class ActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return Objects.requireNonNull(
                module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityFactory(module);
    }

}
