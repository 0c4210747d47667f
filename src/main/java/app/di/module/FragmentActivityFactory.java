/*
 * Supplies the fragment's Activity through FragmentModule.provideActivity on every get(). It
 * throws NullPointerException when the fragment has no Activity at that moment.
 */
package app.di.module;

import android.app.Activity;

import dagger.internal.Factory;

import java.util.Objects;

public final class FragmentActivityFactory implements Factory<Activity> {
    private final FragmentModule module;

    public FragmentActivityFactory(FragmentModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return Objects.requireNonNull(
                module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(FragmentModule module) {
        return new FragmentActivityFactory(module);
    }

}
