package com.jalvelor.fentian.ui.trend.activity;

import app.ui.binding.AudioDynamicActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for this activity; the binding and unbinding itself lives in
 * AudioDynamicActivityUnbinder.
 */
public final class AudioDynamicActivity_ViewBinder implements ViewBinder<AudioDynamicActivity> {
  @Override
  public Unbinder bind(Finder finder, AudioDynamicActivity target, Object source) {
    return new AudioDynamicActivityUnbinder<>(target, finder, source);
  }
}
