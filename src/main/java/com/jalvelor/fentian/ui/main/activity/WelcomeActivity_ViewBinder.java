/*
 * Butter Knife binder for WelcomeActivity: bind returns a WelcomeBindingUnbinder, built from the
 * target, finder and source, as its Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.binding.WelcomeBindingUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
    return new WelcomeBindingUnbinder<>(target, finder, source);
  }
}
