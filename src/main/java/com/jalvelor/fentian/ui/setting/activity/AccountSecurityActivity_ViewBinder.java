/*
 * Butter Knife entry point for AccountSecurityActivity: bind passes the target, finder and source
 * to AccountSecurityActivityViewBinder and returns that instance as the Unbinder.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.AccountSecurityActivityViewBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSecurityActivity_ViewBinder implements ViewBinder<AccountSecurityActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountSecurityActivity target, Object source) {
    return new AccountSecurityActivityViewBinder<>(target, finder, source);
  }
}
