package com.jalvelor.fentian.ui.mine.activity;

import app.common.core.ui.binding.activity.MyCarUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds views of MyCarActivity by delegating to MyCarUnbinder.
 */
public final class MyCarActivity_ViewBinder implements ViewBinder<MyCarActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCarActivity target, Object source) {
    return new MyCarUnbinder<>(target, finder, source);
  }
}
