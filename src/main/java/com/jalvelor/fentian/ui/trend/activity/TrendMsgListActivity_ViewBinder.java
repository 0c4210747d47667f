/*
 * Binds TrendMsgListActivity by handing the target, finder and source to an ActivityUnbinder,
 * which it returns.
 */
package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.ActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendMsgListActivity_ViewBinder implements ViewBinder<TrendMsgListActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendMsgListActivity target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }
}
