/*
 * Butter Knife view binder for HideSettingActivity; it passes the target, finder and source to
 * HideSettingActivityUnbinder and returns that object as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import shared.common.app.ui.main.binding.HideSettingActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HideSettingActivity_ViewBinder implements ViewBinder<HideSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, HideSettingActivity target, Object source) {
    return new HideSettingActivityUnbinder<>(target, finder, source);
  }
}
