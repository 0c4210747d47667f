/*
 * Butter Knife binder for VerificationPhoneActivity: bind creates an ActivityFinderUnbinderV2 over
 * the target, finder and source and returns it as the Unbinder.
 */
package com.jalvelor.fentian.ui.setting.activity;

import app.setting.binding.ActivityFinderUnbinderV2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerificationPhoneActivity_ViewBinder implements ViewBinder<VerificationPhoneActivity> {
    @Override
    public Unbinder bind(Finder finder, VerificationPhoneActivity target, Object source) {
        return new ActivityFinderUnbinderV2<VerificationPhoneActivity>(target, finder, source);
    }


}
