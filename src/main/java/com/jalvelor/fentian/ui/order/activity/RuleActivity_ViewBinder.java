/*
 * Butter Knife binder for RuleActivity: bind returns a RuleActivityUnbinder built from the target,
 * finder and source.
 */
package com.jalvelor.fentian.ui.order.activity;

import app.base.core.ui.order.binding.RuleActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RuleActivity_ViewBinder implements ViewBinder<RuleActivity> {
  @Override
  public Unbinder bind(Finder finder, RuleActivity target, Object source) {
    return new RuleActivityUnbinder<>(target, finder, source);
  }
}
