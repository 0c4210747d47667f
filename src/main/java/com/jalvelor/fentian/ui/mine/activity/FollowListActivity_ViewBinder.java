/*
 * Connects ButterKnife to FollowListActivity by returning a FollowListBinding built from the
 * target, finder and source as the activity's Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.FollowListBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowListActivity_ViewBinder implements ViewBinder<FollowListActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowListActivity target, Object source) {
    return new FollowListBinding<>(target, finder, source);
  }
}
