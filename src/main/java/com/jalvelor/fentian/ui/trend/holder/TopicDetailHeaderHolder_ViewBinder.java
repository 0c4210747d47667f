package com.jalvelor.fentian.ui.trend.holder;

import app.trend.holder.binding.TopicDetailHeaderHolderUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife binding for TopicDetailHeaderHolder to TopicDetailHeaderHolderUnbinder.
 */
public final class TopicDetailHeaderHolder_ViewBinder implements ViewBinder<TopicDetailHeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailHeaderHolder target, Object source) {
    return new TopicDetailHeaderHolderUnbinder<>(target, finder, source);
  }
}
