/*
 * Creates MainIntroduceFragmentBinder from the fragment, finder and source and returns it as the
 * Unbinder for ButterKnife binding of MainIntroduceFragment.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.MainIntroduceFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainIntroduceFragment_ViewBinder implements ViewBinder<MainIntroduceFragment> {
    @Override
    public Unbinder bind(Finder finder, MainIntroduceFragment target, Object source) {
        return new MainIntroduceFragmentBinder<>(target, finder, source);
    }
}
