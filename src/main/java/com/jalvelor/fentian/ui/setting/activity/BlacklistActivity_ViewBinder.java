/*
 * Butter Knife entry point for BlacklistActivity; bind returns a BlacklistActivityViewBinder built
 * from the target, finder and source as the Unbinder.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.BlacklistActivityViewBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlacklistActivity_ViewBinder implements ViewBinder<BlacklistActivity> {
  @Override
  public Unbinder bind(Finder finder, BlacklistActivity target, Object source) {
    return new BlacklistActivityViewBinder<>(target, finder, source);
  }
}
