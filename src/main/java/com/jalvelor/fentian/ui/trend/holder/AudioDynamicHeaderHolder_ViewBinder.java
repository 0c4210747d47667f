/*
 * Called by ButterKnife.bind for AudioDynamicHeaderHolder. It returns an unbinder built from the
 * target, finder and source, which fills the holder's @BindView fields.
 */
package com.jalvelor.fentian.ui.trend.holder;

import app.trend.holder.binding.AudioDynamicHeaderHolderUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AudioDynamicHeaderHolder_ViewBinder implements ViewBinder<AudioDynamicHeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, AudioDynamicHeaderHolder target, Object source) {
    return new AudioDynamicHeaderHolderUnbinder<>(target, finder, source);
  }
}
