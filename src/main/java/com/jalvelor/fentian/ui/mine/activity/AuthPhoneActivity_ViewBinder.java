/*
 * Lets ButterKnife bind AuthPhoneActivity by returning an AuthPhoneBinding built from the target,
 * finder and source as its Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.AuthPhoneBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final
class AuthPhoneActivity_ViewBinder
  implements ViewBinder<AuthPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthPhoneActivity target, Object source) {
    return new AuthPhoneBinding<>(target, finder, source);
  }
}
