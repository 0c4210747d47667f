/*
 * Butter Knife binder for OrderFragment: bind hands the target, finder and source to a new
 * OrderFragmentUnbinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.order.fragment;

import app.config.binding.order.OrderFragmentUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderFragment_ViewBinder implements ViewBinder<OrderFragment> {
  @Override
  public Unbinder bind(final Finder finder, final OrderFragment target, Object source) {
      return new OrderFragmentUnbinder<>(target, finder, source);
  }
}
