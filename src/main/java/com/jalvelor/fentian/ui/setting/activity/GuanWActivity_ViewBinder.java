/*
 * Butter Knife binder for GuanWActivity: bind passes the target, finder and source to
 * GuanWActivityUnbinder and returns it.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.GuanWActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuanWActivity_ViewBinder implements ViewBinder<GuanWActivity> {
  @Override
  public Unbinder bind(Finder finder, GuanWActivity target, Object source) {
    return new GuanWActivityUnbinder<>(target, finder, source);
  }
}
