/*
 * Passes ButterKnife binding of GroupIMRecordActivity's views and click handlers to
 * GroupIMRecordBinder, which is returned as the Unbinder.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.GroupIMRecordBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupIMRecordActivity_ViewBinder implements ViewBinder<GroupIMRecordActivity> {
    @Override
    public Unbinder bind(Finder finder, GroupIMRecordActivity target, Object source) {
        return new GroupIMRecordBinder<>(target, finder, source);
    }
}
