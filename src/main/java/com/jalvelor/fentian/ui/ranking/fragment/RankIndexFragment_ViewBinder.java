/*
 * Butter Knife view binder for RankIndexFragment: bind passes the target, finder and source to a
 * new RankIndexFragmentUnbinder and returns that object as the Unbinder for this binding.
 */
package com.jalvelor.fentian.ui.ranking.fragment;

import base.core.app.ui.ranking.binder.RankIndexFragmentUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankIndexFragment_ViewBinder implements ViewBinder<RankIndexFragment> {
  @Override
  public Unbinder bind(Finder finder, RankIndexFragment target, Object source) {
    return new RankIndexFragmentUnbinder<>(target, finder, source);
  }
}
