package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.AudioDynamicBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for this activity; the binding and unbinding itself lives in
 * AudioDynamicBinder.
 */
public final class AudioDynamicActivity_ViewBinder implements ViewBinder<AudioDynamicActivity> {
  @Override
  public Unbinder bind(Finder finder, AudioDynamicActivity target, Object source) {
    return new AudioDynamicBinder<>(target, finder, source);
  }
}
