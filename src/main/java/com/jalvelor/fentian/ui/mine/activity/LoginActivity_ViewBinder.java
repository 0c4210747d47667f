package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.LoginActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding for LoginActivity is handed to LoginActivityBinder, which returns the Unbinder that ButterKnife
 * uses.
 */
public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivityBinder<>(target, finder, source);
  }
}
