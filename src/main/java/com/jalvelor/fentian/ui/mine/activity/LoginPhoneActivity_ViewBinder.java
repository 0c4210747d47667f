/*
 * Builds ButterKnife view binding for LoginPhoneActivity: bind passes the finder, target and
 * source to LoginPhoneActivityBinder, and the Unbinder it returns releases them.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.mine.binding.LoginPhoneActivityBinder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginPhoneActivity_ViewBinder implements ViewBinder<LoginPhoneActivity> {
    public LoginPhoneActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, LoginPhoneActivity target, Object source) {
        return new LoginPhoneActivityBinder<>(target, finder, source);
    }
}
