package com.jalvelor.fentian.ui.trend.activity;

import app.ui.binding.AudioRecordActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that delegates view binding to AudioRecordActivityUnbinder.
 */
public final class AudioRecordActivity_ViewBinder implements ViewBinder<AudioRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, AudioRecordActivity target, Object source) {
    return new AudioRecordActivityUnbinder<>(target, finder, source);
  }
}
