/*
 * Butter Knife binder for SysPermissionActivity: bind builds an ActivityFinderUnbinder from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.ActivityFinderUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SysPermissionActivity_ViewBinder implements ViewBinder<SysPermissionActivity> {
    @Override
    public Unbinder bind(Finder finder, SysPermissionActivity target, Object source) {
        return new ActivityFinderUnbinder<SysPermissionActivity>(target, finder, source);
    }

}
