package com.jalvelor.fentian.ui.share.activity;

import app.bind.share.ShareFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder that gives all view binding for ShareFragment to ShareFragmentBinder.
 */
public final class ShareFragment_ViewBinder implements ViewBinder<ShareFragment> {
  @Override
  public Unbinder bind(Finder finder, ShareFragment target, Object source) {
    return new ShareFragmentBinder<>(target, finder, source);
  }
}
