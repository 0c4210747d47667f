package com.jalvelor.fentian.ui.order.activity;

import app.config.binding.CashAlipayAccountActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds views for CashAlipayAccountActivity by handing target, finder and source to
 * CashAlipayAccountActivityUnbinder, which is returned as the Unbinder.
 */
public final class CashAlipayAccountActivity_ViewBinder implements ViewBinder<CashAlipayAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, CashAlipayAccountActivity target, Object source) {
    // The returned object is what releases the bindings on unbind.
    return new CashAlipayAccountActivityUnbinder<>(target, finder, source);
  }
}
