package com.jalvelor.fentian.ui.common;

import app.ui.binding.WebViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for WebViewActivity; the views and clicks are wired by WebViewBinding.
 */
public final class WebViewActivity_ViewBinder implements ViewBinder<WebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, WebViewActivity target, Object source) {
    return new WebViewBinding<>(target, finder, source);
  }
}
