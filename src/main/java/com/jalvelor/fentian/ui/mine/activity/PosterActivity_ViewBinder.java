package com.jalvelor.fentian.ui.mine.activity;

import app.shared.core.config.binding.view.PosterActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PosterActivity_ViewBinder implements ViewBinder<PosterActivity> {
  @Override
  public Unbinder bind(Finder finder, PosterActivity target, Object source) {
    return new PosterActivityBinding<>(target, finder, source);
  }
}
