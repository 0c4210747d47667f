package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.MarkNameBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds views of MarkNameActivity by delegating all binding and unbinding to MarkNameBinding.
 */
public final class MarkNameActivity_ViewBinder implements ViewBinder<MarkNameActivity> {
  @Override
  public Unbinder bind(Finder finder, MarkNameActivity target, Object source) {
    return new MarkNameBinding<>(target, finder, source);
  }
}
