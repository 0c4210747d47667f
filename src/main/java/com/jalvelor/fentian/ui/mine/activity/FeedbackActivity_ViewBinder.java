/*
 * Butter Knife view binder for FeedbackActivity that passes the finder, target and source to
 * FeedbackBinding and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.FeedbackBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds views for FeedbackActivity through FeedbackBinding.
 */
public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(final Finder finder, final FeedbackActivity target, Object source) {
    return new FeedbackBinding<>(target, finder, source);
  }
}
