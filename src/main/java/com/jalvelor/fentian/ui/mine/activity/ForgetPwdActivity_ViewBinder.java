/*
 * Connects ButterKnife to ForgetPwdActivity by returning a ForgetPwdBinding built from the target,
 * finder and source as the activity's Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.ForgetPwdBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPwdActivity_ViewBinder implements ViewBinder<ForgetPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPwdActivity target, Object source) {
    return new ForgetPwdBinding<>(target, finder, source);
  }
}
