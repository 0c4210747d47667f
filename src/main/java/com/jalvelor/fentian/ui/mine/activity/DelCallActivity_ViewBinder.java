/*
 * Creates a DelCallBinding for a DelCallActivity whenever Butter Knife binds one, and returns it
 * as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.DelCallBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DelCallActivity_ViewBinder implements ViewBinder<DelCallActivity> {
  @Override
  public Unbinder bind(Finder finder, DelCallActivity target, Object source) {
    return new DelCallBinding<>(target, finder, source);
  }
}
