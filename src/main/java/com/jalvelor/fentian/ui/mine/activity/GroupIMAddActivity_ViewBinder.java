/*
 * Hooks GroupIMAddActivity into ButterKnife: bind returns a fresh GroupIMAddBinder built from the
 * target, finder and source, serving as its Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.GroupIMAddBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the activity's view bindings by delegating to GroupIMAddBinder.
 */
public final class GroupIMAddActivity_ViewBinder implements ViewBinder<GroupIMAddActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupIMAddActivity target, Object source) {
    return new GroupIMAddBinder<>(target, finder, source);
  }
}
