/*
 * Butter Knife binder for NickNameActivity; bind hands the target, finder and source to a new
 * NickNameBinding, which the caller gets back as its Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.NickNameBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds views of NickNameActivity by delegating to NickNameBinding.
 */
public final class NickNameActivity_ViewBinder implements ViewBinder<NickNameActivity> {
  @Override
  public Unbinder bind(Finder finder, NickNameActivity target, Object source) {
    return new NickNameBinding<>(target, finder, source);
  }
}
