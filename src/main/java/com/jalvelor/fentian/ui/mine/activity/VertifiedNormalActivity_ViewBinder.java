/*
 * Butter Knife calls bind with a finder and a view source. bind passes both, with the activity, to
 * a new VertifiedNormalActivityBinding and returns it as the Unbinder that releases the bindings.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.VertifiedNormalActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds view fields by delegating to VertifiedNormalActivityBinding.
 */
public final class VertifiedNormalActivity_ViewBinder implements ViewBinder<com.jalvelor.fentian.ui.mine.activity.VertifiedNormalActivity> {
  @Override
  public Unbinder bind(Finder finder, com.jalvelor.fentian.ui.mine.activity.VertifiedNormalActivity target, Object source) {
    return new VertifiedNormalActivityBinding<>(target, finder, source);
  }
}
