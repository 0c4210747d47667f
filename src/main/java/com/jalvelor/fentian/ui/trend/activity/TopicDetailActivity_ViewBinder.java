/*
 * Implements ButterKnife's ViewBinder for TopicDetailActivity by returning a
 * TopicDetailActivityUnbinder built from the target, finder and source.
 */
package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.TopicDetailActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailActivity_ViewBinder implements ViewBinder<TopicDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailActivity target, Object source) {
    return new TopicDetailActivityUnbinder<>(target, finder, source);
  }
}
