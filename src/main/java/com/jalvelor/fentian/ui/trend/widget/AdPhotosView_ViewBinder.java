package com.jalvelor.fentian.ui.trend.widget;

import app.trend.span.AdPhotosViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding goes through AdPhotosViewBinding rather than a generated per-field binder.
 */
public final class AdPhotosView_ViewBinder implements ViewBinder<AdPhotosView> {
    @Override
    public Unbinder bind(Finder finder, AdPhotosView target, Object source) {
        return new AdPhotosViewBinding<>(target, finder, source);
    }
}
