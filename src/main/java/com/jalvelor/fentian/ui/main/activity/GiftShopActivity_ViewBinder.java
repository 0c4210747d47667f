/*
 * Butter Knife view binder for GiftShopActivity; it passes target, finder and source to
 * GiftShopActivityBinder and returns that as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.ui.binding2.GiftShopActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftShopActivity_ViewBinder implements ViewBinder<GiftShopActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity target, Object source) {
    return new GiftShopActivityBinder<>(target, finder, source);
  }
}
