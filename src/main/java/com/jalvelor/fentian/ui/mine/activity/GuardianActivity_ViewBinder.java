/*
 * Passes ButterKnife binding of GuardianActivity's views and click handlers to
 * GuardianActivityBinding, which is returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.GuardianActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuardianActivity_ViewBinder implements ViewBinder<GuardianActivity> {
    @Override public Unbinder bind(Finder finder, GuardianActivity target, Object source) {
        return new GuardianActivityBinding<>(target, finder, source);
    }
}
