/*
 * Butter Knife view binder for FlashContainerActivity; it passes the target, finder and source to
 * FlashContainerBinder and returns that object as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.ui.binding2.FlashContainerBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlashContainerActivity_ViewBinder implements ViewBinder<FlashContainerActivity> {
  @Override
  public Unbinder bind(Finder finder, FlashContainerActivity target, Object source) {
    return new FlashContainerBinder<>(target, finder, source);
  }
}
