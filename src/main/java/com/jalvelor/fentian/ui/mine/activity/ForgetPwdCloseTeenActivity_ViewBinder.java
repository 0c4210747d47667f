/*
 * Lets ButterKnife bind ForgetPwdCloseTeenActivity: bind builds a ForgetPwdCloseTeenBinder from
 * the target, finder and source and hands it back as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.ForgetPwdCloseTeenBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPwdCloseTeenActivity_ViewBinder implements ViewBinder<ForgetPwdCloseTeenActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPwdCloseTeenActivity target, Object source) {
    return new ForgetPwdCloseTeenBinder<>(target, finder, source);
  }
}
