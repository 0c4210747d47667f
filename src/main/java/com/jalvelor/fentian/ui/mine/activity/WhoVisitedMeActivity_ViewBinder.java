package com.jalvelor.fentian.ui.mine.activity;

import lib.app.core.ui.mine.activity.WhoVisitedMeUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding is handed to WhoVisitedMeUnbinder, which receives the target, finder and source.
 */
public final class WhoVisitedMeActivity_ViewBinder implements ViewBinder<WhoVisitedMeActivity> {
  @Override
  public Unbinder bind(Finder finder, final WhoVisitedMeActivity target, Object source) {
    return new WhoVisitedMeUnbinder<>(target, finder, source);
  }
}
