package com.jalvelor.fentian.ui.setting.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class OneKeyStealthActivityTest {

    @Test
    public void stealthSwitchReachesTheServer() {
        StubState.User user = HostApplication.backend().state().addUser("13900000411", "Ghost", 0);
        Activity setting = BlacklistActivityTest.settings("13900000411");
        setting.findViewById(R.id.rl_one_step_gone).performClick();
        Activity stealth = Host.follow(setting);
        stealth.findViewById(R.id.stealth_switch).performClick();
        assertTrue(Host.await(() -> Integer.valueOf(1).equals(user.privacy().get("invisible"))));
        assertTrue(Host.await(() -> "隐身已开启".equals(ShadowToast.getTextOfLatestToast())));
    }
}
