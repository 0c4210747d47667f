package com.jalvelor.fentian.ui.mine.activity;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.widget.dialog.TeenProtectDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class CloseTeenSecretActivityTest {

    @After
    public void teenOff() {
        MsApplication.pushStatus = 0;
    }

    /** Signs in a new user whose teen mode is on with the password 1234; Main shows the teen dialog. */
    public static MainActivity signInWithTeenOn(String phone) {
        StubState state = HostApplication.backend().state();
        state.setTeenMode(state.addUser(phone, "Teen", 1).id(), 2, "1234");
        MainActivity main = (MainActivity) Host.signIn(phone, "123456");
        Host.await(() -> teenDialog() != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the location permission request of the start
        }
        return main;
    }

    /** The teen dialog shown last, or null. */
    public static TeenProtectDialog teenDialog() {
        TeenProtectDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof TeenProtectDialog && d.isShowing()) {
                found = (TeenProtectDialog) d;
            }
        }
        return found;
    }

    @Test
    public void rightPasswordTurnsTeenModeOffAndClosesTheDialog() {
        MainActivity main = signInWithTeenOn("13900000151");
        Dialog dialog = teenDialog();
        dialog.findViewById(R.id.tv_close_teen).performClick();
        Activity close = Host.follow(main);
        ((EditText) close.findViewById(R.id.verificationCodeInput)).setText("1234");
        Host.await(() -> HostApplication.backend().state().user(Integer.parseInt(MsApplication.customerId)).teenMode() == 0);
        assertTrue(Host.await(() -> MsApplication.pushStatus == 0)); // the app's own answer comes after the backend's change
        Host.advance(400);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongPasswordKeepsTeenModeOn() {
        signInWithTeenOn("13900000152");
        Dialog dialog = teenDialog();
        Activity close = org.robolectric.Robolectric.buildActivity(CloseTeenSecretActivity.class).setup().get();
        ((EditText) close.findViewById(R.id.verificationCodeInput)).setText("9999");
        Host.await(() -> false);
        Host.advance(400);
        assertTrue(dialog.isShowing());
        assertEquals(2, HostApplication.backend().state().user(Integer.parseInt(MsApplication.customerId)).teenMode());
    }
}
