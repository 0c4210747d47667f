package com.jalvelor.fentian.ui.mine.activity;

import app.client.core.ui.mine.activity.VerifiedAliActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerifiedAliActivity_ViewBinder implements ViewBinder<VerifiedAliActivity> {
  @Override
  public Unbinder bind(Finder finder, VerifiedAliActivity target, Object source) {
    return new VerifiedAliActivityBinding<>(target, finder, source);
  }
}
