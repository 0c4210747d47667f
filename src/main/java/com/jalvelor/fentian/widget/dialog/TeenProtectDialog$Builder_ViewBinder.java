/*
 * Butter Knife entry point for TeenProtectDialog.Builder: bind creates a
 * TeenProtectDialog$Builder_ViewBinding, which looks up the builder's views in source, and returns
 * it as the Unbinder.
 */
package com.jalvelor.fentian.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeenProtectDialog$Builder_ViewBinder implements ViewBinder<TeenProtectDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, TeenProtectDialog.Builder target, Object source) {
    return new TeenProtectDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
