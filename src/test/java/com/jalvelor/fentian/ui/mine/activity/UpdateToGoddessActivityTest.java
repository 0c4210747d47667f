package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** The chat-theme step opens the theme picker; the picked themes go into her profile, which the checklist reads. */
    @Test
    public void chatThemeStepSavesThePickedThemes() {
        StubState state = HostApplication.backend().state();
        StubState.User mei = state.addUser("13900000852", "Mei", 0);
        state.fillProfile(mei.id(), HostApplication.backend().baseUrl());
        Host.acceptAgreement();
        Host.signIn("13900000852", "123456");
        UpdateToGoddessActivity upgrade = Robolectric.buildActivity(UpdateToGoddessActivity.class).setup().get();
        View theme = upgrade.findViewById(R.id.rl_add_chat_theme);
        // a tap before the checklist has loaded only loads it
        Intent[] pick = new Intent[1];
        assertTrue(Host.await(() -> {
            theme.performClick();
            for (Intent i; (i = shadowOf(upgrade).getNextStartedActivity()) != null; ) {
                pick[0] = i.getComponent() != null && TagActivity.class.getName().equals(i.getComponent().getClassName()) ? i : pick[0];
            }
            return pick[0] != null;
        }));
        TagActivity tags = Robolectric.buildActivity(TagActivity.class, pick[0]).setup().get();
        assertTrue(Host.tap(tags.mFlowLayout, "美食探店"));
        tags.findViewById(R.id.tv_right).performClick();
        shadowOf(upgrade).receiveResult(pick[0], shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertTrue(Host.await(() -> mei.chatTheme().equals(java.util.List.of("美食探店"))));
    }
}
