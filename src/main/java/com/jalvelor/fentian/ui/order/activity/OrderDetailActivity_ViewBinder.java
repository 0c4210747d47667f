/*
 * Hands butterknife's bind request for OrderDetailActivity to OrderDetailActivityUnbinder, which
 * receives the target, finder and source and is returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.order.activity;

import app.main.core.ui.order.binding.OrderDetailActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailActivity_ViewBinder implements ViewBinder<OrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailActivity target, Object source) {
    return new OrderDetailActivityUnbinder<>(target, finder, source);
  }
}
