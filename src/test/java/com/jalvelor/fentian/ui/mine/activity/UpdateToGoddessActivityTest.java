package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class UpdateToGoddessActivityTest {

    /** A woman with a full profile is sent to certification first; once certified, her upgrade goes to review. */
    @Test
    public void certificationComesBeforeTheUpgrade() {
        StubState state = HostApplication.backend().state();
        StubState.User lily = state.addUser("13900000851", "Lily", 0);
        state.fillProfile(lily.id(), HostApplication.backend().baseUrl());
        Host.acceptAgreement();
        Host.signIn("13900000851", "123456");
        // opened by class name, as a banner does
        Class<?> screen = app.util.IntentRouter.getActivityClass("com.other.app.ui.mine.activity.UpdateToGoddessActivity");
        ActivityController<UpdateToGoddessActivity> controller = Robolectric.buildActivity(UpdateToGoddessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
        UpdateToGoddessActivity upgrade = controller.get();
        View submit = upgrade.findViewById(R.id.btn_submit);
        String toAuth = upgrade.getString(R.string.tx_to_auth);
        assertTrue(Host.await(() -> {
            submit.performClick();
            return toAuth.equals(ShadowToast.getTextOfLatestToast());
        }));
        assertTrue(lily.goddessApply() == 0);
        // back from the selfie certification: the checklist is read again
        state.certify(lily.id(), 60);
        controller.pause().resume();
        assertTrue(Host.await(() -> {
            ShadowToast.reset();
            submit.performClick();
            return ShadowToast.getLatestToast() == null;
        }));
        assertTrue(Host.await(() -> lily.goddessApply() == 1));
        assertTrue(Host.await(upgrade::isFinishing));
    }
}
