package com.jalvelor.fentian.ui.main.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.mine.activity.RegisterActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ZhuxiaoActivityTest {

    @Test
    public void twoConfirmationsCancelTheAccount() {
        RegisterActivityTest.register("13900000108", "abc123");
        int id = Integer.parseInt(MsApplication.customerId);
        ZhuxiaoActivity screen = Robolectric.buildActivity(ZhuxiaoActivity.class).setup().get();
        screen.findViewById(R.id.btn_ensure).performClick();
        Host.dialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(Host.text(Host.dialog()).contains("再次确认"));
        Host.dialog().findViewById(R.id.dialog_positive).performClick();
        StubState state = HostApplication.backend().state();
        Host.await(() -> state.user(id) == null);
        assertNull(state.user(id));
        assertTrue(screen.isFinishing());
    }
}
