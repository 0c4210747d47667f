/*
 * Butter Knife view binder for AuthSampleFragment: bind creates an AuthSampleBinding over the
 * target, finder and source and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.fragment;

import app.ui.mine.binding.AuthSampleBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthSampleFragment_ViewBinder implements ViewBinder<AuthSampleFragment> {
  @Override
  public Unbinder bind(Finder finder, AuthSampleFragment target, Object source) {
    return new AuthSampleBinding<>(target, finder, source);
  }
}
