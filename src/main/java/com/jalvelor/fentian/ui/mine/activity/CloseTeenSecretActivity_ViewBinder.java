/*
 * Gives ButterKnife the view binder for CloseTeenSecretActivity, which delegates all field and
 * click binding to CloseTeenSecretBinding.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.CloseTeenSecretBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CloseTeenSecretActivity_ViewBinder implements ViewBinder<CloseTeenSecretActivity> {
  @Override
  public Unbinder bind(Finder finder, final CloseTeenSecretActivity target, Object source) {
    return new CloseTeenSecretBinding<>(target, finder, source);
  }
}
