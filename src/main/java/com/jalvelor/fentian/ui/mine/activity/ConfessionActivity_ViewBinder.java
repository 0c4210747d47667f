/*
 * Creates a ConfessionBinding for a ConfessionActivity whenever Butter Knife binds one, and
 * returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.ConfessionBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfessionActivity_ViewBinder implements ViewBinder<ConfessionActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfessionActivity target, Object source) {
    return new ConfessionBinding<>(target, finder, source);
  }
}
