/*
 * Returns a CustomerTrendActivityBinding built from the target, finder and source, which serves as
 * the Unbinder for CustomerTrendActivity.
 */
package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.CustomerTrendActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerTrendActivity_ViewBinder implements ViewBinder<CustomerTrendActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerTrendActivity target, Object source) {
    return new CustomerTrendActivityBinding<>(target, finder, source);
  }
}
