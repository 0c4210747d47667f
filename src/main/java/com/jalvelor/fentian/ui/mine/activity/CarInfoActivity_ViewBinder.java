/*
 * Lets ButterKnife bind CarInfoActivity by returning a CarInfoBinding made from the target, finder
 * and source as the activity's Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.CarInfoBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final
class CarInfoActivity_ViewBinder
  implements ViewBinder<CarInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, CarInfoActivity target, Object source) {
    return new CarInfoBinding<>(target, finder, source);
  }
}
