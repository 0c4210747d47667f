package com.jalvelor.fentian.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;

import app.util.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseUrlDialogTest {

    /** The login logo opens the host switch; the chosen host is stored as the url setting. */
    @Test
    public void loginLogoSwitchesTheApiHost() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_logger).performClick();
        android.view.View dialog = Host.dialog();
        assertTrue(Host.tap(dialog, "http://127.0.0.1:8080/"));
        assertTrue(Host.press(dialog, "完成"));
        assertEquals("http://127.0.0.1:8080/", MsApplication.getPreferenceHelper().getString("url", ""));
        assertTrue(MsApplication.getPreferenceHelper().getBoolean("isNativeUrl", false));
    }

    /** The stored host is none of the listed ones: completing without a choice keeps it. */
    @Test
    public void completingWithoutAChoiceKeepsTheStoredHost() {
        String stored = MsApplication.getPreferenceHelper().getString("url", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_logger).performClick();
        assertTrue(Host.press(Host.dialog(), "完成"));
        assertEquals(stored, MsApplication.getPreferenceHelper().getString("url", ""));
    }
}
