/*
 * Implements ButterKnife's ViewBinder for CashSuccessActivity by passing the finder, target and
 * source to a CashSuccessUnbinder and returning it as the Unbinder.
 */
package com.jalvelor.fentian.ui.order.activity;

import app.core.base.ui.order.binding.CashSuccessUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashSuccessActivity_ViewBinder implements ViewBinder<CashSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, CashSuccessActivity target, Object source) {
    return new CashSuccessUnbinder<>(target, finder, source);
  }
}
