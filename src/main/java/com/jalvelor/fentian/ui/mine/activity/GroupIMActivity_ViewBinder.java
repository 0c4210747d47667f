/*
 * Gives ButterKnife its binder for GroupIMActivity: bind constructs a GroupIMBinder from the
 * target, finder and source, and that object is also returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.GroupIMBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the activity's view bindings by delegating to GroupIMBinder.
 */
public final class GroupIMActivity_ViewBinder implements ViewBinder<GroupIMActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupIMActivity target, Object source) {
    return new GroupIMBinder<>(target, finder, source);
  }
}
