/*
 * Butter Knife view binder for PdTagPageFragment: bind creates a PdTagPageFragmentBinding over the
 * target, finder and source and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.fragment;

import app.ui.mine.binding.PdTagPageFragmentBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PdTagPageFragment_ViewBinder implements ViewBinder<PdTagPageFragment> {
  @Override
  public Unbinder bind(Finder finder, PdTagPageFragment target, Object source) {
    return new PdTagPageFragmentBinding<>(target, finder, source);
  }
}
