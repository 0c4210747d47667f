package com.jalvelor.fentian.ui.main.activity;

import app.ui.main.activity.CustomerInfoActivity_ViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder that hands view binding for CustomerInfoActivity to its _ViewBinding class.
 */
public final class CustomerInfoActivity_ViewBinder implements ViewBinder<CustomerInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerInfoActivity target, Object source) {
    return new CustomerInfoActivity_ViewBinding<>(target, finder, source);
  }
}
