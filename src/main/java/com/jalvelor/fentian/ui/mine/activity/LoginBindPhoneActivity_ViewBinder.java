/*
 * Butter Knife binder that returns a LoginBindPhoneActivityBinder, which binds this activity's
 * annotated views and clicks from the given source.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.LoginBindPhoneActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginBindPhoneActivity_ViewBinder implements ViewBinder<LoginBindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginBindPhoneActivity target, Object source) {
    return new LoginBindPhoneActivityBinder<>(target, finder, source);
  }
}
