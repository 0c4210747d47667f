package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.WhoVisitedMeActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding is handed to WhoVisitedMeActivityBinder, which receives the target, finder and source.
 */
public final class WhoVisitedMeActivity_ViewBinder implements ViewBinder<WhoVisitedMeActivity> {
  @Override
  public Unbinder bind(Finder finder, final WhoVisitedMeActivity target, Object source) {
    return new WhoVisitedMeActivityBinder<>(target, finder, source);
  }
}
