/*
 * ButterKnife binder for SecrecySettingActivity. bind hands the finder, target and source to a new
 * SecrecySettingBinding, which it returns as the Unbinder.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.SecrecySettingBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecrecySettingActivity_ViewBinder implements ViewBinder<SecrecySettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SecrecySettingActivity target, Object source) {
    return new SecrecySettingBinding<>(target, finder, source);
  }
}
