package com.jalvelor.fentian.ui.setting.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class SecrecySettingActivityTest {

    @Test
    public void hidingFromTheRichRankReachesTheServer() {
        StubState.User user = HostApplication.backend().state().addUser("13900000531", "Quiet", 1);
        Activity setting = BlacklistActivityTest.settings("13900000531");
        setting.findViewById(R.id.rl_secrecy_setting).performClick();
        Activity secrecy = Host.follow(setting);
        CompoundButton rich = secrecy.findViewById(R.id.sbtn_rich);
        assertTrue(Host.await(() -> !rich.isChecked()));
        rich.performClick();
        assertTrue(Host.await(() -> Integer.valueOf(1).equals(user.privacy().get("diamondPrivateStatus"))));
        assertTrue(Host.await(rich::isChecked));
    }
}
