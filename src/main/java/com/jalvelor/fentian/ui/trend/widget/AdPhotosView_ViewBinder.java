package com.jalvelor.fentian.ui.trend.widget;

import app.lib.common.ui.trend.widget.ImageRecycler;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding goes through ImageRecycler rather than a generated per-field binder.
 */
public final class AdPhotosView_ViewBinder implements ViewBinder<AdPhotosView> {
    @Override
    public Unbinder bind(Finder finder, AdPhotosView target, Object source) {
        return new ImageRecycler<>(target, finder, source);
    }
}
