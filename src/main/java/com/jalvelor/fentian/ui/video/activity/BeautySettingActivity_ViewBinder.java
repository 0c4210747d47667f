/*
 * ButterKnife view-binding hook for BeautySettingActivity: bind passes the target, finder and
 * source to BeautySettingActivityBinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.video.activity;

import app.ui.flashmeet.binding.BeautySettingActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BeautySettingActivity_ViewBinder implements ViewBinder<BeautySettingActivity> {
  @Override
  public Unbinder bind(Finder finder, BeautySettingActivity target, Object source) {
    return new BeautySettingActivityBinder<>(target, finder, source);
  }
}
