package com.jalvelor.fentian.ui.trend.activity;

import app.common.core.view.trend.binder.ActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of the activity's annotated views and clicks to ActivityBinder.
 */
public final class KeyWordListActivity_ViewBinder implements ViewBinder<KeyWordListActivity> {
  @Override
  public Unbinder bind(Finder finder, final KeyWordListActivity target, Object source) {
    return new ActivityBinder<>(target, finder, source);
  }
}
