/*
 * Butter Knife view binder for FanListActivity that passes the finder, target and source to
 * FanListActivityBinding and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.FanListActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds views for FanListActivity through FanListActivityBinding.
 */
public final class FanListActivity_ViewBinder implements ViewBinder<FanListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final FanListActivity target, Object source) {
    return new FanListActivityBinding<>(target, finder, source);
  }
}
