package com.jalvelor.fentian.ui.share.activity;

import common.lib.app.ui.binding.fragment.FragmentBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder that gives all view binding for ShareFragment to FragmentBinding.
 */
public final class ShareFragment_ViewBinder implements ViewBinder<ShareFragment> {
  @Override
  public Unbinder bind(Finder finder, ShareFragment target, Object source) {
    return new FragmentBinding<>(target, finder, source);
  }
}
