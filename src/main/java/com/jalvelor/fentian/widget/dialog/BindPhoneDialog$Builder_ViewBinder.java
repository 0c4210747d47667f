/*
 * Supplies the binding entry point for BindPhoneDialog.Builder: bind passes target, finder and
 * source to a new BindPhoneDialog$Builder_ViewBinding, which serves as the Unbinder.
 */
package com.jalvelor.fentian.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneDialog$Builder_ViewBinder implements ViewBinder<BindPhoneDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneDialog.Builder target, Object source) {
    return new BindPhoneDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
