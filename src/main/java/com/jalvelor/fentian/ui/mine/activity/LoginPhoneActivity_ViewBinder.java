package com.jalvelor.fentian.ui.mine.activity;

import base.core.app.ui.binding.activity.LoginPhoneActivityUnbinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginPhoneActivity_ViewBinder implements ViewBinder<LoginPhoneActivity> {
    public LoginPhoneActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, LoginPhoneActivity target, Object source) {
        return new LoginPhoneActivityUnbinder<>(target, finder, source);
    }
}
