package com.jalvelor.fentian.ui.trend.widget.float_view.view;

import ui.audio.binding.AudioTopViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder whose bind delegates entirely to AudioTopViewBinding, which receives the target, the
 * finder and the source.
 */
public final class AudioTopView_ViewBinder implements ViewBinder<AudioTopView> {
  @Override
  public Unbinder bind(Finder finder, AudioTopView target, Object source) {
    return new AudioTopViewBinding<>(target, finder, source);
  }
}
