/*
 * Gives ButterKnife the binder for MaleMeetFragment: bind passes target, finder and source to
 * MaleMeetFragmentBinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.MaleMeetFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaleMeetFragment_ViewBinder implements ViewBinder<MaleMeetFragment> {
  @Override
  public Unbinder bind(Finder finder, MaleMeetFragment target, Object source) {
    return new MaleMeetFragmentBinder<>(target, finder, source);
  }
}
