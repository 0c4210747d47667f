/*
 * Butter Knife entry point for BindPhoneNumActivity; bind builds a BindPhoneNumActivityViewBinder
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.BindPhoneNumActivityViewBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneNumActivity_ViewBinder implements ViewBinder<BindPhoneNumActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneNumActivity target, Object source) {
    return new BindPhoneNumActivityViewBinder<>(target, finder, source);
  }
}
