/*
 * Connects ButterKnife's ViewBinder lookup for CustomerListFragment to a
 * CustomerListFragmentBinder, which binds the annotated views and returns the Unbinder used to
 * release them.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.CustomerListFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerListFragment_ViewBinder implements ViewBinder<CustomerListFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerListFragment target, Object source) {
    // Binds the annotated views of CustomerListFragment through CustomerListFragmentBinder.
    return new CustomerListFragmentBinder<>(target, finder, source);
  }
}
