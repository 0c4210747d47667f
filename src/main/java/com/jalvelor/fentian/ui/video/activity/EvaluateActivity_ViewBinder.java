/*
 * ButterKnife view-binding hook for EvaluateActivity: bind passes the target, finder and source to
 * EvaluateActivityBinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.video.activity;

import app.ui.flashmeet.binding.EvaluateActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateActivity_ViewBinder implements ViewBinder<EvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, EvaluateActivity target, Object source) {
    return new EvaluateActivityBinder<>(target, finder, source);
  }
}
