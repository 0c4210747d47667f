/*
 * Butter Knife entry point for MainMessageFragment: bind passes the target, finder and source to
 * MainMessageFragmentBinder, whose instance is the returned Unbinder.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.MainMessageFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainMessageFragment_ViewBinder implements ViewBinder<MainMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, MainMessageFragment target, Object source) {
    return new MainMessageFragmentBinder<>(target, finder, source);
  }
}
