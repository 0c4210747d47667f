/*
 * Butter Knife binder for PermissionTipsActivity: bind passes the target, finder and source to
 * PermissionTipsActivityUnbinder and returns it.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.PermissionTipsActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PermissionTipsActivity_ViewBinder implements ViewBinder<PermissionTipsActivity> {
  @Override
  public Unbinder bind(Finder finder, PermissionTipsActivity target, Object source) {
    return new PermissionTipsActivityUnbinder<>(target, finder, source);
  }
}
