package com.jalvelor.fentian.ui.trend.widget;

import app.trend.span.DynamicPhotosViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder. It delegates all field binding for DynamicPhotosView to
 * DynamicPhotosViewBinding.
 */
public final class DynamicPhotosView_ViewBinder implements ViewBinder<DynamicPhotosView> {
  @Override
  public Unbinder bind(Finder finder, DynamicPhotosView target, Object source) {
    // The returned Unbinder is what releases the bound view references later.
    return new DynamicPhotosViewBinding<>(target, finder, source);
  }
}
