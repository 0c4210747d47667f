/*
 * Lets ButterKnife bind ApplyGirlGodActivity: bind passes the target, finder and source to an
 * ApplyGirlGodActivityBinder and returns it as the Unbinder for that activity.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.ApplyGirlGodActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final
class ApplyGirlGodActivity_ViewBinder
  implements ViewBinder<ApplyGirlGodActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyGirlGodActivity target, Object source) {
    return new ApplyGirlGodActivityBinder<>(target, finder, source);
  }
}
