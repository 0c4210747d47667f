/*
 * Butter Knife entry point for CustomerInfoActivity that delegates its view binding to
 * CustomerInfoBinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.ui.binding2.CustomerInfoBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoActivity_ViewBinder implements ViewBinder<CustomerInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerInfoActivity target, Object source) {
    return new CustomerInfoBinder<>(target, finder, source);
  }
}
