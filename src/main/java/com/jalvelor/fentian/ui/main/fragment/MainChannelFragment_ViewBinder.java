package com.jalvelor.fentian.ui.main.fragment;

import app.ui.main.fragment.MainChannelFragment_ViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the annotated views by handing the target to the generated binding class.
 */
public final class MainChannelFragment_ViewBinder implements ViewBinder<MainChannelFragment> {
  @Override
  public Unbinder bind(Finder finder, MainChannelFragment target, Object source) {
    return new MainChannelFragment_ViewBinding<>(target, finder, source);
  }
}
