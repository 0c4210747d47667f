/*
 * Creates the view binding for SettingTeenSecretActivity by wrapping the finder, target and source
 * in a SettingTeenSecretBinding, returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.SettingTeenSecretBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingTeenSecretActivity_ViewBinder implements ViewBinder<SettingTeenSecretActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingTeenSecretActivity target, Object source) {
    return new SettingTeenSecretBinding<>(target, finder, source);
  }
}
