package com.jalvelor.fentian.ui.main.fragment;

import app.core.base.ui.binding.fragment.FemaleMeetFragmentBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FemaleMeetFragment_ViewBinder implements ViewBinder<FemaleMeetFragment> {
  @Override
  public Unbinder bind(Finder finder, FemaleMeetFragment target, Object source) {
    // Binds the annotated views of FemaleMeetFragment through FemaleMeetFragmentBinding.
    return new FemaleMeetFragmentBinding<>(target, finder, source);
  }
}
