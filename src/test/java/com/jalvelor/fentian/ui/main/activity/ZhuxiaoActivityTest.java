package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ZhuxiaoActivityTest {

    /** Mine, settings, account security, deregister: two confirmations cancel the account and the login screen opens. */
    @Test
    public void twoConfirmationsCancelTheAccountAndLeadToLogin() {
        StubState state = HostApplication.backend().state();
        int id = state.addUser("13900000108", "Leaving", 1).id();
        MainActivity main = MineFragmentTest.mine("13900000108");
        main.findViewById(R.id.ll_setting).performClick();
        Activity setting = Host.follow(main);
        setting.findViewById(R.id.rl_account_safe).performClick();
        Activity security = Host.follow(setting);
        security.findViewById(R.id.btn_zhuxiao).performClick();
        Activity screen = Host.follow(security);
        screen.findViewById(R.id.btn_ensure).performClick();
        Host.dialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(Host.text(Host.dialog()).contains("再次确认"));
        Host.dialog().findViewById(R.id.dialog_positive).performClick();
        Host.await(() -> state.user(id) == null);
        assertNull(state.user(id));
        assertTrue(Host.await(screen::isFinishing)); // the app's own answer comes after the backend's change
        assertNotNull(Host.launch(LoginActivity.class));
        assertTrue(main.isFinishing());
    }
}
