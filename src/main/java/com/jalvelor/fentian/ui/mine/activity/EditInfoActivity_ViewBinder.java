/*
 * Creates an EditInfoActivityBinding for an EditInfoActivity whenever Butter Knife binds one, and
 * returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.EditInfoActivityBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditInfoActivity_ViewBinder implements ViewBinder<EditInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, EditInfoActivity target, Object source) {
    return new EditInfoActivityBinding<>(target, finder, source);
  }
}
