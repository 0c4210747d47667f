/*
 * Implements the ButterKnife ViewBinder hook for ZhuxiaoActivity by passing the target, finder and
 * source to a new ZhuxiaoActivityUnbinder and returning it as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.base.core.ui.main.activity.ZhuxiaoActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZhuxiaoActivity_ViewBinder implements ViewBinder<ZhuxiaoActivity> {
  @Override
  public Unbinder bind(Finder finder, ZhuxiaoActivity target, Object source) {
    return new ZhuxiaoActivityUnbinder<>(target, finder, source);
  }
}
