/*
 * Supplies the Butter Knife view binder for FlashMeetActivity, passing target, finder and source
 * to a binding object that is returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.video.activity;

import app.ui.flashmeet.binding.FlashMeetActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlashMeetActivity_ViewBinder implements ViewBinder<FlashMeetActivity> {
  @Override
  public Unbinder bind(Finder finder, FlashMeetActivity target, Object source) {
    return new FlashMeetActivityBinding<>(target, finder, source);
  }
}
