/*
 * Called by ButterKnife.bind for KeyWordDynamicHeaderHolder. It returns an unbinder made from the
 * target, finder and source, which fills the holder's annotated fields.
 */
package com.jalvelor.fentian.ui.trend.holder;

import app.trend.holder.binding.KeyWordDynamicHeaderHolderUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KeyWordDynamicHeaderHolder_ViewBinder implements ViewBinder<KeyWordDynamicHeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, KeyWordDynamicHeaderHolder target, Object source) {
    return new KeyWordDynamicHeaderHolderUnbinder<>(target, finder, source);
  }
}
