/*
 * Builds the ButterKnife view binding for SettingEnsureTeenSecretActivity by handing the finder,
 * target and source to a new SettingEnsureTeenSecretActivityBinding returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.SettingEnsureTeenSecretActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingEnsureTeenSecretActivity_ViewBinder implements ViewBinder<SettingEnsureTeenSecretActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingEnsureTeenSecretActivity target, Object source) {
    return new SettingEnsureTeenSecretActivityBinding<>(target, finder, source);
  }
}
