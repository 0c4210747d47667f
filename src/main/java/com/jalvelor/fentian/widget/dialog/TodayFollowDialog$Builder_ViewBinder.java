/*
 * Butter Knife entry point for TodayFollowDialog.Builder: bind returns a new
 * TodayFollowDialog$Builder_ViewBinding, which finds the views and attaches listeners.
 */
package com.jalvelor.fentian.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TodayFollowDialog$Builder_ViewBinder implements ViewBinder<TodayFollowDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, TodayFollowDialog.Builder target, Object source) {
    return new TodayFollowDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
