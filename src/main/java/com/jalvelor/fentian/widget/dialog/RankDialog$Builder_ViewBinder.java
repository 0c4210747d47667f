/*
 * Gives Butter Knife the factory that binds a RankDialog.Builder to its views by building the
 * matching binding object.
 */
package com.jalvelor.fentian.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankDialog$Builder_ViewBinder implements ViewBinder<RankDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, RankDialog.Builder target, Object source) {
    return new RankDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
