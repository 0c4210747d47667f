package com.jalvelor.fentian.ui.mine.activity;

import shared.app.core.ui.mine.activity.CloseTeenSecretActivity_ViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CloseTeenSecretActivity_ViewBinder implements ViewBinder<CloseTeenSecretActivity> {
  @Override
  public Unbinder bind(Finder finder, final CloseTeenSecretActivity target, Object source) {
    // The returned Unbinder is what releases the bound views later.
    return new CloseTeenSecretActivity_ViewBinding<>(target, finder, source);
  }
}
