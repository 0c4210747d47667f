package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.ImageSelectActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding for ImageSelectActivity is handed to ImageSelectActivityBinder, which returns the Unbinder that
 * ButterKnife uses.
 */
public final class ImageSelectActivity_ViewBinder implements ViewBinder<ImageSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, ImageSelectActivity target, Object source) {
    return new ImageSelectActivityBinder<>(target, finder, source);
  }
}
