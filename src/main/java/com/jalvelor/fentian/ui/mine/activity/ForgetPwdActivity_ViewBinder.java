package com.jalvelor.fentian.ui.mine.activity;

import app.shared.core.ui.mine.activity.ForgetPwdActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPwdActivity_ViewBinder implements ViewBinder<ForgetPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPwdActivity target, Object source) {
    return new ForgetPwdActivityUnbinder<>(target, finder, source);
  }
}
