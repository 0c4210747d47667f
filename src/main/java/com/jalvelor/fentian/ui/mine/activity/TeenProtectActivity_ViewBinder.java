/*
 * Butter Knife view binder for TeenProtectActivity: bind creates a TeenProtectUnbinder from the
 * target, finder and source and returns it.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.TeenProtectUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeenProtectActivity_ViewBinder implements ViewBinder<TeenProtectActivity> {
  @Override
  public Unbinder bind(Finder finder, TeenProtectActivity target, Object source) {
    return new TeenProtectUnbinder<>(target, finder, source);
  }
}
