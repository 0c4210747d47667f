package com.jalvelor.fentian.ui.mine.activity;

import app.common.core.ui.binding.activity.NickNameUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds views of NickNameActivity by delegating to NickNameUnbinder.
 */
public final class NickNameActivity_ViewBinder implements ViewBinder<NickNameActivity> {
  @Override
  public Unbinder bind(Finder finder, NickNameActivity target, Object source) {
    return new NickNameUnbinder<>(target, finder, source);
  }
}
