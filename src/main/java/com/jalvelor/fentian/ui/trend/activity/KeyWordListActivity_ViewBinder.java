package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.KeyWordListActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of the activity's annotated views and clicks to KeyWordListActivityBinding.
 */
public final class KeyWordListActivity_ViewBinder implements ViewBinder<KeyWordListActivity> {
  @Override
  public Unbinder bind(Finder finder, final KeyWordListActivity target, Object source) {
    return new KeyWordListActivityBinding<>(target, finder, source);
  }
}
