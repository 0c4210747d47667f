/*
 * Butter Knife view binder for GiftReceiveActivity; it passes the target, finder and source to
 * GiftReceiveActivityBinder and returns that object as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.ui.binding2.GiftReceiveActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftReceiveActivity_ViewBinder implements ViewBinder<GiftReceiveActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftReceiveActivity target, Object source) {
    return new GiftReceiveActivityBinder<>(target, finder, source);
  }
}
