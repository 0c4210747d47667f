package com.jalvelor.fentian.ui.mine.activity;

import base.common.core.ui.mine.activity.HomeBindPhoneActivity_ViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeBindPhoneActivity_ViewBinder implements ViewBinder<HomeBindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeBindPhoneActivity target, Object source) {
    return new HomeBindPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
