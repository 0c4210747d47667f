/*
 * Butter Knife view binder for UpdateToGoddessActivity: bind returns a new UpdateToGoddessUnbinder
 * made from the target, finder and source.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.UpdateToGoddessUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateToGoddessActivity_ViewBinder implements ViewBinder<UpdateToGoddessActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateToGoddessActivity target, Object source) {
    return new UpdateToGoddessUnbinder<>(target, finder, source);
  }
}
