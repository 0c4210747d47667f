package com.jalvelor.fentian.ui.mine.activity;

import app.common.core.ui.mine.unbinder.GroupIMActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the activity's view bindings by delegating to GroupIMActivityUnbinder.
 */
public final class GroupIMActivity_ViewBinder implements ViewBinder<GroupIMActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupIMActivity target, Object source) {
    return new GroupIMActivityUnbinder<>(target, finder, source);
  }
}
