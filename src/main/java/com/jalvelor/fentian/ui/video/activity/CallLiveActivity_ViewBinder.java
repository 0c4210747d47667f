/*
 * ButterKnife view-binding hook for CallLiveActivity: bind gives the target, finder and source to
 * CallLiveActivityBinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.video.activity;

import app.ui.flashmeet.binding.CallLiveActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallLiveActivity_ViewBinder implements ViewBinder<CallLiveActivity> {
  @Override
  public Unbinder bind(Finder finder, CallLiveActivity target, Object source) {
    return new CallLiveActivityBinder<>(target, finder, source);
  }
}
