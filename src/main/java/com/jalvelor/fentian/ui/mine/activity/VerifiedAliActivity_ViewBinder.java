/*
 * Hands view binding for VerifiedAliActivity to VerifiedAliBinder, passing the target, finder and
 * source unchanged and returning that binder as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.VerifiedAliBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerifiedAliActivity_ViewBinder implements ViewBinder<VerifiedAliActivity> {
  @Override
  public Unbinder bind(Finder finder, VerifiedAliActivity target, Object source) {
    return new VerifiedAliBinder<>(target, finder, source);
  }
}
