/*
 * Implements ButterKnife's ViewBinder for TrendDetailActivity by returning a
 * TrendDetailActivityUnbinder built from the target, finder and source.
 */
package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.TrendDetailActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendDetailActivity_ViewBinder implements ViewBinder<TrendDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendDetailActivity target, Object source) {
    return new TrendDetailActivityUnbinder<>(target, finder, source);
  }
}
