/*
 * Implements ButterKnife's ViewBinder for ReleaseTopicTrendActivity by building a
 * ReleaseTopicTrendActivityUnbinder from the target, finder and source, and returning it as the
 * Unbinder.
 */
package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.ReleaseTopicTrendActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseTopicTrendActivity_ViewBinder implements ViewBinder<ReleaseTopicTrendActivity> {
  @Override
  public Unbinder bind(Finder finder, ReleaseTopicTrendActivity target, Object source) {
    return new ReleaseTopicTrendActivityUnbinder<>(target, finder, source);
  }
}
