package com.jalvelor.fentian.ui.trend.activity;

import app.bind.audio.AudioRecordBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that delegates view binding to AudioRecordBinder.
 */
public final class AudioRecordActivity_ViewBinder implements ViewBinder<AudioRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, AudioRecordActivity target, Object source) {
    return new AudioRecordBinder<>(target, finder, source);
  }
}
