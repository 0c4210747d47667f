/*
 * Binds MainChannelFragment's annotated views by handing the target, finder and source to
 * MainChannelFragmentBinder, which is returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.MainChannelFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainChannelFragment_ViewBinder implements ViewBinder<MainChannelFragment> {
  @Override
  public Unbinder bind(Finder finder, MainChannelFragment target, Object source) {
    return new MainChannelFragmentBinder<>(target, finder, source);
  }
}
