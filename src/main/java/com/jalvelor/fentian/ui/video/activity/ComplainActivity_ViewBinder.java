/*
 * ButterKnife view-binding hook for ComplainActivity: bind passes the target, finder and source to
 * ComplainActivityBinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.video.activity;

import app.ui.flashmeet.binding.ComplainActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComplainActivity_ViewBinder implements ViewBinder<ComplainActivity> {
  @Override
  public Unbinder bind(Finder finder, ComplainActivity target, Object source) {
    return new ComplainActivityBinder<>(target, finder, source);
  }
}
