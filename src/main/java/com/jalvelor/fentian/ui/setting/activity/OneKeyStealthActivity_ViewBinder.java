/*
 * Butter Knife binder for OneKeyStealthActivity: bind passes the target, finder and source to
 * OneKeyStealthActivityUnbinder and returns it.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.OneKeyStealthActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneKeyStealthActivity_ViewBinder implements ViewBinder<OneKeyStealthActivity> {
  @Override
  public Unbinder bind(Finder finder, OneKeyStealthActivity target, Object source) {
    return new OneKeyStealthActivityUnbinder<>(target, finder, source);
  }
}
