/*
 * Butter Knife binder for ShareForMoneyActivity. bind hands the target, finder and source to a new
 * ShareForMoneyBinder, which does the binding.
 */
package com.jalvelor.fentian.ui.share.activity;

import app.bind.share.ShareForMoneyBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareForMoneyActivity_ViewBinder implements ViewBinder<ShareForMoneyActivity> {
    @Override
    public Unbinder bind(Finder finder, ShareForMoneyActivity target, Object source) {
        return new ShareForMoneyBinder<>(target, finder, source);
    }
}
