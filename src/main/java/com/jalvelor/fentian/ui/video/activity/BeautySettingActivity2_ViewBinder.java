/*
 * ButterKnife view-binding hook for BeautySettingActivity2: bind hands the target, finder and
 * source to BeautySettingActivity2Binder and returns that object as the Unbinder.
 */
package com.jalvelor.fentian.ui.video.activity;

import app.ui.flashmeet.binding.BeautySettingActivity2Binder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BeautySettingActivity2_ViewBinder implements ViewBinder<BeautySettingActivity2> {
  @Override
  public Unbinder bind(Finder finder, BeautySettingActivity2 target, Object source) {
    return new BeautySettingActivity2Binder<>(target, finder, source);
  }
}
