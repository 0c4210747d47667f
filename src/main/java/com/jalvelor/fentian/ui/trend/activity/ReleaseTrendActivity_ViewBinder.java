/*
 * Implements ButterKnife's ViewBinder for ReleaseTrendActivity by building a
 * ReleaseTrendActivityUnbinder from the target, finder and source, and returning it as the
 * Unbinder.
 */
package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.ReleaseTrendActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseTrendActivity_ViewBinder implements ViewBinder<ReleaseTrendActivity> {
  @Override
  public Unbinder bind(Finder finder, ReleaseTrendActivity target, Object source) {
    return new ReleaseTrendActivityUnbinder<>(target, finder, source);
  }
}
