/*
 * Gives ButterKnife the binder for MeetFragment: bind passes target, finder and source to
 * MeetFragmentBinder and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.MeetFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeetFragment_ViewBinder implements ViewBinder<MeetFragment> {
  @Override
  public Unbinder bind(Finder finder, MeetFragment target, Object source) {
    return new MeetFragmentBinder<>(target, finder, source);
  }
}
