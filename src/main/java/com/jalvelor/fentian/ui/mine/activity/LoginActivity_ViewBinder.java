package com.jalvelor.fentian.ui.mine.activity;

import app.core.common.ui.binding.activity.LoginBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding for LoginActivity is handed to LoginBinder, which returns the Unbinder that ButterKnife
 * uses.
 */
public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginBinder<>(target, finder, source);
  }
}
