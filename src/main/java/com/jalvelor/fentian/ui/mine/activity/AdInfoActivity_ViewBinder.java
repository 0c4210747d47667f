/*
 * Answers ButterKnife's bind request for AdInfoActivity with an AdInfoUnbinder built from the
 * target, finder and source.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.AdInfoUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdInfoActivity_ViewBinder implements ViewBinder<AdInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, AdInfoActivity target, Object source) {
    return new AdInfoUnbinder<>(target, finder, source);
  }
}
