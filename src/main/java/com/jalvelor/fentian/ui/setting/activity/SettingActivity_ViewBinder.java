package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.SettingBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for SettingActivity; the views and clicks are wired by SettingBinding.
 */
public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingBinding<>(target, finder, source);
  }
}
