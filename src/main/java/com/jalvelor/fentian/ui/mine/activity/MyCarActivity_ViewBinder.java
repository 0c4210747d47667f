/*
 * Butter Knife binder for MyCarActivity: bind passes the target, finder and source to a new
 * MyCarBinding and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.MyCarBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds views of MyCarActivity by delegating to MyCarBinding.
 */
public final class MyCarActivity_ViewBinder implements ViewBinder<MyCarActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCarActivity target, Object source) {
    return new MyCarBinding<>(target, finder, source);
  }
}
