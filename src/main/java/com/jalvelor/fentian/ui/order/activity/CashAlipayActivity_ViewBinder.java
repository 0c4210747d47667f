package com.jalvelor.fentian.ui.order.activity;

import app.config.binding.CashAlipayActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds views for CashAlipayActivity by returning a CashAlipayActivityUnbinder built from target, finder
 * and source as the Unbinder.
 */
public final class CashAlipayActivity_ViewBinder implements ViewBinder<CashAlipayActivity> {
  @Override
  public Unbinder bind(Finder finder, CashAlipayActivity target, Object source) {
    // The object returned here is the one used to release the bindings.
    return new CashAlipayActivityUnbinder<>(target, finder, source);
  }
}
