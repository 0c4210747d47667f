/*
 * Hands view binding for VerifiedActivity to VerifiedBinder, passing the target, finder and source
 * unchanged and returning that binder as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.VerifiedBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerifiedActivity_ViewBinder implements ViewBinder<VerifiedActivity> {
  @Override
  public Unbinder bind(Finder finder, VerifiedActivity target, Object source) {
    return new VerifiedBinder<>(target, finder, source);
  }
}
