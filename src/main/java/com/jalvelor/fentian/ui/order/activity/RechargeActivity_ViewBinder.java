/*
 * Hands butterknife's bind request for RechargeActivity to RechargeActivityUnbinder, passing
 * target, finder and source, and returns that object as the Unbinder for later release.
 */
package com.jalvelor.fentian.ui.order.activity;

import app.main.core.ui.order.binding.RechargeActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeActivity_ViewBinder implements ViewBinder<RechargeActivity> {
  @Override
  public Unbinder bind(Finder finder, RechargeActivity target, Object source) {
    return new RechargeActivityUnbinder<>(target, finder, source);
  }
}
