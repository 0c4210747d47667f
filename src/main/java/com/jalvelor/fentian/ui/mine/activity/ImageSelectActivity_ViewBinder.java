package com.jalvelor.fentian.ui.mine.activity;

import app.core.common.ui.binding.activity.ActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding for ImageSelectActivity is handed to ActivityBinder, which returns the Unbinder that
 * ButterKnife uses.
 */
public final class ImageSelectActivity_ViewBinder implements ViewBinder<ImageSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, ImageSelectActivity target, Object source) {
    return new ActivityBinder<>(target, finder, source);
  }
}
