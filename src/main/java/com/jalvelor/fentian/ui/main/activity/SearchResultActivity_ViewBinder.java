/*
 * Butter Knife binder for SearchResultActivity: bind returns an ActivityBindingUnbinder, built
 * from the target, finder and source, as the Unbinder that the framework later calls.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.binding.ActivityBindingUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultActivity_ViewBinder implements ViewBinder<SearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchResultActivity target, Object source) {
    return new ActivityBindingUnbinder<>(target, finder, source);
  }
}
