/*
 * Gives ButterKnife the view binder for CompleteInfoActivity, which delegates all field and click
 * binding to CompleteInfoBinding.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.CompleteInfoBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompleteInfoActivity_ViewBinder implements ViewBinder<CompleteInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, final CompleteInfoActivity target, Object source) {
    return new CompleteInfoBinding<>(target, finder, source);
  }
}
