/*
 * Builds ButterKnife view binding for MarkListActivity: bind passes the finder, target and source
 * to MarkListBinding and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.MarkListBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarkListActivity_ViewBinder implements ViewBinder<MarkListActivity> {
    public MarkListActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, MarkListActivity target, Object source) {
        return new MarkListBinding<>(target, finder, source);
    }
}
