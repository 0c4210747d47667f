/*
 * Supplies the Butter Knife view binder for FlashMeetActivity2, passing target, finder and source
 * to a binding object that is returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.video.activity;

import app.ui.flashmeet.binding.FlashMeetActivity2Binding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlashMeetActivity2_ViewBinder implements ViewBinder<FlashMeetActivity2> {
  @Override
  public Unbinder bind(Finder finder, FlashMeetActivity2 target, Object source) {
    return new FlashMeetActivity2Binding<>(target, finder, source);
  }
}
