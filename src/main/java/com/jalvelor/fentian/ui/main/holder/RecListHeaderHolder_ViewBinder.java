/*
 * Answers ButterKnife's bind request for RecListHeaderHolder with a ViewHolderUnbinder built from
 * the target, finder and source.
 */
package com.jalvelor.fentian.ui.main.holder;

import app.ui.binding.holder.ViewHolderUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecListHeaderHolder_ViewBinder implements ViewBinder<RecListHeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, RecListHeaderHolder target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}
