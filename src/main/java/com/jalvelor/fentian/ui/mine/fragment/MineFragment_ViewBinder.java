/*
 * Butter Knife view binder for MineFragment: bind creates a MineFragmentBinding over the target,
 * finder and source and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.fragment;

import app.ui.mine.binding.MineFragmentBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragmentBinding<>(target, finder, source);
  }
}
