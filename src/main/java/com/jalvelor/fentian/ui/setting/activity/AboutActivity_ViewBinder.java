/*
 * Butter Knife view binder for AboutActivity: bind passes the target, finder and source to a new
 * AboutActivityUnbinder and returns it as this binding's Unbinder.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.AboutActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivityUnbinder<>(target, finder, source);
  }
}
