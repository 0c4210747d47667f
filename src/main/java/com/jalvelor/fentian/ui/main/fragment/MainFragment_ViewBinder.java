/*
 * Butter Knife binder for MainFragment: bind returns a new MainFragmentBinder, built from target,
 * finder and source, as the Unbinder.
 */
package com.jalvelor.fentian.ui.main.fragment;

import app.config.ui.main.fragment.MainFragmentBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
    @Override public Unbinder bind(Finder finder, MainFragment target, Object source) {
        return new MainFragmentBinder<>(target, finder, source);
    }
}
