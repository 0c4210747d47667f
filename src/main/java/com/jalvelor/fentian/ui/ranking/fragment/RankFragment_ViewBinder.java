/*
 * Butter Knife view binder for RankFragment: bind passes the target, finder and source to a new
 * RankFragmentUnbinder and returns it as the Unbinder for this binding.
 */
package com.jalvelor.fentian.ui.ranking.fragment;

import base.core.app.ui.ranking.binder.RankFragmentUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankFragment_ViewBinder implements ViewBinder<RankFragment> {
  @Override
  public Unbinder bind(Finder finder, RankFragment target, Object source) {
    return new RankFragmentUnbinder<>(target, finder, source);
  }
}
