/*
 * Dagger module that exposes the host Activity of the fragment it was built with. That Activity is
 * read only when provideActivity runs.
 */
package app.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.jalvelor.fentian.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @FragmentScope
    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
