/*
 * Lets ButterKnife bind BuyCarActivity by returning a BuyCarBinding created from the target,
 * finder and source, which serves as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.BuyCarBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final
class BuyCarActivity_ViewBinder
  implements ViewBinder<BuyCarActivity> {
  @Override
  public Unbinder bind(Finder finder, BuyCarActivity target, Object source) {
    return new BuyCarBinding<>(target, finder, source);
  }
}
