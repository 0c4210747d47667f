package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.PublishAudioActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates all view binding for PublishAudioActivity to PublishAudioActivityBinding, passing along the finder
 * and source.
 */
public final class PublishAudioActivity_ViewBinder implements ViewBinder<PublishAudioActivity> {
    @Override
    public Unbinder bind(final Finder finder, final PublishAudioActivity target, Object source) {
        return new PublishAudioActivityBinding<>(target, finder, source);
    }
}
