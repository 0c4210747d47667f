/*
 * ButterKnife view-binding hook for CallLiveActivity2: bind gives the target, finder and source to
 * CallLiveActivity2Binder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.video.activity;

import app.ui.flashmeet.binding.CallLiveActivity2Binder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallLiveActivity2_ViewBinder implements ViewBinder<CallLiveActivity2> {
  @Override
  public Unbinder bind(Finder finder, CallLiveActivity2 target, Object source) {
    return new CallLiveActivity2Binder<>(target, finder, source);
  }
}
