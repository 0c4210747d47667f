/*
 * Dagger module that hands out the Activity passed to its constructor. The binding is
 * activity-scoped, so a component shares that one instance.
 */
package app.di.module;

import android.app.Activity;

import com.jalvelor.fentian.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    public Activity provideActivity() {
        return activity;
    }
}
