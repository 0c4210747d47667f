/*
 * Hands view binding for VertifiedCallbackActivity to VertifiedCallbackActivityBinding, passing
 * the target, finder and source unchanged and returning that binder as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.VertifiedCallbackActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VertifiedCallbackActivity_ViewBinder implements ViewBinder<VertifiedCallbackActivity> {
  @Override
  public Unbinder bind(Finder finder, VertifiedCallbackActivity target, Object source) {
    return new VertifiedCallbackActivityBinding<>(target, finder, source);
  }
}
