/*
 * Connects PhotoActivity to ButterKnife: bind passes the target, finder and source to
 * PhotoActivityBinding and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.PhotoActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoActivity_ViewBinder implements ViewBinder<PhotoActivity> {
    @Override
    public Unbinder bind(Finder finder, PhotoActivity target, Object source) {
        return new PhotoActivityBinding<>(target, finder, source);
    }
}
