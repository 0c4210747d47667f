/*
 * Butter Knife entry point for MainListFragment: bind passes the target, finder and source to
 * MainListFragmentBinder, whose instance is the returned Unbinder.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.MainListFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainListFragment_ViewBinder implements ViewBinder<MainListFragment> {
  @Override
  public Unbinder bind(Finder finder, MainListFragment target, Object source) {
    return new MainListFragmentBinder<>(target, finder, source);
  }
}
