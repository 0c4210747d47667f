/*
 * Factory hook that Butter Knife calls to bind a ReleaseKeyWordDynamicDialog.Builder, returning
 * the binding that sets its views and click handlers.
 */
package com.jalvelor.fentian.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseKeyWordDynamicDialog$Builder_ViewBinder implements ViewBinder<ReleaseKeyWordDynamicDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, ReleaseKeyWordDynamicDialog.Builder target, Object source) {
    return new ReleaseKeyWordDynamicDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
