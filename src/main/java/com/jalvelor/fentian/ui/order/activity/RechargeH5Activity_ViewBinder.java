/*
 * Butter Knife binder for RechargeH5Activity: bind hands the target, finder and source to
 * RechargeH5ActivityUnbinder and returns it, so the bindings can be released later.
 */
package com.jalvelor.fentian.ui.order.activity;

import app.base.core.ui.order.binding.RechargeH5ActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeH5Activity_ViewBinder implements ViewBinder<RechargeH5Activity> {
  @Override
  public Unbinder bind(Finder finder, RechargeH5Activity target, Object source) {
    return new RechargeH5ActivityUnbinder<>(target, finder, source);
  }
}
