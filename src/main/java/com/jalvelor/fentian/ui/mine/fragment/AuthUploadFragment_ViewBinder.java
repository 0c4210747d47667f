/*
 * Butter Knife view binder for AuthUploadFragment: bind creates an AuthUploadBinding over the
 * target, finder and source and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.fragment;

import app.ui.mine.binding.AuthUploadBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthUploadFragment_ViewBinder implements ViewBinder<AuthUploadFragment> {
  @Override
  public Unbinder bind(Finder finder, AuthUploadFragment target, Object source) {
    return new AuthUploadBinding<>(target, finder, source);
  }
}
