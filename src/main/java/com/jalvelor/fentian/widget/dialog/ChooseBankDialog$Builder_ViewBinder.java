/*
 * Supplies the binding entry point for ChooseBankDialog.Builder: bind passes target, finder and
 * source to a new ChooseBankDialog$Builder_ViewBinding, which serves as the Unbinder.
 */
package com.jalvelor.fentian.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseBankDialog$Builder_ViewBinder implements ViewBinder<ChooseBankDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, ChooseBankDialog.Builder target, Object source) {
    return new ChooseBankDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
