package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.SearchKeyWordActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchKeyWordActivity_ViewBinder implements ViewBinder<SearchKeyWordActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchKeyWordActivity target, Object source) {
    // Binding is delegated wholly to SearchKeyWordActivityUnbinder; keep the returned Unbinder to
    // release the bound views.
    return new SearchKeyWordActivityUnbinder<>(target, finder, source);
  }
}
