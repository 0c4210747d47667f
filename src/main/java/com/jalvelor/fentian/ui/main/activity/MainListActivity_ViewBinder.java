/*
 * Butter Knife view binder for MainListActivity: bind hands the target, finder and source to a new
 * MainListActivityUnbinder and returns that object as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.ui.main.activity.MainListActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainListActivity_ViewBinder implements ViewBinder<MainListActivity> {
  @Override
  public Unbinder bind(Finder finder, MainListActivity target, Object source) {
    return new MainListActivityUnbinder<>(target, finder, source);
  }
}
