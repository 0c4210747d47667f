/*
 * Connects PendantActivity to ButterKnife: bind hands the target, finder and source to
 * PendantActivityBinding and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.PendantActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PendantActivity_ViewBinder implements ViewBinder<PendantActivity> {
    @Override
    public Unbinder bind(Finder finder, PendantActivity target, Object source) {
        return new PendantActivityBinding<>(target, finder, source);
    }
}
