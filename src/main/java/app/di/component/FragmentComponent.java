/*
 * Declares a fragment-scoped Dagger component that depends on AppComponent and takes its bindings
 * from FragmentModule. Each inject method fills the injectable members of one fragment type.
 * getActivity exposes the Activity that the module provides for the fragment.
 */
package app.di.component;

import android.app.Activity;

import app.di.module.FragmentModule;

import com.jalvelor.fentian.di.scope.FragmentScope;
import com.jalvelor.fentian.ui.main.fragment.MainFragment;
import com.jalvelor.fentian.ui.main.fragment.MainListFragment;
import com.jalvelor.fentian.ui.mine.fragment.AuthUploadFragment;
import com.jalvelor.fentian.ui.mine.fragment.MineFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    void injectMineFragment(MineFragment mineFragment);

    void injectMainListFragment(MainListFragment mainListFragment);

    void injectMainFragment(MainFragment mainFragment);

    void injectAuthUploadFragment(AuthUploadFragment authUploadFragment);

    Activity getActivity();
}
