package com.jalvelor.fentian.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.host.Host;
import com.jalvelor.fentian.host.HostApplication;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.mine.fragment.MineFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class TeenProtectActivityTest {

    @After
    public void teenOff() {
        MsApplication.pushStatus = 0;
    }

    private static Activity enterPassword(Activity screen, String pwd) {
        ((EditText) screen.findViewById(R.id.verificationCodeInput)).setText(pwd);
        screen.findViewById(R.id.btn_next).performClick();
        return screen;
    }

    @Test
    public void turningTeenModeOnBlocksMainWithTheTeenDialog() {
        StubState.User user = HostApplication.backend().state().addUser("13900000141", "Teen1", 1);
        MainActivity main = MineFragmentTest.mine("13900000141");
        main.findViewById(R.id.ll_teen).performClick();
        Activity protect = Host.follow(main);
        protect.findViewById(R.id.btn_open).performClick();
        Activity set = enterPassword(Host.follow(protect), "1234");
        Activity next = Host.follow(enterPassword(Host.follow(set), "1234"));
        assertEquals(2, user.teenMode());
        assertEquals(MainActivity.class, next.getClass());
        assertTrue(Host.await(() -> CloseTeenSecretActivityTest.teenDialog() != null));
    }

    @Test
    public void differentConfirmationSendsNothing() {
        StubState.User user = HostApplication.backend().state().addUser("13900000142", "Teen2", 1);
        Host.signIn("13900000142", "123456");
        Activity set = enterPassword(org.robolectric.Robolectric.buildActivity(SettingTeenSecretActivity.class).setup().get(), "1234");
        enterPassword(Host.follow(set), "4321");
        Host.await(() -> false);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.teenMode());
    }
}
