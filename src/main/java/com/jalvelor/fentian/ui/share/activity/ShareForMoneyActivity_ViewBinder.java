package com.jalvelor.fentian.ui.share.activity;

import lib.app.core.binding.share.activity.ShareForMoneyViewBinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareForMoneyActivity_ViewBinder implements ViewBinder<ShareForMoneyActivity> {
    @Override
    public Unbinder bind(Finder finder, ShareForMoneyActivity target, Object source) {
        return new ShareForMoneyViewBinding<>(target, finder, source);
    }
}
