/*
 * Called by ButterKnife.bind for TrendListHeaderHolder. It returns an unbinder from the target,
 * finder and source, which fills the holder's fields and click bindings.
 */
package com.jalvelor.fentian.ui.trend.holder;

import app.trend.holder.binding.TrendListHeaderHolderUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendListHeaderHolder_ViewBinder implements ViewBinder<TrendListHeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, TrendListHeaderHolder target, Object source) {
    return new TrendListHeaderHolderUnbinder<>(target, finder, source);
  }
}
