package com.jalvelor.fentian.ui.mine.activity;

import app.shared.core.ui.mine.activity.ActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds views for FanListActivity through ActivityBinder.
 */
public final class FanListActivity_ViewBinder implements ViewBinder<FanListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final FanListActivity target, Object source) {
    // The returned Unbinder is what releases these bindings.
    return new ActivityBinder<>(target, finder, source);
  }
}
