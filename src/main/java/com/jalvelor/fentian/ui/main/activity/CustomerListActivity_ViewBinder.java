/*
 * Butter Knife entry point for CustomerListActivity that delegates its view binding to
 * CustomerListBinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.ui.binding2.CustomerListBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerListActivity_ViewBinder implements ViewBinder<CustomerListActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerListActivity target, Object source) {
    return new CustomerListBinder<>(target, finder, source);
  }
}
