/*
 * Implements ButterKnife's ViewBinder for CashBankAccountActivity by passing the finder, target
 * and source to a CashBankAccountUnbinder and returning it as the Unbinder.
 */
package com.jalvelor.fentian.ui.order.activity;

import app.core.base.ui.order.binding.CashBankAccountUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashBankAccountActivity_ViewBinder implements ViewBinder<CashBankAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, CashBankAccountActivity target, Object source) {
    return new CashBankAccountUnbinder<>(target, finder, source);
  }
}
