package com.jalvelor.fentian.ui.msg.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding entry point for MainMsgFragment; the views are bound by MainMsgFragment_ViewBinding.
 */
public final class MainMsgFragment_ViewBinder implements ViewBinder<MainMsgFragment> {
  @Override
  public Unbinder bind(Finder finder, MainMsgFragment target, Object source) {
    return new MainMsgFragment_ViewBinding<>(target, finder, source);
  }
}
