/*
 * Gives Butter Knife the factory that binds a ShareDialog.Builder to its views through the binding
 * object defined alongside.
 */
package com.jalvelor.fentian.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareDialog$Builder_ViewBinder implements ViewBinder<ShareDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, ShareDialog.Builder target, Object source) {
    return new ShareDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
