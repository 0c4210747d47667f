/*
 * Binds a NearByFragment's annotated views by passing the target, finder and source to a
 * NearByFragmentBinder, which is returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.NearByFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NearByFragment_ViewBinder implements ViewBinder<NearByFragment> {
  @Override
  public Unbinder bind(Finder finder, NearByFragment target, Object source) {
    return new NearByFragmentBinder<>(target, finder, source);
  }
}
