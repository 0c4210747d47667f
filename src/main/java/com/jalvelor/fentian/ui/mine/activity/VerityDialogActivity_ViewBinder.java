/*
 * Hands view binding for VerityDialogActivity to VerityDialogBinder, passing the target, finder
 * and source unchanged and returning that binder as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.VerityDialogBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerityDialogActivity_ViewBinder implements ViewBinder<VerityDialogActivity> {
  @Override
  public Unbinder bind(Finder finder, VerityDialogActivity target, Object source) {
    return new VerityDialogBinder<>(target, finder, source);
  }
}
