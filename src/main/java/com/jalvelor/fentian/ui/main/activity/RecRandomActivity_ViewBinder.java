/*
 * Butter Knife view binder for RecRandomActivity: bind hands the target, finder and source to a
 * new RecRandomActivityUnbinder and returns that object as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.ui.main.activity.RecRandomActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecRandomActivity_ViewBinder implements ViewBinder<RecRandomActivity> {
  @Override
  public Unbinder bind(Finder finder, RecRandomActivity target, Object source) {
    return new RecRandomActivityUnbinder<>(target, finder, source);
  }
}
