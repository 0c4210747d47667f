/*
 * Butter Knife view binder for MainActivity; it passes the target, finder and source to
 * MainActivityUnbinder and returns that object as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import shared.common.app.ui.main.binding.MainActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
