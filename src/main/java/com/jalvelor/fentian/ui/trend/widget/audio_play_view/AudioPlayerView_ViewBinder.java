package com.jalvelor.fentian.ui.trend.widget.audio_play_view;

import app.audio.player.AudioPlayerViewBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder. It delegates AudioPlayerView field and click binding to
 * AudioPlayerViewBinder.
 */
public final class AudioPlayerView_ViewBinder implements ViewBinder<AudioPlayerView> {
  @Override
  public Unbinder bind(Finder finder, AudioPlayerView target, Object source) {
    // The returned Unbinder is what releases the views and click listeners later.
    return new AudioPlayerViewBinder<>(target, finder, source);
  }
}
