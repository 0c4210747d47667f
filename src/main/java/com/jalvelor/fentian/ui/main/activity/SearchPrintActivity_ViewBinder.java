/*
 * Butter Knife view binder for SearchPrintActivity: bind hands the target, finder and source to a
 * new SearchPrintActivityUnbinder and returns that object as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.ui.main.activity.SearchPrintActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchPrintActivity_ViewBinder implements ViewBinder<SearchPrintActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchPrintActivity target, Object source) {
    return new SearchPrintActivityUnbinder<>(target, finder, source);
  }
}
