/*
 * Implements ButterKnife's ViewBinder for CashBankCardActivity by passing the finder, target and
 * source to a CashBankCardUnbinder and returning it as the Unbinder.
 */
package com.jalvelor.fentian.ui.order.activity;

import app.core.base.ui.order.binding.CashBankCardUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashBankCardActivity_ViewBinder implements ViewBinder<CashBankCardActivity> {
  @Override
  public Unbinder bind(Finder finder, CashBankCardActivity target, Object source) {
    return new CashBankCardUnbinder<>(target, finder, source);
  }
}
