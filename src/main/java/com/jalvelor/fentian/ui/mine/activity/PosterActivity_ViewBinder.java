/*
 * Builds the ButterKnife view binding for PosterActivity by passing the finder, target activity
 * and source to a new PosterBinding, which is returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.PosterBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PosterActivity_ViewBinder implements ViewBinder<PosterActivity> {
  @Override
  public Unbinder bind(Finder finder, PosterActivity target, Object source) {
    return new PosterBinding<>(target, finder, source);
  }
}
