package com.jalvelor.fentian.ui.trend.activity;

import app.shared.common.ui.binding.activity.TrendMsgListActivity_ViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder that hands view binding for TrendMsgListActivity to the generated binding class.
 */
public final class TrendMsgListActivity_ViewBinder implements ViewBinder<TrendMsgListActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendMsgListActivity target, Object source) {
    return new TrendMsgListActivity_ViewBinding<>(target, finder, source);
  }
}
