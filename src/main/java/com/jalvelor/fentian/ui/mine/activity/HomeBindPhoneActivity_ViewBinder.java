/*
 * Binds this activity's views by passing the target, finder and source to ActivityViewBinding,
 * which is returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.ActivityViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeBindPhoneActivity_ViewBinder implements ViewBinder<HomeBindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeBindPhoneActivity target, Object source) {
    return new ActivityViewBinding<>(target, finder, source);
  }
}
