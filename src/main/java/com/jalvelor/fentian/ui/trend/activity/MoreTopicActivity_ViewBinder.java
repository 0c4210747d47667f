package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.MoreTopicActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of the activity's annotated views and clicks to MoreTopicActivityBinding.
 */
public final class MoreTopicActivity_ViewBinder implements ViewBinder<MoreTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, final MoreTopicActivity target, Object source) {
    return new MoreTopicActivityBinding<>(target, finder, source);
  }
}
