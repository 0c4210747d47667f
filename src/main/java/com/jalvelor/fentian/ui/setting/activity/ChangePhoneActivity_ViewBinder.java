/*
 * Butter Knife binder for ChangePhoneActivity: bind passes the target, finder and source to
 * ChangePhoneActivityUnbinder and returns it so the bindings can later be released.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.ChangePhoneActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePhoneActivity_ViewBinder implements ViewBinder<ChangePhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePhoneActivity target, Object source) {
    return new ChangePhoneActivityUnbinder<>(target, finder, source);
  }
}
