/*
 * Butter Knife entry point for ComplainForMainActivity that delegates view binding to
 * ComplainForMainActivity_ViewBinding and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.ui.main.activity.ComplainForMainActivity_ViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComplainForMainActivity_ViewBinder implements ViewBinder<ComplainForMainActivity> {
  @Override
  public Unbinder bind(Finder finder, ComplainForMainActivity target, Object source) {
    return new ComplainForMainActivity_ViewBinding<>(target, finder, source);
  }
}
