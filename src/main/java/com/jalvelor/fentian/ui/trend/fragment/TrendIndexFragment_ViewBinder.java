/*
 * ButterKnife view binder for TrendIndexFragment that returns a FragmentBinder, built from the
 * target, finder and source, as its Unbinder.
 */
package com.jalvelor.fentian.ui.trend.fragment;

import app.trend.fragment.binding.FragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendIndexFragment_ViewBinder implements ViewBinder<TrendIndexFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendIndexFragment target, Object source) {
    return new FragmentBinder<>(target, finder, source);
  }
}
