package com.jalvelor.fentian.ui.trend.activity;

import app.core.common.ui.trend.binding.ActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates all view binding for PublishAudioActivity to ActivityBinder, passing along the finder
 * and source.
 */
public final class PublishAudioActivity_ViewBinder implements ViewBinder<PublishAudioActivity> {
    @Override
    public Unbinder bind(final Finder finder, final PublishAudioActivity target, Object source) {
        return new ActivityBinder<>(target, finder, source);
    }
}
