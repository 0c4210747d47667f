/*
 * Supplies the binding entry point for ChooseUrlDialog.Builder: bind passes target, finder and
 * source to a new ChooseUrlDialog$Builder_ViewBinding, which serves as the Unbinder.
 */
package com.jalvelor.fentian.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseUrlDialog$Builder_ViewBinder implements ViewBinder<ChooseUrlDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, ChooseUrlDialog.Builder target, Object source) {
    return new ChooseUrlDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
