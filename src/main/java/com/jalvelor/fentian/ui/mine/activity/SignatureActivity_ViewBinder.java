/*
 * Butter Knife view binder for SignatureActivity: bind passes the target, finder and source to a
 * new SignatureUnbinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.SignatureUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignatureActivity_ViewBinder implements ViewBinder<SignatureActivity> {
  @Override
  public Unbinder bind(Finder finder, SignatureActivity target, Object source) {
    return new SignatureUnbinder<>(target, finder, source);
  }
}
