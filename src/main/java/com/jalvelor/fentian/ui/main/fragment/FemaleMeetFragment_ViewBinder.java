/*
 * Connects ButterKnife's ViewBinder lookup for FemaleMeetFragment to a FemaleMeetFragmentBinder,
 * which binds the annotated views and returns the Unbinder that releases them.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.FemaleMeetFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FemaleMeetFragment_ViewBinder implements ViewBinder<FemaleMeetFragment> {
  @Override
  public Unbinder bind(Finder finder, FemaleMeetFragment target, Object source) {
    // Binds the annotated views of FemaleMeetFragment through FemaleMeetFragmentBinder.
    return new FemaleMeetFragmentBinder<>(target, finder, source);
  }
}
