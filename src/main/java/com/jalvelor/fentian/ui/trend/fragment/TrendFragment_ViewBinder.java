/*
 * Hands TrendFragment's Butter Knife binding to a FragmentUnbinder built from the target, finder
 * and source, and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.trend.fragment;

import app.trend.fragment.binding.FragmentUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendFragment_ViewBinder implements ViewBinder<TrendFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendFragment target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }
}
